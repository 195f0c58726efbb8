/*
 * Checks how a tapped push notification is routed: the JSON payload's Type picks the alarm tab.
 * Whether a home activity is registered decides between opening the alarms directly and going
 * through the login first. Each test scripts a login allowing every alarm tab, sends the push
 * service's broadcast, then builds the started activity and waits for the list request its tab
 * makes.
 */
package com.example.administrator.benzhanzidonghua;

import static com.example.administrator.benzhanzidonghua.LoginActivityTest.MAP;
import static com.example.administrator.benzhanzidonghua.LoginActivityTest.entry;
import static com.example.administrator.benzhanzidonghua.LoginActivityTest.login;
import static com.example.administrator.benzhanzidonghua.LoginActivityTest.main;
import static com.example.administrator.benzhanzidonghua.LoginActivityTest.shiftEnded;
import static com.example.administrator.benzhanzidonghua.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pelvetec.javabeen.PublicBeen;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** A tapped push notification opens its alarm tab, through the login when the app is not running. */
@RunWith(RobolectricTestRunner.class)
public class ProblemServiceTest {
    @Rule
    public StandInRule server = new StandInRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * ActivityCollector is static and outlives a test, so a home activity left by an earlier test
     * would make the app look as if it were running.
     */
    @Before
    public void noHomeScreenYet() {
        MainActivity left = ActivityCollector.getActivity(MainActivity.class);
        if (left != null) {
            ActivityCollector.removeActivity(left);
        }
    }

    /** The user may see the home map and every alarm tab. */
    private void user() throws Exception {
        // One slot for the map entry plus one for each alarm tab, all with the same label.
        String[][] entries = new String[BaoJingTiShiTest.TAB_IDS.length + 1][];
        entries[0] = entry(MAP, "北斗地图系统");
        for (int i = 0; i < BaoJingTiShiTest.TAB_IDS.length; i++) {
            entries[i + 1] = entry(BaoJingTiShiTest.TAB_IDS[i], "报警");
        }
        server.soap("Get_LoginOKOrNo3", login("0", "1", entries));
        shiftEnded(server);
    }

    /** The push service's broadcast for a tapped notification. */
    private Intent tap(String json) {
        // Sent to this package only, with the JSON under the push library's extra key.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, json));
        // Idling runs the receiver before the started activity is read from the application.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void withTheAppRunningTheFuelPushOpensTheFuelTabWithItsCar() throws Exception {
        user();
        MainActivity main = main(type("zhangwei", "pw1"));

        // A fuel alarm ("油量") with its car and record number.
        Intent opened = tap("{\"Type\":\"油量\",\"CarNumber\":\"吉A12345\",\"Num\":\"1001\"}");
        assertEquals(BaoJingTiShi.class.getName(), opened.getComponent().getClassName());
        // shibie "3" selects the fuel tab; CarNumber and Num are passed on unchanged.
        assertEquals("3", opened.getStringExtra("shibie"));
        assertEquals("吉A12345", opened.getStringExtra("CarNumber"));
        assertEquals("1001", opened.getStringExtra("Num"));
        assertEquals("u7", ((PublicBeen) opened.getSerializableExtra("personInformation")).getPerid());

        final BaoJingTiShi alarms = Robolectric.buildActivity(BaoJingTiShi.class, opened).setup().get();
        // The oil alarm list request shows that the fuel tab has loaded.
        StandInRule.until(() -> server.last("Get_BJ_OILALARM_List") != null);
        assertTrue(BaoJingTiShiTest.shown(alarms) instanceof BaoJingTiShi_OilFragment);
        // The tap reuses the running home activity instead of creating another.
        assertTrue(main == ActivityCollector.getActivity(MainActivity.class));
    }

    @Test
    public void withoutTheAppTheLevelPushLogsInFirstThenOpensTheLevelTab() throws Exception {
        user();
        // Saved credentials let the login go ahead without typing.
        LoginActivityTest.prefs("user").edit().putString("use", "zhangwei").putString("pwd", "pw1").commit();

        // A water-level alarm ("水位") for station 25.
        Intent opened = tap("{\"Type\":\"水位\",\"bengzhanID\":\"25\",\"bengZhanName\":\"新站\"}");
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        // With no home activity, the push opens the login, which carries shibie "2" and the
        // station id along.
        assertEquals("2", opened.getStringExtra("shibie"));
        assertEquals("25", opened.getStringExtra("bengzhanID"));

        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, opened).setup().get();
        // The login runs in the background; until waits for it to start its activities.
        StandInRule.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        // the most recent first: the alarms over the home screen
        Intent forwarded = shadowOf(login).getNextStartedActivity();
        main(login);
        assertEquals(BaoJingTiShi.class.getName(), forwarded.getComponent().getClassName());
        assertEquals("2", forwarded.getStringExtra("shibie"));
        assertEquals("25", forwarded.getStringExtra("bengzhanID"));
        // shibie, station id and station name from the login intent all reach the alarms, along
        // with the logged-in person u7.
        assertEquals("新站", forwarded.getStringExtra("bengZhanName"));
        assertEquals("u7", ((PublicBeen) forwarded.getSerializableExtra("personInformation")).getPerid());

        final BaoJingTiShi alarms = Robolectric.buildActivity(BaoJingTiShi.class, forwarded).setup().get();
        // The station level list request shows that the water-level tab has loaded.
        StandInRule.until(() -> server.last("Get_BJ_BENGZHANYEWEI_List") != null);
        assertTrue(BaoJingTiShiTest.shown(alarms) instanceof BaoJingTiShi_YeWeiFragment);
    }
}
