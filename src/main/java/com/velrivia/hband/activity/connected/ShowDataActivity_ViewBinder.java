/*
 * A Butter Knife binder for ShowDataActivity: bind returns a new ShowDataActivity_ViewBinding,
 * built from the target, finder and source, as its Unbinder.
 */
package com.velrivia.hband.activity.connected;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowDataActivity_ViewBinder implements ViewBinder<ShowDataActivity> {
  @Override
  public Unbinder bind(Finder finder, ShowDataActivity target, Object source) {
    return new ShowDataActivity_ViewBinding<>(target, finder, source);
  }
}
