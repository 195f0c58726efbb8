/*
 * Shows a pull-to-refresh list of oil alarm records, ten per page, and hands a tapped record to
 * the host activity. The first page and each pull-down refresh are requested through
 * OilWarnFragmentRunnable, whose PublicInterface callbacks post to handler. Load-more runs its own
 * SOAP call to Get_BJ_OILALARM_List on a worker thread in UpLoad and posts to LoadingHanler, while
 * DownResh does the same for page 0 through DataListener. The state these paths share is list, the
 * adapter oa, the zero-based currentPage and the busy flags isResh and isupResh, which keep a
 * second refresh or load-more from starting while one is pending. Each handler has its own meaning
 * for the what codes it receives.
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

import com.Model.OilWarnFragmentRunnable;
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

/**
 * 报警提示中的油量报警
 *
 * 此页面有下拉刷新
 */
public class BaoJingTiShi_OilFragment extends Fragment implements PublicInterface{

    /**
     * Set from the host window's decor view in onAttach; its only use is deciding whether
     * myListener gets bound.
     */
    private View rootView;

    private XListView listView;
    /**
     * Rows the adapter shows: replaced wholesale by each successful first or refresh response,
     * cleared on pull-down, and appended to by a successful load-more.
     */
    private List<PublicBeen> list;
    /**
     * Created the first time a non-empty page arrives; later responses reuse it through
     * updateListView.
     */
    private OilFragmentListviewAdapter oa;

