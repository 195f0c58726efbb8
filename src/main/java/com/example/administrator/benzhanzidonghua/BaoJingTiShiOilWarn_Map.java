/*
 * A map fragment that shows an ArcGIS dynamic map service and layers its own graphics on top.
 * Tapping the map in search mode queries sublayer 5 around the tap and opens the detail screen of
 * the nearest pump station. A 30-second timer polls one car's live position, and a SOAP call draws
 * a car's track as a red polyline for a chosen day or time range; a toggle plots every car.
 * Background threads, the Timer and AsyncTask post their results to Handlers, which update the map
 * on the UI thread. The fragment shares state across these paths: carNum, StartTime/EndTime,
 * several GraphicsLayers, and MProgressDialog, which also decides how the shared PublicInterface
 * callback is read. The indices of the sublayers that the toggles show and hide come from an XML
 * file, which is downloaded once the map reports its status.
 */
package com.example.administrator.benzhanzidonghua;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.Xml;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Model.AllCarPositionRunnable;
import com.Model.BengZhanListRunnable;
import com.ant.liao.GifView;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.MapView;
import com.esri.android.map.ags.ArcGISDynamicMapServiceLayer;
import com.esri.android.map.ags.ArcGISLayerInfo;
import com.esri.android.map.event.OnSingleTapListener;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polyline;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.FeatureSet;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.esri.core.symbol.SimpleMarkerSymbol;
import com.esri.core.tasks.ags.query.Query;
import com.esri.core.tasks.ags.query.QueryTask;
import com.pelvetec.javabeen.BeiDouCarLieBiaoBeen;
import com.pelvetec.javabeen.JiangYuFragmentBeen;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;
import com.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;

/**
 * The class implements PublicInterface so that BengZhanListRunnable and AllCarPositionRunnable can
 * report back through onGetDataPBSuccess, onGetDataError and onEmptyData. The host activity must
 * be a BaoJingTiShi, cast in onCreateView, and must implement OnMapClikListener, cast in onAttach;
 * otherwise those casts throw ClassCastException.
 */
public class BaoJingTiShiOilWarn_Map extends Fragment implements PublicInterface {
    /**
     * This holds the list received while MProgressDialog was non-null. handlerGetBengZhanList
     * draws one marker and one plate label per entry.
     */
    private List<PublicBeen> car_list;
    /**
     * This holds the list received while MProgressDialog was null. handlerGetBengZhanList searches
     * it for the entry whose getBeiZhu equals mCurrentBengZhanDaiMa.
     */
    private List<PublicBeen> BengZhanList_list;
    private ImageView iv_TuCeng, iv_BiaoZhu, iv_search, QingKongGuiJi, iv_QuanTu, car_position;
    private ImageView LuWang;
    private MapView mMapView;
    private MyProgressDialog MProgressDialog;
    private GifView gifLoadGis;
    private RelativeLayout rlLoadView;
    /**
     * GetCar_GraphicLayer replaces this with a new layer for each car drawn, so it refers only to
     * the layer of the most recent car.
     */
    private GraphicsLayer CAR_mGraphicsLayer;
    /**
     * This is the pixel size used to centre the loading GIF. On a 1080×1920 display the left
     * margin is (1080-140)/2 = 470 and the top margin is (1920-140)/2-200 = 690.
     */
    private int mLoadIcoChiCun = 140;
    /**
     * It is reset to "" on each armed tap and then set from the "代码" attribute of the chosen
     * feature, before the station list is requested.
     */
    private String mCurrentBengZhanDaiMa = "";// 当前查询的泵站代码
    /**
     * A click on iv_search sets this, but only when layer exists. The first tap afterwards clears
     * it, so each arming allows exactly one query.
     */
    private boolean mIsIdentfy = false;// 是否可以点击查询
    /**
     * el is the extent restored by the full-map button, the clear button, the broadcast receiver,
     * onHiddenChanged and the host callbacks.
     */
    private Envelope el, ell;// 地图初始范围
    private ArcGISDynamicMapServiceLayer layer;
    private String serviceURL = MyApplicationData.get_WebServicesURL();// webservice路径
    private PopupWindow popupWindow;
    private String carnum;
    private String ID;
    /**
     * This track layer is null until HuaGuiJi receives its first track, when it is created and
     * added to the map; every removeAll on it is therefore guarded by a null check.
     */
    private GraphicsLayer graphicsLayer;
    private View addview;
    private ArcGISLayerInfo layerInforZJ = null;
    /**
     * These hold sublayer indices as decimal text, parsed from the downloaded XML. They stay null
     * until parsing succeeds, and the toggles pass them through Integer.parseInt to index
     * layer.getLayers().
     */
    private String companylayer, yuanqu, bengzhan, luwang;
    /**
     * These keep the checked state of the two popup checkboxes, because MeauPopWindows inflates a
     * new popup on each open and addinit restores the state from them.
     */
    private boolean isQYcheckbox = false, isHQcheckbox = false;
    private boolean isPermission = false;
    /**
     * When addinit pre-checks a box, setChecked fires that box's listener, which was attached just
     * before. Setting sum to 1 makes the listener skip exactly that one programmatic call and
     * reset sum to 0, so the layer is not toggled again.
     */
    private int sum = 0;// 记录点击checkbox的事件
    /**
     * The date chosen for the track query, with the month stored 1-based; DialogTime subtracts 1
     * when handing it to DatePicker.
     */
    private int Start_year = 0, Start_monthOfYear = 0, Start_dayOfMonth = 0;// 起始时间
    /**
     * Holds the day after the start date in yyyy-MM-dd form, or "999999" if ZhuanHuanTime failed
     * to parse the date.
     */
    private String end_time = "";// 结束时间
    private MyProgressDialog progressDialog = null;
    private String carNum;
    private Button selectTime;
    private PublicBeen person;
    private String start_hour;
    private String end_hour;
    /**
     * The parsed track rows from JieQuMethod: car number, x, y, time.
     */
    private String[][] arr;
    /**
     * These are sent as the StartTime and EndTime parameters of Get_XYInfo_List. They are set
     * either by DialogTime or by the host callback.
     */
    private String StartTime, EndTime;
    private String CARNUM;
    private View rootView;
    OnMapClikListener onMapClikListener;
    private View view;
    private Graphic graphic2;
    int a = 0;

    /**
     * markLocation stores here the raw coordinates of the first track row (arr1[0]) and the last
     * track row (arr1[1]).
     */
    float[][] arr1 = new float[2][2];
    /**
     * drawAL writes the two arrowhead corner points here.
     */
    double x_3 = 0, y_3 = 0, x_4 = 0, y_4 = 0;

    /**
     * Accumulates the names of the street features, each followed by a comma, for example
     * "A路,B街,". The text is passed to MapSouSuoActivity as the "street" extra.
     */
    private StringBuffer sb = new StringBuffer();
    /**
     * Holds one PublicBeen per street polyline whose Name is longer than one character;
     * onActivityResult looks entries up by name.
     */
    private List<PublicBeen> streetList = new ArrayList<>();
    /**
     * The layer used to highlight streets. It is cleared when a new search starts and by the clear
     * button.
     */
    private GraphicsLayer mgraphicsLayer = new GraphicsLayer();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent into the field view, which init then reads for
        // every control it looks up.
        view = LayoutInflater.from(getActivity()).inflate(
                R.layout.shouyeaicgisfragment_layout, null);

