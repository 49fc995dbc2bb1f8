/*
 * Displays blood-pressure readings in a RecyclerView, one row per BPBean. Each row shows the time
 * in 12- or 24-hour form, the reading as "high/low", and an icon chosen from the level that
 * BaseUtil.getBloodLevel returns for the pair. The holder's views are attached through Butter
 * Knife when the holder is constructed.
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
import com.evmero.hband.modle.BPBean;
import com.evmero.hband.modle.TimeBean;
import com.velrivia.hband.util.BaseUtil;

import java.util.List;

public class HistoryBPBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mLayoutInflater;
    List<BPBean> itemData;
    boolean mModelIs24;
    /**
     * Level codes compared with getBloodLevel's result; only -1, 0 and 1 are matched, so 255 or
     * any other code gets image id 0.
     */
    int result_low = -1;
    int result_normal = 0;
    int result_high = 1;
    int result_err = 255;

    public HistoryBPBaseAdapter(Context context, List<BPBean> itemData, boolean modelIs24) {
        super();
        mLayoutInflater = LayoutInflater.from(context);
        this.itemData = itemData;
        this.mModelIs24 = modelIs24;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder_historybp(mLayoutInflater.inflate(R.layout.item_history_bp, parent, false));
    }

    /**
     * Only the list reference changes; the RecyclerView redraws once the caller signals the change
     * through the adapter's notify methods.
     */
    public void setData(List<BPBean> mHeartList) {
        this.itemData = mHeartList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int value_h = itemData.get(position).getHighValue();
        int value_l = itemData.get(position).getLowValue();
        TimeBean time = itemData.get(position).getTime();
        time.getColck();
        String hourAndMinue = "";
        // True uses the 24-hour clock text of the reading's time; false uses the 12-hour text.
        if(mModelIs24) {//24小时制
            hourAndMinue =  time.getColck();
        }else{//12小时制
            hourAndMinue =  time.getColck12();
        }

        ItemViewHolder_historybp itemViewHolder = (ItemViewHolder_historybp) holder;
        itemViewHolder.mTime.setText(hourAndMinue+"");

        // A reading of 120 over 80 is shown as "120/80".
        itemViewHolder.mValue.setText(value_h+"/"+value_l);
        int bloodLevel = BaseUtil.getBloodLevel(value_h, value_l);
        int imgRid = 0;
        if (bloodLevel == result_low) {
            imgRid = R.drawable.history_bplist_low;
        } else if (bloodLevel == result_normal) {
            imgRid = R.drawable.history_bplist_normal;
        } else if (bloodLevel == result_high) {
            imgRid = R.drawable.history_bplist_high;
        } else {
            imgRid = 0;
        }
        itemViewHolder.mImg.setImageResource(imgRid);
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
         * Binding must run in the constructor so the three view fields are set before
         * onBindViewHolder writes to them.
         */
        ItemViewHolder_historybp(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
