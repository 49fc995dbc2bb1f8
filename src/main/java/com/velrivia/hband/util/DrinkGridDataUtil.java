/*
 * Builds the cell list for a month calendar grid that shows a drink level for each day. The grid
 * holds the trailing days of the previous month, every day of the requested month, then the
 * leading days of the next month, padded to 35 or 42 cells (five or six rows of seven). Each cell
 * is a DrinkBean with a TimeBean, its database date string, a flag for which month it belongs to,
 * and a drink level read from SqlHelperUtil for that date. getCalendarInstance is the only public
 * entry point: it sizes the shared list first and then fills it.
 */
package com.velrivia.hband.util;

import com.evmero.hband.util.SpecialCalendar;

import android.content.Context;

import com.evmero.hband.modle.DrinkBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.sql.SqlHelperUtil;

import java.util.ArrayList;
import java.util.List;

public class DrinkGridDataUtil {


    private static final String TAG = DrinkGridDataUtil.class.getSimpleName();

    /**
     * Replaced by a new list on every getCalendarInstance call, so a list returned earlier is not
     * changed by later calls.
     */
    List<DrinkBean> mDrinkListCalendar;
    String account = "";

    //获取本月的时间数组
    public List<DrinkBean> getCalendarInstance(Context context, int year, int monthOfYear) {
        // The order matters here: initCalendarList must create mDrinkListCalendar before
        // addCalendarList appends to it, or the appends hit a null or stale list.
        account = SqlHelperUtil.getUserbean(context).getAccount();
        int monthofDay = SpecialCalendar.getDaysOfMonth(year, monthOfYear);//获取本月的天数
        int monthofFirstDay = SpecialCalendar.getWeekdayOfMonth(year, monthOfYear);//获取本月第一天是周几
        initCalendarList(monthofDay, monthofFirstDay);
        addCalendarList(year, monthOfYear, monthofDay, monthofFirstDay);
        return mDrinkListCalendar;
    }

    /**
     * Appending previous, current, then next month keeps the cells in grid order, so index 0 is
     * the top-left cell.
     */
    private void addCalendarList(int year, int monthOfYear, int monthofDay, int monthofFirstDay) {
        List<DrinkBean> lasterMonth = getLasterMonthDay(year, monthOfYear, monthofFirstDay);//获取上个月结尾的日期
        List<DrinkBean> currnetMonth = getCurrentMonthDay(year, monthOfYear, monthofDay);//获取本月日期
        int next = getNextMonthDay(monthofDay, monthofFirstDay);
        List<DrinkBean> nextMonth = getNextMonthDay(year, monthOfYear, next);
        mDrinkListCalendar.addAll(lasterMonth);
        mDrinkListCalendar.addAll(currnetMonth);
        mDrinkListCalendar.addAll(nextMonth);

    }

    /**
     * The capacity only pre-sizes the list; the cell count itself comes from getNextMonthDay. For
     * example, 31 days with monthofFirstDay 5 needs 36 cells, which is more than 35, so a sixth
     * row (42 cells) is used.
     */
    private void initCalendarList(int monthofDay, int monthofFirstDay) {
        if (monthofDay + monthofFirstDay > 35) {
            mDrinkListCalendar = new ArrayList<>(42);
        } else {
            mDrinkListCalendar = new ArrayList<>(35);
        }
    }

    /**
     * Counts the next-month cells that pad the last row. For example, 31 + 5 = 36 gives 42 - 36 =
     * 6, and 30 + 3 = 33 gives 35 - 33 = 2. An exact total of 35 takes the 35 branch and yields 0.
     */
    private int getNextMonthDay(int monthofDay, int monthofFirstDay) {
        int next;
        if (monthofDay + monthofFirstDay > 35) {
            next = 42 - monthofDay - monthofFirstDay;
        } else {
            next = 35 - monthofDay - monthofFirstDay;
        }
        return next;
    }

    //获取上个月的日期
    private List<DrinkBean> getLasterMonthDay(int year, int monthOfYear, int monthofFirstDay) {
        int lasterMonthYear = year;
        int lasterMonthOfYear;
        // January's previous month wraps to December of the year before.
        if (monthOfYear == 1) {
            lasterMonthOfYear = 12;
            lasterMonthYear = year - 1;
        } else {
            lasterMonthOfYear = monthOfYear - 1;
        }
        int lasterMonthDay = SpecialCalendar.getDaysOfMonth(lasterMonthYear, lasterMonthOfYear);
        // The first shown day of the previous month. For example, a 30-day previous month with
        // monthofFirstDay 3 starts at 28, so the loop adds 28, 29 and 30. With monthofFirstDay 0
        // the start is past the end and no cells are added.
        int lasterMonDayOfFirstDay = lasterMonthDay - monthofFirstDay + 1;
        List<DrinkBean> mCalendarList = new ArrayList<>();
        for (int i = lasterMonDayOfFirstDay; i <= lasterMonthDay; i++) {
            TimeBean timeBean = new TimeBean(lasterMonthYear, lasterMonthOfYear, i);
            DrinkBean calenDar = new DrinkBean();
            calenDar.setTimeBean(timeBean);
            calenDar.setDate(timeBean.getDateForDb());
            calenDar.setTitle(false);
            calenDar.setLasterMonth(true);
            calenDar.setDrinkLevel(getDrinkLevel(timeBean.getDateForDb()));
            mCalendarList.add(calenDar);

        }
        return mCalendarList;
    }


    //获取本月的日期
    private List<DrinkBean> getCurrentMonthDay(int year, int monthOfYear, int monthofDay) {
        List<DrinkBean> mCalendarList = new ArrayList<>();
        for (int i = 1; i <= monthofDay; i++) {
            TimeBean timeBean = new TimeBean(year, monthOfYear, i);
            DrinkBean calenDar = new DrinkBean();
            calenDar.setTimeBean(timeBean);
            calenDar.setDate(timeBean.getDateForDb());
            calenDar.setTitle(false);
            calenDar.setCurrnetMohth(true);
            calenDar.setDrinkLevel(getDrinkLevel(timeBean.getDateForDb()));

            mCalendarList.add(calenDar);
        }
        return mCalendarList;
    }

    //获取下个月的日期
    private List<DrinkBean> getNextMonthDay(int year, int monthOfYear, int nextMonthDaylength) {
        // December's next month wraps to January of the year after.
        int nextMonthYear = year;
        int nextMonthOfYear;
        if (monthOfYear == 12) {
            nextMonthOfYear = 1;
            nextMonthYear = year + 1;
        } else {
            nextMonthOfYear = monthOfYear + 1;
        }


        List<DrinkBean> mCalendarList = new ArrayList<>();
        // A nextMonthDaylength of 0 adds no cells.
        for (int i = 1; i <= nextMonthDaylength; i++) {
            TimeBean timeBean = new TimeBean(nextMonthYear, nextMonthOfYear, i);
            DrinkBean calenDar = new DrinkBean();
            calenDar.setTimeBean(timeBean);
            calenDar.setDate(timeBean.getDateForDb());
            calenDar.setTitle(false);
            calenDar.setNextMonth(true);
            calenDar.setDrinkLevel(getDrinkLevel(timeBean.getDateForDb()));

            mCalendarList.add(calenDar);
        }
        return mCalendarList;
    }

    /**
     * Each cell triggers one lookup, so a grid costs 35 or 42 queries. A date with no stored
     * record gets level 0.
     */
    private int getDrinkLevel(String drinkDate) {
        DrinkBean drink = SqlHelperUtil.getDrink(drinkDate);
        if (drink != null) {
            return drink.getDrinkLevel();
        }
        return 0;


    }
}
