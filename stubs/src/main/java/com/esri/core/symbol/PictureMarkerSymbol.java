// Stand-in for the ArcGIS Runtime class com.esri.core.symbol.PictureMarkerSymbol: holds the
// picture and its offsets; plain, nothing is drawn.
package com.esri.core.symbol;

import android.graphics.drawable.Drawable;

public class PictureMarkerSymbol implements Symbol {

    private final Drawable drawable;
    private float offsetX;
    private float offsetY;

    public PictureMarkerSymbol(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }
}
