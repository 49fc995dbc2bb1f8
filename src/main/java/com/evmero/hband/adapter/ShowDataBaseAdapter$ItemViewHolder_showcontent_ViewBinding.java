/*
 * Butter Knife binding for the ShowDataBaseAdapter row holder. The constructor finds the
 * showdata_list_content TextView in the row and stores it in the holder, and unbind clears both
 * that field and the stored target.
 */
package com.evmero.hband.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmero.hband.R;

public class ShowDataBaseAdapter$ItemViewHolder_showcontent_ViewBinding implements Unbinder {
  private ShowDataBaseAdapter.ItemViewHolder_showcontent target;

  @UiThread
  public ShowDataBaseAdapter$ItemViewHolder_showcontent_ViewBinding(ShowDataBaseAdapter.ItemViewHolder_showcontent target,
      View source) {
    this.target = target;

    target.mSettingContent = Utils.findRequiredViewAsType(source, R.id.showdata_list_content, "field 'mSettingContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowDataBaseAdapter.ItemViewHolder_showcontent target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingContent = null;
  }
}
