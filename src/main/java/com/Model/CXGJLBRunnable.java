/*
 * Fetches a user's record list (the Get_SnowSaoXueJiLu service) on a background thread and reports
 * the records through the PublicInterface listener. Each record becomes a PublicBeen holding its
 * start time, end time and ID under a fixed name. Results build up in the instance's list, which
 * is created once with the object and not cleared between getShopsData calls.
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

public class CXGJLBRunnable implements YuLiangfragmentInterface {

    private List<PublicBeen> list = new ArrayList<PublicBeen>();
    private PublicInterface DataListener;
    /**
     * Set once by the constructor and sent as YongHuID on every request.
     */
    private String userID;


    public CXGJLBRunnable(String s) {
        userID = s;

    }


    @Override
    public void getShopsData(PublicInterface dataListener) {
        this.DataListener = dataListener;
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Log.e("warn", "30");
                    String serverPath = Path.get_ZanShibeidouPath();
                    String nameSpace = "http://tempuri.org/";
                    String methodName = "Get_SnowSaoXueJiLu";
                    SoapObject rpc = new SoapObject(nameSpace, methodName);
                    rpc.addProperty("YongHuID", userID);
                    // Both time bounds are sent as empty strings, so no range is chosen on this
                    // side.
                    rpc.addProperty("startTime", "");
                    rpc.addProperty("endTime", "");
                    // 生成调用WebService方法的SOAP请求信息,并指定SOAP的版本
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                            SoapEnvelope.VER10);
                    envelope.dotNet = true;

                    envelope.setOutputSoapObject(rpc);
                    // 生成调用WebService方法的HTTP请求信息
                    HttpTransportSE ht = new HttpTransportSE(serverPath, 20000);
                    ht.debug = true;


                    Log.e("warn", "50");
                    try {
                        ht.call(nameSpace + methodName, envelope);
                    } catch (Exception e) {
                        e.getMessage();
                        if (e instanceof SocketTimeoutException) {
                            DataListener.onGetDataError("连接服务器超时，请检查网络");
                            return;
                        } else if (e instanceof UnknownHostException) {
                            DataListener.onGetDataError("未知服务器，请检查配置");
                            return;
                        }
                        // Any call failure other than a timeout or unknown host reports the
                        // generic message and stops, so parsing only runs after a completed call.
                        DataListener.onGetDataError("网络或服务器异常");
                        return;

                    }
                    Log.e("warn", "60");
                    // A null or empty response skips parsing. With nothing left from earlier
                    // calls, it ends in onEmptyData.
                    if (envelope.getResponse() == null || envelope.getResponse().toString().equals("anyType{}")) {

                    } else {
                        // The records are read from the named result element of the raw body
                        // rather than from getResponse.
                        SoapObject stuDetail = (SoapObject) envelope.bodyIn;
                        SoapObject pp = (SoapObject) stuDetail.getProperty("Get_SnowSaoXueJiLuResult");
                        Log.e("warn", stuDetail.getProperty("Get_SnowSaoXueJiLuResult").toString());
                        for (int i = 0; i < pp.getPropertyCount(); i++) {
                            SoapObject pi = (SoapObject) pp.getProperty(i);
                            PublicBeen pb = new PublicBeen();
                            pb.setStartTime(pi.getProperty("STARTTIME").toString());
                            pb.setENDTime(pi.getProperty("ENDTIME").toString());
                            // Every entry gets the same fixed name; the ID is what tells records
                            // apart.
                            pb.setName("列表");
                            pb.setID(pi.getProperty("ID").toString());
                            list.add(pb);
                        }
                    }

                    if (list.size() > 0) {
                        DataListener.onGetDataPBSuccess(list);
                    } else {
                        DataListener.onEmptyData("暂无轨迹记录");
                    }


                } catch (Exception e) {
                    DataListener.onGetDataError("网络或服务器异常");
                }

            }
        }.start();
    }
}
