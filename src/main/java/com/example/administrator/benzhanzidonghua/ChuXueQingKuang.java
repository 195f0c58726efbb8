/*
 * Shows roads' snow-clearing records on an ArcGIS map and, when a road is tapped, opens the detail
 * screen for that road's record. When the map service's layers load, a background thread downloads
 * an XML layer configuration. The main-thread layer_Handler then hides the sublayers the XML names
 * and asks ChuXueQingKuangRunnable for road records, which come back through the PublicInterface
 * callbacks. Those callbacks post to handler, which runs AsyncQueryTask2 to draw every road of
 * queryLayer in light grey and to build up to four ID where-clauses from the record states. Each
 * nonempty clause starts its own task that redraws its roads in its colour; all tasks share list,
 * the where-string fields and one lazily created GraphicsLayer.
 */
package com.example.administrator.benzhanzidonghua;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.Model.ChuXueQingKuangRunnable;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.MapView;
import com.esri.android.map.ags.ArcGISDynamicMapServiceLayer;
import com.esri.android.map.ags.ArcGISLayerInfo;
import com.esri.android.map.event.OnSingleTapListener;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polyline;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.FeatureSet;
import com.esri.core.map.Graphic;
import com.esri.core.renderer.SimpleRenderer;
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
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 显示除雪历史
 */
