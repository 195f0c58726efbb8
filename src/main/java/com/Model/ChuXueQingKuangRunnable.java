/*
 * Fetches the roads listed by the parameterless SOAP method Get_ThreeDaysSnowDaoLu and hands them
 * to a PublicInterface listener as PublicBeen entries. getShopsData stores the listener and starts
 * a background thread. That thread sends the request and reads each returned row's road id, id,
 * snow state, reviewed snow state and review state. It then reports success with the list, or an
 * empty-data message. Failures of the call and exceptions while parsing go to onGetDataError
 * instead, and all callbacks run on that background thread.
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
 * 除雪情况的业务实现类
 */
public class ChuXueQingKuangRunnable implements YuLiangfragmentInterface {
    private PublicInterface DataListener;
    /**
     * This list lives on the instance and is never cleared, so each getShopsData call adds to
     * whatever earlier calls left in it.
     */
    private List<PublicBeen> list = new ArrayList<>();
    private String yeShu;//页数
    private String tiaoShu;//条数

    @Override
    public void getShopsData(PublicInterface getData) {
        // The listener is kept on the instance so the thread's callbacks can reach it.
        this.DataListener = getData;
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Log.e("warn", "30");
                    String mUrl = Path.get_ZanShibeidouPath();
                    // The request carries no properties. The method name alone selects the query,
                    // and the same name with the namespace prefix is the SOAP action used in the
                    // call below.
                    SoapObject rpc = new SoapObject("http://tempuri.org/", "Get_ThreeDaysSnowDaoLu");
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(rpc);
                    // The timeout is 20000 milliseconds, so a call that gets no answer lands in
                    // the timeout branch after about 20 seconds.
                    HttpTransportSE transport = new HttpTransportSE(mUrl, 20000);
                    transport.debug = true;
                    Log.e("warn", "50");

                    try {
                        transport.call("http://tempuri.org/Get_ThreeDaysSnowDaoLu", envelope);
                    } catch (Exception e) {
                        e.getMessage();
                        // Only a timeout or an unresolved host gets its own message. Other failures
                        // report the generic error. Every failure ends the run.
                        if (e instanceof SocketTimeoutException) {
                            DataListener.onGetDataError("连接服务器超时，请检查网络");
                            return;
                        }
                        if (e instanceof UnknownHostException) {
                            DataListener.onGetDataError("未知服务器，请检查配置");
                            return;
                        }
                        DataListener.onGetDataError("网络或服务器异常");
                        return;
                    }

                    Log.e("warn", "60");
                    Log.e("warn", "64");
                    Log.e("warn", "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
                    // A null response skips parsing and leaves the list as it was, which leads to
                    // the empty-data message when nothing was added before.
                    if (envelope.getResponse() != null) {
                        SoapObject responseBody = (SoapObject) envelope
                                .bodyIn;
                        SoapObject soap1 = (SoapObject) responseBody.getProperty("Get_ThreeDaysSnowDaoLuResult");
                        Log.e("warn", responseBody.getProperty("Get_ThreeDaysSnowDaoLuResult").toString());
                        // A result that prints as anyType{} is an element with no rows. Nothing is
                        // added, and the run falls through to the empty-data message.
                        if (soap1.toString().equals("anyType{}")) {

                        } else {
                            for (int i = 0; i < soap1.getPropertyCount(); i++) {
                                PublicBeen info = new PublicBeen();
                                // Each child must be a SoapObject carrying every field read below.
                                // A missing field throws into the outer catch, which reports the
                                // generic error, and rows already added stay in the list.
                                SoapObject soap2 = (SoapObject) soap1.getProperty(i);
                                Log.e("warn", soap2.toString());

                                // Each field that prints as anyType{} (an element with no value)
                                // is stored as an empty string instead of that text. For example,
                                // a row whose SNOWSTATE element is empty gets a snowState of "".
                                if (soap2.getProperty("DAOLUID").toString().equals("anyType{}")) {
                                    info.setDAOLUID("");
                                } else {
                                    info.setDAOLUID(soap2.getProperty("DAOLUID").toString());
                                }
                                if (soap2.getProperty("ID").toString().equals("anyType{}")) {
                                    info.setID("");
                                } else {
                                    info.setID(soap2.getProperty("ID").toString());
                                }
                                if (soap2.getProperty("SNOWSTATE").toString().equals("anyType{}")) {
                                    info.setSnowState("");
                                } else {
                                    info.setSnowState(soap2.getProperty("SNOWSTATE").toString());
                                }
                                if (soap2.getProperty("SHENHESNOWSTATE").toString().equals("anyType{}")) {
                                    info.setSHENHESNOWSTATE("");
                                } else {
                                    info.setSHENHESNOWSTATE(soap2.getProperty("SHENHESNOWSTATE").toString());
                                }
                                if (soap2.getProperty("SHENHESTATE").toString().equals("anyType{}")) {
                                    info.setShenHeState("");
                                } else {
                                    info.setShenHeState(soap2.getProperty("SHENHESTATE").toString());
                                }
                                if (soap2.getProperty("DAOLUID").toString().equals("anyType{}")) {
                                    info.setDAOLUID("");
                                } else {
                                    info.setDAOLUID(soap2.getProperty("DAOLUID").toString());
                                }
                                list.add(info);
                            }
                        }

                    }
                    // Any row at all counts as success, even one whose fields are all empty.
                    if (list.size() > 0) {
                        DataListener.onGetDataPBSuccess(list);
                    } else {
                        DataListener.onEmptyData("暂无除雪道路");
                        Log.e("warn","dsadasdasd");
                    }
                } catch (Exception e) {

                    DataListener.onGetDataError("网络或服务器异常");
                }
            }
        }.start();
    }
}
