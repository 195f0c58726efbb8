// Stand-in for the ArcGIS Runtime class com.esri.core.symbol.SimpleLineSymbol: holds colour,
// width and style; plain, nothing is drawn.
package com.esri.core.symbol;

public class SimpleLineSymbol implements Symbol {

    public enum STYLE {
        SOLID
    }

    private int color;
    private final float width;
    private final STYLE style;

    public SimpleLineSymbol(int color, float width, STYLE style) {
        this.color = color;
        this.width = width;
        this.style = style;
    }

    public SimpleLineSymbol(int color, float width) {
        this(color, width, STYLE.SOLID);
    }

    /** Replaces the alpha (0..255) of the colour. */
    public void setAlpha(int alpha) {
        color = (color & 0x00FFFFFF) | (alpha << 24);
    }
}
