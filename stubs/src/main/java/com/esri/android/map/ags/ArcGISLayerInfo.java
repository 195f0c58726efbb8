// Stand-in for the ArcGIS Runtime class com.esri.android.map.ags.ArcGISLayerInfo: one sublayer
// of a map service, as its service info lists it.
package com.esri.android.map.ags;

public class ArcGISLayerInfo {

    private final int id;
    private final String name;
    private boolean visible;

    ArcGISLayerInfo(int id, String name, boolean visible) {
        this.id = id;
        this.name = name;
        this.visible = visible;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
