/*
 * Robolectric tests of BaoJingTiShi's map fragment, driven through the activity. They cover alarm
 * rows that show a car's live position, the track and mileage query, the all-cars layer, sublayer
 * toggles, station and street lookups, and the back paths. mapData serves the map service
 * description and the layer settings file. The static helpers find the fragment by its tag,
 * collect what the graphics layers draw, and turn map coordinates into touches. Each activity
 * opened through open is recorded so the After method can take it down.
 */
package com.example.administrator.benzhanzidonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.Layer;
import com.esri.android.map.MapView;
import com.esri.android.map.ags.ArcGISDynamicMapServiceLayer;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polyline;
import com.esri.core.map.Graphic;
import com.pelvetec.javabeen.PublicBeen;
import com.pulltorefresh.widget.XListView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.Request;

/** BaoJingTiShi's map (BaoJingTiShiOilWarn_Map): a car from an alarm row, its track, all cars, stations, streets. */
@RunWith(RobolectricTestRunner.class)
public class BaoJingTiShiMapTest {
    /**
     * A new rule instance for each test method.
     */
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Filled by open, so destroy can pause, stop and destroy every activity a test started that
     * way.
     */
    private final List<ActivityController<BaoJingTiShi>> opened = new ArrayList<ActivityController<BaoJingTiShi>>();

    /**
     * Layers 2 and 4 are off by default. The tests query layer 5 as the stations and layer 34 as
     * the streets.
     */
    static final String SERVICE = "{\"layers\":[{\"id\":0,\"name\":\"行政区划\"},{\"id\":1,\"name\":\"园区范围\"},"
            + "{\"id\":2,\"name\":\"企业红线\",\"defaultVisibility\":false},{\"id\":3,\"name\":\"泵站注记\"},"
            + "{\"id\":4,\"name\":\"绿网\",\"defaultVisibility\":false},{\"id\":5,\"name\":\"泵站\"},"
            + "{\"id\":34,\"name\":\"街路\"},{\"id\":35,\"name\":\"道路\"}],\"spatialReference\":{\"wkid\":2365},"
            + "\"initialExtent\":{\"xmin\":41400000,\"ymin\":4500000,\"xmax\":41600000,\"ymax\":4700000}}";

    /** A point feature of the station layer (5) with its code. */
    static String station(String code, double x, double y) {
        // The code fills both attributes. An empty code gives the feature without a code used in
        // the nearest-station test.
        return "{\"attributes\":{\"代码\":\"" + code + "\",\"名称\":\"" + code + "\"},\"geometry\":{\"x\":" + x + ",\"y\":" + y + "}}";
    }

    /** A street feature of layer 34. */
    static String street(String name, double... xy) {
        // xy holds x,y pairs: street("a", 1, 2, 3, 4) gives the single path [[1.0,2.0],[3.0,4.0]].
        StringBuilder path = new StringBuilder();
        for (int i = 0; i < xy.length; i += 2) {
            path.append(i > 0 ? "," : "").append('[').append(xy[i]).append(',').append(xy[i + 1]).append(']');
        }
        return "{\"attributes\":{\"Name\":\"" + name + "\"},\"geometry\":{\"paths\":[[" + path + "]]}}";
    }

    static String layer(String... features) {
        return "{\"features\":[" + String.join(",", features) + "]}";
    }

    /**
     * Each test starts with this. The layer file gives the sublayer each tool works on, and its
     * values match what theLayerButtonsShowAndHideTheirSublayers toggles: 3 for iv_BiaoZhu, 4 for
     * LuWang, and 1 and 2 for the popup's YQ_cb and QH_cb check boxes.
     */
    private void mapData() throws Exception {
        server.map("service.json", SERVICE)
                .file("mapLayers.xml", "<mapLayers><HidensNumber>3</HidensNumber><qiyeLineLayer>2</qiyeLineLayer>"
                        + "<bengZhanNameLayer>3</bengZhanNameLayer><yuanQuFanWeiLayer>1</yuanQuFanWeiLayer>"
                        + "<LvWangLayer>4</LvWangLayer></mapLayers>");
    }

