/*
 * Works out menstrual-cycle positions from the last period's start date, the period length and the
 * cycle length, all counted in days. Each query measures a date's day offset from the last start
 * with DateUtil and reduces it modulo the cycle length to place it in a repeating cycle. The
 * ovulation day falls 14 days before the next start and the ovulation window runs from 19 to 10
 * days before it. mToDay is captured when the object is built, so queries about "today" keep that
 * date until setmToDay changes it.
 */
package com.velrivia.hband.util;

import com.evmero.hband.util.DateUtil;

import com.orhanobut.logger.Logger;

public class WomenMenseUtil {
    private static final String TAG = WomenMenseUtil.class.getSimpleName();
    String lasterMenseDay;
    boolean isPreing;
    int lengthDay;
    int intervalDay;
    String mToDay = DateUtil.getToday();

    /**
     * 取上次大姨妈的日期(yyyy-MM-dd格式),月经的长度,月经的周期
     *
     * @param lastMenseDay : yyyy-MM-dd
     * @param menseLength  : 天
     * @param menseInterval : 天
     */
    public WomenMenseUtil(String lastMenseDay, int menseLength, int menseInterval, boolean isPreing) {
        this.lasterMenseDay = lastMenseDay;
        this.lengthDay = menseLength;
        this.intervalDay = menseInterval;
        this.isPreing = isPreing;
        Logger.t(TAG).i("上一次月经=" + lastMenseDay);
        Logger.t(TAG).i("下次经期日=" + DateUtil.getOffsetDate(lastMenseDay, menseInterval));
        Logger.t(TAG).i("月经长度=" + menseLength);
        Logger.t(TAG).i("周期长度=" + menseInterval);
        Logger.t(TAG).i("经期期间=" + DateUtil.getOffsetDate(lastMenseDay, 0) + "到" + DateUtil.getOffsetDate(lastMenseDay, menseLength - 1));
        Logger.t(TAG).i("排卵日=" + DateUtil.getOffsetDate(lastMenseDay, menseInterval -14));
        Logger.t(TAG).i("排卵期间=" + DateUtil.getOffsetDate(lastMenseDay, menseInterval - 14 -5) + "到" + DateUtil.getOffsetDate(lastMenseDay, menseInterval - 14 +4 ));
    }

    /**
     * 获取经期开始后结束的日期(yyyy-MM-dd)
     *
     * @return
     */
    public String getStartMenseEndDay() {
        return DateUtil.getOffsetDate(lasterMenseDay, lengthDay - 1);
    }

