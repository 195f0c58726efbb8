package com.example.administrator.benzhanzidonghua;

import android.view.MotionEvent;

import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.Layer;
import com.esri.android.map.MapView;
import com.esri.core.geometry.Envelope;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.Symbol;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** The sample map of stubs/data/map on the stand-in server, and taps and graphics of a map screen. */
final class SnowMap {

    private SnowMap() {
    }

    static void serve(StandInRule server) throws IOException {
        for (String name : new String[]{"service.json", "34.json", "35.json"}) {
            server.map(name, new String(Files.readAllBytes(Paths.get("stubs/data/map", name)), StandardCharsets.UTF_8));
        }
        server.file("mapLayers.xml", new String(Files.readAllBytes(Paths.get("stubs/data/files/mapLayers.xml")), StandardCharsets.UTF_8));
    }

    /** A single tap on the screen point over the map point (x, y). */
    static void tap(MapView map, double x, double y) {
        Envelope e = map.getExtent();
        double w = map.getWidth() > 0 ? map.getWidth() : MapView.DEFAULT_SIZE;
        double h = map.getHeight() > 0 ? map.getHeight() : MapView.DEFAULT_SIZE;
        float sx = (float) ((x - e.getXMin()) / (e.getXMax() - e.getXMin()) * w);
        float sy = (float) ((e.getYMax() - y) / (e.getYMax() - e.getYMin()) * h);
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, sx, sy, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, sx, sy, 0));
    }

    /** Every graphic of the map's graphics layers, layer by layer. */
    static List<Graphic> graphics(MapView map) {
        List<Graphic> all = new ArrayList<Graphic>();
        for (Layer layer : map.getLayers()) {
            if (layer instanceof GraphicsLayer) {
                GraphicsLayer g = (GraphicsLayer) layer;
                for (int id : g.getGraphicIDs()) {
                    all.add(g.getGraphic(id));
                }
            }
        }
        return all;
    }

    /** The colour a symbol holds (the map stand-in keeps it without a getter). */
    static int color(Symbol symbol) throws Exception {
        Field f = symbol.getClass().getDeclaredField("color");
        f.setAccessible(true);
        return f.getInt(symbol);
    }
}
