/*
 * Downloads the track points stored under one SNOWGUIJITIMEID from the Get_SnowGuiJiXY SOAP
 * method, on a background thread. The constructor keeps that ID. getShopsData sends it, turns each
 * child of the Get_SnowGuiJiXYResult element into a PublicBeen with X, Y and TIMESYSTEM, and
 * passes the list to onGetDataPBSuccess. An empty result is reported through onGetDataError with
 * its own message instead, so a success callback carries at least one point. The listener and the
 * list are locals of each call, so separate calls on one instance share no state.
 */
package com.Model;

import android.util.Log;

import com.example.administrator.benzhanzidonghua.PublicInterfaceMe;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class getGuiJi_chuxue implements PublicInterfaceMe {
    private String  ID;
    public getGuiJi_chuxue(String ID) {
        this.ID = ID;
    }
    @Override
    public void getShopsData(PublicInterface listener) {
        // Callbacks go to the listener passed to this call, and they run on the worker thread.
        final PublicInterface DataListener = listener;
        // The list is created fresh on each call and captured by the thread, so points from an
        // earlier call never appear in a later result.
        final List<PublicBeen> list = new ArrayList<>();
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    //获取服务器地址
                    Log.e("warn", "30");
                    String Path = com.example.administrator.benzhanzidonghua.Path.get_ZanShibeidouPath();
                    String iMethodStr = "Get_SnowGuiJiXY";
                    String iNameSpace = "http://tempuri.org/";
                    String SOAP_ACTION = "http://tempuri.org/Get_SnowGuiJiXY";
                    SoapObject iSoapObject = new SoapObject(iNameSpace, iMethodStr);
                    // The ID is the only request parameter; it is sent under the name
                    // SNOWGUIJITIMEID, which the service expects.
                    iSoapObject.addProperty("SNOWGUIJITIMEID", ID);


                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER10);
                    // 返回数据为DotNet开发的，则需要设置以下属性
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(iSoapObject);
                    // 超时时间20秒
                    HttpTransportSE localHttpTransportSE = new HttpTransportSE(Path, 20000);
                    localHttpTransportSE.debug = true;

                    Log.e("warn", "50");
                    // A timeout or an unknown host ends the thread with its own message. Any other
                    // call failure ends it with the generic error.
                    try {
                        localHttpTransportSE.call(SOAP_ACTION, envelope);
                    } catch (Exception e) {
                        e.getMessage();
                        if (e instanceof SocketTimeoutException) {
                            DataListener.onGetDataError("连接服务器超时，请检查网络");
                            return;
                        } else if (e instanceof UnknownHostException) {
                            DataListener.onGetDataError("未知服务器，请检查配置");
                            return;
                        }
                        DataListener.onGetDataError("网络或服务器异常");
                        return;
                    }

                    //获取返回的数据
                    Object response = envelope.getResponse();
                    // A null response skips parsing and leaves the list empty, so the no-track
                    // error below is reported.
                    if (null != response) {
                        // Points are read from the Get_SnowGuiJiXYResult property of bodyIn; each
                        // child of that element is one point record.
                        SoapObject detail2 = (SoapObject) ((SoapObject)envelope.bodyIn).getProperty("Get_SnowGuiJiXYResult");
                        Log.e("warn", detail2.toString()+"soap1.toString()");
                        for (int i = 0; i < detail2.getPropertyCount(); i++) {
                            SoapObject type = (SoapObject) detail2.getProperty(i);
                            Log.e("warn", type.toString()+"soap2.toString()");
                            PublicBeen beenl = new PublicBeen();
                            beenl.setX_position(type.getProperty("X").toString());
                            // Every point gets the same fixed name label, whatever its
                            // coordinates.
                            beenl.setName("轨迹");
                            beenl.setY_position(type.getProperty("Y").toString());
                            // ksoap2 renders an empty element as the text anyType{}, so a point
                            // without a time gets an empty string instead of that literal.
                            if(type.getProperty("TIMESYSTEM").toString().equals("anyType{}")){
                                beenl.setTIMESYSTEM("");
                            }else {
                                beenl.setTIMESYSTEM(type.getProperty("TIMESYSTEM").toString());
                            }
                            list.add(beenl);
                        }
                    }
                    // For example, three point records give a list of three and a success
                    // callback. Zero records give the error callback, never a success with an
                    // empty list.
                    if(list.size()>0){
                        DataListener.onGetDataPBSuccess(list);
                    }else {
                        DataListener.onGetDataError("暂无轨迹");
                    }
                } catch (Exception e) {
                    DataListener.onGetDataError("网络或服务器异常");
                }
            }
        }.start();
    }
}
