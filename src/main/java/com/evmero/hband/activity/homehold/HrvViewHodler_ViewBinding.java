/*
 * Binds HrvViewHodler's five views, two colors and two copies of the no-data string from a row
 * view, and clears the view fields on unbind. A missing id or wrong view type fails in the
 * constructor, and a second unbind throws because target is already null.
 */
package com.evmero.hband.activity.homehold;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.evmero.hband.R;

public class HrvViewHodler_ViewBinding implements Unbinder {
    private HrvViewHodler target;

    @UiThread
    public HrvViewHodler_ViewBinding(HrvViewHodler target, View source) {
        this.target = target;

        target.mHrvLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_lay_hrv, "field 'mHrvLayout'", LinearLayout.class);
        target.mChartViewHRV = Utils.findRequiredViewAsType(source, R.id.fragment_home_hrvview, "field 'mChartViewHRV'", LineChart.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_lastlay_hrvs, "field 'mLinearLayout'", LinearLayout.class);
        target.mLastHRV = Utils.findRequiredViewAsType(source, R.id.fragment_home_laster_hrv, "field 'mLastHRV'", TextView.class);
        target.mLastHRVvalue = Utils.findRequiredViewAsType(source, R.id.fragment_home_lasterhrvvalue, "field 'mLastHRVvalue'", TextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // Colors go through ContextCompat.getColor with the row's context, so they are resolved
        // once at bind time as plain ints.
        target.noDataColor = ContextCompat.getColor(context, R.color.app_color_helper_sp);
        target.noDataHRVColor = ContextCompat.getColor(context, R.color.app_color_helper_hrv);
        // stringNoData and mNodata both hold command_nodata.
        target.stringNoData =res.getString(R.string.command_nodata);
        target.mNodata = res.getString(R.string.command_nodata);
    }

    @Override
    @CallSuper
    public void unbind() {
        HrvViewHodler target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Colors and strings stay set after unbind; only view references are dropped.
        target.mHrvLayout = null;
        target.mChartViewHRV = null;
        target.mLinearLayout = null;
        target.mLastHRV = null;
        target.mLastHRVvalue = null;
    }
}
