// Stand-in for the MPAndroidChart v3 library (not served): the highlighted point handed to a marker.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
