// Stand-in for MPAndroidChart 2.x (plain: keeps values, draws nothing); written from its callers.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** Keeps the entries, label, colours and value formatter of one data set. */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    private List<T> yVals;
    private final String label;
    private List<Integer> colors = new ArrayList<Integer>();
    private int valueTextColor = Color.BLACK;
    private ValueFormatter valueFormatter;

    public DataSet(List<T> yVals, String label) {
        this.yVals = yVals == null ? new ArrayList<T>() : yVals;
        this.label = label;
        // The library's default first colour is a light blue, not dark grey.
        colors.add(Color.DKGRAY);
    }

    public void setYVals(List<T> yVals) {
        this.yVals = yVals == null ? new ArrayList<T>() : yVals;
    }

    @Override
    public List<T> getYVals() {
        return yVals;
    }

    @Override
    public int getEntryCount() {
        return yVals.size();
    }

    @Override
    public T getEntryForXIndex(int xIndex) {
        for (T e : yVals) {
            if (e.getXIndex() == xIndex) {
                return e;
            }
        }
        return null;
    }

    @Override
    public String getLabel() {
        return label;
    }

    /** One colour per entry, taken in turn. */
    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setColor(int color) {
        colors = new ArrayList<Integer>();
        colors.add(color);
    }

    @Override
    public List<Integer> getColors() {
        return colors;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    @Override
    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueFormatter(ValueFormatter f) {
        valueFormatter = f;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        // Stays null while none is set. The library hands back a default formatter instead.
        return valueFormatter;
    }
}
