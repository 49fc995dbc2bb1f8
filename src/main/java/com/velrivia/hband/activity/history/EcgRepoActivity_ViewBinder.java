/*
 * Creates the binding for an EcgRepoActivity and returns it as the Unbinder. It takes Resources
 * from the context the finder derives from the source, so the binding can fill the target's string
 * fields.
 */
package com.velrivia.hband.activity.history;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EcgRepoActivity_ViewBinder implements ViewBinder<EcgRepoActivity> {
  @Override public Unbinder bind(Finder finder, EcgRepoActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new EcgRepoActivity_ViewBinding<>(target, finder, source, res);
  }
}
