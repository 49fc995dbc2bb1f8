/*
 * Feeds an expandable list of GPS sport records from two parallel lists. Each group is a map
 * holding a month number and a summed-distance text, and the childData list at the same index
 * holds that month's Travel records. The constructor reads the inch-unit preference and the
 * localized month, morning and afternoon strings once, so getGroupView and getChildView only
 * format and bind. The type given at construction decides whether every child row shows distance
 * (0) or calories (any other value). Rows are recycled through holder objects stored as view tags.
 */
package com.velrivia.hband.adapter;

import android.annotation.SuppressLint;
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
import com.velrivia.hband.activity.gps.util.TimeUtil;
import com.velrivia.hband.modle.Travel;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.util.LButil;
import com.velrivia.hband.util.SpUtil;

import java.util.List;
import java.util.Map;

public class GpsExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * groupData and childData must stay the same length and in the same order, because group index
     * i in one addresses list i in the other.
     */
    public List<Map<String, String>> groupData;
    public List<List<Travel>> childData;
    Context context;
    private String mMonth;
    private String moring;
    private String afternoon;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeclickListener;
    private View.OnClickListener onclickListener;
    /**
     * 0 selects the distance layout; any other value selects calories.
     */
    private int type;
    /**
     * Read once at construction, so a later change to the preference is not seen by this adapter
     * instance.
     */
    private boolean isOpenInch;

    /**
     * gps适配器
     *
     * @param context                     上下文
     * @param group                       组
     * @param child                       子项目
     * @param onCheckedChangeclickListener 监听
     * @param onclickListener             监听
     * @param type                        类型
     */
    public GpsExpandableListAdapter(Context context, List<Map<String, String>> group,
                                    List<List<Travel>> child, CompoundButton.OnCheckedChangeListener onCheckedChangeclickListener, View.OnClickListener onclickListener, int type) {

        // The default of false keeps kilometres when the preference was never written.
        isOpenInch = SpUtil.getBoolean(context, "is_open_fuction_inch", false);
        this.childData = child;
        this.groupData = group;
        this.context = context;
        // mMonth is appended to the month number in group headers, while moring and afternoon are
        // format patterns that receive the day of month.
        mMonth = context.getResources().getString(R.string.history_month);
        moring = context.getResources().getString(R.string.sport_model_moring);
        afternoon = context.getResources().getString(R.string.sport_model_after);
        this.onCheckedChangeclickListener = onCheckedChangeclickListener;
        this.onclickListener = onclickListener;
        this.type = type;
    }

    @Override
    public int getGroupCount() {
        return groupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if childData has fewer entries than groupData, since List.get is indexed by the
        // group position.
        return childData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so a child id from getChildId is unique only within its own
        // group.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder = null;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views are cached in a holder on the tag. Otherwise the cached holder is reused and
        // findViewById is skipped.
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
        // Both map keys must be present: a missing key makes get return null and the toString call
        // throws. For example, a month value of "3" shows as "3" followed by mMonth.
        groupHolder.month.setText(groupData.get(groupPosition).get("group_text_month").toString() + mMonth);
        String group_text_sum_distace = groupData.get(groupPosition).get("group_text_sum_distace");
        groupHolder.sum.setText(group_text_sum_distace.toString());

        // The arrow points down while the group is open and left while it is closed.
        if (isExpanded) {
            groupHolder.image.setBackgroundResource(R.drawable.fgm_fitness_arrow_down);
        } else {
            groupHolder.image.setBackgroundResource(R.drawable.fgm_fitness_arrow_left);
        }

        return convertView;

    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = View.inflate(context, R.layout.item_gps_child, null);
            childHolder.leftImg = (ImageView) convertView.findViewById(R.id.tv_gps_left_img);
            childHolder.middleValue = (TextView) convertView.findViewById(R.id.tv_gps_middle_value);
            childHolder.middleValueFormat = (TextView) convertView.findViewById(R.id.tv_gps_middle_value_format);
            childHolder.leftButtom = (TextView) convertView.findViewById(R.id.tv_gps_left_bottom);
            childHolder.description = (TextView) convertView.findViewById(R.id.tv_gps_right_one);
            childHolder.userTime = (TextView) convertView.findViewById(R.id.tv_gps_right_two);
            childHolder.step = (TextView) convertView.findViewById(R.id.tv_gps_right_three);
            childHolder.stepLayout = (LinearLayout) convertView.findViewById(R.id.layout_step);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // The start time string supplies both the day of month and the choice between the morning
        // and afternoon pattern.
        String startTime = childData.get(groupPosition).get(childPosition).getStartTime();
        int day = TimeUtil.getDay(startTime);
        boolean moring1 = TimeUtil.isMoring(startTime);
        if (moring1) {
            // The day is turned into a string before formatting, so the pattern receives text such
            // as "12" rather than an int.
            childHolder.leftButtom.setText(String.format(moring, day + ""));
        } else {
            childHolder.leftButtom.setText(String.format(afternoon, day + ""));
        }
        childHolder.description.setText(childData.get(groupPosition).get(childPosition).getPeiSu());
        childHolder.userTime.setText(childData.get(groupPosition).get(childPosition).getUseTime());
        childHolder.step.setText(childData.get(groupPosition).get(childPosition).getUseTime());

        // Distance mode hides the step row and shows the distance after BaseUtil.getPositionDouble
        // with argument 2. With inch units on, that value goes through LButil.kmToLBKM2 and the
        // unit label becomes mile.
        if (type == 0) {
            childHolder.stepLayout.setVisibility(View.GONE);
            double positionDouble = BaseUtil.getPositionDouble(childData.get(groupPosition).get(childPosition).getDistnce(), 2);
            childHolder.middleValue.setText(positionDouble + "");
            if (isOpenInch) {
                // The conversion takes the already processed km value, and the second setText
                // overwrites the km text set just above.
                positionDouble = LButil.kmToLBKM2(positionDouble);
                childHolder.middleValue.setText(positionDouble + "");
            }
            childHolder.leftImg.setImageResource(R.drawable.fgm_fitness_runing_man);
            childHolder.middleValueFormat.setText("km");
            if (isOpenInch) {
                childHolder.middleValueFormat.setText("mile");
            }
        } else {
            // Calorie mode shows the kcal label and icon. stepLayout keeps the visibility it had
            // when inflated.
            childHolder.middleValue.setText(BaseUtil.getPositionDouble(childData.get(groupPosition).get(childPosition).getCal(), 2) + "");
            childHolder.middleValueFormat.setText("kcal");
            childHolder.leftImg.setImageResource(R.drawable.fgm_fitness_runing_kcal);
        }

        return convertView;
    }

    /**
     * Removing a child shifts the later children of that group down by one index.
     */
    private void deleteTravel(int groupPosition, int childPosition) {
        childData.get(groupPosition).remove(childPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports itself selectable, so child clicks reach the list's listeners.
        return true;
    }

    /**
     * 得到checkbox状态
     */
    public boolean getCheckBoxStatue(CheckBox deleteStatue) {
        return deleteStatue.isChecked();
    }

    /**
     * 设置是否可见
     */
    public void setCheckBoxVis(CheckBox deleteStatue, Button deleteBtn) {
        // Makes deleteBtn visible. setCheckBoxInVis below uses GONE, which also frees the button's
        // layout space.
        deleteBtn.setVisibility(View.VISIBLE);
    }

    public void setCheckBoxInVis(CheckBox deleteStatue, Button deleteBtn) {
        deleteBtn.setVisibility(View.GONE);
    }

    /**
     * Starts false. It is changed only by the two setters below and read only through getFlag.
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

    /**
     * Caches the group row's three views so lookups run once per inflated row.
     */
    static class GroupHolder {
        TextView month;
        ImageView image;
        TextView sum;
    }

    static class ChildHolder {

        /**
         * leftImg       运动/消耗 图标
         * middleValue   值
         * middleValueFormat 值格式
         * leftButtom    具体时刻
         * description   配速
         * userTime      时间
         * step          步数
         */
        ImageView leftImg;
        TextView middleValue;
        TextView middleValueFormat;
        TextView leftButtom;
        TextView description;
        TextView userTime;
        TextView step;
        /**
         * Holds the step row that distance mode hides.
         */
        LinearLayout stepLayout;


    }
}
