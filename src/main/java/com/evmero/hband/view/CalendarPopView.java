/*
 * Shows a full-screen popup month calendar for picking a date, and marks each day cell when the
 * local database holds records of the chosen DataType for that date. The constructor or
 * setSelectDate sets the selected date and the shown year and month. updateCalendarView then
 * rebuilds mCalendarData as seven weekday headers followed by a 35- or 42-cell grid of previous-,
 * current- and next-month days. The arrows move the shown month, with the right arrow hidden once
 * today's month is reached, and the today button jumps to today. Grid taps change mSelectDate
 * subject to the dateType distance rule, and OK hands mSelectDate to the OnCalendarCallBack before
 * dismissing.
 */
package com.evmero.hband.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.callback.OnCalendarCallBack;
import com.evmero.hband.adapter.HistoryCalendarAdatper;
import com.evmero.hband.modle.HRVBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.HRVOriginUtil;
import com.evmero.hband.util.SpecialCalendar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

/**
 * Listens to its own arrow, today, OK and cancel views and to grid taps; year and month hold the
 * displayed month while mSelectDate holds the chosen day, and the two move independently.
 */
public class CalendarPopView extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String TAG = CalendarPopView.class.getSimpleName();

    /**
     * Backing list for the grid adapter: indexes 0 to 6 are weekday headers and the rest are day
     * cells, so adapter positions index it directly.
     */
    List<CalenBean> mCalendarData;

    HistoryCalendarAdatper mCalendarAdapter;

    Context mContext;

    View mView;

    GridView mGridView;

    ImageView mCalendarLetf, mCalendarRight;

    TextView mCalendarToday;

    TextView mCalendarText;

    TextView mCalendarTextOk;

    TextView mCalendarTextCancle;

    /**
     * Selected day in the same string form as TimeBean.getDateForDb(), since cells are matched to
     * it with equals.
     */
    String mSelectDate;

    String mLasterSelectDate;

    OnCalendarCallBack onCalendarCallBack;

    /**
     * Today's year and month, refreshed in setSelectDate; compared as year*12+month against the
     * shown month to decide whether the right arrow is offered.
     */
    int todayYear;

    int todayMonth;

    /**
     * Displayed year and month; month stays in 1..12, and the year changes when the arrows cross a
     * year boundary.
     */
    int year;

    int month;

    /**
     * Localized prefix for the toast shown when a tapped day is too close to today.
     */
    String mDateSettingError;

    /**
     * 可查询数据设置，选中日期距今天的天数不能少于其绝对值
     */
    int dateType;

    /**
     * Chooses which database query isHaveListData runs for each cell.
     */
    DataType dataType;

    public static enum DataType {
        SPORT, SLEEP, SLEEP_V1, BP, HEART, HRV, ANALYSIS, ECG
    }

    /**
     * Order matters: today's values are set before setView, views are inflated before
     * initCalendarView wires them, and the adapter exists before updateCalendarView fills it.
     */
    public CalendarPopView(Context ctx, String mSelectDate, int dateType, OnCalendarCallBack onCalendarCallBack, DataType dataType) {
        Logger.t(TAG).i("CalendarPopView");
        this.mContext = ctx;
        this.onCalendarCallBack = onCalendarCallBack;
        this.mSelectDate = mSelectDate;
        this.mLasterSelectDate = mSelectDate;
        todayYear = TimeBean.getSysYear();
        todayMonth = TimeBean.getSysMonth();
        this.dateType = dateType;
        this.dataType = dataType;
        setView(mContext);
        initCalendarView();

        // A date longer than 8 chars is read as a four-digit year at 0..3 and a two-digit month at
        // 5..6, skipping one separator; a shorter string falls back to showing today's month while
        // still being kept as mSelectDate.
        if (mSelectDate.length() > 8) {
            year = BaseUtil.getInterValue(mSelectDate.substring(0, 4));
            month = BaseUtil.getInterValue(mSelectDate.substring(5, 7));
        } else {
            year = TimeBean.getSysYear();
            month = TimeBean.getSysMonth();
        }
        updateCalendarView(mContext, year, month);

    }


    /**
     * Reuses the popup for a new selection and also refreshes today's year and month, so the
     * right-arrow limit follows the current clock before redrawing.
     */
    public void setSelectDate(String date) {
        this.mLasterSelectDate = date;
        this.mSelectDate = date;
        if (date.length() > 8) {
            year = BaseUtil.getInterValue(date.substring(0, 4));
            month = BaseUtil.getInterValue(date.substring(5, 7));
        } else {
            year = TimeBean.getSysYear();
            month = TimeBean.getSysMonth();
        }
        todayYear = TimeBean.getSysYear();
        todayMonth = TimeBean.getSysMonth();
        updateCalendarView(mContext, year, month);
    }

    /**
     * 设置布局View属性
     *
     * @param ctx
     */
    private void setView(Context ctx) {
        Logger.t(TAG).i("setView");
        // Inflates without a parent; setPopProperty then makes this view the popup content, sized
        // to match the parent.
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.layout_history_calendar, null);
        mGridView = (GridView) mView.findViewById(R.id.layout_history_calendar);
        mCalendarLetf = (ImageView) mView.findViewById(R.id.layout_history_calendar_arrowleft);
        mCalendarRight = (ImageView) mView.findViewById(R.id.layout_history_calendar_arrowright);
        mCalendarToday = (TextView) mView.findViewById(R.id.layout_history_calendar_today);
        mCalendarText = (TextView) mView.findViewById(R.id.layout_history_calendar_day);
        mCalendarTextOk = (TextView) mView.findViewById(R.id.layout_history_calendar_ok);
        mCalendarTextCancle = (TextView) mView.findViewById(R.id.layout_history_calendar_cancle);

        if (year * 12 + month >= todayYear * 12 + todayMonth) {
            mCalendarRight.setVisibility(View.GONE);
            mCalendarRight.setEnabled(false);
        }

        mDateSettingError = mContext.getResources().getString(R.string.multialarm_data_error);
        setPopProperty();

        // The today button background is fetched through the skin library, so it follows the
        // active skin.
        Drawable skinTodayDrawable = SkinResourcesUtils.getDrawable(R.drawable.analysis_round_bg);
        mCalendarToday.setBackground(skinTodayDrawable);
    }

    // 设置弹出窗口属性
    private void setPopProperty() {
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        // A zero-alpha ColorDrawable gives the popup a transparent background.
        ColorDrawable dw = new ColorDrawable(0x00FFFFFF);
        setBackgroundDrawable(dw);

        // Touches outside the popup do not close it; in this class only OK and cancel call
        // dismiss.
        setOutsideTouchable(false);
    }


    /**
     * Creates the single list instance the adapter is built on and routes all clicks to this
     * class; it must run after setView because it uses the inflated views.
     */
    private void initCalendarView() {
        Logger.t(TAG).i("initCalendarView");
        mCalendarData = new ArrayList<CalenBean>();
        mCalendarAdapter = new HistoryCalendarAdatper(mContext, mCalendarData);
        mGridView.setOnItemClickListener(this);
        mGridView.setAdapter(mCalendarAdapter);
        mCalendarLetf.setOnClickListener(this);
        mCalendarRight.setOnClickListener(this);
        mCalendarTextOk.setOnClickListener(this);
        mCalendarToday.setOnClickListener(this);
        mCalendarTextCancle.setOnClickListener(this);
    }

    private void updateCalendarView(Context context, int year, int month) {
        // Hides and disables the right arrow when the shown month is today's month or later by
        // comparing year*12+month keys; otherwise shows and enables it again.
        if (year * 12 + month >= todayYear * 12 + todayMonth) {
            mCalendarRight.setVisibility(View.GONE);
            mCalendarRight.setEnabled(false);
        } else {
            mCalendarRight.setVisibility(View.VISIBLE);
            mCalendarRight.setEnabled(true);
        }

        Logger.t(TAG).i("updateCalendarView");
        // Clears and refills the same list object passed to the adapter in initCalendarView
        // instead of assigning a new one, then notifies the adapter.
        if (mCalendarData != null && !mCalendarData.isEmpty()) {
            mCalendarData.clear();
        }

        List<CalenBean> title = getCalendarTitle(context);
        List<CalenBean> calendar = getCalendarInstance(year, month);

        // Header text as year-MM, zero-padding months below 10, so month 3 shows as 03.
        mCalendarText.setText(year + "-" + (month < 10 ? "0" + month : month + ""));

        mCalendarData.addAll(title);
        mCalendarData.addAll(calendar);

        mCalendarAdapter.notifyDataSetChanged();
    }

    /**
     * 获取当前显示日期的日历列表
     *
     * @param year
     * @param month
     * @return
     */
    public List<CalenBean> getCalendarInstance(int year, int month) {

        // firstWeekDay is used as the count of leading previous-month cells before day 1, lining
        // up with the Sunday-first header row.
        int monthDays = SpecialCalendar.getDaysOfMonth(year, month);
        int firstWeekDay = SpecialCalendar.getWeekdayOfMonth(year, month);

        List<CalenBean> calendarList = initCalendarList(monthDays, firstWeekDay);

        calendarList = addCalendarList(calendarList, year, month, monthDays, firstWeekDay);

        return calendarList;
    }

    /**
     * Seven localized header cells, Sunday through Saturday, built with isTitle true and no
     * TimeBean; tap handling and selection skip them because of that.
     */
    private List<CalenBean> getCalendarTitle(Context ctx) {
        String sunStr = ctx.getResources().getString(R.string.calendar_week_sunday);
        String monStr = ctx.getResources().getString(R.string.calendar_week_monday);
        String tueStr = ctx.getResources().getString(R.string.calendar_week_tuesday);
        String wedStr = ctx.getResources().getString(R.string.calendar_week_wendesday);
        String thuStr = ctx.getResources().getString(R.string.calendar_week_thursday);
        String friStr = ctx.getResources().getString(R.string.calendar_week_friday);
        String satStr = ctx.getResources().getString(R.string.calendar_week_saturday);

        List<CalenBean> calendarList = new ArrayList<CalenBean>();
        CalenBean sun = new CalenBean(sunStr, true);
        CalenBean mon = new CalenBean(monStr, true);
        CalenBean tue = new CalenBean(tueStr, true);
        CalenBean wed = new CalenBean(wedStr, true);
        CalenBean thu = new CalenBean(thuStr, true);
        CalenBean fri = new CalenBean(friStr, true);
        CalenBean sat = new CalenBean(satStr, true);

        calendarList.add(sun);
        calendarList.add(mon);
        calendarList.add(tue);
        calendarList.add(wed);
        calendarList.add(thu);
        calendarList.add(fri);
        calendarList.add(sat);

        return calendarList;
    }

    /**
     * Sets capacity only: 42 cells (six rows) when the month plus its leading offset exceeds 35,
     * else 35 (five rows). For example, 31 days with offset 5 gives 36, so six rows.
     */
    private List<CalenBean> initCalendarList(int currentMonthDays, int firstWeekDay) {

        return currentMonthDays + firstWeekDay > 35 ? new ArrayList<CalenBean>(42) : new ArrayList<CalenBean>(35);
    }

    /**
     * Concatenates the leading previous-month days, all current-month days and the trailing
     * next-month days, so the total is exactly 35 or 42.
     */
    private List<CalenBean> addCalendarList(List<CalenBean> calendarList, int year, int month, int currentMonthDays, int firstMonthWeekDay) {

        int nextDays = getNextMonthDay(currentMonthDays, firstMonthWeekDay);

        List<CalenBean> lasterMonthDays = getLasterMonthDay(year, month, firstMonthWeekDay);
        List<CalenBean> currentMonthDays2 = getCurrentMonthDay(year, month, currentMonthDays);
        List<CalenBean> nextMonthDays = getNextMonthDay(year, month, nextDays);

        calendarList.addAll(lasterMonthDays);
        calendarList.addAll(currentMonthDays2);
        calendarList.addAll(nextMonthDays);

        return calendarList;
    }

    /**
     * Builds trailing days 1..nextDays of the following month, wrapping month 12 to month 1 of
     * year+1; a nextDays of 0 yields an empty list.
     */
    private List<CalenBean> getNextMonthDay(int year, int currentMonth, int nextDays) {

        int nextMonth = 1;
        int nextYear = year;

        if (currentMonth == 12) {
            nextYear = year + 1;
            nextMonth = 1;
        } else {
            nextMonth = currentMonth + 1;
        }
        List<CalenBean> nextMonthList = new ArrayList<CalenBean>();

        for (int i = 1; i <= nextDays; i++) {

            TimeBean time = new TimeBean(nextYear, nextMonth, i);
            CalenBean cale = new CalenBean(time, false);
            cale.setNextMonth(true);
            String forDb = time.getDateForDb();
            // Only an exact string match with mSelectDate marks a cell; each date appears once per
            // grid, so at most one cell is marked.
            if (forDb.equals(mSelectDate)) {
                cale.setSelected(true);
            }

            forDb = time.getDateForDb();
            cale.setHaveData(isHaveListData(dataType, forDb));

            nextMonthList.add(cale);
        }
        return nextMonthList;
    }

    /**
     * Trailing padding count: 31 days with offset 5 gives 36 > 35, so 42-36 = 6 cells; 28 days
     * with offset 0 gives 35-28 = 7; 30 days with offset 5 fills 35 exactly and gives 0.
     */
    private int getNextMonthDay(int currentMonthDays, int firstMonthWeekDay) {
        if (currentMonthDays + firstMonthWeekDay > 35) {
            return 42 - currentMonthDays - firstMonthWeekDay;
        } else {
            return 35 - currentMonthDays - firstMonthWeekDay;
        }
    }

    /**
     * Takes the last firstMonthWeekDay days of the previous month, wrapping month 1 to month 12 of
     * year-1. A 30-day previous month with offset 3 yields days 28, 29 and 30, and offset 0 yields
     * none.
     */
    private List<CalenBean> getLasterMonthDay(int year, int currentMonth, int firstMonthWeekDay) {

        int lastMonth = 12;
        int laterYear = year;

        if (currentMonth == 1) {
            lastMonth = 12;
            laterYear = year - 1;
        } else {
            lastMonth = currentMonth - 1;
            laterYear = year;
        }

        int lastMonthDays = SpecialCalendar.getDaysOfMonth(laterYear, lastMonth);

        List<CalenBean> lasterMonthList = new ArrayList<CalenBean>();
        for (int i = lastMonthDays - firstMonthWeekDay + 1; i <= lastMonthDays; i++) {

            TimeBean time = new TimeBean(laterYear, lastMonth, i);
            CalenBean cale = new CalenBean(time, false);
            cale.setLasterMonth(true);
            String forDb = time.getDateForDb();
            if (forDb.equals(mSelectDate)) {
                cale.setSelected(true);
            }

            forDb = time.getDateForDb();
            cale.setHaveData(isHaveListData(dataType, forDb));

            lasterMonthList.add(cale);
        }
        return lasterMonthList;
    }

    /**
     * Every day 1..currentMonthDays of the shown month, flagged as current month so these cells
     * are distinct from the padding cells.
     */
    private List<CalenBean> getCurrentMonthDay(int year, int currentMonth, int currentMonthDays) {

        List<CalenBean> thisMonthList = new ArrayList<CalenBean>();
        for (int i = 1; i <= currentMonthDays; i++) {

            TimeBean time = new TimeBean(year, currentMonth, i);
            CalenBean cale = new CalenBean(time, false);
            cale.setCurrnetMohth(true);

            String forDb = time.getDateForDb();
            if (forDb.equals(mSelectDate)) {
                cale.setSelected(true);
            }
            forDb = time.getDateForDb();
            // Each cell runs one database query, so a rebuild costs 35 or 42 queries on the
            // calling thread.
            cale.setHaveData(isHaveListData(dataType, forDb));

            thisMonthList.add(cale);
        }
        return thisMonthList;
    }

    /**
     * 判断列表是否有数据，此处是数据库有数据，而不是列表的大小问题
     *
     * @param date
     * @return
     */
    private boolean isHaveListData(DataType dataType, String date) {
        // Each branch asks SqlHelperUtil for a per-date figure and reports no data when it is
        // zero; HRV instead requires a figure above 150, and ECG adds two counts before testing
        // for zero. Any type without a case reports false.
        switch (dataType) {
            case SPORT:
                if (SqlHelperUtil.getInstance(mContext).getHalfRateSingleSteps(date) == 0) {
                    return false;
                }
                break;
            case SLEEP:
                if (SqlHelperUtil.getInstance(mContext).getSleepSingle(date) == 0) {
                    return false;
                }
                break;
            case SLEEP_V1:
                if (SqlHelperUtil.getInstance(mContext).getSleepV1ListSingle(date) == 0) {
                    return false;
                }
                break;
            case BP:
                if (SqlHelperUtil.getInstance(mContext).getBPSingle(date) == 0) {
                    return false;
                }
                break;
            case HEART:
                if (SqlHelperUtil.getInstance(mContext).getHalfRateSingleRate(date) == 0) {
                    return false;
                }
                break;
            case HRV:
                if (SqlHelperUtil.getInstance(mContext).getHRVShowSingle(date) <= 150) {
                    return false;
                }
                break;
            case ANALYSIS:
                if (SqlHelperUtil.getInstance(mContext).getOriginSpo2hShowSingle(date) == 0) {
                    return false;
                }
                break;
            case ECG:
                if (SqlHelperUtil.getInstance(mContext).getEcgResultSingle(date) + SqlHelperUtil.getInstance(mContext).getPttBeanCount(date) == 0) {
                    return false;
                }
                break;
            default:
                return false;
        }

        return true;
    }

    /**
     * List form of the check: true for a non-null list with at least one element.
     */
    private boolean isHaveListData(List<?> list) {
        return list != null && list.size() >= 1;
    }

    /**
     * True only when the HRV records produce at least one ten-minute entry from HRVOriginUtil;
     * null or empty input returns false before that utility is built.
     */
    private boolean isHaveHRVData(List<HRVBean> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        HRVOriginUtil ou = new HRVOriginUtil(list);
        List<Map<String, Float>> hourMap1 = ou.getTenMinuteData();
        if (hourMap1 == null || hourMap1.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * One grid cell: either a header carrying tiltle with no TimeBean, or a day carrying a
     * TimeBean plus one of the last, current or next month flags, a selection flag and a has-data
     * flag.
     */
    public class CalenBean {

        TimeBean timeBean;

        private boolean isTitle;

        private String tiltle;

        private boolean isLasterMonth;

        private boolean isCurrnetMohth;

        private boolean isNextMonth;

        private boolean isSelected;

        private boolean isHaveData;

        /**
         * Day-cell constructor; the grid builders pass isTitle false.
         */
        public CalenBean(TimeBean timeBean, boolean isTitle) {
            super();
            this.timeBean = timeBean;
            this.isTitle = isTitle;
        }

        /**
         * Header constructor; getCalendarTitle passes isTitle true, and timeBean stays null.
         */
        public CalenBean(String tiltle, boolean isTitle) {
            super();
            this.tiltle = tiltle;
            this.isTitle = isTitle;
        }

        public void setLasterMonth(boolean isLasterMonth) {
            this.isLasterMonth = isLasterMonth;
        }

        public void setCurrnetMohth(boolean isCurrnetMohth) {
            this.isCurrnetMohth = isCurrnetMohth;
        }

        public void setNextMonth(boolean isNextMonth) {
            this.isNextMonth = isNextMonth;
        }

        public TimeBean getTimeBean() {
            return timeBean;
        }

        public void setTimeBean(TimeBean timeBean) {
            this.timeBean = timeBean;
        }

        public boolean isTitle() {
            return isTitle;
        }

        public void setTitle(boolean isTitle) {
            this.isTitle = isTitle;
        }

        public String getTiltle() {
            return tiltle;
        }

        public void setTiltle(String tiltle) {
            this.tiltle = tiltle;
        }

        public boolean isLasterMonth() {
            return isLasterMonth;
        }

        public boolean isCurrnetMohth() {
            return isCurrnetMohth;
        }

        public boolean isNextMonth() {
            return isNextMonth;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public boolean isHaveData() {
            return isHaveData;
        }

        public void setHaveData(boolean isHaveData) {
            this.isHaveData = isHaveData;
        }

    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through without any action.
        switch (v.getId()) {
            case R.id.layout_history_calendar_arrowleft:
                // Year is computed before month so it sees the old month: month 1 of year Y
                // becomes month 12 of Y-1; otherwise only the month decreases.
                year = (month == 1 ? year - 1 : year);
                month = month == 1 ? 12 : month - 1;

                // Re-enables the right arrow after stepping back; updateCalendarView re-evaluates
                // its visibility right after.
                if (!mCalendarRight.isEnabled()) {
                    mCalendarRight.setVisibility(View.VISIBLE);
                    mCalendarRight.setEnabled(true);
                }
                updateCalendarView(mContext, year, month);

                break;

            case R.id.layout_history_calendar_arrowright:

                // Month 12 of year Y advances to month 1 of Y+1, and the arrow is hidden once the
                // new month reaches today's.
                year = (month == 12 ? year + 1 : year);
                month = month == 12 ? 1 : month + 1;

                if (year * 12 + month >= todayYear * 12 + todayMonth) {
                    mCalendarRight.setVisibility(View.GONE);
                    mCalendarRight.setEnabled(false);
                }
                updateCalendarView(mContext, year, month);

                break;

            case R.id.layout_history_calendar_today:
                // Selects today without the dateType distance check that grid taps go through.
                // updateCalendarView already marks the cell by matching mSelectDate, and
                // updateSelectView then re-applies the mark.
                mSelectDate = DateUtil.getToday();
                year = todayYear;
                month = todayMonth;
                updateCalendarView(mContext, year, month);
                updateSelectView(mSelectDate);
                break;

            case R.id.layout_history_calendar_ok:
                // Hands the current mSelectDate to the callback and closes; it is still the
                // opening value if no tap passed the distance check.
                int diffDay = DateUtil.getDiffDaybetweenDate(mSelectDate, DateUtil.getToday());
                if (diffDay >= Math.abs(dateType)) {
                    onCalendarCallBack.getDate(mSelectDate);
                } else {
                    onCalendarCallBack.getDate(mSelectDate);
                }
                dismiss();
                break;

            case R.id.layout_history_calendar_cancle:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes mCalendarData directly, headers included; header cells are ignored.
        CalenBean calenBean = mCalendarData.get(position);
        if (!calenBean.isTitle()) {
            TimeBean time = calenBean.getTimeBean();
            String forDb = time.getDateForDb();
            int diffDay = DateUtil.getDiffDaybetweenDate(forDb, DateUtil.getToday());
            // A day closer to today than |dateType| days is rejected with a toast, and the
            // previous mSelectDate stays selected; dateType -2 rejects any difference below 2.
            if (diffDay < Math.abs(dateType)) {
                Toast.makeText(mContext, mDateSettingError + ":" + forDb, Toast.LENGTH_SHORT).show();
            } else {
                mSelectDate = forDb;
            }
            Logger.t(TAG).i("onItemClick: forDb" + forDb);
            // Runs on both paths, so the old selection is re-marked after a rejected tap.
            updateSelectView(mSelectDate);
        }
    }

    /**
     * Marks the day cell at list index pos, with headers included in the count, and clears every
     * other day cell; headers keep their flag since they lack a TimeBean.
     */
    private void updateSelectView(int pos) {
        if (mCalendarData != null && !mCalendarData.isEmpty()) {
            for (int i = 0; i < mCalendarData.size(); i++) {
                CalenBean calenBean = mCalendarData.get(i);
                if (calenBean.getTimeBean() != null) {
                    if (i == pos) {
                        calenBean.setSelected(true);
                    } else {
                        calenBean.setSelected(false);
                    }
                }
            }
        }
        mCalendarAdapter.notifyDataSetChanged();
    }

    /**
     * Marks every day cell whose getDateForDb equals date and clears the rest; a date outside the
     * visible grid leaves no cell marked.
     */
    private void updateSelectView(String date) {
        if (mCalendarData != null && !mCalendarData.isEmpty()) {
            for (int i = 0; i < mCalendarData.size(); i++) {
                CalenBean calenBean = mCalendarData.get(i);
                TimeBean tb = calenBean.getTimeBean();
                if (tb != null) {
                    String forDate = tb.getDateForDb();
                    if (forDate.equals(date)) {
                        calenBean.setSelected(true);
                    } else {
                        calenBean.setSelected(false);
                    }
                }
            }
        }
        mCalendarAdapter.notifyDataSetChanged();
    }
}
