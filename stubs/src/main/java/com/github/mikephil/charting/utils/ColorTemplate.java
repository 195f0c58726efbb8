// Stand-in for MPAndroidChart 2.x (plain: keeps values, draws nothing); written from its callers.
package com.github.mikephil.charting.utils;

/** The colour tables the screens take their bar and legend colours from. */
public class ColorTemplate {

    /** Water-level legend, in the order 高水位, 正常, 低水位: the app's bar colours yl11, yl03, yl16. */
    public static final int[] SW_Simaple = {
            0xFFE53935, 0xFFFFB300, 0xFF43A047
    };

    /** One colour for all bars of a single-series chart: orange. */
    public static final int[] SINGLE_COLORS = {
            0xFFFFA726
    };
}
