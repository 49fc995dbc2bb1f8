/*
 * Saves one ECG measurement as an ActiveAndroid table row, keyed by a composite string so that
 * saving the same measurement again replaces the old row. Array data, such as signals and per-beat
 * detections, is kept as JSON text columns. The int[] constructor and setMaxpower encode with the
 * instance's own Gson, and the getters decode back to arrays on every call. The string setters and
 * the string constructor store text as given, so callers must pass JSON the getters can parse.
 * Results sort by their start TimeBean through compareTo.
 */
package com.velrivia.hband.modle;

import androidx.annotation.NonNull;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.Gson;
import com.velrivia.hband.util.BaseUtil;

@Table(name = "EcgResultSqls")
public class EcgResultSql extends Model implements Comparable<EcgResultSql> {
    /**
     * Unique key: with REPLACE, saving a record whose flag matches an existing row overwrites that
     * row instead of failing. Both constructors build it as account-isBind-address-time-type, so
     * account "a", bound, address "m" and type 2 give "a-true-m-<time>-2". The setters for those
     * parts do not rebuild it.
     */
    @Column(name = "ECGRSlags", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String EDBFlag;//账户-是否绑定-蓝牙地址-YYYY-MM-dd_HH:mm:ss-type 唯一
    @Column(name = "BluetoothAddresss")
    public String BluetoothAddress;
    /**
     * Both constructors fill this from timeBean.getDateForDb(); setTimeBean does not update it.
     */
    @Column(name = "Dates")
    public String Date;//YYYY-MM-dd 不唯一
    @Column(name = "isBinds")
    public boolean isBind;   //是否绑定
    @Column(name = "Accounts")
    public String Account;
    @Column(name = "types")
    public int type;         //类型
    @Column(name = "states")
    public int state;
    /**
     * Start time of the recording, read for the key, Date, the end time and the sort order.
     */
    @Column(name = "timeBeans")
    public TimeBean timeBean;
    @Column(name = "frequencys")
    public int frequency;  //每秒的数据量
    @Column(name = "drawfrequencys")
    public int drawfrequency; //绘制频率
    @Column(name = "durations")
    public int duration;  //时长（秒）
    /**
     * Holds a JSON int array when built by the int[] constructor; getResult8 parses it back.
     */
    @Column(name = "result8s")
    public String result8;
    @Column(name = "aveHearts")
    public int aveHeart; //平均心率
    @Column(name = "aveResRates")
    public int aveResRate;  //平均呼吸
    @Column(name = "aveHrvs")
    public int aveHrv;
    @Column(name = "aveQTs")
    public int aveQT;
    @Column(name = "leadSigns")
    public int leadSign;
    /**
     * Holds a JSON String array, written by setMaxpower and read by getMaxpower; neither
     * constructor that takes arrays sets it.
     */
    @Column(name = "maxpowers")
    public String maxpower;

    /**
     * This column and the detection columns below hold JSON int arrays; each getter parses the
     * text again on every call.
     */
    @Column(name = "originSigns")
    public String originSign; //原始信号
    @Column(name = "filterSignalss")
    public String filterSignals; //滤波信号
    @Column(name = "ecgDetectHeartss")
    public String ecgDetectHearts; //心率
    @Column(name = "ecgDetectHrvss")
    public String ecgDetectHrvs; //HRV
    @Column(name = "ecgDetectRrss")
    public String ecgDetectRrs; //RR
    @Column(name = "ecgDetectResRatess")
    public String ecgDetectResRates; //呼吸率
    @Column(name = "ecgDetectQtcs")
    public String ecgDetectQtcs; //QTC
    /**
     * Package-private but persisted; only the int[] constructor and setUploadflag set it, so the
     * string constructor leaves it at 0.
     */
    @Column(name = "uploadflags")
    int uploadflag ;

    /**
     * Has no Column annotation, so it is not stored; each instance makes its own Gson for all
     * array encoding and decoding.
     */
    Gson gson = new Gson();
    /**
     * Empty constructor for ActiveAndroid to build instances when loading rows.
     */
    public EcgResultSql() {
    }

    /**
     * Takes array data already encoded as JSON strings and stores it unchanged; timeBean must be
     * non-null because the key and Date are read from it.
     */
    public EcgResultSql(String bluetoothAddress, boolean isBind, String account, int type, int state
                        , TimeBean timeBean, int frequency, int drawfrequency, int duration, String result8, int aveHeart, int aveResRate, int aveHrv, int aveQT
                        , int leadSign, String maxpower, String originSign, String filterSignals, String ecgDetectHearts, String ecgDetectHrvs
                        , String ecgDetectRrs, String ecgDetectResRates, String ecgDetectQtcs) {
        EDBFlag=account+"-"+isBind+"-"+bluetoothAddress+"-"+timeBean.getDateAndClockAndSecondForDb()+"-"+type;
        BluetoothAddress = bluetoothAddress;
        this.timeBean = timeBean;
        Date = timeBean.getDateForDb();
        this.isBind = isBind;
        Account = account;
        this.type = type;
        this.state = state;
        this.frequency = frequency;
        this.drawfrequency = drawfrequency;
        this.duration = duration;
        this.result8 = result8;
        this.aveHeart = aveHeart;
        this.aveResRate = aveResRate;
        this.aveHrv = aveHrv;
        this.aveQT = aveQT;
        this.leadSign = leadSign;
        this.maxpower = maxpower;

        this.originSign = originSign; //原始信号
        this.filterSignals = filterSignals; //滤波信号
        this.ecgDetectHearts = ecgDetectHearts; //心率
        this.ecgDetectHrvs = ecgDetectHrvs; //HRV
        this.ecgDetectRrs = ecgDetectRrs; //RR
        this.ecgDetectResRates = ecgDetectResRates; //呼吸率
        this.ecgDetectQtcs = ecgDetectQtcs; //QTC
    }

    /**
     * Takes raw int arrays and encodes each non-null one to JSON, so {1,2,3} becomes "[1,2,3]".
     * maxpower is not a parameter and stays null.
     */
    public EcgResultSql(String bluetoothAddress, boolean isBind, String account, int type, int state
            , TimeBean timeBean, int frequency, int drawfrequency, int duration, int[] result8, int aveHeart, int aveResRate, int aveHrv, int aveQT
            , int leadSign, int[] originSign, int[] filterSignals, int[] ecgDetectHearts, int[] ecgDetectHrvs
            , int[] ecgDetectRrs, int[] ecgDetectResRates, int[] qtcs,int uploadflag) {
        EDBFlag=account+"-"+isBind+"-"+bluetoothAddress+"-"+timeBean.getDateAndClockAndSecondForDb()+"-"+type;
        BluetoothAddress = bluetoothAddress;
        this.timeBean = timeBean;
        Date = timeBean.getDateForDb();
        this.isBind = isBind;
        Account = account;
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
        // Each array is encoded only when present, so a missing array leaves its column null and
        // its getter then returns null.
        if(result8!=null){
            this.result8 = gson.toJson(result8);
        }
        if(originSign!=null){
            this.originSign = gson.toJson(originSign); //原始信号
        }if(filterSignals!=null){
            this.filterSignals = gson.toJson(filterSignals); //滤波信号
        }if(ecgDetectHearts!=null){
            this.ecgDetectHearts = gson.toJson(ecgDetectHearts); //心率
        }if(ecgDetectHrvs!=null){
            this.ecgDetectHrvs = gson.toJson(ecgDetectHrvs); //HRV
        }if(ecgDetectRrs!=null){
            this.ecgDetectRrs = gson.toJson(ecgDetectRrs); //RR
        }if(ecgDetectResRates!=null){
            this.ecgDetectResRates = gson.toJson(ecgDetectResRates); //呼吸率
        }if(qtcs!=null){
            this.ecgDetectQtcs = gson.toJson(qtcs); //QTC
        }
        this.uploadflag = uploadflag;
    }
    /**
     * Parses the maxpower JSON back into a String array; a null column gives null.
     */
    public String[] getMaxpower() {
        String[] result1s = gson.fromJson(maxpower, String[].class);
        return result1s;
    }

    /**
     * Encodes the array as JSON text, so {"a","b"} becomes ["a","b"].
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

    /**
     * Replaces the unique key directly; on save, a flag that matches another row overwrites that
     * row.
     */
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
        isBind = bind;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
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
     * Works out the end time on demand from the start timeBean and duration through BaseUtil; no
     * end time is stored.
     */
    public TimeBean getEndTimeBean() {
        return BaseUtil.getEndTimeBean(timeBean, duration);
    }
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
     * Decodes the JSON text into a new int array on each call, so edits to the returned array
     * never reach the stored text.
     */
    public int[] getResult8() {

        int[] result8s = gson.fromJson(result8, int[].class);

        return result8s;
    }

    /**
     * Stores the text as given with no encoding; it must be a JSON int array for getResult8 to
     * parse.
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
     * Stores raw text; getOriginSignals later parses it as a JSON int array.
     */
    public void setOriginSign(String originSign) {
        this.originSign = originSign;
    }

    public int[] getFilterSignals() {
        int[] filterSignals = gson.fromJson(this.filterSignals, int[].class);
        return filterSignals;
    }

    /**
     * Reads the originSign column, under a getter name that differs from the field and its setter.
     */
    public int[] getOriginSignals() {
        int[] originSign = gson.fromJson(this.originSign, int[].class);
        return originSign;
    }

    public void setFilterSignals(String filterSignals) {
        this.filterSignals = filterSignals;
    }

    public int[] getEcgDetectHearts() {
        int[] ecgDetectHearts = gson.fromJson(this.ecgDetectHearts, int[].class);
        return ecgDetectHearts;
    }

    public int[] getEcgDetectQtcs() {
        int[] ecgDetectQtcs = gson.fromJson(this.ecgDetectQtcs, int[].class);
        return ecgDetectQtcs;
    }


    public void setEcgDetectQtcs(String ecgDetectQtcs) {
        this.ecgDetectQtcs = ecgDetectQtcs;
    }

    public void setEcgDetectHearts(String ecgDetectHearts) {
        this.ecgDetectHearts = ecgDetectHearts;
    }

    public int[] getEcgDetectHrvs() {
        int[] ecgDetectHrvs = gson.fromJson(this.ecgDetectHrvs, int[].class);
        return ecgDetectHrvs;
    }

    public void setEcgDetectHrvs(String ecgDetectHrvs) {
        this.ecgDetectHrvs = ecgDetectHrvs;
    }

    public int[] getEcgDetectRrs() {
        int[] ecgDetectRrs = gson.fromJson(this.ecgDetectRrs, int[].class);
        return ecgDetectRrs;
    }

    public void setEcgDetectRrs(String ecgDetectRrs) {
        this.ecgDetectRrs = ecgDetectRrs;
    }

    public int[] getEcgDetectResRates() {
        int[] ecgDetectResRates = gson.fromJson(this.ecgDetectResRates, int[].class);
        return ecgDetectResRates;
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
    /**
     * Prints scalar fields directly, but for each signal array only the length of the decoded
     * array, or empty text when the column is null. Each of those getters runs twice, so each
     * array is parsed twice. originSign, QTc, maxpower, drawfrequency and uploadflag are not
     * printed.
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
                ", filterSignals=" + (getFilterSignals()==null?"":getFilterSignals().length) +
                ", ecgDetectHearts=" + (getEcgDetectHearts()==null?"":getEcgDetectHearts().length) +
                ", ecgDetectHrvs=" + (getEcgDetectHrvs()==null?"":getEcgDetectHrvs().length)+
                ", ecgDetectRrs=" + (getEcgDetectRrs()==null?"":getEcgDetectRrs().length) +
                ", ecgDetectResRates=" + (getEcgDetectResRates()==null?"":getEcgDetectResRates().length) +
                '}';
    }

    /**
     * Reduces the TimeBean comparison to -1, 0 or 1, so sorting follows TimeBean's order of start
     * times; both timeBeans must be non-null.
     */
    @Override
    public int compareTo(@NonNull EcgResultSql o) {
        return this.timeBean.compareTo(o.timeBean) > 0 ? 1 : (this.timeBean.compareTo(o.timeBean) == 0 ? 0 : -1);
    }
}
