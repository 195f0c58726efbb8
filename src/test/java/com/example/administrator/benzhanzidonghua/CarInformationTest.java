/*
 * Checks the car screens end to end against canned SOAP replies: the car list loads from
 * Get_CarNoPic_List, and a tapped row starts CarInformation with that car's intent. That screen
 * then shows Get_CarInfo2 fields and, on request, the driver from Get_PersonInfo2. Each test
 * registers replies on the rule before building an activity. It waits with StandInRule.until for
 * the background load to reach the views, then checks both the shown text and the parameters
 * recorded for each call. The empty cases check the toast text and that the progress dialog is
 * closed.
 */
package com.example.administrator.benzhanzidonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CarInformationTest {
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Returns null rather than throwing when the id is not in the layout, so a wrong id fails the
     * assertEquals with a readable null.
     */
    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void aCarFromTheListShowsItsDetailsAndDriver() throws Exception {
        // Two list rows; only CARNUM and NUM are given, and NUM is the id later sent to the driver
        // query.
        server.soap("Get_CarNoPic_List", StandInRule.rows("CarNoPic",
                new String[]{"CARNUM", "吉A12345", "NUM", "1001"},
                new String[]{"CARNUM", "吉A67890", "NUM", "1002"}));
        BeiDouCarLieBiao cars = Robolectric.buildActivity(BeiDouCarLieBiao.class).setup().get();
        final ListView list = cars.findViewById(R.id.LieBiao_list);
        StandInRule.until(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second car, so the started intent belongs to the car with NUM 1002.
        shadowOf(list).performItemClick(1);
        Intent intent = shadowOf(cars).getNextStartedActivity();
        assertEquals(CarInformation.class.getName(), intent.getComponent().getClassName());

        // Both replies are registered before the detail screen is built, because it queries
        // Get_CarInfo2 as it starts up and Get_PersonInfo2 only after the person button is
        // clicked.
        server.soap("Get_CarInfo2", "<CARNUM>吉A67890</CARNUM><ONLINE>0</ONLINE><GROUPNAME>一队</GROUPNAME>"
                + "<NAME>王师傅</NAME><TELNUMBER>13900000002</TELNUMBER><CARTYPE />");
        server.soap("Get_PersonInfo2", "<ID>1002</ID><NAME>王师傅</NAME><SEX>男</SEX><GROUPNAME>一队</GROUPNAME>"
                + "<TELNUMBER>13900000002</TELNUMBER><DRIVERNUMBER>220100199001010000</DRIVERNUMBER><COMPANY>排水公司</COMPANY>"
                + "<YEARLYINSPECTION>2025-06</YEARLYINSPECTION><DRIVING>8</DRIVING><DRIVERLEVEL>B2</DRIVERLEVEL><MASK /><PERIMG />");
        final CarInformation car = Robolectric.buildActivity(CarInformation.class, intent).setup().get();
        StandInRule.until(() -> "吉A67890".equals(text(car, R.id.car_num)));
        // The car number reaches the query through the intent made by the list tap, not from the
        // test.
        assertEquals("吉A67890", server.last("Get_CarInfo2").params.get("carNum"));
        // An ONLINE value of 0 is shown as 在线, and the empty CARTYPE element becomes an empty
        // text, not null.
        assertEquals("在线", text(car, R.id.car_BianHao));
        assertEquals("一队", text(car, R.id.car_zu));
        assertEquals("王师傅", text(car, R.id.car_name));
        assertEquals("13900000002", text(car, R.id.telephone));
        assertEquals("", text(car, R.id.car_tyle));

        car.findViewById(R.id.CarInformation_person).performClick();
        StandInRule.until(() -> "王师傅".equals(text(car, R.id.tv_person_Name)));
        // The id sent is the NUM of the tapped row (1002), carried in the intent.
        assertEquals("1002", server.last("Get_PersonInfo2").params.get("id"));
        assertEquals("男", text(car, R.id.tv_person_sex));
        assertEquals("B2", text(car, R.id.tv_JiaShiZhengJiBie));
        assertEquals("排水公司", text(car, R.id.tv_person_SuoShuDanWei));
        assertEquals("吉A67890", text(car, R.id.tv_cheliangpaihao));
        // The loading dialog must be dismissed once both answers are shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noCarsSaysSo() throws Exception {
        // With no reply registered for the list query, the screen ends with the 车辆数据为空 toast.
        Robolectric.buildActivity(BeiDouCarLieBiao.class).setup();
        StandInRule.until(() -> "车辆数据为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEmptyAnswerClosesTheDialogAndSaysSo() throws Exception {
        // The intent is built by hand with the carNum and Num extras, so nothing answers
        // Get_CarInfo2 and the screen takes its empty-answer path.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarInformation.class)
                .putExtra("carNum", "吉A00000").putExtra("Num", "9");
        Robolectric.buildActivity(CarInformation.class, intent).setup();
        StandInRule.until(() -> "无信息".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
