/*
 * Wires the three views of one history-sport row into the holder's fields, and clears them again
 * later. The constructor finds each view by id in the row and fails if a view is missing or has
 * another type. unbind sets the fields back to null and may run only once per binding.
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

public class HistorySportBaseAdapter$ItemViewHolder_historysport_ViewBinding implements Unbinder {
  private HistorySportBaseAdapter.ItemViewHolder_historysport target;

  @UiThread
  public HistorySportBaseAdapter$ItemViewHolder_historysport_ViewBinding(HistorySportBaseAdapter.ItemViewHolder_historysport target,
      View source) {
    this.target = target;

    target.mTime = Utils.findRequiredViewAsType(source, R.id.history_sport_time, "field 'mTime'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.history_sport_img, "field 'mImg'", ImageView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.history_sport_vlaue, "field 'mValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistorySportBaseAdapter.ItemViewHolder_historysport target = this.target;
    // A second call finds the target already null and throws, so each binding is released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mImg = null;
    target.mValue = null;
  }
}
