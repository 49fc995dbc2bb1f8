/*
 * Lists single readings, each a map with a "time" and a "value" float. getView formats the time
 * through DateUtil.getSpo2hTimeString in 12- or 24-hour form and shows the value followed by a
 * percent sign. Row views are reused through a holder kept in the view tag.
 */
package com.evmero.hband.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmero.hband.R;
import com.evmero.hband.util.DateUtil;

import java.util.List;
import java.util.Map;

public class Spo2hDetailAdapter extends BaseAdapter {

    /**
     * Each map must hold both the "time" and "value" keys, because getView unboxes them to float
     * and a missing key throws NullPointerException.
     */
    List<Map<String, Float>> spo2hValue;
    LayoutInflater mLayoutInflater;
    /**
     * This flag is passed unchanged to DateUtil.getSpo2hTimeString to choose the 24-hour or
     * 12-hour text.
     */
    boolean mModelIs24;

    public Spo2hDetailAdapter(Context context, List<Map<String, Float>> spo2hValue, boolean model24) {
        this.spo2hValue = spo2hValue;
        this.mModelIs24 = model24;

        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        return spo2hValue.size();
    }

    @Override
    public Object getItem(int position) {

        return spo2hValue.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Spo2hHolder mSpo2hHolder = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_sp_child_detail, null);
            mSpo2hHolder = new Spo2hHolder();
            mSpo2hHolder.spTime = (TextView) convertView.findViewById(R.id.item_sp_child_detail_time);
            mSpo2hHolder.spValue = (TextView) convertView.findViewById(R.id.item_sp_child_detail_value);
            convertView.setTag(mSpo2hHolder);
        } else {
            mSpo2hHolder = (Spo2hHolder) convertView.getTag();
        }


        // The float time is cast to int before formatting, so any fractional part is dropped.
        final float spo2h_time = spo2hValue.get(position).get("time");
        float spo2h_value = spo2hValue.get(position).get("value");
        int imgid = getImgId(spo2h_value);
        String time = DateUtil.getSpo2hTimeString((int) spo2h_time, mModelIs24);
        mSpo2hHolder.spTime.setText(time);
        // Float concatenation keeps the decimal, e.g. 96 shows as "96.0%".
        mSpo2hHolder.spValue.setText(spo2h_value + "%");

        return convertView;
    }

    /**
     * Picks a level icon by threshold: below 70 gives the error icon, 70 to under 90 too low, 90
     * to under 95 low, and 95 or more normal. For example, 92.5 gives sp_level_2_low.
     */
    private int getImgId(float spo2h_value) {
        int imgid = 0;
        if (spo2h_value < 70) {
            imgid = R.drawable.sp_level_0_err;
        } else if (spo2h_value < 90) {
            imgid = R.drawable.sp_level_1_toolow;
        } else if (spo2h_value < 95) {
            imgid = R.drawable.sp_level_2_low;
        } else {
            imgid = R.drawable.sp_level_3_normal;
        }
        return imgid;
    }

    static class Spo2hHolder {
        TextView spTime;
        ImageView splevelImg;
        TextView spValue;
    }
}
