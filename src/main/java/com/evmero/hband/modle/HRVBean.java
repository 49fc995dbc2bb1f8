/*
 * Persists one HRV reading per row in the HRVBeans table through ActiveAndroid, keyed by a flag
 * string that both constructors build from account, bind state, Bluetooth address and the
 * reading's time. The flag column is unique with IGNORE on conflict, so saving a second bean with
 * an existing flag leaves the stored row unchanged. compareTo orders beans by their time's
 * getHMValue, earliest first.
 */
package com.evmero.hband.modle;

import androidx.annotation.NonNull;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "HRVBeans")
public class HRVBean extends Model implements Comparable<HRVBean> {

    /**
     * ActiveAndroid creates instances through this no-argument constructor when it reads rows
     * back, so it has to stay.
     */
    public HRVBean() {
    }

    @Column(name = "positions")
    public int position;
    /**
     * IGNORE on conflict means a save whose flag matches a stored row is dropped and the first row
     * is kept. Changing any part of the flag recipe therefore changes which readings count as
     * duplicates.
     */
    @Column(name = "HRVFlags", unique = true, onUniqueConflict = Column.ConflictAction.IGNORE)
    public String HRVFlag;
    @Column(name = "Dates")
    public String Date;
    @Column(name = "BluetoothAddresss")
    public String BluetoothAddress;
    @Column(name = "isBinds")
    public boolean isBind;
    @Column(name = "mRates")
    public String mRate;
    @Column(name = "mHRVs")
    public int mHRV;
    @Column(name = "Accounts")
    public String Account;
    @Column(name = "mTimes")
    public TimeBean mTime;
    @Column(name = "mTempOnes")
    public int mTempOne;
    @Column(name = "mTestTypes")
    public int mTestType;
    @Column(name = "mProtocolTypes")
    public int mProtocolType;

    /**
     * mTime must not be null, because building the flag calls getDateAndClockForDb on it before
     * any field is set. mTestType and mProtocolType stay 0 here and are not part of the flag.
     */
    public HRVBean(String bluetoothAddress, String date, boolean isBind, String account, int position, TimeBean mTime, String mRate, int mHRV, int mTempOne) {
        // With account "u1", isBind true and address "dev", the flag becomes "u1-true-dev-"
        // followed by the time's getDateAndClockForDb text.
        HRVFlag = account + "-" + isBind + "-" + bluetoothAddress + "-" + mTime.getDateAndClockForDb();
        BluetoothAddress = bluetoothAddress;
        Date = date;
        this.isBind = isBind;
        Account = account;
        this.position = position;
        this.mTime = mTime;
        this.mRate = mRate;
        this.mHRV = mHRV;
        this.mTempOne = mTempOne;
    }

    public void setHRVFlag(String HRVFlag) {
        this.HRVFlag = HRVFlag;
    }

    public String getHRVFlag() {
        return HRVFlag;
    }

    public String getBluetoothAddress() {
        return BluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        BluetoothAddress = bluetoothAddress;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public TimeBean getmTime() {
        return mTime;
    }

    public void setmTime(TimeBean mTime) {
        this.mTime = mTime;
    }

    public String getmRate() {
        return mRate;
    }

    public void setmRate(String mRate) {
        this.mRate = mRate;
    }

    public int getmHRV() {
        return mHRV;
    }

    public void setmHRV(int mHRV) {
        this.mHRV = mHRV;
    }

    public int getmTempOne() {
        return mTempOne;
    }

    public void setmTempOne(int mTempOne) {
        this.mTempOne = mTempOne;
    }

    /**
     * Builds the same flag as the longer constructor but leaves position, mHRV and mTempOne at 0
     * and mRate at null.
     */
    public HRVBean(String BluetoothAddress, String mDate, boolean isBind, String userAccount, TimeBean mTime) {
        HRVFlag = userAccount + "-" + isBind + "-" + BluetoothAddress + "-" + mTime.getDateAndClockForDb();
        this.BluetoothAddress = BluetoothAddress;
        Date = mDate;
        this.isBind = isBind;
        Account = userAccount;
        this.mTime = mTime;
    }

    public void setmTestType(int mTestType) {
        this.mTestType = mTestType;
    }

    public void setmProtocolType(int mProtocolType) {
        this.mProtocolType = mProtocolType;
    }

    public int getmTestType() {
        return mTestType;
    }

    public int getmProtocolType() {
        return mProtocolType;
    }

    @Override
    public String toString() {
        // Date and mTime are left out of this text, although the flag includes the time.
        return "HRVBean{" +
                "HRVFlag='" + HRVFlag + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", isBind=" + isBind +
                ", Account='" + Account + '\'' +
                ", position=" + position +
                ", mRate=" + mRate +
                ", mHRV=" + mHRV +
                ", mTempOne=" + mTempOne +
                ", mTestType=" + mTestType +
                ", mProtocolType=" + mProtocolType +
                '}';
    }

    @Override
    public int compareTo(@NonNull HRVBean rate) {
        // If either bean has no time, the pair compares equal, so such beans have no defined order
        // against beans that have one.
        if (rate instanceof HRVBean && rate.getmTime() != null && this.getmTime() != null) {
            // Worked example: with this bean at 480 and the other at 600, result is 120, the
            // method returns -1 and this bean sorts first.
            int result = rate.getmTime().getHMValue() - this.getmTime().getHMValue();
            if (result == 0)
                return 0;
            else if (result > 0)
                return -1;
            else
                return 1;
        } else {
            return 0;
        }
    }
}
