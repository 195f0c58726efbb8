// Stand-in for MPAndroidChart 2.x (plain: keeps values, draws nothing); written from its callers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/** What a chart's data set holds, readable back. */
public interface IDataSet<T extends Entry> {

    String getLabel();

    List<T> getYVals();

    int getEntryCount();

    /** The entry at that x index, or null when the set has none there. */
    T getEntryForXIndex(int xIndex);

    List<Integer> getColors();

    int getValueTextColor();

    /** The formatter given, null while none was given (the chart then prints the value as is). */
    ValueFormatter getValueFormatter();
}
