/*
 * Calls the SOAP method AppGetBengZhanList on a background thread and turns each returned entry
 * into a PublicBeen. getShopsData stores the listener, makes the call and reads ID, TYPE, BeiZhuX
 * and BengZhanName from each entry. It passes the entry's ShuiBengInforX text to
 * setShuiBengClassMethod, which splits it into ShuiBengClass items by plain string scanning in
 * setShuiBengClassAgain. The two parsing methods share the rest field as a read position. Results
 * reach the caller only through the PublicInterface callbacks: a success list, an empty notice or
 * an error message.
 */
package com.Model;

import android.util.Log;

import com.example.administrator.benzhanzidonghua.Path;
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

public class BaoJingChaXunRunnable implements YuLiangfragmentInterface{
    /**
     * This is an instance field that getShopsData never resets, so a second call on the same
     * object appends to the entries from the first call.
     */
    private List<PublicBeen> list =new ArrayList<>();
    private PublicInterface DataListener;//回调
    /**
     * This is the read position in the pump text: setShuiBengClassMethod sets it to the whole
     * string, and each setShuiBengClassAgain call moves it past the pump it just read.
     */
    String rest;
    @Override
    public void getShopsData(PublicInterface pi) {
        this.DataListener=pi;
        // The request runs on its own thread, so every listener callback below is made on that
        // thread, not on the caller's.
        Thread mThread = new Thread() {



            public void run() {
                super.run();
                try {

                    Log.e("warn","30");
                    {
                        final String NAMESPACE = "http://tempuri.org/";

                        final String URL = Path.get_ZanShibeidouPath();
                        final String METHOD_NAME = "AppGetBengZhanList";

                        SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

                        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                        envelope.dotNet = true;
                        // 设置请求参数
                        envelope.setOutputSoapObject(soapObject);

                        HttpTransportSE transport = new HttpTransportSE(URL, 20000);
                        transport.debug = true;
                        Log.e("warn","50");
                        try {
                            // The SOAPAction is the namespace string with the method name
                            // appended.
                            String path = NAMESPACE + METHOD_NAME;
                            // 调用服务
                            transport.call(path, envelope);

                        } catch (Exception e) {
                            e.getMessage();
                            // Only a timeout or an unknown host ends the run here; any other
                            // exception is not reported at this point, and the code goes on to
                            // read the envelope.
                            if (e instanceof SocketTimeoutException) {
                                DataListener.onGetDataError("连接服务器超时，请检查网络");
                                return;
                            } else if (e instanceof UnknownHostException) {
                                DataListener.onGetDataError("未知服务器，请检查配置");
                                return;
                            }
                        }
                        Log.e("warn","60");
                        //获得服务
                        SoapObject response = (SoapObject) envelope.getResponse();
                        Log.e("warn","64");
                        // The count is read before the null check below, so a null response throws
                        // here and ends in the outer catch's generic error.
                        int count = response.getPropertyCount();
                        if (envelope.getResponse() != null) {
                            for (int i = 0; i < count; i++) {
                                Log.e("warn","-----------------------------");
                                PublicBeen publicBeen=new PublicBeen();
                                SoapObject detail = (SoapObject) response.getProperty(i);
                                publicBeen.setId(detail.getProperty("ID").toString());
                                publicBeen.setType(detail.getProperty("TYPE").toString());
                                publicBeen.setBieming(detail.getProperty("BeiZhuX").toString());
                                publicBeen.setName(detail.getProperty("BengZhanName").toString());

                                List<ShuiBengClass>    sblist=    setShuiBengClassMethod(detail.getProperty("ShuiBengInforX").toString());
                               // A station is kept only when its TYPE is not the anyType{} empty
                               // marker and its pump text produced a list, so stations with no
                               // parsed pumps are dropped.
                               if(!detail.getProperty("TYPE").toString().equals("anyType{}") && sblist != null) {
                                    if (sblist != null) {
                                        publicBeen.setShuiBengClassList(sblist);
                                        Log.e("warn", sblist.size() + "");
                                    }
                                    list.add(publicBeen);
                               }



                            }
                        }
                        if (list.size()>0){
                            DataListener.onGetDataPBSuccess(list);
                        }else {
                            DataListener.onEmptyData("查询数据为空");
                        }
                    }
                } catch (Exception e) {
                    // Any exception from a cast, a missing property or the pump parsing lands here
                    // and is reported as the generic network or server error.
                    DataListener.onGetDataError("网络或服务器异常");
                }

            }


        };
        //开启线程
        mThread.start();
    }

