/*
 * Shows one chosen day's hourly rainfall and pump-station drainage as two line charts, each with a
 * day total, plus counts of working and idle pump stations. At start it fills the date text views
 * with today and runs three SOAP queries on a four-thread pool. Each background task fills its own
 * list and posts a numeric code to its own Handler, which updates the views on the main thread.
 * The rainfall and drainage handlers share one loading dialog and use the flags isallComplete and
 * isPaiComplete to decide when it closes. Picking a date resets those flags, writes the date
 * views, clears both charts and reruns only the rainfall and drainage queries, which read the date
 * from the text views.
 */
package com.example.administrator.benzhanzidonghua;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.pelvetec.javabeen.JiangYUorPaiShuiFragmentJavaBeen;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.TongJIYuWaterBeng;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 类描述：降雨分析
 */

public class JiangYuPaiShuiFenXiActivity extends AppCompatActivity {

    /**
     * Rainfall chart with a single data set. Each point's x index is its position in jy_list, and
     * the x labels are the HH strings from the service.
     */
    private LineChart JY_chart;
    /**
     * Drainage chart, drawn by setYushuiChart from Yulist after each successful drainage query.
     */
    private LineChart paiShuiChart;
    /**
     * These three text views are the only place the query date is held. JWater and PaiShui read
     * them at the moment they run and join them as year-month-day.
     */
    private TextView water_year;
    private TextView water_Month;
    private TextView water_day;

    /**
     * Date held by the picker dialog, with month and day padded to two digits. It is copied to the
     * text views only when the dialog's confirm button is pressed.
     */
    private String Year;
    private String MonthOfYear;
    private String DayOfMonth;
    /**
     * Hour of day (0 to 23), read once in setTIME. Every chart method scrolls to the hour before
     * it, even after an earlier day has been picked.
     */
    private int JY_hour;//降雨
    private boolean isPaiShuiComplete = false;
    private boolean isJiShuiComplete = false;

    /**
     * Becomes true once the rainfall handler gets code 1 for the current load. Together with
     * isPaiComplete it decides when the shared loading dialog closes. Both flags go back to false
     * only when a date row is tapped.
     */
    private boolean isallComplete = false;
    /**
     * Becomes true once the drainage handler gets code 1 for the current load.
     */
    private boolean isPaiComplete = false;

    //线程池
    ExecutorService fixedThreadPool = Executors.newFixedThreadPool(4);
    /**
     * Spinners over the two charts. They are shown again when a new date is confirmed, and the
     * matching handler hides them on every outcome.
     */
    private ProgressBar jiangYuChart;
    private ProgressBar PaiShuiBar;

    //弹窗
    MyProgressDialog ProgressDialog;

    /**
     * Locks the screen to portrait, inflates the shared layout and hands all wiring and the first
     * load to init.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.jiangyuorpaishuifragment_layout);
        init();
    }

    /**
     * Wires the views, writes today's date and starts the three queries. setTIME must run before
     * the tasks are queued, because JWater and PaiShui build their date string from the text
     * views. The dialog is created first so the handlers have one to close.
     */
    private void init() {
        JY_chart = (LineChart) findViewById(R.id.jiangYuChart);
        // An empty no-data text means nothing is drawn over the blank chart before data arrives.
        JY_chart.setNoDataText("");


        paiShuiChart = (LineChart) findViewById(R.id.paiShuiChart);
        paiShuiChart.setNoDataText("");

        //设置标题
        ((RelativeLayout) findViewById(R.id.ZhuYe_jiangyupaishui_title)).setVisibility(RelativeLayout.VISIBLE);
        //取消按钮点击事件
        ((Button) findViewById(R.id.TJ_Cancel)).setOnClickListener(new JiangYUorPaiShuiFragmentListener());
        //隐藏积水点，设置时间选择框点击事件
        ((RelativeLayout) findViewById(R.id.JiShuidian)).setVisibility(RelativeLayout.GONE);
        ((RelativeLayout) findViewById(R.id.JishuidianText)).setVisibility(RelativeLayout.GONE);
        ((LinearLayout) findViewById(R.id.water_year_ll)).setOnClickListener(new JiangYUorPaiShuiFragmentListener());
        ((LinearLayout) findViewById(R.id.water_Month_ll)).setOnClickListener(new JiangYUorPaiShuiFragmentListener());
        ((LinearLayout) findViewById(R.id.water_day_ll)).setOnClickListener(new JiangYUorPaiShuiFragmentListener());

        jiangYuChart = (ProgressBar) findViewById(R.id.JiangYuBar);
        PaiShuiBar = (ProgressBar) findViewById(R.id.PaiShuiBar);


        //初始化时间控件
        water_year = (TextView) findViewById(R.id.water_year);
        water_Month = (TextView) findViewById(R.id.water_Month);
        water_day = (TextView) findViewById(R.id.water_day);
        //设置时间
        setTIME();

        // Dialog for the first load. The completion flags start false, so either handler's failure
        // path closes it.
        setProcessDialog();
        //线程启动
        fixedThreadPool.execute(JWater);

        // The three tasks run in parallel on the pool, and their handlers may be called in any
        // order; this is why the dialog logic checks both flags. The pump-station status is loaded
        // only here and is not reloaded when the date changes.
        fixedThreadPool.execute(workState);

        fixedThreadPool.execute(PaiShui);

    }

