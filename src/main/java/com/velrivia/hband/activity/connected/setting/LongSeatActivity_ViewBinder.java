/*
 * Creates the LongSeatActivity binding from the Resources of the context that the Finder resolves
 * for the source, and returns that binding as the Unbinder.
 */
package com.velrivia.hband.activity.connected.setting;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LongSeatActivity_ViewBinder implements ViewBinder<LongSeatActivity> {
  @Override public Unbinder bind(Finder finder, LongSeatActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new LongSeatActivity_ViewBinding<>(target, finder, source, res);
  }
}
