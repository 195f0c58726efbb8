/*
 * Loads the car list on create, then asks for fuel alarms for the chosen car and dates on each
 * query tap. Both requests share one progressDialog field and one set of callbacks:
 * onGetDataBDSuccess takes the cars and onGetDataPBSuccess the alarms. Each callback moves to the
 * UI thread before touching views. The spinner shows "all cars" followed by the cars in list
 * order, which query() relies on to map a position back to a car.
 */
package com.example.administrator.benzhanzidonghua;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.Model.GetAllCarNumRunnable;
import com.Model.OilWarnFragmentRunnable;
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
 * 油量报警统计: the fuel alarms (OilWarnFragmentRunnable) of one car, or of all cars, between two
 * dates, counted and listed.
 */
public class YouLiangBaoJingTongJi extends AppCompatActivity implements PublicInterface {
    /**
     * Starts empty, so the spinner shows only the all-cars row until the list arrives. After that,
     * spinner row i+1 is cars.get(i).
     */
    private List<BeiDouCarLieBiaoBeen> cars = new ArrayList<>();
    private Spinner spinner;
    private EditText start, end;
    private ArrayAdapter<String> adapter;
    private MyProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chaxun_layout);
        ActivityCollector.addActivity(this, getClass());
        ((TextView) findViewById(R.id.ChaXun_title)).setText(R.string.title_oil_warn_tongji);
        ((TextView) findViewById(R.id.ChaXun_label)).setText(R.string.label_car);
        spinner = (Spinner) findViewById(R.id.ChaXun_spinner);
        start = (EditText) findViewById(R.id.ChaXun_start);
        end = (EditText) findViewById(R.id.ChaXun_end);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Starts the range six days back: 6 * 24 * 3600 * 1000 = 518,400,000 ms. Together with
        // today, the default range covers seven calendar days.
        start.setText(format.format(new Date(System.currentTimeMillis() - 6 * 24 * 3600 * 1000L)));
        end.setText(format.format(new Date()));
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.ChaXun_list)).setAdapter(adapter);
        Button back = (Button) findViewById(R.id.ChaXun_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button query = (Button) findViewById(R.id.ChaXun_query);
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query();
            }
        });
        // Called before the request so the spinner already has its all-cars row.
        setCars();
        progressDialog = new MyProgressDialog(this, false, "加载中...");
        new GetAllCarNumRunnable().getShopsData(this);
    }

    /**
     * The first entry, all cars, sends an empty NUM.
     */
    private void setCars() {
        List<String> plates = new ArrayList<>();
        plates.add(getString(R.string.all_cars));
        for (BeiDouCarLieBiaoBeen car : cars) {
            plates.add(car.getCARNUM());
        }
        spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, plates));
    }

    private void query() {
        int position = spinner.getSelectedItemPosition();
        // For example, position 0 sends ""; position 3 sends cars.get(2).getNUM(). The query uses
        // NUM, not the CARNUM the spinner shows.
        String num = position > 0 ? cars.get(position - 1).getNUM() : "";
        // Old results are cleared before the request, so an error or empty reply leaves the list
        // blank.
        adapter.clear();
        ((TextView) findViewById(R.id.ChaXun_result)).setText("");
        progressDialog = new MyProgressDialog(this, false, "加载中...");
        // The dates are widened to whole days, from 00:00:00 on the start day to 23:59:59 on the
        // end day. The field text is sent as typed, with no checks.
        new OilWarnFragmentRunnable("0", "1000", num, start.getText().toString() + " 00:00:00",
                end.getText().toString() + " 23:59:59").getShopsData(this);
    }

    @Override
    public void onGetDataBDSuccess(final List<BeiDouCarLieBiaoBeen> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                // setCars gives the spinner a new adapter, which puts the selection back on the
                // all-cars row.
                cars = list;
                setCars();
            }
        });
    }

    @Override
    public void onGetDataPBSuccess(final List<PublicBeen> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                for (PublicBeen been : list) {
                    // Each row shows the plate and time, then the message on a second line.
                    adapter.add(been.getCar_num() + "    " + been.getTime() + "\n" + been.getXIAOXI());
                }
                ((TextView) findViewById(R.id.ChaXun_result)).setText("油量报警 共 " + list.size() + " 次");
            }
        });
    }

    @Override
    public void onGetDataError(final String warn) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                Toast.makeText(YouLiangBaoJingTongJi.this, warn, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onEmptyData(String warn) {
        // An empty reply shows a toast like an error, and the cleared results stay empty.
        onGetDataError(warn);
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
