/*
 * ButterKnife entry point for Main2dActivity: it gets Resources from the source's context and
 * hands them to Main2dActivity_ViewBinding, which does the binding.
 */
package com.velrivia.hband.activity.gps;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Main2dActivity_ViewBinder implements ViewBinder<Main2dActivity> {
  @Override public Unbinder bind(Finder finder, Main2dActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new Main2dActivity_ViewBinding<>(target, finder, source, res);
  }
}
