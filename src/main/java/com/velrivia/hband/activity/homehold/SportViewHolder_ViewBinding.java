/*
 * Connects a SportViewHolder to its layout by looking up eight views by resource ID in the given
 * source and storing each in a field of the target. unbind later clears those same fields. The
 * target is kept between the two calls, so unbind must come after construction and only once.
 */
package com.velrivia.hband.activity.homehold;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.view.SportBarView;

public class SportViewHolder_ViewBinding<T extends SportViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required and typed, so a missing ID or a view of another class stops the
   * binding. The quoted text names the field in that error.
   */
  public SportViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.sportBarView = finder.findRequiredViewAsType(source, R.id.fragment_home_sportview, "field 'sportBarView'", SportBarView.class);
    target.mSporLasterLay = finder.findRequiredViewAsType(source, R.id.fragment_home_lastlay_sport, "field 'mSporLasterLay'", LinearLayout.class);
    target.mImgSport = finder.findRequiredViewAsType(source, R.id.fgm_headimg_sport, "field 'mImgSport'", ImageView.class);
    target.mLargestSprotTv = finder.findRequiredViewAsType(source, R.id.fragment_home_lastsport, "field 'mLargestSprotTv'", TextView.class);
    target.mLargestSprotTv1 = finder.findRequiredViewAsType(source, R.id.fragment_home_sport_tv1, "field 'mLargestSprotTv1'", TextView.class);
    target.mLargestSprotTv2 = finder.findRequiredViewAsType(source, R.id.fragment_home_sport_tv2, "field 'mLargestSprotTv2'", TextView.class);
    target.mLargestSprotTv3 = finder.findRequiredViewAsType(source, R.id.fragment_home_sport_tv3, "field 'mLargestSprotTv3'", TextView.class);
    target.mLayout = finder.findRequiredViewAsType(source, R.id.fragment_home_sport, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sportBarView = null;
    target.mSporLasterLay = null;
    target.mImgSport = null;
    target.mLargestSprotTv = null;
    target.mLargestSprotTv1 = null;
    target.mLargestSprotTv2 = null;
    target.mLargestSprotTv3 = null;
    target.mLayout = null;

    this.target = null;
  }
}
