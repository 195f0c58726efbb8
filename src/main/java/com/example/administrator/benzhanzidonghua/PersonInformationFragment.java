/*
 * Fetches one person's profile for a vehicle from a SOAP service and shows it in the person_info
 * layout. onCreateView builds a Volley image loader backed by a 10 MB memory cache, creates a
 * progress dialog and starts networkTask on a background thread. That task sends the "perID"
 * argument to Get_PersonInfo2, turns the reply into a BeiDouCarLieBiaoBeen appended to list, and
 * posts one result code to hanlder. The handler dismisses the dialog and then fills the views
 * through init, shows a toast, or shows the default avatar. On success, init also reads the
 * "carNum" argument.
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

/**
 * @添加描述 北斗车辆人员资料fragment
 */

@SuppressWarnings("ALL")
public class PersonInformationFragment extends Fragment {
    /**
     * Root view returned by onCreateView; init and the handler find every child view through it,
     * so both depend on onCreateView having run first.
     */
    private View view;
    /**
     * Written by networkTask on its background thread and read by init on the handler's thread;
     * items are only ever appended, and only element 0 is displayed.
     */
    private List<BeiDouCarLieBiaoBeen> list = new ArrayList<>();
    private StringBuffer sb;
    /**
     * Released in onDestroy when it is non-null.
     */
    private Bitmap bitmap = null;
    /**
     * Dismissed in each of the four handler cases, so every path through networkTask has to post
     * exactly one message or the dialog stays up.
     */
    private MyProgressDialog progressDialog;

    //加载图片用到的控件
    private NetworkImageView photo;
    /**
     * NetworkImageView hands URLs to this loader, which checks BitmapCache and otherwise fetches
     * through queue.
     */
    private ImageLoader imageLoader;
    private RequestQueue queue;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The container supplies layout params, but attachToRoot is false because the framework
        // attaches the returned view itself.
        view = LayoutInflater.from(getActivity())
                .inflate(R.layout.person_info, container, false);

        // A new queue is built on each view creation and stopped again in onDestroyView.
        queue = Volley.newRequestQueue(getActivity());
        imageLoader = new ImageLoader(queue, new BitmapCache());

        // Created before the thread starts, so the handler never finds it null when a result
        // arrives.
        progressDialog = new MyProgressDialog(getActivity(), false, "加载中...");
        // The SOAP call runs off the main thread because network I/O is not allowed there; results
        // come back only as hanlder messages.
        new Thread(networkTask).start();

