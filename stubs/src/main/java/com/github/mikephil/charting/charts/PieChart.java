// Stand-in for MPAndroidChart 2.x (plain: keeps values, draws nothing); written from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Only used as a field type; an empty view. */
public class PieChart extends View {

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
