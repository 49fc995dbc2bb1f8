/*
 * Maps each SettingItemContent to one of six holder kinds. The row's ListItemType ordinal doubles
 * as the RecyclerView view type, and onBindViewHolder fills the chosen holder's views. Each holder
 * gets its click listeners once, when it is created, and reads its current position when tapped,
 * so the listeners keep working as views are recycled. Title rows get no listener. A button row
 * reports through the row callback from both the row and its button.
 */
package com.evmero.hband.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.hband.R;
import com.evmero.hband.activity.callback.OnRecycleViewClickCallback;
import com.evmero.hband.activity.callback.OnRecycleViewToggleCallback;
import com.evmero.hband.modle.SettingItemContent;

import java.util.List;

/**
 * 设置列表（连接设备页）：每行按 SettingItemContent 的 ListItemType 选布局。
 * The list passed in is kept as is, so the screen changes a row and calls notifyDataSetChanged.
 * A tap on a row (not a title row) goes to OnRecycleViewClick with its position, a tap on a toggle
 * goes to OnRecycleViewToggleClick with its position and new state.
 */
public class RecleViewBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mLayoutInflater;
    /**
     * Only getItemCount checks this list for null. getItemViewType and onBindViewHolder index it
     * directly, and RecyclerView only asks them for positions below the count.
     */
    List<SettingItemContent> itemData;
    OnRecycleViewClickCallback mBleCallback;
    OnRecycleViewToggleCallback mToggleCallback;
    /**
     * 开关行是否隐藏右边的箭头
     */
    boolean isUnShowToggleArrow = false;

    public RecleViewBaseAdapter(Context context, List<SettingItemContent> itemData) {
        mLayoutInflater = LayoutInflater.from(context);
        this.itemData = itemData;
    }

    public void setBleItemOnclick(OnRecycleViewClickCallback callback) {
        this.mBleCallback = callback;
    }

    public void setToggleOnclick(OnRecycleViewToggleCallback callback) {
        this.mToggleCallback = callback;
    }

    /**
     * This flag is read only in onBindViewHolder, so rows already on screen keep their arrow state
     * until they are bound again.
     */
    public void setUnShowToggleArrow(boolean unShowToggleArrow) {
        this.isUnShowToggleArrow = unShowToggleArrow;
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder turns the ordinal back into the enum with values()[viewType], so the
        // two stay consistent even if the enum constants are reordered.
        return itemData.get(position).getItemType().ordinal();
    }

    @Override
    public int getItemCount() {
        return itemData == null ? 0 : itemData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;
        // Each case inflates its own layout. A type with no case here falls to the default
        // one-text layout.
        switch (ListItemType.values()[viewType]) {
            case ITEM_TITLE:
                // 标题行不响应点击
                return new ItemViewHolder_title(mLayoutInflater.inflate(R.layout.item_setting_title, parent, false));
            case ITEM_2CONTENT:
                holder = new ItemViewHolder_2content(mLayoutInflater.inflate(R.layout.item_setting_2content, parent, false));
                break;
            case ITEM_TOGGLE:
                final ItemViewHolder_toggle toggleHolder = new ItemViewHolder_toggle(mLayoutInflater.inflate(R.layout.item_setting_toggle, parent, false));
                // The toggle takes its own taps, so it needs its own listener. By the time onClick
                // runs, the ToggleButton has already flipped, so isChecked gives the new state the
                // callback receives.
                toggleHolder.mSettingToggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time. A row with NO_POSITION or an unset
                        // callback drops the tap.
                        int position = toggleHolder.getAdapterPosition();
                        if (mToggleCallback != null && position != RecyclerView.NO_POSITION) {
                            mToggleCallback.OnRecycleViewToggleClick(position, toggleHolder.mSettingToggle.isChecked());
                        }
                    }
                });
                holder = toggleHolder;
                break;
            case ITEM_BUTTON:
                final ItemViewHolder_button buttonHolder = new ItemViewHolder_button(mLayoutInflater.inflate(R.layout.item_setting_button, parent, false));
                // A tap on the button goes to the row callback, the same as a tap elsewhere on the
                // row, so the screen can tell them apart only by position.
                buttonHolder.mSettingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(buttonHolder);
                    }
                });
                holder = buttonHolder;
                break;
            case ITEM_BATTERY:
                holder = new ItemViewHolder_battery(mLayoutInflater.inflate(R.layout.item_setting_battery, parent, false));
                break;
            default:
                holder = new ItemViewHolder_1content(mLayoutInflater.inflate(R.layout.item_setting_1content, parent, false));
                break;
        }
        // Every holder except the title holder, toggle and button rows included, also gets this
        // row listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(holder);
            }
        });
        return holder;
    }

    /**
     * Row taps and button taps both come here. The position is read when tapped, and NO_POSITION
     * or an unset callback drops the tap.
     */
    private void onItemClick(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (mBleCallback != null && position != RecyclerView.NO_POSITION) {
            mBleCallback.OnRecycleViewClick(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SettingItemContent item = itemData.get(position);
        // The branch is chosen by holder class rather than by view type, and each branch sets only
        // the views its layout has.
        if (holder instanceof ItemViewHolder_title) {
            ((ItemViewHolder_title) holder).mSettingTitle.setText(item.getTitle());
        } else if (holder instanceof ItemViewHolder_1content) {
            ItemViewHolder_1content h = (ItemViewHolder_1content) holder;
            setImg(h.mSettingImg0, item.getImg());
            h.mSettingContent0.setText(item.getContent0());
        } else if (holder instanceof ItemViewHolder_2content) {
            ItemViewHolder_2content h = (ItemViewHolder_2content) holder;
            setImg(h.mSettingImg0, item.getImg());
            h.mSettingContent0.setText(item.getContent0());
            h.mSettingContent1.setText(item.getContent1());
        } else if (holder instanceof ItemViewHolder_toggle) {
            ItemViewHolder_toggle h = (ItemViewHolder_toggle) holder;
            setImg(h.mSettingImg0, item.getImg());
            h.mSettingContent0.setText(item.getContent0());
            // setChecked does not fire the toggle's OnClickListener, so binding a row never
            // reports a change to mToggleCallback.
            h.mSettingToggle.setChecked(item.isChecked());
            h.mSettingArrow.setVisibility(isUnShowToggleArrow ? View.GONE : View.VISIBLE);
        } else if (holder instanceof ItemViewHolder_button) {
            ((ItemViewHolder_button) holder).mSettingButton.setText(item.getButtonName());
        } else if (holder instanceof ItemViewHolder_battery) {
            ItemViewHolder_battery h = (ItemViewHolder_battery) holder;
            setImg(h.mSettingImg0, item.getImg());
            h.mSettingContent0.setText(item.getContent0());
            // 0 表示还没有电量
            if (item.getBatteryImgId() == 0) {
                // INVISIBLE hides the battery icon but keeps its space in the layout.
                h.mSettingBattery.setVisibility(View.INVISIBLE);
            } else {
                h.mSettingBattery.setVisibility(View.VISIBLE);
                h.mSettingBattery.setImageResource(item.getBatteryImgId());
            }
        }
    }

    /**
     * A zero resource id means the item has no icon, and the image view is left as it is.
     */
    private void setImg(ImageView imageView, int img) {
        if (img != 0) {
            imageView.setImageResource(img);
        }
    }

    /**
     * Each holder finds its views once, when it is created, so binding only sets values.
     * findViewById gives null for an id the inflated layout lacks.
     */
    public static class ItemViewHolder_title extends RecyclerView.ViewHolder {
        public TextView mSettingTitle;

        ItemViewHolder_title(View itemView) {
            super(itemView);
            mSettingTitle = (TextView) itemView.findViewById(R.id.setting_list_title);
        }
    }

    public static class ItemViewHolder_1content extends RecyclerView.ViewHolder {
        public ImageView mSettingImg0;
        public TextView mSettingContent0;

        ItemViewHolder_1content(View itemView) {
            super(itemView);
            mSettingImg0 = (ImageView) itemView.findViewById(R.id.setting_list_img0);
            mSettingContent0 = (TextView) itemView.findViewById(R.id.setting_list_content_0);
        }
    }

    public static class ItemViewHolder_2content extends RecyclerView.ViewHolder {
        public ImageView mSettingImg0;
        public TextView mSettingContent0;
        public TextView mSettingContent1;

        ItemViewHolder_2content(View itemView) {
            super(itemView);
            mSettingImg0 = (ImageView) itemView.findViewById(R.id.setting_list_img0);
            mSettingContent0 = (TextView) itemView.findViewById(R.id.setting_list_content_0);
            mSettingContent1 = (TextView) itemView.findViewById(R.id.setting_list_content_1);
        }
    }

    /**
     * The toggle holder also keeps the arrow view, so that onBindViewHolder can hide it when
     * setUnShowToggleArrow(true) was called.
     */
    public static class ItemViewHolder_toggle extends RecyclerView.ViewHolder {
        public ImageView mSettingImg0;
        public TextView mSettingContent0;
        public ImageView mSettingArrow;
        public ToggleButton mSettingToggle;

        ItemViewHolder_toggle(View itemView) {
            super(itemView);
            mSettingImg0 = (ImageView) itemView.findViewById(R.id.setting_list_img0);
            mSettingContent0 = (TextView) itemView.findViewById(R.id.setting_list_content_0);
            mSettingArrow = (ImageView) itemView.findViewById(R.id.setting_list_arrow);
            mSettingToggle = (ToggleButton) itemView.findViewById(R.id.setting_list_toggle);
        }
    }

    public static class ItemViewHolder_button extends RecyclerView.ViewHolder {
        public Button mSettingButton;

        ItemViewHolder_button(View itemView) {
            super(itemView);
            mSettingButton = (Button) itemView.findViewById(R.id.setting_list_button);
        }
    }

    /**
     * mSettingBattery shows the image whose id the item carries, or stays hidden while that id is
     * 0.
     */
    public static class ItemViewHolder_battery extends RecyclerView.ViewHolder {
        public ImageView mSettingImg0;
        public TextView mSettingContent0;
        public ImageView mSettingBattery;

        public ItemViewHolder_battery(View itemView) {
            super(itemView);
            mSettingImg0 = (ImageView) itemView.findViewById(R.id.setting_list_img0);
            mSettingContent0 = (TextView) itemView.findViewById(R.id.setting_list_content_0);
            mSettingBattery = (ImageView) itemView.findViewById(R.id.setting_list_img_battery);
        }
    }
}
