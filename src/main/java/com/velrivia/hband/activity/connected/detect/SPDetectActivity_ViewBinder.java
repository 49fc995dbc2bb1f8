/*
 * Creates the SPDetectActivity_ViewBinding for an activity, taking Resources from the Finder's
 * context so the binding can fill the string fields.
 */
package com.velrivia.hband.activity.connected.detect;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPDetectActivity_ViewBinder implements ViewBinder<SPDetectActivity> {
    @Override
    public Unbinder bind(Finder finder, SPDetectActivity target, Object source) {

        Resources res = finder.getContext(source).getResources();
        return new SPDetectActivity_ViewBinding<>(target, finder, source,res);
    }
}
