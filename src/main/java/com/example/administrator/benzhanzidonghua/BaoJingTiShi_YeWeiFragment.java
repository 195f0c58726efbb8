/*
 * Shows a pull-to-refresh list of PublicBeen rows, each holding a message, a time and an ID,
 * fetched ten per page from a SOAP web service. The first page and every pull-down refresh go
 * through BaoJingTiShi_YeWeiFragmentRunnable, which reports back through the PublicInterface
 * callbacks. Those callbacks post to handler, which fills or updates the adapter on the thread
 * that created the fragment. Further pages come from UpLoad on its own thread, which posts the
 * parsed rows to LoadingHanler to be appended. list, listAdapter, currentPage and the busy flags
 * isResh and isupResh are shared by all of these, and the flags keep a second refresh or a second
 * load from starting while one is running.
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

import com.Model.BaoJingTiShi_YeWeiFragmentRunnable;
import com.com.pelvetec.Adapter.BaoJingTiShi_YeWeiFragmentAdapter;
import com.pulltorefresh.widget.XListView;
import com.pelvetec.javabeen.BeiDouCarLieBiaoBeen;
import com.pelvetec.javabeen.DateUtil;
import com.pelvetec.javabeen.JiangYuFragmentBeen;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;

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
 * The fragment registers itself as the PublicInterface listener in init and in onRefresh, so page
 * 0 always arrives through the data callbacks below.
 */
public class BaoJingTiShi_YeWeiFragment extends Fragment implements PublicInterface    {



