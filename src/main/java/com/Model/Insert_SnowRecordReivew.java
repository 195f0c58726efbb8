/*
 * Submits one review of a snow-clearing record to a SOAP web service and reports the server's
 * reply through a PublicInterface listener. The constructor captures the record id, reviewer id,
 * review state, snow state, remark and time. getShopsData then sends these on a background thread
 * as the Insert_SnowRecordReivew request. The reply's ID and RETURNNUM are copied into a single
 * PublicBeen, which the listener receives as a one-element list. All callbacks run on the
 * background thread.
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
 * 除雪记录审核提交
 * PackageName  com.Model
 */
public class Insert_SnowRecordReivew implements YuLiangfragmentInterface {
    private PublicInterface DataListener;
    /**
     * This list receives at most one bean per call. Nothing clears it, so calling getShopsData
     * again on the same instance gives a list of two entries.
     */
    private List<PublicBeen> list=new ArrayList<PublicBeen>();
    private String yeShu,tiaoShu;
    private String RecordID;
    private String ShenHeRenID;//用户id
    private String ShenHeState;//审核状态
    private String SnowState;
    private String BeiZhu;//备注
    private String Time;//当前时间

    /**
     * All six values are stored as given and sent as request properties of the same names; nothing
     * is checked or formatted here, so Time must already be in the form the server accepts.
     */
    public Insert_SnowRecordReivew(String RecordID,String ShenHeRenID,String ShenHeState,String SnowState,String BeiZhu,String Time){
        this.RecordID = RecordID;
        this.ShenHeRenID = ShenHeRenID;//用户id
        this.ShenHeState = ShenHeState;//审核状态
        this.SnowState = SnowState;
        this.BeiZhu = BeiZhu;//备注
        this.Time = Time;//当前时间
    }

    @Override
    public void getShopsData(PublicInterface PublicInterface) {
        // Each call starts its own thread and submits the same review again; nothing here prevents
        // a duplicate submission.
        this.DataListener = PublicInterface;
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Log.e("warn","30");

                    String Host = Path.get_ZanShibeidouPath();
                    String Namespace="http://tempuri.org/";
                    String methodName="Insert_SnowRecordReivew";
                    SoapObject request = new SoapObject(Namespace,methodName);
                    request.addProperty("RecordID",RecordID);
                    request.addProperty("ShenHeRenID",ShenHeRenID);
                    request.addProperty("ShenHeState",ShenHeState);
                    request.addProperty("SnowState",SnowState);
                    request.addProperty("BeiZhu",BeiZhu);
                    request.addProperty("Time",Time);
                    //使用soap1
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                            SoapEnvelope.VER10);
                    // dotNet mode matches ksoap2's encoding to what .NET services expect.
                    envelope.dotNet = true;
                    // * 设置请求参数
                    envelope.setOutputSoapObject(request);
                    // * 创建HttpTransportSE对象
                    HttpTransportSE httpTransportSE = new HttpTransportSE(Host
                            ,20000);
                    // The 20000 passed above is the timeout in milliseconds.
                    httpTransportSE.debug = true;
                    // * 调用WebService
                    Log.e("warn","50");
                    try {
                        httpTransportSE.call(Namespace+methodName, envelope);

                    }catch (Exception e){
                        // Every exception from the call returns from the thread after exactly one
                        // error callback, so the parsing below runs only after a successful call.
                        e.getMessage();
                        // A timeout or an unknown host gets its own message. Any other exception
                        // is reported as a general network or server error.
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
                    Log.e("warn","60");
                    Log.e("warn","64");
                    //如果解析的数据不为空  进行封装
                    if(envelope.getResponse()!= null){
                        //返回单一对象
                        SoapObject result = (SoapObject)envelope.bodyIn;
                        // The server's reply object is read by name from the body; its ID and
                        // RETURNNUM children are the only fields taken from it.
                        SoapObject Json =  (SoapObject) result.getProperty("Insert_SnowRecordReivewResult");
                        Log.e("warn",result.getProperty("Insert_SnowRecordReivewResult").toString());
                        // When the result element is empty ("anyType{}"), no bean is added and the
                        // listener gets the empty-data message instead of success.
                        if(!Json.toString().equals("anyType{}")){
                            PublicBeen been = new PublicBeen();
                            // An empty ID or RETURNNUM is normalised to "", so the listener never
                            // sees the literal "anyType{}" in these two fields.
                            if (Json.getProperty("ID").toString().equals("anyType{}")) {
                                been.setID("");
                            }else {
                                been.setID(Json.getProperty("ID").toString());
                            }
                            if (Json.getProperty("RETURNNUM").toString().equals("anyType{}")) {
                                been.setRETURNNUM("");
                            }else {
                                been.setRETURNNUM(Json.getProperty("RETURNNUM").toString());
                            }
                            // The Name field is set to this fixed label on every bean this class
                            // produces.
                            been.setName("传信息");
                            // Only one bean is ever added per call, so a successful submission
                            // reaches the listener as a list of size 1.
                            list.add(been);

                        }

                    }
                    if(list.size()>0){
                        DataListener.onGetDataPBSuccess(list);
                    }else {
                        DataListener.onEmptyData("暂无除雪道路");
                    }


                }catch (Exception e){
                    // Any failure while parsing the reply, such as a missing ID or RETURNNUM
                    // property, is reported as the generic network or server error.
                    DataListener.onGetDataError("网络或服务器异常");
                }
            }
        }.start();



    }

}
