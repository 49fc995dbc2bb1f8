/*
 * Stores one night's detailed sleep analysis as a row of the "SleepInfo" table: scores, durations,
 * insomnia counts, sleep curves and the account and device it belongs to. Identity fields are set
 * together by setSIBFlag(account, address, sleepTime, wakeTime) or by setBindDataBean(bean,
 * sleepTime, wakeTime). Each of these derives Date through getSleepDate and builds the unique
 * SIBFlag key; otherwise those fields stay unset unless filled through the single-field setters.
 * Insomnia periods are kept as two parallel JSON int arrays, converted by setInsomniaBeanList and
 * getInsomniaBeanList through the per-instance Gson. compareTo orders records by the sleepTime
 * string.
 */
package com.velrivia.hband.modle;

import com.evmero.hband.modle.BindDataBean;
import com.evmero.hband.modle.InsomniaTimeBean;
import com.evmero.hband.modle.TimeBean;

import androidx.annotation.NonNull;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.Gson;
import com.evmero.hband.util.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Table(name = "SleepInfo")
@SuppressWarnings("unused")
public class SleepInfoBean extends Model implements Comparable<Object> {
    /**
     * Unique key of the form account-isBind-address-sleepTimestamp; because the conflict action is
     * IGNORE, saving a row with an existing key leaves the stored row unchanged.
     */
    @Column(name = "SIBFlags", unique = true, onUniqueConflict = Column.ConflictAction.IGNORE)
    String SIBFlag;//组合标志
    /**
     * Filled by getSleepDate from sleepTime and wakeTime in both identity setters, not by
     * setSleepTime or setWakeTime alone.
     */
    @Column(name = "Dates")
    String Date;//睡眠日期
    @Column(name = "isBinds")
    boolean isBind;
    @Column(name = "Accounts")
    public String Account;//账户
    @Column(name = "BluetoothAddresss")
    String BluetoothAddress;//设备蓝牙地址
    @Column(name = "sleeptimes")
    TimeBean sleepTime;//睡眠
    @Column(name = "waketimes")
    TimeBean wakeTime;//醒来时间
    @Column(name = "sleeptags")
    int sleepTag;//睡眠标记
    @Column(name = "getupscores")
    int getUpScore;//睡眠体征起床评分
    @Column(name = "deepscores")
    int deepScore;//睡眠体征深睡评分
    @Column(name = "sleepefficiencyscores")
    int sleepEfficiencyScore;//睡眠体征睡眠效率评分
    @Column(name = "fallasleepscores")
    int fallAsleepScore;//睡眠体征评分
    @Column(name = "sleeptimescores")
    int sleepTimeScore;//睡眠体征时长评分
    @Column(name = "exitsleepmodes")
    int exitSleepMode;
    @Column(name = "sleepqualitys")
    int sleepQuality;//睡眠评分
    @Column(name = "getuptimess")
    int getUpTimes;
    @Column(name = "deepandlightmodes")
    int deepAndLightMode;//深浅睡模式
    @Column(name = "deepdurations")//深睡时间
    int deepDuration;
    @Column(name = "lightdurations")//浅睡时间
    int lightDuration;
    @Column(name = "otherdurations")//其它时间
    int otherDuration;
    @Column(name = "sleepdurations")//睡眠时间
    int sleepDuration;
    @Column(name = "firstdeepdurations")//睡下到深睡时间
    int firstDeepDuration;
    @Column(name = "getupdurations")//睡眠体征起床时长
    int getUpDuration;
    @Column(name = "getuptodeepaves")//睡眠体征起床与深睡均值
    int getUpToDeepAve;
    @Column(name = "onepointdurations")
    int onePointDuration;
    @Column(name = "accurateTypes")
    int accurateType;//准确度
    @Column(name = "insomniatags")
    int insomniaTag;//失眠标记
    @Column(name = "insomniascores")//睡眠体征失眠评分
    int insomniaScore;
    @Column(name = "insomniatimess")
    int insomniaTimes;//失眠次数
    @Column(name = "insomnialengths")
    int insomniaLength;//失眠时长
    /**
     * Not a column, so it is not persisted; the insomnia list accessors work on startInsomniaTime
     * and stopInsomniaTime instead of this field.
     */
    List<InsomniaTimeBean> insomniaBeanList;
    /**
     * JSON int array written by setInsomniaBeanList, one entry per insomnia period, paired by
     * index with stopInsomniaTime; for example "[10,40]".
     */
    @Column(name = "startInsomniaTimes")
    public String startInsomniaTime;//失眠开始时间
    @Column(name = "stopInsomniaTimes")
    public String stopInsomniaTime;//失眠结束时间
    @Column(name = "sleeplines")
    String sleepLine;//睡眠数据曲线
    @Column(name = "insomniaDurations")
    int insomniaDuration;//失眠时间

