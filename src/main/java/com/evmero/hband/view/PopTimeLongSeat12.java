/*
 * The layout is inflated first, because the wheel setup, the popup settings and the button wiring
 * all read views from it. The three pickvalue fields hold the current hour, minute and AM/PM, and
 * they are what OK hands back. Wheel callbacks and the refill methods keep those fields in step
 * with the wheels. Changing AM/PM rebuilds the hour list and then the minute list, and changing
 * the hour rebuilds the minute list, so the wheels only offer times inside the window.
 */
package com.evmero.hband.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.callback.OnPopClickCallback;
import com.evmero.hband.modle.PopDataBean;
import com.evmero.hband.view.wheelview.LoopView;
import com.velrivia.hband.view.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 久坐提醒12小时制时间弹窗: hour, minute and AM/PM wheels filled from the caller's three PopDataBean
 * entries (the AM/PM list is {AM, PM}). The long seat window runs from 08:00 to 18:00, so AM offers
 * hours 08 to 11 and PM offers 01 to 06 and 12; at 06 PM the minute wheel holds "00" only.
 * OK returns {hour, minute, AM or PM}.
 */
public class PopTimeLongSeat12 extends PopupWindow {
    private final String TAG = PopTimeLongSeat12.class.getSimpleName();
    /**
     * First AM hour offered.
     */
    private static final int HOUR_START = 8;
    /**
     * Hour on the 24-hour clock that ends the window; HOUR_END % 12 gives 6, the last PM hour.
     */
    private static final int HOUR_END = 18;
    private View mView;
    private TextView mOK, mCancel, mTitle;
    private LoopView mPickerView0, mPickerView1, mPickerView2;
    private List<PopDataBean> mPopDataBean;
    private String pickvalue0;
    private String pickvalue1;
    private String pickvalue2;
    /**
     * First entry of the AM/PM list, which isAm reads as AM; it stays "" when that list is empty.
     */
    private String mStrAm = "";

    public PopTimeLongSeat12(Context context, String title, List<PopDataBean> popDataBean, OnPopClickCallback onPopClickCallback) {
        this.mPopDataBean = popDataBean;
        setView(context, title);
        initPickview(context);
        setPopProperty();
        setClickEvent(onPopClickCallback);
    }

    private void setView(Context context, String title) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_time3, null);
        mTitle = (TextView) mView.findViewById(R.id.pophead3_title);
        mTitle.setText(title);
    }

    private void initPickview(Context context) {
        mPickerView0 = (LoopView) mView.findViewById(R.id.poptime3_pick1);
        mPickerView1 = (LoopView) mView.findViewById(R.id.poptime3_pick2);
        mPickerView2 = (LoopView) mView.findViewById(R.id.poptime3_pick3);
        int textOne = context.getResources().getColor(R.color.text_one);
        int textSecond = context.getResources().getColor(R.color.text_second);
        mPickerView0.setCenterTextColor(textOne);
        mPickerView0.setOuterTextColor(textSecond);
        mPickerView1.setCenterTextColor(textOne);
        mPickerView1.setOuterTextColor(textSecond);
        mPickerView2.setCenterTextColor(textOne);
        mPickerView2.setOuterTextColor(textSecond);
        // With fewer than three entries the wheels stay empty and OK returns nulls.
        if (mPopDataBean.size() >= 3) {
            List<String> amPm = mPopDataBean.get(2).getPickData();
            if (!amPm.isEmpty()) {
                mStrAm = amPm.get(0);
            }
            mPickerView2.setData(amPm);
            pickvalue0 = mPopDataBean.get(0).getDefaultvalueStr();
            pickvalue1 = mPopDataBean.get(1).getDefaultvalueStr();
            pickvalue2 = mPopDataBean.get(2).getDefaultvalueStr();
            // "" + pickvalue2 turns a null default into the text "null", which setSelected
            // ignores, so the wheel keeps its current row.
            mPickerView2.setSelected("" + pickvalue2);
            // The first hour list comes from the caller's entry; setHourData replaces it only once
            // AM/PM changes.
            mPickerView0.setData(mPopDataBean.get(0).getPickData());
            mPickerView0.setSelected("" + pickvalue0);
            // Minutes are built here rather than taken from the second entry, of which only the
            // default value is used. The hour must already be set because the minute list depends
            // on it.
            setMinuteData();
        }
        mPickerView0.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                Logger.t(TAG).i("mHourPick=" + text);
                pickvalue0 = text;
                // An hour change only touches the minute list, e.g. choosing 06 while PM cuts it
                // to "00".
                setMinuteData();
            }
        });
        mPickerView1.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                Logger.t(TAG).i("mMinutePick=" + text);
                pickvalue1 = text;
            }
        });
        mPickerView2.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                Logger.t(TAG).i("mAmPick=" + text);
                pickvalue2 = text;
                // Hours come before minutes because the hour may be reset, and the minute list
                // depends on the final hour.
                setHourData();
                setMinuteData();
            }
        });
    }

    private boolean isAm() {
        // A null choice never equals mStrAm, so it counts as PM.
        return mStrAm.equals(pickvalue2);
    }

    /** AM: 08 to 11. PM: 01 to 06 and 12. An hour no longer offered becomes the first one. */
    private void setHourData() {
        List<String> hours = new ArrayList<>();
        if (isAm()) {
            for (int i = HOUR_START; i <= 11; i++) {
                // Padded to two digits: 8 gives "08", 11 gives "11".
                hours.add(i < 10 ? "0" + i : "" + i);
            }
        } else {
            // With HOUR_END 18 this yields "01" to "06". The "0" prefix only holds while HOUR_END
            // % 12 stays below 10.
            for (int i = 1; i <= HOUR_END % 12; i++) {
                hours.add("0" + i);
            }
            hours.add("12");
        }
        mPickerView0.setData(hours);
        // setSelected does not call the listener, so pickvalue0 is corrected here. E.g. "09" is
        // not in the PM list and becomes "01", and "12" becomes "08" on switching to AM.
        if (!hours.contains(pickvalue0)) {
            pickvalue0 = hours.get(0);
        }
        mPickerView0.setSelected(pickvalue0);
    }

    /** "00" alone at the end of the window (06 PM), else 00 to 59. */
    private void setMinuteData() {
        List<String> minutes = new ArrayList<>();
        // "06" for HOUR_END 18, compared with the padded hour text.
        String endHour = "0" + (HOUR_END % 12);
        if (!isAm() && endHour.equals(pickvalue0)) {
            minutes.add("00");
        } else {
            for (int i = 0; i < 60; i++) {
                minutes.add(i < 10 ? "0" + i : "" + i);
            }
        }
        mPickerView1.setData(minutes);
        // E.g. "30" at 06 PM becomes "00". The minute is not restored when the hour later moves
        // off 06.
        if (!minutes.contains(pickvalue1)) {
            pickvalue1 = "00";
        }
        mPickerView1.setSelected(pickvalue1);
    }

    private void setClickEvent(final OnPopClickCallback onPopClickCallback) {
        mOK = (TextView) mView.findViewById(R.id.pophead3_ok);
        mCancel = (TextView) mView.findViewById(R.id.pophead3_cancel);
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the values held in the fields, which change only when a wheel reports a
                // new row or a refill resets them.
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
        // Transparent background, so a touch outside closes the popup.
        setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        setOutsideTouchable(true);
    }
}
