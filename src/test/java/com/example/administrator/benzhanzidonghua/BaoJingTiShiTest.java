/*
 * Drives the BaoJingTiShi alarm screen under Robolectric against the server rule, which answers
 * registered SOAP methods with rows and records each request so the tests can read its paging
 * parameters yeShu and tiaoShu. Helpers build a login bean whose per-tab permission flags decide
 * which tabs are offered, open the activity with that bean and an optional shibie extra, and find
 * the visible tab fragment and its XListView. Tests tap tab buttons, pull down or load more, and
 * then check the rendered rows and the parameters of the last request for each method, polling
 * with StandInRule.until before each check.
 */
package com.example.administrator.benzhanzidonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvetec.javabeen.DengLuData;
import com.pelvetec.javabeen.PublicBeen;
import com.pulltorefresh.widget.XListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.Request;

@RunWith(RobolectricTestRunner.class)
public class BaoJingTiShiTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own rule
     * instance.
     */
    @Rule
    public StandInRule server = new StandInRule();

    /** The six tab buttons, each tab's SOAP method and its row element, in the same order. */
    static final int[] TAB_BUTTONS = {R.id.BaoJingTiShi_Oil, R.id.BaoJingTiShi_YueJie, R.id.BaoJingTiShi_QiTi,
            R.id.BaoJingTiShi_YeWei, R.id.BaoJingTiShi_JiShuiDian, R.id.BaoJingTiShi_GongGao};
    static final String[] TAB_METHODS = {"Get_BJ_OILALARM_List", "Get_BJ_YUEJIE_List", "Get_BJ_BENGZHANQITI_List",
            "Get_BJ_BENGZHANYEWEI_List", "Get_BJ_JISHUI_List", "Get_APP_TongGao_List"};
    static final String[] TAB_TAGS = {"OilAlarm", "YueJieAlarm", "QiTiAlarm", "YeWeiAlarm", "JiShuiAlarm", "TongGao"};

    /** Permission ids of the tabs, in BaoJingTiShi's order: fuel, gas, level, boundary, ponding, notice. */
    static final String[] TAB_IDS = {"251be4fe-0a56-4efd-b7cb-de9a295b0794", "ace481f8-f6e5-4328-a1db-ec107f9bca00",
            "2cf8cbae-20d9-42bf-90f1-2139636d0b09", "7ce0db55-9b53-41d0-a5a7-5466ff1f5364",
            "ddf632ec-d637-472b-bf9c-a83705effa21", "f5feb608-5bdf-4312-b6f8-3e551667a1cd"};

    /** The login bean with every alarm tab allowed except the given ids. */
    static PublicBeen person(String... denied) {
        // Every id in TAB_IDS gets an entry, so a tab is only ever denied, never absent; IsPower
        // is the string "true" or "false", not a boolean.
        List<DengLuData> dl = new ArrayList<DengLuData>();
        for (String id : TAB_IDS) {
            DengLuData d = new DengLuData();
            d.setID(id);
            d.setName("报警");
            // With no arguments nothing is denied, so person() allows all six tabs.
            d.setIsPower(java.util.Arrays.asList(denied).contains(id) ? "false" : "true");
            dl.add(d);
        }
        PublicBeen pb = new PublicBeen();
        pb.setList_DL(dl);
        return pb;
    }

    private static BaoJingTiShi open(PublicBeen person, String shibie) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaoJingTiShi.class)
                .putExtra("personInformation", person);
        // A null shibie leaves the extra out entirely rather than storing a null under that key.
        if (shibie != null) {
            intent.putExtra("shibie", shibie);
        }
        // setup() runs the create, start and resume steps, so the screen has already acted on its
        // extras before this returns.
        return Robolectric.buildActivity(BaoJingTiShi.class, intent).setup().get();
    }

    /** The fragments in the screen's frame (the support library adds a headless one of its own). */
    static List<Fragment> tabs(BaoJingTiShi activity) {
        List<Fragment> tabs = new ArrayList<Fragment>();
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            // Only fragments placed in the tab frame R.id.BaoJingTiShi_ll count, which leaves out
            // the extra fragment the support library adds.
            if (f.getId() == R.id.BaoJingTiShi_ll) {
                tabs.add(f);
            }
        }
        return tabs;
    }

    /** The shown fragment. */
    static Fragment shown(BaoJingTiShi activity) {
        for (Fragment f : tabs(activity)) {
            // Tabs are switched by hiding the others, so the first non-hidden one is the current
            // tab; null means no tab has been added yet.
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    private static XListView list(BaoJingTiShi activity) {
        // Assumes the fragment's root is a ViewGroup whose first child is the list; callers check
        // shown() for null first because this would throw otherwise.
        return (XListView) ((ViewGroup) shown(activity).getView()).getChildAt(0);
    }

    /** Rows on screen (without the header and footer rows). */
    private static int rows(XListView lv) {
        ListAdapter a = lv.getAdapter();
        // The adapter wraps the rows in one header and one footer, so 4 loaded rows give a count
        // of 6 and this returns 4; before any adapter is set it returns 0.
        return a == null ? 0 : a.getCount() - 2;
    }

    /** All texts of row i as shown. */
    private static String rowText(XListView lv, int i) {
        // Position i + 1 skips the header, so row 0 is adapter position 1; every visible child is
        // assumed to be a TextView.
        ViewGroup row = (ViewGroup) lv.getAdapter().getView(i + 1, null, lv);
        StringBuilder sb = new StringBuilder();
        for (int c = 0; c < row.getChildCount(); c++) {
            View v = row.getChildAt(c);
            if (v.getVisibility() == View.VISIBLE) {
                // Only visible children are joined, each followed by '|', so a row showing a
                // plate, a message and a time gives "plate|message|time|".
                sb.append(((TextView) v).getText()).append('|');
            }
        }
        return sb.toString();
    }

    private int count(String method) {
        int n = 0;
        for (Request r : server.requests()) {
            // Counts all recorded requests for the method since the test began, so callers compare
            // against a count taken just before an action.
            if (method.equals(r.soapMethod)) {
                n++;
            }
        }
        return n;
    }

    private static void pullDown(XListView lv) {
        long t = SystemClock.uptimeMillis();
        // A press at y 10, a move to y 300 and a release there make a 290 px downward drag, which
        // the test below expects to reload page 0.
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 300, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 300, 0));
    }

    private static void loadMore(XListView lv) {
        // The last adapter position is the footer; clicking its view asks for the next page.
        lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick();
    }

    /**
     * Returns the fields of row i for a SOAP method as alternating key and value strings, with i
     * worked into each value so rows differ.
     */
    private static String[] row(String tab, int i) {
        String n = String.valueOf(i);
        switch (tab) {
            case "Get_BJ_OILALARM_List":
                return new String[]{"NUM", "10" + n, "CARNUM", "吉A1000" + n, "TIME", "2024-05-0" + n + " 08:00:00", "XIAOXI", "油量骤降" + n};
            case "Get_BJ_YUEJIE_List":
                return new String[]{"NUM", "20" + n, "CARNUM", "吉B2000" + n, "YUEJIETIME", "2024-05-0" + n + " 09:00:00", "XIAOXI", "越界" + n};
            case "Get_APP_TongGao_List":
                return new String[]{"TIME", "2024-05-0" + n + " 10:00:00", "CONTENT", "公告" + n};
            default:
                // The three remaining methods share one field layout and differ only in the
                // message word, picked by a substring of the method name; Get_BJ_JISHUI_List
                // matches neither check and gets the last word.
                String word = tab.contains("QITI") ? "气体超标" : tab.contains("YEWEI") ? "液位超限" : "积水";
                return new String[]{"XIAOXI", word + n, "TIME", "2024-05-0" + n + " 11:00:00", "BENGZHANID", "bz" + n};
        }
    }

    private void serveFourRowsOnEveryTab() throws Exception {
        for (int i = 0; i < TAB_METHODS.length; i++) {
            // Registers rows 1 to 4 for each of the six methods under that tab's row tag, so each
            // tab's list starts with four rows.
            server.soap(TAB_METHODS[i], StandInRule.rows(TAB_TAGS[i], row(TAB_METHODS[i], 1), row(TAB_METHODS[i], 2),
                    row(TAB_METHODS[i], 3), row(TAB_METHODS[i], 4)));
        }
    }

    @Test
    public void everyTabListsTheServersRowsAndPagesOnAfterARefresh() throws Exception {
        // Expected joined text of row 0 for each tab, in TAB_BUTTONS order, built from row(method,
        // 1); the order is the layout's, not the key order in row(), and fields such as NUM or
        // BENGZHANID do not appear.
        String[] firstRow = {"吉A10001|油量骤降1|2024-05-01 08:00:00|", "吉B20001|越界1|2024-05-01 09:00:00|",
                "气体超标1|2024-05-01 11:00:00|", "液位超限1|2024-05-01 11:00:00|", "积水1|2024-05-01 11:00:00|",
                "公告1|2024-05-01 10:00:00|"};
        serveFourRowsOnEveryTab();
        final BaoJingTiShi activity = open(person(), null);
        for (int i = 0; i < TAB_METHODS.length; i++) {
            final String method = TAB_METHODS[i];
            activity.findViewById(TAB_BUTTONS[i]).performClick();
            // The tab's first load is done once the shown fragment's list holds the four served
            // rows.
            StandInRule.until(() -> shown(activity) != null && rows(list(activity)) == 4);
            final XListView lv = list(activity);
            assertEquals(method, firstRow[i], rowText(lv, 0));
            // The first request asks for page 0 with 10 rows per page.
            assertEquals("0", server.last(method).params.get("yeShu"));
            assertEquals("10", server.last(method).params.get("tiaoShu"));

            loadMore(lv);
            // The same four rows come back for page 1 and are appended, so the list grows from 4
            // to 8.
            StandInRule.until(() -> rows(lv) == 8);
            assertEquals(method, "1", server.last(method).params.get("yeShu"));

            // Taken before the pull so the wait below can tell a new request apart from rows
            // already loaded.
            final int before = count(method);

            pullDown(lv);
            // The request count proves a new request was sent, and the row count going back from 8
            // to 4 proves the list was replaced rather than appended.
            StandInRule.until(() -> count(method) == before + 1 && rows(lv) == 4);
            assertEquals(method, "0", server.last(method).params.get("yeShu"));

            // After the refresh the page counter restarts, so the next load-more asks for page 1
            // again, not 2.
            loadMore(lv);
            StandInRule.until(() -> rows(lv) == 8);
            assertEquals(method, "1", server.last(method).params.get("yeShu"));
        }
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        serveFourRowsOnEveryTab();
        // The test relies on the screen reading the webservice address from this property for each
        // request; the prior value is kept so it can be restored.
        String soap = System.getProperty("benzhan.webservice");
        final BaoJingTiShi activity = open(person(), null);
        for (int i = 0; i < TAB_METHODS.length; i++) {
            activity.findViewById(TAB_BUTTONS[i]).performClick();
            StandInRule.until(() -> shown(activity) != null && rows(list(activity)) == 4);
            final XListView lv = list(activity);
            // Pointing the address at a path the server does not serve makes the next load-more
            // fail, which the screen reports with a toast.
            System.setProperty("benzhan.webservice", server.baseUrl() + "/missing");
            // The toast count is taken first so the wait ends on a new toast rather than on one
            // from an earlier tab.
            final int toasts = ShadowToast.shownToastCount();
            loadMore(lv);
            StandInRule.until(() -> ShadowToast.shownToastCount() > toasts);
            System.setProperty("benzhan.webservice", soap);
            loadMore(lv);
            StandInRule.until(() -> rows(lv) == 8);
            // Page 1 is requested again after the failure, so a failed load does not advance the
            // page counter.
            assertEquals(TAB_METHODS[i], "1", server.last(TAB_METHODS[i]).params.get("yeShu"));
        }
    }

    @Test
    public void anEmptyAnswerShowsTheTabsMessage() throws Exception {
        // Expected toast texts per tab, in TAB_BUTTONS order.
        String[] messages = {"暂无油量报警数据", "暂无越界报警数据", "暂无气体报警数据", "暂无液位报警数据",
                "暂无积水点报警数据", "暂无公告"};
        // No rows are registered in this test; each tab is expected to show its own empty message
        // and an empty list.
        final BaoJingTiShi activity = open(person(), null);
        for (int i = 0; i < TAB_BUTTONS.length; i++) {
            final String message = messages[i];
            activity.findViewById(TAB_BUTTONS[i]).performClick();
            StandInRule.until(() -> message.equals(ShadowToast.getTextOfLatestToast()));
            // rows() gives 0 both with no adapter and with only the header and footer.
            assertEquals(0, rows(list(activity)));
        }
    }

    @Test
    public void theShibieTabOpensFirstUnlessItIsNotAllowed() throws Exception {
        // shibie "2" selects the YeWei tab, and only that one fragment is added.
        BaoJingTiShi activity = open(person(), "2");
        StandInRule.until(() -> server.last("Get_BJ_BENGZHANYEWEI_List") != null);
        assertTrue(shown(activity) instanceof BaoJingTiShi_YeWeiFragment);
        assertEquals(1, tabs(activity).size());

        // TAB_IDS[0] is the fuel permission; shibie "3" asks for the fuel tab, which is refused
        // with a toast, its button hidden and no fragment added.
        activity = open(person(TAB_IDS[0]), "3");
        assertTrue(ShadowToast.showedToast("无权查看油量推送报警"));
        assertEquals(View.GONE, activity.findViewById(R.id.BaoJingTiShi_Oil).getVisibility());
        assertEquals(0, tabs(activity).size());

        // With fuel denied and no shibie, the first tab opened is QiTi rather than fuel.
        activity = open(person(TAB_IDS[0]), null);
        StandInRule.until(() -> server.last("Get_BJ_BENGZHANQITI_List") != null);
        assertTrue(shown(activity) instanceof BaoJingTiShi_QiTiFragment);
    }

    @Test
    public void thePlatePickerFiltersByPlateAndPinyin() throws Exception {
        // Two plates share their first character and a third has another, so pinyin and plain-text
        // searches keep different subsets.
        server.soap("Get_CarNoPic_List", StandInRule.rows("CarNoPic",
                new String[]{"CARNUM", "吉A12345", "NUM", "n1"},
                new String[]{"CARNUM", "吉B67890", "NUM", "n2"},
                new String[]{"CARNUM", "黑A11111", "NUM", "n3"}));
        BaoJingTiShi activity = open(person(), null);
        PublicBeen alarm = new PublicBeen();
        alarm.setCar_num("吉A12345");
        activity.onclik(alarm); // what a tapped fuel alarm row hands on
        // The right menu opens a popup window whose plate text shows the plate handed on by
        // onclik.
        activity.findViewById(R.id.BaoJingTiShi_rightMeau).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("吉A12345", ((TextView) popup.findViewById(R.id.BD_GJcarPaiHao)).getText().toString());
        popup.findViewById(R.id.BD_GJcarPaiHao).performClick();
        // Tapping the plate loads the plate list into an AlertDialog with a search box.
        StandInRule.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText search = dialog.findViewById(R.id.map_EditText);
        ListView cars = dialog.findViewById(R.id.map_sousuoCarNum);
        assertEquals(3, cars.getAdapter().getCount());

        // "ji" keeps the two plates starting with 吉 by pinyin, with 吉B67890 second as in the
        // served order.
        search.setText("ji");
        assertEquals(2, cars.getAdapter().getCount());
        assertEquals("吉B67890", ((TextView) cars.getAdapter().getView(1, null, cars)).getText().toString());
        // "a1" matches the plate text regardless of case, keeping 吉A12345 and 黑A11111 but not
        // 吉B67890.
        search.setText("a1");
        assertEquals(2, cars.getAdapter().getCount());
        assertEquals("黑A11111", ((TextView) cars.getAdapter().getView(1, null, cars)).getText().toString());
        // "hei" keeps only the plate starting with 黑.
        search.setText("hei");
        assertEquals(1, cars.getAdapter().getCount());

        // Runs the tasks queued on the main looper before the item click.
        shadowOf(Looper.getMainLooper()).idle();
        // Picking the only filtered entry copies that plate into the popup and brings the list
        // back to all three plates.
        shadowOf(cars).performItemClick(0);
        assertEquals("黑A11111", ((TextView) popup.findViewById(R.id.BD_GJcarPaiHao)).getText().toString());
        assertEquals(3, cars.getAdapter().getCount());
    }
}
