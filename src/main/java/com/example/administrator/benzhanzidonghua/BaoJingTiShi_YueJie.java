/*
 * Shows a paged list of PublicBeen records in a pull-to-refresh XListView and passes each tapped
 * record to the host activity. The first page and pull-down refreshes are fetched through
 * BaoJingTiShi_YueJieRunnable, whose PublicInterface callbacks post to handler. Pull-up loading
 * runs a ksoap2 call on a worker thread in UpLoad, appends rows to the shared list and posts the
 * outcome to LoadingHanler. The isResh and isupResh flags keep the two kinds of request from
 * overlapping, and currentPage holds the last page asked for. The host activity must implement
 * BaoJingTiShi_OilFragment.OnMyClikListener, because onAttach casts it to that type.
 */
package com.example.administrator.benzhanzidonghua;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.Model.BaoJingTiShi_YueJieRunnable;
import com.com.pelvetec.Adapter.OilFragmentListviewAdapter;
import com.pulltorefresh.widget.XListView;
import com.pelvetec.javabeen.BeiDouCarLieBiaoBeen;
import com.pelvetec.javabeen.DateUtil;
import com.pelvetec.javabeen.JiangYuFragmentBeen;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class BaoJingTiShi_YueJie extends Fragment implements PublicInterface {
    @Nullable
    private View rootView;
    /**
     * Non-null only until the first result arrives; handler uses this to tell the initial load
     * apart from a pull-down refresh, and cancelprogressDialog sets it back to null.
     */
    private MyProgressDialog progressDialog;
    private XListView listView;
    private OilFragmentListviewAdapter oa;
    private boolean isFirstIn = true;
    /**
     * Zero-based page index sent as yeShu; it is incremented before each pull-up request and moved
     * back when that request fails.
     */
    private int currentPage = 0;       //当前分页
    /**
     * Rows the adapter shows; the whole list is replaced on the first load and on refresh, and
     * UpLoad and DownResh append to it.
     */
    private List<PublicBeen> list;
    /**
     * Handles results from BaoJingTiShi_YueJieRunnable on the thread that created the fragment:
     * what 0 means list holds fresh rows, 1 an error and 2 no data, and the last two carry toast
     * text in obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (progressDialog != null) {//首次进来，获取数据调用
                    // Nothing is bound when the first page is empty, so oa can still be null at
                    // the next refresh, which is why that branch creates the adapter on demand.
                    if (list.size() > 0) {
                        oa = new OilFragmentListviewAdapter(getActivity(), list);
                        listView.setAdapter(oa);
                    }
                    // Dismissing also nulls progressDialog, so every later success goes to the
                    // refresh branch.
                    cancelprogressDialog();
                } else if (isResh == true) {
                    //当下拉刷新时，完成加载后调用此方法
                    if (list.size() > 0) {
                        if (oa != null) {
                            oa.updateListView(list);

                        } else {
                            oa = new OilFragmentListviewAdapter(getActivity(), list);
                            listView.setAdapter(oa);
                        }
                        listView.stopRefresh();
                    }
                    isResh = false;
                }


            } else {
                if (isResh == true) {
                    listView.stopRefresh();
                }
                isResh = false;
                cancelprogressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_listview,container,false);
        init(view);
        return view;
    }

    /**
     * Sets up the list for pull-down refresh and manual pull-up loading (auto-load off), then
     * requests page currentPage (0 at this point) with 10 rows; the dialog created just before the
     * request marks it as the first load.
     */
    private void init(View view) {
        listView = (XListView)view. findViewById(R.id.content_view);
        listView.setOnItemClickListener(new listViewItemClick());
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(new MyListener());
        // Shows the time of the last refresh as formatted by getTime.
        listView.setRefreshTime(getTime());
     progressDialog = new MyProgressDialog(getActivity(), false, "");
        BaoJingTiShi_YueJieRunnable yueJieRunnable = new BaoJingTiShi_YueJieRunnable(String.valueOf(currentPage), "10");
        yueJieRunnable.getShopsData(this);
    }

    /**
     * Current local time as month-day hour:minute, used as the refresh label.
     */
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

    /**
     * Passes the tapped row's record to the host activity's listener, which onAttach sets.
     */
    private class listViewItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position counts XListView's header row; getItemAtPosition skips it.
            myListener.onclik((PublicBeen) parent.getItemAtPosition(position));
        }
    }


    @Override
    public void onGetDataSuccess(List<JiangYuFragmentBeen> list) {
    }

    @Override
    public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> list) {
    }

    @Override
    public void onGetDataPBSuccess(List<PublicBeen> list) {//获取数据过来
        // The old list is emptied before it is dropped; the adapter then gets the new list object
        // through updateListView or through a new adapter.
        if (this.list != null) {
            this.list.clear();
            this.list = null;
        }
        this.list = list;
        // The callback posts a message instead of touching views, so the UI work runs on handler's
        // thread.
        Message message = Message.obtain();
        message.what = 0;
        handler.sendMessage(message);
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
        // Code 2 takes the same path in handler as an error: the given text is shown as a toast.
        Message message = Message.obtain();
        message.what = 2;
        message.obj = error;
        handler.sendMessage(message);
    }

    /**
     * After the first dismissal the field is null, so later calls do nothing.
     */
    private void cancelprogressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    //----------------下拉刷新------------

    public class MyListener implements XListView.IXListViewListener {

        /**
         * Ignored while a refresh is pending. Otherwise the visible rows are cleared and page "0"
         * is requested again, and paging restarts there.
         */
        @Override
        public void onRefresh() {
            //这里下拉刷新，获取最新、第一页数据
            if (isResh != true) {
                // Emptying the shared list and pushing it to the adapter clears the screen while
                // page 0 reloads; on success onGetDataPBSuccess replaces the list object.
                if (list != null) {
                    list.clear();
                    if (oa != null) {
                        oa.updateListView(list);
                    }
                }
                isResh = true;
                // Reset so that the next pull-up asks for page 1.
                currentPage = 0;
                BaoJingTiShi_YueJieRunnable ds = new BaoJingTiShi_YueJieRunnable("0", "10");
                ds.getShopsData(BaoJingTiShi_YueJie.this);

            }
        }

        @Override
        public void onLoadMore() {
            // Does not start while a refresh or another load-more is pending, so only one request
            // writes to list at a time.
            if (isupResh != true && isResh != true) { //上拉刷新
                // Incremented before the request; LoadingHanler subtracts one on timeout, unknown
                // host or other failure. For example, after pages 0 to 2 a failed pull-up moves 3
                // back to 2, and the next pull-up asks for page 3 again.
                currentPage = currentPage + 1;  //当前页
                // UpLoad appends to list, so the list must exist even if no page has loaded yet.
                if (list == null) {
                    list = new ArrayList<PublicBeen>();
                }
                isupResh = true;
                UpLoad();
                Log.e("warn", "sadasdasdasdsad");
            }
        }
    }

    //-下拉刷新、上拉记载
    private boolean isResh = false;
    /**
     * True from onLoadMore until LoadingHanler handles the result; if the fragment has lost its
     * activity by then, the handler returns early and the flag stays set.
     */
    private boolean isupResh = false;

    /**
     * Handles DownResh results: 0 timeout, 1 unknown host, 2 empty result, 3 rows appended, 4 any
     * other failure. Each one ends the refresh spinner and clears isResh, and only code 3 touches
     * the adapter.
     */
    private Handler DataListener = new Handler() {
        @Override
        public void handleMessage(Message weibo1) {
            super.handleMessage(weibo1);
            if (getActivity() == null) {
                return;
            }
            if (weibo1.what == 0) {//请求超时
                listView.stopRefresh();
                Toast.makeText(getActivity(), "网络连接超时，请检查网络配置", Toast.LENGTH_SHORT)
                        .show();
                isResh = false;
            } else if (weibo1.what == 1) {//未知服务器
                listView.stopRefresh();
                Toast.makeText(getActivity(), "未知服务器，请检查配置", Toast.LENGTH_SHORT)
                        .show();
                isResh = false;
            } else if (weibo1.what == 2) {//空数据，没有报警信息
                listView.stopRefresh();
                Toast.makeText(getActivity(), "暂无新报警数据", Toast.LENGTH_SHORT)
                        .show();
                isResh = false;
            } else if (weibo1.what == 3) {
                // Refreshes the existing adapter with the rows DownResh appended.
                oa.updateListView(list);
                listView.stopRefresh();
                isResh = false;
            } else if (weibo1.what == 4) {//网络或服务器异常
                listView.stopRefresh();
                Toast.makeText(getActivity(), "服务器或网络异常", Toast.LENGTH_SHORT)
                        .show();
                isResh = false;
            }
        }
    };

    //加载更多数据
    private Handler LoadingHanler = new Handler() {
        // Works like DataListener but for UpLoad: it stops the load-more footer and, on codes 0, 1
        // and 4, moves currentPage back by one so the failed page is requested again.
        @Override
        public void handleMessage(Message weibo1) {
            super.handleMessage(weibo1);
            if (getActivity() == null) {
                return;
            }
            if (weibo1.what == 0) {//请求超时
                listView.stopLoadMore();
                currentPage = currentPage - 1;
                Toast.makeText(getActivity(), "网络连接超时，请检查网络配置", Toast.LENGTH_SHORT)
                        .show();
                isupResh = false;
            } else if (weibo1.what == 1) {//未知服务器
                listView.stopLoadMore();
                currentPage = currentPage - 1;
                Toast.makeText(getActivity(), "未知服务器，请检查配置", Toast.LENGTH_SHORT)
                        .show();
                isupResh = false;
            } else if (weibo1.what == 2) {//空数据，没有报警信息
                listView.stopLoadMore();
                // An empty result leaves currentPage unchanged.
                Toast.makeText(getActivity(), "暂无新报警数据", Toast.LENGTH_SHORT)
                        .show();
                isupResh = false;
            } else if (weibo1.what == 3) {
                listView.stopLoadMore();
                // The first page may have been empty and left no adapter, so one is created here.
                if (oa != null) {
                    oa.updateListView(list);
                } else {
                    oa = new OilFragmentListviewAdapter(getActivity(), list);
                    listView.setAdapter(oa);
                }

                isupResh = false;
            } else if (weibo1.what == 4) {//网络或服务器异常
                listView.stopLoadMore();
                currentPage = currentPage - 1;
                Toast.makeText(getActivity(), "服务器或网络异常", Toast.LENGTH_SHORT)
                        .show();
                isupResh = false;
            }
        }
    };


    /**
     * Fetches page 0 with 10 rows on a worker thread, appends the parsed rows to list and reports
     * the outcome to DataListener using the codes that handler reads.
     */
    private void DownResh() {

        new Thread() {
            public void run() {
                super.run();
                try {
                    Log.e("warn", "30");

                    int i;

                    // The endpoint comes from Path; the method name, namespace and SOAPAction
                    // below must match what the service expects.
                    String SERVICES1_URL = Path.get_ZanShibeidouPath();//地址
                    String name = "Get_BJ_YUEJIE_List";
                    String namespace = "http://tempuri.org/";
                    //设置参数
                    SoapObject rpc = new SoapObject(namespace, name);
                    rpc.addProperty("yeShu", "0");//页数
                    rpc.addProperty("tiaoShu", "10");//条数
                    rpc.addProperty("num", "");
                    rpc.addProperty("startTime", "");
                    rpc.addProperty("endTime", "");
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                    // ksoap2's .NET mode, which qualifies the parameters with the namespace as
                    // ASP.NET services expect.
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(rpc);
                    //设置超时时间，20秒
                    HttpTransportSE ht = new HttpTransportSE(SERVICES1_URL, 20000);
                    // Keeps the raw request and response dumps on the transport.
                    ht.debug = true;

                    Log.e("warn", "50");
                    try {
                        ht.call("http://tempuri.org/Get_BJ_YUEJIE_List", envelope);
                    } catch (Exception e) {
                        e.getMessage();
                        if (e instanceof SocketTimeoutException) {
                            Message message = Message.obtain();
                            message.obj = "连接服务器超时，请检查网络";
                            message.what = 0;
                            DataListener.sendMessage(message);
                            return;
                        } else if (e instanceof UnknownHostException) {//判断服务器是否认识没
                            Message message = Message.obtain();
                            message.obj = "未知服务器，请检查配置";
                            message.what = 1;
                            DataListener.sendMessage(message);
                            return;
                        }
                    }
                    Log.e("warn", "60");
                    SoapObject pinfo;
                    SoapObject info = (SoapObject) envelope.getResponse();
                    Log.e("warn", "64");
                    // A response with no properties is reported as empty data (code 2) instead of
                    // being parsed.
                    int vip = info.getPropertyCount();
                    Log.e("warn", String.valueOf(vip));
                    if (vip==0){
                        Message message = Message.obtain();
                        message.what = 2;
                        DataListener.sendMessage(message);
                    }else {
                        if (info != null) {
                            // Rows are read from bodyIn by the result element's name, not from
                            // info.
                            SoapObject detail = (SoapObject) envelope.bodyIn;
                            SoapObject pro0 = (SoapObject) detail.getProperty("Get_BJ_YUEJIE_ListResult");
                            Log.e("warn", detail.getProperty("Get_BJ_YUEJIE_ListResult").toString());

                            for (i = 0; i < pro0.getPropertyCount(); i++) {
                                PublicBeen pb = new PublicBeen();
                                pinfo = (SoapObject) pro0.getProperty(i);
                                Log.e("warn", pinfo.toString());
                                // ksoap2 prints an empty or nil element as "anyType{}", so NUM is
                                // stored as an empty string in that case; the other fields are
                                // stored as their text.
                                if (pinfo.getProperty("NUM").toString().equals("anyType{}")) {
                                    pb.setNum("");
                                } else {
                                    pb.setNum(pinfo.getProperty("NUM").toString());
                                }

                                Log.e("warn", pinfo.getProperty("CARNUM").toString());
                                pb.setCar_num(pinfo.getProperty("CARNUM").toString());
                                pb.setTime(pinfo.getProperty("YUEJIETIME").toString());
                                pb.setXIAOXI(pinfo.getProperty("XIAOXI").toString());


                                // Rows are appended, not replaced, so list must be cleared first
                                // to hold only this page.
                                list.add(pb);

                            }
                            Message message = Message.obtain();
                            message.what = 3;
                            DataListener.sendMessage(message);
                        }
                    }
                } catch (Exception e) {
                    Message message = Message.obtain();
                    message.obj = "网络或服务器异常";
                    message.what = 4;
                    DataListener.sendMessage(message);
                }

            }
        }.start();
    }

    /**
     * Works like DownResh but requests page currentPage and posts to LoadingHanler. A null
     * response is sent as code 4, while a result with no rows still sends code 3 with nothing
     * added.
     */
    private void UpLoad() { //上拉时，刷新数据列表task
        new Thread() {
            public void run() {
                super.run();
                try {
                    Log.e("warn", "30");

                    int i;

                    String SERVICES1_URL = Path.get_ZanShibeidouPath();//地址
                    String name = "Get_BJ_YUEJIE_List";
                    String namespace = "http://tempuri.org/";
                    //设置参数
                    SoapObject rpc = new SoapObject(namespace, name);
                    // Read on the worker thread when the thread runs; onLoadMore has already
                    // incremented it.
                    rpc.addProperty("yeShu", String.valueOf(currentPage));//页数
                    rpc.addProperty("tiaoShu", "10");//条数
                    rpc.addProperty("num", "");
                    rpc.addProperty("startTime", "");
                    rpc.addProperty("endTime", "");
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(rpc);
                    //设置超时时间，20秒
                    HttpTransportSE ht = new HttpTransportSE(SERVICES1_URL, 20000);
                    ht.debug = true;

                    Log.e("warn", "50");
                    try {
                        ht.call("http://tempuri.org/Get_BJ_YUEJIE_List", envelope);
                    } catch (Exception e) {
                        e.getMessage();
                        if (e instanceof SocketTimeoutException) {
                            Message message = Message.obtain();
                            message.obj = "连接服务器超时，请检查网络";
                            message.what = 0;
                            LoadingHanler.sendMessage(message);
                            return;
                        } else if (e instanceof UnknownHostException) {//判断服务器是否认识没
                            Message message = Message.obtain();
                            message.obj = "未知服务器，请检查配置";
                            message.what = 1;
                            LoadingHanler.sendMessage(message);
                            return;
                        }
                    }
                    Log.e("warn", "60");
                    SoapObject pinfo;
                    if (envelope.getResponse() != null) {
                        SoapObject detail = (SoapObject) envelope.bodyIn;
                        SoapObject pro0 = (SoapObject) detail.getProperty("Get_BJ_YUEJIE_ListResult");
                        Log.e("warn", detail.getProperty("Get_BJ_YUEJIE_ListResult").toString());

                        for (i = 0; i < pro0.getPropertyCount(); i++) {
                            PublicBeen pb = new PublicBeen();
                            pinfo = (SoapObject) pro0.getProperty(i);
                            Log.e("warn", pinfo.toString());
                            if (pinfo.getProperty("NUM").toString().equals("anyType{}")) {
                                pb.setNum("");
                            } else {
                                pb.setNum(pinfo.getProperty("NUM").toString());
                            }

                            Log.e("warn", pinfo.getProperty("CARNUM").toString());
                            pb.setCar_num(pinfo.getProperty("CARNUM").toString());
                            pb.setTime(pinfo.getProperty("YUEJIETIME").toString());
                            pb.setXIAOXI(pinfo.getProperty("XIAOXI").toString());


                            // Rows go after those already shown, so pages build up in the order
                            // they were requested.
                            list.add(pb);

                        }
                        Message message = Message.obtain();
                        message.what = 3;
                        LoadingHanler.sendMessage(message);
                    } else {
                        Message message = Message.obtain();
                        message.obj = "网络或服务器异常";
                        message.what = 4;
                        LoadingHanler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Message message = Message.obtain();
                    message.obj = "网络或服务器异常";
                    message.what = 4;
                    LoadingHanler.sendMessage(message);
                }

            }
        }.start();
    }


    /**
     * Sorts list newest first by the time text parsed with DateUtil.stringToDate: lhs before rhs
     * returns 1, which puts later times first; every other case, including equal times, returns
     * -1.
     */
    private void isTime() {
        Collections.sort(list, new Comparator<PublicBeen>() {
            @Override
            public int compare(PublicBeen lhs, PublicBeen rhs) {
                Log.e("warn", "w2222");
                int t = 0;
                if (DateUtil.stringToDate(lhs.getTime()).before(DateUtil.stringToDate(rhs.getTime()))) {
                    Log.e("warn", "1111111111");
                    t = 1;
                } else {

                    t = -1;
                }
                return t;
            }
        });
    }


    /**
     * True when lhs's parsed time is earlier than rhs's.
     */
    private boolean isBigOrSmall(PublicBeen lhs, PublicBeen rhs) {

        if (DateUtil.stringToDate(lhs.getTime()).before(DateUtil.stringToDate(rhs.getTime()))) {
            Log.e("warn", "1111111111");
            return true;
        } else {

            return false;
        }
    }


   /**
    * Takes the hosting activity as the item-click listener; an activity that does not implement
    * BaoJingTiShi_OilFragment.OnMyClikListener makes the cast throw ClassCastException.
    */
   @Override
  public  void onAttach(Activity activity) {
        super.onAttach(activity);
        rootView = activity.getWindow().getDecorView();
        if (rootView !=null) {
            myListener = (BaoJingTiShi_OilFragment.OnMyClikListener) getActivity();
        }
   }


    /**
     * Set in onAttach from the host activity and called by listViewItemClick.
     */
    BaoJingTiShi_OilFragment.OnMyClikListener myListener;
    interface OnMyClikListener{
        void onclik(PublicBeen pbs);
    }
}
