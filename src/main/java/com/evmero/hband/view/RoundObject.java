/*
 * Holds settings for a ranged value display: the current value, its min and max, scale mark
 * values, a special text, and background, start, stop and top-text colors. The constructor widens
 * the range so it contains the initial value; the setters change one field each and never adjust
 * the range.
 */
package com.evmero.hband.view;

import java.util.Arrays;

public class RoundObject {

    /**
     * 外部变量
     */
    private  int value=-1;
    /**
     * 最大值
     */
    private int maxValue;
    /**
     * 最小值
     */
    private int minValue;
    /**
     * 特殊转化值
     */
    private  String specailStr="";
    /**
     * 刻度值
     */
    private int[] signValues;
    /**
     * 背景色
     */
    private int backColor;
    /**
     * 开始色
     */
    private int startColor;
    /**
     * 结束色
     */
    private int stopColor;

    private int topTextColor;

    /**
     * minValue comes before maxValue. A value of 120 with range 0..100 raises maxValue to 120; a
     * value below minValue lowers minValue to it.
     */
    public RoundObject(int value, int minValue,int maxValue, int[] signValues, int backColor, int startColor, int stopColor,int topTextColor) {
        this.value = value;
        this.maxValue = maxValue;
        this.minValue= minValue;
        this.signValues = signValues;
        this.backColor = backColor;
        this.startColor = startColor;
        this.stopColor = stopColor;
        this.topTextColor=topTextColor;
        if(value>=maxValue){
            this.maxValue=value;
        }
        if(value<minValue){
            this.minValue=value;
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

    /**
     * Returns the stored array itself, so changes by the caller alter this object's marks.
     */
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

    @Override
    public String toString() {
        // Lists the range, marks and the three colors; value, specailStr and topTextColor are left
        // out.
        return "RoundObject{" +
                ", maxValue=" + maxValue +
                ", minValue=" + minValue +
                ", signValues=" + Arrays.toString(signValues) +
                ", backColor=" + backColor +
                ", startColor=" + startColor +
                ", stopColor=" + stopColor +
                '}';
    }
}
