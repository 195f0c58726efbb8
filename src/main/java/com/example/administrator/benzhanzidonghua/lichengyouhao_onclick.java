/*
 * Sums one car's mileage and fuel over a date range. onCreate fills a default range, shows a
 * dialog and requests the car list. onGetDataBDSuccess keeps that list and puts its plates in the
 * spinner, in the same order. Query maps the spinner position back to the car's NUM and requests
 * its rows for the whole start and end days. onGetDataPBSuccess adds the rows up and writes the
 * total. Every callback does its screen work through runOnUiThread, and it dismisses whichever
 * dialog the last request created.
 */
package com.example.administrator.benzhanzidonghua;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.Model.GetAllCarNumRunnable;
import com.Model.MainYouHaoLiChengRunnable;
import com.pelvetec.javabeen.BeiDouCarLieBiaoBeen;
import com.pelvetec.javabeen.JiangYuFragmentBeen;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 里程油耗 车辆页面: a car's mileage and fuel between two dates (MainYouHaoLiChengRunnable, sent the
 * car's NUM), the sum of the rows it returns.
 */
public class lichengyouhao_onclick extends AppCompatActivity implements PublicInterface {
    /**
     * Null until the car list arrives. Position i matches spinner item i, because the plates are
     * added in list order.
     */
    private List<BeiDouCarLieBiaoBeen> cars;
    private Spinner spinner;
    /**
     * Free text, sent as typed with a time of day appended, so it should keep the yyyy-MM-dd form.
     */
    private EditText start, end;
    /**
     * Replaced by each request and dismissed by that request's reply.
     */
    private MyProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chaxun_layout);
        ActivityCollector.addActivity(this, getClass());
        ((TextView) findViewById(R.id.ChaXun_title)).setText(R.string.menu_mileage_oil);
        ((TextView) findViewById(R.id.ChaXun_label)).setText(R.string.label_car);
        spinner = (Spinner) findViewById(R.id.ChaXun_spinner);
        start = (EditText) findViewById(R.id.ChaXun_start);
        end = (EditText) findViewById(R.id.ChaXun_end);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // 6×24×3600 is computed as an int and then widened by ×1000L. The start is six days back,
        // so the range covers seven days including today; if today is the 10th, the start is the
        // 4th.
        start.setText(format.format(new Date(System.currentTimeMillis() - 6 * 24 * 3600 * 1000L)));
        end.setText(format.format(new Date()));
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
        progressDialog = new MyProgressDialog(this, false, "加载中...");
        new GetAllCarNumRunnable().getShopsData(this);
    }

    private void query() {
        // Before the car list arrives, or when it is empty, the button does nothing.
        if (cars == null || cars.isEmpty()) {
            return;
        }
        // The spinner position indexes cars directly, because the plates were added in the same
        // order.
        String num = cars.get(spinner.getSelectedItemPosition()).getNUM();
        ((TextView) findViewById(R.id.ChaXun_result)).setText("");
        progressDialog = new MyProgressDialog(this, false, "加载中...");
        // Appending 00:00:00 and 23:59:59 makes both the start day and the end day count in full.
        new MainYouHaoLiChengRunnable(num, start.getText().toString() + " 00:00:00",
                end.getText().toString() + " 23:59:59").getShopsData(this);
    }

    @Override
    public void onGetDataBDSuccess(final List<BeiDouCarLieBiaoBeen> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closes the dialog opened in onCreate for the car list.
                progressDialog.dismiss();
                cars = list;
                List<String> plates = new ArrayList<>();
                for (BeiDouCarLieBiaoBeen car : list) {
                    plates.add(car.getCARNUM());
                }
                spinner.setAdapter(new ArrayAdapter<String>(lichengyouhao_onclick.this,
                        android.R.layout.simple_spinner_dropdown_item, plates));
            }
        });
    }

    /**
     * An empty value (anyType{}) counts as 0, as in BaoJingTiShi's mileage bar.
     */
    @Override
    public void onGetDataPBSuccess(final List<PublicBeen> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                // Both totals start at 0, so a reply with no rows shows 0 km and 0 L.
                double mile = 0, oil = 0;
                for (PublicBeen been : list) {
                    // "anyType{}" adds 0; any other value must parse as a double. For example,
                    // rows of "12.5" and "anyType{}" give 12.5.
                    mile += been.getLicheng().equals("anyType{}") ? 0 : Double.parseDouble(been.getLicheng());
                    oil += been.getOil().equals("anyType{}") ? 0 : Double.parseDouble(been.getOil());
                }
                // "0.##" shows at most two decimals and drops trailing zeros: 12.5 gives "12.5",
                // 3.456 gives "3.46" and 0 gives "0".
                DecimalFormat format = new DecimalFormat("0.##");
                ((TextView) findViewById(R.id.ChaXun_result)).setText(spinner.getSelectedItem() + "    里程："
                        + format.format(mile) + "km    油耗：" + format.format(oil) + "L");
            }
        });
    }

    /**
     * Serves both failed requests and, through onEmptyData, empty replies. The toast shows the
     * text of the reply.
     */
    @Override
    public void onGetDataError(final String warn) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                Toast.makeText(lichengyouhao_onclick.this, warn, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onEmptyData(String warn) {
        // An empty list is treated like a failure: the dialog closes and the warning is toasted.
        onGetDataError(warn);
    }

    /**
     * This screen takes only car lists and PublicBeen rows, so rain rows are ignored.
     */
    @Override
    public void onGetDataSuccess(List<JiangYuFragmentBeen> list) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
