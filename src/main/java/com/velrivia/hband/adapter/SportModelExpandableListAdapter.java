/*
 * Renders sport-session history as a two-level expandable list: each group row is a month built
 * from a map entry, and each child row is one session bean. The constructor resolves the display
 * format strings once, and getGroupView and getChildView reuse them for every row. Group rows show
 * a month label, a kcal total and an arrow that follows the expansion state. Child rows show the
 * start day with a morning or afternoon label, the duration, the average rate, kcal, a type icon,
 * and a step count only for lower type codes. groupData and childData are read by the same group
 * index, so the child list at index i belongs to group i.
 */
package com.velrivia.hband.adapter;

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

import com.velrivia.hband.R;
import com.velrivia.hband.modle.SportModelHeadBean;
import com.velrivia.hband.modle.TimeBean;
import com.velrivia.hband.util.SpUtil;

import java.util.List;
import java.util.Map;

public class SportModelExpandableListAdapter extends BaseExpandableListAdapter {
    Context context;
    /**
     * Each map is read by the keys "group_text_month" and "group_text_sum_distace" when a group
     * row is drawn.
     */
    public List<Map<String, String>> groupData;
    /**
     * Indexed in parallel with groupData, so it needs at least as many inner lists as groupData
     * has entries, or getChildrenCount and getChildView throw IndexOutOfBoundsException.
     */
    public List<List<SportModelHeadBean>> childData;
    /**
     * Set by setVisibilityFlag and setInVisibilityFlag and returned by getFlag; neither
     * row-drawing method reads it.
     */
    private boolean visiblityFlag = false;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeclickListener;
    private View.OnClickListener onclickListener;
    private boolean isOnch;
    private int type;

    public SportModelExpandableListAdapter(Context context, List<Map<String, String>> groupData,
                                           List<List<SportModelHeadBean>> childData, CompoundButton.OnCheckedChangeListener onCheckedChangeclickListener,
                                           View.OnClickListener onclickListener, int type) {
        // Reads the stored preference and defaults to false when the key has never been written.
        isOnch = SpUtil.getBoolean(context, "is_open_fuction_inch", false);
        // Resolving these strings once here means the row-drawing methods only call String.format
        // on each bind.
        mStrMoriing = context.getString(R.string.sport_model_moring);
        mStrAfternoon = context.getString(R.string.sport_model_after);
        mStrYearMonth = context.getString(R.string.sport_model_yearamonth);
        mStrMonth = context.getString(R.string.sport_model_month);
        this.childData = childData;
        this.groupData = groupData;
        this.context = context;
        this.onCheckedChangeclickListener = onCheckedChangeclickListener;
        this.onclickListener = onclickListener;
        this.type = type;
    }

    public int getGroupCount() {
        return groupData.size();
    }

    public int getChildrenCount(int groupPosition) {
        return childData.get(groupPosition).size();
    }

