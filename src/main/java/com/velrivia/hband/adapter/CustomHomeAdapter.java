/*
 * Feeds a RecyclerView from a list of FunctionItem, where each item's model number picks one of
 * three row layouts: 0 is a title row, 1 is a function row with an icon and a tappable add/remove
 * icon, and 2 is a row whose background comes from the item's image id. getItemViewType and
 * onBindViewHolder both read the same model value, so the holder cast during binding matches the
 * holder created for that position. Taps on the add/remove icon go to the callback by adapter
 * position; the adapter itself never changes the list.
 */
package com.velrivia.hband.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.callback.OnRecycleViewClickCallback;
import com.velrivia.hband.modle.FunctionItem;
import com.velrivia.hband.util.ImageUtils;
import com.velrivia.hband.util.SpUtil;

import java.util.List;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class CustomHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller rather than copied here; count and binding read it live, so the
     * caller must send the usual notify calls after changing it.
     */
    private List<FunctionItem> list;
    private OnRecycleViewClickCallback onDragItemClick;
    private Context mContext;

    public CustomHomeAdapter(Context context,List<FunctionItem> list, OnRecycleViewClickCallback onDragItemClick) {
        this.onDragItemClick = onDragItemClick;
        this.list = list;
        mContext = context;
        // Read once here, so a changed stored flag only takes effect in a new adapter; the field
        // initializer below runs before this constructor body, so it does not overwrite this
        // value.
        supportPrecisionSleep = SpUtil.getBoolean(mContext,"precision_sleep_function",false);
    }

    boolean supportPrecisionSleep  = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View titleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recy_title, parent, false);
                holder = new ShowViewHolder(titleView);
                break;
            case 1:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recy_view, parent, false);
                holder = new MyViewHolder(view);
                break;
            case 2:
                View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recy_delete, parent, false);
                holder = new LayoutViewHolder(layoutView);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getModel();
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        FunctionItem msg  = list.get(position);
		int model = msg.getModel();
		switch (model) {
			case 0:
				((ShowViewHolder) holder).tv_title.setText(msg.getTitle());
				break;
			case 1:
				((MyViewHolder) holder).iv_title.setText(msg.getTitle());
				((MyViewHolder) holder).add_icon.setImageResource(msg.getAdd_id());
                // Three home icons are tinted with the current skin's helper colors instead of
                // being drawn as-is; for example, fgm_home_rate gets app_color_helper_three, while
                // any other id is set unchanged.
                int img_id = msg.getImg_id();
                if(img_id == R.drawable.fgm_home_steps){
                    int color = SkinResourcesUtils.getColor(R.color.app_color_helper_one);
                    ImageUtils.setTintColor(mContext,((MyViewHolder) holder).iv_icon,msg.getImg_id(),color);
                }else if(img_id == R.drawable.fgm_home_sleep){
                    // With precision sleep on, the sleep icon uses a fixed app color that does not
                    // follow the skin.
                    if(supportPrecisionSleep){
                        int color = mContext.getResources().getColor(R.color.sleepv1_color_bg_0);
                        ImageUtils.setTintColor(mContext,((MyViewHolder) holder).iv_icon,R.drawable.fgm_home_sleep,color);
                    }else {
                        int color = SkinResourcesUtils.getColor(R.color.app_color_helper_two);
                        ImageUtils.setTintColor(mContext, ((MyViewHolder) holder).iv_icon, msg.getImg_id(), color);
                    }
                }else if(img_id == R.drawable.fgm_home_rate){
                    int color = SkinResourcesUtils.getColor(R.color.app_color_helper_three);
                    ImageUtils.setTintColor(mContext,((MyViewHolder) holder).iv_icon,msg.getImg_id(),color);
                }else {
                    ((MyViewHolder) holder).iv_icon.setImageResource(img_id);
                }
				break;
			case 2:
				((LayoutViewHolder) holder).tv_title.setText(msg.getTitle());
				((LayoutViewHolder) holder).tv_layout.setBackgroundResource(msg.getImg_id());
				break;

		}

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView iv_title;
        private ImageView iv_icon, add_icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_title = (TextView) itemView.findViewById(R.id.iv_title);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            add_icon = (ImageView) itemView.findViewById(R.id.iv_delte);

            add_icon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or not yet laid out, so the callback should check it before
                    // indexing the list.
                    onDragItemClick.OnRecycleViewClick(getAdapterPosition());
                }
            });
        }
    }

    class ShowViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;

        public ShowViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }

    }

    class LayoutViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private LinearLayout tv_layout;

        public LayoutViewHolder(View itemView) {
            super(itemView);
            // Looks up the same id names as the function row, as they appear in the
            // item_recy_delete layout.
            tv_title = (TextView) itemView.findViewById(R.id.iv_title);
            tv_layout = (LinearLayout) itemView.findViewById(R.id.iv_layout);
        }

    }
}
