/*
 * Loads the current readings of the water-logging monitoring points from a SOAP web service and
 * delivers them as JiangYuFragmentBeen objects. getShopsData stores the listener and runs the
 * request on a new thread with no parameters. Each row's name, current value and alarm water level
 * become one bean. The list goes to onGetDataSuccess; an empty result and every failure other than
 * a timeout or an unknown host share the same no-data error message.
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

/**
 *  实时积水数据
 * PackageName  com.Model
 */
public class JiShuiRunnable implements YuLiangfragmentInterface {
    /**
     * Assigned by getShopsData and read only by the worker thread, which makes every callback.
     */
    PublicInterface DataListener;
    /**
     * The list is filled on the worker thread and is not cleared between calls on the same
     * instance.
     */
    private List<JiangYuFragmentBeen> list = new ArrayList<JiangYuFragmentBeen>();
    @Override
    public void getShopsData(PublicInterface PublicInterface) {
        this.DataListener = PublicInterface;
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Log.e("warn","30");

                    String Host = Path.get_ZanShibeidouPath();
                    String Namespace="http://tempuri.org/";
                    // This web method takes no request properties.
                    String methodName="Get_RealTimeJiShui2";
                    SoapObject request = new SoapObject(Namespace,methodName);
                    //使用soap1
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                            SoapEnvelope.VER10);
                    envelope.dotNet = true;
                    // * 设置请求参数
                    envelope.setOutputSoapObject(request);
                    // * 创建HttpTransportSE对象
                    HttpTransportSE httpTransportSE = new HttpTransportSE(Host
                            ,20000);
                    // With the 20000 ms timeout set above, a slow server ends the call with
                    // SocketTimeoutException after 20 seconds.
                    httpTransportSE.debug = true;
                    // * 调用WebService
                    Log.e("warn","50");
                    try {
                        httpTransportSE.call(Namespace+methodName, envelope);

                    }catch (Exception e){
                        // Exceptions other than a timeout or an unknown host are swallowed here,
                        // and execution continues to read the response.
                        e.getMessage();
                        if (e instanceof SocketTimeoutException) {
                            DataListener.onGetDataError("连接服务器超时，请检查网络");
                            return;
                        }
                        if (e instanceof UnknownHostException) {
                            DataListener.onGetDataError("未知服务器，请检查配置");
                            return;
                        }
                    }
                    Log.e("warn","60");
                    SoapObject sbjList=(SoapObject) envelope.getResponse();
                    Log.e("warn","64");
                    // If the response is null, this line throws and the outer catch reports the
                    // no-data error.
                    int i=sbjList.getPropertyCount();
                    //如果解析的数据不为空  进行封装
                    if(envelope.getResponse()!= null){
                        //返回单一对象
                        SoapObject result = (SoapObject)envelope.bodyIn;
                        // Rows are read from the named ...Result child of the body. Unlike the
                        // other requests here, the code does not test it for "anyType{}" before
                        // looping.
                        SoapObject Json =  (SoapObject) result.getProperty("Get_RealTimeJiShui2Result");
                        Log.e("warn",Json.toString());
                        //Json封装
                        for(int X=0;X<Json.getPropertyCount();X++){
                            Log.e("warn","-----------------------------");
                            JiangYuFragmentBeen been = new JiangYuFragmentBeen();
                            // Each row must be a SoapObject with Name, Values and ALARMWATERLEVEL
                            // children; a missing one throws and ends the whole load with the
                            // no-data error.
                            SoapObject WSD = (SoapObject) Json.getProperty(X);
                            Log.e("warn",WSD.getProperty("Name").toString()+":1");
                            //封装- NAME
                            been.setNAME(WSD.getProperty("Name").toString());
                            Log.e("warn",WSD.getProperty("Values").toString()+":1");
                            //封装-数值
                            been.setValueX(WSD.getProperty("Values").toString());
                            //封装-报警水位
                            been.setGaoShuiWei(WSD.getProperty("ALARMWATERLEVEL").toString());

                            list.add(been);
                        }

                    }
                    // Success goes to onGetDataSuccess, not onGetDataPBSuccess, because the list
                    // holds JiangYuFragmentBeen rather than PublicBeen.
                    if(list.size()>0){
                        DataListener.onGetDataSuccess(list);
                    }else {
                        // An empty list is reported as an error rather than through onEmptyData,
                        // with the same text as the catch below.
                        DataListener.onGetDataError("暂无积水数据");
                    }


                }catch (Exception e){
                    DataListener.onGetDataError("暂无积水数据");
                }
            }
        }.start();



    }
}
