/*
 * Butter Knife binding for Spo2hViewHolder. The constructor looks up each annotated view by id in
 * source and assigns it to the matching field, then resolves one colour and two strings from the
 * given resources. unbind nulls the fourteen view fields and drops the target reference; the
 * colour and string fields are not reset.
 */
package com.velrivia.hband.activity.homehold;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.velrivia.hband.R;

public class Spo2hViewHolder_ViewBinding<T extends Spo2hViewHolder> implements Unbinder {
  protected T target;

  /**
   * Runs when the holder is bound. Every lookup is a required one, so a missing id or a view of
   * another type fails here, and the quoted field name appears in that error.
   */
  public Spo2hViewHolder_ViewBinding(T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
    this.target = target;

    // Both Spo2h layouts and both Breathlv layouts are looked up even though only one card is
    // visible at a time, because the holder toggles their visibility at runtime.
    target.mSpo2hLasterlayout = finder.findRequiredViewAsType(source, R.id.fragment_home_lay_spo2h, "field 'mSpo2hLasterlayout'", LinearLayout.class);
    target.mSpo2hLayoutLaseter = finder.findRequiredViewAsType(source, R.id.fragment_home_lastlay_spo2h, "field 'mSpo2hLayoutLaseter'", LinearLayout.class);
    target.mChartViewSpo2h = finder.findRequiredViewAsType(source, R.id.fragment_home_spo2hview, "field 'mChartViewSpo2h'", LineChart.class);
    target.mAverSpo2hTv = finder.findRequiredViewAsType(source, R.id.fragment_home_lasterspo2h, "field 'mAverSpo2hTv'", TextView.class);
    target.mImgSp02h = finder.findRequiredViewAsType(source, R.id.fgm_headimg_spo2h, "field 'mImgSp02h'", ImageView.class);
    target.mAverSpo2hTvTime = finder.findRequiredViewAsType(source, R.id.fragment_home_lasterspo2h_time, "field 'mAverSpo2hTvTime'", TextView.class);
    target.mAverSpo2hTvspo2h = finder.findRequiredViewAsType(source, R.id.fragment_home_lasterspo2h_spo2h, "field 'mAverSpo2hTvspo2h'", TextView.class);
    target.mBreathlvLayout = finder.findRequiredViewAsType(source, R.id.fragment_home_lay_breathlv, "field 'mBreathlvLayout'", LinearLayout.class);
    target.mBreathlvHeadImg = finder.findRequiredViewAsType(source, R.id.fgm_headimg_breathlv, "field 'mBreathlvHeadImg'", ImageView.class);
    target.mBreathlvHeadTitle = finder.findRequiredViewAsType(source, R.id.fragment_home_lasterbreathlv, "field 'mBreathlvHeadTitle'", TextView.class);
    target.mBreathlvRightLayout = finder.findRequiredViewAsType(source, R.id.fragment_home_lastlaybreathlv, "field 'mBreathlvRightLayout'", LinearLayout.class);
    target.mBreathlvRightLayoutTime = finder.findRequiredViewAsType(source, R.id.fragment_home_lasterbreathlv_time, "field 'mBreathlvRightLayoutTime'", TextView.class);
    target.mBreathlvRightLayoutValue = finder.findRequiredViewAsType(source, R.id.fragment_home_laster_breathlv, "field 'mBreathlvRightLayoutValue'", TextView.class);
    target.mBreathlvChartView = finder.findRequiredViewAsType(source, R.id.fragment_home_breathlvview, "field 'mBreathlvChartView'", LineChart.class);

    // This colour is only a starting value: updateBreathlvView and updateSpo2hView replace it with
    // a skin colour before using it.
    target.noDataColor = Utils.getColor(res, theme, R.color.app_color_helper_sp);
    // stringNoData goes to the chart helpers, while noDataStr is set as the charts' own no-data
    // text.
    target.stringNoData = res.getString(R.string.command_nodata);
    target.noDataStr = res.getString(R.string.nodata);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Drops the target so the binding no longer holds the holder; this is also the state the check
    // at the top of unbind detects.
    this.target = null;
  }
}
