// Stand-in for the ArcGIS Runtime class com.esri.android.map.ags.ArcGISDynamicMapServiceLayer.
// The service info is real: GET <service>?f=json, once, on a worker thread (started when the
// layer is added to a map or its sublayers are first asked for); the map image is not drawn.
package com.esri.android.map.ags;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.esri.android.map.Layer;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.io.handler.a_2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;

public class ArcGISDynamicMapServiceLayer extends Layer {

    private final String url;
    private volatile ArcGISLayerInfo[] layers;
    private boolean fetchStarted;

    public ArcGISDynamicMapServiceLayer(String url) {
        this.url = url;
    }

    /** The sublayers, or null until the service info has arrived (or when it failed). */
    public ArcGISLayerInfo[] getLayers() {
        fetch();
        return layers;
    }

    @Override
    protected void onAdded() {
        fetch();
    }

    private synchronized void fetch() {
        if (fetchStarted) {
            return;
        }
        fetchStarted = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                Envelope extent = null;
                SpatialReference sr = null;
                try {
                    JSONObject info = new JSONObject(new String(a_2.a(url,
                            Collections.singletonMap("f", "json"), null, null), "UTF-8"));
                    if (info.has("error")) {
                        throw new Exception("service info failed: " + info.get("error"));
                    }
                    JSONArray list = info.getJSONArray("layers");
                    ArcGISLayerInfo[] infos = new ArcGISLayerInfo[list.length()];
                    for (int i = 0; i < infos.length; i++) {
                        JSONObject l = list.getJSONObject(i);
                        infos[i] = new ArcGISLayerInfo(l.getInt("id"), l.getString("name"),
                                l.optBoolean("defaultVisibility", true));
                    }
                    JSONObject e = info.has("initialExtent") ? info.optJSONObject("initialExtent")
                            : info.optJSONObject("fullExtent");
                    if (e != null) {
                        extent = new Envelope(e.getDouble("xmin"), e.getDouble("ymin"),
                                e.getDouble("xmax"), e.getDouble("ymax"));
                    }
                    JSONObject s = info.optJSONObject("spatialReference");
                    if (s != null && s.has("wkid")) {
                        sr = SpatialReference.create(s.getInt("wkid"));
                    }
                    layers = infos;
                    ok = true;
                } catch (Exception ex) {
                    Log.w("ArcGISDynamicLayer", "service info of " + url + ": " + ex);
                }
                final boolean loaded = ok;
                final Envelope fullExtent = extent;
                final SpatialReference spatialReference = sr;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        loaded(loaded, fullExtent, spatialReference);
                    }
                });
            }
        }).start();
    }
}
