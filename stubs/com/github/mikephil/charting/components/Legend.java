// Stand-in for the MPAndroidChart v3 library (not served): the chart's legend settings.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
