/*
 * Creates the binding for an ECG row holder: bind passes the holder, finder and source to the
 * binding's constructor, which does every view lookup.
 */
package com.velrivia.hband.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EcgDataBaseAdapter$ItemViewHolder_ECG_ViewBinder implements ViewBinder<EcgDataBaseAdapter.ItemViewHolder_ECG> {
  @Override
  public Unbinder bind(Finder finder, EcgDataBaseAdapter.ItemViewHolder_ECG target, Object source
      ) {
    return new EcgDataBaseAdapter$ItemViewHolder_ECG_ViewBinding<>(target, finder, source);
  }
}
