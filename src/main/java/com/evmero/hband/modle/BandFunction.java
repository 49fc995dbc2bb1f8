/*
 * Maps each band feature to a lowercase text key and back; getFunction turns a key into its
 * constant, and any key not listed falls to NONE, which is also what "none" yields.
 */
package com.evmero.hband.modle;

public enum  BandFunction {
    SHOW("show"),
    UNSHOW("unshow"),
    SLEEP("sleep"),
    HEART("heart"),
    BP("bp"),
    SPO2H("spo2h"),
    HRV("hrv"),
    ECG("ecg"),
    WOMEN("women"),
    SPORT("sport"),
    NONE("none");
    String vlalue;

    BandFunction(String vlalue) {
        this.vlalue = vlalue;
    }

    public String getVlalue() {
        return vlalue;
    }
    public static BandFunction getFunction(String vlalue) {
        // Switching on a null string throws NullPointerException, so callers must pass a non-null
        // key; matching is case-sensitive, so "Sleep" yields NONE.
        switch (vlalue){
            case "show":
                return SHOW;
            case "unshow":
                return UNSHOW;
            case "sleep":
                return SLEEP;
            case "heart":
                return HEART;
            case "bp":
                return BP;
            case "spo2h":
                return SPO2H;
            case "hrv":
                return HRV;
            case "ecg":
                return ECG;
            case "women":
                return WOMEN;
            case "sport":
                return SPORT;
            default:
                return  NONE;
        }
    }

}
