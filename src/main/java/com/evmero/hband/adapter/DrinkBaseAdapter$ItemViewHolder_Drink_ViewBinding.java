/*
 * Fills the five TextView fields of a drink row holder from its row view, and clears them again on
 * unbind. findRequiredViewAsType throws with the field name if an id is missing or has another
 * view type, so the layout ids and field types must match.
 */
package com.evmero.hband.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmero.hband.R;

public class DrinkBaseAdapter$ItemViewHolder_Drink_ViewBinding implements Unbinder {
  private DrinkBaseAdapter.ItemViewHolder_Drink target;

  @UiThread
  public DrinkBaseAdapter$ItemViewHolder_Drink_ViewBinding(DrinkBaseAdapter.ItemViewHolder_Drink target,
      View source) {
    this.target = target;

    target.mDate = Utils.findRequiredViewAsType(source, R.id.drink_date, "field 'mDate'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.drink_startttime_content, "field 'mStartTime'", TextView.class);
    target.mWakeTime = Utils.findRequiredViewAsType(source, R.id.drink_wakeuptime_content, "field 'mWakeTime'", TextView.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.drink_drinklevel_content, "field 'mLevel'", TextView.class);
    target.mIsAllergy = Utils.findRequiredViewAsType(source, R.id.drink_isdrinkallergy_content, "field 'mIsAllergy'", TextView.class);
  }

  /**
   * Works only once: target is nulled first, and any second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    DrinkBaseAdapter.ItemViewHolder_Drink target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDate = null;
    target.mStartTime = null;
    target.mWakeTime = null;
    target.mLevel = null;
    target.mIsAllergy = null;
  }
}
