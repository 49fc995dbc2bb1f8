/*
 * Fills a seven-column calendar grid from a list of CalenBean cells, where each cell is either a
 * title cell showing its title text or a day cell showing the day number of its TimeBean. Colors
 * are resolved once in the constructor and reused on every bind. getView clears a recycled cell's
 * backgrounds, then applies title or day styling. For day cells, the month-based text color and
 * the data dot are set before the selection styling, because the selection step reads the dot's
 * visibility to pick the dot's color.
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
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.util.ImageUtils;
import com.evmero.hband.view.CalendarPopView.CalenBean;

import java.util.List;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class HistoryCalendarAdatper extends BaseAdapter {
    Context context;
    private List<CalenBean> mCalendarData;
    LayoutInflater mLayoutInflater;
	
	/**
	 * Colors resolved once by getColor and reused for every cell; colorBgBlue comes from the skin
	 * library, the others from the context's resources.
	 */
	private int colorTitle;
	private int colorOvlationYellow;
	private int colorOvlationGray;
	private int colorSecurityBlack;
	private int colorBgWhite;
	private int colorBgBlue;

    public HistoryCalendarAdatper(Context context, List<CalenBean> datas) {
        this.context = context;
		this.mCalendarData = datas;
        mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		getColor(context);
    }
	
	private void getColor(Context context) {
		this.colorTitle=context.getResources().getColor(R.color.text_second);
		this.colorOvlationYellow=context.getResources().getColor(R.color.his_calendar_red);
		this.colorOvlationGray=context.getResources().getColor(R.color.text_four);
		this.colorSecurityBlack=context.getResources().getColor(R.color.black_666666);
		this.colorBgWhite=context.getResources().getColor(R.color.white);
		this.colorBgBlue=SkinResourcesUtils.getColor(R.color.app_background);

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
    public View getView(int position, View convertView, ViewGroup parent) {
        GridHold hold = null;
        if (convertView == null) {
            // A new cell is inflated with no parent and gets a GridHold stored as its tag, so
            // later passes with a recycled cell skip the findViewById lookups.
            convertView = mLayoutInflater.inflate(R.layout.item_calendargridview, null);
            hold = new GridHold();
            hold.calendarClickBg = (ImageView) convertView.findViewById(R.id.item_gridview_bg_click);
            hold.calendarDay = (TextView) convertView.findViewById(R.id.item_gridview_day);
            hold.calendarDot = (TextView) convertView.findViewById(R.id.item_gridview_dot);
            convertView.setTag(hold);
        } else {
            hold = (GridHold) convertView.getTag();
        }
        CalenBean bean = mCalendarData.get(position);
        // A recycled cell still carries the previous item's backgrounds and highlight tint, so
        // both are cleared and the highlight tinted with 0 before this item is styled.
        hold.calendarDay.setBackgroundResource(0);
		hold.calendarClickBg.setBackgroundResource(0);
        ImageUtils.setTintColor(context,hold.calendarClickBg, R.drawable.calendarview_today, 0);    
        //如果为标题
        if (bean.isTitle() == true) {
            hold.calendarDay.setTextColor(colorTitle);
            hold.calendarDay.setText(bean.getTiltle() + "");
            // Title cells in the first or last column get the highlight color instead of the title
            // color.
            if (isWeek(position)) {
                hold.calendarDay.setTextColor(colorOvlationYellow);
            }
        } else {
            TimeBean date = bean.getTimeBean();
			if (date == null) {
				return convertView;
			}
			hold.calendarDay.setText(date.getDay() + "");
            setTextBackgroundByMonth(position, hold, bean);
            setTextBackgroundSelect(hold,bean);
        }
        return convertView;
    }

	/**
	 * True for the first and last column of a seven-wide grid: position 13 gives (13 + 1) % 7 == 0
	 * and is true, while position 8 matches neither test and is false.
	 */
	private boolean isWeek(int position) {
		return (position % 7 == 0) || ((position + 1) % 7 == 0);
	}

	private void setTextBackgroundByMonth(int position, GridHold hold, CalenBean bean) {
		// Days from the surrounding months end up gray, and current-month days end up dark, except
		// that current-month days in the first or last column switch to the highlight color.
		if (bean.isLasterMonth() == true) {
			if (isWeek(position)) {
				hold.calendarDay.setTextColor(colorOvlationYellow);
			}
			hold.calendarDay.setTextColor(colorOvlationGray);
		} else if (bean.isCurrnetMohth() == true) {
			hold.calendarDay.setTextColor(colorSecurityBlack);
			if (isWeek(position)) {
				hold.calendarDay.setTextColor(colorOvlationYellow);
			}
		} else if (bean.isNextMonth() == true) {
			if (isWeek(position)) {
				hold.calendarDay.setTextColor(colorOvlationYellow);
			}
			hold.calendarDay.setTextColor(colorOvlationGray);
		}
		
		// The dot's visibility is set here and read later by setTextBackgroundSelect, so this
		// method must run first for each cell.
		if(bean.isHaveData()){
			hold.calendarDot.setVisibility(View.VISIBLE);
		}else {
			hold.calendarDot.setVisibility(View.INVISIBLE);
		}
	}

    private void setTextBackgroundSelect(GridHold hold,CalenBean bean) {
		// A selected cell gets the highlight drawable tinted with the skin's current app
		// background color and white day text.
		if(bean.isSelected()){
            int color = R.color.app_background;
			int theme = SkinResourcesUtils.getColor(color);
			ImageUtils.setTintColor(this.context,hold.calendarClickBg, R.drawable.calendarview_today,theme);
			hold.calendarDay.setTextColor(colorBgWhite);

            // Only a visible dot is recolored; a dot hidden because the day has no data keeps its
            // previous color.
            if(hold.calendarDot.getVisibility()!=View.INVISIBLE){
                hold.calendarDot.setTextColor(colorBgWhite);
            }
		}else {
            hold.calendarClickBg.setBackgroundResource(0);
            ImageUtils.setTintColor(this.context,hold.calendarClickBg,R.drawable.calendarview_today,0);
            if(hold.calendarDot.getVisibility()!=View.INVISIBLE){
                hold.calendarDot.setTextColor(colorBgBlue);
            }
		}
    }

    /**
     * Caches the three child views of one grid cell; an instance lives in the cell's tag.
     */
    static class GridHold {
        TextView calendarDay;
        TextView calendarDot;
        ImageView calendarClickBg;
    }
}
