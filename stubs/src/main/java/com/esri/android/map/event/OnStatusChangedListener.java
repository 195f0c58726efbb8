// Stand-in for the ArcGIS Runtime interface com.esri.android.map.event.OnStatusChangedListener:
// the MapView reports the map's and its layers' loading on the main thread.
package com.esri.android.map.event;

public interface OnStatusChangedListener {

    enum STATUS {
        INITIALIZED, LAYER_LOADED, INITIALIZATION_FAILED, LAYER_LOADING_FAILED
    }

    void onStatusChanged(Object source, STATUS status);
}
