/*
 * Shows review records split into three tabs by review state. init wires the back and tab buttons,
 * sets up the pull-to-refresh XListView and starts a fetch through ChuXueShenHeLieBiao, passing
 * this activity as the PublicInterface callback. onGetDataPBSuccess, onGetDataError and
 * onEmptyData only post Messages (what 0 data, 1 error, 2 empty) to handler, which is created on
 * the UI thread and does all view work there. handler partitions the rows with setData, builds the
 * adapter on the first non-empty result, and re-shows the selected tab on later results. pos holds
 * the selected tab (1, 2 or 3) and is shared by the tab methods, reselectTab and the item click
 * listener.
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
import android.widget.TextView;
import android.widget.Toast;

import com.Model.ChuXueShenHeLieBiao;
import com.com.pelvetec.Adapter.TiBaoChuXueXXAdapter;
import com.pulltorefresh.widget.XListView;
import com.pelvetec.javabeen.BeiDouCarLieBiaoBeen;
import com.pelvetec.javabeen.JiangYuFragmentBeen;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChuXueShenHe extends AppCompatActivity implements PublicInterface {
    private Button CXSH_WSH, CXSH_YSH, CXSH_YBH;
    private XListView _listView;
    private TiBaoChuXueXXAdapter tb;
    /**
     * Per-tab partitions for state codes "1", "2" and "0", rebuilt by setData; the adapter is
     * pointed at these same list objects, so setData clears and refills them rather than replacing
     * them.
     */
    private List<PublicBeen> list_wsh = new ArrayList<PublicBeen>();
    private List<PublicBeen> list_ytg = new ArrayList<PublicBeen>();
    private List<PublicBeen> list_ybh = new ArrayList<PublicBeen>();
    /**
     * Latest full result stored by onGetDataPBSuccess; it stays null until the first successful
     * fetch, which is why onRefresh checks it.
     */
    private List<PublicBeen> list;
    /**
     * Selected tab, 1, 2 or 3; it starts at 1 to match the tab WSH_Click selects when the adapter
     * is first built.
     */
    private int pos = 1;
    private MyProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tibaochuxuexxlayout);
        init();
    }

    private void init() {
        ((TextView) findViewById(R.id.title_change)).setText("除雪审核列表");
        ((ImageView) findViewById(R.id.CXXX_SB_iv)).setVisibility(View.GONE);
        ((Button) findViewById(R.id.CXXX_SB)).setVisibility(View.GONE);
        Button but = (Button) findViewById(R.id.CXXX_back);
        but.setOnClickListener(new ChuXueShenHeOnClick());
        CXSH_WSH = (Button) findViewById(R.id.CXSH_WSH);
        CXSH_WSH.setOnClickListener(new ChuXueShenHeOnClick());
        CXSH_YSH = (Button) findViewById(R.id.CXSH_YSH);
        CXSH_YSH.setOnClickListener(new ChuXueShenHeOnClick());
        CXSH_YBH = (Button) findViewById(R.id.CXSH_YBH);
        CXSH_YBH.setOnClickListener(new ChuXueShenHeOnClick());
        _listView = (XListView) findViewById(R.id.CXXX_listView);
        // Only pull-down refresh is enabled; load-more and auto-load stay off, so onLoadMore only
        // stops the refresh indicator.
        _listView.setPullRefreshEnable(true);
        _listView.setPullLoadEnable(false);
        _listView.setAutoLoadEnable(false);
        _listView.setXListViewListener(new MyListener());
        _listView.setRefreshTime(getTime());
        progressDialog = new MyProgressDialog(this, false, "");
        // First fetch, keyed by the userID extra from the launching intent; its result arrives
        // later through a PublicInterface callback, so the list stays empty until handler runs.
        ChuXueShenHeLieBiao sh_lb = new ChuXueShenHeLieBiao("", getIntent().getStringExtra("userID"), "", "");
        sh_lb.getShopsData(this);
    }

    private class ChuXueShenHeOnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.CXXX_back:
                    ChuXueShenHe.this.finish();
                    break;
                case R.id.CXSH_WSH://未审核
                    WSH_Click();
                    break;
                case R.id.CXSH_YSH://已审核
                    YSH_Click();
                    break;
                case R.id.CXSH_YBH://已驳回
                    YBH_Click();
                    break;
                default:
                    break;
            }
        }
    }

    //已审核选项选择
    private void YSH_Click() {
        pos = 2;
        CXSH_YSH.setBackgroundColor(getResources().getColor(R.color.yl04));
        CXSH_WSH.setBackgroundColor(getResources().getColor(R.color.transparent));
        CXSH_YBH.setBackgroundColor(getResources().getColor(R.color.transparent));
        // tb stays null until the first non-empty result, so a tab click before then only changes
        // the button colours and pos.
        if (tb != null) {
            tb.updateListView(list_ytg);
        }
    }

    //未审核选项选择
    private void WSH_Click() {
        pos = 1;
        CXSH_YSH.setBackgroundColor(getResources().getColor(R.color.transparent));
        CXSH_WSH.setBackgroundColor(getResources().getColor(R.color.yl04));
        CXSH_YBH.setBackgroundColor(getResources().getColor(R.color.transparent));
        if (tb != null) {
            tb.updateListView(list_wsh);
        }
    }

    //已驳回选项选择
    private void YBH_Click() {
        pos = 3;
        CXSH_YSH.setBackgroundColor(getResources().getColor(R.color.transparent));
        CXSH_WSH.setBackgroundColor(getResources().getColor(R.color.transparent));
        CXSH_YBH.setBackgroundColor(getResources().getColor(R.color.yl04));
        if (tb != null) {
            tb.updateListView(list_ybh);
        }
    }

    //集合分配
    private void setData(List<PublicBeen> list) {
        // Each row is tested against all three codes, and a row matching none is dropped; for
        // states "1","2","1","0","5" this gives 2 rows in list_wsh, 1 in list_ytg and 1 in
        // list_ybh, and the "5" row is dropped.
        list_wsh.clear();
        list_ytg.clear();
        list_ybh.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getShenHeState().equals("1")) {
                list_wsh.add(list.get(i));
            }
            if (list.get(i).getShenHeState().equals("2")) {
                list_ytg.add(list.get(i));
            }
            if (list.get(i).getShenHeState().equals("0")) {
                list_ybh.add(list.get(i));
            }
        }
    }

    /**
     * Minute-precision timestamp shown as the list's last refresh time.
     */
    private String getTime() {//系统当前的时间
        return new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.CHINA).format(new Date());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen is started with request code 0; only result code 1 makes this reload
        // all rows, and the reply reaches handler the same way as the first load.
        if (resultCode == 1) {
            progressDialog = new MyProgressDialog(this, false, "");
            ChuXueShenHeLieBiao sh_lb = new ChuXueShenHeLieBiao("", getIntent().getStringExtra("userID"), "", "");
            sh_lb.getShopsData(this);
        }
    }

    @Override
    public void onGetDataPBSuccess(List<PublicBeen> _list) {
        // The rows are stored in the field before posting, because handler reads them from there
        // on the UI thread; what 0 marks success.
        list = _list;
        Message mMessage = Message.obtain();
        mMessage.what = 0;
        handler.sendMessage(mMessage);
    }

    //除雪审核列表
    public class MyListener implements XListView.IXListViewListener {

        @Override
        public void onRefresh() {
            // isResh blocks a second fetch while one is outstanding; handler clears it on any
            // reply, whether data, error or empty.
            if (!isResh) {
                if (list != null) {
                    list.clear();
                    if (tb != null) {
                        tb.updateListView(list);
                    }
                }
                isResh = true;
                ChuXueShenHeLieBiao sh_lb = new ChuXueShenHeLieBiao("", getIntent().getStringExtra("userID"), "", "");
                sh_lb.getShopsData(ChuXueShenHe.this);
            }
        }

        @Override
        public void onLoadMore() {
            _listView.stopRefresh();
        }
    }

    /**
     * Re-runs the click method for pos so the adapter shows the current tab's freshly partitioned
     * list; any value other than 2 or 3 falls back to tab 1.
     */
    private void reselectTab() {
        if (pos == 2) {
            YSH_Click();
        } else if (pos == 3) {
            YBH_Click();
        } else {
            WSH_Click();
        }
    }

    /**
     * Nulling the field makes later calls do nothing until onActivityResult creates a new dialog.
     */
    private void cancelprogressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    //除雪记录对listView每个item 加单击事件
    private class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            Intent intent = new Intent(ChuXueShenHe.this, ChuXueJiLuItem.class);
            // The tapped position is read one lower in the tab's list, so a tap reported at
            // position 1 opens the row at index 0.
            if (pos == 1) {
                intent.putExtra("ID", list_wsh.get(position - 1).getID());
                intent.putExtra("sh", "1");
            } else if (pos == 2) {
                intent.putExtra("ID", list_ytg.get(position - 1).getID());
                intent.putExtra("sh", "2");
            } else if (pos == 3) {
                intent.putExtra("ID", list_ybh.get(position - 1).getID());
                // The rejected tab sends "3" although its rows carry state "0", so the detail
                // screen receives the tab number, not the state code.
                intent.putExtra("sh", "3");
            }
            intent.putExtra("userID", getIntent().getStringExtra("userID"));
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onGetDataSuccess(List<JiangYuFragmentBeen> list) {

    }

    @Override
    public void onGetDataError(String error) {
        // what 1 carries the error text in obj; handler re-shows the current tab and toasts the
        // text.
        Message here = Message.obtain();
        here.what = 1;
        here.obj = error;
        handler.sendMessage(here);
    }

    @Override
    public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> carLieBiaoBeenList) {

    }

    //数据为空
    @Override
    public void onEmptyData(String msg) {
        // what 2 carries the message in obj; handler toasts it but does not call reselectTab.
        Message here = Message.obtain();
        here.obj = msg;
        here.what = 2;
        handler.sendMessage(here);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message mMessage) {
            super.handleMessage(mMessage);
            // Every reply, whatever its what, dismisses the progress dialog first.
            cancelprogressDialog();
            if (mMessage.what == 0) {
                // An empty success leaves the partitions and the adapter as they were.
                if (list.size() > 0) {
                    Log.e("warn", list.size() + "list.size");
                    setData(list);
                    if (tb == null) {
                        // On the first non-empty result the adapter starts on list_wsh, and the
                        // item click listener is attached only this once.
                        tb = new TiBaoChuXueXXAdapter(ChuXueShenHe.this, list_wsh);
                        _listView.setAdapter(tb);
                        _listView.setOnItemClickListener(new ItemClickListener());
                        WSH_Click();
                    } else {
                        reselectTab();
                    }
                }
                if (isResh) {
                    _listView.stopRefresh();
                }
                // Clearing the flag lets the next pull-to-refresh start a new fetch.
                isResh = false;
            } else {
                // A failed request shows the current tab's earlier entries again.
                if (tb != null && mMessage.what == 1) {
                    reselectTab();
                }
                if (isResh) {
                    _listView.stopRefresh();
                }
                isResh = false;
                String error = (String) mMessage.obj;
                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * True from the start of a pull-to-refresh fetch until handler processes its reply.
     */
    private boolean isResh = false;
}
