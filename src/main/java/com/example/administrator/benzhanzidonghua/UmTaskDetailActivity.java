/*
 * Shows the detail of one task, identified by the taskUserId intent extra. onCreate wires the back
 * button, then builds the two image grids with their URL lists and the text views, then calls
 * getDetail, which runs the request on a background thread. That thread stores the reply in res
 * and sends message 0 on success or -2 on failure to mHandler. mHandler runs on the main thread,
 * fills both grids and the text fields, and opens ImageShowActivity when a thumbnail is tapped.
 * init and initView must run before getDetail, because the handler uses the lists, adapters and
 * views they create.
 */
package com.example.administrator.benzhanzidonghua;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.api.DefaultHttpApiClient;
import com.com.pelvetec.Adapter.ImageAdapter;
import com.com.pelvetec.Adapter.MyGridView;
import com.dto.CityManagerFileinfo;
import com.dto.SysCodelist;
import com.rentarex.CommonRequest;
import com.sydalor.UmTskDtlResponse;
import com.util.SharedPreferencesUtil;
import com.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UmTaskDetailActivity extends BaseActivity {
    private TextView tskdtlCtimeView;
    private TextView tskdtlAddrView;
    private TextView tskdtlTypeView;
    private TextView tskdtlMemoView;
    private TextView subMemoView;
    MyGridView gridview;
    ImageAdapter adapter;
    ArrayList<String> imgList;
    MyGridView subGridview;
    ImageAdapter subAdapter;
    ArrayList<String> subImgList;
    String taskUserId;
    private UmTskDtlResponse res;
    private MyProgressDialog dialog;
    /**
     * The handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there and may touch views. Each message closes the dialog opened by
     * getDetail and then clears the field. Each request path sends exactly one message, so each
     * request gives one dismissal.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dialog.dismiss();
            dialog = null;
            switch (msg.what) {
                case 0:
                    // Finished-task files feed the upper grid and task files feed the lower one.
                    // Each grid keeps its own URL list, so a tap passes its position into the list
                    // that matches the grid that was tapped.
                    for (CityManagerFileinfo iter : res.getData().getTaskDoneFileList()) {
                        imgList.add(iter.getUrl());
                    }
                    adapter.setMThumbIdsForUrl(imgList);
                    gridview.setAdapter(adapter);
                    gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            imageBrower(imgList, position);
                        }
                    });

                    for (CityManagerFileinfo iter : res.getData().getTaskFileList()) {
                        subImgList.add(iter.getUrl());
                    }
                    subAdapter.setMThumbIdsForUrl(subImgList);
                    subGridview.setAdapter(subAdapter);
                    subGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            imageBrower(subImgList, position);
                        }
                    });

                    // Creation time, address, type and done memo are written only when non-empty,
                    // so a null or empty value leaves the text the layout gives the view. The
                    // plain memo below is always set.
                    String ctime = res.getData().getCtime();
                    if (!StringUtils.isEmpty(ctime)) {
                        tskdtlCtimeView.setText(ctime);
                    }
                    String addr = res.getData().getTaskaddress();
                    if (!StringUtils.isEmpty(addr)) {
                        tskdtlAddrView.setText(addr);
                    }
                    String compType = res.getData().getComponentstype();
                    if (!StringUtils.isEmpty(compType)) {
                        // The component type arrives as a code, and its display name comes from a
                        // map cached in shared preferences under COMPONENTSKIND, keyed by that
                        // code. For example, a code "3" shows the codename of the entry stored
                        // under "3".
                        Map<String, SysCodelist> codes = (Map<String, SysCodelist>) SharedPreferencesUtil.getObject(UmTaskDetailActivity.this, "COMPONENTSKIND");
                        SysCodelist codelist = codes.get(compType);
                        tskdtlTypeView.setText(codelist.getCodename());
                    }
                    String memo = res.getData().getDonememo();
                    if (!StringUtils.isEmpty(memo)) {
                        tskdtlMemoView.setText(memo);
                    }
                    subMemoView.setText(res.getData().getMemo());
                    break;
                // A thrown exception in the request also arrives here as -2.
                case -2:
                    Toast.makeText(UmTaskDetailActivity.this, "网络异常", Toast.LENGTH_LONG).show();
                    break;
            }

        }
    };


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        setContentView(R.layout.activity_tskdtl);

        // This registration is paired with the removal in onDestroy.
        ActivityCollector.addActivity(this, this.getClass());
        // 获取Application ,UIL初始化
        ((ExampleApplication) getApplication()).initImageLoader(this);
        init();
        initView();
        getDetail();
    }

    private void init() {
        ((Button) findViewById(R.id.UmTaskDetailActivity_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmTaskDetailActivity.this.finish();
            }
        });
    }


    private void initView() {
        // Comes from the launching intent and is the only task key sent in the request. It stays
        // null if the extra is missing.
        taskUserId = getIntent().getStringExtra("taskUserId");

        // A placeholder, so getDetail has a non-null object to lock on before the background
        // thread replaces it with the parsed reply.
        res = new UmTskDtlResponse();

        gridview = (MyGridView) findViewById(R.id.gridview);
        adapter = new ImageAdapter(this);
        imgList = new ArrayList<String>();

        subGridview = (MyGridView) findViewById(R.id.sub_gridview);
        subAdapter = new ImageAdapter(this);
        subImgList = new ArrayList<String>();

        tskdtlCtimeView = (TextView) findViewById(R.id.tskdtl_ctime);
        tskdtlAddrView = (TextView) findViewById(R.id.tskdtl_addr);
        tskdtlTypeView = (TextView) findViewById(R.id.tskdtl_type);
        tskdtlMemoView = (TextView) findViewById(R.id.tskdtl_memo);
        subMemoView = (TextView) findViewById(R.id.tskdtl_sub_memo);

    }

    protected void getDetail() {
        // Created before the thread starts, so the handler has a dialog to dismiss whether the
        // reply or a failure arrives.
        dialog = new MyProgressDialog(this, false, "");
        if (res == null) {
            res = new UmTskDtlResponse();
        }
        new Thread() {
            public void run() {
                super.run();
                synchronized (res) {
                    // The parameters use form-style keys that name the task user and the current
                    // processor, and the endpoint's reply is parsed into UmTskDtlResponse.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("cityManagerTask.taskuserid", taskUserId);
                    params.put("processor.currentUserId", "8a8cb27571ce4fad9b77758136fff014");
                    CommonRequest request = new CommonRequest("ForMobileController/getReportDetail.json", params,
                            UmTskDtlResponse.class);
                    try {
                        res = (UmTskDtlResponse) DefaultHttpApiClient.getDefaulRestApiClient().execute(request);
                        // A missing reply, or a reply without data, counts as failure. res is then
                        // reset to an empty response so it is not left null, and -2 makes the
                        // handler show the long error toast.
                        if (res != null && res.getData() != null) {
                            mHandler.sendEmptyMessage(0);
                        } else {
                            res = new UmTskDtlResponse();
                            mHandler.sendEmptyMessage(-2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(-2);
                    }
                }
            }
        }.start();
    }

    /**
     * Opens the full-screen viewer with the whole URL list and the tapped index, so the viewer
     * starts on that image. Type 0 is passed through unchanged for ImageShowActivity to read.
     */
    public void imageBrower(ArrayList<String> allImageUrl, int position) {
        Intent intent = new Intent(this, ImageShowActivity.class);
        // 图片浏览界面
        intent.putExtra("image_urls", allImageUrl);
        intent.putExtra("image_index", position);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        ActivityCollector.removeActivity(this);
    }
}
