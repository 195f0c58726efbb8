/*
 * Covers JianKongList, an expandable list of stations and their cameras built from
 * Get_AllBengZhanAllInfo_List. It also covers CameraPlayXXActivity, opened from a camera row. That
 * screen fetches its station's cameras again with Get_IDToVideoMonitoring and shows the chosen
 * camera's fields. It turns flings on the video view into pan-tilt commands, which IDpsdkCore
 * records for inspection. A second test points the web-service property at a host that cannot
 * resolve and expects the unknown-server toast.
 */
package com.example.administrator.benzhanzidonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dh.DpsdkCore.IDpsdkCore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JianKongListTest {
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Builds one BengZhanAllInfo element; an empty beiZhuX or cameras argument yields a
     * self-closing tag.
     */
    private static String station(String id, String name, String type, String beiZhuX, String cameras) {
        return "<BengZhanAllInfo><ID>" + id + "</ID>" + (beiZhuX.isEmpty() ? "<BeiZhuX />" : "<BeiZhuX>" + beiZhuX + "</BeiZhuX>")
                + "<BeiZhu /><TYPE>" + type + "</TYPE><BengZhanName>" + name + "</BengZhanName>"
                + (cameras.isEmpty() ? "<VideoMoniotoringList />" : "<VideoMoniotoringList>" + cameras + "</VideoMoniotoringList>")
                + "</BengZhanAllInfo>";
    }

    /**
     * One VideoMonitoring row; the port is always 37777 and SortX repeats the id.
     */
    private static String[] camera(String id, String name, String stationId, String ip, String channel) {
        return new String[]{"ID", id, "Name", name, "BengZhanID", stationId, "IP", ip, "Port", "37777",
                "LoginName", "admin", "LoginPWD", "admin", "ChannelID", channel, "SortX", id};
    }

    /**
     * Sends one touch gesture: down, a move at the midpoint and up, 20 ms apart, all from one
     * MotionEvent stream.
     */
    private static void fling(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    @Test
    public void stationCameraOpensItsDetailsAndFlingsTurnIt() throws Exception {
        // Station 1 is type 0 with BeiZhuX 3 and two cameras; station 2 is type 2 with neither.
        server.soap("Get_AllBengZhanAllInfo_List",
                station("1", "东风泵站", "0", "3", StandInRule.rows("VideoMonitoring",
                        camera("11", "1号摄像头", "1", "10.0.0.11", "3"), camera("12", "2号摄像头", "1", "10.0.0.12", "5")))
                        + station("2", "南湖泵站", "2", "", ""));
        JianKongList list = Robolectric.buildActivity(JianKongList.class).setup().get();
        final ExpandableListView listView = list.findViewById(R.id.JianKongList_list);
        StandInRule.until(() -> listView.getExpandableListAdapter() != null);

        assertEquals(2, listView.getExpandableListAdapter().getGroupCount());
        // The 3 in the label comes from station 1's BeiZhuX, while station 2, lacking it, shows
        // its bare name.
        assertEquals("{name=东风泵站(Y3)}", listView.getExpandableListAdapter().getGroup(0).toString());
        assertEquals("{name=南湖泵站}", listView.getExpandableListAdapter().getGroup(1).toString());
        assertEquals(0, listView.getExpandableListAdapter().getChildrenCount(1));
        listView.expandGroup(0);
        // After group 0 expands, flat position 0 is the group, 1 is camera 11 and 2 is camera 12,
        // so this picks camera 12.
        shadowOf(listView).performItemClick(2);

        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(CameraPlayXXActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("BengZhanID"));
        assertEquals("12", intent.getStringExtra("ID"));

        // Set before the camera screen is built, since it asks as soon as it starts.
        server.soap("Get_IDToVideoMonitoring", StandInRule.rows("VideoMonitoring",
                camera("11", "1号摄像头", "1", "10.0.0.11", "3"), camera("12", "2号摄像头", "1", "10.0.0.12", "5")));
        CameraPlayXXActivity camera = Robolectric.buildActivity(CameraPlayXXActivity.class, intent).setup().get();
        final TextView name = camera.findViewById(R.id.CameraPlay_name);
        StandInRule.until(() -> name.getText().length() > 0);
        assertEquals("2号摄像头", name.getText().toString());
        assertEquals("10.0.0.12", ((TextView) camera.findViewById(R.id.CameraPlay_ip)).getText().toString());
        assertEquals("37777", ((TextView) camera.findViewById(R.id.CameraPlay_port)).getText().toString());
        assertEquals("5", ((TextView) camera.findViewById(R.id.CameraPlay_channel)).getText().toString());
        // The request carries the station id 1, and the screen picks camera 12 from the returned
        // list by its ID extra.
        assertEquals("1", server.last("Get_IDToVideoMonitoring").params.get("id"));

        // Commands recorded earlier are cleared, so only the flings below are counted.
        IDpsdkCore.clearPtzCommands();
        View video = camera.findViewById(R.id.CameraPlay_video);
        fling(video, 100, 100, 300, 100);   // right
        fling(video, 300, 300, 100, 100);   // left and up
        fling(video, 100, 100, 100, 300);   // down
        fling(video, 100, 100, 110, 105);   // too short: no command
        List<IDpsdkCore.PtzCommand> commands = IDpsdkCore.getPtzCommands();
        // The last fling moves only 10 by 5 and sends nothing; right gives 4, the diagonal left
        // and up gives 5, and down gives 2.
        assertEquals(3, commands.size());
        assertEquals(4, commands.get(0).nDirect);
        assertEquals(5, commands.get(1).nDirect);
        assertEquals(2, commands.get(2).nDirect);
        assertEquals(5, commands.get(0).handle);
        // Each fling records a movement command, not a stop.
        assertFalse(commands.get(0).bStop);
    }

    @Test
    public void unknownServerIsReported() throws Exception {
        // The benzhan.webservice property sets the endpoint, and a .invalid host never resolves,
        // so the request takes the unknown-host path.
        System.setProperty("benzhan.webservice", "http://no-such-host.invalid/WebService.asmx");
        Robolectric.buildActivity(JianKongList.class).setup();
        StandInRule.until(() -> "未知服务器，请检查配置".equals(ShadowToast.getTextOfLatestToast()));
    }
}
