// Stand-in for the ArcGIS Runtime class com.esri.android.map.Layer: a layer of a MapView. Plain:
// a layer counts as initialised once it is on a map, and nothing is drawn.
package com.esri.android.map;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;

public abstract class Layer {

    MapView map;
    private boolean visible = true;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isInitialized() {
        return map != null;
    }

    /** Redraws the map the layer is on. */
    public void refresh() {
        if (map != null) {
            map.postInvalidate();
        }
    }

    /** Called when the layer is added to a map. */
    protected void onAdded() {
    }

    /**
     * Reports, on the main thread, that the layer has loaded (or failed to); extent and
     * spatialReference are the service's, when it names them.
     */
    protected void loaded(boolean ok, Envelope extent, SpatialReference spatialReference) {
        if (map != null) {
            map.layerLoaded(this, ok, extent, spatialReference);
        }
    }
}
