/*
 * Attaches three views of a blood-pressure history row to the holder's fields by resource id and
 * type, using Butter Knife's helper. unbind clears those fields so the holder no longer refers to
 * the views. unbind works once; a second call throws.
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

public class HistoryBPBaseAdapter$ItemViewHolder_historybp_ViewBinding implements Unbinder {
  private HistoryBPBaseAdapter.ItemViewHolder_historybp target;

  @UiThread
  public HistoryBPBaseAdapter$ItemViewHolder_historybp_ViewBinding(HistoryBPBaseAdapter.ItemViewHolder_historybp target, View source) {
    this.target = target;

    // The helper throws when the id is missing from the view or the view has another type; the
    // quoted field name is used in that error message.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.history_bp_time, "field 'mTime'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.history_bp_img, "field 'mImg'", ImageView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.history_bp_vlaue, "field 'mValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryBPBaseAdapter.ItemViewHolder_historybp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the null check above.
    this.target = null;

    target.mTime = null;
    target.mImg = null;
    target.mValue = null;
  }
}
