/*
 * Sends a login request to the SOAP method Get_LoginOKOrNo3 and reports the result as a single
 * PublicBeen. The constructor stores the user name, password, device id and app version, and
 * getShopsData keeps the listener and starts a background thread to send them. From the reply it
 * reads RETURNNUM, and reads Power, NAME and PERID when RETURNNUM is "0". It also reads the
 * optional PowerAppInforList of per-entry permissions. Listener callbacks come from that
 * background thread.
 */
package com.Model;

import android.util.Log;

import com.example.administrator.benzhanzidonghua.Path;
import com.pelvetec.javabeen.DengLuData;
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

public class DengLuRunnable implements YuLiangfragmentInterface {
    private PublicInterface DataListener;
    /**
     * This list belongs to the instance and is never cleared, so a second login through the same
     * object reports the earlier entity too.
     */
    private List<PublicBeen> list = new ArrayList<>();
    /**
     * The credentials are kept as given. A null user throws inside run at user.equals and is
     * reported as the generic error.
     */
    private String user, pwd, IMEI, version;

    public DengLuRunnable(String user, String pwd, String IMEI, String version) {
        this.user = user;
        this.pwd = pwd;
        this.IMEI = IMEI;
        this.version = version;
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
                    SoapObject rpc = new SoapObject("http://tempuri.org/", "Get_LoginOKOrNo3");
                    // 该账号使用固定的设备号登录
                    if (user.equals("13000000000")) {
                        rpc.addProperty("loginName", user);
                        rpc.addProperty("loginPwd", pwd);
                        rpc.addProperty("IMEI", "000000000000000");
                        rpc.addProperty("edition", version);
                    } else {
                        rpc.addProperty("loginName", user);
                        rpc.addProperty("loginPwd", pwd);
                        // Every other account sends the device id passed to the constructor. Both
                        // branches send the same four property names.
                        rpc.addProperty("IMEI", IMEI);
                        rpc.addProperty("edition", version);
                    }


                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(rpc);
                    // The timeout is 20000 milliseconds, after which the call throws into the
                    // timeout branch.
                    HttpTransportSE transport = new HttpTransportSE(mUrl, 20000);
                    transport.debug = true;
                    Log.e("warn", "50");

                    try {
                        // Only a timeout or an unresolved host gets its own message. Other
                        // failures report the generic error.
                        transport.call("http://tempuri.org/Get_LoginOKOrNo3", envelope);
                    } catch (Exception e) {
                        e.getMessage();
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
                    // A null response adds no entity, which leads to the login-failed message when
                    // the list is otherwise empty.
                    if (envelope.getResponse() != null) {
                        SoapObject responseBody = (SoapObject) envelope
                                .bodyIn;
                        // One entity collects everything from the reply and is added once, so each
                        // parsed reply adds exactly one entry.
                        PublicBeen entity = new PublicBeen();
                        SoapObject soap1 = (SoapObject) responseBody.getProperty("Get_LoginOKOrNo3Result");
                        Log.e("warn", responseBody.getProperty("Get_LoginOKOrNo3Result").toString());

                        // The permission list is detected from the result's printed text. When
                        // that name does not appear, list_DL stays unset on the entity.
                        if (soap1.toString().contains("PowerAppInforList")) {
                            SoapObject powerInfo = (SoapObject) soap1.getProperty("PowerAppInforList");
                            List<DengLuData> list_DL = new ArrayList<>();
                            for (int i = 0; i < powerInfo.getPropertyCount(); i++) {
                                SoapObject soap2 = (SoapObject) powerInfo.getProperty(i);
                                DengLuData data = new DengLuData();
                                data.setID(soap2.getProperty("ID").toString());
                                data.setName(soap2.getProperty("NAME").toString());
                                Log.e("warn", soap2.getProperty("NAME").toString() + soap2.getProperty("ISPOWER").toString() + soap2.getProperty("ID").toString());
                                data.setIsPower(soap2.getProperty("ISPOWER").toString());
                                // The entry at index 1 is moved to the front. Rows A, B and C end
                                // up as B, A, C, while a single row A stays as it is.
                                if (i == 1) {
                                    list_DL.add(0, data);
                                } else {
                                    list_DL.add(data);
                                }
                            }

                            entity.setList_DL(list_DL);
                        }
                        // Power, NAME and PERID are read only when RETURNNUM is "0", and for any
                        // other value they stay unset. Power is stored as printed, while an empty
                        // NAME or PERID becomes "".
                        if (soap1.getProperty("RETURNNUM").toString().equals("0")) {
                            entity.setPower(soap1.getProperty("Power").toString());

                            if (soap1.getProperty("NAME").toString().equals("anyType{}")) {
                                entity.setName("");
                            } else {
                                entity.setName(soap1.getProperty("NAME").toString());
                            }
                            if (soap1.getProperty("PERID").toString().equals("anyType{}")) {
                                entity.setPerid("");
                            } else {
                                entity.setPerid(soap1.getProperty("PERID").toString());
                            }

                        }
                        // RETURNNUM is stored whatever its value, so replies with a nonzero
                        // RETURNNUM also reach onGetDataPBSuccess.
                        entity.setRETURNNUM(soap1.getProperty("RETURNNUM").toString());
                        list.add(entity);
                    }
                    // The empty-data path is reached only when nothing was added, that is after a
                    // null response on a fresh object.
                    if (list.size() > 0)
                        DataListener.onGetDataPBSuccess(list);
                    else {
                        DataListener.onEmptyData("登陆失败");
                    }
                } catch (Exception e) {
                    DataListener.onGetDataError("网络或服务器异常");
                }
            }
        }.start();
    }
}
