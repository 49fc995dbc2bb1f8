/*
 * Implements ButterKnife's ViewBinder for TranslateActivity by creating a
 * TranslateActivity_ViewBinding, which does all lookups and listener wiring in its constructor.
 */
package com.velrivia.hband.activity.connected;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TranslateActivity_ViewBinder implements ViewBinder<TranslateActivity> {
  @Override public Unbinder bind(Finder finder, TranslateActivity target, Object source) {
    return new TranslateActivity_ViewBinding<>(target, finder, source);
  }
}
