/*
 * Fills HrvViewHodler's fields from a source view. Five views are looked up by id, two colors are
 * resolved from resources together with the given theme, and the same no-data string is read into
 * two fields. unbind clears only the view references, may run once, and leaves the colors and
 * strings in place.
 */
package com.velrivia.hband.activity.homehold;

import android.content.res.Resources;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.velrivia.hband.R;

public class HrvViewHodler_ViewBinding<T extends HrvViewHodler> implements Unbinder {
  protected T target;

  public HrvViewHodler_ViewBinding(T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
    this.target = target;

    // Each lookup fails when its id is missing or holds another view type, and the field name is
    // given in the message.
    target.mHrvLayout = finder.findRequiredViewAsType(source, R.id.fragment_home_lay_hrv, "field 'mHrvLayout'", LinearLayout.class);
    target.mChartViewHRV = finder.findRequiredViewAsType(source, R.id.fragment_home_hrvview, "field 'mChartViewHRV'", LineChart.class);
    target.mLinearLayout = finder.findRequiredViewAsType(source, R.id.fragment_home_lastlay_hrvs, "field 'mLinearLayout'", LinearLayout.class);
    target.mLastHRV = finder.findRequiredViewAsType(source, R.id.fragment_home_laster_hrv, "field 'mLastHRV'", TextView.class);
    target.mLastHRVvalue = finder.findRequiredViewAsType(source, R.id.fragment_home_lasterhrvvalue, "field 'mLastHRVvalue'", TextView.class);

    target.noDataColor = Utils.getColor(res, theme, R.color.app_color_helper_sp);
    target.noDataHRVColor = Utils.getColor(res, theme, R.color.app_color_helper_hrv);
    target.stringNoData = res.getString(R.string.command_nodata);

    target.mNodata = res.getString(R.string.command_nodata);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHrvLayout = null;
    target.mChartViewHRV = null;
    target.mLinearLayout = null;
    target.mLastHRV = null;
    target.mLastHRVvalue = null;

    this.target = null;
  }
}
