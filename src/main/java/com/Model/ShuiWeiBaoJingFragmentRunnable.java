/*
 * Fetches timed YEWEI values for one station over a range of days from a SOAP service and hands
 * them to a listener. getShopsData stores the listener and starts a thread that sends
 * Get_BJ_BENGZHANYEWEI. The thread reads each child of the Get_BJ_BENGZHANYEWEIResult node into a
 * PublicBeen holding the value and its TIME text. Callbacks run on that thread, and success is
 * sent even for an empty list.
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

public class ShuiWeiBaoJingFragmentRunnable implements YuLiangfragmentInterface {
    private String id;
    private String startTime;
    private String endTime;
    private PublicInterface DataListener;
    /**
     * Nothing clears this between calls, so repeated fetches on one instance append to the same
     * list.
     */
    private List<PublicBeen> list = new ArrayList<>();
    public ShuiWeiBaoJingFragmentRunnable(String id, String startTime, String endTime) {
        this.id = id;
        this.endTime = endTime;
        this.startTime = startTime;
    }

    @Override
    public void getShopsData(PublicInterface publicInterface) {
        this.DataListener=publicInterface;
        new Thread(){
            @Override
            public void run() {
                super.run();
                String METHOD_NAME = "Get_BJ_BENGZHANYEWEI";
                try {
                    Log.e("warn", "30");
                    String WEB_SERVER_URL = Path.get_ZanShibeidouPath();
                    SoapObject soapObject = new SoapObject("http://tempuri.org/", METHOD_NAME);
                    soapObject.addProperty("BENGZHANID", id);
                    // Callers pass dates only; the range runs from 00:00:00 of the first day to
                    // 23:59:59 of the last.
                    soapObject.addProperty("StartTime", startTime + " 00:00:00");
                    soapObject.addProperty("EndTime", endTime + " 23:59:59");
                    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                    soapEnvelope.dotNet = true;
                    soapEnvelope.setOutputSoapObject(soapObject);
                    HttpTransportSE httpTransportSE = new HttpTransportSE(WEB_SERVER_URL, 20000);
                    httpTransportSE.debug = true;
                    Log.e("warn", "50");
                    try {
                        httpTransportSE.call("http://tempuri.org/" + METHOD_NAME, soapEnvelope);
                    } catch (Exception e) {
                        // Every failure of the call ends the thread after one error callback; the
                        // generic case also logs the exception with its stack trace.
                        e.getMessage();
                        if (e instanceof SocketTimeoutException) {
                            DataListener.onGetDataError("连接服务器超时，请检查网络");
                            return;
                        } else if (e instanceof UnknownHostException) {
                            DataListener.onGetDataError("未知服务器，请检查配置");
                            return;
                        } else {
                            Log.e("warn", "call failed", e);
                            DataListener.onGetDataError("网络或服务器异常");
                            return;
                        }
                    }
                    Log.e("warn", "60");

                    SoapObject response00 = (SoapObject) soapEnvelope.getResponse();
                    Log.e("warn", "64");
                    response00.getPropertyCount();
                    //获取响应
                    if (soapEnvelope.getResponse()!=null)
                    {
                        SoapObject PBFullPersonInforList = (SoapObject) soapEnvelope.bodyIn;
                        // 将Get_BJ_BENGZHANYEWEIResult节点转换为SoapObject对象
                        SoapObject pinforList1 = (SoapObject) PBFullPersonInforList.getProperty("Get_BJ_BENGZHANYEWEIResult");
                        // An empty result node gives zero passes, and the listener then receives
                        // an empty list.
                        for (int i = 0; i < pinforList1.getPropertyCount(); i++) {
                            PublicBeen info = new PublicBeen();// 用于包装需要显示的数据
                            SoapObject detail = (SoapObject) pinforList1.getProperty(i);
                            // A YEWEI that isn't numeric, such as anyType{}, makes Double.valueOf
                            // throw and turns the whole fetch into the generic error.
                            info.setYeWei(Double.valueOf(detail.getProperty("YEWEI").toString()));
                            Log.e("warn",detail.getProperty("YEWEI").toString());
                            info.setUpdateTimeX(detail.getProperty("TIME").toString());
                            list.add(info);
                        }
                    }
                    // Runs whether or not rows were added.
                    DataListener.onGetDataPBSuccess(list);

                } catch (Exception e) {
                    // Parse and cast failures share the generic text with network failures.
                    DataListener.onGetDataError("网络或服务器异常");
                }

            }}.start();
    }
}
