/*
 * Shows the current user's submitted bleeding reports in a pull-to-refresh list, split into three
 * tabs by review state. A TiBaoChuXueXXRunnable built with the user ID loads the reports and calls
 * back through PublicInterface. Each callback only posts a message to handler, which dismisses the
 * progress dialog, splits the full list into list_wsh, list_ytg and list_ybh by state code, and
 * shows the selected tab's sub-list. The field pos holds that tab (1, 2 or 3) and is shared by the
 * tab buttons, the handler and the item click listener; isResh stops pull refreshes from
 * overlapping.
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
import android.widget.Toast;

import com.Model.TiBaoChuXueXXRunnable;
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

/**
 * 提报出血信息
 */

public class TiBaoChuXueXX extends AppCompatActivity implements View.OnClickListener, PublicInterface {
    private XListView _listView;//显示出血信息
    private MyProgressDialog progressDialog;
    private TiBaoChuXueXXAdapter listAdapter;
    /**
     * Replaced wholesale by each successful load; the three tab lists are rebuilt from it.
     */
    private List<PublicBeen> list;//用来存储全部的提报出血信息
    private String userID;//用户ID
    private Button CXSH_WSH;//待审核
    private Button CXSH_YSH;//已审核
    private Button CXSH_YBH;//驳回

    public class MyListener implements XListView.IXListViewListener {

        @Override
        public void onRefresh() {
            // A pull while a load is still running is ignored; isResh is cleared only when handler
            // receives that load's result.
            if (!isResh) {
                if(list != null) {
                    // Empties the full list and pushes it to the adapter so the old rows disappear
                    // until the new data arrives.
                    list.clear();
                    if (listAdapter != null) {
                        listAdapter.updateListView(list);
                    }
                }
                isResh = true;
                new TiBaoChuXueXXRunnable(userID).getShopsData(TiBaoChuXueXX.this);

            }
        }

        @Override
        public void onLoadMore() {

            // Load-more is switched off in init, so this only stops the refresh indicator.
            _listView.stopRefresh();
        }
    }

