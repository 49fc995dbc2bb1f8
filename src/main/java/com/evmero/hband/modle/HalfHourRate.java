/*
 * Stores one heart-rate, step and activity record per row in the HalfHourRates table via
 * ActiveAndroid, keyed by a flag that the constructors build from account, bind state, Bluetooth
 * address and the record's time. The flag column is unique with REPLACE on conflict, so saving a
 * record whose flag already exists overwrites the stored row, unlike HRVBean's IGNORE. Date comes
 * from the same TimeBean as the flag. compareTo sorts records by clock value in reverse order.
 */
package com.evmero.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "HalfHourRates")
public class HalfHourRate extends Model implements Comparable {

    /**
     * ActiveAndroid creates instances through this no-argument constructor when loading rows, so
     * it has to stay.
     */
    public HalfHourRate() {
    }

    /**
     * REPLACE on conflict means the latest save for the same account, bind state, address and time
     * wins, and any earlier row with that flag is overwritten.
     */
    @Column(name = "HHRFlags", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String HHRFlag;
    @Column(name = "Dates")
    public String Date;
    @Column(name = "Accounts")
    public String Account;
    @Column(name = "BluetoothAddresss")
    public String BluetoothAddress;
    @Column(name = "isBinds")
    private boolean isBind;
    @Column(name = "Times")
    public TimeBean Time;
    @Column(name = "Rates")
    public int Rate;
    @Column(name = "SportValues")
    public int SportValue;
    @Column(name = "StepValues")
    public int StepValue;
    @Column(name = "disValues")
    public double disValue;
    @Column(name = "calValues")
    public double calValue;
    @Column(name = "protocolTypes")
    public int protocolType;
    @Column(name = "ecgCounts")
    public int ecgCount;
    @Column(name = "ppgCounts")
    public int ppgCount;


    /**
     * timeBean must not be null, since both the flag and Date read from it. This constructor
     * leaves calValue, disValue and protocolType at 0. Neither constructor sets ecgCount or
     * ppgCount; only their setters fill them.
     */
    public HalfHourRate(String account, TimeBean timeBean, int rate, int step, int sportValue, String bluetoothAddress, boolean isBind) {
        this.Account = account;
        this.Time = timeBean;
        this.HHRFlag = account + "-" + isBind + "-" + bluetoothAddress + "-" + timeBean.getDateAndClockForDb();
        this.isBind = isBind;
        // Date and the flag are derived from one TimeBean. Calling setDate or setTime alone
        // afterwards lets Date, Time and the flag disagree.
        this.Date = timeBean.getDateForDb();
        this.Rate = rate;
        this.BluetoothAddress = bluetoothAddress;
        this.StepValue = step;
        this.SportValue = sportValue;
    }

    /**
     * Derives the flag and Date the same way as the shorter constructor and also fills calValue,
     * disValue and protocolType.
     */
    public HalfHourRate(String account, TimeBean timeBean, int rate, int step, int sportValue, double calValue, double disValue, int protocolType, String bluetoothAddress, boolean isBind) {
        this.Account = account;
        this.Time = timeBean;
        this.HHRFlag = account + "-" + isBind + "-" + bluetoothAddress + "-" + timeBean.getDateAndClockForDb();
        this.isBind = isBind;
        this.Date = timeBean.getDateForDb();
        this.Rate = rate;
        this.BluetoothAddress = bluetoothAddress;
        this.StepValue = step;
        this.SportValue = sportValue;
        this.calValue = calValue;
        this.disValue = disValue;
        this.protocolType = protocolType;
    }


    public int getStepValue() {
        return StepValue;
    }

    public void setStepValue(int stepValue) {
        StepValue = stepValue;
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

    public String getDate() {
        return Date;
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

    // The flag is derived from account, bind state, address and time; it is not set from outside.
    public void setHHRFlag(String HHRFlag) {
    }

    public String getHHRFlag() {
        return HHRFlag;
    }

    public int getRate() {
        return Rate;
    }

    public void setRate(int rate) {
        Rate = rate;
    }

    public int getSportValue() {
        return SportValue;
    }

    public void setSportValue(int sportValue) {
        SportValue = sportValue;
    }

    public String getBluetoothAddress() {
        return BluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        BluetoothAddress = bluetoothAddress;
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

    public int getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    public void setPpgCount(int ppgCount) {
        this.ppgCount = ppgCount;
    }

    public void setEcgCount(int ecgCount) {
        this.ecgCount = ecgCount;
    }

    public int getPpgCount() {
        return ppgCount;
    }

    public int getEcgCount() {
        return ecgCount;
    }

    @Override
    public String toString() {
        // Account, BluetoothAddress, isBind, Date and the ecg and ppg counts are not printed.
        return "HalfHourRate{" +
                "HHRFlag='" + HHRFlag + '\'' +
                ", Time=" + Time +
                ", Rate=" + Rate +
                ", SportValue=" + SportValue +
                ", StepValue=" + StepValue +
                ", calValue=" + calValue +
                ", disValue=" + disValue +
                ", protocolType=" + protocolType +
                '}';
    }

    @Override
    public int compareTo(Object other) {
        // other must be a HalfHourRate, and both beans must have a Time, because the cast and the
        // getColck calls rely on them.
        HalfHourRate hhRate = (HalfHourRate) other;
        int result = 0;
        // The != compares references: when both beans share one clock object, result stays 0
        // without calling compareTo. Equal values held in different objects also give 0 through
        // compareTo.
        if (this.Time.getColck() != hhRate.getTime().getColck()) {
            result = this.Time.getColck().compareTo(hhRate.getTime().getColck());
        }
        // Negating reverses the clock's natural order. If this clock compares below the other's,
        // compareTo gives a negative number and the method returns a positive one, so this record
        // sorts after it and lists come out highest clock value first.
        return -result;
    }
}
