// Stand-in for the ArcGIS Runtime class com.esri.core.geometry.GeometryEngine. There is no
// projection engine here: project() hands the geometry back unchanged.
package com.esri.core.geometry;

public class GeometryEngine {

    public static Geometry project(Geometry geometry, SpatialReference inputSR,
            SpatialReference outputSR) {
        return geometry;
    }
}
