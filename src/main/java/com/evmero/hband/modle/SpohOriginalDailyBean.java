/*
 * Holds one timestamped set of band readings (heart, oxygen, apnea, hypoxia, cardiac load,
 * heart-rate variation, steps, respiration, temperature) as an ActiveAndroid row in the
 * SpohOriginalDaily table. The full constructor builds the unique key from account, bind state,
 * Bluetooth address and the TimeBean's date and clock. It then passes the TimeBean to setmTime,
 * which derives the two date columns and the IsVailt flag from it. Because the key column ignores
 * conflicts, saving a second row with the same key keeps the first row's values. The other members
 * are plain accessors that leave the key and the derived columns alone.
 */
package com.evmero.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 表明：SpohOriginalDaily
 */
@Table(name = "SpohOriginalDaily")
public class SpohOriginalDailyBean extends Model {

    /**
     * Only the full constructor builds this key. Later calls to setAccount, setBind,
     * setBluetoothAddress or setmTime leave it unchanged, so use setSODBFlag if it must stay in
     * step with them. An insert with a duplicate key is dropped rather than overwriting the stored
     * row.
     */
    @Column(name = "SODBFlags",unique = true,onUniqueConflict = Column.ConflictAction.IGNORE)
    private String SODBFlag;

    /**
     * Filled by setmTime from the TimeBean's date; setDate can overwrite it without touching
     * mTime.
     */
    @Column(name = "Dates")
    private String Date;

    /**
     * setmTime gives it the same value as Date; only setBeyongDate can make the two differ.
     */
    @Column(name = "BeyongDates")
    private String BeyongDate;

    @Column(name = "heartValues")
    private int heartValue;

    @Column(name = "sportValues")
    private int sportValue;

    @Column(name = "oxygenValues")
    private int oxygenValue;

    @Column(name = "apneaResults")
    private int apneaResult;

    /**
     * True when the reading's hour is below 7, as computed in setmTime.
     */
    @Column(name = "IsVailts")
    private boolean IsVailt;

    @Column(name = "isHypoxias")
    private int isHypoxia;


    @Column(name = "hypoxiaTimes")
    private int hypoxiaTime;

    @Column(name = "hypopneas")
    private int hypopnea;

    @Column(name = "cardiacLoads")
    private int cardiacLoad;

    @Column(name = "hRVariations")
    private int hRVariation;

    @Column(name = "stepValues")
    private int stepValue;

    @Column(name = "respirationRates")
    private int respirationRate;

    @Column(name = "temp1s")
    private int temp1;

    @Column(name = "BluetoothAddresss")
    private String BluetoothAddress;

    @Column(name = "isBinds")
    private boolean isBind;

    @Column(name = "Accounts")
    private String Account;

    @Column(name = "mTimes")
    private TimeBean mTime;

    @Column(name = "protocolTypes")
    private int protocolType;//新协议版本


    /**
     * No-argument constructor that ActiveAndroid needs to load rows; fields keep Java defaults
     * (null, 0, false) until they are loaded or set.
     */
    public SpohOriginalDailyBean(){

    }

    /**
     * mTime must be non-null, since it is dereferenced for the key and again inside setmTime.
     * protocolType is not a parameter and stays 0 until setProtocolType is called.
     */
    public SpohOriginalDailyBean(String bluetoothAddress, boolean isBind, String account, TimeBean mTime,
                                 int heartValue, int sportValue,
                                 int oxygenValue, int apneaResult, int isHypoxia, int hypoxiaTime,
                                 int hypopnea,int cardiacLoad, int hRVariation, int stepValue, int respirationRate, int temp1) {

        // Example: account "a", isBind true and address "X" give "a-true-X-" followed by
        // mTime.getDateAndClockForDb(). Two readings with the same account, bind state, address
        // and date-and-clock therefore share one key.
        this.SODBFlag = account + "-" + isBind + "-" + bluetoothAddress + "-" + mTime.getDateAndClockForDb();
        this.BluetoothAddress = bluetoothAddress;
        this.isBind = isBind;
        this.Account = account;
        // Goes through setmTime rather than a plain assignment, so Date, BeyongDate and IsVailt
        // all come from the same TimeBean.
        this.setmTime(mTime);
        this.heartValue = heartValue;
        this.sportValue = sportValue;
        this.oxygenValue = oxygenValue;
        this.apneaResult = apneaResult;
        this.isHypoxia = isHypoxia;
        this.hypoxiaTime = hypoxiaTime;
        this.hypopnea = hypopnea;
        this.cardiacLoad = cardiacLoad;
        this.hRVariation = hRVariation;
        this.stepValue = stepValue;
        this.respirationRate = respirationRate;
        this.temp1 = temp1;
    }

