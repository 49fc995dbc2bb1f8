/*
 * Fills the five TextView fields of a drink row holder by looking up their ids in source, and
 * clears them again on unbind. findRequiredViewAsType fails when an id is missing or has a
 * different view type, and it names the field in its message.
 */
package com.velrivia.hband.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velrivia.hband.R;

public class DrinkBaseAdapter$ItemViewHolder_Drink_ViewBinding<T extends DrinkBaseAdapter.ItemViewHolder_Drink> implements Unbinder {
  protected T target;

  public DrinkBaseAdapter$ItemViewHolder_Drink_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mDate = finder.findRequiredViewAsType(source, R.id.drink_date, "field 'mDate'", TextView.class);
    target.mStartTime = finder.findRequiredViewAsType(source, R.id.drink_startttime_content, "field 'mStartTime'", TextView.class);
    target.mWakeTime = finder.findRequiredViewAsType(source, R.id.drink_wakeuptime_content, "field 'mWakeTime'", TextView.class);
    target.mLevel = finder.findRequiredViewAsType(source, R.id.drink_drinklevel_content, "field 'mLevel'", TextView.class);
    target.mIsAllergy = finder.findRequiredViewAsType(source, R.id.drink_isdrinkallergy_content, "field 'mIsAllergy'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDate = null;
    target.mStartTime = null;
    target.mWakeTime = null;
    target.mLevel = null;
    target.mIsAllergy = null;

    this.target = null;
  }
}
