/*
 * Butter Knife entry point that builds a SportViewHolder_ViewBinding for the given target, finder
 * and source, returning it as the Unbinder.
 */
package com.velrivia.hband.activity.homehold;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SportViewHolder_ViewBinder implements ViewBinder<SportViewHolder> {
  @Override public Unbinder bind(Finder finder, SportViewHolder target, Object source) {
    return new SportViewHolder_ViewBinding<>(target, finder, source);
  }
}
