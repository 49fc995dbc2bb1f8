/*
 * Entry point for binding a SettingFragment: bind fetches Resources from the context of source and
 * passes everything to a new SettingFragment_ViewBinding, whose Unbinder later undoes the binding.
 */
package com.velrivia.hband.activity.fragment;

import com.evmero.hband.activity.fragment.SettingFragment_ViewBinding;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingFragment_ViewBinder implements ViewBinder<SettingFragment> {
  @Override public Unbinder bind(Finder finder, SettingFragment target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new SettingFragment_ViewBinding<>(target, finder, source, res);
  }
}
