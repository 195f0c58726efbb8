// Stand-in for MPAndroidChart 2.x (plain: keeps values, draws nothing); written from its callers.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position;
    private int spaceBetweenLabels = 4;

    public void setPosition(XAxisPosition pos) {
        position = pos;
    }

    /** The position given, null while none was given. */
    public XAxisPosition getPosition() {
        return position;
    }

    public void setSpaceBetweenLabels(int characters) {
        spaceBetweenLabels = characters;
    }

    public int getSpaceBetweenLabels() {
        return spaceBetweenLabels;
    }
}
