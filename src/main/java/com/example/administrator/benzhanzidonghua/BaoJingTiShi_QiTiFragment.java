/*
 * Shows alarm rows in a pull-to-refresh XListView, ten rows per page. The first page and pull-down
 * refreshes go through BaoJingTiShi_QiTiRunnable, which reports back through the PublicInterface
 * callbacks; those post messages to `handler`. Pull-up loading runs its own SOAP call on a worker
 * thread in UpLoad and reports to LoadingHanler; DownResh does the same for page 0 through
 * DataListener. All of these share `list`, `adapter` and `currentPage`. The flags `isResh` and
 * `isupResh` stop a second request of the same kind from starting while one is still pending.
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
import android.widget.AdapterView;
import android.widget.Toast;

import com.Model.BaoJingTiShi_QiTiRunnable;
import com.com.pelvetec.Adapter.BaoJingTiShi_QiTiAdapter;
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

public class BaoJingTiShi_QiTiFragment extends Fragment implements PublicInterface {

    //加载时提示动画
    private MyProgressDialog progressDialog;

    //首次进入，初始化数据
    private boolean isFirstIn = true;

    //默认进入时当前页
    private int currentPage = 0;

    private XListView listView;

    /**
     * Rows on screen. A successful callback replaces it, a pull-down refresh empties it, and
     * load-more and DownResh add rows to it.
     */
    private List<PublicBeen> list;

    private BaoJingTiShi_QiTiAdapter adapter;

    //首次加载和下拉刷新的数据
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages can arrive after the fragment has left its activity; without one there is
            // no context for the adapter or Toast, so the message is dropped.
            if (getActivity() == null) {
                return;
            }
            if (msg.what == 0) {
                // A non-null dialog means this is the answer to the first load from init.
                // cancelprogressDialog then nulls it, so every later code 0 is treated as a
                // refresh result.
                if (progressDialog != null) {
                    // If the first page is empty, no adapter is created here; the refresh branch
                    // and LoadingHanler create one later when rows arrive.
                    if (list.size() > 0) {
                        adapter = new BaoJingTiShi_QiTiAdapter(getActivity(), list);
                        listView.setAdapter(adapter);
                    }
                    cancelprogressDialog();
                } else {
                    // A code 0 that arrives after the first load while no refresh is pending
                    // changes nothing on screen.
                    if (isResh) {
                        // The adapter is updated and the refresh spinner stopped only when rows
                        // came back, but isResh is cleared in either case.
                        if (list.size() > 0) {
                            if (adapter != null) {
                                adapter.updateListView(list);
                            } else {
                                adapter = new BaoJingTiShi_QiTiAdapter(getActivity(), list);
                                listView.setAdapter(adapter);
                            }
                            listView.stopRefresh();
                        }
                        isResh = false;
                    }
                }
            } else {
                // Handles code 1 from onGetDataError and code 2 from onEmptyData the same way: end
                // any refresh, drop the dialog, and toast the text in msg.obj.
                if (isResh) {
                    listView.stopRefresh();
                }
                isResh = false;
                cancelprogressDialog();
                Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.baojingtishi_qitifragment_layout, container, false);
        init(view);
        return view;
    }

    private void init(View view) {

        listView = (XListView) view.findViewById(R.id.BaoJingTiShi_QiTiFragment_content_view);
        listView.setOnItemClickListener(new listViewItemClick());

        //设置下拉刷新
        listView.setPullRefreshEnable(true);
        //设置上拉加载
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(new MyListener());
        // 首次进入刷新时间
        listView.setRefreshTime(getTime());

        // Besides showing progress, a non-null dialog is the flag `handler` uses to tell the first
        // load from later refreshes.
        progressDialog = new MyProgressDialog(getActivity(), false, "");

        // currentPage is still 0 here, so this asks for page 0 with 10 rows. The answer arrives
        // through onGetDataPBSuccess, onGetDataError or onEmptyData.
        BaoJingTiShi_QiTiRunnable qiTiRunnable = new BaoJingTiShi_QiTiRunnable(String.valueOf(currentPage), "10");
        qiTiRunnable.getShopsData(BaoJingTiShi_QiTiFragment.this);
    }

    //获取当前系统时间
    private String getTime() {
        // Month-day and 24-hour time, with no year or seconds, shown by the list as its last
        // refresh time.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

    @Override
    public void onGetDataSuccess(List<JiangYuFragmentBeen> list) {

    }

    @Override
    public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> list) {

    }

    /**
     * Stores the new rows and then posts code 0, so that adapter and view work happens on the
     * thread that owns `handler`, the one that constructed the fragment.
     */
    @Override
    public void onGetDataPBSuccess(List<PublicBeen> list) {
        // Empties the old list before letting go of it. The adapter may still point at it until
        // `handler` swaps in the new one.
        if (this.list != null) {
            this.list.clear();
            this.list = null;
        }
        this.list = list;

        Message msg = Message.obtain();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    @Override
    public void onGetDataError(String result) {
        // Code 1 carries the error text in msg.obj so the handler can show it as a toast.
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    @Override
    public void onEmptyData(String result) {
        // An empty result uses code 2 and is shown like an error: a toast with the given text.
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    //隐藏动画
    private void cancelprogressDialog() {
        // Nulling the field makes a second call do nothing and marks the first load as done for
        // `handler`.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Set when a pull-down refresh starts and cleared when `handler` or DataListener handles its
     * result. It blocks overlapping refreshes.
     */
    private boolean isResh = false;

    //下拉刷新和上拉加载
    public class MyListener implements XListView.IXListViewListener {
        @Override
        public void onRefresh() {
            // If a refresh is already pending, a repeated pull-down sends no second request.
            if (!isResh) {
                if (list != null) {
                    // Clears the rows and pushes the empty list to the adapter so old rows vanish
                    // while the request is still running.
                    list.clear();
                    if (adapter != null)
                        adapter.updateListView(list);
                }

                isResh = true;
                // Resets paging, so the next pull-up asks for page 1 again instead of going on
                // from an old page number.
                currentPage = 0;
                BaoJingTiShi_QiTiRunnable qiTiRunnable =
                        new BaoJingTiShi_QiTiRunnable("0", "10");
                qiTiRunnable.getShopsData(BaoJingTiShi_QiTiFragment.this);
            }
        }

        @Override
        public void onLoadMore() {
            if (!isupResh) {
                // Incremented before the thread starts, so UpLoad sends the new page number.
                // LoadingHanler undoes this on any result except code 3.
                currentPage++;
                // The list can still be null if the first load never succeeded, and code 3 in
                // LoadingHanler calls addAll on it.
                if (list == null) {
                    list = new ArrayList<>();
                }
                isupResh = true;
                UpLoad();
            }
        }
    }

    /**
     * Pull-up counterpart of isResh. It is set in onLoadMore and cleared by every branch of
     * LoadingHanler.
     */
    private boolean isupResh = false;

    private class listViewItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    }

    // 下拉刷新
    private List<PublicBeen> list_resh = new ArrayList<>();

    /**
     * Result codes from DownResh: 0 timeout, 1 unknown host, 2 empty, 3 rows added, 4 any other
     * failure. It shows fixed texts and ignores msg.obj. Codes 2 and 3 call the adapter directly,
     * so one must already exist.
     */
    private Handler DataListener = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null) {
                return;
            }

            int i = msg.what;
            if (i == 0) {

                listView.stopRefresh();
                Toast.makeText(getActivity(), "网络连接超时，请检查网络配置", Toast.LENGTH_SHORT).show();
                isResh = false;

            } else if (i == 1) {
                listView.stopRefresh();
                Toast.makeText(getActivity(), "未知服务器，请检查配置", Toast.LENGTH_SHORT).show();
                isResh = false;

            } else if (i == 2) {
                adapter.updateListView(list);
                listView.stopRefresh();
                Toast.makeText(getActivity(), "暂无新报警数据", Toast.LENGTH_SHORT).show();
                isResh = false;

            }else if (i==3){
                adapter.updateListView(list);
                listView.stopRefresh();
                isResh = false;
            } else if (i == 4) {
                listView.stopRefresh();
                Toast.makeText(getActivity(), "服务器或网络异常", Toast.LENGTH_SHORT).show();
                isResh = false;

            }
        }
    };

    /**
     * Asks for page 0 with 10 rows on a new thread and adds the parsed rows straight into `list`
     * from that thread. It then sends code 3 so DataListener redraws.
     */
    private void DownResh() {


        new Thread() {
            @Override
            public void run() {
                super.run();
                try {


                    Log.e("warn", "30");
                    String urlPath = Path.get_ZanShibeidouPath();
                    SoapObject soapObject = new SoapObject(
                            "http://tempuri.org/",
                            "Get_BJ_BENGZHANQITI_List"
                    );
                    //指定请求对象参数
                    soapObject.addProperty("yeShu", "0");
                    soapObject.addProperty("tiaoShu", "10");
                    soapObject.addProperty("bengZhanID", "");
                    soapObject.addProperty("startTime", "");
                    soapObject.addProperty("endTime", "");

                    //创建SoapSerializationEnvelope 对象，同时指定Soap版本号
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                    // ksoap2 flag that makes the envelope use the encoding style that .NET web
                    // services expect.
                    envelope.dotNet = true;
                    //把SoapObject对象设置成SoapSerializationEnvelope的出站对象
                    envelope.setOutputSoapObject(soapObject);
                    //创建HttpTransportSE( HttpTransport ) 对象，并传递服务地址给它
                    HttpTransportSE httpTransportSE = new HttpTransportSE(urlPath, 20000);
                    httpTransportSE.debug = true;

                    Log.e("warn", "50");
                    try {
                        // Only timeouts and unknown hosts are reported and stop the thread here.
                        // Any other exception is swallowed, execution goes on to read the
                        // response, and whatever throws after that ends in the outer catch as code
                        // 4.
                        httpTransportSE.call("http://tempuri.org/Get_BJ_BENGZHANQITI_List", envelope);
                    } catch (Exception e) {

                        e.getMessage();
                        if (e instanceof SocketTimeoutException) {

                            Message message = Message.obtain();
                            message.obj = "连接服务器超时，请检查网络";
                            message.what = 0;
                            DataListener.sendMessage(message);
                            return;
                        } else if (e instanceof UnknownHostException) {
                            Message message = Message.obtain();
                            message.obj = "未知服务器，请检查配置";
                            message.what = 1;
                            DataListener.sendMessage(message);
                            return;
                        }
                    }
                    Log.e("warn", "60");
                    SoapObject response = (SoapObject) envelope.getResponse();
                    Log.e("warn", "64");

                    // A response with no properties is reported as code 2 ("no new alarm data")
                    // and nothing is parsed.
                    int count = response.getPropertyCount();
                    Log.e("warn", String.valueOf(count));
                    if (count == 0) {
                        Message message = Message.obtain();
                        message.what = 2;
                        DataListener.sendMessage(message);
                    } else {
                        if (response != null) {


                            //获取返回的数据
                            SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                            //获取返回的结果
                            SoapObject object1 = (SoapObject) bodyIn.getProperty("Get_BJ_BENGZHANQITI_ListResult");

                            Log.e("warn", bodyIn.getProperty("Get_BJ_BENGZHANQITI_ListResult").toString());

                            for (int i = 0; i < object1.getPropertyCount(); i++) {

                                PublicBeen BeenData = new PublicBeen();
                                SoapObject object2 = (SoapObject) object1.getProperty(i);
                                Log.e("warn", object2.toString());
                                //得到每行的XIAOXI的数据
                                if (object2.getProperty("XIAOXI").toString().equals("anyType{}")) {
                                    // ksoap2 renders an empty element as the text "anyType{}", so
                                    // an empty message becomes an empty string instead of that
                                    // literal.
                                    BeenData.setXIAOXI("");
                                } else {
                                    BeenData.setXIAOXI(object2.getProperty("XIAOXI").toString());
                                }

                                //得到每行的TIME的数据
                                Log.e("warn", object2.getProperty("TIME").toString());
                                BeenData.setTime(object2.getProperty("TIME").toString());
                                BeenData.setId(object2.getProperty("BENGZHANID").toString());
                                // `list` is changed here on the worker thread, not on the
                                // handler's thread.
                                list.add(BeenData);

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

    //上拉加载
    private List<PublicBeen> list_load = new ArrayList<>();
    /**
     * Result codes from UpLoad, using the same numbering as DataListener. Every code except 3
     * rolls currentPage back by one so the same page is asked for again. For example, page 2
     * shown, pull-up makes it 3, a timeout returns it to 2, and the next pull-up asks for 3 again.
     */
    private Handler LoadingHanler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null) {
                return;
            }

            int i = msg.what;
            // The `> 0` guard keeps the counter from going negative. A failed load is never
            // reached with 0, since onLoadMore has already incremented it.
            if (i != 3 && currentPage > 0) {
                currentPage--;
            }
            if (i == 0) {

                listView.stopLoadMore();
                Toast.makeText(getActivity(), "网络连接超时，请检查网络配置", Toast.LENGTH_SHORT).show();
                isupResh = false;


            } else if (i == 1) {
                listView.stopLoadMore();
                Toast.makeText(getActivity(), "未知服务器，请检查配置", Toast.LENGTH_SHORT).show();
                isupResh = false;

            } else if (i == 2) {
                listView.stopLoadMore();
                Toast.makeText(getActivity(), "暂无新报警数据", Toast.LENGTH_SHORT).show();
                isupResh = false;

            } else if (i == 3) {
                listView.stopLoadMore();
                // msg.obj is the page's rows, built on the worker thread. They are appended here,
                // after the rows already shown.
                list.addAll((List<PublicBeen>) msg.obj);
                if (adapter != null) {
                    adapter.updateListView(list);
                } else {
                    // An adapter is created here if neither the first load nor a refresh produced
                    // one, for example when the first page was empty.
                    adapter = new BaoJingTiShi_QiTiAdapter(getActivity(), list);
                    listView.setAdapter(adapter);
                }
                isupResh = false;

            } else if (i == 4) {
                listView.stopLoadMore();
                Toast.makeText(getActivity(), "服务器或网络异常", Toast.LENGTH_SHORT).show();
                isupResh = false;

            }
        }
    };

    /**
     * Fetches page `currentPage` with 10 rows on a new thread, parses each row into a PublicBeen,
     * and reports through LoadingHanler. Paging and error handling follow DownResh, but the rows
     * go into a new list carried in the message.
     */
    private void UpLoad() {

        new Thread() {
            @Override
            public void run() {
                super.run();
                try {


                    Log.e("warn", "30");
                    String urlPath = Path.get_ZanShibeidouPath();
                    SoapObject soapObject = new SoapObject(
                            "http://tempuri.org/",
                            "Get_BJ_BENGZHANQITI_List"
                    );
                    //指定请求对象参数
                    soapObject.addProperty("yeShu", String.valueOf(currentPage));
                    // The page size of 10 matches the initial and refresh requests, so page
                    // numbers line up with the rows already shown.
                    soapObject.addProperty("tiaoShu", "10");
                    soapObject.addProperty("bengZhanID", "");
                    soapObject.addProperty("startTime", "");
                    soapObject.addProperty("endTime", "");

                    //创建SoapSerializationEnvelope 对象，同时指定Soap版本号
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                    envelope.dotNet = true;
                    //把SoapObject对象设置成SoapSerializationEnvelope的出站对象
                    envelope.setOutputSoapObject(soapObject);
                    //创建HttpTransportSE( HttpTransport ) 对象，并传递服务地址给它
                    HttpTransportSE httpTransportSE = new HttpTransportSE(urlPath, 20000);
                    httpTransportSE.debug = true;

                    Log.e("warn", "50");
                    try {
                        httpTransportSE.call("http://tempuri.org/Get_BJ_BENGZHANQITI_List", envelope);
                    } catch (Exception e) {

                        e.getMessage();
                        if (e instanceof SocketTimeoutException) {

                            Message message = Message.obtain();
                            message.obj = "连接服务器超时，请检查网络";
                            message.what = 0;
                            LoadingHanler.sendMessage(message);
                            return;
                        } else if (e instanceof UnknownHostException) {
                            Message message = Message.obtain();
                            message.obj = "未知服务器，请检查配置";
                            message.what = 1;
                            LoadingHanler.sendMessage(message);
                            return;
                        }
                    }
                    Log.e("warn", "60");
                    SoapObject response = (SoapObject) envelope.getResponse();
                    Log.e("warn", "64");

                    int count = response.getPropertyCount();
                    Log.e("warn", String.valueOf(count));
                    if (count == 0) {
                        Message message = Message.obtain();
                        message.what = 2;
                        LoadingHanler.sendMessage(message);
                    } else {
                        if (response != null) {


                            //获取返回的数据
                            SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                            //获取返回的结果
                            SoapObject object1 = (SoapObject) bodyIn.getProperty("Get_BJ_BENGZHANQITI_ListResult");

                            Log.e("warn", bodyIn.getProperty("Get_BJ_BENGZHANQITI_ListResult").toString());

                            // Kept local to this request so the worker thread never touches the
                            // shared list.
                            List<PublicBeen> rows = new ArrayList<>();
                            for (int i = 0; i < object1.getPropertyCount(); i++) {

                                PublicBeen BeenData = new PublicBeen();
                                SoapObject object2 = (SoapObject) object1.getProperty(i);
                                Log.e("warn", object2.toString());
                                //得到每行的XIAOXI的数据
                                if (object2.getProperty("XIAOXI").toString().equals("anyType{}")) {
                                    BeenData.setXIAOXI("");
                                } else {
                                    BeenData.setXIAOXI(object2.getProperty("XIAOXI").toString());
                                }

                                //得到每行的TIME的数据
                                Log.e("warn", object2.getProperty("TIME").toString());
                                BeenData.setTime(object2.getProperty("TIME").toString());
                                BeenData.setId(object2.getProperty("BENGZHANID").toString());
                                // Rows are collected here and appended to the displayed list
                                // when code 3 is handled.
                                rows.add(BeenData);

                            }

                            Message message = Message.obtain();
                            message.what = 3;
                            message.obj = rows;
                            LoadingHanler.sendMessage(message);
                        }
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

    //按时间从新到旧排序
    private void isTime() {
        // Sorts `list` in place, newest first, by the parsed TIME of each row.
        Collections.sort(list, new Comparator<PublicBeen>() {
            @Override
            public int compare(PublicBeen o1, PublicBeen o2) {
                Log.e("warn", "w2222");
                // Returning 1 when o1 is earlier puts earlier rows after later ones. For example,
                // 10:00 compared with 11:00 gives 1, so 11:00 comes first.
                if (isBigOrSmall(o1, o2)) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }

    /**
     * Returns true only when o1's time, parsed by DateUtil.stringToDate, is strictly before o2's.
     * Equal times give false.
     */
    private boolean isBigOrSmall(PublicBeen o1, PublicBeen o2) {
        boolean isTure = false;
        if (DateUtil.stringToDate(o1.getTime()).
                before(DateUtil.stringToDate(o2.getTime()))) {
            //小于号
            Log.e("warn", "1111111111");
            isTure = true;
        } else {
            isTure = false;
        }
        return isTure;
    }
}
