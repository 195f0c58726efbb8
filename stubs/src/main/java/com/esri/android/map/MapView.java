// Stand-in for the ArcGIS Runtime class com.esri.android.map.MapView. Plain: a View that keeps
// its extent and layers and draws nothing. Rules:
// - status: the map takes its status from its first layer. A graphics layer first: INITIALIZED
//   is posted at once. A dynamic layer first: once its service info has arrived, INITIALIZED
//   (source: the map) then LAYER_LOADED (source: the layer); when it fails, LAYER_LOADING_FAILED
//   then INITIALIZATION_FAILED. Later dynamic layers report LAYER_LOADED or
//   LAYER_LOADING_FAILED only. Everything is delivered on the main thread, never inside addLayer.
// - extent: setExtent keeps an Envelope (null is ignored); with none set, the first layer's
//   service extent (initialExtent, else fullExtent) is taken when it loads.
// - isLoaded(): INITIALIZED has been delivered and there is an extent.
// - toMapPoint: linear, x 0..width -> xmin..xmax, y 0..height -> ymax..ymin; a view without a
//   size counts as DEFAULT_SIZE x DEFAULT_SIZE pixels.
// - a touch that goes down and up without moving beyond the touch slop is a single tap.
package com.esri.android.map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.esri.android.map.ags.ArcGISDynamicMapServiceLayer;
import com.esri.android.map.event.OnSingleTapListener;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

import java.util.ArrayList;

public class MapView extends View {

    public static final int DEFAULT_SIZE = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<Layer> layers = new ArrayList<Layer>();
    private Envelope extent;
    private SpatialReference spatialReference;
    private boolean initialized;
    private OnSingleTapListener singleTapListener;
    private OnStatusChangedListener statusChangedListener;
    private float downX, downY;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExtent(Geometry geometry) {
        if (geometry instanceof Envelope) {
            extent = (Envelope) geometry;
            postInvalidate();
        }
    }

    public Envelope getExtent() {
        return extent;
    }

    /** Adds the layer on top (a layer already on the map stays where it is) and gives its index. */
    public int addLayer(Layer layer) {
        int index = layers.indexOf(layer);
        if (index >= 0) {
            return index;
        }
        layers.add(layer);
        layer.map = this;
        if (layers.size() == 1 && !(layer instanceof ArcGISDynamicMapServiceLayer)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    initialized = true;
                    statusChanged(MapView.this, OnStatusChangedListener.STATUS.INITIALIZED);
                }
            });
        }
        layer.onAdded();
        return layers.size() - 1;
    }

    public Layer[] getLayers() {
        return layers.toArray(new Layer[layers.size()]);
    }

    void layerLoaded(Layer layer, boolean ok, Envelope layerExtent, SpatialReference sr) {
        boolean first = !layers.isEmpty() && layers.get(0) == layer;
        if (first && ok) {
            spatialReference = sr;
            if (extent == null) {
                extent = layerExtent;
            }
            initialized = true;
            statusChanged(this, OnStatusChangedListener.STATUS.INITIALIZED);
        }
        statusChanged(layer, ok ? OnStatusChangedListener.STATUS.LAYER_LOADED
                : OnStatusChangedListener.STATUS.LAYER_LOADING_FAILED);
        if (first && !ok) {
            statusChanged(this, OnStatusChangedListener.STATUS.INITIALIZATION_FAILED);
        }
    }

    private void statusChanged(Object source, OnStatusChangedListener.STATUS status) {
        if (statusChangedListener != null) {
            statusChangedListener.onStatusChanged(source, status);
        }
    }

    public void setOnSingleTapListener(OnSingleTapListener listener) {
        singleTapListener = listener;
    }

    public void setOnStatusChangedListener(OnStatusChangedListener listener) {
        statusChangedListener = listener;
    }

    public boolean isLoaded() {
        return initialized && extent != null;
    }

    /** The map point under the screen point, or null while there is no extent. */
    public Point toMapPoint(float screenX, float screenY) {
        if (extent == null) {
            return null;
        }
        double width = getWidth() > 0 ? getWidth() : DEFAULT_SIZE;
        double height = getHeight() > 0 ? getHeight() : DEFAULT_SIZE;
        return new Point(
                extent.getXMin() + screenX / width * (extent.getXMax() - extent.getXMin()),
                extent.getYMax() - screenY / height * (extent.getYMax() - extent.getYMin()));
    }

    /** The spatial reference of the first layer's service, null until it has loaded. */
    public SpatialReference getSpatialReference() {
        return spatialReference;
    }

    /** Nothing to stop: this map draws nothing and runs no timers. */
    public void pause() {
    }

    public void unpause() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (singleTapListener != null && Math.abs(event.getX() - downX) <= slop
                    && Math.abs(event.getY() - downY) <= slop) {
                singleTapListener.onSingleTap(event.getX(), event.getY());
            }
        }
        return true;
    }
}
