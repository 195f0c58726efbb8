/*
 * Lets a signed-in user file a report with a component type, an address note, a memo, up to three
 * photos and the last known location. On create it fetches the code list for the "COMPONENTSKIND"
 * kind on a worker thread; only when that reply reaches `MHandler` are the views bound by `init`
 * and wired by `exeRender`. Submitting first uploads any photos with `postFile`, whose reply fills
 * `imgPath` and `imgPathPara`. `doSave` then posts the report and sends its outcome to `mHandler`.
 * When the address contains "9527", a device-id step follows, and its `PublicInterface` callbacks
 * arrive on `handler`, which closes the screen.
 */
package com.example.administrator.benzhanzidonghua;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.Model.saveIMEIRunnable;
import com.api.DefaultHttpApiClient;
import com.com.pelvetec.Adapter.ImageAdapter;
import com.com.pelvetec.Adapter.MyGridView;
import com.dto.SysCodelist;
import com.dto.SysUserInfo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.rentarex.CommonRequest;
import com.sydalor.UmCodeResponse;
import com.sydalor.UmMyResponse;
import com.util.CompressUtils;
import com.util.SharedPreferencesUtil;
import com.util.StringUtils;
import com.util.SysPicCommonUtil;
import com.pelvetec.javabeen.BeiDouCarLieBiaoBeen;
import com.pelvetec.javabeen.JiangYuFragmentBeen;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements `PublicInterface` so it can be handed to `saveIMEIRunnable` as the receiver of its
 * result callbacks.
 */
public class ShangBaoActivity extends AppCompatActivity implements PublicInterface {
    private ArrayAdapter<String> spinnerAdapter;
    private SysUserInfo usr;
    private TextView reportAcc;
    private TextView reportNm;
    private TextView reportNum;
    private ImageAdapter adapter;
    private MyGridView gridview;
    /**
     * Thumbnails shown by the grid: one Bitmap per picked photo, followed by the add-image
     * drawable id as a trailing placeholder while fewer than three photos are held. Bitmap
     * positions match positions in `phonePicPathList`.
     */
    private ArrayList<Object> imgList;
    private EditText reportAddress;
    private EditText reportMemo;
    private Button saveBtn;
    private MyProgressDialog ProgressDialog;
    private UmMyResponse doRes;
    /**
     * Server file paths from the upload reply; `imgPathPara` holds the matching form keys at the
     * same indexes.
     */
    private String[] imgPath;
    private String[] imgPathPara;
    private UmCodeResponse res;
    private String mIMEI = "";
    private MyProgressDialog ProgressDialog1;
    /**
     * Component names shown in the spinner; `dataValList` holds their code values in the same
     * order, so a spinner position indexes both lists.
     */
    List<String> dataList;
    List<String> dataValList;
    private Spinner partnameSpinner;
    /**
     * Local paths of picked photos, capped at three by the add and remove logic below.
     */
    private ArrayList<String> phonePicPathList = new ArrayList<String>();//添加的图片

