/*
 * Shows a track of recorded positions on an ArcGIS map, using the list passed in the intent extra
 * "guiji". init builds the map with a dynamic service layer under a graphics layer and reads that
 * list. When the service layer reports LAYER_LOADED, the status listener hides the sublayer named
 * by Path.get_BengZhanZhuJi() and draws the track with markLocation. If no layer settings are held
 * yet, it starts networkAppUpdate on a worker thread, which downloads and parses a layer XML into
 * four string fields. layer_Handler then reads those fields on the UI thread, dismisses the
 * progress dialog and hides the sublayers whose indices they give.
 */
package com.example.administrator.benzhanzidonghua;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.MapView;
import com.esri.android.map.ags.ArcGISDynamicMapServiceLayer;
import com.esri.android.map.ags.ArcGISLayerInfo;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polyline;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.esri.core.symbol.SimpleMarkerSymbol;
import com.pelvetec.javabeen.PBFather;
import com.pelvetec.javabeen.PublicBeen;
import com.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class GuiJiDiTuActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Starting extent, 30000 map units wide (41531137.09 - 41501137.09) and 20000 high
     * (4627857.567 - 4607857.567); markLocation replaces it with the track's box.
     */
    private Envelope ell;
    private MapView mapView;
    private Graphic graphic2;
    private GraphicsLayer graphicsLayer;
    private ArcGISDynamicMapServiceLayer layer;
    /**
     * Set to the second sublayer of the service layer once it has loaded.
     */
    private ArcGISLayerInfo layerInforZJ = null;

    /**
     * Null when the intent carries no "guiji" extra; the track is then not drawn.
     */
    private PBFather PBF ;//数据集合类

    /**
     * Released by cancelProgress, which sets it to null so that later calls do nothing.
     */
    private MyProgressDialog ProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chuxuemap_layout);
        init();
    }

    private void init() {
        ProgressDialog = new MyProgressDialog(GuiJiDiTuActivity.this, false, "");
        ((Button) findViewById(R.id.ChuXue_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_change)).setText("除雪轨迹");
        ((Button) findViewById(R.id.selectStreet_sure)).setVisibility(View.GONE);

        graphicsLayer = new GraphicsLayer();
        mapView = (MapView) findViewById(R.id.ChuXue_mapView);
        //设置地图范围
        ell = new Envelope(41501137.09, 4607857.567, 41531137.09, 4627857.567);
        mapView.setExtent(ell);
        // The service layer is added before the graphics layer so that the track graphics draw
        // above the base map.
        layer = new ArcGISDynamicMapServiceLayer(Path.get_MapUrl());
        mapView.addLayer(layer);
        mapView.addLayer(graphicsLayer);
        mapView.setOnStatusChangedListener(new mMapViewChangListener());

        PBF = (PBFather) getIntent().getSerializableExtra("guiji") ;
    }

    private class mMapViewChangListener implements OnStatusChangedListener {
        public void onStatusChanged(Object source, STATUS status) {

            if (status == STATUS.INITIALIZED) {
            } else if (status == STATUS.LAYER_LOADED) {//地图加载好了
                if (layer != null && layer.getLayers() != null) {
                    // Takes the second entry of the sublayer array.
                    layerInforZJ = layer.getLayers()[1];
                    Log.e("warn","图层总长度"+layer.getLayers().length) ;
                    for (int i = 0; i < layer.getLayers().length; i++) {
                        ArcGISLayerInfo layerinfo = layer.getLayers()[i];
                        // Hides the sublayer whose name equals the configured one; all sublayer
                        // names are logged.
                        if (layerinfo.getName().equals(Path.get_BengZhanZhuJi())) {
                            layerinfo.setVisible(false);
                        }
                        Log.e("GISActivity地图服务加载", "图层名称：" + layerinfo.getName());
                    }

                    if(PBF != null && PBF.getList()!= null){
                        Log.e("warn","PBF") ;
                        List<PublicBeen> list = PBF.getList() ;
                        markLocation(list);
                    }
                }
                // The four fields are filled only by networkAppUpdate, so the first load starts
                // the download and a later LAYER_LOADED with fields already set only dismisses the
                // progress dialog.
                if (bengzhan == null && companylayer == null && yuanqu == null && luwang == null) {
                    new Thread(networkAppUpdate).start();
                } else {
                    cancelProgress();
                }
            } else if (status == STATUS.INITIALIZATION_FAILED) {
                //地图加载失败
                Toast.makeText(getApplicationContext(), "地图加载失败", Toast.LENGTH_SHORT).show();
                cancelProgress();
            } else if (status == STATUS.LAYER_LOADING_FAILED) {
                Toast.makeText(getApplicationContext(), "图层加载失败", Toast.LENGTH_SHORT).show();
                cancelProgress();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ChuXue_back://退出
                finish();
                break ;
            default:
                break ;
        }
    }

    private void cancelProgress() {
        if (ProgressDialog != null) {
            ProgressDialog.dismiss();
            ProgressDialog = null;
        }
    }

    /**
     * Runs off the UI thread and reports through layer_Handler: what=1 after a full download and
     * parse, what=0 after any exception, including a missing file, a network error or bad XML.
     */
    Runnable networkAppUpdate = new Runnable() {
        @Override
        public void run() {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            FileInputStream is = null;
            try {
                String path = Environment.getExternalStorageDirectory() + "/PSZX_Update/" ;
                File file = new File(path);
                // Creates the folder if it is absent and deletes any earlier copy, so the parser
                // reads only what this run downloaded.
                if (!file.exists()) {
                    file.mkdir();
                }
                path =path + "tuceng.xml";
                file = new File(path);
                if(file.exists()){
                    file.delete();
                }

                // The address comes from the system property benzhan.maplayers, with a built-in
                // default.
                URL url = new URL(System.getProperty("benzhan.maplayers", "http://maps.example:5963/mapLayers.xml"));
                URLConnection conn = url.openConnection() ;
                Log.i("mylog", "获取文件流长度：" + conn.getContentLength());
                inputStream = conn.getInputStream() ;
                byte[] buffer = new byte[1024];
                int len = 0;
                outputStream = new FileOutputStream(path);
                // Copies the response in 1024-byte chunks until read returns -1 at end of stream.
                while((len=inputStream.read(buffer))!=-1){
                    outputStream.write(buffer, 0, len);
                }
                // Closes the output before the file is reopened for reading, so all written bytes
                // are on disk.
                outputStream.close();

                is = new FileInputStream(path);
                XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
                parser.setInput(is, "UTF-8");               //设置输入流 并指明编码方式
                int eventType = parser.getEventType();
                // Only START_TAG events are handled; nextText returns the element's text and moves
                // the parser to its end tag.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            // HidensNumber is only logged; the other four tags set the fields that
                            // layer_Handler and the status listener read.
                            if (parser.getName().equals("HidensNumber")) {
                                String Hidensnumber = parser.nextText();
                                Log.e("warn", Hidensnumber);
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
                        case XmlPullParser.END_TAG:
                            break;
                        default:
                            break;
                    }
                    eventType = parser.next();
                }
                inputStream.close();
                Message msg=Message.obtain();
                msg.what=1;
                layer_Handler.sendMessage(msg);

            } catch (Exception e) {
                Message msg=Message.obtain();
                msg.what=0;
                layer_Handler.sendMessage(msg);
            } finally {
                FileUtils.closeQuietly(is);
                FileUtils.closeQuietly(outputStream);
                FileUtils.closeQuietly(inputStream);
            }
        }
    };

    /**
     * Written on the worker thread and read on the UI thread; layerIndex expects each value to be
     * a sublayer index in decimal.
     */
    private String bengzhan;
    private String yuanqu;
    private String companylayer;
    private String luwang;

    /**
     * The progress dialog is dismissed for both outcomes; on success only bengzhan and yuanqu are
     * applied, each hiding the sublayer at its index and refreshing the layer.
     */
    private Handler layer_Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int  flag= msg.what;
            cancelProgress();
            if (flag != 0) {
                // 布局图层的处理
                if (bengzhan != null) {
                    // Returning here also skips the yuanqu step.
                    if (layer.getLayers() == null) {
                        Toast.makeText(getApplicationContext(), "获取图层失败", 0).show();
                        return;
                    } else {
                        int index = layerIndex(bengzhan, layer.getLayers().length);
                        if (index >= 0) {
                            layer.getLayers()[index]
                                    .setVisible(false);
                            layer.refresh();
                        }
                    }
                }
                if (yuanqu != null) {
                    if (layer.getLayers() == null)
                        Toast.makeText(getApplicationContext(), "获取图层失败", 0).show();
                    else {
                        int index = layerIndex(yuanqu, layer.getLayers().length);
                        if (index >= 0) {
                            layer.getLayers()[index].setVisible(false);
                            layer.refresh();
                        }
                    }
                }
            }
        }

    };

    /**
     * Turns a configured string into a usable sublayer index, or -1. With count 5: "3" gives 3,
     * "5" gives -1, "abc" gives -1, and null gives -1 because parseInt throws
     * NumberFormatException.
     */
    private static int layerIndex(String value, int count) {
        try {
            int index = Integer.parseInt(value);
            return (index >= 0 && index < count) ? index : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The extent fitted to the track by markLocation.
     */
    private Envelope mEnvelope = null;
    Point point=null ;
    /**
     * Row 0 holds the first point's x and y and row 1 holds the last point's, both filled by
     * markLocation.
     */
    float arr[][];
    public GuiJiDiTuActivity() {
        arr = new float[2][2];
    }

    /**
     * Needs a non-empty list whose x and y strings parse as floats; otherwise get(0) or
     * Float.valueOf throws. The method marks the first and last points with a red dot and a time
     * label, joins all points in list order with a blue line, and fits the map to their bounding
     * box.
     */
    private void markLocation(List<PublicBeen> list) {
        float pointXmin = Float.valueOf(list.get(0).getX_position());
        float pointYmin = Float.valueOf(list.get(0).getY_position());
        float pointXmax = Float.valueOf(list.get(0).getX_position());
        float pointYmax = Float.valueOf(list.get(0).getY_position());
        Polyline polylineAbs = null;
        Point point = null ;
        for (int i = 0; i < list.size(); i++) {
            float pointx = Float.valueOf(list.get(i).getX_position());
            float pointy = Float.valueOf(list.get(i).getY_position());

            // Running minimum and maximum per axis, seeded from the first point, give the bounding
            // box.
            pointXmin = pointXmin < pointx ? pointXmin : pointx;
            pointYmin = pointYmin < pointy ? pointYmin : pointy;
            pointXmax = pointXmax > pointx ? pointXmax : pointx;
            pointYmax = pointYmax > pointy ? pointYmax : pointy;
            // For a one-point list both the i == 0 and the last-index branches run here, so both
            // rows of arr hold the same point.
            if (i == 0) {
                this.point=new Point(pointx,pointy);
                arr[0][0] = pointx;
                arr[0][1] = pointy;
            }
            if (i == list.size() - 1) {
                arr[1][0] = pointx;
                arr[1][1] = pointy;
            }

            Log.e("warn",i+"") ;
            Point inPoint = new Point(pointx, pointy);
            Point geoPoint = inPoint;
            geoPoint = (Point) GeometryEngine.project(inPoint, SpatialReference.create(4326), mapView.getSpatialReference());
            // 设计点要素并添加到点图形图层中
            if (i == 0) {
                //坐标点要素
                SimpleMarkerSymbol marker = new SimpleMarkerSymbol(Color.RED, 10, SimpleMarkerSymbol.STYLE.CIRCLE);
                Graphic inPicGraphic = new Graphic(inPoint, marker);
                graphicsLayer.addGraphic(inPicGraphic);
                //文字要素
                Drawable mapBitMap = GuiJiDiTuActivity.createMapBitMap("开始:" + list.get(i).getTIMESYSTEM());
                PictureMarkerSymbol pic = new PictureMarkerSymbol(mapBitMap);
                pic.setOffsetX(0);
                // The start label is offset by -30 and the end label by 30, so the two labels sit
                // on opposite sides of their points.
                pic.setOffsetY(-30);
                Graphic inPicGraphic1 = new Graphic(inPoint, pic, 0);
                graphicsLayer.addGraphic(inPicGraphic1);
            }else if(i == list.size() - 1){
                //坐标点要素
                SimpleMarkerSymbol marker = new SimpleMarkerSymbol(Color.RED, 10, SimpleMarkerSymbol.STYLE.CIRCLE);
                Graphic inPicGraphic = new Graphic(inPoint, marker);
                graphicsLayer.addGraphic(inPicGraphic);
                //文字要素
                Drawable mapBitMap = GuiJiDiTuActivity.createMapBitMap("结束:" + list.get(i).getTIMESYSTEM());
                PictureMarkerSymbol pic = new PictureMarkerSymbol(mapBitMap);
                pic.setOffsetX(0);
                pic.setOffsetY(30);
                Graphic inPicGraphic1 = new Graphic(inPoint, pic, 0);
                graphicsLayer.addGraphic(inPicGraphic1);
            }
            //点之间连线
            if (polylineAbs == null) {
                //构造一条线
                polylineAbs = new Polyline();
                polylineAbs.startPath(inPoint);
            } else {
                geoPoint = point;
            }
            polylineAbs.lineTo(inPoint);
        }
        // 定义一条线符号
        SimpleLineSymbol linesymbol = new SimpleLineSymbol(Color.BLUE, 2.0f, SimpleLineSymbol.STYLE.SOLID);
        Graphic graphic = new Graphic(polylineAbs, linesymbol);
        graphicsLayer.addGraphic(graphic);
        Log.e("warn",pointXmin+":"+pointYmin+":"+pointXmax+":"+pointYmax) ;

        // For a box with no area the x range is widened by 1000 on each side; for all points at
        // (500, 300) the extent becomes (-500, 300, 1500, 300).
        if(pointXmin == pointXmax && pointYmin == pointYmax) {
            mEnvelope = new Envelope(pointXmin-1000, pointYmin, pointXmax+1000, pointYmax);
        }else
            mEnvelope = new Envelope(pointXmin, pointYmin, pointXmax, pointYmax);

        mapView.setExtent(mEnvelope);

    }

    /**
     * Renders text as a centred blue label on a transparent bitmap whose width is the measured
     * text width plus 10 and whose height is 40; for text measuring 100 px the bitmap is 110 by
     * 40, drawn at x = 55 with its baseline at y = 20.
     */
    public static Drawable createMapBitMap(String text){
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setTextSize(20);
        paint.setAntiAlias(true);// 去掉锯齿
        paint.setTextAlign(Paint.Align.CENTER);

        int width = (int)paint.measureText(text) + 10;// 取左右各留5的位置
        int height = 40;

        Bitmap dstBmp = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstBmp);
        canvas.drawColor(Color.parseColor("#00000000"));
        // 消除锯齿
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawText(text, width/2  , 20, paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        return new BitmapDrawable(dstBmp);
    }

}
