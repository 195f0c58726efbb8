/*
 * Loads station water levels and draws them as a horizontal bar chart, one bar per station. init
 * opens a progress dialog and passes this fragment as the callback to
 * ShuiWeiFragmentRunnable.getShopsData. The PublicInterface callbacks turn each outcome into a
 * Message with what 0 for data, 1 for an error and 2 for an empty result, and post it to
 * handlerGetBengZhanListNew. The handler dismisses the dialog and either draws the chart through
 * ZhanShiMethod or shows a toast. Each bar is coloured by ColorMethod against that station's alarm
 * line, and showing the fragment again clears the chart and reloads.
 */
package com.example.administrator.benzhanzidonghua;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.Model.ShuiWeiFragmentRunnable;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.pelvetec.javabeen.BeiDouCarLieBiaoBeen;
import com.pelvetec.javabeen.BengZhanYeWeiAlarmLine;
import com.pelvetec.javabeen.JiangYuFragmentBeen;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Only onGetDataPBSuccess, onGetDataError and onEmptyData of PublicInterface do work here; the
 * other two callbacks are left empty.
 */
public class ShuiWeiFragment extends Fragment implements PublicInterface {

    /**
     * Main chart, filled by ZhanShiMethod and cleared by onHiddenChanged before each reload.
     */
    private HorizontalBarChart mChart;
    private View view;
    /**
     * A new dialog is made on every init call, and the handler dismisses it whichever message
     * arrives.
     */
    private MyProgressDialog progressDialog;

    private String value="";
    /**
     * Only set up to show no text when empty; no data is ever given to it here.
     */
    private HorizontalBarChart chart2;

    /**
     * Set by onGetDataPBSuccess and read by the handler for message 0; the message carries no
     * payload, so the handler draws whatever this field holds when it runs.
     */
    private List<PublicBeen> list;

