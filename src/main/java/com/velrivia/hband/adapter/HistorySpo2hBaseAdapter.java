/*
 * RecyclerView adapter for SpO2 readings stored as maps with integer "value" and "time" entries.
 * Each bound row shows the time formatted by DateUtil in 12- or 24-hour form, the value as a
 * percentage, and a level icon from getImgId. Row clicks pass the holder's position to the
 * callback set by setBleItemOnclick.
 */
package com.velrivia.hband.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.callback.OnRecycleViewClickCallback;
import com.velrivia.hband.util.DateUtil;

import java.util.List;
import java.util.Map;

public class HistorySpo2hBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final LayoutInflater mLayoutInflater;
    List<Map<String,Integer>> spo2hValue;
    boolean mModelIs24;
    OnRecycleViewClickCallback mOnClickCallback;
    public HistorySpo2hBaseAdapter(Context context, List<Map<String,Integer>> list,boolean model) {
        mLayoutInflater = LayoutInflater.from(context);
        spo2hValue = list;
        mModelIs24 = model;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder_historySpo2h(mLayoutInflater.inflate(R.layout.item_sp_child_history,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both keys must exist in each map, since a missing entry unboxes null and throws
        // NullPointerException.
        int value = spo2hValue.get(position).get("value");
        int valueInt = spo2hValue.get(position).get("time");
        int imgId = getImgId(value);
        String colck = DateUtil.getSpo2hTimeString(valueInt,mModelIs24);
        ((ItemViewHolder_historySpo2h)holder).spValue.setText(value + "%");
        ((ItemViewHolder_historySpo2h)holder).spTime.setText(colck);
        ((ItemViewHolder_historySpo2h)holder).splevelImg.setImageResource(imgId);
    }
    /**
     * Bands: below 70 gives the error icon, 70 to 89 too low, 90 to 94 low, and 95 and up normal;
     * for example 92 gives the low icon and 95 the normal one.
     */
    private int getImgId(int spo2h) {
        int imgid;
        if (spo2h < 70) {
            imgid = R.drawable.sp_level_0_err;
        } else if (spo2h < 90) {
            imgid = R.drawable.sp_level_1_toolow;
        }else if (spo2h < 95) {
            imgid = R.drawable.sp_level_2_low;
        }else {
            imgid = R.drawable.sp_level_3_normal;
        }
        return imgid;
    }

    @Override
    public int getItemCount() {
        return spo2hValue.size();
    }
    /**
     * Returns the integer "time" entry widened to float.
     */
    public float getItemTime(int position){
        return spo2hValue.get(position).get("time");
    }
    public class ItemViewHolder_historySpo2h extends RecyclerView.ViewHolder {
        @BindView(R.id.item_sp_child_history_time)
        TextView spTime;
        @BindView(R.id.item_sp_child_history_value)
        TextView spValue;
        @BindView(R.id.item_sp_child_history_levelimg)
        ImageView splevelImg;

        ItemViewHolder_historySpo2h(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // onClick calls mOnClickCallback directly, so setBleItemOnclick must have supplied a
            // callback before any row is clicked.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickCallback.OnRecycleViewClick(getPosition());
                    Log.d("NormalTextViewHolder", "onClick--> position = " + getPosition());
                }
            });

        }
    }
    public void setBleItemOnclick(OnRecycleViewClickCallback bleCallback){
        mOnClickCallback = bleCallback;
    }

}
