/*
 * Loads a list of records through ShuiWeiFragmentRunnable and draws them as a horizontal bar
 * chart, one bar per record, each coloured against that record's own lower and upper alarm limits.
 * onCreate builds the view, keeps a progress dialog reference and starts the request with this
 * activity as the PublicInterface callback. The callback methods never touch the UI: they store
 * the result or the text and post a message to handlerGetBengZhanListNew, whose what code (0 data,
 * 1 error, 2 empty) chooses between drawing and a toast. ZhanShiMethod fills labels, values and
 * colours in step, one slot per record index, so the colours ColorMethod appends line up with the
 * bars.
 */
package com.example.administrator.benzhanzidonghua;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.Model.ShuiWeiFragmentRunnable;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.pelvetec.javabeen.BeiDouCarLieBiaoBeen;
import com.pelvetec.javabeen.BengZhanYeWeiAlarmLine;
import com.pelvetec.javabeen.JiangYuFragmentBeen;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;

import java.util.ArrayList;
import java.util.List;

public class BengZhanShuiWeiActivity extends AppCompatActivity implements PublicInterface {
    /**
     * In a horizontal bar chart the x axis holds the record labels and runs vertically, while bar
     * lengths are measured along the y axis.
     */
    private HorizontalBarChart mChart;
    /**
     * Set while a request is outstanding; the handler dismisses and nulls it on every result code,
     * so a later message finds it null and skips the dismiss.
     */
    private MyProgressDialog progressDialog;
    /**
     * Written by onGetDataPBSuccess and read only when message 0 is handled; that message carries
     * no payload, so the handler draws whatever this field holds at that moment.
     */
    private List<PublicBeen> list;
    /**
     * Created during construction, so it is bound to the main looper; callbacks from the loader
     * post here and the chart and toasts are only touched on that thread.
     */
    public Handler handlerGetBengZhanListNew = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // Runs before the code check, so the dialog closes whether data, an error or an empty
            // result arrives.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            // Code 0 comes only from onGetDataPBSuccess, after the list field has been stored.
            if (what == 0) {
                ZhanShiMethod(list);
            } else if (what == 1) {
                Toast.makeText(getApplicationContext(), (String) msg.obj,
                        Toast.LENGTH_SHORT).show();
            } else if (what == 2) {
                Toast.makeText(getApplicationContext(), (String) msg.obj,
                        Toast.LENGTH_SHORT).show();
            }
        }
    };
    private boolean isMore6 = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bengzhanshuiweiactivity_layout);
        // Paired with removeActivity in onDestroy.
        ActivityCollector.addActivity(this, this.getClass());
        init();
        // Started after init so mChart is already looked up before any result can be drawn.
        ShuiWeiGetDate();
    }

    private void init() {
        mChart = (HorizontalBarChart) findViewById(R.id.chart1);
        Button bz_Main_back = (Button) findViewById(R.id.bz_Main_back);
        bz_Main_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * 获取水位数据
     */
    private void ShuiWeiGetDate() {
        // Assigned before the request starts, so a result that comes back quickly still finds the
        // dialog to dismiss.
        progressDialog = new MyProgressDialog(this, true, "加载中..");

        ShuiWeiFragmentRunnable shuiWeiFragmentRunnable = new ShuiWeiFragmentRunnable();
        // Passing this makes the loader report back through one of the PublicInterface methods
        // below, each of which hands off to the handler.
        shuiWeiFragmentRunnable.getShopsData(this);
    }

    /**
     * 用水位数据绘制横向柱状图
     */
    private void ZhanShiMethod(List<PublicBeen> list) {
        // A null or empty list draws nothing and shows no message; the chart keeps whatever it
        // showed before.
        boolean b = (list != null) && (list.size() > 0);

        if (b) {
            // Colours, values, labels and bar entries are filled in the same loop, so index i in
            // each refers to the same record.
            List<Integer> Color_list = new ArrayList<Integer>();
            Float ZD_Num[] = new Float[list.size()];
            String ZD_Name[] = new String[list.size()];
            ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
            // This minimum is overwritten by the -0.5 set on the same axis further down.
            mChart.getXAxis().setAxisMinValue(0f);

            mChart.setDrawBarShadow(false);
            mChart.setDrawValueAboveBar(true);
            mChart.setDescription("");
            // 超过此数目时不显示数值
            mChart.setMaxVisibleValueCount(60);
            mChart.setPinchZoom(false);
            mChart.setDrawGridBackground(false);
            mChart.setScaleEnabled(true);
            mChart.setPinchZoom(false);

            mChart.getAxisRight().setEnabled(false);
            // Both axes animate for 2500 ms each time new data is drawn.
            mChart.animateY(2500);
            mChart.animateX(2500);
            XAxis xAxis = mChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setSpaceBetweenLabels(1);
            xAxis.setDrawLabels(true);
            xAxis.setTextSize(8f);//文字大小
            // Pushes the axis half a slot before index 0, so the first bar is not clipped against
            // the axis edge.
            xAxis.setAxisMinValue(-0.5f);//x轴左右两侧空白部分
            // Y轴
            YAxis leftAxis = mChart.getAxisLeft();
            leftAxis.setLabelCount(5, false);  //此处false代表不强制生成5个标签，而是根据最大值，最小值自动计算数量。
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            // Leaves 15 percent headroom above the longest bar, which gives room for the values
            // drawn above the bars.
            leftAxis.setSpaceTop(15f);
            leftAxis.setAxisMinValue(0f);
            Legend mLegend = mChart.getLegend(); // 图例

            // 图例位置
            mLegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
            // 图例大小
            mLegend.setFormSize(8f);
            mLegend.setTextSize(8f);
            // 图例各项之间的距离
            mLegend.setXEntrySpace(4f);

            // The legend is built by hand rather than from the data set: SW_Simaple colours are
            // paired with these three labels by index.
            String legends[] = new String[]{"高水位", "正常", "低水位"};
            int colors[] = new int[3];
            for (int i = 0; i < ColorTemplate.SW_Simaple.length; i++) {
                colors[i] = ColorTemplate.SW_Simaple[i];
            }
            mLegend.setCustom(colors, legends);

            // Each record produces exactly one label, one value and one bar entry at index i.
            for (int i = 0; i < list.size(); i++) {

                if (list.size() > 0) {

                    // The literal "anyType{}" is treated as "no alias". Example: name "A", type
                    // "1" gives "A(W)"; with alias "B" and type "0" it gives "A(BY)".
                    if (list.get(i).getBieming().equals("anyType{}")) {
                        if (list.get(i).getType().equals("0")) {

                            ZD_Name[i] = list.get(i).getName() + "(Y)";
                        } else {
                            ZD_Name[i] = list.get(i).getName() + "(W)";
                        }
                    } else {
                        if (list.get(i).getType().equals("0")) {
                            ZD_Name[i] = list.get(i).getName() + "(" + list.get(i).getBieming() + "Y)";

                        } else {
                            ZD_Name[i] = list.get(i).getName() + "(" + list.get(i).getBieming() + "W)";

                        }
                    }

                    // The value goes through string concatenation, so any type is parsed from its
                    // text; text that is not a number throws NumberFormatException. Example: "350"
                    // parses to 350.0 and becomes a bar of 3.5.
                    ZD_Num[i] = Float.parseFloat(list.get(i).getYeWei() + "");
                    yVals1.add(new BarEntry(ZD_Num[i]/100, i));

                    // The scaled value is passed, so thresholds are compared against the same
                    // number the bar shows, not the raw reading.
                    ColorMethod(ZD_Num[i] / 100, Color_list, list.get(i));
                }
            }

            // When the chart already holds a data set, only its Y values are swapped in; the
            // colour list and labels built above are applied only in the first-build branch.
            if (mChart.getData() != null && (mChart.getData().getDataSetCount() > 0)) {
                BarDataSet set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
                set1.setYVals(yVals1);
                mChart.getData().notifyDataChanged();
                mChart.notifyDataSetChanged();

            } else {
                // First draw: one data set holds every bar, and setColors assigns Color_list
                // entries to bars in order.
                BarDataSet barDataSet1 = new BarDataSet(yVals1, "雨量监测");//一个BarDataSet就是一组BarEntry，
                // 设置每个柱状图的颜色
                barDataSet1.setColors(Color_list);
                // 30 percent of each slot is left as gap, so each bar fills the remaining 70
                // percent.
                barDataSet1.setBarSpacePercent(30f);    //百分比设置x轴上每个点对应的柱形的宽度占比
                ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
                dataSets.add(barDataSet1);   //每个Bardatase对象设在BarData对象中
                // ZD_Name supplies the axis labels; label i sits beside the bar whose entry was
                // created with index i.
                BarData barData = new BarData(ZD_Name, dataSets);
                // 数值文字大小
                barData.setValueTextSize(13f);
                barData.setDrawValues(true);
                barData.setValueTextColor(Color.BLACK);
                mChart.setData(barData);
            }
        }
    }

    /**
     * Appends one colour for the record by comparing the scaled value with the lower and upper
     * limits read from the first alarm-line entry; an empty alarm-line list throws. Example with
     * lower 2.0 and upper 4.0: 2.0 gives yl16, 3.5 gives yl03, 4.0 gives yl11, since both limits
     * are inclusive on the outer bands.
     */
    private void ColorMethod(float Data, List<Integer> color_list, PublicBeen publicBeen) {
        float Yu_Lower;
        float Yu_Height;
        // Only element 0 of the alarm-line list is read; limit text that is not a number makes
        // Float.valueOf throw.
        Yu_Lower = Float.valueOf(((BengZhanYeWeiAlarmLine) publicBeen.getBengZhanYeWeiAlarmLine().get(0)).getLower());
        Yu_Height = Float.valueOf(((BengZhanYeWeiAlarmLine) publicBeen.getBengZhanYeWeiAlarmLine().get(0)).getHight());
        // These traces are logged at error level under the tag "warn" for every bar drawn.
        Log.e("warn",publicBeen.getName()+"name");
        Log.e("warn",Yu_Lower+"lower");
        Log.e("warn",Yu_Height+"height");
            // Ids "1" to "17" all run the identical three-way comparison; the id only decides
            // whether thresholds are used at all.
            if (publicBeen.getId().equals("1")) {
                if (Data <= Yu_Lower) {
                    color_list.add(getResources().getColor(R.color.yl16));
                } else  if (Data > Yu_Lower && Data < Yu_Height) {
                    color_list.add(getResources().getColor(R.color.yl03));
                }else if (Data >= Yu_Height){
                    color_list.add(getResources().getColor(R.color.yl11));
                }
            } else if( publicBeen.getId().equals("2")) {
                if (Data <= Yu_Lower) {
                    color_list.add(getResources().getColor(R.color.yl16));
                } else  if (Data > Yu_Lower && Data < Yu_Height) {
                    color_list.add(getResources().getColor(R.color.yl03));
                }else if (Data >= Yu_Height){
                    color_list.add(getResources().getColor(R.color.yl11));
                }
            }else if( publicBeen.getId().equals("3")) {
                if (Data <= Yu_Lower) {
                    color_list.add(getResources().getColor(R.color.yl16));
                } else  if (Data > Yu_Lower && Data < Yu_Height) {
                    color_list.add(getResources().getColor(R.color.yl03));
                }else if (Data >= Yu_Height){
                    color_list.add(getResources().getColor(R.color.yl11));
                }
            }else if( publicBeen.getId().equals("4")) {
                if (Data <= Yu_Lower) {
                    color_list.add(getResources().getColor(R.color.yl16));
                } else  if (Data > Yu_Lower && Data < Yu_Height) {
                    color_list.add(getResources().getColor(R.color.yl03));
                }else if (Data >= Yu_Height){
                    color_list.add(getResources().getColor(R.color.yl11));
                }
            }else if( publicBeen.getId().equals("5")) {
                if (Data <= Yu_Lower) {
                    color_list.add(getResources().getColor(R.color.yl16));
                } else  if (Data > Yu_Lower && Data < Yu_Height) {
                    color_list.add(getResources().getColor(R.color.yl03));
                }else if (Data >= Yu_Height){
                    color_list.add(getResources().getColor(R.color.yl11));
                }
            }else if( publicBeen.getId().equals("6")) {
                if (Data <= Yu_Lower) {
                    color_list.add(getResources().getColor(R.color.yl16));
                } else  if (Data > Yu_Lower && Data < Yu_Height) {
                    color_list.add(getResources().getColor(R.color.yl03));
                }else if (Data >= Yu_Height){
                    color_list.add(getResources().getColor(R.color.yl11));
                }
            }else if( publicBeen.getId().equals("7")) {
                if (Data <= Yu_Lower) {
                    color_list.add(getResources().getColor(R.color.yl16));
                } else  if (Data > Yu_Lower && Data < Yu_Height) {
                    color_list.add(getResources().getColor(R.color.yl03));
                }else if (Data >= Yu_Height){
                    color_list.add(getResources().getColor(R.color.yl11));
                }
            }else if( publicBeen.getId().equals("8")) {
                if (Data <= Yu_Lower) {
                    color_list.add(getResources().getColor(R.color.yl16));
                } else  if (Data > Yu_Lower && Data < Yu_Height) {
                    color_list.add(getResources().getColor(R.color.yl03));
                }else if (Data >= Yu_Height){
                    color_list.add(getResources().getColor(R.color.yl11));
                }
            }else if( publicBeen.getId().equals("9")) {
                if (Data <= Yu_Lower) {
                    color_list.add(getResources().getColor(R.color.yl16));
                } else  if (Data > Yu_Lower && Data < Yu_Height) {
                    color_list.add(getResources().getColor(R.color.yl03));
                }else if (Data >= Yu_Height){
                    color_list.add(getResources().getColor(R.color.yl11));
                }
            }else if( publicBeen.getId().equals("10")) {
                if (Data <= Yu_Lower) {
                    color_list.add(getResources().getColor(R.color.yl16));
                } else  if (Data > Yu_Lower && Data < Yu_Height) {
                    color_list.add(getResources().getColor(R.color.yl03));
                }else if (Data >= Yu_Height){
                    color_list.add(getResources().getColor(R.color.yl11));
                }
            }else if( publicBeen.getId().equals("11")) {
                if (Data <= Yu_Lower) {
                    color_list.add(getResources().getColor(R.color.yl16));
                } else  if (Data > Yu_Lower && Data < Yu_Height) {
                    color_list.add(getResources().getColor(R.color.yl03));
                }else if (Data >= Yu_Height){
                    color_list.add(getResources().getColor(R.color.yl11));
                }
            }else if( publicBeen.getId().equals("12")) {
                if (Data <= Yu_Lower) {
                    color_list.add(getResources().getColor(R.color.yl16));
                } else  if (Data > Yu_Lower && Data < Yu_Height) {
                    color_list.add(getResources().getColor(R.color.yl03));
                }else if (Data >= Yu_Height){
                    color_list.add(getResources().getColor(R.color.yl11));
                }
            }else if( publicBeen.getId().equals("13")) {
                if (Data <= Yu_Lower) {
                    color_list.add(getResources().getColor(R.color.yl16));
                } else  if (Data > Yu_Lower && Data < Yu_Height) {
                    color_list.add(getResources().getColor(R.color.yl03));
                }else if (Data >= Yu_Height){
                    color_list.add(getResources().getColor(R.color.yl11));
                }
            }else if( publicBeen.getId().equals("14")) {
                if (Data <= Yu_Lower) {
                    color_list.add(getResources().getColor(R.color.yl16));
                } else  if (Data > Yu_Lower && Data < Yu_Height) {
                    color_list.add(getResources().getColor(R.color.yl03));
                }else if (Data >= Yu_Height){
                    color_list.add(getResources().getColor(R.color.yl11));
                }
            }else if( publicBeen.getId().equals("15")) {
                if (Data <= Yu_Lower) {
                    color_list.add(getResources().getColor(R.color.yl16));
                } else  if (Data > Yu_Lower && Data < Yu_Height) {
                    color_list.add(getResources().getColor(R.color.yl03));
                }else if (Data >= Yu_Height){
                    color_list.add(getResources().getColor(R.color.yl11));
                }
            }else if( publicBeen.getId().equals("16")) {
                if (Data <= Yu_Lower) {
                    color_list.add(getResources().getColor(R.color.yl16));
                } else  if (Data > Yu_Lower && Data < Yu_Height) {
                    color_list.add(getResources().getColor(R.color.yl03));
                }else if (Data >= Yu_Height){
                    color_list.add(getResources().getColor(R.color.yl11));
                }
            }else if( publicBeen.getId().equals("17")) {
                if (Data <= Yu_Lower) {
                    color_list.add(getResources().getColor(R.color.yl16));
                } else  if (Data > Yu_Lower && Data < Yu_Height) {
                    color_list.add(getResources().getColor(R.color.yl03));
                }else if (Data >= Yu_Height){
                    color_list.add(getResources().getColor(R.color.yl11));
                }
            }
        else {
            // Any id outside "1" to "17" gets yl01 regardless of its value, still keeping one
            // colour per bar.
            color_list.add(getResources().getColor(R.color.yl01));
        }
    }

    /**
     * Left empty: this screen only reacts to the PublicBeen result, the error and the empty
     * callbacks.
     */
    @Override
    public void onGetDataSuccess(List<JiangYuFragmentBeen> x) {

    }

    @Override
    public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> x) {

    }

    /**
     * Stores the list before posting, so when the handler runs code 0 the field already holds this
     * result.
     */
    @Override
    public void onGetDataPBSuccess(List<PublicBeen> x) {

        list = x;
        Message message = Message.obtain();
        message.what = 0;
        handlerGetBengZhanListNew.sendMessage(message);

    }

    @Override
    public void onGetDataError(String x) {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = x;
        handlerGetBengZhanListNew.sendMessage(message);
    }

    @Override
    public void onEmptyData(String x) {
        Message message = Message.obtain();
        message.what = 2;
        message.obj = x;
        handlerGetBengZhanListNew.sendMessage(message);
    }

    /**
     * Ends the ActivityCollector registration made in onCreate once this instance is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //从队列中移除
        ActivityCollector.removeActivity(this);
    }
}
