/*
 * Displays a layout holding a list view and a back button, and makes the back button close the
 * activity.
 */
package com.example.administrator.benzhanzidonghua;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

public class WorkWarnLog extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gongzuobaojing_layout);
        init();
    }

    private void init() {
        ListView listView = (ListView) findViewById(R.id.lv_gongZuoBaoJingTongJi);
        Button back = (Button) findViewById(R.id.worh_Back);
        // Finishing the activity returns to whichever activity lies below it in the back stack.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WorkWarnLog.this.finish();
            }
        });
    }
}
