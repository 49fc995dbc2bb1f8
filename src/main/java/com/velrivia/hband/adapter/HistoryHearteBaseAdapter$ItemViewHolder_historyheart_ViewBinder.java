/*
 * Butter Knife binder entry point: for a heart-rate history row holder it creates the binding
 * object that assigns and later releases the holder's time, image and value views.
 */
package com.velrivia.hband.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryHearteBaseAdapter$ItemViewHolder_historyheart_ViewBinder implements ViewBinder<HistoryHearteBaseAdapter.ItemViewHolder_historyheart> {
  @Override
  public Unbinder bind(Finder finder, HistoryHearteBaseAdapter.ItemViewHolder_historyheart target, Object source) {
    return new com.velrivia.hband.adapter.HistoryHearteBaseAdapter$ItemViewHolder_historyheart_ViewBinding<>(target, finder, source);
  }
}
