// Stand-in for MPAndroidChart 2.x (plain: keeps values, draws nothing); written from its callers.
package com.github.mikephil.charting.utils;

/** The chart's drawing area; nothing is drawn here, so it carries nothing. */
public class ViewPortHandler {
}
