/*
 * Robolectric tests for the pump-station drainage history screen. start() serves the station list
 * and two days of drainage, then waits for the station spinner to fill. pick() sets a date through
 * the date dialog of a field. rowsShown() presses query and waits for the list adapter. The tests
 * check the station ID and dates sent with Get_OneBengZhanEveryDay, the rows shown, the default
 * range when no end date is set, and the empty-reply toast.
 */
package com.example.administrator.benzhanzidonghua;

import static com.example.administrator.benzhanzidonghua.ShuiWeiTest.station;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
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
public class BengZhanPaiShuiActivityTest {
    @Rule
    public StandInRule server = new StandInRule();

    private BengZhanPaiShuiActivity start() throws Exception {
        // The two stations have IDs 1 and 7, and the selected station's ID is what goes out as
        // bengID.
        server.soap("AppGetBengZhanList", station("1", "东站", "2", "0", "250", "1.0", "3.0")
                + station("7", "西站", "", "1", "120", "1.0", "3.0"));
        server.soap("Get_OneBengZhanEveryDay", StandInRule.rows("Day",
                new String[]{"Time", "2017-07-01", "SumPaiShuiLiang", "1200.5"},
                new String[]{"Time", "2017-07-02", "SumPaiShuiLiang", "980"}));
        // The spinner adapter is set asynchronously once the station list is parsed, hence the
        // wait that follows.
        BengZhanPaiShuiActivity activity = Robolectric.buildActivity(BengZhanPaiShuiActivity.class).setup().get();
        final Spinner stations = activity.findViewById(R.id.BengZhanPaiShui_BengZhan);
        StandInRule.until(() -> stations.getAdapter() != null);
        return activity;
    }

    /**
     * Clicks a date field, sets the dialog's DatePicker and presses the given button. The month is
     * passed as month - 1 because DatePicker months start at zero, so month 7 becomes 6.
     */
    private static void pick(BengZhanPaiShuiActivity activity, int id, int year, int month, int day, int button) {
        activity.findViewById(id).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.dp)).updateDate(year, month - 1, day);
        dialog.getButton(button).performClick();
        // Idling the main looper runs work the button click posted, so the chosen date is applied
        // before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private ListView rowsShown(BengZhanPaiShuiActivity activity) throws Exception {
        activity.findViewById(R.id.BengZhanPaiShui_ChaXun).performClick();
        // The list view is looked up and checked for null before the cast and the adapter check.
        StandInRule.until(() -> activity.findViewById(R.id.paishui_Water) != null
                && ((ListView) activity.findViewById(R.id.paishui_Water)).getAdapter() != null);
        return activity.findViewById(R.id.paishui_Water);
    }

    @Test
    public void drainageOfThePickedStationOverTheChosenRange() throws Exception {
        BengZhanPaiShuiActivity activity = start();
        Spinner stations = activity.findViewById(R.id.BengZhanPaiShui_BengZhan);
        assertEquals(2, stations.getAdapter().getCount());
        assertEquals("西站", stations.getAdapter().getItem(1));
        stations.setSelection(1);
        pick(activity, R.id.BengZhanPaiShui_StartTime, 2017, 7, 1, DialogInterface.BUTTON_POSITIVE);
        pick(activity, R.id.BengZhanPaiShui_EndTime, 2017, 7, 2, DialogInterface.BUTTON_POSITIVE);
        ListView list = rowsShown(activity);

        Request request = server.last("Get_OneBengZhanEveryDay");
        // Spinner position 1 is the second served station, so its ID 7 is sent.
        assertEquals("7", request.params.get("bengID"));
        // Dates are sent as yyyy-MM-dd with no time part.
        assertEquals("2017-07-01", request.params.get("startTime"));
        assertEquals("2017-07-02", request.params.get("endTime"));
        assertEquals(2, list.getAdapter().getCount());
        // getView builds row 1 from the adapter. The name comes from the selected station; the
        // time and sum come from the second served day, unchanged.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("西站", text(row, R.id.LiShiPaiShui_Name));
        assertEquals("2017-07-02", text(row, R.id.LiShiPaiShui_Time));
        assertEquals("980", text(row, R.id.LiShiPaiShui_Sum));
        // The loading dialog is closed once the rows are in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutEndDateTheSevenDaysEndingAtTheStart() throws Exception {
        BengZhanPaiShuiActivity activity = start();
        // No station is selected here, so the first one (ID 1) is queried.
        pick(activity, R.id.BengZhanPaiShui_StartTime, 2017, 3, 2, DialogInterface.BUTTON_POSITIVE);
        pick(activity, R.id.BengZhanPaiShui_EndTime, 2017, 3, 9, DialogInterface.BUTTON_POSITIVE);
        // The neutral button on the end dialog leaves no end date, undoing the end date picked
        // just before.
        pick(activity, R.id.BengZhanPaiShui_EndTime, 2017, 3, 9, DialogInterface.BUTTON_NEUTRAL);
        ListView list = rowsShown(activity);

        Request request = server.last("Get_OneBengZhanEveryDay");
        assertEquals("1", request.params.get("bengID"));
        // With no end date the range is the seven days ending on the start day. The start date is
        // sent as the end, and the start moves back six days, here into the previous month.
        assertEquals("2017-02-24", request.params.get("startTime"));
        assertEquals("2017-03-02", request.params.get("endTime"));
        assertEquals("东站", text(list.getAdapter().getView(0, null, list), R.id.LiShiPaiShui_Name));
    }

    @Test
    public void noDaysSaysSo() throws Exception {
        BengZhanPaiShuiActivity activity = start();
        // An empty reply replaces the served days, so the query shows a toast and never sets a
        // list adapter.
        server.soap("Get_OneBengZhanEveryDay", "");
        activity.findViewById(R.id.BengZhanPaiShui_ChaXun).performClick();
        StandInRule.until(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, ((ListView) activity.findViewById(R.id.paishui_Water)).getAdapter());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
