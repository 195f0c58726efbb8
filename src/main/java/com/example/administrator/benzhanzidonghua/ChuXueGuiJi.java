/*
 * Shows a user's snow-removal track list and opens a map of the track behind a tapped entry. init
 * disables paging, starts the list request with this activity as its PublicInterface callback, and
 * shows a progress dialog. Each callback turns its result into a Message for the handler, which
 * updates the UI. The handler tells a list reply from a track reply by the first element's name.
 * Tapping an item starts a second request whose reply launches GuiJiDiTuActivity.
 */
package com.example.administrator.benzhanzidonghua;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Model.CXGJLBRunnable;
import com.Model.getGuiJi_chuxue;
import com.com.pelvetec.Adapter.ChuXueGuiJiLieBiaoAdapter;
import com.pulltorefresh.widget.XListView;
import com.pelvetec.javabeen.BeiDouCarLieBiaoBeen;
import com.pelvetec.javabeen.JiangYuFragmentBeen;
import com.pelvetec.javabeen.PBFather;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;

import java.util.List;

/**
 * 除雪轨迹
 */

public class ChuXueGuiJi extends AppCompatActivity implements View.OnClickListener, PublicInterface{

    /**
     * Pull-to-refresh and load-more are both switched off in init, so the list is filled only by
     * the reply to the single request made there.
     */
    private XListView _listView;
    /**
     * Track points from the item-click request; the handler wraps them in a PBFather to pass to
     * the map screen.
     */
    private List<PublicBeen> list_XY;
    /**
     * Created in init and again on each item click; the handler dismisses it and sets it to null
     * on every message it handles.
     */
    private MyProgressDialog progressDialog;
    private List<PublicBeen> list;
    private String userID;
    /**
     * Built only on the first non-empty list reply. Later list replies replace the list field but
     * are not bound to the view.
     */
    private ChuXueGuiJiLieBiaoAdapter tb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tibaochuxuexxlayout);
        init();
    }

    private void init() {
        Button back = (Button) findViewById(R.id.CXXX_back);
        back.setOnClickListener(this);
        Button submit = (Button) findViewById(R.id.CXXX_SB);
        submit.setVisibility(View.GONE);
        ImageView iv = (ImageView) findViewById(R.id.CXXX_SB_iv);
        iv.setVisibility(View.GONE);
        TextView title = (TextView) findViewById(R.id.title_change);
        title.setText(R.string.CXGJ_TITLE);
        LinearLayout bt = (LinearLayout) findViewById(R.id.sh_BUT);
        bt.setVisibility(View.GONE);
        _listView = (XListView) findViewById(R.id.CXXX_listView);
        _listView.setPullRefreshEnable(false);
        _listView.setPullLoadEnable(false);

        // The intent extra "userID" selects whose track list CXGJLBRunnable loads.
        userID = getIntent().getStringExtra("userID");
        progressDialog = new MyProgressDialog(this, false, "");

        //加载数据
        CXGJLBRunnable cxgjlBrunnable = new CXGJLBRunnable(userID);
        // Results come back through onGetDataPBSuccess, onGetDataError or onEmptyData, each of
        // which hands off to the handler.
        cxgjlBrunnable.getShopsData(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.CXXX_back:
                finish();
                break;
        }
    }

    @Override
    public void onGetDataSuccess(List<JiangYuFragmentBeen> datas) {

    }

    @Override
    public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> datas) {

    }

    @Override
    public void onGetDataPBSuccess(List<PublicBeen> datas) {

        // Both the list request and the track request report here, so the first element's name
        // tells them apart: the literal "列表" marks the list reply (what 0), and anything else is
        // treated as track points (what 10).
        if (datas.get(0).getName().equals("列表")) {
            list = datas;
            Message message = Message.obtain();
            message.what = 0;
            handler.sendMessage(message);
            Log.e("warn","00000000000000000000");
        }else{
            list_XY = datas;
            Message message = Message.obtain();
            message.what = 10;
            handler.sendMessage(message);
            Log.e("warn","10000000000000000000");
        }
    }

    @Override
    public void onGetDataError(String errorinfo) {
        // Codes 1 and 2 are not matched by name in the handler; both reach its default branch,
        // which toasts msg.obj.
        Message message = Message.obtain();
        message.what = 1;
        message.obj = errorinfo;
        handler.sendMessage(message);
    }

    @Override
    public void onEmptyData(String dataempty) {
        Message message = Message.obtain();
        message.what = 2;
        message.obj = dataempty;
        handler.sendMessage(message);
    }

    /**
     * A Handler made with no Looper binds to the thread that constructs this activity, so the view
     * and toast work in handleMessage runs there, whatever thread the callbacks use.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before the switch so any reply, success or failure, ends the loading
            // state.
            cancelprogressDialog();
            switch (msg.what) {
                case 0:
                    if (list.size() > 0) {
                        Log.e("warn",list.size()+"list.size");
                        if (tb == null) {
                            tb = new ChuXueGuiJiLieBiaoAdapter(ChuXueGuiJi.this, list);
                            _listView.setAdapter(tb);
                            _listView.setOnItemClickListener(new ItemClickListener());
                        }
                    }
                    Log.e("warn","20000000000000000000");
                    break;
                case 10:
                    Log.e("warn","30000000000000000000");
                    PBFather pbf = new PBFather();
                    // An empty track list shows a toast instead of opening the map.
                    if (list_XY.size() > 0) {
                        pbf.setList(list_XY);
                        Intent intent = new Intent(ChuXueGuiJi.this, GuiJiDiTuActivity.class);
                        // PBFather carries the point list as a single extra under the key "guiji".
                        intent.putExtra("guiji", pbf);
                        startActivity(intent);
                    }else{
                        Toast.makeText(ChuXueGuiJi.this,"暂无轨迹数据",Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    Toast.makeText(getApplicationContext(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;

            }
        }

    };

    /**
     * 取消进度条
     */
    private void cancelprogressDialog() {
        // The null check covers a second message arriving after the dialog is already gone.
        // Setting it to null marks it as spent.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }

    private class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // A fresh dialog replaces the dismissed one so the handler can close it when the track
            // reply arrives.
            progressDialog = new MyProgressDialog(ChuXueGuiJi.this, false, "");
            // The clicked position is reduced by one before indexing list, so position 1 maps to
            // list entry 0. Entries without an ID start no request.
            if (list.get(position - 1).getID() != null) {
                getGuiJi_chuxue guiJi_chuxue = new getGuiJi_chuxue(list.get(position - 1).getID());
                guiJi_chuxue.getShopsData(ChuXueGuiJi.this);
            }
        }
    }
}
