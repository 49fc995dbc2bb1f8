/*
 * Fills a calendar grid from CalenBean cells, treating positions in rows of seven. Title cells
 * show a weekday label. Day cells show the day number, a dot when that day has data, and a tinted
 * background when selected. Colours are resolved once at construction, and the selection and dot
 * colours come from the skin library. Each getView first clears the background and tint of a
 * possibly recycled cell, then applies title or day styling, so a previous position's selection
 * does not carry over.
 */
package com.velrivia.hband.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrivia.hband.R;
import com.velrivia.hband.modle.TimeBean;
import com.velrivia.hband.util.ImageUtils;
import com.velrivia.hband.view.CalendarPopView;

import java.util.List;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class HistoryCalendarAdatper extends BaseAdapter {

    private List<CalendarPopView.CalenBean> mCalendarData;
    LayoutInflater mLayoutInflater;
    Context context;
    /**
     * The colour fields hold resolved colour values, not resource ids.
     */
    private int colorTitle;

    private int colorOvlationYellow;
    private int colorOvlationGray;
    private int colorSecurityBlack;
    private int colorBgBlue;
    private int colorBgWhite;

    public HistoryCalendarAdatper(Context context, List<CalendarPopView.CalenBean> list) {
        this.context = context;
        mCalendarData = list;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getColor(context);
    }

    private void getColor(Context context) {
        colorTitle = context.getResources().getColor(R.color.text_second);
        colorOvlationYellow = context.getResources().getColor(R.color.his_calendar_red);
        colorOvlationGray = context.getResources().getColor(R.color.black_777777);
        colorSecurityBlack = context.getResources().getColor(R.color.black_666666);
        colorBgWhite = context.getResources().getColor(R.color.white);
        // Read through the skin library so the current skin's background colour is used. It
        // colours the dot of unselected days.
        colorBgBlue = SkinResourcesUtils.getColor(R.color.app_background);
    }

    @Override
    public int getCount() {
        return mCalendarData.size();
    }

    @Override
    public Object getItem(int position) {
        return mCalendarData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridHold mGridHold = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_calendargridview, null);
            mGridHold = new GridHold();
            mGridHold.calendarClickBg = (ImageView) convertView.findViewById(R.id.item_gridview_bg_click);
            mGridHold.calendarDay = (TextView) convertView.findViewById(R.id.item_gridview_day);
            mGridHold.calendarDot = (TextView) convertView.findViewById(R.id.item_gridview_dot);
            convertView.setTag(mGridHold);
        } else {
            mGridHold = (GridHold) convertView.getTag();
        }
        CalendarPopView.CalenBean CalendarDataBean = mCalendarData.get(position);
        // Reset first, because a recycled cell may still carry a selected day's tint and
        // background.
        mGridHold.calendarDay.setBackgroundResource(0);
        mGridHold.calendarClickBg.setBackgroundResource(0);
        ImageUtils.setTintColor(context, mGridHold.calendarClickBg, R.drawable.calendarview_today, 0);
        // Title cells use the title colour, or the red colour in the first and last columns.
        if (CalendarDataBean.isTitle()) {
            mGridHold.calendarDay.setTextColor(colorTitle);
            mGridHold.calendarDay.setText(CalendarDataBean.getTiltle() + "");
            boolean week = isWeek(position);
            if (week) {
                mGridHold.calendarDay.setTextColor(colorOvlationYellow);
            }

        } else {
            TimeBean timeBean = CalendarDataBean.getTimeBean();
            if (timeBean != null) {
                mGridHold.calendarDay.setText(timeBean.getDay() + "");
                // Month styling runs before selection styling. The selection step reads the dot
                // visibility that the month step just set, and its white text replaces the month
                // colour.
                setTextBackgroundByMonth(position, mGridHold, CalendarDataBean);
                setTextBackgroundSelect(mGridHold, CalendarDataBean);
            }
        }
        return convertView;
    }

    private boolean isWeek(int position) {
        // True for the first and last cell of each row of seven, that is positions 0, 6, 7, 13, 14
        // and so on.
        return position % 7 == 0 || (position + 1) % 7 == 0;
    }

    private void setTextBackgroundByMonth(int position, GridHold mGridHold, CalendarPopView.CalenBean data) {
        if (data.isLasterMonth()) {
            if (isWeek(position)) {
                mGridHold.calendarDay.setTextColor(colorOvlationYellow);
            }
            mGridHold.calendarDay.setTextColor(colorOvlationGray);

        } else if (data.isCurrnetMohth()) {
            mGridHold.calendarDay.setTextColor(colorSecurityBlack);
            if (isWeek(position)) {
                mGridHold.calendarDay.setTextColor(colorOvlationYellow);
            }
        } else if (data.isNextMonth()) {
            if (isWeek(position)) {
                mGridHold.calendarDay.setTextColor(colorOvlationYellow);
            }
            mGridHold.calendarDay.setTextColor(colorOvlationGray);
        }
        // The dot is made INVISIBLE rather than GONE, so it keeps its layout space.
        if (data.isHaveData()) {
            mGridHold.calendarDot.setVisibility(View.VISIBLE);
        } else {
            mGridHold.calendarDot.setVisibility(View.INVISIBLE);
        }
    }

    private void setTextBackgroundSelect(GridHold mGridHold, CalendarPopView.CalenBean data) {

        // A selected day gets the skin background as its tint and white text.
        if (data.isSelected()) {
            int bg = SkinResourcesUtils.getColor(R.color.app_background);
            ImageUtils.setTintColor(context, mGridHold.calendarClickBg, R.drawable.calendarview_today, bg);
            mGridHold.calendarDay.setTextColor(colorBgWhite);
            // The dot colour changes only when the dot is showing.
            if (mGridHold.calendarDot.getVisibility() != View.INVISIBLE) {
                mGridHold.calendarDot.setTextColor(colorBgWhite);
            }
        } else {
            // An unselected day gets tint 0, the same state that getView resets to.
            mGridHold.calendarClickBg.setBackgroundResource(0);
            ImageUtils.setTintColor(context, mGridHold.calendarClickBg, R.drawable.calendarview_today, 0);
            if (mGridHold.calendarDot.getVisibility() != View.INVISIBLE) {
                mGridHold.calendarDot.setTextColor(colorBgBlue);
            }
        }
    }

    static class GridHold {
        TextView calendarDay;
        TextView calendarDot;
        ImageView calendarClickBg;
    }
}
