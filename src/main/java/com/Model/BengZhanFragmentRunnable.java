/*
 * Loads pump-station records from the AppGetBengZhanList SOAP service on a background thread and
 * reports them to a PublicInterface listener. Each station element becomes a PublicBeen with text
 * fields, TYPE and five readings parsed as doubles, plus lists of VideoMonitoring and
 * ShuiBengClass objects. Those lists are not read as nested SoapObjects: they are cut out of the
 * toString text of the VideoMoniotoringList and ShuiBengInforX properties by finding a key and
 * taking the text between the next "=" and ";". setShuiBengClassMethod and setShuiBengClassAgain
 * share the field rest as a cursor, which each pump parse moves past that pump's closing brace.
 */
package com.Model;

import android.util.Log;

import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;
import com.pelvetec.javabeen.ShuiBengClass;
import com.pelvetec.javabeen.VideoMonitoring;
import com.pelvetec.javabeen.YuLiangfragmentInterface;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class BengZhanFragmentRunnable implements YuLiangfragmentInterface {

    private PublicInterface DataListener;

    @Override
    public void getShopsData(PublicInterface DataListener) {
        this.DataListener = DataListener;

        new Thread() {
            @Override
            public void run() {
                super.run();
                try {

                    Log.e("warn", "30");
                    // Local to this thread, so each call starts with an empty result.
                    List<PublicBeen> list = new ArrayList<>();
                    String Path = com.example.administrator.benzhanzidonghua.Path.get_ZanShibeidouPath();
                    String NAMESPACE = "http://tempuri.org/";
                    String SOAP_ACTION = "AppGetBengZhanList";
                    // The request carries no parameters.
                    SoapObject request = new SoapObject(NAMESPACE, SOAP_ACTION);
                    SoapSerializationEnvelope en = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                    en.dotNet = true;//设置访问的是.net开发的网站
                    en.setOutputSoapObject(request);//最终، 把刚才还是XML格式的内容合并成SoapObject对象
                    HttpTransportSE httpTransportSE = new HttpTransportSE(Path, 20000);
                    httpTransportSE.debug = true;
                    Log.e("warn", "50");
                    try {
                        httpTransportSE.call(NAMESPACE + SOAP_ACTION, en);
                    } catch (Exception e) {
                        String s = e.getMessage();
                        // Timeout and unknown host are reported and end the thread before any
                        // parsing.
                        if (e instanceof SocketTimeoutException) {
                            DataListener.onGetDataError("连接服务器超时，请检查网络");
                            return;
                        } else if (e instanceof UnknownHostException) {
                            DataListener.onGetDataError("未知服务器，请检查配置");
                            return;
                        }
                    }
                    Log.e("warn", "60");

                    SoapObject result = (SoapObject) en.getResponse();
                    Log.e("warn", "64");
                    // The response's direct children are the stations; each is cast to SoapObject
                    // and read by property name.
                    int propertyCount = result.getPropertyCount();
                    if (propertyCount > 0) {
                        for (int i = 0; i < propertyCount; i++) {
                            Log.e("warn", "-----------------------------");
                            PublicBeen mynode = new PublicBeen();
                            SoapObject userobj = (SoapObject) result.getProperty(i);
                            Log.e("warn", "VideoMoniotoringList:");
                            mynode.setId(userobj.getProperty("ID").toString());
                            mynode.setName(userobj.getProperty("BengZhanName").toString());
                            mynode.setBieming(userobj.getProperty("BeiZhuX").toString());
                            mynode.setBeiZhu(userobj.getProperty("BeiZhu").toString());
                            Log.e("warn", userobj.getProperty("BeiZhu").toString() + "beizhu");
                            // These values go through Double.valueOf. An empty element
                            // ("anyType{}") or any non-numeric text throws, and only this
                            // station is then skipped.
                            try {
                                mynode.setYeWei(Double.valueOf(userobj.getProperty("YeWei").toString()));
                                mynode.setType(userobj.getProperty("TYPE").toString());

                                mynode.setJiaWan(Double.valueOf(userobj.getProperty("JiaWanData").toString()));
                                mynode.setYiYangHuaTan(Double.valueOf(userobj.getProperty("YiYangHuaTanData").toString()));
                                mynode.setLiuHuaQin(Double.valueOf(userobj.getProperty("LiuHuaQingData").toString()));
                                mynode.setAnQi(Double.valueOf(userobj.getProperty("AnQiData").toString()));
                            } catch (NumberFormatException e) {
                                continue;
                            }
                            // Both lists come from the ksoap2 text form of the nested elements,
                            // parsed by the string helpers below.
                            List<VideoMonitoring> videoMonitoringList = setVideoMoniotoringListMethod(userobj.getProperty("VideoMoniotoringList").toString());
                            List<ShuiBengClass> shuiBengClassList = setShuiBengClassMethod(userobj.getProperty("ShuiBengInforX").toString());
                            // stations without a type or without pumps are skipped
                            if (userobj.getProperty("TYPE").toString().equals("anyType{}") || shuiBengClassList == null) {
                            } else {
                                // A station without video entries is still kept, just without a
                                // video list.
                                if (videoMonitoringList != null) {
                                    mynode.setVideoMonitoringList(videoMonitoringList);
                                }
                                if (shuiBengClassList != null) {

                                    mynode.setShuiBengClassList(shuiBengClassList);
                                    Log.e("warn", shuiBengClassList.size() + "");
                                }
                                list.add(mynode);
                            }
                        }
                    }
                    // Stations skipped for bad numbers, missing TYPE or no pumps do not count, so
                    // all skipped gives onEmptyData.
                    if (list.size() > 0) {
                        DataListener.onGetDataPBSuccess(list);
                    } else {
                        DataListener.onEmptyData("查询数据为空");
                    }
                } catch (Exception e) {
                    // Also catches StringIndexOutOfBoundsException from the text parsers when a
                    // key, "=" or ";" is not found, so such a station fails the whole load.
                    DataListener.onGetDataError("网络或服务器异常");
                }

            }
        }.start();

    }

    /**
     * Returns null when the text is anyType{} or lacks either "ID" or "VideoMonitoring", otherwise
     * a list of one or two entries: the first is parsed from the start of the text, the second
     * from the first "VideoMonitoring" that follows the first "ID"; a third or later entry is not
     * read.
     */
    private List<VideoMonitoring> setVideoMoniotoringListMethod(String vedio) {
        List<VideoMonitoring> list = null;
        if (!vedio.equals("anyType{}")) {
            List<VideoMonitoring> videoList = new ArrayList<>();
            if (vedio.contains("ID") && vedio.contains("VideoMonitoring")) {
                String cut = setAgain(vedio, videoList);
                if (cut.contains("VideoMonitoring")) {
                    String cut_ = cut.substring(cut.indexOf("VideoMonitoring"));
                    if (cut_.contains("ID")) {
                        setAgain(cut_, videoList);
                    }
                }
                list = videoList;
            }
        }
        return list;
    }

    /**
     * Reads nine values by finding each key's first occurrence in the whole text and taking what
     * lies between the next "=" and ";"; for "ID=5; Name=Cam1;" the ID is "5". A key also matches
     * inside a longer key, such as ID inside BengZhanID, so results depend on the order of entries
     * in the text. Returns the text from the first "ID" on, which the caller searches for the next
     * entry.
     */
    private String setAgain(String vedio, List<VideoMonitoring> list) {
        VideoMonitoring videoMonitoring = new VideoMonitoring();
        String cut1 = vedio.substring(vedio.indexOf("ID"));

        String result_ID = cut1.substring(cut1.indexOf("=") + 1, cut1.indexOf(";"));
        videoMonitoring.setId(result_ID);


        String cut2 = vedio.substring(vedio.indexOf("Name"));

        String result_Name = cut2.substring(cut2.indexOf("=") + 1, cut2.indexOf(";"));
        videoMonitoring.setName(result_Name);


        String cut3 = vedio.substring(vedio.indexOf("BengZhanID"));

        String result_BengZhanID = cut3.substring(cut3.indexOf("=") + 1, cut3.indexOf(";"));
        Log.e("warn", result_BengZhanID + "result__BengZhanID");
        videoMonitoring.setBengZhanID(result_BengZhanID);


        String cut4 = vedio.substring(vedio.indexOf("IP"));

        String result_IP = cut4.substring(cut4.indexOf("=") + 1, cut4.indexOf(";"));
        Log.e("warn", result_IP + "result__IP");
        videoMonitoring.setIp(result_IP);


        String cut5 = vedio.substring(vedio.indexOf("LoginName"));

        String result_LoginName = cut5.substring(cut5.indexOf("=") + 1, cut5.indexOf(";"));
        Log.e("warn", "result__LoginName");
        videoMonitoring.setLoginName(result_LoginName);


        String cut6 = vedio.substring(vedio.indexOf("LoginPWD"));

        String result_LoginPWD = cut6.substring(cut6.indexOf("=") + 1, cut6.indexOf(";"));
        videoMonitoring.setLoginPWD(result_LoginPWD);


        String cut7 = vedio.substring(vedio.indexOf("Port"));

        String result_Port = cut7.substring(cut7.indexOf("=") + 1, cut7.indexOf(";"));
        Log.e("warn", result_Port + "result__Port");
        videoMonitoring.setPort(result_Port);


        String cut8 = vedio.substring(vedio.indexOf("ChannelID"));

        String result_ChannelID = cut8.substring(cut8.indexOf("=") + 1, cut8.indexOf(";"));
        Log.e("warn", result_ChannelID + "result__ChannelID");
        videoMonitoring.setChannelID(result_ChannelID);


        String cut9 = vedio.substring(vedio.indexOf("SortX"));

        String result_SortX = cut9.substring(cut9.indexOf("=") + 1, cut9.indexOf(";"));
        Log.e("warn", result_SortX + "result__SortX");
        videoMonitoring.setSortX(result_SortX);
        list.add(videoMonitoring);
        return cut1;
    }

    /**
     * Cursor into the pump text: the part not yet parsed. It is shared by the two pump methods and
     * only valid during one setShuiBengClassMethod call, which is synchronized for that reason.
     */
    String rest;

    /**
     * Returns null for anyType{} or text without "ShuiBengName", which makes the caller skip the
     * station; otherwise one ShuiBengClass per occurrence of "ShuiBengName".
     */
    private synchronized List<ShuiBengClass> setShuiBengClassMethod(String shuibeng) {
        Log.e("warn", "0.0");
        List<ShuiBengClass> list = null;
        if (shuibeng.equals("anyType{}")) {
            Log.e("warn", "0.1");
        } else {
            List<ShuiBengClass> shuiBengList = new ArrayList<>();
            if (shuibeng.contains("ShuiBengName")) {
                Log.e("warn", "0.2");
                // split with limit -1 keeps trailing empty pieces, so pieces equal occurrences
                // plus one: text holding ShuiBengName three times splits into 4 pieces, giving 3
                // pumps.
                int BengZhanID = shuibeng.split("ShuiBengName", -1).length - 1;
                Log.e("warn", BengZhanID + "");
                if (BengZhanID > 0) {
                    for (int i = 0; i < BengZhanID; i++) {

                        // The cursor is reset to the full text only on the first pass; later
                        // passes parse whatever the previous call left in rest.
                        if (i == 0) {
                            rest = shuibeng;
                        }
                        setShuiBengClassAgain(rest, shuiBengList);
                    }
                    list = shuiBengList;
                }
            }
        }
        return list;
    }

    /**
     * Parses one pump from the start of the given text: each key present is read from its first
     * occurrence, between the next "=" and ";", and then rest is moved to the "}" that closes this
     * pump so the next call starts at the following pump.
     */
    private void setShuiBengClassAgain(String shuibeng, List<ShuiBengClass> list) {
        ShuiBengClass bengClass = new ShuiBengClass();
        // "ID" also matches inside "BengZhanID", so the value taken is from whichever of the two
        // comes first in the text.
        if (shuibeng.contains("ID")) {
            String cutID = shuibeng.substring(shuibeng.indexOf("ID"));
            String result_ID = cutID.substring(cutID.indexOf("=") + 1, cutID.indexOf(";"));
            bengClass.setId(result_ID);
        }

        if (shuibeng.contains("ShuiBengName")) {
            String cutShuiBengName = shuibeng.substring(shuibeng.indexOf("ShuiBengName"));
            String result_ShuiBengName = cutShuiBengName.substring(cutShuiBengName.indexOf("=") + 1, cutShuiBengName.indexOf(";"));
            bengClass.setShuiBengName(result_ShuiBengName);
        }

        if (shuibeng.contains("BengZhanID")) {
            String cutBengZhanID = shuibeng.substring(shuibeng.indexOf("BengZhanID"));
            String result_BengZhanID = cutBengZhanID.substring(cutBengZhanID.indexOf("=") + 1, cutBengZhanID.indexOf(";"));
            bengClass.setBengZhanID(result_BengZhanID);
        }

        if (shuibeng.contains("SortX")) {
            String cutSortX = shuibeng.substring(shuibeng.indexOf("SortX"));
            String result_SortX = cutSortX.substring(cutSortX.indexOf("=") + 1, cutSortX.indexOf(";"));
            bengClass.setSortX(result_SortX);
            // Without DianLiu the pump's fields end at SortX, so the cursor advances from here;
            // otherwise the ZhuangTai step advances it.
            if (!shuibeng.contains("DianLiu")) {
                String rest_SortX = cutSortX.substring(cutSortX.indexOf("}"));
                rest = rest_SortX;
            }

        }

        if (shuibeng.contains("DianLiu")) {
            String cutDianLiu = shuibeng.substring(shuibeng.indexOf("DianLiu"));
            String result_DianLiu = cutDianLiu.substring(cutDianLiu.indexOf("=") + 1, cutDianLiu.indexOf(";"));
            bengClass.setDianLiu(result_DianLiu);

        }

        if (shuibeng.contains("ZhuangTai")) {
            String cutZhuangTai = shuibeng.substring(shuibeng.indexOf("ZhuangTai"));

            int index = cutZhuangTai.indexOf("=");
            int index_ = cutZhuangTai.indexOf(";");
            String result_ZhuangTai = cutZhuangTai.substring(index + 1, index_);

            // For "ZhuangTai=1; }, ..." the value is "1" and rest becomes the text from that "}"
            // onward, which starts after this pump's fields.
            int index_end = cutZhuangTai.indexOf("}");

            String rest_ZhuangTai = cutZhuangTai.substring(index_end);

            rest = rest_ZhuangTai;
            bengClass.setZhuangTai(result_ZhuangTai);

        }
        // Added even if none of the keys were found, leaving that object's fields unset.
        list.add(bengClass);
    }
}
