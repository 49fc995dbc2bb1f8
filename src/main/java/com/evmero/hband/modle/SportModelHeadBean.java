/*
 * Records the summary of one sport session as an ActiveAndroid row in the SportModelHead table:
 * start and stop times, steps, distance in metres, calories, pause data, and the derived duration
 * and pace. The full constructor delegates to the measurement constructor, which stores the raw
 * values and then calls setSportTime followed by setPeisu, because pace is computed from the
 * duration. The formatting methods turn the stored integers into display strings. compareTo orders
 * sessions by descending start-time key. Changing start, stop, distance or pause through setters
 * does not recompute the derived fields, so call setSportTime and then setPeisu again afterwards.
 */
package com.evmero.hband.modle;

import androidx.annotation.NonNull;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.util.LButil;

import java.util.Calendar;
import java.util.TimeZone;

@Table(name = "SportModelHead")
public class SportModelHeadBean extends Model implements Comparable {

    /**
     * Key made of account, address, bind state and start time down to the second, so saving the
     * same session again replaces the earlier row. The order differs from the Sport and
     * SpohOriginalDaily keys, which put the bind state before the address.
     */
    @Column(name = "SMHFlags", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    String SMHFlag;


    @Column(name = "startTimes")
    private TimeBean startTime;//开始时间

    @Column(name = "stopTimes")
    private TimeBean stopTime;//结束时间

    @Column(name = "sportTimes")
    private int sportTime;//运动时间秒

    @Column(name = "stepCounts")
    private int stepCount;
    @Column(name = "distances")
    private int distance;
    @Column(name = "kcals")
    private int kcal;
    @Column(name = "Dates")
    String Date;//用于查询日期对应的运动数据

    @Column(name = "sportCounts")
    private int sportCount;//总运动点数，12个——48

    @Column(name = "recordCounts")
    private int recordCount;


    @Column(name = "Accounts")
    public String Account;

    @Column(name = "BluetoothAddresss")
    String BluetoothAddress;

    @Column(name = "sportTypes")
    private int sportType;//0走,1跑

    @Column(name = "isBinds")
    boolean isBind;

    @Column(name = "pauseCounts")
    private int pauseCount;//运动暂停次数

    @Column(name = "pauseTimes")
    private int pauseTime;//运动暂停时间（秒）

    @Column(name = "crcs")
    private int crc;

    @Column(name = "peisus")
    private int peisu;//配速:秒

    @Column(name = "oxsporttimes")
    private int oxsporttimes;//运动时间秒

    @Column(name = "averrates")
    private int averrate;//平均心率

    @Column(name = "isHides")
    private int isHide;

    public SportModelHeadBean() {

    }

    /**
     * Takes Date from the start time, so a session that crosses midnight is listed under the day
     * it started.
     */
    public SportModelHeadBean(String account, String bluetoothAddress, boolean isBind, TimeBean startTime, TimeBean stopTime, int stepCount, int distance, int kcal, int sportCount, int recordCount, int pauseCount, int pauseTime, int crc, int isHide, int sportType) {
        this(startTime, stopTime, stepCount, distance, kcal, sportCount, recordCount, pauseCount, pauseTime, crc, isHide);

        this.SMHFlag = account + "-" + bluetoothAddress + "-" + isBind + "-" + startTime.getDateAndClockAndSecondForDb();
        this.Date = startTime.getDateForDb();
        this.Account = account;
        this.BluetoothAddress = bluetoothAddress;
        this.isBind = isBind;
        this.sportType = sportType;
    }

    /**
     * recordCount is assigned before setSportTime because it is the fallback for an invalid time
     * span. setSportTime runs before setPeisu because pace divides the active duration by the
     * distance. Both startTime and stopTime must be non-null.
     */
    public SportModelHeadBean(TimeBean startTime, TimeBean stopTime, int stepCount, int distance, int kcal, int sportCount, int recordCount, int pauseCount, int pauseTime, int crc, int isHide) {
        super();
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.stepCount = stepCount;
        this.distance = distance;
        this.kcal = kcal;
        this.sportCount = sportCount;
        this.recordCount = recordCount;
        this.pauseCount = pauseCount;
        this.pauseTime = pauseTime;
        this.crc = crc;
        this.isHide = isHide;
        setSportTime();
        setPeisu();

    }

    public TimeBean getStartTime() {
        return startTime;
    }

    public void setStartTime(TimeBean startTime) {
        this.startTime = startTime;
    }

    public TimeBean getStopTime() {
        return stopTime;
    }

    public void setStopTime(TimeBean stopTime) {
        this.stopTime = stopTime;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    /**
     * @return 单位 米
     */
    public int getDistance() {
        return distance;
    }

    public String getDistanceKmStr() {
        // distance is in metres, so 4250 becomes 4.25 before BaseUtil rounds it to two places and
        // "km" is appended.
        return BaseUtil.getPositionDouble((distance) / (1000.0), 2) + "km";
    }

    public String getDistanecMileString() {
        return LButil.kmToLBKM1((double) distance / (1000.0)) + "mile";
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * 公斤卡路里保留一位小数
     */

    public String getKcalStr() {
        // Same division as getKCal, rounded by BaseUtil to one decimal; for example, 2540 gives
        // 2.5 before string conversion.
        return ((BaseUtil.getPositionDouble((kcal) / 1000.0, 1)) + "");
    }

    /**
     * 公斤卡路里
     */
    public double getKCal() {
        // kcal holds the raw value; dividing by 1000.0 turns 2500 into 2.5.
        return (double) kcal / 1000.0;
    }

    /**
     * 卡路里
     */
    public int getCal() {
        return kcal;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public int getSportCount() {
        return sportCount;
    }

    public void setSportCount(int sportCount) {
        this.sportCount = sportCount;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int hourCount) {
        this.recordCount = hourCount;
    }

    public int getPauseCount() {
        return pauseCount;
    }

    public void setPauseCount(int pauseCount) {
        this.pauseCount = pauseCount;
    }

    public int getPauseTime() {
        return pauseTime;
    }

    public String getPauseTimeStr() {
        return TimeBean.getSportModelTime(pauseTime);
    }

    public void setPauseTime(int pauseTime) {
        this.pauseTime = pauseTime;
    }

    public int getCrc() {
        return crc;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    public String getSMHFlag() {
        return SMHFlag;
    }

    public void setSMHFlag(String SMHFlag) {
        this.SMHFlag = SMHFlag;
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

    public int getSportTime() {

        return sportTime;
    }

    public String getSportTimeStr() {

        return TimeBean.getSportModelTime(sportTime);
    }

    /**
     * Adds up per-field differences, so negative parts cancel. Example: 10:05:30 to 10:35:10 on
     * the same day gives 30*60 - 20 = 1780 s. From 23:50:00 to 00:10:00 on the next day gives
     * 86400 - 23*3600 - 40*60 = 1200 s.
     */
    public void setSportTime() {
        int year = stopTime.getYear() - startTime.getYear();
        int month = stopTime.getMonth() - startTime.getMonth();
        int day = (int) ((dayMillis(stopTime) - dayMillis(startTime)) / (24L * 60 * 60 * 1000));
        int hour = stopTime.getHour() - startTime.getHour();
        int minute = stopTime.getMinute() - startTime.getMinute();
        int second = stopTime.getSecond() - startTime.getSecond();

        // The day part is the calendar day difference, so month and year lengths are taken into account.
        sportTime = second + (minute * 60) + (hour * 60 * 60) + (day * 60 * 60 * 24);

        // For example, a stop time equal to or before the start, with recordCount 12, yields 720
        // s.
        if (sportTime <= 0) {//时间差无效时按记录条数（每条1分钟）计算
            sportTime = recordCount * 60;
        }
    }

    /**
     * Returns midnight of the TimeBean's calendar date in UTC; clear() drops the current time
     * fields. UTC has no daylight-saving shifts, so two dates always differ by a whole multiple of
     * 86400000 ms. Calendar months are zero-based, hence getMonth() - 1.
     */
    private static long dayMillis(TimeBean t) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(t.getYear(), t.getMonth() - 1, t.getDay());
        return calendar.getTimeInMillis();
    }

    public int getPeisuInt() {
        return peisu;
    }

    public String getPeisuStr() {
        // Example: peisu 336 splits into 5 minutes and 36 seconds.
        int peisuMin = peisu / 60;
        int peisuSecond = peisu % 60;
        if (peisu > 6039) {//配速过大时显示为0
            peisuMin = 0;
            peisuSecond = 0;
        }
        return TimeBean.getTwoStr(peisuMin) + "'" + TimeBean.getTwoStr(peisuSecond) + "''/km";
    }

    public String getPeisuMileStr() {
        // Recomputed from sportTime, pauseTime and distance on each call instead of reading the
        // stored peisu. Example: 1800 s with 120 s of pause over 5000 m gives 1680000 / 3106.9 ≈
        // 540.73. BaseUtil rounds that to one decimal and the cast truncates it to 540, which
        // splits into 9 minutes and 0 seconds.
        double peisuDouble = (1000 * (sportTime - pauseTime)) / (double) (0.62138 * distance);
        int peisuInt = (int) BaseUtil.getPositionDouble(peisuDouble, 1);

        int peisuMin = peisuInt / 60;
        int peisuSecond = peisuInt % 60;
        if (peisuInt > 6039) {//配速过大时显示为0
            peisuMin = 0;
            peisuSecond = 0;
        }
        return TimeBean.getTwoStr(peisuMin) + "'" + TimeBean.getTwoStr(peisuSecond) + "''/mile";
    }

    /**
     * Seconds per kilometre from active time and metres: sportTime 1800, pauseTime 120 and
     * distance 5000 give 1000 * 1680 / 5000 = 336. A zero distance yields 0 instead of dividing by
     * zero, and the float result is truncated toward zero.
     */
    public void setPeisu() {

        if (distance != 0) {
            peisu = (int) (1000 * ((float) (sportTime - pauseTime)) / ((float) distance));
        } else
            peisu = 0;
    }

    /**
     * 运动过程中运动心率大于或等于最大心率50%的持续时间
     */

    public String getOxsporttimestr() {
        return TimeBean.getSportModelTime(oxsporttimes);
    }

    public int getOxsporttimes() {
        return oxsporttimes;
    }

    /**
     * Relies on sportTime and pauseTime already being set. With 1800 s and 120 s of pause, an
     * input of 2000 is stored as 1680. A later setPauseTime does not apply the limit again.
     */
    public void setOxsporttimes(int oxsporttimes) {
        int sportSecond = (sportTime - pauseTime);
        if (oxsporttimes > sportSecond) {//不超过实际运动时间
            this.oxsporttimes = sportSecond;
        } else {
            this.oxsporttimes = oxsporttimes;
        }
    }

    public int getAverrate() {
        return averrate;
    }


    public void setAverrate(int averrate) {
        this.averrate = averrate;
    }

    /**
     * @return 0:未删除，1：删除
     */
    public int getIsHide() {
        return isHide;
    }

    /**
     * @param isHide 0:未删除，1：删除
     */
    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    @Override
    public String toString() {
        return "SportModelHeadBean{" +
                "SMHFlag='" + SMHFlag + '\'' +
                ", startTime=" + startTime +
                ", stopTime=" + stopTime +
                ", sportTime=" + sportTime +
                ", stepCount=" + stepCount +
                ", distance=" + distance +
                ", kcal=" + kcal +
                ", sportCount=" + sportCount +
                ", recordCount=" + recordCount +
                ", pauseCount=" + pauseCount +
                ", pauseTime=" + pauseTime +
                ", crc=" + crc +
                ", peisu=" + peisu +
                ", oxsporttimes=" + oxsporttimes +
                ", averrate=" + averrate +
                '}';
    }

    /**
     * Negates the string comparison of the two start times' getDateAndClockForSleepSecond values,
     * so a sort puts the greater key first. Any argument that is not a SportModelHeadBean throws
     * ClassCastException.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        SportModelHeadBean sportModelHeadBean = (SportModelHeadBean) o;
        int longDate = startTime.getDateAndClockForSleepSecond().compareTo(sportModelHeadBean.getStartTime().getDateAndClockForSleepSecond());

        return -longDate;
    }


}
