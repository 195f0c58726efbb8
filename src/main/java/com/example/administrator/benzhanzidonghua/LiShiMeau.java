/*
 * Fills a plain list with three history categories and starts LiShiChaXun for the tapped row,
 * using the row's index as the category code. The screen adds itself to ActivityCollector on
 * create and removes itself on destroy, and the back button only finishes it.
 */
package com.example.administrator.benzhanzidonghua;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 历史信息菜单: water level, gas or drainage history; each opens LiShiChaXun with "type" (its
 * position here).
 */
public class LiShiMeau extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.liebiao_layout);
        // The matching ActivityCollector.removeActivity call is in onDestroy, so each added screen
        // is removed when it dies.
        ActivityCollector.addActivity(this, getClass());
        ((TextView) findViewById(R.id.LieBiao_title)).setText(R.string.title_history);
        Button back = (Button) findViewById(R.id.LieBiao_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.LieBiao_list);
        // The order of this array fixes the codes LiShiChaXun receives: water is 0, gas is 1 and
        // drainage is 2. Reordering these strings changes what each row opens.
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                new String[]{getString(R.string.history_water), getString(R.string.history_gas),
                        getString(R.string.history_drain)}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(LiShiMeau.this, LiShiChaXun.class);
                // position is the zero-based row index from the adapter above, sent as an int
                // extra.
                intent.putExtra("type", position);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
