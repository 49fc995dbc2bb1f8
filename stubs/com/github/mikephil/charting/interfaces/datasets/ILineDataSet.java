// Stand-in for the MPAndroidChart v3 library (not served): what a line chart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    boolean addEntry(Entry e);

    int getColor();

    boolean isDrawCirclesEnabled();

    int getCircleColor(int index);
}
