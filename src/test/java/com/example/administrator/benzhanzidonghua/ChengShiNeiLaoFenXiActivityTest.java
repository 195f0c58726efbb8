/*
 * Checks the ponding analysis screen. One bar per site is drawn from the realtime depth rows, and
 * each bar is coloured by comparing its depth with its own alarm level. The normal and alarm
 * counts from a second query fill two labels. The wait covers both loads, since they finish
 * independently.
 */
package com.example.administrator.benzhanzidonghua;

import static com.example.administrator.benzhanzidonghua.CarLiChengTongJiActivityTest.values;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChengShiNeiLaoFenXiActivityTest {
    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void pondingDepthsColouredByAlarmLevelAndTheNormalAndAlarmCounts() throws Exception {
        // Depths 2.3, 2.0 and 0.5 against levels 2.0, 2.0 and 1.5: only 2.3 is above its level,
        // and 2.0 equal to 2.0 still counts as normal.
        server.soap("Get_RealTimeJiShui2", StandInRule.rows("JiShui",
                new String[]{"Name", "人民广场", "Values", "2.3", "ALARMWATERLEVEL", "2.0"},
                new String[]{"Name", "火车站", "Values", "2.0", "ALARMWATERLEVEL", "2.0"},
                new String[]{"Name", "红旗桥", "Values", "0.5", "ALARMWATERLEVEL", "1.5"}));
        server.soap("Get_JiShuiZhengChangLiang", "<ZhengChangCount>2</ZhengChangCount><BaoJingCount>1</BaoJingCount>");
        final ChengShiNeiLaoFenXiActivity activity = Robolectric.buildActivity(ChengShiNeiLaoFenXiActivity.class).setup().get();
        final BarChart chart = activity.findViewById(R.id.ChengShiNeiLaoFenXiActivity_yeWeiChart);
        final TextView warn = activity.findViewById(R.id.JiShuiDian_warn);
        StandInRule.until(() -> chart.getData() != null && warn.getText().length() > 0);

        assertEquals(Arrays.asList("人民广场", "火车站", "红旗桥"), chart.getData().getXVals());
        assertEquals(Arrays.asList(2.3f, 2.0f, 0.5f), values(chart.getData()));
        int alarm = activity.getResources().getColor(R.color.yl11);
        int normal = activity.getResources().getColor(R.color.normal);
        // Colours follow the bar order: yl11 for the first site, normal for the other two.
        assertEquals(Arrays.asList(alarm, normal, normal), chart.getData().getDataSetByIndex(0).getColors());
        // The labels show the ZhengChangCount and BaoJingCount values as plain numbers.
        assertEquals("2", ((TextView) activity.findViewById(R.id.JiShuiDian_normal)).getText().toString());
        assertEquals("1", warn.getText().toString());
    }
}
