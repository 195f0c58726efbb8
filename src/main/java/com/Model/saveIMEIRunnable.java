/*
 * Calls the Update_LoginIMEI SOAP method with a login name and an IMEI, on a background thread.
 * The reply, converted to text, is wrapped in a PublicBeen as its XIAOXI value and delivered
 * through onGetDataPBSuccess. A null reply goes to onEmptyData, and failures go to onGetDataError.
 * The listener is stored in a field before the thread starts, and the thread reads it when it
 * reports.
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

public class saveIMEIRunnable implements YuLiangfragmentInterface {
    private List<PublicBeen> list = new ArrayList<>();
    private String loginName,IMEI;
    private PublicInterface DataListener;
    /**
     * Both values are sent unchanged, under the property names loginName and IMEI.
     */
    public saveIMEIRunnable(String loginName,String IMEI) {
        this.loginName = loginName;
        this.IMEI=IMEI;
    }

    @Override
    public void getShopsData(PublicInterface listener) {
        this.DataListener = listener;
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    //获取服务器地址
                    Log.e("warn", "30");
                    String Path = com.example.administrator.benzhanzidonghua.Path.get_ZanShibeidouPath();
                    String iMethodStr = "Update_LoginIMEI";
                    String iNameSpace = "http://tempuri.org/";
                    String SOAP_ACTION = "http://tempuri.org/Update_LoginIMEI";
                    SoapObject iSoapObject = new SoapObject(iNameSpace, iMethodStr);

                    iSoapObject.addProperty("loginName", loginName);
                    iSoapObject.addProperty("IMEI",IMEI);

                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER10);
                    // 返回数据为DotNet开发的，则需要设置以下属性
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(iSoapObject);
                    // 超时时间20秒
                    HttpTransportSE localHttpTransportSE = new HttpTransportSE(Path, 20000);
                    localHttpTransportSE.debug = true;

                    Log.e("warn", "50");
                    // Any call failure stops here with an error callback.
                    try {
                        // Whatever the exception type, a failed call ends the thread with exactly
                        // one error callback; only the message text differs.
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
                    Log.e("warn", "60");
                    //获取返回的数据
                    Object response = envelope.getResponse();
                    Log.e("warn", "64");
                    if (null != response) {
                        PublicBeen beenl = new PublicBeen();
                        // The whole response is kept as its toString text, so a structured reply
                        // arrives flattened into one string rather than parsed.
                        beenl.setXIAOXI(response.toString());
                        list.add(beenl);
                    }
                    // For example, any non-null reply yields one item and a success callback,
                    // while a null reply yields onEmptyData with "IMEI" as its message.
                    if(list.size()>0){
                        DataListener.onGetDataPBSuccess(list);
                    }else {
                        DataListener.onEmptyData("IMEI");
                    }

                } catch (Exception e) {
                    DataListener.onGetDataError("网络或服务器异常");
                }

            }
        }.start();
    }
}
