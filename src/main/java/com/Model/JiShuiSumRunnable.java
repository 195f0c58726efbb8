/*
 * Fetches how many water-logging monitoring stations are normal and how many are in alarm, from a
 * SOAP web service. getShopsData stores the listener, calls the parameterless
 * Get_JiShuiZhengChangLiang method on a new thread, and copies the two counts into one PublicBeen.
 * The listener gets that bean as a one-element list, or an error message when the call fails or
 * returns nothing; all callbacks run on the worker thread.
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
 * 积水点监测站正常与报警数量
 * PackageName  com.Model
 */
public class JiShuiSumRunnable implements YuLiangfragmentInterface {
    PublicInterface DataListener;
    /**
     * Holds at most one bean per call, and nothing clears it between calls on the same instance.
     */
    private List<PublicBeen> list=new ArrayList<PublicBeen>();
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
                    String methodName="Get_JiShuiZhengChangLiang";
                    SoapObject request = new SoapObject(Namespace,methodName);
                    //使用soap1
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                            SoapEnvelope.VER10);
                    // dotNet mode makes ksoap2 use the encoding .NET services expect; the timeout
                    // set below is 20000 ms.
                    envelope.dotNet = true;
                    // * 设置请求参数
                    envelope.setOutputSoapObject(request);
                    // * 创建HttpTransportSE对象
                    HttpTransportSE httpTransportSE = new HttpTransportSE(Host
                            ,20000);
                    httpTransportSE.debug = true;
                    // * 调用WebService
                    Log.e("warn","50");
                    try {
                        httpTransportSE.call(Namespace+methodName, envelope);

                    }catch (Exception e){
                        // Only a timeout or an unknown host returns here. Other exceptions fall
                        // through to the response read, and any failure there reaches the outer
                        // catch.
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
                    // The response is fetched here, but the null test below reads it again and
                    // parsing uses the body instead.
                    SoapObject sbjList=(SoapObject) envelope.getResponse();
                    Log.e("warn","64");
                    //如果解析的数据不为空  进行封装
                    if(envelope.getResponse()!= null){
                        //返回单一对象
                        SoapObject result = (SoapObject)envelope.bodyIn;
                        // The counts are children of the named ...Result element of the body.
                        SoapObject Json =  (SoapObject) result.getProperty("Get_JiShuiZhengChangLiangResult");
                        Log.e("warn",result.getProperty("Get_JiShuiZhengChangLiangResult").toString());
                        // An empty result ("anyType{}") adds no bean, so the listener gets the
                        // no-count error message.
                        if(!Json.toString().equals("anyType{}")){
                            PublicBeen been = new PublicBeen();
                            //正常数量封装
                            been.setNormalSum(Json.getProperty("ZhengChangCount").toString());
                            //报警数量封装
                            been.setWarnSum(Json.getProperty("BaoJingCount").toString());
                            list.add(been);
                        }

                    }
                    if(list.size()>0){
                        DataListener.onGetDataPBSuccess(list);
                    }else {
                        // An empty result and a thrown exception produce the same message, so the
                        // listener cannot tell them apart.
                        DataListener.onGetDataError("未获取到积水点监测站数量(正常与报警)");
                    }


                }catch (Exception e){
                    DataListener.onGetDataError("未获取到积水点监测站数量(正常与报警)");
                }
            }
        }.start();



    }
}
