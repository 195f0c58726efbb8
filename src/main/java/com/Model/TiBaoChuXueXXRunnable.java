/*
 * Loads a user's snow state records from a SOAP service on a background thread and delivers them
 * as PublicBeen items to a PublicInterface listener. getShopsData saves the listener and starts a
 * thread that sends Get_SnowStateInfoList with the user ID. The thread then unwraps the result
 * element by name and copies each record's road name, times, ID and review fields into an item.
 * Records, the empty outcome and errors all reach the caller through the listener, on the worker
 * thread.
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

public class TiBaoChuXueXXRunnable implements YuLiangfragmentInterface {
    private PublicInterface DataListener;
    private  String YongHuID;

    public TiBaoChuXueXXRunnable(String YongHuID){
        this.YongHuID=YongHuID;
    }
    /**
     * Only appended to by the worker thread and never cleared, so its contents persist for the
     * life of the instance.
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
                    String methodname = "Get_SnowStateInfoList";
                    SoapObject soapObject = new SoapObject(namespace, methodname);
                    soapObject.addProperty("YongHuID",YongHuID);
                    Log.e("warn",YongHuID+"YongHuID");

                    // SOAP 1.1 envelope in ksoap2's .NET mode, matching the SOAPAction built from
                    // the namespace plus the method name.
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(soapObject);

                    // The timeout is in milliseconds: 20000 gives the server 20 seconds before the
                    // SocketTimeoutException branch fires.
                    HttpTransportSE httpTransportSE = new HttpTransportSE(path, 20000);
                    httpTransportSE.debug = true;
                    Log.e("warn","50");
                    try {
                        // Each transport failure maps to its own message and returns, so the
                        // empty-data callback below is never reached after an error.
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
                        // getResponse serves only as a presence check; the records are read from
                        // bodyIn by the result element's name, and any cast or lookup failure here
                        // is caught by the outer handler as the generic error.
                        SoapObject soapObject_rt_body = (SoapObject) envelope.bodyIn;
                        SoapObject Property_Get_SnowStateInfoListResult = (SoapObject)soapObject_rt_body.getProperty("Get_SnowStateInfoListResult");
                        Log.e("warn",soapObject_rt_body.getProperty("Get_SnowStateInfoListResult").toString());

                        // "anyType{}" is how an empty result is serialized
                        if (!Property_Get_SnowStateInfoListResult.toString().equals("anyType{}")){

                            for (int i = 0; i < Property_Get_SnowStateInfoListResult.getPropertyCount(); i++) {
                                PublicBeen item=new PublicBeen();
                                SoapObject   soapObject1=(SoapObject)Property_Get_SnowStateInfoListResult.getProperty(i);
                                // A blank road name also arrives as anyType{}, so it is stored as
                                // an empty string rather than shown as that text; the other fields
                                // are copied without this check.
                                if (soapObject1.getProperty("DaoLuNAME").toString().equals("anyType{}")){
                                    item.setStreetName("");
                                }else {
                                    item.setStreetName(soapObject1.getProperty("DaoLuNAME").toString());
                                }
                                item.setStartTime(soapObject1.getProperty("STARTTIME").toString());
                                item.setENDTime(soapObject1.getProperty("ENDTIME").toString());
                                item.setSb_Time(soapObject1.getProperty("TIMESYSTEM").toString());
                                item.setID(soapObject1.getProperty("ID").toString());
                                item.setShenHeState(soapObject1.getProperty("SHENHESTATE").toString());
                                item.setSnowState(soapObject1.getProperty("SHENHESNOWSTATE").toString());
                                list.add(item);

                            }
                        }





                    }
                    // An empty result goes to onEmptyData rather than onGetDataError, which lets
                    // the caller tell "no records" apart from a failure.
                    if (list.size()>0){
                        DataListener.onGetDataPBSuccess(list);
                    }else {
                        DataListener.onEmptyData("暂无记录");
                    }

                } catch (Exception e) {
                    DataListener.onGetDataError("网络或服务器异常");
                }
            }
        }.start();
    }
}
