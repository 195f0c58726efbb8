// Stand-in for the ArcGIS Runtime class com.esri.core.geometry.Geometry: the common supertype of
// the geometries; plain, it only holds values.
package com.esri.core.geometry;

import java.io.Serializable;

public abstract class Geometry implements Serializable {

    private static final long serialVersionUID = 1L;
}
