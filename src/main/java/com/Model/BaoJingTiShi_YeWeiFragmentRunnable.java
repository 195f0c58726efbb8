/*
 * Calls the SOAP method Get_BJ_BENGZHANYEWEI_List on a background thread, sending the yeShu and
 * tiaoShu stored by the constructor. It converts each returned record into a PublicBeen with
 * XIAOXI, TIME and BENGZHANID as its id. A response with zero properties is reported as empty
 * without parsing. Otherwise the records are read from the named result element in bodyIn. The
 * caller learns the outcome only through the PublicInterface callbacks: a success list, an empty
 * notice or an error message.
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

public class BaoJingTiShi_YeWeiFragmentRunnable implements YuLiangfragmentInterface {
    /**
     * getShopsData never resets this list, so calling it twice on one instance appends the second
     * page after the first.
     */
    private List<PublicBeen> list =new ArrayList<>();
    private PublicInterface DataListener;//回调

    private String yeShu;
    private String tiaoShu;
    /**
     * The stored values are sent unchanged as the request's yeShu and tiaoShu properties.
     */
    public BaoJingTiShi_YeWeiFragmentRunnable(String yeShu, String tiaoShu){
        this.yeShu=yeShu;
        this.tiaoShu=tiaoShu;
    }
    @Override
    public void getShopsData(PublicInterface pi) {
        this.DataListener=pi;
        // Every listener callback below is made on this new thread, not on the caller's.
        Thread mThread = new Thread() {

            public void run() {
                super.run();
                try {

                    Log.e("warn","30");
                    {
                        final String NAMESPACE = "http://tempuri.org/";

                        final String URL = Path.get_ZanShibeidouPath();
                        final String METHOD_NAME = "Get_BJ_BENGZHANYEWEI_List";

                        SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
                        soapObject.addProperty("yeShu",yeShu);
                        soapObject.addProperty("tiaoShu",tiaoShu);
                        // bengZhanID, startTime and endTime go out as empty strings, so only yeShu
                        // and tiaoShu vary between requests.
                        soapObject.addProperty("bengZhanID","");

                        soapObject.addProperty("startTime","");
                        soapObject.addProperty("endTime","");

                        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                        envelope.dotNet = true;
                        // 设置请求参数
                        envelope.setOutputSoapObject(soapObject);

                        // After 20000 ms without an answer the call throws SocketTimeoutException,
                        // which the catch below reports separately.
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
                        // A null response is treated as zero properties, so it reaches the empty
                        // path instead of throwing.
                        int num = response == null ? 0 : response.getPropertyCount();
                        Log.e("warn",String.valueOf(num));
                        // With no properties, the empty notice is sent at once and nothing is
                        // parsed.
                        if (num==0){
                            DataListener.onEmptyData("暂无液位报警数据");
                        }else {
                            // Reaching this branch needs a num above zero, which already requires
                            // a non-null response.
                            if (response != null) {
                                SoapObject soapobject = (SoapObject) envelope.bodyIn;
                                // Records are taken from the named result element of bodyIn rather
                                // than from the getResponse object.
                                SoapObject result = (SoapObject) soapobject.getProperty("Get_BJ_BENGZHANYEWEI_ListResult");
                                Log.e("warn", soapobject.getProperty("Get_BJ_BENGZHANYEWEI_ListResult").toString());

                                for (int i = 0; i < result.getPropertyCount(); i++) {
                                    PublicBeen publicBeen = new PublicBeen();
                                    SoapObject SoapObject_ResultListDetail = (SoapObject) result.getProperty(i);
                                    Log.e("warn", SoapObject_ResultListDetail.toString());
                                    // The anyType{} text marks an empty XIAOXI, which is stored as
                                    // an empty string; TIME and BENGZHANID are stored as printed.
                                    if (SoapObject_ResultListDetail.getProperty("XIAOXI").toString().equals("anyType{}")) {
                                        publicBeen.setXIAOXI("");
                                    } else {
                                        publicBeen.setXIAOXI(SoapObject_ResultListDetail.getProperty("XIAOXI").toString());
                                    }
                                    Log.e("warn", SoapObject_ResultListDetail.getProperty("TIME").toString());
                                    publicBeen.setTime(SoapObject_ResultListDetail.getProperty("TIME").toString());
                                    // BENGZHANID is stored as the id; a record lacking it throws
                                    // and ends in the outer catch.
                                    publicBeen.setId(SoapObject_ResultListDetail.getProperty("BENGZHANID").toString());
                                    list.add(publicBeen);
                                }
                            }
                            // If the result element held no records, the list is still empty here,
                            // and onEmptyData is sent.
                            if (list.size()>0){
                                DataListener.onGetDataPBSuccess(list);
                            }else {
                                DataListener.onEmptyData("暂无液位报警数据");
                            }
                        }
                    }



                } catch (Exception e) {
                    // Failed casts, missing properties and any other failure after the call are
                    // reported here as the generic error.
                    DataListener.onGetDataError("网络或服务器异常");
                }

            }


        };
        //开启线程
        mThread.start();
    }

}
