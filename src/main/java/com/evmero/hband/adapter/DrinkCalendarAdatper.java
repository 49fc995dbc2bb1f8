/*
 * Feeds a calendar grid where each cell is a DrinkBean, either a title cell or a day cell carrying
 * a TimeBean. getView reuses cells through a GridHold stored in the view tag and clears both
 * backgrounds. It then styles a day cell in a fixed order: text color by month, then selection,
 * then a colored circle by drink level. Later steps override the text color set by earlier ones,
 * so a selected day, or one with a level above 1, shows white text. All colors are resolved once
 * in the constructor.
 */
package com.evmero.hband.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmero.hband.R;
import com.evmero.hband.modle.DrinkBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.sql.SqlHelperUtil;

import java.util.List;

public class DrinkCalendarAdatper extends BaseAdapter {

    LayoutInflater mLayoutInflater;
    private List<DrinkBean> mCalendarData;
    private String account;

    public DrinkCalendarAdatper(Context mContext, List<DrinkBean> mCalendarData) {
        this.mCalendarData = mCalendarData;
        account = SqlHelperUtil.getUserbean(mContext).getAccount();
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getColor(mContext);
    }

    private int colorPrdictMenseRed;
    private int colorOvlationYellow;
    private int colorOvlationGray;
    private int colorSecurityBlack;
    private int colorBgWhite;

    private void getColor(Context mContext) {

        colorPrdictMenseRed = mContext.getResources().getColor(R.color.calendar_prdictmense_red);
        colorOvlationYellow = mContext.getResources().getColor(R.color.calendar_ovulation_yellow);
        colorOvlationGray = mContext.getResources().getColor(R.color.calendar_ovulation_gray);
        colorSecurityBlack = mContext.getResources().getColor(R.color.calendar_ovulation_black);
        colorBgWhite = mContext.getResources().getColor(R.color.white);
    }

    @Override
    public int getCount() {
        return mCalendarData.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mCalendarData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridHold gridHold;
        // The two child views are looked up only for a newly inflated cell; a recycled cell
        // already carries its GridHold in the tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_calendargridview, null);
            gridHold = new GridHold();
            gridHold.calendarClickBg = (ImageView) convertView.findViewById(R.id.item_gridview_bg_click);
            gridHold.calendarDay = (TextView) convertView.findViewById(R.id.item_gridview_day);
            convertView.setTag(gridHold);

        } else {
            gridHold = (GridHold) convertView.getTag();
        }

        DrinkBean timeBean = this.mCalendarData.get(position);

        // Both backgrounds are cleared on every call, because a recycled cell may still show the
        // previous cell's circle or selection.
        gridHold.calendarDay.setBackgroundResource(0);
        gridHold.calendarClickBg.setBackgroundResource(0);
        if (timeBean.isTitle()) {
            gridHold.calendarDay.setTextColor(colorPrdictMenseRed);
            gridHold.calendarDay.setText("" + timeBean.getTitle());
        } else {
            TimeBean temTimeBean = timeBean.getTimeBean();
            // A day cell without a TimeBean returns here with its backgrounds cleared and gets no
            // further styling.
            if (temTimeBean == null) {
                return convertView;
            }
            gridHold.calendarDay.setText("" + temTimeBean.getDay());
            setTextBackgroundByMonth(gridHold, timeBean);//根据其所在月份设置文字显示
            selectStatus(gridHold, timeBean);//显示选中状态
            setTextBackgroundByWomendetailStatus(gridHold, timeBean);//给指定日期设置背景
        }

        return convertView;
    }

    /**
     * Previous- and next-month days are gray and current-month days are black; if none of the
     * three flags is set, the text keeps its earlier color.
     */
    private void setTextBackgroundByMonth(GridHold gridHold, DrinkBean timeBean) {
        if (timeBean.isLasterMonth()) {//不是本月
            gridHold.calendarDay.setTextColor(colorOvlationGray);
        } else if (timeBean.isCurrnetMohth()) {
            gridHold.calendarDay.setTextColor(colorSecurityBlack);//本月
        } else if (timeBean.isNextMonth()) {//不是本月
            gridHold.calendarDay.setTextColor(colorOvlationGray);
        }
    }

    private void setTextBackgroundByWomendetailStatus(GridHold gridHold, DrinkBean timeBean) {
        int status = timeBean.getDrinkLevel();
        // Thresholds: 100 or more gives the high circle, 11 to 99 the middle one and 2 to 10 the
        // little one, while 1 or less gets no circle. A level of 50, for example, gives the middle
        // circle.
        if (status >= 100) {
            gridHold.calendarDay.setTextColor(colorBgWhite);
            gridHold.calendarDay.setBackgroundResource(R.drawable.drinkdetail_circle_bg_high);
        } else if (status > 10) {
            gridHold.calendarDay.setTextColor(colorBgWhite);
            gridHold.calendarDay.setBackgroundResource(R.drawable.drinkdetail_circle_bg_middle);
        } else if (status > 1) {
            gridHold.calendarDay.setTextColor(colorBgWhite);
            gridHold.calendarDay.setBackgroundResource(R.drawable.drinkdetail_circle_bg_little);
        }
    }

    /**
     * The selection highlight goes on the separate click-background image, so it does not replace
     * a level circle set on the day text's background.
     */
    private void selectStatus(GridHold gridHold, DrinkBean timeBean) {
        if (timeBean.isSelected()) {
            gridHold.calendarClickBg.setBackgroundResource(R.drawable.calendarview_today);
            gridHold.calendarDay.setTextColor(colorBgWhite);
        }
    }

    static class GridHold {
        ImageView calendarClickBg;
        TextView calendarDay;
    }

}
