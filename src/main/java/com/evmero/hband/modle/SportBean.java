/*
 * Stores one daily step total per account, bind state and Bluetooth address as an ActiveAndroid
 * row in the Sport table, optionally with calorie and distance values. Both constructors take the
 * SBFlag key and the Date column from the same TimeBean date. Because the key replaces on
 * conflict, a later save for the same day overwrites the earlier row.
 */
package com.evmero.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Sport")
public class SportBean extends Model {


    /**
     * The key holds only the date, not the clock. Saving 1000 steps and later 1500 steps for the
     * same account, bind state, address and day therefore leaves one row with 1500. The setters do
     * not rebuild the key.
     */
    @Column(name = "SBFlags", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String SBFlag;

    @Column(name = "Accounts")
    public String Account;

    @Column(name = "isBinds")
    public boolean isBind;

    @Column(name = "Dates")
    public String Date;

    @Column(name = "StepCounts")
    public int StepCount;

    @Column(name = "BluetoothAddresss")
    public String BluetoothAddress;

    @Column(name = "calValues")
    public double calValue;


    @Column(name = "disValues")
    public double disValue;


    public SportBean() {
    }

    /**
     * Leaves calValue and disValue at 0.0; mTime must be non-null because it is read twice.
     */
    public SportBean(String account, TimeBean mTime, int stepCount, String bluetoothAddress, boolean bind) {
        super();
        this.SBFlag = account + "-" + bind + "-" + bluetoothAddress + "-" + mTime.getDateForDb();
        this.Account = account;
        isBind = bind;
        this.StepCount = stepCount;
        this.BluetoothAddress = bluetoothAddress;
        this.Date = mTime.getDateForDb();
    }


    /**
     * Builds the same key and date as the shorter constructor and also stores the calorie and
     * distance values.
     */
    public SportBean(String account, TimeBean mTime, int stepCount, double cal, double dis, String bluetoothAddress, boolean bind) {
        super();
        this.SBFlag = account + "-" + bind + "-" + bluetoothAddress + "-" + mTime.getDateForDb();
        this.Account = account;
        isBind = bind;
        this.StepCount = stepCount;
        this.BluetoothAddress = bluetoothAddress;
        this.Date = mTime.getDateForDb();

        this.calValue = cal;
        this.disValue = dis;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public double getCalValue() {
        return calValue;
    }

    public void setCalValue(double calValue) {
        this.calValue = calValue;
    }

    public double getDisValue() {
        return disValue;
    }

    public void setDisValue(double disValue) {
        this.disValue = disValue;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getSBFlag() {
        return SBFlag;
    }

    public void setSBFlag(String SBFlag) {
        this.SBFlag = SBFlag;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setStepCount(int stepCount) {
        StepCount = stepCount;
    }

    public int getStepCount() {

        return StepCount;
    }

    public String getDate() {
        return Date;
    }


    public String getBluetoothAddress() {
        return BluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        BluetoothAddress = bluetoothAddress;
    }

    /**
     * Shows date, address, account and steps but not calorie or distance. toString instead shows
     * the key, steps, calorie and distance, with no date or owner fields.
     */
    public String toLogString() {
        return "SportBean [SBFlag=" + SBFlag + ", \n日期=" + Date + ", mac=" + BluetoothAddress + ", 帐户=" + Account + ", 计步=" + StepCount + "]";
    }

    @Override
    public String toString() {
        return "SportBean{" +
                "SBFlag='" + SBFlag + '\'' +
                ", StepCount=" + StepCount +
                ", calValue=" + calValue +
                ", disValue=" + disValue +
                '}';
    }
}
