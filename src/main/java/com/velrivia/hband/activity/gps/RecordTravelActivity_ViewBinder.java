/*
 * ButterKnife entry point for RecordTravelActivity; unlike Main2dActivity's binder it passes no
 * Resources, because this binding only looks up views.
 */
package com.velrivia.hband.activity.gps;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.evmero.hband.activity.gps.RecordTravelActivity;

public final class RecordTravelActivity_ViewBinder implements ViewBinder<RecordTravelActivity> {
  @Override public Unbinder bind(Finder finder, RecordTravelActivity target, Object source) {
    return new RecordTravelActivity_ViewBinding<>(target, finder, source);
  }
}
