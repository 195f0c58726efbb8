/*
 * Hosts an alarm screen whose second-level menu switches among seven fragments in one container:
 * six category fragments and a map. On start it reads the login record passed in the intent, shows
 * only the permitted category buttons, then opens the category named by the "shibie" extra or else
 * the first permitted one. Tapping a row in the oil list calls onclik with that record, which
 * swaps in the map and shows a track button. That button opens a popup for plate, date and hour
 * range, and its query goes to the map through myListener and to a mileage request. Network
 * replies arrive through the PublicInterface callbacks, which post codes to handler_car so views
 * are updated in handleMessage.
 */
package com.example.administrator.benzhanzidonghua;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Model.GetAllCarNumRunnable;
import com.Model.MainYouHaoLiChengRunnable;
import com.com.pelvetec.Adapter.MapSousuoAdapter;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;
import com.sousuo.CharacterParser;
import com.sousuo.ClearEditText;
import com.pelvetec.javabeen.BeiDouCarLieBiaoBeen;
import com.pelvetec.javabeen.JiangYuFragmentBeen;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BaoJingTiShi extends AppCompatActivity implements
        DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener,BaoJingTiShiOilWarn_Map.OnMapClikListener,
        BaoJingTiShi_OilFragment.OnMyClikListener,PublicInterface {
        private TextView _title_change; //顶部标题框
    private Button BaoJingTiShi_rightMeau;  //右上角button
    private LinearLayout BaoJingTiShi_second;//2级菜单
    private Fragment _OilFragment;//二级菜单油量布局
    /**
     * Created in init unless onAttachFragment has already captured an attached instance; like the
     * other fragment fields it must be non-null before any switchFragment call, which calls
     * isAdded on all seven.
     */
    private Fragment _QiTiFragment;
    private Fragment _YeWeiFragment;
    private Button _Oil;  //二级菜单 油量选项
    private Button _YueJie; //二级菜单 越界选项
    private Button _QiTi; //二级菜单 气体选项
    private Button _YeWei;//二级菜单 液位选项
    private Button _JiShuiDian;//二级菜单 积水点选项
    private Button _GongGao;//二级菜单 公告选项
    /**
     * True while the track popup is meant to be showing; flipped by each right-button tap and set
     * back to false by the popup's dismiss listener and after a query.
     */
    private boolean isGJorCancel = false;
    private  RelativeLayout Main_Bottom; //底部显示框
    /**
     * Permission flags for the six categories, set only by isVisableOrGone from the login record;
     * init and isFirstMeau read them to decide which category may open, and a category with no
     * matching entry keeps false.
     */
    private boolean is_Oil = false;
    private boolean is_QiTi = false;
    private boolean is_YeWei= false;
    private boolean is_JiShuiDian= false;
    private boolean is_YueJie= false;
    private boolean  is_GongGao= false;
    private ClearEditText edittext;//输入框

    //北斗车辆列表
    private List<BeiDouCarLieBiaoBeen> list2;
    //字符装换
    private CharacterParser characterParser;
    //进度条
    private MyProgressDialog ProgressDialog1;
    /**
     * Adapter of the plate dialog; filterData hands it a filtered list on each keystroke, so it
     * must exist (setBuilderDialog has run) before the search box can change.
     */
    private MapSousuoAdapter bdl;
    /**
     * Receiver for plate and time-range requests; set through setOnclikListener and called without
     * a null check in onclik, both back paths and the query button.
     */
    OnMyclikListener myListener;
    /**
     * Kept from onCreate so BD_TimepopWindow can tell whether picker dialogs may have been
     * restored and need this activity set as their listener again.
     */
    private Bundle savedState;
    private Button BD_dateTime; //时间显示的按钮
    private PopupWindow popupwindow; //弹出框
    /**
     * Plate picked in the plate dialog; stays null until the first pick, and until then the track
     * button and the query fall back to pb.
     */
    private String CARNUM;
    private Button Start_timeHour; //开始时间按钮
    private Button End_TimeHour;
    private  TextView BD_GJcarPaiHao; //选择车牌号
    public   static final   String DATEPICKER_TAG = "datepicker"; //时间选择器
    /**
     * Tags under which the two time pickers are shown, so the restore block in BD_TimepopWindow
     * can find each one again.
     */
    public static final String TIMEPICKER_TAG="Starttimepicker";
    public static final String ENDTIMEPICKER_TAG="Endtimepicker";
    private  boolean  startOrend =true; //判断选择结束时间还是开始时间

    /**
     * Record of the last tapped oil row, or the empty record for the home-menu map; the popup and
     * the query read its plate and Num.
     */
    private PublicBeen pb;

    //消息列表
    @Override
    public void onclik(String  title) {
    }

    //油量点击
    @Override
    public  void onclik(PublicBeen been){
          // Storing the record first matters because BD_TimepopWindow and the query read pb later.
          // If the map is already added, switchFragment only shows it and does not apply new
          // arguments, so the new plate goes through myListener instead; on the first open the
          // record reaches the map only as its "pb" argument.
          pb = been;
        _title_change.setText("实时车辆显示");
        BaoJingTiShi_second.setVisibility(View.GONE);
        BaoJingTiShi_rightMeau.setVisibility(View.VISIBLE);
        BaoJingTiShi_rightMeau.setText("轨迹");
        _oilWarnMapMethod(been);

        if (OilWarn_Map.isAdded()) {
            myListener.callBack(been.getCar_num(),"","");
        }

    }







    /**
     * Empty: this screen takes no action on this callback.
     */
    @Override
    public void onGetDataSuccess(List<JiangYuFragmentBeen> CBGJ) {

    }
    @Override
    public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> BDQYCarGuiJis) {
        // Reply to the GetAllCarNumRunnable request started in CarPai; the list is stored in a
        // field and the work moves to handler_car with code 1, where the plate dialog is built.
        list2 = BDQYCarGuiJis;
        Message msg = Message.obtain();
        msg.what = 1;
        handler_car.sendMessage(msg);
    }
    @Override
    public  void onGetDataPBSuccess(List<PublicBeen> list){
        // Reply to the mileage request sent by the query button; code 4 fills the bottom panel
        // from the first element of list3.
        list3 = list;
        Message msg = Message.obtain();
        msg.what = 4;
        handler_car.sendMessage(msg);
    }


    @Override
    public  void onGetDataError (String error){
        // Errors (code 2) and empty replies (code 3, below) both land in the handler's else
        // branch, which only closes the progress dialog and shows a failure toast; the text in
        // msg.obj is not read there.
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = error;
        handler_car.sendMessage(msg);
    }
    @Override
    public void onEmptyData(String data){
        Message msg = Message.obtain();
        msg.what =3;
        msg.obj = data;
        handler_car.sendMessage(msg);
    }

    /**
     * NUM of the car used for the mileage request; filled by the plate dialog's item click, or
     * from pb in the query when the shown plate is not the picked one.
     */
    private  String Num;


    /**
     * Created as a field during construction, so it runs on the main thread's looper and
     * handleMessage may touch views. Every message closes the progress dialog first, whatever its
     * code.
     */
    private Handler handler_car = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
              int flag = msg.what;
            cancelProgressDialog1();
            if (flag == 1) {
                // A null list skips the dialog and leaves builder as it was, so if builder is
                // still null the next plate tap runs CarPai again.
                if (list2 != null) {
                    setBuilderDialog(list2); //展示输入框
                }
            }else if (flag == 4){
                // Code 4: the panel shows the plate from the popup, the date and hour range of the
                // last query, and mileage and oil from list3's first element; an empty list3 makes
                // get(0) throw.
                Main_Bottom.setVisibility(View.VISIBLE);
                TextView    BaoJingTiShi_CarNum = (TextView)findViewById(R.id.BaoJingTiShi_carNum);
                BaoJingTiShi_CarNum.setText(BD_GJcarPaiHao.getText().toString());

                TextView  BaoJingTiShi_CarTime = (TextView)findViewById(R.id.Main_carTime);
                BaoJingTiShi_CarTime.setText(date+" "+Start_timeHour.getText().toString()+"--"+End_TimeHour.getText().toString());

                TextView  BaoJingTiShi_Licheng_TV = (TextView)findViewById(R.id.BaoJingTiShi_Licheng_TV);
                // The literal text "anyType{}" in place of a value shows as 0km; any other text
                // gets km appended, e.g. "12.5" becomes "12.5km".
                if (list3.get(0).getLicheng().equals("anyType{}")){
                    BaoJingTiShi_Licheng_TV.setText("0km");
                }else{
                    BaoJingTiShi_Licheng_TV.setText(list3.get(0).getLicheng() + "km");
                }
                TextView  BaoJingTiShi_YouHao_TV = (TextView)findViewById(R.id.BaoJingTiShi_YouHao_TV);
                // Same rule for oil: "anyType{}" shows as 0L, otherwise the value gets L appended,
                // e.g. "3" becomes "3L".
                if (list3.get(0).getOil().equals("anyType{}")){
                    BaoJingTiShi_YouHao_TV.setText("0L");
                }else{
                    BaoJingTiShi_YouHao_TV.setText(list3.get(0).getOil()+"L");
                }
            } else {
                // Codes 2 and 3 end here; code 1 always takes the first branch even when its list
                // is null.
                Toast.makeText(getApplicationContext(), "获取信息失败", Toast.LENGTH_SHORT).show();
            }
        }

    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved for BD_TimepopWindow, which is only built later, on the first track tap.
        savedState = savedInstanceState;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.baojingtishi_layout);
        // Registered here and removed in onDestroy, so the collector holds the activity only while
        // it lives.
        ActivityCollector.addActivity(this, getClass());
        // super.onCreate runs first, so fragments the framework attaches there are captured by
        // onAttachFragment before init creates any missing ones.
        init();
    }



    /**
     * Order matters here: the is_* flags must be set by isVisableOrGone before the "shibie"
     * branches read them, and every fragment field must be non-null before any category method
     * calls switchFragment.
     */
    private void init() {
        characterParser = CharacterParser.getInstance();
        Button back = (Button) findViewById(R.id.BaoJingTiShi_back);
        back.setOnClickListener(new BaoJingTiShiClick());
        _title_change = (TextView)findViewById(R.id.BaoJingTiShi_title_change); //设置title
        BaoJingTiShi_rightMeau = (Button)findViewById(R.id.BaoJingTiShi_rightMeau);
        BaoJingTiShi_rightMeau.setOnClickListener(new BaoJingTiShiClick());
        BaoJingTiShi_second = (LinearLayout)findViewById(R.id.BaoJingTiShi_second);  //二级菜单

        //第二级菜单
        _Oil =   (Button)findViewById(R.id.BaoJingTiShi_Oil);
        _Oil.setOnClickListener(new BaoJingTiShiClick());
        //越界
        _YueJie = (Button)findViewById(R.id.BaoJingTiShi_YueJie);
        _YueJie.setOnClickListener(new BaoJingTiShiClick());


         //气体
        _QiTi  = (Button)findViewById((R.id.BaoJingTiShi_QiTi));
        _QiTi.setOnClickListener(new BaoJingTiShiClick());

        //液位
        _YeWei  = (Button)findViewById((R.id.BaoJingTiShi_YeWei));
        _YeWei.setOnClickListener(new BaoJingTiShiClick());


        Main_Bottom = (RelativeLayout)findViewById(R.id.BaoJingTiShi_Bottom);  //底部


        //公告
        _GongGao = (Button)findViewById(R.id.BaoJingTiShi_GongGao);
        _GongGao.setOnClickListener(new BaoJingTiShiClick());

        //积水点
        _JiShuiDian = (Button)findViewById(R.id.BaoJingTiShi_JiShuiDian);
        _JiShuiDian.setOnClickListener(new BaoJingTiShiClick());


        //判断是否可见
        isVisableOrGone();

        // Null only if onAttachFragment has not already captured an attached instance; reusing
        // that instance avoids adding a second copy of the same fragment class.
        if (_OilFragment == null){
            _OilFragment = new BaoJingTiShi_OilFragment();
        }
        if (_QiTiFragment == null){
            _QiTiFragment = new BaoJingTiShi_QiTiFragment();
        }
        if (_YeWeiFragment == null){
            _YeWeiFragment = new BaoJingTiShi_YeWeiFragment();
        }
        if (OilWarn_Map == null){
            OilWarn_Map  = new BaoJingTiShiOilWarn_Map();
        }
        if (_YueJieFragment == null){
            _YueJieFragment  =  new BaoJingTiShi_YueJie();
        }
        if (_GongGaoFragment == null){
            _GongGaoFragment = new BaoJingTiShi_GongGaoFragment();
        }
        if (_JiShuiDianFragment == null){
            _JiShuiDianFragment = new BaoJingTiShi_JiShuiDianFragment();
        }


        // The "shibie" extra picks the category to open: "1" _QiTi, "2" _YeWei, "3" _Oil, "4"
        // _YueJie, "5" _GongGao, "6" _JiShuiDian. Without permission only a toast appears and
        // nothing opens; any other value, or no extra, falls back to isFirstMeau.
        if (getIntent().getStringExtra("shibie") != null) {
            if (getIntent().getStringExtra("shibie").equals("1")) {
                if (is_QiTi) {
                    _QiTiClickMethod();
                } else {
                    Toast.makeText(BaoJingTiShi.this, "无权查看气体推送报警", Toast.LENGTH_SHORT).show();
                }
            }else if (getIntent().getStringExtra("shibie").equals("2")) {
                if (is_YeWei) {
                    _YeWeiClickMethod();
                } else {
                    Toast.makeText(BaoJingTiShi.this, "无权查看液位推送报警", Toast.LENGTH_SHORT).show();
                }
            }else if (getIntent().getStringExtra("shibie").equals("3")) {
                if (is_Oil) {
                    _OilClickMethod();
                } else {
                    Toast.makeText(BaoJingTiShi.this, "无权查看油量推送报警", Toast.LENGTH_SHORT).show();
                }
            }
            else if (getIntent().getStringExtra("shibie").equals("4")) {
                if (is_YueJie) {
                    _YueJieMethod();
                } else {
                    Toast.makeText(BaoJingTiShi.this, "无权查看越界推送报警", Toast.LENGTH_SHORT).show();
                }
            }
            else if (getIntent().getStringExtra("shibie").equals("5")) {
                if (is_GongGao) {
                    _GongGaoMethod();
                } else {
                    Toast.makeText(BaoJingTiShi.this, "无权查看公告", Toast.LENGTH_SHORT).show();
                }
            }
            else if (getIntent().getStringExtra("shibie").equals("6")) {
                if (is_JiShuiDian) {
                    _JiShuiDianMethod();
                } else {
                    Toast.makeText(BaoJingTiShi.this, "无权查看积水点推送报警", Toast.LENGTH_SHORT).show();
                }
            } else {
                isFirstMeau();
            }
        }else {
            isFirstMeau();
        }



    }

    //是否可见
    private   void isVisableOrGone(){
        // Precondition: the intent must carry "personInformation", or the loop dereferences null.
        // This local pb shadows the pb field, which stays untouched.
        PublicBeen  pb = (PublicBeen)getIntent().getSerializableExtra("personInformation");
        // Each entry whose ID matches one of the six IDs sets that button's visibility and flag
        // from getIsPower: exactly "true" shows it, any other text hides it. Other IDs are
        // ignored, a button with no matching entry keeps its layout visibility while its flag
        // stays false, and if an ID repeats the later entry wins.
        for (int ii = 0 ; ii < pb.getList_DL().size();ii++) {
            if (pb.getList_DL().get(ii).getID().equals("251be4fe-0a56-4efd-b7cb-de9a295b0794")){  //油量
                if (pb.getList_DL().get(ii).getIsPower().equals("true")){
                    _Oil.setVisibility(View.VISIBLE);
                    is_Oil = true;
                }else{
                    _Oil.setVisibility(View.GONE);
                    is_Oil = false;
                }
            }else if (pb.getList_DL().get(ii).getID().equals("ace481f8-f6e5-4328-a1db-ec107f9bca00")){  //气体
                if (pb.getList_DL().get(ii).getIsPower().equals("true")){
                    _QiTi.setVisibility(View.VISIBLE);
                    is_QiTi = true;
                }else{
                    _QiTi.setVisibility(View.GONE);
                    is_QiTi = false;
                }
            }else if (pb.getList_DL().get(ii).getID().equals("2cf8cbae-20d9-42bf-90f1-2139636d0b09")){  //液位
                if (pb.getList_DL().get(ii).getIsPower().equals("true")){
                    _YeWei.setVisibility(View.VISIBLE);
                    is_YeWei =true;
                }else{
                    _YeWei.setVisibility(View.GONE);
                    is_YeWei = false;

                }
            }else if (pb.getList_DL().get(ii).getID().equals("7ce0db55-9b53-41d0-a5a7-5466ff1f5364")){  //越界
                if (pb.getList_DL().get(ii).getIsPower().equals("true")){
                    _YueJie.setVisibility(View.VISIBLE);
                    is_YueJie = true;

                }else{
                    _YueJie.setVisibility(View.GONE);
                    is_YueJie = false;
                }
            }else if (pb.getList_DL().get(ii).getID().equals("ddf632ec-d637-472b-bf9c-a83705effa21")){  //积水点
                if (pb.getList_DL().get(ii).getIsPower().equals("true")){
                    _JiShuiDian.setVisibility(View.VISIBLE);
                    is_JiShuiDian = true;

                }else{
                    _JiShuiDian.setVisibility(View.GONE);
                    is_JiShuiDian = false;
                }
            }else if (pb.getList_DL().get(ii).getID().equals("f5feb608-5bdf-4312-b6f8-3e551667a1cd")){ ///公告
                if (pb.getList_DL().get(ii).getIsPower().equals("true")){
                    _GongGao.setVisibility(View.VISIBLE);
                    is_GongGao = true;
                }else{
                    _GongGao.setVisibility(View.GONE);
                    is_GongGao = false;
                }
            }
        }

    }
    //首次进入的页面
    private  void  isFirstMeau(){
        // When the extra "map" is "1", the map opens at once through onclik with a record whose
        // plate is null. Otherwise the first permitted category in the order below opens; with no
        // permission at all nothing is added to the container.
        if ("1".equals(getIntent().getStringExtra("map"))){ //地图, 无车辆
            PublicBeen noCar = new PublicBeen();
            noCar.setCar_num(null);
            onclik(noCar);
        }else if (is_Oil){
            _OilClickMethod();
        }else if (is_QiTi){
            _QiTiClickMethod();
        }else if (is_YeWei){
            _YeWeiClickMethod();
        }else if (is_YueJie){
            _YueJieMethod();
        }else if (is_JiShuiDian){
            _JiShuiDianMethod();
        }else if (is_GongGao){
            _GongGaoMethod();
        }
    }

    /**
     * One listener class serves the back button, the right button, the six category buttons and
     * the popup's query button, dispatching on the view id; each view gets its own instance, but
     * none holds state.
     */
    private class BaoJingTiShiClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                //点击返回
                case R.id.BaoJingTiShi_back:
                    // If the map is hidden (a list is on screen) or the screen opened as the
                    // home-menu map, back finishes the activity; otherwise the UI returns to the
                    // list, the map is sent empty strings, and the oil category opens with its
                    // button highlighted. If the map was never added, back always finishes.
                    if (OilWarn_Map.isAdded()) {
                        if (OilWarn_Map.isHidden() || "1".equals(getIntent().getStringExtra("map"))){
                            finish();
                        }else{
                            _title_change.setText("消息列表");
                            BaoJingTiShi_second.setVisibility(View.VISIBLE);
                            BaoJingTiShi_rightMeau.setVisibility(View.GONE);
                            BaoJingTiShi_rightMeau.setText("");
                            Main_Bottom.setVisibility(View.GONE);
                            myListener.callBack("","","");
                            _OilClickMethod();
                        }

                    }else {
                        finish();
                    }
                    break;
                //返回右上角的菜单栏
                case R.id.BaoJingTiShi_rightMeau:
                    // Each tap flips between showing and hiding the popup. The first show builds
                    // it with BD_TimepopWindow, and later shows reuse it and show the picked plate
                    // (CARNUM), else the tapped record's.
                    isGJorCancel = !isGJorCancel;
                    if (isGJorCancel) {
                        BaoJingTiShi_rightMeau.setText("取消");
                        if (popupwindow != null) {
                            RelativeLayout linearLayout = (RelativeLayout) findViewById(R.id.topMain);
                            // The plate shown prefers the dialog pick; pb is set here because the
                            // right button only becomes visible after onclik.
                            BD_GJcarPaiHao.setText(CARNUM != null ? CARNUM : pb.getCar_num());
                            popupwindow.showAsDropDown(linearLayout, 0, 0);
                        }else {
                            BD_TimepopWindow();

                        }
                    }
                    if (!isGJorCancel) {
                        BaoJingTiShi_rightMeau.setText("轨迹");
                        // Its dismiss listener sets the flag and label again, so the two stay in
                        // step also when the popup closes by an outside touch.
                        popupwindow.dismiss();
                    }

                    break;
                //点击油量
                case R.id.BaoJingTiShi_Oil:
                   _OilClickMethod();
                    break;
                //气体
                case R.id.BaoJingTiShi_QiTi:
                    _QiTiClickMethod();
                    break;
                case R.id.BaoJingTiShi_YeWei:
                  _YeWeiClickMethod();
                    break;
                case R.id.BaoJingTiShi_YueJie:
                  _YueJieMethod();
                    break;
                //积水点
                case R.id.BaoJingTiShi_JiShuiDian:
                    _JiShuiDianMethod();
                    break;
                case R.id.BaoJingTiShi_GongGao:
                  _GongGaoMethod();

                    break;
                //轨迹里面的查询按钮
                case R.id.bd_chaxun:

                    // The strings are built from the popup's fields with seconds appended; with
                    // box text D, start "08:00" and end "09:00" they become "D 08:00:00" and "D
                    // 09:00:00".
                    date = BD_Box.getText().toString();
                    start_hour = date + " " + Start_timeHour.getText().toString()+":00";
                    end_hour = date +" "+End_TimeHour.getText().toString()+":00";
                    // If the shown plate is the one picked in the dialog, CARNUM goes to the map
                    // unchanged; otherwise the shown plate, the tapped record's, is sent with a
                    // trailing comma, so plate P becomes "P,".
                    if (BD_GJcarPaiHao.getText().toString().equals(CARNUM)){
                        myListener.callBack(CARNUM, start_hour, end_hour);
                    }else{
                        Log.e("warn","不一样");
                        Num = pb.getNum();
                        myListener.callBack(BD_GJcarPaiHao.getText().toString()+",", start_hour, end_hour);
                    }

                    // Flips the toggle back to false; dismiss below then runs the listener that
                    // also sets it to false, so it ends false either way.
                    isGJorCancel =  isGJorCancel? false:true;
                    BaoJingTiShi_rightMeau.setText("轨迹");
                    popupwindow.dismiss();
                   // Num is the picked car's, or the tapped record's when its plate is shown. The
                   // reply comes back through onGetDataPBSuccess as message 4.
                   new MainYouHaoLiChengRunnable(Num,start_hour,end_hour).getShopsData(BaoJingTiShi.this);
                    break;
                default:
                    break;



            }
        }
    }
    /**
     * Highlights the oil button with the yl04 colour and turns the other five blue, then shows the
     * oil fragment while hiding the other six, the map included.
     */
    private void _OilClickMethod(){
        _Oil.setBackgroundDrawable(getResources().getDrawable(R.color.yl04));
        _QiTi.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        _YeWei.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        _YueJie.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        _GongGao.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        _JiShuiDian.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        Bundle bundle = new Bundle();
        bundle.putSerializable("personInformation",getIntent().getSerializableExtra("personInformation")); //传递登陆信息
        if (getIntent().getStringExtra("CarNumber") != null) {
            bundle.putString("CarNumber", getIntent().getStringExtra("CarNumber"));
            bundle.putString("Num", getIntent().getStringExtra("Num"));
        }
        switchFragment(_YueJieFragment, OilWarn_Map,_YeWeiFragment,_QiTiFragment,_GongGaoFragment, _JiShuiDianFragment,_OilFragment, "_OilFragment",null);

    }

    //气体
    private void _QiTiClickMethod(){

        // Same pattern for _QiTi; bengzhanID and bengZhanName are copied only when bengzhanID is
        // present, and they reach the fragment only on its first add, since switchFragment ignores
        // the bundle once the fragment is added.
        _QiTi.setBackgroundDrawable(getResources().getDrawable(R.color.yl04));
        _Oil.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        _YeWei.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        _YueJie.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        _GongGao.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        _JiShuiDian.setBackgroundDrawable(getResources().getDrawable(R.color.blue));

        Bundle bundle = new Bundle();
        bundle.putSerializable("personInformation",getIntent().getSerializableExtra("personInformation")); //传递登陆信息
        if (getIntent().getStringExtra("bengzhanID") != null){
            bundle.putString("bengzhanID",getIntent().getStringExtra("bengzhanID"));
            bundle.putString("bengZhanName",getIntent().getStringExtra("bengZhanName"));
        }
        // The tag here is the same "_OilFragment" string the oil switch uses; tags are only stored
        // with the add, and this class finds these fragments through its fields, not by tag.
        switchFragment(_YueJieFragment, OilWarn_Map,_YeWeiFragment,_OilFragment,_GongGaoFragment, _JiShuiDianFragment,_QiTiFragment, "_OilFragment",bundle);
    }

    //液位
    private  void _YeWeiClickMethod(){
        // Same pattern for _YeWei, copying the bengzhanID pair when it is present.
        _YeWei.setBackgroundDrawable(getResources().getDrawable(R.color.yl04));
        _QiTi.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        _Oil.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        _YueJie.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        _GongGao.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        _JiShuiDian.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        Bundle bundle = new Bundle();

        if (getIntent().getStringExtra("bengzhanID") != null){
            bundle.putString("bengzhanID",getIntent().getStringExtra("bengzhanID"));
            bundle.putString("bengZhanName", getIntent().getStringExtra("bengZhanName"));
        }
        bundle.putSerializable("personInformation",getIntent().getSerializableExtra("personInformation")); //传递登陆信息
        switchFragment(_YueJieFragment, OilWarn_Map,_QiTiFragment,_OilFragment,_GongGaoFragment, _JiShuiDianFragment,_YeWeiFragment, "_OilFragment",bundle);
    }

    /**
     * The map fragment; onclik and both back paths test isAdded and isHidden on it to tell whether
     * the map is on screen.
     */
    private Fragment OilWarn_Map;

    //油量点击右边页面
    private void _oilWarnMapMethod(PublicBeen been){
        // Passes the tapped record as "pb" plus the login record; these arguments only take effect
        // the first time the map is added.
        Log.e("warn","11111111111");
        Bundle  bundle = new Bundle();
        bundle.putSerializable("pb",been);
        bundle.putSerializable("personInformation",getIntent().getSerializableExtra("personInformation")); //传递登陆信息
        switchFragment(_YueJieFragment,_QiTiFragment,_OilFragment,_YeWeiFragment,_GongGaoFragment,_JiShuiDianFragment,OilWarn_Map, "OilWarn_Map",bundle);
    }

    private  Fragment _YueJieFragment;

    //越界
    private void _YueJieMethod(){
        // Same pattern for _YueJie; here the optional extras are keyed "CARNUM" and "Num" and
        // copied only when "CARNUM" is present.
        _YueJie.setBackgroundDrawable(getResources().getDrawable(R.color.yl04));
        _QiTi.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        _Oil.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        _YeWei.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        _GongGao.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        _JiShuiDian.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        Bundle bundle = new Bundle();
        bundle.putSerializable("personInformation",getIntent().getSerializableExtra("personInformation")); //传递登陆信息
        if (getIntent().getStringExtra("CARNUM") != null){
            bundle.putString("CARNUM",getIntent().getStringExtra("CARNUM"));
            bundle.putString("Num",getIntent().getStringExtra("Num"));
        }
        switchFragment(_QiTiFragment,_OilFragment,_YeWeiFragment,OilWarn_Map,_GongGaoFragment,_JiShuiDianFragment,_YueJieFragment, "YueJie",bundle);
    }
    private  Fragment _JiShuiDianFragment;

    //公告

    private  Fragment _GongGaoFragment;

    /**
     * Same pattern for _GongGao, which receives only the login record.
     */
    private void _GongGaoMethod(){
        _YueJie.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        _QiTi.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        _Oil.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        _YeWei.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        _GongGao.setBackgroundDrawable(getResources().getDrawable(R.color.yl04));
        _JiShuiDian.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        Bundle bundle = new Bundle();
        bundle.putSerializable("personInformation",getIntent().getSerializableExtra("personInformation")); //传递登陆信息
        switchFragment(_QiTiFragment,_OilFragment,_YeWeiFragment,OilWarn_Map,_YueJieFragment,_JiShuiDianFragment,_GongGaoFragment, "GongGao",bundle);
    }

    //积水点
    private void _JiShuiDianMethod(){
        // Same pattern for _JiShuiDian; it is added under the tag "GongGao", the same string the
        // _GongGao switch uses.
        _YueJie.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        _QiTi.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        _Oil.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        _YeWei.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        _GongGao.setBackgroundDrawable(getResources().getDrawable(R.color.blue));
        _JiShuiDian.setBackgroundDrawable(getResources().getDrawable(R.color.yl04));
        Bundle bundle = new Bundle();
        bundle.putSerializable("personInformation",getIntent().getSerializableExtra("personInformation")); //传递登陆信息
        switchFragment(_QiTiFragment,_OilFragment,_YeWeiFragment,OilWarn_Map,_YueJieFragment,_GongGaoFragment,_JiShuiDianFragment, "GongGao",bundle);
    }

    /**
     * Date text and the two full timestamps of the last query; date also labels the bottom panel
     * when message 4 arrives.
     */
    private  String date;
    private  String start_hour;
    private  String end_hour;


    /**
     * Hides each of the six from fragments that is currently added and shows to in the
     * R.id.BaoJingTiShi_ll container, all in one transaction. Callers pass all seven fragment
     * fields, non-null, with the target last. commitAllowingStateLoss lets the switch run even
     * after state has been saved, at the cost of that change not being kept in the saved state.
     */
    public void switchFragment(Fragment from1, Fragment from2,Fragment from3,Fragment from4,Fragment from5, Fragment from6,Fragment to, String tag, Bundle bundle){

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // First time: arguments can only be set before the fragment is attached, so the bundle is
        // applied here and nowhere else, and a null bundle leaves earlier arguments as they are.
        // The commit runs asynchronously, so to.isAdded() is still false right after this returns.
        if (!to.isAdded()){
            if (from1.isAdded()) {
                fragmentTransaction.hide(from1);
            }
            if (from2.isAdded()){
                fragmentTransaction.hide(from2);
            }
            if (from3.isAdded()){
                fragmentTransaction.hide(from3);
            }
            if (from4.isAdded()){
                fragmentTransaction.hide(from4);
            }
            if (from5.isAdded()){
                fragmentTransaction.hide(from5);
            }
            if (from6.isAdded()){
                fragmentTransaction.hide(from6);
            }

            if (bundle != null){
                to.setArguments(bundle);
            }
            fragmentTransaction.add(R.id.BaoJingTiShi_ll, to,tag).commitAllowingStateLoss();
        }else{
            if (from1.isAdded()){
                fragmentTransaction.hide(from1);
            }
            if (from2.isAdded()){
                fragmentTransaction.hide(from2);
            }
            if (from3.isAdded()){
                fragmentTransaction.hide(from3);
            }
            if (from4.isAdded()){
                fragmentTransaction.hide(from4);
            }
            if (from5.isAdded()){
                fragmentTransaction.hide(from5);
            }
            if (from6.isAdded()){
                fragmentTransaction.hide(from6);
            }

            // Already added: the bundle parameter is not used, and the fragment keeps the
            // arguments from its first add.
            fragmentTransaction.show(to).commitAllowingStateLoss();
        }
    }




    //时间筛选器
    private void BD_TimepopWindow() {

        // Built once, on the first track tap; later taps reuse popupwindow. Its views are kept in
        // fields so the query button, onDateSet and onTimeSet can read and write them.
        RelativeLayout linearLayout = (RelativeLayout) findViewById(R.id.topMain);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        final  View popupview = layoutInflater.inflate(R.layout.bd_gitime_layout, null);
        BD_Box =(TextView)popupview.findViewById(R.id.BD_Box);
        ImageButton  BD_chaxun = (ImageButton)popupview.findViewById(R.id.bd_chaxun);
        BD_chaxun.setOnClickListener(new BaoJingTiShiClick());
        Start_timeHour = (Button)popupview.findViewById(R.id.Start_timeHour);
        End_TimeHour = (Button)popupview.findViewById(R.id.End_TimeHour);

        BD_GJcarPaiHao = (TextView)popupview.findViewById(R.id.BD_GJcarPaiHao); //显示的选取车牌号
        // Starts with the tapped record's plate; pb is set by onclik before the track button can
        // be seen.
        BD_GJcarPaiHao.setText(pb.getCar_num());
        BD_GJcarPaiHao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap fetches the car list through CarPai, whose reply builds and shows
                // the dialog through handler_car code 1; later taps show that same dialog again.
                if (builder != null) {
                    builder.show();
                } else {
                    CarPai();
                }
            }
        });

        // Focusable with outside touch enabled, so a tap outside the popup dismisses it; the
        // interceptor below returns false to let that happen.
        popupwindow = new PopupWindow(popupview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupwindow.setTouchable(true);
        popupwindow.setOutsideTouchable(true); //点击外部退出
        popupwindow.setFocusable(true);
        popupwindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("popupTouch", "onTouch : ");

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // Keeps isGJorCancel and the button label in step however the popup closes: outside tap,
        // right button or query.
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isGJorCancel  = false;
                BaoJingTiShi_rightMeau.setText("轨迹");

            }
        });
        popupwindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));

        popupwindow.showAsDropDown(linearLayout, 0, 0);

