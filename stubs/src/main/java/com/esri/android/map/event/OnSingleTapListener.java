// Stand-in for the ArcGIS Runtime interface com.esri.android.map.event.OnSingleTapListener: a tap
// on the map, in screen pixels of the MapView.
package com.esri.android.map.event;

public interface OnSingleTapListener {

    void onSingleTap(float x, float y);
}
