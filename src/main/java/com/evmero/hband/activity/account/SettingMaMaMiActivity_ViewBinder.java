package com.evmero.hband.activity.account;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velrivia.hband.activity.account.SettingMaMaMiActivity_ViewBinding;

/**
 * The screen is built in this package while its checked-in binding stays in com.velrivia.hband;
 * ButterKnife.bind finds this binder by the screen's name and hands over to that binding.
 */
public final class SettingMaMaMiActivity_ViewBinder implements ViewBinder<SettingMaMaMiActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingMaMaMiActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new SettingMaMaMiActivity_ViewBinding<>(target, finder, source, res);
  }
}
