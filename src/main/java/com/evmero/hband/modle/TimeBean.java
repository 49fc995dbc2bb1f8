/*
 * Stores a calendar moment as separate int fields, with a 1-based month and 24-hour hour,
 * persisted through ActiveAndroid in table Time. Most methods render those fields as text:
 * hyphen-joined forms for database keys, underscore forms from the ADC methods, space-joined forms
 * for sleep display. Every two-digit part passes through getTwoStr. The database and ADC date
 * strings replace a year of 0 with the current year. Epoch milliseconds and ordering are delegated
 * to DateUtil, the former by parsing the string from getDateAndClockForSleepSecond.
 */
package com.evmero.hband.modle;

import androidx.annotation.NonNull;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.evmero.hband.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间实体类
 */
@Table(name = "Time")
public class TimeBean extends Model implements Comparable<TimeBean> {
    @Column(name = "years")
    public int year;
    @Column(name = "months")
    public int month;
    @Column(name = "days")
    public int day;
    @Column(name = "hours")
    public int hour;
    @Column(name = "minutes")
    public int minute;
    @Column(name = "seconds")
    public int second;
    /**
     * Carries no column annotation, so it is not persisted and reads back as 0 on loaded rows.
     */
    public int weekDay;

    public TimeBean() {
    }

    public TimeBean(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public TimeBean(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * The year comes from the device calendar at construction time, not from the caller.
     */
    public TimeBean(int month, int day, int hour, int minute) {
        this(Calendar.getInstance().get(Calendar.YEAR), month, day, hour, minute);
    }

    public TimeBean(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    public TimeBean(int year, int month, int day, int hour, int minute, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public TimeBean(int year, int month, int day, int hour, int minute, int second, int weekDay) {
        this(year, month, day, hour, minute, second);
        this.weekDay = weekDay;
    }

    /**
     * Month gets +1 because Calendar.MONTH counts from 0, keeping the field in 1–12 as getUtilDate
     * and the string methods expect; weekDay is left unchanged.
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
     * Hour 9 and minute 5 give "09:05".
     */
    public String getColck() {
        return getTwoStr(getHour()) + ":" + getTwoStr(getMinute());
    }

    public String getColckAndSecond() {
        return getTwoStr(getHour()) + ":" + getTwoStr(getMinute()) + ":" + getTwoStr(getSecond());
    }

    /**
     * Traces: hour 0 becomes "12:..am", hour 12 stays "12:..pm", hour 13 becomes "01:..pm" through
     * 13 % 12; hours below 12 other than 0 keep their value with "am".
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
     * Same layout as getColck but joined by an underscore, e.g. "09_05".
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
     * Takes a minute total; 135 gives "2h15m", and hours are not padded.
     */
    public static String getSumString(int sleeppointRealValue) {
        return sleeppointRealValue / 60 + "h" + TimeBean.getTwoStr(sleeppointRealValue % 60) + "m";
    }
    /**
     * Input is minutes from midnight and may pass one day; 1500 gives hour 25, folded to 1, so
     * "01:00" in 24-hour form. In 12-hour form 780 gives hour 13, shown as "01:00pm".
     */
    public static String getSleepLineString(int sleeppointRealValue,boolean is24Format) {
        int hour = sleeppointRealValue / 60;
        int minute = sleeppointRealValue % 60;
        if (hour>=24){
            hour = hour%24;
        }
        if(is24Format){
            return getTwoStr(hour) + ":" + TimeBean.getTwoStr(minute);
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
            return getTwoStr(hour) + ":" + TimeBean.getTwoStr(minute) + s;
        }
    }

    /**
     * Takes seconds; 3725 splits into 1 h, 2 min, 5 s and gives "01:02:05"; 100 hours or more
     * yield three hour digits.
     */
    public static String getSportModelTime(int countTime) {
        int hour = countTime / 60 / 60;
        int minute = countTime / 60 % 60;
        int second = countTime % 60;
        return getTwoStr(hour) + ":" + getTwoStr(minute) + ":" + getTwoStr(second);
    }

    /**
     * Pads only values whose text is shorter than two characters, so 7 gives "07" while 123 and -5
     * come back unchanged.
     */
    public static String getTwoStr(int value) {
        String timeTimeStr = value + "";
        if (timeTimeStr.length() < 2) {
            timeTimeStr = "0" + timeTimeStr;
        }
        return timeTimeStr;
    }

    /**
     * Minutes since midnight: 10:30 gives 630.
     */
    public int getHMValue() {
        return getHour() * 60 + getMinute();
    }

    /**
     * Seconds since midnight: 01:02:05 gives 3725.
     */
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
     * A year of 0, left by the constructors that take no year, is swapped for the current year so
     * the key always starts with a real year.
     */
    public String getDateForDb() {
        int year1 = getYear();
        if (year1 == 0) {
            year1 = Calendar.getInstance().get(Calendar.YEAR);
        }
        return year1 + "-" + getDate();
    }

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
     * Ignores every field of this object; only the year part changes, and month and day are fixed
     * text.
     */
    public String getNullDateForDb() {
        return Calendar.getInstance().get(Calendar.YEAR) + "-255-255";
    }


    public String getDateAndClockForDb() {
        return getDateForDb() + "-" + getColck();
    }

    /**
     * Feeds the unique key in SportModelOriginBean, so it must keep the seconds to tell two
     * records in the same minute apart.
     */
    public String getDateAndClockAndSecondForDb() {
        return getDateForDb() + "-" + getColckAndSecond();
    }

    /**
     * Layout year-MM-dd HH:mm:ss with a space; toString and getLongTime both build on it.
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
     * The java.util.Date constructor counts years from 1900 and months from 0, hence the two
     * offsets; unlike the database strings, a year of 0 is not replaced here.
     */
    public Date getUtilDate() {
        return new Date(getYear() - 1900, getMonth() - 1, getDay(), getHour(), getMinute(), getSecond());
    }

    /**
     * Parses the space-joined string through DateUtil.str2DateMinute and returns getTime() of the
     * result, boxed as Long.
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

    @Override
    public String toString() {
        return "TimeBean" +
                " [" + getDateAndClockForSleepSecond() + "]";
    }

    /**
     * Ordering is whatever DateUtil.comparteTime reports for the two objects.
     */
    @Override
    public int compareTo(@NonNull TimeBean timeBean) {
        return DateUtil.comparteTime(this, timeBean);
    }
}
