/*
 * Covers the history screens. LiShiMeau lists the query kinds, and picking one starts LiShiChaXun,
 * which fills a station spinner from Get_AllBengZhanAllInfo_List. On query it calls
 * GetWarningInfo, GetGasHisInfo or Get_OneBengZhanEveryDay, depending on the menu entry. The query
 * helper runs the shared path of picking the second station, a date range and the query button.
 * Each test then checks the request's parameters and the rows shown. Any reading of 65535 drops
 * its row, and a repeat query that leaves no rows clears what was shown.
 */
package com.example.administrator.benzhanzidonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Request;

@RunWith(RobolectricTestRunner.class)
public class LiShiChaXunTest {
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Two stations; spinner item 1 is 南湖泵站 with ID 2, which is the id every query sends.
     */
    private static final String STATIONS = "<BengZhanAllInfo><ID>1</ID><BeiZhuX>3</BeiZhuX><BeiZhu /><TYPE>0</TYPE>"
            + "<BengZhanName>东风泵站</BengZhanName><VideoMoniotoringList /></BengZhanAllInfo>"
            + "<BengZhanAllInfo><ID>2</ID><BeiZhuX /><BeiZhu /><TYPE>2</TYPE>"
            + "<BengZhanName>南湖泵站</BengZhanName><VideoMoniotoringList /></BengZhanAllInfo>";

    /** LiShiMeau's entry, then LiShiChaXun with the second station and 2024-05-01..03, queried. */
    private LiShiChaXun query(int entry) throws Exception {
        // Set before LiShiChaXun is built, since the spinner is filled from this reply.
        server.soap("Get_AllBengZhanAllInfo_List", STATIONS);
        LiShiMeau meau = Robolectric.buildActivity(LiShiMeau.class).setup().get();
        // entry is the menu position: 0 gives water level, 1 gas and 2 daily drainage.
        shadowOf((ListView) meau.findViewById(R.id.LieBiao_list)).performItemClick(entry);
        Intent intent = shadowOf(meau).getNextStartedActivity();
        assertEquals(LiShiChaXun.class.getName(), intent.getComponent().getClassName());
        LiShiChaXun chaXun = Robolectric.buildActivity(LiShiChaXun.class, intent).setup().get();
        final Spinner spinner = chaXun.findViewById(R.id.ChaXun_spinner);
        StandInRule.until(() -> spinner.getAdapter() != null);
        assertEquals("南湖泵站", spinner.getAdapter().getItem(1));
        spinner.setSelection(1);
        ((EditText) chaXun.findViewById(R.id.ChaXun_start)).setText("2024-05-01");
        ((EditText) chaXun.findViewById(R.id.ChaXun_end)).setText("2024-05-03");
        chaXun.findViewById(R.id.ChaXun_query).performClick();
        return chaXun;
    }

    /**
     * The summary text stays empty until a query completes, which is why the tests wait on it.
     */
    private static String result(LiShiChaXun chaXun) {
        return ((TextView) chaXun.findViewById(R.id.ChaXun_result)).getText().toString();
    }

