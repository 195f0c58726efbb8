/*
 * Fetches rainfall totals per device for a range of days from a SOAP service on a background
 * thread and returns them as JiangYuFragmentBeen items through a PublicInterface listener. The
 * constructor widens the two day strings to full timestamps. getShopsData then stores the listener
 * and starts a thread that sends them to Get_OneDayRealTimeRainfall_List and reads each record's
 * device name and value. Results, the empty case and errors all come back through the listener on
 * the worker thread.
 */
package com.Model;

import android.util.Log;

import com.example.administrator.benzhanzidonghua.Path;
import com.pelvetec.javabeen.JiangYuFragmentBeen;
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

public class YuLiangLishiChaXunQuanQuRunnable implements YuLiangfragmentInterface {
    private PublicInterface DataListener;
    private  String StartTime;
    private  String EndTime;

    /**
     * The inputs are expected to be bare day strings: a day d becomes "d 00:00:00" and "d
     * 23:59:59", so passing the same day twice covers that whole day.
     */
    public YuLiangLishiChaXunQuanQuRunnable(String startTime,String endTime){
        StartTime=startTime+" 00:00:00";
        EndTime=endTime+" 23:59:59";
    }
    @Override
    public void getShopsData(PublicInterface d) {
        this.DataListener=d;
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Log.e("warn","11");
                    String path= Path.get_ZanShibeidouPath();

                    String namespace = "http://tempuri.org/";//自己定义的
                    String methodname = "Get_OneDayRealTimeRainfall_List";
                    SoapObject soapObject = new SoapObject(namespace, methodname);
                    // The padded timestamps are sent unchanged as startTime and endTime; their
                    // format is not checked here.
                    soapObject.addProperty("startTime",StartTime);
                    soapObject.addProperty("endTime", EndTime);
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(soapObject);
                    // The timeout is in milliseconds: 20000 gives the server 20 seconds before the
                    // SocketTimeoutException branch fires.
                    HttpTransportSE httpTransportSE = new HttpTransportSE(path, 20000);
                    httpTransportSE.debug = true;
                    Log.e("warn","111");
                    try {
                        // Each transport failure reports a message chosen by its exception type
                        // and returns, so the empty-data callback cannot also fire.
                        httpTransportSE.call(namespace + methodname, envelope);
                    } catch (Exception e) {
                        e.getMessage();
                        if (e instanceof SocketTimeoutException) {
                            DataListener.onGetDataError("连接服务器超时，请检查网络");
                            return;
                        }else if (e instanceof UnknownHostException) {
                            DataListener.onGetDataError("未知服务器，请检查配置");
                            return;
                        }
                        DataListener.onGetDataError("网络或服务器异常");
                        return;
                    }
                    Log.e("warn","60");

                    if (envelope.getResponse()!=null){
                        SoapObject soapObject_rt_body = (SoapObject) envelope.bodyIn;
                        // The records are looked up under Get_OneDayRealTimeRainfall_ListResult in
                        // bodyIn; a missing element or a non-SoapObject child throws into the
                        // outer catch as the generic error.
                        SoapObject Property_Get_RealTimeRainfall_ListResult = (SoapObject) soapObject_rt_body.getProperty("Get_OneDayRealTimeRainfall_ListResult");
                        Log.e("warn",soapObject_rt_body.getProperty("Get_OneDayRealTimeRainfall_ListResult").toString()+"Get_RealTimeRainfall_ListResult");

                        for (int i = 0; i < Property_Get_RealTimeRainfall_ListResult.getPropertyCount(); i++) {
                            JiangYuFragmentBeen item=new JiangYuFragmentBeen();
                            SoapObject   soapObject1=(SoapObject) Property_Get_RealTimeRainfall_ListResult.getProperty(i);
                            Log.e("warn",soapObject1.toString());
                            // ValueX and DevName are copied as raw strings, with no parsing, so
                            // odd values pass through to the caller.
                            item.setValueX(soapObject1.getProperty("ValueX").toString());
                            item.setDevName(soapObject1.getProperty("DevName").toString());
                            list.add(item);

                        }
                    }
                    // A result with no children gives an empty list, and the no-history message
                    // goes to onEmptyData rather than being treated as an error.
                    if (list.size()>0){
                        DataListener.onGetDataSuccess(list);
                    }else {
                        DataListener.onEmptyData("暂无雨量历史数据");
                    }

                } catch (Exception e) {
                    DataListener.onGetDataError("网络或服务器异常");
                }
            }
        }.start();
    }
    /**
     * Initialised with the instance and only ever appended to by the worker thread; nothing clears
     * it between calls.
     */
    private List<JiangYuFragmentBeen> list=new ArrayList<>();
}
