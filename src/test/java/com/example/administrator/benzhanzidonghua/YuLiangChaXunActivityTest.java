/*
 * Checks YuLiangChaXunActivity's two horizontal bar charts. One is built from
 * Get_RealTimeRainfall_List and the other from Get_OneDayRealTimeRainfall_List for a single day.
 * Both use device names as bar labels and ValueX as bar values. The day starts as today and
 * changes through a date dialog, which sends a new query for the picked day. When neither request
 * has a reply set, each gives its own toast and its chart keeps no data.
 */
package com.example.administrator.benzhanzidonghua;

import static com.example.administrator.benzhanzidonghua.CarLiChengTongJiActivityTest.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.DatePicker;

import com.github.mikephil.charting.charts.HorizontalBarChart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class YuLiangChaXunActivityTest {
    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void realTimeRainfallByDeviceAndThatOfAPickedDay() throws Exception {
        // A ValueX of 0 still yields a bar: the real-time chart keeps both devices, with values
        // 3.5 and 0.
        server.soap("Get_RealTimeRainfall_List", StandInRule.rows("Rain",
                new String[]{"ValueX", "3.5", "DevName", "一号雨量计"},
                new String[]{"ValueX", "0", "DevName", "二号雨量计"}));
        server.soap("Get_OneDayRealTimeRainfall_List", StandInRule.rows("Rain",
                new String[]{"ValueX", "12.5", "DevName", "一号雨量计"}));
        final YuLiangChaXunActivity activity = Robolectric.buildActivity(YuLiangChaXunActivity.class).setup().get();
        final HorizontalBarChart now = activity.findViewById(R.id.YuLiangChaXun_ShiShiChart);
        final HorizontalBarChart day = activity.findViewById(R.id.YuLiangChaXun_LiShiChart);
        StandInRule.until(() -> now.getData() != null && day.getData() != null);

        assertEquals(Arrays.asList("一号雨量计", "二号雨量计"), now.getData().getXVals());
        assertEquals(Arrays.asList(3.5f, 0f), values(now.getData()));
        assertEquals(Arrays.asList(12.5f), values(day.getData()));
        // Today is formatted in the JVM's default time zone; the first day query spans it from
        // 00:00:00 to 23:59:59.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today + " 00:00:00", server.last("Get_OneDayRealTimeRainfall_List").params.get("startTime"));
        assertEquals(today + " 23:59:59", server.last("Get_OneDayRealTimeRainfall_List").params.get("endTime"));

        server.soap("Get_OneDayRealTimeRainfall_List", StandInRule.rows("Rain",
                new String[]{"ValueX", "40", "DevName", "一号雨量计"},
                new String[]{"ValueX", "31.2", "DevName", "三号雨量计"}));
        activity.findViewById(R.id.YuLiangChaXun_Time).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.dp)).updateDate(2017, 7, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The day chart already holds the one-row data, so the test waits for two labels, which
        // only the new reply gives.
        StandInRule.until(() -> day.getData() != null && day.getData().getXVals().size() == 2);

        // DatePicker months start at 0, so updateDate(2017, 7, 3) is 3 August 2017, and the query
        // covers that whole day.
        assertEquals("2017-08-03 00:00:00", server.last("Get_OneDayRealTimeRainfall_List").params.get("startTime"));
        assertEquals("2017-08-03 23:59:59", server.last("Get_OneDayRealTimeRainfall_List").params.get("endTime"));
        assertEquals(Arrays.asList("一号雨量计", "三号雨量计"), day.getData().getXVals());
        assertEquals(Arrays.asList(40f, 31.2f), values(day.getData()));
        assertTrue(ActivityCollector.getActivity(YuLiangChaXunActivity.class) == activity);
    }

    @Test
    public void noRealTimeRowsSaysSoAndNoDayRowsLeavesThatChartEmpty() throws Exception {
        // No reply is set for either request here; the test expects both no-data toasts and null
        // data in both charts.
        YuLiangChaXunActivity activity = Robolectric.buildActivity(YuLiangChaXunActivity.class).setup().get();
        StandInRule.until(() -> ShadowToast.showedToast("暂无实时雨量数据") && ShadowToast.showedToast("暂无雨量历史数据"));
        assertEquals(null, ((HorizontalBarChart) activity.findViewById(R.id.YuLiangChaXun_ShiShiChart)).getData());
        assertEquals(null, ((HorizontalBarChart) activity.findViewById(R.id.YuLiangChaXun_LiShiChart)).getData());
    }
}
