// Stand-in for the ArcGIS Runtime class com.esri.core.symbol.SimpleMarkerSymbol: holds colour,
// size and style; plain, nothing is drawn.
package com.esri.core.symbol;

public class SimpleMarkerSymbol implements Symbol {

    public enum STYLE {
        CIRCLE
    }

    private final int color;
    private final int size;
    private final STYLE style;

    public SimpleMarkerSymbol(int color, int size, STYLE style) {
        this.color = color;
        this.size = size;
        this.style = style;
    }
}
