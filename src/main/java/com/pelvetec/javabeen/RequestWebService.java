/*
 * Builds a SOAP 1.0 request from parallel name and value lists, sends it to a .NET-style endpoint,
 * and returns the response as text, or "999999" when the call or the response fails.
 */
package com.pelvetec.javabeen;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 请求webservice服务器 公共类
 */

public class RequestWebService {
    /**
     * PropertyValue needs at least as many items as PropertyName; a shorter list throws
     * IndexOutOfBoundsException in the loop, outside the try, so the caller receives it.
     */
    public static String ServiceRequest(String NameSpace, String MethodName, String EndPoint,
                                        ArrayList<String> PropertyName, ArrayList PropertyValue) {
        /*
         * NameSpace:这个是WebService的命名空间，需要和EndPoint一起用
         * MethodName:调用的方法名字
         * EndPoint：这个是WebService服务的 地址
         * PropertyName：这是WebService 参数的属性名
         * PropertyValue：这个是WebService 参数的值*/
        // 创建SoapObject对象
        SoapObject soapObject = new SoapObject(NameSpace, MethodName);
        // SoapObject添加参数，PropertyName和PropertyValue一一对应
        for (int i = 0; i < PropertyName.size(); i++) {
            soapObject.addProperty(PropertyName.get(i), PropertyValue.get(i));
        }
        // 创建SoapSerializationEnvelope 对象，同时指定soap版本号
        SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER10);
        envelop.dotNet = true;//.net开发的webservice，所以这里要设置为true
        envelop.setOutputSoapObject(soapObject);
        @SuppressWarnings("all")
        HttpTransportSE httpSE = new HttpTransportSE(EndPoint, 20000);
        httpSE.debug = true;
        // Registering MarshalBase64 lets byte[] values among the parameters be sent as base64.
        MarshalBase64 marshal = new MarshalBase64();
        marshal.register(envelop);
        String result = "999999";
        try {
            // The SOAP action joins namespace and method with no separator: "urn:x/" and "Get"
            // give "urn:x/Get".
            httpSE.call(NameSpace + MethodName, envelop);
            System.out.println(NameSpace + MethodName);
            Object object = envelop.getResponse(); //获取结果
            Log.i("mylog", "服务返回结果-->" + object);
            Log.e("warn", "R48");
            // A null response makes toString throw; the generic catch swallows that, leaving the
            // preset result.
            result = object.toString();
        } catch (IOException | XmlPullParserException ignored) {
        } catch (Exception ed) {
        }

        return result;
    }
}
