/*
 * Backs an ExpandableListView of sport records grouped by month. Each group is a map whose
 * "group_text_month" text (year-month) becomes a month label and whose "group_text_sum_distace"
 * text is shown with a kcal suffix. childData at the same index holds that month's
 * SportModelHeadBean records. A child row shows the start day with a morning or afternoon format,
 * the duration, the average rate, the step count for types below 6, the kcal and an icon for the
 * sport type. Localized format strings are read once in the constructor and reused for every row.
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
import com.evmero.hband.modle.SportModelHeadBean;
import com.evmero.hband.modle.TimeBean;
import com.velrivia.hband.util.BaseUtil;

import java.util.List;
import java.util.Map;

public class SportModelExpandableListAdapter extends BaseExpandableListAdapter {

    private View.OnClickListener onclickListener;
    /**
     * childData.get(i) holds the children of groupData.get(i), and getChildrenCount indexes it by
     * group position.
     */
    public List<List<SportModelHeadBean>> childData;
    public List<Map<String, String>> groupData;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeclickListener;
    Context context;
    private int type;

    private boolean isOnch;

    /**
     * From their use below, mStrMoriing, mStrAfternoon and mStrMonth each take one argument and
     * mStrYearMonth takes two (year, then month).
     */
    private String mStrKcal;
    private String mStrMoriing;
    private String mStrAfternoon;
    private String mStrYearMonth;
    private String mStrMonth;

    public SportModelExpandableListAdapter(Context context, List<Map<String, String>> groupData,
                                           List<List<SportModelHeadBean>> childData, CompoundButton.OnCheckedChangeListener onCheckedChangeclickListener,
                                           View.OnClickListener OnclickListener, int tp) {

        isOnch = BaseUtil.isOpenLengthInch(context);

        mStrKcal = context.getString(R.string.ai_kcal);
        mStrMoriing = context.getString(R.string.sport_model_moring);
        mStrAfternoon = context.getString(R.string.sport_model_after);
        mStrYearMonth = context.getString(R.string.sport_model_yearamonth);
        mStrMonth = context.getString(R.string.sport_model_month);


        this.childData = childData;
        this.groupData = groupData;
        this.context = context;
        this.onCheckedChangeclickListener = onCheckedChangeclickListener;
        this.onclickListener = OnclickListener;
        type = tp;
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
        return this.groupData.get(groupPosition);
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
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupHolder mGroupHolder = null;
        if (convertView == null) {
            mGroupHolder = new GroupHolder();
            convertView = View.inflate(context, R.layout.item_gps_group, null);
            mGroupHolder.month = (TextView) convertView
                    .findViewById(R.id.gps_group_month);
            mGroupHolder.image = (ImageView) convertView
                    .findViewById(R.id.gps_group_img);
            mGroupHolder.sum = (TextView) convertView
                    .findViewById(R.id.gps_group_sum);
            convertView.setTag(mGroupHolder);
        } else {
            mGroupHolder = (GroupHolder) convertView.getTag();
        }
        // Every group map must hold this key, since toString on a missing value throws
        // NullPointerException.
        String monthStr = groupData.get(groupPosition)
                .get("group_text_month").toString();
        // When the year part equals the current system year, only the month is formatted;
        // otherwise both year and month are.
        String getMonthStr = getMonthStr(monthStr);
        mGroupHolder.month.setText(getMonthStr);
        // A missing sum key is concatenated as the text "null" before the kcal suffix.
        String sumKcal = groupData.get(groupPosition).get("group_text_sum_distace");
        mGroupHolder.sum.setText(sumKcal + mStrKcal);
        if (isExpanded) {
            // The arrow is set as a background on each call, so a recycled group row never keeps
            // the wrong direction.
            mGroupHolder.image.setBackgroundResource(R.drawable.fgm_fitness_arrow_down);
        } else {
            mGroupHolder.image.setBackgroundResource(R.drawable.fgm_fitness_arrow_left);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        ChildHolder mChildHolder = null;
        if (convertView == null) {
            mChildHolder = new ChildHolder();
            convertView = View.inflate(context, R.layout.item_gps_child, null);
            mChildHolder.leftImg = (ImageView) convertView.findViewById(R.id.tv_gps_left_img);
            mChildHolder.middleValue = (TextView) convertView.findViewById(R.id.tv_gps_middle_value);
            mChildHolder.middleValueFormat = (TextView) convertView.findViewById(R.id.tv_gps_middle_value_format);
            mChildHolder.leftButtom = (TextView) convertView.findViewById(R.id.tv_gps_left_bottom);
            mChildHolder.rigthone = (TextView) convertView.findViewById(R.id.tv_gps_right_one);
            mChildHolder.rightwo = (TextView) convertView.findViewById(R.id.tv_gps_right_two);
            mChildHolder.righthree = (TextView) convertView.findViewById(R.id.tv_gps_right_three);
            mChildHolder.stepLayout = (LinearLayout) convertView.findViewById(R.id.layout_step);

            convertView.setTag(mChildHolder);
        } else {
            mChildHolder = (ChildHolder) convertView.getTag();
        }

        SportModelHeadBean childDataBean = childData.get(groupPosition).get(childPosition);
        TimeBean startTime = childDataBean.getStartTime();
        startTime.getDateAndClockForSleepSecond();

        //set time day
        if (startTime.getHour() >= 12) { //下午
            // Hour 12 and later uses the afternoon format and hours 0 to 11 the morning one. The
            // day is passed as a String, so both formats must accept a string argument.
            mChildHolder.leftButtom.setText(String.format(mStrAfternoon, startTime.getDay() + ""));
        } else {  //上午
            mChildHolder.leftButtom.setText(String.format(mStrMoriing, startTime.getDay() + ""));
        }

        //set image
        int sportType = childDataBean.getSportType();
        //set time
        mChildHolder.rigthone.setText(childDataBean.getSportTimeStr());
        // The average rate is turned into text by concatenation with an empty string.
        mChildHolder.rightwo.setText(childDataBean.getAverrate() + "");
        if (sportType >= 6) {// 6 and above: no step
            mChildHolder.stepLayout.setVisibility(View.GONE);
        } else {
            // Recycled rows may carry GONE from an earlier sport type of 6 or more, so VISIBLE is
            // set again here.
            mChildHolder.stepLayout.setVisibility(View.VISIBLE);
            mChildHolder.righthree.setText(childDataBean.getStepCount() + "");
        }
        //set img and detail kcal
        mChildHolder.middleValue.setText(childDataBean.getKcalStr());
        mChildHolder.middleValueFormat.setText(mStrKcal);
        // The icon is reset on each bind from the sport type; see getTypeImg for the mapping.
        mChildHolder.leftImg.setImageResource(getTypeImg(sportType));
        return convertView;
    }


    public boolean getCheckBoxStatue(CheckBox cBox) {
        return cBox.isChecked();
    }

    /**
     * Only the button's visibility is changed; setCheckBoxInVis hides it again.
     */
    public void setCheckBoxVis(CheckBox cBox, Button btn) {
        btn.setVisibility(View.VISIBLE);
    }

    public void setCheckBoxInVis(CheckBox cBox, Button btn) {
        btn.setVisibility(View.GONE);

    }

    /**
     * This is plain state that callers set and clear and read back through getFlag; the row views
     * here do not read it.
     */
    private boolean visiblityFlag = false;

    public void setVisibilityFlag() {
        this.visiblityFlag = true;
    }

    public void setInVisibilityFlag() {
        this.visiblityFlag = false;
    }

    public boolean getFlag() {
        return visiblityFlag;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the child row's views in the view tag, so reused rows skip eight findViewById
     * lookups.
     */
    static class ChildHolder {
        ImageView leftImg;
        TextView leftButtom;
        TextView rigthone;
        TextView rightwo;
        TextView righthree;
        TextView middleValue;
        TextView middleValueFormat;
        LinearLayout stepLayout;

    }

    static class GroupHolder {
        TextView month;
        ImageView image;
        TextView sum;
    }

    /**
     * @param str1 text of the form year-month
     * @return the month only in the current year, otherwise year and month
     */
    private String getMonthStr(String str1) {
        String strout = str1;
        // Text with no hyphen gives one part and is returned unchanged, and parts after the second
        // are ignored.
        String[] strs = str1.split("-");
        if (strs.length >= 2) {
            // The year is compared as text against TimeBean.getSysYear converted to a string.
            if (strs[0].equals(TimeBean.getSysYear() + "")) {
                return String.format(mStrMonth, strs[1]);
            } else {
                return String.format(mStrYearMonth, strs[0], strs[1]);
            }
        }
        return strout;
    }


    /**
     * Types 0 and 1 share the first icon, and 2 to 12 each map to the icon with the same number.
     * Any other type keeps the default first icon.
     */
    private int getTypeImg(int type1) {
        int imgRId = R.drawable.device_sport_history_cell_01;
        switch (type1) {
            case 0:
            case 1:
                imgRId = R.drawable.device_sport_history_cell_01;
                break;
            case 2:
                imgRId = R.drawable.device_sport_history_cell_02;
                break;
            case 3:
                imgRId = R.drawable.device_sport_history_cell_03;
                break;
            case 4:
                imgRId = R.drawable.device_sport_history_cell_04;
                break;
            case 5:
                imgRId = R.drawable.device_sport_history_cell_05;
                break;
            case 6:
                imgRId = R.drawable.device_sport_history_cell_06;
                break;
            case 7:
                imgRId = R.drawable.device_sport_history_cell_07;
                break;
            case 8:
                imgRId = R.drawable.device_sport_history_cell_08;
                break;
            case 9:
                imgRId = R.drawable.device_sport_history_cell_09;
                break;
            case 10:
                imgRId = R.drawable.device_sport_history_cell_10;
                break;
            case 11:
                imgRId = R.drawable.device_sport_history_cell_11;
                break;
            case 12:
                imgRId = R.drawable.device_sport_history_cell_12;
                break;
        }
        return imgRId;
    }
}
