// Stand-in for MPAndroidChart's IBarDataSet: what the stand-in BarChart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    /**
     * Colour of the bar at this index (the colours repeat).
     */
    int getColor(int index);
}
