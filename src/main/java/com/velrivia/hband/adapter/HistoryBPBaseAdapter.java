/*
 * Shows blood-pressure readings in a RecyclerView, one row per BPBean. Each row shows the time in
 * 24- or 12-hour form, the reading as high/low, and an icon chosen from the level
 * BaseUtil.getBloodLevel computes. The holder binds its views through ButterKnife when it is
 * constructed. setData only swaps the backing list, so callers must refresh the view themselves.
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
import com.velrivia.hband.modle.BPBean;
import com.velrivia.hband.modle.TimeBean;
import com.velrivia.hband.util.BaseUtil;

import java.util.List;

public class HistoryBPBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<BPBean> itemData;
    private final LayoutInflater mLayoutInflater;
    /**
     * Level codes compared against getBloodLevel's result to choose the row icon.
     */
    int result_low = -1, result_normal = 0, result_high = 1, result_err = 255;
    boolean mModelIs24;

    public HistoryBPBaseAdapter(Context context, List<BPBean> itemData, boolean is24) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.itemData = itemData;
        mModelIs24 = is24;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder_historybp mViewHolder = new ItemViewHolder_historybp(mLayoutInflater.inflate(R.layout.item_history_bp, parent, false));
        return mViewHolder;
    }

    public void setData(List<BPBean> data) {
        itemData = data;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For example, a high value of 120 and a low value of 80 show as "120/80".
        int highpressure = itemData.get(position).getHighValue();
        int lowpressure = itemData.get(position).getLowValue();
        TimeBean time = itemData.get(position).getTime();
        String colck = time.getColck();
        // The value from getColck is replaced by getColck12 when 24-hour mode is off.
        if (mModelIs24) {
            colck = time.getColck();
        } else {
            colck = time.getColck12();
        }
        ((ItemViewHolder_historybp) holder).mTime.setText(colck);
        ((ItemViewHolder_historybp) holder).mValue.setText(highpressure + "/" + lowpressure);
        int bloodLevel = BaseUtil.getBloodLevel(highpressure, lowpressure);
        // A level that matches none of the three codes leaves resId at 0 for setImageResource.
        int resId = 0;
        if (bloodLevel == result_low) {
            resId = R.drawable.history_bplist_low;
        } else if (bloodLevel == result_normal) {
            resId = R.drawable.history_bplist_normal;
        } else if (bloodLevel == result_high) {
            resId = R.drawable.history_bplist_high;
        }
        ((ItemViewHolder_historybp) holder).mImg.setImageResource(resId);
    }


    @Override
    public int getItemCount() {
        return itemData.size();
    }

    public static class ItemViewHolder_historybp extends RecyclerView.ViewHolder {

        @BindView(R.id.history_bp_time)
        TextView mTime;
        @BindView(R.id.history_bp_img)
        ImageView mImg;
        @BindView(R.id.history_bp_vlaue)
        TextView mValue;

        /**
         * Binding runs in the constructor, so the fields are set before onBindViewHolder reads
         * them.
         */
        ItemViewHolder_historybp(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
