/*
 * Checks the three-day clearing view. Roads come from Get_ThreeDaysSnowDaoLu and are each queried
 * from layer 35, first all at once with 1=1 and then one by ID. Every road is drawn plain, and
 * each road is also drawn in a colour picked from its review state. Tapping a road opens
 * ChuXueJiLuItem for that record. The test keys colours by each line's first x, so it relies on
 * the roads in SnowMap.serve starting at distinct x values.
 */
package com.example.administrator.benzhanzidonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;

import com.esri.android.map.MapView;
import com.esri.core.geometry.Polyline;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.SimpleLineSymbol;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import standin.Request;

@RunWith(RobolectricTestRunner.class)
public class ChuXueQingKuangTest {
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Builds one row in field order: the road id used in the layer 35 query, the record id, the
     * reported snow state, the reviewed snow state and the review state.
     */
    private static String[] road(String daoLuId, String id, String snow, String reviewSnow, String review) {
        return new String[]{"DAOLUID", daoLuId, "ID", id, "SNOWSTATE", snow, "SHENHESNOWSTATE", reviewSnow, "SHENHESTATE", review};
    }

    @Test
    public void roadsOfTheLastThreeDaysAreColouredByReviewStateAndATapOpensTheRecord() throws Exception {
        SnowMap.serve(server);
        server.soap("Get_ThreeDaysSnowDaoLu", StandInRule.rows("SnowDaoLu",
                road("1", "11", "0", "", "1"),     // reported, not yet reviewed: red
                road("2", "12", "0", "0", "2"),    // passed: green
                road("3", "13", "0", "1", "0"),    // rejected, snow left: orange
                road("4", "14", "0", "0", "0")));  // rejected, snow cleared: grey
        ChuXueQingKuang activity = Robolectric.buildActivity(ChuXueQingKuang.class).setup().get();
        final MapView mapView = activity.findViewById(R.id.ChuXue_mapView);
        // the 4 roads of layer 35 in grey, each coloured road again with a mark at its start
        StandInRule.until(() -> SnowMap.graphics(mapView).size() == 11);

        // Keyed by the x of a line's first point, since that is what tells the four roads apart
        // here.
        Map<Double, Integer> colourByRoadStart = new HashMap<Double, Integer>();
        int plain = 0;
        for (Graphic g : SnowMap.graphics(mapView)) {
            // Graphics without a symbol are the plain copies of the roads; one per road is
            // expected.
            if (g.getSymbol() == null) {
                plain++;
            } else if (g.getSymbol() instanceof SimpleLineSymbol) {
                colourByRoadStart.put(((Polyline) g.getGeometry()).getPoint(0).getX(), SnowMap.color(g.getSymbol()));
            }
        }
        assertEquals(4, plain);
        // Road 1, not reviewed, is red; road 2, passed, is green; road 3, rejected with snow left,
        // is orange; and road 4 is a translucent grey with alpha 204.
        assertEquals(Color.rgb(255, 88, 79), (int) colourByRoadStart.get(41516137.0));
        assertEquals(Color.rgb(4, 251, 8), (int) colourByRoadStart.get(41505000.0));
        assertEquals(Color.rgb(255, 175, 0), (int) colourByRoadStart.get(41503000.0));
        assertEquals(Color.argb(204, 0xe0, 0xe0, 0xe0), (int) colourByRoadStart.get(41520000.0));
        // Collected as a set, so the order and any repeats of the layer 35 queries don't matter.
        Set<String> wheres = new HashSet<String>();
        for (Request r : server.requests()) {
            if (r.path.endsWith("/35/query")) {
                wheres.add(r.params.get("where"));
            }
        }
        // The set is printed on failure, which shows which where clause was never sent.
        assertTrue(wheres.toString(), wheres.containsAll(java.util.Arrays.asList("1=1", "ID=1", "ID=2", "ID=3", "ID=4")));

        assertNull(shadowOf(activity).getNextStartedActivity());
        // The tap is made only after the check that nothing has started, so the started activity
        // comes from this tap.
        SnowMap.tap(mapView, 41520000, 4617857);
        final Intent[] next = new Intent[1];
        StandInRule.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(ChuXueJiLuItem.class.getName(), next[0].getComponent().getClassName());
        // The opened record is the passed road (ID 12, review state 2), not the grey road that
        // starts at the tapped x, and the sb extra carries the text sb.
        assertEquals("12", next[0].getStringExtra("ID"));
        assertEquals("2", next[0].getStringExtra("sh"));
        assertEquals("sb", next[0].getStringExtra("sb"));
    }
}
