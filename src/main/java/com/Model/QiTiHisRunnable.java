/*
 * Fetches the history of four readings for one station between two times from a SOAP service and
 * hands the rows to a listener. getShopsData stores the listener and starts a thread that sends
 * GetGasHisInfo with the id and with the start and end times exactly as given. The thread then
 * reads each child of the response into a PublicBeen in the shared list. Callbacks run on that
 * thread, and success is sent even when the list is empty.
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

public class QiTiHisRunnable implements YuLiangfragmentInterface {
    /**
     * Shared across calls on the same instance; nothing clears it, so a second fetch appends to
     * the first.
     */
    private List<PublicBeen> list =new ArrayList<>();
    private PublicInterface DataListener;
    private String id;
    private String startTime;
    private String endTime;
    public QiTiHisRunnable(String id,String startTime,String endTime) {
        this.id = id;
        this.startTime=startTime;
        this.endTime=endTime;
    }
    @Override
    public void getShopsData(PublicInterface publicInterface) {
        this.DataListener=publicInterface;
        new Thread(){
            @Override
            public void run() {
                super.run();
                String METHOD_NAME = "GetGasHisInfo";
                try {
                    Log.e("warn", "30");
                    String WEB_SERVER_URL = Path.get_ZanShibeidouPath();
                    SoapObject soapObject = new SoapObject("http://tempuri.org/", METHOD_NAME);
                    soapObject.addProperty("bengZhanID", id);
                    soapObject.addProperty("startTime", startTime);
                    soapObject.addProperty("endTime", endTime);
                    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                    soapEnvelope.dotNet = true;
                    soapEnvelope.setOutputSoapObject(soapObject);
                    HttpTransportSE httpTransportSE = new HttpTransportSE(WEB_SERVER_URL, 20000);
                    httpTransportSE.debug = true;
                    Log.e("warn", "50");
                    try {
                        httpTransportSE.call("http://tempuri.org/" + METHOD_NAME, soapEnvelope);
                    } catch (Exception e) {
                        // Every failure of the call ends the thread after exactly one error
                        // callback.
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
                    //获取响应
                    SoapObject detailsoap = (SoapObject) soapEnvelope.getResponse();
                    Log.e("warn", "64");
                    // A null response gives a count of zero, so no rows are read.
                    int lengDian = detailsoap == null ? 0 : detailsoap.getPropertyCount();
                    if (detailsoap!=null)
                    {
                        for (int i=0;i<lengDian;i++) {
                            Log.e("warn","-----------------------------");
                            PublicBeen info = new PublicBeen();// 用于包装需要显示的数据
                            SoapObject detail = (SoapObject) detailsoap.getProperty(i);
                            // A row whose YiYangHuaTanData text contains 65535 anywhere, for
                            // example 65535 or 165535.0, is dropped whole, and none of its other
                            // fields are read.
                            if (!detail.getProperty("YiYangHuaTanData").toString().contains("65535")) {
                                // Any kept reading that isn't numeric makes Double.valueOf throw,
                                // which sends the generic error instead of the list.
                                info.setYiYangHuaTan(Double.valueOf(detail.getProperty("YiYangHuaTanData").toString()));
                                info.setUpdateTimeX(detail.getProperty("UploadTimeX").toString());
                                info.setLiuHuaQin(Double.valueOf(detail.getProperty("LiuHuaQingData").toString()));
                                info.setJiaWan(Double.valueOf(detail.getProperty("JiaWanData").toString()));
                                info.setAnQi(Double.valueOf(detail.getProperty("AnQiData").toString()));
                                list.add(info);
                            }
                        }
                    }

                        // Sent even when every row was dropped or none came back, so the listener
                        // hears back once parsing succeeds.
                        DataListener.onGetDataPBSuccess(list);

                } catch (Exception e) {
                    // Parse and cast failures get the same generic text as network failures.
                    DataListener.onGetDataError("网络或服务器异常");
                }

            }}.start();
    }
}
