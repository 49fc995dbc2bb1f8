package com.evmero.hband.activity.connected.setting;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velrivia.hband.activity.connected.setting.HeartWarningActivity_ViewBinding;

/**
 * The screen is built in this package while its checked-in binding stays in com.velrivia.hband;
 * ButterKnife.bind finds this binder by the screen's name and hands over to that binding.
 */
public final class HeartWarningActivity_ViewBinder implements ViewBinder<HeartWarningActivity> {
    @Override
    public Unbinder bind(Finder finder, HeartWarningActivity target, Object source) {
        Resources res = finder.getContext(source).getResources();
        return new HeartWarningActivity_ViewBinding<>(target, finder, source, res);
    }
}