        return view;
    }

    /**
     * @描述 初始化数据
     */
    private void init(List<BeiDouCarLieBiaoBeen> list) {
        // Runs only from handler case 1, after networkTask has added the parsed model, and reads
        // element 0 of the passed list. If the outside-network photo field holds the 'anyType{}'
        // no-value marker, the network image view is removed (GONE) and the fallback ImageView
        // shows the bundled avatar. Otherwise the field's text is used as the image URL.
        photo = (NetworkImageView) view.findViewById(R.id.imageView);

        //设置人员照片

        if (list.get(0).getPERIMGARWaiWang().equals("anyType{}")) {
            photo.setVisibility(View.GONE);
            ImageView view1 = (ImageView) view.findViewById(R.id.imageView1);
            view1.setVisibility(View.VISIBLE);
            view1.setImageResource(R.mipmap.jiayoujilutouxiang);

        } else {
            loadImageByImageLoader(photo, list.get(0).getPERIMGARWaiWang());

        }

        //设置人员姓名
        TextView nametextView = (TextView) view.findViewById(R.id.tv_person_Name);
        // Each text field below follows the same rule: a value equal to 'anyType{}' counts as
        // empty, and the view keeps whatever text the layout gave it.
        if (!list.get(0).getNAME().equals("anyType{}")) {
            nametextView.setText(list.get(0).getNAME());
        }

        //设置人员性别
        TextView sextextView = (TextView) view.findViewById(R.id.tv_person_sex);
        if (!list.get(0).getSEX().equals("anyType{}")) {
            sextextView.setText(list.get(0).getSEX());
        }

        //设置人员电话
        TextView numbertextView = (TextView) view.findViewById(R.id.tv_person_Number);
        if (!list.get(0).getTELNUMBER().equals("anyType{}")) {
            numbertextView.setText(list.get(0).getTELNUMBER());
        }

        //设置人员分组
        TextView fenzutextView = (TextView) view.findViewById(R.id.tv_person_FenZu);
        if (!list.get(0).getGROUPNAME().equals("anyType{}")) {
            fenzutextView.setText(list.get(0).getGROUPNAME());
        }

        //设置人员驾驶证编号
        TextView biaoHaotextiew = (TextView) view.findViewById(R.id.tv_person_JiaShiZhengBianHao);
        if (!list.get(0).getDRIVERNUMBER().equals("anyType{}")) {
            biaoHaotextiew.setText(list.get(0).getDRIVERNUMBER());
        }

        //设置驾龄
        TextView jialingtextView = (TextView) view.findViewById(R.id.tv_person_JiaLing);
        if (!list.get(0).getDRIVING().equals("anyType{}")) {
            jialingtextView.setText(list.get(0).getDRIVING());
        }

        //年检期限
        TextView qixiantextView = (TextView) view.findViewById(R.id.tv_person_NianJianQiXian);
        if (!list.get(0).getYEARLYINSPECTION().equals("anyType{}")) {
            qixiantextView.setText(list.get(0).getYEARLYINSPECTION());
        }

        //所属单位
        TextView danweitextView = (TextView) view.findViewById(R.id.tv_person_SuoShuDanWei);
        if (!list.get(0).getCOMPANY().equals("anyType{}")) {
            danweitextView.setText(list.get(0).getCOMPANY());
        }

        //驾驶执级别
        TextView jibietextView = (TextView) view.findViewById(R.id.tv_JiaShiZhengJiBie);
        if (!list.get(0).getDRIVERLEVEL().equals("anyType{}")) {
            jibietextView.setText(list.get(0).getDRIVERLEVEL());
        }

        TextView CarNumber= (TextView) view.findViewById(R.id.tv_cheliangpaihao);
        // The plate number comes from the "carNum" argument, not from the SOAP reply; a missing
        // key leaves the text empty.
        CarNumber.setText(getArguments().getString("carNum"));

    }

    /**
     * @描述 更新UI
     */
    private Handler hanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // getActivity() is null once the fragment is detached; late results are dropped so
            // that no toast or view update touches a missing Activity.
            if (getActivity() == null) {
                return;
            }
            // Result codes from networkTask: 0 means any uncaught exception, 1 means parsed data
            // is in list, 2 means a timeout or unknown host with the toast text in msg.obj, and 3
            // means a null response.
            switch (msg.what) {
                case 0:
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), "暂无人员信息", Toast.LENGTH_SHORT).show();
                    break;

                case 1:
                    progressDialog.dismiss();
                    //解析数据
                    init(list);
                    break;
                case 2:
                    progressDialog.dismiss();
                    String text = (String) msg.obj;
                    Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
                    break;

                case 3:
                    progressDialog.dismiss();
                    //设置人员照片
                    photo = (NetworkImageView) view.findViewById(R.id.imageView);
                    // INVISIBLE keeps the photo's layout space, unlike the GONE used in init.
                    photo.setVisibility(View.INVISIBLE);

                    //没有人员照片 设置为默认头像
                    ImageView view1 = (ImageView) view.findViewById(R.id.imageView1);
                    view1.setVisibility(View.VISIBLE);
                    view1.setImageResource(R.mipmap.jiayoujilutouxiang);

                    Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * Posts code 2 and stops when the call itself times out or the host is unknown. Otherwise it
     * reads the response and posts 1 or 3. The outer catch turns any other failure into code 0,
     * such as a missing "perID" argument, a cast error or a missing property.
     */
    Runnable networkTask = new Runnable() {
        @Override
        public void run() {

            try {
                Log.e("warn", "30");
                SoapObject request = new SoapObject("http://tempuri.org/",
                        "Get_PersonInfo2");

                Bundle bundle = getArguments();


                Log.e("warn", bundle.getString("perID").toString() + ":提交id");
                //提交服务器的id
                request.addProperty("id", bundle.getString("perID").toString());

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER10);
                // 添加.NET支持
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // The service URL comes from Path.get_ZanShibeidouPath(); 10000 is the connection
                // timeout in milliseconds.
                HttpTransportSE transport = new HttpTransportSE(Path.get_ZanShibeidouPath(), 10000);
                transport.debug = true; // 调试，查看日志需要
                Log.e("warn", "50");
                // Only timeouts and unknown hosts end the task here. Any other call exception
                // falls through to the response read below, and if that read throws, the outer
                // catch posts code 0.
                try {
                    transport.call("http://tempuri.org/Get_PersonInfo2", envelope);
                } catch (Exception e) {

                    String exception = e.getMessage();
                    if (e instanceof SocketTimeoutException) {
                        Message message = Message.obtain();
                        message.obj = "连接服务器超时，请检查网络";
                        message.what = 2;
                        hanlder.sendMessage(message);
                      return;
                    } else if (e instanceof UnknownHostException) {
                        Message message = Message.obtain();
                        message.obj = "未知服务器，请检查配置";
                        message.what = 2;
                        hanlder.sendMessage(message);
                        return;
                    }
                }

                Log.e("warn", "60");

                // A response that is not a SoapObject makes this cast throw, which ends in code 0.
                SoapObject soapObject = (SoapObject) envelope.getResponse();
                Log.e("warn", "64");
                if (envelope.getResponse() != null) {
                    sb = new StringBuffer();
                    Log.e("warn", "-----------------------------");
                    // Reads the result object from bodyIn by its property name; each field below
                    // is copied as its toString() text, and init later treats the text 'anyType{}'
                    // as no value.
                    SoapObject Result = (SoapObject) ((SoapObject) envelope.bodyIn)
                            .getProperty("Get_PersonInfo2Result");
                    BeiDouCarLieBiaoBeen mModel = new BeiDouCarLieBiaoBeen();
                    mModel.setID(Result.getProperty("ID").toString());
                    mModel.setNAME(Result.getProperty("NAME").toString());
                    mModel.setSEX(Result.getProperty("SEX").toString());
                    mModel.setGROUPNAME(Result.getProperty("GROUPNAME").toString());
                    mModel.setTELNUMBER(Result.getProperty("TELNUMBER").toString());
                    mModel.setDRIVERNUMBER(Result.getProperty("DRIVERNUMBER").toString());
                    mModel.setCOMPANY(Result.getProperty("COMPANY").toString());
                    mModel.setYEARLYINSPECTION(Result.getProperty("YEARLYINSPECTION").toString());
                    mModel.setDRIVING(Result.getProperty("DRIVING").toString());
                    mModel.setDRIVERLEVEL(Result.getProperty("DRIVERLEVEL").toString());
                    mModel.setMASK(Result.getProperty("MASK").toString());
                    mModel.setPERIMG(Result.getProperty("PERIMG").toString());

                    // 返回结果中可能没有外网照片字段
                    if (!Result.toString().contains("PERIMGARWaiWang")) {
                        mModel.setPERIMGARWaiWang("anyType{}");
                    } else {
                        mModel.setPERIMGARWaiWang(Result.getProperty("PERIMGARWaiWang").toString());
                    }
                    // The model is added before code 1 is posted, so init finds it when the
                    // handler runs.
                    list.add(mModel);
                    Message msg = Message.obtain();
                    msg.what = 1;
                    hanlder.sendMessage(msg);

                } else {
                    // A null response means no record for this id; code 3 shows the default
                    // avatar.
                    Message msg = Message.obtain();
                    msg.what = 3;
                    hanlder.sendMessage(msg);
                }
            } catch (Exception e) {
                Message msg = Message.obtain();
                msg.what = 0;
                hanlder.sendMessage(msg);
            }
        }
    };


    //字符串转Bitmap对象
    public Bitmap stringtoBitmap(String string) {
        // Returns null for null, "" or 'anyType{}' input. It also returns null when Base64
        // decoding throws or BitmapFactory cannot read the bytes, so callers must handle null.
        Bitmap bitmap = null;
        if (string != null && !(string.equals("")) && !(string.equals("anyType{}"))) {
            try {
                byte[] bitmapArray;
                bitmapArray = Base64.decode(string, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**********
     * 请传入要转换的Bitmap
     * 请传入宽度
     * 请传入高度
     *
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = 1;
        float scaleHeight = 1;
        // Only shrinks, each axis on its own, so the aspect ratio is lost when both sides exceed
        // their limits. For example, 800x600 into 400x400 gives scales 0.5 and 0.667 and a 400x400
        // result. 300x600 into 400x400 scales only the height, giving 300x400.
        if (width > newWidth && height > newHeight) {
            scaleWidth = (float) newWidth / width;
            scaleHeight = (float) newHeight / height;
        } else if (width > newWidth) {
            scaleWidth = (float) newWidth / width;
        } else if (height > newHeight) {
            scaleHeight = (float) newHeight / height;
        } else {
            // Already within both limits, so the same Bitmap object is returned, not a copy.
            return bm;
        }

        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    /**
     * Shows the bundled avatar while loading and on failure. setImageUrl hands the URL to
     * imageLoader, which answers from BitmapCache on a hit or queues a request on queue.
     */
    private void loadImageByImageLoader(NetworkImageView mNetworkImageView, String url) {

        // 设置图片加载中的默认显示图片
        mNetworkImageView.setDefaultImageResId(R.mipmap.jiayoujilutouxiang);
        // 设置图片加载失败的默认显示图片
        mNetworkImageView.setErrorImageResId(R.mipmap.jiayoujilutouxiang);

        // 调用NetworkImageView的setImageUrl方法，该方法会调用ImageLoader的get方法，所以这里不需要使用ImageContainer
        mNetworkImageView.setImageUrl(url, imageLoader);

    }

    /**
     * @描述 重写Fragment生命周期
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the queue halts its dispatcher threads when the view goes; the next
        // onCreateView builds a new one.
        if (queue != null) {
            queue.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the pixel memory of bitmap; it must not be drawn after this.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * Volley memory cache keyed by the key string ImageLoader passes. LruCache evicts the least
     * recently used bitmaps once their summed size passes 10485760 bytes.
     */
    private class BitmapCache implements ImageLoader.ImageCache {

        // 使用10MB的内存作为图片的缓存，也可以使用框架DiskLruCache来缓存图片
        private LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(
                10 * 1024 * 1024) {
            // 需要重写sizeOf方法，否则缓存的数量是缓存bitmap的个数，而不是bitmap占用的大小，这样就违背了
            // LruCache设计原理
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Size counted in bytes. For example, a 200x200 ARGB_8888 bitmap has 800 row bytes
                // and counts 160000 toward the limit.
                return value.getRowBytes() * value.getHeight();
            }
        };

        @Override
        public Bitmap getBitmap(String url) {
            // A null result on a miss tells ImageLoader to fetch the image from the network.
            return mCache.get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            mCache.put(url, bitmap);
        }
    }
}
