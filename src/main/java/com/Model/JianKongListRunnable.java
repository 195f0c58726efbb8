/*
 * Loads the video-monitoring entries for one id given to the constructor, from a SOAP web service.
 * getShopsData stores the listener and, on a new thread, sends that id to Get_IDToVideoMonitoring.
 * Each returned row becomes a PublicBeen with its id, name, pump-station id, IP, port, login name
 * and password, channel and sort key. The listener gets either the list, an empty-data notice when
 * the response has no properties, or an error message, always on the worker thread.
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
 * 视频监控集合数据
 * PackageName  com.Model
 */
public class JianKongListRunnable implements YuLiangfragmentInterface {
    private PublicInterface DataListener;
    /**
     * Rows accumulate here across calls on the same instance, because nothing clears the list.
     */
    private List<PublicBeen> list=new ArrayList<PublicBeen>();
    /**
     * Sent as the "id" request property; null or an unknown id simply yields whatever the server
     * returns.
     */
    private String Bz_ID;
    public JianKongListRunnable(String Bz_ID){
        this.Bz_ID = Bz_ID;

    }
    @Override
    public void getShopsData(PublicInterface PublicInterface) {
        this.DataListener = PublicInterface;
        new Thread(){
            @Override
            public void run() {
                super.run();

                try {
                    Log.e("warn","30");

                    String Host = Path.get_ZanShibeidouPath();
                    String Namespace="http://tempuri.org/";
                    String methodName="Get_IDToVideoMonitoring";
                    SoapObject request = new SoapObject(Namespace,methodName);
                    request.addProperty("id",Bz_ID);
                    //使用soap1
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                            SoapEnvelope.VER10);
                    // dotNet mode matches ksoap2's encoding to .NET services; the transport below
                    // times out after 20000 ms.
                    envelope.dotNet = true;
                    // * 设置请求参数
                    envelope.setOutputSoapObject(request);
                    // * 创建HttpTransportSE对象
                    HttpTransportSE httpTransportSE = new HttpTransportSE(Host
                            ,20000);
                    httpTransportSE.debug = true;
                    // * 调用WebService
                    Log.e("warn","50");
                    try {
                        httpTransportSE.call(Namespace+methodName, envelope);

                    }catch (Exception e){
                        // Each failure of the call returns after exactly one error callback, so
                        // the code below runs only when the call completed.
                        e.getMessage();
                        // A timeout or an unknown host gets its own message. Other exceptions are
                        // reported as the generic error.
                        if (e instanceof SocketTimeoutException) {
                            DataListener.onGetDataError("连接服务器超时，请检查网络");
                            return;
                        }
                        if (e instanceof UnknownHostException) {
                            DataListener.onGetDataError("未知服务器，请检查配置");
                            return;
                        }
                        DataListener.onGetDataError("网络或服务器异常");
                        return;
                    }
                    Log.e("warn","60");
                    SoapObject sbjList=(SoapObject) envelope.getResponse();
                    Log.e("warn","64");
                    // A null response is counted as zero properties, so it is reported as empty
                    // data instead of throwing.
                    int i=sbjList==null?0:sbjList.getPropertyCount();
                    Log.e("warn",String.valueOf(i));
                    // Zero properties means no entries were found. The listener gets onEmptyData
                    // and no success callback.
                    if(i==0){
                        DataListener.onEmptyData("查询数据为空");
                    }else {
                        //如果解析的数据不为空  进行封装
                        if(envelope.getResponse()!= null){
                            //返回单一对象
                            final SoapObject result = (SoapObject)envelope.bodyIn;
                            // The entries are read from the named ...Result child of the body
                            // rather than from the response object counted above.
                            SoapObject Json =  (SoapObject) result.getProperty("Get_IDToVideoMonitoringResult");


                            //Json封装
                            for(int X=0;X<Json.getPropertyCount();X++){
                                SoapObject WSD = (SoapObject) Json.getProperty(X);
                                PublicBeen been = new PublicBeen();
                                // Every bean carries the total number of entries, so with 3 rows
                                // each of the 3 beans has Num "3".
                                been.setNum(String.valueOf(Json.getPropertyCount()));
                                been.setId(WSD.getProperty("ID").toString());
                                been.setName(WSD.getProperty("Name").toString());
                                been.setBengZhanID(WSD.getProperty("BengZhanID").toString());
                                been.setIp(WSD.getProperty("IP").toString());
                                been.setPort(WSD.getProperty("Port").toString());
                                been.setLoginName(WSD.getProperty("LoginName").toString());
                                // The login name and password are copied as plain strings into the
                                // bean for the caller to use when connecting.
                                been.setLoginPWD(WSD.getProperty("LoginPWD").toString());
                                been.setChannelID(WSD.getProperty("ChannelID").toString());
                                // All ten fields must be present in every row; a missing one
                                // throws, and the outer catch replaces the whole result with the
                                // generic error.
                                been.setSortX(WSD.getProperty("SortX").toString());

                                list.add(been);
                            }

                        }
                        // This runs whenever the count was non-zero, so the listener could receive
                        // an empty list here if the result element had no rows.
                        DataListener.onGetDataPBSuccess(list);
                    }


                }catch (Exception e){
                    // Parse failures, such as a cast of a non-SoapObject row, end here as the
                    // generic network or server error.
                    DataListener.onGetDataError("网络或服务器异常");
                }
            }
        }.start();



    }
}
