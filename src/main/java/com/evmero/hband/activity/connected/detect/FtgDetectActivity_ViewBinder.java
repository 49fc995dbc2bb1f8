package com.evmero.hband.activity.connected.detect;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * FtgDetectActivity's generated binding is com.velrivia.hband...FtgDetectActivity_ViewBinding;
 * ButterKnife looks for the binder beside the class, so this one hands over to it, with the
 * Resources the binding reads its strings from.
 */
public final class FtgDetectActivity_ViewBinder implements ViewBinder<FtgDetectActivity> {
  @Override
  public Unbinder bind(Finder finder, FtgDetectActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new com.velrivia.hband.activity.connected.detect.FtgDetectActivity_ViewBinding<>(target, finder, source, res);
  }
}
