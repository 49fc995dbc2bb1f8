/*
 * Binds the three view fields of HistoryHRVBaseAdapter's row holder to the views with the matching
 * IDs inside a row view, and clears them again on unbind. findRequiredViewAsType fails when a
 * required view is absent or has the wrong type, and it quotes the field name in the error.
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

public class HistoryHRVBaseAdapter$ItemViewHolder_historySpo2h_ViewBinding implements Unbinder {
  private HistoryHRVBaseAdapter.ItemViewHolder_historySpo2h target;

  @UiThread
  public HistoryHRVBaseAdapter$ItemViewHolder_historySpo2h_ViewBinding(
      HistoryHRVBaseAdapter.ItemViewHolder_historySpo2h target, View source) {
    this.target = target;

    target.spTime = Utils.findRequiredViewAsType(source, R.id.item_sp_child_history_time, "field 'spTime'", TextView.class);
    target.splevelImg = Utils.findRequiredViewAsType(source, R.id.item_sp_child_history_levelimg, "field 'splevelImg'", ImageView.class);
    target.spValue = Utils.findRequiredViewAsType(source, R.id.item_sp_child_history_value, "field 'spValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryHRVBaseAdapter.ItemViewHolder_historySpo2h target = this.target;
    // Nulling target before clearing the fields makes a second unbind call throw instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spTime = null;
    target.splevelImg = null;
    target.spValue = null;
  }
}
