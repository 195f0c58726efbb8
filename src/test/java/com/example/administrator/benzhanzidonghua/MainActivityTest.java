/*
 * Drives the home screen after a scripted login: the top banner, the grid menu built from the
 * codes the login returns, and the snow-shift toggle that starts, tracks and ends a shift with the
 * server. Each test scripts SOAP replies on the server rule and logs in through loginWith. It then
 * taps cells by adapter position and checks started intents, fragments, toasts and the requests
 * the server recorded. Every test but the toggle test calls shiftEnded first; that test scripts
 * Get_SnowGuiJiStartTimeState itself with an empty ENDTIME, which the screen reads as a shift
 * still open.
 */
package com.example.administrator.benzhanzidonghua;

import static com.example.administrator.benzhanzidonghua.LoginActivityTest.ALARM;
import static com.example.administrator.benzhanzidonghua.LoginActivityTest.CARS;
import static com.example.administrator.benzhanzidonghua.LoginActivityTest.FUEL;
import static com.example.administrator.benzhanzidonghua.LoginActivityTest.HISTORY;
import static com.example.administrator.benzhanzidonghua.LoginActivityTest.MONITOR;
import static com.example.administrator.benzhanzidonghua.LoginActivityTest.MAP;
import static com.example.administrator.benzhanzidonghua.LoginActivityTest.PUMP;
import static com.example.administrator.benzhanzidonghua.LoginActivityTest.RAIN;
import static com.example.administrator.benzhanzidonghua.LoginActivityTest.REPORT;
import static com.example.administrator.benzhanzidonghua.LoginActivityTest.SNOW;
import static com.example.administrator.benzhanzidonghua.LoginActivityTest.SNOW_TRACK;
import static com.example.administrator.benzhanzidonghua.LoginActivityTest.WATER;
import static com.example.administrator.benzhanzidonghua.LoginActivityTest.entry;
import static com.example.administrator.benzhanzidonghua.LoginActivityTest.grid;
import static com.example.administrator.benzhanzidonghua.LoginActivityTest.labels;
import static com.example.administrator.benzhanzidonghua.LoginActivityTest.login;
import static com.example.administrator.benzhanzidonghua.LoginActivityTest.main;
import static com.example.administrator.benzhanzidonghua.LoginActivityTest.shiftEnded;
import static com.example.administrator.benzhanzidonghua.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.pelvetec.javabeen.PublicBeen;
import com.viewpagerlunbo.RollPagerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import standin.Request;

