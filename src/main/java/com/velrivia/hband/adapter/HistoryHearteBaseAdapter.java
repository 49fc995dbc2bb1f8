/*
 * RecyclerView adapter that shows half-hour heart-rate records. Each row gets the record's clock
 * text in 12- or 24-hour form, its rate, and an icon chosen from the record's sport value. The
 * list passed to the constructor is kept by reference and read on every bind.
 */
package com.velrivia.hband.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrivia.hband.R;
import com.velrivia.hband.modle.HalfHourRate;

import java.util.List;

public class HistoryHearteBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<HalfHourRate> itemData;
    private final LayoutInflater mLayoutInflater;
    boolean mModelIs24;
    public HistoryHearteBaseAdapter(Context context, List<HalfHourRate> datas, boolean modelIs24) {
        mLayoutInflater = LayoutInflater.from(context);
        itemData = datas;
        mModelIs24 = modelIs24;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder_historyheart(mLayoutInflater.inflate(R.layout.item_history_heart,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String colck;
        // The 24-hour flag given to the constructor selects getColck or getColck12 for every row.
        if(mModelIs24){
            colck = itemData.get(position).getTime().getColck();
        }else{
            colck = itemData.get(position).getTime().getColck12();
        }
        ((ItemViewHolder_historyheart)holder).mHeartTime.setText(colck);
        int value = itemData.get(position).getRate();
        // A rate of zero is shown as "--" instead of a number.
        if(value == 0){
            ((ItemViewHolder_historyheart)holder).mHeartValue.setText("--");
        }else {
            ((ItemViewHolder_historyheart)holder).mHeartValue.setText(""+value);
        }

        // Pick the activity-level icon from the sport value of this half hour
        int sportValue = itemData.get(position).getSportValue();
        int imgId;
        // Upper bounds are inclusive: 220 still counts as rest, 221 to 700 as move, up to 1400
        // moderate, and up to 3200 the next band; anything above 3200 gets the strenuous icon, and
        // 500, for example, picks the move icon.
        if (sportValue <= 220) {
            imgId = R.drawable.history_heart_rest;
        }else if(sportValue <= 700){
            imgId = R.drawable.history_heart_move;
        } else if (sportValue <= 1400) {
            imgId = R.drawable.history_heart_moderrate;
        } else if (sportValue <= 3200) {
            imgId = R.drawable.history_heart_mass;
        } else {
            imgId = R.drawable.history_heart_strenuous;
        }

        ((ItemViewHolder_historyheart)holder).mSportVauleImg.setImageResource(imgId);
    }

    @Override
    public int getItemCount() {
        return itemData.size();
    }

    /**
     * Static holder with no click handling; its views are filled by the generated binding during
     * ButterKnife.bind.
     */
    public static class ItemViewHolder_historyheart extends RecyclerView.ViewHolder{
        @BindView(R.id.history_heart_time)
        TextView mHeartTime;
        @BindView(R.id.history_heart_sportvalue)
        ImageView mSportVauleImg;
        @BindView(R.id.history_heart_vlaue)
        TextView mHeartValue;
        ItemViewHolder_historyheart(View view){
            super(view);
            ButterKnife.bind(this,view);
        }

    }
}
