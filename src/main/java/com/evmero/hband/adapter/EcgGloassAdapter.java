/*
 * Shows one row per ECG type code in the list it is given, with the title looked up from the
 * paired TYPES and TITLES arrays when the row is bound. A tapped row's position goes to the
 * callback set by setItemOnclick.
 */
package com.evmero.hband.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.hband.R;
import com.evmero.hband.activity.callback.OnRecycleViewClickCallback;

import java.util.List;

/**
 * 心电诊断结果列表：每行是一种疾病类型（结果码除以10，如 11 窦性心动过速）的名称，
 * 点击后按位置回调，由页面打开对应的名词解释。
 */
public class EcgGloassAdapter extends RecyclerView.Adapter<EcgGloassAdapter.ItemViewHolder_gloass> {

    /**
     * Disease types and their titles, the same pairs EcgDetailActivity shows. Another type shows
     * an empty title.
     */
    private static final int[] TYPES = {11, 12, 13, 14, 21, 22, 23, 33, 34, 42, 63, 64, 52};
    /**
     * This array runs parallel to TYPES: TITLES[i] is the title of TYPES[i], so both arrays must
     * keep the same length and order. A new type needs its title added at the same index.
     */
    private static final int[] TITLES = {
            R.string.ai_sinus_tachycardia_title,
            R.string.ai_sinus_bradycardia_title,
            R.string.ai_sinus_arrhythmia_title,
            R.string.ai_sinus_arrest_title,
            R.string.ai_ventricular_premature_contraction_title,
            R.string.ai_bigeminy_title,
            R.string.ai_trigeminy_title,
            R.string.ai_paroxysmal_ventricular_tachycardia_title,
            R.string.ai_atrial_flutter_title,
            R.string.ai_ventricular_flutter_title,
            R.string.ai_ventricular_escape_title,
            R.string.ai_atrial_escape_title,
            R.string.ai_myocardialz_ischemia_title};

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * The caller's list itself is held, so a change to it shows only after the owner notifies the
     * adapter. A null list counts as empty.
     */
    List<Integer> itemData;
    OnRecycleViewClickCallback mItemCallback;

    public EcgGloassAdapter(Context context, List<Integer> itemData) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.itemData = itemData;
    }

    public void setItemOnclick(OnRecycleViewClickCallback callback) {
        this.mItemCallback = callback;
    }

    @Override
    public ItemViewHolder_gloass onCreateViewHolder(ViewGroup parent, int viewType) {
        final ItemViewHolder_gloass holder = new ItemViewHolder_gloass(mLayoutInflater.inflate(R.layout.item_ecg_gloass, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the row is tapped, not captured at bind time, so it
                // stays correct after rows move. NO_POSITION, which comes while the row is being
                // removed or re-laid out, sends nothing.
                int position = holder.getAdapterPosition();
                if (mItemCallback != null && position != RecyclerView.NO_POSITION) {
                    mItemCallback.OnRecycleViewClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder_gloass holder, int position) {
        holder.mGloassTitle.setText(getTitle(itemData.get(position)));
    }

    @Override
    public int getItemCount() {
        return itemData == null ? 0 : itemData.size();
    }

    /**
     * This is a linear search over TYPES. Code 21 stops at index 4 and returns the ventricular
     * premature contraction title. A code not in TYPES, such as 15, gives an empty string, so the
     * row shows blank text.
     */
    private String getTitle(int type) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == type) {
                return mContext.getString(TITLES[i]);
            }
        }
        return "";
    }

    public static class ItemViewHolder_gloass extends RecyclerView.ViewHolder {
        TextView mGloassTitle;

        ItemViewHolder_gloass(View itemView) {
            super(itemView);
            mGloassTitle = (TextView) itemView.findViewById(R.id.item_ecg_gloass_title);
        }
    }
}