    /**
     * Returns null for the anyType{} marker or when the text has no ShuiBengName; otherwise it
     * returns one ShuiBengClass per ShuiBengName occurrence.
     */
    private List<ShuiBengClass> setShuiBengClassMethod(String str) {
        List<ShuiBengClass> list=null;
        Log.e("warn","0.0");
        if ( str.equals("anyType{}")){
            Log.e("warn","0.1");
            return list;
        }
        List<ShuiBengClass> listr =new ArrayList<>();
        if (str.contains("ShuiBengName")){
            Log.e("warn","0.2");
            // Splitting with limit -1 keeps trailing empty parts, so the part count minus one
            // equals the number of occurrences: text containing ShuiBengName twice splits into 3
            // parts, giving 2.
            int num=str.split("ShuiBengName",-1).length-1;
            Log.e("warn","" + num);
            if (num>0){
                for (int i=0;i<num;i++){
                    // Seeding rest only on the first pass lets each later pass start where the
                    // previous pump ended.
                    if (i==0){

                        rest=str;
                    }
                    setShuiBengClassAgain(rest,listr);
                }
                list=listr;
            }
        }
        return  list;
    }

    /**
     * Reads one pump from s. Each field is the text between the first = and the first ; that
     * follow the first match of its key, and keys match as plain substrings, so ID also matches
     * inside BengZhanID. A key with no later ; throws StringIndexOutOfBoundsException, which
     * reaches the outer catch in run.
     */
    private  void  setShuiBengClassAgain(String s,List<ShuiBengClass> listr){
        ShuiBengClass   shuiBengClass=new ShuiBengClass();
        if(s.contains("ID")){
            String  id=s.substring(s.indexOf("ID"));
            shuiBengClass.setId(id.substring(id.indexOf("=")+1,id.indexOf(";")));

        }
        if(s.contains("ShuiBengName")) {
            String shuiBengName = s.substring(s.indexOf("ShuiBengName"));
            shuiBengClass.setShuiBengName(shuiBengName.substring(shuiBengName.indexOf("=")+1,shuiBengName.indexOf(";")));

        }
        if (s.contains("BengZhanID")){
            String   bengZhanID=s.substring(s.indexOf("BengZhanID"));
            shuiBengClass.setBengZhanID(bengZhanID.substring(bengZhanID.indexOf("=")+1,bengZhanID.indexOf(";")));

        }
        if (s.contains("SortX")){
            String    sortX=s.substring(s.indexOf("SortX"));
            shuiBengClass.setSortX(sortX.substring(sortX.indexOf("=")+1,sortX.indexOf(";")));

            // Without DianLiu, rest jumps to the first } after SortX.
            if(!s.contains("DianLiu")){
                rest =sortX.substring(sortX.indexOf("}"));
            }

        }
        if (s.contains("DianLiu")){
            String  dianLiu=s.substring(s.indexOf("DianLiu"));
            shuiBengClass.setDianLiu(dianLiu.substring(dianLiu.indexOf("=")+1,dianLiu.indexOf(";")));

        }
        if (s.contains("ZhuangTai")){
            // When ZhuangTai is present it sets rest again, to the first } after ZhuangTai,
            // replacing any move made for SortX.
            rest=s.substring(s.indexOf("ZhuangTai"));
            int    biao1=rest.indexOf("=");
            int    biao2=rest.indexOf(";");
            shuiBengClass.setZhuangTai(rest.substring(biao1+1,biao2));
            int  biao3=rest.indexOf("}");
            rest =rest.substring(biao3);
        }
        // The item is added even when none of the keys were found, so its fields stay unset.
        listr.add(shuiBengClass);
    }



}
