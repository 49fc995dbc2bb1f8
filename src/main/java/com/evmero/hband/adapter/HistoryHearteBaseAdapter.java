/*
 * Shows half-hour heart-rate records in a RecyclerView, one row per HalfHourRate, with its clock
 * time, its rate and an activity icon. The time comes from the record's 24-hour or 12-hour string,
 * depending on the flag given at construction. A rate of 0 is shown as "--", and the sport value
 * picks one of five icons by threshold.
 */
package com.evmero.hband.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmero.hband.R;
import com.evmero.hband.modle.HalfHourRate;

import java.util.List;

public class HistoryHearteBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mLayoutInflater;
    List<HalfHourRate> itemData;
    boolean mModelIs24;

    public HistoryHearteBaseAdapter(Context context, List<HalfHourRate> datas, boolean model24) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.itemData = datas;
        this.mModelIs24 = model24;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder_historyheart(mLayoutInflater.inflate(R.layout.item_history_heart, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String time = "";
        // mModelIs24 chooses between the record's two prebuilt time strings, and no formatting
        // happens here.
        if(mModelIs24){
            time = itemData.get(position).getTime().getColck();
        }else {
            time = itemData.get(position).getTime().getColck12();
        }

        ItemViewHolder_historyheart holder_historyheart = (ItemViewHolder_historyheart) holder;
        holder_historyheart.mHeartTime.setText(time);
        int rate = itemData.get(position).getRate();
        if (rate == 0) {
            holder_historyheart.mHeartValue.setText("--");
        } else {
            holder_historyheart.mHeartValue.setText(rate + "");
        }

        int image = itemData.get(position).getSportValue();
        int imgId = R.drawable.history_heart_rest;
        // Thresholds are inclusive upper bounds checked in ascending order: 220 or less is rest,
        // up to 700 is move, up to 1400 is moderate, up to 3200 is mass, and anything above is
        // strenuous. For example, 800 fails the first two checks and gets the moderate icon, and
        // negative values fall into the rest bucket.
        if (image <= 220) {
            imgId = R.drawable.history_heart_rest;
        } else if (image <= 700) {
            imgId = R.drawable.history_heart_move;
        } else if (image <= 1400) {
            imgId = R.drawable.history_heart_moderrate;
        } else if (image <= 3200) {
            imgId = R.drawable.history_heart_mass;
        } else {
            imgId = R.drawable.history_heart_strenuous;
        }
        holder_historyheart.mSportVauleImg.setImageResource(imgId);

    }

    @Override
    public int getItemCount() {
        return itemData.size();
    }

    /**
     * Static, so it holds no reference to the adapter; its fields are filled by the matching
     * binding class.
     */
    public static class ItemViewHolder_historyheart extends RecyclerView.ViewHolder {

        @BindView(R.id.history_heart_time)
        TextView mHeartTime;
        @BindView(R.id.history_heart_vlaue)
        TextView mHeartValue;
        @BindView(R.id.history_heart_sportvalue)
        ImageView mSportVauleImg;

        ItemViewHolder_historyheart(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
