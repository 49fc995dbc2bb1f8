/*
 * Holds one day's health record for a device: identifier, date, version string, and the per-metric
 * objects and lists (heart mix, five-minute rates, sport, sleeps, blood pressure, drinks, oxygen,
 * HRV and the newer sleep entries). Each getter and setter reads or stores its field directly.
 * Setters keep the caller's object or list reference, so later changes to that list show through
 * here. getDate is the only accessor with logic: it trims the stored date to at most ten
 * characters. No field is checked for null or validated.
 */
package com.evmero.hband.httputil.bean;

import java.util.List;

/**
 * 每天数据类定义—新版接口
 */
public class HealthDataBean {


    /**
     * 设备标识
     */
    private String UUID;
    /**
     * 日期
     */
    private String Date;
    /**
     * 数据总版本号
     */
    private String DataVersion;
    /**
     * 心率混合数据
     */
    private THearts HeartsMix;
    /**
     * 五分钟内的数据
     */
    private List<TRate> FiveHearts;
    /**
     * 运动
     */
    private TSport Sport;
    /**
     * 睡眠
     */
    private List<TSleep> Sleeps;
    /**
     * 血压
     */
    private List<TBlood> Bloods;
    /**
     * 饮酒
     */
    private List<TDrink> Drinks;
    /**
     * 血液中的氧气
     */
    private List<TOxygens> Oxygens;


    /**
     * Named in lower case unlike the other fields; it is reached through getHrvs and setHrvs.
     */
    private List<THRV> hrvs;//hrv数据

    /**
     * Kept apart from Sleeps: the two sleep lists have separate accessors and neither is filled
     * from the other.
     */
    private List<TSleepV1> SleepsV1;//睡眠数据

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    /**
     * Cuts Date to its first ten characters and writes the result back to the field, so a
     * 19-character value becomes a 10-character one for this and every later read, and toString
     * then shows the trimmed form. Date must be set first, because a null Date throws
     * NullPointerException on length().
     */
    public String getDate() {
        if (Date.length() > 10)
            Date = Date.substring(0, 10);
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }


    public String getDataVersion() {
        return DataVersion;
    }

    public void setDataVersion(String DataVersion) {
        this.DataVersion = DataVersion;
    }

    public THearts getHeartsMix() {
        return HeartsMix;
    }

    public void setHeartsMix(THearts hearts) {
        this.HeartsMix = hearts;
    }

    public List<TRate> getFiveHearts() {
        return FiveHearts;
    }

    public void setFiveHearts(List<TRate> FiveHearts) {
        this.FiveHearts = FiveHearts;
    }

    public TSport getSport() {
        return Sport;
    }

    public void setSport(TSport Sport) {
        this.Sport = Sport;
    }

    public List<TSleep> getSleeps() {
        return Sleeps;
    }

    public List<TSleepV1> getSleepsV1(){
        return SleepsV1;
    }

    public void setSleepsV1(List<TSleepV1> SleepsV1){
        this.SleepsV1=SleepsV1;
    }

    public void setSleeps(List<TSleep> Sleeps) {
        this.Sleeps = Sleeps;
    }

    public List<TBlood> getBloods() {
        return Bloods;
    }

    public void setBloods(List<TBlood> Bloods) {
        this.Bloods = Bloods;
    }

    public List<TDrink> getDrinks() {
        return Drinks;
    }

    public void setDrinks(List<TDrink> Drinks) {
        this.Drinks = Drinks;
    }

    public List<TOxygens> getOxygens() {
        return Oxygens;
    }

    public void setOxygens(List<TOxygens> oxygens) {
        Oxygens = oxygens;
    }

    public List<THRV> getHrvs() {
        return hrvs;
    }

    public void setHrvs(List<THRV> hrvs) {
        this.hrvs = hrvs;
    }

    @Override
    public String toString() {
        return "HealthDataBean{" +
                "UUID='" + UUID + '\'' +
                ", Date='" + Date + '\'' +
                ", DataVersion='" + DataVersion + '\'' +
                ", HeartsMix=" + HeartsMix +
                ", FiveHearts=" + FiveHearts +
                ", Sport=" + Sport +
                ", Sleeps=" + Sleeps +
                ", Bloods=" + Bloods +
                ", Drinks=" + Drinks +
                '}';
    }
}
