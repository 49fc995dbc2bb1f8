/*
 * Creates the ButterKnife binding for a blood-pressure history row holder by passing the target,
 * finder and source to the matching ViewBinding class.
 */
package com.velrivia.hband.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryBPBaseAdapter$ItemViewHolder_historybp_ViewBinder implements ViewBinder<HistoryBPBaseAdapter.ItemViewHolder_historybp> {
  @Override
  public Unbinder bind(Finder finder, HistoryBPBaseAdapter.ItemViewHolder_historybp target, Object source) {
    return new HistoryBPBaseAdapter$ItemViewHolder_historybp_ViewBinding<>(target, finder, source);
  }
}
