/*
 * Shows a list of city-management tasks fetched from the server and lets the user filter it by
 * processing status from a dropdown popup. Loading is chained: init calls getCodeList, whose
 * background thread posts to MHandler on the main thread; MHandler caches the code dictionary and
 * then always calls getTask1List("1"), whose thread fills both task lists and posts to mHandler,
 * which binds the adapter. taskList2 keeps every fetched record, while taskList1 is the filtered
 * subset that the adapter and item clicks index into. Tapping a row opens UmTaskDetailActivity
 * with that row's task-user id.
 */
package com.example.administrator.benzhanzidonghua;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.api.DefaultHttpApiClient;
import com.com.pelvetec.Adapter.BuJianAdapTer;
import com.com.pelvetec.Adapter.BuJianLieBiaoAdapter;
import com.dto.CityManagerTask;
import com.dto.SysCodelist;
import com.dto.SysUserInfo;
import com.rentarex.CommonRequest;
import com.sydalor.UmCodeResponse;
import com.sydalor.UmMyResponse;
import com.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuJianLieBiao extends AppCompatActivity {
    private LinearLayout BuJianLieBiao_LL;
    private TextView BuJianLieBiao_TV;
    private ListView _MlistView;//任务列表

    /**
     * The adapter is built over this exact list object, so filters clear and refill it in place
     * and then notify the adapter; reassigning the field would leave the adapter showing the old
     * list.
     */
    private ArrayList<CityManagerTask> taskList1 = null;//当前显示的列表
    private ArrayList<CityManagerTask> taskList2 = null;//全部数据
    private MyProgressDialog progressDialog;

    //列表适配器
    private BuJianLieBiaoAdapter bjlb;

    /**
     * Created before the thread starts so the synchronized block has a non-null monitor; the
     * request result then replaces it.
     */
    private UmMyResponse response1 = null;

    /**
     * Label order matters: the grid position, not the text, picks the filter (0 all, 1 donestatus
     * "1", 2 donestatus "2").
     */
    private List<String> list_GROUP = new ArrayList<>();
    private GridView gv;
    /**
     * Window attributes shared between showing the popup (dim to 0.5) and its dismiss listener
     * (restore to 1).
     */
    WindowManager.LayoutParams lp;
    private PopupWindow popupwindow;

    private UmCodeResponse res;//call接口返回对象

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.bujianliebiao_layout);
        //将当前活动添加到活动管理器中
        ActivityCollector.addActivity(this, getClass());
        init();
    }

    private void init() {

        taskList1 = new ArrayList<>();
        taskList2 = new ArrayList<>();
        BuJianLieBiao_LL = (LinearLayout) findViewById(R.id.BuJianLieBiao_LL);
        Button BuJianLieBiao_back = (Button) findViewById(R.id.BuJianLieBiao_back);
        BuJianLieBiao_back.setOnClickListener(new BuJianLieBiaoClick());
        RelativeLayout BuJianLieBiao_RL = (RelativeLayout) findViewById(R.id.BuJianLieBiao_RL);
        BuJianLieBiao_RL.setOnClickListener(new BuJianLieBiaoClick());

        BuJianLieBiao_TV = (TextView) findViewById(R.id.BuJianLieBiao_TV);
        _MlistView = (ListView) findViewById(R.id.BuJianLieBiao_MlistView);
        _MlistView.setOnItemClickListener(new _MlistViewOnItemClick());
        progressDialog = new MyProgressDialog(this, false, "");
        // Starts the loading chain; the task list is requested only after this dictionary call
        // finishes or fails.
        getCodeList("COMPONENTSKIND");




    }

    private class BuJianLieBiaoClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.BuJianLieBiao_back:
                    finish();
                    break;
                case R.id.BuJianLieBiao_RL:
                    // The popup is built once and reused; alpha must be set again here because the
                    // dismiss listener reset it to 1.
                    if (null != popupwindow) {
                        lp.alpha = 0.5f;
                        getWindow().setAttributes(lp);
                        popupwindow.showAsDropDown(BuJianLieBiao_LL, 30, 0);
                    }else {
                            BD_TimepopWindow();
                        }
                    break;
            }
        }
    }

    /**
     * Only reached while popupwindow is null, so the three labels are appended to list_GROUP a
     * single time.
     */
    private void BD_TimepopWindow() {
        list_GROUP.add("全部部件");
        list_GROUP.add("待处理");
        list_GROUP.add("已处理");
        //设置背景
        lp = getWindow().getAttributes();
        //背景半透明
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The popup is half the screen width, e.g. a 1080 px wide display gives a 540 px popup.
        int windowWidth = manager.getDefaultDisplay().getWidth();
        View mPopupWindowView = LayoutInflater.from(this).inflate(R.layout.bujianzhuangtai_layout, null);
        gv = (GridView) mPopupWindowView.findViewById(R.id.BJ_gridview);
        gv.setAdapter(new BuJianAdapTer(this, list_GROUP));
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String str;
                // The header text is copied from the tapped cell's CarGroup view, so it shows the
                // chosen label.
                TextView tv = (TextView) view.findViewById(R.id.CarGroup);
                str = tv.getText().toString();
                BuJianLieBiao_TV.setText(str);

                cancelpopupwindow();
                // taskList1 is emptied before any branch, so each filter rebuilds it from the full
                // list in taskList2.
                taskList1.clear();
                // Tasks whose getDonestatus() is null would throw here, since equals is called on
                // the value itself.
                if (i==1){
                    for (CityManagerTask bb:taskList2){
                        if (bb.getDonestatus().equals("1")){
                            Log.e("warn",bb.getDonestatus()+"bb.getDonestatus()");
                            taskList1.add(bb);
                        }

                    }
                    if (bjlb != null) bjlb.notifyDataSetChanged();
                }else if (i ==2){

                    for (CityManagerTask bb:taskList2){
                        if (bb.getDonestatus().equals("2")){
                            Log.e("warn",bb.getDonestatus()+"bb.getDonestatus()");
                            taskList1.add(bb);
                        }
                    }
                    if (bjlb != null) bjlb.notifyDataSetChanged();
                }else if (taskList2.size()!= taskList1.size()){
                    for (CityManagerTask bb:taskList2){
                        taskList1.add(bb);
                    }
                    if (bjlb != null) bjlb.notifyDataSetChanged();
                }



            }
        });
        // The final true argument makes the popup focusable from the start.
        popupwindow = new PopupWindow(mPopupWindowView, windowWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupwindow.setTouchable(true);
        popupwindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popupwindow.setFocusable(true);

        popupwindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        //设置pop关闭事件
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming however the popup closes, whether by selection or by an
                // outside touch.
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        //设置弹窗背景
        popupwindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        popupwindow.showAsDropDown(BuJianLieBiao_LL,30,0);
    }
    /**
     * Safe to call before the popup exists; dismissing triggers the listener that restores the
     * window alpha.
     */
    private void cancelpopupwindow() {
        if (popupwindow != null) {
            popupwindow.dismiss();
        }
    }
    /**
     *
     * 获取列表数据
     */
    protected void getTask1List(final String donestatus) {
        // Created before the thread starts so the synchronized block below has a non-null monitor.
        if (response1 == null) {
            response1 = new UmMyResponse();
        }
        new Thread() {

            @Override
            public void run() {
                super.run();
                synchronized (response1) {
                    Map<String, String> params = new HashMap<String, String>();
                    SysUserInfo user = (SysUserInfo) SharedPreferencesUtil
                            .getObject(BuJianLieBiao.this, "cacheUsrInf");
                    params.put("cityManagerTask.donestatus", donestatus);
                    // Requests page 1 with a page size of -1, which is passed to the server
                    // unchanged.
                    params.put("processor.pageIndex", "1");
                    params.put("processor.pageSize", "-1");


                    CommonRequest appRequest = new CommonRequest(
                            "ForMobileController/getTaskListByUserId.json",
                            params, UmMyResponse.class);
                    Log.e("warn","ForMobileController/getTaskListByUserId.json");

                    try {
                        response1 = (UmMyResponse) DefaultHttpApiClient
                                .getDefaulRestApiClient().execute(appRequest);
                        Log.e("warn",String.valueOf(response1));
                        // A null response produces message -2 and the network-error toast. An
                        // exception is printed and also produces message -2.
                        if (response1 == null) {
                            response1 = new UmMyResponse();
                            mHandler.sendEmptyMessage(-2);
                        } else {

                            // Records are appended, not replaced, and the same objects go into
                            // both lists, so a second successful call would duplicate entries.
                            taskList1.addAll(response1.getData().getRecords());
                            taskList2.addAll(response1.getData().getRecords());

                            mHandler.sendEmptyMessage(0);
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
     * Created on the main thread as a field, so handleMessage runs there and may touch views the
     * worker thread must not.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Runs for every message, so the progress dialog closes on success and failure alike.
            cancelPro();
            switch (msg.what) {
                case 0:
                    // A fresh adapter is bound on each success, wrapping taskList1 so later filter
                    // changes only need notifyDataSetChanged.
                    bjlb = new BuJianLieBiaoAdapter(BuJianLieBiao.this, taskList1);
                    _MlistView.setAdapter(bjlb);
                    // Guards the debug logging against an empty result and a missing type name.
                    if (!taskList1.isEmpty() && taskList1.get(0).getComponentstypename()!=null){
                        Log.e("warn",taskList1.get(0).getCtime());
                        Log.e("warn",taskList1.get(0).getComponentstypename());

                    }
                    break;
                case -2:
                    Toast.makeText(BuJianLieBiao.this, "网络异常", Toast.LENGTH_LONG)
                            .show();
                    break;
                default:
                    break;
            }
        }

        ;

    };

    private class _MlistViewOnItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent=new Intent(BuJianLieBiao.this,UmTaskDetailActivity.class);
            // Position comes from the adapter over taskList1, so it indexes the currently filtered
            // list, not taskList2.
            intent.putExtra("taskUserId", taskList1.get(position).getTaskuserid());
            startActivity(intent);
        }
    }
    /**
     * Nulls the field after dismissing, so repeated calls from both handlers are no-ops.
     */
    private void cancelPro() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    @Override
    protected void onDestroy() {
        // Pairs with the ActivityCollector.addActivity call in onCreate.
        super.onDestroy();
        //销毁活动的时候从活动管理器中移除
        ActivityCollector.removeActivity(this);
    }
    //获取数据字典
    protected void getCodeList(final String codeName) {
        // Ensures the synchronized block has a monitor before the first request replaces res.
        if (res == null) {
            res = new UmCodeResponse();
        }

        new Thread() {

            @Override
            public void run() {
                super.run();
                synchronized (res) {

                    Map<String, String> theParams = new HashMap<String, String>();
                    // The kind code, e.g. "COMPONENTSKIND" from init, selects which dictionary
                    // entries the server returns.
                    theParams.put("sysCodelist.kindcode", codeName);
                    CommonRequest appRequest = new CommonRequest(
                            "ForMobileController/getCodelistByKind.json",
                            theParams, UmCodeResponse.class);
                    try {
                        res = (UmCodeResponse) DefaultHttpApiClient
                                .getDefaulRestApiClient().execute(appRequest);
                        if (res == null) {
                            res = new UmCodeResponse();
                            // A null result is replaced by an empty response so res is never left
                            // null, then the failure path is taken.
                            MHandler.sendEmptyMessage(-2);
                        } else {
                            MHandler.sendEmptyMessage(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        MHandler.sendEmptyMessage(-2);
                    }
                }
            }
        }.start();
    }


    /**
     * handle 用来和主线程交互
     */
    private Handler MHandler = new Handler() {
        // Runs on the main thread; both outcomes continue to the task request, so a dictionary
        // failure does not block the list.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    List<SysCodelist> list = res.getData();
                    Map<String, SysCodelist> sysCodelistMap = new HashMap<String, SysCodelist>();
                    // Entries are keyed by code value; a duplicate code value keeps the last entry
                    // seen.
                    for (SysCodelist sysCodelist : list) {
                        sysCodelistMap.put(sysCodelist.getCodevalue(), sysCodelist);
                    }
                    // The map is stored under the first entry's kind code; an empty list stores
                    // nothing.
                    if (list.size() > 0) {
                        SharedPreferencesUtil.saveObject(BuJianLieBiao.this,
                                list.get(0).getKindcode(), sysCodelistMap);
                    }
                    // Requests tasks with donestatus "1"; the progress dialog is closed later by
                    // mHandler.
                    getTask1List("1");
                    break;
                case -2:
                    // On failure the task list is still requested, and the dialog is closed here
                    // as well.
                    getTask1List("1");
                    cancelPro();
                    break;
            }
        }
    };

}
