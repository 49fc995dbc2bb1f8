package com.evmero.hband.activity.gps.util;

import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.modle.TimeDisBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times of a GPS run. Points and runs keep their time as text "yyyy-MM-dd HH:mm:ss"
 * (formmaterDate); the methods that read a time also take it without seconds.
 */
public class TimeUtil {

    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String FORMAT_NO_SECOND = "yyyy-MM-dd HH:mm";

    /**
     * "yyyy-MM-dd HH:mm:ss" of the date.
     */
    public static String formmaterDate(Date date) {
        return new SimpleDateFormat(FORMAT, Locale.ENGLISH).format(date);
    }

    /**
     * Seconds as "HH:mm:ss": 3725 gives "01:02:05".
     */
    public static String CalculateTime(int second) {
        if (second < 0) {
            second = 0;
        }
        int hour = second / 3600;
        int min = second % 3600 / 60;
        int s = second % 60;
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hour, min, s);
    }

    /**
     * The span from start to end as hours, minutes and seconds; a negative span counts as 0.
     *
     * @throws ParseException when either time is not "yyyy-MM-dd HH:mm[:ss]"
     */
    public static TimeDisBean getTimeDis(String startTime, String endTime) throws ParseException {
        long start = parse(startTime).getTime();
        long end = parse(endTime).getTime();
        long second = Math.max(0, (end - start) / 1000);
        int hour = (int) (second / 3600);
        int min = (int) (second % 3600 / 60);
        int s = (int) (second % 60);
        return new TimeDisBean(hour, min, s);
    }

    /**
     * The span as "HH:mm:ss", as CalculateTime shows it.
     */
    public static String TimeBean2String(TimeDisBean timeDis) {
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", timeDis.getHour(), timeDis.getMin(), timeDis.getS());
    }

    /**
     * The time as a TimeBean (month 1-12). Never null: a time that cannot be read gives the
     * current time.
     */
    public static TimeBean getTimeBean(String time) {
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new TimeBean(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
    }

    /**
     * Day of the month of the time; 0 when it cannot be read.
     */
    public static int getDay(String time) {
        Calendar cal = getCalendar(time);
        return cal == null ? 0 : cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * True when the time is before noon.
     */
    public static boolean isMoring(String time) {
        Calendar cal = getCalendar(time);
        return cal != null && cal.get(Calendar.HOUR_OF_DAY) < 12;
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * The current month, 1-12.
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * Year of the time; 0 when it cannot be read.
     */
    public static int getYear(String time) {
        Calendar cal = getCalendar(time);
        return cal == null ? 0 : cal.get(Calendar.YEAR);
    }

    /**
     * Month (1-12) of the time; 0 when it cannot be read.
     */
    public static int getMonth(String time) {
        Calendar cal = getCalendar(time);
        return cal == null ? 0 : cal.get(Calendar.MONTH) + 1;
    }

    private static Calendar getCalendar(String time) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(parse(time));
            return cal;
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date parse(String time) throws ParseException {
        if (time == null) {
            throw new ParseException("null time", 0);
        }
        try {
            return new SimpleDateFormat(FORMAT, Locale.ENGLISH).parse(time);
        } catch (ParseException e) {
            return new SimpleDateFormat(FORMAT_NO_SECOND, Locale.ENGLISH).parse(time);
        }
    }
}
