/*
 * Shows a vehicle fuel-use statistics screen with three background SOAP calls: one for online and
 * offline vehicle counts, one for per-month fuel figures and one for per-year fuel figures. Each
 * call runs off the main thread, fills its own list field, then posts a Message whose what code (0
 * error, 1 success, 2 empty, 3 network message in obj) its paired Handler turns into progress
 * bars, MPAndroidChart bar charts or a Toast. The month reply also feeds the second chart, which
 * sums positional groups of three months. The date string used in both fuel requests must be set
 * before those tasks are queued.
 */
package com.example.administrator.benzhanzidonghua;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.UserOilTongJi;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 车辆用油统计
 */
public class CarYngYouTongJiActivity extends AppCompatActivity {
    /**
     * Both bars share one max, the total vehicle count; left_bar shows the online count and
     * right_bar the offline count, set by hanlder on a what 1 message.
     */
    private ProgressBar left_bar, right_bar;
    /**
     * Month data goes to monthHaoOil, the three-month sums to jiduHaoOil and yearly data to
     * yearHaoOil; each is filled only once its request succeeds.
     */
    private BarChart monthHaoOil,jiduHaoOil,yearHaoOil;
    /**
     * Loading indicators for the three charts; a handler hides each one on every result code, so
     * none stays visible after a reply or a failure.
     */
    private ProgressBar Oil_month_bar,Oil_jidu_bar,Oil_year_bar;
    /**
     * Holds year-month-day with no zero padding, built in init and sent as the time parameter of
     * both fuel requests; it stays empty until init runs.
     */
    private String CurrentTime="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is fixed to portrait, so the activity is not rebuilt by rotation while its
        // background requests are running.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.cheliangyongyoutongji_layout);
        init();
    }

    @Override
    protected void onDestroy() {
        // shutdown stops the pool from taking new tasks, but tasks already running still finish;
        // top_data runs on its own Thread and is not affected.
        fixedThreadPool.shutdown();
        super.onDestroy();
    }

    /**
     * Binds views and starts the three requests: the vehicle-count task on a new Thread, and the
     * month and year fuel tasks on fixedThreadPool after CurrentTime is built.
     */
    private void init() {
        left_bar = (ProgressBar) findViewById(R.id.CarYngYouTongJiActivity_left_bar);
        right_bar = (ProgressBar) findViewById(R.id.CarYngYouTongJiActivity_right_bar);
        // Started before the remaining views are looked up; its results reach the UI only through
        // hanlder, which runs on the main thread.
        new Thread(top_data).start();

        Button cancel = (Button) findViewById(R.id.CarYngYouTongJiActivity_Cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();//返回

            }
        });

        // Field names and layout ids differ: monthHaoOil is bound to the id ending in _dayHaoOil,
        // jiduHaoOil to _MonthHaoOil and yearHaoOil to _JiHaoOil, so follow the ids when editing
        // the layout.
        monthHaoOil = (BarChart) findViewById(R.id.CarYngYouTongJiActivity_dayHaoOil);
        // An empty no-data text keeps the chart blank, without the library's placeholder message,
        // until its data is set.
        monthHaoOil.setNoDataText("");
        jiduHaoOil = (BarChart) findViewById(R.id.CarYngYouTongJiActivity_MonthHaoOil);
        jiduHaoOil.setNoDataText("");
        yearHaoOil =  (BarChart) findViewById(R.id.CarYngYouTongJiActivity_JiHaoOil);
        yearHaoOil.setNoDataText("");

         Oil_month_bar = (ProgressBar) findViewById(R.id.CarYngYouTongJiActivity_Oil_month_bar);
        Oil_jidu_bar = (ProgressBar) findViewById(R.id.CarYngYouTongJiActivity_Oil_jidu_bar);
        Oil_year_bar = (ProgressBar) findViewById(R.id.CarYngYouTongJiActivity_Oil_year_bar);

        java.util.Calendar calendar  =  java.util.Calendar.getInstance();
        String year = String.valueOf(calendar.get(Calendar.YEAR)) ;
        // Calendar.MONTH counts from zero, so 1 is added to get the calendar month; month and day
        // are not zero-padded, so single-digit values stay one digit long.
        String month = String.valueOf(calendar.get(Calendar.MONTH)+1) ;
        String date = String.valueOf(calendar.get(Calendar.DATE)) ;
        CurrentTime=year+"-"+month+"-"+date;//获取当前日期
        // CurrentTime is assigned above before these tasks are submitted, so both read the
        // finished string; with two pool threads the month and year requests can run at the same
        // time.
        fixedThreadPool.execute(MonthUseOil);
        fixedThreadPool.execute(yearUseOil);

    }
    /**
     * Field initializers run while the activity is constructed, so the pool already exists when
     * onCreate calls init.
     */
    ExecutorService fixedThreadPool = Executors.newFixedThreadPool(2);

    /**
     * Appended by top_data on its worker thread; hanlder reads only index 0, so the first
     * successful reply is the one shown.
     */
    private List<PublicBeen> list_state=new ArrayList<>();
    /**
     * Calls Get_CarWheterOnline with no parameters and reads OnlineCount and OfflineCount from the
     * result into list_state; hanlder receives what 3 for a timeout or unknown host, 2 for an
     * empty reply, 1 after storing the counts and 0 for any other exception thrown in the outer
     * try.
     */
    private Runnable top_data = new Runnable() {
        @Override
        public void run() {
            try {
                String xmlString = Path.get_ZanShibeidouPath();
                String methodName = "Get_CarWheterOnline";
                SoapObject soapObject = new SoapObject("http://tempuri.org/", methodName);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER10);

                // dotNet changes how ksoap2 writes the request so that a .NET-style service can
                // read it; the namespace and SOAP action must match the method name given here.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);
                // The second argument is the timeout in milliseconds, so a server that does not
                // answer within 10 seconds raises SocketTimeoutException and the what 3 timeout
                // message.
                HttpTransportSE ht = new HttpTransportSE(xmlString, 10000); //网络请求类
                ht.debug = true;//设置为调试状态，一般设置为false

                Log.e("warn", "50");
                Object object_ok = null;

                // Only timeouts and unknown hosts return early with a message; any other exception
                // from the call is swallowed here, and execution continues to read the response.
                try {
                    ht.call("http://tempuri.org/Get_CarWheterOnline", envelope);//调用网络请求接口
                } catch (Exception e) {

                    e.getMessage();
                    if (e instanceof SocketTimeoutException) {//连接服务器超时
                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = "连接服务器超时，请检查网络";

                        hanlder.sendMessage(msg);
                        return;
                    }
                    if (e instanceof UnknownHostException) {
                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = "未知服务器，请检查配置";

                        hanlder.sendMessage(msg);
                        return;

                    }

                }
                Log.e("warn", "60");
                // getResponse and the SoapObject cast can throw when the reply is missing or is
                // not an object; such an exception is caught by the outer catch and becomes what
                // 0.
                object_ok = envelope.getResponse();
                SoapObject result = (SoapObject) object_ok;
                Log.e("warn", "64");

                int num_two = result.getPropertyCount();
                Log.e("warn", String.valueOf(num_two));
                // A result with no properties is reported as no data (what 2) rather than as an
                // error.
                if (num_two == 0) {
                    Message msg = Message.obtain();
                    msg.what = 2;

                    hanlder.sendMessage(msg);

                } else {

                    object_ok = envelope.getResponse();
                    if (object_ok != null) {
                        Log.e("warn", "-----------------------------");
                        // bodyIn is the whole response body; the useful data sits one level down,
                        // in the property named after the method with Result appended.
                        SoapObject mySoap_two = (SoapObject) envelope.bodyIn;
                        PublicBeen publicBeen = new PublicBeen();
                        Log.e("warn", "" + mySoap_two.getProperty("Get_CarWheterOnlineResult").toString() + ":" + "返回id");

                        SoapObject mySoap_three = (SoapObject) mySoap_two.getProperty("Get_CarWheterOnlineResult");

                       String id= mySoap_three.toString();
                        // A result whose string form is exactly anyType{} is treated as holding no
                        // vehicle data and takes the same what 2 path as an empty reply.
                        if(id.equals("anyType{}")) {//无id存在
                            Message msg = Message.obtain();
                            msg.what =2;

                            hanlder.sendMessage(msg);

                        }else{


                            publicBeen.setOnlineCount(mySoap_three.getProperty("OnlineCount").toString());
                            publicBeen.setOfflineCount(mySoap_three.getProperty("OfflineCount").toString());

                            // The counts are kept as strings; hanlder parses them with
                            // Integer.parseInt, so non-numeric text would throw there, on the main
                            // thread.
                            list_state.add(publicBeen);
                            Message msg = Message.obtain();
                            msg.what = 1;

                            hanlder.sendMessage(msg);
                        }
                    }



                }
            } catch (Exception e) {
                // Any exception from building the request, parsing, casting or a missing property
                // lands here and shows the generic failure toast.
                Message msg = Message.obtain();
                msg.what = 0;
                hanlder.sendMessage(msg);
            }

        }
    };

    /**
     * Created during activity construction on the main thread, so handleMessage runs there and may
     * touch views; the what checks are independent ifs, but each message carries one code, so only
     * one branch runs.
     */
    private Handler hanlder = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int what = msg.what;
            if(what==0) {

               Toast.makeText(getApplicationContext(),"获取车辆信息失败",Toast.LENGTH_SHORT).show();

            }
                if(what==1){
                    // Total equals online plus offline, e.g. OnlineCount "3" and OfflineCount "5"
                    // give car_num 8, both bars max 8, left progress 3, right progress 5 and the
                    // total label "8".
                    int car_num=Integer.parseInt(list_state.get(0).getOnlineCount())+Integer.parseInt(list_state.get(0).getOfflineCount());
                    left_bar.setMax(car_num);
                    right_bar.setMax(car_num);
                    left_bar.setProgress(Integer.parseInt(list_state.get(0).getOnlineCount()));
                    right_bar.setProgress(Integer.parseInt(list_state.get(0).getOfflineCount()));
                    TextView carNum = (TextView) findViewById(R.id.CarYngYouTongJiActivity_carNum);
                    carNum.setText(car_num+"");
                    TextView onCarNum = (TextView) findViewById(R.id.CarYngYouTongJiActivity_online_carNum);
                    onCarNum.setText(list_state.get(0).getOnlineCount()+"台");
                    TextView OffCarNum = (TextView) findViewById(R.id.CarYngYouTongJiActivity_offline_carNum);
                    OffCarNum.setText(list_state.get(0).getOfflineCount()+"台");
                }
            if(what==2) {

                Toast.makeText(getApplicationContext(),"无车辆状态信息",Toast.LENGTH_SHORT).show();

            }
            if(what==3) {
                String ms=(String) msg.obj;
                Toast.makeText(getApplicationContext(),ms,Toast.LENGTH_SHORT).show();

            }

        }
    };


    /**
     * Filled by MonthUseOil on a pool thread in the order the server lists entries; both month bar
     * building and the grouped sums read it by position.
     */
    private List<PublicBeen> month_lsit=new ArrayList<>();

    /**
     * Same request pattern as top_data but calls Get_MonthOilTongJi with CurrentTime and, on
     * success, stores one Month and Oil pair per child of the result into month_lsit before
     * posting what 1 to hanlder1.
     */
    Runnable MonthUseOil = new Runnable() {
        @Override
        public void run() {
            try {
                String xmlString = Path.get_ZanShibeidouPath();
                String methodName = "Get_MonthOilTongJi";
                SoapObject soapObject = new SoapObject("http://tempuri.org/", methodName);
              // The property name time must match the parameter name the service expects; its
              // value is the date string built in init.
              soapObject.addProperty("time",
                      CurrentTime);//参数用于与服务器交互，修改soap包

                Log.e("warn",CurrentTime);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER10);

                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);
                HttpTransportSE ht = new HttpTransportSE(xmlString, 10000); //网络请求类
                ht.debug = true;//设置为调试状态，一般设置为false

                Log.e("warn", "50");
                Object object_ok = null;

                try {
                    ht.call("http://tempuri.org/Get_MonthOilTongJi", envelope);//调用网络请求接口
                } catch (Exception e) {

                    e.getMessage();
                    if (e instanceof SocketTimeoutException) {//连接服务器超时
                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = "连接服务器超时，请检查网络";

                        hanlder1.sendMessage(msg);
                        return;
                    }
                    if (e instanceof UnknownHostException) {
                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = "未知服务器，请检查配置";

                        hanlder1.sendMessage(msg);
                        return;

                    }

                }
                Log.e("warn", "60");
                object_ok = envelope.getResponse();
                SoapObject result = (SoapObject) object_ok;
                Log.e("warn", "64");

                int num_two = result.getPropertyCount();
                Log.e("warn", String.valueOf(num_two));
                if (num_two == 0) {
                    Message msg = Message.obtain();
                    msg.what = 2;

                    hanlder1.sendMessage(msg);

                } else {

                   // Always true here because zero was handled above; each child of the result is
                   // read as one SoapObject record.
                   if (num_two > 0) {

                        SoapObject mySoap_two = (SoapObject) envelope.bodyIn;
                        SoapObject mySoap_three = (SoapObject) mySoap_two.getProperty("Get_MonthOilTongJiResult");
                       Log.e("warn", "" + mySoap_two.getProperty("Get_MonthOilTongJiResult").toString());
                        // Every child must be a SoapObject with Month and Oil properties; a
                        // missing property or a non-object child throws and ends in what 0, even
                        // after some entries were added.
                        for (int i = 0; i < mySoap_three.getPropertyCount(); i++) {
                            Log.e("warn", "-----------------------------");
                            SoapObject mySoap_four = (SoapObject) mySoap_three.getProperty(i);
                            PublicBeen publicBeen = new PublicBeen();
                            Log.e("warn", "" + mySoap_four.getProperty("Month").toString() + ":");
                            publicBeen.setMonth(mySoap_four.getProperty("Month").toString());
                            publicBeen.setOil(mySoap_four.getProperty("Oil").toString());
                            month_lsit.add(publicBeen);
                        }
                        // Sent only after the loop has filled month_lsit, so the handler sees the
                        // complete list.
                        Message msg = Message.obtain();
                        msg.what = 1;

                        hanlder1.sendMessage(msg);

                    }

                    }
            } catch (Exception e) {
                Message msg = Message.obtain();
                msg.what = 0;

                hanlder1.sendMessage(msg);
            }

        }
    };
    /**
     * Left null until hanlder1 gets what 1; setJiDuData then replaces it with the four grouped
     * entries that setJiDuUseOil draws.
     */
    private List<UserOilTongJi> JiDu_lsit;
    /**
     * Serves two charts: errors, empty replies and network messages hide both the month and the
     * grouped-chart progress bars, while success hides only the month bar here and leaves the
     * other to setJiDuData.
     */
    private Handler hanlder1 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int what = msg.what;
            if(what==0) {
                Oil_jidu_bar.setVisibility(View.INVISIBLE);
                Oil_month_bar.setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(),"获取月季用油信息失败",Toast.LENGTH_SHORT).show();
            }
            if(what==2) {
                Oil_jidu_bar.setVisibility(View.INVISIBLE);
                Oil_month_bar.setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(),"无月季用油信息",Toast.LENGTH_SHORT).show();
            }

            if(what==1) {
                JiDu_lsit = new ArrayList<>();
                Oil_month_bar.setVisibility(View.INVISIBLE);
                // The month chart is drawn before the grouped data is built; setJiDuData reads
                // month_lsit directly, not the chart.
                setMethodUseOil();//各月用油统计
                setJiDuData();//设置季度数据

            }else if(what==3){
                String ms=(String) msg.obj;
                Oil_jidu_bar.setVisibility(View.INVISIBLE);
                Oil_month_bar.setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(),ms,Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * 各月用油柱状图
     */
    private void setMethodUseOil() {
        // Builds or refreshes monthHaoOil from month_lsit: each entry becomes one bar at x index i
        // with height parseFloat(Oil) and label Month; a non-numeric Oil throws
        // NumberFormatException on the main thread.
        Float[] yVal = new Float[month_lsit.size()];//折柱状值转化
        String[] xVal = new String[month_lsit.size()];//折柱状图X轴字符转换
        List<BarEntry> mData = new ArrayList<>();
        //设置图表
        XAxis monthAxis = monthHaoOil.getXAxis();//首先找到X轴坐标对象
        // The same X axis object gets setAxisMinValue(-0.5f) further down, and that later value is
        // the one left in place, giving half a slot of space before the first bar.
        monthAxis.setAxisMinValue(0f);//设置X轴最小值
        List<Integer> colorLists = new ArrayList<>();//每根柱子的颜色
        // One color entry per bar, all the same template color, so the list length matches the
        // number of entries.
        for (int i = 0; i < month_lsit.size(); i++) {
            colorLists.add(ColorTemplate.SINGLE_COLORS[0]);
        }
        for (int i = 0; i < month_lsit.size(); i++) {
            yVal[i] = Float.parseFloat(month_lsit.get(i).getOil());
            xVal[i] = month_lsit.get(i).getMonth();
            // BarEntry takes the value first and the x index second, so bar i lines up with label
            // xVal[i].
            mData.add(new BarEntry(yVal[i], i));//添加入图表
        }
        monthHaoOil.setDrawBarShadow(false);
        monthHaoOil.setDrawValueAboveBar(true);
        monthHaoOil.setDescription("");
        monthHaoOil.setMaxVisibleValueCount(60);
        monthHaoOil.setPinchZoom(false);
        monthHaoOil.setDrawGridBackground(false);
        //手势控制
        monthHaoOil.setScaleEnabled(true);//允许缩放
        monthHaoOil.setPinchZoom(false);//关闭双指同时缩放
        YAxis yRightAxis = monthHaoOil.getAxisRight();//获取右侧Y轴坐标对象
        yRightAxis.setEnabled(false);//将右侧Y轴去掉
        //动画
        monthHaoOil.animateY(1000);//从0向上展开
        //X轴
        XAxis xAxis = monthHaoOil.getXAxis();//首先找到X轴坐标对象
        //设置X轴信息
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴位置
        xAxis.setDrawGridLines(false);//去掉X轴背景网格
        xAxis.setTextSize(8f);//设置文字大小
        xAxis.setTextColor(Color.rgb(103, 175, 205));//设置文字颜色
        xAxis.setAxisMinValue(-0.5f);//设置最小值
        //左侧Y轴
        YAxis yAxis = monthHaoOil.getAxisLeft();//获取左侧Y轴坐标对象
        //设置左Y轴
        yAxis.setTextColor(Color.rgb(103, 175, 205));//设置坐标颜色
        yAxis.setLabelCount(8, false);//显示几条虚线
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setSpaceTop(15f);//最大值与最顶端的预留数值,百分数
        yAxis.setAxisMinValue(0f);//设置表格下限
        //关闭图例
        Legend legend = monthHaoOil.getLegend();
        legend.setEnabled(false);
        // On a repeat call with data already set, only the first data set's y values are replaced
        // and the chart is told to recalculate; the X labels and colors from the first build are
        // kept.
        if (monthHaoOil.getData() != null &&
                monthHaoOil.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) monthHaoOil.getData().getDataSetByIndex(0);
            set1.setYVals(mData);//添加入图表
            monthHaoOil.getData().notifyDataChanged();
            monthHaoOil.notifyDataSetChanged();
        } else {
            // First build: bar spacing, colors and value text are set once here, and the labels in
            // xVal become the X axis text.
            BarDataSet set1 = new BarDataSet(mData, "");
            //设置柱子间距 50%
            set1.setBarSpacePercent(50f);
            //设置柱子颜色
            set1.setColors(colorLists);
            ArrayList<IBarDataSet> iBarDataSets = new ArrayList<>();
            iBarDataSets.add(set1);
            BarData barData = new BarData(xVal, iBarDataSets);
            barData.setValueTextSize(7f);//显示字体大小
            //false可以关闭柱形图上面的文字
            barData.setDrawValues(true);//显示数值
            barData.setValueTextColor(Color.rgb(255, 255, 255));
            monthHaoOil.setData(barData);
            // At most 10 bars fit the view at once; with 12 entries the last two are reached by
            // scrolling.
            monthHaoOil.setVisibleXRangeMaximum(10);//设置最多可见柱子条数
        }
    }



    /**
     * 各季度用油柱状图
     */
    private void setJiDuUseOil() {
    // Mirrors setMethodUseOil for jiduHaoOil, reading getOilNum for heights and getTime for labels
    // from JiDu_lsit; it must run after setJiDuData has filled that list.
    Float[] yVal = new Float[JiDu_lsit.size()];//折柱状值转化
    String[] xVal = new String[JiDu_lsit.size()];//折柱状图X轴字符转换
    List<BarEntry> mData = new ArrayList<>();
    //设置图表
    XAxis monthAxis = jiduHaoOil.getXAxis();//首先找到X轴坐标对象
    monthAxis.setAxisMinValue(0f);//设置X轴最小值
    List<Integer> colorLists = new ArrayList<>();//每根柱子的颜色
    for (int i = 0; i < JiDu_lsit.size(); i++) {
        colorLists.add(ColorTemplate.SINGLE_COLORS[0]);
    }
    // Heights come from the summed strings written by setJiDuData, e.g. "60.0" parses to 60.0f for
    // the first bar.
    for (int i = 0; i < JiDu_lsit.size(); i++) {
        yVal[i] = Float.parseFloat(JiDu_lsit.get(i).getOilNum());
        xVal[i] = JiDu_lsit.get(i).getTime();
        mData.add(new BarEntry(yVal[i], i));//添加入图表
    }
    jiduHaoOil.setDrawBarShadow(false);
    jiduHaoOil.setDrawValueAboveBar(true);
    jiduHaoOil.setDescription("");
    jiduHaoOil.setMaxVisibleValueCount(60);
    jiduHaoOil.setPinchZoom(false);
    jiduHaoOil.setDrawGridBackground(false);
    //手势控制
    jiduHaoOil.setScaleEnabled(true);//允许缩放
    jiduHaoOil.setPinchZoom(false);//关闭双指同时缩放
    YAxis yRightAxis = jiduHaoOil.getAxisRight();//获取右侧Y轴坐标对象
    yRightAxis.setEnabled(false);//将右侧Y轴去掉
    //动画
    jiduHaoOil.animateY(1000);//从0向上展开
    //X轴
    XAxis xAxis = jiduHaoOil.getXAxis();//首先找到X轴坐标对象
    //设置X轴信息
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴位置
    xAxis.setDrawGridLines(false);//去掉X轴背景网格
    xAxis.setTextSize(8f);//设置文字大小
    xAxis.setTextColor(Color.rgb(103, 175, 205));//设置文字颜色
    xAxis.setAxisMinValue(-0.5f);//设置最小值
    //左侧Y轴
    YAxis yAxis = jiduHaoOil.getAxisLeft();//获取左侧Y轴坐标对象
    //设置左Y轴
    yAxis.setTextColor(Color.rgb(103, 175, 205));//设置坐标颜色
    yAxis.setLabelCount(8, false);//显示几条虚线
    yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
    yAxis.setSpaceTop(15f);//最大值与最顶端的预留数值,百分数
    yAxis.setAxisMinValue(0f);//设置表格下限
    //关闭图例
    Legend legend = jiduHaoOil.getLegend();
    legend.setEnabled(false);
    // As in the month chart, a repeat call swaps only the y values of the existing data set and
    // keeps the first labels.
    if (jiduHaoOil.getData() != null &&
            jiduHaoOil.getData().getDataSetCount() > 0) {
        BarDataSet set1 = (BarDataSet) jiduHaoOil.getData().getDataSetByIndex(0);
        set1.setYVals(mData);//添加入图表
        jiduHaoOil.getData().notifyDataChanged();
        jiduHaoOil.notifyDataSetChanged();
    } else {
        // Spacing is 80 percent here against 50 for the month and year charts, so the four grouped
        // bars are drawn narrower.
        BarDataSet set1 = new BarDataSet(mData, "");
        //设置柱子间距 80%
        set1.setBarSpacePercent(80f);
        //设置柱子颜色
        set1.setColors(colorLists);
        ArrayList<IBarDataSet> iBarDataSets = new ArrayList<>();
        iBarDataSets.add(set1);
        BarData barData = new BarData(xVal, iBarDataSets);
        barData.setValueTextSize(7f);//显示字体大小
        //false可以关闭柱形图上面的文字
        barData.setDrawValues(true);//显示数值
        barData.setValueTextColor(Color.rgb(255, 255, 255));
        jiduHaoOil.setData(barData);
        jiduHaoOil.setVisibleXRangeMaximum(10);//设置最多可见柱子条数
    }
}

    /**
     * Groups month_lsit by position into four sums of three entries: indexes 0–2, 3–5, 6–8 and
     * 9–11. It reads indexes up to 11, so the list must hold at least twelve entries in that
     * order; the Month values are not checked.
     */
    private void setJiDuData() {
        JiDu_lsit =new ArrayList<>();
        UserOilTongJi userOilTongJi=new UserOilTongJi();
        userOilTongJi.setTime("一季度");
        // The first two terms are added inside parentheses as floats, then the third float, and
        // only then is the empty string appended, e.g. Oil "10", "20", "30" gives the string
        // "60.0".
        userOilTongJi.setOilNum((Float.valueOf(month_lsit.get(0).getOil())+Float.valueOf(month_lsit.get(1).getOil()))+Float.valueOf(month_lsit.get(2).getOil())+"");
        JiDu_lsit.add(userOilTongJi);
        UserOilTongJi userOilTongJi1=new UserOilTongJi();
        userOilTongJi1.setTime("二季度");
        userOilTongJi1.setOilNum((Float.valueOf(month_lsit.get(3).getOil())+Float.valueOf(month_lsit.get(4).getOil()))+Float.valueOf(month_lsit.get(5).getOil())+"");
        JiDu_lsit.add(userOilTongJi1);
        UserOilTongJi userOilTongJi2=new UserOilTongJi();
        userOilTongJi2.setTime("三季度");
        userOilTongJi2.setOilNum((Float.valueOf(month_lsit.get(6).getOil())+Float.valueOf(month_lsit.get(7).getOil()))+Float.valueOf(month_lsit.get(8).getOil())+"");
        JiDu_lsit.add(userOilTongJi2);
        UserOilTongJi userOilTongJi3=new UserOilTongJi();
        userOilTongJi3.setTime("四季度");
        userOilTongJi3.setOilNum((Float.valueOf(month_lsit.get(9).getOil())+Float.valueOf(month_lsit.get(10).getOil()))+Float.valueOf(month_lsit.get(11).getOil())+"");
        JiDu_lsit.add(userOilTongJi3);

        // This is the only place the grouped-chart progress bar is hidden after a successful month
        // reply.
        Oil_jidu_bar.setVisibility(View.INVISIBLE);

        setJiDuUseOil();//各季度用油统计
    }


    /**
     * Same pattern as MonthUseOil but calls Get_YearOilTongJi and stores one Year and Oil pair per
     * result child into year_lsit, reporting to yearhanlder.
     */
    Runnable yearUseOil = new Runnable() {
        @Override
        public void run() {
            try {
                String xmlString = Path.get_ZanShibeidouPath();
                String methodName = "Get_YearOilTongJi";
                SoapObject soapObject = new SoapObject("http://tempuri.org/", methodName);
                soapObject.addProperty("time",
                        CurrentTime);//参数用于与服务器交互，修改soap包
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER10);

                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);
                HttpTransportSE ht = new HttpTransportSE(xmlString, 10000); //网络请求类
                ht.debug = true;//设置为调试状态，一般设置为false

                Log.e("warn", "50");
                Object object_ok = null;

                try {
                    ht.call("http://tempuri.org/Get_YearOilTongJi", envelope);//调用网络请求接口
                } catch (Exception e) {

                    e.getMessage();
                    if (e instanceof SocketTimeoutException) {//连接服务器超时
                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = "连接服务器超时，请检查网络";

                        yearhanlder.sendMessage(msg);
                        return;
                    }
                    if (e instanceof UnknownHostException) {
                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = "未知服务器，请检查配置";

                        yearhanlder.sendMessage(msg);
                        return;

                    }

                }
                Log.e("warn", "60");
                object_ok = envelope.getResponse();
                SoapObject result = (SoapObject) object_ok;
                Log.e("warn", "64");

                int num_two = result.getPropertyCount();
                Log.e("warn", String.valueOf(num_two));
                if (num_two == 0) {
                    Message msg = Message.obtain();
                    msg.what = 2;

                    yearhanlder.sendMessage(msg);

                } else {

                    // Each child is read as a record with Year and Oil properties; a missing one
                    // throws and ends in what 0.
                    if (num_two > 0) {

                        SoapObject mySoap_two = (SoapObject) envelope.bodyIn;
                        SoapObject mySoap_three = (SoapObject) mySoap_two.getProperty("Get_YearOilTongJiResult");
                        Log.e("warn", mySoap_three.toString());
                        for (int i = 0; i < mySoap_three.getPropertyCount(); i++) {
                            Log.e("warn", "-----------------------------");
                            SoapObject mySoap_four = (SoapObject) mySoap_three.getProperty(i);
                            PublicBeen publicBeen = new PublicBeen();
                            Log.e("warn", "" + mySoap_four.getProperty("Year").toString() + ":");
                            publicBeen.setYear(mySoap_four.getProperty("Year").toString());
                            publicBeen.setOil(mySoap_four.getProperty("Oil").toString());
                            year_lsit.add(publicBeen);
                        }
                        Message msg = Message.obtain();
                        msg.what = 1;

                        yearhanlder.sendMessage(msg);

                    }

                }
            } catch (Exception e) {
                Message msg = Message.obtain();
                msg.what = 0;

                yearhanlder.sendMessage(msg);
            }

        }
    };
    /**
     * Declared after the runnable that fills it, but field initializers run before onCreate, so
     * the list exists before yearUseOil can execute.
     */
    private List<PublicBeen> year_lsit=new ArrayList<>();

    /**
     * Hides the year progress bar on every code; only what 1 draws the chart, while 0, 2 and 3
     * show a toast.
     */
    private Handler yearhanlder = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int what = msg.what;
            if(what==0) {
                Oil_year_bar.setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(),"获取本年度用油信息失败",Toast.LENGTH_SHORT).show();
            }
            if(what==2) {
                Oil_year_bar.setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(),"无本年度用油信息",Toast.LENGTH_SHORT).show();
            }

            if(what==1) {
                Oil_year_bar.setVisibility(View.INVISIBLE);
                setyearUseOil();//各年度用油统计


            }else if(what==3){
                Oil_year_bar.setVisibility(View.INVISIBLE);
                String ms=(String) msg.obj;
                Toast.makeText(getApplicationContext(),ms,Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * 各年度用油柱状图
     */
    private void setyearUseOil() {
        // Same chart setup as setMethodUseOil applied to yearHaoOil, with one bar per year_lsit
        // entry: height from parseFloat(Oil), label from Year.
        Float[] yVal = new Float[year_lsit.size()];//折柱状值转化
        String[] xVal = new String[year_lsit.size()];//折柱状图X轴字符转换
        List<BarEntry> mData = new ArrayList<>();
        //设置图表
        XAxis monthAxis = yearHaoOil.getXAxis();//首先找到X轴坐标对象
        monthAxis.setAxisMinValue(0f);//设置X轴最小值
        List<Integer> colorLists = new ArrayList<>();//每根柱子的颜色
        for (int i = 0; i < year_lsit.size(); i++) {
            colorLists.add(ColorTemplate.SINGLE_COLORS[0]);
        }
        // Index i is both the position in year_lsit and the bar's x index, so bars appear in the
        // order the server returned the years.
        for (int i = 0; i < year_lsit.size(); i++) {
            yVal[i] = Float.parseFloat(year_lsit.get(i).getOil());
            xVal[i] = year_lsit.get(i).getYear();
            mData.add(new BarEntry(yVal[i], i));//添加入图表
        }
        yearHaoOil.setDrawBarShadow(false);
        yearHaoOil.setDrawValueAboveBar(true);
        yearHaoOil.setDescription("");
        yearHaoOil.setMaxVisibleValueCount(60);
        yearHaoOil.setPinchZoom(false);
        yearHaoOil.setDrawGridBackground(false);
        //手势控制
        yearHaoOil.setScaleEnabled(true);//允许缩放
        yearHaoOil.setPinchZoom(false);//关闭双指同时缩放
        YAxis yRightAxis = yearHaoOil.getAxisRight();//获取右侧Y轴坐标对象
        yRightAxis.setEnabled(false);//将右侧Y轴去掉
        //动画
        yearHaoOil.animateY(1000);//从0向上展开
        //X轴
        XAxis xAxis = yearHaoOil.getXAxis();//首先找到X轴坐标对象
        //设置X轴信息
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴位置
        xAxis.setDrawGridLines(false);//去掉X轴背景网格
        xAxis.setTextSize(8f);//设置文字大小
        xAxis.setTextColor(Color.rgb(103, 175, 205));//设置文字颜色
        xAxis.setAxisMinValue(-0.5f);//设置最小值
        //左侧Y轴
        YAxis yAxis = yearHaoOil.getAxisLeft();//获取左侧Y轴坐标对象
        //设置左Y轴
        yAxis.setTextColor(Color.rgb(103, 175, 205));//设置坐标颜色
        yAxis.setLabelCount(8, false);//显示几条虚线
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setSpaceTop(15f);//最大值与最顶端的预留数值,百分数
        yAxis.setAxisMinValue(0f);//设置表格下限
        //关闭图例
        Legend legend = yearHaoOil.getLegend();
        legend.setEnabled(false);
        // A repeat call replaces only the y values of the existing data set; labels keep the years
        // from the first build.
        if (yearHaoOil.getData() != null &&
                yearHaoOil.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) yearHaoOil.getData().getDataSetByIndex(0);
            set1.setYVals(mData);//添加入图表
            yearHaoOil.getData().notifyDataChanged();
            yearHaoOil.notifyDataSetChanged();
        } else {
            // First build uses 50 percent bar spacing, one color per bar and white value text
            // above each bar.
            BarDataSet set1 = new BarDataSet(mData, "");
            //设置柱子间距 50%
            set1.setBarSpacePercent(50f);
            //设置柱子颜色
            set1.setColors(colorLists);
            ArrayList<IBarDataSet> iBarDataSets = new ArrayList<>();
            iBarDataSets.add(set1);
            BarData barData = new BarData(xVal, iBarDataSets);
            barData.setValueTextSize(7f);//显示字体大小
            //false可以关闭柱形图上面的文字
            barData.setDrawValues(true);//显示数值
            barData.setValueTextColor(Color.rgb(255, 255, 255));
            yearHaoOil.setData(barData);
            // Limits the view to 10 bars at a time; further years are reached by scrolling.
            yearHaoOil.setVisibleXRangeMaximum(10);//设置最多可见柱子条数
        }
    }

}
