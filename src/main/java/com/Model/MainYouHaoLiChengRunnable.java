/*
 * Asks the SOAP service for daily oil and mileage rows for one car between two times, on a
 * background thread, and reports to the listener given to getShopsData. The constructor fixes the
 * car number and time range, and each returned row becomes a PublicBeen holding only its OILL and
 * MILE values. A non-empty list goes to onGetDataPBSuccess, an empty one to onEmptyData, and
 * failures go to onGetDataError with a message chosen by exception type.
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

public class MainYouHaoLiChengRunnable implements YuLiangfragmentInterface {
    private List<PublicBeen> list=new ArrayList<>();
    private PublicInterface DataListener;
    /**
     * Sent unchanged as the carNum, startTime and endTime request parameters; their format is not
     * checked here.
     */
    private String carnum,startTime,EndTime;
    public MainYouHaoLiChengRunnable(String carnum, String startTime, String EndTime){
        this.carnum=carnum;
        this.startTime=startTime;
        this.EndTime=EndTime;
    }
    @Override
    public void getShopsData(PublicInterface MONT) {
        this.DataListener =MONT;
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Log.e("warn","30");
                    String urlValue = Path.get_ZanShibeidouPath();
                    // 创建SoapObject
                    SoapObject request = new SoapObject("http://tempuri.org/", "Get_DayOilAndMile_List");
                    request.addProperty("carNum",carnum);
                    Log.e("warn",carnum+"carnum");
                    request.addProperty("startTime",startTime);
                    Log.e("warn",startTime+"startTime");
                    request.addProperty("endTime",EndTime);
                    Log.e("warn",EndTime+"EndTime");
                    // 创建SoapSerializationEnvelope 对象，参数为SOAP协议的版本号，与服务端版本必须一致
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                    // 盖上动态部署webService的戳
                    envelope.dotNet = true;
                    // 封装请求体,请求网址，方法名 参数名和参数列表
                    envelope.setOutputSoapObject(request);
                    // 120000 ms timeout, longer than the 20000 ms used by JianKongRunnable and
                    // OilWarnFragmentRunnable.
                    HttpTransportSE httpTransportSE = new HttpTransportSE(urlValue, 120000);
                    httpTransportSE.debug = true;
                    Log.e("warn","50");
                    // webService访问方式 参数一：方法的命名空间+请求webservice网址+发送webService方法名 参数二：请求体
                  try {
                      httpTransportSE.call("http://tempuri.org/Get_DayOilAndMile_List", envelope);
                  }catch (Exception exception){
                      exception.getMessage();
                      // Timeout and unresolved host get their own messages, anything else the
                      // generic one; each branch returns before the response is read.
                      if(exception instanceof SocketTimeoutException){
                          DataListener.onGetDataError("连接服务器超时，请检查网络");
                          return;
                      }else if((exception instanceof UnknownHostException)){
                          DataListener.onGetDataError("未知服务器，请检查配置");
                          return;
                      }
                      DataListener.onGetDataError("网络或服务器异常");
                      return;
                  }
                    Log.e("warn","60");
                    SoapObject result = (SoapObject) envelope.getResponse();
                    Log.e("warn","64");
                    // 获取属性个数
                    int count = result != null ? result.getPropertyCount() : 0;
                   if(result!=null){
                        // Rows are read from bodyIn under the Get_DayOilAndMile_ListResult
                        // element, one child SoapObject per day.
                        SoapObject boJDT= (SoapObject) envelope.bodyIn;
                        SoapObject Video= (SoapObject) boJDT.getProperty("Get_DayOilAndMile_ListResult");
                       Log.e("warn",boJDT.getProperty("Get_DayOilAndMile_ListResult").toString());
                            for(int i=0;i<Video.getPropertyCount();i++){
                                PublicBeen publicBeen = new PublicBeen();
                                SoapObject row = (SoapObject) Video.getProperty(i);
                                publicBeen.setOil(row.getProperty("OILL").toString());
                                publicBeen.setLicheng(row.getProperty("MILE").toString());
                                list.add(publicBeen);
                            }


                    }
                    // An empty list covers both a null response and a result element with no rows;
                    // both get the empty-data message instead of a success call.
                    if(list.size()>0){
                       DataListener.onGetDataPBSuccess(list);
                    }else {
                        DataListener.onEmptyData("查询数据为空");
                    }


                } catch (Exception e) {
                    // Failures after a successful call, such as a missing OILL or MILE property or
                    // a bad cast, end here with the generic message.
                    DataListener.onGetDataError("网络或服务器异常");
                }

            }
        }.start();

    }

}
