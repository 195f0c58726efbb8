// Stand-in for the ArcGIS Runtime class com.esri.core.geometry.Envelope: an axis-aligned box.
package com.esri.core.geometry;

public class Envelope extends Geometry {

    private static final long serialVersionUID = 1L;
    private final double xmin, ymin, xmax, ymax;

    public Envelope(double xmin, double ymin, double xmax, double ymax) {
        this.xmin = xmin;
        this.ymin = ymin;
        this.xmax = xmax;
        this.ymax = ymax;
    }

    public double getXMin() {
        return xmin;
    }

    public double getYMin() {
        return ymin;
    }

    public double getXMax() {
        return xmax;
    }

    public double getYMax() {
        return ymax;
    }
}
