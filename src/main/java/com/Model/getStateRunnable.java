/*
 * Asks the Get_SnowGuiJiStartTimeState SOAP method for the start and end time state of one
 * YongHuID, on a background thread. The single Get_SnowGuiJiStartTimeStateResult element is read
 * into one PublicBeen with ID, start time and end time. When reading succeeds, the listener gets
 * onGetDataPBSuccess with exactly one item: the parsed state or, if the response was null, a blank
 * PublicBeen. Timeouts, unknown hosts and parsing exceptions go to onGetDataError.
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

public class getStateRunnable implements PublicInterfaceMe {
    /**
     * A new list is made on each call, so reusing the instance does not keep earlier items.
     */
    private List<PublicBeen> list = new ArrayList<>();
    /**
     * This package-private field is overwritten by each call and read by the worker thread when it
     * reports.
     */
    PublicInterface DataListener;
    private String YongHuID;
    /**
     * The user ID is kept unchanged and sent as the only request property, YongHuID.
     */
    public getStateRunnable(String yongHuID) {
        YongHuID = yongHuID;
    }

    @Override
    public void getShopsData(PublicInterface listener) {
        this.DataListener = listener;
        list = new ArrayList<>();
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    //获取服务器地址
                    Log.e("warn", "30");
                    String Path = com.example.administrator.benzhanzidonghua.Path.get_ZanShibeidouPath();
                    String iMethodStr = "Get_SnowGuiJiStartTimeState";
                    String iNameSpace = "http://tempuri.org/";
                    String SOAP_ACTION = "http://tempuri.org/Get_SnowGuiJiStartTimeState";
                    SoapObject iSoapObject = new SoapObject(iNameSpace, iMethodStr);
                    iSoapObject.addProperty("YongHuID", YongHuID);


                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER10);
                    // 返回数据为DotNet开发的，则需要设置以下属性
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(iSoapObject);
                    // 超时时间20秒
                    HttpTransportSE localHttpTransportSE = new HttpTransportSE(Path, 20000);
                    localHttpTransportSE.debug = true;

                    Log.e("warn", "50");
                    try {
                        localHttpTransportSE.call(SOAP_ACTION, envelope);
                    } catch (Exception e) {
                        e.getMessage();
                        // Only timeout and unknown host end the thread here. Other exceptions from
                        // the call are swallowed, and the code goes on to read the response.
                        if (e instanceof SocketTimeoutException) {
                            DataListener.onGetDataError("连接服务器超时，请检查网络");
                            return;
                        } else if (e instanceof UnknownHostException) {
                            DataListener.onGetDataError("未知服务器，请检查配置");
                            return;
                        }
                    }

                    //获取返回的数据
                    Object response = envelope.getResponse();
                    if (null != response) {
                        // The result is a single record, not a list, so ID, STARTTIME and ENDTIME
                        // are read directly from the result element with no loop.
                        SoapObject detail2 = (SoapObject) ((SoapObject)envelope.bodyIn).getProperty("Get_SnowGuiJiStartTimeStateResult");
                        Log.e("warn", detail2.toString()+"soap1.toString()");
                            PublicBeen beenl = new PublicBeen();
                            beenl.setID(detail2.getProperty("ID").toString());
                            // ksoap2 prints an empty element as anyType{}. An empty STARTTIME or
                            // ENDTIME therefore becomes an empty string, while ID is passed on as
                            // whatever text it holds.
                            if(detail2.getProperty("STARTTIME").toString().equals("anyType{}")){
                                beenl.setStartTime("");
                            }else {
                                beenl.setStartTime(detail2.getProperty("STARTTIME").toString());
                            }
                            if(detail2.getProperty("ENDTIME").toString().equals("anyType{}")){
                                beenl.setENDTime("");
                            }else {
                                beenl.setENDTime(detail2.getProperty("ENDTIME").toString());
                            }
                            list.add(beenl);

                    }
                    // After a null response the list is still empty here, so a PublicBeen with
                    // none of its fields set is delivered. Callers must recognise that item,
                    // because this class never calls onEmptyData.
                    if(list.size()>0){
                        DataListener.onGetDataPBSuccess(list);
                    }else {
                        PublicBeen beenl = new PublicBeen();
                        list.add(beenl);
                        DataListener.onGetDataPBSuccess(list);
                    }
                } catch (Exception e) {
                    DataListener.onGetDataError("网络或服务器异常");
                }
            }
        }.start();
    }
}