    private BaoJingTiShi open(Intent intent) {
        // setup runs create, start and resume. The controller is kept so destroy can take the
        // activity down after the test.
        ActivityController<BaoJingTiShi> c = Robolectric.buildActivity(BaoJingTiShi.class, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** BaoJingTiShi as home codes 0 and 3 open it: on its map with no car. */
    private BaoJingTiShi openMap() {
        return open(new Intent(RuntimeEnvironment.getApplication(), BaoJingTiShi.class)
                .putExtra("personInformation", BaoJingTiShiTest.person()).putExtra("map", "1"));
    }

    @After
    public void destroy() {
        for (ActivityController<BaoJingTiShi> c : opened) {
            c.pause().stop().destroy(); // stops the map's position timer
        }
    }

    /**
     * Null until the activity has added the map fragment, which is why several waits check
     * map(activity) != null first.
     */
    static Fragment map(BaoJingTiShi activity) {
        return activity.getFragmentManager().findFragmentByTag("OilWarn_Map");
    }

    static MapView mapView(BaoJingTiShi activity) {
        return (MapView) map(activity).getView().findViewById(R.id.mapView);
    }

    /** Every graphic of the map's graphics layers. */
    static List<Graphic> graphics(MapView map) {
        List<Graphic> all = new ArrayList<Graphic>();
        for (Layer l : map.getLayers()) {
            if (l instanceof GraphicsLayer) {
                GraphicsLayer g = (GraphicsLayer) l;
                // A car marker and its plate label are separate graphics, so together they count
                // as two.
                for (int id : g.getGraphicIDs()) {
                    all.add(g.getGraphic(id));
                }
            }
        }
        return all;
    }

    /** The points drawn at (x, y). */
    static int pointsAt(MapView map, double x, double y) {
        int n = 0;
        for (Graphic g : graphics(map)) {
            // Coordinates are compared exactly, so the tests look for the same whole numbers the
            // reply rows carry.
            if (g.getGeometry() instanceof Point && ((Point) g.getGeometry()).getX() == x && ((Point) g.getGeometry()).getY() == y) {
                n++;
            }
        }
        return n;
    }

    static Polyline line(MapView map) {
        for (Graphic g : graphics(map)) {
            if (g.getGeometry() instanceof Polyline) {
                return (Polyline) g.getGeometry();
            }
        }
        return null;
    }

    /** The polyline's points as "x,y" with repeated neighbours dropped. */
    static List<String> points(Polyline line) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < line.getPointCount(); i++) {
            // Coordinates are cut to whole numbers, so the list compares as text such as
            // [41510000,4610000, 41512000,4612000].
            String p = (long) line.getPoint(i).getX() + "," + (long) line.getPoint(i).getY();
            if (out.isEmpty() || !out.get(out.size() - 1).equals(p)) {
                out.add(p);
            }
        }
        return out;
    }

    static ArcGISDynamicMapServiceLayer service(MapView map) {
        // The dynamic service layer is taken to be the map's first layer, below the graphics
        // layers.
        return (ArcGISDynamicMapServiceLayer) map.getLayers()[0];
    }

