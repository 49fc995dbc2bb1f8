/*
 * Binds eight view fields of a SportViewHolder, the bar chart, card layout, detail row, header
 * icon and four text labels, to views found by id in a root view. unbind() later clears them. The
 * constructor must run before the holder's updateView or changeTheme touches these fields.
 */
package com.evmero.hband.activity.homehold;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.view.SportBarView;

/**
 * A non-null target means bindings are live, and unbind() sets it to null.
 */
public class SportViewHolder_ViewBinding implements Unbinder {
  private SportViewHolder target;

  @UiThread
  public SportViewHolder_ViewBinding(SportViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another type,
    // so the layout must contain all eight ids.
    target.sportBarView = Utils.findRequiredViewAsType(source, R.id.fragment_home_sportview, "field 'sportBarView'", SportBarView.class);
    target.mSporLasterLay = Utils.findRequiredViewAsType(source, R.id.fragment_home_lastlay_sport, "field 'mSporLasterLay'", LinearLayout.class);
    target.mImgSport = Utils.findRequiredViewAsType(source, R.id.fgm_headimg_sport, "field 'mImgSport'", ImageView.class);
    target.mLargestSprotTv = Utils.findRequiredViewAsType(source, R.id.fragment_home_lastsport, "field 'mLargestSprotTv'", TextView.class);
    target.mLargestSprotTv1 = Utils.findRequiredViewAsType(source, R.id.fragment_home_sport_tv1, "field 'mLargestSprotTv1'", TextView.class);
    target.mLargestSprotTv2 = Utils.findRequiredViewAsType(source, R.id.fragment_home_sport_tv2, "field 'mLargestSprotTv2'", TextView.class);
    target.mLargestSprotTv3 = Utils.findRequiredViewAsType(source, R.id.fragment_home_sport_tv3, "field 'mLargestSprotTv3'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_sport, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportViewHolder target = this.target;
    // A second unbind() throws because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the holder outlives its layout.
    target.sportBarView = null;
    target.mSporLasterLay = null;
    target.mImgSport = null;
    target.mLargestSprotTv = null;
    target.mLargestSprotTv1 = null;
    target.mLargestSprotTv2 = null;
    target.mLargestSprotTv3 = null;
    target.mLayout = null;
  }
}
