/*
 * Submits one snow-state report to the SOAP method Insert_SnowStateInfo2 and passes the server's
 * reply to a PublicInterface listener. The constructor stores the seven request values.
 * getShopsData records the listener and starts a new thread that builds the request, makes the
 * call and turns each returned row into a PublicBeen. The listener is called from that background
 * thread, not the caller's, with an error message, the row list, or an empty-data message.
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

public class CXXX_shangBaoRunnable implements YuLiangfragmentInterface {
    private PublicInterface DataListener;
    //提交参数
    private String YongHuID;
    private String DaoLuIDList;
    private String StartTime;
    private String EndTime;
    private String Time;
    private String DESCRIPTION;//介绍
    private String snowState;
    /**
     * Rows parsed from replies. This list belongs to the instance and is never cleared, so a
     * second getShopsData call on the same object reports the earlier rows together with the new
     * ones.
     */
    private List<PublicBeen> list = new ArrayList<>();

    public CXXX_shangBaoRunnable(String yongHuID, String daoLuIDList, String startTime, String endTime, String time, String DESCRIPTION, String snowState) {
        YongHuID = yongHuID;
        DaoLuIDList = daoLuIDList;
        StartTime = startTime;
        EndTime = endTime;
        Time = time;
        this.DESCRIPTION = DESCRIPTION;
        this.snowState = snowState;
    }

    @Override
    public void getShopsData(PublicInterface getData) {
        // The listener is stored on the instance before the thread starts, and every callback
        // below reads it from there.
        this.DataListener = getData;
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Log.e("warn", "30");
                    String mUrl = Path.get_ZanShibeidouPath();
                    SoapObject rpc = new SoapObject("http://tempuri.org/", "Insert_SnowStateInfo2");
                    // Each property name must match the server method's parameter name, and the
                    // values go out as the constructor received them.
                    rpc.addProperty("YongHuID", YongHuID);
                    rpc.addProperty("DaoLuIDList", DaoLuIDList);//道路id
                    rpc.addProperty("StartTime", StartTime);
                    rpc.addProperty("EndTime", EndTime);
                    rpc.addProperty("Time", Time);
                    rpc.addProperty("DESCRIPTION", DESCRIPTION);
                    rpc.addProperty("snowState", snowState);
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                    // dotNet = true makes ksoap2 encode the request the way a .NET web service
                    // expects.
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(rpc);
                    // 20000 is the timeout in milliseconds, so a server that does not answer ends
                    // in the timeout branch after about 20 seconds.
                    HttpTransportSE transport = new HttpTransportSE(mUrl, 20000);
                    transport.debug = true;
                    try {
                        transport.call("http://tempuri.org/Insert_SnowStateInfo2", envelope);
                    } catch (Exception e) {
                        e.getMessage();
                        // A timeout and an unknown host each get their own message, and any other
                        // exception from the call gets the generic one. Every branch returns, so
                        // parsing runs only after a successful call.
                        if (e instanceof SocketTimeoutException) {
                            DataListener.onGetDataError("连接服务器超时，请检查网络");
                            return;
                        }
                        if (e instanceof UnknownHostException) {
                            DataListener.onGetDataError("未知服务器，请检查配置");
                            return;
                        }
                        DataListener.onGetDataError("网络或服务器异常");
                        return;
                    }
                    if (envelope.getResponse() != null) {
                        SoapObject responseBody = (SoapObject) envelope
                                .bodyIn;
                        // The result must hold one SoapObject child per row, each with ID and
                        // RETURNNUM. A row lacking either, or a child of another type, throws and
                        // ends in the outer catch with the generic error.
                        SoapObject soap1 = (SoapObject) responseBody.getProperty("Insert_SnowStateInfo2Result");
                        Log.e("warn", responseBody.getProperty("Insert_SnowStateInfo2Result").toString());

                        for (int i = 0; i < soap1.getPropertyCount(); i++) {
                            SoapObject soap2 = (SoapObject) soap1.getProperty(i);
                            PublicBeen entity = new PublicBeen();
                            // Every row gets the same fixed name. Only ID and RETURNNUM vary from
                            // row to row.
                            entity.setName("传信息");
                            entity.setID(soap2.getProperty("ID").toString());
                            Log.e("warn", soap2.getProperty("ID").toString() + "soap2.getProperty().toString()");
                            entity.setNum(soap2.getProperty("RETURNNUM").toString());
                            list.add(entity);
                        }
                    }
                    // An empty list, whether from a null response or a result with no children, is
                    // reported as a failed submission. With two rows returned, both go to
                    // onGetDataPBSuccess in server order.
                    if (list.size() > 0)
                        DataListener.onGetDataPBSuccess(list);
                    else DataListener.onEmptyData("提交失败");
                } catch (Exception e) {

                    DataListener.onGetDataError("网络或服务器异常");
                }
            }
        }.start();
    }
}
