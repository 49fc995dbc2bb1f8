/*
 * Holds one sleep record as eight strings: deep and light durations, sleep and wake times,
 * quality, the sleep line, the get-up count and the heart base value. An eight-argument
 * constructor fills every field, and setters change single fields later. No value is parsed or
 * checked.
 */
package com.evmero.hband.httputil.bean;

//睡觉
public class TSleep {
    /**
     * Deep:深睡时常——两位小数 小时 如3.50
     * Light:浅睡时常——两位小数 小时 如5.50
     * SleepTime:入睡 时间 如 02:09 21点之后为前一天的睡眠 其他为当天睡眠
     * WakeTime:完全清醒时间 如10:50
     * Line:睡眠数据,如：“[80,90,100,....]”，数组中每个数字范围0~100，表示睡眠状态，0为清醒，100为深睡，每5分钟一个数字
     * GetUpNum：起夜次数
     * HeartBasic ：心率基数值——无量纲
     * Quality 睡眠质量 参数项
     */

    private String Deep;
    private String Light;
    private String SleepTime;
    private String WakeTime;
    private String Quality;
    /**
     * Stored as the raw text of the bracketed list. No accessor here splits it into numbers, so
     * callers must parse it themselves.
     */
    private String Line;
    private String GetUpNum;

    private String HeartBasic;


    /**
     * The arguments follow the order deep, light, sleepTime, wakeTime, quality, line, getUpNum,
     * heartBasic, which puts Quality before Line. Swapping two adjacent string arguments still
     * compiles, so callers must keep this order. Java supplies no no-argument constructor because
     * this one exists.
     */
    public TSleep(String deep, String light, String sleepTime,
                  String wakeTime, String quality, String line, String getUpNum, String heartBasic) {
        super();
        Deep = deep;
        Light = light;
        SleepTime = sleepTime;
        WakeTime = wakeTime;
        Quality = quality;
        Line = line;
        GetUpNum = getUpNum;
        HeartBasic = heartBasic;

    }

    public String getHeartBasic() {
        return HeartBasic;
    }

    public void setHeartBasic(String heartBasic) {
        HeartBasic = heartBasic;
    }

    public String getDeep() {
        return Deep;
    }

    public void setDeep(String Deep) {
        this.Deep = Deep;
    }

    public String getLight() {
        return Light;
    }

    public void setLight(String Light) {
        this.Light = Light;
    }

    public String getSleepTime() {
        return SleepTime;
    }

    public void setSleepTime(String SleepTime) {
        this.SleepTime = SleepTime;
    }

    public String getWakeTime() {
        return WakeTime;
    }

    public void setWakeTime(String WakeTime) {
        this.WakeTime = WakeTime;
    }

    public String getQuality() {
        return Quality;
    }

    public void setQuality(String Quality) {
        this.Quality = Quality;
    }

    public String getLine() {
        return Line;
    }

    public void setLine(String Line) {
        this.Line = Line;
    }

    public String getGetUpNum() {
        return GetUpNum;
    }

    public void setGetUpNum(String GetUpNum) {
        this.GetUpNum = GetUpNum;
    }

    /**
     * Prints all eight fields, including the full Line text.
     */
    @Override
    public String toString() {
        return "TSleep [Deep=" + Deep + ", Light=" + Light + ", SleepTime=" + SleepTime + ", WakeTime=" + WakeTime + ", Quality=" + Quality + ", Line=" + Line + ", GetUpNum=" + GetUpNum + ", HeartBasic=" + HeartBasic + "]";
    }
}
