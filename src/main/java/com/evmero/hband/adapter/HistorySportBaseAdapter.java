/*
 * Shows history rows, each a map of strings, in a RecyclerView, with every row drawn for one
 * chosen measure: steps, distance or burn. Each holder inflates its row once, and ButterKnife
 * fills the holder's fields. On each bind the row's time text is set, then the value and icon for
 * the current measure, all read from the row's map. Changing the measure through setDatatype
 * redraws every row from the same list.
 */
package com.evmero.hband.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmero.hband.R;
import com.evmero.hband.activity.history.SportHistroyActivity;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.ImageUtils;

import java.util.List;
import java.util.Map;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class HistorySportBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mLayoutInflater;
    Context context;
    List<Map<String, String>> itemData;
    /**
     * Chooses which map key and icon every row shows; any value other than STEP or DISTANCE falls
     * to the burn branch.
     */
    SportHistroyActivity.SportListItem type;
    int color;

    public HistorySportBaseAdapter(Context context, List<Map<String, String>> itemData, SportHistroyActivity.SportListItem type) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.type = type;
        this.itemData = itemData;
        // Read once here, so rows are tinted with the skin colour that was current when the
        // adapter was built.
        color = SkinResourcesUtils.getColor(R.color.app_color_helper_one);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder_historysport(mLayoutInflater.inflate(R.layout.item_history_sport, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder_historysport viewHolder = (ItemViewHolder_historysport) holder;
        viewHolder.mTime.setText(itemData.get(position).get("time"));
        if (type == SportHistroyActivity.SportListItem.STEP) {
            viewHolder.mValue.setText(itemData.get(position).get("value_step"));
            // Only the step icon is tinted, and only when BaseUtil.isChangeBg says so; otherwise
            // the icon comes from the skin resources.
            if (BaseUtil.isChangeBg(context)) {
                ImageUtils.setTintColor(context, viewHolder.mImg, R.drawable.history_sport_step, color);
            } else {
                Drawable drawable = SkinResourcesUtils.getDrawable(R.drawable.history_sport_step);
                viewHolder.mImg.setImageDrawable(drawable);
            }

        } else if (type == SportHistroyActivity.SportListItem.DISTANCE) {
            viewHolder.mValue.setText(itemData.get(position).get("value_dis"));
            viewHolder.mImg.setImageResource(R.drawable.history_sport_distance);
        } else {
            viewHolder.mValue.setText(itemData.get(position).get("value_burn"));
            viewHolder.mImg.setImageResource(R.drawable.history_sport_kcal);
        }
    }

    @Override
    public int getItemCount() {
        return itemData.size();
    }

    public void setDatatype(SportHistroyActivity.SportListItem type) {
        this.type = type;
        // The whole list is redrawn because every row's value key and icon depend on the type.
        notifyDataSetChanged();
    }


    /**
     * 默认表格样式
     */
    public static class ItemViewHolder_historysport extends RecyclerView.ViewHolder {

        @BindView(R.id.history_sport_time)
        TextView mTime;
        @BindView(R.id.history_sport_img)
        ImageView mImg;
        @BindView(R.id.history_sport_vlaue)
        TextView mValue;

        ItemViewHolder_historysport(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
