/*
 * ActiveAndroid row for one manual blood-oxygen reading. It has no setters and no non-default
 * constructor, so values come from stored rows. It also has no unique column, so two saves of the
 * same reading leave two rows.
 */
package com.evmero.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 血氧手动测量记录：测量时间、血氧值（百分比）和等级
 */
@Table(name = "SPBeans")
public class SPBean extends Model {

    @Column(name = "Dates")
    private String Date;

    @Column(name = "Accounts")
    private String Account;

    @Column(name = "BluetoothAddresss")
    private String BluetoothAddress;

    @Column(name = "isBinds")
    private boolean isBind;

    @Column(name = "Times")
    private TimeBean Time;

    @Column(name = "spvalues")
    private int spvalue;

    @Column(name = "levels")
    private int level;

    public SPBean() {
        super();
    }

    public TimeBean getTime() {
        return Time;
    }

    public int getSpvalue() {
        return spvalue;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public String toString() {
        // Prints Time through TimeBean's own toString and leaves out the account.
        return "SPBean{" +
                "Date='" + Date + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", isBind=" + isBind +
                ", Time=" + Time +
                ", spvalue=" + spvalue +
                ", level=" + level +
                '}';
    }
}
