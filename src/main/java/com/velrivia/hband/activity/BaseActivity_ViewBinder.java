/*
 * Hands ButterKnife a new BaseActivity_ViewBinding for each bind call; that object is what later
 * unbinds the header views.
 */
package com.velrivia.hband.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseActivity_ViewBinder implements ViewBinder<BaseActivity> {
  @Override public Unbinder bind(Finder finder, BaseActivity target, Object source) {
    return new BaseActivity_ViewBinding<>(target, finder, source);
  }
}
