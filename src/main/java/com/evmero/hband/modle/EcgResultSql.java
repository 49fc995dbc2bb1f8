/*
 * Stores one ECG measurement as a row of the EcgResultSqls table through ActiveAndroid. Scalar
 * results are kept as int columns, and every sample or detection array is kept as Gson JSON text.
 * Both constructors build the unique EDBFlag key from account, bind flag, MAC, start time and
 * type, so saving a second record with the same key replaces the first row. Array getters parse
 * the stored JSON back into arrays on each call, while the matching setters take JSON strings that
 * are already serialized, not arrays. Records sort by start time through compareTo.
 */
package com.evmero.hband.modle;

import androidx.annotation.NonNull;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.Gson;
import com.velrivia.hband.util.BaseUtil;

/**
 * ECG历史测量数据
 */
@Table(name = "EcgResultSqls")
public class EcgResultSql extends Model implements Comparable<EcgResultSql>{
    //数据库标识(帐号、是否绑定、终端MAC、开始时间、类型)组合的标识，保证数据不同
    @Column(name = "ECGRSlags", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    public String EDBFlag;//主键：账号+绑定类型+终端+测量开始时间+类型

    //数据库标识
    //《测量时MAC地址》
    @Column(name = "BluetoothAddresss")
    public String BluetoothAddress;
    //《测量时间》
    @Column(name = "Dates")
    public String Date;
    //《监测类型：手动还是自动》
    @Column(name = "types")
    public int type;
    //《测量状态：正常、存疑、不正常》
    @Column(name = "states")
    public int state;
    //《起始测量时间》
    @Column(name = "timeBeans")
    public TimeBean timeBean;

    //保存测量结果
    //《频率》
    @Column(name = "frequencys")
    public int frequency;
    //《时长》
    @Column(name = "durations")
    public int duration;
    //《绘制频率》
    @Column(name = "drawfrequencys")
    public int drawfrequency;

    //《导联状态》
    @Column(name = "leadSigns")
    public int leadSign;
    //《从高到低的频率点》
    @Column(name = "maxpowers")
    public String maxpower;
    //《滤波波形数据》
    @Column(name = "filterSignalss")
    public String filterSignals;
    //《心率》
    @Column(name = "aveHearts")
    public int aveHeart;
    //《呼吸率》
    @Column(name = "aveResRates")
    public int aveResRate;
    //《心率变异性》
    @Column(name = "aveHrvs")
    public int aveHrv;
    //《QT间期》
    @Column(name = "aveQTs")
    public int aveQT;

    //《最终滤波波形片段》
    @Column(name = "result8s")
    public String result8;

    /**
     * JSON text of the origin signal array written by the array constructor; getOriginSignals
     * parses it back to int[].
     */
    @Column(name = "originSigns")
    public String originSign;
    /**
     * JSON text of an int array, or null when the array constructor received null for it; read
     * back by getEcgDetectHearts.
     */
    @Column(name = "ecgDetectHeartss")
    public String ecgDetectHearts;
    @Column(name = "ecgDetectHrvss")
    public String ecgDetectHrvs;
    /**
     * JSON text read back by getEcgDetectRrs; the string constructor stores whatever text it is
     * given without checking it.
     */
    @Column(name = "ecgDetectRrss")
    public String ecgDetectRrs;
    @Column(name = "ecgDetectResRatess")
    public String ecgDetectResRates;
    @Column(name = "ecgDetectQtcs")
    public String ecgDetectQtcs;
    /**
     * Count of filtered samples. The string constructor sets -1, and so does an empty array. A
     * non-empty array sets its length. It stays 0 when the array constructor gets null
     * filterSignals.
     */
    @Column(name = "filterCounts")
    int filterCount;
    //是否绑定（是否有账户）
    @Column(name = "isBinds")
    public boolean isBind;
    //账户
    @Column(name = "Accounts")
    public String Account;
    //上传标记
    @Column(name = "uploadflags")
    int uploadflag;

    /**
     * Only set through setRequestId; neither constructor assigns it, so it stays null until then.
     */
    @Column(name = "requestIds")
    String requestId;


    Gson gson = new Gson();

    /**
     * Used when ActiveAndroid builds instances from stored rows; fields keep their defaults until
     * filled.
     */
    public EcgResultSql() {
        super();
    }

    /**
     * Takes array data that is already JSON text and stores it unchanged. timeBean must be
     * non-null because the key and Date are derived from it. uploadflag stays 0, and filterCount
     * is set to -1 whatever filterSignals holds.
     */
    public EcgResultSql(String bluetoothAddress, boolean isBind, String account, int type, int state, TimeBean timeBean, int frequency, int drawfrequency, int duration, String result8, int aveHeart, int aveResRate, int aveHrv, int aveQT, int leadSign, String maxpower, String originSign, String filterSignals, String ecgDetectHearts, String ecgDetectHrvs, String ecgDetectRrs, String ecgDetectResRates, String ecgDetectQtcs) {
        // Example: account "u", bound true, MAC "M", time text T and type 1 give "u-true-M-T-1"; a
        // null account becomes the text "null" through string concatenation.
        this.EDBFlag = account+"-"+isBind+"-"+bluetoothAddress+"-"+timeBean.getDateAndClockAndSecondForDb()+"-"+type;
        this.BluetoothAddress = bluetoothAddress;
        this.timeBean = timeBean;
        this.Date = timeBean.getDateForDb();
        this.isBind = isBind;
        this.Account = account;
        this.type = type;
        this.state = state;
        this.frequency = frequency;
        this.drawfrequency = drawfrequency;
        this.duration = duration;
        this.result8 = result8;
        this.aveHeart = aveHeart;
        this.aveResRate = aveResRate;
        this.filterCount = -1;
        this.aveHrv = aveHrv;
        this.aveQT = aveQT;
        this.leadSign = leadSign;
        this.maxpower = maxpower;
        this.originSign = originSign;
        this.filterSignals = filterSignals;
        this.ecgDetectHearts = ecgDetectHearts;
        this.ecgDetectHrvs = ecgDetectHrvs;
        this.ecgDetectRrs = ecgDetectRrs;
        this.ecgDetectResRates = ecgDetectResRates;
        this.ecgDetectQtcs = ecgDetectQtcs;
    }

    /**
     * Serializes each non-null int array with Gson into text such as "[1,2,3]"; a null array
     * leaves its column null. maxpower is not set here and stays null.
     */
    public EcgResultSql(String bluetoothAddress, boolean isBind, String account, int type, int state, TimeBean timeBean, int frequency, int drawfrequency, int duration, int[] result8, int aveHeart, int aveResRate, int aveHrv, int aveQT, int leadSign, int[] originSign, int[] filterSignals, int[] ecgDetectHearts, int[] ecgDetectHrvs, int[] ecgDetectRrs, int[] ecgDetectResRates, int[] ecgDetectQtcs, int uploadflag) {
        this.EDBFlag = account+"-"+isBind+"-"+bluetoothAddress+"-"+timeBean.getDateAndClockAndSecondForDb()+"-"+type;
        this.BluetoothAddress = bluetoothAddress;
        this.timeBean = timeBean;
        this.Date = timeBean.getDateForDb();
        this.isBind = isBind;
        this.Account = account;
        this.type = type;
        this.state = state;
        this.frequency = frequency;
        this.drawfrequency = drawfrequency;
        this.duration = duration;
        this.aveHeart = aveHeart;
        this.aveResRate = aveResRate;
        this.aveHrv = aveHrv;
        this.aveQT = aveQT;
        this.leadSign = leadSign;
        if(result8!=null) { this.result8 = gson.toJson(result8); }
        if(originSign!=null) { this.originSign = gson.toJson(originSign); }
        // 500 samples give a filterCount of 500 and an empty array gives -1. A null array skips
        // this block, so the count stays 0.
        if(filterSignals!=null){

            if(filterSignals.length<=0){
                this.filterCount = -1;
            }else{
                this.filterCount = filterSignals.length;
            }
            this.filterSignals = gson.toJson(filterSignals);
        }
        if(ecgDetectHearts !=null) { this.ecgDetectHearts = gson.toJson(ecgDetectHearts); }
        if(ecgDetectHrvs !=null) { this.ecgDetectHrvs = gson.toJson(ecgDetectHrvs); }
        if(ecgDetectRrs!=null) { this.ecgDetectRrs = gson.toJson(ecgDetectRrs); }
        if(ecgDetectResRates!=null) { this.ecgDetectResRates = gson.toJson(ecgDetectResRates); }
        if(ecgDetectQtcs!=null) { this.ecgDetectQtcs = gson.toJson(ecgDetectQtcs); }
        this.uploadflag = uploadflag;
    }

    /**
     * Parses the maxpower JSON into String[] on each call; a null column gives null, since Gson
     * returns null for null input.
     */
    public String[] getMaxpower() {
        return  gson.fromJson(maxpower, String[].class);
    }

    /**
     * Serializes the array with Gson, so a null argument is stored as the JSON text "null", which
     * getMaxpower parses back to null.
     */
    public void setMaxpower(String[] maxpower) {
        this.maxpower = gson.toJson(maxpower);
    }

    public void setDrawfrequency(int drawfrequency) {
        this.drawfrequency = drawfrequency;
    }

    public int getDrawfrequency() {
        return drawfrequency;
    }

    public String getEDBFlag() {
        return EDBFlag;
    }

    public void setEDBFlag(String EDBFlag) {
        this.EDBFlag = EDBFlag;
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
        this.isBind = bind;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        this.Account = account;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public TimeBean getTimeBean() {
        return timeBean;
    }

    /**
     * Derived on each call from timeBean and duration through BaseUtil; nothing is stored, so
     * changing either field changes the result.
     */
    public TimeBean getEndTimeBean(){
        return BaseUtil.getEndTimeBean(timeBean,duration);
    }

    /**
     * Replaces only the start time; EDBFlag and Date keep the values built from the earlier time
     * unless set separately.
     */
    public void setTimeBean(TimeBean timeBean) {
        this.timeBean = timeBean;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Returns a new array parsed from the JSON on every call, so changes to it are not written
     * back; use setResult8 with JSON text to change the column.
     */
    public int[] getResult8() {
        return gson.fromJson(result8, int[].class);
    }

    /**
     * Takes JSON array text such as "[1,2]", not an int array, because getResult8 parses this
     * string.
     */
    public void setResult8(String result8) {
        this.result8 = result8;
    }

    public int getAveHeart() {
        return aveHeart;
    }

    public void setAveHeart(int aveHeart) {
        this.aveHeart = aveHeart;
    }

    public int getAveResRate() {
        return aveResRate;
    }

    public void setAveResRate(int aveResRate) {
        this.aveResRate = aveResRate;
    }

    public int getAveHrv() {
        return aveHrv;
    }

    public void setAveHrv(int aveHrv) {
        this.aveHrv = aveHrv;
    }

    public int getAveQT() {
        return aveQT;
    }

    public void setAveQT(int aveQT) {
        this.aveQT = aveQT;
    }

    public int getLeadSign() {
        return leadSign;
    }

    public void setLeadSign(int leadSign) {
        this.leadSign = leadSign;
    }

    /**
     * Stores the text as given; getOriginSignals expects it to be a JSON int array.
     */
    public void setOriginSign(String originSign) {
        this.originSign = originSign;
    }


    /**
     * Each call runs a full JSON parse of the waveform text, so a caller reading it several times
     * should keep the returned array.
     */
    public int[] getFilterSignals() {
        return gson.fromJson(filterSignals, int[].class);
    }
    public int[] getOriginSignals() {
        return gson.fromJson(originSign, int[].class);
    }

    public void setFilterSignals(String filterSignals) {
        this.filterSignals = filterSignals;
    }

    public int[] getEcgDetectHearts() {
        return gson.fromJson(ecgDetectHearts, int[].class);
    }

    public int[] getEcgDetectQtcs() {
        return gson.fromJson(ecgDetectQtcs, int[].class);
    }

    public void setEcgDetectQtcs(String ecgDetectQtcs) {
        this.ecgDetectQtcs = ecgDetectQtcs;
    }

    /**
     * Like the other string setters, expects JSON array text in the form the array constructor
     * writes.
     */
    public void setEcgDetectHearts(String ecgDetectHearts) {
        this.ecgDetectHearts =  ecgDetectHearts;
    }

    public int[] getEcgDetectHrvs() {
        return gson.fromJson(ecgDetectHrvs, int[].class);
    }

    public void setEcgDetectHrvs(String ecgDetectHrvs) {
        this.ecgDetectHrvs = ecgDetectHrvs;
    }

    public int[] getEcgDetectRrs() {
        return gson.fromJson(ecgDetectRrs, int[].class);
    }

    public void setEcgDetectRrs(String ecgDetectRrs) {
        this.ecgDetectRrs = ecgDetectRrs;
    }

    public int[] getEcgDetectResRates() {
        return gson.fromJson(ecgDetectResRates, int[].class);
    }

    public void setEcgDetectResRates(String ecgDetectResRates) {
        this.ecgDetectResRates = ecgDetectResRates;
    }

    public int getUploadflag() {
        return uploadflag;
    }

    public void setUploadflag(int uploadflag) {
        this.uploadflag = uploadflag;
    }

    public int getFilterCount() {
        return filterCount;
    }

    public void setFilterCount(int filterCount) {
        this.filterCount = filterCount;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Shows array columns as element counts rather than contents, or an empty string when null;
     * each getter is called twice here, so each field's JSON is parsed twice.
     */
    @Override
    public String toString() {
        return "EcgResultSql{" +
                "EDBFlag='" + EDBFlag + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", Date='" + Date + '\'' +
                ", isBind=" + isBind +
                ", Account='" + Account + '\'' +
                ", type=" + type +
                ", state=" + state +
                ", timeBean=" + timeBean +
                ", frequency=" + frequency +
                ", duration=" + duration +
                ", result8=" + result8 +
                ", aveHeart=" + aveHeart +
                ", aveResRate=" + aveResRate +
                ", aveHrv=" + aveHrv +
                ", aveQT=" + aveQT +
                ", leadSign=" + leadSign +
                ", filterSignals=" + (getFilterSignals()!=null?getFilterSignals().length:"") +
                ", ecgDetectHearts=" + (getEcgDetectHearts() !=null? getEcgDetectHearts().length:"") +
                ", ecgDetectHrvs=" + (getEcgDetectHrvs() !=null? getEcgDetectHrvs().length:"") +
                ", ecgDetectRrs=" + (getEcgDetectRrs() !=null? getEcgDetectRrs().length:"") +
                ", ecgDetectResRates=" + (getEcgDetectResRates() !=null? getEcgDetectResRates().length:"") +
                '}';
    }

    /**
     * Orders by start time only, ascending; two records with equal start times compare as 0 even
     * if their type or MAC differ. timeBean must be non-null on both sides.
     */
    @Override
    public int compareTo(@NonNull EcgResultSql o) {
        // Example: if this record started later, timeBean.compareTo is positive and 1 is returned,
        // placing it after the other.
        if (timeBean.compareTo(o.timeBean) > 0) {
            return 1;
        } else if (timeBean.compareTo(o.timeBean) == 0) {
            return 0;
        } else {
            return -1;
        }
    }
}
