/*
 * Butter Knife entry point that takes the Resources from the source's Context and builds a
 * RegisterPerWomenActivity_ViewBinding for the target activity.
 */
package com.velrivia.hband.activity.account;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterPerWomenActivity_ViewBinder implements ViewBinder<RegisterPerWomenActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterPerWomenActivity target, Object source) {
    // Resources are resolved per source so the bound strings follow the current configuration.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new RegisterPerWomenActivity_ViewBinding<>(target, finder, source, res);
  }
}
