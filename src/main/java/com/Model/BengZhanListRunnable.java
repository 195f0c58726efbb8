/*
 * Fetches the pump-station list from a SOAP service on a background thread and turns each returned
 * station into a PublicBeen, which it reports through the PublicInterface listener as a success,
 * empty or error callback. getShopsData runs the request and reads the scalar fields directly. It
 * hands the text form of two nested lists to string-scanning helpers.
 * setVideoMoniotoringListMethod uses setAgain for up to two camera records. setShuiBengClassMethod
 * calls setShuiBengClassAgain once per pump, and the remaining field carries the scan position
 * from one call to the next.
 */
package com.Model;

import android.util.Log;

import com.example.administrator.benzhanzidonghua.Path;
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

public class BengZhanListRunnable implements YuLiangfragmentInterface {

    /**
     * Results of the latest getShopsData call. Each call starts a new list.
     */
    private List<PublicBeen> list = new ArrayList<PublicBeen>();
    /**
     * Replaced on every getShopsData call; all callbacks are made from the worker thread, not the
     * caller's thread.
     */
    private PublicInterface DataListener;
    // 水泵信息字符串中尚未解析的剩余部分
    String remaining;


    @Override
    public void getShopsData(PublicInterface dataListener) {
        this.DataListener = dataListener;
        this.list = new ArrayList<PublicBeen>();
        // The SOAP call blocks for up to the 20-second timeout, so it runs on its own thread and
        // getShopsData returns at once.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Log.e("warn", "30");
                    String serverPath = Path.get_ZanShibeidouPath();
                    String nameSpace = "http://tempuri.org/";
                    String methodName = "AppGetBengZhanList";
                    SoapObject rpc = new SoapObject(nameSpace, methodName);
                    // 生成调用WebService方法的SOAP请求信息,并指定SOAP的版本
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                            SoapEnvelope.VER10);
                    // Makes ksoap2 encode the request the way ASP.NET-style services expect.
                    envelope.dotNet = true;

                    envelope.setOutputSoapObject(rpc);
                    // 生成调用WebService方法的HTTP请求信息
                    HttpTransportSE ht = new HttpTransportSE(serverPath, 20000);
                    ht.debug = true;


                    Log.e("warn", "50");
                    try {
                        // The SOAPAction header is the namespace plus the method name.
                        ht.call(nameSpace + methodName, envelope);
                    } catch (Exception e) {
                        e.getMessage();
                        // Only timeouts and unknown hosts end here with a specific message; any
                        // other failure falls through to the response read below.
                        if (e instanceof SocketTimeoutException) {
                            DataListener.onGetDataError("连接服务器超时，请检查网络");
                            return;
                        } else if (e instanceof UnknownHostException) {
                            DataListener.onGetDataError("未知服务器，请检查配置");
                            return;
                        }

                    }
                    Log.e("warn", "60");

