/*
 * A modal popup with three wheel pickers for year, month and day, returning the chosen values as
 * strings to an OnPopClickCallback. The constructor builds it in a fixed order: it inflates the
 * layout, copies the defaults into pickvalue0..2, fills and preselects the wheels, configures the
 * window, then wires the OK and Cancel buttons. pickvalue0..2 are the shared state: the wheel
 * listeners write them, and OK reads them. A year or month change rebuilds the day wheel for the
 * new month length and clamps the chosen day to fit.
 */
package com.velrivia.hband.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrivia.hband.R;
import com.evmero.hband.activity.callback.OnPopClickCallback;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.view.wheelview.LoopView;
import com.velrivia.hband.view.wheelview.OnItemSelectedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PopTimePreing extends PopupWindow {
    private final String TAG = PopTimePreing.class.getSimpleName();
    private TextView mOK;
    private TextView mCancel;
    private TextView mTitle;
    private LoopView mPickerView1;
    private LoopView mPickerView2;
    private LoopView mPickerView3;
    private View mView;
    private String[] defaultStr;
    /**
     * Current year, month and day text. Each wheel listener updates its own value, and the OK
     * button reports all three.
     */
    private String pickvalue0;
    private String pickvalue1;
    private String pickvalue2;

    /**
     * @param context
     * @param title         显示标题
     * @param defaultStr    初始化位置
     */
    public PopTimePreing(Context context, String title, String[] defaultStr, OnPopClickCallback onPopClickCallback) {
        // Order matters: initPickview reads pickvalue0 and pickvalue1 to size the day wheel, so
        // setDefaultValue must run before it, and setView must create mView first.
        this.defaultStr = defaultStr;
        setView(context, title);
        setDefaultValue();
        initPickview(context);
        setPopProperty();
        setClickEvent(onPopClickCallback);
    }

    private void setDefaultValue() {
        // With fewer than three defaults the pick values stay null until the user scrolls the
        // matching wheels.
        if (defaultStr.length >= 3) {
            pickvalue0 = defaultStr[0];
            pickvalue1 = defaultStr[1];
            pickvalue2 = defaultStr[2];
        }
    }

    private void setView(Context context, String title) {
        // Inflated with a null root because the popup window, not a parent view group, hosts this
        // content.
        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_time3, null);
        mTitle = (TextView) mView.findViewById(R.id.pophead3_title);
        mTitle.setText(title);
    }

    private void setDefaultView() {
        // Indexes defaultStr[0..2] directly, so the caller must pass at least three entries.
        mPickerView1.setSelected(defaultStr[0]);
        mPickerView2.setSelected(defaultStr[1]);
        mPickerView3.setSelected(defaultStr[2]);
    }

    private void initPickview(Context context) {
        mPickerView1 = (LoopView) mView.findViewById(R.id.poptime3_pick1);
        mPickerView2 = (LoopView) mView.findViewById(R.id.poptime3_pick2);
        mPickerView3 = (LoopView) mView.findViewById(R.id.poptime3_pick3);
        mPickerView1.setCenterTextColor(context.getResources().getColor(R.color.text_one));
        mPickerView1.setOuterTextColor(context.getResources().getColor(R.color.text_second));
        mPickerView2.setCenterTextColor(context.getResources().getColor(R.color.text_one));
        mPickerView2.setOuterTextColor(context.getResources().getColor(R.color.text_second));
        mPickerView3.setCenterTextColor(context.getResources().getColor(R.color.text_one));
        mPickerView3.setOuterTextColor(context.getResources().getColor(R.color.text_second));
        // The wheels need their data lists before setSelected can match the default strings
        // against them.
        initPickViewData();
        setDefaultView();
    }

    private void setClickEvent(final OnPopClickCallback onPopClickCallback) {
        mOK = (TextView) mView.findViewById(R.id.pophead3_ok);
        mCancel = (TextView) mView.findViewById(R.id.pophead3_cancel);
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the values in year, month, day order and closes the popup; Cancel only
                // closes it without calling back.
                onPopClickCallback.OnPopClickC(new String[]{ pickvalue0, pickvalue1, pickvalue2});
                dismiss();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setPopProperty() {
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        // A fully transparent background lets the focusable, outside-touchable window close on a
        // tap outside it while drawing nothing behind the layout.
        ColorDrawable dw = new ColorDrawable(0x00FFFFFF);
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(true);
    }

    private void initPickViewData() {
        initGoalStepData();
        selectGoalStepListener();
    }

    /**
     * 初始化滚动条数据
     */
    private void initGoalStepData() {
        // Day count comes from the default year and month, e.g. February of a leap year gives 29
        // entries.
        int daysM = getDaysByYearMonth(BaseUtil.getInterValue(pickvalue0),BaseUtil.getInterValue(pickvalue1));
        initYearData();
        initMonthData();
        initDayData(daysM);
    }

    /**
     * 滚动条监听
     */
    private void selectGoalStepListener() {
        selectYearListener();
        selectMonthListener();
        selectDayListener();
    }

    /**
     * 年
     */
    private void initYearData() {
        List<String> year = new ArrayList<>();
        Calendar startCalendar = Calendar.getInstance();
        // The year list covers every year from the one containing the date 15 days ago through the
        // one containing the date 280 days ahead, usually one or two entries.
        startCalendar.add(Calendar.DAY_OF_MONTH,-15);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.add(Calendar.DAY_OF_MONTH,280);
        int startYear = startCalendar.get(Calendar.YEAR);
        int endYear = endCalendar.get(Calendar.YEAR);
        for (int i = startYear; i <= endYear; i++) {
            year.add("" + i);
        }
        mPickerView1.setData(year);
    }

    /**
     * 月
     */
    private void initMonthData() {
        List<String> month = new ArrayList<>();
        // Months are zero-padded two-character labels, "01" to "12", so the strings match the "MM"
        // pattern parsed in changePickViewDayData.
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                month.add("0" + i);
            } else {
                month.add("" + i);
            }
        }
        mPickerView2.setData(month);
    }

    private void initDayData(int daysM) {
        List<String> day = new ArrayList<>();
        // Days are zero-padded as "01" up to the month length.
        for (int i = 1; i <= daysM; i++) {
            if (i < 10) {
                day.add("0" + i);
            } else {
                day.add("" + i);
            }
        }
        mPickerView3.setData(day);
    }

    /**
     * 获取对应日期的天数
     */
    public int getDaysByYearMonth(int year, int month) {
        // Only year, month and day are set; the other fields of the current time stay as they are,
        // so the day count does not depend on them.
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE,1);//把日期设置为当月第一天
        // Rolling DATE back from day 1 wraps within the same month to its last day without
        // changing the month, e.g. a 30-day month yields 30.
        a.roll(Calendar.DATE,-1);//日期回滚一天，也就是最后一天
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    private void selectYearListener() {
        mPickerView1.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                // A new year can change February's length, so the day wheel is rebuilt for the
                // current month.
                pickvalue0 = text;
                changePickViewDayData(pickvalue0, pickvalue1);
            }
        });
    }

    private void selectMonthListener() {
        mPickerView2.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                pickvalue1 = text;
                changePickViewDayData(pickvalue0, pickvalue1);
            }
        });
    }

    private void selectDayListener() {
        mPickerView3.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                // Changing the day never affects the other wheels, so only the value is stored.
                pickvalue2 = text;
            }
        });
    }

    private void changePickViewDayData(String yearValues,String monthValues) {
        // The year and month texts are joined as "year/month" and parsed with this pattern to find
        // the month length.
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy/MM");
        Calendar rightNow = Calendar.getInstance();
        try {
            rightNow.setTime(simpleDate.parse(yearValues + "/" + monthValues));
        } catch (ParseException e) {
            // If parsing fails, rightNow keeps the current date, so the day count falls back to
            // the current month's length.
            e.printStackTrace();
        }
        int days = rightNow.getActualMaximum(Calendar.DAY_OF_MONTH);
        initDayData(days);
        // The previous day is reselected first; if it no longer exists it is clamped, e.g. "31"
        // moving to a 30-day month becomes "30". A month always has 28 to 31 days, so the clamped
        // string matches a two-digit label.
        mPickerView3.setSelected(pickvalue2);
        int dayV = BaseUtil.getInterValue(pickvalue2);
        if(dayV > days) {
            mPickerView3.setSelected(days + "");
            pickvalue2 = days + "";
        }
    }
}
