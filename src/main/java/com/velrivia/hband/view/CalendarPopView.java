/*
 * Shows a full-screen popup month calendar for choosing one day and hands the chosen day to an
 * OnCalendarCallBack. Every rebuild of the visible month fills the list shared with the grid
 * adapter with seven weekday headers, then padding days from the previous month, the whole month,
 * and padding days from the next month. Each day cell is checked against the database for the
 * current DataType so it can show whether it has data. Arrow, today, cancel and OK clicks change
 * the shared year/month and mSelectDate fields, and grid taps change the selection. OK passes
 * mSelectDate to the callback and closes the popup.
 */
package com.velrivia.hband.view;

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
import com.velrivia.hband.R;
import com.velrivia.hband.activity.callback.OnCalendarCallBack;
import com.velrivia.hband.adapter.HistoryCalendarAdatper;
import com.velrivia.hband.modle.HRVBean;
import com.velrivia.hband.modle.TimeBean;
import com.velrivia.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.util.DateUtil;
import com.velrivia.hband.util.HRVOriginUtil;
import com.velrivia.hband.util.SpecialCalendar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

/**
 * Description: 日历弹窗
 */

public class CalendarPopView extends PopupWindow implements View.OnClickListener ,AdapterView.OnItemClickListener{

    private static final String TAG = CalendarPopView.class.getSimpleName();
    View  mView;
    GridView mGridView;
    ImageView mCalendarLetf, mCalendarRight;
    TextView mCalendarText, mCalendarToday, mCalendarTextOk, mCalendarTextCancle;
    HistoryCalendarAdatper mCalendarAdapter;
    /**
     * The same list instance is handed to mCalendarAdapter, so it is only cleared and refilled,
     * never replaced; assigning a new list would leave the grid showing stale cells.
     */
    List<CalenBean> mCalendarData;
    OnCalendarCallBack onCalendarCallBack;
    Context mContext;
    /**
     * mSelectDate is the date string compared against TimeBean.getDateForDb() to mark the selected
     * cell, and it is the value reported on OK.
     */
    String mSelectDate,mLasterSelectDate;
    /**
     * year/month is the month on screen, and todayYear/todayMonth is the system month, which is
     * the newest month the right arrow can reach.
     */
    int todayYear,todayMonth,year,month;
    /**
     * Only its absolute value is used, as the minimum day difference from today that a tapped date
     * must have to be accepted.
     */
    int dateType =0;
    /**
     * Chooses which database lookup isHaveListData runs for each day cell. A null value would
     * throw a NullPointerException in that method's switch.
     */
    DataType dataType;
    String mDateSettingError;

    /**
     * The steps run in order: views are inflated, then listeners and the adapter are attached, and
     * only then is the first month built, because updateCalendarView needs the grid, adapter and
     * data list to exist.
     */
    public CalendarPopView(Context context, String nowDate, int dateType, OnCalendarCallBack onCalendarCallBack, DataType type) {
        Logger.t(TAG).i("CalendarPopView");
        mContext = context;
        this.onCalendarCallBack = onCalendarCallBack;
        mSelectDate = nowDate;
        mLasterSelectDate = nowDate;
        todayYear= TimeBean.getSysYear();
        todayMonth =TimeBean.getSysMonth();
        this.dateType = dateType;
        dataType = type;
        setView(context);
        initCalendarView();
        //解析传递进来的time
        if(nowDate.length()>8){
            // The year is read from characters 0-3 and the month from 5-6 of a yyyy-MM-dd style
            // string. Strings of 8 or fewer characters fall back to the current system month.
            year = BaseUtil.getInterValue(nowDate.substring(0,4));
            month = BaseUtil.getInterValue(nowDate.substring(5,7));
        }else{
            year = TimeBean.getSysYear();
            month = TimeBean.getSysMonth();
        }
        updateCalendarView(context, year, month);
    }

