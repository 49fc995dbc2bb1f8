/*
 * Shows a list of HRV readings in a RecyclerView, one row per map that holds a float "value" and a
 * float "time". Binding truncates both to int. It renders the value with a differently colored
 * "ms" suffix and formats the time through DateUtil using the 24-hour flag given at construction.
 * Row clicks report the row position to a callback registered with setBleItemOnclick, and clicks
 * are ignored while no callback is set.
 */
package com.evmero.hband.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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

public class HistoryHRVBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mLayoutInflater;
    List<Map<String, Float>> hrvValue;
    OnRecycleViewClickCallback mOnClickCallback;
    boolean mModelIs24;
    /**
     * Colors resolved once in the constructor: hrvColor for the whole value text and tvOne for the
     * unit suffix.
     */
    int hrvColor;
    int tvOne;

    public HistoryHRVBaseAdapter(Context context, List<Map<String, Float>> spo2hValue, boolean mModelIs24) {
        this.mLayoutInflater = LayoutInflater.from(context);
        hrvColor = context.getResources().getColor(R.color.app_color_helper_hrv);
        tvOne = context.getResources().getColor(R.color.text_one);

        this.hrvValue = spo2hValue;
        this.mModelIs24 = mModelIs24;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder_historySpo2h(mLayoutInflater.inflate(R.layout.item_sp_child_history, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each map must contain both keys, since unboxing a missing Float throws
        // NullPointerException; the int cast truncates, so 45.8 becomes 45.
        float hrv = hrvValue.get(position).get("value");
        float timeS = hrvValue.get(position).get("time");
        int hrvTime = (int) hrv;
        int time = (int) timeS;
        int levelImgId = getImgId(hrvTime);
        String timeStr = DateUtil.getSpo2hTimeString(time, mModelIs24);
        ItemViewHolder_historySpo2h holder_historySpo2h = (ItemViewHolder_historySpo2h) holder;
        // The base color is set on the whole TextView first, so the span in setSpan only needs to
        // override the suffix.
        holder_historySpo2h.spValue.setTextColor(hrvColor);
        setSpan(holder_historySpo2h.spValue, hrvTime);
        holder_historySpo2h.spTime.setText(timeStr);
        holder_historySpo2h.splevelImg.setImageResource(levelImgId);
    }

    /**
     * Builds the value text: 0 becomes "--" and any other value its digits, followed by "ms"
     * colored with tvOne. For 52 the text is "52ms" and the span covers indices 2 to 4, so the
     * digits keep the TextView's own color.
     */
    private void setSpan(TextView tv, int value) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (value == 0) {
            builder.append("--");
        } else {
            builder.append(value + "");
        }
        int firstL = builder.length();
        builder.append("ms");

        ForegroundColorSpan ffs = new ForegroundColorSpan(tvOne);
        builder.setSpan(ffs, firstL, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(builder);
    }

    @Override
    public int getItemCount() {
        return hrvValue.size();
    }

    /**
     * Returns the raw float time of a row, without the truncation applied during binding.
     */
    public float getItemTime(int position) {
        return hrvValue.get(position).get("time");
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
            // The listener reads mOnClickCallback at click time, so a callback set after the rows
            // were created is still used.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnClickCallback != null) {
                        mOnClickCallback.OnRecycleViewClick(ItemViewHolder_historySpo2h.this.getPosition());
                        Log.d("NormalTextViewHolder", "onClick--> position = " + ItemViewHolder_historySpo2h.this.getPosition());
                    }
                }
            });
        }
    }

    public void setBleItemOnclick(OnRecycleViewClickCallback mOnClickCallback) {
        this.mOnClickCallback = mOnClickCallback;
    }


    private int getImgId(int value) {
        return R.drawable.hrv_list_level_1;
    }
}
