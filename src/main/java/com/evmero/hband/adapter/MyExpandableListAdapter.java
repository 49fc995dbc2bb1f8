/*
 * Drives an expandable list of months, where each group is a map whose "group_text" entry is its
 * title and each child is a Travel showing start time, description, distance and time used. A
 * shared flag switches delete mode. While the flag is set, each child row shows its delete button,
 * its check box is bound to checkedTravels, and ticks are passed on to the caller's listener. The
 * check box and the button both carry a "group,child" tag so the caller can identify the row.
 * Changing the flag does not redraw by itself, so rows already on screen keep their old look until
 * they are drawn again.
 */
package com.evmero.hband.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmero.hband.R;
import com.evmero.hband.modle.Travel;
import com.velrivia.hband.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 可折叠的ListView适配器
 */
public class MyExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * getChildView reads this delete-mode flag on every draw.
     */
    private boolean visiblityFlag = false;
    private View.OnClickListener onclickListener;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeclickListener;
    /**
     * The outer index is the group position, so this list needs one inner list for each entry of
     * groupData.
     */
    public List<List<Travel>> childData;
    public List<Map<String, String>> groupData;
    /**
     * The children whose checkbox is ticked in delete mode.
     */
    private List<Travel> checkedTravels = new ArrayList<Travel>();
    Context context;

    public MyExpandableListAdapter(Context context,
                                   List<Map<String, String>> grouplist, List<List<Travel>> childlist, CompoundButton.OnCheckedChangeListener onCheckedChangeclickListener, View.OnClickListener onclickListener) {
        this.childData = childlist;
        this.groupData = grouplist;
        this.context = context;
        this.onCheckedChangeclickListener = onCheckedChangeclickListener;
        this.onclickListener = onclickListener;
    }

    @Override
    public int getGroupCount() {
        return groupData.size();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if childData has no inner list at groupPosition.
        return childData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Each group map needs a "group_text" entry; if it is missing, the toString call throws.
        return groupData.get(groupPosition).get("group_text").toString();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHoder = null;
        // A new header caches its month text and arrow image in a GroupHolder tag, so reused
        // headers skip the lookups.
        if (convertView == null) {
            groupHoder = new GroupHolder();
            convertView = View.inflate(context, R.layout.item_fitness_history,
                    null);
            groupHoder.month = (TextView) convertView.findViewById(R.id.tv_list_month);
            groupHoder.image = (ImageView) convertView.findViewById(R.id.iv_list_img);
            convertView.setTag(groupHoder);
        } else {
            groupHoder = (GroupHolder) convertView.getTag();
        }
        groupHoder.month.setText(getGroup(groupPosition).toString());
        // The arrow points down while the group is open and left while it is closed.
        if (isExpanded) {
            groupHoder.image.setBackgroundResource(R.drawable.fgm_fitness_arrow_down);
        } else {
            groupHoder.image.setBackgroundResource(R.drawable.fgm_fitness_arrow_left);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = View.inflate(context, R.layout.item_fitness_histroy_child,
                    null);
            childHolder.starTtime = (TextView) convertView.findViewById(R.id.tv_gps_start_time);
            childHolder.description = (TextView) convertView.findViewById(R.id.tv_gps_description);
            childHolder.distance = (TextView) convertView.findViewById(R.id.tv_gps_distance);
            childHolder.userTime = (TextView) convertView.findViewById(R.id.tv_gps_usetime);
            childHolder.deleteStatue = (CheckBox) convertView.findViewById(R.id.cb_state);
            childHolder.deleteBtn = (Button) convertView.findViewById(R.id.btn_delete);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();

        }
        // In delete mode the row's check box is bound and the delete button is shown; otherwise
        // only the button is hidden.
        if (getFlag()) {
            setCheckBoxVis(childHolder.deleteStatue, childHolder.deleteBtn);
            // The listener is detached while the box is set from this row's own state, so a reused
            // row neither shows nor reports the tick of the row it was drawn for before.
            final Travel travel = childData.get(groupPosition).get(childPosition);
            childHolder.deleteStatue.setOnCheckedChangeListener(null);
            childHolder.deleteStatue.setChecked(checkedTravels.contains(travel));
            // The Travel is captured at each bind, so a tick updates checkedTravels for the row
            // now shown and then passes the event on to the caller.
            childHolder.deleteStatue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        checkedTravels.add(travel);
                    } else {
                        checkedTravels.remove(travel);
                    }
                    onCheckedChangeclickListener.onCheckedChanged(compoundButton, b);
                }
            });
            // Every delete button shares the caller's single click listener, which tells rows
            // apart by the tag set below.
            childHolder.deleteBtn.setOnClickListener(onclickListener);
        } else {
            // Only the button's visibility changes here; the check box is left as it is.
            setCheckBoxInVis(childHolder.deleteStatue, childHolder.deleteBtn);
        }

        // Tags are set in both modes as "group,child", for example "2,0" for the first trip of the
        // third group.
        childHolder.deleteStatue.setTag(groupPosition + "," + childPosition);
        childHolder.deleteBtn.setTag(groupPosition + "," + childPosition);
        childHolder.starTtime.setText(childData.get(groupPosition).get(childPosition).getStartTime());
        childHolder.description.setText(childData.get(groupPosition).get(childPosition).getDescription());
        // Concatenating with an empty string turns the number returned by
        // BaseUtil.getPositionDouble into text for the view.
        childHolder.distance.setText((BaseUtil.getPositionDouble(childData.get(groupPosition).get(childPosition).getDistnce(), 2)) + "");
        childHolder.userTime.setText(childData.get(groupPosition).get(childPosition).getUseTime());
        return convertView;
    }

    private void deleteTravel(int groupPosition, int childPosition) {
        childData.get(groupPosition).remove(childPosition);
    }

    public boolean getCheckBoxStatue(CheckBox checkBox) {
        return checkBox.isChecked();
    }

    /**
     * Shows the delete button for a row in delete mode; the check box passed in is not changed.
     */
    public void setCheckBoxVis(CheckBox checkBox, Button button) {
        button.setVisibility(View.VISIBLE);

    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden button also gives up its space in the layout.
     */
    public void setCheckBoxInVis(CheckBox checkBox, Button button) {
        button.setVisibility(View.GONE);

    }

    /**
     * Turns on delete mode for rows drawn from now on.
     */
    public void setVisibilityFlag() {
        visiblityFlag = true;
    }

    public void setInVisibilityFlag() {
        visiblityFlag = false;
    }

    public boolean getFlag() {
        return visiblityFlag;
    }

    /**
     * Caches the views of a child row; each inflated child view stores one holder as its tag.
     */
    static class ChildHolder {
        //开始时间
        TextView starTtime;
        //描述
        TextView description;
        //距离
        TextView distance;
        //使用时间
        TextView userTime;
        //checkbox
        CheckBox deleteStatue;
        //按钮
        Button deleteBtn;

    }

    /**
     * Caches the month text and arrow image of a group header.
     */
    static class GroupHolder {
        //月份
        TextView month;
        //箭头方向对应图片
        ImageView image;
    }
}
