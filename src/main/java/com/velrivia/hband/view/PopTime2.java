/*
 * Shows a full-width bottom popup with two wheel pickers, fed in order by the first and second
 * PopDataBean in the list. The constructor inflates the layout, sets up both pickers, applies the
 * window properties and wires the buttons in that order, since each step uses views found by the
 * earlier ones. Each picker's listener updates its own pickvalue field. OK passes both current
 * values to the callback as a two-element array, first picker first, and then dismisses; Cancel
 * only dismisses.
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
import com.evmero.hband.modle.PopDataBean;
import com.evmero.hband.view.wheelview.LoopView;
import com.velrivia.hband.view.wheelview.OnItemSelectedListener;

import java.util.List;

public class PopTime2  extends PopupWindow {
    private final String TAG=PopTime2.class.getSimpleName();
    private View mView;
    private TextView mOK,mCancel,mTitle;//顶部弹窗
    private LoopView mPickerView0,mPickerView1;
    //pickdata
    private List<PopDataBean>mPopDataBean;
    /**
     * Current selections, starting from each bean's default; both stay null when the list has
     * fewer than two entries.
     */
    private String pickvalue0;
    private String pickvalue1;

    public PopTime2(Context context, final String title, List<PopDataBean> popDataBean, final OnPopClickCallback onPopClickCallback){
        this.mPopDataBean=popDataBean;
        setView(context,title);
        initPickview(context);
        setPopProperty();
        setClickEvent(onPopClickCallback);
    }
    private void setView(Context context, String title) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_time2, null);
        mTitle =  (TextView) mView.findViewById(R.id.pophead2_title);
        mTitle.setText(title);

    }

    private void initPickview(Context context) {
        mPickerView0 =  (LoopView)mView.findViewById(R.id.poptime2_pick1);
        mPickerView1=(LoopView)mView.findViewById(R.id.poptime2_pick2);
        mPickerView0.setCenterTextColor(context.getResources().getColor(R.color.text_one));
        mPickerView0.setOuterTextColor(context.getResources().getColor(R.color.text_second));
        mPickerView1.setCenterTextColor(context.getResources().getColor(R.color.text_one));
        mPickerView1.setOuterTextColor(context.getResources().getColor(R.color.text_second));
        initPickViewData();
    }

    private void setClickEvent(final OnPopClickCallback onPopClickCallback) {
        mOK=  (TextView) mView.findViewById(R.id.pophead2_ok);
        mCancel=(TextView) mView.findViewById(R.id.pophead2_cancel);
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are read at click time, so they reflect the last onSelect from each
                // picker, or the defaults if the user never scrolled.
                onPopClickCallback.OnPopClickC(new String[]{pickvalue0,pickvalue1});
                //消失
                dismiss();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //消失
                dismiss();
            }
        });
    }

    private void setPopProperty() {
        this.setContentView(mView);// 设置View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗口的高
        this.setFocusable(true);// 设置弹出窗口可获取焦点
        this.setAnimationStyle(R.style.PopupAnimation);// 设置动画
        // Alpha 0 makes the background transparent; with outside touch enabled and focus set, a
        // touch outside the window dismisses it.
        ColorDrawable colorDraw = new ColorDrawable(0x00ffffff);
        this.setBackgroundDrawable(colorDraw);// 设置背景色 要设置为透明,
        this.setOutsideTouchable(true);
    }

    private void initPickViewData() {
        initGoalStepData();

        selectGoalStepListener();
    }

    private void initGoalStepData() {
        // Both pickers are filled only when at least two entries exist, so a one-entry list leaves
        // both empty and ignores that entry; entries past the second are not read.
        if(mPopDataBean.size()>=2){
            mPickerView0.setData(mPopDataBean.get(0).getPickData());
            mPickerView1.setData(mPopDataBean.get(1).getPickData());
            pickvalue0=mPopDataBean.get(0).getDefaultvalueStr();
            pickvalue1=mPopDataBean.get(1).getDefaultvalueStr();
            // Concatenating with the empty string turns a null default into the text "null" before
            // it reaches setSelected.
            mPickerView0.setSelected(""+ pickvalue0);
            mPickerView1.setSelected(""+ pickvalue1);
        }
    }
    /**
     * The two listeners are independent, so scrolling one picker never changes the other's stored
     * value.
     */
    private void selectGoalStepListener() {
        mPickerView0.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                Logger.t(TAG).e("mHourPick="+text);
                pickvalue0 = text;
            }
        });
        mPickerView1.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                Logger.t(TAG).e("mMinutePick="+text);
                pickvalue1 = text;
            }
        });
    }
}
