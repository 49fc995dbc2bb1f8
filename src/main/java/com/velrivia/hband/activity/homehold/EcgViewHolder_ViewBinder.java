/*
 * ButterKnife entry point for EcgViewHolder; it passes no Resources because the holder binds views
 * only.
 */
package com.velrivia.hband.activity.homehold;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EcgViewHolder_ViewBinder implements ViewBinder<EcgViewHolder> {
  @Override public Unbinder bind(Finder finder, EcgViewHolder target, Object source) {
    return new EcgViewHolder_ViewBinding<>(target, finder, source);
  }
}