    /**
     * Cached code entries keyed by code value, each value a `SysCodelist`.
     */
    private Map<String, Object> codeMap;
    /**
     * Selected spinner position, used by `doSave` to pick the component code; stays 0 until the
     * user selects something.
     */
    private int parNameNum = 0;
    /**
     * Set by `setFenGe` to the position of the last segment containing "Power".
     */
    private int index;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置是否竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.shangbaoactivity_layout);
        ActivityCollector.addActivity(this, getClass());
        // Dialog for the code-list fetch; `MHandler` dismisses it and clears the reference when
        // the reply arrives.
        ProgressDialog1 = new MyProgressDialog(this, false, "");
        // View binding waits for this fetch, because `init` and `exeRender` run only from
        // `MHandler`'s success branch.
        getCodeList("COMPONENTSKIND");

    }

    private void init(){
        // `shopData` must be present in the intent, since its name is set on the next view without
        // a null check.
        PublicBeen shopData = (PublicBeen) getIntent().getSerializableExtra("personInformation");
        String user = getIntent().getStringExtra("user");
        findViewById(R.id.ShangBao_back).setOnClickListener(new ShangBaoActivityClick());
        saveBtn = (Button) findViewById(R.id.ShangBao_Submit);
        reportAcc = (TextView) findViewById(R.id.um_report_acc);
        if (user!=null){
            reportAcc.setText(user);
        }

        reportNm = (TextView) findViewById(R.id.um_report_nm);
        reportNm.setText(shopData.getName());

        reportNum = (TextView) findViewById(R.id.um_report_num);

        reportMemo = (EditText) findViewById(R.id.report_memo);

        partnameSpinner = (Spinner) findViewById(R.id.spinner);

        reportAddress = (EditText) findViewById(R.id.report_address);

        // Cached user info stored under "cacheUsrInf".
        usr = (SysUserInfo) SharedPreferencesUtil.getObject(this, "cacheUsrInf");

        doRes = new UmMyResponse();
        imgList = new ArrayList<Object>();
        gridview = (MyGridView) findViewById(R.id.report_gridview);
        adapter = new ImageAdapter(this);
        // Reads the map `MHandler` just saved, which is stored under the kind code of the first
        // returned entry. The two match when the server answers with "COMPONENTSKIND" entries.
        codeMap = (Map<String, Object>) SharedPreferencesUtil.getObject(this, "COMPONENTSKIND");

        dataList = new ArrayList<>();
        dataValList = new ArrayList<>();
        if (codeMap == null) {
            codeMap = new HashMap<String, Object>();
        }
        // Fills both lists in one pass, so they stay index-aligned even though HashMap iteration
        // order is not fixed.
        for (String key : codeMap.keySet()) {
            SysCodelist shop = (SysCodelist) codeMap.get(key);
            dataList.add(shop.getCodename());
            dataValList.add(shop.getCodevalue());
            Log.e("warn",shop.getCodename());
        }

    }


    /**
     * 按分号拆分并取等号后的值，记录含Power项是第几个
     */
    private String[] setFenGe(String s){
        // Example: "a=1;bPower=2" splits into ["a=1", "bPower=2"], which become ["1", "2"] with
        // `index` set to 1. A segment without "=" has indexOf -1, so substring(0) keeps it whole.
        String[] split = s.split(";");
        Log.e("warn", String.valueOf(split.length));
        for (int i = 0; i <split.length ; i++) {
            if (split[i].contains("Power")){
                index = i;
            }
            split[i] = split[i].substring(split[i].indexOf("=")+1);
            Log.e("warn", split[i]);
        }
        return split;
    }




    @Override
    public void onGetDataSuccess(List<JiangYuFragmentBeen> mlist) {

    }

    @Override
    public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> mlist) {

    }

    private List<PublicBeen> list1;
    @Override
    public void onGetDataPBSuccess(List<PublicBeen> mlist) {
        // Stores the result for the main thread and posts message 0, so `handler` can touch the
        // UI.
        this.list1 = mlist;
        Message message = Message.obtain();
        message.what = 0;
        handler.sendMessage(message);

    }

    /**
     * Result handler for the device-id step. Each message dismisses the submit dialog. Case 0
     * finishes only when the list is non-empty, and toasts when the first item's XIAOXI is "1".
     * The error (1) and empty (2) cases and any other code always finish.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            cancelProgressDialog();
            switch (what) {
                case 0:
                    if (list1.size() > 0) {
                        if (list1.get(0).getXIAOXI().equals("1")) {
                            Log.e("warn", "提交成功IMEI");
                            Toast.makeText(ShangBaoActivity.this, "采集IMEI成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            finish();
                        }
                    }
                    break;
                case 1:
                    finish();
                    break;
                case 2:
                    finish();
                    break;
                default:
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onGetDataError(String message) {
        // The error text rides in `obj`, but `handler` only checks `what`.
        Message message1 = Message.obtain();
        message1.what = 1;
        message1.obj = message;
        handler.sendMessage(message1);
    }

    @Override
    public void onEmptyData(String message) {
        Message message1 = Message.obtain();
        message1.what = 2;
        message1.obj = message;
        handler.sendMessage(message1);
    }



    /**
     * Handles the outcome of `doSave`: 1 means a response arrived and -2 means none did or the
     * call threw. The save button is re-enabled first for every message so the user can retry.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            saveBtn.setEnabled(true);
            switch (msg.what) {
                case 1:

                    // A failed opflag keeps the screen open so the input can be resubmitted.
                    if (doRes.getOpflag()) {
                        Toast toast = Toast.makeText(ShangBaoActivity.this, "提交成功", Toast.LENGTH_SHORT);
                        toast.show();
                        // In this branch the progress dialog stays up; `handler` dismisses it once
                        // the device-id callback arrives.
                        if (reportAddress.getText().toString().contains("9527")) {
                            /**
                             * 添加IMEI码
                             */
                            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                            mIMEI = tm.getDeviceId();
                            Intent intent = getIntent();
                            String user = intent.getStringExtra("user");
                            new saveIMEIRunnable(user,mIMEI).getShopsData(ShangBaoActivity.this);
                        }else {
                            cancelProgressDialog();
                            finish();
                        }
                    } else {
                        cancelProgressDialog();
                        Toast toast = Toast.makeText(ShangBaoActivity.this, "提交失败", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                    break;
                case -2:
                    cancelProgressDialog();
                    Toast toast = Toast.makeText(ShangBaoActivity.this, "网络异常", Toast.LENGTH_LONG);
                    toast.show();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Handles the code-list fetch. On 0 it caches the entries keyed by code value, then builds the
     * screen. Any other code shows a network toast, and `init` and `exeRender` never run, so the
     * form stays unbound.
     */
    private Handler MHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ProgressDialog1.dismiss();
            ProgressDialog1 = null;
            switch (msg.what) {
                case 0:
                    List<SysCodelist> data = res.getData();
                    Map map = new HashMap();
                    for (SysCodelist shop : data) {
                        map.put(shop.getCodevalue(), shop);
                    }
                    // An empty list saves nothing, so `init` falls back to whatever was cached
                    // before, or to an empty spinner.
                    if (data.size() > 0) {
                        SharedPreferencesUtil.saveObject(ShangBaoActivity.this, data.get(0).getKindcode(), map);
                    }
                    init();
                    exeRender();
                    break;

                default:
                    Toast.makeText(ShangBaoActivity.this, "网络异常", Toast.LENGTH_LONG).show();
                    break;
            }

        }
    };


    /**
     * Needs `init` to have run, since it uses the views and lists set up there.
     */
    private void exeRender() {
        reportNum.setText("999");
        // Starts the grid with only the add-image placeholder at position 0, which is also
        // `phonePicPathList.size()`.
        imgList.add(R.drawable.um_addimg);
        adapter.setMThumbIds(imgList);
        gridview.setAdapter(adapter);

        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                           final int curNum, long arg3) {
                // Position equal to the photo count is the placeholder, so long-pressing it does
                // nothing.
                if (curNum != phonePicPathList.size()) {
                    new AlertDialog.Builder(ShangBaoActivity.this)
                            .setMessage("确定要删除此图片？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Both lists are removed at the same index to keep thumbnails
                                    // aligned with paths.
                                    imgList.remove(curNum);
                                    phonePicPathList.remove(curNum);
                                    // The placeholder is dropped when a third photo is added, so
                                    // it comes back when the count falls from 3 to 2. Example:
                                    // [b0,b1,b2] minus index 1 gives [b0,b2] plus the placeholder.
                                    if (phonePicPathList.size() == 2) {
                                        imgList.add(R.drawable.um_addimg);
                                    }
                                    adapter.setMThumbIds(imgList);
                                    adapter.notifyDataSetChanged();
                                }
                            }).setNegativeButton("否", null).show();
                }
                return true;
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Tapping the placeholder opens the album/camera chooser, limited to the free
                // slots: with one photo held, 3 - 1 = 2 more may be chosen.
                if (arg2 == phonePicPathList.size()) {
                    UmChoicePicActivity.showChoicephoto(ShangBaoActivity.this, new String[]{"相册", "拍照"},
                            3 - phonePicPathList.size());
                } else {
                    imageBrower(phonePicPathList, arg2);
                }
            }
        });


        saveBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = getIntent();
                String power = intent.getStringExtra("power");
                Log.e("warn", power);
                // Only a "power" extra equal to "0" may submit. Any other value only shows a
                // permission toast.
                if (power.equals("0")){
                    if (TextUtils.isEmpty(reportAddress.getText())) {
                        Toast toast = Toast.makeText(ShangBaoActivity.this, "辅助说明不能为空", Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        // Disabled until `mHandler` or an upload failure path re-enables it, which
                        // blocks double submission.
                        saveBtn.setEnabled(false);
                        ProgressDialog = new MyProgressDialog(ShangBaoActivity.this, false, "提交中");
                        if (phonePicPathList.size() == 0) {
                            // No photos means no upload step, so `imgPath` stays as it is and the
                            // report is posted directly.
                            doSave();
                        } else {
                            try {
                                postFile();
                            } catch (Exception e) {
                                e.printStackTrace();
                                cancelProgressDialog();
                                saveBtn.setEnabled(true);
                                Toast.makeText(ShangBaoActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }else {

                        Toast.makeText(ShangBaoActivity.this, "权限不够，无法上传", Toast.LENGTH_SHORT).show();

                }

            }
        });


        // This local `adapter` is for the spinner and shadows the image-grid field of the same
        // name.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.um_spinner, dataList);
        adapter.setDropDownViewResource(R.layout.um_spinner_drop);
        partnameSpinner.setAdapter(adapter);
        partnameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                parNameNum = position;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /*
     * 展示大图
     */
    public void imageBrower(ArrayList<String> urls, int num) {
        // The viewer gets the full path list and the tapped index. Type 1 marks the images as
        // local files.
        Intent intent = new Intent(this, ImageShowActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", num);
        intent.putExtra("type", 1);//本地
        startActivity(intent);
    }



    /**
     * Posts the report on a new thread and reports back through `mHandler` with 1 (response
     * received) or -2 (null response or exception).
     */
    protected void doSave() {
        if (doRes == null) {
            doRes = new UmMyResponse();
        }
        new Thread() {

            @Override
            public void run() {
                super.run();
                synchronized (doRes) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("cityManagerTask.doneuserid", "8a8cb27571ce4fad9b77758136fff014");
                    params.put("cityManagerTask.memo", reportMemo.getText().toString());
                    params.put("cityManagerTask.status", "1");
                    // The code value at the selected spinner position, which requires
                    // `dataValList` to be non-empty.
                    params.put("cityManagerTask.componentstype", dataValList.get(parNameNum));
                    Log.e("warn", dataValList.get(parNameNum)+ "dataValList.get(parNameNum)");
                    if (phonePicPathList.size() == 0) {
                        params.put("cityManagerTask.isimage", "0");
                    } else {
                        params.put("cityManagerTask.isimage", "1");
                    }
                    params.put("cityManagerTask.isvideo", "0");
                    LocationManager locationManager = ((LocationManager) getSystemService(Context.LOCATION_SERVICE));
                    //获取经度纬度
                    Location bestLocation = getBestLocation(locationManager);
                    // Coordinates are sent only when a last known location exists; otherwise the
                    // keys are left out entirely.
                    if (bestLocation != null) {
                        params.put("cityManagerTask.gpslongitude", String.valueOf(bestLocation.getLongitude()));
                        params.put("cityManagerTask.gpslatitude", String.valueOf(bestLocation.getLatitude()));
                        Log.e("warn", bestLocation.getLongitude() + ":" + bestLocation.getLatitude());
                    }

                    params.put("cityManagerTask.taskaddress", reportAddress.getText().toString());
                    // Adds one key per uploaded file, for example
                    // "cityManagerTask.taskFileList[0].url" mapped to the first server path.
                    if (imgPath != null && imgPath.length > 0) {
                        int len = imgPathPara.length;
                        for (int i = 0; i < len; i++) {
                            params.put(imgPathPara[i], imgPath[i]);
                        }
                    }
                    Log.e("warn", params.toString() + "params");
                    CommonRequest request = new CommonRequest("ForMobileController/saveNewTask.json", params, UmMyResponse.class);

                    try {
                        doRes = (UmMyResponse) DefaultHttpApiClient.getDefaulRestApiClient().execute(request);
                        // A null reply is replaced with an empty response, so later reads of
                        // `doRes` do not fail, and is reported as a network error.
                        if (doRes == null) {
                            doRes = new UmMyResponse();
                            mHandler.sendEmptyMessage(-2);
                        } else {
                            mHandler.sendEmptyMessage(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(-2);
                    }
                }
            }
        }.start();
    }

    /**
     * Returns null when there is no manager, when neither fine nor coarse location permission is
     * granted, or when no provider has a fix. The GPS fix is preferred and network is the
     * fallback.
     */
    private Location getBestLocation(LocationManager locationManager) {
        Location result = null;
        if (locationManager != null) {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.e("warn", "IIIIIIIIIIII");
            } else {
                result = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (result == null)
                    result = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

        }
        return result;
    }



    /**
     * Safe to call repeatedly: it only acts while a dialog is held and clears the reference
     * afterwards.
     */
    private void cancelProgressDialog() {
        if (ProgressDialog != null) {
            ProgressDialog.dismiss();
            ProgressDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        // Album result: request 1000 with result code 1001 carries the chosen paths as one
        // comma-separated string in "picpath".
        if (arg0 == 1000 && arg1 == 1001) {
            //添加图片
            String picpath = arg2.getStringExtra("picpath");
            if (picpath.length() != 0) {
                String[] picPath = picpath.split(",");
                for (String item : picPath) {
                    File file = new File(item);
                    if (!file.exists()) {
                        picpath = picpath.replaceAll(item + ",", "").replaceAll("," + item, "").replaceAll(item, "");
                    }
                    // Each path is decoded to a 160x320 thumbnail; paths that yield no bitmap are
                    // not added.
                    Bitmap bitmap = SysPicCommonUtil.getBitmap(item, 160, 320);
                    if (bitmap != null) {
                        phonePicPathList.add(item);
                        // Inserted before the last element so the placeholder stays at the end.
                        imgList.add(imgList.size() - 1, bitmap);
                        // At three photos the placeholder, now last, is removed, so no further
                        // picks can be started.
                        if (phonePicPathList.size() == 3) {
                            imgList.remove(imgList.size() - 1);
                        }
                        adapter.setMThumbIds(imgList);
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        }
        // Camera result: the shot's path is passed through SharedPreferences under "imgpath" and
        // deleted after use, so it is not reused on a later result.
        if (arg0 == 1 && arg1 == RESULT_OK) {
            String picpath = SharedPreferencesUtil.getObject(this, "imgpath").toString();
            if (StringUtils.isNotEmpty(picpath)) {
                Bitmap bitmap = SysPicCommonUtil.getBitmap(picpath, 160, 320);
                if (bitmap != null) {
                    phonePicPathList.add(picpath);
                    imgList.add(imgList.size() - 1, bitmap);
                    if (phonePicPathList.size() == 3) {
                        imgList.remove(imgList.size() - 1);
                    }
                    adapter.setMThumbIds(imgList);
                    adapter.notifyDataSetChanged();
                }
                SharedPreferencesUtil.deleteObject(this, "imgpath");
            }
        }

    }


    /**
     * Compresses the picked photos, uploads them as multipart fields, and on a parsed reply calls
     * `doSave`. Any failure re-enables the save button and shows a toast.
     */
    public void postFile() throws FileNotFoundException {
        String path = "";
        for (String item : phonePicPathList) {
            path += "," + item;
        }
        // The loop builds ",a,b,c"; removing the first comma gives "a,b,c" for the compressor,
        // which returns compressed paths in the same comma-joined form.
        String name = CompressUtils.getStringPathAndCompressedImage(path.replaceFirst(",",""));
        String[] pathArry = name.split(",");
        // A single path, or none, has no comma to split on, so the whole returned string becomes
        // the only entry.
        if (pathArry.length <= 1) {
            pathArry = new String[1];
            pathArry[0] = name;
        }
        RequestParams params = new RequestParams();
        for (int i = 0; i < pathArry.length; i++) {
            File filePic = new File(pathArry[i]);
            Log.e("warn", pathArry[i]+"pathArry");
            // Missing or empty files are skipped, but the index still advances, so field names can
            // have gaps such as media0 and media2.
            if (!filePic.exists() || filePic.length() <= 0) {
                continue;
            }
            params.put("media" + i, filePic);
        }
        Log.e("warn", params.toString()+"pathArry1");
        AsyncHttpClient client = new AsyncHttpClient();
        // Timeout of 10000 ms.
        client.setTimeout(10000);
        // The upload endpoint can be overridden with the "benzhan.upload" system property.
        client.post(System.getProperty("benzhan.upload", "http://203.0.113.51:10031/csm//UIController/upload.json?modelForder=appointmentrepair"), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                String s = new String(arg2);

                try {
                    JSONObject jsonRes = new JSONObject(s);
                    JSONArray uploadArr = jsonRes.getJSONArray("opfileupload");
                    // Both arrays are sized to the reply's file count, so the keys `doSave` sends
                    // match what the server stored, not what was picked.
                    imgPath = new String[uploadArr.length()];
                    imgPathPara = new String[uploadArr.length()];
                    for (int i = 0; i < uploadArr.length(); i++) {
                        JSONObject json = uploadArr.getJSONObject(i);
                        imgPath[i] = json.getString("filepath");
                        imgPathPara[i] = "cityManagerTask.taskFileList[" + i + "].url";
                    }
                    //上传工单
                    doSave();
                } catch (JSONException e) {
                    e.printStackTrace();
                    cancelProgressDialog();
                    saveBtn.setEnabled(true);
                    Toast.makeText(ShangBaoActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                cancelProgressDialog();
                Toast.makeText(ShangBaoActivity.this, "提交失败,请确认网络是否良好", Toast.LENGTH_SHORT).show();
                saveBtn.setEnabled(true);
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with `addActivity` in `onCreate`, so the collector drops this instance when it is
        // destroyed.
        ActivityCollector.removeActivity(this);
    }

    /**
     * Fetches the code list for `kindcode` on a worker thread and posts 0 or -2 to `MHandler`. A
     * null reply is swapped for an empty response before the error is posted.
     */
    protected void getCodeList(final String kindcode) {
        if (res == null) {
            res = new UmCodeResponse();
        }
        new Thread() {

            @Override
            public void run() {
                super.run();
                synchronized (res) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("sysCodelist.kindcode", kindcode);
                    CommonRequest request = new CommonRequest("ForMobileController/getCodelistByKind.json", params, UmCodeResponse.class);
                    try {
                        res = (UmCodeResponse) DefaultHttpApiClient.getDefaulRestApiClient().execute(request);
                        if (res == null) {
                            res = new UmCodeResponse();
                            MHandler.sendEmptyMessage(-2);
                        } else {
                            MHandler.sendEmptyMessage(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        MHandler.sendEmptyMessage(-2);
                    }
                }
            }
        }.start();
    }

    /**
     * Handles the back button, which closes the screen without submitting.
     */
    private class ShangBaoActivityClick implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.ShangBao_back:
                    finish();
                    break;
            }
        }
    }

}
