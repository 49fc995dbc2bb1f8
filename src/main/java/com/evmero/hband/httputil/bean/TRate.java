/*
 * Holds one five-minute entry: time, heart, sport, step, calorie and distance values, the ppg and
 * ecg counts and a protocol type, all public strings. The accessors read and write the fields
 * directly without parsing. No constructor is declared, so every field starts null.
 */
package com.evmero.hband.httputil.bean;

//5分钟内的信息
public class TRate {
    /**
     * Time : 11:09
     * HeartValue : 100
     * SportValue : 89
     * stepValue : 100
     */

    public String Time;
    public String HeartValue;
    public String SportValue;
    /**
     * Unlike its neighbours this field starts in lower case; toString still labels it StepValue.
     */
    public String stepValue;
    public String calValue;
    public String disValue;
    public String ppgCount;
    public String ecgCount;
    public String protocolType;

    public String getStepValue() {
        return stepValue;
    }

    public void setStepValue(String stepValue) {
        this.stepValue = stepValue;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        this.Time = time;
    }

    public String getHeartValue() {
        return HeartValue;
    }

    public void setHeartValue(String heartValue) {
        this.HeartValue = heartValue;
    }

    public String getSportValue() {
        return SportValue;
    }

    public void setSportValue(String sportValue) {
        this.SportValue = sportValue;
    }

    public String getCalValue() {
        return calValue;
    }

    public void setCalValue(String calvalue) {
        this.calValue = calvalue;
    }

    public String getDisValue() {
        return disValue;
    }

    public void setDisValue(String distValue) {
        this.disValue = distValue;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(String type) {
        this.protocolType = type;
    }

    public String getPpgCount() {
        return ppgCount;
    }

    public void setPpgCount(String ppgCount) {
        this.ppgCount = ppgCount;
    }

    public String getEcgCount() {
        return ecgCount;
    }

    public void setEcgCount(String ecgCount) {
        this.ecgCount = ecgCount;
    }

    /**
     * Prints time, heart, sport, step, ecgCount and ppgCount. calValue, disValue and protocolType
     * are not included, so read them through their getters when they matter.
     */
    @Override
    public String toString() {
        return "TRate{" +
                "Time='" + Time + '\'' +
                ", HeartValue='" + HeartValue + '\'' +
                ", SportValue='" + SportValue + '\'' +
                ", StepValue='" + stepValue + '\'' +
                ", ecgCount='" + ecgCount + '\'' +
                ", ppgCount='" + ppgCount + '\'' +
                '}';
    }
}
