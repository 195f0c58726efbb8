/*
 * Shows an ArcGIS map on which the user picks a street and returns its name and ID to the calling
 * activity. init sets a fixed start extent, adds the dynamic service layer and the search-result
 * graphics layer, then wires the tap and status listeners and asks for a location fix. The first
 * LAYER_LOADED event starts a background query that fills streetList and the comma-joined name
 * buffer sb, and it also starts a user-scoped data request. LAYER_LOADED events also start a
 * layer-config XML download whose values hide chosen sublayers. A tap runs AsyncQueryTask to
 * highlight the nearest street, and the confirm dialog sends it back with result code 1. The
 * search button hands sb to MapSouSuoActivity, whose chosen name is drawn and zoomed to in
 * onActivityResult.
 */
package com.example.administrator.benzhanzidonghua;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.Model.PerLimitRunnable;
import com.Model.XYRunnable;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.MapView;
import com.esri.android.map.ags.ArcGISDynamicMapServiceLayer;
import com.esri.android.map.ags.ArcGISLayerInfo;
import com.esri.android.map.event.OnSingleTapListener;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.Polyline;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.FeatureSet;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.SimpleFillSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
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
import java.util.concurrent.atomic.AtomicBoolean;

import org.xmlpull.v1.XmlPullParser;

/**
 * Acts as the PublicInterface callback target for PerLimitRunnable and XYRunnable, so results
 * reach the main thread through Mhandler. There are three graphics layers with look-alike
 * accessors: getGraphicsLayer for the tapped street, GetgraphicLayer for search results, and
 * GetGraphicLayer for markers and polygons.
 */
public class ChuXueDiTuActivity extends AppCompatActivity implements View.OnClickListener, PublicInterface {

	/**
	 * Start extent applied in init, in the map's own projected units.
	 */
	private Envelope ell;
	private MapView mapView;
	/**
	 * Created lazily by getGraphicsLayer on the first successful tap query. It holds at most one
	 * red street line.
	 */
	private GraphicsLayer graphicsLayer;
	/**
	 * Created lazily by GetGraphicLayer. It holds the location marker and the grey polygon drawn
	 * by Mhandler.
	 */
	private GraphicsLayer mGraphicsLayer;
	private ArcGISDynamicMapServiceLayer layer;
	private ArcGISLayerInfo layerInforZJ = null;
	/**
	 * Map point of the latest tap, written on the UI thread and read by AsyncQueryTask when it
	 * builds its query envelope.
	 */
	Point point2;
	private AlertDialog builder;
	/**
	 * Set only when the first PublicBeen in a callback is named "ha". Mhandler case 0 then uses
	 * its first entry as a marker position.
	 */
	private List<PublicBeen> list;
	/**
	 * Set for any other named callback list. Mhandler case 10 turns its points into a polygon.
	 */
	private List<PublicBeen> list1;
	/**
	 * Filled from the downloaded XML. These stay null until a download parses the matching tag,
	 * and bengzhan and yuanqu are parsed as sublayer indexes.
	 */
	private String companylayer;
	private String bengzhan;
	private String yuanqu;
	private String luwang;
	private MyProgressDialog ProgressDialog;
	/**
	 * True while networkAppUpdate runs, so repeated LAYER_LOADED events start at most one download
	 * at a time.
	 */
	private final AtomicBoolean layerConfigLoading = new AtomicBoolean(false);


	OnSingleTapListener mOnSingleTapListener = new OnSingleTapListener() {
		@Override
		public void onSingleTap(float x, float y) {
			// Cleared before each query so the confirm button does nothing until this tap finds a
			// street. onPostExecute sets them only on a hit.
			StreetName = "";
			StreetID = "";
			point2 = mapView.toMapPoint(x,y);
			new AsyncQueryTask().execute(x,y);

		}
	};
	/**
	 * Main-thread handler for PublicInterface results. The what codes 1 and 2 from the error
	 * callbacks match no case and are dropped.
	 */
	private Handler Mhandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					if (list!=null) {
						allCar_AddNewGraphic(list.get(0));
						double b = Double.valueOf(list.get(0).getX_position());
						double c = Double.valueOf(list.get(0).getY_position());
						// Zooms to a 1000 by 1000 square centred on the marker. For example,
						// x=1000 and y=2000 give (500,1500)-(1500,2500).
						Envelope mEnvelope1 = new Envelope(b - 500, c - 500,
								b + 500, c + 500);
						mapView.setExtent(mEnvelope1);

					}
					break;
				case 10:
					Polygon polygon = new Polygon();

