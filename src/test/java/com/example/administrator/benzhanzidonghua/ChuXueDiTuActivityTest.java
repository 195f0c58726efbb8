/*
 * Checks the snow-clearing map. It draws the boundary of the user's organisation and marks the GPS
 * position after the server converts it to map coordinates. It also opens the search screen with
 * the street names of layer 34 and draws the street chosen there. SnowMap.serve supplies the map
 * layer answers, and the SOAP replies cover the boundary and the conversion. The steps must run in
 * order, because the search list only exists once the layer 34 query has been answered.
 */
package com.example.administrator.benzhanzidonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.esri.android.map.MapView;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.Polyline;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.Request;

@RunWith(RobolectricTestRunner.class)
public class ChuXueDiTuActivityTest {
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Returns the first graphic whose geometry or symbol is of the type, so a polygon, polyline or
     * picture marker can be found without knowing the drawing order; null when none is drawn yet.
     */
    private static Graphic find(MapView map, Class<?> type) {
        for (Graphic g : SnowMap.graphics(map)) {
            if (type.isInstance(g.getGeometry()) || type.isInstance(g.getSymbol())) {
                return g;
            }
        }
        return null;
    }

    @Test
    public void showsTheUsersAreaAndOwnPositionAndFindsAStreetBySearch() throws Exception {
        SnowMap.serve(server);
        server.soap("Get_RenYuanGSBIANJIEXY", "<_XY>" + StandInRule.rows("XY",
                new String[]{"X", "41503000", "Y", "4609000"}, new String[]{"X", "41529000", "Y", "4609000"},
                new String[]{"X", "41529000", "Y", "4626000"}) + "</_XY>")
                .soap("Get_Change_XY", "<X>41516500</X><Y>4616000</Y>");
        // Granting fine location and leaving only GPS enabled makes the simulated GPS fix below
        // the position the screen receives.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChuXueDiTuActivity.class).putExtra("userID", "u7");
        ChuXueDiTuActivity activity = Robolectric.buildActivity(ChuXueDiTuActivity.class, start).setup().get();
        final MapView mapView = activity.findViewById(R.id.ChuXue_mapView);

        // the area of the user's organisation
        StandInRule.until(() -> find(mapView, Polygon.class) != null);
        // The userID extra is sent as the organisation id of the boundary query.
        assertEquals("u7", server.last("Get_RenYuanGSBIANJIEXY").params.get("zhuZhiJiGouid"));
        Polygon area = (Polygon) find(mapView, Polygon.class).getGeometry();
        assertEquals(3, area.getPointCount());
        assertEquals(41529000, area.getPoint(2).getX(), 0);
        assertEquals(4626000, area.getPoint(2).getY(), 0);

        // the own position, converted by the server, marked and centred
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(125.3245);
        here.setLatitude(43.8868);
        // The fix is given in degrees and sent as JD and WD; the reply (41516500, 4616000) is
        // where the picture marker goes.
        shadowOf(locations).simulateLocation(here);
        StandInRule.until(() -> find(mapView, PictureMarkerSymbol.class) != null);
        Request convert = server.last("Get_Change_XY");
        assertEquals("125.3245", convert.params.get("JD"));
        assertEquals("43.8868", convert.params.get("WD"));
        Point mark = (Point) find(mapView, PictureMarkerSymbol.class).getGeometry();
        assertEquals(41516500, mark.getX(), 4);
        Envelope around = mapView.getExtent();
        // The asserted corners lie 500 units left of and above the converted point (41516500 −
        // 500, 4616000 + 500), so the map is centred around the mark.
        assertEquals(41516000, around.getXMin(), 0);
        assertEquals(4616500, around.getYMax(), 0);

        // search: the names of the street layer, and the street picked there drawn and shown
        StandInRule.until(() -> server.last("/34/query") != null);
        // The click is repeated inside the wait because the search button starts nothing until the
        // street names are loaded.
        StandInRule.until(() -> {
            activity.findViewById(R.id.MapStreet_SouSuo).performClick();
            return shadowOf(activity).peekNextStartedActivityForResult() != null;
        });
        ShadowActivity.IntentForResult toSearch = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MapSouSuoActivity.class.getName(), toSearch.intent.getComponent().getClassName());
        // The names come joined with a comma after each one, trailing comma included.
        assertEquals("人民大街,解放大路,红旗街,", toSearch.intent.getStringExtra("street"));
        // Request code 1 and the NAME extra are what the screen expects back from the search.
        shadowOf(activity).receiveResult(toSearch.intent, 1, new Intent().putExtra("NAME", "解放大路"));
        Polyline found = (Polyline) find(mapView, Polyline.class).getGeometry();
        assertEquals(41528000, found.getPoint(1).getX(), 0);
        Envelope street = mapView.getExtent();
        assertEquals(41505000, street.getXMin(), 0);
        assertEquals(41528000, street.getXMax(), 0);
        // The street is horizontal, so its extent has zero height, with both y bounds at 4617857.
        assertTrue(street.getYMin() == 4617857 && street.getYMax() == 4617857);
    }
}
