/*
 * Resolves Resources from the context behind source and returns a new
 * BreathDetectActivity_ViewBinding for the target, which acts as the Unbinder that later releases
 * it.
 */
package com.velrivia.hband.activity.connected.detect;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BreathDetectActivity_ViewBinder implements ViewBinder<BreathDetectActivity> {
  @Override
  public Unbinder bind(Finder finder, BreathDetectActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new BreathDetectActivity_ViewBinding<>(target, finder, source, res);
  }
}
