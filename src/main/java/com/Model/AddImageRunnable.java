/*
 * Uploads bitmaps one at a time to the SOAP method Insert_SnowImage as JPEG Base64 strings tied to
 * a record id, on a thread started by getShopsData. Each non-null response is stored as a
 * PublicBeen. The listener gets the collected list after the last image succeeds, or an error
 * callback that stops the loop at the first failure.
 */
package com.Model;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.example.administrator.benzhanzidonghua.Path;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;
import com.pelvetec.javabeen.YuLiangfragmentInterface;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class AddImageRunnable implements YuLiangfragmentInterface {
    private PublicInterface DataListener;
    private String questionID;
    private List<PublicBeen> list = new ArrayList<>();
    private List<Bitmap> list1;

    public AddImageRunnable(String questionID,List<Bitmap> list1){
        this.list1 = list1;
        this.questionID=questionID;
    }

    @Override
    public void getShopsData(PublicInterface DataListener) {
        this.DataListener = DataListener;
        new Thread() {

            @Override
            public void run() {
                super.run();
                // If list1 is empty the loop body never runs, and the listener receives no
                // callback at all.
                for (int i = 0; i < list1.size(); i++) {
                    try {
                        String wsdlPath = Path.get_ZanShibeidouPath();
                        String ZLR = "http://tempuri.org/";
                        SoapObject request = new SoapObject(ZLR, "Insert_SnowImage");
                        request.addProperty("SNOWRECORDID",questionID);
                        // Bitmap2Base64 returns null if compression throws, and that null is then
                        // sent as the image property.
                        request.addProperty("image",Bitmap2Base64(list1.get(i)));
                        Log.e("warn",i+"list1.size");
                        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                        envelope.dotNet = true;
                        envelope.setOutputSoapObject(request);
                        // The timeout is 20000 ms. A timeout shows up as SocketTimeoutException in
                        // the catch below.
                        HttpTransportSE transport = new HttpTransportSE(wsdlPath, 20000);
                        transport.debug = true;
                        // Every transport failure, whatever its type, calls onGetDataError with an
                        // empty message and ends the thread, so the remaining images are never
                        // sent.
                        try {
                            transport.call("http://tempuri.org/Insert_SnowImage", envelope);
                        } catch (Exception e) {
                            e.getMessage();
                            if (e instanceof java.net.SocketTimeoutException) {
                                DataListener.onGetDataError("");
                                return;
                            } else if (e instanceof java.net.UnknownHostException) {
                                DataListener.onGetDataError("");
                                return;
                            }
                            DataListener.onGetDataError("");
                            return;
                        }
                        if (envelope.getResponse() != null) {
                            PublicBeen s = new PublicBeen();
                            s.setName("传照片");
                            String samplePrice = envelope.getResponse().toString();
                            s.setRETURNNUM(samplePrice);
                            list.add(s);
                        }
                        // Success is reported only at the last index. With three images the
                        // callback fires once at i == 2 with up to three entries. A null response
                        // adds no entry but does not stop the loop.
                        if (i == list1.size()-1){
                            DataListener.onGetDataPBSuccess(list);
                        }
                    } catch (Exception e) {
                        DataListener.onGetDataError("");
                        return;
                    }
                }
            }
        }.start();
    }

    /**
     * Compresses the bitmap in memory at JPEG quality 50 and encodes it with Base64.DEFAULT, which
     * inserts line breaks. Returns null if any step throws.
     */
    public String Bitmap2Base64(Bitmap bitmap){
        String imgBase64Str= null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            baos.flush();
            baos.close();
            byte[] bytes = baos.toByteArray();
            imgBase64Str = Base64.encodeToString(bytes,Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgBase64Str;

    }
}
