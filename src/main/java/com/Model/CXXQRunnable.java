/*
 * Fetches the full detail of one record by its SNOWRECORDID (the Get_SnowStateInfo service) on a
 * background thread. It builds a single PublicBeen holding the times, street, description, state
 * fields, remark and two lists of image addresses. The bean is reported through the
 * PublicInterface listener as success, empty or error. The list field is created with the object
 * and not cleared, so repeated calls on one instance add more beans.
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

public class CXXQRunnable implements YuLiangfragmentInterface {
    private List<PublicBeen> list = new ArrayList<PublicBeen>();
    private PublicInterface DataListener;
    private String SNOWRECORDID;

    /**
     * The id passed here is sent unchanged with every request from this instance.
     */
    public CXXQRunnable(String s) {
        SNOWRECORDID = s;

    }

    @Override
    public void getShopsData(PublicInterface dataListener) {
        this.DataListener = dataListener;
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Log.e("warn", "30");
                    String serverPath = Path.get_ZanShibeidouPath();
                    String nameSpace = "http://tempuri.org/";
                    String methodName = "Get_SnowStateInfo";
                    SoapObject rpc = new SoapObject(nameSpace, methodName);
                    rpc.addProperty("SNOWRECORDID", SNOWRECORDID);
                    Log.e("warn", SNOWRECORDID + "SNOWRECORDID");
                    // 生成调用WebService方法的SOAP请求信息,并指定SOAP的版本
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                            SoapEnvelope.VER10);
                    envelope.dotNet = true;

                    envelope.setOutputSoapObject(rpc);
                    // 生成调用WebService方法的HTTP请求信息
                    HttpTransportSE ht = new HttpTransportSE(serverPath, 20000);
                    ht.debug = true;


                    Log.e("warn", "50");
                    try {
                        ht.call(nameSpace + methodName, envelope);
                    } catch (Exception e) {
                        e.getMessage();
                        if (e instanceof SocketTimeoutException) {
                            DataListener.onGetDataError("连接服务器超时，请检查网络");
                            return;
                        } else if (e instanceof UnknownHostException) {
                            DataListener.onGetDataError("未知服务器，请检查配置");
                            return;
                        }
                        // Failures other than a timeout or unknown host also end the call with the
                        // generic message.
                        DataListener.onGetDataError("网络或服务器异常");
                        return;

                    }
                    Log.e("warn", "60");
                    Log.e("warn", "64");
                    // A non-null response yields exactly one bean; a null one leaves the list as
                    // it was, which is empty on a first call and leads to onEmptyData.
                    if (envelope.getResponse() != null) {
                        SoapObject stuDetail = (SoapObject) envelope.bodyIn;
                        SoapObject pp = (SoapObject) stuDetail.getProperty("Get_SnowStateInfoResult");
                        Log.e("warn", stuDetail.getProperty("Get_SnowStateInfoResult").toString());
                        PublicBeen pb = new PublicBeen();
                        // For these optional text fields ksoap2's empty marker "anyType{}" is
                        // turned into "", so the screen gets blank text instead of the marker.
                        if (!pp.getProperty("STARTTIME").toString().equals("anyType{}")) {
                            pb.setStartTime(pp.getProperty("STARTTIME").toString());
                        } else {
                            pb.setStartTime("");
                        }

                        if (!pp.getProperty("ENDTIME").toString().equals("anyType{}")) {
                            pb.setENDTime(pp.getProperty("ENDTIME").toString());

                        } else {
                            pb.setENDTime("");
                        }

                        if (pp.getProperty("DaoLuNAME").toString().equals("anyType{}")) {
                            pb.setStreetName("");
                        } else {
                            pb.setStreetName(pp.getProperty("DaoLuNAME").toString());

                        }

                        if (!pp.getProperty("DESCRIPTION").toString().equals("anyType{}")) {
                            pb.setDESCRIPTION(pp.getProperty("DESCRIPTION").toString());

                        } else {
                            pb.setDESCRIPTION("");

                        }


                        // These four fields are copied without the empty-marker check, so an empty
                        // element reaches the bean as the literal "anyType{}".
                        pb.setTIMESYSTEM(pp.getProperty("TIMESYSTEM").toString());
                        pb.setSnowState(pp.getProperty("SNOWSTATE").toString());
                        pb.setSHENHESNOWSTATE(pp.getProperty("SHENHESNOWSTATE").toString());
                        pb.setShenHeState(pp.getProperty("SHENHESTATE").toString());

                        if (!pp.getProperty("BEIZHU").toString().equals("anyType{}")) {

                            pb.setBeiZhu(pp.getProperty("BEIZHU").toString());
                        } else {
                            pb.setBeiZhu("");
                        }


                        // Each child of the image list is one image; only its IMAGEADDRESSWaiWang
                        // value is kept.
                        SoapObject pi = (SoapObject) pp.getProperty("SnowImageInforList");
                        List<String> list_image = new ArrayList<>();
                        for (int i = 0; i < pi.getPropertyCount(); i++) {
                            SoapObject image = (SoapObject) pi.getProperty(i);
                            list_image.add(image.getProperty("IMAGEADDRESSWaiWang").toString());
                        }
                        SoapObject piSnowShenHeImageInforList = (SoapObject) pp.getProperty("SnowShenHeImageInforList");
                        // The approval images and their TIME are set only when that list is not
                        // the empty marker. TIME is taken from the first entry alone.
                        if (!piSnowShenHeImageInforList.toString().equals("anyType{}")) {
                            List<String> list_SH_image = new ArrayList<>();
                            for (int i = 0; i < piSnowShenHeImageInforList.getPropertyCount(); i++) {
                                SoapObject image = (SoapObject) piSnowShenHeImageInforList.getProperty(i);
                                list_SH_image.add(image.getProperty("IMAGEADDRESSWaiWang").toString());
                            }
                            SoapObject image0 = (SoapObject) piSnowShenHeImageInforList.getProperty(0);
                            pb.setTime(image0.getProperty("TIME").toString());

                            pb.setList_SH_image(list_SH_image);
                        }


                        // Always set, possibly as an empty list, unlike the approval list, which
                        // stays unset when empty.
                        pb.setList_image(list_image);

                        list.add(pb);

                    }
                    if (list.size() > 0) {
                        DataListener.onGetDataPBSuccess(list);
                    } else {
                        DataListener.onEmptyData("暂无详细数据");
                    }


                } catch (Exception e) {
                    // Any cast or missing-property error while reading the detail is reported as
                    // the generic network or server message.
                    DataListener.onGetDataError("网络或服务器异常");
                }

            }
        }.start();
    }
}
