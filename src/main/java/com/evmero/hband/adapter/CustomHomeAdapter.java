/*
 * Renders a mixed list in which each FunctionItem's model value picks one of three row kinds: 0 is
 * a title row, 1 is a function row with an icon and a tappable icon, and 2 is a row drawn over a
 * background image. getItemViewType returns that model, so onCreateViewHolder inflates the
 * matching layout and onBindViewHolder casts the holder to the same type; the two switches must
 * stay in step. Title colors and the precision-sleep flag are read once in the constructor and
 * reused on every bind. A tap on a function row's icon goes to the callback with that row's
 * current position.
 */
package com.evmero.hband.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.hband.R;
import com.evmero.hband.activity.callback.OnRecycleViewClickCallback;
import com.evmero.hband.modle.FunctionItem;
import com.evmero.hband.util.ImageUtils;
import com.evmero.hband.util.SpUtil;

import java.util.List;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class CustomHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnRecycleViewClickCallback onDragItemClick;
    private Context mContext;

    private List<FunctionItem> list;

    /**
     * The preference "precision_sleep_function" (default false) is read only here, so a later
     * change has no effect until a new adapter is built.
     */
    public CustomHomeAdapter(Context mContext, List<FunctionItem> list, OnRecycleViewClickCallback onDragItemClick) {
        this.onDragItemClick = onDragItemClick;
        this.list = list;
        this.mContext = mContext;
        grayColor=mContext.getResources().getColor(R.color.item_line);
        blackColor=mContext.getResources().getColor(R.color.black_666666);
        supportPrecisionSleep= SpUtil.getBoolean(mContext,"precision_sleep_function",false);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 0, 1 or 2 yields null.
        switch (viewType) {

            //显示模块
            case 0:
                View getDataview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recy_title, parent, false);
                return new ShowViewHolder(getDataview);

            //子模块
            case 1:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recy_view, parent, false);
                return new MyViewHolder(view);


            //删除模块
            case 2:
                View deleteview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recy_delete, parent, false);
                return new LayoutViewHolder(deleteview);

            default:
                return null;
        }
    }


    /**
     * The false initializer runs before the constructor body, because field initializers always
     * run first wherever they appear in the file, so the constructor's value is the one kept.
     */
    boolean supportPrecisionSleep = false;


    @Override
    public int getItemViewType(int position) {
        return list.get(position).getModel();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FunctionItem functionItem = list.get(position);
        int model = functionItem.getModel();
        switch (model){
            case 0:
                ShowViewHolder showview=(ShowViewHolder)holder;
                showview.tv_title.setText(functionItem.getTitle());
                // Only the last row's title is gray and all others are black; in a 5-item list,
                // for example, only position 4 gets grayColor. The color is set on every bind
                // because a reused holder keeps its old color.
                if(position==list.size()-1){
                    showview.tv_title.setTextColor(grayColor);
                }else {
                    showview.tv_title.setTextColor(blackColor);
                }


                break;

            case 1:
                MyViewHolder holderview=(MyViewHolder)holder;

                holderview.iv_title.setText(functionItem.getTitle());
                holderview.add_icon.setImageResource(functionItem.getAdd_id());
                // Steps, sleep and heart-rate icons are tinted with colors taken from the current
                // skin; any other image id is shown untinted.
                int id = functionItem.getImg_id();
                //步数
                if (id == R.drawable.fgm_home_steps) {
                    int color = SkinResourcesUtils.getColor(R.color.app_color_helper_one);
                    ImageUtils.setTintColor(mContext, holderview.iv_icon, functionItem.getImg_id(), color);
                }
                //睡眠
                else if (id == R.drawable.fgm_home_sleep) {
                    // With precision sleep enabled, the sleep icon uses a fixed color resource
                    // instead of the skin's helper color.
                    if (supportPrecisionSleep){
                        int color = mContext.getResources().getColor(R.color.sleepv1_color_bg_0);
                        ImageUtils.setTintColor(mContext, holderview.iv_icon, R.drawable.fgm_home_sleep, color);
                    }else {
                        int color = SkinResourcesUtils.getColor(R.color.app_color_helper_two);
                        ImageUtils.setTintColor(mContext, holderview.iv_icon, functionItem.getImg_id(), color);
                    }
                }
                //心率
                else if (id == R.drawable.fgm_home_rate) {
                    int color = SkinResourcesUtils.getColor(R.color.app_color_helper_three);
                    ImageUtils.setTintColor(mContext, holderview.iv_icon, functionItem.getImg_id(), color);

                }else {
                    holderview.iv_icon.setImageResource(id);

                }


                break;
            case 2:
                LayoutViewHolder layoutviewHolder=(LayoutViewHolder)holder;

                layoutviewHolder.tv_title.setText(functionItem.getTitle());
                // For model 2 rows, the item's image id becomes the row background rather than an
                // icon.
                layoutviewHolder.tv_layout.setBackgroundResource(functionItem.getImg_id());
                break;

        }

    }
/**
 * Like supportPrecisionSleep, these 0 defaults are replaced in the constructor before any bind
 * happens.
 */
private int grayColor=0;
    private int blackColor=0;

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView iv_title;
        private ImageView iv_icon;
        private ImageView add_icon;

        public MyViewHolder(View view) {
            super(view);
            iv_title = (TextView) view.findViewById(R.id.iv_title);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            add_icon=(ImageView)view.findViewById(R.id.iv_delte);
            // The position is read when the icon is tapped, so a reused holder reports the row it
            // currently shows.
            add_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDragItemClick.OnRecycleViewClick(getAdapterPosition());
                }
            });
        }
    }


    class LayoutViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private LinearLayout tv_layout;

        public LayoutViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.iv_title);
            tv_layout = (LinearLayout) view.findViewById(R.id.iv_layout);
        }
    }

    class ShowViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;

        public ShowViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);

        }
    }

}
