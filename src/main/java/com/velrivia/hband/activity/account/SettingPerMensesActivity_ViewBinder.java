/*
 * Gets the Resources from the source's context and passes them, together with the finder and the
 * target, to a new SettingPerMensesActivity_ViewBinding, whose constructor does all the binding
 * and which is returned as the Unbinder.
 */
package com.velrivia.hband.activity.account;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingPerMensesActivity_ViewBinder
    implements ViewBinder<SettingPerMensesActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingPerMensesActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new SettingPerMensesActivity_ViewBinding<>(target, finder, source, res);
  }
}
