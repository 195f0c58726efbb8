/*
 * Fetches vehicle positions from the SOAP method Get_OneCarInsXY_List2 on a background thread and
 * hands them to a PublicInterface listener. getShopsData stores the listener, sends an empty
 * CARNUM, and turns each returned record with a non-empty X into a PublicBeen. The listener then
 * receives the list, an empty-data notice, or an error with an empty message.
 */
package com.Model;

import android.util.Log;

import com.example.administrator.benzhanzidonghua.Path;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;
import com.pelvetec.javabeen.YuLiangfragmentInterface;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class AllCarPositionRunnable implements YuLiangfragmentInterface {
    private PublicInterface DataListener;
    /**
     * This list is a field, not a local inside run. Calling getShopsData again on the same object
     * therefore appends to the earlier results and reports them again.
     */
    private List<PublicBeen> list = new ArrayList<>();


    @Override
    public void getShopsData(PublicInterface DataListener) {
        this.DataListener = DataListener;
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Log.e("warn","30");
                    String wsdlPath = Path.get_ZanShibeidouPath();
                    String ZLR = "http://tempuri.org/";
                    SoapObject request = new SoapObject(ZLR, "Get_OneCarInsXY_List2");//与webservice 的命名空间和提供的方法名
                    // CARNUM is sent empty, and the parsing below handles a result holding any
                    // number of records.
                    request.addProperty("CARNUM", "");//根据ws的调用方式,添加参数
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                    envelope.dotNet = true;//.net接口实现
                    envelope.setOutputSoapObject(request);
                    HttpTransportSE transport = new HttpTransportSE(wsdlPath,20000);
                    transport.debug = true;
                    Log.e("warn","50");
                    try {
                        transport.call("http://tempuri.org/Get_OneCarInsXY_List2", envelope);//调用
                    } catch (Exception e) {
                        e.getMessage();
                        if (e instanceof java.net.SocketTimeoutException){
                            DataListener.onGetDataError("");
                            return;
                        }else if (e instanceof java.net.UnknownHostException){
                            DataListener.onGetDataError("");
                            return;
                        }
                        DataListener.onGetDataError("");
                        return;
                    }
                    Log.e("warn","60");
                    Log.e("warn","64");
                    // getResponse is only checked for null. The records are read from bodyIn,
                    // whose Get_OneCarInsXY_List2Result property is cast to a SoapObject with one
                    // child SoapObject per record. A reply of a different shape throws
                    // ClassCastException and ends in onGetDataError.
                    if (envelope.getResponse() != null) {
                        SoapObject result = (SoapObject) envelope.bodyIn;
                        SoapObject object = (SoapObject) result.getProperty("Get_OneCarInsXY_List2Result");
                        Log.e("warn",result.getProperty("Get_OneCarInsXY_List2Result").toString());
                        for (int i = 0; i < object.getPropertyCount(); i++) {
                            PublicBeen s = new PublicBeen();
                            SoapObject o = (SoapObject) object.getProperty(i);
                            Log.e("warn",o.toString());
                            // ksoap2 renders an empty XML element as the text anyType{}. Records
                            // with an empty X are therefore skipped, and an empty CARNUM becomes
                            // an empty string.
                            if (!o.getProperty("X").toString().equals("anyType{}")) {
                                if (o.getProperty("CARNUM").toString().equals("anyType{}")){
                                    s.setCar_num("");
                                }else {
                                    s.setCar_num(o.getProperty("CARNUM").toString());
                                }
                                Log.e("warn", o.getProperty("X").toString());
                                // X, Y, TIME and ONLINE are read without the null checks that NUM
                                // and PERID get below.
                                s.setX_position(o.getProperty("X").toString());
                                s.setY_position(o.getProperty("Y").toString());
                                s.setCar_time(o.getProperty("TIME").toString());
                                s.setCar_online(o.getProperty("ONLINE").toString());
                                if (o.getProperty("NUM") != null) {
                                    s.setNum(o.getProperty("NUM").toString());
                                }
                                if (o.getProperty("PERID") != null) {
                                    s.setPerid(o.getProperty("PERID").toString());
                                }
                                // TYPENAME, ONIMAGEURL and OFFIMAGEURL are read only when their
                                // names appear in the record's string form. Records without them
                                // leave those PublicBeen fields unset.
                                if (o.toString().contains("TYPENAME")) {
                                    s.setCarType(o.getProperty("TYPENAME").toString());
                                }
                                if (o.toString().contains("ONIMAGEURL")) {
                                    s.setCarImageUrl(o.getProperty("ONIMAGEURL").toString());
                                }
                                if (o.toString().contains("OFFIMAGEURL")) {
                                    s.setOFFIMAGEURL(o.getProperty("OFFIMAGEURL").toString());
                                }
                                list.add(s);
                            }
                        }
                    }
                    // An empty list, whether the reply had no records or every record had an empty
                    // X, gives onEmptyData instead of a success callback.
                    if (list.size() > 0) {
                        DataListener.onGetDataPBSuccess(list);
                    } else {
                        DataListener.onEmptyData("查询数据为空");
                    }
                } catch (Exception e) {
                    DataListener.onGetDataError("");
                }
            }
        }.start();
    }
}
