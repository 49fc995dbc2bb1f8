/*
 * Binds a ScreenStyleJMActivity: bind gets Resources from the source's context and returns a
 * ScreenStyleJMActivity_ViewBinding, which the caller keeps as the Unbinder to release the views.
 */
package com.velrivia.hband.activity.connected.setting;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScreenStyleJMActivity_ViewBinder implements ViewBinder<ScreenStyleJMActivity> {
  @Override
  public Unbinder bind(Finder finder, ScreenStyleJMActivity target, Object source){
        Resources res = finder.getContext(source).getResources();
    return new ScreenStyleJMActivity_ViewBinding<>(target, finder, source, res);
  }
}
