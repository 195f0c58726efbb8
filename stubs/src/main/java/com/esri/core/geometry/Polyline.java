// Stand-in for the ArcGIS Runtime class com.esri.core.geometry.Polyline (Serializable, as the
// beans that carry it need).
package com.esri.core.geometry;

public class Polyline extends MultiPath {

    private static final long serialVersionUID = 1L;
}
