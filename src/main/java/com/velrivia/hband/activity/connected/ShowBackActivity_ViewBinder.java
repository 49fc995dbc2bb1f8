/*
 * A Butter Knife binder for ShowBackActivity: bind returns a new ShowBackActivity_ViewBinding,
 * built from the target, finder and source, as its Unbinder.
 */
package com.velrivia.hband.activity.connected;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowBackActivity_ViewBinder implements ViewBinder<ShowBackActivity> {
  @Override
  public Unbinder bind(Finder finder, ShowBackActivity target, Object source) {
    return new ShowBackActivity_ViewBinding<>(target, finder, source);
  }
}
