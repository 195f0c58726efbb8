/*
 * Drainage query screen. onCreate loads the station list through BaoJingChaXunRunnable, whose
 * callbacks post to a main-thread Handler that either fills the spinner (what 0) or toasts a
 * message (what 1). The start date defaults to today and the end date starts blank; tapping either
 * opens a DatePicker dialog. The query button packs the chosen station's id and name plus the
 * dates into a Bundle for a fresh PaiShuiFragment in the content frame. Spinner positions index
 * into the list field, so it must stay the list the adapter was built from.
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
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.Model.BaoJingChaXunRunnable;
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
 * 泵站排水: pick a pump station and dates, then PaiShuiFragment lists the station's daily
 * drainage. With no end date the list covers the 7 days ending at the start date.
 */
public class BengZhanPaiShuiActivity extends AppCompatActivity implements PublicInterface, View.OnClickListener {
    private Spinner bengZhan;
    private TextView startTime;
    private TextView endTime;
    /**
     * Starts empty, so chaXun's bounds check rejects a query made before the stations arrive.
     * onGetDataPBSuccess replaces it with the loaded list.
     */
    private List<PublicBeen> list = new ArrayList<>();

    /**
     * Built as a field initializer on the main thread, so the no-argument Handler binds to the
     * main looper and handleMessage runs there even when the data callbacks come from another
     * thread. For what 0 the list field is ready; any other what carries a message String in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                List<String> names = new ArrayList<>();
                for (PublicBeen been : list) {
                    names.add(been.getName());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(BengZhanPaiShuiActivity.this,
                        android.R.layout.simple_spinner_item, names);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // The adapter's names are in list order, so a spinner position is also the index
                // of the matching PublicBeen.
                bengZhan.setAdapter(adapter);
            } else {
                Toast.makeText(getApplicationContext(), (String) msg.obj, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bengzhanpaishui_layout);
        bengZhan = (Spinner) findViewById(R.id.BengZhanPaiShui_BengZhan);
        startTime = (TextView) findViewById(R.id.BengZhanPaiShui_StartTime);
        endTime = (TextView) findViewById(R.id.BengZhanPaiShui_EndTime);
        // Today's date, in the same yyyy-MM-dd shape that selectTime writes, so PaiShuiFragment
        // always gets one date format.
        startTime.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        findViewById(R.id.BengZhanPaiShui_Cancel).setOnClickListener(this);
        findViewById(R.id.BengZhanPaiShui_ChaXun).setOnClickListener(this);
        new BaoJingChaXunRunnable().getShopsData(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BengZhanPaiShui_Cancel:
                finish();
                break;
            case R.id.BengZhanPaiShui_StartTime:
                selectTime(startTime, false);
                break;
            case R.id.BengZhanPaiShui_EndTime:
                selectTime(endTime, true);
                break;
            case R.id.BengZhanPaiShui_ChaXun:
                chaXun();
                break;
        }
    }

    /** Shows the drainage of the picked station in a new PaiShuiFragment. */
    private void chaXun() {
        int position = bengZhan.getSelectedItemPosition();
        // getSelectedItemPosition returns -1 when the spinner has no items, for example before
        // loading or after an empty result. The size check covers positions past the end of list.
        if (position < 0 || position >= list.size()) {
            Toast.makeText(getApplicationContext(), "请选择泵站", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("ID", list.get(position).getId());
        bundle.putString("Name", list.get(position).getName());
        bundle.putString("StartTime", startTime.getText().toString());
        // No EndTime makes PaiShuiFragment show the 7 days ending at StartTime.
        if (endTime.getText().length() > 0) {
            bundle.putString("EndTime", endTime.getText().toString());
        }
        PaiShuiFragment fragment = new PaiShuiFragment();
        fragment.setArguments(bundle);
        getFragmentManager().beginTransaction().replace(R.id.BengZhanPaiShui_Content, fragment).commit();
    }

    //日期选择框
    private void selectTime(final TextView tv, boolean end) {
        View view = LayoutInflater.from(this).inflate(R.layout.baojingtime_layout, null);
        final DatePicker dp = (DatePicker) view.findViewById(R.id.dp);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv.setText(String.format(Locale.CHINA, "%d-%02d-%02d", dp.getYear(), dp.getMonth() + 1, dp.getDayOfMonth()));
            }
        });
        // Cancel leaves the field as it was.
        builder.setNegativeButton("取消", null);
        if (end) {
            builder.setNeutralButton("近7天", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    tv.setText("");
                }
            });
        }
        builder.show();
    }

    @Override
    public void onGetDataPBSuccess(List<PublicBeen> list) {
        // Stores the stations before signalling, so the handler builds the spinner from the new
        // list.
        this.list = list;
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onGetDataError(String mes) {
        // Errors and empty results both become what 1, with the text in obj, and are shown as a
        // toast.
        handler.sendMessage(handler.obtainMessage(1, mes));
    }

    @Override
    public void onEmptyData(String mes) {
        handler.sendMessage(handler.obtainMessage(1, mes));
    }

    /**
     * Unused callbacks of the shared interface.
     */
    @Override
    public void onGetDataSuccess(List<JiangYuFragmentBeen> list) {

    }

    @Override
    public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> list_bd) {

    }
}
