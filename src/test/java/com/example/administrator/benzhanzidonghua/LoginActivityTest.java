/*
 * LoginActivity posts Get_LoginOKOrNo3 with the name, password, device IMEI and edition. It saves
 * the credentials and starts MainActivity with the returned person data. MainActivity asks
 * Get_SnowGuiJiStartTimeState with that person's PERID and builds its grid from the granted
 * entries. A saved login logs in by itself, and logout writes 0 over the saved values, so the next
 * login screen starts empty and sends nothing. The crash handler stores a BS flag and kills the
 * process; the next login screen sends Insert_APPERROR once and removes the flag.
 */
package com.example.administrator.benzhanzidonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.pelvetec.javabeen.PublicBeen;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Request;

/** The launcher: login, the home menu it leads to, logout, and the crash report. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Entry ids the home menu knows; an id outside this set, such as 0000-unknown, never reaches
     * the grid.
     */
    static final String MAP = "985eb864-bd24-4a65-a488-3936c9fd3623", PUMP = "6fc0a761-2170-4467-bb33-6876706f89b6",
            WATER = "2a7f4273-3a74-4266-8438-d52bda42c458", RAIN = "4755ec55-e5e3-4643-9267-dad20a11a1d1",
            ALARM = "2fa585f3-2a56-4f0a-bb59-0de3c996682b", REPORT = "8ad0b923-148c-4235-a160-53aacad86a68",
            RAINFALL_ANALYSIS = "786aa543-a857-4da1-af12-62542f301a4a", SNOW = "4d875821-7288-42ec-b394-24742f32499d",
            SNOW_TRACK = "a057ef5c-5b44-40c0-839b-3721210ee620", SNOW_STATE = "27a5863f-5e4d-4001-b2d8-806042a9a2e4",
            SNOW_REVIEW = "f5feb608-5bdf-4312-b6f8-eg346sdff1345", HISTORY = "1134849e-863c-4e5e-87df-9497473f6f0b",
            FUEL = "53d8e482-6e75-4a93-a585-df5205b86c18", MONITOR = "9be57072-46c4-4360-9f41-a02b14c0cede",
            CARS = "14e2b96c-e60a-41e9-ac80-a843e59e585a";

    /** A Get_LoginOKOrNo3 result: each entry {id, name, isPower}. */
    static String login(String returnNum, String power, String[]... entries) {
        // Each entry becomes one PowerAppInfor row inside PowerAppInforList, followed by
        // RETURNNUM, Power and the user's NAME and PERID u7; a RETURNNUM of 0 logs in, and 2 is
        // rejected.
        StringBuilder sb = new StringBuilder("<PowerAppInforList>");
        for (String[] e : entries) {
            sb.append(StandInRule.rows("PowerAppInfor", new String[]{"ID", e[0], "NAME", e[1], "ISPOWER", e[2]}));
        }
        return sb.append("</PowerAppInforList><RETURNNUM>").append(returnNum).append("</RETURNNUM><Power>").append(power)
                .append("</Power><NAME>张伟</NAME><PERID>u7</PERID>").toString();
    }

    /**
     * An entry with ISPOWER true.
     */
    static String[] entry(String id, String name) {
        return new String[]{id, name, "true"};
    }

    /** The snow state of a user whose last shift ended. */
    static void shiftEnded(StandInRule server) throws Exception {
        // MainActivity asks for this with the PERID from the login reply.
        server.soap("Get_SnowGuiJiStartTimeState", "<ID>g1</ID><STARTTIME>2024-01-15 08:00:00</STARTTIME><ENDTIME>2024-01-15 11:30:00</ENDTIME>");
    }

    /**
     * Preference files in use: user holds use and pwd, alias holds user and key, and error holds
     * the BS crash flag.
     */
    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Builds a fresh login screen, fills both fields and taps login without waiting; callers wait
     * for the outcome.
     */
    static LoginActivity type(String user, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.Login_user)).setText(user);
        ((EditText) login.findViewById(R.id.Login_pwd)).setText(pwd);
        login.findViewById(R.id.Login_btn).performClick();
        return login;
    }

    /** Waits for the login screen to start the next screen and builds MainActivity from it. */
    static MainActivity main(LoginActivity login) throws Exception {
        // The next screen starts only after the login reply, so this polls with peek, which leaves
        // the intent in place, before taking it.
        StandInRule.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The grid is filled only after MainActivity's own loading, so wait for its adapter.
        StandInRule.until(() -> grid(main).getAdapter() != null);
        return main;
    }

    static GridView grid(MainActivity main) {
        return main.findViewById(R.id.ZhuYe_mGridview);
    }

    /** The labels of the grid cells as bound (cell 2 holds two). */
    static List<String> labels(MainActivity main) {
        GridView grid = grid(main);
        ListAdapter adapter = grid.getAdapter();
        List<String> labels = new ArrayList<String>();
        for (int p = 0; p < adapter.getCount(); p++) {
            // Each cell is bound fresh; a label counts only when its parent is visible, since a
            // cell can hide one of its halves.
            View cell = adapter.getView(p, null, grid);
            for (int id : new int[]{R.id.gridview_text, R.id.zhuye_gd1_tv, R.id.zhuye_gd2_tv}) {
                TextView tv = cell.findViewById(id);
                if (tv != null && ((View) tv.getParent()).getVisibility() == View.VISIBLE) {
                    labels.add(tv.getText().toString());
                }
            }
        }
        return labels;
    }

    @Before
    public void device() {
        // READ_PHONE_STATE is granted and a device id is set, so the login can read the IMEI that
        // it sends.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("860000000000017");
    }

    @Test
    public void aGoodLoginOpensTheHomeMenuWithTheGrantedEntriesInTheCodesOrder() throws Exception {
        // The reply lists entries in a different order than the grid shows, so the order asserted
        // below is the app's own; WATER carries ISPOWER false.
        server.soap("Get_LoginOKOrNo3", login("0", "1", entry(MAP, "北斗地图系统"), entry(SNOW_REVIEW, "除雪审核"),
                entry(PUMP, "北斗泵站选择"), new String[]{WATER, "北斗水位", "false"}, entry("0000-unknown", "未知"),
                entry(RAINFALL_ANALYSIS, "降雨排水分析"), entry(ALARM, "北斗报警信息"), entry(SNOW_STATE, "除雪情况"),
                entry(REPORT, "问题上报")));
        shiftEnded(server);
        LoginActivity login = type("zhangwei", "pw1");
        MainActivity main = main(login);

        Request sent = server.last("Get_LoginOKOrNo3");
        assertEquals("zhangwei", sent.params.get("loginName"));
        assertEquals("pw1", sent.params.get("loginPwd"));
        assertEquals("860000000000017", sent.params.get("IMEI"));
        // edition goes out as 1.0, the same text the crash report sends as APPBANBEN.
        assertEquals("1.0", sent.params.get("edition"));
        assertTrue(login.isFinishing());
        // The login name and password are saved under use and pwd in user, and the name again
        // under user in alias.
        assertEquals("zhangwei", prefs("user").getString("use", null));
        assertEquals("pw1", prefs("user").getString("pwd", null));
        assertEquals("zhangwei", prefs("alias").getString("user", null));
        PublicBeen person = (PublicBeen) main.getIntent().getSerializableExtra("personInformation");
        assertEquals("u7", person.getPerid());
        assertEquals("zhangwei", main.getIntent().getStringExtra("user"));
        assertEquals("u7", server.last("Get_SnowGuiJiStartTimeState").params.get("YongHuID"));

        // the water level is not granted, the unknown id and the power-0 analysis are dropped; the
        // pump stations come first, the snow review and situation before the exit entry
        assertEquals(Arrays.asList("北斗泵站选择", "北斗地图系统", "北斗报警信息", "问题上报", "除雪情况", "除雪审核", "退出系统"),
                labels(main));
        // ActivityCollector holds the running MainActivity.
        assertTrue(ActivityCollector.getActivity(MainActivity.class) == main);
    }

    @Test
    public void aRejectedLoginSaysSoAndStays() throws Exception {
        // A RETURNNUM of 2 brings the failure toast and saves nothing, so the default 0 comes back
        // for use.
        server.soap("Get_LoginOKOrNo3", "<RETURNNUM>2</RETURNNUM>");
        LoginActivity login = type("zhangwei", "wrong");
        StandInRule.until(() -> "登录失败，请检查用户名和密码".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals("0", prefs("user").getString("use", "0"));
    }

    @Test
    public void anEmptyFieldIsNotSent() throws Exception {
        // A password of one space counts as empty; the toast is shown at once, and the 200 ms
        // pause lets any request that was started appear.
        LoginActivity login = type("zhangwei", " ");
        assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        assertTrue(server.requests().isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void logoutGoesBackToLoginWithTheSavedLoginCleared() throws Exception {
        server.soap("Get_LoginOKOrNo3", login("0", "1", entry(MAP, "北斗地图系统"), entry(PUMP, "北斗泵站选择")));
        shiftEnded(server);
        // commit writes synchronously, so the login screen built next finds the saved login and
        // sends it on its own.
        prefs("user").edit().putString("use", "zhangwei").putString("pwd", "pw1").commit();
        // a saved login logs in by itself
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MainActivity main = main(login);
        assertEquals("pw1", server.last("Get_LoginOKOrNo3").params.get("loginPwd"));
        assertEquals(Arrays.asList("北斗泵站选择", "北斗地图系统", "退出系统"), labels(main));

        // cell 2 holds the exit entry in its upper half
        grid(main).getChildAt(2).findViewById(R.id.ZhuYe_SWJC).performClick();
        Intent back = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Logout writes 0 over each saved value rather than removing the keys, so 0 is what the
        // cleared state reads as.
        assertEquals("0", prefs("user").getString("use", null));
        assertEquals("0", prefs("user").getString("pwd", null));
        assertEquals("0", prefs("alias").getString("key", null));
        assertEquals("0", prefs("alias").getString("user", null));

        int before = server.requests().size();
        // With the saved values at 0, the screen starts empty and sends nothing, so the request
        // count stays the same after the pause.
        login = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        assertEquals("", ((EditText) login.findViewById(R.id.Login_user)).getText().toString());
        Thread.sleep(200);
        assertEquals(before, server.requests().size());
    }

    @Test
    public void aCrashIsSavedAndReportedAtTheNextLogin() throws Exception {
        // The crash report's reply.
        server.soap("Insert_APPERROR", "true");
        // The report's LOGINNAME is read from the saved use value.
        prefs("user").edit().putString("use", "zhangwei").commit();
        // the handler ExampleApplication installed
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("boom", new NullPointerException("inner")));
        // The handler stores BS as 1 in the error preferences before killing the process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals("1", prefs("error").getString("BS", null));

        Robolectric.buildActivity(LoginActivity.class).setup();
        // The next login screen sends the report and then removes BS, which is what is waited on.
        StandInRule.until(() -> !prefs("error").contains("BS"));
        Request sent = server.last("Insert_APPERROR");
        // ERROEINFO carries the exception text together with its cause.
        assertTrue(sent.params.get("ERROEINFO").contains("IllegalStateException: boom"));
        assertTrue(sent.params.get("ERROEINFO").contains("NullPointerException: inner"));
        assertEquals("Android", sent.params.get("ANDORIOS"));
        assertEquals("1.0", sent.params.get("APPBANBEN"));
        assertEquals("zhangwei", sent.params.get("LOGINNAME"));
        assertEquals(android.os.Build.MODEL, sent.params.get("PHOINETYPE"));
        assertEquals("泵站自动化", sent.params.get("APPNAME"));

        // sent once
        Robolectric.buildActivity(LoginActivity.class).setup();
        // A third login screen finds no BS flag, so counting every request shows the report went
        // out only once.
        Thread.sleep(200);
        int reports = 0;
        for (Request r : server.requests()) {
            reports += "Insert_APPERROR".equals(r.soapMethod) ? 1 : 0;
        }
        assertEquals(1, reports);
    }
}
