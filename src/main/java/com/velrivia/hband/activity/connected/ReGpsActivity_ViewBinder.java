/*
 * Called by ButterKnife to bind a ReGpsActivity: it builds a ReGpsActivity_ViewBinding, which does
 * the wiring and serves as the Unbinder.
 */
package com.velrivia.hband.activity.connected;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReGpsActivity_ViewBinder implements ViewBinder<ReGpsActivity> {
  @Override public Unbinder bind(Finder finder, ReGpsActivity target, Object source) {
    return new ReGpsActivity_ViewBinding<>(target, finder, source);
  }
}
