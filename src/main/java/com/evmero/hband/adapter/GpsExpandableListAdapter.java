/*
 * Lists recorded GPS trips grouped by month in an expandable list. Each group is a map of display
 * strings (month number and summed distance), and each child is a Travel record; childData holds
 * one list per group at the same position. A child row shows a morning or afternoon day label
 * taken from the start time, the duration and the pace, then either distance or calories depending
 * on the type given to the constructor. Distance is shown in miles instead of km when the
 * length-unit setting is on at construction.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmero.hband.R;
import com.evmero.hband.activity.gps.util.TimeUtil;
import com.evmero.hband.modle.Travel;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.util.LButil;

import java.util.List;
import java.util.Map;

public class GpsExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Read once in the constructor; changing the unit setting takes effect only on an adapter
     * created afterwards.
     */
    private boolean isOpenInch;

    private View.OnClickListener onclickListener;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeclickListener;

    public List<List<Travel>> childData;

    public List<Map<String, String>> groupData;


    Context context;


    /**
     * 0 makes child rows show distance; any other value shows calories.
     */
    private int type;


    /**
     * Changed and read only through setVisibilityFlag, setInVisibilityFlag and getFlag; the row
     * methods do not read it.
     */
    private boolean visiblityFlag = false;

    /**
     * mMonth is appended after the month number; moring and afternoon are format strings whose
     * placeholder receives the day of the month.
     */
    private String mStrKcal,mMonth;
    private String moring,afternoon;

    public GpsExpandableListAdapter(
            Context context,
            List<Map<String, String>> groupList,
            List<List<Travel>> childList,
            CompoundButton.OnCheckedChangeListener onCheckedChangeclickListener,
            View.OnClickListener onclickListener,
            int type
    ) {
        isOpenInch = BaseUtil.isOpenLengthInch(context);
        this.childData = childList;
        this.groupData = groupList;
        this.context = context;

        mStrKcal = context.getResources().getString(R.string.ai_kcal);
        mMonth = context.getResources().getString(R.string.history_month);
        moring = context.getResources().getString(R.string.sport_model_moring);
        afternoon = context.getResources().getString(R.string.sport_model_after);

        this.onCheckedChangeclickListener = onCheckedChangeclickListener;
        this.onclickListener = onclickListener;
        this.type = type;
    }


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
        return groupData.get(groupPosition);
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
        // Positions are returned as ids and reported as stable.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupHolder gholder = null;
        if (convertView == null) {
            gholder = new GroupHolder();
            convertView = View.inflate(context, R.layout.item_gps_group, null);
            gholder.month = (TextView) convertView.findViewById(R.id.gps_group_month);
            gholder.image = (ImageView) convertView.findViewById(R.id.gps_group_img);
            gholder.sum = (TextView) convertView.findViewById(R.id.gps_group_sum);
            convertView.setTag(gholder);
        } else {
            gholder = (GroupHolder) convertView.getTag();
        }

        // Each group map must contain "group_text_month" and "group_text_sum_distace"; a month
        // value of "3" is shown as "3" followed by the mMonth text.
        gholder.month.setText(groupData.get(groupPosition).get("group_text_month").toString()+mMonth);
        String sumStr = groupData.get(groupPosition).get("group_text_sum_distace");
        gholder.sum.setText(sumStr.toString());
        // The arrow background is set on every bind because a recycled group view still shows its
        // previous state.
        if (isExpanded) {
            gholder.image.setBackgroundResource(R.drawable.fgm_fitness_arrow_down);
        } else {
            gholder.image.setBackgroundResource(R.drawable.fgm_fitness_arrow_left);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        ChildHolder cholder = null;
        if (convertView == null) {
            cholder = new ChildHolder();
            convertView = View.inflate(context, R.layout.item_gps_child, null);
            cholder.leftImg = (ImageView) convertView.findViewById(R.id.tv_gps_left_img);
            cholder.middleValue = (TextView) convertView.findViewById(R.id.tv_gps_middle_value);
            cholder.middleValueFormat = (TextView) convertView.findViewById(R.id.tv_gps_middle_value_format);
            cholder.leftButtom = (TextView) convertView.findViewById(R.id.tv_gps_left_bottom);
            cholder.description = (TextView) convertView.findViewById(R.id.tv_gps_right_one);
            cholder.userTime = (TextView) convertView.findViewById(R.id.tv_gps_right_two);
            cholder.twoImg  = (ImageView) convertView.findViewById(R.id.tv_gps_right_two_img);
            cholder.step= (TextView) convertView.findViewById(R.id.tv_gps_right_three);
            cholder.stepLayout = (LinearLayout) convertView.findViewById(R.id.layout_step);
            convertView.setTag(cholder);
        } else {
            cholder = (ChildHolder) convertView.getTag();
        }

        String starTime = childData.get(groupPosition).get(childPosition).getStartTime();
        // The day is turned into a string with day+"" to fill the template's placeholder, so a
        // trip starting on day 5 shows the morning or afternoon template with "5".
        int day = TimeUtil.getDay(starTime);
        if (TimeUtil.isMoring(starTime)) {
            cholder.leftButtom.setText(String.format(moring, day+""));
        } else {
            cholder.leftButtom.setText(String.format(afternoon, day+""));
        }
        String peisu = childData.get(groupPosition).get(childPosition).getPeiSu();
        String useTime = childData.get(groupPosition).get(childPosition).getUseTime();

        // Against their names, the description view shows the duration and the userTime view shows
        // the pace.
        cholder.description.setText(useTime);
        cholder.userTime.setText(peisu);
        cholder.twoImg.setImageResource(R.drawable.gps_history_cell_pace_peisu);


        // The distance is rounded to two decimals before display. When miles are on, the rounded
        // km value is converted and its text overwrites the km text, and the unit label is
        // switched the same way.
        if (type == 0) {// show distance
            cholder.stepLayout.setVisibility(View.GONE);
            double distanceKM = childData.get(groupPosition).get(childPosition).getDistnce();
            distanceKM = BaseUtil.getPositionDouble(distanceKM, 2);
            cholder.middleValue.setText(distanceKM + "");
            if (isOpenInch) {
                double mile = LButil.kmToLBKM2(distanceKM);
                cholder.middleValue.setText(mile+"");
            }
            cholder.leftImg.setImageResource(R.drawable.fgm_fitness_runing_man);
            cholder.middleValueFormat.setText("km");
            if (isOpenInch) {
                cholder.middleValueFormat.setText("mile");
            }
        }
         else {// show calories
            // Calories are rounded to two decimals and labelled with the unit text from resources;
            // the step layout is not touched in this branch.
            double cal = childData.get(groupPosition).get(childPosition).getCal();
            cholder.middleValue.setText(BaseUtil.getPositionDouble(cal, 2)+"");
            cholder.middleValueFormat.setText(mStrKcal);
            cholder.leftImg.setImageResource(R.drawable.fgm_fitness_runing_kcal);
        }


        return convertView;
    }


    private void deleteTravel(int groupPosition, int childPosition) {
        childData.get(groupPosition).remove(childPosition);
    }


    public boolean getCheckBoxStatue(CheckBox checkBox) {
        return checkBox.isChecked();
    }

    public void setCheckBoxVis(CheckBox checkBox, Button button) {
        button.setVisibility(View.VISIBLE);
    }

    public void setCheckBoxInVis(CheckBox checkBox, Button button) {
        button.setVisibility(View.GONE);
    }

    public void setVisibilityFlag() {
        visiblityFlag = true;
    }

    public void setInVisibilityFlag() {
        visiblityFlag = false;
    }

    public boolean getFlag() {
        return visiblityFlag;
    }


    static class GroupHolder {
        TextView month;
        TextView sum;
        ImageView image;
    }

    /**
     * Holder kept in each child row's tag so views are looked up once per inflated row.
     */
    static class ChildHolder {

        ImageView leftImg;
        TextView middleValue;
        TextView leftButtom;
        TextView description;
        TextView userTime;
        TextView step;
        ImageView twoImg;
        LinearLayout stepLayout;
        TextView middleValueFormat;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


}
