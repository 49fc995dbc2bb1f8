/*
 * Draws the home screen's oxygen card for a given date, either as a breath-level chart or as an
 * SpO2 chart, chosen by the "fuction_spo2h_breathbreak_zero" preference on each updateView. Both
 * modes read the date's origin SpO2 records from the database and reduce them through
 * Spo2hOriginUtil with a code (3 in breath mode; 5 and 6 in SpO2 mode). The lists go to a fresh
 * Spo2hChartViewUtil, and one element of getOnedayDataArr is shown beside the chart. changeTheme
 * sets spo2hDotColor for updateSpo2hView. Every click opens AnalysisHistoryActivity for the home
 * date.
 */
package com.evmero.hband.activity.homehold;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.evmero.hband.R;
import com.velrivia.hband.activity.history.AnalysisHistoryActivity;
import com.evmero.hband.modle.SpohOriginalDailyBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.util.Spo2hChartViewUtil;
import com.velrivia.hband.util.Spo2hOriginUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class Spo2hViewHolder extends BaseViewHolder {
    public static final String TAG = Spo2hViewHolder.class.getSimpleName();


    /**
     * head imageview
     */
    @BindView(R.id.fgm_headimg_breathlv)
    ImageView mBreathlvHeadImg;

    @BindView(R.id.fragment_home_lasterbreathlv)
    TextView mBreathlvHeadTitle;

    @BindView(R.id.fragment_home_lasterbreathlv_time)
    TextView mBreathlvRightLayoutTime;
    @BindView(R.id.fragment_home_laster_breathlv)
    TextView mBreathlvRightLayoutValue;

    @BindView(R.id.fragment_home_lastlaybreathlv)
    LinearLayout mBreathlvRightLayout;
    @BindView(R.id.fragment_home_lay_breathlv)
    LinearLayout mBreathlvLayout;


    @BindView(R.id.fragment_home_breathlvview)
    LineChart mBreathlvChartView;


    /**
     * 血氧图像
     */
    @BindView(R.id.fgm_headimg_spo2h)
    ImageView mImgSp02h;

    @BindView(R.id.fragment_home_lasterspo2h)
    TextView mAverSpo2hTv;

    @BindView(R.id.fragment_home_lasterspo2h_time)
    TextView mAverSpo2hTvTime;
    @BindView(R.id.fragment_home_lasterspo2h_spo2h)
    TextView mAverSpo2hTvspo2h;


    @BindView(R.id.fragment_home_lastlay_spo2h)
    LinearLayout mSpo2hLayoutLaseter;
    @BindView(R.id.fragment_home_lay_spo2h)
    LinearLayout mSpo2hLasterlayout;

    @BindView(R.id.fragment_home_spo2hview)
    LineChart mChartViewSpo2h;

    /**
     * 血氧数据
     */


    @BindString(R.string.command_nodata)
    String stringNoData;

    /**
     * Filled from resources at binding, but each update method overwrites it with its mode's
     * current skin colour before using it.
     */
    @BindColor(R.color.app_color_helper_sp)
    int noDataColor;

    @BindString(R.string.nodata)
    String noDataStr;

    /**
     * Stays 0 unless changeTheme has run with the preference off.
     */
    int spo2hDotColor;

    public Spo2hViewHolder(View inflate) {
        super(inflate);

        // Both charts get the no-data text up front, each in its own mode colour.
        mBreathlvChartView.setNoDataText(noDataStr);
        mBreathlvChartView.setNoDataTextColor(SkinResourcesUtils.getColor(R.color.ananly_backgroud_beath));
        mChartViewSpo2h.setNoDataText(noDataStr);
        mChartViewSpo2h.setNoDataTextColor(SkinResourcesUtils.getColor(R.color.app_color_helper_sp));
    }

    @Override
    void changeTheme() {
        boolean popen = SpUtil.getBoolean(mHomeContext,
                "fuction_spo2h_breathbreak_zero", false);
        if (!popen) {

            // Breath mode registers nothing here; updateBreathlvView sets its colours on every
            // call instead.
            spo2hDotColor = SkinResourcesUtils.getColor(R.color.analysis_dot_spo2h_2);

            mHomeFragment.dynamicAddView(mAverSpo2hTv, "textColor", R.color.app_color_helper_sp);
            mHomeFragment.dynamicAddView(mAverSpo2hTvTime, "textColor", R.color.app_color_helper_sp);
            mHomeFragment.dynamicAddView(mAverSpo2hTvspo2h, "textColor", R.color.app_color_helper_sp);
        }
    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {

    }
    @Override
    public void onClick(View view) {
        // Both modes open the same history screen with mHomeDate. An exception while starting it
        // is only printed.
        try {
            String day = mHomeDate;
            Intent tent = new Intent(mHomeActivity, AnalysisHistoryActivity.class);
            tent.putExtra("day", day);
            mHomeActivity.startActivity(tent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateView(boolean is24Hour, String date) {
        super.updateView(is24Hour, date);
        // All four click targets are set on every refresh, whichever layout is visible.
        mChartViewSpo2h.setOnClickListener(this);
        mSpo2hLasterlayout.setOnClickListener(this);
        mBreathlvLayout.setOnClickListener(this);
        mBreathlvChartView.setOnClickListener(this);
        boolean popen = SpUtil.getBoolean(mHomeContext,
                "fuction_spo2h_breathbreak_zero", false);
        if (popen) {
            updateBreathlvView(is24Hour, date);
        } else {
            updateSpo2hView(is24Hour, date);
        }
    }


    public void updateBreathlvView(boolean is24Hour, String date) {
        mSpo2hLasterlayout.setVisibility(View.GONE);
        mBreathlvLayout.setVisibility(View.VISIBLE);
        // Stores the date itself, so this public method also works when called outside updateView.
        mHomeDate = date;
        // Built fresh on each call with the arguments 50, 0 and code 3. The same code 3 selects
        // the data and the shown value below.
        Spo2hChartViewUtil bchart = new Spo2hChartViewUtil(this.mBreathlvChartView,
                null, is24Hour, 50, 0, stringNoData, 3);
        noDataColor = SkinResourcesUtils.getColor(R.color.ananly_backgroud_beath);

        bchart.setChartLineColor(noDataColor, false);

        mBreathlvChartView.getAxisLeft().setDrawLabels(false);

        mBreathlvChartView.getXAxis().setTextColor(noDataColor);
        mBreathlvChartView.getXAxis().setDrawLabels(true);

        mBreathlvChartView.getPaint(Chart.PAINT_INFO).setTextSize(BaseUtil.spToPx(mHomeContext));

        mBreathlvChartView.setTouchEnabled(false);
        mBreathlvChartView.setNoDataText(noDataStr);
        mBreathlvChartView.setNoDataTextColor(noDataColor);
        mBreathlvChartView.invalidate();

        List<SpohOriginalDailyBean> spohOriginalList =
                SqlHelperUtil.getInstance(mHomeActivity.getApplicationContext()).getOriginSpo2hShow(date);

        // With no records, the value box is hidden and the chart gets an empty list.
        if (spohOriginalList == null || spohOriginalList.isEmpty()) {
            mBreathlvRightLayout.setVisibility(View.GONE);
            bchart.updateChartView(Collections.EMPTY_LIST);
            return;
        }
        Spo2hOriginUtil spo2hot = new Spo2hOriginUtil(spohOriginalList);
        List<Map<String, Float>> tendataAllBreath = spo2hot.getTenMinuteData(3);
        bchart.updateChartView(tendataAllBreath);


        // The value box shows only when the ten-minute list has data. It displays the third
        // element of getOnedayDataArr(3).
        if (tendataAllBreath == null || (tendataAllBreath.isEmpty())) {
            mBreathlvRightLayout.setVisibility(View.GONE);
        } else {
            mBreathlvRightLayout.setVisibility(View.VISIBLE);
            int[] breathArr = spo2hot.getOnedayDataArr(3);
            int breath = breathArr[2];
            mBreathlvRightLayoutValue.setText(breath + "");
        }
    }




    public void updateSpo2hView(boolean is24Hour, String date) {
        mBreathlvLayout.setVisibility(View.GONE);
        mSpo2hLasterlayout.setVisibility(View.VISIBLE);
        mHomeDate = date;

        // Built with the arguments 100, 70 and code 5, the same code used for getTenMinuteData and
        // getOnedayDataArr below.
        Spo2hChartViewUtil spo2hChartViewUtil = new Spo2hChartViewUtil(this.mChartViewSpo2h,
                null, is24Hour, 100, 70, stringNoData, 5);
        noDataColor = SkinResourcesUtils.getColor(R.color.app_color_helper_sp);
        spo2hChartViewUtil.setSpo2hDotColor(spo2hDotColor);

        mChartViewSpo2h.getAxisLeft().setDrawLabels(false);
        mChartViewSpo2h.getXAxis().setTextColor(noDataColor);
        mChartViewSpo2h.getXAxis().setDrawLabels(true);
        mChartViewSpo2h.getPaint(Chart.PAINT_INFO).setTextSize(BaseUtil.spToPx(mHomeContext));
        mChartViewSpo2h.setNoDataText(noDataStr);
        mChartViewSpo2h.setNoDataTextColor(noDataColor);
        mChartViewSpo2h.invalidate();

        List<SpohOriginalDailyBean> spohOriginalList =
                SqlHelperUtil.getInstance(mHomeActivity.getApplicationContext()).getOriginSpo2hShow(date);

        // With no records, the value box is hidden, the text is cleared and the chart gets an
        // empty list.
        if (spohOriginalList == null || spohOriginalList.isEmpty()) {
            mSpo2hLayoutLaseter.setVisibility(View.GONE);
            mAverSpo2hTv.setText("");
            spo2hChartViewUtil.updateChartView(Collections.EMPTY_LIST);
            return;
        }
        mSpo2hLayoutLaseter.setVisibility(View.VISIBLE);
        Spo2hOriginUtil spo2hot = new Spo2hOriginUtil(spohOriginalList);
        List<Map<String, Float>> tendataAll = spo2hot.getTenMinuteData(5);
        // The code 6 data is passed to setBeathBreakData before updateChartView draws the code 5
        // data.
        List<Map<String, Float>> arr_bokend4 = spo2hot.getTenMinuteData(6);
        spo2hChartViewUtil.setBeathBreakData(arr_bokend4);
        spo2hChartViewUtil.updateChartView(tendataAll);


        if (tendataAll == null || tendataAll.isEmpty()) {
            mSpo2hLayoutLaseter.setVisibility(View.GONE);
            mAverSpo2hTv.setText("");
        } else {
            // The third element of getOnedayDataArr(5) is shown as the value.
            int[] flo = spo2hot.getOnedayDataArr(5);
            int aver = flo[2];
            mAverSpo2hTv.setText(aver + "");
        }


        ///sp02 有数据样式
        List<SpohOriginalDailyBean> spohList = spohOriginalList;
        if (!(spohList == null || (spohList.isEmpty()))) {
            // Runs after the util has filled the chart and restyles its first data set: no fill
            // and the SpO2 colour. The null checks cover a chart that has no data or no first set.
            LineData mandLineData = mChartViewSpo2h.getData();
            if (mandLineData != null) {
                LineDataSet linechartSpo2h = (LineDataSet) mandLineData.getDataSetByIndex(0);
                if (linechartSpo2h != null) {
                    linechartSpo2h.setDrawFilled(false);//不填充范围区域
                    linechartSpo2h.setColor(noDataColor);
                }
            }
        }
    }

}