    private class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Indexes the sub-list of the tab in pos, since that is the list the adapter shows;
            // positions run one higher than indices, so position 1 opens element 0.
            List<PublicBeen> shown = pos == 2 ? list_ytg : (pos == 3 ? list_ybh : list_wsh);
            if (shown.get(position - 1) != null) {
                Intent intent = new Intent(TiBaoChuXueXX.this, ChuXueJiLuItem.class);
                // The "sh" extra passes the tab number (1 waiting, 2 passed, 3 rejected) to
                // ChuXueJiLuItem together with the report ID.
                if (pos == 1) {
                    intent.putExtra("sh", "1");
                    intent.putExtra("ID", list_wsh.get(position - 1).getID());
                } else if (pos == 2) {
                    intent.putExtra("sh", "2");
                    intent.putExtra("ID", list_ytg.get(position - 1).getID());
                } else if (pos == 3) {
                    intent.putExtra("sh", "3");
                    intent.putExtra("ID", list_ybh.get(position - 1).getID());
                }

                intent.putExtra("sb", "sb");
                startActivity(intent);
            }

        }
    }


    /**
     * Per-state views of list, filled by setData from state codes "1", "2" and "0" respectively.
     */
    private List<PublicBeen> list_wsh = new ArrayList<>();
    private List<PublicBeen> list_ytg = new ArrayList<>();
    private List<PublicBeen> list_ybh = new ArrayList<>();
    /**
     * Selected tab: 1 for list_wsh, 2 for list_ytg, 3 for list_ybh; starts on 1.
     */
    private int pos = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tibaochuxuexxlayout);
        init();
    }

    private void init() {
        Button back = (Button) findViewById(R.id.CXXX_back);
        back.setOnClickListener(this);
        Button shangbao = (Button) findViewById(R.id.CXXX_SB);
        shangbao.setOnClickListener(this);
        CXSH_WSH = (Button) findViewById(R.id.CXSH_WSH);
        CXSH_WSH.setOnClickListener(this);
        CXSH_YSH = (Button) findViewById(R.id.CXSH_YSH);
        CXSH_YSH.setOnClickListener(this);
        CXSH_YBH = (Button) findViewById(R.id.CXSH_YBH);
        CXSH_YBH.setOnClickListener(this);

        _listView = (XListView) findViewById(R.id.CXXX_listView);

        _listView.setPullRefreshEnable(true);
        // Only pull-down refresh is used; loading more is switched off.
        _listView.setPullLoadEnable(false);
        _listView.setAutoLoadEnable(false);
        _listView.setXListViewListener(new MyListener());
        _listView.setRefreshTime(getTime());
        // The user ID from the launching intent is used for every query and passed on to the
        // report form.
        userID = getIntent().getStringExtra("userID");
        // The dialog is dismissed and dropped by cancelprogressDialog on the first handler
        // message.
        progressDialog = new MyProgressDialog(this, false, "");
        TiBaoChuXueXXRunnable readJiLuRunnable = new TiBaoChuXueXXRunnable(userID);
        readJiLuRunnable.getShopsData(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.CXXX_back:
                finish();
                break;
            case R.id.CXXX_SB://提报出血信息
                Intent intent = new Intent(this, CXXX_shangBao.class);
                intent.putExtra("userID", userID);
                // Request code 0; onActivityResult reloads the list when the form finishes with
                // result code 1.
                startActivityForResult(intent,0);
                break;
            case R.id.CXSH_WSH://待审核的
                WSH_Click();
                break;
            case R.id.CXSH_YSH://已审核的
                YSH_Click();
                break;
            case R.id.CXSH_YBH://驳回的
                YBH_Click();
                break;
        }

    }

    /**
     * Tab switches set pos, highlight the chosen button with yl04, clear the other two, then hand
     * the matching sub-list to the adapter; before the first load has built the adapter only the
     * highlight changes.
     */
    private void YSH_Click() {
        pos = 2;
        CXSH_YSH.setBackgroundColor(getResources().getColor(R.color.yl04));
        CXSH_WSH.setBackgroundColor(getResources().getColor(R.color.transparent));
        CXSH_YBH.setBackgroundColor(getResources().getColor(R.color.transparent));
        if (listAdapter != null) {
            listAdapter.updateListView(list_ytg);
        }
    }

    private void WSH_Click() {

        pos = 1;
        CXSH_YSH.setBackgroundColor(getResources().getColor(R.color.transparent));
        CXSH_WSH.setBackgroundColor(getResources().getColor(R.color.yl04));
        CXSH_YBH.setBackgroundColor(getResources().getColor(R.color.transparent));
        if (listAdapter != null) {
            listAdapter.updateListView(list_wsh);
        }

    }

    private void YBH_Click() {

        pos = 3;
        CXSH_YSH.setBackgroundColor(getResources().getColor(R.color.transparent));
        CXSH_WSH.setBackgroundColor(getResources().getColor(R.color.transparent));
        CXSH_YBH.setBackgroundColor(getResources().getColor(R.color.yl04));
        if (listAdapter != null) {
            listAdapter.updateListView(list_ybh);
        }

    }

    /**
     * Not used by this screen; the body is empty.
     */
    @Override
    public void onGetDataSuccess(List<JiangYuFragmentBeen> shops) {

    }

    @Override
    public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> dataBeen) {

    }

    @Override
    public void onGetDataPBSuccess(final List<PublicBeen> dataBeen) {

        // Only stores the list here; all view work happens in handler.
        list = dataBeen;
        final Message message = Message.obtain();
        // Message codes: 0 data, 1 error, 2 empty result; handler treats every non-zero code the
        // same way.
        message.what = 0;
        handler.sendMessage(message);

    }

    @Override
    public void onGetDataError(final String errorString) {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = errorString;
        handler.sendMessage(message);
    }

    @Override
    public void onEmptyData(final String message1) {

        Message message = Message.obtain();
        message.what = 2;
        message.obj = message1;
        handler.sendMessage(message);

    }


    /**
     * A no-argument Handler created in a field initializer binds to the thread that builds the
     * activity, the main thread, so handleMessage can touch views whichever thread the callbacks
     * arrive on.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            cancelprogressDialog();

            if (msg.what == 0) {
                // An empty result leaves the three tab lists and the adapter as they were.
                if (list.size() > 0) {
                    Log.e("warn", list.size() + "list.size");
                    setData(list);
                    // First successful load: WSH_Click runs while listAdapter is still null, so it
                    // only sets pos to 1 and highlights the first tab; the adapter is then created
                    // on list_wsh.
                    if (listAdapter == null) {
                        WSH_Click();
                        listAdapter = new TiBaoChuXueXXAdapter(TiBaoChuXueXX.this, list_wsh);
                        _listView.setAdapter(listAdapter);
                        _listView.setOnItemClickListener(new ItemClickListener());
                    } else {
                        // Later loads re-run the current tab's click method so the adapter
                        // receives that tab's freshly rebuilt list.
                        if (pos == 2) {
                            YSH_Click();
                        } else if (pos == 3) {
                            YBH_Click();
                        } else {
                            WSH_Click();
                        }
                    }
                }
                // isResh is reset on every outcome so the next pull can start a load.
                if (isResh) {
                    _listView.stopRefresh();
                }
                isResh = false;
            } else {
                if (isResh) {
                    _listView.stopRefresh();
                }
                isResh = false;
                // For codes 1 and 2 obj holds the text passed to the callback, shown as a toast.
                String errorString = (String) msg.obj;
                Toast.makeText(getApplicationContext(), errorString, Toast.LENGTH_SHORT).show();

            }

        }

    };

    /**
     * Nulling the field makes later calls do nothing until onActivityResult creates a new dialog.
     */
    private void cancelprogressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    //将数据分成3部分
    private void setData(List<PublicBeen> list) {
        // Clearing first keeps items from piling up across reloads; the three lists are refilled
        // in place rather than replaced.
        list_wsh.clear();
        list_ytg.clear();
        list_ybh.clear();
        for (int i = 0; i < list.size(); i++) {
            // Each item goes into at most one list; a state other than "1", "2" or "0" appears in
            // no tab, and getShenHeState must not be null.
            if (list.get(i).getShenHeState().equals("1")) { //待审核
                list_wsh.add(list.get(i));

            }
            if (list.get(i).getShenHeState().equals("2")) { //已通过

                list_ytg.add(list.get(i));

            }
            if (list.get(i).getShenHeState().equals("0")) { //已驳回

                list_ybh.add(list.get(i));

            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts; only result code 1 triggers a reload, with a new progress
        // dialog.
        if (resultCode == 1) {
            if (listAdapter != null)
            {
                list.clear();
                listAdapter.updateListView(list);
            }
            progressDialog = new MyProgressDialog(this, false, "");
            TiBaoChuXueXXRunnable readJiLuRunnable = new TiBaoChuXueXXRunnable(userID);
            readJiLuRunnable.getShopsData(this);
        }
    }
    /**
     * True from a pull-to-refresh until the handler gets that load's result.
     */
    private boolean isResh = false;
    //获得当前的时间
    private String getTime() {
        // Month-day hour:minute in the Chinese locale, shown as the list's last refresh time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return dateFormat.format(new Date());
    }
}
