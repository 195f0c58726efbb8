// Stand-in for the ArcGIS Runtime class com.esri.core.tasks.ags.query.QueryTask. The call is
// real: GET <layer>/query?f=json&... of the ArcGIS REST API, and the reply's features become
// graphics with their attributes and geometries.
package com.esri.core.tasks.ags.query;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.MultiPath;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.Polyline;
import com.esri.core.internal.io.handler.a_2;
import com.esri.core.map.FeatureSet;
import com.esri.core.map.Graphic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The library's FeatureSet also carries the reply's fields, spatial reference and transfer-limit
 * flag, but this stub fills in only the graphics. The request sends only where, geometry,
 * outFields, returnGeometry and outSR.
 */
public class QueryTask {

    private final String url;

    public QueryTask(String url) {
        this.url = url;
    }

    /** Throws on a reply other than 200 and on a reply with an "error" member. */
    public FeatureSet execute(Query query) throws Exception {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("f", "json");
        if (query.where != null) {
            params.put("where", query.where);
        }
        if (query.geometry != null) {
            params.put("geometry", toJson(query.geometry).toString());
            params.put("geometryType", query.geometry instanceof Point ? "esriGeometryPoint"
                    : query.geometry instanceof Envelope ? "esriGeometryEnvelope"
                    : query.geometry instanceof Polygon ? "esriGeometryPolygon"
                    : "esriGeometryPolyline");
            // The spatial relation is always intersects in this stub, whereas the library's Query
            // lets a caller choose it with setSpatialRelationship.
            params.put("spatialRel", "esriSpatialRelIntersects");
        }
        if (query.outFields != null) {
            StringBuilder fields = new StringBuilder();
            for (String field : query.outFields) {
                fields.append(fields.length() > 0 ? "," : "").append(field);
            }
            params.put("outFields", fields.toString());
        }
        if (query.returnGeometry != null) {
            params.put("returnGeometry", query.returnGeometry.toString());
        }
        if (query.outSR != null) {
            params.put("outSR", String.valueOf(query.outSR.getID()));
        }
        JSONObject reply = new JSONObject(new String(a_2.a(url + "/query", params, null, null),
                "UTF-8"));
        if (reply.has("error")) {
            throw new Exception("query failed: " + reply.get("error"));
        }
        JSONArray features = reply.optJSONArray("features");
        Graphic[] graphics = new Graphic[features == null ? 0 : features.length()];
        for (int i = 0; i < graphics.length; i++) {
            JSONObject feature = features.getJSONObject(i);
            Map<String, Object> attributes = new LinkedHashMap<String, Object>();
            JSONObject attrs = feature.optJSONObject("attributes");
            if (attrs != null) {
                Iterator<String> keys = attrs.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = attrs.get(key);
                    attributes.put(key, value == JSONObject.NULL ? null : value);
                }
            }
            JSONObject geometry = feature.optJSONObject("geometry");
            graphics[i] = new Graphic(geometry == null ? null : fromJson(geometry), null,
                    attributes);
        }
        FeatureSet featureSet = new FeatureSet();
        featureSet.setGraphics(graphics);
        return featureSet;
    }

    private static JSONObject toJson(Geometry geometry) throws JSONException {
        JSONObject json = new JSONObject();
        if (geometry instanceof Point) {
            Point p = (Point) geometry;
            json.put("x", p.getX()).put("y", p.getY());
        } else if (geometry instanceof Envelope) {
            Envelope e = (Envelope) geometry;
            json.put("xmin", e.getXMin()).put("ymin", e.getYMin())
                    .put("xmax", e.getXMax()).put("ymax", e.getYMax());
        } else {
            MultiPath m = (MultiPath) geometry;
            JSONArray paths = new JSONArray();
            for (int i = 0; i < m.getPathCount(); i++) {
                JSONArray path = new JSONArray();
                for (int j = m.getPathStart(i); j < m.getPathEnd(i); j++) {
                    path.put(new JSONArray().put(m.getPoint(j).getX()).put(m.getPoint(j).getY()));
                }
                paths.put(path);
            }
            json.put(geometry instanceof Polygon ? "rings" : "paths", paths);
        }
        return json;
    }

    private static Geometry fromJson(JSONObject json) throws JSONException {
        if (json.has("x")) {
            return new Point(json.getDouble("x"), json.getDouble("y"));
        }
        if (json.has("xmin")) {
            return new Envelope(json.getDouble("xmin"), json.getDouble("ymin"),
                    json.getDouble("xmax"), json.getDouble("ymax"));
        }
        MultiPath m = json.has("rings") ? new Polygon() : new Polyline();
        JSONArray paths = json.has("rings") ? json.getJSONArray("rings") : json.getJSONArray("paths");
        for (int i = 0; i < paths.length(); i++) {
            JSONArray path = paths.getJSONArray(i);
            for (int j = 0; j < path.length(); j++) {
                Point p = new Point(path.getJSONArray(j).getDouble(0),
                        path.getJSONArray(j).getDouble(1));
                if (j == 0) {
                    m.startPath(p);
                } else {
                    m.lineTo(p);
                }
            }
        }
        return m;
    }
}
