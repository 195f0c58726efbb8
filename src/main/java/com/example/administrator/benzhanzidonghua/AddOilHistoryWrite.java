package com.example.administrator.benzhanzidonghua;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Named only in ProblemService.isActivityCunzai(), which finishes it: registers with
 * ActivityCollector and shows nothing.
 */
public class AddOilHistoryWrite extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this, getClass());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
