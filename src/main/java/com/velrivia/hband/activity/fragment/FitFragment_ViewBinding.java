/*
 * Binds FitFragment's views, click handlers and strings, and later releases them. The constructor
 * finds each required view in source, stores it in its target field, and attaches debouncing click
 * listeners to the header right icon and the start button; both listeners forward to onClickEvent.
 * It also loads two strings from res. unbind reverses all of this and may run only once.
 */
package com.velrivia.hband.activity.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;

public class FitFragment_ViewBinding<T extends FitFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View headImgRightView;

  private View fragmentFitnessButView;

  public FitFragment_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    this.target = target;

    View view;
    target.mHomeImgLeft = finder.findRequiredViewAsType(source, R.id.head_img_left, "field 'mHomeImgLeft'", ImageView.class);
    // The header right icon is both a field and a click source, so it is found once, cast for the
    // field, and given the listener.
    view = finder.findRequiredView(source, R.id.head_img_right, "field 'mHomeImgRight' and method 'onClickEvent'");
    target.mHomeImgRight = finder.castView(view, R.id.head_img_right, "field 'mHomeImgRight'", ImageView.class);
    headImgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.mHomeHeadTv = finder.findRequiredViewAsType(source, R.id.head_tv_center, "field 'mHomeHeadTv'", TextView.class);
    target.mEmptyView = finder.findRequiredViewAsType(source, R.id.fragment_fitness_emptyview, "field 'mEmptyView'", ImageView.class);
    target.mRelativelayout = finder.findRequiredViewAsType(source, R.id.fragment_fitness_emptyview_relayout, "field 'mRelativelayout'", RelativeLayout.class);
    target.mTravelListView = finder.findRequiredViewAsType(source, R.id.fragment_fitness_Expandablelist, "field 'mTravelListView'", ExpandableListView.class);
    // The start button has no field and is only used for clicks, so its view is kept only in
    // fragmentFitnessButView.
    view = finder.findRequiredView(source, R.id.fragment_fitness_but, "method 'onClickEvent'");
    fragmentFitnessButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });

    // The strings are read once at bind time and are not refreshed afterwards.
    target.mStrFitnessTitle = res.getString(R.string.main_tab_fitness);
    target.mStrNetErr = res.getString(R.string.gps_net_err);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target shows unbind already ran, so a second call throws instead of touching
    // listeners that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHomeImgLeft = null;
    target.mHomeImgRight = null;
    target.mHomeHeadTv = null;
    target.mEmptyView = null;
    target.mRelativelayout = null;
    target.mTravelListView = null;

    // The listeners are removed so the views no longer hold a reference to the fragment through
    // the click handlers.
    headImgRightView.setOnClickListener(null);
    headImgRightView = null;

    fragmentFitnessButView.setOnClickListener(null);
    fragmentFitnessButView = null;

    this.target = null;
  }
}
