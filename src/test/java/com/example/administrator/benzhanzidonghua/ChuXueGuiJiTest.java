/*
 * Checks the track history. A user's shifts are listed from Get_SnowSaoXueJiLu, and a shift with
 * no end time reads as still running. Tapping a shift loads its points with Get_SnowGuiJiXY and
 * opens GuiJiDiTuActivity. The map screen draws the track as lines, with a mark at the first and
 * last point, fits the view to the track and hides the 泵站注记 label layer. The test rebuilds the
 * drawn line by joining all polylines and compares it with TRACK point by point.
 */
package com.example.administrator.benzhanzidonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.esri.android.map.MapView;
import com.esri.android.map.ags.ArcGISDynamicMapServiceLayer;
import com.esri.android.map.ags.ArcGISLayerInfo;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polyline;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.SimpleMarkerSymbol;
import com.pulltorefresh.widget.XListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChuXueGuiJiTest {
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Four points: three going north at one x, then one east, so the bounding box spans both x
     * values and the lowest and highest y.
     */
    private static final double[][] TRACK = {{41516137, 4611000}, {41516137, 4614500}, {41516137, 4617857}, {41521000, 4617857}};

    @Test
    public void aShiftsTrackIsDrawnFromItsPointsWithStartAndEndMarks() throws Exception {
        SnowMap.serve(server);
        server.soap("Get_SnowSaoXueJiLu", StandInRule.rows("SnowGuiJiTime",
                new String[]{"STARTTIME", "2024-01-15 07:50:00", "ENDTIME", "2024-01-15 11:35:00", "ID", "41"},
                new String[]{"STARTTIME", "2024-01-16 08:05:00", "ENDTIME", "", "ID", "42"}));
        // X and Y go out as whole numbers, since the cast to long drops the fraction.
        String[][] points = new String[TRACK.length][];
        for (int i = 0; i < TRACK.length; i++) {
            points[i] = new String[]{"X", String.valueOf((long) TRACK[i][0]), "Y", String.valueOf((long) TRACK[i][1]),
                    "TIMESYSTEM", "2024-01-15 0" + (7 + i) + ":50:10"};
        }
        server.soap("Get_SnowGuiJiXY", StandInRule.rows("SnowGuiJi", points));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChuXueGuiJi.class).putExtra("userID", "u7");
        ChuXueGuiJi activity = Robolectric.buildActivity(ChuXueGuiJi.class, start).setup().get();
        final XListView list = activity.findViewById(R.id.CXXX_listView);
        StandInRule.until(() -> list.getAdapter() != null);

        assertEquals("u7", server.last("Get_SnowSaoXueJiLu").params.get("YongHuID"));
        // XListView wraps its adapter to add a header, so the shift count is read from the wrapped
        // adapter: 2, not counting the header.
        ListAdapter shifts = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(2, shifts.getCount());
        // The second shift has an empty ENDTIME, which the row shows as 结束：作业中.
        View running = shifts.getView(1, null, list);
        assertEquals("开始：2024-01-16 08:05:00", TiBaoChuXueXXTest.text(running, R.id.XX_Name));
        assertEquals("结束：作业中", TiBaoChuXueXXTest.text(running, R.id.XX_time));

        // Position 1 counts the header at 0, so this taps the first shift, which has ID 41, as the
        // next assertion confirms.
        shadowOf(list).performItemClick(1);
        final Intent[] next = new Intent[1];
        StandInRule.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("41", server.last("Get_SnowGuiJiXY").params.get("SNOWGUIJITIMEID"));
        assertEquals(GuiJiDiTuActivity.class.getName(), next[0].getComponent().getClassName());

        GuiJiDiTuActivity map = Robolectric.buildActivity(GuiJiDiTuActivity.class, next[0]).setup().get();
        final MapView mapView = map.findViewById(R.id.ChuXue_mapView);
        // Five graphics in all; the wait ends only when every one of them is on the map.
        StandInRule.until(() -> SnowMap.graphics(mapView).size() == 5);

        List<Point> line = new ArrayList<Point>();
        int marks = 0;
        for (Graphic g : SnowMap.graphics(mapView)) {
            if (g.getGeometry() instanceof Polyline) {
                Polyline p = (Polyline) g.getGeometry();
                for (int i = 0; i < p.getPointCount(); i++) {
                    // A point equal, within tolerance, to the previous one is skipped, so lines
                    // that share their end points join into one path of the four TRACK points.
                    if (line.isEmpty() || !same(line.get(line.size() - 1), p.getPoint(i))) {
                        line.add(p.getPoint(i));
                    }
                }
            } else if (g.getSymbol() instanceof SimpleMarkerSymbol) {
                Point at = (Point) g.getGeometry();
                // Each marker must sit on the first or the last track point, and exactly two must
                // exist.
                assertEquals(true, same(at, point(TRACK[0])) || same(at, point(TRACK[TRACK.length - 1])));
                marks++;
            }
        }
        assertEquals(2, marks);
        assertEquals(TRACK.length, line.size());
        for (int i = 0; i < TRACK.length; i++) {
            assertEquals(true, same(point(TRACK[i]), line.get(i)));
        }
        // The extent equals the track's bounding box within the same 4-unit tolerance.
        Envelope extent = mapView.getExtent();
        assertEquals(41516137, extent.getXMin(), 4);
        assertEquals(4611000, extent.getYMin(), 4);
        assertEquals(41521000, extent.getXMax(), 4);
        assertEquals(4617857, extent.getYMax(), 4);
        // The label layer of the dynamic service must be hidden on the track map.
        for (com.esri.android.map.Layer layer : mapView.getLayers()) {
            if (layer instanceof ArcGISDynamicMapServiceLayer) {
                for (ArcGISLayerInfo info : ((ArcGISDynamicMapServiceLayer) layer).getLayers()) {
                    if (info.getName().equals("泵站注记")) {
                        assertFalse(info.isVisible());
                    }
                }
            }
        }
    }

    private static Point point(double[] xy) {
        return new Point(xy[0], xy[1]);
    }

    /** The track is drawn from float coordinates: 4 map units of rounding at this size. */
    private static boolean same(Point a, Point b) {
        // Floats near 4.15e7 lie 4 apart, so for example 41516137 comes back as 41516136.
        return Math.abs(a.getX() - b.getX()) <= 4 && Math.abs(a.getY() - b.getY()) <= 4;
    }
}
