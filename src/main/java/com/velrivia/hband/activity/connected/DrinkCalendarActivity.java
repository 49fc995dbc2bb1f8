/*
 * Shows a month calendar of drink records in a grid and displays the stored record for a tapped
 * day. The grid's list holds seven weekday header cells followed by the day cells built by
 * DrinkGridDataUtil, and it is refilled in place on every month change. The left and right arrows
 * move the displayed year and month, and the header's right image jumps back to the system month.
 * Start-up and that jump both select today and show today's record. Selection is kept as a flag on
 * each cell's bean, and the adapter is then told to redraw.
 */
package com.velrivia.hband.activity.connected;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.adapter.DrinkCalendarAdatper;
import com.evmero.hband.modle.DrinkBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.DateUtil;
import com.velrivia.hband.util.DrinkGridDataUtil;

import java.util.ArrayList;
import java.util.List;

public class DrinkCalendarActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private static final String TAG_UMENT = "饮酒日历界面";
    private static final String TAG = DrinkCalendarActivity.class.getSimpleName();
    @BindView(R.id.activity_drink_top_calendarView)
    GridView mGridView;

    @BindView(R.id.activity_drink_top_month)
    TextView mDrinkMonth;
    @BindView(R.id.activity_drink_top_arrowright)
    ImageView mDayRightImg;

    @BindView(R.id.activity_drink_data)
    TextView mDrinkData;
    private Context mContext = this;

    DrinkCalendarAdatper mCalendarAdapter;
    List<DrinkBean> mCalendarData;

    /**
     * Displayed month, kept in 1..12 by the wrap-around in left() and right(). Together with
     * mCurrentYear it decides which month the grid shows.
     */
    private int mCurrentmonth;
    private int mCurrentYear;


    /**
     * Year and month at start-up. right() compares against them to hide the forward arrow, so
     * paging forward stops at that month.
     */
    private int mStaticCurrentMonth;
    private int mStaticCurrentYear;

    /**
     * The binding overwrites this default with the head_title_drink string resource.
     */
    @BindString(R.string.head_title_drink)
    String mStrHeadTitle = TAG_UMENT;

    /**
     * These weekday labels become the seven header cells, in Sunday-to-Saturday order.
     */
    @BindString(R.string.calendar_week_sunday)
    String mWeekSunday;
    @BindString(R.string.calendar_week_monday)
    String mWeekMonday;
    @BindString(R.string.calendar_week_tuesday)
    String mWeekTuesday;
    @BindString(R.string.calendar_week_wendesday)
    String mWeekWendesday;
    @BindString(R.string.calendar_week_thursday)
    String mWeekThursday;
    @BindString(R.string.calendar_week_friday)
    String mWeekFriday;
    @BindString(R.string.calendar_week_saturday)
    String mWeekSaturday;


    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_drink_calendar, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        // The header's right image is bound to updateCalendarToday, so showing it provides the
        // back-to-today action.
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.womendetail_back_to_today);
        initCalendarView();
    }

    private void saveDrink() {
        DrinkBean drink0 = new DrinkBean("bluetoothAddress", "bluetoothAddress", true, "", new TimeBean(2018, 1, 5), new TimeBean(2018, 1, 5), 0, false);
        drink0.setDate("2018-01-05");
        drink0.setDrinkLevel(5);
        drink0.setAccount("sample_account");
        drink0.save();
        DrinkBean drink1 = new DrinkBean("bluetoothAddress", "bluetoothAddress", true, "", new TimeBean(2017, 12, 6), new TimeBean(2017, 12, 6), 0, false);
        drink1.setDate("2017-12-06");
        drink1.setAccount("sample_account");
        drink1.setDrinkLevel(16);
        drink1.save();

        DrinkBean drink2 = new DrinkBean("bluetoothAddress", "bluetoothAddress", true, "", new TimeBean(2017, 12, 8), new TimeBean(2017, 12, 8), 0, false);
        drink2.setDate("2017-12-08");
        drink2.setAccount("sample_account");
        drink2.setDrinkLevel(118);
        drink2.save();
    }


    /**
     * 初始化数据
     */
    private void initCalendarView() {
        // Both the start-up pair and the displayed pair begin at the system month. The adapter
        // gets mCalendarData once, and later updates refill that list rather than replace it. The
        // list must be filled before selectTodayView runs, because it searches that list.
        mStaticCurrentYear = TimeBean.getSysYear();
        mStaticCurrentMonth = TimeBean.getSysMonth();
        mCurrentYear = TimeBean.getSysYear();
        mCurrentmonth = TimeBean.getSysMonth();
        mCalendarData = new ArrayList<>();
        mCalendarAdapter = new DrinkCalendarAdatper(mContext, mCalendarData);
        mGridView.setOnItemClickListener(this);
        mGridView.setAdapter(mCalendarAdapter);
        updateCalendarView();
        selectTodayView();
    }

    /**
     * 更新日历
     */
    private void updateCalendarView() {
        // Zero-pads months below 10. For example, year 2018 and month 3 give "2018-03", and month
        // 11 gives "2018-11".
        mDrinkMonth.setText(mCurrentYear + "-" + (mCurrentmonth <= 9 ? "0" + mCurrentmonth : "" + mCurrentmonth));
        // Clears the same list instance the adapter was built with, so notifyDataSetChanged below
        // sees the new month.
        if (mCalendarData != null && !mCalendarData.isEmpty()) {
            mCalendarData.clear();
        }
        // Headers go in first, so day cells start at position 7.
        mCalendarData.addAll(getCalendarTitle());
        mCalendarData.addAll(getCalendarData(mContext, mCurrentYear, mCurrentmonth));
        mCalendarAdapter.notifyDataSetChanged();
    }

    /**
     * 返回日历表题数据
     * 列表的0-6 分别显示星期日 ，星期一，星期二，星期三，星期四，星期五，星期六
     *
     * @return
     */
    private List<DrinkBean> getCalendarTitle() {
        List<DrinkBean> mData = new ArrayList<>();
        DrinkBean sunday = new DrinkBean(mWeekSunday, true);
        DrinkBean monday = new DrinkBean(mWeekMonday, true);
        DrinkBean tuesday = new DrinkBean(mWeekTuesday, true);
        DrinkBean wendesday = new DrinkBean(mWeekWendesday, true);
        DrinkBean thursday = new DrinkBean(mWeekThursday, true);
        DrinkBean friday = new DrinkBean(mWeekFriday, true);
        DrinkBean saturday = new DrinkBean(mWeekSaturday, true);
        mData.add(sunday);
        mData.add(monday);
        mData.add(tuesday);
        mData.add(wendesday);
        mData.add(thursday);
        mData.add(friday);
        mData.add(saturday);
        return mData;
    }

    /**
     * 获得当前月的所有日期。
     *
     * @param context
     * @param year
     * @param month
     * @return
     */
    private List<DrinkBean> getCalendarData(Context context, int year, int month) {
        // Delegates building the day cells for the given year and month to a new
        // DrinkGridDataUtil.
        DrinkGridDataUtil drinkGridDataUtil = new DrinkGridDataUtil();
        List<DrinkBean> mData = drinkGridDataUtil.getCalendarInstance(context, year, month);
        return mData;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Passes this screen's tag to the BaseActivity overload of onResume, paired with the
        // matching call in onPause.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    @OnClick({R.id.activity_drink_top_arrowleft})
    public void left() {
        // Steps back one month, wrapping January to December of the previous year, so 2018-01
        // becomes 2017-12. The forward arrow, hidden on the start-up month, is shown again.
        if (mCurrentmonth == 1) {
            mCurrentmonth = 12;
            mCurrentYear--;
        } else {
            mCurrentmonth--;
        }
        mDayRightImg.setVisibility(View.VISIBLE);
        updateCalendarView();
    }

    @OnClick({R.id.activity_drink_top_arrowright})
    public void right() {
        // Steps forward, wrapping December to January of the next year, so 2017-12 becomes
        // 2018-01. Once the start-up month is reached the arrow is hidden, so there is no paging
        // past it.
        if (mCurrentmonth == 12) {
            mCurrentmonth = 1;
            mCurrentYear++;
        } else {
            mCurrentmonth++;
        }

        if (mStaticCurrentYear == mCurrentYear && mStaticCurrentMonth == mCurrentmonth) {
            mDayRightImg.setVisibility(View.GONE);
        }
        updateCalendarView();
    }


    /**
     * 刷新到当天
     */
    @OnClick({R.id.head_img_right})
    public void updateCalendarToday() {
        // Uses the current system date rather than the start-up month, then reselects today.
        mCurrentYear = TimeBean.getSysYear();
        mCurrentmonth = TimeBean.getSysMonth();
        updateCalendarView();
        selectTodayView();
    }


    //gridview Item 点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes mCalendarData, the list given to the adapter. A header cell clears the
        // record text. A day cell looks up its record by its database date string and becomes the
        // only selected cell.
        DrinkBean calendarBean = mCalendarData.get(position);
        if (!calendarBean.isTitle()) {
            String time = calendarBean.getTimeBean().getDateForDb();
            mDrinkData.setText(getDrinkLevel(time));
            updateSelectView(position);
        } else {
            mDrinkData.setText("");
        }
    }

    /**
     * Returns the log string of the record stored under this date key, or an empty string when the
     * database has none.
     */
    private String getDrinkLevel(String drinkDate) {
        DrinkBean drink = SqlHelperUtil.getDrink(drinkDate);
        if (drink != null) {
            return drink.toLogString();
        }
        return "";
    }

    /**
     * 将点击的 position 对应的日期设为选中，其余日期取消选中
     *
     * @param position
     */
    private void updateSelectView(int position) {
        // Cells without a TimeBean are skipped and keep their flag. Every other cell is selected
        // only if it sits at the given position.
        if (mCalendarData != null && !mCalendarData.isEmpty()) {
            for (int i = 0; i < mCalendarData.size(); i++) {
                DrinkBean calendarBean = mCalendarData.get(i);
                if (calendarBean.getTimeBean() != null) {
                    calendarBean.getTimeBean().getDateForDb();
                    if (i == position) {
                        calendarBean.setSelected(true);
                    } else {
                        calendarBean.setSelected(false);
                    }
                }
            }
        }
        mCalendarAdapter.notifyDataSetChanged();
    }


    /**
     * 选中系统当天的日期，并显示当天的饮酒数据
     */
    private void selectTodayView() {
        // Selects only cells whose database date equals DateUtil.getToday(). If the displayed
        // month lacks today, no cell is selected.
        if (mCalendarData != null && !mCalendarData.isEmpty()) {
            for (int i = 0; i < mCalendarData.size(); i++) {
                DrinkBean calendarBean = mCalendarData.get(i);
                if (calendarBean.getTimeBean() != null) {
                    String day = calendarBean.getTimeBean().getDateForDb();
                    if (day.equals(DateUtil.getToday())) {
                        calendarBean.setSelected(true);
                    } else {
                        calendarBean.setSelected(false);
                    }
                }
            }
        }
        // Hides the forward arrow because both callers have just set the displayed month to the
        // system month.
        mDayRightImg.setVisibility(View.GONE);
        mDrinkData.setText(getDrinkLevel(DateUtil.getToday()));
        mCalendarAdapter.notifyDataSetChanged();
    }


}