    @Test
    public void waterLevelHistoryOfAStationSkipsInvalidReadings() throws Exception {
        // The middle reading of 65535 is dropped, so two of the three rows remain: 共 2 条.
        server.soap("GetWarningInfo", StandInRule.rows("BengZhanYeWei",
                new String[]{"YeWei", "1.25", "UploadTimeX", "2024-05-01 08:00:00"},
                new String[]{"YeWei", "65535", "UploadTimeX", "2024-05-01 09:00:00"},
                new String[]{"YeWei", "2.5", "UploadTimeX", "2024-05-02 08:00:00"}));
        final LiShiChaXun chaXun = query(0);
        StandInRule.until(() -> !result(chaXun).isEmpty());

        assertEquals("水位历史", ((TextView) chaXun.findViewById(R.id.ChaXun_title)).getText().toString());
        assertEquals("共 2 条", result(chaXun));
        ListView list = chaXun.findViewById(R.id.ChaXun_list);
        // Row text is the upload time, four spaces, then 水位： and the value.
        assertEquals("2024-05-01 08:00:00    水位：1.25", list.getAdapter().getItem(0));
        assertEquals("2024-05-02 08:00:00    水位：2.5", list.getAdapter().getItem(1));
        Request request = server.last("GetWarningInfo");
        assertEquals("2", request.params.get("bengZhanID"));
        // Water and gas queries widen the typed dates to 00:00:00 at the start and 23:59:59 at the
        // end.
        assertEquals("2024-05-01 00:00:00", request.params.get("startTime"));
        assertEquals("2024-05-03 23:59:59", request.params.get("endTime"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void gasHistoryOfAStation() throws Exception {
        // The first row's YiYangHuaTanData is 65535, so the whole row is dropped although its
        // other gases are valid, leaving 共 1 条.
        server.soap("GetGasHisInfo", StandInRule.rows("BengZhanQiTi",
                new String[]{"YiYangHuaTanData", "65535", "UploadTimeX", "2024-05-01 07:00:00", "LiuHuaQingData", "1",
                        "JiaWanData", "1", "AnQiData", "1"},
                new String[]{"YiYangHuaTanData", "12.0", "UploadTimeX", "2024-05-01 08:00:00", "LiuHuaQingData", "0.5",
                        "JiaWanData", "3.0", "AnQiData", "1.5"}));
        final LiShiChaXun chaXun = query(1);
        StandInRule.until(() -> !result(chaXun).isEmpty());

        assertEquals("共 1 条", result(chaXun));
        // Time on the first line, then the four gases, each separated by two spaces.
        assertEquals("2024-05-01 08:00:00\n一氧化碳：12.0  硫化氢：0.5  甲烷：3.0  氨气：1.5",
                ((ListView) chaXun.findViewById(R.id.ChaXun_list)).getAdapter().getItem(0));
        assertEquals("2", server.last("GetGasHisInfo").params.get("bengZhanID"));
        assertEquals("2024-05-03 23:59:59", server.last("GetGasHisInfo").params.get("endTime"));
    }

    @Test
    public void drainageOfAStationDayByDay() throws Exception {
        server.soap("Get_OneBengZhanEveryDay", StandInRule.rows("BengZhanEveryDay",
                new String[]{"Time", "2024-05-01", "SumPaiShuiLiang", "1200"},
                new String[]{"Time", "2024-05-02", "SumPaiShuiLiang", "860"}));
        final LiShiChaXun chaXun = query(2);
        // Drainage goes to a separate list, paishui_Water, so the wait checks that the view exists
        // before reading its adapter.
        StandInRule.until(() -> chaXun.findViewById(R.id.paishui_Water) != null
                && ((ListView) chaXun.findViewById(R.id.paishui_Water)).getAdapter() != null);

        assertEquals("排水历史", ((TextView) chaXun.findViewById(R.id.ChaXun_title)).getText().toString());
        ListView list = chaXun.findViewById(R.id.paishui_Water);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        // The name comes from the selected station, since the reply rows carry none.
        assertEquals("南湖泵站", ((TextView) row.findViewById(R.id.LiShiPaiShui_Name)).getText().toString());
        assertEquals("2024-05-02", ((TextView) row.findViewById(R.id.LiShiPaiShui_Time)).getText().toString());
        assertEquals("860", ((TextView) row.findViewById(R.id.LiShiPaiShui_Sum)).getText().toString());
        Request request = server.last("Get_OneBengZhanEveryDay");
        // This query names the station bengID and sends the dates bare, without times.
        assertEquals("2", request.params.get("bengID"));
        assertEquals("2024-05-01", request.params.get("startTime"));
        assertEquals("2024-05-03", request.params.get("endTime"));
    }

    @Test
    public void aQueryWithNoRowsSaysSoAndDropsTheEarlierRows() throws Exception {
        // The first query shows one row; the second reply holds only an invalid reading, which
        // counts as no data.
        server.soap("GetWarningInfo", StandInRule.rows("BengZhanYeWei",
                new String[]{"YeWei", "1.25", "UploadTimeX", "2024-05-01 08:00:00"}));
        final LiShiChaXun chaXun = query(0);
        StandInRule.until(() -> !result(chaXun).isEmpty());
        server.soap("GetWarningInfo", StandInRule.rows("BengZhanYeWei",
                new String[]{"YeWei", "65535", "UploadTimeX", "2024-05-02 08:00:00"}));
        chaXun.findViewById(R.id.ChaXun_query).performClick();
        StandInRule.until(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));

        // The adapter stays set but empty, so the earlier row is gone rather than left on screen.
        assertEquals(0, ((ListView) chaXun.findViewById(R.id.ChaXun_list)).getAdapter().getCount());
        assertEquals("", result(chaXun));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
