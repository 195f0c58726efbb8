/*
 * Fetches one page of notices from a SOAP web service and passes them to a PublicInterface
 * listener. getShopsData stores the listener and starts a background thread. The thread sends the
 * constructor's page number and page size, with empty start and end times, and turns each
 * non-empty row of the result into a PublicBeen holding that row's time and content. Every
 * callback runs on that background thread, never on the caller's, and reports success with the
 * list, empty data, or an error message.
 */
package com.Model;

import android.util.Log;

import com.example.administrator.benzhanzidonghua.Path;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;
import com.pelvetec.javabeen.YuLiangfragmentInterface;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 公告列表数据
 * PackageName  com.Model
 */
public class GongGaoFragmentRunnable implements YuLiangfragmentInterface {
    private PublicInterface DataListener;
    /**
     * Results accumulate in this field, and nothing here clears it, so a second getShopsData call
     * on the same instance appends the new page's rows to the first page's rows.
     */
    private List<PublicBeen> list=new ArrayList<PublicBeen>();
    /**
     * Both values are sent unchanged as the yeShu and tiaoShu request parameters; this class does
     * no parsing or range check on them.
     */
    private String yeShu,tiaoShu;

    public GongGaoFragmentRunnable(String yeShu,String tiaoShu){
        this.yeShu = yeShu;
        this.tiaoShu = tiaoShu;
    }

    @Override
    public void getShopsData(PublicInterface PublicInterface) {
        // The worker thread reads the listener from this field, so UI code receiving a callback
        // must post its own updates back to the main thread.
        this.DataListener = PublicInterface;
        new Thread(){
            @Override
            public void run() {
                super.run();

                try {
                    Log.e("warn","30");

                    // The endpoint URL comes from Path. The SOAPAction used below is the namespace
                    // followed by the method name, which is the form .NET ASMX services expect.
                    String Host = Path.get_ZanShibeidouPath();
                    String Namespace="http://tempuri.org/";
                    String methodName="Get_APP_TongGao_List";
                    SoapObject request = new SoapObject(Namespace,methodName);
                    request.addProperty("yeShu",yeShu);
                    request.addProperty("tiaoShu",tiaoShu);
                    //开始时间
                    request.addProperty("startTime","");
                    //结束时间
                    request.addProperty("endTime","");
                    //使用soap1
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                            SoapEnvelope.VER10);
                    // dotNet mode makes ksoap2 encode the request the way .NET web services parse
                    // it.
                    envelope.dotNet = true;
                    // * 设置请求参数
                    envelope.setOutputSoapObject(request);
                    // * 创建HttpTransportSE对象
                    HttpTransportSE httpTransportSE = new HttpTransportSE(Host
                            ,20000);
                    // The second constructor argument is the socket timeout in milliseconds, so a
                    // stalled call ends after 20 seconds with SocketTimeoutException.
                    httpTransportSE.debug = true;
                    // * 调用WebService
                    Log.e("warn","50");
                    try {
                        httpTransportSE.call(Namespace+methodName, envelope);

                    }catch (Exception e){
                        // Only a timeout or an unknown host ends the thread here. Any other
                        // exception from the call is swallowed and execution goes on to read the
                        // response; a failure there is caught by the outer handler.
                        e.getMessage();
                        if (e instanceof SocketTimeoutException) {
                            DataListener.onGetDataError("连接服务器超时，请检查网络");
                            return;
                        }
                        if (e instanceof UnknownHostException) {
                            DataListener.onGetDataError("未知服务器，请检查配置");
                            return;
                        }
                    }
                    Log.e("warn","60");
                    SoapObject sbjList=(SoapObject) envelope.getResponse();
                    Log.e("warn","64");
                    int i=sbjList.getPropertyCount();
                    //如果解析的数据不为空  进行封装
                    if(sbjList!= null){
                        //返回单一对象
                        SoapObject result = (SoapObject)envelope.bodyIn;
                        // The rows sit under the named ...Result child of the response body, so
                        // the body is read again by that name.
                        SoapObject Json =  (SoapObject) result.getProperty("Get_APP_TongGao_ListResult");
                        Log.e("warn",result.getProperty("Get_APP_TongGao_ListResult").toString());
                        // "anyType{}" is how ksoap2 prints an element with no children. In that
                        // case the loop is skipped, the list stays empty, and the listener gets
                        // the empty-data callback.
                        if(!Json.toString().equals("anyType{}")){
                            for(int X=0;X<Json.getPropertyCount();X++){
                                PublicBeen been = new PublicBeen();
                                SoapObject WSD = (SoapObject) Json.getProperty(X);
                                Log.e("warn",WSD.toString());
                                // Empty rows are skipped. For example, a result of 5 rows with 1
                                // empty yields 4 beans.
                                if(!WSD.toString().equals("anyType{}")){
                                    //封装
                                    been.setTime(WSD.getProperty("TIME").toString());
                                    been.setXIAOXI(WSD.getProperty("CONTENT").toString());
                                    list.add(been);
                                }
                            }
                        }

                    }
                    if(list.size()>0){
                        DataListener.onGetDataPBSuccess(list);
                    }else {
                        DataListener.onEmptyData("暂无公告");
                    }


                }catch (Exception e){
                    // Any exception during parsing lands here, such as a row missing TIME or
                    // CONTENT or a child that is not a SoapObject, and the listener gets the
                    // generic network or server error.
                    DataListener.onGetDataError("网络或服务器异常");
                }
            }
        }.start();

    }
}