/** The home screen: banner, menu codes, the snow-shift toggle. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Records each request the app makes and answers SOAP methods with the replies scripted
     * through soap; scripting a method again changes its later replies, which the toggle test
     * relies on.
     */
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * The application-wide location service, so the shadow fed by at and checked for request
     * intervals is the one the app registers its updates with.
     */
    private final LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.LOCATION_SERVICE);

    /**
     * Scripts a login reply whose menu holds the given entries, then clears the saved "user"
     * preferences before typing, so credentials saved by an earlier test cannot log in on their
     * own; returns the home activity that follows.
     */
    private MainActivity loginWith(String[]... entries) throws Exception {
        server.soap("Get_LoginOKOrNo3", login("0", "1", entries));
        LoginActivityTest.prefs("user").edit().clear().commit();
        return main(type("zhangwei", "pw1"));
    }

    private static View cell(MainActivity main, int position) {
        GridView grid = grid(main);
        // Converts an adapter position into a child index; a position scrolled out of view would
        // give null.
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    private static void click(MainActivity main, int position) {
        // Goes through the grid's item-click listener, as a tap on the cell would.
        grid(main).performItemClick(cell(main, position), position, 0);
    }

    private static String label(MainActivity main, int position) {
        return ((TextView) cell(main, position).findViewById(R.id.gridview_text)).getText().toString();
    }

    /**
     * Counts the recorded requests for one SOAP method over the whole test so far; the water-level
     * and toggle checks compare these running totals.
     */
    private int count(String method) {
        int n = 0;
        for (Request r : server.requests()) {
            n += method.equals(r.soapMethod) ? 1 : 0;
        }
        return n;
    }

    /**
     * Feeds one GPS fix through the shadow location service; time is the fix's timestamp in
     * milliseconds.
     */
    private void at(double lon, double lat, long time) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(lon);
        here.setLatitude(lat);
        here.setTime(time);
        shadowOf(locations).simulateLocation(here);
    }

    @Test
    public void aBannerTapOpensThatBannersPage() throws Exception {
        shiftEnded(server);
        // Two banner pages: the first has a page URL, the second an empty one.
        server.soap("Get_MainFormTopPic", StandInRule.rows("TopPic",
                new String[]{"ADDRESS", "/banner/1.png", "URL", "http://127.0.0.1:1/notice.html", "TYPE", "1", "TITLE", "汛期通知"},
                new String[]{"ADDRESS", "/banner/2.png", "URL", "", "TYPE", "1", "TITLE", "除雪安排"}));
        MainActivity main = loginWith(entry(MAP, "北斗地图系统"), entry(PUMP, "北斗泵站选择"));
        RollPagerView banner = main.findViewById(R.id.mRollPagerView);

        banner.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewNet.class.getName(), page.getComponent().getClassName());
        PublicBeen been = (PublicBeen) page.getSerializableExtra("url");
        assertEquals("汛期通知", been.getTITLE());
        // The image address comes back prefixed with the server's base URL: "/banner/1.png"
        // becomes baseUrl plus "/banner/1.png".
        assertEquals(server.baseUrl() + "/banner/1.png", been.getAddress());
        // Building the web page from the same intent checks that the title and URL in the extra
        // reach that screen.
        WebViewNet web = Robolectric.buildActivity(WebViewNet.class, page).setup().get();
        assertEquals("汛期通知", ((TextView) web.findViewById(R.id.WebView_title)).getText().toString());
        assertEquals("http://127.0.0.1:1/notice.html", shadowOf((WebView) web.findViewById(R.id.MWebView)).getLastLoadedUrl());

        // the banner turns every 3 s; the second page has no address and opens nothing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        banner.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theMenuCodesOpenTheirScreens() throws Exception {
        shiftEnded(server);
        // Entries are given out of order; the menu sorts them and appends the exit cell last.
        MainActivity main = loginWith(entry(MAP, "北斗地图系统"), entry(PUMP, "北斗泵站选择"), entry(WATER, "北斗水位"),
                entry(RAIN, "北斗雨量"), entry(ALARM, "北斗报警信息"), entry(HISTORY, "北斗历史信息"), entry(FUEL, "北斗油耗信息"),
                entry(MONITOR, "北斗车辆监控"), entry(CARS, "北斗车辆"));
        // labels lists water level and rainfall as two names, while the grid shows both in one
        // cell at position 2, which is why the alarm entry is clicked at position 3.
        assertEquals(Arrays.asList("北斗泵站选择", "北斗地图系统", "北斗水位", "北斗雨量", "北斗报警信息", "北斗历史信息",
                "北斗油耗信息", "北斗车辆监控", "北斗车辆", "退出系统"), labels(main));
        // The login's person record, whose id each opened screen must carry on.
        PublicBeen person = (PublicBeen) main.getIntent().getSerializableExtra("personInformation");

        // code 1: the alarm menu, with the login
        click(main, 3);
        Intent alarms = shadowOf(main).getNextStartedActivity();
        assertEquals(BaoJingMeauActivity.class.getName(), alarms.getComponent().getClassName());
        assertEquals(person.getPerid(), ((PublicBeen) alarms.getSerializableExtra("personInformation")).getPerid());

        // code 4: history, 8: fuel, 2: monitoring, 5: vehicles
        Class<?>[] screens = {LiShiMeau.class, BeiDouCaiDan.class, JianKongList.class, BeiDouCarLieBiao.class};
        for (int i = 0; i < screens.length; i++) {
            // Positions 4 to 7 map onto the four classes in order, e.g. position 5 opens
            // BeiDouCaiDan.
            click(main, 4 + i);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // code 7: rainfall
        cell(main, 2).findViewById(R.id.ZhuYe_YLJC).performClick();
        assertEquals(YuLiangChaXunActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // code 6: the water level shown over the menu, back hides it, shown again it reloads
        cell(main, 2).findViewById(R.id.ZhuYe_SWJC).performClick();
        // Idling runs the pending fragment transaction before the fragments are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = null, level = null;
        // Finds both fragments by type, so the order of the fragment list does not matter.
        for (Fragment f : main.getFragmentManager().getFragments()) {
            home = f instanceof ZhuYeFragment ? f : home;
            level = f instanceof ShuiWeiFragment ? f : level;
        }
        assertFalse(level.isHidden());
        assertTrue(home.isHidden());
        assertEquals("北斗水位", ((TextView) main.findViewById(R.id.Main_title_tv)).getText().toString());
        // The station list loads in the background; the first show sends exactly one request.
        StandInRule.until(() -> count("AppGetBengZhanList") == 1);
        main.findViewById(R.id.Main_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(level.isHidden());
        assertFalse(home.isHidden());
        assertEquals(View.GONE, main.findViewById(R.id.Main_back).getVisibility());
        // Showing the level again sends a second AppGetBengZhanList request, so it reloads rather
        // than reusing the first result.
        cell(main, 2).findViewById(R.id.ZhuYe_SWJC).performClick();
        StandInRule.until(() -> count("AppGetBengZhanList") == 2);
        // With the level shown, back hides it instead of finishing the activity.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());

        // codes 0 and 3: the alarm screen's map with no car
        for (int position = 0; position <= 1; position++) {
            // Positions 0 and 1 hold the pump and map entries; both open BaoJingTiShi with map "1"
            // and the person record.
            click(main, position);
            Intent map = shadowOf(main).getNextStartedActivity();
            assertEquals(BaoJingTiShi.class.getName(), map.getComponent().getClassName());
            assertEquals("1", map.getStringExtra("map"));
            assertEquals(person.getPerid(), ((PublicBeen) map.getSerializableExtra("personInformation")).getPerid());
        }

        // the fuel menu's track tile, with no map open, opens the map as well
        BaoJingTiShi open = ActivityCollector.getActivity(BaoJingTiShi.class);
        // A BaoJingTiShi still registered from the loop above is taken out of ActivityCollector,
        // so the track tile finds no map open.
        if (open != null) {
            ActivityCollector.removeActivity(open);
        }
        // Built on its own without an intent; the tile's click alone must lead to a map intent.
        Robolectric.buildActivity(BeiDouCaiDan.class).setup().get().findViewById(R.id.BeiDouCaiDan_GuiJi_IV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("map"));

        // back on the menu leaves
        main.onBackPressed();
        // With nothing shown over the menu, back finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void theSnowShiftStartsUploadsItsPositionAndEnds() throws Exception {
        shiftEnded(server);
        // Both replies return ID g2; the position uploads and the end request must carry that ID
        // from the start reply.
        server.soap("Insert_SnowGuiJiStartTime", "<ID>g2</ID><RETURNNUM>1</RETURNNUM>")
                .soap("Insert_SnowGuiJiEndTime", "<ID>g2</ID><RETURNNUM>1</RETURNNUM>");
        // An enabled GPS provider lets location updates be requested once permission is granted.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        final MainActivity main = loginWith(entry(MAP, "北斗地图系统"), entry(PUMP, "北斗泵站选择"),
                entry(ALARM, "北斗报警信息"), entry(REPORT, "问题上报"), entry(SNOW, "除雪作业"), entry(SNOW_TRACK, "除雪轨迹"));
        assertEquals(Arrays.asList("北斗泵站选择", "北斗地图系统", "北斗报警信息", "除雪轨迹", "问题上报", "开始除雪作业", "退出系统"),
                labels(main));
        // label reads cell 4 directly; labels holds more names than there are cells before it, so
        // the list index and the cell position differ.
        assertEquals("开始除雪作业", label(main, 4));

        click(main, 4);
        // The label flips only after the start reply arrives, so until polls for it.
        StandInRule.until(() -> "结束除雪作业".equals(label(main, 4)));
        Request start = server.last("Insert_SnowGuiJiStartTime");
        // u7 is the person id from the scripted login; ProblemServiceTest reads the same id
        // through getPerid.
        assertEquals("u7", start.params.get("YongHuID"));
        // StartTime is a date-time whose month, day and time fields may have one or two digits,
        // e.g. 2024-1-5 8:03:09.
        assertTrue(start.params.get("StartTime").matches("\\d{4}-\\d{1,2}-\\d{1,2} \\d{1,2}:\\d{1,2}:\\d{1,2}"));

        // no location permission yet: asked through the activity, whose answer reaches the menu
        assertEquals(2, shadowOf(main).getLastRequestedPermission().requestCode);
        // Granted on the shadow app first, so checks made while handling the result see the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The result goes to the activity under code 2, the code its request used; the menu then
        // starts updates and shows the toast.
        main.onRequestPermissionsResult(2, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("已开启除雪", ShadowToast.getTextOfLatestToast());
        // Updates are requested from GPS every 10000 ms.
        assertEquals(10000, shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getIntervalMillis());

        // Longitude 125.3245, latitude 43.8868, timestamp 1000 ms.
        at(125.3245, 43.8868, 1000);
        StandInRule.until(() -> server.last("Insert_SnowGuiJi") != null);
        Request point = server.last("Insert_SnowGuiJi");
        // Coordinates go out as strings, JD for longitude and WD for latitude, keyed to shift g2
        // and the user.
        assertEquals("125.3245", point.params.get("JD"));
        assertEquals("43.8868", point.params.get("WD"));
        assertEquals("g2", point.params.get("SNOWGUIJITIMEID"));
        assertEquals("u7", point.params.get("YongHuID"));

        // no leaving while the shift runs
        main.onBackPressed();
        // While a shift runs, back only shows this toast.
        assertEquals("请先关闭定位，再退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        click(main, 4);
        StandInRule.until(() -> "开始除雪作业".equals(label(main, 4)));
        // The end request carries the ID that the start reply gave.
        assertEquals("g2", server.last("Insert_SnowGuiJiEndTime").params.get("ID"));
        assertEquals("已结束除雪", ShadowToast.getTextOfLatestToast());
        // A fix after the shift has ended, with a later timestamp.
        at(125.33, 43.89, 20000);
        // No request is expected, so there is nothing to poll for; the short sleep gives a stray
        // upload time to be recorded before counting.
        Thread.sleep(200);
        // Still only the single upload made during the shift.
        assertEquals(1, count("Insert_SnowGuiJi"));
        // With the shift ended, back finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theSnowToggleFollowsTheServersAnswers() throws Exception {
        // a shift left open is resumed
        server.soap("Get_SnowGuiJiStartTimeState", "<ID>g1</ID><STARTTIME>2024-01-15 08:00:00</STARTTIME><ENDTIME />")
                .soap("Insert_SnowGuiJiEndTime", "<ID>g1</ID><RETURNNUM>1</RETURNNUM>")
                .soap("Insert_SnowGuiJiStartTime", "<ID /><RETURNNUM>0</RETURNNUM>");
        // Permission is granted up front, so the resumed shift tracks without the permission round
        // trip of the previous test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        final MainActivity main = loginWith(entry(MAP, "北斗地图系统"), entry(PUMP, "北斗泵站选择"),
                entry(ALARM, "北斗报警信息"), entry(REPORT, "问题上报"), entry(SNOW, "除雪作业"), entry(SNOW_TRACK, "除雪轨迹"));
        // The open shift in the state reply puts the toggle on its end label at startup.
        assertEquals("结束除雪作业", label(main, 4));
        at(125.3245, 43.8868, 1000);
        StandInRule.until(() -> server.last("Insert_SnowGuiJi") != null);
        // Uploads for the resumed shift use the ID g1 from the state reply.
        assertEquals("g1", server.last("Insert_SnowGuiJi").params.get("SNOWGUIJITIMEID"));

        click(main, 4);
        StandInRule.until(() -> "开始除雪作业".equals(label(main, 4)));
        assertEquals("g1", server.last("Insert_SnowGuiJiEndTime").params.get("ID"));

        // a refused start leaves the toggle off
        click(main, 4);
        // The start reply has RETURNNUM 0 and an empty ID, which the screen treats as a refusal.
        StandInRule.until(() -> "开始定位失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("开始除雪作业", label(main, 4));

        // so the next tap starts again, and the new shift is the one ended
        server.soap("Insert_SnowGuiJiStartTime", "<ID>g3</ID><RETURNNUM>1</RETURNNUM>")
                .soap("Insert_SnowGuiJiEndTime", "<ID>g3</ID><RETURNNUM>1</RETURNNUM>");
        // Scripting start and end again makes the next start succeed with g3.
        click(main, 4);
        StandInRule.until(() -> "结束除雪作业".equals(label(main, 4)));
        // Two starts, the refused one and this one; one end, from the resumed shift.
        assertEquals(2, count("Insert_SnowGuiJiStartTime"));
        assertEquals(1, count("Insert_SnowGuiJiEndTime"));
        click(main, 4);
        StandInRule.until(() -> "开始除雪作业".equals(label(main, 4)));
        // The end uses the new shift's ID, not the g1 of the resumed shift.
        assertEquals("g3", server.last("Insert_SnowGuiJiEndTime").params.get("ID"));
    }

    @Test
    public void aMenuOfFewerThanFourEntriesIsSortedToo() throws Exception {
        shiftEnded(server);
        // With a single entry the menu is still sorted, and the exit cell follows it.
        MainActivity main = loginWith(entry(SNOW_TRACK, "除雪轨迹"));
        assertEquals(Arrays.asList("除雪轨迹", "退出系统"), labels(main));
    }
}
