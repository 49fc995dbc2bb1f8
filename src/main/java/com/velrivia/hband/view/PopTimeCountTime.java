/*
 * Shows a three-wheel duration picker for hours 00 to 23, minutes 00 to 59 and seconds, and
 * returns the chosen strings through OnPopClickCallback on OK. Construction inflates the shared
 * layout, attaches listeners, fills the lists, then applies defaultStr and the formatStr suffix
 * labels. Whenever hours or minutes change, updateDayData rebuilds the seconds wheel. At 00:00 the
 * seconds start at 01, and a stored "00" second becomes "01". The pickvalue fields hold the
 * current selection and are what OK sends.
 */
package com.velrivia.hband.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrivia.hband.R;
import com.evmero.hband.activity.callback.OnPopClickCallback;
import com.evmero.hband.view.wheelview.LoopView;
import com.velrivia.hband.view.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class PopTimeCountTime extends PopupWindow {
    private final String TAG = PopTimeCountTime.class.getSimpleName();
    private View mView;

    private LoopView mPickerView1;
    private LoopView mPickerView2;
    private LoopView mPickerView3;

    private TextView mTitle;
    private TextView mOK;
    private TextView mCancel;
    private String pickvalue0;
    private String pickvalue1;
    private String pickvalue2;
    /**
     * Needs three entries for the defaults to apply. A shorter array makes setDefault do nothing,
     * leaving the pickvalue fields null and no suffix labels.
     */
    private String[] defaultStr;
    /**
     * Right-hand labels for the three wheels. They are read only when defaultStr has three
     * entries, and it must then hold at least three as well.
     */
    private String[] formatStr;

    public PopTimeCountTime(Context context, String title, String[] defaultStr, String[] formatStr, OnPopClickCallback onPopClickCallback) {
        this.defaultStr = defaultStr;
        this.formatStr = formatStr;
        setView(context, title);
        initPickview(context);
        setPopProperty();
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

        // Listeners are attached before the data and defaults. Their handlers use
        // TextUtils.equals, which accepts the still-null pickvalue fields.
        selectGoalStepListener();
        initPickViewData();
        setDefault();
    }

    private void initPickViewData() {
        initGoalStepData();
    }

    private void initGoalStepData() {

        initYearData();
        initMonthData();
        // A start of 0 gives the full 00 to 59 seconds list. setDefault narrows it if the defaults
        // are 00:00.
        initDayData(0);
    }

    private void selectGoalStepListener() {
        selectYearListener();
        selectMonthListener();
        selectDayListener();
    }

    private void setDefault(){
        if( defaultStr.length >= 3 ){
            pickvalue0 = defaultStr[0];
            pickvalue1 = defaultStr[1];
            pickvalue2 = defaultStr[2];

            mPickerView1.setSelected(defaultStr[0]);
            mPickerView2.setSelected(defaultStr[1]);
            mPickerView3.setSelected(defaultStr[2]);
            // Applies the 00:00 rule to the defaults. For example, {"00", "00", "00"} rebuilds
            // seconds from 01 and stores and selects "01".
            updateDayData(pickvalue0,pickvalue1,pickvalue2);

            // Turns on the suffix text and sets each formatStr entry as the label after its
            // wheel's value.
            mPickerView1.isAddRightText(true);
            mPickerView2.isAddRightText(true);
            mPickerView3.isAddRightText(true);
            mPickerView1.setRightText( formatStr[0] );
            mPickerView2.setRightText( formatStr[1] );
            mPickerView3.setRightText( formatStr[2] );
        }
    }

    /**
     * Compares only against the two-digit "00" text that the list builders produce, so unpadded
     * input such as "0" does not trigger the rule.
     */
    private void updateDayData(String hour,String minute,String second){
        if (TextUtils.equals(hour, "00")&&TextUtils.equals(minute, "00")){
            // At 00:00 the seconds run 01 to 59 (59 items). Otherwise they run 00 to 59 (60
            // items).
            initDayData(1);
        }else {
            initDayData(0);
        }
        if (TextUtils.equals(hour, "00")&&TextUtils.equals(minute, "00")&&TextUtils.equals(second, "00")){
            pickvalue2 = "01";
        }
        // Passes the held second to the rebuilt wheel. For example, "30" is kept when the minutes
        // move from 00 to 05.
        mPickerView3.setSelected(pickvalue2);
    }

    private void setClickEvent(final OnPopClickCallback onPopClickCallback) {
        mOK = (TextView) mView.findViewById(R.id.pophead3_ok);
        mCancel = (TextView) mView.findViewById(R.id.pophead3_cancel);

        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the raw strings, for example {"01", "30", "00"}. The formatStr labels are
                // not included.
                onPopClickCallback.OnPopClickC(new String[]{pickvalue0, pickvalue1, pickvalue2});
                dismiss();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void setPopProperty() {
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        // The literal has a zero alpha byte, so the background is fully transparent. Focus and
        // outside touch are always on, and there is no cancel callback.
        ColorDrawable colorDraw = new ColorDrawable(0xffffff);
        setBackgroundDrawable(colorDraw);
        setOutsideTouchable(true);
    }

    public void setTitleVisable(boolean isShow) {
        if (isShow)
            mTitle.setVisibility(View.VISIBLE);
        else
            mTitle.setVisibility(View.GONE);
    }

    private void initYearData() {
        List<String> year = new ArrayList<>();
        // Builds hours 00 to 23, zero-padded so they match the "00" checks in updateDayData.
        for (int i = 0; i <= 23; i++) {
            if (i < 10)
                year.add("0" + i);
            else
                year.add(i + "");
        }
        mPickerView1.setData(year);
    }

    /**
     * 初始化分数据
     */
    private void initMonthData() {
        List<String> month = new ArrayList<>();
        // Builds minutes 00 to 59, zero-padded the same way.
        for (int i = 0; i <= 59 ; i++) {
            if (i < 10)
                month.add("0" + i);
            else
                month.add(i + "");
        }
        mPickerView2.setData(month);
    }

    /**
     * 初始化秒数据
     */
    private void initDayData(int count) {
        List<String> days = new ArrayList<>();
        // count is the first value, not a length. A count of 0 gives 60 items, 1 gives 59, and any
        // count above 59 gives an empty list.
        for (int i = count; i <= 59; i++) {
            if (i < 10)
                days.add("0" + i);
            else
                days.add(i + "");
        }
        mPickerView3.setData(days);
    }

    /**
     * 添加时监听器
     */
    private void selectYearListener() {
        mPickerView1.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                pickvalue0 = text;
                // Hour and minute changes both rerun updateDayData with the current second. Second
                // changes only record the value.
                updateDayData(pickvalue0,pickvalue1,pickvalue2);
            }
        });
    }

    /**
     * 添加分监听器
     */
    private void selectMonthListener() {
        mPickerView2.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                pickvalue1 = text;
                updateDayData(pickvalue0,pickvalue1,pickvalue2);
            }
        });
    }

    /**
     * 添加秒监听器
     */
    private void selectDayListener() {
        mPickerView3.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                pickvalue2 = text;
            }
        });
    }

}
