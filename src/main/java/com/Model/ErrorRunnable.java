/*
 * Reports an app error to the SOAP method Insert_APPERROR. The request carries the application
 * name, version, system, device model, time, login name, platform and error details given to the
 * constructor. getShopsData stores the listener and starts a background thread for the call.
 * Failures stay quiet here: a timeout or unknown host ends the run without any callback, and
 * exceptions reaching the outer handler are dropped. The listener is called only through
 * onGetDataPBSuccess, and only when the list holds an entry.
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

public class ErrorRunnable implements YuLiangfragmentInterface {
    private PublicInterface DataListener;
    //提交参数
    private String APPNAME;       //应用名
    private String APPBANBEN; //版本
    private String SYSTEM;    //系统
    private String PHOINETYPE;   //型号
    private String TIME;   // 时间
    private String LOGINNAME;   //登录名
    private String ANDORIOS;  //安卓或ios
    private String ERROEINFO; //详细原因
    /**
     * This list belongs to the instance and is never cleared, so later calls on the same object
     * report earlier entries as well.
     */
    private List<PublicBeen> list = new ArrayList<>();

    public ErrorRunnable(String APPNAME, String APPBANBEN, String SYSTEM, String PHOINETYPE, String TIME, String LOGINNAME, String ANDORIOS, String ERROEINFO) {
        this.APPNAME = APPNAME;
        this.APPBANBEN = APPBANBEN;
        this.SYSTEM = SYSTEM;
        this.PHOINETYPE = PHOINETYPE;
        this.TIME = TIME;
        this.LOGINNAME = LOGINNAME;
        this.ANDORIOS = ANDORIOS;
        this.ERROEINFO = ERROEINFO;
    }

    @Override
    public void getShopsData(PublicInterface getData) {
        this.DataListener = getData;
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Log.e("warn", "30");
                    String mUrl = Path.get_ZanShibeidouPath();
                    SoapObject rpc = new SoapObject("http://tempuri.org/", "Insert_APPERROR");
                    // Property names must match the server parameters exactly, spelled as written
                    // here.
                    rpc.addProperty("APPNAME", APPNAME);
                    rpc.addProperty("APPBANBEN", APPBANBEN);
                    rpc.addProperty("SYSTEM", SYSTEM);
                    rpc.addProperty("PHOINETYPE", PHOINETYPE);
                    rpc.addProperty("TIME", TIME);
                    rpc.addProperty("LOGINNAME", LOGINNAME);
                    rpc.addProperty("ANDORIOS", ANDORIOS);
                    rpc.addProperty("ERROEINFO", ERROEINFO);
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(rpc);
                    // The timeout is 20000 milliseconds. A timeout ends the run silently in the
                    // branch below.
                    HttpTransportSE transport = new HttpTransportSE(mUrl, 20000);
                    transport.debug = true;
                    Log.e("warn", "50");

                    try {
                        transport.call("http://tempuri.org/Insert_APPERROR", envelope);
                    } catch (Exception e) {
                        e.getMessage();
                        // Only a timeout or an unknown host ends the run here. Any other exception
                        // from the call falls through, so the code below still reads the envelope,
                        // and anything that throws there ends in the outer catch without a
                        // callback.
                        if (e instanceof SocketTimeoutException) {
                            return;
                        }
                        if (e instanceof UnknownHostException) {
                            return;
                        }
                    }

                    Log.e("warn", "60");
                    // The whole response object's text is stored as-is, and no fields are parsed
                    // out of it.
                    Object object = envelope.getResponse();
                    Log.e("warn", "64");
                    if (object != null) {
                        PublicBeen entity = new PublicBeen();
                        entity.setInsert_APPERRORResult(object.toString());
                        Log.e("warn", object.toString());
                        list.add(entity);
                    }
                    // There is no empty-data or error callback, so when the list is empty the
                    // listener hears nothing.
                    if (list.size() > 0)
                        DataListener.onGetDataPBSuccess(list);

                } catch (Exception e) {
                    //错误上报失败时不做处理
                }
            }
        }.start();
    }
}
