package com.evmero.hband.activity.history;

import android.content.Context;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * SleepHistroyActivity's generated binding is com.velrivia.hband...SleepHistroyActivity_ViewBinding;
 * ButterKnife looks for the binder beside the class, so this one hands over to it, with the
 * Resources and Theme the binding reads its colors and strings from.
 */
public final class SleepHistroyActivity_ViewBinder implements ViewBinder<SleepHistroyActivity> {
  @Override
  public Unbinder bind(Finder finder, SleepHistroyActivity target, Object source) {
    Context context = finder.getContext(source);
    return new com.velrivia.hband.activity.history.SleepHistroyActivity_ViewBinding<>(target, finder, source,
        context.getResources(), context.getTheme());
  }
}
