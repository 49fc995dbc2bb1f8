package com.evmero.hband.util;

import com.orhanobut.logger.Logger;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.modle.TimeBeanJson;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具类。
 * <p>
 * Formats are those of TimeBean: a day is "yyyy-MM-dd" (getDateForDb), a time
 * "yyyy-MM-dd HH:mm:ss" (getDateAndClockForSleepSecond) and a record time "yyyy-MM-dd-HH:mm"
 * (getDateAndClockForDb). Digits are always ASCII (Locale.US), since the strings are compared
 * with TimeBean texts and stored as database keys. A new SimpleDateFormat is made for each call,
 * because the BLE handlers call these from their own threads.
 * <p>
 * Every "between" and "compare" method counts from the first argument to the second: the result
 * is positive when the second one is later.
 */
public class DateUtil {
    private static final String TAG = DateUtil.class.getSimpleName();

    private static final String FORMAT_DAY = "yyyy-MM-dd";
    private static final String FORMAT_SECOND = "yyyy-MM-dd HH:mm:ss";
    private static final String FORMAT_MINUTE = "yyyy-MM-dd HH:mm";
    private static final String FORMAT_DB_CLOCK = "yyyy-MM-dd-HH:mm";
    private static final String FORMAT_SIMPLE = "yyyyMMddHHmmss";

    private static final long ONE_DAY = 24L * 60 * 60 * 1000;
    private static final long ONE_MINUTE = 60L * 1000;

