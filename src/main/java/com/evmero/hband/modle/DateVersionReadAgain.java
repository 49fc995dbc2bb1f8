/*
 * Is an ActiveAndroid row that records how far one day's data has been read from the watch. The
 * constructors set the identity, meaning the account, bound flag, device address and date, and
 * combine them into a unique flag. The setters change the progress fields, which are stored only
 * when the object is saved. Saving a new object with the same flag replaces the whole old row. Any
 * progress fields not copied over therefore return to 0 or false.
 */
package com.evmero.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 某天的数据从手表读取到了哪里：版本号、原始数据/血氧/HRV 读到的位置以及是否读完。
 * 账户、绑定状态、设备地址和日期相同的只有一条；新建的记录保存时替换旧的。
 */
@Table(name = "DateVersionReadAgains")
public class DateVersionReadAgain extends Model {

    /**
     * Built as account-isBind-address-date, so "a", true, "X" and "d" give "a-true-X-d". A null
     * part appears as the text "null".
     */
    @Column(name = "DVRAFlags", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private String DVRAFlag;

    @Column(name = "Accounts")
    private String Account;

    @Column(name = "BluetoothAddresss")
    private String BluetoothAddress;

    @Column(name = "isBinds")
    private boolean isBind;

    @Column(name = "Dates")
    private String Date;

    @Column(name = "dateVersions")
    private int dateVersion;

    @Column(name = "isFinishOriginals")
    private boolean isFinishOriginal;

    @Column(name = "isFinishSleeps")
    private boolean isFinishSleep;

    /**
     * 1 表示血氧原始数据读完，其它值（包括 0）表示还要读取
     */
    @Column(name = "isFinishspo2hOriginals")
    private int isFinishspo2hOriginal;

    /**
     * 1 表示 HRV 读完
     */
    @Column(name = "isFinishHRVs")
    private int isFinishHRV;

    /**
     * The originalPosition, spo2hOriginalPosition and hrvPosition fields are 0 in a newly
     * constructed record.
     */
    @Column(name = "originalPositions")
    private int originalPosition;

    @Column(name = "spo2hOriginalPositions")
    private int spo2hOriginalPosition;

    @Column(name = "hrvPositions")
    private int hrvPosition;

    /**
     * ActiveAndroid uses this constructor to load rows; it leaves the flag and every other field
     * unset.
     */
    public DateVersionReadAgain() {
        super();
    }

    /**
     * Sets only the identity, so every progress field starts at 0 or false and dateVersion starts
     * at 0.
     */
    public DateVersionReadAgain(String account, String bluetoothAddress, boolean isBind, String date) {
        super();
        this.DVRAFlag = account + "-" + isBind + "-" + bluetoothAddress + "-" + date;
        this.Account = account;
        this.BluetoothAddress = bluetoothAddress;
        this.isBind = isBind;
        this.Date = date;
    }

    /**
     * Same as the four-argument constructor, but also sets the day's version.
     */
    public DateVersionReadAgain(String account, String bluetoothAddress, boolean isBind, String date, int dateVersion) {
        this(account, bluetoothAddress, isBind, date);
        this.dateVersion = dateVersion;
    }

    public String getBluetoothAddress() {
        return BluetoothAddress;
    }

    public String getDate() {
        return Date;
    }

    public int getDateVersion() {
        return dateVersion;
    }

    public void setDateVersion(int dateVersion) {
        this.dateVersion = dateVersion;
    }

    public boolean isFinishOriginal() {
        return isFinishOriginal;
    }

    public void setFinishOriginal(boolean finishOriginal) {
        isFinishOriginal = finishOriginal;
    }

    public boolean isFinishSleep() {
        return isFinishSleep;
    }

    public void setFinishSleep(boolean finishSleep) {
        isFinishSleep = finishSleep;
    }

    public int isFinishspo2hOriginal() {
        return isFinishspo2hOriginal;
    }

    public void setFinishspo2hOriginal(int finishspo2hOriginal) {
        isFinishspo2hOriginal = finishspo2hOriginal;
    }

    public int getIsFinishHRV() {
        return isFinishHRV;
    }

    public void setIsFinishHRV(int isFinishHRV) {
        this.isFinishHRV = isFinishHRV;
    }

    public int getOriginalPosition() {
        return originalPosition;
    }

    public void setOriginalPosition(int originalPosition) {
        this.originalPosition = originalPosition;
    }

    public int getSpo2hOriginalPosition() {
        return spo2hOriginalPosition;
    }

    public void setSpo2hOriginalPosition(int spo2hOriginalPosition) {
        this.spo2hOriginalPosition = spo2hOriginalPosition;
    }

    public int getHrvPosition() {
        return hrvPosition;
    }

    public void setHrvPosition(int hrvPosition) {
        this.hrvPosition = hrvPosition;
    }

    /**
     * Leaves out the account and the flag.
     */
    public String toLogString() {
        return "DateVersionReadAgain{" +
                "Date='" + Date + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", isBind=" + isBind +
                ", dateVersion=" + dateVersion +
                ", isFinishOriginal=" + isFinishOriginal +
                ", isFinishSleep=" + isFinishSleep +
                ", isFinishspo2hOriginal=" + isFinishspo2hOriginal +
                ", isFinishHRV=" + isFinishHRV +
                ", originalPosition=" + originalPosition +
                ", spo2hOriginalPosition=" + spo2hOriginalPosition +
                ", hrvPosition=" + hrvPosition +
                '}';
    }

    @Override
    public String toString() {
        // Adds the flag in front of toLogString, but the account is still not printed.
        return "DateVersionReadAgain{" + "DVRAFlag='" + DVRAFlag + '\'' + ", " + toLogString() + '}';
    }
}
