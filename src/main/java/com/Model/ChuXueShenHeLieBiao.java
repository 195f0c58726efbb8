/*
 * Loads snow-state reports for review from the SOAP method Get_SnowStateInfoList3, filtered by the
 * user id, reviewer id and time range given to the constructor. getShopsData stores the listener
 * and starts a background thread that sends those four values. Each returned row becomes a
 * PublicBeen with road name, start and end time, report time, id, review state and snow state. The
 * listener then gets onGetDataPBSuccess with the rows, onEmptyData when there are none, or
 * onGetDataError when the call or parsing fails, always from that background thread.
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

public class ChuXueShenHeLieBiao implements YuLiangfragmentInterface {
    private PublicInterface DataListener;
    private String YongHuID;//用户ID
    private String ShenHeUserID;//审核人ID
    private String startTime;//开始时间
    private String endTime;//结束时间
    /**
     * This list belongs to the instance and is never cleared, so repeating getShopsData on one
     * object reports older rows along with the new ones.
     */
    private List<PublicBeen> list = new ArrayList<>();

    public ChuXueShenHeLieBiao(String yongHuID, String shenHeUserID, String startTime, String endTime) {
        YongHuID = yongHuID;
        ShenHeUserID = shenHeUserID;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void getShopsData(PublicInterface getData) {
        this.DataListener = getData;
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Log.e("warn", "30");
                    String mUrl = Path.get_ZanShibeidouPath();
                    SoapObject rpc = new SoapObject("http://tempuri.org/", "Get_SnowStateInfoList3");
                    // The four property names must match the server parameters exactly, including
                    // the lower-case startTime and endTime.
                    rpc.addProperty("YongHuID", YongHuID);
                    rpc.addProperty("ShenHeUserID", ShenHeUserID);
                    rpc.addProperty("startTime", startTime);
                    rpc.addProperty("endTime", endTime);
                    Log.e("warn", YongHuID+"YongHuID");
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(rpc);
                    // The timeout is 20000 milliseconds, after which the call throws into the
                    // timeout branch.
                    HttpTransportSE transport = new HttpTransportSE(mUrl, 20000);
                    transport.debug = true;
                    Log.e("warn", "50");

                    try {
                        transport.call("http://tempuri.org/Get_SnowStateInfoList3", envelope);
                    } catch (Exception e) {
                        e.getMessage();
                        // A timeout or an unresolved host gets its own message. Other failures
                        // report the generic error.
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

                    Log.e("warn", "60");
                    Log.e("warn", "64");
                    // A null response adds nothing, so unless an earlier call left rows, the
                    // listener gets the no-review-info message.
                    if (envelope.getResponse() != null) {

                        SoapObject responseBody = (SoapObject) envelope
                                .bodyIn;
                        SoapObject soap1 = (SoapObject) responseBody.getProperty("Get_SnowStateInfoList3Result");
                        Log.e("warn", responseBody.getProperty("Get_SnowStateInfoList3Result").toString());
                        // A result printing as anyType{} is an element with no rows, so nothing is
                        // added.
                        if (soap1.toString().equals("anyType{}")) {

                        } else {
                            for (int i = 0; i < soap1.getPropertyCount(); i++) {
                                PublicBeen entity = new PublicBeen();
                                // Each child must be a SoapObject. A child of another type, or one
                                // missing a field read below, throws into the outer catch and
                                // yields the generic error.
                                SoapObject soap2 = (SoapObject) soap1.getProperty(i);

                                // Road name, start time and end time are the only fields checked
                                // for anyType{}. Any of them that is empty becomes "".
                                if (soap2.getProperty("DaoLuNAME").toString().equals("anyType{}")) {
                                    entity.setStreetName("");
                                } else {
                                    entity.setStreetName(soap2.getProperty("DaoLuNAME").toString());
                                }
                                if (!soap2.getProperty("STARTTIME").toString().equals("anyType{}")) {
                                    entity.setStartTime(soap2.getProperty("STARTTIME").toString());
                                } else {
                                    entity.setStartTime("");
                                }
                                if (!soap2.getProperty("ENDTIME").toString().equals("anyType{}")) {
                                    entity.setENDTime(soap2.getProperty("ENDTIME").toString());
                                } else {
                                    entity.setENDTime("");
                                }
                                // These four fields are stored as printed. An empty element
                                // therefore arrives as the text anyType{}, and a missing one
                                // throws.
                                entity.setSb_Time(soap2.getProperty("TIMESYSTEM").toString());
                                entity.setID(soap2.getProperty("ID").toString());
                                entity.setShenHeState(soap2.getProperty("SHENHESTATE").toString());//审核状态
                                // The reviewed snow state from SHENHESNOWSTATE fills the snowState
                                // field here, and SNOWSTATE is not read.
                                entity.setSnowState(soap2.getProperty("SHENHESNOWSTATE").toString());//雪状
                                list.add(entity);
                            }
                        }
                    }
                    // With no rows the listener gets the no-review-info message rather than an
                    // empty success list.
                    if (list.size() > 0)
                        DataListener.onGetDataPBSuccess(list);
                    else {
                        DataListener.onEmptyData("暂无审核信息");
                    }
                } catch (Exception e) {

                    DataListener.onGetDataError("网络或服务器异常");
                }
            }
        }.start();
    }
}
