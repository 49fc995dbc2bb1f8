/*
 * Creates a FitSportFragment_ViewBinding for the given target and source, passing the finder and
 * the Resources from the source's context.
 */
package com.velrivia.hband.activity.fragment;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FitSportFragment_ViewBinder implements ViewBinder<FitSportFragment> {
  @Override public Unbinder bind(Finder finder, FitSportFragment target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new FitSportFragment_ViewBinding<>(target, finder, source, res);
  }
}
