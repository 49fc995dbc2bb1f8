/*
 * ButterKnife entry point for ScreenLightActivity: takes the Resources from the finder's context
 * and returns a new ScreenLightActivity_ViewBinding built from them as the Unbinder.
 */
package com.velrivia.hband.activity.connected.setting;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScreenLightActivity_ViewBinder  implements ViewBinder<ScreenLightActivity>
{
    @Override
    public Unbinder bind(Finder finder, ScreenLightActivity target, Object source)
    {
        Resources res = finder.getContext(source).getResources();
        return new ScreenLightActivity_ViewBinding<>(target, finder, source, res);
    }
}