    /**
     * Reselects a date on an existing popup and redraws its month. It also reloads today's year
     * and month so that the right-arrow limit follows the current system month.
     */
    public void setSelectDate(String date){
        mLasterSelectDate = date;
        mSelectDate = date;
        if(mSelectDate.length()>8){
            year = BaseUtil.getInterValue(mSelectDate.substring(0,4));
            month = BaseUtil.getInterValue(mSelectDate.substring(5,7));
        }else{
            year = TimeBean.getSysYear();
            month = TimeBean.getSysMonth();
        }
        todayYear= TimeBean.getSysYear();
        todayMonth =TimeBean.getSysMonth();
        updateCalendarView(mContext, year, month);
    }

    /**
     * 显示绑定的View
     *
     * @param context
     */
    private void setView(Context context) {
        Logger.t(TAG).i("setView");
        // Inflates the popup layout with no parent and keeps references to the grid, the two
        // arrows, the month label and the today, OK and cancel buttons.
        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_history_calendar, null);
        mGridView = (GridView) mView.findViewById(R.id.layout_history_calendar);
        mCalendarLetf = (ImageView) mView.findViewById(R.id.layout_history_calendar_arrowleft);
        mCalendarRight = (ImageView) mView.findViewById(R.id.layout_history_calendar_arrowright);
        mCalendarToday = (TextView) mView.findViewById(R.id.layout_history_calendar_today);
        mCalendarText = (TextView) mView.findViewById(R.id.layout_history_calendar_day);
        mCalendarTextOk = (TextView) mView.findViewById(R.id.layout_history_calendar_ok);
        mCalendarTextCancle = (TextView) mView.findViewById(R.id.layout_history_calendar_cancle);

