/*
 * Fetches the X/Y boundary points for one id from a SOAP service on a background thread and
 * reports them to a listener. getShopsData stores the listener, then the thread sends
 * Get_RenYuanGSBIANJIEXY to the address from Path.get_ZanShibeidouPath(), turns each child of the
 * _XY node into a PublicBeen in the shared list, and calls the listener from that thread. The
 * listener gets an error message, a success call, or nothing at all when no points were read.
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
 * 内置边界坐标类
 */

public class PerLimitRunnable implements YuLiangfragmentInterface {
    private String perid;
    /**
     * Filled by the worker thread and passed as-is to the listener; nothing clears it, so a
     * repeated getShopsData on one instance appends to the earlier points.
     */
    private List<PublicBeen> list =new ArrayList<>();
    private PublicInterface DataListener;

    public PerLimitRunnable(String perid) {
        this.perid = perid;
    }

    @Override
    public void getShopsData(PublicInterface publicInterface) {
        this.DataListener=publicInterface;
        new Thread(){
            @Override
            public void run() {
                super.run();
                String METHOD_NAME = "Get_RenYuanGSBIANJIEXY";
                try {
                    Log.e("warn", "30");
                    String WEB_SERVER_URL = Path.get_ZanShibeidouPath();
                    SoapObject soapObject = new SoapObject("http://tempuri.org/", METHOD_NAME);
                    soapObject.addProperty("zhuZhiJiGouid", perid);
                    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                    soapEnvelope.dotNet = true;
                    soapEnvelope.setOutputSoapObject(soapObject);
                    // The timeout is in milliseconds: no answer within 20 seconds throws
                    // SocketTimeoutException, which leads to the timeout message below.
                    HttpTransportSE httpTransportSE = new HttpTransportSE(WEB_SERVER_URL, 20000);
                    httpTransportSE.debug = true;
                    Log.e("warn", "50");
                    try {
                        httpTransportSE.call("http://tempuri.org/" + METHOD_NAME, soapEnvelope);
                    } catch (Exception e) {
                        // Every failure of the call sends one error callback and ends the thread:
                        // timeout, unknown host, or the generic message for anything else.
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
                    Log.e("warn", "6000000000000");
                    if (soapEnvelope.getResponse() != null) {
                        //获取响应
                        SoapObject response = (SoapObject) soapEnvelope.bodyIn;
                        // 将Get_RenYuanGSBIANJIEXYResult节点转换为SoapObject对象
                        SoapObject XY = (SoapObject) response.getProperty("Get_RenYuanGSBIANJIEXYResult");
                        Log.e("warn", response.getProperty("Get_RenYuanGSBIANJIEXYResult").toString()+"Get_RenYuanGSBIANJIEXYResult");
                        // ksoap2 prints an empty element as anyType{}, so comparing the text is
                        // how an empty result or an empty _XY node is found; either one skips the
                        // loop.
                        if (!XY.toString().equals("anyType{}")){
                            SoapObject sb = (SoapObject) XY.getProperty("_XY");
                            if (!sb.toString().equals("anyType{}")) {
                                for (int i = 0; i < sb.getPropertyCount(); i++) {
                                    PublicBeen info = new PublicBeen();
                                    info.setName("Limit");
                                    SoapObject sbb = (SoapObject) sb.getProperty(i);
                                    Log.e("warn",sbb.toString());
                                    // An empty X or Y is stored as an empty string, not as the
                                    // text anyType{}.
                                    if (sbb.getProperty("X").toString().equals("anyType{}")) {
                                        info.setX_position("");
                                    } else {
                                        info.setX_position(sbb.getProperty("X").toString());
                                    }
                                    if (sbb.getProperty("Y").toString().equals("anyType{}")) {
                                        info.setY_position("");
                                    } else {
                                        info.setY_position(sbb.getProperty("Y").toString());
                                    }
                                    list.add(info);
                                }
                            }}
                    }
                    // With no points read, neither callback is made, so the listener hears nothing
                    // for an empty answer.
                    if (list.size()>0)
                    {
                        DataListener.onGetDataPBSuccess(list);
                    }
                } catch (Exception e) {
                    // Also catches failures while reading the reply, such as a node that isn't a
                    // SoapObject, and reports them with the same generic text as a network
                    // failure.
                    DataListener.onGetDataError("网络或服务器异常");
                }

            }}.start();
    }
}
