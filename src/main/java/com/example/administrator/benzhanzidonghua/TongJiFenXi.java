/*
 * Puts one click listener on the cancel button and the six tiles, and dispatches on the view id.
 * Each tile starts its statistics activity on top of this one, so back returns here. Cancel
 * finishes the screen, which is in ActivityCollector for its whole life.
 */
package com.example.administrator.benzhanzidonghua;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * 统计分析: the statistics menu for users whose power is not "2". It opens the six statistics
 * screens that the home grid shows to power "0".
 */
public class TongJiFenXi extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tongjifenxi_layout);
        ActivityCollector.addActivity(this, getClass());
        // findViewById returns null if one of these ids is missing from tongjifenxi_layout, and
        // the loop then throws a NullPointerException.
        int[] ids = {R.id.TongJiFenXi_Cancel, R.id.TongJiFenXi_JiangYu, R.id.TongJiFenXi_NeiLao, R.id.TongJiFenXi_YongYou,
                R.id.TongJiFenXi_LiCheng, R.id.TongJiFenXi_PaiShui, R.id.TongJiFenXi_JiChu};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Switching on R ids needs them to be compile-time constants, which holds in an
        // application module.
        switch (v.getId()) {
            case R.id.TongJiFenXi_Cancel:
                finish();
                break;
            case R.id.TongJiFenXi_JiangYu:
                startActivity(new Intent(this, JiangYuPaiShuiFenXiActivity.class));
                break;
            case R.id.TongJiFenXi_NeiLao:
                startActivity(new Intent(this, ChengShiNeiLaoFenXiActivity.class));
                break;
            case R.id.TongJiFenXi_YongYou:
                startActivity(new Intent(this, CarYngYouTongJiActivity.class));
                break;
            case R.id.TongJiFenXi_LiCheng:
                startActivity(new Intent(this, CarLiChengTongJiActivity.class));
                break;
            case R.id.TongJiFenXi_PaiShui:
                startActivity(new Intent(this, BengZhanPaiShuiActivity.class));
                break;
            case R.id.TongJiFenXi_JiChu:
                startActivity(new Intent(this, JiChuSheShiActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with addActivity in onCreate.
        ActivityCollector.removeActivity(this);
    }
}
