/*
 * Creates the binding object for CustomHomeSettingActivity, taking resources from the context of
 * the given source.
 */
package com.velrivia.hband.activity.account;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomHomeSettingActivity_ViewBinder implements ViewBinder<CustomHomeSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, CustomHomeSettingActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new CustomHomeSettingActivity_ViewBinding<>(target, finder, source, res);
  }
}
