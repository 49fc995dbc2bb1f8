/*
 * Finds the three required views of a blood-pressure history row by id and assigns them to the
 * holder's fields. A lookup fails if a view is missing or has a different type. unbind clears the
 * fields and may run only once per binding.
 */
package com.velrivia.hband.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velrivia.hband.R;

public class HistoryBPBaseAdapter$ItemViewHolder_historybp_ViewBinding<T extends HistoryBPBaseAdapter.ItemViewHolder_historybp> implements Unbinder {
  protected T target;

  public HistoryBPBaseAdapter$ItemViewHolder_historybp_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTime = finder.findRequiredViewAsType(source, R.id.history_bp_time, "field 'mTime'", TextView.class);
    target.mImg = finder.findRequiredViewAsType(source, R.id.history_bp_img, "field 'mImg'", ImageView.class);
    target.mValue = finder.findRequiredViewAsType(source, R.id.history_bp_vlaue, "field 'mValue'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTime = null;
    target.mImg = null;
    target.mValue = null;

    this.target = null;
  }
}
