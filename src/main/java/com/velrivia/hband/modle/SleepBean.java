/*
 * Holds one night's sleep summary as a row of the "Sleep" table. The row is keyed by a string
 * built from account, bind state, device address and fall-asleep timestamp, so the same night from
 * the same device is stored once. The full constructor derives both that key and the sleep date
 * from sleepDown, so sleepDown must be non-null there; the other fields are copied as given.
 * getSleepDate assigns times before 08:00 to the previous calendar day. compareTo orders records
 * by the sleepDown timestamp string.
 */
package com.velrivia.hband.modle;

import com.evmero.hband.modle.TimeBean;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.evmero.hband.util.DateUtil;

@SuppressWarnings("ALL")
@Table(name = "Sleep")
public class SleepBean extends Model implements Comparable<Object> {
    /**
     * Unique column whose conflict action is IGNORE: saving a second row with an equal flag keeps
     * the stored row and drops the new one, so every part of the flag decides what counts as a
     * duplicate.
     */
    @Column(name = "SBFlags", unique = true, onUniqueConflict = Column.ConflictAction.IGNORE)
    String SBFlag;//组合标志
    @Column(name = "Dates")
    String Date;//睡眠日期
    @Column(name = "cali_flags")
    int cali_flag;
    @Column(name = "sleepQulitys")
    int sleepQulity;//睡眠质量
    @Column(name = "wakeCounts")
    int wakeCount;//起床次数
    @Column(name = "deepSleepTimes")
    int deepSleepTime;//深睡时间
    @Column(name = "lowSleepTimes")
    int lowSleepTime;//浅睡时间
    @Column(name = "allSleepTimes")
    int allSleepTime;//总时间
    @Column(name = "sleepLines")
    String sleepLine;//睡眠数据曲线
    @Column(name = "sleepDowns")
    TimeBean sleepDown;//睡觉时间
    @Column(name = "sleepUps")
    TimeBean sleepUp;//醒来时间
    @Column(name = "Accounts")
    public String Account;//账户
    @Column(name = "BluetoothAddresss")
    String BluetoothAddress;//设备蓝牙地址
    @Column(name = "isBinds")
    boolean isBind;

    /**
     * Leaves every field at its Java default, so SBFlag and Date stay null until set through the
     * setters.
     */
    public SleepBean() {

    }

    /**
     * The key has the form account-isBind-address-timestamp. For example, account "a", isBind
     * true, address "X" and a sleepDown timestamp string S give "a-true-X-S". A null account or
     * address appears as the text "null", while a null sleepDown throws NullPointerException
     * before any field after Account is set.
     */
    public SleepBean(String account, int cali_flag, int sleepQulity, int wakeCount, int deepSleepTime, int lowSleepTime,int allSleepTime, String sleepLine, TimeBean sleepDown, TimeBean sleepUp,String BluetoothAddress,boolean isBind) {
        this.Account = account;
        this.SBFlag = account+"-"+isBind+"-"+BluetoothAddress+"-"+sleepDown.getDateAndClockForDb();
        this.Date = getSleepDate(sleepDown);
        this.cali_flag = cali_flag;
        this.sleepQulity = sleepQulity;
        this.wakeCount = wakeCount;
        this.deepSleepTime = deepSleepTime;
        this.lowSleepTime = lowSleepTime;
        this.allSleepTime = allSleepTime;
        this.sleepLine = sleepLine;
        this.sleepDown = sleepDown;
        this.sleepUp = sleepUp;
        this.BluetoothAddress = BluetoothAddress;
        this.isBind = isBind;
    }
        /**
         * Takes the calendar date of the given time and moves it one day back when the hour is
         * below 8. For example, 03:00 on day D gives D-1, while 08:00 or 23:00 on day D gives D.
         * This way the early-morning part of a night counts toward the evening it started.
         */
        public static String getSleepDate(TimeBean time){
            String date=time.getDateForDb();
            if (time.getHour()<8){
                date=DateUtil.getOffsetDate(date,-1);
            }
            return date;
        }

