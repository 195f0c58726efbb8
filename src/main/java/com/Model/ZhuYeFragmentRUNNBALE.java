/*
 * Fetches a list of picture entries from the Get_MainFormTopPic SOAP method, which takes no
 * parameters, on a new background thread. Each child of the Get_MainFormTopPicResult element
 * becomes a PublicBeen holding an image address, URL, type and title. The whole list, possibly
 * empty, goes to onGetDataPBSuccess. Timeouts and unknown hosts get their own error messages, and
 * any exception raised while reading the response ends in the generic network error callback.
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

public class ZhuYeFragmentRUNNBALE implements YuLiangfragmentInterface {
    private PublicInterface DataListener;

    @Override
    public void getShopsData(PublicInterface listener) {
        // The worker thread reads this field when it reports, so the listener most recently passed
        // in receives the result.
        this.DataListener = listener;
        new Thread() {
            @Override
            public void run() {
                super.run();
                try{
                    //获取服务器地址
                    Log.e("warn", "30");
                    String Path = com.example.administrator.benzhanzidonghua.Path.get_ZanShibeidouPath();
                    String iMethodStr = "Get_MainFormTopPic";
                    String iNameSpace = "http://tempuri.org/";
                    String SOAP_ACTION = "http://tempuri.org/Get_MainFormTopPic";
                    // No properties are added, so the method is called with an empty request body.
                    SoapObject iSoapObject = new SoapObject(iNameSpace, iMethodStr);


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
                        // Only these two exception types end the thread here. Any other exception
                        // from the call is swallowed, and execution goes on to read the response.
                        if (e instanceof SocketTimeoutException) {
                            DataListener.onGetDataError("连接服务器超时，请检查网络");
                            return;
                        } else if (e instanceof UnknownHostException) {
                            DataListener.onGetDataError("未知服务器，请检查配置");
                            return;
                        }
                    }
                    Log.e("warn", "60");
                    //获取返回的数据
                    SoapObject response = (SoapObject) envelope.getResponse();
                    Log.e("warn", "64");
                    List<PublicBeen> items = new ArrayList<>();
                    // 无响应时在此抛出异常，转入错误回调
                    response.getPropertyCount();
                    if (null != response) {
                        // Records are read from the Get_MainFormTopPicResult property of bodyIn
                        // rather than from response; each child of that element is one picture
                        // record.
                        SoapObject detail2 = (SoapObject) ((SoapObject) envelope.bodyIn).getProperty("Get_MainFormTopPicResult");
                        Log.e("warn", detail2.toString());
                        for (int i = 0; i < detail2.getPropertyCount(); i++) {
                            PublicBeen beenl = new PublicBeen();
                            SoapObject soap = (SoapObject) detail2.getProperty(i);
                            // The image base is the system property benzhan.images, or a built-in
                            // base when that property is unset. ADDRESS is appended with no
                            // separator, so base B and ADDRESS /pic/1.jpg give B/pic/1.jpg.
                            beenl.setAddress(System.getProperty("benzhan.images", "http://server.example:5963")+soap.getProperty("ADDRESS").toString());
                            // A record that lacks one of these properties raises an exception, so
                            // one bad record drops the whole list in favour of the generic error.
                            beenl.setUrl(soap.getProperty("URL").toString());
                            beenl.setTYPE(soap.getProperty("TYPE").toString());
                            beenl.setTITLE(soap.getProperty("TITLE").toString());
                            items.add(beenl);
                        }
                    }
                    // This is reached even when detail2 has no children, so the listener can
                    // receive an empty list rather than an empty-data callback.
                    DataListener.onGetDataPBSuccess(items);
                }catch (Exception e){
                    DataListener.onGetDataError("网络或服务器异常");
                }
            }
        }.start();
    }
}