public class ChuXueQingKuang extends AppCompatActivity implements View.OnClickListener, PublicInterface {
    private MapView mapView;
    /**
     * Road records from the latest onGetDataPBSuccess, null until the first success; both
     * AsyncQueryTask1 and AsyncQueryTask2 read it on the main thread.
     */
    private List<PublicBeen> list;
    /**
     * Created only by getGraphicsLayer, so every drawing task adds to the same layer and graphics
     * pile up across runs.
     */
    private GraphicsLayer graphicsLayer;
    private Envelope ell;
    /**
     * Set to null once dismissed, so cancelProgress can be called any number of times.
     */
    private MyProgressDialog ProgressDialog;
    private ArcGISDynamicMapServiceLayer layer;
    /**
     * Refreshed to the sublayer at index 1 each time the service layers load; this requires the
     * service to have at least two sublayers.
     */
    private ArcGISLayerInfo layerInforZJ = null;
    /**
     * Map point of the last tap, written on the main thread before AsyncQueryTask1 starts and read
     * by its background query.
     */
    Point point2;
    /**
     * Overwritten by each feature a colour task draws, so after a run it holds the name of the
     * last feature drawn; a tap resets it.
     */
    private String StreetName = "";
    private String StreetID = "";
    /**
     * bengzhan, companylayer, luwang and yuanqu hold sublayer values as text, parsed from the
     * downloaded XML; they stay null until parsed, and while all four are null each layer load
     * triggers the download.
     */
    private String bengzhan;
    private String companylayer;
    private String luwang;
    private String yuanqu;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide ChuXue_back, selectStreet_sure, title_change, CXWC_RL_P and
        // ChuXue_mapView, because init looks each of them up.
        setContentView(R.layout.chuxuemap_layout);
        init();
    }

    private void init() {
        // Closed by cancelProgress, which the load-failure branches and each drawing task's
        // onPostExecute call.
        ProgressDialog = new MyProgressDialog(this, false, "");
        findViewById(R.id.ChuXue_back).setOnClickListener(this);
        findViewById(R.id.selectStreet_sure).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title_change)).setText("除雪情况");
        findViewById(R.id.CXWC_RL_P).setVisibility(View.VISIBLE);
        mapView = (MapView) findViewById(R.id.ChuXue_mapView);
        // Starting view is 30000 by 20000 map units (x from 41501137.09 to 41531137.09, y from
        // 4607857.567 to 4627857.567).
        ell = new Envelope(41501137.09, 4607857.567, 41531137.09, 4627857.567);
        mapView.setExtent(ell);
        layer = new ArcGISDynamicMapServiceLayer(Path.get_MapUrl());
        mapView.addLayer(layer);
        mapView.setOnSingleTapListener(mOnSingleTapListener);
        // The status listener starts the whole data chain, so nothing is fetched until the dynamic
        // layer reports LAYER_LOADED.
        mapView.setOnStatusChangedListener(new mMapViewChangListener());
    }

    /**
     * Takes no action; only the PublicBeen result from onGetDataPBSuccess drives this map.
     */
    @Override
    public void onGetDataSuccess(List<JiangYuFragmentBeen> fragmentBeens) {

    }

    @Override
    public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> beiDouCarLieBiaoBeens) {

    }

    @Override
    public void onGetDataPBSuccess(List<PublicBeen> publicBeens) {
        // The list is stored before the message is posted, so it is already set when handler's
        // case 0 reads it.
        list = publicBeens;
        Message msg = Message.obtain();
        msg.what = 0;
        // Starts the queries through handler rather than directly, so the AsyncTask is created and
        // started on the thread that owns handler, which is the thread that created the Activity.
        handler.sendMessage(msg);
    }

    @Override
    public void onGetDataError(String errorMessage) {
        Message msg = Message.obtain();
        // Code 1 (error) and code 2 (empty, below) both fall into handler's default branch, so the
        // base road layer is still drawn.
        msg.what = 1;
        msg.obj = errorMessage;
        handler.sendMessage(msg);
    }

    @Override
    public void onEmptyData(String emptyMessage) {
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = emptyMessage;
        handler.sendMessage(msg);
    }
    /**
     * 取消进度条
     */
    private void cancelProgress() {
        // Both steps are needed: the null check and the reset let the several tasks that finish in
        // any order each call this without failing.
        if (ProgressDialog != null) {
            ProgressDialog.dismiss();
            ProgressDialog = null;
        }
    }
    /**
     * 读取要素的属性值，属性不存在时返回默认值
     */
    String getValue(Graphic graphic, String attributeName,
                    String defaultString) {
        // Get the object associated with a graphic.
        Object attrTmp = graphic.getAttributeValue(attributeName);
        // A missing attribute returns defaultString; for example, AsyncQueryTask1 then gets "" for
        // a road with no ID and matches only a record whose DAOLUID is also "".
        if (attrTmp != null) {
            // Return the string representation of that object.
            return (attrTmp.toString());
        } else {
            return (defaultString);
        }
    }
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Code 0 with a null list does nothing. Every other code still runs AsyncQueryTask2,
            // which draws all roads and rebuilds the coloured clauses only if list is set.
            switch (msg.what) {

                case 0:
                    if (list != null) {
                        new AsyncQueryTask2().execute();
                        Log.e("warn","dadasdaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
                    }
                    break;
                default:
                    new AsyncQueryTask2().execute();
                    break;
            }
        }
    };

    private GraphicsLayer getGraphicsLayer() {
        // Created on first use and added after the dynamic layer, so drawn roads sit above the
        // service map.
        if (graphicsLayer == null) {
            graphicsLayer = new GraphicsLayer();
            mapView.addLayer(graphicsLayer);
        }
        return graphicsLayer;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back button finishes the Activity; any other id passed here does nothing.
            case R.id.ChuXue_back:
                finish();
                break;
        }
    }
    /**
     * 更新图层信息的线程
     */
    Runnable networkAppUpdate = new Runnable() {
        // Runs on a thread started by mMapViewChangListener, so it reports back only by messages
        // to layer_Handler and never touches the views.
        @Override
        public void run() {
            InputStream is = null;
            OutputStream os = null;
            FileInputStream istream = null;
            try {
                String appDir = Environment.getExternalStorageDirectory() + "/PSZX_Update/";
                File fileDir = new File(appDir);
                // mkdir creates only this last folder; it fails quietly if the parent is missing,
                // and the FileOutputStream below then throws into the catch.
                if (!fileDir.exists()) {
                    fileDir.mkdir();
                }
                String updateFilename = appDir + "tuceng1.xml";
                File updateFile = new File(updateFilename);
                // Removes the previous copy so the parser reads only the bytes of this download.
                if (updateFile.exists()) {
                    updateFile.delete();
                }
                // The source URL comes from the system property benzhan.maplayers and falls back
                // to the built-in address when the property is not set.
                URL url = new URL(System.getProperty("benzhan.maplayers", "http://maplayers.example:5963/mapLayers.xml"));
                URLConnection conn = url.openConnection();
                // Only logged; URLConnection reports -1 when the server sends no length, and the
                // copy loop below does not depend on it.
                int cof = conn.getContentLength();

                Log.i("mylog", "获取文件流长度：" + cof);

                is = conn.getInputStream();

                byte buf[] = new byte[1024];
                os = new FileOutputStream(updateFilename);
                // Copies the stream in blocks of up to 1024 bytes until read returns -1, so a file
                // of any length is saved whole.
                do {
                    int numread = is.read(buf);
                    if (numread == -1) {
                        break;
                    }
                    os.write(buf, 0, numread);

                } while (true);
                // Closed before reading back so all written bytes are on disk for the
                // FileInputStream below.
                os.close();

                istream = new FileInputStream(updateFilename);


                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(istream, "UTF-8");

                int type = parser.getEventType();
                // On each start tag, nextText reads the element's text and leaves the parser on
                // its end tag, so next() continues past it. Tags with other names are skipped.
                while (type != XmlPullParser.END_DOCUMENT) {
                    switch (type) {
                        case XmlPullParser.START_TAG:
                            // 接下来想取出当前结点的内容，使用nextText()方法
                            if (parser.getName().equals("HidensNumber")) {
                                // HidensNumber is only logged and not stored.
                                String number = parser.nextText();
                                Log.e("warn", number);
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
                    type = parser.next();
                }
                is.close();
                // Code 1 tells layer_Handler that parsing finished. Any fields set so far stay set
                // even if a later step throws.
                Message message = Message.obtain();
                message.what = 1;
                layer_Handler.sendMessage(message);
            } catch (Exception e) {
                // Any failure, such as a network, file or XML error, sends code 0. layer_Handler
                // still goes on to fetch the road data in that case.
                Message message = Message.obtain();
                message.what = 0;
                layer_Handler.sendMessage(message);
            } finally {
                // Closes all three streams whichever way the try ended; os was already closed on
                // the success path.
                FileUtils.closeQuietly(is);
                FileUtils.closeQuietly(os);
                FileUtils.closeQuietly(istream);
            }
        }
    };
    /**
     * Created as a field while the Activity is being built, so it handles messages on that thread
     * and may change the layer and show Toasts.
     */
    private Handler layer_Handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // On code 0 the layer settings are skipped, but the road data is still requested at
            // the end.
            if (msg.what == 0) {
                Log.e("warn", "dsadasdasdsadasdas");
            } else {
                // The parsed text is used directly as an index into the service's sublayer array.
                // bengzhan is not checked against the array length, but yuanqu is.
                if (bengzhan != null) {
                    if (layer.getLayers() != null) {
                        layer.getLayers()[Integer.parseInt(bengzhan)].setVisible(false);
                        layer.refresh();
                    } else {
                        // Returning here skips getShopsData, so no road records are loaded and no
                        // coloured roads are drawn.
                        Toast.makeText(getApplicationContext(), "获取图层失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (yuanqu != null) {
                    if (layer.getLayers() != null) {
                        // Hides the sublayer only when the index exists; for example, "40" with 36
                        // sublayers leaves every sublayer as it is.
                        if (Integer.parseInt(yuanqu) < layer.getLayers().length) {
                            layer.getLayers()[Integer.parseInt(yuanqu)].setVisible(false);
                            layer.refresh();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "获取图层失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

            // Reached on both codes unless a return above ran. The records come back through
            // onGetDataPBSuccess, onGetDataError or onEmptyData.
            new ChuXueQingKuangRunnable().getShopsData(ChuXueQingKuang.this);
        }
    };
    /**
     * 查询道路图层的url
     */
    private String queryLayer = Path.get_MapUrl() + "/35";

    /**
     * Reacts to the dynamic layer's status. INITIALIZED is ignored, and the handled states are
     * LAYER_LOADED and the two failure states.
     */
    private class mMapViewChangListener implements OnStatusChangedListener {

        @Override
        public void onStatusChanged(Object source, STATUS status) {
            if (status != STATUS.INITIALIZED) {
                if (status == STATUS.LAYER_LOADED) {

                    if (layer != null) {
                        if (layer.getLayers() != null) {
                            layerInforZJ = layer.getLayers()[1];
                            Log.e("warn", "图层总长度" + layer.getLayers().length);
                            // Hides every sublayer whose name equals Path.get_BengZhanZhuJi(), not
                            // only the first match.
                            for (int i = 0; i < layer.getLayers().length; i++) {
                                ArcGISLayerInfo layerInfo = layer.getLayers()[i];
                                if (layerInfo.getName().equals(Path.get_BengZhanZhuJi())) {
                                    layerInfo.setVisible(false);
                                }
                                Log.e("GISActivity地图服务加载", "图层名称：" + layerInfo.getName());
                            }
                        }
                    }

                    /**
                     * 图层配置尚未获取时才下载图层配置文件
                     */
                    if (bengzhan == null && companylayer == null && yuanqu == null && luwang == null) {
                        // The download runs only while all four config fields are null. If only
                        // some tags were parsed, later loads skip it and just close the progress
                        // dialog.
                        new Thread(networkAppUpdate).start();
                    } else {
                        cancelProgress();
                    }
                } else if (status == STATUS.INITIALIZATION_FAILED) {
                    // 地图加载失败
                    Toast.makeText(getApplicationContext(), "地图加载失败", Toast.LENGTH_SHORT).show();
                    // After a map or layer load failure no download or query starts, so the screen
                    // stays without roads.
                    cancelProgress();
                } else if (status == STATUS.LAYER_LOADING_FAILED) {
                    // 图层加载失败
                    Toast.makeText(getApplicationContext(), "图层加载失败", Toast.LENGTH_SHORT).show();
                    cancelProgress();
                }
            }

        }
    }
    OnSingleTapListener mOnSingleTapListener = new OnSingleTapListener() {
        @Override
        public void onSingleTap(float x, float y) {
            // Clears the name and ID of the previous pick before the new query runs.
            StreetName = "";
            StreetID = "";
            // Converted here on the main thread; the task's background query builds its search box
            // from point2, not from the x and y it is passed.
            point2 = mapView.toMapPoint(x, y);
            new AsyncQueryTask1().execute(x, y);
        }
    };

    /**
     * 查询出被点击的道路信息
     */
    private class AsyncQueryTask1 extends AsyncTask<Float, Void, FeatureSet> {

        // 在后台查询被点击的地图要素
        protected FeatureSet doInBackground(Float... params) {
            FeatureSet feats = null;
            // Both tap coordinates must be passed, even though only their presence is checked;
            // with fewer than two, null is returned and the no-result Toast shows.
            if (params != null && params.length > 1) {
                Query query = new Query();
                // Builds a 100 by 100 map-unit box around the tap; for a tap at (41510000,
                // 4610000) it spans 41509950 to 41510050 in x and 4609950 to 4610050 in y.
                double x1 = point2.getX() - 50;
                double y1 = point2.getY() - 50;
                double x2 = point2.getX() + 50;
                double y2 = point2.getY() + 50;
                Envelope env = new Envelope(x1, y1, x2, y2);
                query.setGeometry(env);
                query.setReturnGeometry(true);
                // Every query in this class asks for results in spatial reference 2365.
                SpatialReference outSR = SpatialReference.create(2365);
                query.setOutFields(new String[]{"*"});
                query.setOutSpatialReference(outSR);
                QueryTask qTask = new QueryTask(queryLayer);
                try {
                    // A failed query leaves feats null, which onPostExecute reports as an empty
                    // result.
                    feats = qTask.execute(query);// 查询并返回查询结果
                } catch (Exception e) {

                }
            }
            return feats;
        }

        @Override
        protected void onPostExecute(FeatureSet result) {

            if (result != null) {
                if (result.getGraphics().length > 0) {
                    // Only the first feature in the box counts when several roads fall inside it.
                    Graphic graphic = result.getGraphics()[0];
                    String streetId = getValue(graphic, "ID", "");
                    Log.e("warn", streetId + "StreetID");
                    if (list != null) {

                        // Opens the detail screen for the first record whose DAOLUID equals the
                        // road's ID and then stops. If no record matches, nothing happens and no
                        // message is shown.
                        for (int i = 0; i < list.size(); i++) {
                            if (streetId.equals(list.get(i).getDAOLUID())) {
                                Intent intent = new Intent(ChuXueQingKuang.this, ChuXueJiLuItem.class);
                                intent.putExtra("ID", list.get(i).getID());
                                // Maps the ShenHeState value to the sh extra: "1" gives "1", "2"
                                // gives "2" and "0" gives "3". Any other state sends no sh extra.
                                if (list.get(i).getShenHeState().equals("1")) {
                                    intent.putExtra("sh", "1");
                                } else if (list.get(i).getShenHeState().equals("2")) {
                                    intent.putExtra("sh", "2");
                                } else if (list.get(i).getShenHeState().equals("0")) {
                                    intent.putExtra("sh", "3");
                                }
                                intent.putExtra("sb", "sb");
                                startActivity(intent);
                                return;
                            }
                        }
                    }

                } else {
                    // The box hit no road feature.
                    Toast.makeText(getApplicationContext(), "请选择除过雪的道路", Toast.LENGTH_SHORT).show();
                    Log.e("warn", "11111111");
                }
            } else {
                // The query threw, so there is no result to inspect.
                Toast.makeText(getApplicationContext(), "查询结果为空", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 查询所有要素图层
     */
    private class AsyncQueryTask2 extends AsyncTask<Float, Void, FeatureSet> {

        // 在后台查询全部道路要素
        protected FeatureSet doInBackground(Float... params) {
            FeatureSet feats = null;
            Query query = new Query();
            query.setReturnGeometry(true);
            SpatialReference outSR = SpatialReference.create(2365);
            query.setOutFields(new String[]{"*"});
            query.setOutSpatialReference(outSR);
            // The where clause 1=1 matches every feature, so all roads of queryLayer are returned.
            query.setWhere("1=1");

            QueryTask qTask = new QueryTask(queryLayer);
            try {
                feats = qTask.execute(query);// 查询并返回查询结果
            } catch (Exception e) {

            }
            return feats;
        }

        @Override
        protected void onPostExecute(FeatureSet result) {
            // 关闭取图动画
            cancelProgress();
            if (result != null) {
                Graphic[] grs = result.getGraphics();
                if (grs.length > 0) {
                    // All roads share one renderer in #e0e0e0 at alpha 204 of 255 (about 80%
                    // opaque), which forms the base that the coloured tasks draw over.
                    SimpleLineSymbol lineSymbol = new SimpleLineSymbol(Color.parseColor("#e0e0e0"), 2);
                    lineSymbol.setAlpha(204);
                    GraphicsLayer grapLayer = getGraphicsLayer();
                    grapLayer.setRenderer(new SimpleRenderer(lineSymbol));
                    grapLayer.addGraphics(grs);
                    mapView.postInvalidate();

                }
            }
            if (list != null) {

                // A record can land in several lists: a record with SnowState "1", ShenHeState "0"
                // and SHENHESNOWSTATE "1" is added to nocWcList1 twice.
                List<PublicBeen> nowscList = new ArrayList<>();
                List<PublicBeen> nocWcList = new ArrayList<>();
                List<PublicBeen> yicWcList = new ArrayList<>();
                List<PublicBeen> nocWcList1 = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // yicWcList feeds WCwHERE, nocWcList1 feeds WYwHERE, nocWcList feeds CWhere
                    // and nowscList feeds NoCWhere.
                    if (list.get(i).getShenHeState().equals("0") && list.get(i).getSHENHESNOWSTATE().equals("0")) {
                        yicWcList.add(list.get(i));
                    }
                    if (list.get(i).getSnowState().equals("1")) {
                        nocWcList1.add(list.get(i));
                    }
                    if (list.get(i).getShenHeState().equals("0") && list.get(i).getSHENHESNOWSTATE().equals("1")) {
                        nocWcList1.add(list.get(i));
                    }
                    if (list.get(i).getShenHeState().equals("1") && list.get(i).getSnowState().equals("0")) {
                        nocWcList.add(list.get(i));
                    }
                    if (list.get(i).getShenHeState().equals("2")) {
                        nowscList.add(list.get(i));
                    }
                }
                // Cleared only when list is set. With a null list the four strings keep the last
                // run's clauses (empty at first), and those queries run again.
                CWhere = "";
                NoCWhere = "";
                WCwHERE = "";
                WYwHERE = "";
                // Joins the IDs with " or " and adds none after the last one; for example,
                // DAOLUIDs 12 and 7 give "ID=12 or ID=7", and a single 5 gives "ID=5".
                for (int i = 0; i < nocWcList.size(); i++) {
                    if (i != nocWcList.size() - 1) {
                        CWhere = CWhere + "ID=" + nocWcList.get(i).getDAOLUID() + " or ";
                    } else {
                        CWhere = CWhere + "ID=" + nocWcList.get(i).getDAOLUID();
                    }
                }

                for (int i = 0; i < nowscList.size(); i++) {
                    if (i != nowscList.size() - 1) {
                        NoCWhere = NoCWhere + "ID=" + nowscList.get(i).getDAOLUID() + " or ";
                    } else {
                        NoCWhere = NoCWhere + "ID=" + nowscList.get(i).getDAOLUID();
                    }
                }
                for (int i = 0; i < yicWcList.size(); i++) {
                    if (i != yicWcList.size() - 1) {
                        WCwHERE = WCwHERE + "ID=" + yicWcList.get(i).getDAOLUID() + " or ";
                    } else {
                        WCwHERE = WCwHERE + "ID=" + yicWcList.get(i).getDAOLUID();
                    }
                }
                for (int i = 0; i < nocWcList1.size(); i++) {
                    if (i != nocWcList1.size() - 1) {
                        WYwHERE = WYwHERE + "ID=" + nocWcList1.get(i).getDAOLUID() + " or ";
                    } else {
                        WYwHERE = WYwHERE + "ID=" + nocWcList1.get(i).getDAOLUID();
                    }
                }
            }
            // Starts one task per nonempty clause. The four run in any order and each adds its
            // roads to the shared graphics layer.
            if (!CWhere.equals("")) {
                new AsyncQueryTask().execute();
            }
            if (!NoCWhere.equals("")) {
                new AsyncQueryTask_nc().execute();
            }
            if (!WCwHERE.equals("")) {
                new AsyncQueryTask_WC().execute();
            }
            if (!WYwHERE.equals("")) {
                new AsyncQueryTask_WY().execute();
            }
        }
    }

    /**
     * 审核状态为1且除雪状态为0的道路查询条件
     */
    String CWhere = "";
    /**
     * Draws the roads matching CWhere in red (255, 88, 79), with a circle at each line's first
     * point.
     */
    private class AsyncQueryTask extends AsyncTask<Float, Void, FeatureSet> {

        protected FeatureSet doInBackground(Float... params) {
            FeatureSet feats = null;

            Query query = new Query();
            Log.e("warn", "dsadasd");
            query.setReturnGeometry(true);
            SpatialReference outSR = SpatialReference.create(2365);
            query.setOutFields(new String[]{"*"});
            query.setOutSpatialReference(outSR);
            // The clause is read from the field when the task runs, so it must be built before
            // execute, as AsyncQueryTask2 does.
            query.setWhere(CWhere);
            Log.e("warn", "" + CWhere);

            QueryTask qTask = new QueryTask(queryLayer);
            try {
                // A failed query leaves feats null, so nothing is drawn and no message is shown.
                feats = qTask.execute(query);// 查询并返回查询结果
            } catch (Exception e) {

            }
            return feats;
        }

        @Override
        protected void onPostExecute(FeatureSet result) {
            // Each drawing task calls this; the first one to finish closes the dialog, and the
            // later calls do nothing.
            cancelProgress();
            if (result != null) {
                Graphic[] grs = result.getGraphics();
                Log.e("warn", grs.length + "grs.length+");
                if (grs.length > 0) {
                    for (int i = 0; i < grs.length; i++) {
                        Graphic graphic2 = grs[i];
                        StreetName = getValue(graphic2, "Name", "");
                        // Assumes queryLayer returns line features, since each geometry is cast to
                        // Polyline.
                        Polyline polyline = (Polyline) graphic2.getGeometry();
                        Log.e("warn", polyline.getPointCount() + StreetName);
                        // Add geometry of the road.
                        GraphicsLayer graphsLayer = getGraphicsLayer();
                        // Adds the red road line, then a red circle at polyline point 0 to mark
                        // where the road starts.
                        graphsLayer.addGraphic(new Graphic(polyline,
                                new SimpleLineSymbol(Color.rgb(255, 88, 79), 2)));

                        // Add the start point of the line.
                        graphsLayer.addGraphic(new Graphic(polyline.getPoint(0),
                                new SimpleMarkerSymbol(Color.rgb(255, 88, 79), 2,
                                        SimpleMarkerSymbol.STYLE.CIRCLE)));
                    }
                }
            }

        }
    }

    /**
     * 审核状态为2的道路查询条件
     */
    String NoCWhere = "";
    /**
     * Draws the roads matching NoCWhere in green (4, 251, 8), with a line and a start-point circle
     * like the red task.
     */
    private class AsyncQueryTask_nc extends AsyncTask<Float, Void, FeatureSet> {

        protected FeatureSet doInBackground(Float... params) {
            FeatureSet feats = null;

            Query query = new Query();
            Log.e("warn", "dsadasd");
            query.setReturnGeometry(true);
            SpatialReference outSR = SpatialReference.create(2365);
            query.setOutFields(new String[]{"*"});
            query.setOutSpatialReference(outSR);
            // The where clause and the result handling match AsyncQueryTask; only the field read
            // and the colour differ.
            query.setWhere(NoCWhere);
            Log.e("warn", "未运走" + NoCWhere);

            QueryTask qTask = new QueryTask(queryLayer);
            try {
                feats = qTask.execute(query);// 查询并返回查询结果
            } catch (Exception e) {

            }
            return feats;
        }

        @Override
        protected void onPostExecute(FeatureSet result) {
            cancelProgress();
            if (result != null) {
                Graphic[] grs = result.getGraphics();
                Log.e("warn", grs.length + "grs.length+");
                if (grs.length > 0) {
                    for (int i = 0; i < grs.length; i++) {
                        Graphic graphic2 = grs[i];
                        StreetName = getValue(graphic2, "Name", "");
                        Polyline polyline = (Polyline) graphic2.getGeometry();
                        Log.e("warn", polyline.getPointCount() + StreetName);
                        // Add geometry of the road.
                        GraphicsLayer graphsLayer = getGraphicsLayer();

                        // Green line first, then a green circle on the first vertex of the same
                        // polyline.
                        graphsLayer.addGraphic(new Graphic(polyline,
                                new SimpleLineSymbol(Color.rgb(4, 251, 8), 2)));

                        // Add the start point of the line.
                        graphsLayer.addGraphic(new Graphic(polyline.getPoint(0),
                                new SimpleMarkerSymbol(Color.rgb(4, 251, 8), 2,
                                        SimpleMarkerSymbol.STYLE.CIRCLE)));
                    }
                }
            }
        }
    }

    /**
     * 审核状态与审核除雪状态均为0的道路查询条件
     */
    String WCwHERE = "";
    /**
     * Draws the roads matching WCwHERE in #e0e0e0 at alpha 204, the same symbol as the base layer,
     * with no start marker.
     */
    private class AsyncQueryTask_WC extends AsyncTask<Float, Void, FeatureSet> {

        protected FeatureSet doInBackground(Float... params) {
            FeatureSet feats = null;

            Query query = new Query();
            Log.e("warn", "dsadasd");
            query.setReturnGeometry(true);
            SpatialReference outSR = SpatialReference.create(2365);
            query.setOutFields(new String[]{"*"});

            query.setOutSpatialReference(outSR);
            query.setWhere(WCwHERE);
            Log.e("warn", "未除雪" + WCwHERE);

            QueryTask qTask = new QueryTask(queryLayer);
            try {
                feats = qTask.execute(query);// 查询并返回查询结果
            } catch (Exception e) {

            }
            return feats;
        }

        @Override
        protected void onPostExecute(FeatureSet result) {
            cancelProgress();
            if (result != null) {
                Graphic[] grs = result.getGraphics();
                Log.e("warn", grs.length + "grs.length+");
                if (grs.length > 0) {
                    for (int i = 0; i < grs.length; i++) {
                        Graphic graphic2 = grs[i];
                        StreetName = getValue(graphic2, "Name", "");
                        Polyline polyline = (Polyline) graphic2.getGeometry();
                        Log.e("warn", polyline.getPointCount() + StreetName);
                        // Add geometry of the road.
                        GraphicsLayer graphsLayer = getGraphicsLayer();

                        // A new symbol is built for each feature, each with the same colour and
                        // alpha as the base symbol in AsyncQueryTask2.
                        SimpleLineSymbol lineSymbol = new SimpleLineSymbol(Color.parseColor("#e0e0e0"), 2);
                        lineSymbol.setAlpha(204);

                        graphsLayer.addGraphic(new Graphic(polyline, lineSymbol));
                    }
                }
            }

        }
    }

    /**
     * Clause for records with SnowState "1", or with ShenHeState "0" and SHENHESNOWSTATE "1",
     * built in AsyncQueryTask2 before AsyncQueryTask_WY runs.
     */
    String WYwHERE = "";
    /**
     * Draws the roads matching WYwHERE in orange (255, 175, 0), with a line and a start-point
     * circle.
     */
    private class AsyncQueryTask_WY extends AsyncTask<Float, Void, FeatureSet> {

        protected FeatureSet doInBackground(Float... params) {
            FeatureSet feats = null;

            Query query = new Query();
            Log.e("warn", "dsadasd");
            query.setReturnGeometry(true);
            SpatialReference outSR = SpatialReference.create(2365);
            query.setOutFields(new String[]{"*"});
            query.setOutSpatialReference(outSR);
            query.setWhere(WYwHERE);
            Log.e("warn", "未除雪" + WYwHERE);

            QueryTask qTask = new QueryTask(queryLayer);
            try {
                feats = qTask.execute(query);// 查询并返回查询结果
            } catch (Exception e) {

            }
            return feats;
        }

        @Override
        protected void onPostExecute(FeatureSet result) {
            cancelProgress();
            if (result != null) {
                Graphic[] grs = result.getGraphics();
                Log.e("warn", grs.length + "grs.length+");
                if (grs.length > 0) {
                    for (int i = 0; i < grs.length; i++) {
                        Graphic graphic2 = grs[i];
                        StreetName = getValue(graphic2, "Name", "");
                        Polyline polyline = (Polyline) graphic2.getGeometry();
                        Log.e("warn", polyline.getPointCount() + StreetName);
                        // Add geometry of the road.
                        GraphicsLayer graphsLayer = getGraphicsLayer();

                        // Orange line, then an orange circle at the line's first vertex; a road
                        // listed twice in the clause is still returned and drawn once per feature
                        // the server sends.
                        graphsLayer.addGraphic(new Graphic(polyline,
                                new SimpleLineSymbol(Color.rgb(255, 175, 0), 2)));

                        // Add the start point of the line.
                        graphsLayer.addGraphic(new Graphic(polyline.getPoint(0),
                                new SimpleMarkerSymbol(Color.rgb(255, 175, 0), 2,
                                        SimpleMarkerSymbol.STYLE.CIRCLE)));

                    }
                }
            }

        }
    }
}
