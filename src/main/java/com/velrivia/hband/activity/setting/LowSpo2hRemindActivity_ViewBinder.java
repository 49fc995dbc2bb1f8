/*
 * Creates the LowSpo2hRemindActivity binding, taking Resources from the source's context so its
 * string fields can be filled; the binding itself is returned as the Unbinder.
 */
package com.velrivia.hband.activity.setting;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LowSpo2hRemindActivity_ViewBinder implements ViewBinder<LowSpo2hRemindActivity> {

  @Override public Unbinder bind(Finder finder, LowSpo2hRemindActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new LowSpo2hRemindActivity_ViewBinding<>(target,finder,source, res);
  }
}
