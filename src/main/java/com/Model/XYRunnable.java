/*
 * Sends the two coordinate strings given to the constructor as JD and WD in a Get_Change_XY SOAP
 * call on a background thread, and returns the X and Y of the reply as one PublicBeen.
 * getShopsData stores the listener and starts the thread, and every result or error goes back
 * through that listener on the worker thread.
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

public class XYRunnable implements YuLiangfragmentInterface {
    private PublicInterface DataListener;
    private  String x;
    private  String y;

    public XYRunnable(String x,String y){
        this.x=x;
        this.y=y;
    }
    /**
     * Holds at most one item per call, since a non-null response adds exactly one entry.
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
                    String path= Path.get_ZanShibeidouPath();

                    String namespace = "http://tempuri.org/";//自己定义的
                    String methodname = "Get_Change_XY";
                    SoapObject soapObject = new SoapObject(namespace, methodname);
                    soapObject.addProperty("JD",x);
                    soapObject.addProperty("WD", y);
                    // SOAP 1.1 envelope in ksoap2's .NET mode; the SOAPAction below is the
                    // namespace plus the method name.
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(soapObject);

                    HttpTransportSE httpTransportSE = new HttpTransportSE(path, 20000);
                    httpTransportSE.debug = true;
                    Log.e("warn","50");
                    try {
                        // The 20000 ms transport timeout feeds the timeout branch; each failure
                        // type reports its own message and ends the thread.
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

                        SoapObject soapObject_rt_body = (SoapObject) envelope.bodyIn;
                        // The result element is read by name from bodyIn; if it is missing or has
                        // no X or Y child, the exception lands in the outer catch as the generic
                        // error, not as a location failure.
                        SoapObject Property_Get_Change_XYResult = (SoapObject) soapObject_rt_body.getProperty("Get_Change_XYResult");
                        Log.e("warn",soapObject_rt_body.getProperty("Get_Change_XYResult").toString());

                            // The reply is treated as a single coordinate pair, so one item is
                            // built without a loop, and its name is fixed to "ha".
                            PublicBeen item=new PublicBeen();
                            item.setName("ha");
                            item.setX_position(Property_Get_Change_XYResult.getProperty("X").toString());
                            item.setY_position(Property_Get_Change_XYResult.getProperty("Y").toString());
                            list.add(item);

                    }
                    // The list is empty only when getResponse returned null, which is then
                    // reported through onEmptyData with the location-failed message.
                    if (list.size()>0){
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
