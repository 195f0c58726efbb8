/*
 * Collects a street, start and end times, a remark, a yes or no answer on whether snow was hauled
 * away, and up to nine photos, then submits them in two network steps. Photos picked in the image
 * picker appear at once in a grid backed by selImageList, while a background thread decodes each
 * one into Bitmap_list. Submission and preview both wait until the two lists are the same length.
 * Submit sends the text fields through CXXX_shangBaoRunnable, and its reply reaches handler
 * through the PublicInterface callbacks. On success handler uploads Bitmap_list with the returned
 * ID through AddImageRunnable; when that reply reports success, the screen finishes with result
 * code 1.
 */
package com.example.administrator.benzhanzidonghua;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.BelnoVex.StuDBHelper;
import com.Model.AddImageRunnable;
import com.Model.CXXX_shangBaoRunnable;
import com.bumptech.glide.Glide;
import com.com.pelvetec.Adapter.TiBaoChuXueXXBuilder;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;
import com.imagepickerdemo.SelectDialog;
import com.imagepickerdemo.imageloader.GlideImageLoader;
import com.imagepickerdemo.wxdemo.ImagePickerAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.pelvetec.javabeen.BeiDouCarLieBiaoBeen;
import com.pelvetec.javabeen.JiangYuFragmentBeen;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class CXXX_shangBao extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener,ImagePickerAdapter.OnRecyclerViewItemClickListener, PublicInterface{
    private RecyclerView recyclerView;
    private TextView StartTime,endTime;
    public  static  final String DATEPICKER_TAG = "datepicker";
    public  static final String  ENDTIMEPICKER_TAG="Endtimepicker";
    public  static final String TIMEPICKER_TAG = "Starttimepicker";
    /**
     * Caps both the grid adapter and the picker. Each picker launch is limited to what remains:
     * for example, 9 minus 3 shown photos allows 6 more.
     */
    private int maxImgCount = 9;
    private PopupWindow popupWindow;
    private AlertDialog builder_time;
    private TextView SB_Street;
    private ImagePickerAdapter adapter;
    private Bitmap myBitmap = null;
    /**
     * True while the start time is being picked and false for the end time. The two time fields'
     * click listeners set it, and onDateSet and onTimeSet read it to choose which string and view
     * to fill.
     */
    private boolean isStartOrEnd = true;
    private EditText SB_XX;
    private  TextView SB_WYORYY;
    /**
     * Stays empty until ChuXueDiTuActivity returns a street; isPass refuses to submit while it is
     * empty.
     */
    private String StreetID = "";
    private TextView SB_selectTime;
    /**
     * Holds the batch most recently returned by the picker or by the preview; han's what 0 branch
     * reads its first entry.
     */
    ArrayList<ImageItem> images = null;
    /**
     * Decoded photos are appended here from the loadBitmaps worker thread and read on the main
     * thread, which is why the list is wrapped as synchronized. Its size trails selImageList while
     * decoding runs. It catches up once the batch is done and any failed items have been removed.
     * This list, not selImageList, is what gets uploaded.
     */
    List<Bitmap>  Bitmap_list = Collections.synchronizedList(new ArrayList<Bitmap>());
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Reply to the text submission, read by handler case 0.
     */
    private List<PublicBeen> list ;
    /**
     * Reply to the photo upload, read by handler case 10.
     */
    private List<PublicBeen> list1 ;
    /**
     * Created on submit. It is dismissed on a rejected text reply, on an error or empty reply, and
     * after the photo reply, but stays open between the two steps.
     */
    private MyProgressDialog progressDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chuxuexinxishangbao_layout);
        // initWidget creates selImageList and adapter, which every image path below expects to be
        // non-null; all three run before any click or result can arrive.
        init();
        initImagePicker();
        initWidget();
    }

    /**
     * Receives what 0 from loadBitmaps once a batch has been decoded, which it only logs, and what 1
     * for each photo that could not be decoded.
     */
    Handler han = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == 0){

                Log.e("warn", "length" + Bitmap_list.size());
                // Here what is 0, so this logs the path of the batch's first image.
                Log.e("warn","length" + images.get(what).path);
            } else if (what == 1) {
                // A photo that could not be decoded is dropped from the grid, keeping it in step
                // with Bitmap_list.
                selImageList.remove(msg.obj);
                adapter.setImages(selImageList);
                Toast.makeText(CXXX_shangBao.this, "图片加载失败", Toast.LENGTH_SHORT).show();
            }

        }
    };
    private void init() {
        Button back = (Button)findViewById(R.id.ShangBao_back);
        back.setOnClickListener(this);
        Button submit = (Button) findViewById(R.id.SB_SUBMIT);
        submit.setOnClickListener(this);
        SB_Street = (TextView)findViewById(R.id.SB_Street);
        SB_Street.setOnClickListener(this);
        StartTime=(TextView)findViewById(R.id.SB_StartTime);
        endTime=(TextView)findViewById(R.id.SB_endTime);
        SB_XX=(EditText)findViewById(R.id.SB_XX);
        SB_WYORYY=(TextView)findViewById(R.id.SB_WYORYY);
        SB_WYORYY.setOnClickListener(this);
        selectTime();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ShangBao_back:
                finish();
                break;
            case  R.id.SB_SUBMIT:
                // isPass shows its own toast when a check fails, so nothing else happens here in
                // that case.
                boolean isPass = isPass();
                if (isPass == true){
                    String sTime = StartTime.getText().toString();
                    String eTime = endTime.getText().toString();
                    String userID =  getIntent().getStringExtra("userID");
                    String SB_XX1=SB_XX.getText().toString();
                    progressDialog = new MyProgressDialog(this, false, "");
                    // The report time is the current moment from getTime1. By now wyoryy_snow is
                    // "0" or "1", because isPass rejects "-1". The reply comes back through
                    // onGetDataPBSuccess, onGetDataError or onEmptyData.
                    new CXXX_shangBaoRunnable(userID,StreetID,sTime,eTime,getTime1(),SB_XX1,wyoryy_snow).getShopsData(this);
                }

                break;
            case R.id.SB_Street:
                Intent intent = new Intent(this,ChuXueDiTuActivity.class);
                String userID =  getIntent().getStringExtra("userID");
                intent.putExtra("userID",userID);
                // Uses request code 0; the street comes back with result code 1 and is read in
                // onActivityResult.
                startActivityForResult(intent,0);
                break;

            case R.id.SB_WYORYY://点击
               // popWindowSearch builds the popup once, and later taps reuse it. The x offset
               // places it 300 px to the left of the right edge of yz_snow.
               if (popupWindow!=null){
                   RelativeLayout r= (RelativeLayout) findViewById(R.id.yz_snow);
                   popupWindow.showAsDropDown(r,r.getWidth()-300,0);
                   darkenBackgroud(0.4f);
               }else {
                    popWindowSearch();
               }
                break;
            case  R.id.TBCXXX_back:
                // The back button inside the MeauPopWindows dialog uses this activity as its click
                // listener, so its clicks arrive here.
                if (builder!=null){
                    builder.dismiss();
                }
                break;
            case  R.id.yy_snow:
                // "0" stands for 是 and "1" for 否; this code, not the label, is what gets
                // submitted.
                wyoryy_snow = "0";
                closePopwindow();
                SB_WYORYY.setText("是");
                break;
            case  R.id.wy_snow:
                closePopwindow();
                wyoryy_snow = "1";
                SB_WYORYY.setText("否");
                break;
        }


    }
    private void initImagePicker() {
        // ImagePicker is a shared singleton, so onItemClick resets the select limit before every
        // launch rather than relying on this value.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //是否允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code decides the branch. 1004 with REQUEST_CODE_SELECT carries a fresh pick,
        // 1005 with REQUEST_CODE_PREVIEW carries the list left after preview, and 1 carries the
        // street from ChuXueDiTuActivity.
        if (resultCode == 1004)
        {
            if (data != null && requestCode == REQUEST_CODE_SELECT)
            {
               images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if(images != null)
                {
                    // New picks are appended to the grid immediately and decoded in the
                    // background, so the grid runs ahead of Bitmap_list until loadBitmaps catches
                    // up.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    loadBitmaps(images);
                }
            }
        }
        else if (resultCode == 1005)
        {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW)
            {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // The preview returns the whole remaining list, so it replaces the grid
                    // contents instead of appending to them.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    // The "00" extra lists positions deleted in preview. Each one is removed from
                    // Bitmap_list by index, because an int selects List.remove(int). For example,
                    // 5 bitmaps and two listed positions leave 3. Nothing is removed unless
                    // Bitmap_list holds at least as many entries as there are positions.
                    List<Integer> NUM = data.getIntegerArrayListExtra("00");
                    if (NUM.size() > 0) {
                        if (Bitmap_list.size() >= NUM.size()) {
                            for (int j = 0; j < NUM.size(); j++) {
                                int in = NUM.get(j);
                                Bitmap_list.remove(in);
                            }
                            Log.e("warn", Bitmap_list.size() + "length");
                            Log.e("warn", selImageList.size() + "length");

                        }
                    }
                }
            }
        }else if (resultCode == 1){
            String StreetNAME = data.getStringExtra("StreetName");
            if (StreetNAME != null) {

                // A street name of a single space is shown as "已选择" rather than as blank text.
                if (StreetNAME.equals(" ")) {
                    SB_Street.setText("已选择");
                } else {
                    SB_Street.setText(StreetNAME);
                }
                StreetID = data.getStringExtra("StreetID");
            }
        }
    }
    private void initWidget() {
        recyclerView = (RecyclerView) findViewById(R.id.SB_gridview);
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Lays the photos out four to a row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        // While the activity is finishing, the dialog is created and returned but not shown.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
    @Override
    public void onItemClick(View view, int position)
    {
        switch (position)
        {
            // The add tile arrives as IMAGE_ITEM_ADD; any other position is the index of a shown
            // photo.
            case IMAGE_ITEM_ADD:
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                    {
                        switch (position)
                        {
                            case 0: // 直接调起相机
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent = new Intent(CXXX_shangBao.this, ImageGridActivity.class);
                                // The "TAKE" extra set to true makes ImageGridActivity go straight
                                // to the camera; without it the album grid opens, as in case 1.
                                intent.putExtra("TAKE", true); // 是否是直接打开相机
                                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent1 = new Intent(CXXX_shangBao.this, ImageGridActivity.class);
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
                            default:
                                break;
                        }
                    }
                }, names);
                break;
            default:
                // Deleting in preview needs every shown photo decoded, so it waits for decoding.
                if (Bitmap_list.size() < selImageList.size()) {
                    Toast.makeText(this, "图片处理中，请稍候", Toast.LENGTH_SHORT).show();
                    break;
                }
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // Passes the current grid contents and the tapped position. The answer comes back
                // with result code 1005 and is handled in onActivityResult.
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }
    private void loadBitmaps(final ArrayList<ImageItem> images) {

        // Decoding runs off the main thread because Glide's get() blocks until the bitmap is
        // ready.
        new Thread() {
            @Override
            public void run() {
                super.run();
                for (int i = 0; i < images.size(); i++) {
                    try {
                        // Each photo is read from its file path and center-cropped to 400 by 500
                        // pixels; these reduced bitmaps are what AddImageRunnable later receives.
                        myBitmap = Glide.with(CXXX_shangBao.this.getApplicationContext())
                                .load(Uri.fromFile(new File(images.get(i).path))).asBitmap()
                                .centerCrop()
                                .into(400, 500).get();
                        // Bitmaps are appended in loop order, so a failed photo leaves no gap.
                        // Later bitmaps shift one place earlier, matching the grid once han
                        // removes the failed item.
                        Bitmap_list.add(myBitmap);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // The failing ImageItem is sent as msg.obj so that han can remove that
                        // exact item from selImageList.
                        han.obtainMessage(1, images.get(i)).sendToTarget();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        han.obtainMessage(1, images.get(i)).sendToTarget();
                    }
                }
                // Sent once every photo of the batch has been tried; failures were reported with
                // what 1.
                Message message = Message.obtain();
                message.what = 0;
                han.sendMessage(message);
            }
        }.start();
    }
    /**
     * PublicInterface requires this callback, but this screen does no work with its data.
     */
    @Override
    public void onGetDataSuccess(List<JiangYuFragmentBeen> result) {

    }

    @Override
    public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> result) {

    }

    @Override
    public void onGetDataPBSuccess(List<PublicBeen> list) {
        // Both submission steps reply through this callback and are told apart by the first item's
        // name: "传信息" marks the text step and "传照片" the photo step. A reply with any other name
        // does nothing. Posting to handler runs the follow-up on the main thread, where handler
        // was created.
        if (list.get(0).getName().equals("传信息")){
            this.list = list;
            Message message = Message.obtain();
            message.what = 0;
            handler.sendMessage(message);
        }else if (list.get(0).getName().equals("传照片")){
            this.list1 = list;
            Message message = Message.obtain();
            message.what = 10;
            handler.sendMessage(message);
        }

    }

    @Override
    public void onGetDataError(String error) {
        // Errors use code 1 and empty replies code 2; handler's default branch treats both the
        // same way.
        Message message = Message.obtain();
        message.what = 1;
        message.obj = error;
        handler.sendMessage(message);

    }

    @Override
    public void onEmptyData(String empty) {
        Message message = Message.obtain();
        message.what = 2;
        message.obj = empty;
        handler.sendMessage(message);

    }
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A getNum of "1" means the text step was accepted. Its ID is then sent along
                    // with every decoded photo, and the progress dialog stays up until the photo
                    // reply.
                    if (list.get(0).getNum().equals("1")){
                        new AddImageRunnable(list.get(0).getID(),Bitmap_list).getShopsData(CXXX_shangBao.this);
                        Log.e("warn","111111111111111111111");
                    }else {
                        Log.e("warn","222222222222222222222");
                        Toast.makeText(CXXX_shangBao.this,"提交失败",Toast.LENGTH_SHORT).show();
                        cancelprogressDialog();
                    }
                        break;

                case  10:
                    // An empty photo reply shows no toast and only dismisses the dialog.
                    if (list1.size()>0){
                        if (list1.get(0).getRETURNNUM().equals("1")){
                            Toast.makeText(CXXX_shangBao.this,"提交成功",Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            // Result code 1 tells the calling screen that a report was submitted.
                            setResult(1,intent);
                            finish();
                        }else {
                            Toast.makeText(CXXX_shangBao.this,"上传图片失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                    cancelprogressDialog();
                    break;
                default:
                    cancelprogressDialog();
                    // msg.obj holds the string passed to onGetDataError or onEmptyData.
                    Toast.makeText(CXXX_shangBao.this.getApplicationContext(), (String) msg.obj, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Nulling the field after dismissing makes a second call do nothing.
     */
    private void cancelprogressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    //去数据库查询数据
    public List<String>  searchTime(String year){
        // Stays null if the query returns no cursor, so callers then get null rather than an empty
        // list.
        List<String> Month = null;
        List<String> MonthTime =new ArrayList<>();
        StuDBHelper mDBHelper = new StuDBHelper(this);
        SQLiteDatabase sqLiteDatabase = mDBHelper.getReadableDatabase();
        //使用SQLiteDatabase去进行sql操作
        Cursor cursor = sqLiteDatabase.query("guijiTable", new String[]{"time_pick"}, "year = ?", new String[]{year}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String string = cursor.getString(cursor.getColumnIndex("time_pick"));
                // Null cells are left out of the result but are still logged.
                if (string !=null){
                    MonthTime.add(string);
                }
                Log.e("warn","time："+string);
            }
             Month=MonthTime;
            cursor.close();
        }
        mDBHelper.close();
        return Month;
    }
    private AlertDialog builder = null;
    private void MeauPopWindows(List<String> stringList) {

        // Once built, the dialog is shown again as it is, so stringList only takes effect on the
        // first call.
        if(builder!=null) {
            builder.show();
        } else{

        View popView = LayoutInflater.from(this).inflate(R.layout.tibaochuxuexxpop_layout, null);
        builder = new AlertDialog.Builder(this).create();
        builder.setView(popView);
        Button back =(Button) popView.findViewById(R.id.TBCXXX_back);
        ListView MlistView = (ListView) popView.findViewById(R.id.TBCXXX_MListView);
        // The back button's clicks go to onClick, which dismisses builder.
        back.setOnClickListener(this);
        TiBaoChuXueXXBuilder tiBaoChuXueXXBuilder = new TiBaoChuXueXXBuilder(CXXX_shangBao.this,stringList);
        MlistView.setAdapter(tiBaoChuXueXXBuilder);
        builder.setCancelable(true);
        builder.show();
        }


    }
    /**
     * Returns the current year as a plain decimal string.
     */
    private String getTime(){
        Calendar c = Calendar.getInstance();
        int rr = c.get(Calendar.YEAR);
        String y=""+rr;
        return y;
    }
    /**
     * Fields are not zero-padded: hour 9, minute 5 and second 3 give "9:5:3" for the time part.
     * onClick sends this as the report time.
     */
    private String getTime1(){
        Calendar c = Calendar.getInstance();
        int rr = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH)+1;
        int d = c.get(Calendar.DAY_OF_MONTH);
        int h = c.get(Calendar.HOUR_OF_DAY);
        int mm = c.get(Calendar.MINUTE);
        int mms = c.get(Calendar.SECOND);
        Log.e("warn",mms+"SECOND");
        String y=rr+"-"+m+"-"+d+" "+h+":"+mm+":"+mms;
        return y;
    }

    /**
     * Checks run in order, and only the first failing one shows its toast. The pending-decode
     * check comes before the no-photo check, so a batch that is still decoding is not reported as
     * missing.
     */
    private boolean isPass(){
        boolean isPass = false;
        if (StreetID.equals("")) {
            Toast.makeText(CXXX_shangBao.this,"请选择街道",Toast.LENGTH_SHORT).show();
        }else if (StartTime.getText().toString().equals("")) {
            Toast.makeText(CXXX_shangBao.this,"请选择开始时间",Toast.LENGTH_SHORT).show();
        }else if (endTime.getText().toString().equals("")){
            Toast.makeText(CXXX_shangBao.this,"请选择结束时间",Toast.LENGTH_SHORT).show();
        }else if (SB_XX.getText().toString().equals("")){
            Toast.makeText(CXXX_shangBao.this,"请填写备注" ,Toast.LENGTH_SHORT).show();
        }else if (wyoryy_snow.equals("-1")) {
            Toast.makeText(CXXX_shangBao.this, "请选择雪是否运走", Toast.LENGTH_SHORT).show();
        }else if (Bitmap_list.size() < selImageList.size()){
            Toast.makeText(CXXX_shangBao.this, "图片处理中，请稍候", Toast.LENGTH_SHORT).show();
        }else if (Bitmap_list.size() == 0){
            Toast.makeText(CXXX_shangBao.this, "请上传照片", Toast.LENGTH_SHORT).show();
        }else {
            isPass = true;
        }

        return isPass;
    }



    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1. Single digits are zero-padded, so month index 2
        // and day 5 become "03" and "05".
        String m =String. valueOf(monthOfYear+1);
        String d = String.valueOf(dayOfMonth);
        String y =String. valueOf(year);
        if (m.length() ==1){
            m = "0"+m;
        }
        if (d.length() == 1){
            d = "0"+d;
        }
        // Replaces the date part; onTimeSet then appends the time to the same string.
        if (isStartOrEnd){
            Start = "";
            Start = y+"-"+m+"-"+d;
        }else {
            end = "";
            end= y+"-"+m+"-"+d;
        }




        // Choosing a date always opens the time picker next, so a time field changes only after
        // both pickers are used.
        timePickerDialog.setVibrate(true);
        timePickerDialog.setCloseOnSingleTapMinute(false);
        timePickerDialog.show(getSupportFragmentManager(), TIMEPICKER_TAG);
    }
    private String Start = "";
    private String end = "";
    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute) {

        String h = String.valueOf(hourOfDay);
        String mm = String.valueOf(minute);
        if (mm.length() == 1){
            mm = "0"+mm;
        }
        if (h.length() == 1){
            h = "0" + h;
        }
        if (isStartOrEnd){
            // For example, hour 7 and minute 5 append " 07:05". The view shows that value with
            // ":00" seconds added, while Start itself keeps no seconds.
            Start =  Start+" "+h+":"+mm;
            StartTime.setText(Start+":00");
        }else {
            end =  end+" "+h+":"+mm;
            endTime.setText(end+":00");
        }
    }
    private TimePickerDialog timePickerDialog;
    private void selectTime() {
        Calendar calendar = Calendar.getInstance();
        String year=String. valueOf(calendar.get(Calendar.YEAR));
        String month=String. valueOf(calendar.get(Calendar.MONTH)+1);
        String day=String. valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        //设置日期
        final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),true);
        //设置时间
        timePickerDialog = TimePickerDialog.newInstance(this,calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                false,true);
        // Both fields share one date picker instance; only isStartOrEnd tells the callbacks which
        // field was tapped.
        StartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isStartOrEnd = true;
                datePickerDialog.setVibrate(true);
                datePickerDialog.setYearRange(1985,2028);
                datePickerDialog.setCloseOnSingleTapDay(false);
                datePickerDialog.show(getSupportFragmentManager(),DATEPICKER_TAG);

            }
        });

        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isStartOrEnd = false;
                datePickerDialog.setVibrate(true);
                datePickerDialog.setYearRange(1985, 2028);
                datePickerDialog.setCloseOnSingleTapDay(false);
                datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);

            }
        });

    }
    private void popWindowSearch() {
        //=======先声明PopView===========
        RelativeLayout r= (RelativeLayout) findViewById(R.id.yz_snow);
        // 全屏窗口的尺寸 用于计算弹出窗口尺寸
        WindowManager wm = (WindowManager) getSystemService(Activity.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        View view=LayoutInflater.from(this).inflate(R.layout.wyoryy_layout,null);
        popupWindow=new PopupWindow(view,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                true); //第四个属性的意思：如果为true，点击其他区域，popwindow会消失，如果为false，只有点击back键，popwindow才会消失。
        // onClick dispatches by view id, so each button's id, not its local variable name, decides
        // which answer is stored.
        Button yy =(Button)view.findViewById(R.id.wy_snow);
        Button wy =(Button)view.findViewById(R.id.yy_snow);
        yy.setOnClickListener(CXXX_shangBao.this);
        wy.setOnClickListener(CXXX_shangBao.this);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");
                return false;
                //这里如果返回true的话，touch事件将被拦截
                //拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        //=======使其dismiss的时候恢复原来的背景===========
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
            @Override
            public void onDismiss() {
                // Restores full opacity whenever the popup closes, whether through a choice or a
                // touch outside it.
                darkenBackgroud(1f);
            }
        });

        darkenBackgroud(0.4f);
          popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));
         popupWindow.showAsDropDown(r,r.getWidth()-300,0);
    }
    /**
     * Holds "-1" until a choice is made in the popup; isPass rejects that value.
     */
    private String wyoryy_snow = "-1";
    private void darkenBackgroud(Float bgcolor){
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Sets the whole activity window's alpha: 0.4 fades the screen behind the popup and 1
        // restores it.
        params.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }
    //关闭popwindow
    private void closePopwindow() {
        // popupWindow is null until the popup has been built for the first time.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
