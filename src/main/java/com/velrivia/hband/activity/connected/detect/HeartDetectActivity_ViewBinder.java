/*
 * Builds the HeartDetectActivity binding by getting Resources from the source's context through
 * the Finder and returning the HeartDetectActivity_ViewBinding as the Unbinder.
 */
package com.velrivia.hband.activity.connected.detect;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HeartDetectActivity_ViewBinder implements ViewBinder<HeartDetectActivity> {
  @Override
  public Unbinder bind(Finder finder, HeartDetectActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new HeartDetectActivity_ViewBinding<>(target, finder, source, res);
  }
}
