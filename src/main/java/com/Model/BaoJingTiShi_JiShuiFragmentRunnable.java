/*
 * Calls the SOAP method Get_BJ_JISHUI_List on a background thread with the yeShu and tiaoShu
 * values given to the constructor. It turns each returned record into a PublicBeen holding its
 * XIAOXI and TIME. The constructor supplies the only request values that vary, and getShopsData
 * sends them unchanged. Outcomes go to the PublicInterface listener: onGetDataPBSuccess with the
 * list, onEmptyData when nothing was read, or onGetDataError with a message chosen by the kind of
 * failure.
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

public class BaoJingTiShi_JiShuiFragmentRunnable implements YuLiangfragmentInterface {
    /**
     * This list is not cleared between calls, so reusing an instance appends the new page to the
     * old records.
     */
    private List<PublicBeen> list =new ArrayList<>();
    private PublicInterface DataListener;//回调

    private String yeShu;
    private String tiaoShu;
    public BaoJingTiShi_JiShuiFragmentRunnable(String yeShu,String tiaoShu){
        this.yeShu=yeShu;
        this.tiaoShu=tiaoShu;
    }
    @Override
    public void getShopsData(PublicInterface pi) {
        this.DataListener=pi;
        // Callbacks run on this new thread, not on the thread that called getShopsData.
        Thread mThread = new Thread() {

            public void run() {
                super.run();
                try {

                    Log.e("warn","30");
                    {
                        final String NAMESPACE = "http://tempuri.org/";
                        final String URL = Path.get_ZanShibeidouPath();
                        final String METHOD_NAME = "Get_BJ_JISHUI_List";

                        SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
                        soapObject.addProperty("yeShu",yeShu);
                        soapObject.addProperty("tiaoShu",tiaoShu);
                        // DEVID, startTime and endTime are always sent as empty strings, so only
                        // yeShu and tiaoShu vary between requests.
                        soapObject.addProperty("DEVID","");
                        soapObject.addProperty("startTime","");
                        soapObject.addProperty("endTime","");


                        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                        envelope.dotNet = true;
                        // 设置请求参数
                        envelope.setOutputSoapObject(soapObject);

                        // The timeout is 20000 ms; exceeding it raises SocketTimeoutException in
                        // the catch below.
                        HttpTransportSE transport = new HttpTransportSE(URL, 20000);
                        transport.debug = true;
                        Log.e("warn","50");
                        try {
                            String path = NAMESPACE + METHOD_NAME;
                            // 调用服务
                            transport.call(path, envelope);

                        } catch (Exception e) {
                            e.getMessage();
                            // A timeout or an unknown host gets its own message. Any other failure
                            // of the call is reported as the generic error.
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
                        Log.e("warn","60");
                        //获得服务
                        SoapObject response = (SoapObject) envelope.getResponse();
                        Log.e("warn","64");
                        // A null response skips parsing and falls through to the empty-data
                        // callback.
                        if (response != null) {
                            // Records are read from the named result element of bodyIn, not from
                            // the object that getResponse returned.
                            SoapObject soapobject = (SoapObject) envelope.bodyIn;
                            SoapObject result = (SoapObject) soapobject.getProperty("Get_BJ_JISHUI_ListResult");
                            Log.e("warn", soapobject.getProperty("Get_BJ_JISHUI_ListResult").toString());
                            // The anyType{} text marks an empty result; in that case the loop is
                            // skipped and the list stays empty.
                            if (!result.toString().equals("anyType{}")) {
                                for (int i = 0; i < result.getPropertyCount(); i++) {
                                    PublicBeen publicBeen = new PublicBeen();
                                    SoapObject SoapObject_ResultListDetail = (SoapObject) result.getProperty(i);
                                    Log.e("warn", SoapObject_ResultListDetail.toString());
                                    // An empty XIAOXI prints as anyType{} and is stored as an
                                    // empty string; TIME is stored as printed, with no such check.
                                    if (SoapObject_ResultListDetail.getProperty("XIAOXI").toString().equals("anyType{}")) {
                                        publicBeen.setXIAOXI("");
                                    } else {
                                        publicBeen.setXIAOXI(SoapObject_ResultListDetail.getProperty("XIAOXI").toString());
                                    }
                                    Log.e("warn", SoapObject_ResultListDetail.getProperty("TIME").toString());
                                    publicBeen.setTime(SoapObject_ResultListDetail.getProperty("TIME").toString());
                                    list.add(publicBeen);
                                }
                            }
                        }
                        // Zero records, whether from a null response, an empty result or an empty
                        // loop, produce onEmptyData.
                        if (list.size()>0){
                            DataListener.onGetDataPBSuccess(list);
                        }else {
                            DataListener.onEmptyData("暂无积水点报警数据");
                        }

                    }

                } catch (Exception e) {
                    // Failed casts, missing XIAOXI or TIME properties and any other failure after
                    // the call end here as the generic error.
                    DataListener.onGetDataError("网络或服务器异常");
                }

            }


        };
        //开启线程
        mThread.start();
    }

}
