/*
 * Looks up the time text, icon and value text of a sport history row by resource id and stores
 * them in the holder, then nulls them again when unbind is called.
 */
package com.velrivia.hband.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velrivia.hband.R;

public class HistorySportBaseAdapter$ItemViewHolder_historysport_ViewBinding<T extends HistorySportBaseAdapter.ItemViewHolder_historysport> implements Unbinder {
  protected T target;

  public HistorySportBaseAdapter$ItemViewHolder_historysport_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    target.mTime = finder.findRequiredViewAsType(source, R.id.history_sport_time, "field 'mTime'", TextView.class);
    target.mImg = finder.findRequiredViewAsType(source, R.id.history_sport_img, "field 'mImg'", ImageView.class);
    target.mValue = finder.findRequiredViewAsType(source, R.id.history_sport_vlaue, "field 'mValue'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Each binding unbinds once; a repeat call sees a null target and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTime = null;
    target.mImg = null;
    target.mValue = null;

    this.target = null;
  }
}
