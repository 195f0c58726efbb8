/*
 * History query screen, switched by the int extra type, which defaults to 0. onCreate first loads
 * stations through JianKongRunnable into the spinner. query then starts ShuiWeiHisRunnable or
 * QiTiHisRunnable for the chosen station and dates, or for type 2 hands them to a PaiShuiFragment
 * in the frame. The station list and the history rows both arrive through onGetDataPBSuccess and
 * are told apart by whether stations is still null. Rows are appended to one ArrayAdapter, which
 * is cleared before each text query, with a count label below.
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

import com.Model.JianKongRunnable;
import com.Model.QiTiHisRunnable;
import com.Model.ShuiWeiHisRunnable;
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
 * 历史查询: a station (from JianKongRunnable) and two dates, then the station's water level
 * history (ShuiWeiHisRunnable, "type" 0), gas history (QiTiHisRunnable, "type" 1) or daily
 * drainage (PaiShuiFragment, "type" 2).
 */
public class LiShiChaXun extends AppCompatActivity implements PublicInterface {
    /**
     * 0 is water level, 1 is gas and 2 is drainage; the value also indexes titles.
     */
    private int type;
    /**
     * Null until the first successful load; its order matches the spinner's items.
     */
    private List<PublicBeen> stations;
    private Spinner spinner;
    private EditText start, end;
    private ArrayAdapter<String> adapter;
    private MyProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chaxun_layout);
        ActivityCollector.addActivity(this, getClass());
        type = getIntent().getIntExtra("type", 0);
        int[] titles = {R.string.history_water, R.string.history_gas, R.string.history_drain};
        ((TextView) findViewById(R.id.ChaXun_title)).setText(titles[type]);
        ((TextView) findViewById(R.id.ChaXun_label)).setText(R.string.label_station);
        spinner = (Spinner) findViewById(R.id.ChaXun_spinner);
        start = (EditText) findViewById(R.id.ChaXun_start);
        end = (EditText) findViewById(R.id.ChaXun_end);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Six days back from now, so with end set to today the range covers seven calendar days,
        // for example the 4th through the 10th. 6*24*3600*1000L is 518,400,000 ms.
        start.setText(format.format(new Date(System.currentTimeMillis() - 6 * 24 * 3600 * 1000L)));
        end.setText(format.format(new Date()));
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.ChaXun_list)).setAdapter(adapter);
        // Drainage results are shown by the fragment, so the text list is hidden and the frame
        // shown instead.
        if (type == 2) {
            findViewById(R.id.ChaXun_list).setVisibility(View.GONE);
            findViewById(R.id.ChaXun_frame).setVisibility(View.VISIBLE);
        }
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
        new JianKongRunnable().getShopsData(this);
    }

    private void query() {
        // Nothing can be queried until the station list has loaded with at least one station.
        if (stations == null || stations.isEmpty()) {
            return;
        }
        String id = stations.get(spinner.getSelectedItemPosition()).getId();
        // Here EndTime is always set, so the fragment always gets the explicit range typed in the
        // two fields.
        if (type == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("ID", id);
            bundle.putString("StartTime", start.getText().toString());
            bundle.putString("EndTime", end.getText().toString());
            bundle.putString("Name", stations.get(spinner.getSelectedItemPosition()).getName());
            PaiShuiFragment fragment = new PaiShuiFragment();
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.ChaXun_frame, fragment).commit();
            return;
        }
        // The range is widened to whole days: 00:00:00 and 23:59:59 make a query whose start and
        // end dates are equal cover that entire day.
        String startTime = start.getText().toString() + " 00:00:00";
        String endTime = end.getText().toString() + " 23:59:59";
        // Old rows and the count are cleared before the request, so a failed query leaves an empty
        // list rather than the previous results.
        adapter.clear();
        ((TextView) findViewById(R.id.ChaXun_result)).setText("");
        // Each query gets a fresh dialog; the callbacks dismiss whichever dialog the field holds
        // when they run.
        progressDialog = new MyProgressDialog(this, false, "加载中...");
        if (type == 0) {
            new ShuiWeiHisRunnable(id, startTime, endTime).getShopsData(this);
        } else {
            new QiTiHisRunnable(id, startTime, endTime).getShopsData(this);
        }
    }

    private void show(List<PublicBeen> list) {
        for (PublicBeen been : list) {
            // Type 0 rows are a single line; type 1 rows show the time, then a second line with
            // the four gases.
            if (type == 0) {
                adapter.add(been.getUpdateTimeX() + "    水位：" + been.getYeWei());
            } else {
                adapter.add(been.getUpdateTimeX() + "\n一氧化碳：" + been.getYiYangHuaTan() + "  硫化氢："
                        + been.getLiuHuaQin() + "  甲烷：" + been.getJiaWan() + "  氨气：" + been.getAnQi());
            }
        }
        ((TextView) findViewById(R.id.ChaXun_result)).setText("共 " + list.size() + " 条");
    }

    @Override
    public void onGetDataPBSuccess(final List<PublicBeen> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                // The first success fills stations and the spinner. Every later success carries
                // history rows, because stations stays set.
                if (stations == null) {
                    stations = list;
                    List<String> names = new ArrayList<>();
                    for (PublicBeen station : list) {
                        names.add(station.getName());
                    }
                    spinner.setAdapter(new ArrayAdapter<String>(LiShiChaXun.this,
                            android.R.layout.simple_spinner_dropdown_item, names));
                } else {
                    show(list);
                }
            }
        });
    }

    @Override
    public void onGetDataError(final String warn) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                Toast.makeText(LiShiChaXun.this, warn, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onEmptyData(String warn) {
        // An empty history result is toasted like an error, and the rows stay cleared from query.
        onGetDataError(warn);
    }

    @Override
    public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> list) {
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
