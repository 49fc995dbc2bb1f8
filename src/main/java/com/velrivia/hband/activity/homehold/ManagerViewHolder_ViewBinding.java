/*
 * Fills ManagerViewHolder's icon and label fields from a source view by id and fails when either
 * one is missing or of another type. unbind clears both references, and a second unbind throws
 * because the target is already null.
 */
package com.velrivia.hband.activity.homehold;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velrivia.hband.R;

public class ManagerViewHolder_ViewBinding<T extends ManagerViewHolder> implements Unbinder {
  protected T target;

  public ManagerViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mImg = finder.findRequiredViewAsType(source, R.id.item_manager_img, "field 'mImg'", ImageView.class);
    target.mTv = finder.findRequiredViewAsType(source, R.id.item_manager_tv, "field 'mTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImg = null;
    target.mTv = null;

    this.target = null;
  }
}
