/*
 * Robolectric tests of the alarm query screens: the menu's two buttons, the station-and-date query
 * that opens the record list, the list's two tabs, and the cases with no data. Each test sets the
 * rows the server answers for each SOAP method before starting the activity. StandInRule.until
 * then waits for background loads to reach the views. The pump record built here is also used by
 * BaoJingTiShiMapTest.
 */
package com.example.administrator.benzhanzidonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.pelvetec.javabeen.PublicBeen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BaoJingChaXunTest {
    /**
     * A new rule instance for each test, since JUnit builds a new test object per test method.
     */
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * A station record whose ShuiBengInforX holds the given pump records. An empty pumps string
     * gives a station without pumps.
     */
    static String station(String id, String name, String pumps) {
        return "<BengZhan><ID>" + id + "</ID><TYPE>0</TYPE><BeiZhuX>1</BeiZhuX><BengZhanName>" + name
                + "</BengZhanName><ShuiBengInforX>" + pumps + "</ShuiBengInforX></BengZhan>";
    }

    static String pump(String id, String name, String station) {
        return "<ShuiBengInfor><ID>" + id + "</ID><ShuiBengName>" + name + "</ShuiBengName><BengZhanID>" + station
                + "</BengZhanID><SortX>1</SortX><DianLiu>12</DianLiu><ZhuangTai>1</ZhuangTai></ShuiBengInfor>";
    }

    /**
     * Builds row i through the adapter with no recycled view, so the text comes from a freshly
     * bound row rather than from what is on screen.
     */
    private static String text(ListView list, int i) {
        return ((TextView) list.getAdapter().getView(i, null, list)).getText().toString();
    }

    /**
     * The click shows the picker as a dialog fragment. Idling the main looper lets that fragment
     * transaction run before the fragment is looked up by tag, and idling again lets the activity
     * write the picked date into the field.
     */
    private static void pickDate(BaoJingChaXun activity, int id, int year, int month, int day) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag(BaoJingChaXun.DATEPICKER_TAG))
                .onDayOfMonthSelected(year, month, day);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMenuOpensTheRealTimeAlarmsOrTheQuery() {
        PublicBeen person = BaoJingTiShiTest.person();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaoJingMeauActivity.class)
                .putExtra("personInformation", person);
        BaoJingMeauActivity menu = Robolectric.buildActivity(BaoJingMeauActivity.class, intent).setup().get();

        menu.findViewById(R.id.BaoJingMeau_ShiShi).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(BaoJingTiShi.class.getName(), next.getComponent().getClassName());
        assertSame(person, next.getSerializableExtra("personInformation"));

        menu.findViewById(R.id.BaoJingMeau_ChaXun).performClick();
        assertEquals(BaoJingChaXun.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStationAndTwoDatesListThatStationsGasAndLevelAlarms() throws Exception {
        // bz3 has no pumps; of the three stations, the spinner below holds only two.
        server.soap("AppGetBengZhanList", station("bz1", "人民泵站", pump("p1", "1#泵", "bz1"))
                + station("bz2", "解放泵站", pump("p2", "1#泵", "bz2") + pump("p3", "2#泵", "bz2"))
                + station("bz3", "无泵站", ""));
        // The list text puts TIME first, then the JIAWANDATA, YIYANGHUATANDATA, LIUHUAQINGDATA and
        // ANQIDATA values, in that order whatever order the columns are given in here (see the
        // assertion on row 0).
        server.soap("Get_BJ_BENGZHANQITI", StandInRule.rows("QiTi",
                new String[]{"YIYANGHUATANDATA", "12", "TIME", "2024-05-01 08:00:00", "LIUHUAQINGDATA", "3.5", "JIAWANDATA", "0.5", "ANQIDATA", "1"},
                new String[]{"YIYANGHUATANDATA", "20", "TIME", "2024-05-02 09:30:00", "LIUHUAQINGDATA", "4", "JIAWANDATA", "0.8", "ANQIDATA", "2"}));
        server.soap("Get_BJ_BENGZHANYEWEI", StandInRule.rows("YeWei",
                new String[]{"YEWEI", "3.25", "TIME", "2024-05-03 07:00:00"}));
        BaoJingChaXun query = Robolectric.buildActivity(BaoJingChaXun.class).setup().get();
        final Spinner stations = query.findViewById(R.id.BaoJingChaXun_BengZhan);
        // The station list loads in the background, so the spinner has no adapter until that reply
        // arrives.
        StandInRule.until(() -> stations.getAdapter() != null);
        assertEquals(2, stations.getAdapter().getCount());
        assertEquals("解放泵站", stations.getAdapter().getItem(1));

        stations.setSelection(1);
        // The month is zero-based: (2024, 4, 1) makes the start field read 2024-05-01.
        pickDate(query, R.id.BaoJingChaXun_StartTime, 2024, 4, 1);
        pickDate(query, R.id.BaoJingChaXun_EndTime, 2024, 4, 3);
        assertEquals("2024-05-01", ((TextView) query.findViewById(R.id.BaoJingChaXun_StartTime)).getText().toString());
        query.findViewById(R.id.BaoJingChaXun_query).performClick();
        Intent next = shadowOf(query).getNextStartedActivity();
        assertEquals(BaoJingListActivity.class.getName(), next.getComponent().getClassName());

        BaoJingListActivity records = Robolectric.buildActivity(BaoJingListActivity.class, next).setup().get();
        final ListView list = records.findViewById(R.id.BaoJingList_list);
        // The list activity opens on its gas tab and loads it itself, from the station and dates
        // carried in the intent.
        StandInRule.until(() -> list.getAdapter().getCount() == 2);
        assertEquals("解放泵站", ((TextView) records.findViewById(R.id.BaoJingList_title)).getText().toString());
        assertEquals("2024-05-01 08:00:00\n甲烷：0.5　一氧化碳：12　硫化氢：3.5　氨气：1", text(list, 0));
        records.findViewById(R.id.BaoJingList_YeWei).performClick();
        StandInRule.until(() -> list.getAdapter().getCount() == 1);
        assertEquals("2024-05-03 07:00:00\n液位：3.25", text(list, 0));

        // Both tabs send the picked station's ID, with the start day widened to 00:00:00 and the
        // end day to 23:59:59, so the end date is included.
        for (String method : new String[]{"Get_BJ_BENGZHANQITI", "Get_BJ_BENGZHANYEWEI"}) {
            Map<String, String> sent = server.last(method).params;
            assertEquals("bz2", sent.get("BENGZHANID"));
            assertEquals("2024-05-01 00:00:00", sent.get("StartTime"));
            assertEquals("2024-05-03 23:59:59", sent.get("EndTime"));
        }
    }

    @Test
    public void aTabWithoutRecordsSaysSo() throws Exception {
        // Only level rows are set, so the gas tab, which the list opens on, has no records and
        // shows its empty text.
        server.soap("Get_BJ_BENGZHANYEWEI", StandInRule.rows("YeWei", new String[]{"YEWEI", "2", "TIME", "2024-05-03 07:00:00"}));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaoJingListActivity.class)
                .putExtra("bengzhanID", "bz1").putExtra("bengZhanName", "人民泵站")
                .putExtra("StartTime", "2024-05-01").putExtra("EndTime", "2024-05-01");
        BaoJingListActivity records = Robolectric.buildActivity(BaoJingListActivity.class, intent).setup().get();
        final TextView empty = records.findViewById(R.id.BaoJingList_empty);
        StandInRule.until(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无气体报警数据", empty.getText().toString());

        records.findViewById(R.id.BaoJingList_YeWei).performClick();
        StandInRule.until(() -> ((ListView) records.findViewById(R.id.BaoJingList_list)).getAdapter().getCount() == 1);
        // Switching to a tab that has rows hides the empty text again.
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void withoutStationsThereIsNothingToQuery() throws Exception {
        // No AppGetBengZhanList rows are set, so the station load ends with the empty-data toast
        // and the spinner gets no stations.
        BaoJingChaXun query = Robolectric.buildActivity(BaoJingChaXun.class).setup().get();
        StandInRule.until(() -> "查询数据为空".equals(ShadowToast.getTextOfLatestToast()));
        query.findViewById(R.id.BaoJingChaXun_query).performClick();
        // With no station chosen, the query click only shows a toast and starts no activity.
        assertEquals("请选择泵站", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(query).getNextStartedActivity());
    }
}
