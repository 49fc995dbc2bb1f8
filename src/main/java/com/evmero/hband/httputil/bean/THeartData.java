/*
 * Holds one heart-data sample: time, heart, sport, step, cal, dis, ppgs, ecgs and wear, all as
 * strings. The fields are public and each has a plain getter and setter, so writing a field
 * directly has the same effect as calling its setter. No value is parsed: numeric text such as a
 * cal of "1.56" stays a string, and callers must convert it themselves.
 */
package com.evmero.hband.httputil.bean;

public class THeartData {
    /**
     * time : 08:30
     * heart : 88
     * sport : 168
     * step : 100
     * cal : 1.56
     * dis : 0.02
     * ppgs : 88
     * ecgs : 100
     * wear : 0
     */

    public String time;
    public String heart;
    public String sport;
    public String step;
    public String cal;
    public String dis;
    public String ppgs;
    public String ecgs;
    public String wear;

    /**
     * The wear accessors come first in the class, but they behave like the others and store the
     * string unchanged.
     */
    public String getWear() {
        return wear;
    }

    public void setWear(String wear) {
        this.wear = wear;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHeart() {
        return heart;
    }

    public void setHeart(String heart) {
        this.heart = heart;
    }

    public String getSport() {
        return sport;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getCal() {
        return cal;
    }

    public void setCal(String cal) {
        this.cal = cal;
    }

    public String getDis() {
        return dis;
    }

    public void setDis(String dis) {
        this.dis = dis;
    }

    public String getPpgs() {
        return ppgs;
    }

    public void setPpgs(String ppgs) {
        this.ppgs = ppgs;
    }

    public String getEcgs() {
        return ecgs;
    }

    public void setEcgs(String ecgs) {
        this.ecgs = ecgs;
    }

    /**
     * Prints all nine fields in declaration order, each in quotes, with null shown for any that
     * were never set.
     */
    @Override
    public String toString() {
        return "THeartData{" +
                "time='" + time + '\'' +
                ", heart='" + heart + '\'' +
                ", sport='" + sport + '\'' +
                ", step='" + step + '\'' +
                ", cal='" + cal + '\'' +
                ", dis='" + dis + '\'' +
                ", ppgs='" + ppgs + '\'' +
                ", ecgs='" + ecgs + '\'' +
                ", wear='" + wear + '\'' +
                '}';
    }
}
