/*
 * Looks up the time text, level image and value text of an HRV list row by their resource ids and
 * stores them in the holder's fields; unbind clears those fields and the target again.
 */
package com.velrivia.hband.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velrivia.hband.R;

public class HistoryHRVBaseAdapter$ItemViewHolder_historySpo2h_ViewBinding<T extends HistoryHRVBaseAdapter.ItemViewHolder_historySpo2h> implements Unbinder {
  protected T target;

  public HistoryHRVBaseAdapter$ItemViewHolder_historySpo2h_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    target.spTime = finder.findRequiredViewAsType(source, R.id.item_sp_child_history_time, "field 'spTime'", TextView.class);
    target.splevelImg = finder.findRequiredViewAsType(source, R.id.item_sp_child_history_levelimg, "field 'splevelImg'", ImageView.class);
    target.spValue = finder.findRequiredViewAsType(source, R.id.item_sp_child_history_value, "field 'spValue'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind may run only once per binding: after the first call target is null, so a second call
    // throws IllegalStateException instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spTime = null;
    target.splevelImg = null;
    target.spValue = null;

    this.target = null;
  }
}
