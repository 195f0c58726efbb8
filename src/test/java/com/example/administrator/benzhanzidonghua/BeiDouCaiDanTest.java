/*
 * Robolectric tests for the vehicle menu's fuel-alarm and mileage query screens. Each test first
 * registers SOAP replies on the server rule. The shared query helper then clicks a menu icon and
 * builds the started screen from its intent. It waits for the car spinner to fill from
 * Get_CarNoPic_List, picks a car and a date range, and presses query. The test polls until a
 * result or toast appears, then checks the shown text and the parameters the screen sent.
 */
package com.example.administrator.benzhanzidonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Request;

@RunWith(RobolectricTestRunner.class)
public class BeiDouCaiDanTest {
    @Rule
    public StandInRule server = new StandInRule();

    @Before
    public void cars() throws Exception {
        // Both cars are served before every test. On the oil-alarm screen an all-cars entry comes
        // first, so position 2 is the second car. On the mileage screen position 1 already reaches
        // that car and sends carNum 1002.
        server.soap("Get_CarNoPic_List", StandInRule.rows("CarNoPic",
                new String[]{"CARNUM", "吉A12345", "NUM", "1001"},
                new String[]{"CARNUM", "吉A67890", "NUM", "1002"}));
    }

    /** Opens the menu entry, waits for the cars, picks one (by spinner position) and 2024-05-01..03, queries. */
    private <T extends Activity> T query(int icon, Class<T> screen, int car) throws Exception {
        // setup() carries the menu through create, start and resume, so its icons exist and can be
        // clicked.
        BeiDouCaiDan menu = Robolectric.buildActivity(BeiDouCaiDan.class).setup().get();
        menu.findViewById(icon).performClick();
        // The menu only records the intent; the test builds the target screen itself from that
        // intent.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // The menu icon must start exactly the expected screen class, otherwise the cast to T
        // further down would be wrong.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        final Spinner spinner = activity.findViewById(R.id.ChaXun_spinner);
        // The car list arrives asynchronously, so the helper waits for more than one entry before
        // selecting a position.
        StandInRule.until(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > 1);
        spinner.setSelection(car);
        ((EditText) activity.findViewById(R.id.ChaXun_start)).setText("2024-05-01");
        ((EditText) activity.findViewById(R.id.ChaXun_end)).setText("2024-05-03");
        // The query also completes asynchronously, so callers poll on the result text or a toast
        // instead of asserting at once.
        activity.findViewById(R.id.ChaXun_query).performClick();
        return activity;
    }

    private static String result(Activity activity) {
        return ((TextView) activity.findViewById(R.id.ChaXun_result)).getText().toString();
    }

    @Test
    public void fuelAlarmsOfACarBetweenTwoDates() throws Exception {
        // Two alarms for car NUM 1002 are served, so the summary counts 2 and the list has items 0
        // and 1.
        server.soap("Get_BJ_OILALARM_List", StandInRule.rows("OilAlarm",
                new String[]{"NUM", "1002", "CARNUM", "吉A67890", "TIME", "2024-05-01 10:20:00", "XIAOXI", "油量骤降"},
                new String[]{"NUM", "1002", "CARNUM", "吉A67890", "TIME", "2024-05-02 16:05:00", "XIAOXI", "油量低于报警值"}));
        final YouLiangBaoJingTongJi screen = query(R.id.BeiDouCaiDan_OilWarn_IV, YouLiangBaoJingTongJi.class, 2);
        StandInRule.until(() -> !result(screen).isEmpty());

        // Position 0 of the oil-alarm spinner is the all-cars label, not a served car.
        assertEquals("全部车辆", ((Spinner) screen.findViewById(R.id.ChaXun_spinner)).getAdapter().getItem(0));
        assertEquals("油量报警 共 2 次", result(screen));
        // Each item is the plate, four spaces, the time, then the message on a new line; item 1 is
        // the second served row.
        assertEquals("吉A67890    2024-05-02 16:05:00\n油量低于报警值",
                ((ListView) screen.findViewById(R.id.ChaXun_list)).getAdapter().getItem(1));
        Request request = server.last("Get_BJ_OILALARM_List");
        assertEquals("1002", request.params.get("num"));
        // The date-only fields are widened to whole days: the start gets 00:00:00 and the end gets
        // 23:59:59.
        assertEquals("2024-05-01 00:00:00", request.params.get("startTime"));
        assertEquals("2024-05-03 23:59:59", request.params.get("endTime"));
        assertEquals("0", request.params.get("yeShu"));
        // The loading dialog must be dismissed once results are shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void allCarsSendNoCarAndNoAlarmsSaysSo() throws Exception {
        // No alarm reply is registered here, and the screen answers with a toast and an empty
        // list.
        final YouLiangBaoJingTongJi screen = query(R.id.BeiDouCaiDan_OilWarn_IV, YouLiangBaoJingTongJi.class, 0);
        StandInRule.until(() -> "暂无油量报警数据".equals(ShadowToast.getTextOfLatestToast()));
        // Choosing all cars sends an empty num instead of a car number.
        assertEquals("", server.last("Get_BJ_OILALARM_List").params.get("num"));
        assertEquals(0, ((ListView) screen.findViewById(R.id.ChaXun_list)).getAdapter().getCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mileageAndFuelOfACarAddUpItsRows() throws Exception {
        // The third row has empty values and must add nothing: mileage 12.5 + 20 = 32.5 km and
        // fuel 3.2 + 5 = 8.2 L.
        server.soap("Get_DayOilAndMile_List", StandInRule.rows("DayOilAndMile",
                new String[]{"OILL", "3.2", "MILE", "12.5"},
                new String[]{"OILL", "5", "MILE", "20"},
                new String[]{"OILL", "", "MILE", ""}));
        final lichengyouhao_onclick screen = query(R.id.BeiDouCaiDan_LiChengWarn_Iv, lichengyouhao_onclick.class, 1);
        StandInRule.until(() -> !result(screen).isEmpty());

        // The summary is the plate, then mileage and fuel, each separated by four spaces.
        assertEquals("吉A67890    里程：32.5km    油耗：8.2L", result(screen));
        Request request = server.last("Get_DayOilAndMile_List");
        assertEquals("1002", request.params.get("carNum"));
        assertEquals("2024-05-01 00:00:00", request.params.get("startTime"));
        assertEquals("2024-05-03 23:59:59", request.params.get("endTime"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
