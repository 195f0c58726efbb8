/*
 * Checks the mileage statistics screen. Its online and offline counts fill the total, the two
 * labels and a progress bar. The day and month mileage charts are built from rows the server sends
 * newest first, and the quarter chart is summed from the months. The static helpers here build
 * month rows, read chart values and format today's date, and the fuel and ponding tests import
 * them. The second test shows that an empty month answer stops both the month and quarter loading.
 */
package com.example.administrator.benzhanzidonghua;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CarLiChengTongJiActivityTest {
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Collects the y values of the first data set in entry order, so the assertions can compare
     * whole series with Arrays.asList.
     */
    static List<Float> values(BarData data) {
        List<Float> values = new ArrayList<>();
        for (Entry e : data.getDataSetByIndex(0).getYVals()) {
            values.add(e.getVal());
        }
        return values;
    }

    /** Twelve rows of a month query, January first: month i has the value i * step. */
    static String months(String valueField, float step) {
        String[][] rows = new String[12][];
        for (int i = 1; i <= 12; i++) {
            rows[i - 1] = new String[]{"Month", i + "月", valueField, String.valueOf(i * step)};
        }
        return StandInRule.rows("Row", rows);
    }

    /** The same rows, December first, as the mileage query sends its days and months. */
    static String monthsNewestFirst(String valueField, float step) {
        String[][] rows = new String[12][];
        for (int i = 12; i >= 1; i--) {
            rows[12 - i] = new String[]{"Month", i + "月", valueField, String.valueOf(i * step)};
        }
        return StandInRule.rows("Row", rows);
    }

    /**
     * Calendar months start at 0, hence the +1; no part is zero padded, so March 7 gives year-3-7,
     * matching the time parameter the screens send.
     */
    static String today() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void carCountsDayMonthAndQuarterMileage() throws Exception {
        server.soap("Get_CarWheterOnline", "<OnlineCount>7</OnlineCount><OfflineCount>3</OfflineCount>");
        server.soap("Get_DayMainTongJi", StandInRule.rows("Row",
                new String[]{"Day", "3日", "Mile", "30.5"},
                new String[]{"Day", "2日", "Mile", "20"},
                new String[]{"Day", "1日", "Mile", "10"}));
        // December first with step 10: December is 120 and January 10, so the chart must reverse
        // the rows to begin with 1月.
        server.soap("Get_MonthMainTongJi", monthsNewestFirst("Mile", 10));
        final CarLiChengTongJiActivity activity = Robolectric.buildActivity(CarLiChengTongJiActivity.class).setup().get();
        final BarChart quarter = activity.findViewById(R.id.CarLiChengTongJiActivity_Jilicheng);
        final BarChart day = activity.findViewById(R.id.CarLiChengTongJiActivity_dayLicheng);
        final TextView total = activity.findViewById(R.id.CarLiChengTongJiActivity_carNum);
        StandInRule.until(() -> quarter.getData() != null && day.getData() != null && total.getText().length() > 0);

        // Total is online plus offline, 7 + 3 = 10, and the same 10 is the bar's maximum with 7 as
        // its progress.
        assertEquals("10", total.getText().toString());
        assertEquals("7台", ((TextView) activity.findViewById(R.id.CarLiChengTongJiActivity_online_carNum)).getText().toString());
        assertEquals("3台", ((TextView) activity.findViewById(R.id.CarLiChengTongJiActivity_offline_carNum)).getText().toString());
        ProgressBar online = activity.findViewById(R.id.CarLiChengTongJiActivity_left_bar);
        assertEquals(10, online.getMax());
        assertEquals(7, online.getProgress());
        // The day rows arrive as 3日, 2日, 1日 and are drawn oldest first, with 30.5 kept as a
        // fraction.
        assertEquals(Arrays.asList("1日", "2日", "3日"), day.getData().getXVals());
        assertEquals(Arrays.asList(10f, 20f, 30.5f), values(day.getData()));
        BarChart month = activity.findViewById(R.id.CarLiChengTongJiActivity_Monthlicheng);
        assertEquals("1月", month.getData().getXVals().get(0));
        assertEquals(120f, values(month.getData()).get(11), 0f);
        assertEquals(Arrays.asList("一季度", "二季度", "三季度", "四季度"), quarter.getData().getXVals());
        // Each quarter sums three months of 10·i: 10+20+30 = 60, 40+50+60 = 150, 70+80+90 = 240,
        // 100+110+120 = 330.
        assertEquals(Arrays.asList(60f, 150f, 240f, 330f), values(quarter.getData()));
        // Both queries take today's date, in the unpadded form from today().
        assertEquals(today(), server.last("Get_DayMainTongJi").params.get("time"));
        assertEquals(today(), server.last("Get_MonthMainTongJi").params.get("time"));
    }

    @Test
    public void noMonthsStopsBothMonthAndQuarterLoading() throws Exception {
        // No replies are registered, so the month query comes back empty and the screen toasts
        // 无月里程信息.
        CarLiChengTongJiActivity activity = Robolectric.buildActivity(CarLiChengTongJiActivity.class).setup().get();
        StandInRule.until(() -> ShadowToast.showedToast("无月里程信息"));
        // The quarter bar stops as well and its chart gets no data, because quarters are only
        // derived from the month rows.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.CarLiChengTongJiActivity_month_bar).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.CarLiChengTongJiActivity_jidu_bar).getVisibility());
        assertEquals(null, ((BarChart) activity.findViewById(R.id.CarLiChengTongJiActivity_Jilicheng)).getData());
    }
}
