// Stand-in for the ArcGIS Runtime class com.esri.core.map.Graphic: a geometry with its symbol,
// attributes and draw order; plain, nothing is drawn.
package com.esri.core.map;

import com.esri.core.geometry.Geometry;
import com.esri.core.symbol.Symbol;

import java.util.LinkedHashMap;
import java.util.Map;

public class Graphic {

    private final Geometry geometry;
    private final Symbol symbol;
    private final Map<String, Object> attributes;
    private final int drawOrder;

    public Graphic(Geometry geometry, Symbol symbol) {
        this(geometry, symbol, 0);
    }

    public Graphic(Geometry geometry, Symbol symbol, int drawOrder) {
        this.geometry = geometry;
        this.symbol = symbol;
        this.attributes = new LinkedHashMap<String, Object>();
        this.drawOrder = drawOrder;
    }

    public Graphic(Geometry geometry, Symbol symbol, Map<String, Object> attributes) {
        this.geometry = geometry;
        this.symbol = symbol;
        this.attributes = attributes;
        this.drawOrder = 0;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public Object getAttributeValue(String name) {
        return attributes.get(name);
    }

    public int getDrawOrder() {
        return drawOrder;
    }
}
