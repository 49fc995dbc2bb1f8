/*
 * RecyclerView adapter for sport history rows stored as string maps. Every row shows its "time"
 * string, and the current type decides which value key and icon are used: steps, distance or
 * calories. setDatatype switches the type and refreshes all rows without replacing the data list,
 * so the same maps serve all three types.
 */
package com.velrivia.hband.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.history.SportHistroyActivity;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.util.ImageUtils;

import java.util.List;
import java.util.Map;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class HistorySportBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mLayoutInflater;
    List<Map<String,String>> itemData;
    SportHistroyActivity.SportListItem type;
    /**
     * The context is kept for the background check and icon tinting done during binding.
     */
    Context context;
    int color;
    public HistorySportBaseAdapter(Context context, List<Map<String,String>> itemdata,SportHistroyActivity.SportListItem type) {
        mLayoutInflater = LayoutInflater.from(context);
        this.type = type;
        this.context = context;
        this.itemData = itemdata;
        // The helper colour comes from the skin library's current resources and is read once; it
        // is used only to tint the step icon.
        color = SkinResourcesUtils.getColor(R.color.app_color_helper_one);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder_historysport(mLayoutInflater.inflate(R.layout.item_history_sport,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder_historysport)holder).mTime.setText(itemData.get(position).get("time"));
        int imgId;
        // STEP reads "value_step" and DISTANCE reads "value_dis"; any other type, including null,
        // reads "value_burn" and shows the calorie icon.
        if(type == SportHistroyActivity.SportListItem.STEP){
            imgId = R.drawable.history_sport_step;
            ((ItemViewHolder_historysport)holder).mValue.setText(itemData.get(position).get("value_step"));
            // With a custom background the step icon is tinted, otherwise it comes from the current skin
            if (BaseUtil.isChangeBg(context)){
                ImageUtils.setTintColor(context, ((ItemViewHolder_historysport)holder).mImg,imgId,color);
            }else {
                Drawable  drawable = SkinResourcesUtils.getDrawable(imgId);
                ((ItemViewHolder_historysport)holder).mImg.setImageDrawable(drawable);
            }
        }else if(type == SportHistroyActivity.SportListItem.DISTANCE){
            imgId = R.drawable.history_sport_distance;
            ((ItemViewHolder_historysport)holder).mValue.setText(itemData.get(position).get("value_dis"));
            ((ItemViewHolder_historysport)holder).mImg.setImageResource(imgId);
        }else {
            imgId = R.drawable.history_sport_kcal;
            ((ItemViewHolder_historysport)holder).mValue.setText(itemData.get(position).get("value_burn"));
            ((ItemViewHolder_historysport)holder).mImg.setImageResource(imgId);
        }

    }

    @Override
    public int getItemCount() {
        return itemData.size();
    }
    /**
     * Changing the type rebinds every row through notifyDataSetChanged, so icons and values switch
     * together.
     */
    public void setDatatype(SportHistroyActivity.SportListItem type){
        this.type = type;
        notifyDataSetChanged();
    }
    /**
     * Static holder without click handling; its views are assigned by ButterKnife.bind.
     */
    public static class ItemViewHolder_historysport extends RecyclerView.ViewHolder{
        @BindView(R.id.history_sport_time)
        TextView mTime;
        @BindView(R.id.history_sport_vlaue)
        TextView mValue;
        @BindView(R.id.history_sport_img)
        ImageView mImg;
        ItemViewHolder_historysport(View view){
            super(view);
            ButterKnife.bind(this,view);
        }

    }
}
