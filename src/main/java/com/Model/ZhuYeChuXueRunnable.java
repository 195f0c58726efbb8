/*
 * Uploads one track point to a SOAP web service on a background thread. The constructor stores the
 * user, the coordinates, the time and the SNOWGUIJITIMEID value. getShopsData keeps the listener,
 * builds an Insert_SnowGuiJi request from those fields and posts it to the address returned by
 * Path.get_ZanShibeidouPath(). Only failures reach the listener, through onGetDataError; a
 * returned value is only written to the log. Each call starts a new thread, and that thread reads
 * the fields when it runs.
 */
package com.Model;

import android.util.Log;

import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;
import com.pelvetec.javabeen.YuLiangfragmentInterface;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ZhuYeChuXueRunnable implements YuLiangfragmentInterface {
    private List<PublicBeen> list = new ArrayList<>();
    private String  x,y,user,time,SNOWGUIJITIMEID;
    private PublicInterface DataListener;
    /**
     * The SNOWGUIJITIMEID value comes first, then x, y, user and time; swapping x and y at the
     * call site sends each under the other's SOAP property.
     */
    public ZhuYeChuXueRunnable(String snowGuiJiTimeId,String x,String y, String user, String time) {
       this.x = x;
        this.y = y;
        this.user = user;
        this.time = time;
        this.SNOWGUIJITIMEID=snowGuiJiTimeId;
    }

    @Override
    public void getShopsData(PublicInterface listener) {
        // The worker thread reads this field when it reports, so a second call made before the
        // first thread finishes redirects the first thread's callbacks to the newer listener.
        this.DataListener = listener;
        new Thread() {
            @Override
            public void run() {
                // Thread.run has no target here because no Runnable was passed to the constructor,
                // so this call does nothing.
                super.run();
                // Any exception caught by this outer block is reported to the listener as an
                // upload error.
                try {
                    //获取服务器地址
                    Log.e("warn", "30");
                    String Path = com.example.administrator.benzhanzidonghua.Path.get_ZanShibeidouPath();
                    String iMethodStr = "Insert_SnowGuiJi";
                    String iNameSpace = "http://tempuri.org/";
                    String SOAP_ACTION = "http://tempuri.org/Insert_SnowGuiJi";
                    SoapObject iSoapObject = new SoapObject(iNameSpace, iMethodStr);

                    // Property names must match the service's parameter names: user goes as
                    // YongHuID, y as WD and x as JD, with y added before x.
                    iSoapObject.addProperty("YongHuID", user);
                    iSoapObject.addProperty("WD", y);
                    iSoapObject.addProperty("JD", x);
                    iSoapObject.addProperty("Time", time);
                    iSoapObject.addProperty("SNOWGUIJITIMEID", SNOWGUIJITIMEID);

                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER10);
                    // 返回数据为DotNet开发的，则需要设置以下属性
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(iSoapObject);
                    // 超时时间20秒
                    HttpTransportSE localHttpTransportSE = new HttpTransportSE(Path, 20000);
                    localHttpTransportSE.debug = true;

                    Log.e("warn", "50");
                    // Failures are reported on this worker thread; a timeout or an unknown host
                    // gets its own message.
                    try {
                        localHttpTransportSE.call(SOAP_ACTION, envelope);
                    } catch (Exception e) {
                        e.getMessage();
                        // Timeout and unknown host are tested first; any other exception from the
                        // call falls through to the generic upload-failed message below.
                        if (e instanceof SocketTimeoutException) {
                            DataListener.onGetDataError("连接服务器超时，请检查网络");
                            return;
                        } else if (e instanceof UnknownHostException) {
                            DataListener.onGetDataError("未知服务器，请检查配置");
                            return;
                        }
                        DataListener.onGetDataError("轨迹点上传失败");
                        return;
                    }
                    Log.e("warn", "60");
                    //获取返回的数据
                    Log.e("warn", "64");
                    // On success the listener receives no callback at all. A non-null response is
                    // only logged, and a null one is silently ignored.
                    Object response = envelope.getResponse();
                    if (null != response) {
                        Log.e("warn", response.toString());
                    }


                } catch (Exception e) {
                    DataListener.onGetDataError("轨迹点上传失败");
                }

            }
        }.start();
    }
}
