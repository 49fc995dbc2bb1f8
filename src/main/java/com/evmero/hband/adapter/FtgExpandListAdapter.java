/*
 * Feeds an expandable list whose groups are text headers and whose children are records, each with
 * a time and a numeric level. The constructor caches four level labels from resources.
 * getChildView then formats each record's time in 12- or 24-hour form, according to the flag given
 * at construction, and maps the level to both an icon and a label. Group and child rows reuse
 * recycled views through holder objects kept in the view tag. childData must hold one inner list
 * per entry of groupData, because counts and lookups index both by the same group position.
 */
package com.evmero.hband.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmero.hband.R;
import com.evmero.hband.modle.FtgBean;

import java.util.List;

public class FtgExpandListAdapter extends BaseExpandableListAdapter {

    /**
     * Outer index is the group position, inner index the child position; its size must match
     * groupData.
     */
    public List<List<FtgBean>> childData;

    public List<String> groupData;
    /**
     * True selects the clock-with-seconds text of the record's time; false selects the 12-hour
     * text.
     */
    boolean mModelIs24;
    /**
     * Labels for levels 1 to 4, loaded once so that binding a row does not go back to resources.
     */
    String mStrFtg1, mStrFtg2, mStrFtg3, mStrFtg4;

    public FtgExpandListAdapter(Context context,
                                List<String> groupData,
                                List<List<FtgBean>> childData,
                                boolean modelIs24
    ) {
        this.childData = childData;
        this.groupData = groupData;
        this.context = context;
        this.mModelIs24 = modelIs24;
        // The labels must be loaded before any row is drawn, because getStateStr returns these
        // fields directly.
        getResouce(context);
    }

    private void getResouce(Context context) {
        mStrFtg1 = context.getResources().getString(R.string.ftg_level_1);
        mStrFtg2 = context.getResources().getString(R.string.ftg_level_2);
        mStrFtg3 = context.getResources().getString(R.string.ftg_level_3);
        mStrFtg4 = context.getResources().getString(R.string.ftg_level_4);
    }


    /**
     * Used by View.inflate in both row methods; it is assigned in the constructor, so it is set
     * before any row is built.
     */
    Context context;


    @Override
    public int getGroupCount() {

        return this.groupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.childData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupData.get(groupPosition).toString();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.childData.get(groupPosition).get(childPosition);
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
    public boolean hasStableIds() {
        // The ids are plain positions, so they do not follow an item when the data shifts.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        GroupHolder groupHolder = null;
        // The holder is created only for a freshly inflated row; a recycled row brings its holder
        // back through the tag, which saves the findViewById lookups.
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


        // The arrow is set on every bind because a recycled row still shows the state of whichever
        // group used it before.
        if (isExpanded) {
            groupHolder.arrow.setImageResource(R.drawable.fgm_setting_arrow_down);
        } else {
            groupHolder.arrow.setImageResource(R.drawable.fgm_setting_arrow);
        }

        return convertView;
    }

    static class GroupHolder {
        TextView grounpText;
        ImageView arrow;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        ChildHolder childHolder = null;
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

        FtgBean gfs = this.childData.get(groupPosition).get(childPosition);
        if (!mModelIs24) {//12小时制
            String colck12 = gfs.getTime().getColck12();
            childHolder.spTime.setText(colck12);
        } else {//24小时制
            String colckAndSecond = gfs.getTime().getColckAndSecond();
            childHolder.spTime.setText(colckAndSecond);

        }

        // The icon and the label map levels differently: level 0 gets the first tea image but the
        // level-1 label through the label fallback. A level outside 0 to 4 gets image id 0 and the
        // level-1 label.
        childHolder.splevelImg.setImageResource(getImageSourceId(gfs.getLevel()));
        childHolder.spValue.setText(getStateStr(gfs.getLevel()));

        return convertView;
    }



    /**
     * Matches levels 1 to 4 to the cached labels; every other value, including 0 and negatives,
     * falls back to the level-1 label, so level 7 shows mStrFtg1.
     */
    private String getStateStr(int level) {
        if (level == 1) {
            return mStrFtg1;
        } else if (level == 2) {
            return mStrFtg2;
        } else if (level == 3) {
            return mStrFtg3;
        } else if (level == 4) {
            return mStrFtg4;
        }
        return mStrFtg1;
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

    /**
     * Levels 0 and 1 share the first image, 2 to 4 have their own, and any other level leaves the
     * id at 0.
     */
    private int getImageSourceId(int level) {
        int imgSourceId = 0;
        if (level == 0) {
            imgSourceId = R.drawable.ftg_level_tea_1;
        } else if (level == 1) {
            imgSourceId = R.drawable.ftg_level_tea_1;

        } else if (level == 2) {
            imgSourceId = R.drawable.ftg_level_tea_2;
        } else if (level == 3) {
            imgSourceId = R.drawable.ftg_level_tea_3;
        } else if (level == 4) {
            imgSourceId = R.drawable.ftg_level_tea_4;
        }
        return imgSourceId;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


}
