/*
 * Holds three coordinate groups, named local, gaode and static, each with a latitude/longitude
 * pair and three String slots whose names end in local, Gaode and Google, plus lang and band
 * strings, all read and written through plain accessors. getTemp3, getTemp5 and getTemp7 render
 * each pair as a prefixed "lat,lon" text, and getTemp4, getTemp6 and getTemp8 join the matching
 * group's three strings into labelled parts separated by "&&". No value is computed from another;
 * the class only carries what callers set and formats it back as text.
 */
package com.evmero.hband.modle;

public class GpsXData {
    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getBand() {
        return band;
    }

    public void setBand(String band) {
        this.band = band;
    }

    /**
     * The constructor sets lang and band to empty strings, so their getters return null only if a
     * caller has passed null to a setter.
     */
    private String lang;
    private String band;

    private double localLatitude;
    private double localLongitude;
    /**
     * None of the nine String slots is assigned in the constructor, so each stays null until its
     * setter runs, and the matching getTemp method then prints the word null for it.
     */
    private String xLocallocal;
    private String xLocalGaode;
    private String xLocalGoogle;


    private double gaodeLatitude;
    private double gaodeLongitude;
    private String xGaodelocal;
    private String xGaodeGaode;
    private String xGaodeGoogle;


    private double staticLatitude;
    private double staticLongitude;
    private String xStaticlocal;
    private String xStaticGaode;
    private String xStaticGoogle;

    /**
     * Local and gaode coordinates start at -1 rather than 0. The static pair starts at fixed
     * numbers, so getTemp7 shows those numbers even when no setter has been called.
     */
    public GpsXData() {
        lang = "";
        band = "";

        localLatitude = -1;
        localLongitude = -1;

        gaodeLatitude = -1;
        gaodeLongitude = -1;

        staticLatitude = 22.551598;
        staticLongitude = 113.937661;


    }

    public double getGaodeLatitude() {
        return gaodeLatitude;
    }

    public void setGaodeLatitude(double gaodeLatitude) {
        this.gaodeLatitude = gaodeLatitude;
    }

    public double getGaodeLongitude() {
        return gaodeLongitude;
    }

    public void setGaodeLongitude(double gaodeLongitude) {
        this.gaodeLongitude = gaodeLongitude;
    }


    public double getLocalLatitude() {
        return localLatitude;
    }

    public void setLocalLatitude(double localLatitude) {
        this.localLatitude = localLatitude;
    }

    public double getLocalLongitude() {
        return localLongitude;
    }

    public void setLocalLongitude(double localLongitude) {
        this.localLongitude = localLongitude;
    }

    public double getStaticLatitude() {
        return staticLatitude;
    }

    public void setStaticLatitude(double staticLatitude) {
        this.staticLatitude = staticLatitude;
    }

    public double getStaticLongitude() {
        return staticLongitude;
    }

    public void setStaticLongitude(double staticLongitude) {
        this.staticLongitude = staticLongitude;
    }

    public String getxLocallocal() {
        return xLocallocal;
    }

    public void setxLocallocal(String xLocallocal) {
        this.xLocallocal = xLocallocal;
    }

    public String getxLocalGaode() {
        return xLocalGaode;
    }

    public void setxLocalGaode(String xLocalGaode) {
        this.xLocalGaode = xLocalGaode;
    }

    public String getxLocalGoogle() {
        return xLocalGoogle;
    }

    public void setxLocalGoogle(String xLocalGoogle) {
        this.xLocalGoogle = xLocalGoogle;
    }

    public String getxGaodelocal() {
        return xGaodelocal;
    }

    public void setxGaodelocal(String xGaodelocal) {
        this.xGaodelocal = xGaodelocal;
    }

    public String getxGaodeGaode() {
        return xGaodeGaode;
    }

    public void setxGaodeGaode(String xGaodeGaode) {
        this.xGaodeGaode = xGaodeGaode;
    }

    public String getxGaodeGoogle() {
        return xGaodeGoogle;
    }

    public void setxGaodeGoogle(String xGaodeGoogle) {
        this.xGaodeGoogle = xGaodeGoogle;
    }

    public String getxStaticlocal() {
        return xStaticlocal;
    }

    public void setxStaticlocal(String xStaticlocal) {
        this.xStaticlocal = xStaticlocal;
    }

    public String getxStaticGaode() {
        return xStaticGaode;
    }

    public void setxStaticGaode(String xStaticGaode) {
        this.xStaticGaode = xStaticGaode;
    }

    public String getxStaticGoogle() {
        return xStaticGoogle;
    }

    public void setxStaticGoogle(String xStaticGoogle) {
        this.xStaticGoogle = xStaticGoogle;
    }

    /**
     * Concatenating a double uses Double.toString, so with the constructor defaults this returns
     * "local:-1.0,-1.0".
     */
    public String getTemp3() {
        return "local:" + localLatitude + "," + localLongitude;
    }

    /**
     * Each part is labelled by its slot; with nothing set it returns
     * "[local]:null&&[gaode]:null&&[google]:null".
     */
    public String getTemp4() {
        return "[local]:" + xLocallocal + "&&[gaode]:" + xLocalGaode + "&&[google]:" + xLocalGoogle;

    }

    public String getTemp5() {
        return "gaode:" + gaodeLatitude + "," + gaodeLongitude;
    }

    /**
     * Uses the same layout as getTemp4 but reads the gaode group's three slots, so the labels
     * repeat while the values differ.
     */
    public String getTemp6() {
        return "[local]:" + xGaodelocal + "&&[gaode]:" + xGaodeGaode + "&&[google]:" + xGaodeGoogle;

    }

    public String getTemp7() {
        return "static:" + staticLatitude + "," + staticLongitude;
    }

    /**
     * Pairs with getTemp7 the way getTemp4 pairs with getTemp3: one method gives the group's
     * coordinates and this one gives its three strings.
     */
    public String getTemp8() {
        return "[local]:" + xStaticlocal + "&&[gaode]:" + xStaticGaode + "&&[google]:" + xStaticGoogle;

    }


}
