/*
 * Checks the fuel statistics screen with the same pattern as the mileage test and the helpers
 * imported from it. Online and offline counts give the total. Month rows, January first, fill the
 * month chart and are summed into four quarters. Year rows fill a third chart in the order sent.
 * Both fuel queries must carry today's date.
 */
package com.example.administrator.benzhanzidonghua;

import static com.example.administrator.benzhanzidonghua.CarLiChengTongJiActivityTest.months;
import static com.example.administrator.benzhanzidonghua.CarLiChengTongJiActivityTest.today;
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
public class CarYngYouTongJiActivityTest {
    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void carCountsMonthQuarterAndYearFuel() throws Exception {
        server.soap("Get_CarWheterOnline", "<OnlineCount>4</OnlineCount><OfflineCount>6</OfflineCount>");
        // January first with step 1.5, so January is 1.5 and December is 18; unlike mileage, the
        // rows are drawn in the order received.
        server.soap("Get_MonthOilTongJi", months("Oil", 1.5f));
        server.soap("Get_YearOilTongJi", StandInRule.rows("Row",
                new String[]{"Year", "2016", "Oil", "900.5"},
                new String[]{"Year", "2017", "Oil", "1200"}));
        final CarYngYouTongJiActivity activity = Robolectric.buildActivity(CarYngYouTongJiActivity.class).setup().get();
        final BarChart quarter = activity.findViewById(R.id.CarYngYouTongJiActivity_MonthHaoOil);
        final BarChart year = activity.findViewById(R.id.CarYngYouTongJiActivity_JiHaoOil);
        final TextView total = activity.findViewById(R.id.CarYngYouTongJiActivity_carNum);
        StandInRule.until(() -> quarter.getData() != null && year.getData() != null && total.getText().length() > 0);

        // 4 online plus 6 offline gives the total of 10.
        assertEquals("10", total.getText().toString());
        assertEquals("4台", ((TextView) activity.findViewById(R.id.CarYngYouTongJiActivity_online_carNum)).getText().toString());
        assertEquals("6台", ((TextView) activity.findViewById(R.id.CarYngYouTongJiActivity_offline_carNum)).getText().toString());
        BarChart month = activity.findViewById(R.id.CarYngYouTongJiActivity_dayHaoOil);
        assertEquals("1月", month.getData().getXVals().get(0));
        assertEquals(18f, values(month.getData()).get(11), 0f);
        assertEquals(Arrays.asList("一季度", "二季度", "三季度", "四季度"), quarter.getData().getXVals());
        // The quarter sums, three months of 1.5·i each: 1.5+3+4.5 = 9, 6+7.5+9 = 22.5,
        // 10.5+12+13.5 = 36, 15+16.5+18 = 49.5.
        assertEquals(Arrays.asList(9f, 22.5f, 36f, 49.5f), values(quarter.getData()));
        // Year labels and values, fractions included, keep the row order.
        assertEquals(Arrays.asList("2016", "2017"), year.getData().getXVals());
        assertEquals(Arrays.asList(900.5f, 1200f), values(year.getData()));
        assertEquals(today(), server.last("Get_MonthOilTongJi").params.get("time"));
        assertEquals(today(), server.last("Get_YearOilTongJi").params.get("time"));
    }
}
