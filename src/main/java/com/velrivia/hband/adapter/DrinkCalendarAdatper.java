/*
 * Drives a calendar grid of DrinkBean cells, each either a title cell or a day cell carrying a
 * TimeBean. getView reuses cell views through a GridHold tag, clears old backgrounds, and then
 * styles the cell in a fixed order: month text color, then the selection highlight, then the level
 * circle. Each later step overwrites the text color set by earlier ones, so a selected day, or one
 * with a level above 1, ends with white text. Colors are read from resources once in the
 * constructor.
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
import com.velrivia.hband.modle.DrinkBean;
import com.velrivia.hband.modle.TimeBean;
import com.velrivia.hband.sql.SqlHelperUtil;

import java.util.List;

public class DrinkCalendarAdatper extends BaseAdapter {

    private List<DrinkBean> mCalendarData ;

    private String account;
    LayoutInflater mLayoutInflater;

    public DrinkCalendarAdatper(Context context, List<DrinkBean> calendarData) {
        this.mCalendarData = calendarData;

        account = SqlHelperUtil.getUserbean(context).getAccount();
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getColor(context);
    }
    private int colorPrdictMenseRed ;
    private int colorOvlationYellow;
    private int colorOvlationGray;
    private int colorSecurityBlack ;
    private int colorBgWhite;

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
    public Object getItem(int position) {
        return mCalendarData.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay stable across list changes.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridHold mGridHold = null;
        if(convertView == null){
            // Inflated without a parent, so the grid does not supply layout params to the root of
            // the cell layout.
            convertView = mLayoutInflater.inflate(R.layout.item_calendargridview, null);
            mGridHold = new GridHold();
            mGridHold.calendarClickBg = (ImageView)convertView.findViewById(R.id.item_gridview_bg_click);
            mGridHold.calendarDay = (TextView)convertView.findViewById(R.id.item_gridview_day);
            convertView.setTag(mGridHold);
        }else{
            mGridHold = (GridHold) convertView.getTag();
        }
        DrinkBean drinkBean  = mCalendarData.get(position);
        // A recycled cell may still carry a level circle or selection marker from another day, so
        // both backgrounds are reset before restyling.
        mGridHold.calendarDay.setBackgroundResource(0);
        mGridHold.calendarClickBg.setBackgroundResource(0);
        if(drinkBean.isTitle()){//如果是title需要设置颜色
            mGridHold.calendarDay.setTextColor(colorPrdictMenseRed);
            mGridHold.calendarDay.setText(""+drinkBean.getTitle());
        }else {
            TimeBean timeBean = drinkBean.getTimeBean();
            // A day cell without a TimeBean gets no text or color set here, only the cleared
            // backgrounds.
            if(timeBean!=null) {
                mGridHold.calendarDay.setText("" + timeBean.getDay());

                setTextBackgroundByMonth(mGridHold, drinkBean);
                selectStatus(mGridHold, drinkBean);

                setTextBackgroundByWomendetailStatus(mGridHold, drinkBean);
            }
        }
        return convertView;
    }

    /**
     * Gray for days spilling in from the previous or next month, black for the current month; if
     * no flag is set, the color is left as it was.
     */
    private void setTextBackgroundByMonth(GridHold mGridHold, DrinkBean drinkBean) {
        //上个月下个月字体灰色
        if(drinkBean.isLasterMonth()){
            mGridHold.calendarDay.setTextColor(colorOvlationGray);
        }else if(drinkBean.isCurrnetMohth()){
            mGridHold.calendarDay.setTextColor(colorSecurityBlack);
        }else if(drinkBean.isNextMonth()){
            mGridHold.calendarDay.setTextColor(colorOvlationGray);
        }
    }

    private void selectStatus(GridHold mGridHold, DrinkBean drinkBean) {

        // Selection draws the marker behind the day and switches the text to white; a level circle
        // applied afterwards can still set the text's own background.
        if(drinkBean.isSelected()){
            mGridHold.calendarClickBg.setBackgroundResource(R.drawable.calendarview_today);
            mGridHold.calendarDay.setTextColor(colorBgWhite);
        }
    }

    private void setTextBackgroundByWomendetailStatus(GridHold mGridHold, DrinkBean drinkBean) {
            //根据日历对应日期是几级而设定背景颜色
            int  level = drinkBean.getDrinkLevel();
            // Checks run from the highest threshold down, so each level lands in one band: 150
            // gets the high circle, 50 the middle, 5 the little, and 0 or 1 get none.
            if (level >=100 ) {
                mGridHold.calendarDay.setTextColor(colorBgWhite);
                mGridHold.calendarDay.setBackgroundResource(R.drawable.drinkdetail_circle_bg_high);
            } else if(level>10) {
                mGridHold.calendarDay.setTextColor(colorBgWhite);
                mGridHold.calendarDay.setBackgroundResource(R.drawable.drinkdetail_circle_bg_middle);
            } else if(level>1) {
                mGridHold.calendarDay.setTextColor(colorBgWhite);
                mGridHold.calendarDay.setBackgroundResource(R.drawable.drinkdetail_circle_bg_little);
            }
    }

    /**
     * Kept in the cell view's tag so a reused view skips findViewById.
     */
    static class GridHold {
        TextView calendarDay;
        ImageView calendarClickBg;
    }
}