    public String getSODBFlag() {
        return SODBFlag;
    }

    public void setSODBFlag(String SODBFlag) {
        this.SODBFlag = SODBFlag;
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

    public TimeBean getmTime() {
        return mTime;
    }

    /**
     * Replaces the timestamp and recomputes Date, BeyongDate and IsVailt from it, but not
     * SODBFlag. A null argument throws NullPointerException at getDateForDb.
     */
    public void setmTime(TimeBean mTime) {
        this.mTime = mTime;

        this.Date = mTime.getDateForDb();
        this.BeyongDate = this.Date;

        // Hours 0 to 6 set the flag; for example, hour 6 gives true and hour 7 gives false.
        if (mTime.getHour() < 7) {
            this.setVailt(true);
        } else
            this.setVailt(false);

        this.setDate(Date);
        this.setBeyongDate(BeyongDate);
    }

    public String getBeyongDate() {
        return BeyongDate;
    }

    public void setBeyongDate(String beyongDate) {
        BeyongDate = beyongDate;
    }

    public int getHeartValue() {
        return heartValue;
    }

    public void setHeartValue(int heartValue) {
        this.heartValue = heartValue;
    }

    public int getSportValue() {
        return sportValue;
    }

    public void setSportValue(int sportValue) {
        this.sportValue = sportValue;
    }

    public int getOxygenValue() {
        return oxygenValue;
    }

    public void setOxygenValue(int oxygenValue) {
        this.oxygenValue = oxygenValue;
    }

    public int getApneaResult() {
        return apneaResult;
    }

    public void setApneaResult(int apneaResult) {
        this.apneaResult = apneaResult;
    }

    public int getIsHypoxia() {
        return isHypoxia;
    }

    public void setIsHypoxia(int isHypoxia) {
        this.isHypoxia = isHypoxia;
    }

    public boolean isVailt() {
        return IsVailt;
    }

    public void setVailt(boolean vailt) {
        this.IsVailt = vailt;
    }

    public int getHypoxiaTime() {
        return hypoxiaTime;
    }

    public void setHypoxiaTime(int hypoxiaTime) {
        this.hypoxiaTime = hypoxiaTime;
    }

    public int getHypopnea() {
        return hypopnea;
    }

    public void setHypopnea(int hypopnea) {
        this.hypopnea = hypopnea;
    }

    public int getCardiacLoad() {
        return cardiacLoad;
    }

    public void setCardiacLoad(int cardiacLoad) {
        this.cardiacLoad = cardiacLoad;
    }

    public int getHRVariation() {
        return hRVariation;
    }

    public void setHRVariation(int HRVariation) {
        this.hRVariation = HRVariation;
    }

    public int getStepValue() {
        return stepValue;
    }

    public void setStepValue(int stepValue) {
        this.stepValue = stepValue;
    }

    public int getRespirationRate() {
        return respirationRate;
    }

    public void setRespirationRate(int respirationRate) {
        this.respirationRate = respirationRate;
    }

    public int getTemp1() {
        return temp1;
    }

    public void setTemp1(int temp1) {
        this.temp1 = temp1;
    }

    /**
     * This pair and getHRVariation/setHRVariation read and write the same hRVariation field, so
     * either pair can be used.
     */
    public int gethRVariation() {
        return hRVariation;
    }

    public void sethRVariation(int hRVariation) {
        this.hRVariation = hRVariation;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    /**
     * Leaves out Date, Account, BluetoothAddress, isBind, mTime and protocolType, so only the key
     * shows whose reading this is.
     */
    @Override
    public String toString() {
        return "SpohOriginalDailyBean{" +
                "SODBFlag='" + SODBFlag + '\'' +
                ", BeyongDate=" + BeyongDate +
                ", heartValue=" + heartValue +
                ", sportValue=" + sportValue +
                ", oxygenValue=" + oxygenValue +
                ", apneaResult=" + apneaResult +
                ", isHypoxia=" + isHypoxia +
                ", IsVailt=" + IsVailt +
                ", hypoxiaTime=" + hypoxiaTime +
                ", hypopnea=" + hypopnea +
                ", cardiacLoad=" + cardiacLoad +
                ", hRVariation=" + hRVariation +
                ", stepValue=" + stepValue +
                ", respirationRate=" + respirationRate +
                ", temp1=" + temp1 +
                '}';
    }
}
