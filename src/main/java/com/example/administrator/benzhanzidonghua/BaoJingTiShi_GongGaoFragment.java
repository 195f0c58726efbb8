/*
 * Shows notice items in a pull-to-refresh XListView, fetched ten at a time by page number through
 * GongGaoFragmentRunnable, which reports back through the PublicInterface callbacks. Each callback
 * posts a message to the handler, and all adapter and list view changes happen in handleMessage.
 * The fields list, list1, currentPage, isResh and isupResh are shared by the pull listener, the
 * callbacks and the handler. The first load comes from init, a pull refresh reloads page 0, and
 * load-more requests the next page and appends it.
 */
package com.example.administrator.benzhanzidonghua;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.Model.GongGaoFragmentRunnable;
import com.com.pelvetec.Adapter.OilFragmentListviewAdapter;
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
 * 报警提示  /公告
 */
public class BaoJingTiShi_GongGaoFragment extends Fragment implements PublicInterface {
    private XListView listView;
    private OilFragmentListviewAdapter oa;
    private boolean isFirstIn = true;
    private List<PublicBeen> list;
    /**
     * Holds only the latest page fetched by load-more until the handler appends it to list.
     */
    private List<PublicBeen> list1;
    /**
     * Non-null only until the first result or error, so case 0 uses it to tell the first load
     * apart from a refresh.
     */
    private MyProgressDialog progressDialog;
    /**
     * Zero-based page index sent as a string; load-more raises it before the request and an error
     * lowers it again, so after page 0 a failed load-more goes 1 back to 0 and a retry asks for
     * page 1 again.
     */
    private int currentPage = 0;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the fragment is detached there is no context for the adapter or Toast, so the
            // message is dropped.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // first load while the progress dialog is still shown
                    if (progressDialog != null) {
                        // An empty first page leaves no adapter set.
                        if (list.size() > 0) {
                            oa = new OilFragmentListviewAdapter(getActivity(), list);
                            listView.setAdapter(oa);
                        }
                        // Fewer than four items turns off pull-to-load.
                        if (list.size() < 4) {
                            listView.setPullLoadEnable(false);
                        }

                        cancelprogressDialog();
                    } else if (isResh) {
                        if (list.size() > 0) {
                            if (oa != null) {
                                oa.updateListView(list);

                            } else {
                                oa = new OilFragmentListviewAdapter(getActivity(), list);
                                listView.setAdapter(oa);
                            }
                            isResh = false;
                            listView.stopRefresh();
                        }
                        if (list.size() < 4) {
                            listView.setPullLoadEnable(false);
                        } else {
                            listView.setPullLoadEnable(true);
                        }
                    }
                    break;
                // Result of load-more: stop the footer spinner and merge the new page.
                case 10:
                    listView.stopLoadMore();
                    isupResh = false;
                    if (list1 != null) {
                        // Items are copied into list so the adapter keeps showing every page
                        // fetched so far.
                        for (int i = 0; i < list1.size(); i++) {
                            list.add(list1.get(i));
                        }
                        if (oa != null) {
                            oa.updateListView(list);
                        } else {
                            oa = new OilFragmentListviewAdapter(getActivity(), list);
                            listView.setAdapter(oa);
                        }
                    }
                    break;
                // Codes 1 and 2 come from onGetDataError and onEmptyData, and msg.obj carries
                // their text.
                default:
                    if (isResh) {
                        listView.stopRefresh();
                    }
                    if (isupResh) {
                        listView.stopLoadMore();
                        // The failed page was never added, so the index goes back.
                        currentPage--;
                    }
                    isResh = false;
                    isupResh = false;
                    cancelprogressDialog();
                    String info = (String) msg.obj;
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * True from onRefresh until its result or error is handled.
     */
    private boolean isResh = false;
    /**
     * True from onLoadMore until its result or error is handled; it also decides whether results
     * append or replace.
     */
    private boolean isupResh = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_listview, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        listView = (XListView) view.findViewById(R.id.content_view);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(new MyListener());
        // Label shows month-day hour:minute in the China locale.
        listView.setRefreshTime(getTime());
        progressDialog = new MyProgressDialog(getActivity(), false, "");
        // First request: page 0 with page size 10.
        new GongGaoFragmentRunnable(String.valueOf(currentPage), "10").getShopsData(this);
    }

    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",
                Locale.CHINA);
        return format.format(new Date());
    }

    /**
     * Callbacks for other data types are left empty.
     */
    @Override
    public void onGetDataSuccess(List<JiangYuFragmentBeen> list) {

    }

    @Override
    public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> list) {

    }

    /**
     * On a first load or refresh the old list is cleared and replaced by the new page and code 0
     * is sent. During load-more the page goes to list1 and code 10 is sent, leaving the shown
     * items in place.
     */
    @Override
    public void onGetDataPBSuccess(List<PublicBeen> list1) {
        // keep the shown items when appending a further page
        if (!isupResh && list != null) {
            list.clear();
            list = null;
        }
        // The previous appended page has already been merged, so it is dropped.
        if (this.list1 != null) {
            this.list1.clear();
            this.list1 = null;
        }

        if (isupResh) {
            this.list1 = list1;
            Message message = Message.obtain();
            message.what = 10;
            handler.sendMessage(message);
        } else {
            list = list1;
            Message message = Message.obtain();
            message.what = 0;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onGetDataError(String error) {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = error;
        handler.sendMessage(message);
    }

    @Override
    public void onEmptyData(String error) {
        Message message = Message.obtain();
        message.what = 2;
        message.obj = error;
        handler.sendMessage(message);
    }

    public class MyListener implements XListView.IXListViewListener {
        @Override
        public void onRefresh() {
            // Only one request at a time: a refresh is ignored while any load is pending.
            if (isResh || isupResh) {
                return;
            }
            // Existing items are removed from view right away while page 0 reloads.
            if (list != null) {
                list.clear();
                if(oa != null){
                    oa.updateListView(list);
                }
            }
            isResh=true;
            currentPage = 0;
            // Refresh always restarts from page 0 with page size 10.
            new GongGaoFragmentRunnable("0", "10").getShopsData(BaoJingTiShi_GongGaoFragment.this);
        }

        @Override
        public void onLoadMore() {
            Log.e("warn", isupResh + "isupResh" + isResh + "isResh");
            if (!isupResh && !isResh) {
                currentPage++;
                // Case 10 adds into list, so it must exist before the append arrives.
                if (list == null) {
                    list = new ArrayList<PublicBeen>();
                }
                new GongGaoFragmentRunnable(String.valueOf(currentPage), "10").getShopsData(BaoJingTiShi_GongGaoFragment.this);
                isupResh = true;
                Log.e("warn", "sadasdasdasdsad");
            }
        }
    }

    /**
     * Nulling the dialog makes later case 0 results go to the refresh branch.
     */
    private void cancelprogressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