    /**
     * Built by a field initializer, so it binds to the looper of the thread that constructs the
     * fragment, and all callback results are handled there.
     */
    public Handler handlerGetBengZhanListNew = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the fragment is detached there is no Activity to give the toast a context, so
            // the message is dropped and the dialog is not touched.
            if (getActivity() == null) {
                return;
            }
            // Dismissal comes before the switch so that success, error and empty results all close
            // the dialog.
            progressDialog.dismiss();
            switch (msg.what) {
                case 0:
                    ZhanShiMethod(list);
                    break;
                // Cases 1 and 2 both expect msg.obj to be the String that onGetDataError or
                // onEmptyData put there.
                case 1:
                    Toast.makeText(getActivity(), (String) msg.obj,
                            Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(getActivity(), (String) msg.obj,
                            Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view= LayoutInflater.from(getActivity()).inflate(R.layout.shuiwei_layout, container, false);
        // 横向的控件需要在调用init()之前初始化
        mChart = (HorizontalBarChart) view.findViewById(R.id.chart1);
        chart2 = (HorizontalBarChart) view.findViewById(R.id.chart2);
        // An empty string replaces the library's default no-data message, so this chart shows
        // nothing until it has data.
        chart2.setNoDataText("");//设置空数据不显示文字

        LinearLayout yuliang_ll= (LinearLayout) view.findViewById(R.id.YuLiangLiShi_ll);

        // Runs after the charts are found, because the load it starts ends in ZhanShiMethod, which
        // uses mChart.
        init();
        return view;
    }

    private void init() {

        progressDialog = new MyProgressDialog(getActivity(), true, "加载中..");
        // The runnable reports back through this fragment's PublicInterface methods, which in turn
        // post to the handler.
        new ShuiWeiFragmentRunnable().getShopsData(this);
    }

    /**
     * A null or empty list changes nothing, and the chart keeps its previous state.
     */
    private void ZhanShiMethod(List<PublicBeen> list) {

        if (list != null && list.size() > 0) {
            List<Integer> colorList = new ArrayList<>();
            // The arrays, entries2 and colorList are all filled in list order, so bar i, label
            // zlistshuiwei[i] and the colour at position i all belong to the same station.
            Float[] zdatas = new Float[list.size()];
            String[] zlistshuiwei = new String[list.size()];
            ArrayList<BarEntry> entries2 = new ArrayList<BarEntry>();

            mChart.getXAxis().setAxisMinValue(0f);
            String[] colorstr = {"高水位","正常","低水位"};
            // Copies ColorTemplate.SW_Simaple into a three-slot array paired by index with
            // colorstr; that template must have at most three entries, or the copy throws
            // ArrayIndexOutOfBoundsException.
            int[] colorStyle=new int[3];
            for (int i = 0; i <ColorTemplate.SW_Simaple.length ; i++) {
                colorStyle[i]=ColorTemplate.SW_Simaple[i];
            }




            for (int i = 0; i < list.size(); i++) {
                if (list.size() > 0) {

                    // The label is the name plus "(Y" when type is "0", otherwise "(W", followed
                    // by Bieming unless it is the literal "anyType{}". For example, name A with
                    // type "0" gives "A(Y)", and with Bieming "1" and type "2" it gives "A(W1)".
                    if (list.get(i).getBieming().equals("anyType{}")) {
                        if(list.get(i).getType().equals("0")){
                            zlistshuiwei[i] = list.get(i).getName() + "(Y)";
                        }else {
                            zlistshuiwei[i] = list.get(i).getName() + "(W)";
                        }

                    } else {
                        if(list.get(i).getType().equals("0")){
                            zlistshuiwei[i] = list.get(i).getName() + "(Y"
                                    + list.get(i).getBieming() + ")";
                        }else {
                            zlistshuiwei[i] = list.get(i).getName() + "(W"
                                    + list.get(i).getBieming() + ")";
                        }

                    }

                    // getYeWei is turned into a string and parsed, so a non-numeric value throws
                    // NumberFormatException and stops the whole drawing pass.
                    zdatas[i] = Float.parseFloat(list.get(i).getYeWei() + "");
                    // The raw level is divided by 100 for both the bar and the colour check, so a
                    // reading of 250 is drawn as 2.5 and compared with the alarm line as 2.5.
                    entries2.add(new BarEntry(zdatas[i]/100, i));
                    // Adds one colour per station in the normal case; a NaN level fails every
                    // comparison in ColorMethod and adds none, so later colours move up one bar.
                    ColorMethod(zdatas[i]/100, colorList,list.get(i));
                }

            }





                mChart.setDrawBarShadow(false);
                mChart.setDrawValueAboveBar(true);
                mChart.setDescription("");
                // 绘制柱形图数值
                mChart.setMaxVisibleValueCount(60);
                // ontouch 禁止掉
                mChart.setPinchZoom(false);

                mChart.setDrawGridBackground(false);
                mChart.setScaleEnabled(true);
                mChart.setPinchZoom(false);

                // 获取右边y轴
                YAxis rightAxis = mChart.getAxisRight();
                //是否显示右侧的y轴
                rightAxis.setEnabled(false);


                /*---------添加动画 模版实现横轴和竖轴的动画----------*/
                mChart.animateY(2500);

                // Both axes animate over the same 2.5 seconds, so bars grow and labels settle
                // together.
                mChart.animateX(2500);

                // 获取X轴
                XAxis xl = mChart.getXAxis();

                // 标签的位置 BOTTOM， BOTTOM_INSIDE, TOP,TOP_INSIDE, BOTH_SIDED
                xl.setPosition(XAxis.XAxisPosition.BOTTOM);
                //是否显示网格线
                xl.setDrawGridLines(false);

                // 设置label之间的距离
                xl.setSpaceBetweenLabels(1);

                // 设置是否显示x轴标签
                xl.setDrawLabels(true);
                xl.setTextSize(8f);

                // The category axis starts half a slot before index 0 so the first bar is not
                // clipped at the edge.
                xl.setAxisMinValue(-0.5f);


                YAxis leftAxis = mChart.getAxisLeft();
                leftAxis.setLabelCount(5, false);
                leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                leftAxis.setSpaceTop(15f);
                // Levels are drawn from zero, so a bar's length is its scaled level, not a
                // difference from the smallest level.
                leftAxis.setAxisMinValue(0f);


                // 图例：高水位、正常、低水位
                Legend l = mChart.getLegend();

                l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
                l.setFormSize(8f);
                l.setTextSize(8f);
                l.setXEntrySpace(4f);
                // The legend shows the three fixed colour and label pairs, not the data set label
                // "雨量监测".
                l.setCustom(colorStyle,colorstr);



                // On a chart that already has data, only the bar values are swapped in, and the
                // colours, labels and formatter from the first build stay. onHiddenChanged calls
                // clear(), which empties the chart's data, so a reload after showing the fragment
                // goes to the else branch and rebuilds everything.
                if (mChart.getData() != null &&
                        mChart.getData().getDataSetCount() > 0) {
                    BarDataSet barDataSet = (BarDataSet) mChart.getData().getDataSetByIndex(0);
                    barDataSet.setYVals(entries2);
                    mChart.getData().notifyDataChanged();
                    mChart.notifyDataSetChanged();
                } else {
                    //这里添加一个数据ArrayList<BarEntry>做实体  参数：数据实体，标签
                    BarDataSet barDataSet = new BarDataSet(entries2, "雨量监测");


                    //设置柱形图颜色
                    barDataSet.setColors(colorList);
                    // Thirty percent of each slot is left empty, so the bars don't touch.
                    barDataSet.setBarSpacePercent(30);

                    barDataSet.setValueFormatter(new ValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                            // The value is shown through plain float-to-string conversion, so 2.5
                            // appears as "2.5" and 3 as "3.0".
                            return value + "";
                        }
                    });
                    ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
                    barDataSets.add(barDataSet);

                    //x轴标签为各站名称
                    BarData barData = new BarData(zlistshuiwei, barDataSets);
                    //这些是设置每个柱形上面的数值，字体大小，及是否显示
                    barData.setValueTextSize(13);
                    barData.setDrawValues(true);
                    barData.setValueTextColor(Color.BLACK);

                    //添加实体，开始绘制
                    mChart.setData(barData);
                }
            }

        }


