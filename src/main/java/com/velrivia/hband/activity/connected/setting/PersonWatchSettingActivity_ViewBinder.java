/*
 * Binder for PersonWatchSettingActivity. It gets Resources from the source's Context and creates
 * PersonWatchSettingActivity_ViewBinding with them, and that object is returned as the Unbinder
 * that releases the bindings.
 */
package com.velrivia.hband.activity.connected.setting;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PersonWatchSettingActivity_ViewBinder implements ViewBinder<PersonWatchSettingActivity> {
  @Override public Unbinder bind(Finder finder, PersonWatchSettingActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new PersonWatchSettingActivity_ViewBinding<>(target, finder, source,res);
  }
}
