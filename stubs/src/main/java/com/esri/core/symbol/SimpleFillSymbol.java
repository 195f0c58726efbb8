// Stand-in for the ArcGIS Runtime class com.esri.core.symbol.SimpleFillSymbol: holds colour,
// style and outline; plain, nothing is drawn.
package com.esri.core.symbol;

public class SimpleFillSymbol implements Symbol {

    public enum STYLE {
        SOLID
    }

    private int color;
    private final STYLE style;
    private SimpleLineSymbol outline;

    public SimpleFillSymbol(int color, STYLE style) {
        this.color = color;
        this.style = style;
    }

    public void setOutline(SimpleLineSymbol outline) {
        this.outline = outline;
    }

    /** Replaces the alpha (0..255) of the fill colour. */
    public void setAlpha(int alpha) {
        color = (color & 0x00FFFFFF) | (alpha << 24);
    }
}
