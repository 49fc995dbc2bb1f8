/*
 * Binds a WechatSportActivity: it gets the Resources from the source's context through the Finder
 * and passes them to WechatSportActivity_ViewBinding, which does the view lookups and string
 * loading.
 */
package com.velrivia.hband.activity.setting;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WechatSportActivity_ViewBinder implements ViewBinder<WechatSportActivity> {
  @Override
  public Unbinder bind(Finder finder, WechatSportActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new WechatSportActivity_ViewBinding<>(target, finder, source, res);
  }
}
