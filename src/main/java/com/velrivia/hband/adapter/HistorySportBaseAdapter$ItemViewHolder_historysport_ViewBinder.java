/*
 * Butter Knife binder entry point that creates the binding object filling a sport history row
 * holder's time, image and value views from a source view.
 */
package com.velrivia.hband.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistorySportBaseAdapter$ItemViewHolder_historysport_ViewBinder implements ViewBinder<HistorySportBaseAdapter.ItemViewHolder_historysport> {
  @Override
  public Unbinder bind(Finder finder, HistorySportBaseAdapter.ItemViewHolder_historysport target, Object source) {
    return new com.velrivia.hband.adapter.HistorySportBaseAdapter$ItemViewHolder_historysport_ViewBinding<>(target, finder, source);
  }
}
