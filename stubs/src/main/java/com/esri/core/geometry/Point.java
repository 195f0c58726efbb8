// Stand-in for the ArcGIS Runtime class com.esri.core.geometry.Point: holds x and y.
package com.esri.core.geometry;

public class Point extends Geometry {

    private static final long serialVersionUID = 1L;
    private double x;
    private double y;

    public Point() {
    }

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
