/*
 * Shows a popup with three independent wheels whose item lists and starting values come from the
 * first three PopDataBean entries, and returns the three selected strings through
 * OnPopClickCallback on OK. The constructor inflates the shared three-wheel layout, fills and
 * preselects the wheels, sets window properties, then wires the buttons. Each wheel's listener
 * records only its own value, so no wheel changes another.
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

public class PopTimeAlarm extends PopupWindow {
    private final String TAG = PopTimeAlarm.class.getSimpleName();
    private View mView;

    private LoopView mPickerView0;
    private LoopView mPickerView1;
    private LoopView mPickerView2;

    private TextView mTitle;
    private TextView mOK;
    private TextView mCancel;
    private String pickvalue0;
    private String pickvalue1;
    private String pickvalue2;
    /**
     * Read only during construction by initGoalStepData. Only indexes 0 to 2 are used, and any
     * extra entries are ignored.
     */
    private List<PopDataBean> mPopDataBean;

    /**
     * The popup is always focusable and dismissible by outside touch. There is no cancel callback,
     * so Cancel only closes it.
     */
    public PopTimeAlarm(Context context, String title, List<PopDataBean> popDataBean, OnPopClickCallback onPopClickCallback) {
        mPopDataBean = popDataBean;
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
        // Reuses the pop_time3 layout ids, with mPickerView0 to mPickerView2 bound to pick1 to
        // pick3.
        mPickerView0 = (LoopView) mView.findViewById(R.id.poptime3_pick1);
        mPickerView1 = (LoopView) mView.findViewById(R.id.poptime3_pick2);
        mPickerView2 = (LoopView) mView.findViewById(R.id.poptime3_pick3);

        mPickerView0.setCenterTextColor( context.getResources().getColor(R.color.text_one) );
        mPickerView0.setOuterTextColor( context.getResources().getColor(R.color.text_second) );
        mPickerView1.setCenterTextColor( context.getResources().getColor(R.color.text_one) );
        mPickerView1.setOuterTextColor( context.getResources().getColor(R.color.text_second) );
        mPickerView2.setCenterTextColor( context.getResources().getColor(R.color.text_one) );
        mPickerView2.setOuterTextColor( context.getResources().getColor(R.color.text_second) );

        initPickViewData();

    }

    private void setClickEvent(final OnPopClickCallback onPopClickCallback) {
        mOK = (TextView) mView.findViewById(R.id.pophead3_ok);
        mCancel = (TextView) mView.findViewById(R.id.pophead3_cancel);

        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are the bean defaults until a wheel reports a selection. With fewer than
                // three beans, all three are null.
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
        // The literal has a zero alpha byte, so the background is fully transparent.
        ColorDrawable colorDraw = new ColorDrawable(0xffffff);
        setBackgroundDrawable(colorDraw);
        setOutsideTouchable(true);
    }

    private void initPickViewData() {
        initGoalStepData();
        selectGoalStepListener();
    }

    private void initGoalStepData() {
        // With fewer than three beans, no wheel gets data or a selection and the pickvalue fields
        // stay null.
        if( mPopDataBean.size() >= 3 ){
            mPickerView0.setData( mPopDataBean.get(0).getPickData() );
            mPickerView1.setData( mPopDataBean.get(1).getPickData() );
            mPickerView2.setData( mPopDataBean.get(2).getPickData() );
            pickvalue0 = mPopDataBean.get(0).getDefaultvalueStr();
            pickvalue1 = mPopDataBean.get(1).getDefaultvalueStr();
            pickvalue2 = mPopDataBean.get(2).getDefaultvalueStr();
            // Concatenating with an empty string turns a null default into the text "null" before
            // it reaches setSelected.
            mPickerView0.setSelected( ""+pickvalue0 );
            mPickerView1.setSelected( ""+pickvalue1 );
            mPickerView2.setSelected( ""+pickvalue2 );
        }
    }

    private void selectGoalStepListener() {
        // Each listener overwrites only its own pickvalue field and logs the selection at error
        // level under TAG.
        mPickerView0.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                Logger.t(TAG).e("mHourPick=" + text);
                pickvalue0 = text;
            }
        });
        mPickerView1.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                Logger.t(TAG).e("mMinutePick=" + text);
                pickvalue1 = text;
            }
        });
        mPickerView2.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                Logger.t(TAG).e("mMinutePick=" + text);
                pickvalue2 = text;
            }
        });
    }

}
