/*
 * Builds the binding for a HeartWarningActivity: it takes the Resources of the context the Finder
 * resolves from the source and passes them with the target to HeartWarningActivity_ViewBinding,
 * which is returned as the Unbinder.
 */
package com.velrivia.hband.activity.connected.setting;

import com.evmero.hband.activity.connected.setting.HeartWarningActivity;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HeartWarningActivity_ViewBinder implements ViewBinder<HeartWarningActivity> {
    @Override
    public Unbinder bind(Finder finder, HeartWarningActivity target, Object source) {
        Resources res = finder.getContext(source).getResources();
        return new HeartWarningActivity_ViewBinding<>(target, finder, source, res);
    }
}
