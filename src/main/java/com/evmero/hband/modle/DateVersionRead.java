/*
 * Is a row of the older DateVersionReads table. It has only getters and a no-argument constructor,
 * so its instances come only from queries. No column is unique, so several rows can exist for the
 * same account, device and date.
 */
package com.evmero.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 旧版本记录的"哪天从手表读取过"。新版本改用 DateVersionReadAgain，
 * 启动时把这张表的记录搬过去后删除。
 */
@Table(name = "DateVersionReads")
public class DateVersionRead extends Model {

    @Column(name = "Accounts")
    private String Account;

    @Column(name = "BluetoothAddresss")
    private String BluetoothAddress;

    @Column(name = "isBinds")
    private boolean isBind;

    @Column(name = "Dates")
    private String Date;

    /**
     * The day's version number as it was stored by the older code.
     */
    @Column(name = "dateVersions")
    private int dateVersion;

    @Column(name = "isFinishOriginals")
    private boolean isFinishOriginal;

    @Column(name = "isFinishSleeps")
    private boolean isFinishSleep;

    public DateVersionRead() {
        super();
    }

    public String getAccount() {
        return Account;
    }

    public String getBluetoothAddress() {
        return BluetoothAddress;
    }

    public boolean isBind() {
        return isBind;
    }

    public String getDate() {
        return Date;
    }

    public int getDateVersion() {
        return dateVersion;
    }

    public boolean isFinishOriginal() {
        return isFinishOriginal;
    }

    public boolean isFinishSleep() {
        return isFinishSleep;
    }

    /**
     * Prints every column of the row on a single line.
     */
    public String toLogString() {
        return "DateVersionRead{" +
                "Account='" + Account + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", isBind=" + isBind +
                ", Date='" + Date + '\'' +
                ", dateVersion=" + dateVersion +
                ", isFinishOriginal=" + isFinishOriginal +
                ", isFinishSleep=" + isFinishSleep +
                '}';
    }
}
