/*
 * Creates the binding for a ManagerViewHolder; no Resources are passed because only views are
 * bound.
 */
package com.velrivia.hband.activity.homehold;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ManagerViewHolder_ViewBinder implements ViewBinder<ManagerViewHolder> {
  @Override public Unbinder bind(Finder finder, ManagerViewHolder target, Object source) {
    return new ManagerViewHolder_ViewBinding<>(target, finder, source);
  }
}