    @Column(name = "sleepsourcelines")
    String sleepSourceLine;//睡眠原始数据曲线
    /**
     * Not a column; it is created by the instance initializer, so every instance has one before
     * use. Replacing it with null through setGson makes both insomnia list accessors throw
     * NullPointerException.
     */
    Gson gson ;

    @Column(name = "lasters")
    int laster;
    @Column(name = "nexts")
    int next;
    /**
     * Not a column; it exists only in memory and is lost once a row is reloaded.
     */
    BindDataBean bindDataBean;
    {
        gson=new Gson();
    }

    /**
     * Sets account, address, both times, Date and the key in one step, and always marks the record
     * as bound (isBind true, and "true" inside the key). Both TimeBeans must be non-null, because
     * getSleepDate and getDateAndClockForDb are called on them.
     */
    public void setSIBFlag(String account, String bindAddress,TimeBean sleepTime,
                           TimeBean wakeTime){
            this.Account=account;
            this.isBind=true;
            this.BluetoothAddress=bindAddress;
        this.Date=getSleepDate(sleepTime,wakeTime);
            this.sleepTime=sleepTime;
            this.wakeTime=wakeTime;
            this.SIBFlag= account + "-"+true+"-" + bindAddress+"-"+sleepTime.getDateAndClockForDb();
    }
    /**
     * Same steps as setSIBFlag, but account, bind state and address come from bindDataBean. The
     * key therefore holds bindDataBean.isBind(), so a bound and an unbound record with equal
     * account, address and time get different keys. A null bindDataBean throws at the first getter
     * call.
     */
    public void setBindDataBean(BindDataBean bindDataBean,TimeBean sleepTime,
                                TimeBean wakeTime) {
        this.bindDataBean = bindDataBean;
        this.Date=getSleepDate(sleepTime,wakeTime);
        this.Account=bindDataBean.getAccount();
        this.isBind=bindDataBean.isBind();
        this.BluetoothAddress=bindDataBean.getBluetoothAddress();
        this.sleepTime=sleepTime;
        this.wakeTime=wakeTime;
        this.SIBFlag=  bindDataBean.getAccount() + "-"+bindDataBean.isBind()+"-" + bindDataBean.getBluetoothAddress()+"-"+sleepTime.getDateAndClockForDb();
    }

    /**
     * When both times fall on the same date, the night belongs to the next day if sleep began at
     * 20:00 or later, and to that day otherwise. When the dates differ, the wake date is used.
     * Examples: 22:00 D to 23:30 D gives D+1; 01:00 D to 07:00 D gives D; 23:00 D to 07:00 D+1
     * gives D+1.
     */
    public static String getSleepDate(TimeBean sleepTime,TimeBean wakeTime){
        String sleepDate=sleepTime.getDateForDb();
        String wakeDate=wakeTime.getDateForDb();
        if (sleepDate.equals(wakeDate)){//入睡时间与醒来时间同一天
            if (sleepTime.getHour()>=20){
                sleepDate=DateUtil.getOffsetDate(sleepDate,1);//并且今天睡觉时间是20：00后，则是下一天的睡眠
            }
        } else {//睡觉时间与醒来时间不在同一天
            sleepDate=wakeDate;
        }

        return sleepDate;
    }

