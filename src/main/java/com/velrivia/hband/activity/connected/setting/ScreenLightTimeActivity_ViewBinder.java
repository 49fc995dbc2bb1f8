/*
 * ButterKnife entry point for ScreenLightTimeActivity: takes the Resources from the finder's
 * context and returns a new ScreenLightTimeActivity_ViewBinding built from them as the Unbinder.
 */
package com.velrivia.hband.activity.connected.setting;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScreenLightTimeActivity_ViewBinder implements ViewBinder<ScreenLightTimeActivity>
{

    @Override
    public Unbinder bind(Finder finder, ScreenLightTimeActivity target, Object source)
    {
        Resources res = finder.getContext(source).getResources();
        return new ScreenLightTimeActivity_ViewBinding<>(target, finder, source, res);
    }
}
