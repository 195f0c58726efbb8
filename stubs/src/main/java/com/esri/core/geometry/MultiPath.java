// Stand-in for the ArcGIS Runtime class com.esri.core.geometry.MultiPath: the points of a
// polyline or polygon, split into paths (each path starts at startPath).
package com.esri.core.geometry;

import java.util.ArrayList;

public abstract class MultiPath extends Geometry {

    private static final long serialVersionUID = 1L;
    private final ArrayList<Point> points = new ArrayList<Point>();
    // index in points of the first point of each path
    private final ArrayList<Integer> starts = new ArrayList<Integer>();

    public void startPath(Point point) {
        starts.add(points.size());
        points.add(point);
    }

    public void lineTo(Point point) {
        if (starts.isEmpty()) {
            startPath(point);
        } else {
            points.add(point);
        }
    }

    public Point getPoint(int index) {
        return points.get(index);
    }

    public int getPointCount() {
        return points.size();
    }

    public int getPathCount() {
        return starts.size();
    }

    public int getPathStart(int pathIndex) {
        return starts.get(pathIndex);
    }

    /** Index after the last point of the path. */
    public int getPathEnd(int pathIndex) {
        return pathIndex + 1 < starts.size() ? starts.get(pathIndex + 1) : points.size();
    }
}
