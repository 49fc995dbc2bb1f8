package com.evmero.hband.view;

import android.view.View;

/**
 * View property helpers used for the zoom of the Lorenz chart.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    public static void setScaleX(View view, float scaleX) {
        view.setScaleX(scaleX);
    }

    public static void setScaleY(View view, float scaleY) {
        view.setScaleY(scaleY);
    }
}
