/*
 * Fetches the list of stations, with their pumps and alarm lines, from a SOAP service and hands it
 * to a listener. getShopsData stores the listener and starts a thread that sends
 * AppGetBengZhanList with no parameters. The thread builds one PublicBeen per usable station, with
 * a ShuiBengClass per pump child and a single BengZhanYeWeiAlarmLine holding the GaoWeiLine and
 * DiWeiLine texts. Stations lacking TYPE or pump info are skipped, and kept ones are inserted at
 * the front, so the list ends in reverse of the reply's order. Callbacks run on the worker thread,
 * and success is sent even for an empty list.
 */
package com.Model;

import android.util.Log;

import com.example.administrator.benzhanzidonghua.Path;
import com.pelvetec.javabeen.BengZhanYeWeiAlarmLine;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;
import com.pelvetec.javabeen.ShuiBengClass;
import com.pelvetec.javabeen.YuLiangfragmentInterface;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ShuiWeiFragmentRunnable  implements  YuLiangfragmentInterface {
    /**
     * Never cleared, and stations are inserted at the front, so a second fetch on one instance
     * puts its stations before those of the first.
     */
    private List<PublicBeen> list =new ArrayList<>();
    private PublicInterface DataListener;
    @Override
    public void getShopsData(PublicInterface publicInterface) {
        this.DataListener=publicInterface;
        new Thread(){
            @Override
            public void run() {
                super.run();
                String METHOD_NAME = "AppGetBengZhanList";
                try {
                    Log.e("warn", "30");
                    String WEB_SERVER_URL = Path.get_ZanShibeidouPath();
                    SoapObject soapObject = new SoapObject("http://tempuri.org/", METHOD_NAME);
                    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                    soapEnvelope.dotNet = true;
                    soapEnvelope.setOutputSoapObject(soapObject);
                    HttpTransportSE httpTransportSE = new HttpTransportSE(WEB_SERVER_URL, 20000);
                    httpTransportSE.debug = true;
                    Log.e("warn", "50");
                    try {
                        httpTransportSE.call("http://tempuri.org/" + METHOD_NAME, soapEnvelope);
                    } catch (Exception e) {
                        // Only a timeout or an unknown host returns here with its own message; for
                        // any other exception the method carries on and reads the envelope below.
                        e.getMessage();
                        if (e instanceof SocketTimeoutException) {
                            DataListener.onGetDataError("连接服务器超时，请检查网络");
                            return;
                        } else if (e instanceof UnknownHostException) {
                            DataListener.onGetDataError("未知服务器，请检查配置");
                            return;
                        }
                    }
                    Log.e("warn", "60");

                    SoapObject response00 = (SoapObject) soapEnvelope.getResponse();
                    Log.e("warn", "64");
                    response00.getPropertyCount();
                    //获取响应
                    if (soapEnvelope.getResponse() != null) {
                        SoapObject PBFullPersonInforList = (SoapObject) soapEnvelope.bodyIn;

                        // 将AppGetBengZhanListResult节点转换为SoapObject对象
                        SoapObject pinforList1 = (SoapObject) PBFullPersonInforList.getProperty("AppGetBengZhanListResult");
                        // j walks the stations; the inner loop below walks one station's pumps.
                        for (int j = 0; j < pinforList1.getPropertyCount(); j++) {
                            SoapObject soapPinforList2 = (SoapObject) pinforList1.getProperty(j);
                            //类型和水泵信息都不为空时才添加
                            if (!soapPinforList2.getProperty("TYPE").toString().equals("anyType{}")) {
                                if ( !soapPinforList2.getProperty("ShuiBengInforX").toString().equals("anyType{}")) {
                                    PublicBeen info = new PublicBeen();
                                    Log.e("warn", soapPinforList2.toString());
                                    //先取属性
                                    info.setId(soapPinforList2.getProperty("ID").toString());//取站点Id
                                    info.setName(soapPinforList2.getProperty("BengZhanName").toString());//取名字
                                    // BeiZhuX and BeiZhu are copied as text with no empty check,
                                    // so an empty one is stored as the literal anyType{}.
                                    info.setBieming(soapPinforList2.getProperty("BeiZhuX").toString());
                                    info.setBeiZhu(soapPinforList2.getProperty("BeiZhu").toString());
                                    Log.e("warn", soapPinforList2.getProperty("BeiZhu").toString() + "beizhu");
                                    // YeWei is parsed as a number only when present; an empty
                                    // value ("anyType{}") leaves it unset for this station.
                                    if (!soapPinforList2.getProperty("YeWei").toString().equals("anyType{}")) {
                                        info.setYeWei(Double.valueOf(soapPinforList2.getProperty("YeWei").toString()));
                                    }
                                    info.setType(soapPinforList2.getProperty("TYPE").toString());
                                    //取泵
                                    List<ShuiBengClass> shuiBengClassList = new ArrayList<>();
                                    // Both lists are created fresh for each station, so no two
                                    // stations share a pump or alarm list.
                                    List<BengZhanYeWeiAlarmLine> bengZhanYeWeiAlarmLines = new ArrayList<>();
                                    SoapObject soapPinforList3 = (SoapObject) soapPinforList2.getProperty("ShuiBengInforX");
                                    for (int i = 0; i < soapPinforList3.getPropertyCount(); i++) {
                                        SoapObject sbb = (SoapObject) soapPinforList3.getProperty(i);
                                        ShuiBengClass sbc = new ShuiBengClass();
                                        // ID, ShuiBengName and BengZhanID are copied without an
                                        // empty check, unlike BeiZhu just below.
                                        sbc.setId(sbb.getProperty("ID").toString());
                                        sbc.setShuiBengName(sbb.getProperty("ShuiBengName").toString());
                                        sbc.setBengZhanID(sbb.getProperty("BengZhanID").toString());
                                        // An empty pump BeiZhu becomes an empty string; pumps keep
                                        // the reply's order.
                                        if (sbb.getProperty("BeiZhu").toString().equals("anyType{}")) {
                                            sbc.setBeiZhu("");
                                        } else {
                                            sbc.setBeiZhu(sbb.getProperty("BeiZhu").toString());
                                        }
                                        shuiBengClassList.add(sbc);
                                    }
                                    // 取高低位报警线
                                    SoapObject soapPinforList5 = (SoapObject) soapPinforList2.getProperty("BengZhanYeWeiAlarmLineList");
                                    // Only one BengZhanYeWeiAlarmLine is read, by name, so the
                                    // alarm list set on the station always holds exactly one
                                    // entry.
                                    SoapObject speedAlarm = (SoapObject) soapPinforList5.getProperty("BengZhanYeWeiAlarmLine");
                                    Log.e("warn", speedAlarm.toString() + "soap_warn1");
                                    BengZhanYeWeiAlarmLine gaodiwew = new BengZhanYeWeiAlarmLine();
                                    Log.e("warn", speedAlarm.getProperty("GaoWeiLine").toString() + "BengZhanYeWeiAlarmLine");
                                    // The alarm levels stay text and are never parsed, so an empty
                                    // one is kept as anyType{}.
                                    gaodiwew.setHight(speedAlarm.getProperty("GaoWeiLine").toString());
                                    gaodiwew.setLower(speedAlarm.getProperty("DiWeiLine").toString());
                                    bengZhanYeWeiAlarmLines.add(gaodiwew);
                                    //赋值
                                    info.setShuiBengClassList(shuiBengClassList);
                                    // After this the station is inserted at index 0, which
                                    // reverses the order: stations A, B, C in the reply end up as
                                    // C, B, A.
                                    info.setBengZhanYeWeiAlarmLine(bengZhanYeWeiAlarmLines);
                                    //添加
                                    list.add(0, info);
                                }
                            }
                        }
                    }
                    // Sent even when no station passed the TYPE and pump checks.
                    DataListener.onGetDataPBSuccess(list);

                } catch (Exception e) {
                    // Covers cast and parse failures anywhere in the walk, reported with the same
                    // generic text as network failures.
                    DataListener.onGetDataError("网络或服务器异常");
                }

            }}.start();
    }
}
