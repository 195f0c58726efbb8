/*
 * Fetches the current rainfall list from a SOAP service on a background thread and returns it as
 * JiangYuFragmentBeen items through a PublicInterface listener. The request carries no parameters.
 * getShopsData stores the listener and starts a thread that calls Get_RealTimeRainfall_List, then
 * reads each record's device name and value. Success arrives through onGetDataSuccess, unlike the
 * PublicBeen-based lookups, and every callback runs on the worker thread.
 */
package com.Model;

import android.util.Log;

import com.example.administrator.benzhanzidonghua.Path;
import com.pelvetec.javabeen.JiangYuFragmentBeen;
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

public class YuLiangChaXun implements YuLiangfragmentInterface {
    private PublicInterface DataListener;
    @Override
    public void getShopsData(PublicInterface d) {
        // Must be assigned before the thread starts, since every exit path of run reports through
        // this listener.
        this.DataListener=d;
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Log.e("warn","11");
                    String path= Path.get_ZanShibeidouPath();

                    String namespace = "http://tempuri.org/";//自己定义的
                    String methodname = "Get_RealTimeRainfall_List";
                    SoapObject soapObject = new SoapObject(namespace, methodname);
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(soapObject);
                    // The second argument is the timeout in milliseconds, so 20000 allows 20
                    // seconds before the SocketTimeoutException branch.
                    HttpTransportSE httpTransportSE = new HttpTransportSE(path, 20000);
                    httpTransportSE.debug = true;
                    Log.e("warn","111");
                    try {
                        // Timeout and unknown host get their own messages, and any other transport
                        // failure falls through to the generic one; all three return without
                        // touching the list.
                        httpTransportSE.call(namespace + methodname, envelope);
                    } catch (Exception e) {
                        e.getMessage();
                        if (e instanceof SocketTimeoutException) {
                            DataListener.onGetDataError("连接服务器超时，请检查网络");
                            return;
                        }else if (e instanceof UnknownHostException) {
                            DataListener.onGetDataError("未知服务器，请检查配置");
                            return;
                        }
                        DataListener.onGetDataError("网络或服务器异常");
                        return;
                    }
                    Log.e("warn","60");

                    if (envelope.getResponse()!=null){
                        SoapObject soapObject_rt_body = (SoapObject) envelope.bodyIn;
                        // The records sit under the named result element in bodyIn; a missing
                        // element or a non-SoapObject child throws and is reported by the outer
                        // catch as the generic error.
                        SoapObject Property_Get_RealTimeRainfall_ListResult = (SoapObject) soapObject_rt_body.getProperty("Get_RealTimeRainfall_ListResult");
                        Log.e("warn",soapObject_rt_body.getProperty("Get_RealTimeRainfall_ListResult").toString()+"Get_RealTimeRainfall_ListResult");

                        for (int i = 0; i < Property_Get_RealTimeRainfall_ListResult.getPropertyCount(); i++) {
                            JiangYuFragmentBeen item=new JiangYuFragmentBeen();
                            SoapObject   soapObject1=(SoapObject) Property_Get_RealTimeRainfall_ListResult.getProperty(i);
                            Log.e("warn",soapObject1.toString());
                            // Only ValueX and DevName are copied, both as raw strings, so the
                            // value is not parsed or range-checked here.
                            item.setValueX(soapObject1.getProperty("ValueX").toString());
                            item.setDevName(soapObject1.getProperty("DevName").toString());
                            list.add(item);

                        }
                    }
                    // Example: three records give a list of size 3 and a success callback; a
                    // result with no children leaves it empty, and the no-realtime-rainfall
                    // message goes to onEmptyData.
                    if (list.size()>0){
                        DataListener.onGetDataSuccess(list);
                    }else {
                        DataListener.onEmptyData("暂无实时雨量数据");
                    }

                } catch (Exception e) {
                    DataListener.onGetDataError("网络或服务器异常");
                }
            }
        }.start();
    }


    /**
     * Declared after the method but initialised with the instance, before any thread can run; it
     * is only appended to and never cleared.
     */
    private List<JiangYuFragmentBeen> list=new ArrayList<>();
}
