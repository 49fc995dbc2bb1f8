/*
 * Fills a month calendar grid in which each CalendarDataBean is either a title cell or a day cell.
 * A day cell first gets a text color from its month membership in setTextBackgroundByMonth.
 * setTextBackgroundByWomendetailStatus then overrides the color and sets backgrounds for
 * menstrual, predicted, ovulation, selected and predicted-baby days. The order matters because
 * later calls overwrite colors set earlier. getCalendarDataBydate looks up stored rows for the
 * account read in the constructor.
 */
package com.velrivia.hband.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.velrivia.hband.R;
import com.evmero.hband.modle.CalendarDataBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.sql.SqlHelperUtil;

import java.util.List;

/**
 * 类简述：日历的适配器
 */

public class CalendarAdatper extends BaseAdapter {


    LayoutInflater mLayoutInflater;

    //日历控件显示的数据(包括标题和日)
    private List<CalendarDataBean> mCalendarData;

    /**
     * These colors are resolved once by getColor in the constructor.
     */
    private int colorPrdictMenseRed;//预测姨妈的颜色
    private int colorOvlationYellow;//预测排卵的颜色
    private int colorOvlationGray;
    private int colorSecurityBlack;
    private int colorBgWhite;

    /**
     * The account of the user returned by SqlHelperUtil at construction; it scopes every
     * getCalendarDataBydate query.
     */
    private String account;

    public CalendarAdatper(Context context, List<CalendarDataBean> calendarData) {
        mCalendarData = calendarData;
        account = SqlHelperUtil.getUserbean(context).getAccount();
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //获取颜色组件
        getColor(context);
    }

    /**
     * 获取颜色组件
     */
    private void getColor(Context context) {
        colorPrdictMenseRed = context.getResources().getColor(R.color.calendar_prdictmense_red);
        colorOvlationYellow = context.getResources().getColor(R.color.calendar_ovulation_yellow);
        colorOvlationGray = context.getResources().getColor(R.color.calendar_ovulation_gray);
        colorSecurityBlack = context.getResources().getColor(R.color.calendar_ovulation_black);
        colorBgWhite = context.getResources().getColor(R.color.white);
    }


    @Override
    public int getCount() {
        return mCalendarData.size();
    }

    @Override
    public Object getItem(int i) {
        return mCalendarData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GridHold mGridHold;
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.item_calendargridview, null);
            mGridHold = new GridHold();
            mGridHold.calendarClickBg = (ImageView) view.findViewById(R.id.item_gridview_bg_click);
            mGridHold.calendarDay = (TextView) view.findViewById(R.id.item_gridview_day);
            view.setTag(mGridHold);
        } else {
            mGridHold = (GridHold) view.getTag();
        }

        CalendarDataBean calendarData = mCalendarData.get(i);
        // Both backgrounds are cleared first because a recycled cell may still show a circle or a
        // selection drawable from another day.
        mGridHold.calendarDay.setBackgroundResource(0);
        mGridHold.calendarClickBg.setBackgroundResource(0);
        // A title cell uses the predicted-menses red and the title text, and its backgrounds stay
        // cleared.
        if (calendarData.isTitle()) {//标题
            mGridHold.calendarDay.setTextColor(colorPrdictMenseRed);//设置文字颜色
            mGridHold.calendarDay.setText(calendarData.getTiltle() + "");
        } else {
            TimeBean timeBean = calendarData.getTimeBean();
            // When the TimeBean is null, only the background reset above applies to this cell.
            if (timeBean != null) {
                mGridHold.calendarDay.setText(timeBean.getDay() + "");
                setTextBackgroundByMonth(mGridHold, calendarData);//根据月份设置背景颜色
                setTextBackgroundByWomendetailStatus(mGridHold, calendarData);//根据月经预测情况设置背景色
            }
        }
        return view;
    }

    /**
     * 根据月份设置背景颜色
     */
    private void setTextBackgroundByMonth(GridHold mGridHold, CalendarDataBean calendarData) {
        // Days of the previous and next months share the gray color, and days of the current month
        // are black.
        if (calendarData.isLasterMonth()) {//上个月
            mGridHold.calendarDay.setTextColor(colorOvlationGray);
        } else if (calendarData.isCurrnetMohth()) {
            mGridHold.calendarDay.setTextColor(colorSecurityBlack);
        } else if (calendarData.isNextMonth()) {//下个月
            mGridHold.calendarDay.setTextColor(colorOvlationGray);
        }
    }

    /**
     * 根据月经预测情况设置背景色
     */
    private void setTextBackgroundByWomendetailStatus(GridHold mGridHold, CalendarDataBean calendarData) {

        // Only the first matching flag is used among menstrual, predicted and ovulation. A day
        // flagged both menstrual and ovulation gets only the white text on the menstrual circle.
        if (calendarData.isMensePeriod()) {//真实月经日
            mGridHold.calendarDay.setTextColor(colorBgWhite);
            mGridHold.calendarDay.setBackgroundResource(R.drawable.womendetail_circle_bg_mense);
        } else if (calendarData.isMensePeriodPridiction()) {//预测月经日
            mGridHold.calendarDay.setTextColor(colorPrdictMenseRed);
        } else if (calendarData.isOvluationPeriod()) {//排卵期
            // Within the ovulation period only the ovulation day itself gets a circle drawable;
            // the other days of the period just turn yellow.
            if (calendarData.isOvluationDay()) {//设置排卵日的背景色
                mGridHold.calendarDay.setTextColor(colorBgWhite);
                mGridHold.calendarDay.setBackgroundResource(R.drawable.womendetail_circle_bg_ovulationday);
            } else {

                mGridHold.calendarDay.setTextColor(colorOvlationYellow);
            }
        }


        // The selected and predicted-baby checks run after the status branch. They override its
        // text color with white and draw the highlight on the separate calendarClickBg image, so a
        // circle already on calendarDay stays visible.
        if (calendarData.isSelected()) {//选定的日状态
            mGridHold.calendarClickBg.setBackgroundResource(R.drawable.calendarview_today);
            mGridHold.calendarDay.setTextColor(colorBgWhite);
        }

        if (calendarData.isPridictionBabyDay()) {
            mGridHold.calendarClickBg.setBackgroundResource(R.drawable.calendarview_today);
            mGridHold.calendarDay.setTextColor(colorBgWhite);
        }
    }


    /**
     * 根据日期获取本地数据库的数据
     */
    public CalendarDataBean getCalendarDataBydate(String date) {

        CalendarDataBean calendar = new Select().from(CalendarDataBean.class)
                .where("Accounts=?", account)
                .where("Dates=?", date).executeSingle();
        return calendar;
    }


    /**
     * Kept in each view's tag so that recycled cells skip the findViewById lookups.
     */
    static class GridHold {
        ImageView calendarClickBg;
        TextView calendarDay;
    }
}
