// Part of the stand-in server (it stands in for the ArcGIS map server): the features of a layer's
// FeatureSet that match a query's where clause and geometry.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

class MapQuery {

    /**
     * {@code where}: "1=1" or {@code FIELD=value [or FIELD=value]...}; {@code geometry}: ArcGIS JSON
     * (or "x,y" / "xmin,ymin,xmax,ymax"), matched by bounding boxes; {@code returnGeometry=false}
     * drops the geometries.
     */
    static String query(String layerJson, Map<String, String> params) throws JSONException {
        JSONObject layer = new JSONObject(layerJson);
        JSONArray features = layer.optJSONArray("features");
        JSONArray found = new JSONArray();
        // Every parameter other than where, geometry and returnGeometry is ignored, among them
        // outFields, spatialRel, geometryType and outSR. Each match therefore keeps all its stored
        // attributes and coordinates, whereas ArcGIS Server applies those parameters.
        String where = params.get("where");
        String geometry = params.get("geometry");
        double[] box = geometry == null || geometry.trim().isEmpty() ? null : box(geometry.trim());
        boolean withGeometry = !"false".equalsIgnoreCase(params.get("returnGeometry"));
        for (int i = 0; features != null && i < features.length(); i++) {
            JSONObject feature = features.getJSONObject(i);
            JSONObject attributes = feature.optJSONObject("attributes");
            JSONObject shape = feature.optJSONObject("geometry");
            if (!matches(where, attributes) || box != null && (shape == null || !meets(box, box(shape)))) {
                continue;
            }
            if (!withGeometry) {
                feature = new JSONObject(feature.toString());
                feature.remove("geometry");
            }
            found.put(feature);
        }
        layer.put("features", found);
        return layer.toString();
    }

    private static boolean matches(String where, JSONObject attributes) {
        if (where == null || where.trim().isEmpty() || where.replace(" ", "").equals("1=1")) {
            return true;
        }
        for (String term : where.trim().split("(?i)\\s+or\\s+")) {
            int eq = term.indexOf('=');
            String field = term.substring(0, eq).trim();
            String value = term.substring(eq + 1).trim().replaceAll("^['\"]|['\"]$", "");
            Object actual = attribute(attributes, field);
            if (actual != null && (String.valueOf(actual).equals(value) || sameNumber(String.valueOf(actual), value))) {
                return true;
            }
        }
        return false;
    }

    private static Object attribute(JSONObject attributes, String field) {
        if (attributes == null) {
            return null;
        }
        for (Iterator<String> keys = attributes.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (key.equalsIgnoreCase(field)) {
                return attributes.opt(key);
            }
        }
        return null;
    }

    private static boolean sameNumber(String a, String b) {
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static double[] box(String geometry) throws JSONException {
        if (geometry.startsWith("{")) {
            return box(new JSONObject(geometry));
        }
        String[] n = geometry.split(",");
        double x = Double.parseDouble(n[0].trim()), y = Double.parseDouble(n[1].trim());
        return n.length < 4 ? new double[]{x, y, x, y}
                : new double[]{x, y, Double.parseDouble(n[2].trim()), Double.parseDouble(n[3].trim())};
    }

    /** {xmin, ymin, xmax, ymax} of a point, envelope, multipoint, polyline or polygon. */
    private static double[] box(JSONObject g) throws JSONException {
        if (g.has("x")) {
            return new double[]{g.getDouble("x"), g.getDouble("y"), g.getDouble("x"), g.getDouble("y")};
        }
        if (g.has("xmin")) {
            return new double[]{g.getDouble("xmin"), g.getDouble("ymin"), g.getDouble("xmax"), g.getDouble("ymax")};
        }
        double[] box = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        JSONArray parts = g.has("paths") ? g.getJSONArray("paths") : g.has("rings") ? g.getJSONArray("rings") : null;
        JSONArray points = g.optJSONArray("points");
        for (int i = 0; parts != null && i < parts.length(); i++) {
            add(box, parts.getJSONArray(i));
        }
        if (points != null) {
            add(box, points);
        }
        return box;
    }

    private static void add(double[] box, JSONArray points) throws JSONException {
        for (int i = 0; i < points.length(); i++) {
            double x = points.getJSONArray(i).getDouble(0), y = points.getJSONArray(i).getDouble(1);
            box[0] = Math.min(box[0], x);
            box[1] = Math.min(box[1], y);
            box[2] = Math.max(box[2], x);
            box[3] = Math.max(box[3], y);
        }
    }

    private static boolean meets(double[] a, double[] b) {
        return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
    }
}