    /**
     * 判断输入的日期是否在经期开始后的"经期"的天数内
     *
     * @param wantDay
     * @return true:as
     */
    public boolean isInMenseAddfive(String wantDay) {
        // With lengthDay 5 the result is true for offsets 0 through 9. The cap of 14 applies once
        // lengthDay exceeds 10.
        int diffToday = DateUtil.getDiffDaybetweenDate(lasterMenseDay, wantDay);
        // Dates before lasterMenseDay return false.
        if (diffToday < 0 || diffToday > (lengthDay + 4) || diffToday > 14) {
            /**
             * 如果和上次月经相差天数比(经期+5)大,则返回false
             */
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断输入的日期是否在[当前的周期的]月经返回内
     *
     * @param wantDay
     * @return
     */
    public boolean isInCurrentMenseAndTodayDay(String wantDay) {
        // True from the last start date through mToDay inclusive; a wantDay after mToDay gives
        // false.
        int diffMense = DateUtil.getDiffDaybetweenDate(lasterMenseDay, wantDay);
        int diffToday = DateUtil.getDiffDaybetweenDate(lasterMenseDay, mToDay);
        if (diffMense >= 0 && diffMense <= diffToday) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 获取想要比较的日期是当前周期的第 X 天
     *
     * @param wantDay
     * @return
     */
    public int getDiffMense(String wantDay) {
        // Example with intervalDay 28: an offset of 30 gives 30 % 28 = 2 and returns day 3, and an
        // offset of 0 returns 1. A negative offset such as -3 is not reduced and returns -2. With
        // intervalDay 0 a positive offset is returned without the +1.
        int diffToday = DateUtil.getDiffDaybetweenDate(lasterMenseDay, wantDay);
        if(diffToday>0){
            if(intervalDay==0)
                return diffToday;
            else
                diffToday = diffToday % intervalDay;
        }
        return diffToday + 1;
    }

    /**
     * 获取想要比较的日期距离当前周期的下次经期天数
     *
     * a.判断:[想要比较的日期是等于或者说在当前的经期周期内]
     * a1 是,返回:那么[下次的经期天数]的绝对值就是:(月经周期-第d天)
     * a2 否,比较的日期是还没开始的日期,那么[下次的经期天数]的绝对值就是第d天
     *
     * c1 [想要比较的日期是当前周期的第d天]
     * c2 (d=getDiffMense返回的负数的绝对值) c1,c2.正数与负数差一天
     * c3 经期周期长度intervalDay
     * d = intervalDay - d.当d为负数时,经期日即为d.当d为正数时,d为最近下次月经的日期
     *
     * @param wantDay
     * @return
     */
    public int getDiffNextMense(String wantDay) {
        // With intervalDay 28, day 3 gives 28 - 3 = 25 days left. A result of -2 for a date before
        // the last start gives 2.
        int currentMenseowned = getDiffMense(wantDay);
        //传入值-->a1
        //传入值时-->c1
        if (currentMenseowned > 0) {//大于0,即在当前经期相差的周期是传入值相距上次月经日期的天数减去一次月经天数
            return intervalDay - currentMenseowned;//c3-d
        } else {//是-1-->a2
            currentMenseowned = Math.abs(currentMenseowned);//是-1-->c2-绝对值
            return currentMenseowned;//c1
        }
    }

    /**
     * 上一次排卵日附近的时间是经期的前19天到前10天.相当于++总周期的-19天处到-10天处
     *
     * @return
     */
    public int getDiffOvulation(String wantDay) {
        // Window start is last start + intervalDay - 19; with 28 that is 9 days after the last
        // start. wantDay on that date gives 1, and an offset of 37 gives 29, reduced to 1.
        String firstOvulation = DateUtil.getOffsetDate(lasterMenseDay, intervalDay-14-5);//上一次排卵日
        int diffNowToFo = DateUtil.getDiffDaybetweenDate(firstOvulation, wantDay)+1;//比较日距离上一个排卵日的差值,包括比较日
        if(intervalDay!=0 && diffNowToFo >= intervalDay){
            diffNowToFo = diffNowToFo % intervalDay;
        }
        return diffNowToFo;
    }

    public int getDiffOvulation() {
        return getDiffOvulation(mToDay);
    }

    /**
     * With intervalDay 28 the window covers cycle offsets 9 through 18. A zero cycle length always
     * gives false.
     */
    public boolean isInOvlution(String wantDay) {
        boolean flag = false;
        int diff = DateUtil.getDiffDaybetweenDate(this.lasterMenseDay, wantDay);
        if (intervalDay != 0) {
            diff = diff % intervalDay;
            if (diff >= (intervalDay -19 ) && diff <= (intervalDay - 10)) {//排卵期是周期的倒数第19天到倒数第10天
                flag = true;
            }
        }
        return flag;
    }


    /**
     * 输入的日期是否为这个周期的排卵日
     *
     * @param wantDay
     * @return
     */
    public boolean isOvulationDay(String wantDay) {
        boolean flag = false;
        int diff = DateUtil.getDiffDaybetweenDate(this.lasterMenseDay, wantDay);
        if (intervalDay != 0) {
            diff = diff % intervalDay;
            // With intervalDay 28 only cycle offset 14 matches.
            if (diff == (intervalDay - 14)) {
                flag = true;
            }
        }
        return flag;
    }




    /**
     * Dates before the last start and a zero cycle length both give false. With intervalDay 28 and
     * lengthDay 5, offsets 0–4, 28–32 and so on match.
     */
    public boolean isInMense(String wantDay) {
        boolean flag = false;
        int diff = DateUtil.getDiffDaybetweenDate(this.lasterMenseDay,wantDay);
        if (diff >= 0 && intervalDay != 0 && (diff % intervalDay) < lengthDay) {
            flag =  true;
        }
        return flag;
    }

    /**
     * 判断输入日期是不是下次来潮日(下次来曹日无论是否在表示当前的"周期"便显示下次来潮日期)
     * @param wantDay
     * @return true:是,返回false
     */
    public boolean isInNextMense(String wantDay) {
        // Only period days at least one full cycle after the last start qualify, so the current
        // period is excluded.
        boolean flag = false;
        if(isInMense(wantDay)){
            int diff = DateUtil.getDiffDaybetweenDate(this.lasterMenseDay,wantDay);
            if (diff >= intervalDay) {
                flag = true;
            }

        }
        return flag;
    }

    /**
     * 判断输入日期是否为当前周期的经期
     * @param wantDay
     * @return
     */
    public boolean isCurrentMense(String wantDay) {
        boolean flag = false;
        // Complement of isInNextMense: a period day within the first cycle after the last start.
        if(isInMense(wantDay)){
            int diff = DateUtil.getDiffDaybetweenDate(this.lasterMenseDay,wantDay);
            if (diff < intervalDay) {
                flag = true;
            }

        }
        return flag;
    }

    public boolean isPreing() {
        return isPreing;
    }

    public void setPreing(boolean preing) {
        isPreing = preing;
    }

    public String getLasterMenseDay() {
        return lasterMenseDay;
    }

    public void setLasterMenseDay(String lasterMenseDay) {
        this.lasterMenseDay = lasterMenseDay;
    }

    public void setLengthDay(int lengthDay) {
        this.lengthDay = lengthDay;
    }

    public int getLengthDay() {
        return lengthDay;
    }

    public int getIntervalDay() {
        return intervalDay;
    }

    public void setIntervalDay(int intervalDay) {
        this.intervalDay = intervalDay;
    }

    public String getmToDay() {
        return mToDay;
    }

    public void setmToDay(String mToDay) {
        this.mToDay = mToDay;
    }
}
