/*
 * Holds one row of per-minute sport and health readings, such as step count, movement count,
 * distance, instantaneous heart rate and kcal, persisted through ActiveAndroid in table
 * SportModelOrigin. The long constructor first fills the measurements through the short one. It
 * then builds the SMOBFlag key from account, Bluetooth address, bind flag, start time to the
 * second and minute, and fills Date with the start time's day string. SMOBFlag is declared unique
 * with REPLACE on conflict, so saving a second bean with the same key overwrites the stored row
 * instead of adding one.
 */
package com.evmero.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "SportModelOrigin")
public class SportModelOriginBean extends Model {

    @Column(name = "minutes")
    private int minute;
    @Column(name = "allMinutes")
    private int allMinute;
    /**
     * 数据产生的时间
     */
    @Column(name = "startTimes")
    private TimeBean startTime;
    @Column(name = "stepCounts")
    private int stepCount;
    /**
     * 每分钟总共运动了多少次
     */
    @Column(name = "sportCounts")
    private int sportCount;
    @Column(name = "distances")
    private int distance;
    /**
     * 瞬时心率
     */
    @Column(name = "rates")
    private int rate;
    @Column(name = "kcals")
    private int kcal;
    @Column(name = "beathPauses")
    private int beathPause;
    @Column(name = "crcs")
    private int crc;

    /**
     * Unique key of the row; two beans agree on it only when account, address, bind flag, start
     * time down to the second and minute all match, and SQLite then replaces the older row.
     */
    @Column(name = "SMOBFlags", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    String SMOBFlag;

    /**
     * Day of the record in the form year-MM-dd, taken from startTime.getDateForDb(); a start time
     * with year 0 gets the current calendar year here.
     */
    @Column(name = "Dates")
    String Date;
    @Column(name = "Accounts")
    public String Account;

    @Column(name = "BluetoothAddresss")
    String BluetoothAddress;
    @Column(name = "isBinds")
    boolean isBind;

    public SportModelOriginBean() {
    }

    /**
     * startTime must be non-null, since the key and Date are both read from it right after
     * delegation and a null throws NullPointerException.
     */
    public SportModelOriginBean(String Account, String BluetoothAddress, boolean isbind, TimeBean startTime, int minute,
                                int allMinute, int rate, int stepCount, int sportCount, int distance, int kcal, int beathPause, int crc) {
        // Delegation must come first, because a call to this(...) has to be the opening statement
        // and it sets startTime, which the key below reads.
        this(startTime, minute, allMinute, rate, stepCount, sportCount, distance, kcal, beathPause, crc);
        // Including minute keeps rows apart when several share one start time but carry different
        // minute indexes, e.g. start 08:00:00 with minute 0 and minute 1 give two keys.
        this.SMOBFlag = Account + "-" + BluetoothAddress + "-" + isbind + "-" + startTime.getDateAndClockAndSecondForDb() + "-" + minute;

        this.Date = startTime.getDateForDb();
        this.Account = Account;
        this.BluetoothAddress = BluetoothAddress;
        this.isBind = isbind;
    }

    /**
     * Sets only the measurement fields, so SMOBFlag, Date, Account and BluetoothAddress stay null
     * and isBind stays false until the setters fill them.
     */
    public SportModelOriginBean(TimeBean startTime, int minute, int allMinute,
                                int rate, int stepCount, int sportCount,
                                int distance, int kcal, int beathPause, int crc) {
        // The column holds a TimeBean, which is itself an ActiveAndroid model saved in its own
        // Time table.
        this.startTime = startTime;

        this.minute = minute;
        this.allMinute = allMinute;

        this.rate = rate;
        this.sportCount = sportCount;
        this.stepCount = stepCount;
        this.distance = distance;

        this.kcal = kcal;
        this.beathPause = beathPause;
        this.crc = crc;
    }

    public int getBeathPause() {
        return beathPause;
    }

    public void setBeathPause(int beathPause) {
        this.beathPause = beathPause;
    }

    public String getSMOBFlag() {
        return SMOBFlag;
    }

    public void setSMOBFlag(String SMOBFlag) {
        this.SMOBFlag = SMOBFlag;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        this.Date = date;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        this.Account = account;
    }

    public String getBluetoothAddress() {
        return BluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.BluetoothAddress = bluetoothAddress;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getAllMinute() {
        return allMinute;
    }

    public void setAllMinute(int allMinute) {
        this.allMinute = allMinute;
    }


    public TimeBean getStartTime() {
        return startTime;
    }

    /**
     * Only swaps the time object; SMOBFlag and Date built in the constructor keep their old values
     * and must be reset by hand to stay consistent.
     */
    public void setStartTime(TimeBean startTime) {
        this.startTime = startTime;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getSportCount() {
        return sportCount;
    }

    public void setSportCount(int sportCount) {
        this.sportCount = sportCount;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }


    public int getKcal() {
        return kcal;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public int getCrc() {
        return crc;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    /**
     * beathPause is left out of this text while every other column appears.
     */
    @Override
    public String toString() {
        return "SportModelOriginBean{" +
                "SMOBFlag='" + SMOBFlag + '\'' +
                ", Date='" + Date + '\'' +
                ", Account='" + Account + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", isBind=" + isBind +

                ", startTime=" + startTime +
                ", minute=" + minute +
                ", allMinute=" + allMinute +
                ", rate=" + rate +
                ", stepCount=" + stepCount +
                ", sportCount=" + sportCount +
                ", distance=" + distance +
                ", kcal=" + kcal +

                ", crc=" + crc +
                '}';
    }
}
