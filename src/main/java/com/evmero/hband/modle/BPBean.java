/*
 * Persists one blood-pressure reading as an ActiveAndroid row keyed by a composite flag. The full
 * constructor builds that flag from account, bind state, device address, timestamp and both
 * values, and copies the date part of the timestamp into its own column. compareTo sorts readings
 * in descending order of their time's getColck() value.
 */
package com.evmero.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 血压数据
 *
 */
@Table(name = "bloodprussure")
public class BPBean extends Model implements Comparable{

    /**
     * Saving a reading whose flag already exists overwrites that row instead of adding one.
     */
    @Column(name = "bpFlags", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String BpFlag;

    @Column(name = "Dates")
    public String Date;

    @Column(name = "Accounts")
    public  String Account;

    @Column(name = "Times")
    public TimeBean Time;

    @Column(name = "highvalus")
    public int HighValue;

    @Column(name = "lowvalus")
    public int LowValue;

    @Column(name = "isManuals")
    public  boolean isManual;

    @Column(name = "BluetoothAddresss")
    public  String BluetoothAddress;

    @Column(name = "isBinds")
    public boolean isBind;

    /**
     * ActiveAndroid needs this no-argument constructor to build beans from table rows.
     */
    public BPBean() {
        super();
    }
    public BPBean(String account, TimeBean time, int highValue, int lowValue,
                  boolean isManual, String address,boolean isBind) {
        super();
        // Example: account a, bound, address X, values 120 and 80 give a-true-X-<date and
        // clock>-120/80, so one reading from one device and account is stored once; time must not
        // be null.
        this.BpFlag = account+"-"+isBind+"-"+address+"-"+time.getDateAndClockForDb()+"-"+highValue+"/"+lowValue;
        this.Account = account;
        this.isBind = isBind;
        this.Time = time;
        this.HighValue = highValue;
        this.LowValue = lowValue;
        this.isManual = isManual;
        this.BluetoothAddress = address;
        // Date and the flag are derived only here; setTime, setHighValue and the other value
        // setters do not update them.
        this.Date = time.getDateForDb();
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    /**
     * These accessors read and write BpFlag; changing it changes which row a later save replaces.
     */
    public String getSBFlag() {
        return BpFlag;
    }

    public void setSBFlag(String SBFlag) {
        this.BpFlag = SBFlag;
    }

    public void setDate(String date) {
        Date = date;
    }

    public TimeBean getTime() {
        return Time;
    }

    public void setTime(TimeBean time) {
        Time = time;
    }

    public int getHighValue() {
        return HighValue;
    }

    public void setHighValue(int highValue) {
        HighValue = highValue;
    }

    public int getLowValue() {
        return LowValue;
    }

    public void setLowValue(int lowValue) {
        LowValue = lowValue;
    }

    public boolean isManual() {
        return isManual;
    }

    public void setManual(boolean isManual) {
        this.isManual = isManual;
    }

    public  boolean isBind() {
        return isBind;
    }

    public void setBind(boolean isBind) {
        this.isBind = isBind;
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
    public String toLogString() {
        return "BPBean{" +
                "SBFlag='" + BpFlag + '\'' +
                '}';
    }

    @Override
    public String toString() {
        return "BPBean{" +
                "SBFlag='" + BpFlag + '\'' +
                ", Date='" + Date + '\'' +
                ", Account='" + Account + '\'' +
                ", Time=" + Time +
                ", HighValue=" + HighValue +
                ", LowValue=" + LowValue +
                ", isManual=" + isManual +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", isBind=" + isBind +
                '}';
    }

    @Override
    public int compareTo(Object o) {
        BPBean other = (BPBean) o;
        // Negates the comparison so larger clock values sort first; identical references count as
        // equal without calling compareTo, and a null Time on this bean throws
        // NullPointerException.
        return -(this.Time.getColck() != other.getTime().getColck() ?
                this.Time.getColck().compareTo(other.getTime().getColck()) : 0);
    }
}
