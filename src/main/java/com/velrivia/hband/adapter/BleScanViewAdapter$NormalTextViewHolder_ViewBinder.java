/*
 * Creates the binding for a NormalTextViewHolder; the constructor of
 * BleScanViewAdapter$NormalTextViewHolder_ViewBinding does the view lookups.
 */
package com.velrivia.hband.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BleScanViewAdapter$NormalTextViewHolder_ViewBinder implements ViewBinder<BleScanViewAdapter.NormalTextViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BleScanViewAdapter.NormalTextViewHolder target, Object source) {
    return new BleScanViewAdapter$NormalTextViewHolder_ViewBinding<>(target, finder, source);
  }
}
