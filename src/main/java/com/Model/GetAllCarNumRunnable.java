/*
 * Fetches the full list of cars from a SOAP web service and hands it to a listener. getShopsData
 * keeps the listener and starts a new thread that sends a request without parameters, reads each
 * row of the result for CARNUM and NUM, and reports the list, an empty notice, or an error
 * message. The list is created inside the thread, so each call fills its own list. All callbacks
 * run on the worker thread.
 */
package com.Model;

import android.util.Log;

import com.example.administrator.benzhanzidonghua.Path;
import com.example.administrator.benzhanzidonghua.PublicInterfaceMe;
import com.pelvetec.javabeen.BeiDouCarLieBiaoBeen;
import com.pelvetec.javabeen.PublicInterface;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetAllCarNumRunnable implements PublicInterfaceMe {
    PublicInterface DataListener;

    @Override
    public void getShopsData(PublicInterface pi) {
        DataListener = pi;
        new Thread() {
            @Override
            public void run() {
                super.run();
                //用于填充listview的数据
                List<BeiDouCarLieBiaoBeen> list = new ArrayList<BeiDouCarLieBiaoBeen>();
                try {
                    Log.e("warn", "30");

                    String path = Path.get_ZanShibeidouPath();
                    String metodName = "Get_CarNoPic_List";

                    // 1.设置namespace和method
                    SoapObject soapObject = new SoapObject("http://tempuri.org/", metodName);
                    // 2.创建SoapSerializationEnvelope对象，指定soap协议的版本号
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                    envelope.dotNet = true;
                    // 3.为SoapSerializationEnvelope指定要访问的SoapObject
                    envelope.setOutputSoapObject(soapObject);
                    // 4.创建HttpTransportSE对象，传入WebService服务的路径,该服务请求超时时间20000毫秒
                    HttpTransportSE httpSE = new HttpTransportSE(path, 20000);
                    httpSE.debug = true;// 启用调试

                    Log.e("warn", "50");

                    // Only a timeout or an unknown host stops the thread here; any other exception
                    // from the call is passed over, and the code goes on to read the envelope as
                    // it stands.
                    try {
                        // 5.指定soapAction地址，命名空间（都为/）+方法名
                        httpSE.call("http://tempuri.org/" + metodName, envelope);

                    } catch (Exception e) {
                        e.getMessage();
                        if (e instanceof SocketTimeoutException) {
                            DataListener.onGetDataError("连接服务器超时，请检查网络");
                            return;
                        } else if (e instanceof UnknownHostException) {
                            DataListener.onGetDataError("未知服务器，请检查配置");
                            return;
                        }
                    }
                    Log.e("warn", "60");

                    // 6.获取返回的数据，强转成SoapObject类型
                    SoapObject object = (SoapObject) envelope.getResponse();

                    Log.e("warn", "64");

                    // A response with no child nodes is reported as empty data and no list is
                    // sent; if getResponse returned null instead, this call throws and the outer
                    // catch reports the generic error.
                    int count = object.getPropertyCount();// 返回的节点数量

                    Log.e("warn", String.valueOf(count));
                    if (count == 0) {
                        DataListener.onEmptyData("车辆数据为空");
                        return;
                    }


                    if (count > 0) {
                        SoapObject o = (SoapObject) envelope.bodyIn;
                        SoapObject JSLB = (SoapObject) o.getProperty(metodName + "Result");
                        // Each child of the Result node is one car row; for example, a result with
                        // three rows gives CL = 3 and three beans, in the order the service sent
                        // them.
                        int CL = JSLB.getPropertyCount();
                        for (int j = 0; j < CL; j++) {
                            BeiDouCarLieBiaoBeen carLieBiaoBeen = new BeiDouCarLieBiaoBeen();
                            SoapObject pii = (SoapObject) JSLB.getProperty(j);
                            // CARNUM is copied without the anyType{} check that NUM gets, so only
                            // NUM has its empty placeholder turned into an empty string.
                            carLieBiaoBeen.setCARNUM(pii.getProperty("CARNUM").toString());
                            Log.e("warn", pii.getProperty("CARNUM").toString());
                            // 空值在ksoap2中表现为"anyType{}"
                            if (pii.getProperty("NUM").toString().equals("anyType{}")) {
                                carLieBiaoBeen.setNUM("");
                            } else {

                                carLieBiaoBeen.setNUM(pii.getProperty("NUM").toString());
                            }
                            list.add(carLieBiaoBeen);
                        }
                    }
                    // Success goes through onGetDataBDSuccess, a different callback from the
                    // onGetDataPBSuccess used for the PublicBeen list in GUIJIstartTime.
                    DataListener.onGetDataBDSuccess(list);

                } catch (Exception e) {
                    DataListener.onGetDataError("网络或服务器异常");
                }
            }
        }.start();
    }
}
