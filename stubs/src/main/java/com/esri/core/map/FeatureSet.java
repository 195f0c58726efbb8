// Stand-in for the ArcGIS Runtime class com.esri.core.map.FeatureSet: the graphics a query
// returned.
package com.esri.core.map;

public class FeatureSet {

    private Graphic[] graphics = new Graphic[0];

    public Graphic[] getGraphics() {
        return graphics;
    }

    public void setGraphics(Graphic[] graphics) {
        this.graphics = graphics;
    }
}
