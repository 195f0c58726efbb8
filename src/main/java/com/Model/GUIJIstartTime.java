/*
 * Sends a user id and a start time to a SOAP web service and reports the outcome through a
 * listener. The constructor fixes both values, and each call to getShopsData starts a new thread
 * that builds the request, calls the service with a 20-second timeout, and turns the reply's ID
 * and RETURNNUM into a single PublicBeen. Every listener callback runs on that background thread,
 * not on the caller's, so code that updates views from a callback has to switch threads itself.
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
 * 传递时间
 */
public class GUIJIstartTime implements YuLiangfragmentInterface {
    // 用于填充listview的数据
    private List<PublicBeen> list = new ArrayList<PublicBeen>();
    private String YongHuID;
    private String time;

    public GUIJIstartTime(String _YongHuID, String _time) {
        this.YongHuID = _YongHuID;
        this.time = _time;
    }

    /**
     * The worker thread reads this field at the moment it reports, not when it starts, and each
     * call to getShopsData overwrites it.
     */
    private PublicInterface DataListener;

    @Override
    public void getShopsData(PublicInterface Listener) {
        DataListener = Listener;
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Log.e("warn", "30");

                    String path = Path.get_ZanShibeidouPath();
                    String metodName = "Insert_SnowGuiJiStartTime";
                    // 设置namespace和method
                    SoapObject soapObject = new SoapObject("http://tempuri.org/", metodName);
                    // 调用SoapObject的addProperty方法传递参数
                    soapObject.addProperty("YongHuID", YongHuID);
                    soapObject.addProperty("StartTime", time);

                    // 创建SoapSerializationEnvelope对象，指定soap协议的版本号
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                    // dotNet makes ksoap2 encode the request in the form .NET web services expect;
                    // the two properties above are sent under the names YongHuID and StartTime.
                    envelope.dotNet = true;
                    // 为SoapSerializationEnvelope指定要访问的SoapObject
                    envelope.setOutputSoapObject(soapObject);
                    // 创建HttpTransportSE对象，传入WebService服务的路径,该服务请求超时时间20000毫秒
                    HttpTransportSE httpSE = new HttpTransportSE(path, 20000);
                    httpSE.debug = true;// 启用调试

                    Log.e("warn", "50");

                    // A timeout or an unknown host gets its own message. Any other exception
                    // ends the call here and is reported as the generic error.
                    try {
                        // 指定soapAction地址，命名空间（都为/）+方法名
                        httpSE.call("http://tempuri.org/" + metodName, envelope);

                    } catch (Exception e) {
                        e.getMessage();
                        if (e instanceof SocketTimeoutException) {
                            DataListener.onGetDataError("连接服务器超时，请检查网络");
                            return;
                        } else if (e instanceof UnknownHostException) {
                            DataListener.onGetDataError("未知服务器，请检查配置");
                            return;
                        } else {
                            DataListener.onGetDataError("网络或服务器异常");
                            return;
                        }
                    }
                    Log.e("warn", "60");

                    Log.e("warn", "64");
                    // The list is a field shared by all calls on this object, so clearing it here
                    // drops any earlier result, and the listener receives this same list object
                    // each time.
                    list.clear();

                    // Only a non-null response adds an entry, so the empty-data branch below is
                    // taken when the service returned nothing.
                    if (envelope.getResponse() != null) {
                        // 获取返回的数据
                        SoapObject o = (SoapObject) envelope.bodyIn;
                        // 获取返回的结果
                        SoapObject object = (SoapObject) o.getProperty(metodName + "Result");
                        Log.e("warn", o.getProperty(metodName + "Result").toString());
                        PublicBeen carLieBiaoBeen = new PublicBeen();
                        // The name is a fixed label and does not depend on the reply; only ID and
                        // RETURNNUM come from the service.
                        carLieBiaoBeen.setName("开始定位");
                        carLieBiaoBeen.setID(object.getProperty("ID").toString());
                        carLieBiaoBeen.setRETURNNUM(object.getProperty("RETURNNUM").toString());
                        list.add(carLieBiaoBeen);
                    }
                    if (list.size() > 0) {
                        DataListener.onGetDataPBSuccess(list);
                    } else {
                        DataListener.onEmptyData("定位失败");
                    }

                } catch (Exception e) {
                    DataListener.onGetDataError("网络或服务器异常");
                }
            }
        }.start();
    }
}
