/*
 * Creates the binding for a HeartViewHolder and passes the source's Resources so that the label
 * string can be read along with the views.
 */
package com.velrivia.hband.activity.homehold;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HeartViewHolder_ViewBinder implements ViewBinder<HeartViewHolder> {
  @Override public Unbinder bind(Finder finder, HeartViewHolder target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new HeartViewHolder_ViewBinding<>(target, finder, source, res);
  }
}
