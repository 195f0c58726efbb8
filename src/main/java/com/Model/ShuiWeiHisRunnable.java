/*
 * Fetches water level history for one pump station and time window from a SOAP web service on a
 * background thread, and hands the readings to a PublicInterface listener. getShopsData stores the
 * listener and starts a thread. The thread sends GetWarningInfo with the id and times from the
 * constructor, then turns each returned record into a PublicBeen holding its level and upload
 * time. Every outcome reaches the caller only through the listener, which is invoked on the worker
 * thread, not the caller's.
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

public class ShuiWeiHisRunnable implements YuLiangfragmentInterface {
    private PublicInterface DataListener;
    private  String id;
    private  String startTime;
    private String endTime;
    public ShuiWeiHisRunnable(String id,String startTime,String endTime){
        this.id=id;
        this.startTime=startTime;
        this.endTime=endTime;
    }
    /**
     * Filled by the worker thread; the field lives as long as the instance and is only appended
     * to, never reset.
     */
    private List<PublicBeen> list=new ArrayList<>();
    @Override
    public void getShopsData(PublicInterface d) {
        this.DataListener=d;
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Log.e("warn","30");
                    String path=Path.get_ZanShibeidouPath();

                    String namespace = "http://tempuri.org/";//自己定义的
                    String methodname = "GetWarningInfo";
                    SoapObject soapObject = new SoapObject(namespace, methodname);
                    soapObject.addProperty("bengZhanID",id);
                    soapObject.addProperty("startTime", startTime);
                    soapObject.addProperty("endTime", endTime);
                    // SOAP 1.1 envelope in ksoap2's .NET mode; the SOAPAction sent below is the
                    // namespace plus the method name.
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(soapObject);

                    // The second argument is the timeout in milliseconds, so a silent server
                    // reaches the SocketTimeoutException branch after 20 seconds.
                    HttpTransportSE httpTransportSE = new HttpTransportSE(path, 20000);
                    httpTransportSE.debug = true;
                    Log.e("warn","50");
                    try {
                        // Transport failures are sorted by exception type into three messages, and
                        // each returns at once, so no data or empty message follows them.
                        httpTransportSE.call(namespace + methodname, envelope);
                    } catch (Exception e) {
                        e.getMessage();
                        if (e instanceof SocketTimeoutException) {
                            DataListener.onGetDataError("连接服务器超时，请检查网络");
                            return;
                        }else if (e instanceof UnknownHostException) {
                            DataListener.onGetDataError("未知服务器，请检查配置");
                            return;
                        }else {
                            DataListener.onGetDataError("网络或服务器异常");
                            return;
                        }
                    }
                    Log.e("warn","60");

                    Log.e("warn","64");
                    if (envelope.getResponse()!=null){

                        // getResponse yields the result element, whose children are the records; a
                        // SOAP fault thrown here, or a child that is not a SoapObject, falls to
                        // the outer catch.
                        SoapObject reply = (SoapObject) envelope.getResponse();
                        for (int i = 0; i < reply.getPropertyCount(); i++) {
                            Log.e("warn","-----------------------------");
                            PublicBeen item=new PublicBeen();
                            SoapObject   soapObject1=(SoapObject)reply.getProperty(i);
                            // 65535 marks an invalid water level reading
                            if ((soapObject1.getProperty("YeWei").toString()).contains("65535")){
                                continue;
                            }else {
                                // Double.valueOf throws on a non-numeric level, which ends the
                                // whole parse with the generic error instead of skipping that
                                // record.
                                item.setYeWei(Double.valueOf(soapObject1.getProperty("YeWei").toString()));
                                item.setYeWei(Double.valueOf(soapObject1.getProperty("YeWei").toString()));
                                item.setUpdateTimeX(soapObject1.getProperty("UploadTimeX").toString());
                                list.add(item);

                            }

                        }

                    }
                    // Example: levels 3.2 and 65535 leave one item and report success; if every
                    // level contains 65535, the list is empty and the no-data message goes through
                    // onGetDataError, not onEmptyData.
                    if (list.size()>0){
                        DataListener.onGetDataPBSuccess(list);
                    }else {
                        DataListener.onGetDataError("暂无数据");
                    }

                } catch (Exception e) {
                    DataListener.onGetDataError("网络或服务器异常");
                }
            }
        }.start();
    }
}
