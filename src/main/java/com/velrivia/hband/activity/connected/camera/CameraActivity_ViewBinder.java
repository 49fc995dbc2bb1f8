/*
 * Builds the CameraActivity binding by getting Resources from the source's context and returning a
 * new CameraActivity_ViewBinding as the Unbinder.
 */
package com.velrivia.hband.activity.connected.camera;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CameraActivity_ViewBinder implements ViewBinder<CameraActivity> {
  @Override
  public Unbinder bind(Finder finder, CameraActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();

    return new CameraActivity_ViewBinding<>(target, finder, source, res);
  }
}
