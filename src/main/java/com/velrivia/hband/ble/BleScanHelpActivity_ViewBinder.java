/*
 * Butter Knife entry point for BleScanHelpActivity: bind builds the view binding and passes it the
 * Resources of the source's context so the title string can be loaded.
 */
package com.velrivia.hband.ble;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BleScanHelpActivity_ViewBinder implements ViewBinder<BleScanHelpActivity> {
  @Override public Unbinder bind(Finder finder, BleScanHelpActivity target, Object source) {
    return new BleScanHelpActivity_ViewBinding<>(target, finder, source, finder.getContext(source).getResources());
  }
}
