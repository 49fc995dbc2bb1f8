/*
 * Stores one raw watch data point in an ActiveAndroid table under a key built from the account,
 * bind state, address and the time's date-and-clock text. The constructors chain upward from the
 * 16-argument one to the 13-argument one and then to the 4-argument one, which alone builds the
 * key and Date; every keyed construction therefore needs a non-null mTime. The array fields are
 * filled afterwards through setters, and the *Json getters turn them into JSON text for upload.
 * Because the key column replaces on conflict, saving a second bean for the same instant
 * overwrites the first row.
 */
package com.evmero.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.Gson;

import java.util.Arrays;

/**
 * 表明：OriginalDaily，手表的原始数据（每 5 分钟或每分钟一条）。
 * 账户、绑定状态、设备地址和时间相同的只保留最后保存的一条。
 * 数组字段用 IntArraySerializer 以 JSON 文字保存。
 */
@Table(name = "OriginalDaily")
public class OriginalDailyBean extends Model {

    private static final Gson gson = new Gson();

    /**
     * For example, account "a", bound, address "X" and a time whose date-and-clock text is T give
     * "a-true-X-T". Position is not part of the key, so two packets with the same time collapse
     * into one row.
     */
    @Column(name = "ODBFlags", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private String ODBFlag;

    @Column(name = "Dates")
    private String Date;

    @Column(name = "Accounts")
    private String Account;

    @Column(name = "BluetoothAddresss")
    private String BluetoothAddress;

    @Column(name = "isBinds")
    private boolean isBind;

    @Column(name = "mTimes")
    private TimeBean mTime;

    @Column(name = "positions")
    private int position;//手表上的包序号

    @Column(name = "rateValues")
    private int rateValue;

    @Column(name = "sportValues")
    private int sportValue;

    @Column(name = "stepValues")
    private int stepValue;

    @Column(name = "highValues")
    private int highValue;

    @Column(name = "lowValues")
    private int lowValue;

    @Column(name = "tempOnes")
    private int tempOne;

    @Column(name = "tempTwos")
    private int tempTwo;

    @Column(name = "wears")
    private int wear;

    @Column(name = "disValues")
    private int disValue;//米

    @Column(name = "calValues")
    private int calValue;//0.1 千卡

    /**
     * Set only through its setter; no constructor takes it.
     */
    @Column(name = "protocolTypes")
    private int protocolType;

    /**
     * Has a getter but no setter or constructor argument here, so it stays 0 unless it is loaded
     * from a stored row.
     */
    @Column(name = "gestures")
    private int gesture;

    /**
     * Set only by the 16-argument constructor, and no getter exists.
     */
    @Column(name = "isMultColorDevices")
    private int isMultColorDevice;

    /**
     * The two drink parts are plain strings set only through setters. They have no getters and are
     * not part of toString.
     */
    @Column(name = "drinkPartOnes")
    private String drinkPartOne;

    @Column(name = "drinkPartTwos")
    private String drinkPartTwo;

    @Column(name = "ppgss")
    private int[] ppgs;

    @Column(name = "ecgss")
    private int[] ecgs;

    @Column(name = "resRatess")
    private int[] resRates;

    @Column(name = "sleepStatess")
    private int[] sleepStates;

    /**
     * sleepStates2 and rebootStatus have setters but no JSON getter, so they are stored but never
     * turned into upload text here.
     */
    @Column(name = "sleepStates2s")
    private int[] sleepStates2;

    @Column(name = "rebootStatuss")
    private int[] rebootStatus;

    @Column(name = "oxygenss")
    private int[] oxygens;

    @Column(name = "apneaResultss")
    private int[] apneaResults;

    @Column(name = "hypoxiaTimess")
    private int[] hypoxiaTimes;

    @Column(name = "isHypoxiass")
    private int[] isHypoxias;

    @Column(name = "cardiacLoadss")
    private int[] cardiacLoads;

    @Column(name = "correctss")
    private int[] corrects;

    /**
     * ActiveAndroid builds instances through this constructor when loading rows. It leaves the key
     * and Date null until the stored values are filled in.
     */
    public OriginalDailyBean() {
        super();
    }

    /**
     * mTime must not be null: the key and Date come from it.
     */
    public OriginalDailyBean(String bluetoothAddress, String account, TimeBean mTime, boolean isBind) {
        super();
        // Both the key and Date read mTime, so a null mTime throws NullPointerException here
        // before any field is set.
        this.ODBFlag = account + "-" + isBind + "-" + bluetoothAddress + "-" + mTime.getDateAndClockForDb();
        this.BluetoothAddress = bluetoothAddress;
        this.Account = account;
        this.isBind = isBind;
        this.mTime = mTime;
        // Date keeps only the getDateForDb text, while the key uses getDateAndClockForDb. Several
        // rows can therefore share one Date while each still has its own key.
        this.Date = mTime.getDateForDb();
    }

    public OriginalDailyBean(String bluetoothAddress, String account, int position, TimeBean mTime,
                             int rateValue, int sportValue, int stepValue, int highValue, int lowValue,
                             int tempOne, int tempTwo, int wear, boolean isBind) {
        // Delegating keeps key building in one place. Fields missing from this list, such as
        // distance, calories, protocol and the arrays, stay 0 or null.
        this(bluetoothAddress, account, mTime, isBind);
        this.position = position;
        this.rateValue = rateValue;
        this.sportValue = sportValue;
        this.stepValue = stepValue;
        this.highValue = highValue;
        this.lowValue = lowValue;
        this.tempOne = tempOne;
        this.tempTwo = tempTwo;
        this.wear = wear;
    }

    public OriginalDailyBean(String bluetoothAddress, String account, int position, TimeBean mTime,
                             int rateValue, int sportValue, int stepValue, int highValue, int lowValue,
                             int tempOne, int tempTwo, int wear, boolean isBind, int disValue, int calValue,
                             int isMultColorDevice) {
        // Reuses the 13-argument constructor and then adds distance, calories and the colour flag.
        this(bluetoothAddress, account, position, mTime, rateValue, sportValue, stepValue, highValue,
                lowValue, tempOne, tempTwo, wear, isBind);
        this.disValue = disValue;
        this.calValue = calValue;
        this.isMultColorDevice = isMultColorDevice;
    }

    public String getBluetoothAddress() {
        return BluetoothAddress;
    }

    public TimeBean getmTime() {
        return mTime;
    }

    /**
     * There is no getter for position. It is shown only by toLogString and toString.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getRateValue() {
        return rateValue;
    }

    public void setRateValue(int rateValue) {
        this.rateValue = rateValue;
    }

    public int getSportValue() {
        return sportValue;
    }

    public void setSportValue(int sportValue) {
        this.sportValue = sportValue;
    }

    public int getStepValue() {
        return stepValue;
    }

    public void setStepValue(int stepValue) {
        this.stepValue = stepValue;
    }

    public int getHighValue() {
        return highValue;
    }

    public void setHighValue(int highValue) {
        this.highValue = highValue;
    }

    public int getLowValue() {
        return lowValue;
    }

    public void setLowValue(int lowValue) {
        this.lowValue = lowValue;
    }

    public int getTempOne() {
        return tempOne;
    }

    public void setTempOne(int tempOne) {
        this.tempOne = tempOne;
    }

    public int getTempTwo() {
        return tempTwo;
    }

    public int getWear() {
        return wear;
    }

    public void setWear(int wear) {
        this.wear = wear;
    }

    public int getDisValue() {
        return disValue;
    }

    public void setDisValue(int disValue) {
        this.disValue = disValue;
    }

    public int getCalValue() {
        return calValue;
    }

    public void setCalValue(int calValue) {
        this.calValue = calValue;
    }

    /**
     * calValue is in tenths of a kcal, so 123 gives 12.3.
     */
    public double getCalDouble() {
        return calValue / 10.0;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    public int getGesture() {
        return gesture;
    }

    public void setDrinkPartOne(String drinkPartOne) {
        this.drinkPartOne = drinkPartOne;
    }

    public void setDrinkPartTwo(String drinkPartTwo) {
        this.drinkPartTwo = drinkPartTwo;
    }

    public int[] getPpgs() {
        return ppgs;
    }

    public void setPpgs(int[] ppgs) {
        this.ppgs = ppgs;
    }

    public int[] getEcgs() {
        return ecgs;
    }

    public void setEcgs(int[] ecgs) {
        this.ecgs = ecgs;
    }

    public void setResRates(int[] resRates) {
        this.resRates = resRates;
    }

    public void setSleepStates(int[] sleepStates) {
        this.sleepStates = sleepStates;
    }

    public void setSleepStates2(int[] sleepStates2) {
        this.sleepStates2 = sleepStates2;
    }

    public void setRebootStatus(int[] rebootStatus) {
        this.rebootStatus = rebootStatus;
    }

    public void setOxygens(int[] oxygens) {
        this.oxygens = oxygens;
    }

    public void setApneaResults(int[] apneaResults) {
        this.apneaResults = apneaResults;
    }

    public void setHypoxiaTimes(int[] hypoxiaTimes) {
        this.hypoxiaTimes = hypoxiaTimes;
    }

    public void setIsHypoxias(int[] isHypoxias) {
        this.isHypoxias = isHypoxias;
    }

    public void setCardiacLoads(int[] cardiacLoads) {
        this.cardiacLoads = cardiacLoads;
    }

    public void setCorrects(int[] corrects) {
        this.corrects = corrects;
    }

    //上传用的 JSON 文字，没有数据时为 ""

    private static String toJson(int[] values) {
        // A null array becomes "" rather than "null", while an empty array becomes "[]" and {1,2}
        // becomes "[1,2]".
        return values == null ? "" : gson.toJson(values);
    }

    public String getPpgsjson() {
        return toJson(ppgs);
    }

    public String getECGJson() {
        return toJson(ecgs);
    }

    /**
     * Serializes resRates.
     */
    public String getRerRateJson() {
        return toJson(resRates);
    }

    public String getSleepStateJson() {
        return toJson(sleepStates);
    }

    public String getOxygensJson() {
        return toJson(oxygens);
    }

    public String getApneaResultJson() {
        return toJson(apneaResults);
    }

    public String getHypoxiaTimesJson() {
        return toJson(hypoxiaTimes);
    }

    public String getCardiacLoadJson() {
        return toJson(cardiacLoads);
    }

    public String getIsHypoxiasJson() {
        return toJson(isHypoxias);
    }

    public String getCorrectsJson() {
        return toJson(corrects);
    }

    /**
     * Guards mTime against null and prints blood pressure as "high/low", so 120 and 80 show as
     * "bp=120/80".
     */
    public String toLogString() {
        return "OriginalDailyBean{" +
                "time=" + (mTime == null ? null : mTime.getDateAndClockForDb()) +
                ", position=" + position +
                ", rate=" + rateValue +
                ", sport=" + sportValue +
                ", step=" + stepValue +
                ", bp=" + highValue + "/" + lowValue +
                ", wear=" + wear +
                '}';
    }

    @Override
    public String toString() {
        // Unlike toLogString, this prints the key and the ppgs and ecgs arrays, and it leaves out
        // the time.
        return "OriginalDailyBean{" +
                "ODBFlag='" + ODBFlag + '\'' +
                ", position=" + position +
                ", rateValue=" + rateValue +
                ", sportValue=" + sportValue +
                ", stepValue=" + stepValue +
                ", highValue=" + highValue +
                ", lowValue=" + lowValue +
                ", tempOne=" + tempOne +
                ", tempTwo=" + tempTwo +
                ", wear=" + wear +
                ", disValue=" + disValue +
                ", calValue=" + calValue +
                ", protocolType=" + protocolType +
                ", ppgs=" + Arrays.toString(ppgs) +
                ", ecgs=" + Arrays.toString(ecgs) +
                '}';
    }
}
