/*
 * Gets Resources from the source's Context before creating the binding, because LaunchActivity
 * binds string resources as well as a view.
 */
package com.velrivia.hband.activity;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LaunchActivity_ViewBinder implements ViewBinder<LaunchActivity> {
  @Override public Unbinder bind(Finder finder, LaunchActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new LaunchActivity_ViewBinding<>(target, finder, source, res);
  }
}