    private static SimpleDateFormat getFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    /**
     * Wall-clock parsing: day and minute differences are then free of daylight-saving jumps.
     */
    private static SimpleDateFormat getUtcFormat(String pattern) {
        SimpleDateFormat format = getFormat(pattern);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * 今天，yyyy-MM-dd
     */
    public static String getToday() {
        return getoffetday(0);
    }

    /**
     * 昨天，yyyy-MM-dd
     */
    public static String getYesterday() {
        return getoffetday(-1);
    }

    /**
     * 相对今天偏移offset天的日期，yyyy-MM-dd；-1为昨天
     */
    public static String getoffetday(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return getFormat(FORMAT_DAY).format(calendar.getTime());
    }

    /**
     * 相对date偏移offset天的日期，yyyy-MM-dd。A date that does not parse is returned unchanged.
     */
    public static String getOffsetDate(String date, int offset) {
        SimpleDateFormat format = getUtcFormat(FORMAT_DAY);
        try {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            calendar.setTime(format.parse(date));
            calendar.add(Calendar.DAY_OF_MONTH, offset);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            Logger.t(TAG).e("getOffsetDate,日期格式错误:" + date);
            return date;
        }
    }

    /**
     * yyyy-MM-dd 转为 TimeBean（时分秒为0）。Anything after the day part is ignored.
     */
    public static TimeBean getDateBean(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(str2Date(date));
        return new TimeBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * yyyy-MM-dd 转为 Date（本地0点）。A text that does not parse gives the current time.
     */
    public static Date str2Date(String date) {
        try {
            return getFormat(FORMAT_DAY).parse(date);
        } catch (ParseException e) {
            Logger.t(TAG).e("str2Date,日期格式错误:" + date);
            return new Date();
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" (or without seconds) 转为 Date。TimeBean.getLongTime relies on this
     * format. A text that does not parse gives the time 0, never null.
     */
    public static Date str2DateMinute(String time) {
        try {
            return getFormat(FORMAT_SECOND).parse(time);
        } catch (ParseException e) {
            try {
                return getFormat(FORMAT_MINUTE).parse(time);
            } catch (ParseException e1) {
                Logger.t(TAG).e("str2DateMinute,时间格式错误:" + time);
                return new Date(0);
            }
        }
    }

    /**
     * 比较两个时间：first 早于 second 返回 1，相同返回 0，晚于返回 -1。
     * <p>
     * So a list sorted with TimeBean.compareTo runs from the newest to the oldest (index 0 is the
     * latest record, as EcgDeviceManager and the ECG lists expect).
     */
    public static int comparteTime(TimeBean first, TimeBean second) {
        return compareFields(
                new int[]{first.getYear(), first.getMonth(), first.getDay(), first.getHour(), first.getMinute(), first.getSecond()},
                new int[]{second.getYear(), second.getMonth(), second.getDay(), second.getHour(), second.getMinute(), second.getSecond()});
    }

    /**
     * The same rule as comparteTime(TimeBean, TimeBean).
     */
    public static int comparteTime(TimeBeanJson first, TimeBeanJson second) {
        return compareFields(
                new int[]{first.getYear(), first.getMonth(), first.getDay(), first.getHour(), first.getMinute(), first.getSecond()},
                new int[]{second.getYear(), second.getMonth(), second.getDay(), second.getHour(), second.getMinute(), second.getSecond()});
    }

    private static int compareFields(int[] first, int[] second) {
        for (int i = 0; i < first.length; i++) {
            if (first[i] < second[i]) {
                return 1;
            }
            if (first[i] > second[i]) {
                return -1;
            }
        }
        return 0;
    }

    /**
     * 记录时间是否合法，格式 yyyy-MM-dd-HH:mm（TimeBean.getDateAndClockForDb）。
     * Only a real calendar time passes: month 13, day 0, hour 24 or minute 60 from a bad packet
     * fail, as does any other text.
     */
    public static boolean isDateVailt(String dateAndClock) {
        return isStrictTime(dateAndClock, FORMAT_DB_CLOCK);
    }

    /**
     * 运动模式时间是否合法，格式 yyyy-MM-dd HH:mm:ss（TimeBean.getDateAndClockForSleepSecond）。
     */
    public static boolean isDateVailtSportModel(String time) {
        return isStrictTime(time, FORMAT_SECOND);
    }

    private static boolean isStrictTime(String text, String pattern) {
        if (text == null) {
            return false;
        }
        SimpleDateFormat format = getFormat(pattern);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text, position);
        return date != null && position.getIndex() == text.length();
    }

    /**
     * 一天内的分钟数转为时间字符串：24小时制 "HH:mm"，12小时制 "hh:mmam"/"hh:mmpm"。
     * The minute of day may pass 1440 (hours wrap), the same rule as TimeBean.getSleepLineString.
     */
    public static String getSpo2hTimeString(int minuteOfDay, boolean is24) {
        return TimeBean.getSleepLineString(minuteOfDay, is24);
    }

    /**
     * 两个日期(yyyy-MM-dd)相差的天数：second - first。Text after the day part is ignored; a
     * date that does not parse gives 0.
     */
    public static int getDiffDaybetweenDate(String first, String second) {
        SimpleDateFormat format = getUtcFormat(FORMAT_DAY);
        try {
            long diff = format.parse(second).getTime() - format.parse(first).getTime();
            return (int) (diff / ONE_DAY);
        } catch (ParseException e) {
            Logger.t(TAG).e("getDiffDaybetweenDate,日期格式错误:" + first + "," + second);
            return 0;
        }
    }

    /**
     * 两个时间(yyyy-MM-dd HH:mm:ss)相差的分钟数：second - first，不足一分钟的部分舍去。
     * A time that does not parse gives 0.
     */
    public static int getDiffDaybetweenMinute(String first, String second) {
        SimpleDateFormat format = getUtcFormat(FORMAT_SECOND);
        try {
            long diff = format.parse(second).getTime() - format.parse(first).getTime();
            return (int) (diff / ONE_MINUTE);
        } catch (ParseException e) {
            Logger.t(TAG).e("getDiffDaybetweenMinute,时间格式错误:" + first + "," + second);
            return 0;
        }
    }

    /**
     * 当前时间，yyyy-MM-dd HH:mm:ss
     */
    public static String getSystemTime() {
        return getFormat(FORMAT_SECOND).format(new Date());
    }

    /**
     * 当前时间，yyyyMMddHHmmss（14位，PwdHandler 按位截取）
     */
    public static String getSystemTimeSimple() {
        return getFormat(FORMAT_SIMPLE).format(new Date());
    }
}
