/*
 * Shows rainfall per device in two horizontal bar charts, one for the current readings and one for
 * the day typed in the date field. onCreate starts both requests, and each request gets a Listener
 * tagged 0 or 1. Each reply becomes a handler message: the handler closes the shared progress
 * dialog, then draws the list into the chart that matches msg.what, or toasts the text when what
 * is 2. Picking a date rewrites the date field and calls lishi again, which reads its date back
 * from that field.
 */
package com.example.administrator.benzhanzidonghua;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.Model.YuLiangChaXun;
import com.Model.YuLiangLishiChaXunQuanQuRunnable;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.pelvetec.javabeen.BeiDouCarLieBiaoBeen;
import com.pelvetec.javabeen.JiangYuFragmentBeen;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 北斗雨量: the real-time rainfall of every device (YuLiangChaXun) and the rainfall of one picked
 * day (YuLiangLishiChaXunQuanQuRunnable), each as a bar per device.
 */
public class YuLiangChaXunActivity extends AppCompatActivity {
    /**
     * Filled only by what-0 messages, which carry the current rows.
     */
    private HorizontalBarChart shiShiChart;
    /**
     * Filled only by what-1 messages, and cleared at the start of each lishi call.
     */
    private HorizontalBarChart liShiChart;
    /**
     * Shows the chosen date and is also the source of the date that lishi sends, so its text must
     * stay in the yyyy-MM-dd form.
     */
    private TextView time;
    /**
     * One dialog serves both requests started in onCreate. The first reply dismisses it and sets
     * it to null, so the second reply and onDestroy skip it. Later date picks start no dialog.
     */
    private MyProgressDialog progressDialog;

    /** 0 real-time rows, 1 one day's rows (both in obj), 2 a message to show. */
    private Handler handler = new Handler() {
        // The Handler is created while the activity is built, so it is tied to that thread's
        // Looper and handleMessage runs there whichever thread the Listener posts from.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Whichever reply comes first closes the dialog. Because the field is then null, later
            // messages do not dismiss it again.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            // Listener sends its own code with the row list only from onGetDataSuccess, so codes 0
            // and 1 always carry a List<JiangYuFragmentBeen>.
            if (msg.what == 0) {
                setChart(shiShiChart, (List<JiangYuFragmentBeen>) msg.obj);
            } else if (msg.what == 1) {
                setChart(liShiChart, (List<JiangYuFragmentBeen>) msg.obj);
            } else {
                // Code 2 carries the warning string from an error reply or an empty reply of
                // either request.
                Toast.makeText(getApplicationContext(), (String) msg.obj, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yuliangchaxun_layout);
        // Paired with ActivityCollector.removeActivity in onDestroy.
        ActivityCollector.addActivity(this, getClass());
        shiShiChart = (HorizontalBarChart) findViewById(R.id.YuLiangChaXun_ShiShiChart);
        // An empty no-data text keeps a chart blank until its reply arrives or after lishi clears
        // it.
        shiShiChart.setNoDataText("");
        liShiChart = (HorizontalBarChart) findViewById(R.id.YuLiangChaXun_LiShiChart);
        liShiChart.setNoDataText("");
        time = (TextView) findViewById(R.id.YuLiangChaXun_Time);
        // Today's date in the same yyyy-MM-dd form that selectTime writes, so lishi can send the
        // text unchanged.
        time.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime();
            }
        });
        findViewById(R.id.YuLiangChaXun_Cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The dialog is assigned before both requests start, so whichever reply arrives first
        // finds it.
        progressDialog = new MyProgressDialog(this, false, "加载中...");
        // The two requests run side by side and their replies may arrive in either order. Each
        // reply lands in its own chart because of the code passed to Listener.
        new YuLiangChaXun().getShopsData(new Listener(0));
        lishi();
    }

    /** One day's rainfall for the date shown. */
    private void lishi() {
        // Clearing first means an earlier day's bars are not left on screen while a new day loads
        // or when it fails.
        liShiChart.clear();
        String day = time.getText().toString();
        // The same day is sent as both the start and the end of the range.
        new YuLiangLishiChaXunQuanQuRunnable(day, day).getShopsData(new Listener(1));
    }

    //日期选择框
    private void selectTime() {
        View view = LayoutInflater.from(this).inflate(R.layout.baojingtime_layout, null);
        final DatePicker dp = (DatePicker) view.findViewById(R.id.dp);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // DatePicker months start at 0, hence the +1, and %02d pads to two digits. For
                // example, month index 2 and day 5 give "-03-05", matching the yyyy-MM-dd text set
                // in onCreate.
                time.setText(String.format(Locale.CHINA, "%d-%02d-%02d", dp.getYear(), dp.getMonth() + 1, dp.getDayOfMonth()));
                lishi();
            }
        });
        // A null listener lets the dialog simply close, leaving the date and the chart unchanged.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /** A bar per device: the device names on the axis, the rainfall as the values. */
    private void setChart(HorizontalBarChart chart, List<JiangYuFragmentBeen> list) {
        // Bar i takes its value from row i and its label from names[i]. That pairing is built by
        // the shared index, so both arrays must be filled in list order. ValueX must be text that
        // Float.parseFloat accepts.
        String[] names = new String[list.size()];
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getDevName();
            entries.add(new BarEntry(Float.parseFloat(list.get(i).getValueX()), i));
        }
        chart.setDescription("");
        chart.setDrawGridBackground(false);
        chart.getAxisRight().setEnabled(false);
        // Starting the value axis at 0 makes bar lengths comparable across devices.
        chart.getAxisLeft().setAxisMinValue(0f);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setDrawGridLines(false);
        chart.getLegend().setEnabled(false);
        BarDataSet set = new BarDataSet(entries, "雨量");
        set.setColor(ColorTemplate.SINGLE_COLORS[0]);
        ArrayList<IBarDataSet> sets = new ArrayList<>();
        sets.add(set);
        // In this BarData(String[], sets) form, an entry's x index picks its label from names.
        BarData data = new BarData(names, sets);
        data.setDrawValues(true);
        // setData replaces any earlier data, so a new reply overwrites the old bars, and
        // invalidate redraws them.
        chart.setData(data);
        chart.invalidate();
    }

    /** Passes a runnable's reply to the handler; what is 0 for real-time rows, 1 for a day's. */
    private class Listener implements PublicInterface {
        /**
         * Message code used for the row list: 0 for the current readings, 1 for a day.
         */
        private int what;

        Listener(int what) {
            this.what = what;
        }

        @Override
        public void onGetDataSuccess(List<JiangYuFragmentBeen> list) {
            // obtainMessage puts the list in msg.obj, where handleMessage casts it back.
            handler.sendMessage(handler.obtainMessage(what, list));
        }

        @Override
        public void onGetDataError(String warn) {
            // Errors always use code 2, whichever request failed, so the handler cannot tell the
            // two requests apart here.
            handler.sendMessage(handler.obtainMessage(2, warn));
        }

        @Override
        public void onEmptyData(String warn) {
            // An empty reply is shown as a toast like an error, and the chart stays as it was.
            handler.sendMessage(handler.obtainMessage(2, warn));
        }

        /**
         * This listener handles only JiangYuFragmentBeen rows, so the other list callbacks do
         * nothing.
         */
        @Override
        public void onGetDataPBSuccess(List<PublicBeen> list) {

        }

        @Override
        public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> list) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still set only when no reply has come yet. Dismissing it here keeps the dialog from
        // outliving the activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ActivityCollector.removeActivity(this);
    }
}
