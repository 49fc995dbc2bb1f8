/*
 * Binds the time, value and activity-icon fields of HistoryHearteBaseAdapter's row holder to the
 * views with the matching IDs in a row view, and clears them on unbind. findRequiredViewAsType
 * fails with the quoted field name when a view is absent or of the wrong type.
 */
package com.evmero.hband.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmero.hband.R;

public class HistoryHearteBaseAdapter$ItemViewHolder_historyheart_ViewBinding implements Unbinder {
  private HistoryHearteBaseAdapter.ItemViewHolder_historyheart target;

  @UiThread
  public HistoryHearteBaseAdapter$ItemViewHolder_historyheart_ViewBinding(
      HistoryHearteBaseAdapter.ItemViewHolder_historyheart target, View source) {
    this.target = target;

    target.mHeartTime = Utils.findRequiredViewAsType(source, R.id.history_heart_time, "field 'mHeartTime'", TextView.class);
    target.mSportVauleImg = Utils.findRequiredViewAsType(source, R.id.history_heart_sportvalue, "field 'mSportVauleImg'", ImageView.class);
    target.mHeartValue = Utils.findRequiredViewAsType(source, R.id.history_heart_vlaue, "field 'mHeartValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryHearteBaseAdapter.ItemViewHolder_historyheart target = this.target;
    // Nulling target first makes any later unbind call throw, which shows the bindings were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeartTime = null;
    target.mSportVauleImg = null;
    target.mHeartValue = null;
  }
}
