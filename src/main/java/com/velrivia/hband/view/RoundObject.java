/*
 * Value holder for a gauge: the current value, its min and max range, the sign values, the back,
 * start and stop colours, the top text colour, and optional special text. The constructor widens
 * the range so the initial value always lies within it. The setters change single fields without
 * rechecking the range.
 */
package com.velrivia.hband.view;

import java.util.Arrays;

public class RoundObject {
    private int maxValue;
    private int minValue;
    private int[] signValues;
    private int backColor;
    private int startColor;
    private int stopColor;

    /**
     * -1 is only the initial value; every constructor call replaces it.
     */
    private int value = -1;
    private int topTextColor;
    private String specailStr = "";

    @Override
    public String toString() {
        // Only range, sign values and the three colours are printed; value, topTextColor and
        // specailStr are left out.
        return "RoundObject{" +
                ", maxValue=" + maxValue +
                ", minValue=" + minValue +
                ", signValues=" + Arrays.toString(signValues) +
                ", backColor=" + backColor +
                ", startColor=" + startColor +
                ", stopColor=" + stopColor +
                '}';
    }

    public RoundObject(int value, int minValue, int maxValue, int[] signValues, int backColor, int startColor, int stopColor, int topTextColor) {
        this.value = value;
        this.maxValue = maxValue;
        this.minValue = minValue;
        // The array reference is stored as given, so later changes by the caller show through
        // getSignValues.
        this.signValues = signValues;
        this.backColor = backColor;
        this.startColor = startColor;
        this.stopColor = stopColor;
        this.topTextColor = topTextColor;

        // Widens the range to hold the value, e.g. value 120 with max 100 makes max 120, and value
        // -5 with min 0 makes min -5.
        if(value >= maxValue) {
            this.maxValue = value;
        }
        if(value < minValue) {
            this.minValue =value;
        }

    }

    public String getSpecailStr() {
        return specailStr;
    }

    public void setSpecailStr(String specailStr) {
        this.specailStr = specailStr;
    }

    public int getTopTextColor() {
        return topTextColor;
    }

    public void setTopTextColor(int topTextColor) {
        this.topTextColor = topTextColor;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        // Unlike the constructor, this does not widen minValue or maxValue.
        this.value = value;
    }

    public int getBackColor() {
        return backColor;
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int[] getSignValues() {
        return signValues;
    }

    public void setSignValues(int[] signValues) {
        this.signValues = signValues;
    }

    public int getStartColor() {
        return startColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public int getStopColor() {
        return stopColor;
    }

    public void setStopColor(int stopColor) {
        this.stopColor = stopColor;
    }
}
