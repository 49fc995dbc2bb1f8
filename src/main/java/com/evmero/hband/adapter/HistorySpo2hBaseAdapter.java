/*
 * Shows blood-oxygen readings in a RecyclerView, one row per map holding integer "value" and
 * "time" entries. Each row shows the value with a percent sign, the time formatted by DateUtil
 * using the 24-hour flag given at construction, and a level icon chosen from the value by
 * getImgId. Row clicks pass the row position to the callback set through setBleItemOnclick.
 */
package com.evmero.hband.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmero.hband.R;
import com.evmero.hband.activity.callback.OnRecycleViewClickCallback;
import com.evmero.hband.util.DateUtil;

import java.util.List;
import java.util.Map;

public class HistorySpo2hBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mLayoutInflater;
    List<Map<String, Integer>> spo2hValue;
    OnRecycleViewClickCallback mOnClickCallback;
    boolean mModelIs24;

    public HistorySpo2hBaseAdapter(Context context, List<Map<String, Integer>> spo2hValue, boolean mModelIs24) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.spo2hValue = spo2hValue;
        this.mModelIs24 = mModelIs24;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder_historySpo2h(mLayoutInflater.inflate(R.layout.item_sp_child_history, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both keys must be present, since unboxing a missing Integer throws NullPointerException.
        int value = spo2hValue.get(position).get("value");
        int time = spo2hValue.get(position).get("time");

        int levelImgId = getImgId(value);

        String timeStr = DateUtil.getSpo2hTimeString(time, mModelIs24);

        ItemViewHolder_historySpo2h holder_historySpo2h = (ItemViewHolder_historySpo2h) holder;
        // The value is shown as stored, so 0 appears as "0%" next to the error icon from getImgId.
        holder_historySpo2h.spValue.setText(value + "%");
        holder_historySpo2h.spTime.setText(timeStr);
        holder_historySpo2h.splevelImg.setImageResource(levelImgId);
    }

    @Override
    public int getItemCount() {
        return spo2hValue.size();
    }

    /**
     * Returns the stored integer time widened to float.
     */
    public float getItemTime(int position) {
        return spo2hValue.get(position).get("time");
    }

    public class ItemViewHolder_historySpo2h extends RecyclerView.ViewHolder {
        @BindView(R.id.item_sp_child_history_value)
        TextView spValue;
        @BindView(R.id.item_sp_child_history_time)
        TextView spTime;
        @BindView(R.id.item_sp_child_history_levelimg)
        ImageView splevelImg;

        ItemViewHolder_historySpo2h(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback is called directly, so setBleItemOnclick must have been called
                    // before the user can click a row.
                    mOnClickCallback.OnRecycleViewClick(ItemViewHolder_historySpo2h.this.getPosition());
                    Log.d("NormalTextViewHolder", "onClick--> position = " + ItemViewHolder_historySpo2h.this.getPosition());
                }
            });
        }
    }

    public void setBleItemOnclick(OnRecycleViewClickCallback mOnClickCallback) {
        this.mOnClickCallback = mOnClickCallback;
    }

    /**
     * Ranges are checked in ascending order with exclusive upper bounds: below 70 is error, 70 to
     * 89 is too low, 90 to 94 is low, and 95 and above is normal. So 92 gives the low icon and 95
     * the normal one.
     */
    private int getImgId(int value) {
        if (value < 70) {
            return R.drawable.sp_level_0_err;
        } else if (value < 90) {
            return R.drawable.sp_level_1_toolow;
        } else if (value < 95) {
            return R.drawable.sp_level_2_low;
        } else {
            return R.drawable.sp_level_3_normal;
        }
    }
}
