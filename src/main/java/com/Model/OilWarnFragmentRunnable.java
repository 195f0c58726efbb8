/*
 * Requests oil-alarm records from the SOAP service on a background thread and reports them through
 * the listener passed to getShopsData. yeShu and tiaoShu are always sent; the five-argument
 * constructor adds a car NUM and a time range, which otherwise go out as empty strings. Each
 * returned row becomes a PublicBeen with number, car number, time and message. A non-empty list
 * goes to onGetDataPBSuccess, an empty one to onEmptyData, and failures go to onGetDataError.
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

public class OilWarnFragmentRunnable implements YuLiangfragmentInterface {
    /**
     * Set by getShopsData before the worker thread starts; the thread calls it for the success,
     * empty or error outcome.
     */
    private PublicInterface DataListener;
    private List<PublicBeen> list = new ArrayList<>();
    /**
     * Sent unchanged as the request parameters of the same names.
     */
    private String yeShu, tiaoShu;

    public OilWarnFragmentRunnable(String yeShu, String tiaoShu) {
        this.yeShu = yeShu;
        this.tiaoShu = tiaoShu;
    }

    /**
     * Filtered by the car's NUM and a time range; an empty value leaves that filter out.
     */
    public OilWarnFragmentRunnable(String yeShu, String tiaoShu, String num, String startTime, String endTime) {
        // The field initializers run inside the delegated constructor, before these assignments,
        // so the values given here are not reset to empty.
        this(yeShu, tiaoShu);
        this.num = num;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Declared after the constructors but initialized before either constructor body runs, so the
     * two-argument constructor sends empty strings for all three.
     */
    private String num = "", startTime = "", endTime = "";

    @Override
    public void getShopsData(PublicInterface MONT) {
        this.DataListener = MONT;
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Log.e("warn", "30");
                    String urlValue = Path.get_ZanShibeidouPath();
                    // 创建SoapObject
                    SoapObject request = new SoapObject("http://tempuri.org/",
                            "Get_BJ_OILALARM_List");
                    request.addProperty("yeShu", yeShu);
                    request.addProperty("tiaoShu", tiaoShu);
                    // num, startTime and endTime are empty unless the filtered constructor set them.
                    request.addProperty("num", num);
                    request.addProperty("startTime", startTime);
                    request.addProperty("endTime", endTime);
                    // 创建SoapSerializationEnvelope 对象，参数为SOAP协议的版本号，与服务端版本必须一致
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                            SoapEnvelope.VER10);
                    // 盖上动态部署webService的戳
                    envelope.dotNet = true;
                    // 封装请求体,请求网址，方法名 参数名和参数列表
                    envelope.setOutputSoapObject(request);
                    // Transport timeout of 20000 ms; going past it raises the
                    // SocketTimeoutException handled below.
                    HttpTransportSE httpTransportSE = new HttpTransportSE(
                            urlValue, 20000);
                    httpTransportSE.debug = true;
                    Log.e("warn", "50");
                    // webService访问方式 参数一：方法的命名空间+请求webservice网址+发送webService方法名
                    // 参数二：请求体
                    try {
                        httpTransportSE.call(
                                "http://tempuri.org/Get_BJ_OILALARM_List",
                                envelope);
                    } catch (Exception exception) {
                        exception.getMessage();
                        // A timeout and an unresolved host each get their own message and end the
                        // thread's work.
                        if (exception instanceof SocketTimeoutException) {
                            DataListener.onGetDataError("连接服务器超时，请检查网络");
                            return;
                        } else if ((exception instanceof UnknownHostException)) {
                            DataListener.onGetDataError("未知服务器，请检查配置");
                            return;
                        }
                    }
                    Log.e("warn", "60");
                    SoapObject result = (SoapObject) envelope.getResponse();
                    Log.e("warn", "64");
                    // 获取属性个数
                    int count = result.getPropertyCount();
                    if (result != null) {
                        // Rows are read from bodyIn under the Get_BJ_OILALARM_ListResult element,
                        // one child SoapObject per alarm.
                        SoapObject boJDT = (SoapObject) envelope.bodyIn;
                        SoapObject videoMoniotoringList = (SoapObject) boJDT
                                .getProperty("Get_BJ_OILALARM_ListResult");
                        Log.e("warn",
                                boJDT.getProperty("Get_BJ_OILALARM_ListResult")
                                        .toString());
                        for (int i = 0; i < videoMoniotoringList.getPropertyCount(); i++) {
                            PublicBeen videoMonitoring = new PublicBeen();

                            SoapObject Video = (SoapObject) videoMoniotoringList
                          .getProperty(i);
                            Log.e("warn",Video.toString());
                            // An empty NUM element prints as anyType{}, so it is stored as an
                            // empty string; CARNUM, TIME and XIAOXI are stored as printed, empty
                            // ones included.
                            if (Video.getProperty("NUM").toString()
                                    .equals("anyType{}")) {
                                videoMonitoring.setNum("");
                            }else {
                                videoMonitoring.setNum(Video.getProperty("NUM")
                                        .toString());
                            }
                            Log.e("warn",Video.getProperty("CARNUM")
                                    .toString());
                            videoMonitoring.setCar_num(Video.getProperty("CARNUM")
                                    .toString());
                            videoMonitoring.setTime(Video.getProperty("TIME")
                                    .toString());
                            videoMonitoring.setXIAOXI(Video.getProperty("XIAOXI")
                                    .toString());
                            list.add(videoMonitoring);
                        }
                    }
                    // An empty list covers both a null result and a result element with no rows.
                    if (list.size() > 0) {
                        DataListener.onGetDataPBSuccess(list);
                    } else {
                        DataListener.onEmptyData("暂无油量报警数据");
                    }

                } catch (Exception e) {
                    // Any parse failure, such as a missing NUM, CARNUM, TIME or XIAOXI property or
                    // a bad cast, ends here with the generic message.
                    DataListener.onGetDataError("网络或服务器异常");
                }

            }


        }.start();

    }
}
