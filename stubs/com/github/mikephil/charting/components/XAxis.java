// Stand-in for the MPAndroidChart v3 library (not served): the chart's x axis settings.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
