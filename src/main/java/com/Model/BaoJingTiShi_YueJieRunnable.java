/*
 * Fetches a list of records from a .NET SOAP web service on a background thread and reports the
 * outcome to a PublicInterface listener. getShopsData keeps the listener, then starts a thread
 * that sends the two constructor strings plus three empty parameters, waits up to 20 seconds, and
 * turns each child of the Get_BJ_YUEJIE_ListResult node into a PublicBeen holding NUM, CARNUM,
 * YUEJIETIME and XIAOXI. The listener gets onGetDataPBSuccess with the list, onEmptyData when
 * nothing was parsed, or onGetDataError with a message picked by the kind of failure. All
 * callbacks run on the worker thread.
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

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class BaoJingTiShi_YueJieRunnable implements YuLiangfragmentInterface
{

    /**
     * Filled by the worker thread and passed to onGetDataPBSuccess as this same list object.
     */
    private List<PublicBeen> list = new ArrayList<>();
    private PublicInterface DataListener;
    private String yeShu;
    private String tiaoShu;


    /**
     * Both values are sent unchanged as the yeShu and tiaoShu request parameters; nothing here
     * checks them.
     */
    public BaoJingTiShi_YueJieRunnable(String yeshu, String tiaoshu)
    {
        this.yeShu = yeshu;
        this.tiaoShu = tiaoshu;
    }

    @Override
    public void getShopsData(PublicInterface DataListener)
    {
        this.DataListener = DataListener;
        // The request runs off the caller's thread because Android does not allow network access
        // on the main thread, so every listener method is invoked from this worker thread.
        new Thread()
        {
            @Override
            public void run()
            {
                super.run();
                try {
                    Log.e("warn", "30");
                    String Path = com.example.administrator.benzhanzidonghua.Path.get_ZanShibeidouPath();
                    String nameSpace = "http://tempuri.org/";
                    String methodName = "Get_BJ_YUEJIE_List";
                    SoapObject request = new SoapObject(nameSpace, methodName);
                    request.addProperty("yeShu", yeShu);
                    request.addProperty("tiaoShu", tiaoShu);
                    // These three parameters are always sent as empty strings.
                    request.addProperty("num", "");
                    request.addProperty("startTime", "");
                    request.addProperty("endTime", "");
                    SoapSerializationEnvelope en = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                    en.dotNet = true;//设置访问的是.net开发的网站
                    en.setOutputSoapObject(request);//最终، 把刚才还是XML格式的内容合并成SoapObject对象
                    // The second argument is the timeout in milliseconds, so a server that does
                    // not answer within 20 seconds ends in the SocketTimeoutException branch
                    // below.
                    HttpTransportSE httpTransportSE = new HttpTransportSE(Path, 20000);
                    httpTransportSE.debug = true;
                    Log.e("warn", "50");
                    try {
                        httpTransportSE.call(nameSpace + methodName, en);
                    } catch (Exception e) {
                        String s = e.getMessage();
                        // Each branch reports and returns, so parsing is never attempted after a
                        // failed call; exceptions other than timeout and unknown host get the
                        // generic message.
                        if (e instanceof SocketTimeoutException) {
                            DataListener.onGetDataError("连接服务器超时，请检查网络");
                            return;
                        } else if (e instanceof UnknownHostException) {
                            DataListener.onGetDataError("未知服务器，请检查配置");
                            return;
                        }
                        DataListener.onGetDataError("网络或服务器异常");
                        return;
                    }
                    Log.e("warn", "60");
                    SoapObject result = (SoapObject) en.getResponse();

                    Log.e("warn", "64");
                    int propertyCount = result != null ? result.getPropertyCount() : 0;

                    if (result != null) {
                        // Rows are read from the Get_BJ_YUEJIE_ListResult child of the body, and
                        // each child of that node is one record, cast to SoapObject.
                        SoapObject soapObject = (SoapObject) en.bodyIn;

                        SoapObject datalist = (SoapObject) soapObject.getProperty("Get_BJ_YUEJIE_ListResult");
                        Log.e("warn", soapObject.getProperty("Get_BJ_YUEJIE_ListResult").toString());
                        for (int i = 0; i < datalist.getPropertyCount(); i++) {
                            PublicBeen mynode = new PublicBeen();
                            SoapObject userobj = (SoapObject) datalist.getProperty(i);
                            Log.e("warn", (userobj.toString()));

                            // ksoap2 renders an empty element as anyType{}, so an empty NUM
                            // becomes an empty string; the other three fields are copied as text
                            // and keep anyType{} when empty.
                            if (userobj.getProperty("NUM").toString().equals("anyType{}")) {
                                mynode.setNum("");
                            } else {

                                mynode.setNum((userobj.getProperty("NUM").toString()));
                            }
                            Log.e("warn", userobj.getProperty("CARNUM").toString());
                            mynode.setCar_num(userobj.getProperty("CARNUM").toString());
                            mynode.setTime(userobj.getProperty("YUEJIETIME").toString());
                            mynode.setXIAOXI(userobj.getProperty("XIAOXI").toString());

                            list.add(mynode);

                        }
                    }

                    // A null response leaves the list empty and so ends in onEmptyData.
                    if (list.size() > 0) {
                        DataListener.onGetDataPBSuccess(list);
                    } else {
                        DataListener.onEmptyData("暂无越界报警数据");
                    }
                } catch (Exception e) {
                    // Catches failures while reading the response, for example a cast of a child
                    // that is not a SoapObject.
                    DataListener.onGetDataError("网络或服务器异常");
                }

            }
        }.start();
    }

}
