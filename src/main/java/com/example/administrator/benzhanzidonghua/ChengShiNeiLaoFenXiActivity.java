/*
 * Displays a bar chart of readings for a set of points, each bar colored by whether its value
 * exceeds its high level, along with normal and warning counts. onCreate builds the view, and init
 * starts two loaders, JiShuiRunnable and JiShuiSumRunnable, passing this activity as their
 * PublicInterface callback. The callbacks only store their list and post a code to JShandler: 0
 * for chart data, 10 for counts, 1 for an error and 2 for empty data. JShandler closes the loading
 * dialog on the first message and then draws the chart, fills the counts, or hides the progress
 * bar and shows a toast.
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

import com.Model.JiShuiRunnable;
import com.Model.JiShuiSumRunnable;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.pelvetec.javabeen.BeiDouCarLieBiaoBeen;
import com.pelvetec.javabeen.JiangYuFragmentBeen;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;

import java.util.ArrayList;
import java.util.List;

public class ChengShiNeiLaoFenXiActivity extends AppCompatActivity implements PublicInterface{

    private BarChart yeWeiChart;
    private ProgressBar YeWeiBar;
    /**
     * Set by onGetDataSuccess and read by JShandler and JiShui; list_sum below is set by
     * onGetDataPBSuccess.
     */
    private List<JiangYuFragmentBeen> listJS;
    private List<PublicBeen> list_sum;
    /**
     * Set to null by cancelDialog, so only the first message dismisses it.
     */
    MyProgressDialog ProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.chengshineilaofenxi_layout);
        init();
    }

    private void init () {
        yeWeiChart = (BarChart) findViewById(R.id.ChengShiNeiLaoFenXiActivity_yeWeiChart);
        yeWeiChart.setNoDataText("");
        YeWeiBar = (ProgressBar) findViewById(R.id.ChengShiNeiLaoFenXiActivity_YeWeiBar);
        Button cancel = (Button) findViewById(R.id.ChengShiNeiLaoFenXiActivity_Cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setProcessDialog();
        // Both loaders report back through the PublicInterface methods below; their replies are
        // handled separately, whichever arrives first.
        JiShuiRunnable runnable = new JiShuiRunnable();
        runnable.getShopsData(this);
        JiShuiSumRunnable runnable1 = new JiShuiSumRunnable();
        runnable1.getShopsData(this);
    }

    @Override
    public void onGetDataSuccess(List<JiangYuFragmentBeen> list) {
        this.listJS =list;
        Message message =Message.obtain();
        message.what = 0;
        JShandler.sendMessage(message);
    }

    /**
     * Posts no message, so this screen ignores this result.
     */
    @Override
    public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> list_bd) {

    }

    @Override
    public void onGetDataPBSuccess(List<PublicBeen> list) {
        this.list_sum =list;
        Message message =Message.obtain();
        message.what = 10;
        JShandler.sendMessage(message);

    }

    @Override
    public void onGetDataError(String mes) {
        Message message =Message.obtain();
        message.what = 1;
        message.obj = mes;
        JShandler.sendMessage(message);

    }

    @Override
    public void onEmptyData(String mes) {
        Message message =Message.obtain();
        message.what = 2;
        message.obj = mes;
        JShandler.sendMessage(message);
    }



    /**
     * All view work happens here, on the thread that created the activity, rather than in the
     * callbacks.
     */
    private Handler JShandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // Runs on every message; after the first one ProgressDialog is null and this does
            // nothing.
            cancelDialog();
            if(what==0){
                // An empty list only hides the progress bar, leaving the chart showing its no-data
                // text, which init set to empty.
                if(listJS.size()>0){
                    JiShui();
                }else{
                    YeWeiBar.setVisibility(View.INVISIBLE);
                }
            }else if(what==10){
                // Takes both counts from the first element, so list_sum must have at least one.
                TextView textView = (TextView) findViewById(R.id.JiShuiDian_normal);
                textView.setText(list_sum.get(0).getNormalSum());
                TextView textView1 = (TextView) findViewById(R.id.JiShuiDian_warn);
                textView1.setText(list_sum.get(0).getWarnSum());
            }
            else{
                // Codes 1 and 2 carry their text in obj; any other unmatched code also ends here
                // and shows a toast only if obj is set.
                YeWeiBar.setVisibility(View.INVISIBLE);
                if(msg.obj!=null){
                    String str = (String) msg.obj;
                    Toast.makeText(getApplicationContext(),str,Toast.LENGTH_SHORT).show();
                }
            }

        }
    };

    /**
     * Builds one bar per list entry: xVals holds each bar's value and yVals its x-axis label. For
     * values 2.5, 1.0 and 4.0, the entries are 2.5 at index 0, 1.0 at 1 and 4.0 at 2, labeled by
     * NAME. Colors are added in the same order, so color i belongs to bar i.
     */
    private void JiShui() {
        YeWeiBar.setVisibility(View.INVISIBLE);
        Float xVals[] = new Float[listJS.size()];
        String yVals[] = new String[listJS.size()];
        List<Integer> color = new ArrayList<Integer>();
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        yeWeiChart.getXAxis().setAxisMinValue(0f);
        for (int i = 0; i < listJS.size(); i++) {
            // Float.parseFloat throws on non-numeric text, and nothing here catches it.
            xVals[i] =Float.parseFloat(listJS.get(i).getValueX());
            yVals[i] = listJS.get(i).getNAME();
            BarEntry barEntry = new BarEntry(xVals[i], i);
            yVals1.add(barEntry);
            ColorMethod(color,listJS.get(i));
        }

        yeWeiChart.setDrawBarShadow(false);
        yeWeiChart.setDrawValueAboveBar(true);

        yeWeiChart.setDescription("");
        yeWeiChart.setMaxVisibleValueCount(60);
        yeWeiChart.setPinchZoom(false);

        yeWeiChart.setDrawGridBackground(false);
        yeWeiChart.setScaleEnabled(true);
        yeWeiChart.setPinchZoom(false);
        YAxis rightAxis = yeWeiChart.getAxisRight();
        rightAxis.setEnabled(false);
        yeWeiChart.animateY(1000);
        XAxis xAxis = yeWeiChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(8f);
        xAxis.setTextColor(Color.rgb(103,175,205));
        // Leaves half a slot of room left of the bar at index 0; this replaces the 0 set earlier.
        xAxis.setAxisMinValue(-0.5f);
        YAxis leftAxis = yeWeiChart.getAxisLeft();
        leftAxis.setTextColor(Color.rgb(103,175,205));
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinValue(0f);
        Legend mlegend = yeWeiChart.getLegend();
        mlegend.setEnabled(false);
        // On later calls only the entries are swapped into the existing set; labels and colors
        // from the first build stay.
        if (yeWeiChart.getData() != null &&
                yeWeiChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) yeWeiChart.getData().getDataSetByIndex(0);
            set1.setYVals(yVals1);
            yeWeiChart.getData().notifyDataChanged();
            yeWeiChart.notifyDataSetChanged();
        } else {
            BarDataSet set1;
            set1 = new BarDataSet(yVals1, "");
            // Bars fill half of each slot, and the rest is gap.
            set1.setBarSpacePercent(50f);
            set1.setColors(color);
            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);
            BarData data = new BarData(yVals, dataSets);
            data.setValueTextSize(7.0f);
            data.setDrawValues(true);
            data.setValueTextColor(Color.rgb(255, 255, 255));
            yeWeiChart.setData(data);
        }
    }
    private void setProcessDialog() {

        ProgressDialog =new MyProgressDialog(this,false,"加载中...");
    }
    private void cancelDialog(){
        if(ProgressDialog!=null){
            ProgressDialog.dismiss();
            ProgressDialog =null;
        }
    }

    /**
     * Adds one color per bar: yl11 when the value is above GaoShuiWei, normal otherwise, so an
     * equal value counts as normal. With a value of 3.2 and a height of 3.0, the bar gets yl11.
     */
    private void ColorMethod(List<Integer> list,JiangYuFragmentBeen been){
        float value =Float.valueOf(been.getValueX());
        float height =Float.valueOf(been.getGaoShuiWei());
        Log.e("warn",height+"height");
        Log.e("warn",value+"value");
        if(value>height){
            list.add(getResources().getColor(R.color.yl11));
        }else{
            list.add(getResources().getColor(R.color.normal));
        }

    }

}
