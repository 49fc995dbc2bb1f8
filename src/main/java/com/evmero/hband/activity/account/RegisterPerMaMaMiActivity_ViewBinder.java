package com.evmero.hband.activity.account;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velrivia.hband.activity.account.RegisterPerMaMaMiActivity_ViewBinding;

/**
 * The screen is built in this package while its checked-in binding stays in com.velrivia.hband;
 * ButterKnife.bind finds this binder by the screen's name and hands over to that binding.
 */
public final class RegisterPerMaMaMiActivity_ViewBinder implements ViewBinder<RegisterPerMaMaMiActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterPerMaMaMiActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new RegisterPerMaMaMiActivity_ViewBinding<>(target, finder, source, res);
  }
}
