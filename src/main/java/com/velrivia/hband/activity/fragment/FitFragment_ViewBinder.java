/*
 * Creates the FitFragment_ViewBinding for a target, taking the Resources from the context of the
 * source that the finder is given.
 */
package com.velrivia.hband.activity.fragment;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FitFragment_ViewBinder implements ViewBinder<FitFragment> {
  @Override public Unbinder bind(Finder finder, FitFragment target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new FitFragment_ViewBinding<>(target, finder, source, res);
  }
}