    /** A tap on the map point (mx, my) of the current extent. */
    static void tap(MapView map, double mx, double my) {
        // Converts map coordinates to view pixels over the current extent. y is flipped, because
        // screen y grows downward, and a view with no size yet counts as 1000 x 1000. Example: an
        // extent of 41500000 to 41530000 and mx 41515000 on width 1000 give sx 500.
        Envelope e = map.getExtent();
        float w = map.getWidth() > 0 ? map.getWidth() : 1000, h = map.getHeight() > 0 ? map.getHeight() : 1000;
        float sx = (float) ((mx - e.getXMin()) / (e.getXMax() - e.getXMin()) * w);
        float sy = (float) ((e.getYMax() - my) / (e.getYMax() - e.getYMin()) * h);
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same spot make a single tap.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, sx, sy, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, sx, sy, 0));
    }

    /** A press on one of the map's tool icons (they act on ACTION_DOWN). */
    static void press(View v) {
        long t = SystemClock.uptimeMillis();
        // (1, 1) lies inside any laid-out icon. The up ends the touch as a real press would.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static String oilRow(String num, String plate) {
        // One fuel alarm row. NUM and CARNUM vary between rows, while the time and message are
        // fixed.
        return StandInRule.rows("OilAlarm", new String[]{"NUM", num, "CARNUM", plate, "TIME", "2024-05-01 08:00:00", "XIAOXI", "油量骤降"});
    }

    /** Get_OneCarInsXY_List's answer: one car at (x, y); the map reads the 3rd, 4th and 6th values. */
    private void position(String plate, String x, String y) throws Exception {
        server.soap("Get_OneCarInsXY_List", StandInRule.rows("CarXY", new String[]{"CARNUM", plate, "NUM", "101",
                "X", x, "Y", y, "TIME", "2024-05-01 08:00:00", "ONLINE", "0"}));
    }

    /** The fuel alarm tab with the server's rows, tapped on row i (0-based). */
    private BaoJingTiShi tapFuelAlarm(BaoJingTiShi activity, int i) throws Exception {
        final BaoJingTiShi a = activity;
        // The XListView holds header and footer rows too, so a count above 2 means at least one
        // alarm row has arrived. For the same reason, performItemClick(i + 1) skips the header.
        StandInRule.until(() -> BaoJingTiShiTest.shown(a) instanceof BaoJingTiShi_OilFragment
                && ((XListView) ((android.view.ViewGroup) BaoJingTiShiTest.shown(a).getView()).getChildAt(0)).getAdapter().getCount() > 2);
        XListView lv = (XListView) ((android.view.ViewGroup) BaoJingTiShiTest.shown(a).getView()).getChildAt(0);
        shadowOf(lv).performItemClick(i + 1);
        return activity;
    }

    private int count(String method) {
        int n = 0;
        for (Request r : server.requests()) {
            // Counts requests by SOAP method over the whole test, so a new request can be told
            // apart from earlier ones.
            if (method.equals(r.soapMethod)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void aTappedAlarmRowShowsThatCarOnTheMapAndASecondRowTheOtherCar() throws Exception {
        mapData();
        // Two rows with different plates. Only the first plate's position reply is set before the
        // first tap.
        server.soap("Get_BJ_OILALARM_List", oilRow("101", "吉A10001") + oilRow("102", "吉A10002"));
        position("吉A10001", "41516136", "4617856");
        final BaoJingTiShi activity = open(new Intent(RuntimeEnvironment.getApplication(), BaoJingTiShi.class)
                .putExtra("personInformation", BaoJingTiShiTest.person()));
        tapFuelAlarm(activity, 0);
        // Waits until the map fragment is shown and the live position is drawn exactly once.
        StandInRule.until(() -> map(activity) != null && map(activity).isVisible()
                && pointsAt(mapView(activity), 41516136, 4617856) == 1);
        assertEquals("吉A10001", server.last("Get_OneCarInsXY_List").params.get("CARNUM"));
        assertEquals("实时车辆显示", ((TextView) activity.findViewById(R.id.BaoJingTiShi_title_change)).getText().toString());
        assertEquals("轨迹", ((TextView) activity.findViewById(R.id.BaoJingTiShi_rightMeau)).getText().toString());

        // back to the list, then the second row: the map follows the second car
        activity.findViewById(R.id.BaoJingTiShi_back).performClick();
        StandInRule.until(() -> map(activity).isHidden());
        assertEquals(0, graphics(mapView(activity)).size()); // live tracking stopped
        // Set before the second tap, so the next position request answers with the second car.
        position("吉A10002", "41520000", "4620000");
        // Taken before the tap, so the wait below needs a new request rather than the one left
        // over from the first car.
        final int before = count("Get_OneCarInsXY_List");
        tapFuelAlarm(activity, 1);
        StandInRule.until(() -> count("Get_OneCarInsXY_List") > before && pointsAt(mapView(activity), 41520000, 4620000) == 1);
        assertEquals("吉A10002", server.last("Get_OneCarInsXY_List").params.get("CARNUM"));
        // The first car's point is gone, so only the followed car is drawn.
        assertEquals(0, pointsAt(mapView(activity), 41516136, 4617856));
    }

    @Test
    public void theTrackOfAPlateAndTimeRangeIsDrawnWithItsMileage() throws Exception {
        mapData();
        // One boundary alarm row with NUM 201. The shibie value 4 below opens the tab that lists
        // it, and this NUM is what the mileage query later sends as carNum.
        server.soap("Get_BJ_YUEJIE_List", StandInRule.rows("YueJieAlarm", new String[]{"NUM", "201", "CARNUM", "吉B20001",
                "YUEJIETIME", "2024-05-03 09:00:00", "XIAOXI", "越界"}));
        position("吉B20001", "41516136", "4617856");
        // The track points are given out of time order, and the line is expected to list them in
        // this same reply order.
        server.soap("Get_XYInfo_List", StandInRule.rows("XYInfo",
                new String[]{"CARNUM", "吉B20001", "X", "41510000", "Y", "4610000", "TIME", "2024-05-03 09:50:00"},
                new String[]{"CARNUM", "吉B20001", "X", "41512000", "Y", "4612000", "TIME", "2024-05-03 09:00:00"},
                new String[]{"CARNUM", "吉B20001", "X", "41515000", "Y", "4611000", "TIME", "2024-05-03 08:10:00"}));
        server.soap("Get_DayOilAndMile_List", StandInRule.rows("DayOilAndMile", new String[]{"OILL", "3.2", "MILE", "12.5"}));
        final BaoJingTiShi activity = open(new Intent(RuntimeEnvironment.getApplication(), BaoJingTiShi.class)
                .putExtra("personInformation", BaoJingTiShiTest.person()).putExtra("shibie", "4"));
        final XListView lv = (XListView) ((android.view.ViewGroup) BaoJingTiShiTest.shown(activity).getView()).getChildAt(0);
        // Header, the one alarm row, and footer.
        StandInRule.until(() -> lv.getAdapter().getCount() == 3);
        // Position 1 is the first alarm row, after the header.
        shadowOf(lv).performItemClick(1);
        StandInRule.until(() -> server.last("Get_OneCarInsXY_List") != null);

        activity.findViewById(R.id.BaoJingTiShi_rightMeau).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = popup.getContentView();
        assertEquals("吉B20001", ((TextView) v.findViewById(R.id.BD_GJcarPaiHao)).getText().toString());
        // The activity's date and time callbacks are called directly in place of the picker
        // dialogs; the zero-based month 4 is May. Each hour button is clicked before the onTimeSet
        // it goes with, and the query then covers 2024-05-03 08:00 to 10:00.
        activity.onDateSet(null, 2024, 4, 3);
        v.findViewById(R.id.Start_timeHour).performClick();
        activity.onTimeSet(null, 8, 0);
        v.findViewById(R.id.End_TimeHour).performClick();
        activity.onTimeSet(null, 10, 0);
        v.findViewById(R.id.bd_chaxun).performClick();

        StandInRule.until(() -> line(mapView(activity)) != null
                && activity.findViewById(R.id.BaoJingTiShi_Bottom).getVisibility() == View.VISIBLE);
        // The track query sends the plate as carNum, with seconds added to both times.
        Request track = server.last("Get_XYInfo_List");
        assertEquals("吉B20001", track.params.get("carNum"));
        assertEquals("2024-05-03 08:00:00", track.params.get("StartTime"));
        assertEquals("2024-05-03 10:00:00", track.params.get("EndTime"));
        List<String> points = points(line(mapView(activity)));
        assertEquals("[41510000,4610000, 41512000,4612000, 41515000,4611000]", points.toString());
        Request mileage = server.last("Get_DayOilAndMile_List");
        assertEquals("201", mileage.params.get("carNum")); // the tapped row's NUM
        assertEquals("2024-05-03 08:00:00", mileage.params.get("startTime"));
        assertEquals("2024-05-03 10:00:00", mileage.params.get("endTime"));
        assertEquals("吉B20001", ((TextView) activity.findViewById(R.id.BaoJingTiShi_carNum)).getText().toString());
        // The summary shows the date once with both hour:minute times; "km" and "L" are appended
        // to the mileage and fuel values.
        assertEquals("2024-05-03 08:00--10:00", ((TextView) activity.findViewById(R.id.Main_carTime)).getText().toString());
        assertEquals("12.5km", ((TextView) activity.findViewById(R.id.BaoJingTiShi_Licheng_TV)).getText().toString());
        assertEquals("3.2L", ((TextView) activity.findViewById(R.id.BaoJingTiShi_YouHao_TV)).getText().toString());

        // the next "轨迹" tap opens the popup again, on the same plate
        assertFalse(popup.isShowing());
        activity.findViewById(R.id.BaoJingTiShi_rightMeau).performClick();
        assertTrue(popup.isShowing());
        assertEquals("吉B20001", ((TextView) v.findViewById(R.id.BD_GJcarPaiHao)).getText().toString());
        // While the popup is showing, the right menu reads "取消" and the next tap closes the popup;
        // the tap after that opens it again.
        assertEquals("取消", ((TextView) activity.findViewById(R.id.BaoJingTiShi_rightMeau)).getText().toString());
        activity.findViewById(R.id.BaoJingTiShi_rightMeau).performClick();
        assertFalse(popup.isShowing());
        activity.findViewById(R.id.BaoJingTiShi_rightMeau).performClick();
        assertTrue(popup.isShowing());

        // the back key returns to the list and hides the track's summary bar
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals("消息列表", ((TextView) activity.findViewById(R.id.BaoJingTiShi_title_change)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.BaoJingTiShi_Bottom).getVisibility());
    }

    @Test
    public void allCarsAreDrawnWithTheirPlatesAndClearedOnTheNextPress() throws Exception {
        mapData();
        // Three cars: a full row, one with an empty plate and empty image URLs, and one with empty
        // time and coordinates. The wait for four graphics expects a marker and a plate label for
        // each of the two cars that have coordinates, even when the plate is empty, and nothing
        // for the third.
        server.soap("Get_OneCarInsXY_List2", StandInRule.rows("CarXY",
                new String[]{"CARNUM", "吉A10001", "TIME", "2024-05-01 08:00:00", "ONLINE", "0", "NUM", "101", "PERID", "p1",
                        "TYPENAME", "清掏车", "X", "41510000", "Y", "4610000", "ONIMAGEURL", "", "OFFIMAGEURL", ""},
                new String[]{"CARNUM", "", "TIME", "2024-05-01 08:00:00", "ONLINE", "1", "NUM", "102", "PERID", "p2",
                        "X", "41520000", "Y", "4620000"},
                new String[]{"CARNUM", "吉A10003", "TIME", "", "ONLINE", "1", "NUM", "103", "PERID", "p3", "X", "", "Y", ""}));
        final BaoJingTiShi activity = openMap();
        final MapView map = mapView(activity);
        press(map(activity).getView().findViewById(R.id.car_position));
        StandInRule.until(() -> graphics(map).size() == 4);
        // The all-cars request sends an empty CARNUM.
        assertEquals("", server.last("Get_OneCarInsXY_List2").params.get("CARNUM"));
        assertEquals(2, pointsAt(map, 41510000, 4610000)); // the car and its plate
        assertEquals(2, pointsAt(map, 41520000, 4620000));

        // A second press on the same tool removes all car graphics at once, with no wait.
        press(map(activity).getView().findViewById(R.id.car_position));
        assertEquals(0, graphics(map).size());
    }

    @Test
    public void theLayerButtonsShowAndHideTheirSublayers() throws Exception {
        mapData();
        final BaoJingTiShi activity = openMap();
        final MapView map = mapView(activity);
        View root = map(activity).getView();
        // once loaded, the station labels (3) and the park range (1) are hidden
        StandInRule.until(() -> service(map).getLayers() != null && !service(map).getLayers()[1].isVisible());
        assertFalse(service(map).getLayers()[3].isVisible());

        press(root.findViewById(R.id.iv_BiaoZhu));
        assertTrue(service(map).getLayers()[3].isVisible());
        press(root.findViewById(R.id.iv_BiaoZhu));
        assertFalse(service(map).getLayers()[3].isVisible());

        press(root.findViewById(R.id.LuWang));
        assertTrue(service(map).getLayers()[4].isVisible());
        press(root.findViewById(R.id.LuWang));
        assertFalse(service(map).getLayers()[4].isVisible());

        press(root.findViewById(R.id.iv_TuCeng));
        // The layer tool opens a popup of check boxes, and each click on one of them flips its
        // sublayer.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.YQ_cb).performClick();
        assertTrue(service(map).getLayers()[1].isVisible());
        pop.findViewById(R.id.QH_cb).performClick();
        assertTrue(service(map).getLayers()[2].isVisible());
        pop.findViewById(R.id.QH_cb).performClick();
        assertFalse(service(map).getLayers()[2].isVisible());
    }

    /** AppGetBengZhanList rows: a station without cameras first, then one with a camera. */
    private void stations() throws Exception {
        server.soap("AppGetBengZhanList", station("BZ01", "东风泵站", "") + station("BZ02", "人民泵站",
                "<VideoMonitoring><ID>c1</ID><Name>进水口</Name><BengZhanID>2</BengZhanID><IP>10.0.0.5</IP>"
                        + "<LoginName>admin</LoginName><LoginPWD>pw</LoginPWD><Port>37777</Port><ChannelID>1</ChannelID>"
                        + "<SortX>1</SortX></VideoMonitoring>"));
    }

    /**
     * Unlike BaoJingChaXunTest.station, this record carries readings and a camera list. Its ID and
     * BeiZhu both hold the code, so a map feature with that code finds the record.
     */
    private static String station(String code, String name, String cameras) {
        return "<BengZhan><ID>" + code + "</ID><BengZhanName>" + name + "</BengZhanName><BeiZhuX>1</BeiZhuX><BeiZhu>" + code
                + "</BeiZhu><TYPE>0</TYPE><YeWei>2.5</YeWei><JiaWanData>0.5</JiaWanData><YiYangHuaTanData>12</YiYangHuaTanData>"
                + "<LiuHuaQingData>3.25</LiuHuaQingData><AnQiData>1</AnQiData><VideoMoniotoringList>" + cameras
                + "</VideoMoniotoringList><ShuiBengInforX>" + BaoJingChaXunTest.pump("p1", "1#泵", code) + "</ShuiBengInforX></BengZhan>";
    }

    private Intent tapStation(final BaoJingTiShi activity, double x, double y) throws Exception {
        final MapView map = mapView(activity);
        // Waits for the map to load, turns on the search tool, then taps. The detail activity
        // starts only after the station query has answered.
        StandInRule.until(() -> map.isLoaded());
        map(activity).getView().findViewById(R.id.iv_search).performClick();
        tap(map, x, y);
        StandInRule.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aTappedStationOpensItsDetailAlsoWithoutCameras() throws Exception {
        mapData();
        server.map("5.json", layer(station("BZ01", 41510000, 4610000), station("BZ02", 41520000, 4620000)));
        stations();
        BaoJingTiShi activity = openMap();

        // The tap is 100 units off BZ02 on both axes. The query box spans 1000 map units around
        // the tap, e.g. xmin 41519100 and ymax 4620900.
        Intent intent = tapStation(activity, 41520100, 4619900);
        assertEquals(BengZhanXiangQingActivity.class.getName(), intent.getComponent().getClassName());
        PublicBeen station = (PublicBeen) intent.getSerializableExtra("BengZhanClass");
        assertEquals("人民泵站(Y1)", station.getName());
        // This station keeps its one camera. The station without cameras below gets a null list,
        // and its detail screen still opens.
        assertEquals(1, station.getVideoMonitoringList().size());
        assertTrue(intent.getSerializableExtra("personInformation") instanceof PublicBeen);
        org.json.JSONObject box = new org.json.JSONObject(server.last("/5/query").params.get("geometry"));
        assertEquals(41520100 - 1000, box.getDouble("xmin"), 1);
        assertEquals(4619900 + 1000, box.getDouble("ymax"), 1);

        intent = tapStation(activity, 41510000, 4610000);
        station = (PublicBeen) intent.getSerializableExtra("BengZhanClass");
        assertEquals("东风泵站(Y1)", station.getName());
        assertNull(station.getVideoMonitoringList());
        BengZhanXiangQingActivity detail = Robolectric.buildActivity(BengZhanXiangQingActivity.class, intent).setup().get();
        assertEquals("东风泵站(Y1)", ((TextView) detail.findViewById(R.id.BengZhanXiangQing_title)).getText().toString());
    }

    @Test
    public void ofSeveralStationsNearTheTapTheNearestOpensAndOneWithoutCodeEndsTheLoading() throws Exception {
        mapData();
        // Both features fall inside the box around the tap. BZ02, 100 units away, is nearer than
        // BZ01 at 300, so BZ02 opens.
        server.map("5.json", layer(station("BZ01", 41520300, 4620000), station("BZ02", 41520100, 4620000)));
        stations();
        final BaoJingTiShi activity = openMap();
        Intent intent = tapStation(activity, 41520000, 4620000);
        assertEquals("人民泵站(Y1)", ((PublicBeen) intent.getSerializableExtra("BengZhanClass")).getName());

        // Replaced by a single feature with an empty code. No station opens, a toast reports no
        // result, and the loading view is hidden again.
        server.map("5.json", layer(station("", 41520100, 4620000)));
        map(activity).getView().findViewById(R.id.iv_search).performClick();
        tap(mapView(activity), 41520000, 4620000);
        StandInRule.until(() -> "查询无结果".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, map(activity).getView().findViewById(R.id.layoutLoadGISView).getVisibility());
    }

    @Test
    public void thePickedStreetIsDrawnOnTheMap() throws Exception {
        mapData();
        // Only features with a Name attribute are kept, and each name reaches the search screen
        // followed by a comma.
        server.map("34.json", layer(street("人民大街", 41516000, 4610000, 41516000, 4625000),
                street("解放大路", 41505000, 4617000, 41528000, 4617000),
                "{\"attributes\":{},\"geometry\":{\"paths\":[[[41500000,4600000],[41501000,4600000]]]}}")); // no Name: skipped
        final BaoJingTiShi activity = openMap();
        final Intent[] started = new Intent[1];
        StandInRule.until(() -> { // the names arrive with the street layer, read once at start
            map(activity).getView().findViewById(R.id.Map_SouSuo).performClick();
            started[0] = shadowOf(activity).getNextStartedActivity();
            return !started[0].getStringExtra("street").isEmpty();
        });
        Intent search = started[0];
        assertEquals(MapSouSuoActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("人民大街,解放大路,", search.getStringExtra("street"));

        MapSouSuoActivity pick = Robolectric.buildActivity(MapSouSuoActivity.class, search).setup().get();
        // Position 1 is the second name, "解放大路". Its result is handed back to the map as if the
        // search activity had finished.
        shadowOf((android.widget.ListView) pick.findViewById(R.id.map_sousuoCarNum)).performItemClick(1);
        shadowOf(activity).receiveResult(search, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());

        MapView map = mapView(activity);
        // The picked street is drawn, and the extent fits its ends exactly: xmin 41505000 and xmax
        // 41528000.
        assertEquals("[41505000,4617000, 41528000,4617000]", points(line(map)).toString());
        assertEquals(41505000, map.getExtent().getXMin(), 0.001);
        assertEquals(41528000, map.getExtent().getXMax(), 0.001);
    }

    @Test
    public void homeCodesOpenTheMapWithNoCar() throws Exception {
        mapData();
        final BaoJingTiShi activity = openMap();
        StandInRule.until(() -> mapView(activity).isLoaded()); // the loading GIF goes once the map has loaded
        assertEquals(View.INVISIBLE, map(activity).getView().findViewById(R.id.layoutLoadGISView).getVisibility());
        assertTrue(BaoJingTiShiTest.shown(activity) instanceof BaoJingTiShiOilWarn_Map);
        // Opened with the map extra, there is only the map tab and the second bar is hidden.
        assertEquals(1, BaoJingTiShiTest.tabs(activity).size());
        assertEquals(View.GONE, activity.findViewById(R.id.BaoJingTiShi_second).getVisibility());
        // No car position is requested.
        assertNull(server.last("Get_OneCarInsXY_List"));
        Envelope e = mapView(activity).getExtent(); // the map's own initial extent
        assertEquals(4.150113709e+007, e.getXMin(), 0.01);
        assertEquals(4.6278575670000e+006, e.getYMax(), 0.01);
    }

    @Test
    public void anEmptyAllCarsAnswerClosesItsDialogSoStationTapsStillWork() throws Exception {
        mapData();
        server.map("5.json", layer(station("BZ02", 41520000, 4620000)));
        stations();
        final BaoJingTiShi activity = openMap();
        press(map(activity).getView().findViewById(R.id.car_position));
        // The empty all-cars answer shows a toast, and the map must still take station taps
        // afterwards with nothing drawn.
        StandInRule.until(() -> "查询数据为空".equals(ShadowToast.getTextOfLatestToast()));
        Intent intent = tapStation(activity, 41520000, 4620000);
        assertEquals("人民泵站(Y1)", ((PublicBeen) intent.getSerializableExtra("BengZhanClass")).getName());
        assertEquals(0, graphics(mapView(activity)).size());
    }

    @Test
    public void theMapsDateButtonDrawsTheChosenDaysTrack() throws Exception {
        mapData();
        server.soap("Get_BJ_OILALARM_List", oilRow("101", "吉A10001"));
        position("吉A10001", "41516136", "4617856");
        server.soap("Get_XYInfo_List", StandInRule.rows("XYInfo",
                new String[]{"CARNUM", "吉A10001", "X", "41510000", "Y", "4610000", "TIME", "2024-05-03 18:00:00"},
                new String[]{"CARNUM", "吉A10001", "X", "41512000", "Y", "4612000", "TIME", "2024-05-03 07:00:00"}));
        final BaoJingTiShi activity = open(new Intent(RuntimeEnvironment.getApplication(), BaoJingTiShi.class)
                .putExtra("personInformation", BaoJingTiShiTest.person()));
        tapFuelAlarm(activity, 0);
        StandInRule.until(() -> server.last("Get_OneCarInsXY_List") != null);
        map(activity).getView().findViewById(R.id.selectTime).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The date dialog opens on today's date.
        DatePicker dp = dialog.findViewById(R.id.dp);
        java.util.Calendar today = java.util.Calendar.getInstance();
        assertEquals(today.get(java.util.Calendar.YEAR), dp.getYear());
        assertEquals(today.get(java.util.Calendar.DAY_OF_MONTH), dp.getDayOfMonth());
        // The zero-based month 4 is May. Picking 31 May sends that day as StartTime and the next
        // day, 2024-06-01, as EndTime, dates only, across the month end.
        dp.updateDate(2024, 4, 31);
        ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        StandInRule.until(() -> line(mapView(activity)) != null);
        Request track = server.last("Get_XYInfo_List");
        assertEquals("吉A10001", track.params.get("carNum"));
        assertEquals("2024-05-31", track.params.get("StartTime"));
        assertEquals("2024-06-01", track.params.get("EndTime"));
        // The track points appear in the order the reply gives them.
        assertEquals("[41510000,4610000, 41512000,4612000]", points(line(mapView(activity))).toString());
    }

    @Test
    public void theVehicleMenusTrackAndMapButtonsReachTheMap() throws Exception {
        mapData();
        final BaoJingTiShi activity = openMap();
        final MapView map = mapView(activity);
        StandInRule.until(() -> map.isLoaded());
        map.setExtent(new Envelope(41510000, 4610000, 41511000, 4611000)); // zoomed in by the user

        BeiDouCaiDan menu = Robolectric.buildActivity(BeiDouCaiDan.class).setup().get();
        // The menu's map tile finishes the menu and resets the open map to its initial extent,
        // 30000 units wide (about 41501137.09 to 41531137.09).
        menu.findViewById(R.id.BeiDouCaiDan_Map_Iv).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
        assertEquals(4.150113709e+007, map.getExtent().getXMin(), 0.01);
        assertEquals(4.153113709e+007, map.getExtent().getXMax(), 0.01);

        menu = Robolectric.buildActivity(BeiDouCaiDan.class).setup().get();
        // With a map open, the track tile shows the date dialog.
        menu.findViewById(R.id.BeiDouCaiDan_GuiJi_IV).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.dp) instanceof DatePicker);
    }

    @Test
    public void theHomeMapsBackButtonAndKeyGoHomeWithoutAFuelRequest() throws Exception {
        mapData();
        Intent home = new Intent(RuntimeEnvironment.getApplication(), BaoJingTiShi.class)
                .putExtra("personInformation", BaoJingTiShiTest.person(BaoJingTiShiTest.TAB_IDS[0])).putExtra("map", "1");
        BaoJingTiShi activity = open(home);
        activity.findViewById(R.id.BaoJingTiShi_back).performClick();
        assertTrue(activity.isFinishing());
        activity = open(home);
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // Idling lets any posted work run before the check that no fuel alarm request was sent.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(server.last("Get_BJ_OILALARM_List"));
    }

    @Test
    public void theFuelMenusTrackTileWithNoMapOpenOpensTheMapWithTheTrackDialog() throws Exception {
        mapData();
        PublicBeen person = BaoJingTiShiTest.person();
        person.setPower("1");
        BaoJingTiShi left = ActivityCollector.getActivity(BaoJingTiShi.class); // not destroyed by another test class
        if (left != null) {
            // A leftover BaoJingTiShi would count as an open map; removing it makes the track tile
            // go through MainActivity and start a new one.
            ActivityCollector.removeActivity(left);
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("personInformation", person)).setup();
        Robolectric.buildActivity(BeiDouCaiDan.class).setup().get().findViewById(R.id.BeiDouCaiDan_GuiJi_IV).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The activity MainActivity started goes through open so it is taken down after the test,
        // and it shows the date dialog at once.
        open(shadowOf(main.get()).getNextStartedActivity());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.dp) instanceof DatePicker);
        // MainActivity is not in opened, so it is taken down here.
        main.pause().stop().destroy();
    }

    @Test
    public void aFailedStreetLayerIsReportedOnce() throws Exception {
        mapData();
        openMap();
        // No 34.json is set, so the street layer fails to load. The sleep and idle that follow
        // give a second report time to appear before the toasts are counted.
        StandInRule.until(() -> ShadowToast.showedToast("获取街道图层失败"));
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int n = 0;
        for (android.widget.Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // The shown toasts list holds the toasts themselves, so each text is read from its
            // shadow's text field.
            Object text = org.robolectric.util.ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow.extract(t), "text");
            n += "获取街道图层失败".equals(text) ? 1 : 0;
        }
        assertEquals(1, n);
    }
}
