/*
 * Monitoring list. onCreate starts JianKongRunnable; the success callback stores the stations and
 * calls init. init turns them into a two-level SimpleExpandableListAdapter with stations as groups
 * and their cameras as children, each row a one-entry map under the key name. Group and child
 * positions follow the order of list and of each station's camera list, so a child click maps
 * straight back to its beans and opens CameraPlayXXActivity with both ids. Errors and empty
 * results dismiss the dialog and toast a warning.
 */
package com.example.administrator.benzhanzidonghua;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.Toast;

import com.Model.JianKongRunnable;
import com.pelvetec.javabeen.BeiDouCarLieBiaoBeen;
import com.pelvetec.javabeen.JiangYuFragmentBeen;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;
import com.pelvetec.javabeen.VideoMonitoring;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 监控清单: every station with its cameras (JianKongRunnable); a camera opens CameraPlayXXActivity
 * with the station id ("BengZhanID") and the camera id ("ID").
 */
public class JianKongList extends AppCompatActivity implements PublicInterface {
    /**
     * Set on the UI thread when data arrives; both init and the child click listener index into
     * it.
     */
    private List<PublicBeen> list;
    private MyProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiankonglist_layout);
        ActivityCollector.addActivity(this, getClass());
        Button back = (Button) findViewById(R.id.JianKongList_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ExpandableListView listView = (ExpandableListView) findViewById(R.id.JianKongList_list);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int group, int child, long id) {
                // group and child line up with list and getVideoMonitoringList because init built
                // the adapter from them in order. A station with a null camera list has no
                // children, so its list is never read here.
                VideoMonitoring camera = list.get(group).getVideoMonitoringList().get(child);
                Intent intent = new Intent(JianKongList.this, CameraPlayXXActivity.class);
                intent.putExtra("BengZhanID", list.get(group).getId());
                intent.putExtra("ID", camera.getId());
                startActivity(intent);
                // Returning true marks the click as handled.
                return true;
            }
        });
        progressDialog = new MyProgressDialog(this, false, "加载中...");
        new JianKongRunnable().getShopsData(this);
    }

    private void init() {
        List<Map<String, String>> groups = new ArrayList<>();
        List<List<Map<String, String>>> children = new ArrayList<>();
        for (PublicBeen station : list) {
            // singletonMap gives each row an immutable map holding only the name key that the
            // adapter binds to text1.
            groups.add(Collections.singletonMap("name", station.getName()));
            List<Map<String, String>> cameras = new ArrayList<>();
            // A station without a camera list still gets a group with an empty child list, so
            // groups and children keep the same length.
            if (station.getVideoMonitoringList() != null) {
                for (VideoMonitoring camera : station.getVideoMonitoringList()) {
                    cameras.add(Collections.singletonMap("name", camera.getName()));
                }
            }
            children.add(cameras);
        }
        ExpandableListView listView = (ExpandableListView) findViewById(R.id.JianKongList_list);
        listView.setAdapter(new SimpleExpandableListAdapter(this,
                groups, android.R.layout.simple_expandable_list_item_1, new String[]{"name"}, new int[]{android.R.id.text1},
                children, android.R.layout.simple_list_item_1, new String[]{"name"}, new int[]{android.R.id.text1}));
        // A successful but empty result still sets an empty adapter before the toast.
        if (list.isEmpty()) {
            Toast.makeText(this, "暂无监控信息", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetDataPBSuccess(final List<PublicBeen> stations) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                list = stations;
                init();
            }
        });
    }

    @Override
    public void onGetDataError(final String warn) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                Toast.makeText(JianKongList.this, warn, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onEmptyData(String warn) {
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
