/*
 * Binder entry for BleScanActivity: bind resolves the source's Context to get Resources, then
 * hands all view, listener and string binding to BleScanActivity_ViewBinding and returns that
 * object as the Unbinder.
 */
package com.velrivia.hband.ble;

import com.evmero.hband.ble.BleScanActivity;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BleScanActivity_ViewBinder implements ViewBinder<BleScanActivity> {
    @Override
    public Unbinder bind(Finder finder, BleScanActivity target, Object source) {
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        return new BleScanActivity_ViewBinding<>(target,finder,source,res);
    }
}
