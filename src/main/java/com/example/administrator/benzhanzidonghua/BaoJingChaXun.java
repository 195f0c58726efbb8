/*
 * Asks BaoJingChaXunRunnable for the pump stations, fills the station spinner with their names and
 * lets the user pick a start and an end date, both starting at today. The data callbacks store
 * their result and post a message to the handler, which updates the views on the main thread. The
 * query button is refused until the stations have arrived. On query, the selected station's id and
 * name and both date texts go as extras to BaoJingListActivity.
 */
package com.example.administrator.benzhanzidonghua;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.Model.BaoJingChaXunRunnable;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.pelvetec.javabeen.BeiDouCarLieBiaoBeen;
import com.pelvetec.javabeen.JiangYuFragmentBeen;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Alarm query: a pump station (BaoJingChaXunRunnable), a start and an end date (the date picker),
 * then BaoJingListActivity with that station's alarm records.
 */
public class BaoJingChaXun extends AppCompatActivity implements PublicInterface, View.OnClickListener,
        DatePickerDialog.OnDateSetListener {
    public static final String DATEPICKER_TAG = "datepicker";
    /**
     * Stations from the last successful load. It is null until then, and the spinner's positions
     * index it in the same order, because the names are added in list order.
     */
    private List<PublicBeen> list;
    private Spinner bengZhan;
    private TextView startTime, endTime;
    private boolean isStart = true; //选择开始日期还是结束日期
    private MyProgressDialog progressDialog;

    /**
     * The handler is created on the main thread along with the activity, so its messages run
     * there. Message 0 fills the spinner from list; 1 (error) and 2 (empty data) toast the String
     * carried in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            if (msg.what == 0) {
                List<String> names = new ArrayList<String>();
                for (PublicBeen been : list) {
                    names.add(been.getName());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(BaoJingChaXun.this,
                        android.R.layout.simple_spinner_item, names);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                bengZhan.setAdapter(adapter);
            } else {
                Toast.makeText(BaoJingChaXun.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.baojingchaxun_layout);
        ActivityCollector.addActivity(this, getClass());
        bengZhan = (Spinner) findViewById(R.id.BaoJingChaXun_BengZhan);
        startTime = (TextView) findViewById(R.id.BaoJingChaXun_StartTime);
        endTime = (TextView) findViewById(R.id.BaoJingChaXun_EndTime);
        // Both fields start at today's date, in the yyyy-MM-dd form that onClick later splits on
        // '-' and passes on as extras.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().getTime());
        startTime.setText(today);
        endTime.setText(today);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        findViewById(R.id.BaoJingChaXun_query).setOnClickListener(this);
        findViewById(R.id.BaoJingChaXun_back).setOnClickListener(this);
        // The dialog is created before the load starts, so the handler finds it to dismiss when a
        // result arrives.
        progressDialog = new MyProgressDialog(this, false, "");
        new BaoJingChaXunRunnable().getShopsData(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.BaoJingChaXun_StartTime:
            case R.id.BaoJingChaXun_EndTime:
                // Remembers which field was tapped, since onDateSet receives no view to tell the
                // two apart.
                isStart = view.getId() == R.id.BaoJingChaXun_StartTime;
                // The picker opens on the field's current date. The text splits into year, month
                // and day, and the month drops by one because the picker counts months from 0; for
                // example, "07" opens on index 6.
                String[] date = ((TextView) view).getText().toString().split("-");
                DatePickerDialog dialog = DatePickerDialog.newInstance(this, Integer.parseInt(date[0]),
                        Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]), false);
                dialog.setYearRange(1985, 2028);
                dialog.setCloseOnSingleTapDay(true);
                dialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
                break;
            case R.id.BaoJingChaXun_query:
                // A null list means the stations have not loaded yet; position -1 means the
                // spinner holds no item.
                if (list == null || bengZhan.getSelectedItemPosition() < 0) {
                    Toast.makeText(this, R.string.pick_station, Toast.LENGTH_SHORT).show();
                    break;
                }
                PublicBeen been = list.get(bengZhan.getSelectedItemPosition());
                Intent intent = new Intent(this, BaoJingListActivity.class);
                intent.putExtra("bengzhanID", been.getId());
                intent.putExtra("bengZhanName", been.getName());
                intent.putExtra("StartTime", startTime.getText().toString());
                intent.putExtra("EndTime", endTime.getText().toString());
                startActivity(intent);
                break;
            // Any other registered click, which here is only the back view, closes the screen.
            default:
                finish();
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        // The month goes back up by one, and day and month are zero-padded, so index 6 and day 5
        // give year-07-05, a form onClick can split again.
        String text = String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day);
        (isStart ? startTime : endTime).setText(text);
    }

    @Override
    public void onGetDataSuccess(List<JiangYuFragmentBeen> list) {
    }

    @Override
    public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> list) {
    }

    @Override
    public void onGetDataPBSuccess(List<PublicBeen> list) {
        // The list is stored before the message is sent, so the handler always reads this load's
        // list.
        this.list = list;
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onGetDataError(String error) {
        handler.sendMessage(handler.obtainMessage(1, error));
    }

    @Override
    public void onEmptyData(String data) {
        handler.sendMessage(handler.obtainMessage(2, data));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