        ((BaoJingTiShi) getActivity()).setOnclikListener(new BaoJingTi_OnclikListener());
        // init depends on view having just been inflated and on the host listener already being
        // set.
        init();
        return view;
    }


    private void init() {
        view.findViewById(R.id.Map_SouSuo).setOnClickListener(new allListener());

        selectTime = (Button) view.findViewById(R.id.selectTime);
        selectTime.setOnClickListener(new allListener());
        iv_TuCeng = (ImageView) view.findViewById(R.id.iv_TuCeng);
        iv_TuCeng.setOnClickListener(new allListener());
        // The touch listener returns true, so it consumes every event on these views and their
        // click listener is not reached. In any case, onClick has no case for iv_TuCeng,
        // iv_BiaoZhu, iv_QuanTu or QingKongGuiJi.
        iv_TuCeng.setOnTouchListener(new allListener());
        iv_BiaoZhu = (ImageView) view.findViewById(R.id.iv_BiaoZhu);
        iv_BiaoZhu.setOnClickListener(new allListener());
        iv_BiaoZhu.setOnTouchListener(new allListener());
        car_position = (ImageView) view.findViewById(R.id.car_position);
        car_position.setOnTouchListener(new allListener());
        iv_QuanTu = (ImageView) view.findViewById(R.id.iv_QuanTu);
        iv_QuanTu.setOnClickListener(new allListener());
        iv_QuanTu.setOnTouchListener(new allListener());
        iv_search = (ImageView) view.findViewById(R.id.iv_search);
        iv_search.setOnClickListener(new allListener());
        QingKongGuiJi = (ImageView) view.findViewById(R.id.QingKongGuiJi);
        QingKongGuiJi.setOnClickListener(new allListener());
        // The clear-track button is shown from the start. getXY and the host callbacks show it
        // again after the clear button hides selectTime.
        QingKongGuiJi.setVisibility(View.VISIBLE);
        QingKongGuiJi.setOnTouchListener(new allListener());


        LuWang = (ImageView) view.findViewById(R.id.LuWang);
        LuWang.setOnTouchListener(new allListener());

        mMapView = (MapView) view.findViewById(R.id.mapView);

        // Besides being the first view, this envelope is the extent that the full-map action and
        // the reset paths return to.
        el = new Envelope(4.150113709e+007, 4.6078575670000e+006, 4.153113709e+007, 4.6278575670000e+006);
        mMapView.setExtent(el);// 设置地图初始范围
        layer = new ArcGISDynamicMapServiceLayer(Path
                .get_MapUrl());
        // Sublayer information in layer.getLayers() becomes available only after the map reports
        // LAYER_LOADED; mMapViewChangListener and layer_Handler depend on that.
        layer.refresh();
        mMapView.addLayer(layer);

        // The tap listener does nothing unless search mode has set mIsIdentfy.
        mMapView.setOnSingleTapListener(mOnSingleTapListener);// 每次点击都会触发
        mMapView.setOnStatusChangedListener(new mMapViewChangListener());

        Button button = (Button) view.findViewById(R.id.btn_clean);

        // GIF 图片控件的位置设置到窗口中间
        this.rlLoadView = ((RelativeLayout) view
                .findViewById(R.id.layoutLoadGISView));
        this.gifLoadGis = ((GifView) view.findViewById(R.id.gifLoadGis));
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        this.gifLoadGis.setGifImage(R.drawable.load);
        RelativeLayout.LayoutParams xx = (RelativeLayout.LayoutParams) this.gifLoadGis
                .getLayoutParams(); // 取控件当前的布局参数
        // The margins centre the square GIF horizontally and place it 200 px above the vertical
        // centre. The right and bottom margins mirror the left and top ones, without the 200 px
        // shift.
        xx.setMargins((display.getWidth() - this.mLoadIcoChiCun) / 2,
                (display.getHeight() - this.mLoadIcoChiCun) / 2 - 200,
                (display.getWidth() - this.mLoadIcoChiCun) / 2,
                (display.getHeight() - this.mLoadIcoChiCun) / 2);

        // 使设置好的布局参数应用到控件gifImage
        this.gifLoadGis.setLayoutParams(xx);

        // The GIF stays visible until a map status event, a query result or a handler hides it.
        this.rlLoadView.setVisibility(View.VISIBLE);
        this.gifLoadGis.showAnimation();
        // This starts the background query of street sublayer 34. Its FeatureSet fills streetList
        // and sb through handler.
        new Thread(getlayer).start();
        // This seeds Start_* with today's date so that DialogTime opens on today.
        ShiZhiTime();

        // 北斗菜单的轨迹(str1)和地图(map)广播: the day's track dialog, or the whole map
        mReceiver = new MyReceiver();
        // A broadcast with carNum "1" opens the date dialog. Otherwise boNmber "1" resets the
        // extent, and any other pair of values does nothing.
        mReceiver.setBRInteractionListener(new MyReceiver.BRInteraction() {
            @Override
            public void setText(String carNum, String boNmber) {
                if ("1".equals(carNum)) {
                    DialogTime();
                } else if ("1".equals(boNmber)) {
                    mMapView.setExtent(el);
                }
            }
        });
        // This registration is matched by unregisterReceiver in onDestroyView. A fragment view
        // created without being destroyed first would register a second receiver.
        getActivity().registerReceiver(mReceiver, new IntentFilter("com.neter.broadcast.receiver.SendDownXMLBroadCast"));
        // A map that MainActivity opened for the track tile, when no map was open
        if ("1".equals(getActivity().getIntent().getStringExtra("str1"))) {
            DialogTime();
        }

        // 接收传递过来的值，如果值为空，不会进行定位操作
        Bundle bundle = getArguments();
        // getArguments() is read without a null check, so the fragment must be created with an
        // arguments Bundle.
        PublicBeen pb = (PublicBeen) bundle.getSerializable("pb");
        if (pb!=null) {
            carNum = pb.getCar_num();
            // When a car number arrives with the arguments, live polling starts at once and
            // refreshes every 30 s.
            if (carNum != null) {
                mMapView.setExtent(el);
                getXY();

            }
            // This is read only when a "pb" bean was passed. It is later forwarded to
            // BengZhanXiangQingActivity if non-null.
            person = (PublicBeen) bundle
                    .getSerializable("personInformation");
        }

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        rootView = activity.getWindow().getDecorView();
        // This cast throws if the host activity does not implement OnMapClikListener.
        onMapClikListener = (OnMapClikListener) getActivity();
    }


    @Override
    public void onGetDataSuccess(List<JiangYuFragmentBeen> listXJ) {

    }

    @Override
    public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> list) {

    }

    /**
     * All replies from the PublicInterface callbacks arrive here, and the loading GIF is hidden
     * first in every case; the all-car dialog is closed last.
     */
    Handler handlerGetBengZhanList = new Handler() {
        @SuppressWarnings("deprecation")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages can arrive after the fragment is detached. Returning early avoids using a
            // null context for Toasts and Intents.
            if (getActivity() == null) {
                return;
            }
            rlLoadView.setVisibility(View.INVISIBLE);
            gifLoadGis.showCover();
            switch (msg.what) {
                case 0:
                    // A non-null MProgressDialog means this what-0 message carries the all-car
                    // list; a null one means it carries a station list.
                    if (MProgressDialog != null) {
                        if (car_list != null) {
                            for (int i = 0; i < car_list.size(); i++) {
                                allCar_AddNewGraphic(car_list.get(i));
                            }
                        }

                        cancelMProgressDialog();
                    } else {
                        PublicBeen temp = null;
                        if (BengZhanList_list != null) {
                            for (int i = 0; i < BengZhanList_list.size(); i++) {
                                // Each match overwrites temp, so if several entries share the
                                // code, the last one in the list opens.
                                if (BengZhanList_list.get(i).getBeiZhu().equals(mCurrentBengZhanDaiMa)) {
                                    Log.e("warn", BengZhanList_list.get(i).getBeiZhu() + "beizhu");
                                    temp = BengZhanList_list.get(i);
                                }
                            }
                            // A null temp means no station in the list matches the tapped
                            // feature's code.
                            if (temp == null) {
                                Toast.makeText(getActivity(), "查询无结果",
                                        Toast.LENGTH_SHORT).show();
                            } else {

                                // 传入泵站详情
                                Intent intent = new Intent();
                                intent.setClass(getActivity(),
                                        BengZhanXiangQingActivity.class);
                                if (null != person) {
                                    intent.putExtra("personInformation", person);
                                }

                                intent.putExtra("BengZhanClass", temp);
                                startActivity(intent);

                            }
                        }
                    }
                    break;
                case 1:
                    // what 1 comes from onGetDataError, and msg.obj holds the loader's error text.
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    // what 2 comes from onEmptyData, and msg.obj holds the loader's empty-result
                    // text.
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(getActivity(), "查询异常", Toast.LENGTH_SHORT).show();
                    break;
            }
            // This runs for every message type, so an error or empty reply to the all-car request
            // also clears MProgressDialog. The next station lookup is then routed correctly.
            cancelMProgressDialog();


        }
    };

    /**
     * Returns the attribute as text, or defaultVal when it is absent. Callers pass "" as the
     * default, so an empty result means the attribute was missing.
     */
    String getValue(Graphic graphic, String fieldName, String defaultVal) {
        Object val = graphic.getAttributeValue(fieldName);
        if (val != null) {
            return val.toString();
        } else {
            return defaultVal;
        }
    }

    /**
     * Each flag is passed to setVisible on the next toggle and then flipped. Because they start
     * true, the first toggle shows a sublayer that layer_Handler or the status listener had
     * hidden.
     */
    boolean isBengZhanZhuJi = true, isYQ = true, isHQ = true;
    /**
     * isLuWang holds the current road visibility, starting hidden. isPosition records whether the
     * all-car positions are shown, so that the next press of car_position clears them.
     */
    private boolean isSearch = false, isLuWang = false, isPosition = false;
    /**
     * Flipped together with isHQ on each red-line toggle.
     */
    private boolean isHQ1 = true;


    /**
     * The layer for the live car marker. Each timer tick empties it before the new position is
     * added.
     */
    private GraphicsLayer mGraphicsLayer = new GraphicsLayer();
    /**
     * The dialog opened by DialogTime. HuaGuiJi dismisses progressDialog if it is set, and
     * otherwise this one.
     */
    private MyProgressDialog progressDialog1 = null;


    static double DEF_PI = 3.14159265359; // PI
    static double DEF_2PI = 6.28318530712; // 2*PI
    static double DEF_PI180 = 0.01745329252; // PI/180.0
    static double DEF_R = 6370693.5;

    /**
     * An equirectangular approximation of distance in metres. For example, lon 0, lat 0 to lon 1,
     * lat 0 gives dew ≈ 0.017453 rad, dx ≈ 6370693.5 × 0.017453 ≈ 111,189 m and dy = 0, so about
     * 111 km. For lon1 179 and lon2 -179, dew (358° in radians) exceeds π and is replaced by 2π −
     * dew, which is 2°.
     */
    public static double GetShortDistance(double lon1, double lat1, double lon2,
                                          double lat2) {
        double ew1, ns1, ew2, ns2;
        double dx, dy, dew;
        double distance;
        // 角度转换为弧度
        ew1 = lon1 * DEF_PI180;
        ns1 = lat1 * DEF_PI180;
        ew2 = lon2 * DEF_PI180;
        ns2 = lat2 * DEF_PI180;
        // 经度差
        dew = ew1 - ew2;
        // 若跨东经和西经180 度，进行调整
        if (dew > DEF_PI)
            dew = DEF_2PI - dew;
        else if (dew < -DEF_PI)
            dew = DEF_2PI + dew;
        // Only lat1 scales the east–west length, so the result depends slightly on which point is
        // passed first.
        dx = DEF_R * Math.cos(ns1) * dew; // 东西方向长度(在纬度圈上的投影长度)
        dy = (ns1 - ns2) * DEF_R; // 南北方向长度(在经度圈上的投影长度)
        // 勾股定理求斜边长
        distance = Math.sqrt(dx * dx + dy * dy);
        return distance;
    }

    /**
     * Nulling the field matters as much as dismissing the dialog, because onGetDataPBSuccess
     * treats a non-null MProgressDialog as the all-car flag.
     */
    private void cancelMProgressDialog() {
        if (MProgressDialog != null) {
            MProgressDialog.dismiss();
            MProgressDialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 is the reply to the startActivityForResult in the Map_SouSuo click, with
        // the chosen street in "NAME". Any other code is ignored.
        if (resultCode == 1) {
            String name = data.getStringExtra("NAME");
            Log.e("warn", name);
            // Every street whose name matches is highlighted, and the extent ends up on the last
            // match, because each match calls getMAXandMINxy again.
            for (int i = 0; i < streetList.size(); i++) {
                if (name.equals(streetList.get(i).getCompanyName())) {
                    Drawable drawable = createMapBitMap(name);
                    PictureMarkerSymbol symbol = new PictureMarkerSymbol(drawable);
                    symbol.setOffsetX(0);
                    symbol.setOffsetY(-30);
                    // 高亮显示选中的街道
                    Graphic graphic = new Graphic(streetList.get(i).getPoint(),
                            new SimpleLineSymbol(Color.BLUE, 5, SimpleLineSymbol.STYLE.SOLID));
                    // GetgraphicLayer adds mgraphicsLayer to the map before returning it, on every
                    // call.
                    GetgraphicLayer().addGraphic(graphic);
                    // This zooms to the bounding box of the highlighted polyline.
                    getMAXandMINxy(streetList.get(i).getPoint());
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view is paused and resumed together with the fragment lifecycle. The checks
        // cover the case where init has not yet created it.
        if (mMapView != null) {
            mMapView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.unpause();
        }
    }


    OnSingleTapListener mOnSingleTapListener = new OnSingleTapListener() {

        public void onSingleTap(float x, float y) {

            // Any tap turns search mode off and resets the icon, so one arming covers one tap.
            iv_search.setImageDrawable(getResources().getDrawable(R.mipmap.quantucclick));
            isSearch = false;

            // Only a tap made while armed starts a query; the GIF then stays up until
            // AsyncQueryTask finishes.
            if (mIsIdentfy) {
                mIsIdentfy = false;
                mCurrentBengZhanDaiMa = "";
                rlLoadView.setVisibility(View.VISIBLE);
                gifLoadGis.showAnimation();
                // 保存当前点
                if (mMapView.isLoaded()) {
                    //将屏幕坐标转换为地图坐标
                    point2 = mMapView.toMapPoint(x, y);

                    // The screen x and y are passed but serve only as the values-length check; the
                    // query geometry comes from point2.
                    new AsyncQueryTask().execute(x, y);
                }
            }
        }
    };
    /**
     * The last armed tap, in map coordinates.
     */
    Point point2;
    /**
     * Sublayer 5 of the map service, queried around each armed tap.
     */
    private String queryLayer = Path
            .get_MapUrl() + "/5";

    @SuppressWarnings("rawtypes")
    private class AsyncQueryTask extends
            android.os.AsyncTask<Float, Void, FeatureSet> {

        @Override
        protected FeatureSet doInBackground(Float... values) {
            FeatureSet fs = null;
            // Fewer than two values leave fs null, and onPostExecute then shows "查询结果为空".
            if (values != null && values.length > 1) {
                float x = values[0];
                float y = values[1];

                // 设置搜索的几何形状
                Query query = new Query();

                // The search box is point2 ± 1000 map units on each axis: a 2000 × 2000 square
                // centred on the tap.
                double xx1 = point2.getX() - 1000;
                double yy1 = point2.getY() - 1000;
                double xx2 = point2.getX() + 1000;
                double yy2 = point2.getY() + 1000;
                Envelope query_env = new Envelope(xx1, yy1, xx2, yy2);

                query.setGeometry(query_env);// 查询几何体
                query.setReturnGeometry(true);
                SpatialReference sr = SpatialReference.create(2365); // SR
                query.setOutFields(new String[]{"*"});
                query.setOutSpatialReference(sr);

                QueryTask qTask = new QueryTask(queryLayer);

                // Any failure of the query is caught here and leaves fs null, which onPostExecute
                // reports as an empty result.
                try {
                    //执行
                    fs = qTask.execute(query);
                } catch (Exception ex) {
                }
            }
            return fs;
        }

        @Override
        protected void onPostExecute(FeatureSet result) {
            if (result != null) {

                Graphic[] grs = result.getGraphics();
                if (grs.length > 0) {
                    // A single hit is used directly, without computing distances.
                    if (grs.length == 1) {

                        Graphic g = result.getGraphics()[0];
                        {
                            Log.e("warn", g.getAttributes().toString());
                            String daima = getValue(g, "代码", "");
                            Log.e("warn", daima + "daima");
                            // A feature without a "代码" value cannot be matched to a station, so
                            // the search stops with "查询无结果".
                            if (daima.equals("")) {
                                rlLoadView.setVisibility(View.INVISIBLE);
                                gifLoadGis.showCover();
                                Toast.makeText(getActivity(), "查询无结果",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                mCurrentBengZhanDaiMa = daima;
                                // The loader reports through onGetDataPBSuccess. MProgressDialog
                                // is null on this path, so the reply is stored as
                                // BengZhanList_list.
                                BengZhanListRunnable bengZhanListRunnable = new BengZhanListRunnable();
                                bengZhanListRunnable.getShopsData(BaoJingTiShiOilWarn_Map.this);
                            }
                        }

                    } else {
                        Log.e("warn", grs.length + "grs.length");
                        for (int i = 0; i < grs.length; i++) {
                            // The cast requires every feature of sublayer 5 to have Point
                            // geometry.
                            Point p = (Point) result.getGraphics()[i].getGeometry();

                            // Only the ordering of these values is used, to pick the closest
                            // feature. The map's coordinates are projected metres (SR 2365).
                            double dis = Math.hypot(point2.getX() - p.getX(), point2.getY() - p.getY());
                            Log.e("warn", "" + dis);
                            list.add(dis);
                        }

                        // 取距离点击点最近的泵站
                        double xiaoyu = list.get(0);

                        // The loop finds the smallest distance, and index keeps its position. With
                        // distances [500, 120, 300], xiaoyu becomes 120 and index becomes 1.
                        // Because the comparison is strict, ties keep the earlier feature, and
                        // when the first feature is nearest, index stays 0.
                        for (int i = 0; i < list.size(); i++) {
                            Log.e("warn", list.get(i) + "list");
                            if (xiaoyu > list.get(i)) {
                                xiaoyu = list.get(i);
                                Log.e("warn", xiaoyu + "sa");
                                index = i;
                            }
                        }
                        // index and list are fields. Resetting them right after use leaves them
                        // ready for the next multi-hit tap.
                        Graphic g = result.getGraphics()[index];
                        index = 0;
                        list.clear();

                        {
                            Log.e("warn", g.getAttributes().toString());
                            String daima = getValue(g, "代码", "");
                            Log.e("warn", daima + "daima");
                            if (daima.equals("")) {
                                rlLoadView.setVisibility(View.INVISIBLE);
                                gifLoadGis.showCover();
                                Toast.makeText(getActivity(), "查询无结果",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                mCurrentBengZhanDaiMa = daima;
                                BengZhanListRunnable bengZhanListRunnable = new BengZhanListRunnable();
                                bengZhanListRunnable.getShopsData(BaoJingTiShiOilWarn_Map.this);
                            }
                        }
                    }


                } else {
                    // The box around the tap held no features.
                    rlLoadView.setVisibility(View.INVISIBLE);
                    gifLoadGis.showCover();
                    Toast.makeText(getActivity(), "请选择泵站", Toast.LENGTH_SHORT).show();
                    Log.e("warn", "11111111");
                }

            } else {
                // fs was null, either because the query threw or because too few values were
                // passed.
                rlLoadView.setVisibility(View.INVISIBLE);
                gifLoadGis.showCover();
                Toast.makeText(getActivity(), "查询结果为空", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // 查询街道图层
    Runnable getlayer = new Runnable() {
        @Override
        public void run() {
            FeatureSet fs = null;
            // Sublayer 34 holds the streets; the where clause "1=1" asks for all of its features.
            String queryUrl = Path.get_MapUrl().concat("/34");

            Query sendQuery = new Query();
            sendQuery.setReturnGeometry(true);
            sendQuery.setOutFields(new String[]{"*"});
            // 设置空间查询为 true
            sendQuery.setReturnGeometry(true);
            // 设置查询条件，这里我设置的是查询全部
            sendQuery.setWhere("1=1");
            //根据指定的URL查询指定的地址
            QueryTask queryTask = new QueryTask(queryUrl);

            Log.i(null, "doInBackground is running !");
            // The FeatureSet, or null on failure, goes to handler in msg.obj; the Bundle is
            // attached empty.
            try {
                fs = queryTask.execute(sendQuery);
            } catch (Exception e) {
                e.printStackTrace();
                // A null obj makes handler show "获取街道图层失败".
                Message msg = Message.obtain();
                Bundle data = new Bundle();
                msg.obj = null;
                msg.setData(data);
                handler.sendMessage(msg);
                return;
            }
            Message msg = Message.obtain();
            Bundle data = new Bundle();
            msg.obj = fs;
            msg.setData(data);
            handler.sendMessage(msg);
        }
    };
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null) {
                return;
            }
            // A null result means the street query failed.
            FeatureSet result = (FeatureSet) msg.obj;

            if (result != null) {

                Graphic[] grs = result.getGraphics();

                Log.e("warn", grs.length + "adsds");
                // Every returned feature passes through NewGraphic to BaoCun, which keeps the
                // usable ones in streetList and sb.
                for (int i = 0; i < grs.length; i++) {
                    NewGraphic(grs[i]);

                }

            } else {
                Toast.makeText(getActivity(), "获取街道图层失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * A plain pass-through to BaoCun.
     */
    private void NewGraphic(Graphic newGraphic) {
        BaoCun(newGraphic);
    }

    /**
     * The cast requires sublayer 34 features to be Polylines. Features with null geometry, no
     * Name, or a Name of one character or less are skipped.
     */
    private void BaoCun(Graphic newGraphic) {


        Polyline py = (Polyline) newGraphic.getGeometry();
        PublicBeen temp = new PublicBeen();
        if (py != null && newGraphic.getAttributeValue("Name") != null) {
            Log.e("warn", newGraphic.getAttributeValue("Name").toString());

            // Names of length 0 or 1 are dropped, so a one-character name never reaches the search
            // list.
            if (newGraphic.getAttributeValue("Name").toString().length() > 1) {
                sb.append(newGraphic.getAttributeValue("Name").toString() + ",");
                temp.setPoint(py);
                temp.setCompanyName(newGraphic.getAttributeValue("Name")
                        .toString());
                streetList.add(temp);
            }
        }


    }

    /**
     * The layer is added to the map each time it is fetched.
     */
    private GraphicsLayer GetgraphicLayer() {
        mMapView.addLayer(mgraphicsLayer);
        return mgraphicsLayer;
    }

    // 将地图范围缩放到折线的外包矩形
    private void getMAXandMINxy(Polyline line) {
        double maxx = line.getPoint(0).getX();
        double maxy = line.getPoint(0).getY();
        double minx = line.getPoint(0).getX();
        double miny = line.getPoint(0).getY();
        for (int i = 0; i < line.getPointCount(); i++) {
            if (line.getPoint(i).getX() > maxx) {
                maxx = line.getPoint(i).getX();
            }
            if (line.getPoint(i).getX() < minx) {
                minx = line.getPoint(i).getX();
            }
            if (line.getPoint(i).getY() > maxy) {
                maxy = line.getPoint(i).getY();
            }
            if (line.getPoint(i).getY() < miny) {
                miny = line.getPoint(i).getY();
            }
        }
        Envelope envelope;
        // When all points coincide, the box is widened by 1000 units left and right but keeps zero
        // height. For example, a single vertex at (500, 800) gives the extent (-500, 800, 1500,
        // 800).
        if (maxx == minx && maxy == miny) {
            envelope = new Envelope(minx - 1000.0, miny, maxx + 1000.0, maxy);
        } else {
            envelope = new Envelope(minx, miny, maxx, maxy);
        }
        mMapView.setExtent(envelope);
    }

    /**
     * markLocation sets this to the first track row's coordinates.
     */
    Point point = null;

    /**
     * Each row is [car number, x, y, time], with x and y parsed as floats. The method updates the
     * bounding box, marks the first row with a green dot and a "结束:" time label above it, and
     * marks the last row with a black dot and a "开始:" label below it. It then joins all rows into
     * one red polyline and zooms to the box.
     */
    private void markLocation(String[][] location) {

        float minx = Float.valueOf(location[0][1]);
        float mixy = Float.valueOf(location[0][2]);
        float maxx = Float.valueOf(location[0][1]);
        float maxy = Float.valueOf(location[0][2]);
        Polyline line = null;
        for (int j = 0; j < location.length; j++) {
            float js = Float.valueOf(location[j][1]);
            float wd = Float.valueOf(location[j][2]);
            if (js < minx) {
                minx = js;
            } else {
                minx = minx;
            }
            if (wd < mixy) {
                mixy = wd;
            } else {
                mixy = mixy;
            }
            if (js > maxx) {
                maxx = js;
            } else {
                maxx = maxx;
            }
            if (wd > maxy) {
                maxy = wd;
            } else {
                maxy = maxy;
            }
            // arr1 keeps the raw first and last coordinates. With a single row, both slots receive
            // the same point.
            if (j == 0) {
                point = new Point(js, wd);
                arr1[0][0] = js;
                arr1[0][1] = wd;
            }
            if (j == location.length - 1) {
                arr1[1][0] = js;
                arr1[1][1] = wd;
            }


            Log.e("warn", String.valueOf(j));
            Point p1 = new Point();
            p1 = new Point(js, wd);
            Point newpoint = (Point) GeometryEngine.project(p1,
                    SpatialReference.create(4326), mMapView.getSpatialReference());

            // With one row, j is both 0 and the last index, but the else-if lets only this green
            // "结束:" branch run.
            if (j ==0) {
                Graphic graphic = new Graphic(p1, new SimpleMarkerSymbol(
                        Color.GREEN, 15, SimpleMarkerSymbol.STYLE.CIRCLE));
                graphicsLayer.addGraphic(graphic);
                Drawable drawable = createMapBitMap("结束:"+location[j][3]);
                PictureMarkerSymbol symbol = new PictureMarkerSymbol(drawable);
                symbol.setOffsetX(0);
                symbol.setOffsetY(-30);

                // 设置点的位置
                Graphic graphic2 = new Graphic(p1, symbol, 0);
                graphicsLayer.addGraphic(graphic2);

            }else if (j == location.length -1){
                // The last row's label is offset +30, below the point, while the first row's label
                // is offset -30, above it, so the two labels do not overlap at a closed loop.
                Graphic graphic = new Graphic(p1, new SimpleMarkerSymbol(
                        Color.BLACK, 15, SimpleMarkerSymbol.STYLE.CIRCLE));
                graphicsLayer.addGraphic(graphic);
                Drawable drawable = createMapBitMap("开始:" +location[j][3]);
                PictureMarkerSymbol symbol = new PictureMarkerSymbol(drawable);
                symbol.setOffsetX(0);
                symbol.setOffsetY(30);
                // 设置点的位置
                Graphic graphic2 = new Graphic(p1, symbol, 0);
                graphicsLayer.addGraphic(graphic2);
            }
            // The path is started at the first row's point, and each row, including that first
            // one, is then appended with lineTo.
            if (line == null) {
                line = new Polyline();
                line.startPath(p1);
            } else {
                line = line;
            }

            line.lineTo(p1);
        }

        Graphic graphic = new Graphic(line, new SimpleLineSymbol(
                Color.RED, 5, SimpleLineSymbol.STYLE.SOLID));
        graphicsLayer.addGraphic(graphic);


        Log.e("warn", String.valueOf(minx + ":" + mixy + ":" + maxx + ":" + maxy));

        // A track whose rows all share one position gets the same 1000-unit horizontal widening as
        // getMAXandMINxy. The envelope is also kept in mEnvelope.
        if (minx == maxx && mixy == maxy) {
            mEnvelope = new Envelope(minx - 1000, mixy, maxx + 1000, maxy);
        } else {
            mEnvelope = new Envelope(minx, mixy, maxx, maxy);
        }


        mMapView.setExtent(mEnvelope);
    }

    /**
     * Computes the two corners of an arrowhead, 8 units long and 3.5 units half-wide, at the end
     * (ex, ey) of a segment, and stores them in x_3/y_3 and x_4/y_4.
     */
    public void drawAL(float sx, float sy, float ex, float ey) {
        double H = 8; // 箭头高度
        double L = 3.5; // 底边的一半
        int x3 = 0;
        int y3 = 0;
        int x4 = 0;
        int y4 = 0;
        // awrad = atan(3.5/8) ≈ 0.4124 rad, and the arrow side length is sqrt(3.5² + 8²) ≈ 8.73.
        double awrad = Math.atan(L / H); // 箭头角度
        double arraow_len = Math.sqrt(L * L + H * H); // 箭头的长度
        // The segment direction is rotated by +awrad and by -awrad and rescaled to the side
        // length. For (0,0)→(10,0) the rotated vectors are (8, 3.5) and (8, -3.5).
        double[] arrXY_1 = rotateVec(ex - sx, ey - sy, awrad, true, arraow_len);
        double[] arrXY_2 = rotateVec(ex - sx, ey - sy, -awrad, true, arraow_len);
        // Subtracting from the tip gives the corners. For (0,0)→(10,0) the results are (2, -3.5)
        // and (2, 3.5).
        x_3 = ex - arrXY_1[0]; // (x3,y3)是第一端点
        y_3 = ey - arrXY_1[1];
        Log.e("warn", "" + x_3 + ":" + y_3);
        x_4 = ex - arrXY_2[0]; // (x4,y4)是第二端点
        y_4 = ey - arrXY_2[1];
        Log.e("warn", "" + x_4 + ":" + y_4);
        x3 = new Double(x_3).intValue();
        y3 = new Double(y_3).intValue();
        x4 = new Double(x_4).intValue();
        y4 = new Double(y_4).intValue();
    }

    // 計算
    public double[] rotateVec(float px, float py, double ang,
                              boolean isChLen, double newLen) {
        // This is the standard 2D rotation by ang. The result is [0, 0] unless isChLen is true. A
        // zero-length input gives d = 0, so the scaled components become NaN.
        double mathstr[] = new double[2];
        double vx = px * Math.cos(ang) - py * Math.sin(ang);
        double vy = px * Math.sin(ang) + py * Math.cos(ang);
        // When isChLen is true, the rotated vector is rescaled to length newLen while keeping its
        // direction.
        if (isChLen) {
            double d = Math.sqrt(vx * vx + vy * vy);
            vx = vx / d * newLen;
            vy = vy / d * newLen;
            mathstr[0] = vx;
            mathstr[1] = vy;
        }
        return mathstr;
    }

    /**
     * The extent of the last drawn track.
     */
    private Envelope mEnvelope = null;

    /**
     * Each call inflates a fresh popup. addinit restores the checkbox states from isQYcheckbox and
     * isHQcheckbox.
     */
    private void MeauPopWindows() {
        // 1-获取窗口管理器
        WindowManager windowManager = (WindowManager) getActivity()
                .getSystemService(Context.WINDOW_SERVICE);
        // 2-获取宽和高
        int scWidth = windowManager.getDefaultDisplay().getWidth();
        int scHeight = windowManager.getDefaultDisplay().getHeight();

        // 3-自定义菜单布局并绑定弹窗PopupWindows
        addview = LayoutInflater.from(getActivity()).inflate(
                R.layout.map_poplistview_layout, null);
        // 定义控件
        addinit(addview);
        // The final argument makes the popup focusable, so it takes input until it is dismissed.
        popupWindow = new PopupWindow(addview,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 4---设置popupWindow窗口显示后的宽度 和动画样式
        popupWindow.setWidth(scWidth / 2);
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);

        // 为popupwindow 设置为触摸有效和点击外部有效
        popupWindow.setTouchable(true);
        // Together with the background set below, outside touches can close the popup. The
        // interceptor returns false, so touches pass on to the popup's views.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("PopupTouch", "onTouch : ");
                return false;
                // 返回false不拦截touch事件
            }
        });

        // 设置白色背景
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.color.white));
        // 5-显示为下拉框样式
        popupWindow.showAsDropDown(iv_BiaoZhu, scWidth, 0);
    }

    /**
     * Binds the popup's rows. Only the YQ and QH checkboxes have working listeners; the YX, ET,
     * Water and wWater boxes are set unclickable.
     */
    private void addinit(View v) {
        CheckBox YX_cb = (CheckBox) v.findViewById(R.id.YX_cb);
        //设置禁用操作
        YX_cb.setClickable(false);
        ImageView YL_pop_iv = (ImageView) v.findViewById(R.id.YL_pop_iv);
        TextView YL_pop_tv = (TextView) v.findViewById(R.id.YL_pop_tv);

        CheckBox YQ_cb = (CheckBox) v.findViewById(R.id.YQ_cb);

        YQ_cb.setOnCheckedChangeListener(new YQ_cbListener());
        ImageView YQ_pop_iv = (ImageView) v.findViewById(R.id.YQ_pop_iv);
        TextView YQ_pop_tv = (TextView) v.findViewById(R.id.YQ_pop_tv);
        // The checkbox is restored from the remembered state. sum = 1 stops the listener, attached
        // just above, from toggling the sublayer again.
        if (isQYcheckbox) {
            sum = 1;
            YQ_cb.setChecked(true);
            YQ_pop_iv.setImageDrawable(getActivity().getResources().getDrawable(
                    R.mipmap.yingxiangtuclick));
            YQ_pop_tv.setTextColor(getActivity().getResources().getColor(R.color.blue));
        } else {
            YQ_pop_iv.setImageDrawable(getActivity().getResources().getDrawable(
                    R.mipmap.yingxiangtu));
        }

        CheckBox QH_cb = (CheckBox) v.findViewById(R.id.QH_cb);

        QH_cb.setOnCheckedChangeListener(new QH_cbListener());

        ImageView QH_pop_iv = (ImageView) v.findViewById(R.id.QH_pop_iv);
        TextView QH_pop_tv = (TextView) v.findViewById(R.id.QH_pop_tv);
        if (isHQcheckbox) {
            sum = 1;
            QH_cb.setChecked(true);
            QH_pop_iv.setImageDrawable(getActivity().getResources().getDrawable(
                    R.mipmap.qiyehongxianclick));
            QH_pop_tv.setTextColor(getActivity().getResources().getColor(R.color.blue));
        } else {

            QH_pop_iv.setImageDrawable(getActivity().getResources().getDrawable(
                    R.mipmap.qiyehongxian));
        }
        // 暂时没有显示ET，Water,wWater

        CheckBox ET_cb = (CheckBox) v.findViewById(R.id.ET_cb);
        // The ET, Water and wWater rows get allListener for clicks, but onClick has no case for
        // their ids, so a tap on them does nothing.
        ET_cb.setClickable(false);
        ImageView ET_pop_iv = (ImageView) v.findViewById(R.id.ET_pop_iv);
        TextView ET_pop_tv = (TextView) v.findViewById(R.id.ET_pop_tv);
        LinearLayout ET = (LinearLayout) v.findViewById(R.id.ET);
        ET.setOnClickListener(new allListener());

        CheckBox Water_cb = (CheckBox) v.findViewById(R.id.Water_cb);
        Water_cb.setClickable(false);
        ImageView Water_pop_iv = (ImageView) v.findViewById(R.id.Water_pop_iv);
        TextView Water_pop_tv = (TextView) v.findViewById(R.id.Water_pop_tv);
        LinearLayout Water = (LinearLayout) v.findViewById(R.id.Water);
        Water.setOnClickListener(new allListener());

        CheckBox wWater_cb = (CheckBox) v.findViewById(R.id.wWater_cb);
        wWater_cb.setClickable(false);
        ImageView wWater_pop_iv = (ImageView) v.findViewById(R.id.wWater_pop_iv);
        TextView wWater_pop_tv = (TextView) v.findViewById(R.id.wWater_pop_tv);
        LinearLayout wWater = (LinearLayout) v.findViewById(R.id.wWater);
        wWater.setOnClickListener(new allListener());
    }

    /**
     * One class handles both clicks and touches, and new instances are created for each view; it
     * keeps no state of its own.
     */
    private class allListener implements View.OnClickListener,
            View.OnTouchListener {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                // Opens the date dialog, whose confirm button starts a track query for carNum.
                case R.id.selectTime:
                    DialogTime();
                    break;
                case R.id.Map_SouSuo:
                    Intent i = new Intent(getActivity(),
                            MapSouSuoActivity.class);
                    // The street names collected by BaoCun are offered to the search screen.
                    i.putExtra("street", sb.toString());
                    // The chosen street comes back in onActivityResult with result code 1.
                    startActivityForResult(i, 0);
                    // The previous highlight is removed before the new search result is drawn.
                    if (mgraphicsLayer != null) {
                        mgraphicsLayer.removeAll();
                    }
                    break;

                case R.id.iv_search:
                    // Each press flips search mode and swaps the icon. A map tap also turns it
                    // off.
                    isSearch = !isSearch;
                    // 执行检索方法

                    if (isSearch) {
                        iv_search.setImageDrawable(getResources().getDrawable(
                                R.mipmap.quantuc));
                        // Identify stays off when the map service layer was never created.
                        if (layer != null) {
                            mIsIdentfy = true;
                        }

                    } else {
                        iv_search.setImageDrawable(getResources().getDrawable(
                                R.mipmap.quantucclick));
                        if (layer != null) {
                            mIsIdentfy = false;
                        }
                    }

                    break;

                default:
                    break;
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Each case acts on ACTION_DOWN, dimming the icon to alpha 10 (50 for car_position),
            // and restores alpha 255 on ACTION_UP. Returning true keeps receiving the UP event.
            switch (v.getId()) {
                case R.id.iv_QuanTu:
                    // A touch resets the view to the initial extent el.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        iv_QuanTu.setAlpha(10);
                        // 放大全图
                        if (layer != null) {
                            mMapView.setExtent(el);
                        }
                    }

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        iv_QuanTu.setAlpha(255);
                    }
                    break;

                case R.id.iv_TuCeng:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        iv_TuCeng.setAlpha(10);
                        MeauPopWindows();
                    }

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        iv_TuCeng.setAlpha(255);
                    }
                    break;
                case R.id.iv_BiaoZhu:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        iv_BiaoZhu.setAlpha(10);
                        // Without the index from the XML there is nothing to toggle, so only a
                        // Toast is shown. The icon below still follows the flag.
                        if (bengzhan != null) {
                            layer.getLayers()[Integer.parseInt(bengzhan)]
                                    .setVisible(isBengZhanZhuJi);
                            // The flag starts true, so the first press shows the station-label
                            // sublayer and sets the flag to false, which selects the highlighted
                            // "click" icon. The highlighted icon therefore means the labels are
                            // shown.
                            isBengZhanZhuJi = isBengZhanZhuJi ? false : true;
                            layer.refresh();
                        } else {
                            Toast.makeText(getActivity(), "获取图层信息失败",
                                    Toast.LENGTH_SHORT).show();
                        }

                        if (isBengZhanZhuJi == false) {
                            iv_BiaoZhu.setImageDrawable(getActivity().getResources()
                                    .getDrawable(R.mipmap.benzhangbiaozhuclick));

                        } else {
                            iv_BiaoZhu.setImageDrawable(getActivity().getResources()
                                    .getDrawable(R.mipmap.benzhangbiaozhu));
                        }

                    }

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        iv_BiaoZhu.setAlpha(255);
                    }

                    break;
                case R.id.LuWang:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        LuWang.setAlpha(10);
                        // 设置道路是否可见
                        isLuWang = !isLuWang;
                        // Here the flag is flipped before it is applied. Starting from false, the
                        // first press shows the road sublayer and selects roadclick.
                        if (luwang != null) {
                            layer.getLayers()[Integer.parseInt(luwang)]
                                    .setVisible(isLuWang);
                            layer.refresh();
                        } else {
                            Toast.makeText(getActivity(), "获取图层信息失败",
                                    Toast.LENGTH_SHORT).show();
                        }
                        if (isLuWang) {
                            LuWang.setImageDrawable(getActivity().getResources()
                                    .getDrawable(R.mipmap.roadclick));
                        } else {
                            LuWang.setImageDrawable(getActivity().getResources()
                                    .getDrawable(R.mipmap.road));
                        }
                    }

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        LuWang.setAlpha(255);
                    }

                    break;

                case R.id.QingKongGuiJi:

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        QingKongGuiJi.setAlpha(10);
                        // The clear button empties both the track layer and the street highlight
                        // layer and returns to the initial extent.
                        if (graphicsLayer != null) {
                            graphicsLayer.removeAll();
                        }
                        if (mgraphicsLayer != null) {
                            mgraphicsLayer.removeAll();
                        }
                        mMapView.setExtent(el);

                        // This notifies the host activity with "Qing" and hides the date button.
                        onMapClikListener.onclik("Qing");
                        selectTime.setVisibility(View.GONE);



                    }

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        QingKongGuiJi.setAlpha(255);
                    }
                    break;
                case R.id.car_position:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        car_position.setAlpha(50);
                        // The first press creates MProgressDialog before calling the loader, so
                        // onGetDataPBSuccess files the reply as car_list. A second press removes
                        // the car layers instead.
                        if (!isPosition) {

                            car_position.setImageDrawable(getResources().getDrawable(
                                    R.mipmap.carliebiaoclick));
                            // This dialog doubles as the marker that routes the next
                            // PublicInterface reply to the all-car branch.
                            MProgressDialog = new MyProgressDialog(getActivity(), false, "");
                            // 加载所有车辆位置
                            AllCarPositionRunnable allCarPositionRunnable = new AllCarPositionRunnable();
                            allCarPositionRunnable.getShopsData(BaoJingTiShiOilWarn_Map.this);
                            isPosition = true;
                        }else {
                            // Empties every per-car layer and restores the car-list icon.
                            cancelTuceng();
                            isPosition = false;
                        }


                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        car_position.setAlpha(255);
                    }
                    break;

                default:
                    break;
            }
            // Returning true consumes every touch on these views, which is why their click
            // listeners do not fire.
            return true;
        }
    }

    /**
     * Receives map and layer status events on the UI thread. It hides the loading GIF and starts
     * the download of the layer-index file.
     */
    private class mMapViewChangListener implements OnStatusChangedListener {

        @Override
        public void onStatusChanged(Object arg0, STATUS status) {
            // LAYER_LOADED hides the sublayer whose name equals Path.get_BengZhanZhuJi(). The two
            // failure statuses show a Toast.
            if (status != STATUS.INITIALIZED) {
                if (status == STATUS.LAYER_LOADED) {
                    if (layer != null && layer.getLayers() != null) {
                        // Reading index 1 assumes that the service exposes at least two sublayers.
                        layerInforZJ = layer.getLayers()[1];
                        Log.e("warn", "图层总长度" + layer.getLayers().length);
                        for (int yy = 0; yy < layer.getLayers().length; yy++) {

                            ArcGISLayerInfo layerinfo = layer.getLayers()[yy];
                            // Matching is by exact name, so a renamed sublayer stays visible.
                            if (layerinfo.getName().equals(Path.get_BengZhanZhuJi())) {
                                layerinfo.setVisible(false);
                            }
                            Log.e("GISActivity地图服务加载", "图层名称：" + layerinfo.getName());
                        }
                    }
                    // On success only the container is hidden; the GIF animation is not switched
                    // to its cover.
                    rlLoadView.setVisibility(View.INVISIBLE);
                } else if (status == STATUS.INITIALIZATION_FAILED) {
                    // 表示地图加载失败
                    Toast.makeText(getActivity(), "地图加载失败", Toast.LENGTH_SHORT).show();
                    rlLoadView.setVisibility(View.INVISIBLE);
                    gifLoadGis.showCover();
                } else if (status == STATUS.LAYER_LOADING_FAILED) {
                    // 表示图层加载失败
                    Toast.makeText(getActivity(), "图层加载失败", Toast.LENGTH_SHORT).show();
                    rlLoadView.setVisibility(View.INVISIBLE);
                    gifLoadGis.showCover();
                }

            }
            // This starts a download thread for any status event, including INITIALIZED, while all
            // four indices are still null. Once parsing sets any of them, later events start none.
            if (bengzhan == null && companylayer == null && yuanqu == null && luwang == null) {
                new Thread(networkAppUpdate).start();
            }

        }
    }

    // 下载图层配置文件并解析图层序号
    Runnable networkAppUpdate = new Runnable() {


        // Downloads the layer-index XML to external storage, overwriting any earlier copy, then
        // pull-parses it for the sublayer indices. It reports 1 (parsed) or 0 (any failure) to
        // layer_Handler.
        @Override
        public void run() {
            InputStream is = null;
            OutputStream os = null;
            InputStream inStream = null;
            try {
                String HuiQuLuJing = Environment.getExternalStorageDirectory()
                        + "/PSZX_Update/";
                File file = new File(HuiQuLuJing);

                // mkdir creates only the last directory level, which is enough under the external
                // storage root.
                if (!file.exists()) {
                    file.mkdir();
                }
                String LuJing = HuiQuLuJing + "tuceng.xml";
                File filea = new File(LuJing);
                // The old copy is deleted before downloading, so a failed download leaves no stale
                // file behind.
                if (filea.exists()) {
                    filea.delete();
                }
                // The system property benzhan.maplayers overrides the download location; without
                // it the built-in default is used.
                URL url = new URL(
                        System.getProperty("benzhan.maplayers", "http://maplayers.example:5963/mapLayers.xml"));
                // The content length is only logged, and the copy below reads until end of stream.
                URLConnection con = url.openConnection();
                Log.i("mylog", "获取文件流长度：" + con.getContentLength());
                is = con.getInputStream();
                byte[] bs = new byte[1024];
                // 读取到的数据长度
                int len;
                // 输出的文件流
                os = new FileOutputStream(LuJing);
                // 开始读取
                while ((len = is.read(bs)) != -1) {
                    os.write(bs, 0, len);
                }
                // 完毕，关闭输出流
                os.close();

                // The parser reads the copy just saved, not the network stream.
                inStream = new FileInputStream(LuJing);
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(inStream, "UTF-8");
                int eventType = parser.getEventType();
                // 固定写法
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    // Only START_TAG is acted on, and nextText consumes each element's text
                    // content.
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            // HidensNumber is only logged. The four other tags fill companylayer,
                            // bengzhan, yuanqu and luwang as decimal text.
                            if (parser.getName().equals("HidensNumber")) {
                                Log.e("warn", parser.nextText());
                            } else if (parser.getName().equals("qiyeLineLayer")) {
                                companylayer = parser.nextText();
                                Log.e("warn", companylayer);
                            } else if (parser.getName().equals("bengZhanNameLayer")) {
                                bengzhan = parser.nextText();
                                Log.e("warn", bengzhan);
                            } else if (parser.getName().equals("yuanQuFanWeiLayer")) {
                                yuanqu = parser.nextText();
                                Log.e("warn", yuanqu);
                            } else if (parser.getName().equals("LvWangLayer")) {
                                luwang = parser.nextText();
                                Log.e("warn", luwang);

                            }
                            break;
                    }
                    // 下一个
                    eventType = parser.next();

                }

                // The finally block closes all three streams again; FileUtils.closeQuietly is used
                // there so that a second close does not throw.
                is.close();

                // what 1 tells layer_Handler that parsing finished, although a tag may still be
                // missing and its field left null.
                Message msg = Message.obtain();
                msg.what = 1;
                layer_Handler.sendMessage(msg);
            } catch (Exception e) {
                // Any failure, whether in download, file access or parsing, is reported as what 0,
                // which shows "服务器异常".
                Message msg = Message.obtain();
                msg.what = 0;
                layer_Handler.sendMessage(msg);
            } finally {
                // Each stream is closed here whether or not the try block finished.
                FileUtils.closeQuietly(inStream);
                FileUtils.closeQuietly(os);
                FileUtils.closeQuietly(is);
            }


        }
    };

    /**
     * After parsing, this hides the station-label and park sublayers by their indices. It runs on
     * the UI thread, where layer may be refreshed.
     */
    private Handler layer_Handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null) {
                return;
            }
            // what 0 comes from the catch block of networkAppUpdate.
            if (msg.what == 0) {
                Toast.makeText(getActivity(), "服务器异常",
                        Toast.LENGTH_SHORT).show();
            } else {
                // When getLayers() is null, the return also skips the yuanqu step below.
                if (bengzhan != null) {
                    if (layer.getLayers() == null) {
                        Toast.makeText(getActivity(), "获取图层失败",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    layer.getLayers()[Integer.parseInt(bengzhan)]
                            .setVisible(false);
                    layer.refresh();

                }
                if (yuanqu != null) {
                    if (layer.getLayers() == null) {
                        Toast.makeText(getActivity(), "获取图层失败",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // The park index is used only when it is within the sublayer count.
                        if (Integer.parseInt(yuanqu) < layer.getLayers().length) {
                            layer.getLayers()[Integer.parseInt(yuanqu)]
                                    .setVisible(false);
                            layer.refresh();
                        }
                    }

                }

            }


        }
    };

    /**
     * Stores today's date, with the month converted from Calendar's 0-based value to 1-based.
     */
    private void ShiZhiTime() {
        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH);// 因为这个月份是从0开始的，所以要+1
        int curDay = c.get(Calendar.DAY_OF_MONTH);
        this.Start_year = curYear;
        // For example, Calendar.MONTH 0 is stored as 1.
        this.Start_monthOfYear = curMonth + 1;
        this.Start_dayOfMonth = curDay;

    }

    /**
     * Dialog 选择时间段
     */
    private void DialogTime() {
        // The dialog starts on the last chosen date. Its confirm button clears the track, computes
        // StartTime and EndTime, and starts networkTask.
        LayoutInflater inflater;
        inflater = LayoutInflater.from(getActivity());
        // 引入窗口配置文件
        View view = inflater.inflate(R.layout.baojingtime_layout, null);
        // 创建对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // 设置对话框的窗口配置
        builder.setView(view);
        DatePicker dp = (DatePicker) view.findViewById(R.id.dp);

        // DatePicker wants a 0-based month, so the stored 1-based month is reduced by 1; the
        // listener converts back.
        dp.init(Start_year, Start_monthOfYear - 1, Start_dayOfMonth,
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                        Start_year = year;
                        Start_monthOfYear = monthOfYear + 1;
                        Start_dayOfMonth = dayOfMonth;
                    }
                });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The previous track is removed before the new query, so only one track is shown
                // at a time.
                if (graphicsLayer != null) {
                    graphicsLayer.removeAll();
                }
                // 加载提示
                progressDialog1 = new MyProgressDialog(getActivity(), false, "加载中..");

                // The end is the day after the chosen date, so the query covers the whole selected
                // day.
                end_time = ZhuanHuanTime();
                // The month and day are zero-padded, so month 3, day 7 become 03 and 07.
                StartTime = String.format("%d-%02d-%02d", Start_year, Start_monthOfYear, Start_dayOfMonth);
                EndTime = end_time;

                // 进行网络连接
                new Thread(networkTask).start();

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

    }

    // 开始定位
    private Handler DW_handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A non-null string restarts live polling after a one-second wait on the UI thread.
            String result = (String) msg.obj;
            if (result != null) {
                try {
                    // This sleep blocks the UI thread for one second.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (mMapView != null) {
                    mMapView.setExtent(el);
                }
                getXY();
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * When the fragment is shown again the track is cleared and the extent reset to el.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs only when the fragment becomes visible; hiding it changes nothing.
        if (!hidden) {

            if (graphicsLayer != null) {
                graphicsLayer.removeAll();
            }
            if (mMapView != null) {
                mMapView.setExtent(el);
            }


        }
    }

    /**
     * Builds yyyyMMdd from Start_*, adds 86,400,000 ms, and formats the result as yyyy-MM-dd.
     * Month-end rollover is handled by the date arithmetic. "999999" is returned when parsing
     * fails.
     */
    private String ZhuanHuanTime() {
        String mm = String.valueOf(Start_monthOfYear);
        String dd = String.valueOf(Start_dayOfMonth);
        // A single-digit value such as "7" becomes "07". Two-digit values are left as they are.
        if (mm.length() != 2) {
            mm = "0" + mm;
        }
        if (dd.length() != 2) {
            dd = "0" + dd;
        }
        String datetime = String.valueOf(Start_year) + mm + dd;
        // 设置日期格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String result = "999999";
        // The sentinel "999999" survives only when parse throws, and sendHandler checks for it.
        try {
            // 天数加一
            long currentTime = sdf.parse(datetime).getTime() + 1000 * 60 * 60 * 24;

            // 转换日期输出格式
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentTime);
            // The Calendar is only used to turn the millisecond value back into a Date for
            // formatting.
            result = sdf1.format(calendar.getTime());
        } catch (ParseException e) {

        }
        return result;
    }

    /**
     * The host activity implements this; the clear button sends it "Qing".
     */
    interface OnMapClikListener {
        void onclik(String name);
    }


    /**
     * 拆分轨迹字符串
     * <p/>
     * return String[][] = 车牌号,经度,纬度,时间
     */
    private String[][] JieQuMethod(String result) {
        // Records are separated by "|" and fields by commas. Each record must have at least four
        // fields, or the index access throws.
        String[][] location;

        // String.split drops trailing empty strings, so the "|" that networkTask appends after the
        // last record adds no empty row. For example, "A,1,2,t1|A,3,4,t2|" gives two rows.
        String[] arr = result.split("\\|");
        location = new String[arr.length][4];
        for (int i = 0; i < arr.length; i++) {
            String[] arr_1 = arr[i].split(",");
            location[i][0] = arr_1[0];
            location[i][1] = arr_1[1];
            location[i][2] = arr_1[2];
            location[i][3] = arr_1[3];
        }


        return location;
    }

    /**
     * Distances from the tap to each hit, filled and cleared by AsyncQueryTask on a multi-hit
     * result.
     */
    private List<Double> list = new ArrayList<>();

    @Override
    public void onDestroyView() {
        // destoryXY stops the polling timer and empties the graphics layers before the view goes
        // away.
        super.onDestroyView();
        destoryXY();
        // This is the counterpart of the registerReceiver call in init.
        getActivity().unregisterReceiver(mReceiver);

    }

    /**
     * Shows "not yet enabled" on checking. addinit does not attach it to any box.
     */
    private class YX_cbListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            if (isChecked) {
                Toast.makeText(getActivity(), "该功能尚未开启", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Toggles the park-boundary sublayer given by yuanqu and repaints the popup row to match.
     */
    private class YQ_cbListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // This consumes the one programmatic setChecked from addinit without toggling the
            // sublayer.
            if (sum == 1) {
                sum = 0;
            } else {

                if (yuanqu != null) {
                    if (layer.getLayers() == null) {
                        Toast.makeText(getActivity(), "获取图层失败",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // isYQ starts true, so the first user check shows the sublayer that
                        // layer_Handler hid, and later changes alternate.
                        layer.getLayers()[Integer.parseInt(yuanqu)]
                                .setVisible(isYQ);
                        isYQ = isYQ ? false : true;
                        layer.refresh();

                        isQYcheckbox = isChecked;
                        // addview is the popup currently open, so the icon and text that change
                        // are that popup's.
                        ImageView iv = (ImageView) addview.findViewById(R.id.YQ_pop_iv);
                        TextView tv = (TextView) addview.findViewById(R.id.YQ_pop_tv);
                        if (!isChecked) {
                            iv.setImageDrawable(getActivity().getResources().getDrawable(
                                    R.mipmap.yingxiangtu));
                            tv.setTextColor(getActivity().getResources().getColor(R.color.huise));
                        } else {
                            iv.setImageDrawable(getActivity().getResources().getDrawable(
                                    R.mipmap.yingxiangtuclick));
                            tv.setTextColor(getActivity().getResources().getColor(R.color.blue));
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), "获取图层信息失败",
                            Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * Toggles the company red-line sublayer given by companylayer, using the same sum guard and
     * flip pattern as YQ_cbListener.
     */
    private class QH_cbListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (sum == 1) {
                sum = 0;
            } else {
                if (companylayer != null) {
                    if (layer.getLayers() == null) {
                        Toast.makeText(getActivity(), "获取图层失败",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        layer.getLayers()[Integer.parseInt(companylayer)]
                                .setVisible(isHQ);
                        isHQ = isHQ ? false : true;
                        // isHQ1 is flipped alongside isHQ.
                        isHQ1 = isHQ1 ? false : true;
                        layer.refresh();
                        isHQcheckbox = isChecked;
                        ImageView iv = (ImageView) addview.findViewById(R.id.QH_pop_iv);
                        TextView tv = (TextView) addview.findViewById(R.id.QH_pop_tv);
                        if (!isChecked) {
                            iv.setImageDrawable(getActivity().getResources().getDrawable(
                                    R.mipmap.qiyehongxian));
                            tv.setTextColor(getActivity().getResources().getColor(R.color.huise));
                        } else {
                            iv.setImageDrawable(getActivity().getResources().getDrawable(
                                    R.mipmap.qiyehongxianclick));
                            tv.setTextColor(getActivity().getResources().getColor(R.color.blue));
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), "获取图层信息失败",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private class ET_cbListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                Toast.makeText(getActivity(), "该功能尚未开启", Toast.LENGTH_SHORT).show();
            }

        }
    }

    private class Water_cbListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                Toast.makeText(getActivity(), "该功能尚未开启", Toast.LENGTH_SHORT).show();
            }

        }
    }

    private class wWater_cbListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                Toast.makeText(getActivity(), "该功能尚未开启", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * One entry per car layer created by GetCar_GraphicLayer, so cancelTuceng can empty them all.
     */
    private List<GraphicsLayer> list_tuceng = new ArrayList<>();

    /**
     * Empties the live marker, street highlight, all car layers and track layer, and stops the
     * polling timer. The Timer cannot be reused after cancel, so getXY creates a new one.
     */
    public void destoryXY() {
        if (mGraphicsLayer != null) {
            mGraphicsLayer.removeAll();
        }
        if (mgraphicsLayer != null) {
            mgraphicsLayer.removeAll();
        }
        // cancelTuceng also resets the car_position icon when any car layer existed.
        cancelTuceng();
        if (timer != null) {
            timer.cancel();
        }

        if (graphicsLayer != null) {
            graphicsLayer.removeAll();
        }
    }

    /**
     * Stores the incoming text in ID, recomputes end_time and, unless the date failed to parse,
     * clears the track and starts networkTask.
     */
    private Handler sendHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null) {
                return;
            }
            // msg.obj must be a String.
            ID = (String) msg.obj;
            end_time = ZhuanHuanTime();
            // "999999" is ZhuanHuanTime's parse-failure value.
            if (end_time.equals("999999")) {
                Toast.makeText(getActivity(), "获取时间失败", Toast.LENGTH_SHORT).show();
            } else {
                progressDialog = new MyProgressDialog(getActivity(), false, "加载中..");
                progressDialog.setCanceledOnTouchOutside(false);
                if (graphicsLayer != null) {
                    graphicsLayer.removeAll();
                }
                new Thread(networkTask).start();
            }
        }
    };

    // 查询车辆轨迹
    Runnable networkTask = new Runnable() {

        // Calls Get_XYInfo_List for carNum between StartTime and EndTime. It reports to HuaGuiJi
        // with "0" when the reply is empty, "1" on an unexpected failure, what 2 plus a message
        // for a timeout or unknown host, or the rows joined as "carnum,x,y,time|".
        @Override
        public void run() {

            try {
                Log.e("warn", "30");
                // Both this call and the live polling go to Path.get_ZanShibeidouPath().
                String path = Path.get_ZanShibeidouPath();
                String method = "Get_XYInfo_List";
                SoapObject Request = new SoapObject("http://tempuri.org/", method);

                // carNum, StartTime and EndTime are read from fields at the moment the thread
                // runs. A host callback that changes them in between affects which query is sent.
                Request.addProperty("carNum", carNum);
                Request.addProperty("StartTime", StartTime);
                Request.addProperty("EndTime", EndTime);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        100);
                // dotNet = true encodes the request the way .NET SOAP services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                // The call times out after 20000 ms.
                HttpTransportSE transport = new HttpTransportSE(path, 20000);
                transport.debug = true;

                Log.e("warn", "50");

                try {
                    transport.call("http://tempuri.org/Get_XYInfo_List", envelope);
                } catch (Exception e) {
                    String error = e.getMessage();
                    // Only timeout and unknown host are reported here. Other call failures fall
                    // through, and getResponse or the cast below then usually throws into the
                    // outer catch, which sends "1".
                    if (e instanceof SocketTimeoutException) {
                        Message msg = Message.obtain();
                        msg.obj = "连接服务器超时，请检查网络";
                        msg.what = 2;
                        HuaGuiJi.sendMessage(msg);
                        return;
                    } else if (e instanceof UnknownHostException) {
                        Message msg = Message.obtain();
                        msg.obj = "未知服务器，请检查配置";
                        msg.what = 2;
                        HuaGuiJi.sendMessage(msg);
                        return;
                    }
                }

                Log.e("warn", "60");
                // The response is expected to be a SoapObject whose children each carry CARNUM, X,
                // Y and TIME.
                SoapObject result1 = (SoapObject) envelope.getResponse();
                int objCount1 = result1.getPropertyCount();
                Log.e("warn", "64");
                int count = result1.getPropertyCount();
                Log.e("warn", String.valueOf(objCount1));
                // An empty reply sends "0", which HuaGuiJi shows as "暂无轨迹数据".
                if (count == 0) {
                    Message msg = Message.obtain();
                    msg.obj = "0";
                    HuaGuiJi.sendMessage(msg);

                } else {
                    StringBuffer sb = new StringBuffer();
                    if (count > 0) {
                        for (int i = 0; i < count; i++) {
                            SoapObject result = (SoapObject) result1.getProperty(i); // 获取第i个结点
                            sb.append(result.getProperty("CARNUM").toString() + ",");
                            Log.e("warn", result.getProperty("X").toString() + ":");
                            sb.append(result.getProperty("X").toString() + ",");
                            Log.e("warn", result.getProperty("Y").toString() + ":");
                            sb.append(result.getProperty("Y").toString() + ",");
                            // Inside the loop i is below count, so every record, including the
                            // last, ends with "|". JieQuMethod's split ignores that trailing
                            // separator.
                            if (i != count) {
                                sb.append(result.getProperty("TIME").toString() + "|");
                            } else {
                                sb.append(result.getProperty("TIME").toString());
                            }

                        }
                        Message msg = Message.obtain();

                        msg.obj = sb.toString();

                        HuaGuiJi.sendMessage(msg);
                    }

                }
            } catch (Exception e) {
                // Any other failure, including a missing property or a bad cast, becomes "1",
                // which HuaGuiJi shows as a network or server error.
                Message msg = Message.obtain();
                msg.obj = "1";

                HuaGuiJi.sendMessage(msg);
            }

        }
    };

    // 绘制轨迹
    private Handler HuaGuiJi = new Handler() {
        // Every branch closes the loading dialog: progressDialog if it is set, otherwise
        // progressDialog1. The track is drawn only for a string other than "0" or "1" with what
        // not equal to 2.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null) {
                return;
            }
            String result = (String) msg.obj;
            // what 2 carries a ready-made error text from networkTask.
            if (msg.what == 2) {
                // progressDialog takes precedence. If both are null, the else branch throws, so
                // each track query must have opened one of the two dialogs first.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                } else {
                    progressDialog1.dismiss();
                    progressDialog1 = null;
                }
                String msgstr = (String) msg.obj;
                Toast.makeText(getActivity(), msgstr, Toast.LENGTH_SHORT).show();
            } else if (result.equals("0")) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                } else {
                    progressDialog1.dismiss();
                    progressDialog1 = null;
                }
                Toast.makeText(getActivity(), "暂无轨迹数据", Toast.LENGTH_SHORT).show();
            } else if (result.equals("1")) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                } else {
                    progressDialog1.dismiss();
                    progressDialog1 = null;
                }
                Toast.makeText(getActivity(), "网络或服务器异常", Toast.LENGTH_SHORT).show();
            } else {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                } else {
                    progressDialog1.dismiss();
                    progressDialog1 = null;
                }
                // The reply string is split into rows before drawing; a malformed record throws
                // here.
                arr = JieQuMethod(result);
                Log.e("warn", arr[0][0] + "|");
                // The track layer is created and added to the map only once, on the first
                // successful track.
                if (graphicsLayer == null) {
                    graphicsLayer = new GraphicsLayer();
                    mMapView.addLayer(graphicsLayer);
                }
                graphicsLayer.setVisible(true);
                markLocation(arr);
            }
        }
    };

    /**
     * The polling timer. getXY cancels and replaces it, and destoryXY cancels it.
     */
    public Timer timer;

    private MyReceiver mReceiver;
    /**
     * Receives the polling results. what 0 is a general failure, 1 a position string, 2 no
     * position data, and 3 a timeout or unknown-host message.
     */
    private Handler hanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null) {
                return;
            }

            switch (msg.what) {
                case 0:
                    Toast.makeText(getActivity().getApplicationContext(),
                            "网络或服务器异常", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    String re = (String) msg.obj;
                    Log.e("warn", re);
                    // Keeps the text between the first "{" and the last character, then splits it
                    // on ";" and keeps what follows the first "=" of each piece. For example,
                    // "{a=p;b=q}" gives ["p", "q"].
                    String resultcun = re.substring(re.indexOf("{") + 1,
                            re.length() - 1);
                    Log.e("warn", resultcun);
                    String[] arr = resultcun.split(";");

                    for (int i = 0; i < arr.length; i++) {
                        // After this, AddNewGraphic reads index 2 as x, index 3 as y and index 5
                        // as the online flag, so the reply must contain at least six fields in
                        // that order.
                        arr[i] = arr[i].substring(arr[i].indexOf("=") + 1);
                        Log.e("warn", arr[i]);
                    }

                    // The marker goes onto mGraphicsLayer, which the next tick empties first.
                    AddNewGraphic(arr);
                    break;
                case 2:
                    Toast.makeText(getActivity(), "无车辆定位信息",
                            Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    String msgstr = (String) msg.obj;
                    Toast.makeText(getActivity().getApplicationContext(),
                            msgstr, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }

        }
    };


    /**
     * 每30秒查询一次车辆实时位置
     */
    private void getXY() {
        // The clear button is shown whenever live tracking starts.
        QingKongGuiJi.setVisibility(View.VISIBLE);

        // The Timer fires at once and then every 30000 ms on its own thread, so results reach the
        // UI only through hanlder. Each call replaces the running Timer; destoryXY cancels it.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {

            @Override
            public void run() {

                // This runs on the Timer's thread and empties the previous marker before asking
                // for the new position.
                if (mGraphicsLayer != null) {
                    mGraphicsLayer.removeAll();
                }
                try {
                    Log.e("warn", "30");
                    String path = Path.get_ZanShibeidouPath();
                    String method = "Get_OneCarInsXY_List";
                    SoapObject Request = new SoapObject("http://tempuri.org/", method);

                    Log.e("warn", carNum + ":提交");

                    // carNum is read anew on each tick, so a later host callback that changes it
                    // redirects the polling.
                    Request.addProperty("CARNUM", carNum);
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                            100);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(Request);
                    // Each poll times out after 10000 ms.
                    HttpTransportSE transport = new HttpTransportSE(path, 10000);
                    transport.debug = true;

                    Log.e("warn", "50");

                    try {
                        transport.call("http://tempuri.org/Get_OneCarInsXY_List", envelope);
                    } catch (Exception e) {
                        String error = e.getMessage();
                        // Timeout and unknown host become what 3 with a message. Other call
                        // failures fall through, and the code below then usually throws into the
                        // outer catch, which sends what 0.
                        if (e instanceof SocketTimeoutException) {
                            Message msg = Message.obtain();
                            msg.what = 3;
                            msg.obj = "连接服务器超时，请检查网络";
                            hanlder.sendMessage(msg);
                            return;
                        } else if (e instanceof UnknownHostException) {
                            Message msg = Message.obtain();
                            msg.what = 3;
                            msg.obj = "未知服务器，请检查配置";
                            hanlder.sendMessage(msg);
                            return;
                        }
                    }

                    Log.e("warn", "60");


                    SoapObject result1 = (SoapObject) envelope.getResponse();
                    Log.e("warn", "64");
                    int count = result1.getPropertyCount();
                    Log.e("warn", String.valueOf(count));
                    // count is checked on the parsed response, but the text that is sent comes
                    // from bodyIn's Get_OneCarInsXY_ListResult property.
                    if (count == 0) {
                        Message msg = Message.obtain();
                        msg.what = 2;
                        hanlder.sendMessage(msg);

                    }
                    if (count > 0) {
                        Log.e("warn", "-----------------------------");
                        // The result property is sent as its string form, which hanlder then cuts
                        // apart at "{", ";" and "=".
                        SoapObject object = (SoapObject) envelope.bodyIn;
                        Log.e("warn", object.getProperty("Get_OneCarInsXY_ListResult").toString() + ":返回id");
                        String result = object.getProperty("Get_OneCarInsXY_ListResult").toString();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = result;
                        hanlder.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Message msg = Message.obtain();
                    msg.what = 0;
                    hanlder.sendMessage(msg);
                }
            }
        };

        // The first poll runs immediately (delay 0), then every 30000 ms until the Timer is
        // cancelled.
        timer.schedule(task, 0, 30000);
    }


    /**
     * Parses the x and y fields of a position array and adds one marker, but only when the layer
     * is initialized and visible.
     */
    private void AddNewGraphic(String[] arr) {
        GraphicsLayer identifyResultsLayer = null;
        float x = Float.valueOf(arr[2]);
        float y = Float.valueOf(arr[3]);
        identifyResultsLayer = GetGraphicLayer();
        // GetGraphicLayer adds mGraphicsLayer to the map before returning it, so the layer is on
        // the map by this check.
        if (identifyResultsLayer != null &&
                identifyResultsLayer.isInitialized() && identifyResultsLayer.isVisible()) {

            identifyResultsLayer.addGraphic(CreateGraphic(new Point(x, y), arr));
        }


    }

    /**
     * Picks the online icon when field 5 is "0" and the offline icon otherwise.
     */
    private Graphic CreateGraphic(Point p, String[] arr) {
        GraphicsLayer identifyResultsLayer = GetGraphicLayer();
        Drawable drawable = null;
        // Field 5 must be present, so the position array needs at least six entries.
        if (arr[5].equals("0")) {

            drawable = getActivity().getResources().getDrawable(R.mipmap.online);

        } else {
            drawable = getActivity().getResources().getDrawable(R.mipmap.noonline);

        }


        PictureMarkerSymbol symbol = new PictureMarkerSymbol(drawable);

        // 设置点的位置
        Graphic graphic2 = new Graphic(p, symbol, 0);
        return graphic2;
    }

    /**
     * Adds mGraphicsLayer to the map on each call and returns that same instance.
     */
    private GraphicsLayer GetGraphicLayer() {
        GraphicsLayer layer = null;
        layer = mGraphicsLayer;
        mMapView.addLayer(layer);
        return layer;
    }

    // 将文字绘制为透明背景的图片
    public static Drawable createMapBitMap(String text) {
        // Draws blue 20 px text centred on a transparent bitmap 40 px high, to serve as a map
        // label symbol.
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setTextSize(20);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        // The width is the measured text width plus 10 px. A 60 px wide text gives a 70×40 bitmap
        // with the text centred at x = 35.
        int width = (int) paint.measureText(text) + 10;
        Bitmap bitmap = Bitmap.createBitmap(width, 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Color.parseColor("#00000000") is fully transparent, so only the text is visible on the
        // map.
        canvas.drawColor(Color.parseColor("#00000000"));
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // With CENTER alignment, x is the centre of the text, and y = 20 is its baseline, halfway
        // down the bitmap.
        canvas.drawText(text, width / 2, 20, paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return new BitmapDrawable(bitmap);
    }

    /**
     * Called by the loader, possibly off the UI thread, so drawing is handed to
     * handlerGetBengZhanList.
     */
    @Override
    public void onGetDataPBSuccess(List<PublicBeen> list) {

        Log.e("warn", "0.0");
        // A non-null MProgressDialog marks this list as the all-car positions, because the dialog
        // is created just before AllCarPositionRunnable runs. Otherwise the list is the
        // pump-station list requested from a map tap. Both loaders report through this one
        // callback. So the dialog must exist before the car request and be cleared once its
        // reply (list, empty or error) is handled, or the next station lookup would be routed as
        // car data.
        if (MProgressDialog != null) {
            car_list = list;
        } else {
            BengZhanList_list = list;
            Log.e("warn", BengZhanList_list.size() + "aa");
        }

        Message msg = Message.obtain();
        msg.what = 0;
        handlerGetBengZhanList.sendMessage(msg);
    }

    /**
     * Forwards the error text as what 1; the handler shows it and clears MProgressDialog.
     */
    @Override
    public void onGetDataError(String msg) {
        Message m = Message.obtain();
        m.what = 1;
        m.obj = msg;
        handlerGetBengZhanList.sendMessage(m);
    }


    /**
     * Forwards the empty-result text as what 2; the handler shows it and clears MProgressDialog.
     */
    @Override
    public void onEmptyData(String msg) {
        Message m = Message.obtain();
        m.what = 2;
        m.obj = msg;
        handlerGetBengZhanList.sendMessage(m);
    }

    /**
     * Three cases from the host activity. All three strings empty clears everything. Empty times
     * restart live tracking of CARNUM. Otherwise a history track is drawn for CARNUM;
     * if CARNUM contains commas they are removed and live tracking starts as well.
     */
    private class BaoJingTi_OnclikListener implements BaoJingTiShi.OnMyclikListener {
        @Override
        public void callBack(String CARNUM, String StartTime, String EndTime) {
            // All three arguments must be non-null, because equals is called on each of them.
            if (CARNUM.equals("") && StartTime.equals("")
                    && EndTime.equals("")) {
                isPosition = false;
                destoryXY();
                QingKongGuiJi.setVisibility(View.VISIBLE);
                mMapView.setExtent(el);
                cancelTuceng();
            } else {

                // Empty times with a car number restart live polling for that car without drawing
                // a track.
                if (StartTime.equals("") && EndTime.equals("")) {
                    isPosition = false;
                    carNum = CARNUM;
                    getXY();
                    QingKongGuiJi.setVisibility(View.VISIBLE);
                    mMapView.setExtent(el);

                } else {
                    isPosition = false;
                    if (graphicsLayer != null) {
                        graphicsLayer.removeAll();
                    }
                    if (mgraphicsLayer != null) {
                        mgraphicsLayer.removeAll();
                    }

                    cancelTuceng();
                    // The comma form stops any polling, queries the track and then starts live
                    // polling for the cleaned number. The plain form only queries the track.
                    if (CARNUM.contains(",")) {
                        destoryXY();

                        // For example, "A12,3" becomes "A123".
                        String car = CARNUM.replace(",", "");

                        carNum = car;

                        Log.e("warn", carNum);

                        BaoJingTiShiOilWarn_Map.this.StartTime = StartTime;
                        BaoJingTiShiOilWarn_Map.this.EndTime = EndTime;
                        // 加载提示
                        progressDialog = new MyProgressDialog(getActivity(), false, "加载中..");
                        new Thread(networkTask).start();
                        // The Timer starts while the track query is still running on its own
                        // thread.
                        getXY();
                    } else {
                        carNum = CARNUM;
                        BaoJingTiShiOilWarn_Map.this.StartTime = StartTime;
                        BaoJingTiShiOilWarn_Map.this.EndTime = EndTime;
                        // 加载提示
                        progressDialog = new MyProgressDialog(getActivity(), false, "加载中..");
                        new Thread(networkTask).start();
                    }

                }

            }
        }
    }

    /**
     * The position of the nearest hit, used by AsyncQueryTask and reset to 0 after each use.
     */
    private int index = 0;

    /**
     * Each car gets its own new layer, holding the status icon and a plate label above it. The
     * layer is recorded in list_tuceng.
     */
    private void allCar_AddNewGraphic(PublicBeen pb) {
        float x = Float.valueOf(pb.getX_position());
        float y = Float.valueOf(pb.getY_position());
        // GetCar_GraphicLayer returns a new GraphicsLayer that is already added to the map.
        CAR_mGraphicsLayer = GetCar_GraphicLayer();
        if (CAR_mGraphicsLayer != null && CAR_mGraphicsLayer.isInitialized() && CAR_mGraphicsLayer.isVisible()) {
            Point p = new Point(x, y);
            // 点
            Graphic g1 = Allcar_CreateGraphic(p, pb);
            // 车牌
            Graphic g2 = getTextCarnum(pb, p);
            CAR_mGraphicsLayer.addGraphic(g1);
            CAR_mGraphicsLayer.addGraphic(g2);
        }


    }

    /**
     * A car_online value of "0" selects the online icon; any other value selects the offline one.
     */
    private Graphic Allcar_CreateGraphic(Point p, PublicBeen pb) {
        Drawable drawable = null;
        if (pb.getCar_online().equals("0")) {

            drawable = getActivity().getBaseContext().getResources().getDrawable(R.mipmap.online);

        } else {
            drawable = getActivity().getBaseContext().getResources().getDrawable(R.mipmap.noonline);

        }


        PictureMarkerSymbol symbol = new PictureMarkerSymbol(drawable);

        // 设置点的位置
        Graphic graphic2 = new Graphic(p, symbol, 0);
        return graphic2;
    }


    /**
     * A new layer per call, added to the map and to list_tuceng. cancelTuceng empties these layers
     * but does not remove them from the map.
     */
    private GraphicsLayer GetCar_GraphicLayer() {
        CAR_mGraphicsLayer = null;
        CAR_mGraphicsLayer = new GraphicsLayer();
        mMapView.addLayer(CAR_mGraphicsLayer);

        list_tuceng.add(CAR_mGraphicsLayer);

        return CAR_mGraphicsLayer;
    }


    /**
     * The plate text becomes a bitmap label placed 30 px above the car's point.
     */
    private Graphic getTextCarnum(PublicBeen pb, Point p) {
        Drawable drawable = createMapBitMap(pb.getCar_num());
        PictureMarkerSymbol symbol = new PictureMarkerSymbol(drawable);
        symbol.setOffsetX(0);
        symbol.setOffsetY(-30);

        // 设置点的位置
        Graphic graphic = new Graphic(p, symbol, 0);
        return graphic;
    }


    /**
     * Empties every car layer and forgets them. The icon is reset only when at least one car layer
     * existed.
     */
    private void cancelTuceng() {
        if (list_tuceng.size() > 0) {
            for (int i = 0; i < list_tuceng.size(); i++) {
                list_tuceng.get(i).removeAll();
            }
            // Restores the unselected car-list icon set by the first car_position press.
            car_position.setImageDrawable(getResources().getDrawable(R.mipmap.carliebiao));
            list_tuceng.clear();
        }
    }

}
