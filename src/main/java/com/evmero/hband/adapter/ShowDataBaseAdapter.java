/*
 * Shows a list of strings in a RecyclerView, with one TextView row per string. onCreateViewHolder
 * inflates the row, and the holder's constructor binds its TextView through ButterKnife.
 * onBindViewHolder then writes the string at that position into the row.
 */
package com.evmero.hband.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmero.hband.R;

import java.util.List;

public class ShowDataBaseAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mLayoutInflater;
    /**
     * This list must be non-null, because getItemCount reads its size directly.
     */
    List<String> itemData;

    public ShowDataBaseAdapter(Context context, List<String> itemData) {
        mLayoutInflater = LayoutInflater.from(context);
        this.itemData = itemData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent gives the row correct layout params, and attachToRoot false leaves adding
        // the view to the RecyclerView.
        return new ItemViewHolder_showcontent(mLayoutInflater.inflate(
                R.layout.item_setting_showdata, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        ItemViewHolder_showcontent itemViewHolder_showoff = (ItemViewHolder_showcontent) holder;
        itemViewHolder_showoff.mSettingContent.setText(itemData.get(position));
    }

    @Override
    public int getItemCount() {
        return itemData.size();
    }

    public static class ItemViewHolder_showcontent extends RecyclerView.ViewHolder {
        @BindView(R.id.showdata_list_content)
        TextView mSettingContent;
        ItemViewHolder_showcontent(View itemView) {
            super(itemView);
            // This binding fills mSettingContent, which onBindViewHolder needs before it can set
            // any text.
            ButterKnife.bind(this, itemView);
        }

    }
}