    public Object getGroup(int groupPosition) {
        return groupData.get(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosition) {
        return childData.get(groupPosition).get(childPosition);
    }

    /**
     * Ids are plain positions, so a group keeps its id only while the list order stays the same.
     */
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public boolean hasStableIds() {
        return true;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupHolder groupHolder;
        // A new row is inflated and its child views are looked up once into a holder kept in the
        // tag; a recycled row takes that holder back from getTag, so it must be a view this method
        // inflated.
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = View.inflate(context, R.layout.item_gps_group, null);
            groupHolder.month = (TextView) convertView.findViewById(R.id.gps_group_month);
            groupHolder.image = (ImageView) convertView.findViewById(R.id.gps_group_img);
            groupHolder.sum = (TextView) convertView.findViewById(R.id.gps_group_sum);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // If the map has no month key, get returns null and toString throws a
        // NullPointerException.
        String group_text_month = groupData.get(groupPosition).get("group_text_month").toString();
        groupHolder.month.setText(getMonthStr(group_text_month));

        // String concatenation turns a missing sum key into the text "null" followed by "kcal",
        // and it does not throw.
        groupHolder.sum.setText(groupData.get(groupPosition).get("group_text_sum_distace") + "kcal");
        // The arrow resource is set in both branches because a recycled row may still carry the
        // other state.
        if (isExpanded) {
            groupHolder.image.setBackgroundResource(R.drawable.fgm_fitness_arrow_down);
        } else {
            groupHolder.image.setBackgroundResource(R.drawable.fgm_fitness_arrow_left);
        }
        return convertView;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = View.inflate(context, R.layout.item_gps_child, null);
            childHolder.leftImg = (ImageView) convertView.findViewById(R.id.tv_gps_left_img);
            childHolder.middleValue = (TextView) convertView.findViewById(R.id.tv_gps_middle_value);
            childHolder.middleValueFormat = (TextView) convertView.findViewById(R.id.tv_gps_middle_value_format);
            childHolder.leftButtom = (TextView) convertView.findViewById(R.id.tv_gps_left_bottom);
            childHolder.rigthone = (TextView) convertView.findViewById(R.id.tv_gps_right_one);
            childHolder.rightwo = (TextView) convertView.findViewById(R.id.tv_gps_right_two);
            childHolder.righthree = (TextView) convertView.findViewById(R.id.tv_gps_right_three);
            childHolder.stepLayout = (LinearLayout)  convertView.findViewById(R.id.layout_step);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        // The same childData lookup as getChild, repeated here without the cast.
        SportModelHeadBean sportModelHeadBean = childData.get(groupPosition).get(childPosition);
        TimeBean time = sportModelHeadBean.getStartTime();
        // Called before the hour and day are read; its return value is ignored.
        time.getDateAndClockForSleepSecond();
        // An hour of 12 or more takes the afternoon format, so hour 14 on day 5 formats
        // mStrAfternoon with "5", while hour 11 uses mStrMoriing.
        if (time.getHour() >= 12) {
            childHolder.leftButtom.setText(String.format(mStrAfternoon, "" + time.getDay()));
        } else {
            childHolder.leftButtom.setText(String.format(mStrMoriing, "" + time.getDay()));
        }
        int sportType = sportModelHeadBean.getSportType();
        childHolder.rigthone.setText(sportModelHeadBean.getSportTimeStr());
        childHolder.rightwo.setText("" + sportModelHeadBean.getAverrate());
        // Visibility is set in both branches because rows are recycled: a row hidden for type 7
        // and then reused for type 2 would otherwise keep its step area hidden.
        if (sportType >= 6) {
            //类型6及以上不显示步数
            childHolder.stepLayout.setVisibility(View.GONE);
        }else {
            childHolder.stepLayout.setVisibility(View.VISIBLE);
            childHolder.righthree.setText("" + sportModelHeadBean.getStepCount());
        }
            childHolder.middleValue.setText(sportModelHeadBean.getKcalStr());
            childHolder.middleValueFormat.setText("kcal");
        // The icon is chosen by getTypeImg from the same type code that controls the step area.
        childHolder.leftImg.setImageResource(getTypeImg(sportType));
        return convertView;
    }

    /**
     * Type codes 2 to 10 map to cell_02 through cell_10; code 1 and any other value, such as 0, a
     * negative number or 11, keep the default cell_01.
     */
    private int getTypeImg(int sportType) {
        int imageId = R.drawable.device_sport_history_cell_01;
        switch (sportType) {
            case 1:
                break;
            case 2:
                imageId = R.drawable.device_sport_history_cell_02;
               break;
            case 3:
                imageId = R.drawable.device_sport_history_cell_03;
               break;
            case 4:
                imageId = R.drawable.device_sport_history_cell_04;
                break;
            case 5:
                imageId = R.drawable.device_sport_history_cell_05;
                break;
            case 6:
                imageId = R.drawable.device_sport_history_cell_06;
            break;
            case 7:
                imageId = R.drawable.device_sport_history_cell_07;
                break;
            case 8:
                imageId = R.drawable.device_sport_history_cell_08;
                break;
            case 9:
                imageId = R.drawable.device_sport_history_cell_09;
                break;
            case 10:
                imageId = R.drawable.device_sport_history_cell_10;
                break;
        }
        return imageId;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Returns the same value as deleteStatue.isChecked().
     */
    public boolean getCheckBoxStatue(CheckBox deleteStatue) {
        boolean boo = false;
        if (deleteStatue.isChecked() == true) {
            boo = true;
        }
        return boo;
    }

    /**
     * Only the button's visibility changes; the checkbox argument is not touched.
     */
    public void setCheckBoxVis(CheckBox deleteStatue, Button deleteBtn) {

        deleteBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the button with GONE, so it also gives up its layout space; the checkbox is left as it
     * is.
     */
    public void setCheckBoxInVis(CheckBox deleteStatue, Button deleteBtn) {

        deleteBtn.setVisibility(View.GONE);
    }

    public void setVisibilityFlag() {
        this.visiblityFlag = true;
    }

    public void setInVisibilityFlag() {
        this.visiblityFlag = false;
    }

    public boolean getFlag() {
        return this.visiblityFlag;
    }

    /**
     * Format strings filled in by the constructor from string resources: morning and afternoon
     * take the day, month takes the month, and year-month takes the year and then the month.
     */
    private String mStrMoriing;
    private String mStrAfternoon;
    private String mStrYearMonth;
    private String mStrMonth;

    private String getMonthStr(String monthText) {
        // 将"年-月"格式化为显示的月份字符串，当年只显示月份
        String[] split = monthText.split("-");

        // Text with no "-" gives a single part and is returned unchanged, for example "5" stays
        // "5".
        String str = monthText;
        if (split.length >= 2) {
            // An exact string match against the current system year, so a year written with
            // leading zeros or spaces falls through to the year-month format.
            if (split[0].equals("" + TimeBean.getSysYear())) {
                str = String.format(mStrMonth, split[1]);
            } else {
                str = String.format(mStrYearMonth, split[0], split[1]);
            }
        }
        return str;
    }

    /**
     * Caches the group row's views so a recycled row skips findViewById.
     */
    static class GroupHolder {
        TextView month;
        TextView sum;
        ImageView image;
    }

    /**
     * Caches the eight views of a child row, found once when the row is inflated.
     */
    static class ChildHolder {
        TextView middleValue;
        TextView middleValueFormat;
        TextView leftButtom;
        TextView rigthone;
        TextView rightwo;
        TextView righthree;
        ImageView leftImg;
        LinearLayout stepLayout;
    }
}
