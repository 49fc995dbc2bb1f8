/*
 * Looks up a fixed set of views in a root view by resource id and stores them in fields of a
 * Spo2hViewHolder, covering a SpO2 card and a breathing-rate card, each with a layout, header
 * icon, texts and a LineChart. It also reads a color and two strings from the root view's context
 * into the holder. The constructor must run before the holder reads any of these fields. unbind()
 * then drops the view references.
 */
package com.evmero.hband.activity.homehold;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.evmero.hband.R;

/**
 * The target field also records whether bindings are live: it is non-null after construction and
 * null after unbind().
 */
public class Spo2hViewHolder_ViewBinding implements Unbinder {
  private Spo2hViewHolder target;

  @UiThread
  public Spo2hViewHolder_ViewBinding(Spo2hViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent from the layout or
    // the view has another type, so every id below must exist in the inflated layout.
    target.mSpo2hLasterlayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_lay_spo2h, "field 'mSpo2hLasterlayout'", LinearLayout.class);
    target.mSpo2hLayoutLaseter = Utils.findRequiredViewAsType(source, R.id.fragment_home_lastlay_spo2h, "field 'mSpo2hLayoutLaseter'", LinearLayout.class);
    target.mChartViewSpo2h = Utils.findRequiredViewAsType(source, R.id.fragment_home_spo2hview, "field 'mChartViewSpo2h'", LineChart.class);
    target.mAverSpo2hTv = Utils.findRequiredViewAsType(source, R.id.fragment_home_lasterspo2h, "field 'mAverSpo2hTv'", TextView.class);
    target.mImgSp02h = Utils.findRequiredViewAsType(source, R.id.fgm_headimg_spo2h, "field 'mImgSp02h'", ImageView.class);
    target.mAverSpo2hTvTime = Utils.findRequiredViewAsType(source, R.id.fragment_home_lasterspo2h_time, "field 'mAverSpo2hTvTime'", TextView.class);
    target.mAverSpo2hTvspo2h = Utils.findRequiredViewAsType(source, R.id.fragment_home_lasterspo2h_spo2h, "field 'mAverSpo2hTvspo2h'", TextView.class);
    target.mBreathlvLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_lay_breathlv, "field 'mBreathlvLayout'", LinearLayout.class);
    target.mBreathlvHeadImg = Utils.findRequiredViewAsType(source, R.id.fgm_headimg_breathlv, "field 'mBreathlvHeadImg'", ImageView.class);
    target.mBreathlvHeadTitle = Utils.findRequiredViewAsType(source, R.id.fragment_home_lasterbreathlv, "field 'mBreathlvHeadTitle'", TextView.class);
    target.mBreathlvRightLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_lastlaybreathlv, "field 'mBreathlvRightLayout'", LinearLayout.class);
    target.mBreathlvRightLayoutTime = Utils.findRequiredViewAsType(source, R.id.fragment_home_lasterbreathlv_time, "field 'mBreathlvRightLayoutTime'", TextView.class);
    target.mBreathlvRightLayoutValue = Utils.findRequiredViewAsType(source, R.id.fragment_home_laster_breathlv, "field 'mBreathlvRightLayoutValue'", TextView.class);
    target.mBreathlvChartView = Utils.findRequiredViewAsType(source, R.id.fragment_home_breathlvview, "field 'mBreathlvChartView'", LineChart.class);

    // Resources come from the root view's context, so the color and strings follow that context's
    // configuration at bind time and are not refreshed later.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved ARGB int, not a resource id, so the holder can
    // apply it directly.
    target.noDataColor = ContextCompat.getColor(context, R.color.app_color_helper_sp);
    target.stringNoData = res.getString(R.string.command_nodata);
    target.noDataStr = res.getString(R.string.nodata);
  }

  @Override
  @CallSuper
  public void unbind() {
    Spo2hViewHolder target = this.target;
    // A second unbind() fails fast because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared here; noDataColor, stringNoData and noDataStr stay set on the
    // holder.
    target.mSpo2hLasterlayout = null;
    target.mSpo2hLayoutLaseter = null;
    target.mChartViewSpo2h = null;
    target.mAverSpo2hTv = null;
    target.mImgSp02h = null;
    target.mAverSpo2hTvTime = null;
    target.mAverSpo2hTvspo2h = null;
    target.mBreathlvLayout = null;
    target.mBreathlvHeadImg = null;
    target.mBreathlvHeadTitle = null;
    target.mBreathlvRightLayout = null;
    target.mBreathlvRightLayoutTime = null;
    target.mBreathlvRightLayoutValue = null;
    target.mBreathlvChartView = null;

  }
}
