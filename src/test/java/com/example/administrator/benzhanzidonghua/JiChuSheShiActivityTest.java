/*
 * Exercises JiChuSheShiActivity, which requests GET_ConstantNameAndNum with no parameters and
 * lists each row's name, value and unit. The three tests cover a good reply, a server with no
 * reply configured, and a row lacking UNIT. In each case the loading dialog must end up closed. In
 * both failure cases no adapter is set, yet the cancel button still finishes the screen.
 */
package com.example.administrator.benzhanzidonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JiChuSheShiActivityTest {
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Reads the text bound into one TextView of a row view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEachCountWithValueAndUnit() throws Exception {
        // Each array is one Constant row of tag/value pairs, in the order they are listed.
        server.soap("GET_ConstantNameAndNum", StandInRule.rows("Constant",
                new String[]{"NAME", "泵站", "VALUE", "12", "UNIT", "座"},
                new String[]{"NAME", "雨水管网", "VALUE", "356.5", "UNIT", "公里"},
                new String[]{"NAME", "积水点", "VALUE", "8", "UNIT", "处"}));
        JiChuSheShiActivity activity = Robolectric.buildActivity(JiChuSheShiActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.JiChuSheShi);
        StandInRule.until(() -> list.getAdapter() != null);

        assertEquals(3, list.getAdapter().getCount());
        // getView with a null convertView binds a fresh row, so the check doesn't depend on which
        // rows the ListView laid out.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("雨水管网", text(row, R.id.BaoJingFragment_Name));
        // VALUE is shown as received: 356.5 keeps its decimal.
        assertEquals("356.5", text(row, R.id.BaoJingFragment_Num));
        assertEquals("公里", text(row, R.id.BaoJingFragment_Danwei));
        assertEquals("处", text(list.getAdapter().getView(2, null, list), R.id.BaoJingFragment_Danwei));
        // The latest dialog is the loading dialog, which must be dismissed once the load ends.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(server.last("GET_ConstantNameAndNum"));
        assertTrue(server.last("GET_ConstantNameAndNum").params.isEmpty());
    }

    @Test
    public void noRowsSaysSoAndBackStillWorks() throws Exception {
        JiChuSheShiActivity activity = Robolectric.buildActivity(JiChuSheShiActivity.class).setup().get();
        // With no reply configured, the screen shows 无数据 and never sets an adapter.
        StandInRule.until(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(((ListView) activity.findViewById(R.id.JiChuSheShi)).getAdapter());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.JiChuSheShiActivity_Cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rowWithoutUnitIsAServerErrorAndBackStillWorks() throws Exception {
        // A row lacking UNIT fails parsing, which is reported with the same 网络或服务器异常 text as a
        // network failure.
        server.soap("GET_ConstantNameAndNum", StandInRule.rows("Constant", new String[]{"NAME", "泵站", "VALUE", "12"}));
        JiChuSheShiActivity activity = Robolectric.buildActivity(JiChuSheShiActivity.class).setup().get();
        StandInRule.until(() -> "网络或服务器异常".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(((ListView) activity.findViewById(R.id.JiChuSheShi)).getAdapter());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.JiChuSheShiActivity_Cancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
