/*
 * Sets the end time of one record, identified by ID, through the Insert_SnowGuiJiEndTime SOAP
 * method on a background thread. The constructor takes the ID and the end time, and getShopsData
 * sends them as ID and EndTime. The ID and RETURNNUM read from the Insert_SnowGuiJiEndTimeResult
 * element go into a PublicBeen with a fixed end-of-location label, and the list goes to
 * onGetDataPBSuccess. A null response goes to onEmptyData, and failures go to onGetDataError.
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

public class guijiENDTIME implements YuLiangfragmentInterface {
    private List<PublicBeen> list = new ArrayList<>();
    private PublicInterface DataListener;
    private String ID,time;

    /**
     * ID names the record to close and time is its end value; both go into the request unchanged
     * as strings.
     */
    public guijiENDTIME(String ID, String time) {
        this.ID=ID;
        this.time = time;
    }

    @Override
    public void getShopsData(PublicInterface listener) {
        // The worker thread reads this field when it reports, so it is set before the thread
        // starts.
        this.DataListener = listener;
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    //获取服务器地址
                    Log.e("warn", "30");
                    String Path = com.example.administrator.benzhanzidonghua.Path.get_ZanShibeidouPath();
                    String iMethodStr = "Insert_SnowGuiJiEndTime";
                    String iNameSpace = "http://tempuri.org/";
                    String SOAP_ACTION = "http://tempuri.org/Insert_SnowGuiJiEndTime";
                    SoapObject iSoapObject = new SoapObject(iNameSpace, iMethodStr);
                    iSoapObject.addProperty("ID", ID);
                    iSoapObject.addProperty("EndTime", time);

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
                        // Each failure of the call ends the thread with exactly one error
                        // callback: the timeout message, the unknown-host message or the generic
                        // message.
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
                    Log.e("warn", "64");
                    Object response = envelope.getResponse();
                    if (null != response) {
                        // The reply is read from bodyIn, not from response. Its
                        // Insert_SnowGuiJiEndTimeResult property must itself be an object with ID
                        // and RETURNNUM children; otherwise the cast or the lookup throws, and the
                        // outer catch reports the generic error.
                        SoapObject detail = (SoapObject) ((SoapObject)envelope.bodyIn);
                        SoapObject detail2 = (SoapObject) detail.getProperty("Insert_SnowGuiJiEndTimeResult");
                        Log.e("warn",detail.getProperty("Insert_SnowGuiJiEndTimeResult").toString());
                        PublicBeen beenl = new PublicBeen();
                        beenl.setName("结束定位");
                        beenl.setID(detail2.getProperty("ID").toString());
                        // RETURNNUM is passed on as text, and interpreting it is left to the
                        // listener.
                        beenl.setRETURNNUM(detail2.getProperty("RETURNNUM").toString());
                        list.add(beenl);
                    }
                    // A null response adds no item, which leads to onEmptyData with a
                    // locate-failed message rather than to an error callback.
                    if(list.size()>0){
                        DataListener.onGetDataPBSuccess(list);
                    }else {
                        DataListener.onEmptyData("定位失败");
                    }

                } catch (Exception e) {
                    DataListener.onGetDataError("网络或服务器异常");
                }

            }
        }.start();
    }
}
