/*
 * Backs an ExpandableListView in which each group string heads the list of SPBean readings stored
 * at the same index of childData. A group row shows its text and an arrow that points down while
 * the group is expanded. A child row shows the reading's time in 12- or 24-hour text, a level icon
 * and the value with a percent sign. Both row kinds reuse holders stored as the view tag.
 */
package com.evmero.hband.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmero.hband.R;
import com.evmero.hband.modle.SPBean;

import java.util.List;

public class SpExpandListAdapter extends BaseExpandableListAdapter {

    /**
     * childData.get(i) holds the children of group i, so it needs at least as many entries as
     * groupData, or getChildrenCount fails for the last groups.
     */
    public List<List<SPBean>> childData;
    public List<String> groupData;
    Context context;
    /**
     * True selects getColckAndSecond for the time text; false selects getColck12.
     */
    boolean mModelIs24;


    public SpExpandListAdapter(Context context, List<String> datas, List<List<SPBean>> childData, boolean model24) {
        this.childData = childData;
        this.groupData = datas;
        this.context = context;
        this.mModelIs24 = model24;
    }

    @Override
    public int getGroupCount() {

        return this.groupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return childData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        // The group is already a String, so toString returns the same text.
        return this.groupData.get(groupPosition).toString();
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

        // Ids are the child's position inside its group, e.g. 1 for the second child of any group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {

        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        GroupHolder mGroupHolder = null;
        if (convertView == null) {
            mGroupHolder = new GroupHolder();
            convertView = View.inflate(context, R.layout.item_sp_group, null);
            mGroupHolder.grounpText = (TextView) convertView.findViewById(R.id.item_sp_group_tv);
            mGroupHolder.arrow = (ImageView) convertView.findViewById(R.id.item_sp_group_arrow);
            convertView.setTag(mGroupHolder);
        } else {
            mGroupHolder = (GroupHolder) convertView.getTag();
        }

        // The text goes through getGroup, so it matches what the list reports as the group item.
        mGroupHolder.grounpText.setText(getGroup(groupPosition).toString());
        // The arrow is set on every call, because a recycled row may still show the icon from its
        // previous state.
        if (isExpanded) {
            mGroupHolder.arrow.setImageResource(R.drawable.fgm_setting_arrow_down);
        } else {
            mGroupHolder.arrow.setImageResource(R.drawable.fgm_setting_arrow);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        ChildHolder mChildHolder = null;

        if (convertView == null) {
            mChildHolder = new ChildHolder();
            convertView = View.inflate(context, R.layout.item_sp_child, null);
            mChildHolder.spTime = (TextView) convertView.findViewById(R.id.item_sp_child_time);
            mChildHolder.splevelImg = (ImageView) convertView.findViewById(R.id.item_sp_child_levelimg);
            mChildHolder.spValue = (TextView) convertView.findViewById(R.id.item_sp_child_value);
            convertView.setTag(mChildHolder);
        } else {
            mChildHolder = (ChildHolder) convertView.getTag();
        }

        SPBean spb = childData.get(groupPosition).get(childPosition);
        String time = null;
        if (!mModelIs24) {
            time = spb.getTime().getColck12();
            mChildHolder.spTime.setText(time);
        } else {
            time = spb.getTime().getColckAndSecond();
            mChildHolder.spTime.setText(time);
        }
        int value = spb.getSpvalue();
        int levelS = spb.getLevel();
        // The level chooses the icon, while the shown number comes from getSpvalue.
        mChildHolder.splevelImg.setImageResource(getImageSourceId(levelS));
        // The integer is concatenated with a percent sign, e.g. 96 becomes "96%".
        mChildHolder.spValue.setText(value + "%");
        return convertView;
    }

    /**
     * Levels -1 and 0 share the error icon, and 1 to 3 map to rising levels, e.g. level 2 gives
     * sp_level_2_low. Any other level leaves the id at 0.
     */
    private int getImageSourceId(int levelS) {
        int imgid = 0;
        switch (levelS) {
            case -1:
            case 0:
                imgid = R.drawable.sp_level_0_err;
                break;
            case 1:
                imgid = R.drawable.sp_level_1_toolow;
                break;
            case 2:
                imgid = R.drawable.sp_level_2_low;
                break;
            case 3:
                imgid = R.drawable.sp_level_3_normal;
                break;
            default:
                break;
        }
        return imgid;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class ChildHolder {
        TextView spTime;
        ImageView splevelImg;
        TextView spValue;
    }

    static class GroupHolder {
        TextView grounpText;
        ImageView arrow;
    }

}
