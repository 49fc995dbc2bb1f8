/*
 * Butter Knife binder entry point: given a finder, an HRV row holder and a source view, it creates
 * the binding object that fills and later clears the holder's three views.
 */
package com.velrivia.hband.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryHRVBaseAdapter$ItemViewHolder_historySpo2h_ViewBinder implements ViewBinder<HistoryHRVBaseAdapter.ItemViewHolder_historySpo2h> {
  @Override
  public Unbinder bind(Finder finder, HistoryHRVBaseAdapter.ItemViewHolder_historySpo2h target, Object source) {
    return new com.velrivia.hband.adapter.HistoryHRVBaseAdapter$ItemViewHolder_historySpo2h_ViewBinding<>(target, finder, source);
  }
}
