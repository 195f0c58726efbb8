/*
 * Lists the plates of all Beidou cars. onCreate shows a progress dialog and starts
 * GetAllCarNumRunnable, passing this activity as its PublicInterface callback. The callbacks move
 * to the UI thread with runOnUiThread, dismiss the dialog, and then either fill the list or toast
 * the warning. The list field keeps the fetched beans in the same order as the displayed plates,
 * so a tapped row's position indexes straight into it.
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
import android.widget.Toast;

import com.Model.GetAllCarNumRunnable;
import com.pelvetec.javabeen.BeiDouCarLieBiaoBeen;
import com.pelvetec.javabeen.JiangYuFragmentBeen;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 北斗车辆列表: the plates from GetAllCarNumRunnable; a plate opens CarInformation with "carNum"
 * and "Num".
 */
public class BeiDouCarLieBiao extends AppCompatActivity implements PublicInterface {
    /**
     * Holds the beans behind the rows. It is null until onGetDataBDSuccess runs, and no row exists
     * to tap before then.
     */
    private List<BeiDouCarLieBiaoBeen> list;
    private MyProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.liebiao_layout);
        ActivityCollector.addActivity(this, getClass());
        ((TextView) findViewById(R.id.LieBiao_title)).setText(R.string.title_car_list);
        Button back = (Button) findViewById(R.id.LieBiao_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.LieBiao_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BeiDouCarLieBiao.this, CarInformation.class);
                // position matches the bean's index because the plates adapter was built by
                // walking cars in order. Num is sent alongside the plate for CarInformation.
                intent.putExtra("carNum", list.get(position).getCARNUM());
                intent.putExtra("Num", list.get(position).getNUM());
                startActivity(intent);
            }
        });
        progressDialog = new MyProgressDialog(this, false, "加载中...");
        new GetAllCarNumRunnable().getShopsData(this);
    }

    @Override
    public void onGetDataBDSuccess(final List<BeiDouCarLieBiaoBeen> cars) {
        // runOnUiThread lets this callback arrive on any thread while the dialog and the ListView
        // are touched only on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                // The beans are stored before the adapter is set, so the item click listener can
                // never see rows without their beans.
                list = cars;
                List<String> plates = new ArrayList<>();
                for (BeiDouCarLieBiaoBeen car : cars) {
                    plates.add(car.getCARNUM());
                }
                ListView listView = (ListView) findViewById(R.id.LieBiao_list);
                listView.setAdapter(new ArrayAdapter<String>(BeiDouCarLieBiao.this,
                        android.R.layout.simple_list_item_1, plates));
            }
        });
    }

    @Override
    public void onGetDataError(final String warn) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                Toast.makeText(BeiDouCarLieBiao.this, warn, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * An empty result is handled exactly like an error: the dialog closes, the warning is toasted
     * and the list stays blank.
     */
    @Override
    public void onEmptyData(String warn) {
        onGetDataError(warn);
    }

    /**
     * Callbacks for other data kinds of the shared PublicInterface; this screen uses only the
     * Beidou one, so they do nothing.
     */
    @Override
    public void onGetDataPBSuccess(List<PublicBeen> list) {
    }

    @Override
    public void onGetDataSuccess(List<JiangYuFragmentBeen> list) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