    /**
     * Runs when the fragment is shown or hidden by show/hide, not on first creation; only becoming
     * visible starts a fresh load.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // 在最前端显示时重新加载数据
            mChart.clear();
            init();
        }
    }

    //根据水位与警戒线上下限选择柱形颜色
    private void ColorMethod(float datas, List<Integer> colorList, PublicBeen listBean) {
        // Reads lower and upper from the first alarm line entry only. The station must have at
        // least one entry, and both values must parse as floats, or this throws before any colour
        // is added.
        float warn1 = Float.valueOf(((BengZhanYeWeiAlarmLine) listBean.getBengZhanYeWeiAlarmLine().get(0)).getLower());
        float warn2 = Float.valueOf(((BengZhanYeWeiAlarmLine) listBean.getBengZhanYeWeiAlarmLine().get(0)).getHight());
        Log.e("warn",listBean.getName()+"name");
        Log.e("warn",warn1+"lower");
        Log.e("warn",warn2+"height");
        // Ids "1" to "17" all use the same three bands: at or below lower gives yl16, strictly
        // between gives yl03, and at or above upper gives yl11. For example, with lower 1.0 and
        // upper 3.0, a level of 0.8 gives yl16, 2.5 gives yl03 and 3.0 gives yl11. Any other id
        // gets yl01 without checking the level.
        if (listBean.getId().equals("1")) {
            if (datas <= warn1) {
                colorList.add(getResources().getColor(R.color.yl16));
            } else if (datas > warn1 && datas < warn2) {
                colorList.add(getResources().getColor(R.color.yl03));
            } else if (datas >= warn2 ) {
                colorList.add(getResources().getColor(R.color.yl11));
            }

        } else if (listBean.getId().equals("2")) {
            if (datas <= warn1) {
                colorList.add(getResources().getColor(R.color.yl16));
            } else if (datas > warn1 && datas < warn2) {
                colorList.add(getResources().getColor(R.color.yl03));
            } else if (datas >= warn2 ) {
                colorList.add(getResources().getColor(R.color.yl11));
            }

        } else if (listBean.getId().equals("3")) {
            if (datas <= warn1) {
                colorList.add(getResources().getColor(R.color.yl16));
            } else if (datas > warn1 && datas < warn2) {
                colorList.add(getResources().getColor(R.color.yl03));
            } else if (datas >= warn2 ) {
                colorList.add(getResources().getColor(R.color.yl11));
            }

        } else if (listBean.getId().equals("4")) {
            if (datas <= warn1) {
                colorList.add(getResources().getColor(R.color.yl16));
            } else if (datas > warn1 && datas < warn2) {
                colorList.add(getResources().getColor(R.color.yl03));
            } else if (datas >= warn2 ) {
                colorList.add(getResources().getColor(R.color.yl11));
            }

        } else if (listBean.getId().equals("5")) {
            if (datas <= warn1) {
                colorList.add(getResources().getColor(R.color.yl16));
            } else if (datas > warn1 && datas < warn2) {
                colorList.add(getResources().getColor(R.color.yl03));
            } else if (datas >= warn2 ) {
                colorList.add(getResources().getColor(R.color.yl11));
            }

        } else if (listBean.getId().equals("6")) {
            if (datas <= warn1) {
                colorList.add(getResources().getColor(R.color.yl16));
            } else if (datas > warn1 && datas < warn2) {
                colorList.add(getResources().getColor(R.color.yl03));
            } else if (datas >= warn2 ) {
                colorList.add(getResources().getColor(R.color.yl11));
            }

        } else if (listBean.getId().equals("7")) {
            if (datas <= warn1) {
                colorList.add(getResources().getColor(R.color.yl16));
            } else if (datas > warn1 && datas < warn2) {
                colorList.add(getResources().getColor(R.color.yl03));
            } else if (datas >= warn2 ) {
                colorList.add(getResources().getColor(R.color.yl11));
            }

        } else if (listBean.getId().equals("8")) {
            if (datas <= warn1) {
                colorList.add(getResources().getColor(R.color.yl16));
            } else if (datas > warn1 && datas < warn2) {
                colorList.add(getResources().getColor(R.color.yl03));
            } else if (datas >= warn2 ) {
                colorList.add(getResources().getColor(R.color.yl11));
            }

        } else if (listBean.getId().equals("9")) {
            if (datas <= warn1) {
                colorList.add(getResources().getColor(R.color.yl16));
            } else if (datas > warn1 && datas < warn2) {
                colorList.add(getResources().getColor(R.color.yl03));
            } else if (datas >= warn2 ) {
                colorList.add(getResources().getColor(R.color.yl11));
            }

        } else if (listBean.getId().equals("10")) {
            if (datas <= warn1) {
                colorList.add(getResources().getColor(R.color.yl16));
            } else if (datas > warn1 && datas < warn2) {
                colorList.add(getResources().getColor(R.color.yl03));
            } else if (datas >= warn2 ) {
                colorList.add(getResources().getColor(R.color.yl11));
            }

        } else if (listBean.getId().equals("11")) {
            if (datas <= warn1) {
                colorList.add(getResources().getColor(R.color.yl16));
            } else if (datas > warn1 && datas < warn2) {
                colorList.add(getResources().getColor(R.color.yl03));
            } else if (datas >= warn2 ) {
                colorList.add(getResources().getColor(R.color.yl11));
            }

        } else if (listBean.getId().equals("12")) {
            if (datas <= warn1) {
                colorList.add(getResources().getColor(R.color.yl16));
            } else if (datas > warn1 && datas < warn2) {
                colorList.add(getResources().getColor(R.color.yl03));
            } else if (datas >= warn2 ) {
                colorList.add(getResources().getColor(R.color.yl11));
            }

        } else if (listBean.getId().equals("13")) {
            if (datas <= warn1) {
                colorList.add(getResources().getColor(R.color.yl16));
            } else if (datas > warn1 && datas < warn2) {
                colorList.add(getResources().getColor(R.color.yl03));
            } else if (datas >= warn2 ) {
                colorList.add(getResources().getColor(R.color.yl11));
            }

        } else if (listBean.getId().equals("14")) {
            if (datas <= warn1) {
                colorList.add(getResources().getColor(R.color.yl16));
            } else if (datas > warn1 && datas < warn2) {
                colorList.add(getResources().getColor(R.color.yl03));
            } else if (datas >= warn2 ) {
                colorList.add(getResources().getColor(R.color.yl11));
            }

        } else if (listBean.getId().equals("15")) {
            if (datas <= warn1) {
                colorList.add(getResources().getColor(R.color.yl16));
            } else if (datas > warn1 && datas < warn2) {
                colorList.add(getResources().getColor(R.color.yl03));
            } else if (datas >= warn2 ) {
                colorList.add(getResources().getColor(R.color.yl11));
            }

        } else if (listBean.getId().equals("16")) {
            if (datas <= warn1) {
                colorList.add(getResources().getColor(R.color.yl16));
            } else if (datas > warn1 && datas < warn2) {
                colorList.add(getResources().getColor(R.color.yl03));
            } else if (datas >= warn2 ) {
                colorList.add(getResources().getColor(R.color.yl11));
            }

        } else if (listBean.getId().equals("17")) {
            if (datas <= warn1) {
                colorList.add(getResources().getColor(R.color.yl16));
            } else if (datas > warn1 && datas < warn2) {
                colorList.add(getResources().getColor(R.color.yl03));
            } else if (datas >= warn2 ) {
                colorList.add(getResources().getColor(R.color.yl11));
            }

        } else
            colorList.add(getResources().getColor(R.color.yl01));
    }
    private boolean isMore6 = false;
    /**
     * Within the loop, only i of 0 and 6 do anything. The circle form set at 0 is replaced by the
     * line form at 6, which also applies the sizes and the custom colours and labels, so one call
     * leaves the legend with the line form.
     */
    private void setLegendStyle(int[] colorStyle,String[] colorstr){

        String[] labels = new String[]{"警戒线",};
        int[] colors = new int[]{Color.rgb(255, 33, 33), };
        Legend l = mChart.getLegend();

        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        for (int i = 0; i < 7; i++) {
            if(i==0 || i==6){
                if(i==0) l.setForm(Legend.LegendForm.CIRCLE);
                else{
                    l.setForm(Legend.LegendForm.LINE);
                    l.setFormSize(8f);
                    l.setTextSize(8f);
                    l.setXEntrySpace(4f);
                    l.setCustom(colorStyle,colorstr);

                }
            }
        }
    }

    @Override
    public void onGetDataSuccess(List<JiangYuFragmentBeen> lists) {

    }

    @Override
    public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> lists) {

    }

    /**
     * Only stores the list and signals with what 0, so the drawing happens on the handler's
     * thread.
     */
    @Override
    public void onGetDataPBSuccess(List<PublicBeen> lists) {
        this.list=lists;
        Message message = Message.obtain();
        message.what = 0;
        handlerGetBengZhanListNew.sendMessage(message);
    }

    @Override
    public void onGetDataError(String error) {
        // The error text goes into obj so that handler case 1 can show it as a toast.
        final Message mesage = Message.obtain();
        mesage.what = 1;
        mesage.obj = error;
        handlerGetBengZhanListNew.sendMessage(mesage);
    }

    @Override
    public void onEmptyData(String emptyData) {
        // The empty-data text is shown the same way as an error, through handler case 2.
        final Message mesage = Message.obtain();
        mesage.what = 2;
        mesage.obj = emptyData;
        handlerGetBengZhanListNew.sendMessage(mesage);
    }
}
