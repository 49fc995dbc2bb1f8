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
 * 久坐提醒24小时制时间弹窗: an hour wheel and a minute wheel filled from the caller's two
 * PopDataBean entries. The last hour of the hour list ends the window, so while it is chosen the
 * minute wheel holds "00" only. OK returns {hour, minute}.
 */
public class PopTimeLongSeat24 extends PopupWindow {
    private final String TAG = PopTimeLongSeat24.class.getSimpleName();
    private View mView;
    private TextView mOK, mCancel, mTitle;
    private LoopView mPickerView0, mPickerView1;
    private List<PopDataBean> mPopDataBean;
    private String pickvalue0;
    private String pickvalue1;
    private String mLastHour = "";

    /**
     * startHour and startMinute are the window's current start (0 and 0 for the start picker).
     * The wheels are not limited by them; LongSeatActivity checks the window when it is saved.
     */
    public PopTimeLongSeat24(Context context, String title, List<PopDataBean> popDataBean, int startHour, int startMinute, OnPopClickCallback onPopClickCallback) {
        this.mPopDataBean = popDataBean;
        Logger.t(TAG).i("start=" + startHour + ":" + startMinute);
        setView(context, title);
        initPickview(context);
        setPopProperty();
        setClickEvent(onPopClickCallback);
    }

    private void setView(Context context, String title) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_time2, null);
        mTitle = (TextView) mView.findViewById(R.id.pophead2_title);
        mTitle.setText(title);
    }

    private void initPickview(Context context) {
        mPickerView0 = (LoopView) mView.findViewById(R.id.poptime2_pick1);
        mPickerView1 = (LoopView) mView.findViewById(R.id.poptime2_pick2);
        mPickerView0.setCenterTextColor(context.getResources().getColor(R.color.text_one));
        mPickerView0.setOuterTextColor(context.getResources().getColor(R.color.text_second));
        mPickerView1.setCenterTextColor(context.getResources().getColor(R.color.text_one));
        mPickerView1.setOuterTextColor(context.getResources().getColor(R.color.text_second));
        // With fewer than two entries the wheels stay empty and OK returns nulls.
        if (mPopDataBean.size() >= 2) {
            List<String> hours = mPopDataBean.get(0).getPickData();
            if (!hours.isEmpty()) {
                mLastHour = hours.get(hours.size() - 1);
            }
            mPickerView0.setData(hours);
            pickvalue0 = mPopDataBean.get(0).getDefaultvalueStr();
            pickvalue1 = mPopDataBean.get(1).getDefaultvalueStr();
            mPickerView0.setSelected("" + pickvalue0);
            setMinuteData();
        }
        mPickerView0.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                Logger.t(TAG).i("mHourPick=" + text);
                pickvalue0 = text;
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
    }

    /**
     * "00" alone for the last hour, else 00 to 59. A minute that is no longer offered becomes "00".
     */
    private void setMinuteData() {
        List<String> minutes = new ArrayList<>();
        if (mLastHour.equals(pickvalue0)) {
            minutes.add("00");
        } else {
            for (int i = 0; i < 60; i++) {
                minutes.add(i < 10 ? "0" + i : "" + i);
            }
        }
        mPickerView1.setData(minutes);
        if (!minutes.contains(pickvalue1)) {
            pickvalue1 = "00";
        }
        mPickerView1.setSelected(pickvalue1);
    }

    private void setClickEvent(final OnPopClickCallback onPopClickCallback) {
        mOK = (TextView) mView.findViewById(R.id.pophead2_ok);
        mCancel = (TextView) mView.findViewById(R.id.pophead2_cancel);
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPopClickCallback.OnPopClickC(new String[]{pickvalue0, pickvalue1});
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
