/*
 * Robolectric tests for TiBaoChuXueXX, a user's list of reports split into review-state tabs, and
 * for the ChuXueJiLuItem detail screen it opens. The first test gives the list request fixed rows
 * and checks each tab's rows. It then reloads the list with a simulated pull, opens a rejected
 * report and checks the detail request, the detail fields, the photo grid and the image viewer the
 * grid starts. The second test sends the web service requests to /missing and expects the failure
 * to show as an error toast, not as an empty list.
 */
package com.example.administrator.benzhanzidonghua;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pulltorefresh.widget.XListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TiBaoChuXueXXTest {
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Each array alternates field names and values. SHENHESTATE picks the tab: 1 is pending, 2 is
     * passed and 0 is rejected, as the assertions below show. UNNAMED has an empty street name.
     */
    private static final String[] PENDING = {"DaoLuNAME", "人民大街", "STARTTIME", "2024-01-15 08:00:00", "ENDTIME", "2024-01-15 11:30:00",
            "TIMESYSTEM", "2024-01-15 11:40:12", "ID", "11", "SHENHESTATE", "1", "SHENHESNOWSTATE", ""};
    private static final String[] UNNAMED = {"DaoLuNAME", "", "STARTTIME", "2024-01-16 08:00:00", "ENDTIME", "2024-01-16 09:00:00",
            "TIMESYSTEM", "2024-01-16 09:10:00", "ID", "14", "SHENHESTATE", "1", "SHENHESNOWSTATE", ""};
    private static final String[] PASSED = {"DaoLuNAME", "解放大路", "STARTTIME", "2024-01-14 07:30:00", "ENDTIME", "2024-01-14 10:00:00",
            "TIMESYSTEM", "2024-01-14 10:05:40", "ID", "12", "SHENHESTATE", "2", "SHENHESNOWSTATE", "0"};
    private static final String[] REJECTED = {"DaoLuNAME", "红旗街", "STARTTIME", "2024-01-14 13:00:00", "ENDTIME", "2024-01-14 15:00:00",
            "TIMESYSTEM", "2024-01-14 15:20:03", "ID", "13", "SHENHESTATE", "0", "SHENHESNOWSTATE", "1"};
    private static final String[] REJECTED2 = {"DaoLuNAME", "自由大路", "STARTTIME", "2024-01-16 10:00:00", "ENDTIME", "2024-01-16 12:00:00",
            "TIMESYSTEM", "2024-01-16 12:01:00", "ID", "15", "SHENHESTATE", "0", "SHENHESNOWSTATE", "0"};

    /** Each row of the shown tab as "street|state|times". */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<String>();
        // The cast holds only while the list's adapter is a HeaderViewListAdapter. Unwrapping it
        // leaves just the data rows, so header and footer views are not counted.
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each position gets a freshly built row with no convertView, so its texts can be read
            // without the list having laid anything out.
            View row = adapter.getView(i, null, list);
            rows.add(text(row, R.id.XX_Name) + "|" + text(row, R.id.SH_State) + "|" + text(row, R.id.XX_time));
        }
        return rows;
    }

    /**
     * Assumes id names a TextView inside parent; an id that is not found fails with a
     * NullPointerException.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Sends one finger's down, move and up through dispatchTouchEvent, a 290-pixel drag from y 10
     * to y 300. The test waits for fresh rows afterwards, so this drag has to be enough to start
     * the list's reload.
     */
    static void pull(XListView list) {
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 300, 0));
    }

    @Test
    public void myReportsByReviewStateRefreshAndTheDetailOfARejectedOne() throws Exception {
        server.soap("Get_SnowStateInfoList", StandInRule.rows("SnowStateInfo", PENDING, PASSED, REJECTED, UNNAMED));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TiBaoChuXueXX.class).putExtra("userID", "u7");
        TiBaoChuXueXX activity = Robolectric.buildActivity(TiBaoChuXueXX.class, start).setup().get();
        final XListView list = activity.findViewById(R.id.CXXX_listView);
        // The adapter is not set yet when setup() returns, so the test polls until the reply has
        // been put into the list.
        StandInRule.until(() -> list.getAdapter() != null);

        // The userID extra goes out as the request's YongHuID parameter.
        assertEquals("u7", server.last("Get_SnowStateInfoList").params.get("YongHuID"));
        // Worked example: PENDING and UNNAMED both have SHENHESTATE 1, so the default tab shows
        // those two in reply order. UNNAMED's empty street is shown as 无名路, STARTTIME and ENDTIME
        // are joined with 至, and TIMESYSTEM is not shown.
        assertEquals(Arrays.asList("人民大街|未审核|2024-01-15 08:00:00至2024-01-15 11:30:00",
                "无名路|未审核|2024-01-16 08:00:00至2024-01-16 09:00:00"), rows(list));
        // CXSH_YSH leaves only the SHENHESTATE 2 row (PASSED) and CXSH_YBH only the SHENHESTATE 0
        // row (REJECTED). The rows change at once, with no wait.
        activity.findViewById(R.id.CXSH_YSH).performClick();
        assertEquals(Arrays.asList("解放大路|已通过|2024-01-14 07:30:00至2024-01-14 10:00:00"), rows(list));
        activity.findViewById(R.id.CXSH_YBH).performClick();
        assertEquals(Arrays.asList("红旗街|驳回|2024-01-14 13:00:00至2024-01-14 15:00:00"), rows(list));

        // a pull reloads and keeps the tab
        server.soap("Get_SnowStateInfoList", StandInRule.rows("SnowStateInfo", PENDING, REJECTED, REJECTED2));
        // The new reply keeps REJECTED and adds REJECTED2, both SHENHESTATE 0, so the
        // still-selected rejected tab grows to two rows. Waiting on that count tells the reloaded
        // list apart from the old single row.
        pull(list);
        StandInRule.until(() -> rows(list).size() == 2);
        assertEquals("自由大路|驳回|2024-01-16 10:00:00至2024-01-16 12:00:00", rows(list).get(1));

        // Position 1 is the first data row, REJECTED with ID 13, because the list counts its
        // header as position 0.
        shadowOf(list).performItemClick(1);
        Intent toDetail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChuXueJiLuItem.class.getName(), toDetail.getComponent().getClassName());
        assertEquals("13", toDetail.getStringExtra("ID"));
        assertEquals("3", toDetail.getStringExtra("sh"));
        assertEquals("sb", toDetail.getStringExtra("sb"));

        // Built on the server's base URL and kept in a variable, because the image viewer's first
        // URL is checked against it.
        String photo = server.baseUrl() + "/snow/13-1.png";
        // Detail reply for report 13. It has two entries in SnowImageInforList and an empty
        // SnowShenHeImageInforList, which is why SB_GridView gets two photos and SH_GridView_LL is
        // hidden below.
        server.soap("Get_SnowStateInfo", "<STARTTIME>2024-01-14 13:00:00</STARTTIME><ENDTIME>2024-01-14 15:00:00</ENDTIME>"
                + "<DaoLuNAME>红旗街</DaoLuNAME><DESCRIPTION>人行道已清扫</DESCRIPTION><TIMESYSTEM>2024-01-14 15:20:03</TIMESYSTEM>"
                + "<SNOWSTATE>0</SNOWSTATE><SHENHESNOWSTATE>1</SHENHESNOWSTATE><SHENHESTATE>0</SHENHESTATE><BEIZHU>路边积雪未运走</BEIZHU>"
                + "<SnowImageInforList>" + StandInRule.rows("SnowImageInfor", new String[]{"IMAGEADDRESSWaiWang", photo},
                new String[]{"IMAGEADDRESSWaiWang", server.baseUrl() + "/snow/13-2.png"}) + "</SnowImageInforList>"
                + "<SnowShenHeImageInforList />");
        ChuXueJiLuItem detail = Robolectric.buildActivity(ChuXueJiLuItem.class, toDetail).setup().get();
        View root = detail.getWindow().getDecorView();
        // Detail fields are filled only once the reply is in, so the test waits for the street
        // text before reading any of them.
        StandInRule.until(() -> text(root, R.id.SB_Street).length() > 0);

        // The ID extra from the list goes out as SNOWRECORDID.
        assertEquals("13", server.last("Get_SnowStateInfo").params.get("SNOWRECORDID"));
        assertEquals("红旗街", text(root, R.id.SB_Street));
        assertEquals("2024-01-14 13:00:00", text(root, R.id.SB_StartTime));
        assertEquals("2024-01-14 15:00:00", text(root, R.id.SB_endTime));
        assertEquals("人行道已清扫", text(root, R.id.SB_XX));
        assertEquals("是", text(root, R.id.SB_WYORYY));
        // For this rejected report (SHENHESTATE 0), CH_SHRL is hidden and the panel titled 驳回信息 is
        // shown, with BEIZHU as its text.
        assertEquals(View.GONE, detail.findViewById(R.id.CH_SHRL).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.sh_BHORTG_ll).getVisibility());
        assertEquals("驳回信息", text(root, R.id.bhortg_tv));
        assertEquals("未清除", text(root, R.id.CX_QCORNO1));
        assertEquals("路边积雪未运走", text(root, R.id.tgorbh_XX1));
        assertEquals(View.GONE, detail.findViewById(R.id.SH_GridView_LL).getVisibility());
        GridView photos = detail.findViewById(R.id.SB_GridView);
        assertEquals(2, photos.getAdapter().getCount());
        // Clicking the second photo opens ImageShowActivity on the report's photo URLs, with
        // image_index 1, the clicked position.
        shadowOf(photos).performItemClick(1);
        Intent toImage = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), toImage.getComponent().getClassName());
        assertEquals(photo, toImage.getStringArrayListExtra("image_urls").get(0));
        assertEquals(1, toImage.getIntExtra("image_index", -1));
    }

    @Test
    public void aFailedRequestIsReportedAsAnErrorNotAsNoReports() throws Exception {
        // Sends the activity's web service requests to /missing so the request fails.
        System.setProperty("benzhan.webservice", server.baseUrl() + "/missing");
        Robolectric.buildActivity(TiBaoChuXueXX.class,
                new Intent(RuntimeEnvironment.getApplication(), TiBaoChuXueXX.class).putExtra("userID", "u7")).setup();
        // The failure is visible only as a toast, so the test waits for one and checks that it
        // carries the error text.
        StandInRule.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络或服务器异常", ShadowToast.getTextOfLatestToast());
    }
}
