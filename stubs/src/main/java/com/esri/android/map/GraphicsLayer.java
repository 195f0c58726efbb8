// Stand-in for the ArcGIS Runtime class com.esri.android.map.GraphicsLayer: keeps its graphics
// under the ids it hands out; plain, nothing is drawn.
package com.esri.android.map;

import com.esri.core.map.Graphic;
import com.esri.core.renderer.Renderer;

import java.util.LinkedHashMap;

public class GraphicsLayer extends Layer {

    private final LinkedHashMap<Integer, Graphic> graphics = new LinkedHashMap<Integer, Graphic>();
    private int nextId = 1;
    private Renderer renderer;

    public int addGraphic(Graphic graphic) {
        graphics.put(nextId, graphic);
        return nextId++;
    }

    public int[] addGraphics(Graphic[] graphics) {
        int[] ids = new int[graphics.length];
        for (int i = 0; i < graphics.length; i++) {
            ids[i] = addGraphic(graphics[i]);
        }
        return ids;
    }

    public void removeAll() {
        graphics.clear();
    }

    /**
     * Only stored; nothing in this stub reads it, whereas the ArcGIS layer draws its graphics with
     * it.
     */
    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public int[] getGraphicIDs() {
        int[] ids = new int[graphics.size()];
        int i = 0;
        for (Integer id : graphics.keySet()) {
            ids[i++] = id;
        }
        return ids;
    }

    public Graphic getGraphic(int id) {
        return graphics.get(id);
    }
}
