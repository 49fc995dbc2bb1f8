/*
 * Binds a ScreenStyleActivity: bind gets Resources from the source's context and returns a
 * ScreenStyleActivity_ViewBinding, whose unbind the caller later uses to release the bound list
 * view.
 */
package com.velrivia.hband.activity.connected.setting;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScreenStyleActivity_ViewBinder implements ViewBinder<ScreenStyleActivity> {
  @Override
  public Unbinder bind(Finder finder, ScreenStyleActivity target, Object source){
        Resources res = finder.getContext(source).getResources();
    return new ScreenStyleActivity_ViewBinding<>(target, finder, source, res);
  }
}
