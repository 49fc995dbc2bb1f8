package com.evmero.hband.account;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/**
 * Robolectric's own TabHost/TabSpec shadows keep the tab indicators off the TabWidget, where MainActivity
 * looks them up; these empty shadows put the framework's own tab code back for the tests that open it.
 */
public final class RealTabs {
    private RealTabs() {
    }

    @Implements(TabHost.class)
    public static class Host extends org.robolectric.shadows.ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
