/*
 * Builds the binding that wires WeatherSettingActivity's views, click handlers and strings,
 * passing it the resources of the context found from source so the string fields can be filled.
 */
package com.velrivia.hband.activity.connected.setting;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeatherSettingActivity_ViewBinder implements ViewBinder<WeatherSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, WeatherSettingActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new WeatherSettingActivity_ViewBinding<>(target, finder, source, res);
  }
}
