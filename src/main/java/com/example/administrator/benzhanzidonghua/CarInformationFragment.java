/*
 * Shows one vehicle's details fetched from a SOAP service. onCreateView reads carNum from the
 * fragment arguments, sets up a Volley queue and image loader, opens a loading dialog and starts
 * networkTask on a new thread. The task calls Get_CarInfo2, fills list_car and posts a result code
 * to hanlder. hanlder runs on the thread that built the fragment and dismisses the dialog; it then
 * either shows a toast or calls init, which copies the first entry into the text views and loads
 * the photo URL through the loader and its in-memory BitmapCache. onDestroyView stops the Volley
 * queue and onDestroy recycles the two bitmap fields.
 */
package com.example.administrator.benzhanzidonghua;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.pelvetec.javabeen.BeiDouCarLieBiaoBeen;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class CarInformationFragment extends Fragment {
    private View view;
    /**
     * Filled by the worker thread in networkTask and read by init only after code 1 has been
     * posted.
     */
    private List<BeiDouCarLieBiaoBeen> list_car;
    private String carNum;
    private String Num;
    private MyProgressDialog progressDialog;
    /**
     * Recycled in onDestroy when non-null, together with per_photo.
     */
    private Bitmap car_ph = null;
    private Bitmap per_photo = null;


    /**
     * imageLoader sends its image requests through this queue, which onDestroyView stops.
     */
    private RequestQueue queue;
    private ImageLoader imageLoader;

    /**
     * Runs off the main thread and reports with a message code: 1 after list_car is filled, 2 with
     * a text in obj for a timeout or unknown host, 3 for an empty answer, and 0 for any other
     * exception.
     */
    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            try {
                String endPoint = Path.get_ZanShibeidouPath();
                Log.e("warn", "30");
                String nameSpace = "http://tempuri.org/";
                SoapObject request = new SoapObject(nameSpace, "Get_CarInfo2");
                getArguments();
                Log.e("warn", carNum + ":" + "提交");
                request.addProperty("carNum", carNum);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // 15000 ms timeout; a timeout surfaces as SocketTimeoutException, which the catch
                // below turns into code 2.
                HttpTransportSE httpTransport = new HttpTransportSE(endPoint, 15000);

                httpTransport.debug = true;
                Log.e("warn", "50");
                try {
                    // The SOAPAction is the namespace plus the method name, which matches the
                    // .NET-style envelope set up above.
                    httpTransport.call(nameSpace + "Get_CarInfo2", envelope);
                } catch (Exception e1) {
                    // Timeouts and unknown hosts get their own message; other call errors fall through
                    if (e1 instanceof SocketTimeoutException) {
                        Message msg = Message.obtain();
                        msg.what = 2;
                        msg.obj = "连接服务器超时，请检查网络";
                        hanlder.sendMessage(msg);
                        return;
                    }
                    if (e1 instanceof UnknownHostException) {
                        Message msg = Message.obtain();
                        msg.what = 2;
                        msg.obj = "未知服务器，请检查配置";
                        hanlder.sendMessage(msg);
                        return;
                    }
                }

                Log.e("warn", "60");
                // Any exception from here on, such as a missing or non-object response, lands in
                // the outer catch and posts code 0.
                SoapObject object = (SoapObject) envelope.getResponse();
                Log.e("warn", "64");
                int hahPro = object.getPropertyCount();
                Log.e("warn", String.valueOf(hahPro));

                // An answer with no properties is posted as code 3, which the handler reports as
                // no information.
                if (hahPro > 0) {
                    list_car = new ArrayList<>();
                    Log.e("warn", "-----------------------------");
                    SoapObject ob = (SoapObject) ((SoapObject) envelope.bodyIn).getProperty("Get_CarInfo2Result");
                    Log.e("warn", ob.toString());
                    // Each pass reads the same named fields of ob, so every entry gets the same
                    // values; init uses only element 0.
                    for (int i = 0; i < ob.getPropertyCount(); i++) {
                        BeiDouCarLieBiaoBeen been = new BeiDouCarLieBiaoBeen();
                        been.setCARNUM(ob.getProperty("CARNUM").toString());
                        been.setONLINE(ob.getProperty("ONLINE").toString());
                        been.setGROUPNAME(ob.getProperty("GROUPNAME").toString());
                        been.setNAME(ob.getProperty("NAME").toString());
                        been.setTELNUMBER(ob.getProperty("TELNUMBER").toString());
                        been.setCARTYPE(ob.getProperty("CARTYPE").toString());
                        // Searching ob's text first avoids calling getProperty for a field the
                        // answer may lack; when it is absent, the placeholder anyType{} tells init
                        // to show the static photo instead.
                        if (!ob.toString().contains("CARIMGARWaiWang")) {
                            been.setCARIMG("anyType{}");
                        } else {
                            been.setCARIMG(ob.getProperty("CARIMGARWaiWang").toString());
                        }
                        list_car.add(been);
                    }
                    Message msg = Message.obtain();
                    msg.what = 1;
                    hanlder.sendMessage(msg);
                } else {
                    hanlder.sendEmptyMessage(3);
                }
            } catch (Exception e) {
                Message msg = Message.obtain();
                msg.what = 0;
                hanlder.sendMessage(msg);
            }

        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to container; the system adds the returned
        // view itself.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.carinformationfragment_layout, container, false);
        Bundle arguments = getArguments();
        // A carNum string must be in the arguments before the fragment is shown; a null bundle
        // throws here.
        carNum = arguments.getString("carNum");
        Num = arguments.getString("Num");


        // The queue and loader are built before the thread starts, so they exist by the time init
        // needs them.
        queue = Volley.newRequestQueue(getActivity());
        imageLoader = new ImageLoader(queue, new BitmapCache());

        // Every branch of hanlder dismisses this dialog, so each outcome of the task closes it.
        progressDialog = new MyProgressDialog(getActivity(), false, "加载中...");
        // The SOAP call blocks, so it runs on a plain thread; carNum is already set above, and the
        // task sends it.
        new Thread(networkTask).start();
        return view;
    }

    /**
     * Created with the looper of the thread that builds the fragment, so the codes 0 to 3 from
     * networkTask are handled there rather than on the worker.
     */
    private Handler hanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The task may finish after the fragment has left its activity; with no context for
            // toasts or views, the message is dropped.
            if (getActivity() == null) {
                return;
            }
            int what = msg.what;
            if (what == 0) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "网络或服务器异常", Toast.LENGTH_SHORT).show();
            } else if (what == 1) {
                progressDialog.dismiss();
                init(list_car);
            } else if (what == 2) {
                progressDialog.dismiss();
                String obj = (String) msg.obj;
                Toast.makeText(getActivity(), obj, Toast.LENGTH_SHORT).show();
            } else {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "无信息", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Every value comes from element 0. ONLINE equal to "1" picks the first text and anything else
     * the second; text fields equal to anyType{} are blanked instead of shown.
     */
    private void init(List<BeiDouCarLieBiaoBeen> list_car) {
        TextView Bianhao = (TextView) view.findViewById(R.id.car_BianHao);
        if (list_car.get(0).getONLINE().equals("1")) {
            Bianhao.setText("离线");
        } else {
            Bianhao.setText("在线");
        }
        TextView car_zu = (TextView) view.findViewById(R.id.car_zu);
        if (list_car.get(0).getGROUPNAME().equals("anyType{}")) {
            car_zu.setText("");
        } else {
            car_zu.setText(list_car.get(0).getGROUPNAME());
        }
        TextView car_name = (TextView) view.findViewById(R.id.car_name);
        if (list_car.get(0).getNAME().equals("anyType{}")) {
            car_name.setText("");
        } else {
            car_name.setText(list_car.get(0).getNAME());
        }
        TextView teleNum = (TextView) view.findViewById(R.id.telephone);
        if (list_car.get(0).getTELNUMBER().equals("anyType{}")) {
            teleNum.setText("");
        } else {
            teleNum.setText(list_car.get(0).getTELNUMBER());
        }
        TextView car_tyle = (TextView) view.findViewById(R.id.car_tyle);
        if (list_car.get(0).getCARTYPE().equals("anyType{}")) {
            car_tyle.setText("");
        } else {
            car_tyle.setText(list_car.get(0).getCARTYPE());
        }
        TextView carNum = (TextView) view.findViewById(R.id.car_num);
        if (list_car.get(0).getCARNUM().equals("anyType{}")) {
            carNum.setText("");
        } else {
            carNum.setText(list_car.get(0).getCARNUM());
        }
        // With a URL, Volley loads the photo into the network view; with the placeholder, that
        // view is removed from layout and the static car_Photo1 image is shown.
        NetworkImageView networkImageView = (NetworkImageView) view.findViewById(R.id.car_Photo);
        if (!list_car.get(0).getCARIMG().equals("anyType{}")) {
            loadImageByImageLoader(networkImageView, list_car.get(0).getCARIMG().toString().trim());
        } else {
            networkImageView.setVisibility(View.GONE);
            ImageView viewById = (ImageView) view.findViewById(R.id.car_Photo1);
            viewById.setVisibility(View.VISIBLE);
        }
    }

    private class CarInformationListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                default:
                    break;
            }
        }
    }

    /**
     * Turns Base64 text into a Bitmap. It returns null with a toast for null or anyType{}, and
     * null when decoding throws, such as on bad Base64. For bytes that are not an image it returns
     * whatever decodeByteArray gives, which can be null.
     */
    public Bitmap stringtoBitmap(String destination) {
        Bitmap bitmap = null;
        if (destination == null || destination.equals("anyType{}")) {
            Toast.makeText(getActivity(), "照片不存在", Toast.LENGTH_SHORT).show();
        } else {
            try {
                byte[] bitmapArray;
                bitmapArray = Base64.decode(destination, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                        bitmapArray.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Shrinks a bitmap so that neither side exceeds the bounds, scaling each axis on its own, so
     * aspect ratio is not kept. For 400x300 into 200x200 both sides are too big: scales 0.5 and
     * 0.667 give 200x200. For 400x100 only the width scales, giving 200x100. A bitmap already
     * within bounds is returned as is, not copied.
     */
    public static Bitmap zoomImg(Bitmap bitmap, int width, int height) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int newWidth = width;
        int newHeight = height;
        float scaleWidth = 1;
        float scaleHeight = 1;
        if (w > width && h > height) {
            scaleWidth = ((float) newWidth) / w;
            scaleHeight = ((float) newHeight) / h;
        } else if (w > width) {
            scaleWidth = ((float) newWidth) / w;
            scaleHeight = 1;
        } else if (h > height) {
            scaleWidth =1;
            scaleHeight =((float) newHeight) / h;
        } else if (w <= width && h <= height) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);

        return bitmap2;
    }
    /**
     * Volley's in-memory image cache, keyed by request URL, with least-recently-used eviction.
     */
    private class BitmapCache implements ImageLoader.ImageCache {

        private LruCache<String, Bitmap> mCache;

        public BitmapCache() {
            // 10 * 1024 * 1024 = 10,485,760, and sizeOf counts bytes, so this is a byte budget. A
            // 1000x1000 ARGB_8888 bitmap is 4000 bytes per row times 1000 = 4,000,000 bytes, so
            // two fit and adding a third evicts the least recently used.
            int maxSize = 10 * 1024 * 1024;
            mCache = new LruCache<String, Bitmap>(maxSize) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getRowBytes() * bitmap.getHeight();
                }
            };
        }

        @Override
        public Bitmap getBitmap(String url) {
            return mCache.get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            mCache.put(url, bitmap);
        }

    }

    /**
     * The same drawable shows while loading and on failure; setImageUrl starts the request through
     * the shared queue and cache.
     */
    private void loadImageByImageLoader(NetworkImageView networkImageView, String CARIMG) {
        networkImageView.setDefaultImageResId(R.mipmap.car_weixianshi1);
        networkImageView.setErrorImageResId(R.mipmap.car_weixianshi1);
        networkImageView.setImageUrl(CARIMG, imageLoader);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the queue halts its dispatchers, so pending image requests stop once the view
        // is gone.
        if (queue != null) {
            queue.stop();
        }
    }

    @Override
    public void onDestroy() {
        // Frees the pixel memory of any held bitmaps; a recycled bitmap cannot be drawn again.
        super.onDestroy();
        if (car_ph != null) {
            car_ph.recycle();
        }
        if (per_photo != null) {
            per_photo.recycle();
        }
    }
}
