/*
 * Station detail screen. It reads the PublicBeen passed as BengZhanClass and copies its water
 * level and four gas readings into text views. It then adds one text row per pump and one per
 * camera to two LinearLayouts. addRow builds each row in code, so both sections grow with their
 * lists, and a missing or empty list gets a single placeholder row instead.
 */
package com.example.administrator.benzhanzidonghua;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.ShuiBengClass;
import com.pelvetec.javabeen.VideoMonitoring;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Detail of the pump station tapped on the map ("BengZhanClass", a PublicBeen from
 * BengZhanListRunnable): water level, the four gases, its pumps and its cameras. A station
 * without cameras (no list, or an empty one) shows "暂无监控".
 */
public class BengZhanXiangQingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.bengzhanxiangqing_layout);
        ActivityCollector.addActivity(this, getClass());
        findViewById(R.id.BengZhanXiangQing_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        PublicBeen bengZhan = (PublicBeen) getIntent().getSerializableExtra("BengZhanClass");
        ((TextView) findViewById(R.id.BengZhanXiangQing_title)).setText(bengZhan.getName());
        // 0.## keeps at most two decimals and drops trailing zeros: 3.456 shows as 3.46, 2.5 as
        // 2.5 and 4.0 as 4.
        DecimalFormat format = new DecimalFormat("0.##");
        ((TextView) findViewById(R.id.BengZhanXiangQing_YeWei)).setText(format.format(bengZhan.getYeWei()));
        ((TextView) findViewById(R.id.BengZhanXiangQing_JiaWan)).setText(format.format(bengZhan.getJiaWan()));
        ((TextView) findViewById(R.id.BengZhanXiangQing_YiYangHuaTan)).setText(format.format(bengZhan.getYiYangHuaTan()));
        ((TextView) findViewById(R.id.BengZhanXiangQing_LiuHuaQing)).setText(format.format(bengZhan.getLiuHuaQin()));
        ((TextView) findViewById(R.id.BengZhanXiangQing_AnQi)).setText(format.format(bengZhan.getAnQi()));

        LinearLayout shuiBeng = (LinearLayout) findViewById(R.id.BengZhanXiangQing_ShuiBeng);
        List<ShuiBengClass> pumps = bengZhan.getShuiBengClassList();
        // A null list and an empty one both produce the no_pumps row, so the section is never
        // blank.
        if (pumps == null || pumps.isEmpty()) {
            addRow(shuiBeng, getString(R.string.no_pumps));
        } else {
            for (ShuiBengClass pump : pumps) {
                // pump_row is a format string filled with the pump's name, current and state, in
                // that order.
                addRow(shuiBeng, getString(R.string.pump_row, pump.getShuiBengName(), pump.getDianLiu(), pump.getZhuangTai()));
            }
        }
        LinearLayout jianKong = (LinearLayout) findViewById(R.id.BengZhanXiangQing_JianKong);
        List<VideoMonitoring> cameras = bengZhan.getVideoMonitoringList();
        if (cameras == null || cameras.isEmpty()) {
            addRow(jianKong, getString(R.string.no_cameras));
        } else {
            for (VideoMonitoring camera : cameras) {
                addRow(jianKong, camera.getName());
            }
        }
    }

    private void addRow(LinearLayout parent, String text) {
        TextView row = new TextView(this);
        // 8dp converted to pixels: at a density of 2.0 the padding is 16 px on each side, and the
        // cast drops any fraction.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setTextColor(getResources().getColor(R.color.text_dark));
        row.setText(text);
        parent.addView(row);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
