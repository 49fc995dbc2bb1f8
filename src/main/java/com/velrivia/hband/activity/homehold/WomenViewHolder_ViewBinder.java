/*
 * Binds a WomenViewHolder to a view source by building a WomenViewHolder_ViewBinding and returning
 * it as its Unbinder.
 */
package com.velrivia.hband.activity.homehold;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WomenViewHolder_ViewBinder implements ViewBinder<WomenViewHolder> {
  @Override
  public Unbinder bind(Finder finder, WomenViewHolder target, Object source) {
    return new WomenViewHolder_ViewBinding<>(target, finder, source);
  }
}