    /**
     * Non-null only until the first response is handled; handler relies on that to tell the first
     * load from a refresh, because cancelprogressDialog sets it to null.
     */
    private MyProgressDialog progressDialog;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework adds the returned view to the
        // container itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_listview,container,false);
        init(view);
        return view;
    }

    private boolean isFirstIn = true;
    /**
     * Zero-based page index sent as yeShu, with ten rows per page; onLoadMore raises it before
     * fetching, LoadingHanler lowers it again on failure or empty data, and onRefresh resets it to
     * 0.
     */
    private int currentPage = 0;
    /**
     * Wires the list's pull-down and load-more callbacks, then requests page 0 straight away; the
     * answer comes back through onGetDataPBSuccess, onGetDataError or onEmptyData.
     */
    private void init(View view){

        listView = (XListView)view.findViewById(R.id.content_view);
        listView.setOnItemClickListener(new listViewItemClick());
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(new MyListener());
        listView.setRefreshTime(getTime());

        // Made before the first request so that handler finds it non-null when the first answer
        // arrives.
        progressDialog = new MyProgressDialog(getActivity(),false,"");

        // Asks for page currentPage (0 at this point) of size "10", with this fragment as the
        // callback target.
        new OilWarnFragmentRunnable(String.valueOf(currentPage),"10").getShopsData(this);


    }

    /**
     * Label for the list's last-refresh time, formatted as month-day hour:minute with no year.
     */
    private String getTime() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
                .format(new Date());
    }

    /**
     * XListView callbacks for pull-down refresh and load-more, each guarded by its own busy flag.
     */
    public class MyListener implements XListView.IXListViewListener{

        @Override
        public void onRefresh() {// 下拉刷新
            // isResh stays true until handler or DataListener clears it, so further pulls are
            // ignored while a refresh is pending.
            if (isResh == false) {

                // Clearing first empties the visible list at once; the new page then replaces list
                // entirely in onGetDataPBSuccess.
                if (list != null){
                    list.clear();
                    if (oa != null){
                        oa.updateListView(list);
                    }
                }
                isResh = true;
                // Resetting the page also makes any load-more still in flight drop its rows when
                // LoadingHanler receives them.
                currentPage = 0;
                new OilWarnFragmentRunnable(String.valueOf(0),"10").getShopsData(BaoJingTiShi_OilFragment.this);
            }
        }

        @Override
        public void onLoadMore() { //上拉更多
            if (isupResh == false){
                // Example: after the first page currentPage is 0, so the first load-more asks for
                // yeShu 1 and the next for 2; UpLoad reads the value on its worker thread.
                BaoJingTiShi_OilFragment.this.currentPage = BaoJingTiShi_OilFragment.this.currentPage + 1;
                // LoadingHanler appends the rows UpLoad fetched to list, so a list must exist
                // before it starts.
                if(list == null){
                    list = new ArrayList<>();
                }
                UpLoad();
                // Blocks further load-mores until LoadingHanler resets it in one of its cases; its
                // early return while the fragment has no activity leaves the flag set.
                isupResh = true;
            }
        }
    }

    /**
     * Forwards the tapped record to the host's OnMyClikListener, bound in onAttach.
     */
    private class listViewItemClick implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position counts XListView's header row; getItemAtPosition skips it.
            myListener.onclik((PublicBeen) parent.getItemAtPosition(position));
        }
    }

    /**
     * Left empty: this screen's rows arrive through onGetDataPBSuccess.
     */
    @Override
    public void onGetDataSuccess(List<JiangYuFragmentBeen> list) {

    }

    @Override
    public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> list) {

    }

    @Override
    public void onGetDataPBSuccess(List<PublicBeen> list) {
        // Empties the previous list before the field is pointed at the list the callback
        // delivered; the adapter learns of the new list in handler.
        if(this.list != null){
            this.list.clear();
            this.list = null;

        }
        this.list = list;
        // View work is left to handler as what 0; onGetDataError sends 1 and onEmptyData sends 2,
        // each carrying its text in obj.
        Message message = Message.obtain();
        message.what = 0;
        handler.sendMessage(message);
    }

    @Override
    public void onGetDataError(String result) {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = result;
        handler.sendMessage(message);

    }

    @Override
    public void onEmptyData(String result) {//数据为空时提示
        Message message = Message.obtain();
        message.what = 2;
        message.obj = result;
        handler.sendMessage(message);

    }

    /**
     * Handles OilWarnFragmentRunnable's results: what 0 means data arrived, any other code carries
     * a text that is toasted after ending a pending refresh and dismissing the dialog.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){//成功连接
                // First response, since progressDialog is still set. An empty first page creates
                // no adapter, so oa stays null until a later page has rows.
                if(progressDialog != null){
                    if(list.size()>0){
                        oa = new OilFragmentListviewAdapter(getActivity(),list);
                        listView.setAdapter(oa);
                    }
                    cancelprogressDialog();
                }else if(isResh == true){
                    if(list.size()>0){
                        if (oa != null){
                            oa.updateListView(list);
                        }else{
                            oa = new OilFragmentListviewAdapter(getActivity(),list);
                            listView.setAdapter(oa);
                        }
                        listView.stopRefresh();

                    }
                    isResh = false;
                }
            }else{//连接失败，没有获取数据
                if(isResh == true){
                    listView.stopRefresh();
                }
                isResh = false;
                cancelprogressDialog();
                String string = (String)msg.obj;
                if (getActivity() != null){
                    Toast.makeText(getActivity(),string,Toast.LENGTH_SHORT).show();
                }
            }
        }

    };

    /**
     * Nulling the field makes later calls do nothing and tells handler that the first load is
     * over.
     */
    private void cancelprogressDialog(){
        if (progressDialog != null)
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * True while a pull-down refresh is pending; cleared by handler and DataListener.
     */
    private boolean isResh = false;
    /**
     * True while a load-more is pending; cleared by LoadingHanler.
     */
    private boolean isupResh = false;

    /**
     * Receives DownResh's outcomes: 0 timeout, 1 unknown host, 2 empty response, 3 rows already
     * appended to list, 4 any other failure. Each case ends the refresh, clears isResh and shows
     * its own text rather than obj; messages arriving while the fragment has no activity are
     * dropped and leave isResh set.
     */
    private Handler DataListener = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null) {
                return;
            }
            switch (msg.what){
                case 0:
                    listView.stopRefresh();
                    isResh = false;
                    Toast.makeText(getActivity(),"网络连接超时，请检查网络配置",Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    listView.stopRefresh();
                    isResh = false;
                    Toast.makeText(getActivity(),"未知服务器，请检查配置",Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    listView.stopRefresh();
                    isResh = false;
                    Toast.makeText(getActivity(),"暂无新报警数据",Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    // Only adds a redraw, so oa must already exist here; this branch never creates
                    // an adapter.
                    oa.notifyDataSetChanged();
                    listView.stopRefresh();
                    isResh = false;
                    break;
                case 4:
                    listView.stopRefresh();
                    isResh = false;
                    Toast.makeText(getActivity(),"服务器或网络异常",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    // 获取第一页报警数据
    private void DownResh(){
        // Fetches page 0 on a new thread and appends its rows to list from that thread, so list
        // must be non-null before this runs.
        new Thread(){
            @Override
            public void run() {
                super.run();
                try
                {
                    Log.e("warn","30");
                    String URL = Path.get_ZanShibeidouPath();
                    String nameSpace = "http://tempuri.org/";
                    //创建soapObeject对象，并且关联串访问的节点名字
                    SoapObject soapObject = new SoapObject(nameSpace, "Get_BJ_OILALARM_List");
                    ////添加相应的属性
                    soapObject.addProperty("yeShu", "0");
                    soapObject.addProperty("tiaoShu", "10");
                    soapObject.addProperty("num", "");
                    soapObject.addProperty("startTime", "");
                    soapObject.addProperty("endTime", "");
                    //SoapSerializationEnvelope 构造 soap消息 并设置soap版本为1.0
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                    //需要访问的是DotNet平台的webservice
                    envelope.dotNet = true;
                    //设置要发送的请求信息
                    envelope.setOutputSoapObject(soapObject);
                    //创建HttpTransportSE对象 并设置 超时的时间
                    HttpTransportSE httpTranportSE = new HttpTransportSE(URL, 20 * 1000);
                    //打印通信信息
                    httpTranportSE.debug = true;
                    Log.e("warn","50");
                    // Only a timeout or an unknown host ends the thread here; any other exception
                    // from call is swallowed and the code goes on to read the envelope.
                    try{
                        //通过soap请求 调用服务器端对应的方法
                        httpTranportSE.call(nameSpace + "Get_BJ_OILALARM_List", envelope);
                    }catch (Exception e){
                        e.getMessage();
                        if(e instanceof SocketTimeoutException){
                            //连接服务器超时，请检查网络
                            Message message = Message.obtain();
                            message.obj = "连接服务器超时，请检查网络";
                            message.what = 0;
                            DataListener.sendMessage(message);
                            return;

                        }else if(e instanceof UnknownHostException){
                            //未知服务器
                            Message message = Message.obtain();
                            message.obj = "未知服务器，请检查配置";
                            message.what = 1;
                            DataListener.sendMessage(message);
                            return;
                        }

                    }
                    Log.e("warn","60");
                    //获取返回的数据
                    SoapObject result = (SoapObject) envelope.getResponse();
                    Log.e("warn","64");
                    // A response with no properties counts as no data and is reported as code 2.
                    int i = result.getPropertyCount();
                    Log.e("warn",String.valueOf(i));
                    if(i == 0){//没有数据
                        Message message = Message.obtain();
                        message.what = 2;
                        DataListener.sendMessage(message);
                    }else if (result != null){
                        // Rows are the children of the body's Get_BJ_OILALARM_ListResult property,
                        // each a record with NUM, CARNUM, TIME and XIAOXI.
                        SoapObject result_sub = (SoapObject) envelope.bodyIn;

                        SoapObject responsesPull = (SoapObject) result_sub.getProperty("Get_BJ_OILALARM_ListResult");

                        Log.e("warn",result_sub.getProperty("Get_BJ_OILALARM_ListResult").toString());
                        for (int j = 0;j<responsesPull.getPropertyCount();j++){
                            PublicBeen been = new PublicBeen();
                            SoapObject soapObject1 = (SoapObject) responsesPull.getProperty(j);
                            Log.e("warn",soapObject1.toString());

                            // An empty NUM element reads back as the text anyType{} and is stored
                            // as an empty string; the other three fields are stored as their text
                            // unchanged.
                            if(soapObject1.getProperty("NUM").toString().equals("anyType{}")){
                                been.setNum("");
                            }else{
                                been.setNum(soapObject1.getProperty("NUM").toString());
                            }


                            Log.e("warn",soapObject1.getProperty("CARNUM").toString());
                            //车牌号
                            been.setCar_num(soapObject1.getProperty("CARNUM").toString());
                            //时间
                            {
                                been.setTime(soapObject1.getProperty("TIME").toString());


                            }
                            //消息
                            {
                                been.setXIAOXI(soapObject1.getProperty("XIAOXI").toString());

                            }

                            // Runs on the worker thread and appends straight to the shared list.
                            list.add(been);
                        }
                        Message message = Message.obtain();
                        message.what = 3;
                        DataListener.sendMessage(message);

                    }
                }catch (Exception e){
                    //网络或者服务器异常
                    Message message = Message.obtain();
                    message.obj = "网络或服务器异常";
                    message.what = 4;
                    DataListener.sendMessage(message);
                }

            }
        }.start();
    }















    private List<PublicBeen> list_load = new ArrayList<>();


    // 加载当前页的报警数据
    private void UpLoad(){
        // Fetches page currentPage on a new thread with the same request and parsing as DownResh,
        // but gathers rows into a local list sent as obj with code 3, so list itself changes only
        // inside LoadingHanler.
        new Thread(){
            @Override
            public void run() {
                super.run();
                try
                {
                    Log.e("warn","30");
                    String URL = Path.get_ZanShibeidouPath();
                    String nameSpace = "http://tempuri.org/";
                    //创建soapObeject对象，并且关联串访问的节点名字
                    SoapObject soapObject = new SoapObject(nameSpace, "Get_BJ_OILALARM_List");
                    ////添加相应的属性
                    soapObject.addProperty("yeShu", String.valueOf(currentPage));
                    soapObject.addProperty("tiaoShu", "10");
                    soapObject.addProperty("num", "");
                    soapObject.addProperty("startTime", "");
                    soapObject.addProperty("endTime", "");
                    //SoapSerializationEnvelope 构造 soap消息 并设置soap版本为1.0
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                    //需要访问的是DotNet平台的webservice
                    envelope.dotNet = true;
                    //设置要发送的请求信息
                    envelope.setOutputSoapObject(soapObject);
                    //创建HttpTransportSE对象 并设置 超时的时间
                    HttpTransportSE httpTranportSE = new HttpTransportSE(URL, 20 * 1000);
                    //打印通信信息
                    httpTranportSE.debug = true;
                    Log.e("warn","50");
                    // Timeout and unknown host are reported to LoadingHanler as codes 0 and 1;
                    // other exceptions from call fall through to the parsing below.
                    try{
                        //通过soap请求 调用服务器端对应的方法
                        httpTranportSE.call(nameSpace + "Get_BJ_OILALARM_List", envelope);
                    }catch (Exception e){
                        e.getMessage();
                        if(e instanceof SocketTimeoutException){
                            //连接服务器超时，请检查网络
                            Message message = Message.obtain();
                            message.obj = "连接服务器超时，请检查网络";
                            message.what = 0;
                            LoadingHanler.sendMessage(message);
                            return;

                        }else if(e instanceof UnknownHostException){
                            //未知服务器
                            Message message = Message.obtain();
                            message.obj = "未知服务器，请检查配置";
                            message.what = 1;
                            LoadingHanler.sendMessage(message);
                            return;
                        }

                    }
                    Log.e("warn","60");
                    //获取返回的数据
                    SoapObject result = (SoapObject) envelope.getResponse();
                    Log.e("warn","64");
                    int i = result.getPropertyCount();
                    Log.e("warn",String.valueOf(i));
                    if(i == 0){//没有数据
                        Message message = Message.obtain();
                        message.what = 2;
                        LoadingHanler.sendMessage(message);
                    }else if (result != null){
                        // A fresh list per call, so rows from overlapping loads never mix before
                        // LoadingHanler decides whether to keep them.
                        final List<PublicBeen> rows = new ArrayList<>();
                        SoapObject result_sub = (SoapObject) envelope.bodyIn;

                        SoapObject responsesPull = (SoapObject) result_sub.getProperty("Get_BJ_OILALARM_ListResult");

                        Log.e("warn",result_sub.getProperty("Get_BJ_OILALARM_ListResult").toString());
                        for (int j = 0;j<responsesPull.getPropertyCount();j++){
                            PublicBeen been = new PublicBeen();
                            SoapObject soapObject1 = (SoapObject) responsesPull.getProperty(j);
                            Log.e("warn",soapObject1.toString());

                            if(soapObject1.getProperty("NUM").toString().equals("anyType{}")){
                                been.setNum("");
                            }else{
                                been.setNum(soapObject1.getProperty("NUM").toString());
                            }


                            Log.e("warn",soapObject1.getProperty("CARNUM").toString());
                            //车牌号
                            been.setCar_num(soapObject1.getProperty("CARNUM").toString());
                            //时间
                            {
                                been.setTime(soapObject1.getProperty("TIME").toString());


                            }
                            //消息
                            {
                                been.setXIAOXI(soapObject1.getProperty("XIAOXI").toString());

                            }

                            rows.add(been);
                        }
                        Message message = Message.obtain();
                        message.what = 3;
                        message.obj = rows;
                        LoadingHanler.sendMessage(message);

                    }
                }catch (Exception e){
                    //网络或者服务器异常
                    Message message = Message.obtain();
                    message.obj = "网络或服务器异常";
                    message.what = 4;
                    LoadingHanler.sendMessage(message);
                }

            }
        }.start();
    }



    /**
     * Receives UpLoad's outcomes with the same codes as DataListener, but ends the load-more
     * instead of the refresh and resets isupResh in each case.
     */
    private Handler LoadingHanler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null) {
                return;
            }
            // A failed or empty load-more gives its page back. A pull-down refresh in the
            // meantime has already reset currentPage to 0.
            if (msg.what != 3 && currentPage > 0){
                // Example: a failed load of page 3 puts currentPage back to 2, so the next
                // load-more asks for page 3 again.
                currentPage = currentPage - 1;
            }

            switch (msg.what){
                case 0:
                    isupResh = false;
                    listView.stopLoadMore();
                    Toast.makeText(getActivity(),"网络连接超时，请检查网络配置",Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    isupResh = false;
                    listView.stopLoadMore();
                    Toast.makeText(getActivity(),"未知服务器，请检查配置",Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    isupResh = false;
                    listView.stopLoadMore();
                    Toast.makeText(getActivity(),"暂无新报警数据",Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    isupResh = false;
                    listView.stopLoadMore();
                    // Rows fetched before a pull-down refresh (currentPage back to 0) are dropped.
                    if (currentPage > 0){
                        list.addAll((List<PublicBeen>) msg.obj);
                    }
                    // An adapter is created here when no earlier page had rows, for example when
                    // the first page was empty.
                    if (oa != null){
                        oa.updateListView(list);
                    }else{
                        oa = new OilFragmentListviewAdapter(getActivity(),list);
                        listView.setAdapter(oa);
                    }
                    break;
                case 4:
                    isupResh = false;
                    listView.stopLoadMore();
                    Toast.makeText(getActivity(),"服务器或网络异常",Toast.LENGTH_SHORT).show();
                    break;
            }


        }
    };
















    /**
     * Sorts list in place, newest first: the comparator returns 1 when o1's parsed time is
     * earlier, placing o1 after o2, and -1 otherwise, equal times included.
     */
    private void isTime(){
        /*按时间从新到旧排序*/
        Collections.sort(list, new Comparator<PublicBeen>() {
            @Override
            public int compare(PublicBeen o1, PublicBeen o2) {
                Log.e("warn","w2222");
                if(DateUtil.stringToDate(o1.getTime()).before(DateUtil.stringToDate(o2.getTime()))){
                    Log.e("warn","1111111111");
                    return 1;
                }
                return -1;
            }
        });
    }
    /**
     * True only when o1's parsed time is strictly earlier than o2's; equal times give false.
     */
    private boolean isBigOrSmall(PublicBeen o1, PublicBeen o2){
        Log.e("warn",o1.getTime() +"o1");
        Log.e("warn",o2.getTime() +"o2");
        if(DateUtil.stringToDate(o1.getTime()).before(DateUtil.stringToDate(o2.getTime()))){
            Log.e("warn","1111111111");
            return true;
        }
        return false;
    }



    // 定义接口
    interface OnMyClikListener{
        /**
         * Implemented by the host activity, which receives the tapped record.
         */
        void onclik(PublicBeen been);
    }
    // 引用接口
    OnMyClikListener myListener;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        rootView = activity.getWindow().getDecorView();
        if (rootView != null) {
            // The cast requires the host activity to implement OnMyClikListener; otherwise it
            // throws ClassCastException when the fragment attaches.
            myListener = (OnMyClikListener)getActivity();
        }

    }
}
