/*
 * Fetches the full pump-station list from a SOAP web service on a background thread, turns each
 * returned row into a PublicBeen with its video entries as VideoMonitoring objects, and hands the
 * whole list to the PublicInterface listener given to getShopsData. The listener is stored in a
 * field before the thread starts, and success or error reaches it from that worker thread, not
 * from the caller's thread. The private string methods pull camera and pump fields out of the
 * printed text of a response by finding a field name and cutting between the next '=' and ';'. The
 * pump parser keeps its position between calls in the rest field.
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

public class JianKongRunnable implements YuLiangfragmentInterface {
    /**
     * Set by getShopsData before the worker thread starts; the thread reads this field when it
     * reports, so a later getShopsData call on the same instance changes which listener an earlier
     * thread reports to.
     */
    private PublicInterface DataListener;
    /**
     * Cursor shared by setShuiBengClassMethod and setShuiBengClassAgain: the outer loop seeds it
     * with the whole text, and each inner call moves it past the entry it just read, so the next
     * call starts at the following entry.
     */
    String rest;
    /**
     * Collects each station row the worker thread parses; this same list object is what
     * onGetDataPBSuccess receives.
     */
    private List<PublicBeen> list = new ArrayList<>();

    @Override
    public void getShopsData(PublicInterface pb) {
        this.DataListener = pb;
        // Request and parsing run off the calling thread; getShopsData returns at once and the
        // outcome arrives only through the listener.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Log.e("warn", "30");
                    String urlValue = Path.get_ZanShibeidouPath();
                    // 创建SoapObject
                    SoapObject result = null;
                    // This operation is sent without parameters, so the request carries only the
                    // namespace and method name.
                    SoapObject request = new SoapObject("http://tempuri.org/",
                            "Get_AllBengZhanAllInfo_List");
                    // 创建SoapSerializationEnvelope 对象，参数为SOAP协议的版本号，与服务端版本必须一致
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                            SoapEnvelope.VER10);
                    // 盖上动态部署webService的戳
                    envelope.dotNet = true;
                    // 封装请求体,请求网址，方法名 参数名和参数列表
                    envelope.setOutputSoapObject(request);
                    // The second argument is the transport timeout in milliseconds; going past it
                    // surfaces as the SocketTimeoutException handled below.
                    HttpTransportSE httpTransportSE = new HttpTransportSE(
                            urlValue, 20000);
                    httpTransportSE.debug = true;
                    Log.e("warn", "50");
                    // webService访问方式 参数一：方法的命名空间+请求webservice网址+发送webService方法名
                    // 参数二：请求体
                    try {
                        httpTransportSE.call(
                                "http://tempuri.org/Get_AllBengZhanAllInfo_List",
                                envelope);
                    } catch (Exception exception) {
                        exception.getMessage();
                        // A timeout and an unresolved host each get their own message, and any
                        // other failure gets the generic one; every branch returns, so no parsing
                        // runs after a failed call.
                        if (exception instanceof SocketTimeoutException
                                || exception instanceof UnknownHostException) {
                            DataListener.onGetDataError(exception instanceof SocketTimeoutException
                                    ? "连接服务器超时，请检查网络" : "未知服务器，请检查配置");
                            return;
                        }
                        Log.e("warn", "SOAP call failed", exception);
                        DataListener.onGetDataError("网络或服务器异常");
                        return;
                    }
                    Log.e("warn", "60");
                    // result is used only to decide whether to parse; the rows themselves are read
                    // again from bodyIn under the Get_AllBengZhanAllInfo_ListResult element.
                    result = (SoapObject) envelope.getResponse();
                    Log.e("warn", "64");
                    if (result != null) {
                        // 获取属性个数
                        int count = result.getPropertyCount();


                        // The result element holds one child SoapObject per station; each child is
                        // cast directly, so a child of another type throws and ends in the outer
                        // catch with the generic message.
                        SoapObject object11 = (SoapObject) (((SoapObject) envelope.bodyIn).getProperty("Get_AllBengZhanAllInfo_ListResult"));

                        Log.e("warn", object11.toString());
                        for (int j = 0; j < object11.getPropertyCount(); j++) {
                            SoapObject object20 = (SoapObject) object11.getProperty(j);
                            PublicBeen publicBeen1 = new PublicBeen();
                            Log.e("warn", object20.toString());
                            publicBeen1.setId(object20.getProperty("ID").toString());
                            Log.e("warn", object20.getProperty("ID").toString());
                            // Stored as printed, so an empty BeiZhuX arrives here as the text
                            // anyType{}, unlike the display name built below.
                            publicBeen1.setBieming(object20.getProperty("BeiZhuX").toString());
                            publicBeen1.setBeiZhu(object20.getProperty("BeiZhu").toString());
                            Log.e("warn", object20.getProperty("BeiZhu").toString() + "beizhu");
                            publicBeen1.setType(object20.getProperty("TYPE").toString());
                            // The display name is BengZhanName plus a suffix chosen by TYPE and
                            // BeiZhuX: TYPE 0 adds Y, TYPE 1 adds W, any other TYPE adds no
                            // letter, and a non-empty BeiZhuX follows the letter. For example name
                            // A with TYPE 1 and BeiZhuX 3 gives A(W3), with an empty BeiZhuX gives
                            // A(W), and TYPE 2 with empty BeiZhuX gives just A.
                            if (!object20.getProperty("BeiZhuX").toString().equals("anyType{}")) {
                                if (object20.getProperty("TYPE").toString().equals("0")) {
                                    publicBeen1.setName(object20.getProperty("BengZhanName").toString() + "(Y" + object20.getProperty("BeiZhuX").toString() + ")");
                                } else if (object20.getProperty("TYPE").toString().equals("1")) {
                                    publicBeen1.setName(object20.getProperty("BengZhanName").toString() + "(W" + object20.getProperty("BeiZhuX").toString() + ")");
                                } else {
                                    publicBeen1.setName(object20.getProperty("BengZhanName").toString() + "(" + object20.getProperty("BeiZhuX").toString() + ")");
                                }
                            } else {
                                if (object20.getProperty("TYPE").toString().equals("0")) {
                                    publicBeen1.setName(object20.getProperty("BengZhanName").toString() + "(Y)");
                                } else if (object20.getProperty("TYPE").toString().equals("1")) {
                                    publicBeen1.setName(object20.getProperty("BengZhanName").toString() + "(W)");
                                } else {
                                    publicBeen1.setName(object20.getProperty("BengZhanName").toString());
                                }

                            }


                            // list1 stays null and the setter is skipped when the element is null
                            // or prints as empty; a non-empty element whose children all print as
                            // empty yields an empty list instead.
                            SoapObject object21 = (SoapObject) object20.getProperty("VideoMoniotoringList");
                            Log.e("warn", String.valueOf(object21));
                            List<VideoMonitoring> list1 = null;
                            if (object21 != null && !object21.toString().equals("anyType{}")) {
                                list1 = new ArrayList<>();
                                for (int k = 0; k < object21.getPropertyCount(); k++) {
                                    SoapObject object22 = (SoapObject) object21.getProperty(k);
                                    if (!object22.toString().equals("anyType{}")) {
                                        VideoMonitoring videoMonitoring = new VideoMonitoring();
                                        // Num holds how many fields this entry has, not a value
                                        // taken from the response.
                                        videoMonitoring.setNum(object22.getPropertyCount() + "");
                                        videoMonitoring.setId(object22.getProperty("ID").toString());
                                        videoMonitoring.setName(object22.getProperty("Name").toString());
                                        videoMonitoring.setBengZhanID(object22.getProperty("BengZhanID").toString());
                                        videoMonitoring.setIp(object22.getProperty("IP").toString());
                                        videoMonitoring.setPort(object22.getProperty("Port").toString());
                                        videoMonitoring.setLoginName(object22.getProperty("LoginName").toString());
                                        videoMonitoring.setLoginPWD(object22.getProperty("LoginPWD").toString());
                                        videoMonitoring.setChannelID(object22.getProperty("ChannelID").toString());
                                        videoMonitoring.setSortX(object22.getProperty("SortX").toString());
                                        list1.add(videoMonitoring);
                                    }

                                }
                            }
                            if (list1 != null) {
                                publicBeen1.setVideoMonitoringList(list1);
                            }
                            // Added even when it has no video list, so every station child of the
                            // result element appears once in the output.
                            list.add(publicBeen1);

                        }

                    }
                    // Also reached when result is null; the listener then gets the list without
                    // any rows added by this call, and no separate empty-data callback is made.
                    DataListener.onGetDataPBSuccess(list);

                } catch (Exception e) {
                    // Any parse failure, such as a bad cast or a missing property, ends here with
                    // the generic message, and onGetDataPBSuccess is not called.
                    DataListener.onGetDataError("网络或服务器异常");
                }

            }
        }.start();

    }


    /**
     * Reads at most two video entries from printed text: the first from the start, and a second
     * only if the text after the first ID still contains VideoMonitoring followed by an ID.
     * Returns null for empty text or when ID or VideoMonitoring is absent.
     */
    private List<VideoMonitoring> setVideoMoniotoringListMethod(String ms) {
        List<VideoMonitoring> list1 = null;
        if (!ms.equals("anyType{}")) {
            if (ms.contains("ID") && ms.contains("VideoMonitoring")) {
                list1 = new ArrayList<>();
                String rest = setAgain(ms, list1);
                if (rest.contains("VideoMonitoring")) {
                    rest = rest.substring(rest.indexOf("VideoMonitoring"));
                    if (rest.contains("ID")) {
                        setAgain(rest, list1);
                    }
                }

            }

        }
        return list1;
    }

    // Every field is looked up from the start of the given text; returns the text from "ID" on.
    private String setAgain(String ms, List<VideoMonitoring> list) {
        // Each value is cut from just after the first '=' to the first ';' following the field
        // name, e.g. text ID=5; Name=Pump; gives ID 5 and Name Pump; a name that is absent makes
        // indexOf return -1 and substring throw.
        VideoMonitoring videoMonitoring = new VideoMonitoring();
        String rest = ms.substring(ms.indexOf("ID"));
        String result = rest.substring(rest.indexOf("=") + 1, rest.indexOf(";"));
        videoMonitoring.setId(result);
        String part = ms.substring(ms.indexOf("Name"));
        String result_Name = part.substring(part.indexOf("=") + 1, part.indexOf(";"));
        videoMonitoring.setName(result_Name);
        part = ms.substring(ms.indexOf("BengZhanID"));
        String result_BengZhanID = part.substring(part.indexOf("=") + 1, part.indexOf(";"));
        videoMonitoring.setBengZhanID(result_BengZhanID);
        Log.e("warn", result_BengZhanID + "result__BengZhanID");

        part = ms.substring(ms.indexOf("IP"));

        String result_IP = part.substring(part.indexOf("=") + 1, part.indexOf(";"));
        videoMonitoring.setIp(result_IP);
        Log.e("warn", result_IP + "result__IP");

        part = ms.substring(ms.indexOf("LoginName"));
        String result_LoginName = part.substring(part.indexOf("=") + 1, part.indexOf(";"));
        videoMonitoring.setLoginName(result_LoginName);
        Log.e("warn", result_LoginName + "result__LoginName");

        part = ms.substring(ms.indexOf("LoginPWD"));
        String result_LoginPWD = part.substring(part.indexOf("=") + 1, part.indexOf(";"));
        videoMonitoring.setLoginPWD(result_LoginPWD);
        Log.e("warn", result_LoginPWD + "result__LoginPWD");

        part = ms.substring(ms.indexOf("Port"));
        String result_Port = part.substring(part.indexOf("=") + 1, part.indexOf(";"));
        videoMonitoring.setPort(result_Port);
        Log.e("warn", result_Port + "result__Port");

        part = ms.substring(ms.indexOf("ChannelID"));
        String result_ChannelID = part.substring(part.indexOf("=") + 1, part.indexOf(";"));
        videoMonitoring.setChannelID(result_ChannelID);
        Log.e("warn", result_ChannelID + "result__ChannelID");

        part = ms.substring(ms.indexOf("SortX"));
        String result_SortX = part.substring(part.indexOf("=") + 1, part.indexOf(";"));
        videoMonitoring.setSortX(result_SortX);
        Log.e("warn", result_SortX + "result__SortX");
        list.add(videoMonitoring);
        // All lookups start from the beginning of ms, so the caller must skip ahead to the next
        // VideoMonitoring before calling again, or the same entry would be read twice.
        return rest;
    }

    /**
     * Returns null for empty text or text without ShuiBengName; otherwise one ShuiBengClass is
     * added per ShuiBengName occurrence.
     */
    private List<ShuiBengClass> setShuiBengClassMethod(String ms) {
        List<ShuiBengClass> list1 = null;
        Log.e("warn", "0.0");
        if (ms.equals("anyType{}")) {
            Log.e("warn", "0.1");
        } else {
            if (ms.contains("ShuiBengName")) {
                Log.e("warn", "0.2");
                // With limit -1 trailing empty pieces are kept, so the piece count is always
                // occurrences plus one: three ShuiBengName occurrences give four pieces and count
                // 3.
                String[] results = ms.split("ShuiBengName", -1);
                int count = (results.length - 1);
                Log.e("warn", count + "");
                if (count > 0) {
                    list1 = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        if (i == 0) {
                            // rest is seeded with the full text only on the first pass; later
                            // passes depend on setShuiBengClassAgain having moved it past the
                            // previous entry.
                            rest = ms;
                        }
                        setShuiBengClassAgain(rest, list1);
                    }
                }
            }

        }
        return list1;
    }

    // Parses one pump entry from the given text and moves the rest field past it.
    private void setShuiBengClassAgain(String ms, List<ShuiBengClass> list) {
        // Every field is optional: an absent name leaves its setter uncalled, but a name present
        // with no ';' after it makes substring throw.
        ShuiBengClass shuiBengClass = new ShuiBengClass();
        if (ms.contains("ID")) {
            String part = ms.substring(ms.indexOf("ID"));
            String result_ID = part.substring(part.indexOf("=") + 1, part.indexOf(";"));
            shuiBengClass.setId(result_ID);
        }

        if (ms.contains("ShuiBengName")) {
            String part = ms.substring(ms.indexOf("ShuiBengName"));
            String result_ShuiBengName = part.substring(part.indexOf("=") + 1, part.indexOf(";"));
            shuiBengClass.setShuiBengName(result_ShuiBengName);
        }

        if (ms.contains("BengZhanID")) {
            String part = ms.substring(ms.indexOf("BengZhanID"));
            String result_BengZhanID = part.substring(part.indexOf("=") + 1, part.indexOf(";"));
            shuiBengClass.setBengZhanID(result_BengZhanID);
        }

        if (ms.contains("SortX")) {
            String part = ms.substring(ms.indexOf("SortX"));
            String result_SortX = part.substring(part.indexOf("=") + 1, part.indexOf(";"));
            shuiBengClass.setSortX(result_SortX);
            // Without DianLiu, rest moves to the first '}' after SortX here; otherwise only the
            // ZhuangTai step moves it, and rest stays where it was if ZhuangTai is missing too.
            if (!ms.contains("DianLiu")) {
                rest = part.substring(part.indexOf("}"));
            }
        }

        if (ms.contains("DianLiu")) {
            String part = ms.substring(ms.indexOf("DianLiu"));
            String result_DianLiu = part.substring(part.indexOf("=") + 1, part.indexOf(";"));
            shuiBengClass.setDianLiu(result_DianLiu);
        }

        if (ms.contains("ZhuangTai")) {
            // rest first becomes the text from ZhuangTai, the value is cut from it, then rest
            // advances to the first '}' after it, e.g. ZhuangTai=1; } leaves rest starting at that
            // '}'.
            rest = ms.substring(ms.indexOf("ZhuangTai"));
            int begin = rest.indexOf("=");
            int quXitype = rest.indexOf(";");
            String result_ZhuangTai = rest.substring(begin + 1, quXitype);
            shuiBengClass.setZhuangTai(result_ZhuangTai);
            quXitype = rest.indexOf("}");
            rest = rest.substring(quXitype);
        }

        // Added whether or not any field was found, so each call grows the list by exactly one.
        list.add(shuiBengClass);

    }
}
