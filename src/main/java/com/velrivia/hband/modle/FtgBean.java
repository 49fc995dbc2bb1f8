/*
 * Stores one fatigue level per account, bind state, device and time as an ActiveAndroid row. Its
 * unique flag lets a repeated save replace the old row. compareTo sorts readings in descending
 * order of their date text, then their clock text.
 */
package com.velrivia.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "FtgBeans")
public class FtgBean extends Model implements Comparable {
    /**
     * Built as account-isBind-address-time-level. Because the level is part of the key, two
     * readings at the same time with different levels become separate rows.
     */
    @Column(name = "FtgFlags", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String FtgFlag;

    @Column(name = "Dates")
    public String Date;

    @Column(name = "Accounts")
    public String Account;

    @Column(name = "Times")
    public TimeBean Time;

    @Column(name = "Levels")
    public int level; //疲劳等级


    @Column(name = "BluetoothAddresss")
    public String BluetoothAddress;//蓝牙地址
    @Column(name = "isBinds")
    public boolean isBind;   //是否绑定

    public FtgBean() {
    }

    public FtgBean(String account, TimeBean time, int level, String bluetoothAddress, boolean isBind) {
        this.FtgFlag = account + "-" + isBind + "-" + bluetoothAddress + "-" + time.getDateAndClockAndSecondForDb()+"-"+level;
        this.Date=time.getDateForDb();
        Account = account;
        Time = time;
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


    /**
     * Compares date strings first, and compares clock-and-second strings only when the dates
     * match. It negates the result so larger strings sort first: if this date string compares
     * greater, state is positive and -state puts this record ahead. Equal date and clock leave
     * state at 0. The argument must be an FtgBean, or the cast throws ClassCastException.
     */
    @Override
    public int compareTo(Object another) {

        int state = 0;
        FtgBean ftgBean = (FtgBean) another;
        if(this.Time.getDateForDb().equals(ftgBean.getTime().getDateForDb())){
            if(!this.Time.getColckAndSecond().equals(ftgBean.getTime().getColckAndSecond())){
                state = this.Time.getColckAndSecond().compareTo(ftgBean.getTime().getColckAndSecond());

            }
        }else{
            state=this.Time.getDateForDb().compareTo(ftgBean.getTime().getDateForDb());
        }
        return -state;

    }
}
