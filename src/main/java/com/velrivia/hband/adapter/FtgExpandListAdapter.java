/*
 * Feeds an ExpandableListView with text group headers whose children are fatigue readings. The two
 * lists are matched by index: the children of group i are childData.get(i), so childData needs one
 * entry for each group. A group row shows its header and an arrow that points down while the group
 * is expanded. A child row shows the reading's time in 12- or 24-hour form, chosen by the
 * constructor flag, plus an image and label for the fatigue level. Both row types reuse
 * convertView, keeping a holder in the view tag.
 */
package com.velrivia.hband.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrivia.hband.R;
import com.velrivia.hband.modle.FtgBean;

import java.util.List;

public class FtgExpandListAdapter extends BaseExpandableListAdapter {
    Context context;
    public List<String> groupData;
    public List<List<FtgBean>> childData;

    /**
     * 是否是24小时模式
     */
    boolean mModelIs24;

    //存放字符串资源
    String mStrFtg1;
    String mStrFtg2;
    String mStrFtg3;
    String mStrFtg4;

    /**
     * The level labels are loaded here once, so getStateStr reads no resources while rows scroll.
     */
    public FtgExpandListAdapter(Context context, List<String> groupData, List<List<FtgBean>> childData,
                                boolean modelIs24) {
        this.childData = childData;
        this.groupData = groupData;
        this.context = context;
        mModelIs24 = modelIs24;
        getResouce(context);
    }

    private void getResouce(Context context) {
        mStrFtg1 = context.getResources().getString(R.string.ftg_level_1);
        mStrFtg2 = context.getResources().getString(R.string.ftg_level_2);
        mStrFtg3 = context.getResources().getString(R.string.ftg_level_3);
        mStrFtg4 = context.getResources().getString(R.string.ftg_level_4);

    }

    @Override
    public int getGroupCount() {

        return groupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return childData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return groupData.get(groupPosition).toString();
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

        // Ids are plain positions, so they change when items are inserted, removed or reordered
        // between refreshes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {

        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupHolder groupHolder;
        // A row is inflated only when no recycled view is passed in; the holder stored in its tag
        // lets later calls skip findViewById.
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = View.inflate(context, R.layout.item_sp_group, null);
            groupHolder.grounpText = (TextView) convertView.findViewById(R.id.item_sp_group_tv);
            groupHolder.arrow = (ImageView) convertView.findViewById(R.id.item_sp_group_arrow);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        groupHolder.grounpText.setText(getGroup(groupPosition).toString());
        if (isExpanded) {
            groupHolder.arrow.setImageResource(R.drawable.fgm_setting_arrow_down);
        } else {
            groupHolder.arrow.setImageResource(R.drawable.fgm_setting_arrow);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = View.inflate(context, R.layout.item_sp_child, null);
            childHolder.spTime = (TextView) convertView.findViewById(R.id.item_sp_child_time);
            childHolder.splevelImg = (ImageView) convertView.findViewById(R.id.item_sp_child_levelimg);
            childHolder.spValue = (TextView) convertView.findViewById(R.id.item_sp_child_value);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // Both branches below call getTime() with no null check, so every reading needs a time.
        FtgBean FtgBean1 = childData.get(groupPosition).get(childPosition);
        if (!mModelIs24) {
            String colck12 = FtgBean1.getTime().getColck12();
            childHolder.spTime.setText(colck12);
        } else {
            String colck = FtgBean1.getTime().getColckAndSecond();
            childHolder.spTime.setText(colck);
        }
        childHolder.splevelImg.setImageResource(getImageSourceId(FtgBean1.getLevel()));
        childHolder.spValue.setText(getStateStr(FtgBean1.getLevel()));

        return convertView;
    }

    /**
     * 根据疲劳等级返回图片
     *
     * @param level level
     */
    private int getImageSourceId(int level) {
        // Levels 0 and 1 share the first image; any level outside 0 to 4 returns 0 instead of a
        // drawable id.
        int imageid = 0;
        switch (level) {
            case 0:
            case 1:
                imageid = R.drawable.ftg_level_tea_1;
                break;
            case 2:
                imageid = R.drawable.ftg_level_tea_2;
                break;
            case 3:
                imageid = R.drawable.ftg_level_tea_3;
                break;
            case 4:
                imageid = R.drawable.ftg_level_tea_4;
                break;
            default:
                break;
        }
        return imageid;
    }

    /**
     * Levels 1 to 4 map to their own labels, and any other value falls back to the level-1 label.
     * For example, level 7 reads as level 1 while getImageSourceId gives it image id 0.
     */
    private String getStateStr(int value) {
        return (value == 1) ? mStrFtg1 : ((value == 2) ? mStrFtg2 : ((value == 3) ? mStrFtg3 : (value == 4)
                ? mStrFtg4 : mStrFtg1));


    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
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
