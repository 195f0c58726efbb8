/*
 * Alarm menu screen with three buttons: one opens the real-time alarm screen, one opens the alarm
 * query screen, and the back button closes the menu. The activity registers itself with
 * ActivityCollector when it is created and removes itself when it is destroyed, so the collector
 * lists it only while it is alive.
 */
package com.example.administrator.benzhanzidonghua;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Alarm menu (home code 1): real-time alarms in BaoJingTiShi, which needs the login bean
 * "personInformation" passed on, or the alarm query BaoJingChaXun.
 */
public class BaoJingMeauActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.baojingmeau_layout);
        ActivityCollector.addActivity(this, getClass());
        findViewById(R.id.BaoJingMeau_back).setOnClickListener(this);
        findViewById(R.id.BaoJingMeau_ShiShi).setOnClickListener(this);
        findViewById(R.id.BaoJingMeau_ChaXun).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.BaoJingMeau_ShiShi:
                Intent intent = new Intent(this, BaoJingTiShi.class);
                // The bean is forwarded unchanged from this activity's own intent. If the caller
                // passed none, BaoJingTiShi also receives null.
                intent.putExtra("personInformation", getIntent().getSerializableExtra("personInformation"));
                startActivity(intent);
                break;
            case R.id.BaoJingMeau_ChaXun:
                startActivity(new Intent(this, BaoJingChaXun.class));
                break;
            // Only three views have this listener, so this branch is reached only by the back
            // button.
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
