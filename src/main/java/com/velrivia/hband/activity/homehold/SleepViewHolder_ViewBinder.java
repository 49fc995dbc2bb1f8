/*
 * Butter Knife factory for SleepViewHolder: bind creates a SleepViewHolder_ViewBinding, which
 * fills the holder's view fields.
 */
package com.velrivia.hband.activity.homehold;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SleepViewHolder_ViewBinder implements ViewBinder<SleepViewHolder> {
  @Override public Unbinder bind(Finder finder, SleepViewHolder target, Object source) {
    return new SleepViewHolder_ViewBinding<>(target, finder, source);
  }
}