					for (int i = 0; i < list1.size(); i++) {

						Double a = Double.valueOf(list1.get(i).getX_position());
						Double b = Double.valueOf(list1.get(i).getY_position());

						Point wgsPoint = new Point(a, b);

						// The first point opens the ring and every later point extends it, in list
						// order.
						if (i == 0) {
							polygon.startPath(wgsPoint);
						} else {
							polygon.lineTo(wgsPoint);
						}
					}


					SimpleFillSymbol fs = new SimpleFillSymbol(Color.GRAY, SimpleFillSymbol.STYLE.SOLID);
					fs.setOutline(new SimpleLineSymbol(Color.GRAY, 0.3f));
					// An alpha of 77 out of 255 leaves the grey fill about 30% opaque, so the map
					// stays visible under it.
					fs.setAlpha(77);
					Graphic poly_gra_t = new Graphic(polygon, fs);
					GetGraphicLayer().addGraphic(poly_gra_t);

					break;

			}
		}

	};
	/**
	 * Runs on its own thread. It downloads the layer-config XML to external storage, parses four
	 * layer values into fields, and reports success as what 1 or failure as what 0 to
	 * layer_Handler.
	 */
	Runnable networkAppUpdate = new Runnable() {
		@Override
		public void run() {

			InputStream is = null;
			OutputStream os = null;
			FileInputStream fis = null;
			try {
				// 下载图层配置信息到本地硬盘
				// 指定要把信息写到本地软件的根路径下的文件夹PSZX_Update下
				String fileDirString = Environment.getExternalStorageDirectory() + "/PSZX_Update/";
				File fileDirDi = new File(fileDirString);
				// 不存在PSZX_Update文件夹时新建
				if (!fileDirDi.exists()) {
					fileDirDi.mkdir();
				}

				String fileString = fileDirString + "tuceng.xml";
				File f = new File(fileString);
				// 当存在tuceng.xml时,删除后重新写入消息
				if (f.exists()) {
					// Any old copy is deleted first, so a failed download cannot leave stale
					// config to be parsed.
					f.delete();
				}
				// The system property benzhan.maplayers, when set, overrides the built-in URL.
				URL url = new URL(System.getProperty("benzhan.maplayers", "http://maps.example:5963/mapLayers.xml"));
				URLConnection con = url.openConnection();
				Log.i("mylog", "获取文件流长度：" + con.getContentLength());
				is = con.getInputStream();
				// Copies the response to the file in chunks of up to 1024 bytes until read returns
				// -1.
				byte[] bs = new byte[1024];
				int len;
				os = new FileOutputStream(fileString);
				// 读取写入数据
				while ((len = is.read(bs)) != -1) {
					os.write(bs, 0, len);
				}
				// 及时关闭流，释放资源
				os.close();

				// 解析信息
				fis = new FileInputStream(fileString);
				// The file is parsed only after the output stream has been closed, so every
				// downloaded byte is on disk before reading starts.
				XmlPullParser mXmlPullParser = Xml.newPullParser();
				mXmlPullParser.setInput(fis, "UTF-8");

				int eventType = mXmlPullParser.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {

					switch (eventType) {

						case XmlPullParser.START_TAG:
							// 读取标签名称
							String name = mXmlPullParser.getName();
							// 根据标签名称来赋值
							if (name.equals("HidensNumber")) {
								// The HidensNumber text is consumed but not stored.
								mXmlPullParser.nextText();
							}else if (name.equals("qiyeLineLayer")) {
								companylayer = mXmlPullParser.nextText();
							}else if (name.equals("bengZhanNameLayer")) {
								bengzhan = mXmlPullParser.nextText();
							}else if (name.equals("yuanQuFanWeiLayer")) {
								yuanqu = mXmlPullParser.nextText();
							}else if (name.equals("LvWangLayer")) {
								luwang = mXmlPullParser.nextText();
							}
							break;

						default:
							break;

					}
					// Advances past the element's content. After nextText the parser sits on the
					// END_TAG, so next moves on to the following element.
					eventType = mXmlPullParser.next();

				}
				// 及时关闭流，释放资源
				is.close();
				Message mMessage = Message.obtain();
				mMessage.what = 1;
				layer_Handler.sendMessage(mMessage);
			} catch (Exception e) {

				// Any failure, whether network, file or parse, ends up here as what 0, which shows
				// a toast on the main thread.
				Message mMessage = Message.obtain();
				mMessage.what = 0;
				layer_Handler.sendMessage(mMessage);
			} finally {
				FileUtils.closeQuietly(is);
				FileUtils.closeQuietly(os);
				FileUtils.closeQuietly(fis);
				// Cleared in finally on both paths. A later LAYER_LOADED can then retry, but only
				// while all four config fields are still null.
				layerConfigLoading.set(false);
			}

		}
	};
	/**
	 * Applies the parsed config on the main thread, where layer methods are called.
	 */
	private Handler layer_Handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg参数的值为0,表示读取图层配置xml失败
			if (msg.what == 0) {
				Toast.makeText(getApplicationContext(), "服务器异常",
						Toast.LENGTH_SHORT).show();
			}
			// 否则为1,读取解析成功
			else {
				// bengzhan is used directly as an index into the sublayer array. When the array is
				// null the return also skips the yuanqu step.
				if (bengzhan!=null) {//判断是否隐藏泵站主机的图层
					if (layer.getLayers() == null) {
						Toast.makeText(getApplicationContext(), "获取图层失败", Toast.LENGTH_SHORT).show();
						return;
					} else {
						layer.getLayers()[Integer.parseInt(bengzhan)].setVisible(false);
						layer.refresh();//必须刷新
					}
				}
				if (yuanqu!=null) {//判断是否隐藏园区范围的图层
					if (layer.getLayers() == null) {
						Toast.makeText(getApplicationContext(), "获取图层失败", Toast.LENGTH_SHORT).show();
					} else if (Integer.parseInt(yuanqu) < layer.getLayers().length) {
						layer.getLayers()[Integer.parseInt(yuanqu)].setVisible(false);
						layer.refresh();//必须刷新
					}
				}
			}
		}
	};
	/**
	 * Sublayer 35 of the map service, which tap queries search for streets.
	 */
	private String queryLayer = Path.get_MapUrl() + "/35";

	private String StreetName = "";
	private String StreetID = "";
	private GraphicsLayer mgraphicsLayer = new GraphicsLayer();
	/**
	 * 0 until the first LAYER_LOADED starts getlayer and the user data request, and 1 afterwards.
	 */
	private int isR = 0;
	/**
	 * Street names each followed by a comma, for example "A1,B2,". It is passed to the search
	 * screen.
	 */
	private StringBuffer sb = new StringBuffer();
	private List<PublicBeen> streetList = new ArrayList<PublicBeen>();

	/**
	 * Fetches every feature of sublayer 34 (where 1=1, all fields, with geometry) on a worker
	 * thread and posts the FeatureSet to handler.
	 */
	Runnable getlayer = new Runnable() {
		@Override
		public void run() {
			isR = 1;
			String url = Path.get_MapUrl();
			url = url.concat("/34");
			Query query = new Query();
			query.setReturnGeometry(true);
			query.setOutFields(new String[]{"*"});
			query.setReturnGeometry(true);
			query.setWhere("1=1");

			QueryTask queryTask1 = new QueryTask(url);
			FeatureSet fs = null;

			Log.e("warn", "doInBackground is running !");
			try {
				// 执行查询
				fs = queryTask1.execute(query);
			} catch (Exception e) {
				e.printStackTrace();
				Message msg = Message.obtain();
				Bundle mData = new Bundle();
				// On failure the message carries null, so handler only dismisses the progress
				// dialog.
				msg.obj = null;
				msg.setData(mData);
				handler.sendMessage(msg);
			}



			Message msg = Message.obtain();

			Bundle mData = new Bundle();
			msg.obj = fs;
			msg.setData(mData);
			handler.sendMessage(msg);
		}
	};

	/**
	 * Dismisses the progress dialog, then feeds each returned feature to NewGraphic, which builds
	 * streetList and sb.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			cancelProgress();
			FeatureSet fs = (FeatureSet)msg.obj;
			if (fs != null){
				Graphic[] graphics = fs.getGraphics();
				Log.e("warn", graphics.length+"adsds");
				for(int i = 0; i < graphics.length; i++){
					NewGraphic(graphics[i]);

				}
			}
		}

	};

	private LocationManager locationManager;
	private static String[] PERMISSIONS_STORAGE1 = {
			Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };

	/**
	 * Request code that ties the location permission prompt to its branch in
	 * onRequestPermissionsResult.
	 */
	private static final int REQUEST_EXTERNAL_STORAGE1 = 2;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chuxuemap_layout);
		init();
	}

	private void init() {
		ProgressDialog = new MyProgressDialog(ChuXueDiTuActivity.this, false, "");
		Button ChuXue_back = (Button) findViewById(R.id.ChuXue_back);
		ChuXue_back.setOnClickListener(this);

		Button selectStreet_sure = (Button) findViewById(R.id.selectStreet_sure);
		selectStreet_sure.setOnClickListener(this);

		TextView MapStreet_SouSuo = (TextView)findViewById(R.id.MapStreet_SouSuo);
		MapStreet_SouSuo.setVisibility(View.VISIBLE);
		MapStreet_SouSuo.setOnClickListener(this);
		mapView = (MapView) findViewById(R.id.ChuXue_mapView);
		ell = new Envelope(
				41501137.09, 4607857.567, 41531137.09, 4627857.567);

		mapView.setExtent(ell);

		// The service layer is added before mgraphicsLayer, so search-result lines draw above the
		// base map.
		layer = new ArcGISDynamicMapServiceLayer(Path.get_MapUrl());
		mapView.addLayer(layer);
		mapView.setOnSingleTapListener(mOnSingleTapListener);
		mapView.setOnStatusChangedListener(new mMapViewChangListener());
		mapView.addLayer(mgraphicsLayer);
		// Runs last, after the map and its listeners are set up.
		getLocation();
	}
	//============================实现所有接口==============================
	@Override
	public void onGetDataSuccess(List<JiangYuFragmentBeen> list1) {

	}

	@Override
	public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> list) {

	}

	@Override
	public void onGetDataPBSuccess(List<PublicBeen> list) {
		// The first item's name selects the route: "ha" means marker data for case 0, and any
		// other non-null name means polygon data for case 10. A null name drops the whole list.
		if (list.get(0).getName()!=null) {
			if (list.get(0).getName().equals("ha")) {
				this.list = list;
				Message msg = Message.obtain();
				msg.what = 0;
				Mhandler.sendMessage(msg);
			}else {
				this.list1 = list;
				Message msg = Message.obtain();
				msg.what = 10;
				Mhandler.sendMessage(msg);
			}
		}

	}

	@Override
	public void onGetDataError(String error) {
		// Posted as what 1 with the error text, which Mhandler has no case for.
		Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = error;
		Mhandler.sendMessage(msg);
	}

	@Override
	public void onEmptyData(String error) {
		Message msg = Message.obtain();
		msg.what = 2;
		msg.obj = error;
		Mhandler.sendMessage(msg);
	}
	//============================实现所有接口==============================
	private void cancelProgress() {
		// Nulling the reference turns later calls into no-ops, because several status and query
		// paths call this.
		if (ProgressDialog != null) {
			ProgressDialog.dismiss();
			ProgressDialog = null;
		}
	}

	String getValue(Graphic g,String fieldName,String defaultValue){

		Object o = g.getAttributeValue(fieldName);
		// Returns the attribute as text, or defaultValue when it is absent. For example, a missing
		// "Name" gives "".
		return (o != null)? o.toString() : defaultValue;

	}

	private GraphicsLayer getGraphicsLayer(){

		// Adding the layer on first use puts it above every layer already on the map.
		if (graphicsLayer == null){
			graphicsLayer = new GraphicsLayer();
			mapView.addLayer(graphicsLayer);
		}
		return graphicsLayer;
	}

	private void setBuilder(){
		// StreetID is non-empty only after a tap query found a street, so the confirm button is
		// inert until then.
		if (!StreetID.equals("")) {
			builder = new AlertDialog.Builder(ChuXueDiTuActivity.this).create();
			View popupView1 = LayoutInflater.from(ChuXueDiTuActivity.this).inflate(R.layout.dituxuanjielu_layout, null);
			builder.setView(popupView1);

			TextView street_name = (TextView) popupView1.findViewById(R.id.street_name);
			TextView street_show = (TextView) popupView1.findViewById(R.id.street_show);

			Button street_cancel = (Button) popupView1.findViewById(R.id.street_cancel);

			Button street_sure = (Button) popupView1.findViewById(R.id.street_sure);

			// A single space is the no-name case. It shows a fixed message and hides the question
			// line, but StreetID can still be confirmed.
			if (StreetName.equals(" ")) {
				street_name.setText("此街路暂无路名");
				street_show.setVisibility(View.GONE);
			} else {
				street_name.setText(StreetName);
				street_show.setVisibility(View.VISIBLE);
				street_show.setText("你确定选择此街路么？");
			}
			street_sure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.putExtra("StreetName", StreetName);
					intent.putExtra("StreetID", StreetID);
					// Result code 1 with StreetName and StreetID extras is what the caller
					// receives before this screen closes.
					setResult(1, intent);
					builder.dismiss();
					finish();
				}
			});
			street_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					builder.dismiss();
				}
			});
			builder.show();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.ChuXue_back:
				finish();
				break;
			case R.id.selectStreet_sure:
				setBuilder();
				break;
			case R.id.MapStreet_SouSuo:
				// The search screen opens only after the street query has put at least one name
				// into sb.
				if (sb.length()>0){
					Intent intent = new Intent(ChuXueDiTuActivity.this, MapSouSuoActivity.class);
					intent.putExtra("street", sb.toString());
					startActivityForResult(intent,0);

					if (mgraphicsLayer != null) {
						// Clears the previous search's blue lines before the new result arrives in
						// onActivityResult.
						mgraphicsLayer.removeAll();
					}

				}

				break;

		}
	}
	/**
	 * Returns the search-result layer added in init. It is different from GetGraphicLayer and
	 * getGraphicsLayer.
	 */
	private GraphicsLayer GetgraphicLayer() {
		return mgraphicsLayer;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The map view is paused and resumed together with the activity.
		mapView.unpause();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.pause();
	}

	/**
	 * Finds the street under a tap. The x and y arguments are only checked for count, and the
	 * query itself uses point2.
	 */
	private class AsyncQueryTask extends AsyncTask<Float, Void, FeatureSet>{
		@Override
		protected FeatureSet doInBackground(Float... args) {

			FeatureSet featureSet = null;
			if (args != null && args.length > 1) {

				Query query = new Query();

				// Builds a 100 by 100 map-unit box centred on the tap. For example, (1000,2000)
				// gives (950,1950)-(1050,2050).
				double x1 = (point2).getX() - 50;

				double y1 = (point2).getY() - 50;

				double x2 = (point2).getX() + 50;

				double y2 = (point2).getY() + 50;

				query.setGeometry(new Envelope(x1, y1, x2, y2));

				query.setReturnGeometry(true);

				// Results are requested in the spatial reference with WKID 2365.
				SpatialReference spatialReference = SpatialReference.create(2365);

				query.setOutFields(new String[]{"*"});

				query.setOutSpatialReference(spatialReference);

				QueryTask queryTask = new QueryTask(queryLayer);

				try {

					// An exception leaves featureSet null, which onPostExecute reports as an empty
					// result.
					featureSet = queryTask.execute(query);

				} catch (Exception e) {

				}
			}

			return featureSet;
		}

		@Override
		protected void onPostExecute(FeatureSet result) {

			if (result != null){
				if (result.getGraphics().length > 0){
					// Only the first feature in the box is used when streets overlap.
					Graphic gs0 = result.getGraphics()[0];

					Log.e("warn", gs0.getAttributes().toString());

					StreetName = getValue(gs0, "Name", "");
					StreetID = getValue(gs0, "ID", "");

					Log.e("warn", StreetName + "daima");
					// The geometry is cast to Polyline, so sublayer 35 must return line features.
					Polyline geometry = (Polyline)gs0.getGeometry();

					GraphicsLayer gl = getGraphicsLayer();

					//把线渲染赋给一个线Graphic
					Graphic graphic = new Graphic(geometry, new SimpleLineSymbol(Color.RED,5));

					// Removes the previous highlight so only the latest tapped street is shown.
					gl.removeAll();

					gl.addGraphic(graphic);

				} else {
					Toast.makeText(ChuXueDiTuActivity.this.getApplicationContext(), "请选择道路", Toast.LENGTH_SHORT).show();
					Log.e("warn", "11111111");
				}
			} else {
				Toast.makeText(ChuXueDiTuActivity.this.getApplicationContext(), "查询结果为空", Toast.LENGTH_SHORT).show();
			}

		}

	}
	/**
	 * LAYER_LOADED can arrive more than once, so isR makes the street query and the
	 * PerLimitRunnable request start only once. The layer config download starts on each event,
	 * unless one is still running, until at least one of its four values has been set.
	 */
	private class mMapViewChangListener implements OnStatusChangedListener {

		/**
		 * Reacts to map status: it hides sublayers on load, starts the one-time requests, and
		 * dismisses progress or shows toasts on failure.
		 */
		@Override
		public void onStatusChanged(Object arg0, STATUS status) {
			if (status == OnStatusChangedListener.STATUS.INITIALIZED) {


			} else if (status == OnStatusChangedListener.STATUS.LAYER_LOADED) {
				if (layer != null && layer.getLayers() != null ) {
					layerInforZJ = layer.getLayers()[1];

					Log.e("warn","图层总长度"+layer.getLayers().length);
					for (int k = 0;k < layer.getLayers().length;k++) {
						ArcGISLayerInfo arcGISLayerInfo = layer.getLayers()[k];
						// Any sublayer whose name matches Path.get_BengZhanZhuJi() is hidden by
						// name, separately from the index-based hiding in layer_Handler.
						if (arcGISLayerInfo.getName().equals(Path.get_BengZhanZhuJi())) {

							arcGISLayerInfo.setVisible(false);
						}
						Log.e("GISActivity地图服务加载",
								"图层名称：" + arcGISLayerInfo.getName());
					}
				}

				if (isR == 0) {
					isR = 1;
					new Thread(getlayer).start();

					// The userID extra from the launching intent scopes the request, and results
					// come back through onGetDataPBSuccess.
					new PerLimitRunnable(getIntent().getStringExtra("userID")).getShopsData(ChuXueDiTuActivity.this);
				}
				// Once any config value has been parsed, later load events only dismiss progress.
				// Otherwise a download starts if none is running.
				if (bengzhan!=null || companylayer!=null || yuanqu!=null || luwang!=null) {
					cancelProgress();
				}else if (layerConfigLoading.compareAndSet(false, true)) {
					//xml文件请求网络
					new Thread(networkAppUpdate).start();
				}


			} else if (status == OnStatusChangedListener.STATUS.INITIALIZATION_FAILED) {
				Toast.makeText(getApplicationContext(), "地图加载失败",
						Toast.LENGTH_SHORT).show();
				cancelProgress();
			} else if (status == OnStatusChangedListener.STATUS.LAYER_LOADING_FAILED) {
				Toast.makeText(getApplicationContext(), "图层加载失败",
						Toast.LENGTH_SHORT).show();
				cancelProgress();
			}
		}

	}

	/**
	 * Returns the perpendicular distance from pt3 to the infinite line through pt1 and pt2. Equal
	 * x values, including pt1 equal to pt2, take the vertical-line branch.
	 */
	public static double GetMinDistance(Point pt1, Point pt2, Point pt3)
	{
		double a;
		//判断直线是否垂直于x轴
		if (pt1.getX() == pt2.getX())
		{
			a= Math.abs(pt3.getX() - pt1.getX());
		}

		else
		{
			double k = (pt2.getY() - pt1.getY()) / (pt2.getX() - pt1.getX());
			double b1 = (pt2.getX() * pt1.getY() - pt1.getX() * pt2.getY()) / (pt2.getX() - pt1.getX());
			// With the line written as y = kx + b1, the distance is |k*x3 - y3 + b1| / sqrt(k²+1).
			// For example, pt1 (0,0), pt2 (2,2) and pt3 (0,2) give k=1, b1=0 and a distance of
			// 2/√2 ≈ 1.414.
			a = Math.abs(k * pt3.getX() - pt3.getY() + b1) / Math.sqrt(k * k + 1);
		}
		return a;

	}
	private void NewGraphic(Graphic graphic) {
		BaoCun(graphic);
	}

	/**
	 * Keeps only features that have geometry and a Name longer than one character. For example,
	 * names "A1" and "B" add only "A1," to sb and one entry to streetList.
	 */
	private void BaoCun(Graphic graphic) {



		Polyline geometry = (Polyline)graphic.getGeometry();
		PublicBeen publicBeen = new PublicBeen();
		if (geometry != null) {
			if (graphic.getAttributeValue("Name") != null
					&& graphic.getAttributeValue("Name").toString().length() > 1) {
				sb.append(graphic.getAttributeValue("Name").toString() + ",");
				publicBeen.setPoint(geometry);

				publicBeen.setCompanyName(graphic.getAttributeValue("Name").toString());
				streetList.add(publicBeen);
			}
		}

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 1) {
			String	CompanyName = data.getStringExtra("NAME");
			Log.e("warn", CompanyName);
			for (int n = 0;n < streetList.size();n++) {
				if (CompanyName.equals(streetList.get(n).getCompanyName())) {
					Drawable drawable = createMapBitMap(CompanyName);
					PictureMarkerSymbol pictureMarkerSymbol =
							new PictureMarkerSymbol(drawable);
					pictureMarkerSymbol.setOffsetX(0);
					pictureMarkerSymbol.setOffsetY(-30);
					Graphic graphic = new Graphic(streetList.get(n).getPoint(), new SimpleLineSymbol(Color.BLUE, 5, SimpleLineSymbol.STYLE.SOLID));
					GetgraphicLayer().addGraphic(graphic);
					getMAXandMINxy(streetList.get(n).getPoint());
				}
			}



		}
	}

	public static Drawable createMapBitMap(String names) {
		Paint paint = new Paint();
		paint.setColor(Color.BLUE);
		paint.setTextSize(20);
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		// The bitmap is the text width plus 10 px wide and 40 px tall, with the centred text
		// baseline at y=20. For example, text 60 px wide gives a 70x40 bitmap drawn at x=35.
		int width1 = (int) paint.measureText(names);
		int width = width1 + 10;
		int height = 40;
		Bitmap mapBitmap = Bitmap.createBitmap(
				width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mapBitmap);
		// The fully transparent fill leaves only the text visible on the map.
		canvas.drawColor(Color.parseColor("#00000000"));
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		canvas.drawText(names, width/2, 20f, paint);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		Drawable drawable = new BitmapDrawable(mapBitmap);
		return drawable;
	}

	/**
	 * Zooms the map to the bounding box of all polyline vertices, starting from vertex 0 and
	 * widening on each larger or smaller coordinate.
	 */
	private void getMAXandMINxy(Polyline polyline){
		double minx;
		double miny;
		double maxx;
		double maxy;

		minx = polyline.getPoint(0).getX();
		maxx = polyline.getPoint(0).getX();
		miny = polyline.getPoint(0).getY();
		maxy = polyline.getPoint(0).getY();
		for(int j = 0; j < polyline.getPointCount(); j++){

			if(polyline.getPoint(j).getX() > maxx) {

				maxx = polyline.getPoint(j).getX();

			}

			if(polyline.getPoint(j).getX() < minx) {

				minx = polyline.getPoint(j).getX();

			}

			if(polyline.getPoint(j).getY() > maxy) {

				maxy = polyline.getPoint(j).getY();

			}

			if(polyline.getPoint(j).getY() < miny) {

				miny = polyline.getPoint(j).getY();

			}

		}
		Envelope mEnvelope;
		// When all vertices coincide, the box would have zero size, so x is widened by 1000 on
		// each side. For example, (500,800) becomes (-500,800)-(1500,800).
		if(maxx==minx&&maxy==miny) {

			mEnvelope = new Envelope(minx - 1000, miny, maxx + 1000, maxy);
		}else {
			mEnvelope = new Envelope(minx, miny, maxx, maxy);
		}
		mapView.setExtent(mEnvelope);

	}
	//===========================获取定位==================================

	private void getLocation() {
		// 判断有没有权限
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
				PackageManager.PERMISSION_GRANTED
				&&
				ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
						PackageManager.PERMISSION_GRANTED) {
			// 这里是6.0要动态获取权限
			ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE1, REQUEST_EXTERNAL_STORAGE1);
		} else {
			//首先获取系统位置服务  locationMagager
			locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
			// An empty provider name means neither network nor GPS is enabled, so no updates are
			// requested.
			String bestProvider = getBestLocation(locationManager);
			if (!bestProvider.equals("")) {
				//   不能太频繁，设置更新间隔时间
				locationManager.requestLocationUpdates(bestProvider, 10000, 0, dingwei_locationListener);
			}
		}
	}

	/**
	 * Prefers the network provider over GPS among the enabled providers, and returns "" after a
	 * toast when neither is enabled.
	 */
	private String getBestLocation(LocationManager locationManager) {
		String locationProvider = null;
		// 获取可用的位置提供器
		List<String> providers = locationManager.getProviders(true);
		if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
			// 如果是网络定位
			locationProvider = LocationManager.NETWORK_PROVIDER;
			Log.e("warn", "LocationManager.NETWORK_PROVIDER");
		} else if (providers.contains(LocationManager.GPS_PROVIDER)) {
			// 如果是GPS定位
			locationProvider = LocationManager.GPS_PROVIDER;
			Log.e("warn", " LocationManager.GPS_PROVIDER");
		} else {
			Toast.makeText(this, "无法连接到GPS或者网络定位", Toast.LENGTH_SHORT).show();
			locationProvider = "";
		}
		return locationProvider;

	}

	/**
	 * Uses only the first fix. It sends the longitude and latitude as strings to the server
	 * request, then removes itself from updates.
	 */
	private LocationListener dingwei_locationListener = new LocationListener() {
		// 当定位信息变化
		public void onLocationChanged(Location location) {
			//在此处把经纬度传给重写的接口
			Point wgsPoint_11 = new Point(location.getLongitude(), location.getLatitude());
			Log.e("warn", location.getLongitude() + ":" + location.getLatitude() + "ppppppppppppp");
			// Results return through onGetDataPBSuccess, where a first name of "ha" selects the
			// marker path.
			XYRunnable xy = new XYRunnable(location.getLongitude() + "", location.getLatitude() + "");
			xy.getShopsData(ChuXueDiTuActivity.this);
			stopDingWei();
		}

		public void onStatusChanged(String provider, int status, Bundle bundle) {

		}

		//某个定位提供者被打开
		public void onProviderEnabled(String provider) {

		}

		//某个定位提供者被关闭
		public void onProviderDisabled(String provider) {

		}
	};
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case REQUEST_EXTERNAL_STORAGE1: {
				// Only the first grant result, fine location, is checked. When it is granted,
				// getLocation runs again and now takes the provider branch.
				if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					Toast.makeText(ChuXueDiTuActivity.this, "权限被拒绝,有可能导致应用内部错误", Toast.LENGTH_SHORT).show();
				} else {
					getLocation();
				}
				return;
			}
		}
	}
	//===========================结束定位==================================

	private void stopDingWei(){
		// locationManager stays null when permission was never granted, and then there is nothing
		// to remove.
		if (locationManager!=null) {
			locationManager.removeUpdates(dingwei_locationListener);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops updates if no fix arrived before the screen closed.
		stopDingWei();
	}


	private void allCar_AddNewGraphic(PublicBeen bean){
		// Skips beans whose text or x position is the literal "anyType{}", since those cannot be
		// parsed as numbers.
		if (!bean.toString().equals("anyType{}")&&!bean.getX_position().equals("anyType{}")){
			float a = Float.valueOf(bean.getX_position());
			float b = Float.valueOf(bean.getY_position());
			GraphicsLayer carLayer = GetGraphicLayer();
			// No marker is drawn while the layer is missing, not yet initialized or hidden.
			if(null == carLayer || !carLayer.isInitialized() || !carLayer.isVisible()) return;
			carLayer.addGraphic(Allcar_CreateGraphic(new Point(a,b),bean));
		}
	}

	private Graphic Allcar_CreateGraphic(Point point,PublicBeen bean) {
		// Every marker uses the same mapcomputerdian icon, whatever the bean holds.
		Drawable drawable = getBaseContext().getResources().getDrawable(R.mipmap.mapcomputerdian);
		PictureMarkerSymbol smsFont = new PictureMarkerSymbol(drawable);
		Graphic graphic = new Graphic(point, smsFont, 0);
		return graphic;
	}

	private GraphicsLayer GetGraphicLayer() {
		// Created lazily and added on first use, so it draws above layers added before that call.
		if (mGraphicsLayer == null) {
			mGraphicsLayer = new GraphicsLayer();
			mapView.addLayer(mGraphicsLayer);
		}
		return mGraphicsLayer;
	}



}
