/*
 * Shows a full-width bottom popup with one wheel picker whose items and starting value come from
 * the first PopDataBean in the list. The constructor inflates the layout, fills the picker,
 * applies the window properties and then wires the buttons, and each later step uses views found
 * by an earlier one. Selections update pickvalue0. OK passes that value to the callback in a
 * one-element array and then dismisses. When the value equals the string given to setSpecailStr,
 * the bracketed recommendation marker is first removed from it.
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

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.callback.OnPopClickCallback;
import com.evmero.hband.modle.PopDataBean;
import com.evmero.hband.view.wheelview.LoopView;
import com.velrivia.hband.view.wheelview.OnItemSelectedListener;

import java.util.List;

public class PopTime1  extends PopupWindow {
    private final String TAG=PopTime1.class.getSimpleName();
    private View mView;
    private TextView mOK,mCancel,mTitle;//顶部弹窗
    private LoopView mPickerView0;
    //pickdata
    private List<PopDataBean>mPopDataBean;

    private String pickvalue0;
    /**
     * Empty by default, which turns the marker removal off; it is read when OK is clicked, so
     * setting it any time before the user confirms takes effect.
     */
    private String popSpecailStr="";
    private String popRecommandStr="";//推荐

    public PopTime1(Context context, final String title, List<PopDataBean> popDataBean, final OnPopClickCallback onPopClickCallback){
        this.mPopDataBean=popDataBean;
        setView(context,title);
        initPickview(context);

        setPopProperty();
        setClickEvent(onPopClickCallback);
    }
    private void setView(Context context, String title) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popRecommandStr=context.getString(R.string.remaind);//推荐
        // Wraps the localized text in parentheses, so a resource text T becomes "(T)", the part
        // removed from a matching special value.
        popRecommandStr="("+popRecommandStr+")";
        mView = inflater.inflate(R.layout.pop_time1, null);
        mTitle =  (TextView) mView.findViewById(R.id.pophead1_title);
        mTitle.setText(title);

    }

    //显示标题
    public void setTextViewable(){
        mTitle.setVisibility(View.VISIBLE);
    }
    private void initPickview(Context context) {
        mPickerView0 =  (LoopView)mView.findViewById(R.id.poptime1_pickview);
        mPickerView0.setCenterTextColor(context.getResources().getColor(R.color.text_one));
        mPickerView0.setOuterTextColor(context.getResources().getColor(R.color.text_second));
        initPickViewData();
    }
    public void setSpecailStr(String s){
        this.popSpecailStr=s;
    }
    private void setClickEvent(final OnPopClickCallback onPopClickCallback) {
        mOK=  (TextView) mView.findViewById(R.id.pophead1_ok);
        mCancel=(TextView) mView.findViewById(R.id.pophead1_cancel);
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String returnStr=  pickvalue0;
                if(!TextUtils.isEmpty(popSpecailStr)){
                    // Only an exact match to the special string is changed: with marker "(T)" and
                    // special "8000(T)", selecting "8000(T)" returns "8000", while any other value
                    // is passed on unchanged.
                    if(returnStr.equals(popSpecailStr)) {
                        returnStr=returnStr.replace(popRecommandStr,"");
                    }
                }
                onPopClickCallback.OnPopClickC(new String[]{returnStr});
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
        // A fully transparent background; together with setOutsideTouchable and focus, a touch
        // outside the window dismisses it.
        ColorDrawable colorDraw = new ColorDrawable(0x00ffffff);
        this.setBackgroundDrawable(colorDraw);// 设置背景色 要设置为透明,
        this.setOutsideTouchable(true);
    }

    private void initPickViewData() {
        initGoalStepData();

        selectGoalStepListener();
    }

    private void initGoalStepData() {
        // With an empty list the picker gets no data and pickvalue0 stays null.
        if(mPopDataBean.size()>=1) {
            mPickerView0.setData(mPopDataBean.get(0).getPickData());
            pickvalue0=mPopDataBean.get(0).getDefaultvalueStr();
            mPickerView0.setSelected(pickvalue0);
        }
    }

    private void selectGoalStepListener() {
        mPickerView0.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                Logger.t(TAG).e("mHourPick="+text);
                // Keeps only the latest selection; nothing reaches the callback until OK is
                // clicked.
                pickvalue0 = text;
            }
        });
    }
}
