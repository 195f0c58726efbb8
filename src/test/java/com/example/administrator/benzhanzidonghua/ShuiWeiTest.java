/*
 * Checks the water-level bar chart of the pump stations in BengZhanShuiWeiActivity and
 * ShuiWeiFragment, both fed from one AppGetBengZhanList SOAP reply built from station rows.
 * fourStations sets a reply whose stations lie below, above and between their alarm lines.
 * assertLevelsColouredByAlarmLines holds the values, colours and legend that both screens must
 * show. The fragment test then replaces the reply and hides and shows the fragment to make it
 * fetch again.
 */
package com.example.administrator.benzhanzidonghua;

import static com.example.administrator.benzhanzidonghua.CarLiChengTongJiActivityTest.values;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The pump stations' water level: BengZhanShuiWeiActivity and ShuiWeiFragment. */
@RunWith(RobolectricTestRunner.class)
public class ShuiWeiTest {
    @Rule
    public StandInRule server = new StandInRule();

    /** One AppGetBengZhanList row with one pump and its alarm lines; an empty alias gives an empty element. */
    static String station(String id, String name, String alias, String type, String level, String low, String high) {
        // Each station gets one pump whose ID is the station ID with 1 appended, an empty video
        // list and one pair of alarm lines; level is the raw YeWei text.
        return "<BengZhan><ID>" + id + "</ID><BengZhanName>" + name + "</BengZhanName>"
                + (alias.isEmpty() ? "<BeiZhuX />" : "<BeiZhuX>" + alias + "</BeiZhuX>") + "<BeiZhu>备注</BeiZhu>"
                + "<YeWei>" + level + "</YeWei><TYPE>" + type + "</TYPE>"
                + "<JiaWanData>0</JiaWanData><YiYangHuaTanData>0</YiYangHuaTanData><LiuHuaQingData>0</LiuHuaQingData><AnQiData>0</AnQiData>"
                + "<ShuiBengInforX><ShuiBengInfor><ID>" + id + "1</ID><ShuiBengName>1#泵</ShuiBengName><BengZhanID>" + id
                + "</BengZhanID><SortX>1</SortX><DianLiu>0</DianLiu><ZhuangTai>0</ZhuangTai><BeiZhu /></ShuiBengInfor></ShuiBengInforX>"
                + "<VideoMoniotoringList />"
                + "<BengZhanYeWeiAlarmLineList><BengZhanYeWeiAlarmLine><GaoWeiLine>" + high + "</GaoWeiLine><DiWeiLine>" + low
                + "</DiWeiLine></BengZhanYeWeiAlarmLine></BengZhanYeWeiAlarmLineList></BengZhan>";
    }

    private int color(Activity activity, int id) {
        return activity.getResources().getColor(id);
    }

    /** Bars are the stations in reverse order of the rows (the runnable puts each in front). */
    private void assertLevelsColouredByAlarmLines(Activity activity, HorizontalBarChart chart) {
        // YeWei is charted divided by 100: 80, 320, 250 and 150 give 0.8, 3.2, 2.5 and 1.5.
        assertEquals(Arrays.asList(0.8f, 3.2f, 2.5f, 1.5f), values(chart.getData()));
        assertEquals(Arrays.asList(color(activity, R.color.yl16), color(activity, R.color.yl11),
                color(activity, R.color.yl03), color(activity, R.color.yl01)),
                chart.getData().getDataSetByIndex(0).getColors());
        Legend legend = chart.getLegend();
        // The legend has three fixed entries, paired in order with the high, normal and low
        // colours.
        assertArrayEquals(new String[]{"高水位", "正常", "低水位"}, legend.getCustomLabels());
        assertArrayEquals(new int[]{color(activity, R.color.yl11), color(activity, R.color.yl03), color(activity, R.color.yl16)},
                legend.getCustomColors());
    }

    private void fourStations() throws Exception {
        // Rows come as 新站, 东站, 西站, 南站, the reverse of the bar order; 新站 and 西站 have an empty
        // alias.
        server.soap("AppGetBengZhanList", station("25", "新站", "", "1", "150", "1.0", "3.0")
                + station("1", "东站", "2", "0", "250", "1.0", "3.0")
                + station("2", "西站", "", "1", "320", "1.0", "3.0")
                + station("3", "南站", "5", "1", "80", "1.0", "3.0"));
    }

    @Test
    public void activityChartsEachStationsLevelColouredByItsAlarmLines() throws Exception {
        fourStations();
        BengZhanShuiWeiActivity activity = Robolectric.buildActivity(BengZhanShuiWeiActivity.class).setup().get();
        final HorizontalBarChart chart = activity.findViewById(R.id.chart1);
        StandInRule.until(() -> chart.getData() != null);

        // A label is the name plus the alias and a type letter, TYPE 1 giving W and 0 giving Y,
        // alias first here: 南站 with alias 5 reads 南站(5W), and an empty alias leaves only the
        // letter.
        assertEquals(Arrays.asList("南站(5W)", "西站(W)", "东站(2Y)", "新站(W)"), chart.getData().getXVals());
        assertLevelsColouredByAlarmLines(activity, chart);
        // The loading dialog is closed once the data has arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The activity registers itself in ActivityCollector when created.
        assertTrue(ActivityCollector.getActivity(BengZhanShuiWeiActivity.class) == activity);
        activity.findViewById(R.id.bz_Main_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fragmentChartsTheLevelsAndReloadsWhenShownAgain() throws Exception {
        fourStations();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShuiWeiFragment fragment = new ShuiWeiFragment();
        // A plain host activity is enough; commitNow attaches the fragment at once, so its view
        // exists on the next line.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final HorizontalBarChart chart = fragment.getView().findViewById(R.id.chart1);
        StandInRule.until(() -> chart.getData() != null);

        // The fragment puts the type letter before the alias: 南站(W5) and 东站(Y2).
        assertEquals(Arrays.asList("南站(W5)", "西站(W)", "东站(Y2)", "新站(W)"), chart.getData().getXVals());
        assertLevelsColouredByAlarmLines(host, chart);

        // The new one-station reply is set before hiding, so the reload triggered by showing picks
        // it up.
        server.soap("AppGetBengZhanList", station("1", "东站", "2", "0", "310", "1.0", "3.0"));
        host.getFragmentManager().beginTransaction().hide(fragment).commitNow();
        host.getFragmentManager().beginTransaction().show(fragment).commitNow();
        StandInRule.until(() -> chart.getData() != null && chart.getData().getXVals().size() == 1);
        assertEquals(Arrays.asList(3.1f), values(chart.getData()));
        assertEquals(Arrays.asList(color(host, R.color.yl11)), chart.getData().getDataSetByIndex(0).getColors());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
