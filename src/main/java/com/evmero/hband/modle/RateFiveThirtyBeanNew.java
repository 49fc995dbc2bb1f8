/*
 * Stores heart-rate rows in an ActiveAndroid table through two public constructors, one for each
 * row kind. Both call one private constructor that sets the shared fields and builds the key. The
 * key adds the data type after the time, so a five-minute row and a half-hour row for the same
 * instant are kept apart, while a repeat of the same kind replaces the older row. Most columns are
 * public fields that callers read and write directly.
 */
package com.evmero.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 新版心率表：mDataTypes 为 30 的是半小时汇总（心率在 mHeart30），
 * 为 5 的是五分钟数据（每分钟的心率在 mEcg / mPpg 两个 JSON 数组里，各 5 个值）。
 * 同一账户、绑定状态、设备、时间和类型只保留最后保存的一条。
 */
@Table(name = "RateFiveThirtyBeanNews")
public class RateFiveThirtyBeanNew extends Model {

    /**
     * For example, account "a", unbound, address "X", time text T and type 5 give "a-false-X-T-5".
     */
    @Column(name = "RFTFlags", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private String RFTFlag;

    @Column(name = "BluetoothAddresss")
    private String BluetoothAddress;

    /**
     * Date is passed in separately rather than derived from time; only the key uses time.
     */
    @Column(name = "Dates")
    private String Date;

    @Column(name = "isBinds")
    private boolean isBind;

    @Column(name = "Accounts")
    private String Account;

    @Column(name = "mTimes")
    public TimeBean mTime;

    @Column(name = "mDataTypes")
    public int mDataTypes;

    @Column(name = "mSports")
    public int mSport;

    @Column(name = "mSteps")
    public int mStep;

    /**
     * Calories and distance are strings stored exactly as passed, with no unit conversion here.
     */
    @Column(name = "mCals")
    public String mCal;

    @Column(name = "mDiss")
    public String mDis;

    /**
     * Stays 0 on five-minute rows, just as mEcg and mPpg stay null on half-hour rows.
     */
    @Column(name = "mHeart30s")
    public int mHeart30;

    @Column(name = "mEcgs")
    public String mEcg;

    @Column(name = "mPpgs")
    public String mPpg;

    @Column(name = "mWears")
    public int mWear;

    public RateFiveThirtyBeanNew() {
        super();
    }

    /**
     * 五分钟数据：ecg 和 ppg 是心率数组的 JSON。
     */
    public RateFiveThirtyBeanNew(String bluetoothAddress, String date, boolean isBind, String account,
                                 TimeBean time, int dataTypes, int sport, int step, String cal, String dis,
                                 String ecg, String ppg, int wear) {
        // The dataTypes argument is stored unchecked, so the caller must pass the five-minute code
        // to match these arrays.
        this(bluetoothAddress, date, isBind, account, time, dataTypes, sport, step, cal, dis, wear);
        this.mEcg = ecg;
        this.mPpg = ppg;
    }

    /**
     * 半小时数据：heart30 是这半小时的平均心率。
     */
    public RateFiveThirtyBeanNew(String bluetoothAddress, String date, boolean isBind, String account,
                                 TimeBean time, int dataTypes, int sport, int step, String cal, String dis,
                                 int heart30, int wear) {
        // Like the other constructor, this trusts the caller to pass the matching half-hour type
        // code.
        this(bluetoothAddress, date, isBind, account, time, dataTypes, sport, step, cal, dis, wear);
        this.mHeart30 = heart30;
    }

    /**
     * Private, so every instance built with values goes through one of the two public constructors
     * and gets both a key and its type-specific fields.
     */
    private RateFiveThirtyBeanNew(String bluetoothAddress, String date, boolean isBind, String account,
                                  TimeBean time, int dataTypes, int sport, int step, String cal, String dis, int wear) {
        super();
        // time must not be null: the key is built from it.
        this.RFTFlag = account + "-" + isBind + "-" + bluetoothAddress + "-" + time.getDateAndClockForDb() + "-" + dataTypes;
        this.BluetoothAddress = bluetoothAddress;
        this.Date = date;
        this.isBind = isBind;
        this.Account = account;
        this.mTime = time;
        this.mDataTypes = dataTypes;
        this.mSport = sport;
        this.mStep = step;
        this.mCal = cal;
        this.mDis = dis;
        this.mWear = wear;
    }

    public String getBluetoothAddress() {
        return BluetoothAddress;
    }

    public TimeBean getmTime() {
        return mTime;
    }

    public int getmHeart30() {
        return mHeart30;
    }

    public int getmSport() {
        return mSport;
    }

    @Override
    public String toString() {
        // Prints mEcg and mPpg as quoted JSON text, or as 'null' on half-hour rows.
        return "RateFiveThirtyBeanNew{" +
                "RFTFlag='" + RFTFlag + '\'' +
                ", Date='" + Date + '\'' +
                ", mDataTypes=" + mDataTypes +
                ", mSport=" + mSport +
                ", mStep=" + mStep +
                ", mCal='" + mCal + '\'' +
                ", mDis='" + mDis + '\'' +
                ", mHeart30=" + mHeart30 +
                ", mEcg='" + mEcg + '\'' +
                ", mPpg='" + mPpg + '\'' +
                ", mWear=" + mWear +
                '}';
    }
}
