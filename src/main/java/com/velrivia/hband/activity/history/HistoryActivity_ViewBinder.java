/*
 * Creates a HistoryActivity_ViewBinding for a HistoryActivity, passing the Resources of the
 * Context that finder obtains from source, so bound strings can be read.
 */
package com.velrivia.hband.activity.history;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryActivity_ViewBinder implements ViewBinder<HistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, HistoryActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new HistoryActivity_ViewBinding<>(target, finder, source, res);
  }
}
