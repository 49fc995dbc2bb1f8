/*
 * Is the ActiveAndroid row in the DateVersionUploads table. Unlike the other version tables, it
 * does not build its flag itself: the caller sets the flag, the account, the device and the date
 * through setters before saving. A row saved without a flag is never merged with another, because
 * SQLite lets a unique column hold several NULLs.
 */
package com.evmero.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 今天已上传到的位置：原始数据和血氧数据最后一包的时间（一天中的分钟数）。
 * 标志是"账户-日期"，同一账户同一天只保留最新的一条。
 */
@Table(name = "DateVersionUploads")
public class DateVersionUpload extends Model {

    /**
     * The caller builds this value. Only rows that have equal, non-null flags replace each other.
     */
    @Column(name = "DataVersionUploadFlags", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private String DataVersionUploadFlag;

    @Column(name = "Accounts")
    private String Account;

    @Column(name = "BluetoothAddresss")
    private String BluetoothAddress;

    @Column(name = "Dates")
    private String Date;

    @Column(name = "positionTimes")
    private int positionTime;

    @Column(name = "positionTimeSpo2hs")
    private int positionTimeSpo2h;

    /**
     * Used both by ActiveAndroid to load rows and by callers, who then fill in the fields through
     * setters.
     */
    public DateVersionUpload() {
        super();
    }

    public void setDataVersionUploadFlag(String dataVersionUploadFlag) {
        DataVersionUploadFlag = dataVersionUploadFlag;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        BluetoothAddress = bluetoothAddress;
    }

    public void setDate(String date) {
        Date = date;
    }

    public int getPositionTime() {
        return positionTime;
    }

    /**
     * Stored only when the row is saved; saving a new object with the same flag replaces the whole
     * old row.
     */
    public void setPositionTime(int positionTime) {
        this.positionTime = positionTime;
    }

    public int getPositionTimeSpo2h() {
        return positionTimeSpo2h;
    }

    public void setPositionTimeSpo2h(int positionTimeSpo2h) {
        this.positionTimeSpo2h = positionTimeSpo2h;
    }

    /**
     * Leaves out the account.
     */
    public String toLogString() {
        return "DateVersionUpload{" +
                "DataVersionUploadFlag='" + DataVersionUploadFlag + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", Date='" + Date + '\'' +
                ", positionTime=" + positionTime +
                ", positionTimeSpo2h=" + positionTimeSpo2h +
                '}';
    }
}
