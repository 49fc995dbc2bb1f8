/*
 * Shows a full-width popup with three linked wheels for year, month and day, and hands the chosen
 * strings back through OnPopClickCallback. The constructor inflates the layout, fills the wheels
 * and preselects defaultStr, then sets window properties and wires the buttons. setView must run
 * first because every later step reads mView. Year and month selections update the shared
 * pickvalue fields and rebuild the day wheel for that month, clamping the day when it no longer
 * fits. Pressing OK sends the three current values, and any other dismissal reports to the
 * optional cancel callback.
 */
package com.velrivia.hband.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.callback.OnPopClickCallback;
import com.evmero.hband.activity.callback.OnPopClickCancleCallback;
import com.evmero.hband.modle.TimeBean;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.view.wheelview.LoopView;
import com.velrivia.hband.view.wheelview.OnItemSelectedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PopTime3 extends PopupWindow {
    private final String TAG = PopTime3.class.getSimpleName();
    private View mView;

    private LoopView mPickerView1;
    private LoopView mPickerView2;
    private LoopView mPickerView3;

    private TextView mTitle;
    private TextView mOK;
    private TextView mCancel;
    /**
     * Current year, month and day strings. They are seeded from defaultStr and overwritten by each
     * wheel's listener, and OK sends them in this order.
     */
    private String pickvalue0;
    private String pickvalue1;
    private String pickvalue2;

    /**
     * Upper bound of the year wheel. It is a field initializer, so it is set before the
     * constructor body reaches initYearData.
     */
    private int maxYear = TimeBean.getSysYear();
    /**
     * Must hold at least three entries, because initPickview reads indexes 0 to 2 without checking
     * the length.
     */
    private String[] defaultStr;

    /**
     * Lets outside touches dismiss the popup, the same as the five-argument form with isClickOut
     * true.
     */
    public PopTime3(Context context, String title, String[] defaultStr, OnPopClickCallback onPopClickCallback) {
        this.defaultStr = defaultStr;
        setView(context, title);
        initPickview(context);
        setPopProperty(true);
        setClickEvent(onPopClickCallback);
    }

    public PopTime3(Context context, String title, String[] defaultStr, OnPopClickCallback onPopClickCallback, boolean isClickOut) {
        this.defaultStr = defaultStr;
        setView(context, title);
        initPickview(context);
        setPopProperty(isClickOut);
        setClickEvent(onPopClickCallback);
    }

    private void setView(Context context, String title) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_time3, null);
        mTitle = (TextView) mView.findViewById(R.id.pophead3_title);
        mTitle.setText(title);
    }

    /**
     * 初始化滚轮
     */
    private void initPickview(Context context) {
        mPickerView1 = (LoopView) mView.findViewById(R.id.poptime3_pick1);
        mPickerView2 = (LoopView) mView.findViewById(R.id.poptime3_pick2);
        mPickerView3 = (LoopView) mView.findViewById(R.id.poptime3_pick3);

        mPickerView1.setCenterTextColor( context.getResources().getColor(R.color.text_one) );
        mPickerView1.setOuterTextColor( context.getResources().getColor(R.color.text_second) );
        mPickerView2.setCenterTextColor( context.getResources().getColor(R.color.text_one) );
        mPickerView2.setOuterTextColor( context.getResources().getColor(R.color.text_second) );
        mPickerView3.setCenterTextColor( context.getResources().getColor(R.color.text_one) );
        mPickerView3.setOuterTextColor( context.getResources().getColor(R.color.text_second) );
        pickvalue0 = defaultStr[0];
        pickvalue1 = defaultStr[1];
        pickvalue2 = defaultStr[2];
        // A result of 0 from BaseUtil.getInterValue is treated as unset and replaced by today's
        // year or month, so the first day list still gets a valid length.
        int yearValue = BaseUtil.getInterValue(pickvalue0);
        int monthValue = BaseUtil.getInterValue(pickvalue1);
        if (yearValue==0){
            yearValue = Calendar.getInstance().get(Calendar.YEAR);
        }
        if (monthValue==0){
            // Calendar.MONTH counts from 0, hence the +1 to match the 1 to 12 range that getDay
            // expects.
            monthValue = Calendar.getInstance().get(Calendar.MONTH)+1;
        }
        // Example: if the defaults read as 2024 and 2, isLeapYear(2024) is true and the day wheel
        // starts with 29 entries.
        int day = getDay(yearValue, monthValue);
        initPickViewData(day);
        setDefault( day );
    }

    /**
     * 设置默认值
     */
    private void setDefault( int day ){
        // Runs after initPickViewData, so the wheels already hold their lists. The final
        // initDayData rebuilds the day wheel with the same count it was built with.
        if( defaultStr.length >= 3 ){
            mPickerView1.setSelected( defaultStr[0] );
            mPickerView2.setSelected( defaultStr[1] );
            mPickerView3.setSelected( defaultStr[2] );
            Logger.t(TAG).i("pop3 time pickvalue0="+pickvalue0);
            Logger.t(TAG).i("pop3 time pickvalue1="+pickvalue1);
            Logger.t(TAG).i("pop3 time pickvalue2="+pickvalue2);
           initDayData(day);
        }
    }

    /**
     * Works out month length without Calendar: 31 for the seven long months, 28 or 29 for February
     * via isLeapYear, and 30 for the rest, including any value outside 1 to 12.
     */
    private int getDay(int yearvalue, int monthvaue) {
        int day = 30;
        //当月天数
        if (monthvaue == 1 || monthvaue == 3 || monthvaue == 5 || monthvaue == 7 || monthvaue == 8 || monthvaue == 10 || monthvaue == 12)
            day = 31;
        else if (monthvaue == 2) {
            if (isLeapYear(yearvalue))
                day = 29;
            else
                day = 28;
        }
        return day;
    }

    /**
     * Optional. It is called from dismiss only when OK was not pressed.
     */
    OnPopClickCancleCallback mOnPopClickCancleCallback;
    public void  setOnPopClickCancleCallback(OnPopClickCancleCallback onPopClickCancleCallback){
        mOnPopClickCancleCallback = onPopClickCancleCallback;
    }

    /**
     * Set on OK before dismiss, so the override skips the cancel callback. It is never reset, so
     * after one OK, later dismissals of this instance stay silent too.
     */
    boolean isClickOk = false;
    /**
     * 确定取消处理
     * @param onPopClickCallback
     */
    private void setClickEvent(final OnPopClickCallback onPopClickCallback) {
        mOK = (TextView) mView.findViewById(R.id.pophead3_ok);
        mCancel = (TextView) mView.findViewById(R.id.pophead3_cancel);

        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isClickOk = true;
                // Sends the strings as held now, for example {"2023", "02", "28"}. The callback
                // runs before the window closes.
                onPopClickCallback.OnPopClickC(new String[]{pickvalue0,pickvalue1,pickvalue2});
                dismiss();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the window. The cancel report comes from the dismiss override, which
                // also covers outside taps when isClickOut allowed them.
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Calls super first, so the window is closed before the cancel callback runs.
        super.dismiss();
        if (!isClickOk && mOnPopClickCancleCallback != null)
            mOnPopClickCancleCallback.OnPopCancleCallback();
    }

    private void setPopProperty(boolean flag) {
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PopupAnimation);
        // The literal has a zero alpha byte, so this background is fully transparent. Focus and
        // outside touch both follow flag.
        ColorDrawable colorDraw = new ColorDrawable(0xffffff);
        setBackgroundDrawable(colorDraw);
        setFocusable(flag);
        setOutsideTouchable(flag);
    }

    /**
     * Fills the lists before attaching listeners. The year and month listeners both route through
     * changePickViewDayData.
     */
    private void initPickViewData(int day) {
        initYearData();
        initMonthData();
        initDayData(day);
        selectYearListener();
        selectMonthListener();
        selectDayListener();
    }

    public void setTitleVisable(boolean isShow) {
        if (isShow)
            mTitle.setVisibility(View.VISIBLE);
        else
            mTitle.setVisibility(View.GONE);
    }

    /**
     * Rebuilds only the year list. A maxYear below 1920 leaves that list empty.
     */
    public void setMaxYear(int maxYear){
        this.maxYear = maxYear;
        initYearData();
    }

    private void initYearData() {
        List<String> year = new ArrayList<>();
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 1920; i <= maxYear; i++) {
            year.add(i + "");
        }
        mPickerView1.setData(year);
    }

    /**
     * 初始化月数据
     */
    private void initMonthData() {
        List<String> month = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // Single digits get a leading zero, giving 01 to 12 as two-character strings.
            if (i < 10)
                month.add("0" + i);
            else
                month.add(i + "");
        }
        mPickerView2.setData(month);
    }

    /**
     * 初始化日数据
     */
    private void initDayData(int count) {
        List<String> days = new ArrayList<>();
        // Produces count entries starting at 01. A count of 0 or less gives an empty list.
        for (int i = 1; i <= count; i++) {
            if (i < 10)
                days.add("0" + i);
            else
                days.add(i + "");
        }
        mPickerView3.setData(days);
    }

    /**
     * 添加年监听器
     */
    private void selectYearListener() {
        mPickerView1.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                pickvalue0 = text;
                changePickViewDayData(pickvalue0, pickvalue1);
            }
        });
    }

    /**
     * 添加月监听器
     */
    private void selectMonthListener() {
        mPickerView2.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                pickvalue1 = text;
                changePickViewDayData(pickvalue0, pickvalue1);
            }
        });
    }

    /**
     * 添加日监听器
     */
    private void selectDayListener() {
        mPickerView3.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                pickvalue2 = text;
            }
        });
    }

    /**
     * 根据年数据，月数据改变日数据
     *
     * @param yearValues
     * @param monthValues
     */
    private void changePickViewDayData(String yearValues, String monthValues) {
        // Parses year and month together, for example "2023/02". If parsing fails, the calendar
        // keeps the current date and the day count comes from the current month.
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy/MM");

        Calendar rightNow = Calendar.getInstance();

        try {
            rightNow.setTime(simpleDate.parse(yearValues + "/"
                    + monthValues));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // getActualMaximum gives the real month length, for example 28 for 2023/02 and 29 for
        // 2024/02.
        int days = rightNow.getActualMaximum(Calendar.DAY_OF_MONTH);
        initDayData(days);
        mPickerView3.setSelected(pickvalue2);
        int dayV = BaseUtil.getInterValue(pickvalue2);
        // Clamp step: a held day that reads as 31 against a 30-day month selects "30" and stores
        // it in pickvalue2, so OK sends a day inside the month.
        if (dayV > days) {
            mPickerView3.setSelected("" + days);
            pickvalue2 = days + "";
        }

    }

    private boolean isLeapYear(int year) {

        // Gregorian rule: century years need divisibility by 400 (2000 yes, 1900 no), and other
        // years need divisibility by 4 (2024 yes).
        if (year % 100 == 0)
            return year % 400 == 0;
        else
            return year % 4 == 0;

    }
}