    private boolean isFirstIn=true;
    private XListView listView;
    /**
     * Also serves as a first-load marker. It is non-null from init until cancelprogressDialog
     * clears it, and handler uses that to tell the initial load from a refresh.
     */
    private MyProgressDialog progressDialog;
    /**
     * Holds the rows currently shown. onGetDataPBSuccess replaces it wholesale, onRefresh empties
     * it and LoadingHanler extends it. It stays null until the first successful callback or the
     * first load-more.
     */
    private List<PublicBeen> list;
    private BaoJingTiShi_YeWeiFragmentAdapter listAdapter;
    /**
     * Zero-based page index sent as yeShu; the page size sent as tiaoShu is always 10.
     */
    private int currentPage=0;
    /**
     * This handler is created on the thread that constructs the fragment, so the callbacks may
     * post from any thread while the list work still runs on that thread. what 0 means rows
     * arrived, and 1 (error) and 2 (empty) carry a text in obj to show.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==0){
                // A live dialog means this result answers the first fetch from init. An empty
                // first result leaves listAdapter null; a later refresh or LoadingHanler creates
                // it.
                if (progressDialog!=null){
                    if (list.size()>0){
                        listAdapter=new BaoJingTiShi_YeWeiFragmentAdapter(getActivity(),list);
                        listView.setAdapter(listAdapter);
                    }
                    cancelprogressDialog();
                }else {
                    // Rows that arrive while neither the first load nor a refresh is running are
                    // stored in list but not pushed to the adapter.
                    if (isResh){
                        if (list.size() > 0) {
                            if (listAdapter != null) {
                                // Reuses the existing adapter with the new list; an adapter is
                                // only created here when the first load returned no rows.
                                listAdapter.updateListView(list);
                            } else {
                                listAdapter = new BaoJingTiShi_YeWeiFragmentAdapter(getActivity(), list);
                                listView.setAdapter(listAdapter);
                            }
                            // The refresh header is only closed here when rows came back.
                            listView.stopRefresh();
                        }
                        // Clearing the flag is what lets onRefresh start another refresh.
                        isResh=false;
                    }
                }

            }else {
                // Errors and empty results both end whatever is running: the refresh header and
                // its flag, and on the first load the dialog.
                if (isResh){
                    listView.stopRefresh();
                }
                isResh=false;
                cancelprogressDialog();
                // The fragment may already be detached when the message is handled, and then no
                // toast is shown.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(),(String) msg.obj,Toast.LENGTH_SHORT).show();
                }

            }


        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the caller of onCreateView attaches the returned view
        // itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.baojingtishi_yetifragment_layout, container, false);
        init(view);
        return view;
    }

    private void init(View view){
        listView = (XListView) view.findViewById(R.id.BaoJingTiShi_YeWeiFragment_content_view);
        listView.setOnItemClickListener(new listViewItemClick());
        // Pulling down calls MyListener.onRefresh and pulling up calls onLoadMore. With auto-load
        // off, reaching the bottom alone does not fetch a page.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(new MyListener());
        // Label in the refresh header, taken from getTime as month-day and 24-hour time.
        listView.setRefreshTime(getTime());


        // Must be set before the fetch below, since handler tells the first load from a refresh by
        // whether this field is null.
        progressDialog=new MyProgressDialog(getActivity(),false,"");
        // currentPage is still 0 here, so this asks for the first ten rows.
        new BaoJingTiShi_YeWeiFragmentRunnable(String.valueOf(currentPage), "10").getShopsData(this);

    }
    /**
     * Item clicks are received but trigger nothing.
     */
    private class listViewItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    }
    private String getTime() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * Only the PublicBeen callback feeds this screen; the other two result types are ignored.
     */
    @Override
    public void onGetDataSuccess(List<JiangYuFragmentBeen> list) {

    }

    @Override
    public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> list) {

    }

    @Override
    public void onGetDataPBSuccess(List<PublicBeen> list) {
        // The previous list is emptied before its reference is replaced by the new one.
        if (this.list!=null){
            this.list.clear();
            this.list=null;
        }
        this.list=list;
        // Message.obtain takes a message from the platform pool; what 0 tells handler rows are
        // ready in list.
        Message message=Message.obtain();
        message.what=0;
        handler.sendMessage(message);
    }

    @Override
    public void onGetDataError(String error) {
        // Code 1 with the error text, which handler shows as a toast.
        Message message=Message.obtain();
        message.what=1;
        message.obj=error;
        handler.sendMessage(message);
    }

    @Override
    public void onEmptyData(String nullinfo) {
        // Code 2. handler treats it the same as an error and shows nullinfo.
        Message message=Message.obtain();
        message.what=2;
        message.obj=nullinfo;
        handler.sendMessage(message);
    }
    /**
     * Repeat calls are harmless because the field is null after the first. Setting it null is also
     * what switches handler into refresh mode.
     */
    private void cancelprogressDialog(){
        if (progressDialog!=null){
            progressDialog.dismiss();
            progressDialog=null;
        }
    }
    /**
     * True from onRefresh until the result is handled, so repeated pulls do not start parallel
     * fetches.
     */
    private boolean isResh=false;
    /**
     * Requests page 0 with ten rows and adds each parsed row straight to list from the worker
     * thread. It then reports to DataListener with code 0 for a timeout, 1 for an unknown host, 2
     * for no rows, 3 for rows added and 4 for any other failure.
     */
    private void  DownResh(){
        Thread thread=new Thread(){
            @Override
            public void run() {
                super.run();
                try {

                    Log.e("warn","30");
                    final String SERVICE_NS = "http://tempuri.org/";
                    final String SERVICE_URL =Path.get_ZanShibeidouPath();
                    final String METHOD_NAME = "Get_BJ_BENGZHANYEWEI_List";
                    // 创建SoapObject请求对象
                    SoapObject request = new SoapObject(SERVICE_NS, METHOD_NAME);
                    // 设置soap属性
                    request.addProperty("yeShu","0");
                    request.addProperty("tiaoShu", "10");
                    request.addProperty("bengZhanID","");
                    request.addProperty("startTime","");
                    request.addProperty("endTime","");
                    // 生成调用Webservice方法的SOAP请求信息，并指定SOAP的版本
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                            SoapEnvelope.VER10);
                    // With dotNet set, ksoap2 writes the parameters in the form that .NET ASMX
                    // services expect.
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);
                    // 创建HttpTransportSE对象，通过HTp协议传输SOAP到指WSDL文件的URL地址
                    HttpTransportSE httpTransSE = new HttpTransportSE(SERVICE_URL,20000);
                    httpTransSE.debug=true;
                    Log.e("warn","50");
                    // The transport above was given a 20000 ms timeout; when that runs out, the
                    // call throws SocketTimeoutException, which is reported as code 0.
                    try {
                        // 调用WebService
                        httpTransSE.call(SERVICE_NS + METHOD_NAME, envelope);
                    }catch (Exception e){
                        e.getMessage();
                        // Only timeouts and unknown hosts return early. Any other exception from
                        // the call is dropped, and execution goes on to read the envelope, so a
                        // failure there reaches the outer catch as code 4.
                        if (e instanceof java.net.SocketTimeoutException){
                            Message message=Message.obtain();
                            message.obj="连接服务器超时，请检查网络";
                            message.what=0;
                            DataListener.sendMessage(message);
                            return;
                        }else if (e instanceof java.net.UnknownHostException){
                            Message message=Message.obtain();
                            message.obj="未知服务器，请检查配置";
                            message.what=1;
                            DataListener.sendMessage(message);
                            return;
                        }
                    }
                    Log.e("warn","60");
                    // 获取返回的数据
                    SoapObject object = (SoapObject) envelope.getResponse();
                    Log.e("warn","64");
                    SoapObject text1;
                    // count is the number of child elements in the response; zero means the page
                    // is empty and becomes code 2.
                    int count = object.getPropertyCount();
                    Log.e("warn",String.valueOf(count));
                    if (count==0){
                        Message message=Message.obtain();
                        message.what=2;
                        DataListener.sendMessage(message);
                    }else {
                        SoapObject rootSb = null;
                        if (object != null) {
                            // The rows are read again from the body, this time by looking up the
                            // result element by its name.
                            rootSb = (SoapObject) envelope.bodyIn;
                            text1 = (SoapObject) rootSb.getProperty("Get_BJ_BENGZHANYEWEI_ListResult");
                            Log.e("warn", rootSb.getProperty("Get_BJ_BENGZHANYEWEI_ListResult").toString());
                            for (int n = 0; n < text1.getPropertyCount(); n++) {
                                PublicBeen bean = new PublicBeen();
                                SoapObject bd_sj = (SoapObject) text1.getProperty(n);
                                Log.e("warn", bd_sj.toString());
                                // ksoap2 renders an empty element as "anyType{}", and that is
                                // stored as an empty message. TIME and BENGZHANID get no such
                                // mapping.
                                if (bd_sj.getProperty("XIAOXI").toString().equals("anyType{}")) {
                                    bean.setXIAOXI("");
                                } else {
                                    bean.setXIAOXI(bd_sj.getProperty("XIAOXI").toString());
                                }
                                Log.e("warn", bd_sj.getProperty("TIME").toString());
                                bean.setTime(bd_sj.getProperty("TIME").toString());
                                bean.setId(bd_sj.getProperty("BENGZHANID").toString());
                                list.add(bean);
                            }
                            Message message=Message.obtain();
                            message.what=3;
                            DataListener.sendMessage(message);

                        }
                    }
                }catch (Exception e){
                    Message message=Message.obtain();
                    message.obj="网络或服务器异常";
                    message.what=4;
                    DataListener.sendMessage(message);
                }
            }
        };thread.start();
    }
    /**
     * Every code closes the refresh header and clears isResh. Only code 3 touches the adapter, and
     * each failure code shows its own fixed text instead of msg.obj.
     */
    private Handler DataListener=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null) {
                return;
            }
            int a=msg.what;
            switch (a){
                case 0:
                    listView.stopRefresh();
                    Toast.makeText(getActivity(),"网络连接超时，请检查网络配置",Toast.LENGTH_SHORT).show();
                    isResh=false;
                    break;
                case 1:
                    listView.stopRefresh();
                    Toast.makeText(getActivity(),"未知服务器，请检查配置",Toast.LENGTH_SHORT).show();
                    isResh=false;
                    break;
                case 2:
                    listView.stopRefresh();
                    Toast.makeText(getActivity(),"暂无新报警数据",Toast.LENGTH_SHORT).show();
                    isResh=false;
                    break;
                case 3:
                    // Relies on listAdapter having been created by an earlier load; list already
                    // holds the rows added by DownResh.
                    listAdapter.updateListView(list);
                    listView.stopRefresh();
                    isResh=false;
                    break;
                case 4:
                    listView.stopRefresh();
                    Toast.makeText(getActivity(),"服务器或网络异常",Toast.LENGTH_SHORT).show();
                    isResh=false;
                    break;
            }
        }
    };
    /**
     * True from onLoadMore until LoadingHanler handles a result, so only one page load runs at a
     * time.
     */
    private boolean isupResh=false;
    public class MyListener implements XListView.IXListViewListener {


        @Override
        public void onRefresh() {
            // A pull-down while a refresh is still running is ignored.
            if (!isResh) {
                if (list != null) {
                    // The shown rows are emptied at once, so the list is blank until page 0 comes
                    // back through handler.
                    list.clear();
                    if (listAdapter != null) {
                        listAdapter.updateListView(list);
                    }
                }
                isResh = true;
                // Resetting to 0 also makes LoadingHanler drop the rows of any load-more still in
                // flight.
                currentPage = 0;
                new BaoJingTiShi_YeWeiFragmentRunnable("0", "10").getShopsData(BaoJingTiShi_YeWeiFragment.this);
            }
        }

        @Override
        public void onLoadMore() {
            if (!isupResh) {

                // The page is advanced before the request is sent, and LoadingHanler rolls it back
                // on failure. For example, after page 0 is shown, the first pull-up asks for page
                // 1.
                currentPage = currentPage + 1;
                // LoadingHanler appends the fetched rows to list, so the list must exist
                // before UpLoad starts.
                if (list == null) {
                    list = new ArrayList<>();
                }
                isupResh = true;
                UpLoad();
            }
        }
    }
    /**
     * Fetches page currentPage with 10 rows on a worker thread and hands the rows to
     * LoadingHanler, which appends them to list. The codes sent to LoadingHanler are 0 timeout,
     * 1 unknown host, 2 no rows, 3 rows fetched, 4 any other failure.
     */
    private void  UpLoad(){
        // The worker reads currentPage when it builds the request, after onLoadMore has already
        // advanced it.
        Thread thread=new Thread(){
            @Override
            public void run() {
                super.run();
                try {

                    Log.e("warn","30");
                    final String SERVICE_NS = "http://tempuri.org/";
                    final String SERVICE_URL =Path.get_ZanShibeidouPath();
                    final String METHOD_NAME = "Get_BJ_BENGZHANYEWEI_List";
                    // 创建SoapObject请求对象
                    SoapObject request = new SoapObject(SERVICE_NS, METHOD_NAME);
                    // 设置soap属性
                    request.addProperty("yeShu",String.valueOf(currentPage));
                    request.addProperty("tiaoShu", "10");
                    request.addProperty("bengZhanID","");
                    request.addProperty("startTime","");
                    request.addProperty("endTime","");
                    // 生成调用Webservice方法的SOAP请求信息，并指定SOAP的版本
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                            SoapEnvelope.VER10);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);
                    // 创建HttpTransportSE对象，通过HTp协议传输SOAP到指WSDL文件的URL地址
                    HttpTransportSE httpTransSE = new HttpTransportSE(SERVICE_URL,20000);
                    httpTransSE.debug=true;
                    Log.e("warn","50");
                    try {
                        // 调用WebService
                        httpTransSE.call(SERVICE_NS + METHOD_NAME, envelope);
                    }catch (Exception e){
                        e.getMessage();
                        // As in DownResh, other exceptions from the call fall through to the
                        // envelope read and end as code 4.
                        if (e instanceof java.net.SocketTimeoutException){
                            Message message=Message.obtain();
                            message.obj="连接服务器超时，请检查网络";
                            message.what=0;
                            LoadingHanler.sendMessage(message);
                            return;
                        }else if (e instanceof java.net.UnknownHostException){
                            Message message=Message.obtain();
                            message.obj="未知服务器，请检查配置";
                            message.what=1;
                            LoadingHanler.sendMessage(message);
                            return;
                        }
                    }
                    Log.e("warn","60");
                    // 获取返回的数据
                    SoapObject object = (SoapObject) envelope.getResponse();
                    Log.e("warn","64");
                    SoapObject text1;
                    int count = object.getPropertyCount();
                    Log.e("warn",String.valueOf(count));
                    if (count==0){
                        Message message=Message.obtain();
                        message.what=2;
                        LoadingHanler.sendMessage(message);
                    }else {
                        SoapObject rootSb = null;
                        if (object != null) {
                            rootSb = (SoapObject) envelope.bodyIn;
                            // Rows are collected in a fresh list carried in the message, so list
                            // itself is only changed on the handler's thread.
                            List<PublicBeen> rows = new ArrayList<>();
                            text1 = (SoapObject) rootSb.getProperty("Get_BJ_BENGZHANYEWEI_ListResult");
                            Log.e("warn", rootSb.getProperty("Get_BJ_BENGZHANYEWEI_ListResult").toString());
                            for (int n = 0; n < text1.getPropertyCount(); n++) {
                                PublicBeen bean = new PublicBeen();
                                SoapObject bd_sj = (SoapObject) text1.getProperty(n);
                                Log.e("warn", bd_sj.toString());
                                if (bd_sj.getProperty("XIAOXI").toString().equals("anyType{}")) {
                                    bean.setXIAOXI("");
                                } else {
                                    bean.setXIAOXI(bd_sj.getProperty("XIAOXI").toString());
                                }
                                Log.e("warn", bd_sj.getProperty("TIME").toString());
                                bean.setTime(bd_sj.getProperty("TIME").toString());
                                bean.setId(bd_sj.getProperty("BENGZHANID").toString());
                                rows.add(bean);
                            }
                            Message message=Message.obtain();
                            message.what=3;
                            message.obj=rows;
                            LoadingHanler.sendMessage(message);

                        }
                    }
                }catch (Exception e){
                    Message message=Message.obtain();
                    message.obj="网络或服务器异常";
                    message.what=4;
                    LoadingHanler.sendMessage(message);
                }
            }
        };thread.start();
    }
    /**
     * Each code closes the load-more footer and clears isupResh. Codes 0, 1 and 4 undo the page
     * advance from onLoadMore, so the next pull-up retries the same page. For example, a timeout
     * at currentPage 3 drops it back to 2, and the next load asks for 3 again. Code 2 keeps the
     * advanced page.
     */
    private Handler LoadingHanler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null) {
                return;
            }
            int a=msg.what;
            switch (a){
                case 0:
                    listView.stopLoadMore();
                    // The guard stops the page from going below 0 when a refresh reset it while
                    // this load was running.
                    if (currentPage > 0) {
                        currentPage = currentPage - 1;
                    }
                    Toast.makeText(getActivity(),"网络连接超时，请检查网络配置",Toast.LENGTH_SHORT).show();
                    isupResh=false;
                    break;
                case 1:
                    listView.stopLoadMore();
                    if (currentPage > 0) {
                        currentPage = currentPage - 1;
                    }
                    Toast.makeText(getActivity(),"未知服务器，请检查配置",Toast.LENGTH_SHORT).show();
                    isupResh=false;
                    break;
                case 2:
                    listView.stopLoadMore();
                    Toast.makeText(getActivity(),"暂无新报警数据",Toast.LENGTH_SHORT).show();
                    isupResh=false;
                    break;
                case 3:
                    listView.stopLoadMore();
                    // Rows fetched before a pull-down refresh (currentPage back to 0) are dropped.
                    if (currentPage > 0) {
                        list.addAll((List<PublicBeen>) msg.obj);
                    }
                    // The adapter is created here when the first load returned no rows and none
                    // exists yet.
                    if (listAdapter != null) {
                        listAdapter.updateListView(list);
                    } else {
                        listAdapter = new BaoJingTiShi_YeWeiFragmentAdapter(getActivity(), list);
                        listView.setAdapter(listAdapter);
                    }
                    isupResh=false;
                    break;
                case 4:
                    listView.stopLoadMore();
                    if (currentPage > 0) {
                        currentPage = currentPage - 1;
                    }
                    Toast.makeText(getActivity(),"服务器或网络异常",Toast.LENGTH_SHORT).show();
                    isupResh=false;
                    break;

            }

        }
    };
    /**
     * Sorts list in place with the newest first: when o1's time is before o2's, compare returns 1
     * and o1 moves after o2.
     */
    private void isTime(){
            Collections.sort(list,new Comparator<PublicBeen>(){

                @Override
                public int compare(PublicBeen o1, PublicBeen o2) {
                  Log.e("warn","w2222");
                    if(isBigOrSmall(o1,o2)){
                        return 1;
                    }else{
                        return -1;
                    }
                }

            });
    }
    /**
     * Parses both TIME strings with DateUtil.stringToDate and returns true only when o1 is
     * strictly earlier than o2.
     */
    private boolean isBigOrSmall(PublicBeen o1,PublicBeen o2){
        if(  (DateUtil.stringToDate(o1.getTime()).before(DateUtil.stringToDate(o2.getTime())))){
        Log.e("warn","1111111111");
         return true;
    }else{
        return false;}

    }
}
