/*
 * Builds the ProfileActivity binding. It takes Resources from the Context that the Finder derives
 * from the source and passes them, without a theme, to ProfileActivity_ViewBinding. That
 * constructor does all the binding work and is returned as the Unbinder.
 */
package com.velrivia.hband.activity.setting;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class ProfileActivity_ViewBinder implements ViewBinder<com.velrivia.hband.activity.setting.ProfileActivity> {
  @Override public Unbinder bind(Finder finder, com.velrivia.hband.activity.setting.ProfileActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new ProfileActivity_ViewBinding<>(target, finder, source, res);
  }
}
