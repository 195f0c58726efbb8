/*
 * Shows how many of a fleet's vehicles are online and offline, and draws mileage bar charts per
 * day, per month and per quarter, all fetched over SOAP from the address that
 * Path.get_ZanShibeidouPath() returns. init starts the online/offline request on its own thread
 * and queues the day and month requests on a one-thread pool, so those two run one after the
 * other. Each runnable parses its reply into a list field and then posts a code to its own
 * Handler: 0 for an unexpected error, 1 for data, 2 for an empty reply, and 3 for a timeout or
 * unknown host, with the toast text in obj. The handlers run on the main thread, where they update
 * views and draw charts. The quarter chart has no request of its own: it is summed from the month
 * list after the month chart is drawn.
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

public class CarLiChengTongJiActivity extends AppCompatActivity {
    /**
     * left_bar and right_bar show the online and offline counts out of their sum. day_bar,
     * month_bar and jidu_bar are loading indicators that the chart handlers hide once each request
     * ends, whatever the outcome.
     */
    private ProgressBar left_bar;
    private ProgressBar right_bar;
    private BarChart dayLicheng;
    private BarChart Monthlicheng;
    private BarChart Jilicheng;
    /**
     * Set in init and sent as the time argument of both the day and the month request, so it must
     * be assigned before those runnables are queued.
     */
    private String CurrentTime="";
    private ProgressBar day_bar;
    private ProgressBar month_bar;
    private ProgressBar jidu_bar;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.chelianglichengtongji_layout);
        init();
    }

    @Override
    protected void onDestroy() {
        // shutdownNow interrupts the running pool task and drops queued ones, for example the
        // month request if the day request is still running. The top_data thread is not in the
        // pool, so it is not stopped here.
        fixedThreadPool.shutdownNow();
        super.onDestroy();
    }

    private void init() {
        left_bar = (ProgressBar) findViewById(R.id.CarLiChengTongJiActivity_left_bar);
        right_bar = (ProgressBar) findViewById(R.id.CarLiChengTongJiActivity_right_bar);
        // The online/offline request runs on a plain Thread, in parallel with the pool work queued
        // at the end of init.
        new Thread(top_data).start();
        Button cancel = (Button) findViewById(R.id.CarLiChengTongJiActivity_Cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dayLicheng = (BarChart) findViewById(R.id.CarLiChengTongJiActivity_dayLicheng);
        // An empty no-data text keeps each chart blank while its progress bar shows loading.
        dayLicheng.setNoDataText("");
        Monthlicheng = (BarChart) findViewById(R.id.CarLiChengTongJiActivity_Monthlicheng);
        Monthlicheng.setNoDataText("");
        Jilicheng = (BarChart) findViewById(R.id.CarLiChengTongJiActivity_Jilicheng);
        Jilicheng.setNoDataText("");
        day_bar = (ProgressBar) findViewById(R.id.CarLiChengTongJiActivity_day_bar);
        month_bar = (ProgressBar) findViewById(R.id.CarLiChengTongJiActivity_month_bar);
        jidu_bar = (ProgressBar) findViewById(R.id.CarLiChengTongJiActivity_jidu_bar);
        Calendar calendar= Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1. Parts are not zero-padded, so a
        // single-digit month or day is sent as one digit.
        CurrentTime=String.valueOf(calendar.get(Calendar.YEAR))+"-"+String.valueOf(calendar.get(Calendar.MONTH)+1)+"-"+String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        // The pool has one thread, so the day request finishes before the month request starts.
        // Both read CurrentTime, which is assigned just above.
        fixedThreadPool.execute(dayLiCheng);
        fixedThreadPool.execute(MonthLiCheng);
    }
    /**
     * The single worker thread shared by the day and month requests; onDestroy shuts it down.
     */
    ExecutorService fixedThreadPool = Executors.newFixedThreadPool(1);
    /**
     * Written by top_data on its thread with at most one entry, then read at index 0 by hanlder on
     * code 1. The entry is added before the message is sent, so the handler sees it.
     */
    private List<PublicBeen> list_state=new ArrayList<>();
    private Runnable top_data=new Runnable() {
        @Override
        public void run() {
            try {

                // Clearing first makes index 0 this run's result.
                list_state.clear();

                String path= Path.get_ZanShibeidouPath();
                SoapObject soapObject = new SoapObject("http://tempuri.org/", "Get_CarWheterOnline");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                // dotNet makes ksoap2 encode the request the way .NET ASMX services expect, which
                // matches the tempuri.org namespace used here.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);
                // The timeout is 10000 ms; when it expires, the call throws the
                // SocketTimeoutException handled below.
                HttpTransportSE httpSE = new HttpTransportSE(path, 10000);
                httpSE.debug = true;
                Log.e("warn","50");
                try {
                    //执行远程方法
                    httpSE.call("http://tempuri.org/Get_CarWheterOnline", envelope);
                }catch (Exception exception)
                {
                    // Only the timeout and unknown-host cases return early. Any other exception
                    // from call is dropped here and the code goes on; a failure in getResponse or
                    // in a cast below then reaches the outer catch, which sends code 0.
                    exception.getMessage();
                    if(exception instanceof SocketTimeoutException)
                    {
                        Message msg = Message.obtain();
                        msg.what=3;
                        msg.obj="连接服务器超时，请检查网络";
                        hanlder.sendMessage(msg);
                        return;
                    }
                    else if(exception instanceof UnknownHostException)
                    {
                        Message msg = Message.obtain();
                        msg.what=3;
                        msg.obj="未知服务器，请检查配置";
                        hanlder.sendMessage(msg);
                        return;
                    }
                }
                Log.e("warn","60");
                // The response is cast to SoapObject; a reply with no child properties is reported
                // as code 2, "no state information".
                SoapObject object = (SoapObject) envelope.getResponse();
                Log.e("warn","64");
                int size=object.getPropertyCount();
                Log.e("warn",String.valueOf(size));
                if(size==0)
                {
                    Message msg = Message.obtain();
                    msg.what=2;
                    hanlder.sendMessage(msg);
                }
                else if(envelope.getResponse()!=null)
                {
                    Log.e("warn", "-----------------------------");
                    // The counts are read again through bodyIn by the result element's name rather
                    // than from object.
                    SoapObject sob = (SoapObject) envelope.bodyIn;
                    PublicBeen publicBeen=new PublicBeen();
                    Log.e("warn",sob.getProperty("Get_CarWheterOnlineResult").toString()+":返回id");
                    SoapObject state = (SoapObject) sob.getProperty("Get_CarWheterOnlineResult");
                    // ksoap2 renders an empty complex element as "anyType{}", so this test
                    // separates an empty result from one that carries counts.
                    if (!state.toString().equals("anyType{}"))
                    {
                        // The counts are kept as text; hanlder turns them into numbers with
                        // Integer.parseInt, so the service must return integer text.
                        publicBeen.setOnlineCount(state.getProperty(
                                "OnlineCount").toString());
                        publicBeen.setOfflineCount(state.getProperty(
                                "OfflineCount").toString());
                        list_state.add(publicBeen);
                        Message msg = Message.obtain();
                        msg.what=1;
                        hanlder.sendMessage(msg);
                    }
                    else
                    {
                        Message msg = Message.obtain();
                        msg.what=2;
                        hanlder.sendMessage(msg);
                    }
                }
            }catch (Exception e)
            {
                Message msg = Message.obtain();
                msg.what=0;
                hanlder.sendMessage(msg);
            }
        }
    };
    /**
     * A Handler created with no Looper argument binds to the thread that builds the activity, the
     * main thread, so handleMessage may touch views. Messages come only from top_data.
     */
    private Handler hanlder=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0)
            {
                Toast.makeText(getApplicationContext(),"获取车辆信息失败",Toast.LENGTH_SHORT).show();
            }
            if(msg.what==1)
            {
                // Online 7 and offline 3 give total 10. Both bars get max 10, the left bar
                // progress 7 and the right bar 3, so each shows its share of the fleet and the
                // label shows 10.
                int total=Integer.parseInt(list_state.get(0).getOnlineCount())+Integer.parseInt(list_state.get(0).getOfflineCount());
                left_bar.setMax(total);
                right_bar.setMax(total);
                left_bar.setProgress(Integer.parseInt(list_state.get(0).getOnlineCount()));
                right_bar.setProgress(Integer.parseInt(list_state.get(0).getOfflineCount()));
                TextView carNum=(TextView)findViewById(R.id.CarLiChengTongJiActivity_carNum);
                // Concatenating with "" passes text; setText with a bare int would be taken as a
                // string resource id.
                carNum.setText(""+total);
                TextView online_carNum=(TextView)findViewById(R.id.CarLiChengTongJiActivity_online_carNum);
                online_carNum.setText(list_state.get(0).getOnlineCount()+"台");
                TextView offline_carNum=(TextView)findViewById(R.id.CarLiChengTongJiActivity_offline_carNum);
                offline_carNum.setText(list_state.get(0).getOfflineCount()+"台");

            }
            if(msg.what==2)
            {
                Toast.makeText(getApplicationContext(),"无车辆状态信息",Toast.LENGTH_SHORT).show();
            }
            if(msg.what==3)
            {
                String mess=(String)msg.obj;
                Toast.makeText(getApplicationContext(),mess,Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * Fetches the per-day mileage for the date in CurrentTime and posts result codes to hanlder1.
     * The outcomes follow the same pattern as top_data.
     */
    Runnable dayLiCheng=new Runnable() {
        @Override
        public void run() {
            try {
                // Cleared first so that a run never adds to rows from an earlier run.
                day_lsit.clear();
                String path= Path.get_ZanShibeidouPath();

                SoapObject soapObject = new SoapObject("http://tempuri.org/", "Get_DayMainTongJi");
                soapObject.addProperty("time",CurrentTime);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);
                HttpTransportSE httpSE = new HttpTransportSE(path, 10000);
                httpSE.debug = true;
                Log.e("warn","50");
                try {
                    //执行远程方法
                    httpSE.call("http://tempuri.org/Get_DayMainTongJi", envelope);
                }catch (Exception exception)
                {
                    // As in top_data, only the timeout and unknown-host cases return here; other
                    // call failures fall through to the outer catch as code 0.
                    exception.getMessage();
                    if(exception instanceof SocketTimeoutException)
                    {
                        Message msg = Message.obtain();
                        msg.what=3;
                        msg.obj="连接服务器超时，请检查网络";
                        hanlder1.sendMessage(msg);
                        return;
                    }
                    else if(exception instanceof UnknownHostException)
                    {
                        Message msg = Message.obtain();
                        msg.what=3;
                        msg.obj="未知服务器，请检查配置";
                        hanlder1.sendMessage(msg);
                        return;
                    }
                }
                Log.e("warn","60");
                SoapObject object = (SoapObject) envelope.getResponse();
                Log.e("warn","64");
                int size=object.getPropertyCount();
                Log.e("warn",String.valueOf(size));
                // An empty response object means no day rows, which is code 2. Any positive count
                // goes on to parse rows.
                if(size==0)
                {
                    Message msg = Message.obtain();
                    msg.what=2;
                    hanlder1.sendMessage(msg);
                }
                else if (size>0)
                {
                    SoapObject sob = (SoapObject) envelope.bodyIn;
                    SoapObject car =(SoapObject)sob.getProperty("Get_DayMainTongJiResult");
                    // Each child of the result is a row SoapObject with Day and Mile properties. A
                    // missing property or a non-object child throws, which the outer catch turns
                    // into code 0.
                    for (int i=0;i<car.getPropertyCount();i++)
                    {
                        PublicBeen carBeen = new PublicBeen();
                        Log.e("warn", "-----------------------------");
                        SoapObject rew =(SoapObject)car.getProperty(i);
                        Log.e("warn",rew.getProperty("Day").toString()+":");
                        carBeen.setDay(rew.getProperty("Day").toString());
                        carBeen.setMile(rew.getProperty("Mile").toString());
                        Log.e("warn",rew.getProperty("Mile").toString()+":");
                        // Inserting at index 0 reverses the reply order: rows A, B, C arrive and
                        // the list holds C, B, A. The chart draws them in that reversed order.
                        day_lsit.add(0,carBeen);
                    }
                    Message msg = Message.obtain();
                    msg.what=1;
                    hanlder1.sendMessage(msg);
                }
            }catch (Exception e)
            {
                Message msg = Message.obtain();
                msg.what=0;
                hanlder1.sendMessage(msg);
            }
        }
    };
    /**
     * Filled by dayLiCheng on the pool thread and read by setdayLicheng on the main thread after
     * code 1.
     */
    private List<PublicBeen> day_lsit=new ArrayList<>();
    /**
     * Every code hides day_bar. Only code 1 draws the chart, and codes 0, 2 and 3 show a toast.
     */
    private Handler hanlder1=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0)
            {
                day_bar.setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(),"获取日里程信息失败",Toast.LENGTH_SHORT).show();
            }

            if(msg.what==2)
            {
                day_bar.setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(),"无日里程信息",Toast.LENGTH_SHORT).show();
            }
            if(msg.what==1)
            {
                day_bar.setVisibility(View.INVISIBLE);
                setdayLicheng();
            }
            if(msg.what==3)
            {
                day_bar.setVisibility(View.INVISIBLE);
                String mess=(String)msg.obj;
                Toast.makeText(getApplicationContext(),mess,Toast.LENGTH_SHORT).show();
            }
        }
    };

    //每月里程
    Runnable MonthLiCheng=new Runnable() {
        @Override
        public void run() {
            // Fetches the per-month mileage for CurrentTime and posts result codes to
            // Monthhanlder. Success leads to both the month and the quarter chart.
            try {

                String path= Path.get_ZanShibeidouPath();

                SoapObject soapObject = new SoapObject("http://tempuri.org/", "Get_MonthMainTongJi");
                soapObject.addProperty("time",CurrentTime);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);
                HttpTransportSE httpSE = new HttpTransportSE(path, 10000);
                httpSE.debug = true;
                Log.e("warn","50");
                try {
                    //执行远程方法
                    httpSE.call("http://tempuri.org/Get_MonthMainTongJi", envelope);
                }catch (Exception exception)
                {
                    exception.getMessage();
                    if(exception instanceof SocketTimeoutException)
                    {
                        Message msg = Message.obtain();
                        msg.what=3;
                        msg.obj="连接服务器超时，请检查网络";
                        Monthhanlder.sendMessage(msg);
                        return;
                    }
                    else if(exception instanceof UnknownHostException)
                    {
                        Message msg = Message.obtain();
                        msg.what=3;
                        msg.obj="未知服务器，请检查配置";
                        Monthhanlder.sendMessage(msg);
                        return;
                    }
                }
                Log.e("warn","60");
                SoapObject object = (SoapObject) envelope.getResponse();
                Log.e("warn","64");
                int size=object.getPropertyCount();
                Log.e("warn",String.valueOf(size));
                // Code 2 here also ends the quarter loading, because Monthhanlder hides jidu_bar
                // for every code.
                if(size==0)
                {
                    Message msg = Message.obtain();
                    msg.what=2;
                    Monthhanlder.sendMessage(msg);
                }
                else if (size>0)
                {
                    SoapObject sob = (SoapObject) envelope.bodyIn;
                    SoapObject car =(SoapObject)sob.getProperty("Get_MonthMainTongJiResult");

                    // Each child row carries a Month label and a Mile value.
                    for (int i=0;i<car.getPropertyCount();i++)
                    {
                        Log.e("warn", "-----------------------------");
                        SoapObject rew =(SoapObject)car.getProperty(i);
                        PublicBeen orderBeen = new PublicBeen();
                        Log.e("warn",rew.getProperty("Month").toString()+":");
                        orderBeen.setMonth(rew.getProperty("Month").toString());
                        orderBeen.setMile(rew.getProperty("Mile").toString());
                        // Like the day rows, these are stored in reverse reply order. setJiDuData
                        // groups the quarters by these reversed indexes, so index 0 is the last
                        // row the service returned.
                        Month_lsit.add(0,orderBeen);
                    }
                    Message msg = Message.obtain();
                    msg.what=1;
                    Monthhanlder.sendMessage(msg);
                }
            }catch (Exception e)
            {
                Message msg = Message.obtain();
                msg.what=0;
                Monthhanlder.sendMessage(msg);
            }
        }
    };
    /**
     * Filled only by MonthLiCheng, which init queues once per activity. It is the source of both
     * the month chart and the quarter sums.
     */
    private List<PublicBeen> Month_lsit=new ArrayList<>();
    private Handler Monthhanlder=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The quarter chart comes from the months, so its loading ends with theirs.
            jidu_bar.setVisibility(View.INVISIBLE);
            if(msg.what==0)
            {
                month_bar.setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(),"获取月里程信息失败",Toast.LENGTH_SHORT).show();
            }
            if(msg.what==2)
            {
                month_bar.setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(),"无月里程信息",Toast.LENGTH_SHORT).show();
            }
            // Success draws the month chart and then derives the quarter chart from the same list.
            if(msg.what==1)
            {
                // The month chart is drawn before setJiDuData; a failure inside setJiDuData
                // therefore comes after the month chart is already set.
                month_bar.setVisibility(View.INVISIBLE);
                setMonthLicheng();
                setJiDuData();
            }
            if(msg.what==3)
            {
                month_bar.setVisibility(View.INVISIBLE);
                String mess=(String)msg.obj;
                Toast.makeText(getApplicationContext(),mess,Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Null until setJiDuData builds it with four entries, one per quarter. The time field holds
     * the quarter label and the oil-number field holds the summed mileage as text.
     */
    private  List<UserOilTongJi> jidu_lsit;
    /**
     * Draws one bar per day_lsit entry. The x index is the list position, the height is Mile
     * parsed as a float and the label is Day, so every Mile must be float text.
     */
    private void setdayLicheng()
    {
        Float[] values = new Float[day_lsit.size()];
        String[] itemName = new String[day_lsit.size()];
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        XAxis xAxis = dayLicheng.getXAxis();
        // This minimum of 0 is replaced by -0.5 further down before anything is drawn.
        xAxis.setAxisMinValue(0);
        List<Integer> color = new ArrayList<>();

        // One color entry per bar, all the same first SINGLE_COLORS value, so every bar looks
        // alike.
        for (int i = 0; i < day_lsit.size(); i++) {
            color.add(ColorTemplate.SINGLE_COLORS[0]);
        }
        for (int i = 0; i < day_lsit.size(); i++) {
            values[i] = Float.parseFloat(day_lsit.get(i).getMile());
            itemName[i] = day_lsit.get(i).getDay();
            // In this chart API, BarEntry takes the value and then the x index. Index i matches
            // itemName[i], which becomes that bar's x label through BarData below.
            yVals1.add(new BarEntry(values[i], i));
        }
        dayLicheng.setDrawBarShadow(false);
        dayLicheng.setDrawValueAboveBar(true);
        dayLicheng.setDescription("");
        // When more than 60 entries are visible, the chart stops drawing value labels on the bars.
        dayLicheng.setMaxVisibleValueCount(60);
        dayLicheng.setPinchZoom(false); //设置x轴和y轴能否同时缩放
        dayLicheng.setDrawGridBackground(false);
        dayLicheng.setScaleEnabled(true);
        dayLicheng.setPinchZoom(false);
        dayLicheng.getAxisRight().setEnabled(false);
        dayLicheng.animateY(1000);
        //X轴样式
        xAxis = dayLicheng.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);//不显示网格
        xAxis.setTextSize(8f);//轴标签字体大小
        xAxis.setTextColor(Color.rgb(103,175,205));//轴标签字体颜色
        // Starting the axis at -0.5 leaves half a bar slot before index 0, so the first bar is not
        // cut by the left edge.
        xAxis.setAxisMinValue(-0.5f);

        //Y左轴样式
        YAxis leftAxis = dayLicheng.getAxisLeft();
        leftAxis.setTextColor(Color.rgb(103,175,205));//label字体颜色
        leftAxis.setLabelCount(8, false);//label数量
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//label位置在图外
        // Adds 15 percent of the axis range above the tallest bar so that its value label fits.
        leftAxis.setSpaceTop(15f);//设置最大值距离顶端最高值高度
        leftAxis.setAxisMinValue(0f);
        //关闭图例
        dayLicheng.getLegend().setEnabled(false);
        // Each chart starts with no data, so the first call takes the else branch. In the reuse
        // branch only the y-values are replaced; the x labels and colors from the first call
        // remain.
        if (dayLicheng.getData() != null &&
                dayLicheng.getData().getDataSetCount() > 0) {

            BarDataSet set1 = (BarDataSet)dayLicheng.getData().getDataSetByIndex(0);
            set1.setYVals(yVals1);

            dayLicheng.getData().notifyDataChanged();
            dayLicheng.notifyDataSetChanged();

        } else {
            // create a dataset and give it a type
            BarDataSet set1 = new BarDataSet(yVals1, "");
            set1.setBarSpacePercent(50f);//设置柱状图宽度
            set1.setColors(color);

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();

            dataSets.add(set1);

            // create a data object with the datasets
            BarData data = new BarData(itemName, dataSets);
            data.setValueTextSize(7f);
            data.setDrawValues(true);
            // Value labels are drawn in white.
            data.setValueTextColor(Color.rgb(255,255,255));
            // set data
            dayLicheng.setData(data);
            // Called after setData because the visible range works on loaded data. With more than
            // 10 bars, the rest are reached by scrolling.
            dayLicheng.setVisibleXRangeMaximum(10);     //x轴，设置最大显示个数
        }
    }
    /**
     * Same steps as setdayLicheng, over Month_lsit with the Month labels, in the list's reversed
     * order.
     */
    private void setMonthLicheng()
    {
        Float[] values = new Float[Month_lsit.size()];
        String[] itemName = new String[Month_lsit.size()];
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        XAxis xAxis = Monthlicheng.getXAxis();
        xAxis.setAxisMinValue(0);
        List<Integer> color = new ArrayList<>();

        for (int i = 0; i < Month_lsit.size(); i++) {
            color.add(ColorTemplate.SINGLE_COLORS[0]);
        }
        for (int i = 0; i < Month_lsit.size(); i++) {
            values[i] = Float.parseFloat(Month_lsit.get(i).getMile());
            itemName[i] = Month_lsit.get(i).getMonth();
            yVals1.add(new BarEntry(values[i], i));
        }
        Monthlicheng.setDrawBarShadow(false);
        Monthlicheng.setDrawValueAboveBar(true);
        Monthlicheng.setDescription("");
        Monthlicheng.setMaxVisibleValueCount(60);
        Monthlicheng.setPinchZoom(false); //设置x轴和y轴能否同时缩放
        Monthlicheng.setDrawGridBackground(false);
        Monthlicheng.setScaleEnabled(true);
        Monthlicheng.setPinchZoom(false);
        Monthlicheng.getAxisRight().setEnabled(false);
        Monthlicheng.animateY(1000);
        //X轴样式
        xAxis = Monthlicheng.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);//不显示网格
        xAxis.setTextSize(8f);//轴标签字体大小
        xAxis.setTextColor(Color.rgb(103,175,205));//轴标签字体颜色
        xAxis.setAxisMinValue(-0.5f);

        //Y左轴样式
        YAxis leftAxis = Monthlicheng.getAxisLeft();
        leftAxis.setTextColor(Color.rgb(103,175,205));//label字体颜色
        leftAxis.setLabelCount(8, false);//label数量
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//label位置在图外
        leftAxis.setSpaceTop(15f);//设置最大值距离顶端最高值高度
        leftAxis.setAxisMinValue(0f);
        //关闭图例
        Monthlicheng.getLegend().setEnabled(false);
        if (Monthlicheng.getData() != null &&
                Monthlicheng.getData().getDataSetCount() > 0) {

            BarDataSet set1 = (BarDataSet)Monthlicheng.getData().getDataSetByIndex(0);
            set1.setYVals(yVals1);

            Monthlicheng.getData().notifyDataChanged();
            Monthlicheng.notifyDataSetChanged();

        } else {
            // create a dataset and give it a type
            BarDataSet set1 = new BarDataSet(yVals1, "");
            set1.setBarSpacePercent(50f);//设置柱状图宽度
            set1.setColors(color);

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();

            dataSets.add(set1);

            // create a data object with the datasets
            BarData data = new BarData(itemName, dataSets);
            data.setValueTextSize(7f);
            data.setDrawValues(true);
            data.setValueTextColor(Color.rgb(255,255,255));
            // set data
            Monthlicheng.setData(data);
            Monthlicheng.setVisibleXRangeMaximum(10);     //x轴，设置最大显示个数
        }
    }
    /**
     * Same steps as setdayLicheng over jidu_lsit, with getOilNum as the bar height and getTime as
     * the label. It must run after setJiDuData, because jidu_lsit is null before that.
     */
    private void setjiduLicheng()
    {
        Float[] values = new Float[jidu_lsit.size()];
        String[] itemName = new String[jidu_lsit.size()];
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        XAxis xAxis = Jilicheng.getXAxis();
        xAxis.setAxisMinValue(0);
        List<Integer> color = new ArrayList<>();

        for (int i = 0; i < jidu_lsit.size(); i++) {
            color.add(ColorTemplate.SINGLE_COLORS[0]);
        }
        for (int i = 0; i < jidu_lsit.size(); i++) {
            values[i] = Float.parseFloat(jidu_lsit.get(i).getOilNum());
            itemName[i] = jidu_lsit.get(i).getTime();
            yVals1.add(new BarEntry(values[i], i));
        }
        Jilicheng.setDrawBarShadow(false);
        Jilicheng.setDrawValueAboveBar(true);
        Jilicheng.setDescription("");
        Jilicheng.setMaxVisibleValueCount(60);
        Jilicheng.setPinchZoom(false); //设置x轴和y轴能否同时缩放
        Jilicheng.setDrawGridBackground(false);
        Jilicheng.setScaleEnabled(true);
        Jilicheng.setPinchZoom(false);
        Jilicheng.getAxisRight().setEnabled(false);
        Jilicheng.animateY(1000);
        //X轴样式
        xAxis = Jilicheng.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);//不显示网格
        xAxis.setTextSize(8f);//轴标签字体大小
        xAxis.setTextColor(Color.rgb(103,175,205));//轴标签字体颜色
        xAxis.setAxisMinValue(-0.5f);

        //Y左轴样式
        YAxis leftAxis = Jilicheng.getAxisLeft();
        leftAxis.setTextColor(Color.rgb(103,175,205));//label字体颜色
        leftAxis.setLabelCount(8, false);//label数量
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//label位置在图外
        leftAxis.setSpaceTop(15f);//设置最大值距离顶端最高值高度
        leftAxis.setAxisMinValue(0f);
        //关闭图例
        Jilicheng.getLegend().setEnabled(false);
        if (Jilicheng.getData() != null &&
                Jilicheng.getData().getDataSetCount() > 0) {

            BarDataSet set1 = (BarDataSet)Jilicheng.getData().getDataSetByIndex(0);
            set1.setYVals(yVals1);

            Jilicheng.getData().notifyDataChanged();
            Jilicheng.notifyDataSetChanged();

        } else {
            // create a dataset and give it a type
            BarDataSet set1 = new BarDataSet(yVals1, "");
            set1.setBarSpacePercent(50f);//设置柱状图宽度
            set1.setColors(color);

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();

            dataSets.add(set1);

            // create a data object with the datasets
            BarData data = new BarData(itemName, dataSets);
            data.setValueTextSize(7f);
            data.setDrawValues(true);
            data.setValueTextColor(Color.rgb(255,255,255));
            // set data
            Jilicheng.setData(data);
            Jilicheng.setVisibleXRangeMaximum(10);     //x轴，设置最大显示个数
        }
    }
    /**
     * Sums Month_lsit in fixed groups of three: indexes 0–2, 3–5, 6–8 and 9–11 give the four
     * quarters. The list must hold at least twelve entries or get throws; entries past index 11
     * are ignored.
     */
    private void setJiDuData()
    {

        jidu_lsit =new ArrayList<>();
        UserOilTongJi oilTongJi=new UserOilTongJi();
        oilTongJi.setTime("一季度");
        // Miles "10", "20" and "30" give 60.0, which is stored as the text "60.0" and parsed back
        // into a float by setjiduLicheng.
        float mile1=Float.valueOf(Month_lsit.get(0).getMile())+Float.valueOf(Month_lsit.get(1).getMile());
        mile1+=Float.valueOf(Month_lsit.get(2).getMile());
        oilTongJi.setOilNum(mile1+"");
        jidu_lsit.add(oilTongJi);

        oilTongJi=new UserOilTongJi();
        oilTongJi.setTime("二季度");
        mile1=Float.valueOf(Month_lsit.get(3).getMile())+Float.valueOf(Month_lsit.get(4).getMile());
        mile1+=Float.valueOf(Month_lsit.get(5).getMile());
        oilTongJi.setOilNum(mile1+"");
        jidu_lsit.add(oilTongJi);

        oilTongJi=new UserOilTongJi();
        oilTongJi.setTime("三季度");
        mile1=Float.valueOf(Month_lsit.get(6).getMile())+Float.valueOf(Month_lsit.get(7).getMile());
        mile1+=Float.valueOf(Month_lsit.get(8).getMile());
        oilTongJi.setOilNum(mile1+"");
        jidu_lsit.add(oilTongJi);

        oilTongJi=new UserOilTongJi();
        oilTongJi.setTime("四季度");
        mile1=Float.valueOf(Month_lsit.get(9).getMile())+Float.valueOf(Month_lsit.get(10).getMile());
        mile1+=Float.valueOf(Month_lsit.get(11).getMile());
        oilTongJi.setOilNum(mile1+"");
        jidu_lsit.add(oilTongJi);
        // jidu_bar is already hidden by Monthhanlder, so this call only repeats that just before
        // the chart is drawn.
        jidu_bar.setVisibility(View.INVISIBLE);
        setjiduLicheng();

    }
}