                    // Each property of the response is one station; a failed cast or read lands in
                    // the outer catch.
                    SoapObject stuDetail = (SoapObject) envelope.getResponse();
                    Log.e("warn", "64");
                    // 进行解析
                    int count = stuDetail.getPropertyCount();
                    // With zero stations the loop is skipped and the empty list leads to
                    // onEmptyData.
                    if (count > 0) {
                        for (int i = 0; i < count; i++) {
                            Log.e("warn", "-----------------------------");
                            PublicBeen dbven = new PublicBeen();
                            SoapObject pii = (SoapObject) stuDetail
                                    .getProperty(i);//获取字段

                            Log.e("warn", pii.getProperty("VideoMoniotoringList").toString() + ":");
                            dbven.setId(pii.getProperty("ID").toString());
                            dbven.setBieming(pii.getProperty("BeiZhuX").toString());
                            dbven.setBeiZhu(pii.getProperty("BeiZhu").toString());

                            Log.e("warn", pii.getProperty("BeiZhu").toString() + "beizhu");

                            // ksoap2 shows an empty element as "anyType{}". TYPE "0" adds a Y tag
                            // and "1" a W tag. Name "A", BeiZhuX "3", TYPE "0" gives "A(Y3)". With
                            // an empty BeiZhuX and TYPE "1" it gives "A(W)", and any other TYPE
                            // gives plain "A".
                            if (!pii.getProperty("BeiZhuX").toString().equals("anyType{}")) {
                                if (pii.getProperty("TYPE").toString().equals("0")) {
                                    dbven.setName(pii.getProperty("BengZhanName").toString() + "(Y" + pii.getProperty("BeiZhuX").toString() + ")");
                                } else if (pii.getProperty("TYPE").toString().equals("1")) {
                                    dbven.setName(pii.getProperty("BengZhanName").toString() + "(W" + pii.getProperty("BeiZhuX").toString() + ")");
                                } else {
                                    dbven.setName(pii.getProperty("BengZhanName").toString() + "(" + pii.getProperty("BeiZhuX").toString() + ")");
                                }
                            } else {
                                if (pii.getProperty("TYPE").toString().equals("0")) {
                                    dbven.setName(pii.getProperty("BengZhanName").toString() + "(Y)");
                                } else if (pii.getProperty("TYPE").toString().equals("1")) {
                                    dbven.setName(pii.getProperty("BengZhanName").toString() + "(W)");
                                } else {
                                    dbven.setName(pii.getProperty("BengZhanName").toString());
                                }
                            }

                            // An empty field ("anyType{}" or blank) leaves the reading unset. Any
                            // other non-numeric text throws NumberFormatException, and the whole
                            // fetch then ends in onGetDataError.
                            if (hasNumber(pii.getProperty("YeWei").toString())) {
                                dbven.setYeWei(Double.valueOf(pii.getProperty("YeWei").toString()));
                            }
                            dbven.setType(pii.getProperty("TYPE").toString());
                            if (hasNumber(pii.getProperty("JiaWanData").toString())) {
                                dbven.setJiaWan(Double.valueOf(pii.getProperty("JiaWanData").toString()));
                            }
                            if (hasNumber(pii.getProperty("YiYangHuaTanData").toString())) {
                                dbven.setYiYangHuaTan(Double.valueOf(pii.getProperty("YiYangHuaTanData").toString()));
                            }
                            if (hasNumber(pii.getProperty("LiuHuaQingData").toString())) {
                                dbven.setLiuHuaQin(Double.valueOf(pii.getProperty("LiuHuaQingData").toString()));
                            }
                            if (hasNumber(pii.getProperty("AnQiData").toString())) {
                                dbven.setAnQi(Double.valueOf(pii.getProperty("AnQiData").toString()));
                            }

                            // Both nested lists are passed as their toString text and parsed by
                            // searching for key names; a null result leaves that list unset on the
                            // bean.
                            List<VideoMonitoring> shuMoniotoringList = setVideoMoniotoringListMethod(pii.getProperty("VideoMoniotoringList").toString());
                            List<ShuiBengClass> setShuiBengClassList = setShuiBengClassMethod(pii.getProperty("ShuiBengInforX").toString());
                            if (shuMoniotoringList != null) {
                                dbven.setVideoMonitoringList(shuMoniotoringList);
                            }
                            if (setShuiBengClassList != null) {
                                dbven.setShuiBengClassList(setShuiBengClassList);
                                Log.e("warn", setShuiBengClassList.size() + "");
                            }
                            list.add(dbven);
                        }
                    }
                    // Only a non-empty list counts as success, so stations that all fail to parse
                    // still end in the error callback rather than here.
                    if (list.size() > 0) {
                        DataListener.onGetDataPBSuccess(list);
                    } else {
                        DataListener.onEmptyData("查询数据为空");
                    }


                } catch (Exception e) {
                    DataListener.onGetDataError("网络或服务器异常");
                }

            }
        }.start();
    }

    /**
     * Passes any text that is not ksoap2's empty marker and not whitespace only; " 12.5 " passes
     * (Double.valueOf trims it), "   " does not.
     */
    private static boolean hasNumber(String text) {
        return !text.equals("anyType{}") && text.trim().length() > 0;
    }

    /**
     * Returns null when the text is the empty marker or lacks either "ID" or "VideoMonitoring";
     * otherwise a list with one or two entries, since setAgain runs at most twice.
     */
    private List<VideoMonitoring> setVideoMoniotoringListMethod(String string) {
        List<VideoMonitoring> videoMoniotoringList_list = null;
        if (!string.equals("anyType{}")) {
            List<VideoMonitoring> found = new ArrayList<VideoMonitoring>();
            if (string.contains("ID") && string.contains("VideoMonitoring")) {
                String onecut = setAgain(string, found);

                if (onecut.contains("VideoMonitoring")) {
                    // onecut starts at the first "ID", so the next "VideoMonitoring" after it is
                    // taken as the start of a second record.
                    String again = onecut.substring(onecut.indexOf("VideoMonitoring"));
                    if (again.contains("ID")) {
                        setAgain(again, found);
                    }
                }
                videoMoniotoringList_list = found;
            }
        }

        return videoMoniotoringList_list;
    }

    /**
     * Each field is the text between the first "=" and the first ";" after the first occurrence of
     * its key in the given string; "ID=7; Name=Cam;" yields "7". A missing key makes indexOf
     * return -1 and substring throw. The return value starts at the first "ID" so the caller can
     * search past the current record.
     */
    private String setAgain(String string, List<VideoMonitoring> videoMoniotoringList_list) {
        VideoMonitoring videoMoniotoringList = new VideoMonitoring();

        String firstCut = string.substring(string.indexOf("ID"));
        videoMoniotoringList.setId(firstCut.substring(firstCut.indexOf("=") + 1, firstCut.indexOf(";")));

        String again = string.substring(string.indexOf("Name"));
        videoMoniotoringList.setName(again.substring(again.indexOf("=") + 1, again.indexOf(";")));
        again = string.substring(string.indexOf("BengZhanID"));
        String result = again.substring(again.indexOf("=") + 1, again.indexOf(";"));
        Log.e("warn", result + "result__BengZhanID");
        videoMoniotoringList.setBengZhanID(result);

        again = string.substring(string.indexOf("IP"));
        result = again.substring(again.indexOf("=") + 1, again.indexOf(";"));
        Log.e("warn", result + "result__IP");
        videoMoniotoringList.setIp(result);

        again = string.substring(string.indexOf("LoginName"));
        result = again.substring(again.indexOf("=") + 1, again.indexOf(";"));
        Log.e("warn", result + "result__LoginName");
        videoMoniotoringList.setLoginName(result);

        again = string.substring(string.indexOf("LoginPWD"));
        result = again.substring(again.indexOf("=") + 1, again.indexOf(";"));
        Log.e("warn", "result__LoginPWD");
        videoMoniotoringList.setLoginPWD(result);

        again = string.substring(string.indexOf("Port"));
        result = again.substring(again.indexOf("=") + 1, again.indexOf(";"));
        Log.e("warn", result + "result__Port");
        videoMoniotoringList.setPort(result);

        again = string.substring(string.indexOf("ChannelID"));
        result = again.substring(again.indexOf("=") + 1, again.indexOf(";"));
        Log.e("warn", result + "result__ChannelID");
        videoMoniotoringList.setChannelID(result);

        again = string.substring(string.indexOf("SortX"));
        result = again.substring(again.indexOf("=") + 1, again.indexOf(";"));
        Log.e("warn", result + "result__SortX");

        videoMoniotoringList.setSortX(result);

        // Adds to the caller's list, which is how both calls from setVideoMoniotoringListMethod
        // fill one result.
        videoMoniotoringList_list.add(videoMoniotoringList);
        return firstCut;
    }

    /**
     * Returns null for the empty marker or when no "ShuiBengName" occurs; otherwise one
     * ShuiBengClass per occurrence.
     */
    private List<ShuiBengClass> setShuiBengClassMethod(String shuiBengInforX) {
        Log.e("warn", "0.0");
        List<ShuiBengClass> list = null;
        if (shuiBengInforX.equals("anyType{}")) {
            Log.e("warn", "0.1");
        } else {
            List<ShuiBengClass> found = new ArrayList<>();
            if (shuiBengInforX.contains("ShuiBengName")) {
                Log.e("warn", "0.2");
                String[] ShuiBengNameArr = shuiBengInforX.split("ShuiBengName", -1);
                // The -1 limit keeps trailing empty pieces, so the piece count minus one equals
                // the number of occurrences even when the text ends with the key. Two occurrences
                // give three pieces and a count of 2.
                int count = ShuiBengNameArr.length - 1;
                Log.e("warn", count + "");
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        if (i == 0) {
                            // The cursor starts at the full text; each later pass continues from
                            // where setShuiBengClassAgain left it.
                            remaining = shuiBengInforX;
                        }
                        // The remaining field is passed in, and the method also moves it past the
                        // record just read. The order of calls therefore matches the order of the
                        // records in the text.
                        setShuiBengClassAgain(remaining, found);
                    }
                    list = found;
                }
            }

        }
        return list;
    }

    /**
     * Every key is optional; a key not found leaves that property unset. Values are cut from "="
     * to ";" after the key's first occurrence in the current remainder.
     */
    private void setShuiBengClassAgain(String string, List<ShuiBengClass> list) {
        ShuiBengClass shuiBeng = new ShuiBengClass();
        if (string.contains("ID")) {
            String again = string.substring(string.indexOf("ID"));
            shuiBeng.setId(again.substring(again.indexOf("=") + 1, again.indexOf(";")));
        }

        if (string.contains("ShuiBengName")) {
            String again = string.substring(string.indexOf("ShuiBengName"));
            shuiBeng.setShuiBengName(again.substring(again.indexOf("=") + 1, again.indexOf(";")));
        }

        if (string.contains("BengZhanID")) {
            String again = string.substring(string.indexOf("BengZhanID"));
            shuiBeng.setBengZhanID(again.substring(again.indexOf("=") + 1, again.indexOf(";")));
        }

        if (string.contains("SortX")) {
            String again = string.substring(string.indexOf("SortX"));
            shuiBeng.setSortX(again.substring(again.indexOf("=") + 1, again.indexOf(";")));

            // The cursor moves here only for a record without "DianLiu". Otherwise the ZhuangTai
            // step below decides where the next pass starts.
            if (!string.contains("DianLiu")) {
                remaining = again.substring(again.indexOf("}"));
            }
        }

        if (string.contains("DianLiu")) {
            String again = string.substring(string.indexOf("DianLiu"));
            shuiBeng.setDianLiu(again.substring(again.indexOf("=") + 1, again.indexOf(";")));
        }
        if (string.contains("ZhuangTai")) {
            remaining = string.substring(string.indexOf("ZhuangTai"));
            int red = remaining.indexOf("=");
            int end = remaining.indexOf(";");
            shuiBeng.setZhuangTai(remaining.substring(red + 1, end));

            // The cut keeps the closing "}" itself, so the next pass searches from this record's
            // end. For "ZhuangTai=0; }; X{ID=2;...", the next "ID" found is 2.
            int thereRed = remaining.indexOf("}");
            remaining = remaining.substring(thereRed);
        }

        list.add(shuiBeng);

    }
}
