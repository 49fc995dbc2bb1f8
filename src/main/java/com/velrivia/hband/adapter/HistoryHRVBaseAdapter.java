/*
 * RecyclerView adapter for a list of HRV readings, where each row is a map holding a "value" and a
 * "time" float. onCreateViewHolder inflates the shared row layout, and onBindViewHolder formats
 * the time through DateUtil with the 12/24-hour flag and writes the value with a coloured "ms"
 * suffix. Row clicks report the holder's position to a callback registered with setBleItemOnclick.
 * Both colours are read once from resources in the constructor.
 */
package com.velrivia.hband.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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

public class HistoryHRVBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final LayoutInflater mLayoutInflater;
    List<Map<String,Float>> hrvValue;
    OnRecycleViewClickCallback mOnClickCallback;
    int hrvColor;
    int tvOne;
    boolean mModelIs24;
    public HistoryHRVBaseAdapter(Context context, List<Map<String,Float>> list,boolean model) {
        mLayoutInflater = LayoutInflater.from(context);
        hrvColor = context.getResources().getColor(R.color.app_color_helper_hrv);
        tvOne = context.getResources().getColor(R.color.text_one);
        hrvValue = list;
        mModelIs24 = model;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder_historySpo2h(mLayoutInflater.inflate(R.layout.item_sp_child_history,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both keys must be present in every row map; a missing key returns null, and unboxing it
        // throws NullPointerException.
        float value = hrvValue.get(position).get("value");
        float valueInt = hrvValue.get(position).get("time");
        int imgId = getImgId((int)value);
        String colck = DateUtil.getSpo2hTimeString((int)valueInt,mModelIs24);
        ((ItemViewHolder_historySpo2h)holder).spValue.setTextColor(hrvColor);
        // Values are truncated toward zero before display, so 45.9 shows as 45, and anything
        // between 0 and 1 becomes zero and shows "--".
        setSpan(((ItemViewHolder_historySpo2h)holder).spValue,(int)value);
        ((ItemViewHolder_historySpo2h)holder).spTime.setText(colck);
        ((ItemViewHolder_historySpo2h)holder).splevelImg.setImageResource(imgId);
    }
    // Shows the value (or "--" when zero) followed by an "ms" unit in the secondary text colour
    private void setSpan(TextView tv,int value){
        SpannableStringBuilder longDescription = new SpannableStringBuilder();
        if(value == 0){
            longDescription.append("--");
        }else {
            longDescription.append("" + value);
        }
        // start is the length of the number part, so the colour span covers only the unit; for 52
        // the text is "52ms" and the span runs from index 2 to 4.
        int start = longDescription.length();
        longDescription.append("ms");
        longDescription.setSpan(new ForegroundColorSpan(tvOne), start, longDescription.length(), 33);
        tv.setText(longDescription);
    }
    /**
     * Returns the same level-1 drawable whatever the value.
     */
    private int getImgId(int value) {

            return R.drawable.hrv_list_level_1;

    }

    @Override
    public int getItemCount() {
        return hrvValue.size();
    }
    /**
     * Returns the raw "time" entry of a row, neither formatted nor truncated, with the same
     * missing-key rule as binding.
     */
    public float getItemTime(int position){
        return hrvValue.get(position).get("time");
    }
    /**
     * Non-static so the click listener reads the adapter's current mOnClickCallback at click time;
     * a callback set after the holder exists still takes effect.
     */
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
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Until setBleItemOnclick supplies a callback, clicks are ignored.
                    if(mOnClickCallback != null) {
                        mOnClickCallback.OnRecycleViewClick(getPosition());
                        Log.d("NormalTextViewHolder", "onClick--> position = " + getPosition());
                    }
                }
            });

        }
    }
    public void setBleItemOnclick(OnRecycleViewClickCallback bleCallback){
        mOnClickCallback = bleCallback;
    }

}