    /**
     * Writes today's date into the date views and records the current hour. Month and day are
     * padded to two digits: month 3 and day 5 become "03" and "05".
     */
    private void setTIME() {
        Calendar c = Calendar.getInstance();
        String year = String.valueOf(c.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, hence the +1.
        String month = String.valueOf(c.get(Calendar.MONTH) + 1);
        String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));

        JY_hour = c.get(Calendar.HOUR_OF_DAY);

        Log.e("warn", JY_hour + "小时");

        if (month.length() < 2) {
            month = "0" + month;
        }

        if (day.length() < 2) {
            day = "0" + day;
        }

        //设置默认时间
        water_year.setText(year);
        water_Month.setText(month);
        water_day.setText(day);

    }

    //日期选择框
    private void selectTiem() {
        // Builds and shows the date dialog. Picker changes only update Year, MonthOfYear and
        // DayOfMonth; nothing is queried until the confirm button is pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view;
        // API level 21 gets its own layout. Both layouts are expected to contain a DatePicker with
        // id dp.
        if (Build.VERSION.SDK_INT == 21) {
            view = inflater.inflate(R.layout.time_21_layout, null);
        } else {
            view = inflater.inflate(R.layout.baojingtime_layout, null);
        }

        builder.setView(view);
        DatePicker dp = (DatePicker) view.findViewById(R.id.dp);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        // Preset to today, so confirming without touching the picker queries today rather than the
        // date already shown. A 0-based month index of 2 becomes "03".
        Year = String.valueOf(year);
        MonthOfYear = (monthOfYear + 1 < 10 ? "0" : "") + (monthOfYear + 1);
        DayOfMonth = (dayOfMonth < 10 ? "0" : "") + dayOfMonth;


        //设置显示时间
        dp.init(year, monthOfYear, dayOfMonth, new DatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                // Called on each change in the picker. It repeats the padding rule, so day 7
                // becomes "07".
                Year = String.valueOf(year);
                MonthOfYear = String.valueOf(monthOfYear + 1);
                DayOfMonth = String.valueOf(dayOfMonth);

                //如果小于10则格式化成 xx
                if (MonthOfYear.length() == 1) {
                    MonthOfYear = "0" + MonthOfYear;
                }

                //如果小于10则格式化成00
                if (DayOfMonth.length() == 1) {
                    DayOfMonth = "0" + DayOfMonth;
                }

            }
        });


        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // Creates a new dialog for this load. The click listener has already reset both
                // flags, so both handlers treat this load as unfinished.
                setProcessDialog();

                // The text views are written before the tasks are queued, because the tasks read
                // the date from these views.
                water_year.setText(Year);
                water_Month.setText(MonthOfYear);
                water_day.setText(DayOfMonth);
                // Resets the drainage total; YuWater also resets it at the start of every message.
                Sum = 0;
                // After dismissing, both charts are cleared, which removes their data. The next
                // draw therefore builds a new data set with new x labels and scrolls again,
                // instead of only swapping y values.
                dialog.dismiss();

                //清空图
                JY_chart.clear();
                paiShuiChart.clear();

                // Only rainfall and drainage are reloaded. The pump counts keep their first
                // values.
                fixedThreadPool.execute(JWater);
                fixedThreadPool.execute(PaiShui);

                PaiShuiBar.setVisibility(ProgressBar.VISIBLE);
                jiangYuChart.setVisibility(ProgressBar.VISIBLE);
            }
        });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }


    /**
     * Draws the rainfall list on JY_chart. The y value is each row's Num rounded to one decimal,
     * the x value is the row's index, and the x labels are the rows' Time strings. A Num that does
     * not parse as a float throws NumberFormatException here, on the main thread.
     */
    private void setJYChart(List<JiangYUorPaiShuiFragmentJavaBeen> list) {
        //绘制降雨量的值
        JY_chart.setDescription("");
        JY_chart.setDrawGridBackground(false);
        // if disabled, scaling can be done on x- and y-axis separately
        JY_chart.setPinchZoom(false);
        // enable touch gestures
        JY_chart.setTouchEnabled(true);
        // enable scaling and dragging
        JY_chart.setDragEnabled(true);
        JY_chart.setScaleEnabled(true);

        XAxis xAxis = JY_chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.rgb(103, 175, 205));
        xAxis.setDrawGridLines(false); //是否绘制X轴上的每个值的竖线
        xAxis.setDrawAxisLine(true); //是否绘制轴线

        YAxis rightAxis = JY_chart.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis axisLeft = JY_chart.getAxisLeft();
        axisLeft.setDrawAxisLine(true);
        axisLeft.setTextColor(Color.rgb(103, 175, 205));
        // Four left-axis labels, not forced to be exact. There is 15 percent headroom above the
        // highest value, and the axis starts at 0.
        axisLeft.setLabelCount(4, false);
        axisLeft.setSpaceTop(15f);
        axisLeft.setAxisMinValue(0f);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);


        Legend l = JY_chart.getLegend();
        l.setEnabled(false);

        // Animates both axes over 2500 ms each time this runs.
        JY_chart.animateXY(2500, 2500);

        // The pattern #.0 keeps one decimal and drops a leading zero: 2.34 gives "2.3" and 0.3
        // gives ".3". Float.parseFloat still reads ".3" as 0.3.
        DecimalFormat df = new DecimalFormat("#.0");

        //添加数据
        ArrayList<Entry> vals1 = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            float f = Float.parseFloat(list.get(i).getNum());
            float f1 = Float.parseFloat(df.format(f));

            // The second argument is the x index. The order of the service's rows therefore sets
            // the order along the axis.
            vals1.add(new Entry(f1, i));
        }

        //X轴数据
        ArrayList<String> x = new ArrayList<String>();

        for (int i = 0; i < list.size(); i++) {
            Log.e("warn", list.get(i).getTime());
            x.add(list.get(i).getTime());
        }

        // If the chart still holds a data set, only the y values are replaced, and the labels and
        // scroll position stay as they were. After clear() the chart has no data, so the else
        // branch runs.
        if (JY_chart.getData() != null && JY_chart.getData().getDataSetCount() > 0) {
            LineDataSet set = (LineDataSet) JY_chart.getData().getDataSetByIndex(0);
            set.setYVals(vals1);
            JY_chart.getData().notifyDataChanged();
            JY_chart.notifyDataSetChanged();
        } else {
            //创建数据集合
            LineDataSet set1;
            set1 = new LineDataSet(vals1, "水位");

            //设置圆点线粗细
            set1.setLineWidth(2.5f);
            set1.setCircleSize(2.5f);//设置圆点的风格
            set1.setCircleColorHole(Color.rgb(245, 110, 78));//圆点区域的颜色
            set1.setCircleColor(Color.rgb(245, 110, 78));//圆点颜色

            set1.setColor(Color.rgb(255, 255, 255));
            set1.setValueTextColor(Color.rgb(255, 255, 255));

            // Labels each point with the float as text, so 2.3f shows as "2.3".
            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return value + "";
                }
            });
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(x, dataSets);
            JY_chart.setData(data);
            //移动到当前小时的前一小时
            int hour = JY_hour;
            // Moves the view to the hour before now: at hour 14 the view starts at x index 13, and
            // hour 0 stays at 0. The index is a list position, so it lines up with the hour only
            // when the rows start at hour 0 with none missing.
            if (hour != 24 && hour != 0) {
                hour = hour - 1;
            } else {
                hour = 0;
            }

            // Eight visible points means a window of eight rows starting at that index.
            JY_chart.moveViewToX(hour);
            //最多同时显示8个点
            JY_chart.setVisibleXRangeMaximum(8);
        }
    }

    /**
     * Applies the same chart setup as setJYChart to paiShuiChart, using TongJIYuWaterBeng rows
     * (NUM and TIME). Unlike setYushuiChart it rounds values to one decimal and sets no value
     * formatter, so point labels use the library default.
     */
    private void setJYChart1(List<TongJIYuWaterBeng> list) {
        //绘制排水量的值
        paiShuiChart.setDescription("");
        paiShuiChart.setDrawGridBackground(false);
        // if disabled, scaling can be done on x- and y-axis separately
        paiShuiChart.setPinchZoom(false);
        // enable touch gestures
        paiShuiChart.setTouchEnabled(true);
        // enable scaling and dragging
        paiShuiChart.setDragEnabled(true);
        paiShuiChart.setScaleEnabled(true);

        XAxis xAxis = paiShuiChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.rgb(103, 175, 205));
        xAxis.setDrawGridLines(false); //是否绘制X轴上的每个值的竖线
        xAxis.setDrawAxisLine(true); //是否绘制轴线

        YAxis rightAxis = paiShuiChart.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis axisLeft = paiShuiChart.getAxisLeft();
        axisLeft.setDrawAxisLine(true);
        axisLeft.setTextColor(Color.rgb(103, 175, 205));
        axisLeft.setLabelCount(4, false);
        axisLeft.setSpaceTop(15f);
        axisLeft.setAxisMinValue(0f);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);


        Legend l = paiShuiChart.getLegend();
        l.setEnabled(false);

        paiShuiChart.animateXY(2500, 2500);

        DecimalFormat df = new DecimalFormat("#.0");

        //添加数据
        ArrayList<Entry> vals1 = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            float f = Float.parseFloat(list.get(i).getNUM());
            float f1 = Float.parseFloat(df.format(f));

            vals1.add(new Entry(f1, i));
        }

        //X轴数据
        ArrayList<String> x = new ArrayList<String>();

        for (int i = 0; i < list.size(); i++) {
            Log.e("warn", list.get(i).getTIME());
            x.add(list.get(i).getTIME());
        }

        if (paiShuiChart.getData() != null && paiShuiChart.getData().getDataSetCount() > 0) {
            LineDataSet set = (LineDataSet) paiShuiChart.getData().getDataSetByIndex(0);
            set.setYVals(vals1);
            paiShuiChart.getData().notifyDataChanged();
            paiShuiChart.notifyDataSetChanged();
        } else {
            //创建数据集合
            LineDataSet set1;
            set1 = new LineDataSet(vals1, "水位");

            //设置圆点线粗细
            set1.setLineWidth(2.5f);
            set1.setCircleSize(2.5f);//设置圆点的风格
            set1.setCircleColorHole(Color.rgb(245, 110, 78));//圆点区域的颜色
            set1.setCircleColor(Color.rgb(245, 110, 78));//圆点颜色

            set1.setColor(Color.rgb(255, 255, 255));
            set1.setValueTextColor(Color.rgb(255, 255, 255));

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(x, dataSets);
            paiShuiChart.setData(data);

            //移动到当前小时的前一小时
            int hour = JY_hour;
            if (hour != 24 && hour != 0) {
                hour = hour - 1;
            } else {
                hour = 0;
            }

            paiShuiChart.moveViewToX(hour);
            //最多同时显示8个点
            paiShuiChart.setVisibleXRangeMaximum(8);
        }
    }

    //降雨量获取数据和时间
    Runnable JWater = new Runnable() {
        // Background query for the chosen day's hourly rainfall. Rows go into jy_list and a code
        // goes to hanlder: 1 means rows were loaded, 2 an empty response, 3 a network error with
        // the message in obj, and 0 any other exception.
        @Override
        public void run() {
            try {
                Log.e("warn", "30");
                // Cleared first so that a reload does not append to the previous day's rows.
                jy_list.clear();

                String url = Path.get_ZanShibeidouPath();

                // The operation name, combined with the same namespace, also forms the SOAP action
                // passed to call below; the two must stay in step.
                SoapObject requst = new SoapObject("http://tempuri.org/", "Get_EveryHourSumRain_List");

                // The date string is year, month and day joined with hyphens. Month and day come
                // already padded to two digits by setTIME or the date dialog.
                String str_Time = water_year.getText().toString() + "-"
                        + water_Month.getText().toString() + "-" +
                        water_day.getText().toString();

                Log.e("warn", str_Time);

                requst.addProperty("time", str_Time);

                // 100 is ksoap2's SOAP 1.0 envelope version. dotNet=true makes ksoap2 encode the
                // request in the form .NET web services expect.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(100);
                envelope.setOutputSoapObject(requst);
                envelope.dotNet = true;

                // Timeout of 20 seconds for this call.
                HttpTransportSE ht = new HttpTransportSE(url, 20000);
                ht.debug = true;
                Log.e("warn", "50");
                try {
                    ht.call("http://tempuri.org/Get_EveryHourSumRain_List", envelope);
                } catch (Exception ex) {
                    ex.getMessage();

                    // Only timeouts and unknown hosts are reported from this inner catch. Any
                    // other failure falls through, and an exception raised while reading the
                    // response below is caught by the outer catch as code 0.
                    if (ex instanceof SocketTimeoutException) {
                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = "连接服务器超时，请检查网络";
                        hanlder.sendMessage(msg);
                        return;
                    } else if (ex instanceof UnknownHostException) {
                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = "未知服务器，请检查配置";
                        hanlder.sendMessage(msg);
                        return;
                    }
                }

                Log.e("warn", "60");
                SoapObject response = (SoapObject) envelope.getResponse();

                Log.e("warn", "64");
                int i = response.getPropertyCount();

                Log.e("warn", String.valueOf(i));

                // A response with no properties means the day has no rows.
                if (i == 0) {
                    Message msg = Message.obtain();
                    msg.what = 2;
                    hanlder.sendMessage(msg);
                } else if (i > 0) {
                    // Rows are read from the body under the result element's name. Each child
                    // carries HH (used as the x label) and ValueX (the value), both stored as
                    // strings.
                    SoapObject request1 = (SoapObject) envelope.bodyIn;
                    SoapObject result = (SoapObject) request1.getProperty("Get_EveryHourSumRain_ListResult");

                    for (int k = 0; k < result.getPropertyCount(); k++) {
                        Log.e("warn", "-----------------------------");
                        SoapObject request11 = (SoapObject) result.getProperty(k);



                        JiangYUorPaiShuiFragmentJavaBeen been = new JiangYUorPaiShuiFragmentJavaBeen();
                        been.setTime(request11.getProperty("HH").toString());
                        been.setNum(request11.getProperty("ValueX").toString());

                        Log.e("warn", request11.getProperty("ValueX").toString() + "ValueX");

                        jy_list.add(been);
                    }

                    // Code 1 is sent only after the whole list has been built.
                    Message msg = Message.obtain();
                    msg.what = 1;
                    hanlder.sendMessage(msg);

                }

            } catch (Exception e) {
                // Any other exception reaches here, such as a missing property or a failed cast.
                Message msg = Message.obtain();
                msg.what = 0;
                hanlder.sendMessage(msg);
            }
        }
    };

    /**
     * Rows from the last rainfall query. JWater writes them on a pool thread, and hanlder and
     * setJYChart read them on the main thread.
     */
    private List<JiangYUorPaiShuiFragmentJavaBeen> jy_list = new ArrayList<>();

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and can touch views. Its codes match JWater: 0 failure, 1 data, 2 empty, 3 network message.
     */
    private Handler hanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            switch (msg.what) {
                case 0:
                    // Taken together, the two branches close the dialog whenever rainfall is not
                    // yet marked complete, whatever the drainage state. cancelDialog does nothing
                    // if the dialog is already gone.
                    if (!isallComplete && !isPaiComplete) {
                        cancelDialog();//关闭窗口
                    } else if (!isallComplete && isPaiComplete) {
                        cancelDialog();//关闭窗口
                    }
                    jiangYuChart.setVisibility(ProgressBar.INVISIBLE);
                    ((TextView) findViewById(R.id.f_tv)).setText("");
                    Toast.makeText(getApplicationContext(), "获取降雨量数据失败", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // Set first so the check below can close the dialog when drainage has already
                    // finished.
                    isallComplete = true;
                    //查询当天的降雨量
                    if (jy_list.size() > 0) {
                        // This local total shadows the field Sum, which belongs to the drainage
                        // handler.
                        float Sum = 0;

                        for (int i = 0; i < jy_list.size(); i++) {
                            Sum += Float.valueOf(jy_list.get(i).getNum());
                        }

                        Log.e("warn", Sum + "Sum");

                        DecimalFormat df = new DecimalFormat("#.0");
                        // A total of 12.34 gives "12.3". A total below 1, such as 0.3, gives ".3",
                        // which is then shown as "0.3". A total of 0 gives ".0", shown as "0.0".
                        String f = df.format(Sum);//保留一位小数

                        Log.e("warn", f + "f1");

                        //判断是什么开头

                        TextView f_tv = (TextView) findViewById(R.id.f_tv);
                        if (f.startsWith(".")) {
                            String StrF = "0" + f;
                            f_tv.setText(StrF);
                        } else {
                            f_tv.setText(f);
                        }

                        jiangYuChart.setVisibility(ProgressBar.INVISIBLE);

                        // Closes only when both loads have succeeded. If drainage is still
                        // running, its handler closes the dialog when its result arrives.
                        if (isallComplete && isPaiComplete) {
                            cancelDialog();//关闭窗口
                        }
                        // The chart is drawn after the dialog decision, from the same list that
                        // was summed.
                        setJYChart(jy_list);

                    } else {
                        // Code 1 with no rows happens when the response had properties but nothing
                        // under the result. This branch only hides the spinner and leaves the
                        // total text as it was.
                        jiangYuChart.setVisibility(ProgressBar.INVISIBLE);

                        if (isallComplete && isPaiComplete) {
                            cancelDialog();//关闭窗口
                        }
                    }
                    break;
                case 2:
                    // Same closing rule as code 0: the dialog closes whenever rainfall is not yet
                    // complete.
                    if (!isallComplete && !isPaiComplete) {
                        cancelDialog();//关闭窗口
                    } else if (!isallComplete && isPaiComplete) {
                        cancelDialog();//关闭窗口
                    }
                    jiangYuChart.setVisibility(ProgressBar.INVISIBLE);
                    ((TextView) findViewById(R.id.f_tv)).setText("");
                    Toast.makeText(getApplicationContext(), "无数据", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    if (!isallComplete && !isPaiComplete) {
                        cancelDialog();//关闭窗口
                    } else if (!isallComplete && isPaiComplete) {
                        cancelDialog();//关闭窗口
                    }

                    jiangYuChart.setVisibility(ProgressBar.INVISIBLE);
                    ((TextView) findViewById(R.id.f_tv)).setText("");
                    // Message text chosen by JWater for a timeout or an unknown host.
                    String data = (String) msg.obj;
                    Toast.makeText(getApplicationContext(), data, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 泵站的工作状态
     */

    private Runnable workState = new Runnable() {
        // Background query for the pump-station work counts, with no date parameter. Codes to
        // hanlder1: 3 means success with one PublicBeen in list_state, 4 an empty response, 5 a
        // network message, and 2 any other exception.
        @Override
        public void run() {
            try {
                Log.e("warn", "30");
                list_state.clear();

                String url = Path.get_ZanShibeidouPath();

                SoapObject requst = new SoapObject("http://tempuri.org/", "Get_BengZhanWorkStat");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(100);
                envelope.setOutputSoapObject(requst);
                envelope.dotNet = true;

                // Timeout of 10 seconds, shorter than the two chart queries.
                HttpTransportSE ht = new HttpTransportSE(url, 10000);
                ht.debug = true;
                Log.e("warn", "50");
                try {
                    ht.call("http://tempuri.org/Get_BengZhanWorkStat", envelope);
                } catch (Exception ex) {
                    ex.getMessage();

                    if (ex instanceof SocketTimeoutException) {
                        Message msg = Message.obtain();
                        msg.what = 5;
                        msg.obj = "连接服务器超时，请检查网络";
                        hanlder1.sendMessage(msg);
                        return;
                    } else if (ex instanceof UnknownHostException) {
                        Message msg = Message.obtain();
                        msg.what = 5;
                        msg.obj = "未知服务器，请检查配置";
                        hanlder1.sendMessage(msg);
                        return;
                    }
                }
                Log.e("warn", "60");
                SoapObject response = (SoapObject) envelope.getResponse();
                Log.e("warn", "64");
                int i = response.getPropertyCount();
                Log.e("warn", String.valueOf(i));
                if (i == 0) {
                    Message msg = Message.obtain();
                    msg.what = 4;
                    hanlder1.sendMessage(msg);
                } else if (i > 0) {
                    Log.e("warn", "-----------------------------");

                    SoapObject result = (SoapObject) envelope.bodyIn;
                    // The result element holds workSum and noWorkSum, stored as the online and
                    // offline counts.
                    SoapObject request = (SoapObject) result.getProperty("Get_BengZhanWorkStatResult");

                    PublicBeen been = new PublicBeen();
                    been.setOnlineCount(request.getProperty("workSum").toString());
                    been.setOfflineCount(request.getProperty("noWorkSum").toString());

                    Log.e("warn", result.getProperty("Get_BengZhanWorkStatResult").toString() + ":返回id");
                    // list_state was cleared at the start of run, so after this add it holds a
                    // single item.
                    list_state.add(been);
                    Message msg = Message.obtain();
                    msg.what = 3;
                    hanlder1.sendMessage(msg);
                }
            } catch (Exception e) {
                Message msg = Message.obtain();
                msg.what = 2;
                hanlder1.sendMessage(msg);
            }
        }
    };

    private List<PublicBeen> list_state = new ArrayList<>();
    /**
     * Main-thread handler for the pump status. It shows the two counts or a toast and never
     * touches the loading dialog or the completion flags.
     */
    private Handler hanlder1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            Log.e("warn", String.valueOf(what));


            switch (what) {
                case 2:
                    Toast.makeText(getApplicationContext(), "获取泵站工作状态失败", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    // Only the first item is shown, which is the single item workState adds.
                    if (list_state.size() > 0) {
                        ((TextView) findViewById(R.id.work)).setText(list_state.get(0).getOnlineCount());
                        ((TextView) findViewById(R.id.offwork)).setText(list_state.get(0).getOfflineCount());
                    }
                    break;
                case 4:
                    Toast.makeText(getApplicationContext(), "无工作状态数据", Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    String data = (String) msg.obj;
                    Toast.makeText(getApplicationContext(), data, Toast.LENGTH_SHORT).show();
                    break;

            }

        }
    };


    /**
     * 排水量
     */
    Runnable PaiShui = new Runnable() {
        // Background query for the chosen day's hourly drainage, built like JWater: operation
        // Get_YuBengZhanHH_List, the same time string and a 20-second timeout. Rows carry
        // SumPaiShuiLiang and HH and go into Yulist. Codes 0 to 3 go to YuWater with the same
        // meanings as in JWater.
        @Override
        public void run() {
            try {
                Log.e("warn", "30排水");
                // Cleared first so a reload replaces the previous day's rows.
                Yulist.clear();

                String url = Path.get_ZanShibeidouPath();

                SoapObject requst = new SoapObject("http://tempuri.org/", "Get_YuBengZhanHH_List");

                String str_Time = water_year.getText().toString() + "-"
                        + water_Month.getText().toString() + "-" +
                        water_day.getText().toString();

                requst.addProperty("time", str_Time);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(100);
                envelope.setOutputSoapObject(requst);
                envelope.dotNet = true;

                HttpTransportSE ht = new HttpTransportSE(url, 20000);
                ht.debug = true;
                Log.e("warn", "50排水");
                try {
                    ht.call("http://tempuri.org/Get_YuBengZhanHH_List", envelope);
                } catch (Exception ex) {
                    ex.getMessage();

                    if (ex instanceof SocketTimeoutException) {
                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = "连接服务器超时，请检查网络";
                        YuWater.sendMessage(msg);
                        return;
                    } else if (ex instanceof UnknownHostException) {
                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = "未知服务器，请检查配置";
                        YuWater.sendMessage(msg);
                        return;
                    }
                }

                Log.e("warn", "60排水");
                SoapObject response = (SoapObject) envelope.getResponse();
                Log.e("warn", "64排水");
                int i = response.getPropertyCount();
                Log.e("warn", String.valueOf(i));
                if (i == 0) {
                    Message msg = Message.obtain();
                    msg.what = 2;
                    YuWater.sendMessage(msg);
                } else if (i > 0) {


                    SoapObject result = (SoapObject) envelope.bodyIn;
                    SoapObject request = (SoapObject) result.getProperty("Get_YuBengZhanHH_ListResult");

                    // One TongJIYuWaterBeng per child element, in the order the service returns
                    // them.
                    for (int k = 0; k < request.getPropertyCount(); k++) {
                        TongJIYuWaterBeng beng = new TongJIYuWaterBeng();

                        SoapObject request11 = (SoapObject) request.getProperty(k);

                        beng.setNUM(request11.getProperty("SumPaiShuiLiang").toString());
                        beng.setTIME(request11.getProperty("HH").toString());
                        Log.e("warn", request11.getProperty("SumPaiShuiLiang").toString() + ":");

                        Yulist.add(beng);
                    }

                    Message msg = Message.obtain();
                    msg.what = 1;
                    YuWater.sendMessage(msg);

                }

            } catch (Exception e) {
                Message msg = Message.obtain();
                msg.what = 0;
                YuWater.sendMessage(msg);
            }
        }
    };

    /**
     * Rows from the last drainage query. PaiShui writes them on a pool thread; YuWater and
     * setYushuiChart read them on the main thread.
     */
    private List<TongJIYuWaterBeng> Yulist = new ArrayList<>();
    /**
     * Drainage total. It is reset to 0 at the start of every YuWater message and when a date is
     * confirmed, then added up in case 1.
     */
    private float Sum = 0;

    /**
     * Mirror of hanlder for drainage, with the roles of the two completion flags swapped.
     */
    private Handler YuWater = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Reset before the switch so a later message does not add to an earlier total.
            Sum = 0;

            switch (msg.what) {
                case 0:
                    // Taken together, these branches close the dialog whenever drainage is not yet
                    // complete, whatever the rainfall state.
                    if (!isallComplete && !isPaiComplete) {
                        cancelDialog();//关闭窗口
                    } else if (isallComplete && !isPaiComplete) {
                        cancelDialog();//关闭窗口
                    }
                    PaiShuiBar.setVisibility(ProgressBar.INVISIBLE);
                    ((TextView) findViewById(R.id.w_tv)).setText("");
                    Toast.makeText(getApplicationContext(), "获取排水数据失败", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // Set before the check below, so the dialog closes here if rainfall finished
                    // first.
                    isPaiComplete = true;
                    //排水累计量
                    if (Yulist.size() > 0) {
                        for (int i = 0; i < Yulist.size(); i++) {
                            // Rows of 1.2, 0.4 and 3.1 add up to about 4.7, and the format below
                            // shows "4.7".
                            Sum += Float.valueOf(Yulist.get(i).getNUM());
                        }

                        DecimalFormat df = new DecimalFormat("#.0");
                        String f = df.format(Sum);//保留一位小数

                        TextView w_tv = (TextView) findViewById(R.id.w_tv);
                        //小于1时补上开头的0
                        if (f.startsWith(".")) {
                            f = "0" + f;
                        }
                        w_tv.setText(f + "");

                        PaiShuiBar.setVisibility(ProgressBar.INVISIBLE);

                        if (isallComplete && isPaiComplete) {
                            cancelDialog();//关闭窗口
                        }

                        // Takes no parameter and reads Yulist directly.
                        setYushuiChart();

                    } else {
                        // Code 1 with no rows only hides the spinner. The total keeps its previous
                        // text.
                        PaiShuiBar.setVisibility(ProgressBar.INVISIBLE);

                        if (isallComplete && isPaiComplete) {
                            cancelDialog();//关闭窗口
                        }
                    }

                    break;
                case 2:
                    if (!isallComplete && !isPaiComplete) {
                        cancelDialog();//关闭窗口
                    } else if (isallComplete && !isPaiComplete) {
                        cancelDialog();//关闭窗口
                    }
                    PaiShuiBar.setVisibility(ProgressBar.INVISIBLE);
                    ((TextView) findViewById(R.id.w_tv)).setText("");
                    Toast.makeText(getApplicationContext(), "无排水数据", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    if (!isallComplete && !isPaiComplete) {
                        cancelDialog();//关闭窗口
                    } else if (isallComplete && !isPaiComplete) {
                        cancelDialog();//关闭窗口
                    }
                    PaiShuiBar.setVisibility(ProgressBar.INVISIBLE);
                    ((TextView) findViewById(R.id.w_tv)).setText("");
                    String data = (String) msg.obj;
                    Toast.makeText(getApplicationContext(), data, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Draws Yulist on paiShuiChart. The y value is the raw SumPaiShuiLiang float, not rounded, the
     * x value is the row index, and the labels are the HH strings. Scrolling and the eight-point
     * window work as in setJYChart.
     */
    private void setYushuiChart() {
        //绘制排水量的值
        paiShuiChart.setDescription("");
        paiShuiChart.setDrawGridBackground(false);
        // if disabled, scaling can be done on x- and y-axis separately
        paiShuiChart.setPinchZoom(false);
        // enable touch gestures
        paiShuiChart.setTouchEnabled(true);
        // enable scaling and dragging
        paiShuiChart.setDragEnabled(true);
        paiShuiChart.setScaleEnabled(true);

        XAxis xAxis = paiShuiChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.rgb(103, 175, 205));
        xAxis.setDrawGridLines(false); //是否绘制X轴上的每个值的竖线
        xAxis.setDrawAxisLine(true); //是否绘制轴线

        YAxis rightAxis = paiShuiChart.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis axisLeft = paiShuiChart.getAxisLeft();
        axisLeft.setDrawAxisLine(true);
        axisLeft.setLabelCount(4, false);
        axisLeft.setSpaceTop(15f);
        axisLeft.setAxisMinValue(0f);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setTextColor(Color.rgb(103, 175, 205));

        Legend l = paiShuiChart.getLegend();
        l.setEnabled(false);

        paiShuiChart.animateXY(2500, 2500);

        //添加数据
        ArrayList<Entry> vals1 = new ArrayList<>();

        // Unlike the rainfall chart, values are not passed through DecimalFormat, so point labels
        // show the full float.
        for (int i = 0; i < Yulist.size(); i++) {

            float f1 = Float.parseFloat(Yulist.get(i).getNUM());
            Log.e("warn", f1 + "Yulist.get(i).getNUM()");

            vals1.add(new Entry(f1, i));
        }

        //X轴数据
        ArrayList<String> x = new ArrayList<String>();

        for (int i = 0; i < Yulist.size(); i++) {
            Log.e("warn", Yulist.get(i).getTIME());
            x.add(Yulist.get(i).getTIME());
        }

        // If a data set survives, only the y values are swapped. After the clear() in the date
        // dialog the else branch runs and builds new labels.
        if (paiShuiChart.getData() != null && paiShuiChart.getData().getDataSetCount() > 0) {
            LineDataSet set = (LineDataSet) paiShuiChart.getData().getDataSetByIndex(0);
            set.setYVals(vals1);
            paiShuiChart.getData().notifyDataChanged();
            paiShuiChart.notifyDataSetChanged();
        } else {
            //创建数据集合
            LineDataSet set1;
            set1 = new LineDataSet(vals1, "水位");

            //设置圆点线粗细
            set1.setLineWidth(2.5f);
            set1.setCircleSize(2.5f);//设置圆点的风格
            set1.setCircleColorHole(Color.rgb(245, 110, 78));//圆点区域的颜色
            set1.setCircleColor(Color.rgb(245, 110, 78));//圆点颜色

            set1.setColor(Color.rgb(255, 255, 255));
            set1.setValueTextColor(Color.rgb(255, 255, 255));

            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return value + "";
                }
            });
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(x, dataSets);
            paiShuiChart.setData(data);
            //移动到当前小时的前一小时
            int hour = JY_hour;
            if (hour != 24 && hour != 0) {
                hour = hour - 1;
            } else {
                hour = 0;
            }

            paiShuiChart.moveViewToX(hour);
            // Keeps the blank no-data text after the data has been set.
            paiShuiChart.setNoDataText("");
            //最多同时显示8个点
            paiShuiChart.setVisibleXRangeMaximum(8);
        }
    }

    //显示加载弹窗
    private void setProcessDialog() {
        // Replaces the held dialog reference with a new MyProgressDialog. cancelDialog dismisses
        // only the instance held at the moment it is called.
        ProgressDialog = new MyProgressDialog(JiangYuPaiShuiFenXiActivity.this, false,
                "加载中...");

    }

    //销毁弹窗
    private void cancelDialog() {
        // 释放
        if (ProgressDialog != null) {
            // Setting the field to null makes later calls do nothing, so several handlers can
            // safely call this for the same load.
            ProgressDialog.dismiss();
            ProgressDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog before the window goes away. shutdownNow then interrupts running
        // queries and drops queued ones.
        cancelDialog();
        fixedThreadPool.shutdownNow();
    }

    /**
     * Handles the cancel button, which finishes the activity, and the three date rows. Each date
     * row resets both completion flags and opens the same date dialog.
     */
    private class JiangYUorPaiShuiFragmentListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.TJ_Cancel:
                    finish();
                    break;
                case R.id.water_year_ll:
                    // The flags are reset before the dialog opens and stay reset even if the user
                    // then cancels the dialog.
                    isallComplete = false;
                    isPaiComplete = false;
                    selectTiem();
                    break;
                case R.id.water_Month_ll:
                    isallComplete = false;
                    isPaiComplete = false;
                    selectTiem();
                    break;
                case R.id.water_day_ll:
                    isallComplete = false;
                    isPaiComplete = false;
                    selectTiem();
                    break;
            }
        }
    }
}
