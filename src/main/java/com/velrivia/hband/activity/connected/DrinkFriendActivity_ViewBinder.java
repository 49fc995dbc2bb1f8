/*
 * Butter Knife entry point for the add-friend screen. It gets Resources from the source's context
 * and passes them, with the finder, to a new binding that performs the lookups.
 */
package com.velrivia.hband.activity.connected;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class DrinkFriendActivity_ViewBinder implements ViewBinder<DrinkFriendActivity> {
  @Override public Unbinder bind(Finder finder, DrinkFriendActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new DrinkFriendActivity_ViewBinding<>(target, finder, source, res);
  }
}