    public int getAllSleepTime() {
        return allSleepTime;
    }

    public void setAllSleepTime(int allSleepTime) {
        this.allSleepTime = allSleepTime;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getBluetoothAddress() {
        return BluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        BluetoothAddress = bluetoothAddress;
    }

    public void setSBFlag(String sBFlag) {
        SBFlag = sBFlag;
    }

    public String getSBFlag() {
        return SBFlag;
    }

    /**
     * Writes the same field as setSBFlag; changing the flag after a save changes the unique key
     * used for duplicate detection.
     */
    public void setSBFlags(String sBFlag) {
        SBFlag = sBFlag;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public int getCali_flag() {
        return cali_flag;
    }

    public void setCali_flag(int cali_flag) {
        this.cali_flag = cali_flag;
    }

    public int getSleepQulity() {
        return sleepQulity;
    }

    public void setSleepQulity(int sleepQulity) {
        this.sleepQulity = sleepQulity;
    }

    public int getWakeCount() {
        return wakeCount;
    }

    public void setWakeCount(int wakeCount) {
        this.wakeCount = wakeCount;
    }

    public int getDeepSleepTime() {
        return deepSleepTime;
    }

    public void setDeepSleepTime(int deepSleepTime) {
        this.deepSleepTime = deepSleepTime;
    }

    public int getLowSleepTime() {
        return lowSleepTime;
    }

    public void setLowSleepTime(int lowSleepTime) {
        this.lowSleepTime = lowSleepTime;
    }

    public String getSleepLine() {
        return sleepLine;
    }

    public void setSleepLine(String sleepLine) {
        this.sleepLine = sleepLine;
    }

    public TimeBean getSleepDown() {
        return sleepDown;
    }

    public void setSleepDown(TimeBean sleepDown) {
        this.sleepDown = sleepDown;
    }

    public TimeBean getSleepUp() {
        return sleepUp;
    }

    public void setSleepUp(TimeBean sleepUp) {
        this.sleepUp = sleepUp;
    }

    @Override
    public String toString() {
        return "SleepBean{" +
                "SBFlag='" + SBFlag + '\'' +
                ", Date='" + Date + '\'' +
                ", Account='" + Account + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", cali_flag=" + cali_flag +
                ", sleepQulity=" + sleepQulity +
                ", wakeCount=" + wakeCount +
                ", deepSleepTime=" + deepSleepTime +
                ", lowSleepTime=" + lowSleepTime +
                ", allSleepTime=" + allSleepTime +
                ", sleepLine='" + sleepLine + '\'' +
                ", sleepDown=" + sleepDown +
                ", sleepUp=" + sleepUp +
                ", isBind=" + isBind+
                '}';
    }

    /**
     * Log text with only the flag, date, quality, wake count, deep and light times, curve and
     * wake-up time; account, address, cali_flag, allSleepTime and sleepDown are left out.
     */
    public String toLogString() {
        return
                SBFlag +
                "', 日期='" + Date +
                "', 睡眠Level=" + sleepQulity +
                ", 起床次数=" + wakeCount +
                ", 深睡=" + deepSleepTime +
                ", 浅睡=" + lowSleepTime +
                ", 曲线=" + sleepLine +
                ", 起床=" + sleepUp;
    }

    /**
     * Lexicographic comparison of the two getDateAndClockForDb strings. Any argument that is not a
     * SleepBean yields 0, as if equal, and a null sleepDown on either side throws
     * NullPointerException.
     */
    @Override
    public int compareTo(Object another) {
        int state = 0;
        String time = sleepDown.getDateAndClockForDb();
        if (another instanceof SleepBean) {
            SleepBean sleepBean = (SleepBean) another;
            state = time.compareTo(sleepBean.getSleepDown().getDateAndClockForDb());
        }
        return state;
    }
}
