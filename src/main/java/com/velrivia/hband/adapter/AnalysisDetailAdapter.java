/*
 * Renders one list row per map in spo2hValue. Each row shows the formatted 'time' entry and the
 * 'value' entry as an integer, and for type 5 a breath-pause column taken from 'breahbreakvalue'.
 * The type passed to the constructor picks the formatting: type 7 shows the value in the helper
 * color with a differently colored 'ms' suffix through setSpan, and types 5 and 7 show '--' for
 * zero. Rows reuse a Spo2hHolder kept in the view's tag.
 */
package com.velrivia.hband.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrivia.hband.R;
import com.evmero.hband.util.DateUtil;

import java.util.List;
import java.util.Map;

/**
 * 类简述：心率详情的listview的Adapter类
 */

public class AnalysisDetailAdapter extends BaseAdapter {
    LayoutInflater mLayoutInflater;
    /**
     * Every map must hold 'time' and 'value', plus 'breahbreakvalue' when type is 5, because
     * getView and getItemTime unbox these entries directly.
     */
    List<Map<String, Float>> spo2hValue;

    /**
     * Type 5 adds the breath-pause column, and type 7 uses the span formatting. Any other type
     * shows plain integers, including 0.
     */
    int type;
    /**
     * Passed to DateUtil.getSpo2hTimeString to choose the 24-hour or 12-hour time format.
     */
    boolean mModelIs24;
    /**
     * Colors are resolved once in the constructor rather than on each getView call.
     */
    int hrvColor;
    int tvOne;

    public AnalysisDetailAdapter(Context context, List<Map<String, Float>> spo2hValue, boolean mModelIs24, int type) {
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        hrvColor = context.getResources().getColor(R.color.app_color_helper_hrv);
        tvOne = context.getResources().getColor(R.color.text_one);
        this.spo2hValue = spo2hValue;
        this.mModelIs24 = mModelIs24;
        this.type = type;
    }


    @Override
    public int getCount() {
        return spo2hValue.size();
    }

    @Override
    public Object getItem(int i) {
        return spo2hValue.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        Spo2hHolder mSpo2hHolder;
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.item_sp_child_detail, null);
            mSpo2hHolder = new Spo2hHolder();

            mSpo2hHolder.spTime = (TextView) view.findViewById(R.id.item_sp_child_detail_time);
            mSpo2hHolder.spValue = (TextView) view.findViewById(R.id.item_sp_child_detail_value);
            mSpo2hHolder.spBreathTime = (TextView) view.findViewById(R.id.item_sp_child_detail_breathcount);
            view.setTag(mSpo2hHolder);
        } else {
            mSpo2hHolder = (Spo2hHolder) view.getTag();
        }
        // The 'time' entry is truncated to an int before formatting, so 75.9 is treated as 75.
        float valueInt = spo2hValue.get(position).get("time");
        float value = spo2hValue.get(position).get("value");

        String colck = DateUtil.getSpo2hTimeString((int) valueInt, mModelIs24);
        mSpo2hHolder.spTime.setText(colck);//设置时间

        // The cast truncates toward zero, so 97.6 displays as 97.
        String text = (int) value + "";

        if (type == 5 && value == 0f) {
            text = "--";
        }
        if (type == 7 && value == 0f) {
            text = "--";
        }
        // For type 7 the text computed above is not used; setSpan builds its own text from the int
        // value, including the '--' for zero.
        if (type == 7) {
            mSpo2hHolder.spValue.setTextColor(hrvColor);
            setSpan(mSpo2hHolder.spValue, (int) value);
        } else {
            mSpo2hHolder.spValue.setText(text);
        }

        //将呼吸暂停时间设置隐藏和显示

        if (type == 5) {
            // Visibility is set in both branches because a recycled row may still carry the other
            // state.
            mSpo2hHolder.spBreathTime.setVisibility(View.VISIBLE);
            float breakCountTime = spo2hValue.get(position).get("breahbreakvalue");
            String breakCountTime1 = (int) breakCountTime + "";
            if (breakCountTime == 0f) {
                breakCountTime1 = "--";
            }
            mSpo2hHolder.spBreathTime.setText(breakCountTime1);

        } else {

            mSpo2hHolder.spBreathTime.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Appends the number, or '--' for 0, then 'ms', and colors only the suffix. For example, 42
     * gives '42ms' with the span covering indexes 2 to 4.
     */
    private void setSpan(TextView tv, int value) {
        SpannableStringBuilder longDescription = new SpannableStringBuilder();

        if(value==0){
            longDescription.append("--");
        }else{
            longDescription.append(value + "");
        }


        int start = longDescription.length();

        longDescription.append("ms");

        longDescription.setSpan(new ForegroundColorSpan(tvOne), start, longDescription.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(longDescription);
    }

    static class Spo2hHolder {
        TextView spTime;//呼吸时间
        TextView spValue;//呼吸值
        TextView spBreathTime;//呼吸暂停时间
    }



    /**
     * Returns the raw float 'time' entry of the row, without the int truncation that getView
     * applies.
     */
    public float getItemTime(int position) {
        return spo2hValue.get(position).get("time");
    }
}
