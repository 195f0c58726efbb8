/*
 * Robolectric tests for the pump-station detail screen. The station list is parsed through
 * BengZhanListRunnable from a served AppGetBengZhanList reply, as the map receives it. The parsed
 * station is then passed in the BengZhanClass extra, and the title, measurements, pump rows and
 * camera rows are read back. The second test covers a station that has no cameras.
 */
package com.example.administrator.benzhanzidonghua;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Model.BengZhanListRunnable;
import com.pelvetec.javabeen.BeiDouCarLieBiaoBeen;
import com.pelvetec.javabeen.JiangYuFragmentBeen;
import com.pelvetec.javabeen.PublicBeen;
import com.pelvetec.javabeen.PublicInterface;
import com.pelvetec.javabeen.VideoMonitoring;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class BengZhanXiangQingActivityTest {
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Builds one station element whose VideoMoniotoringList holds the given camera elements. Two
     * pumps come from BaoJingChaXunTest.pump, linked to the station ID.
     */
    private static String station(String id, String name, String cameras) {
        return "<BengZhan><ID>" + id + "</ID><BengZhanName>" + name + "</BengZhanName><BeiZhuX>1</BeiZhuX><BeiZhu>" + id
                + "</BeiZhu><TYPE>0</TYPE><YeWei>2.5</YeWei><JiaWanData>0.5</JiaWanData><YiYangHuaTanData>12</YiYangHuaTanData>"
                + "<LiuHuaQingData>3.25</LiuHuaQingData><AnQiData>1</AnQiData><VideoMoniotoringList>" + cameras
                + "</VideoMoniotoringList><ShuiBengInforX>" + BaoJingChaXunTest.pump("p1", "1#泵", id)
                + BaoJingChaXunTest.pump("p2", "2#泵", id) + "</ShuiBengInforX></BengZhan>";
    }

    private static String camera(String id, String name) {
        return "<VideoMonitoring><ID>" + id + "</ID><Name>" + name + "</Name><BengZhanID>bz1</BengZhanID><IP>10.0.0.5</IP>"
                + "<LoginName>admin</LoginName><LoginPWD>pw</LoginPWD><Port>37777</Port><ChannelID>1</ChannelID>"
                + "<SortX>1</SortX></VideoMonitoring>";
    }

    /** The stations as the map gets them (BengZhanListRunnable). */
    private static List<PublicBeen> stations() throws Exception {
        // The callback may run off the test thread, so an AtomicReference carries the parsed list
        // to the polling loop.
        final AtomicReference<List<PublicBeen>> got = new AtomicReference<List<PublicBeen>>();
        new BengZhanListRunnable().getShopsData(new PublicInterface() {
            public void onGetDataPBSuccess(List<PublicBeen> list) {
                got.set(list);
            }

            // The error and empty callbacks throw with the message they receive. The two callbacks
            // for other list kinds do nothing.
            public void onGetDataError(String error) {
                throw new AssertionError(error);
            }

            public void onEmptyData(String data) {
                throw new AssertionError(data);
            }

            public void onGetDataSuccess(List<JiangYuFragmentBeen> list) {
            }

            public void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> list) {
            }
        });
        // Polls until the success callback has stored the list.
        StandInRule.until(() -> got.get() != null);
        return got.get();
    }

    /** The detail as the map's station tap opens it. */
    private static BengZhanXiangQingActivity open(PublicBeen station) {
        // The station goes in as the BengZhanClass extra, the same way a station tap on the map
        // passes it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BengZhanXiangQingActivity.class)
                .putExtra("BengZhanClass", station);
        return Robolectric.buildActivity(BengZhanXiangQingActivity.class, intent).setup().get();
    }

    private static String text(BengZhanXiangQingActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads every child of a container as a TextView, in order. This relies on the screen adding
     * only TextViews there.
     */
    private static List<String> rows(BengZhanXiangQingActivity a, int id) {
        ViewGroup group = a.findViewById(id);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < group.getChildCount(); i++) {
            rows.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    @Test
    public void showsTheStationsValuesPumpsAndCameras() throws Exception {
        server.soap("AppGetBengZhanList", station("bz1", "人民泵站", camera("c1", "进水口") + camera("c2", "泵房")));
        BengZhanXiangQingActivity a = open(stations().get(0));

        // The title joins the station name with a bracketed suffix, Y1 for this station.
        assertEquals("人民泵站(Y1)", text(a, R.id.BengZhanXiangQing_title));
        assertEquals("2.5", text(a, R.id.BengZhanXiangQing_YeWei));
        assertEquals("0.5", text(a, R.id.BengZhanXiangQing_JiaWan));
        assertEquals("12", text(a, R.id.BengZhanXiangQing_YiYangHuaTan));
        assertEquals("3.25", text(a, R.id.BengZhanXiangQing_LiuHuaQing));
        assertEquals("1", text(a, R.id.BengZhanXiangQing_AnQi));
        // Each pump row joins the pump name, current and state with full-width spaces; both pumps
        // report 12 and 1.
        assertEquals("[1#泵　电流：12　状态：1, 2#泵　电流：12　状态：1]", rows(a, R.id.BengZhanXiangQing_ShuiBeng).toString());
        // One row per served camera, showing its name in served order.
        assertEquals("[进水口, 泵房]", rows(a, R.id.BengZhanXiangQing_JianKong).toString());
    }

    @Test
    public void aStationWithoutCamerasSaysSo() throws Exception {
        server.soap("AppGetBengZhanList", station("bz2", "解放泵站", ""));
        PublicBeen station = stations().get(0);
        // With an empty camera element the container gets a single placeholder row.
        assertEquals("[暂无监控]", rows(open(station), R.id.BengZhanXiangQing_JianKong).toString());

        // An explicitly empty list on the same station must give the same placeholder, while both
        // pump rows stay.
        station.setVideoMonitoringList(new ArrayList<VideoMonitoring>());
        BengZhanXiangQingActivity a = open(station);
        assertEquals("[暂无监控]", rows(a, R.id.BengZhanXiangQing_JianKong).toString());
        assertEquals(2, rows(a, R.id.BengZhanXiangQing_ShuiBeng).size());
    }
}
