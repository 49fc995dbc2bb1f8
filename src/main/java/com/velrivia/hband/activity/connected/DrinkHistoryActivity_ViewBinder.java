/*
 * Binds a DrinkHistoryActivity: takes the Resources from the finder's context for the source and
 * passes them to DrinkHistoryActivity_ViewBinding, whose instance is returned so the binding can
 * later be undone.
 */
package com.velrivia.hband.activity.connected;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DrinkHistoryActivity_ViewBinder implements ViewBinder<DrinkHistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, DrinkHistoryActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();

    return new DrinkHistoryActivity_ViewBinding<>(target, finder, source, res);
  }
}
