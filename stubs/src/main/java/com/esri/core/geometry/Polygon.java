// Stand-in for the ArcGIS Runtime class com.esri.core.geometry.Polygon: each path is a ring.
package com.esri.core.geometry;

public class Polygon extends MultiPath {

    private static final long serialVersionUID = 1L;
}
