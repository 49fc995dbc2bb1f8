/*
 * Builds the binding for RegisterPerPreingActivity, taking Resources from the source's context and
 * handing target, finder, source and Resources to the RegisterPerPreingActivity_ViewBinding it
 * returns as the Unbinder.
 */
package com.velrivia.hband.activity.account;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterPerPreingActivity_ViewBinder implements ViewBinder<RegisterPerPreingActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterPerPreingActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new RegisterPerPreingActivity_ViewBinding<>(target, finder, source, res);
  }
}
