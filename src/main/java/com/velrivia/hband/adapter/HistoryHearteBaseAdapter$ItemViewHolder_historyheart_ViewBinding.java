/*
 * Finds the time text, sport-level image and rate text of a heart history row by resource id and
 * stores them in the holder; unbind nulls those fields and the target.
 */
package com.velrivia.hband.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velrivia.hband.R;

public class HistoryHearteBaseAdapter$ItemViewHolder_historyheart_ViewBinding<T extends HistoryHearteBaseAdapter.ItemViewHolder_historyheart> implements Unbinder {
  protected T target;

  public HistoryHearteBaseAdapter$ItemViewHolder_historyheart_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    target.mHeartTime = finder.findRequiredViewAsType(source, R.id.history_heart_time, "field 'mHeartTime'", TextView.class);
    target.mSportVauleImg = finder.findRequiredViewAsType(source, R.id.history_heart_sportvalue, "field 'mSportVauleImg'", ImageView.class);
    target.mHeartValue = finder.findRequiredViewAsType(source, R.id.history_heart_vlaue, "field 'mHeartValue'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException, so each binding
    // can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeartTime = null;
    target.mSportVauleImg = null;
    target.mHeartValue = null;

    this.target = null;
  }
}
