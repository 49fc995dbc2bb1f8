/*
 * Keeps one fatigue reading per row of the FtgBeans table through ActiveAndroid. Rows are keyed by
 * a unique FtgFlag, and saving a row with the same key replaces the old one. The constructor
 * derives FtgFlag and Date from the TimeBean, and compareTo sorts readings newest first.
 */
package com.evmero.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "FtgBeans")
public class FtgBean extends Model implements Comparable {
    //账户、有无绑定、MAC、日期、时间、疲劳值组合的标识，保证数据不同
    @Column(name = "FtgFlags", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    public String FtgFlag;

    @Column(name = "BluetoothAddresss")
    //MAC地址
    public String BluetoothAddress;
    //是否绑定（是否有账户）
    @Column(name = "isBinds")
    public boolean isBind;

    //Date
    @Column(name = "Dates")
    public String Date;
    //账户
    @Column(name = "Accounts")
    public String Account;


    @Column(name = "Times")
    public TimeBean Time;
    //疲劳值
    @Column(name = "Levels")
    public int level;

    public FtgBean() {
        super();
    }

    /**
     * time must be non-null. Because level is part of the key, two readings at the same second
     * with different levels are kept as separate rows, while identical readings replace each
     * other.
     */
    public FtgBean(String account, TimeBean time, int level, String bluetoothAddress, boolean isBind) {
        this.FtgFlag = account + "-" + isBind + "-" + bluetoothAddress + "-" + time.getDateAndClockAndSecondForDb() + "-" + level;
        this.Date = time.getDateForDb();
        this.Account = account;
        this.Time = time;
        this.level = level;
        this.BluetoothAddress = bluetoothAddress;
        this.isBind = isBind;
    }

    public String getFtgFlag() {
        return FtgFlag;
    }

    public void setFtgFlag(String ftgFlag) {
        FtgFlag = ftgFlag;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }


    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public TimeBean getTime() {
        return Time;
    }

    public void setTime(TimeBean time) {
        Time = time;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getBluetoothAddress() {
        return BluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        BluetoothAddress = bluetoothAddress;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    //按时间倒序
    @Override
    public int compareTo(Object o) {
        // The cast makes comparison with any other type throw ClassCastException.
        FtgBean hrateBean = (FtgBean) o;
        int temp = 0;
        // Compares the date text first and falls back to the clock text only when the dates are
        // equal; both are plain String comparisons.
        if (!this.Time.getDateForDb().equals(hrateBean.getTime().getDateForDb())) {
            temp = this.Time.getDateForDb().compareTo(hrateBean.getTime().getDateForDb());
        } else {
            temp = this.Time.getColckAndSecond().equals(hrateBean.getTime().getColckAndSecond()) ? 0 : this.Time.getColckAndSecond().compareTo(hrateBean.getTime().getColckAndSecond());
        }
        // Negated to reverse the order. If this reading's date is earlier, temp is negative and a
        // positive value is returned, so the reading sorts after the later one.
        return -temp;
    }
}