//获取当前时间
        final  Calendar   c = Calendar.getInstance();
        String  StartYear = String.valueOf(c.get(Calendar.YEAR));
        String  StartMonth = String.valueOf(c.get(Calendar.MONTH)+1);
        String StartDate = String.valueOf(c.get(Calendar.DATE));
        String  StartHour =String.valueOf(c.get(Calendar.HOUR_OF_DAY)-1);


        String  EndHour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
        // Just after midnight the hour minus one is -1, so the start wraps to "23" and becomes
        // "23:00" while the end shows "00:00", on the same date.
        if (StartHour.equals("-1")){
            StartHour = "23";
        }

        if (StartMonth.length() < 2){
            StartMonth = "0"+StartMonth;
        }
        if (StartDate.length() < 2){
            StartDate = "0"+StartDate;
        }
        if (StartHour.length() < 2){
            if (EndHour.equals("0")|EndHour.equals("00")){
                StartHour = "23"+":00";
            }
            StartHour = "0"+StartHour+":00";
        }else if(StartHour.length() == 2){
            StartHour = StartHour+":00";
        }

        // Single-digit hours are padded, e.g. 9 becomes "09:00"; two-digit hours only get ":00"
        // appended.
        if (EndHour.length() < 2){
            EndHour = "0"+EndHour+":00";
        }else if (EndHour.length() == 2){
            EndHour = EndHour+":00";
        }


        BD_Box.setText(StartYear+"-"+StartMonth+"-"+StartDate);
        Start_timeHour.setText(StartHour);
        End_TimeHour.setText(EndHour);


      // The month is passed zero-based, as Calendar returns it; both time pickers start at the
      // current hour, minute 0. Both report to the same onTimeSet, so each button's listener sets
      // startOrend before showing its picker.
      final DatePickerDialog mDatePickerDialog = DatePickerDialog.newInstance(BaoJingTiShi.this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true);
       final TimePickerDialog mStartTimePickerDialog = TimePickerDialog.newInstance(BaoJingTiShi.this, c.get(Calendar.HOUR_OF_DAY),0, false, true);
       final TimePickerDialog mEndTimePickerDialog = TimePickerDialog.newInstance(BaoJingTiShi.this, c.get(Calendar.HOUR_OF_DAY), 0, false, true);

        BD_Box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDatePickerDialog.setVibrate(true);
                mDatePickerDialog.setYearRange(1985, 2028);
                mDatePickerDialog.setCloseOnSingleTapDay(false);
                mDatePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
            }
        });


        Start_timeHour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startOrend = true;
                mStartTimePickerDialog.setVibrate(true);
                mStartTimePickerDialog.setCloseOnSingleTapMinute(true);
                mStartTimePickerDialog.show(getSupportFragmentManager(), TIMEPICKER_TAG);
            }
        });

        End_TimeHour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startOrend = false;
                mEndTimePickerDialog.setVibrate(true);
                mEndTimePickerDialog.setCloseOnSingleTapMinute(true);
                mEndTimePickerDialog.show(getSupportFragmentManager(), ENDTIMEPICKER_TAG);
            }
        });


        // After a recreation the fragment manager may bring back an open picker; finding each one
        // by its tag and setting this activity as its listener again lets a pick still reach
        // onDateSet or onTimeSet.
        if (savedState != null) {
            DatePickerDialog dpd = (DatePickerDialog) getSupportFragmentManager().findFragmentByTag(DATEPICKER_TAG);
            if (dpd != null) {
                dpd.setOnDateSetListener(this);
            }
            TimePickerDialog tpd = (TimePickerDialog) getSupportFragmentManager().findFragmentByTag(TIMEPICKER_TAG);
            if (tpd != null) {
                tpd.setOnTimeSetListener(this);
            }
            TimePickerDialog stpd = (TimePickerDialog)getSupportFragmentManager().findFragmentByTag(ENDTIMEPICKER_TAG);
            if (stpd != null) {
                stpd.setOnTimeSetListener(this);
            }
        }

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {

        // The picker's month is zero-based, hence the +1; month and day are padded to two digits,
        // so year Y, month 2 and day 5 give "Y-03-05".
        String StartMonth = String.valueOf((month + 1));
        String StartDay = String.valueOf(day);

        if (StartMonth.length() == 1) {
            StartMonth = "0" + StartMonth;
        }
        if (StartDay.length() == 1) {
            StartDay = "0" + StartDay;
        }

        BD_Box.setText(year+ "-" +StartMonth + "-" +StartDay);
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        // Hour and minute are zero-padded, so 9 and 5 give "09:05"; startOrend, set by the button
        // that opened the picker, decides which button receives the text.
        String StartminuteOfHour = String.valueOf(minute);
        String  StarthourOfDay = String.valueOf(hourOfDay );

        if (StartminuteOfHour.length() ==1){
            StartminuteOfHour ="0"+StartminuteOfHour;
        }

        if (StarthourOfDay.length() ==1){
            StarthourOfDay = "0"+StarthourOfDay;
        }
        if (startOrend) {
            Start_timeHour.setText(StarthourOfDay + ":" + StartminuteOfHour);
        }else {
            End_TimeHour.setText(StarthourOfDay + ":" + StartminuteOfHour);
        }
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Date box in the popup; its text becomes the date part of both query timestamps.
     */
    private TextView BD_Box;

    /**
     * Plate dialog; null until the first car-list reply, after which plate taps show it again
     * instead of fetching the list.
     */
    private AlertDialog builder = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        ActivityCollector.removeActivity(this);
    }



    private void CarPai() {
        //进度条
        ProgressDialog1 = new MyProgressDialog(this, false, "");
        GetAllCarNumRunnable gcnr = new GetAllCarNumRunnable();
        gcnr.getShopsData(BaoJingTiShi.this);
    }

    private void setBuilderDialog(List<BeiDouCarLieBiaoBeen> car) {
        // Builds a new dialog for the given list: each car gets its sort letter first, then the
        // list goes into a MapSousuoAdapter, and typing in the search box filters it through
        // BD_EditTextListener.
        builder = new AlertDialog.Builder(BaoJingTiShi.this).create();
        LayoutInflater layoutInflater = LayoutInflater.from(BaoJingTiShi.this);
        View view = layoutInflater.inflate(R.layout.mapsousuocarnum_layout, null);
        edittext = (ClearEditText) view.findViewById(R.id.map_EditText);
        edittext.addTextChangedListener(new BD_EditTextListener());
        //选择车辆
        ListView listview = (ListView) view.findViewById(R.id.map_sousuoCarNum);
        for (int i = 0; i < car.size(); i++) {
            filledData(car.get(i));
        }
        bdl = new MapSousuoAdapter(this, car);
        listview.setAdapter(bdl);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                // The picked plate is read from the row's text and written to the popup and to
                // CARNUM; Num is then looked up in list2 by that plate, the last match winning if
                // plates repeat, and keeps its old value if none matches.
                TextView text = (TextView) view.findViewById((R.id.map_tv));
                BD_GJcarPaiHao.setText(text.getText().toString());
                CARNUM = text.getText().toString();
                for (int i = 0; i < list2.size(); i++) {
                    if (text.getText().toString().equals(list2.get(i).getCARNUM())) {
                        Num = list2.get(i).getNUM();
                        Log.e("warn", Num + "num");
                    }
                }
                builder.dismiss();
                // Clearing the box runs filterData with an empty string, so the dialog next opens
                // with the full list.
                edittext.setText("");

            }
        });
        builder.setView(view);

        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                // Also clears the box when the dialog closes without a pick, so the next show
                // starts unfiltered.
                edittext.setText("");
            }
        });

        builder.show();
    }

    class BD_EditTextListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Filters on every change, so each keystroke rebuilds the visible list from list2.
            Log.e("warn", charSequence.toString());
            filterData(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Mileage and oil reply; only its first element is read, in handler_car code 4.
     */
    private List<PublicBeen> list3; //返回的

    private void filterData(String filterStr) {
        List<BeiDouCarLieBiaoBeen> filterDateList = new ArrayList<BeiDouCarLieBiaoBeen>();

        // Empty text restores the whole list2. Otherwise a car stays when its plate contains the
        // text upper-cased, or when characterParser.getSelling of the plate starts with the text
        // as typed; typing "a" keeps plates containing "A".
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = list2;
        } else {
            filterDateList.clear();
            for (BeiDouCarLieBiaoBeen sortModel : list2) {
                String name = sortModel.getCARNUM();
                if (name.indexOf(filterStr.toString().toUpperCase()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        bdl.updateListView(filterDateList);
    }

    //该方法 查询数据源，为其每个条目设置对应的A-Z首字母
    private void filledData(BeiDouCarLieBiaoBeen sortModel) {
        // The sort letter is the upper-cased first character of getSelling's result: a letter A to
        // Z is kept, anything else becomes "#", so a result starting with "8" gets "#". An empty
        // result makes substring throw.
        String sortString = characterParser.getSelling(sortModel.getCARNUM()).substring(0, 1).toUpperCase(); //toUpperCase()转换为大写
        if (sortString.matches("[A-Z]")) {
            sortModel.setSortLetters(sortString.toUpperCase());
        } else {
            sortModel.setSortLetters("#");

        }
    }

    //监听接口
    interface OnMyclikListener {
        /**
         * Receives a plate string and start and end times; this class sends three empty strings to
         * clear the map, a plate with empty times when a new record is tapped, and full timestamps
         * from the query.
         */
        public void  callBack(String carnum, String start_time,String end_time);
    }

    /**
     * Must be called before any path that uses myListener, since those paths call it without a
     * null check.
     */
    public void  setOnclikListener(OnMyclikListener listener){
        this.myListener = listener;

    }

    private  void cancelProgressDialog1() {
        // Sets the field to null after dismissing, so later messages with no request pending skip
        // the dismiss.
        if (ProgressDialog1!= null){
            ProgressDialog1.dismiss();
            ProgressDialog1 = null;
        }
    }

    //返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // If the map is visible and was opened from an alarm row, the screen returns to the oil
        // list and passes empty strings to myListener. Otherwise (also for the home menu's map,
        // extra "map" = "1") the activity finishes. The key is handled here and super is not
        // called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回键

            if (OilWarn_Map.isAdded()){
                // Same tests as the on-screen back button, but here the oil fragment is shown
                // directly through switchFragment, so the category buttons keep their colours
                // rather than being recoloured as _OilClickMethod does.
                if (OilWarn_Map.isHidden() || "1".equals(getIntent().getStringExtra("map"))){
                    finish();
                }else{
                    _title_change.setText("消息列表");
                    myListener.callBack("","","");
                    BaoJingTiShi_second.setVisibility(View.VISIBLE);
                    BaoJingTiShi_rightMeau.setVisibility(View.GONE);
                    BaoJingTiShi_rightMeau.setText("");
                    Main_Bottom.setVisibility(View.GONE);
                    switchFragment(_YueJieFragment,_YeWeiFragment,OilWarn_Map,_QiTiFragment,_GongGaoFragment, _JiShuiDianFragment,_OilFragment, "OilWarn_Map",null);
                }

            }else{
                finish();
            }

            // The back key is fully handled here and never reaches super.onKeyDown.
            return false;

        }


        return super.onKeyDown(keyCode, event);
    }

    //判断是否为空
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Catches each fragment the framework attaches while its field is still null, such as ones
        // attached during super.onCreate, so init reuses them instead of creating duplicates; once
        // a field is set, it is never replaced here.
        if (_OilFragment  == null && fragment instanceof  BaoJingTiShi_OilFragment){
            _OilFragment = fragment;
        }
        if (_QiTiFragment  == null && fragment instanceof  BaoJingTiShi_QiTiFragment){
            _QiTiFragment = fragment;
        }
        if (_YeWeiFragment  == null && fragment instanceof  BaoJingTiShi_YeWeiFragment){
            _YeWeiFragment = fragment;
        }
        if (OilWarn_Map  == null && fragment instanceof  BaoJingTiShiOilWarn_Map){
            OilWarn_Map = fragment;
        }
        if (_YueJieFragment  == null && fragment instanceof  BaoJingTiShi_YueJie){
            _YueJieFragment =fragment;
        }
        if (_GongGaoFragment  == null && fragment instanceof  BaoJingTiShi_GongGaoFragment){
            _GongGaoFragment = fragment;
        }
        if (_JiShuiDianFragment == null && fragment instanceof BaoJingTiShi_JiShuiDianFragment){
            _JiShuiDianFragment = fragment;
        }
    }



}
