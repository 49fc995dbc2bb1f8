/*
 * Binder for NightTurnActivity. It takes the Context from the source, gets its Resources, and
 * passes both to NightTurnActivity_ViewBinding, which does the lookups and serves as the returned
 * Unbinder.
 */
package com.velrivia.hband.activity.connected.setting;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class NightTurnActivity_ViewBinder implements ViewBinder<NightTurnActivity> {
  @Override public Unbinder bind(Finder finder, NightTurnActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new NightTurnActivity_ViewBinding<>(target, finder, source,res);
  }
}