        if(year*12+month>=todayYear*12+todayMonth){
            mCalendarRight.setVisibility(View.GONE);
            mCalendarRight.setEnabled(false);
        }
        // Loaded once here and shown in the toast when a tapped date is refused.
        mDateSettingError = mContext.getResources().getString(R.string.multialarm_data_error);
        setPopProperty();
        // The today button's background comes from the skin library, so it follows the active skin
        // rather than only the app's own drawable.
        Drawable drawable = SkinResourcesUtils.getDrawable(R.drawable.analysis_round_bg);
        mCalendarToday.setBackground(drawable);
    }

    /**
     * Makes the popup cover the whole window and take focus, so clicks on the calendar controls
     * reach this window.
     */
    private void setPopProperty(){
        //设置弹窗的View
        this.setContentView(mView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0xffffff);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // With outside touches off, the popup closes only through cancel, OK or dismiss() called
        // by other code.
        this.setOutsideTouchable(false);
    }



    /**
     * Attaches this object as the listener for grid taps and for all five buttons, so onClick must
     * handle every one of those view ids.
     */
    private void initCalendarView() {
        Logger.t(TAG).i("initCalendarView");
        mCalendarData = new ArrayList<>();
        mCalendarAdapter = new HistoryCalendarAdatper(mContext, mCalendarData);
        mGridView.setOnItemClickListener(this);
        mGridView.setAdapter(mCalendarAdapter);
        mCalendarLetf.setOnClickListener(this);
        mCalendarRight.setOnClickListener(this);
        mCalendarTextOk.setOnClickListener(this);
        mCalendarToday.setOnClickListener(this);
        mCalendarTextCancle.setOnClickListener(this);
    }

    /**
     * Rebuilds the grid for the given month. The arrow is hidden when year*12+month reaches the
     * current month index, so the user cannot page into future months.
     */
    private void  updateCalendarView(Context context, int year, int month){
        if(year*12+month>=todayYear*12+todayMonth){
            mCalendarRight.setVisibility(View.GONE);
            mCalendarRight.setEnabled(false);
        }else{
            mCalendarRight.setVisibility(View.VISIBLE);
            mCalendarRight.setEnabled(true);
        }
        Logger.t(TAG).i("updateCalendarView");
        // The list is cleared in place so that the adapter's reference stays valid.
        if (mCalendarData != null && !mCalendarData.isEmpty()) {
            mCalendarData.clear();
        }
        // Headers go first, so grid positions 0-6 are always weekday titles, and day cells start
        // at position 7.
        List<CalenBean> title = getCalendarTitle(context);
        List<CalenBean> data = getCalendarInstance(year, month);
        // The month is zero-padded, so month 3 of year Y shows as "Y-03".
        mCalendarText.setText(year + "-" + (month < 10 ? ("0" + month) : ("" + month)));
        mCalendarData.addAll(title);
        mCalendarData.addAll(data);
        mCalendarAdapter.notifyDataSetChanged();
    }

    /**
     * Builds only the day cells, with no headers. The cell count is the first-weekday offset plus
     * the month's length, rounded up to 35 or 42 by next-month padding.
     */
    public List<CalenBean> getCalendarInstance(int y, int m) {
        int monthofDay = SpecialCalendar.getDaysOfMonth(y, m);
        int monthofFirstDay = SpecialCalendar.getWeekdayOfMonth(y, m);
        List<CalenBean> in = initCalendarList(monthofDay,monthofFirstDay);
        List<CalenBean> calenBeanData = addCalendarList(in,y,m,monthofDay,monthofFirstDay);
        return calenBeanData;
    }



    /**
     * Headers run Sunday through Saturday. The leading offset from
     * SpecialCalendar.getWeekdayOfMonth is used as the number of previous-month cells before day
     * 1.
     */
    private List<CalenBean> getCalendarTitle(Context context) {
        String mWeekSunday = context.getResources().getString(R.string.calendar_week_sunday);
        String mWeekMonday = context.getResources().getString(R.string.calendar_week_monday);
        String mWeekTuesday = context.getResources().getString(R.string.calendar_week_tuesday);
        String mWeekWendesday = context.getResources().getString(R.string.calendar_week_wendesday);
        String mWeekThursday = context.getResources().getString(R.string.calendar_week_thursday);
        String mWeekFriday = context.getResources().getString(R.string.calendar_week_friday);
        String mWeekSaturday = context.getResources().getString(R.string.calendar_week_saturday);
        List<CalenBean> list = new ArrayList<>();
        CalenBean calenDar7 = new CalenBean(mWeekSunday, true);
        CalenBean calenDar1 = new CalenBean(mWeekMonday, true);
        CalenBean calenDar2 = new CalenBean(mWeekTuesday, true);
        CalenBean calenDar3 = new CalenBean(mWeekWendesday, true);
        CalenBean calenDar4 = new CalenBean(mWeekThursday, true);
        CalenBean calenDar5 = new CalenBean(mWeekFriday, true);
        CalenBean calenDar6 = new CalenBean(mWeekSaturday, true);
        list.add(calenDar7);
        list.add(calenDar1);
        list.add(calenDar2);
        list.add(calenDar3);
        list.add(calenDar4);
        list.add(calenDar5);
        list.add(calenDar6);
        return list;
    }

    /**
     * Only the initial capacity changes, either 35 or 42 cells, because the list starts empty
     * either way.
     */
    private List<CalenBean> initCalendarList(int monthofDay, int monthofFirstDay) {
        List<CalenBean> mListCalendar ;
        if (monthofDay + monthofFirstDay > 35) {
            mListCalendar = new ArrayList<>(42);
        } else {
            mListCalendar = new ArrayList<>(35);
        }
        return mListCalendar;
    }

    /**
     * Previous-month cells, current-month cells and next-month cells are appended in that order,
     * which matches the grid's left-to-right, top-to-bottom layout.
     */
    private List<CalenBean> addCalendarList(List<CalenBean> mListCalendar,int year,int month,int monthofDay,int monthofFirstDay){
        List<CalenBean> lasterMonth = getLasterMonthDay(year,month,monthofFirstDay);
        List<CalenBean> currnetMonth = getCurrentMonthDay(year,month,monthofDay);
        int next = getNextMonthDay(monthofDay,monthofFirstDay);
        List<CalenBean> nextMonth = getNextMonthDay(year,month,next);
        mListCalendar.addAll(lasterMonth);
        mListCalendar.addAll(currnetMonth);
        mListCalendar.addAll(nextMonth);
        return mListCalendar;
    }

    /**
     * Returns how many next-month cells fill the last row. Example: a 31-day month with offset 5
     * gives 36, which is over 35, so 42 - 36 = 6 trailing cells. A 30-day month with offset 2
     * gives 32, so 35 - 32 = 3 trailing cells.
     */
    private int getNextMonthDay(int monthofDay, int monthofFirstDay) {
        int next = monthofDay + monthofFirstDay;
        if (next > 35) {
            next = 42 - monthofDay - monthofFirstDay;
        } else {
            next = 35 - monthofDay - monthofFirstDay;
        }
        return next;
    }

    private List<CalenBean> getNextMonthDay(int y, int m, int nextMonthDaylength) {
        // December rolls over to January of the next year before the days are created.
        if (m == 12) {
            m = 1;
            y++;
        } else {
            m++;
        }
        List<CalenBean> list = new ArrayList<>();
        for (int i = 1; i <= nextMonthDaylength; i++) {
            TimeBean date = new TimeBean(y, m, i);
            CalenBean calenDar = new CalenBean(date, false);
            calenDar.setNextMonth(true);
            String dateForDb = date.getDateForDb();
            // A padding day can also show as selected if it equals mSelectDate.
            if (dateForDb.equals(mSelectDate)) {
                calenDar.setSelected(true);
            }
            boolean haveListData = isHaveListData(dataType, dateForDb);
            calenDar.setHaveData(haveListData);
            list.add(calenDar);
        }
        return list;
    }

    /**
     * Creates the last monthofFirstDay days of the previous month. January wraps to December of
     * the previous year.
     */
    private List<CalenBean> getLasterMonthDay(int y, int m, int monthofFirstDay) {
        if (m == 1) {
            m = 12;
            y--;
        } else {
            m--;
        }
        int monthofDay = SpecialCalendar.getDaysOfMonth(y, m);
        // Example: if the previous month has 30 days and the offset is 3, the start is 30 - 3 + 1
        // = 28, which gives days 28, 29 and 30. An offset of 0 makes the start greater than the
        // end, so no cells are added.
        int lasterMonDayOfFirstDay = monthofDay - monthofFirstDay + 1;
        List<CalenBean> list = new ArrayList<>();
        for (int i = lasterMonDayOfFirstDay; i <= monthofDay; i++) {
            TimeBean date = new TimeBean(y, m, i);
            CalenBean calenDar = new CalenBean(date, false);
            calenDar.setLasterMonth(true);
            String dateForDb = date.getDateForDb();
            if (dateForDb.equals(mSelectDate)) {
                calenDar.setSelected(true);
            }
            boolean haveListData = isHaveListData(dataType, dateForDb);
            calenDar.setHaveData(haveListData);
            list.add(calenDar);
        }
        return list;
    }

    /**
     * Every day of the shown month gets a cell flagged as current-month, with its selection and
     * data state set.
     */
    private List<CalenBean> getCurrentMonthDay(int y, int m, int monthofDay) {
        List<CalenBean> list = new ArrayList<>();
        for (int i = 1; i <= monthofDay; i++) {
            TimeBean date = new TimeBean(y, m, i);
            CalenBean calenDar = new CalenBean(date, false);
            calenDar.setCurrnetMohth(true);
            String dateForDb = date.getDateForDb();
            if (dateForDb.equals(mSelectDate)) {
                calenDar.setSelected(true);
            }
            boolean haveListData = isHaveListData(dataType, dateForDb);
            calenDar.setHaveData(haveListData);
            list.add(calenDar);
        }
        return list;
    }


    /**
     * 判断是否有数据
     * @return
     */
    private boolean isHaveListData(DataType type, String dateForDb) {
        boolean flag = false;
        // Runs one database query for each day cell, so one rebuild can make up to 42 queries on
        // the calling thread. For all types except HRV, a result of 0 means the day has no data.
        switch (type){
            case SPORT:
                int mSportList = SqlHelperUtil.getInstance(mContext).getHalfRateSingleSteps(dateForDb);
                if (mSportList==0) {
                    flag = false;
                }else{
                    flag = true;
                }
                break;
            case SLEEP:
                int mSleepList = SqlHelperUtil.getInstance(mContext).getSleepSingle(dateForDb);
                if (mSleepList==0) {
                    flag = false;
                }else{
                    flag = true;
                }
                break;
            case SLEEP_V1:
                int mSleepV1List = SqlHelperUtil.getInstance(mContext).getSleepV1ListSingle(dateForDb);
                if (mSleepV1List==0) {
                    flag = false;
                }else{
                    flag = true;
                }
                break;
            case BP:
                //检查是否有当天的数据
                int findBp = SqlHelperUtil.getInstance(mContext).getBPSingle(dateForDb);
                if(findBp == 0){
                    flag = false;
                }else{
                    flag = true;
                }
                break;
            case HEART:
                //检查是否有当天的数据
                int findHeart = SqlHelperUtil.getInstance(mContext).getHalfRateSingleRate(dateForDb);
                if(findHeart == 0){
                    flag = false;
                }else{
                    flag = true;
                }
                break;
            case HRV:
                //检查是否有当天的数据
                float findHrv = SqlHelperUtil.getInstance(mContext).getHRVShowSingle(dateForDb);
                // For HRV, a day counts as having data only when the stored value is above 150.
                // Values of 150 or less, including 0, are shown as empty.
                if(findHrv<=150){
                    flag = false;
                }else{
                    flag = true;
                }
                break;
            case ANALYSIS:
                //检查是否有当天的数据
                int originSpo2hShowSingle = SqlHelperUtil.getInstance(mContext).getOriginSpo2hShowSingle(dateForDb);
                if(originSpo2hShowSingle == 0){
                    flag = false;
                }else{
                    flag = true;
                }
                break;
            case ECG:
                //检查是否有当天的数据
                int ecgResultSingle = SqlHelperUtil.getInstance(mContext).getEcgResultSingle(dateForDb);
                if (ecgResultSingle == 0) {
                    flag = false;
                }else{
                    flag =true;
                }
                break;
        }
        return flag;
    }



    /**
     * 判断是否有数据
     * @param list
     * @return
     */
    private boolean isHaveListData(List<?> list){
        if(list!=null){
            if(list.size()<1){
                return false;
            }else{
                return true;
            }
        }else{
            return false;
        }
    }


    /**
     * 判断是否有HRV的数据有的话返回true
     * @param orginlist
     */
    private boolean isHaveHRVData(List<HRVBean> orginlist) {
        /*判断是否有HRV原始数据*/
        boolean have = false;
        if(orginlist!=null && !orginlist.isEmpty()){
            HRVOriginUtil mHrvOriginUtil = new HRVOriginUtil(orginlist);
            List<Map<String,Float>> mHrvOriginData= mHrvOriginUtil.getTenMinuteData();
            if(mHrvOriginData != null&&!mHrvOriginData.isEmpty()){
                have = true;
            }
        }
        return have;
    }



    @Override
    public void onClick(View v) {
        // Dispatches by view id for the five views registered in initCalendarView.
        switch (v.getId()) {
            case R.id.layout_history_calendar_arrowleft:
                // The previous month is taken by index, so January steps back to December of the
                // year before. The right arrow is turned back on because the month shown is now
                // earlier than the latest one allowed.
                year = month==1? year -1:year;
                month = month==1? 12:month-1;
                if(!mCalendarRight.isEnabled()){
                    mCalendarRight.setVisibility(View.VISIBLE);
                    mCalendarRight.setEnabled(true);
                }
                updateCalendarView(mContext, year, month);
                break;
            case R.id.layout_history_calendar_arrowright:
                // December steps forward to January of the next year, and the arrow hides again
                // once the current system month is reached.
                year = month==12? year +1:year;
                month = month==12? 1:month+1;
                if(year*12+month>=todayYear*12+todayMonth){
                    mCalendarRight.setVisibility(View.GONE);
                    mCalendarRight.setEnabled(false);
                }
                updateCalendarView(mContext, year, month);
                break;
            case R.id.layout_history_calendar_today:
                // Jumps to the current month and sets today as the selected day. The grid is
                // rebuilt before the selection is reapplied, so the highlight is set on the new
                // cells.
                mSelectDate = DateUtil.getToday();
                year = todayYear;
                month = todayMonth;
                updateCalendarView(mContext, todayYear, todayMonth);
                updateSelectView(mSelectDate);
                break;
            case R.id.layout_history_calendar_cancle:
                // Closes the popup without calling the callback, so the caller keeps its previous
                // date.
                dismiss();
                break;
            case R.id.layout_history_calendar_ok:
                int diffDaybetweenDate = DateUtil.getDiffDaybetweenDate(mSelectDate, DateUtil.getToday());
                if (diffDaybetweenDate<Math.abs(dateType)){

                }else{

                }
                // Reports mSelectDate, which is the last accepted tap, today's date, or the
                // initial date, and then closes the popup.
                onCalendarCallBack.getDate(mSelectDate);
                dismiss();
                break;
        }
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes the shared list directly, so positions 0-6 are the weekday headers,
        // which have no TimeBean and are skipped.
        CalenBean calendarBean = mCalendarData.get(position);
        if(!calendarBean.isTitle()){
            String forDb = calendarBean.getTimeBean().getDateForDb();
            int diffDaybetweenDate = DateUtil.getDiffDaybetweenDate(forDb, DateUtil.getToday());
            // A date is refused when its day difference to today is below |dateType|, and
            // mSelectDate keeps its old value.
            if(diffDaybetweenDate<Math.abs(dateType)) {
                Toast.makeText(mContext, mDateSettingError+":"+forDb, Toast.LENGTH_SHORT).show();
            }else{
                mSelectDate = forDb;
            }
            Logger.t(TAG).i("onItemClick: forDb"+forDb);
            // The highlight is always redrawn from mSelectDate. After a refused tap, the
            // previously selected date stays highlighted.
            updateSelectView(mSelectDate);
        }
    }


    private void updateSelectView(int position) {
        if(mCalendarData!=null&&!mCalendarData.isEmpty()){
            for(int i = 0;i<mCalendarData.size();i++){
                CalenBean calendarBean = mCalendarData.get(i);
                if(calendarBean.getTimeBean()!=null){
                    if(i==position){
                        calendarBean.setSelected(true);
                    }else{
                        calendarBean.setSelected(false);
                    }
                }
            }
        }
        mCalendarAdapter.notifyDataSetChanged();
    }

    /**
     * Marks exactly the day cells whose date string equals the argument and clears the rest.
     * Headers are left alone because they have a null TimeBean, and padding days that match are
     * highlighted too.
     */
    private void updateSelectView(String today) {
        if(mCalendarData!=null&&!mCalendarData.isEmpty()){
            for(int i = 0;i<mCalendarData.size();i++){
                CalenBean calendarBean = mCalendarData.get(i);
                TimeBean timeBean = calendarBean.getTimeBean();
                if(timeBean!=null){
                    if(timeBean.getDateForDb().equals(today)){
                        calendarBean.setSelected(true);
                    }else{
                        calendarBean.setSelected(false);
                    }
                }
            }
        }
        mCalendarAdapter.notifyDataSetChanged();
    }

    /**
     * Stands for one grid cell: a weekday header built from a title string, or a day built from a
     * TimeBean, with flags for which month it belongs to, whether it is selected, and whether it
     * has data.
     */
    public class CalenBean {

        /**
         * Stays null for header cells, and that null is how the selection code tells headers apart
         * from day cells.
         */
        TimeBean timeBean;
        private boolean isTitle;
        private String tiltle;
        private boolean isLasterMonth;
        private boolean isCurrnetMohth;
        private boolean isNextMonth;
        private boolean isSelected;
        private boolean isHaveData;

        public CalenBean(TimeBean timeBean, boolean isTitle) {
            this.timeBean = timeBean;
            this.isTitle = isTitle;
        }

        public CalenBean(String tiltle, boolean isTitle) {
            this.tiltle = tiltle;
            this.isTitle = isTitle;
        }

        public void setLasterMonth(boolean lasterMonth) {
            isLasterMonth = lasterMonth;
        }

        public void setCurrnetMohth(boolean currnetMohth) {
            isCurrnetMohth = currnetMohth;
        }

        public void setNextMonth(boolean nextMonth) {
            isNextMonth = nextMonth;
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

        public void setTitle(boolean title) {
            isTitle = title;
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

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isHaveData() {
            return isHaveData;
        }

        public void setHaveData(boolean haveData) {
            isHaveData = haveData;
        }
    }

    /**
     * Chooses which database lookup decides the has-data mark on each day cell.
     */
    public enum DataType{
        SPORT,SLEEP,SLEEP_V1,BP, HEART,HRV,ANALYSIS, ECG
    }
}
