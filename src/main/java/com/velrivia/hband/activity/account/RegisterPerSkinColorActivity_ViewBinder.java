/*
 * Butter Knife entry point that reads the Resources from the binding source and builds a
 * RegisterPerSkinColorActivity_ViewBinding.
 */
package com.velrivia.hband.activity.account;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterPerSkinColorActivity_ViewBinder implements ViewBinder<RegisterPerSkinColorActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterPerSkinColorActivity target, Object source) {
    // The Context comes from the source so the title strings resolve against the right
    // configuration.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new RegisterPerSkinColorActivity_ViewBinding<>(target, finder, source, res);
  }
}
