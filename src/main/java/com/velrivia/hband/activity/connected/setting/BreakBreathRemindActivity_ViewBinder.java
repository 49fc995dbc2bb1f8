/*
 * Builds the binding for BreakBreathRemindActivity by taking Resources from the source's context
 * and passing them to BreakBreathRemindActivity_ViewBinding, which it returns as the Unbinder.
 */
package com.velrivia.hband.activity.connected.setting;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BreakBreathRemindActivity_ViewBinder implements ViewBinder<BreakBreathRemindActivity> {
  @Override public Unbinder bind(Finder finder, BreakBreathRemindActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new BreakBreathRemindActivity_ViewBinding<>(target, finder, source, res);
  }
}
