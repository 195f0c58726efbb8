// Stand-in for MPAndroidChart 2.x (plain: keeps values, draws nothing); written from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

/** Base of the bar and line charts: keeps the data, axes, legend and settings it is given. */
public abstract class Chart<T extends ChartData<?>> extends View {

    private T data;
    private String noDataText = "No chart data available.";
    private String description = "Description";
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private boolean drawGridBackground = true;
    private boolean pinchZoom;
    private boolean scaleEnabled = true;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private int animationMillisX;
    private int animationMillisY;
    private float visibleXRangeMaximum = Float.NaN;
    private float lowestVisibleX;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Accepts null and then holds no data. The library's 2.x setData logs an error for null and
     * keeps the data it had.
     */
    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    /** Drops the data, as the real chart does. */
    public void clear() {
        data = null;
        invalidate();
    }

    /**
     * Only redraws. The library also recomputes the axis ranges, legend and offsets from the data
     * here.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public String getNoDataText() {
        return noDataText;
    }

    public void setDescription(String desc) {
        description = desc;
    }

    public String getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public boolean isDrawGridBackgroundEnabled() {
        return drawGridBackground;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    /** Animations are not played; the durations are kept. */
    public void animateX(int millis) {
        animationMillisX = millis;
    }

    public void animateY(int millis) {
        animationMillisY = millis;
    }

    public void animateXY(int millisX, int millisY) {
        animationMillisX = millisX;
        animationMillisY = millisY;
    }

    public int getAnimationMillisX() {
        return animationMillisX;
    }

    public int getAnimationMillisY() {
        return animationMillisY;
    }

    public void setVisibleXRangeMaximum(float max) {
        visibleXRangeMaximum = max;
    }

    /** The value given to setVisibleXRangeMaximum, NaN while none was given. */
    public float getVisibleXRangeMaximum() {
        return visibleXRangeMaximum;
    }

    public void moveViewToX(float x) {
        lowestVisibleX = x;
    }

    /** The x the view was last moved to with moveViewToX (0 at first). */
    public float getLowestVisibleX() {
        return lowestVisibleX;
    }
}
