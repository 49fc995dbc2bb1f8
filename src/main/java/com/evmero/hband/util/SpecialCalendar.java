/*
 * Static Gregorian calendar helpers: a leap-year test, month lengths built on it, and the weekday
 * of a month's first day, all with months numbered 1 to 12.
 */
package com.evmero.hband.util;

import java.util.Calendar;

/**
 * 描述电子日历等一些特殊日历操作的类
 */
public class SpecialCalendar {

    /**
     * 判断年份是否为闰年
     *
     * @return true表示闰年
     */
    public static boolean isLeapYear(int year) {
        // Century years count only when divisible by 400: 1900 gives false, 2000 true, 2024 true
        // and 2023 false.
        boolean result = false;
        if (year % 100 == 0 && year % 400 == 0) {
            result = true;
        } else if (year % 100 != 0 && year % 4 == 0) {
            result = true;
        }
        return result;
    }

    /**
     * 判断月份有多少天
     *
     * @param year  年份
     * @param month 月份
     * @return 返回此年此月有多少天
     */
    public static int getDaysOfMonth(int year, int month) {
        // Stays 0 for any month outside 1 to 12, because the default case leaves it unchanged.
        int daysOfMonth = 0;
        boolean isLeapYear = isLeapYear(year);
        switch (month) {
            case 1:
                daysOfMonth = 31;
                break;
            case 2:
                if (isLeapYear)
                    daysOfMonth = 29;
                else
                    daysOfMonth = 28;
                break;
            case 3:
                daysOfMonth = 31;
                break;
            case 4:
                daysOfMonth = 30;
                break;
            case 5:
                daysOfMonth = 31;
                break;
            case 6:
                daysOfMonth = 30;
                break;
            case 7:
                daysOfMonth = 31;
                break;
            case 8:
                daysOfMonth = 31;
                break;
            case 9:
                daysOfMonth = 30;
                break;
            case 10:
                daysOfMonth = 31;
                break;
            case 11:
                daysOfMonth = 30;
                break;
            case 12:
                daysOfMonth = 31;
                break;
            default:
                break;
        }
        return daysOfMonth;
    }

    /**
     * 判断某个月的第一天是星期几
     * @param year
     * @param month
     * @return 星期天是 0 星期一是 1 以此类推...
     */
    public static int getWeekdayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, hence month - 1; the time of day is kept from the current
        // instant but does not change the weekday.
        calendar.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 to 6.
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return week;
    }
}
