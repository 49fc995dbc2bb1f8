/*
 * ButterKnife entry point for BpViewHolder: it takes the Resources from the source's context so
 * the binding can resolve the bound string, then returns that binding as the Unbinder.
 */
package com.velrivia.hband.activity.homehold;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BpViewHolder_ViewBinder implements ViewBinder<BpViewHolder> {
  @Override public Unbinder bind(Finder finder, BpViewHolder target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new BpViewHolder_ViewBinding<>(target, finder, source, res);
  }
}
