/*
 * Shows a paged, pull-to-refresh list of PublicBeen rows, loaded through
 * BaoJingTiShi_JiShuiFragmentRunnable, which reports back through the PublicInterface callbacks.
 * Each callback only posts a Message, and the handler does every list and adapter update on the
 * handler's thread. The flags isResh and isupResh mark a refresh or a load-more in progress, and
 * currentPage is the page index sent with each request for 10 rows. A non-null progressDialog
 * marks the first load, so the first success message builds the adapter and dismisses the dialog.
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

import com.Model.BaoJingTiShi_JiShuiFragmentRunnable;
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

public class BaoJingTiShi_JiShuiDianFragment extends Fragment implements PublicInterface {
    private XListView listView;
    private boolean isFirstIn=true;
    private int currentPage=0;
    private List<PublicBeen> list = new ArrayList<PublicBeen>();
    private OilFragmentListviewAdapter oa;
    private MyProgressDialog progressDialog;
    /**
     * Message codes: 0 replaces the whole list, 10 appends the page held in list1, 1 reports an
     * error text, and 2 reports an empty-data text.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // progressDialog is non-null only until cancelprogressDialog first runs, so
                    // this branch handles the first load and later code-0 messages are refresh
                    // results.
                    if (progressDialog != null) {
                        if (list.size() > 0) {
                            oa = new OilFragmentListviewAdapter(getActivity(), list);
                            listView.setAdapter(oa);
                        }
                        // A result of fewer than 4 rows is taken as the end of the data, so the
                        // load-more footer is turned off.
                        if (list.size()<4){
                            listView.setPullLoadEnable(false);
                        }
                        cancelprogressDialog();
                    } else {
                        if (isResh) {
                            if (list.size() > 0) {
                                if(oa!=null){
                                    oa.updateListView(list);
                                }else{
                                    oa = new OilFragmentListviewAdapter(getActivity(), list);
                                    listView.setAdapter(oa);
                                }
                                isResh = false;
                                listView.stopRefresh();
                            }
                            if (list.size()<4){
                                listView.setPullLoadEnable(false);
                            }else{
                                listView.setPullLoadEnable(true);
                            }
                        }
                    }
                    break;
                case 1:
                    if (isResh) {
                        listView.stopRefresh();
                    }
                    // A failed load-more steps currentPage back so the next attempt asks for the
                    // same page again: a failure on page 2 sets it back to 1, and the next
                    // onLoadMore raises it to 2 again.
                    if (isupResh) {
                        listView.stopLoadMore();
                        currentPage=currentPage-1;
                    }
                    isResh = false;
                    isupResh=false;
                    cancelprogressDialog();
                    String a = (String) msg.obj;
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), a, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 10:
                    listView.stopLoadMore();
                    isupResh=false;
                    // list1 is the page saved by onGetDataPBSuccess while isupResh was set, and
                    // its rows are added after the ones already shown.
                    if(list1!=null){
                        for(int j=0;j<list1.size();j++){
                             list.add(list1.get(j));
                        }
                        if(oa!=null){
                            oa.updateListView(list);
                        }else{
                            oa = new OilFragmentListviewAdapter(getActivity(), list);
                            listView.setAdapter(oa);
                        }
                        if (list.size()<4){
                            listView.setPullLoadEnable(false);
                        }else{
                            listView.setPullLoadEnable(true);
                        }
                    }
                    break;
                case 2:
                    // Empty data is handled like an error: the running indicator stops, a failed
                    // page is rolled back and the message text is shown.
                    if (isResh) {
                        listView.stopRefresh();
                    }
                    if (isupResh) {
                        listView.stopLoadMore();
                        currentPage=currentPage-1;
                    }
                    isResh = false;
                    isupResh=false;
                    String b = (String) msg.obj;
                    cancelprogressDialog();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), b, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }

        }

    };
    /**
     * isResh stays true from onRefresh until its result is handled, and isupResh from onLoadMore
     * until its result is handled; while either is set, both gestures are ignored.
     */
    private boolean isResh=false;
    private boolean isupResh=false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_listview, container,false);
        init(view);
        return view;

    }

    private void init(View v) {

        listView = (XListView) v.findViewById(R.id.content_view);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(new MyListener());
        listView.setRefreshTime( getTime() );
        progressDialog = new MyProgressDialog(getActivity(),false,"");
        // The first request asks for page 0 with a page size of 10, and both values are passed as
        // strings.
        BaoJingTiShi_JiShuiFragmentRunnable shopsRunnable = new BaoJingTiShi_JiShuiFragmentRunnable(String.valueOf(currentPage),"10");
        shopsRunnable.getShopsData(this);
    }

    /**
     * Gives the last-refresh label as month-day and hour:minute, using the current time.
     */
    private String getTime() {
        return new SimpleDateFormat( "MM-dd HH:mm", Locale.CHINA).format(new  Date() );
    }

    @Override
    public void onGetDataSuccess(List<JiangYuFragmentBeen> MoreJiangYuFragmentBeenList) {

    }

    @Override
    public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> moreBeiDouCarLieBiaoBeen) {

    }

    private List<PublicBeen> list1;
    @Override
    public void onGetDataPBSuccess(List<PublicBeen> publicBeenList) {
        // isupResh decides whether the rows are appended to the list as a further page or replace
        // it as a fresh load.
        if(isupResh){
            list1=publicBeenList;
            Message msg = Message.obtain();
            msg.what = 10;
            handler.sendMessage(msg);
        }else{
            // The list field now refers to the received list itself, so case 0 hands that same
            // object to the adapter.
            list=publicBeenList;
            Message msg = Message.obtain();
            msg.what = 0;
            handler.sendMessage(msg);
        }

    }
    @Override
    public void onGetDataError(String error) {
        Message msg=Message.obtain();
        msg.what=1;
        msg.obj=error;
        handler.sendMessage(msg);
    }
    @Override
    public void onEmptyData(String ss) {
        Message msg=Message.obtain();
        msg.what=2;
        msg.obj=ss;
        handler.sendMessage(msg);
    }


    /**
     * Setting the field to null here is what makes later code-0 messages take the refresh branch.
     */
    private void cancelprogressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog=null;
        }
    }
    public class MyListener implements XListView.IXListViewListener {
        @Override
        public void onRefresh() {
            if (isResh||isupResh) {
                return;
            }

            // The old rows are cleared and pushed to the adapter so they disappear while page 0 is
            // fetched again.
            if (list != null) {
                list.clear();
                if(oa!=null){
                    oa.updateListView(list);
                }
            }
            isResh =true;
            // refresh reloads from the first page, so paging restarts there
            currentPage=0;
            // The request is hard-coded to page "0", which matches the reset of currentPage above.
            BaoJingTiShi_JiShuiFragmentRunnable shopsRunnable1 = new BaoJingTiShi_JiShuiFragmentRunnable("0","10");
            shopsRunnable1.getShopsData(BaoJingTiShi_JiShuiDianFragment.this);
        }

        @Override
        public void onLoadMore() {
            Log.e("warn",""+isupResh+"isupResh"+isResh+"isResh");
            if (isupResh||isResh) {
                return;
            }
            // currentPage is raised before the request so that the request carries the next index,
            // for example 0 becomes 1.
            currentPage=currentPage+1;
            if(list==null){
                list = new ArrayList<PublicBeen>();
            }
            BaoJingTiShi_JiShuiFragmentRunnable shopsRunnable = new BaoJingTiShi_JiShuiFragmentRunnable(String.valueOf(currentPage), "10");
            shopsRunnable.getShopsData(BaoJingTiShi_JiShuiDianFragment.this);
            // isupResh is set only after the request has started, and it tells onGetDataPBSuccess
            // to append the result.
            isupResh = true;
            Log.e("warn","sadasdasdasdsad");
        }
    }

}