    public int getLaster() {
        return laster;
    }

    public void setLaster(int laster) {
        this.laster = laster;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public int getInsomniaDuration() {
        return insomniaDuration;
    }

    public void setInsomniaDuration(int insomniaDuration) {
        this.insomniaDuration = insomniaDuration;
    }

    public TimeBean getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(TimeBean sleepTime) {
        this.sleepTime = sleepTime;
    }

    public TimeBean getWakeTime() {
        return wakeTime;
    }

    public void setWakeTime(TimeBean wakeTime) {
        this.wakeTime = wakeTime;
    }

    public int getSleepTag() {
        return sleepTag;
    }

    public void setSleepTag(int sleepTag) {
        this.sleepTag = sleepTag;
    }

    public int getGetUpScore() {
        return getUpScore;
    }

    public void setGetUpScore(int getUpScore) {
        this.getUpScore = getUpScore;
    }

    public int getDeepScore() {
        return deepScore;
    }

    public void setDeepScore(int deepScore) {
        this.deepScore = deepScore;
    }

    public int getSleepEfficiencyScore() {
        return sleepEfficiencyScore;
    }

    public void setSleepEfficiencyScore(int sleepEfficiencyScore) {
        this.sleepEfficiencyScore = sleepEfficiencyScore;
    }

    public int getFallAsleepScore() {
        return fallAsleepScore;
    }

    public void setFallAsleepScore(int fallAsleepScore) {
        this.fallAsleepScore = fallAsleepScore;
    }

    public int getSleepTimeScore() {
        return sleepTimeScore;
    }

    public void setSleepTimeScore(int sleepTimeScore) {
        this.sleepTimeScore = sleepTimeScore;
    }

    public int getExitSleepMode() {
        return exitSleepMode;
    }

    public void setExitSleepMode(int exitSleepMode) {
        this.exitSleepMode = exitSleepMode;
    }

    public int getSleepQuality() {
        return sleepQuality;
    }

    public void setSleepQuality(int sleepQuality) {
        this.sleepQuality = sleepQuality;
    }

    public int getGetUpTimes() {
        return getUpTimes;
    }

    public void setGetUpTimes(int getUpTimes) {
        this.getUpTimes = getUpTimes;
    }

    public int getDeepAndLightMode() {
        return deepAndLightMode;
    }

    public void setDeepAndLightMode(int deepAndLightMode) {
        this.deepAndLightMode = deepAndLightMode;
    }

    public int getDeepDuration() {
        return deepDuration;
    }

    public void setDeepDuration(int deepDuration) {
        this.deepDuration = deepDuration;
    }

    public int getLightDuration() {
        return lightDuration;
    }

    public void setLightDuration(int lightDuration) {
        this.lightDuration = lightDuration;
    }

    public int getOtherDuration() {
        return otherDuration;
    }

    public void setOtherDuration(int otherDuration) {
        this.otherDuration = otherDuration;
    }

    public int getSleepDuration() {
        return sleepDuration;
    }

    public void setSleepDuration(int sleepDuration) {
        this.sleepDuration = sleepDuration;
    }

    public int getFirstDeepDuration() {
        return firstDeepDuration;
    }

    public void setFirstDeepDuration(int firstDeepDuration) {
        this.firstDeepDuration = firstDeepDuration;
    }

    public int getGetUpDuration() {
        return getUpDuration;
    }

    public void setGetUpDuration(int getUpDuration) {
        this.getUpDuration = getUpDuration;
    }

    public int getGetUpToDeepAve() {
        return getUpToDeepAve;
    }

    public void setGetUpToDeepAve(int getUpToDeepAve) {
        this.getUpToDeepAve = getUpToDeepAve;
    }

    public int getOnePointDuration() {
        return onePointDuration;
    }

    public void setOnePointDuration(int onePointDuration) {
        this.onePointDuration = onePointDuration;
    }

    public void setAccurateType(int sleepType) {
        this.accurateType = sleepType;
    }

    public int getAccurateType() {
        return accurateType;
    }

    public int getInsomniaTag() {
        return insomniaTag;
    }

    public void setInsomniaTag(int insomniaTag) {
        this.insomniaTag = insomniaTag;
    }

    public int getInsomniaScore() {
        return insomniaScore;
    }

    public void setInsomniaScore(int insomniaScore) {
        this.insomniaScore = insomniaScore;
    }

    public int getInsomniaTimes() {
        return insomniaTimes;
    }

    public void setInsomniaTimes(int insomniaTimes) {
        this.insomniaTimes = insomniaTimes;
    }

    public String getSleepLine() {
        return sleepLine;
    }

    public void setSleepLine(String sleepLine) {
        this.sleepLine = sleepLine;
    }

    /**
     * Returns an immutable empty list when either JSON string is null or empty. Otherwise it
     * parses both into int arrays and pairs them by index. For example, "[10,40]" and "[20,55]"
     * give the periods (10,20) and (40,55). The loop runs over the start array, so a shorter stop
     * array throws ArrayIndexOutOfBoundsException. Each call builds a new list, and edits to it
     * are not stored until passed back to setInsomniaBeanList.
     */
    public List<InsomniaTimeBean> getInsomniaBeanList() {
        if (startInsomniaTime == null || startInsomniaTime.length() == 0||stopInsomniaTime==null||stopInsomniaTime.length()==0) return Collections.emptyList();
        List<InsomniaTimeBean> list;
            int[] startSize = gson.fromJson(startInsomniaTime, int[].class);
            int[] stopSize = gson.fromJson(stopInsomniaTime, int[].class);
           list=new ArrayList<>(startSize.length);
        for (int i=0;i<startSize.length;i++){
            InsomniaTimeBean insomniaTimeBean=new InsomniaTimeBean(startSize[i],stopSize[i]);
            list.add(insomniaTimeBean);
        }
        return list;
    }

    /**
     * A null or empty list returns without touching anything, so earlier JSON strings remain;
     * clearing them requires setStartInsomniaTime and setStopInsomniaTime. Otherwise the start and
     * stop values go into two arrays of equal length, serialized separately. For example, periods
     * (10,20) and (40,55) give "[10,40]" and "[20,55]".
     */
    public void setInsomniaBeanList(List<InsomniaTimeBean> insomniaBeanList) {
        if (insomniaBeanList == null || insomniaBeanList.isEmpty()) return;
            int size=insomniaBeanList.size();
            int[] startTime=new int[size];
            int[] stopTime=new int[size];
            for (int index=0;index<size;index++){
                InsomniaTimeBean insomniaTimeBean=insomniaBeanList.get(index);
                startTime[index]=insomniaTimeBean.getStartTime();
                stopTime[index]=insomniaTimeBean.getStopTime();
            }
            this.startInsomniaTime=gson.toJson(startTime);
            this.stopInsomniaTime=gson.toJson(stopTime);
    }

    public int getInsomniaLength() {
        return insomniaLength;
    }

    public void setInsomniaLength(int insomniaLength) {
        this.insomniaLength = insomniaLength;
    }

    public String getSleepSourceLine() {
        return sleepSourceLine;
    }

    public void setSleepSourceLine(String sleepSourceLine) {
        this.sleepSourceLine = sleepSourceLine;
    }

    public String getSIBFlag() {

        return SIBFlag;
    }


    /**
     * Short log form with the identity fields, laster, next, both times and sleepDuration; scores,
     * curves and insomnia data are left out.
     */
    public String toLogString() {
        return "SleepInfoBean{" +
                "SIBFlag=" + SIBFlag +
                ",Account=" + Account +
                ",Date=" + Date +
                ",isBind=" + isBind +
                ", laster=" + laster +
                ", next=" + next +

                ",sleepTime=" + sleepTime +
                ", sleepDuration=" + sleepDuration +
                ", wakeTime=" + wakeTime ;
    }

    /**
     * Full dump of every field except gson; bindDataBean and the TimeBeans are printed through
     * their own toString.
     */
    @Override
    public String toString() {
        return "SleepInfoBean{" +
                "SIBFlag='" + SIBFlag + '\'' +
                ", Date='" + Date + '\'' +
                ", isBind=" + isBind +
                ", Account='" + Account + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", sleepTime=" + sleepTime +
                ", wakeTime=" + wakeTime +
                ", sleepTag=" + sleepTag +
                ", getUpScore=" + getUpScore +
                ", deepScore=" + deepScore +
                ", sleepEfficiencyScore=" + sleepEfficiencyScore +
                ", fallAsleepScore=" + fallAsleepScore +
                ", sleepTimeScore=" + sleepTimeScore +
                ", exitSleepMode=" + exitSleepMode +
                ", sleepQuality=" + sleepQuality +
                ", getUpTimes=" + getUpTimes +
                ", deepAndLightMode=" + deepAndLightMode +
                ", deepDuration=" + deepDuration +
                ", lightDuration=" + lightDuration +
                ", otherDuration=" + otherDuration +
                ", sleepDuration=" + sleepDuration +
                ", firstDeepDuration=" + firstDeepDuration +
                ", getUpDuration=" + getUpDuration +
                ", getUpToDeepAve=" + getUpToDeepAve +
                ", onePointDuration=" + onePointDuration +
                ", accurateType=" + accurateType +
                ", insomniaTag=" + insomniaTag +
                ", insomniaScore=" + insomniaScore +
                ", insomniaTimes=" + insomniaTimes +
                ", insomniaLength=" + insomniaLength +
                ", insomniaBeanList=" + insomniaBeanList +
                ", startInsomniaTime='" + startInsomniaTime + '\'' +
                ", stopInsomniaTime='" + stopInsomniaTime + '\'' +
                ", sleepLine='" + sleepLine + '\'' +
                ", insomniaDuration=" + insomniaDuration +
                ", sleepSourceLine='" + sleepSourceLine + '\'' +
                ", laster=" + laster +
                ", next=" + next +
                ", bindDataBean=" + bindDataBean +
                '}';
    }

    public String getBluetoothAddress() {
        return BluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        BluetoothAddress = bluetoothAddress;
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    /**
     * Overwrites only the key; Account, isBind, BluetoothAddress and Date keep their current
     * values, so they can differ from what the key encodes.
     */
    public void setSIBFlag(String SIBFlag) {
        this.SIBFlag = SIBFlag;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public void setStartInsomniaTime(String startInsomniaTime) {
        this.startInsomniaTime = startInsomniaTime;
    }

    public void setStopInsomniaTime(String stopInsomniaTime) {
        this.stopInsomniaTime = stopInsomniaTime;
    }

    /**
     * Only stores the reference; unlike the three-argument overload, it copies no fields and
     * leaves the key unchanged.
     */
    public void setBindDataBean(BindDataBean bindDataBean) {
        this.bindDataBean = bindDataBean;
    }

    public Gson getGson() {
        return gson;
    }

    public String getDate() {
        return Date;
    }

    public boolean isBind() {
        return isBind;
    }

    public String getAccount() {
        return Account;
    }

    public String getStartInsomniaTime() {
        return startInsomniaTime;
    }

    public String getStopInsomniaTime() {
        return stopInsomniaTime;
    }

    public BindDataBean getBindDataBean() {
        return bindDataBean;
    }

    /**
     * Lexicographic comparison of the two sleepTime getDateAndClockForDb strings. An argument that
     * is not a SleepInfoBean yields 0, and a null sleepTime on either side throws
     * NullPointerException.
     */
    @Override
    public int compareTo(@NonNull Object another) {
        int state = 0;
        String time = sleepTime.getDateAndClockForDb();
        if (another instanceof SleepInfoBean) {
            SleepInfoBean sleepBean = (SleepInfoBean) another;
            state = time.compareTo(sleepBean.getSleepTime().getDateAndClockForDb());
        }
        return state;
    }
}
