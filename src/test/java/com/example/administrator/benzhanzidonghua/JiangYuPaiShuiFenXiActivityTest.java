/*
 * Drives JiangYuPaiShuiFenXiActivity, which makes three queries for one day: hourly rain, hourly
 * drainage and working or idle station counts. It draws two line charts and shows their totals and
 * the counts. The first test checks today's date, then a date picked in the dialog, with the
 * replies swapped in between. The second test gives no replies and expects one toast per query, a
 * closed dialog and empty charts.
 */
package com.example.administrator.benzhanzidonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JiangYuPaiShuiFenXiActivityTest {
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Collects the y-values of the first data set in chart order, using MPAndroidChart's getYVals
     * and getVal.
     */
    static List<Float> values(LineData data) {
        List<Float> values = new ArrayList<>();
        for (Entry e : data.getDataSetByIndex(0).getYVals()) {
            values.add(e.getVal());
        }
        return values;
    }

    private static String text(JiangYuPaiShuiFenXiActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void hourlyRainDrainageTotalsAndWorkingStationsOfTodayThenOfAPickedDate() throws Exception {
        // Hours 0, 1 and 2 become the x labels in that order.
        server.soap("Get_EveryHourSumRain_List", StandInRule.rows("Rain",
                new String[]{"HH", "0", "ValueX", "1.24"},
                new String[]{"HH", "1", "ValueX", "0.3"},
                new String[]{"HH", "2", "ValueX", "2"}));
        server.soap("Get_YuBengZhanHH_List", StandInRule.rows("PaiShui",
                new String[]{"SumPaiShuiLiang", "120.5", "HH", "0"},
                new String[]{"SumPaiShuiLiang", "80", "HH", "1"}));
        server.soap("Get_BengZhanWorkStat", "<workSum>5</workSum><noWorkSum>2</noWorkSum>");
        final JiangYuPaiShuiFenXiActivity activity = Robolectric.buildActivity(JiangYuPaiShuiFenXiActivity.class).setup().get();
        final LineChart rain = activity.findViewById(R.id.jiangYuChart);
        final LineChart drain = activity.findViewById(R.id.paiShuiChart);
        StandInRule.until(() -> rain.getData() != null && drain.getData() != null && "5".equals(text(activity, R.id.work)));

        assertEquals(Arrays.asList("0", "1", "2"), rain.getData().getXVals());
        // Rain values are shown to one decimal, so 1.24 becomes 1.2; f_tv then reads 3.5, the
        // one-decimal total.
        assertEquals(Arrays.asList(1.2f, 0.3f, 2.0f), values(rain.getData()));
        assertEquals("3.5", text(activity, R.id.f_tv));
        assertEquals(Arrays.asList("0", "1"), drain.getData().getXVals());
        assertEquals(Arrays.asList(120.5f, 80f), values(drain.getData()));
        // The drainage total is 120.5 + 80 = 200.5; w_tv shows it.
        assertEquals("200.5", text(activity, R.id.w_tv));
        // offwork shows noWorkSum 2, while work shows workSum 5, which is what the wait above
        // looks for.
        assertEquals("2", text(activity, R.id.offwork));
        // Both hourly queries send the current local date as yyyy-MM-dd.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, server.last("Get_EveryHourSumRain_List").params.get("time"));
        assertEquals(today, server.last("Get_YuBengZhanHH_List").params.get("time"));

        server.soap("Get_EveryHourSumRain_List", StandInRule.rows("Rain", new String[]{"HH", "8", "ValueX", "0.04"}));
        server.soap("Get_YuBengZhanHH_List", StandInRule.rows("PaiShui", new String[]{"SumPaiShuiLiang", "0.4", "HH", "8"}));
        activity.findViewById(R.id.water_day_ll).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.dp)).updateDate(2017, 6, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The charts still hold the earlier data, so the wait also needs the new date sent and the
        // new drainage total shown.
        StandInRule.until(() -> server.last("Get_YuBengZhanHH_List").params.get("time").equals("2017-07-09")
                && rain.getData() != null && drain.getData() != null && "0.4".equals(text(activity, R.id.w_tv)));

        assertEquals("2017-07-09", server.last("Get_EveryHourSumRain_List").params.get("time"));
        assertEquals(Arrays.asList("8"), rain.getData().getXVals());
        // 0.04 rounds to 0.0 on the chart and in the total, while the drainage value 0.4 stays
        // 0.4.
        assertEquals(Arrays.asList(0.0f), values(rain.getData()));
        assertEquals("0.0", text(activity, R.id.f_tv));
        assertEquals(Arrays.asList(0.4f), values(drain.getData()));
    }

    @Test
    public void noRowsSaysSoForEachQueryAndClosesTheDialog() throws Exception {
        JiangYuPaiShuiFenXiActivity activity = Robolectric.buildActivity(JiangYuPaiShuiFenXiActivity.class).setup().get();
        // showedToast checks every toast shown, not just the latest, since all three queries
        // report their empty result separately.
        StandInRule.until(() -> ShadowToast.showedToast("无数据") && ShadowToast.showedToast("无排水数据")
                && ShadowToast.showedToast("无工作状态数据"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, ((LineChart) activity.findViewById(R.id.jiangYuChart)).getData());
        assertEquals(null, ((LineChart) activity.findViewById(R.id.paiShuiChart)).getData());
    }
}
