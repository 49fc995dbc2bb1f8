/*
 * Mirrors the time fields and formatting of TimeBean in a plain object with no ActiveAndroid
 * table. Judging by the name, it is meant for JSON. Values come from the constructors, from public
 * fields or from setCurrentTime. The string methods zero-pad each part through getTwoStr and join
 * with hyphens, underscores or spaces. The database and ADC date forms replace a year of 0 with
 * the current year. Millisecond time and comparison go through DateUtil.
 */
package com.evmero.hband.modle;

import androidx.annotation.NonNull;

import com.evmero.hband.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间实体类
 */
public class TimeBeanJson implements Comparable<TimeBeanJson> {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    /**
     * Set only by the seven-argument constructor or setWeekDay; setCurrentTime leaves it alone.
     */
    public int weekDay;

    public TimeBeanJson() {
    }

    public TimeBeanJson(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public TimeBeanJson(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * The year is read from the device calendar when the object is built.
     */
    public TimeBeanJson(int month, int day, int hour, int minute) {
        this(Calendar.getInstance().get(Calendar.YEAR), month, day, hour, minute);
    }

    public TimeBeanJson(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    public TimeBeanJson(int year, int month, int day, int hour, int minute, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public TimeBeanJson(int year, int month, int day, int hour, int minute, int second, int weekDay) {
        this(year, month, day, hour, minute, second);
        this.weekDay = weekDay;
    }

    /**
     * Month is raised by 1 because Calendar.MONTH starts at 0, matching the 1–12 range the other
     * methods use.
     */
    public void setCurrentTime() {
        Calendar cal = Calendar.getInstance();
        this.year = cal.get(Calendar.YEAR);
        this.month = cal.get(Calendar.MONTH) + 1;
        this.day = cal.get(Calendar.DATE);
        this.hour = cal.get(Calendar.HOUR_OF_DAY);
        this.minute = cal.get(Calendar.MINUTE);
        this.second = cal.get(Calendar.SECOND);
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(int day) {
        this.weekDay = day;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }


    /**
     * Hour 7 and minute 30 give "07:30".
     */
    public String getColck() {
        return getTwoStr(getHour()) + ":" + getTwoStr(getMinute());
    }

    public String getColckAndSecond() {
        return getTwoStr(getHour()) + ":" + getTwoStr(getMinute()) + ":" + getTwoStr(getSecond());
    }

    /**
     * Hour 0 turns into 12 with "am", 12 stays 12 with "pm", and 23 becomes 11 with "pm" through
     * 23 % 12.
     */
    public String getColck12() {
        int colock = getHour();
        String s = "am";
        if (getHour() < 12) {
            s = "am";
        } else {
            s = "pm";
        }
        if (getHour() == 0) {
            colock = 12;
        }
        if (getHour() > 12) {
            colock = colock % 12;
        }
        return getTwoStr(colock) + ":" + getTwoStr(getMinute()) + s;
    }

    /**
     * Underscore-joined clock, e.g. "07_30".
     */
    public String getColckForADC() {
        return getTwoStr(getHour()) + "_" + getTwoStr(getMinute());
    }

    public String getDate() {
        return getTwoStr(getMonth()) + "-" + getTwoStr(getDay());
    }

    public String getDateADC() {
        return getTwoStr(getMonth()) + "_" + getTwoStr(getDay());
    }

    /**
     * A total of 90 minutes gives "1h30m"; the hour part is not padded.
     */
    public static String getSumString(int sleeppointRealValue) {
        return sleeppointRealValue / 60 + "h" + TimeBeanJson.getTwoStr(sleeppointRealValue % 60) + "m";
    }
    /**
     * Minutes from midnight, folded past 24 hours: 1470 gives hour 24, then 0, so "00:30" in
     * 24-hour form and "12:30am" in 12-hour form.
     */
    public static String getSleepLineString(int sleeppointRealValue,boolean is24Format) {
        int hour = sleeppointRealValue / 60;
        int minute = sleeppointRealValue % 60;
        if (hour>=24){
            hour = hour%24;
        }
        if(is24Format){
            return getTwoStr(hour) + ":" + TimeBeanJson.getTwoStr(minute);
        }else{
            String s = "am";
            if (hour < 12) {
                s = "am";
            } else {
                s = "pm";
            }
            if (hour == 0) {
                hour = 12;
            }
            if (hour > 12) {
                hour = hour % 12;
            }
            return getTwoStr(hour) + ":" + TimeBeanJson.getTwoStr(minute) + s;
        }
    }

    /**
     * A count of 59 seconds gives "00:00:59", and 7200 gives "02:00:00".
     */
    public static String getSportModelTime(int countTime) {
        int hour = countTime / 60 / 60;
        int minute = countTime / 60 % 60;
        int second = countTime % 60;
        return getTwoStr(hour) + ":" + getTwoStr(minute) + ":" + getTwoStr(second);
    }

    /**
     * Adds one leading zero only when the text is a single character, so 0 gives "00" and 42 is
     * returned as is.
     */
    public static String getTwoStr(int value) {
        String timeTimeStr = value + "";
        if (timeTimeStr.length() < 2) {
            timeTimeStr = "0" + timeTimeStr;
        }
        return timeTimeStr;
    }

    /**
     * 23:59 gives 1439, the largest value inside one day.
     */
    public int getHMValue() {
        return getHour() * 60 + getMinute();
    }

    public int getHMSValue() {
        return getHour() * 60 * 60 + getMinute() * 60 + getSecond();
    }

    public String getDateForSleepshow() {
        return getDate() + " " + getColck();
    }

    public String getDateForSleepshow12() {
        return getDate() + " " + getColck12();
    }

    /**
     * Result looks like year-MM-dd; a year of 0 becomes the current year first.
     */
    public String getDateForDb() {
        int year1 = getYear();
        if (year1 == 0) {
            year1 = Calendar.getInstance().get(Calendar.YEAR);
        }
        return year1 + "-" + getDate();
    }

    /**
     * Year plus padded month, e.g. month 3 gives year-03.
     */
    public String getMonthForSport() {
        int year1 = getYear();
        if (year1 == 0) {
            year1 = Calendar.getInstance().get(Calendar.YEAR);
        }
        return year1 + "-" + getTwoStr(getMonth());
    }

    public String getDateForADC() {
        int year1 = getYear();
        if (year1 == 0) {
            year1 = Calendar.getInstance().get(Calendar.YEAR);
        }
        return year1 + "_" + getDateADC();
    }

    /**
     * Built from the current year alone, without reading any field of this object.
     */
    public String getNullDateForDb() {
        return Calendar.getInstance().get(Calendar.YEAR) + "-255-255";
    }


    public String getDateAndClockForDb() {
        return getDateForDb() + "-" + getColck();
    }

    public String getDateAndClockAndSecondForDb() {
        return getDateForDb() + "-" + getColckAndSecond();
    }

    /**
     * Space-joined date and seconds clock, the string getLongTime parses and toString prints.
     */
    public String getDateAndClockForSleepSecond() {
        return getDateForDb() + " " + getColckAndSecond();
    }

    public String getDateAndClockForADC() {
        return getDateForADC() + "_" + getColckForADC();
    }

    public String getDateAndClockForSleep() {
        return getDateForDb() + " " + getColck();
    }

    /**
     * Offsets suit java.util.Date, which counts years from 1900 and months from 0; a year of 0 is
     * passed through unchanged.
     */
    public Date getUtilDate() {
        return new Date(getYear() - 1900, getMonth() - 1, getDay(), getHour(), getMinute(), getSecond());
    }

    /**
     * Epoch milliseconds come from parsing getDateAndClockForSleepSecond with
     * DateUtil.str2DateMinute.
     */
    public Long getLongTime() {
        return DateUtil.str2DateMinute(getDateAndClockForSleepSecond()).getTime();
    }

    public static int getSysMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getSysYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getSysDay() {
        return Calendar.getInstance().get(Calendar.DATE);
    }

    public static int getSysHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getSysMiute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static int getSysSecond() {
        return Calendar.getInstance().get(Calendar.SECOND);
    }

    /**
     * The label reads "TimeBean", the same text TimeBean prints.
     */
    @Override
    public String toString() {
        return "TimeBean" +
                " [" + getDateAndClockForSleepSecond() + "]";
    }

    /**
     * Ordering is decided by DateUtil.comparteTime on the two objects.
     */
    @Override
    public int compareTo(@NonNull TimeBeanJson timeBean) {
        return DateUtil.comparteTime(this, timeBean);
    }
}
