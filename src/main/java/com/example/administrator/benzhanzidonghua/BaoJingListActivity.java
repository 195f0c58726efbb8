/*
 * Starts both alarm queries at once, each with its own Records callback that tags its results. The
 * handler turns each result into display strings, stores them in the field for that kind and
 * redraws. show() draws whichever tab is chosen from its field, so the results may arrive in any
 * order and switching tabs needs no reload.
 */
package com.example.administrator.benzhanzidonghua;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Model.QiTiBaoJingRunnable;
import com.Model.ShuiWeiBaoJingFragmentRunnable;
import com.pelvetec.javabeen.BeiDouCarLieBiaoBeen;
import com.pelvetec.javabeen.JiangYuFragmentBeen;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The gas (QiTiBaoJingRunnable) and water-level (ShuiWeiBaoJingFragmentRunnable) alarm records of
 * one pump station between two dates, from BaoJingChaXun: extras "bengzhanID", "bengZhanName",
 * "StartTime" and "EndTime" (yyyy-MM-dd). Two tabs, one list.
 */
public class BaoJingListActivity extends AppCompatActivity implements View.OnClickListener {
    private List<String> qiTi, yeWei; //null until loaded
    private boolean showQiTi = true;
    private Button qiTiTab, yeWeiTab;
    private ListView listView;
    private TextView empty;
    /**
     * Prints at most two decimals and no trailing zeros: 3.456 becomes 3.46, and 7.0 becomes 7.
     */
    private DecimalFormat format = new DecimalFormat("0.##");

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Errors and empty results return before show(), so that kind's rows stay null and its
            // tab shows a blank list without the "none" message.
            if (msg.what == 2) {
                Toast.makeText(BaoJingListActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                return;
            }
            List<String> rows = new ArrayList<String>();
            // For what 0 or 1, obj is the list that Records passed on; each row is the record
            // time, a line break, then the labelled values.
            for (PublicBeen been : (List<PublicBeen>) msg.obj) {
                if (msg.what == 0) {
                    rows.add(been.getUpdateTimeX() + "\n" + getString(R.string.label_jiawan) + format.format(been.getJiaWan())
                            + "　" + getString(R.string.label_yiyanghuatan) + format.format(been.getYiYangHuaTan())
                            + "　" + getString(R.string.label_liuhuaqing) + format.format(been.getLiuHuaQin())
                            + "　" + getString(R.string.label_anqi) + format.format(been.getAnQi()));
                } else {
                    rows.add(been.getUpdateTimeX() + "\n" + getString(R.string.label_yewei) + format.format(been.getYeWei()));
                }
            }
            if (msg.what == 0) {
                qiTi = rows;
            } else {
                yeWei = rows;
            }
            show();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.baojinglist_layout);
        ActivityCollector.addActivity(this, getClass());
        ((TextView) findViewById(R.id.BaoJingList_title)).setText(getIntent().getStringExtra("bengZhanName"));
        findViewById(R.id.BaoJingList_back).setOnClickListener(this);
        qiTiTab = (Button) findViewById(R.id.BaoJingList_QiTi);
        yeWeiTab = (Button) findViewById(R.id.BaoJingList_YeWei);
        qiTiTab.setOnClickListener(this);
        yeWeiTab.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.BaoJingList_list);
        empty = (TextView) findViewById(R.id.BaoJingList_empty);
        // show() is drawn before loading, so the tabs get their colors and the list starts empty
        // while both fields are still null.
        show();
        String id = getIntent().getStringExtra("bengzhanID");
        String start = getIntent().getStringExtra("StartTime");
        String end = getIntent().getStringExtra("EndTime");
        // Each query gets its own Records, whose what tells the handler which field the results
        // belong to.
        new QiTiBaoJingRunnable(id, start, end).getShopsData(new Records(0));
        new ShuiWeiBaoJingFragmentRunnable(id, start, end).getShopsData(new Records(1));
    }

    /** The records of the chosen tab, or its "none" message. */
    private void show() {
        qiTiTab.setBackgroundResource(showQiTi ? R.color.yl04 : R.color.blue);
        yeWeiTab.setBackgroundResource(showQiTi ? R.color.blue : R.color.yl04);
        List<String> rows = showQiTi ? qiTi : yeWei;
        // A fresh adapter is set on every call, and a null field becomes an empty list so the
        // adapter always has a list to count.
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                rows == null ? new ArrayList<String>() : rows));
        empty.setText(showQiTi ? R.string.no_qiti_records : R.string.no_yewei_records);
        // The "none" message shows only when that kind has loaded with zero rows; if it is not yet
        // loaded, or has failed, nothing is shown.
        empty.setVisibility(rows != null && rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.BaoJingList_QiTi:
            case R.id.BaoJingList_YeWei:
                // Both tabs share one list view, so a click only flips the flag and redraws from
                // the stored rows.
                showQiTi = view.getId() == R.id.BaoJingList_QiTi;
                show();
                break;
            // Any other registered click, which is only the back view, closes the screen.
            default:
                finish();
                break;
        }
    }

    /** Posts the records of one query (0 gas, 1 water level) or its error (2) to the handler. */
    private class Records implements PublicInterface {
        /**
         * Message code passed to the handler on success: 0 for gas, 1 for water level.
         */
        private int what;

        Records(int what) {
            this.what = what;
        }

        @Override
        public void onGetDataPBSuccess(List<PublicBeen> list) {
            handler.sendMessage(handler.obtainMessage(what, list));
        }

        @Override
        public void onGetDataError(String error) {
            // Error and empty results both use 2 and reach the handler's toast with no mark of
            // which query they came from.
            handler.sendMessage(handler.obtainMessage(2, error));
        }

        @Override
        public void onEmptyData(String data) {
            handler.sendMessage(handler.obtainMessage(2, data));
        }

        @Override
        public void onGetDataSuccess(List<JiangYuFragmentBeen> list) {
        }

        @Override
        public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> list) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
