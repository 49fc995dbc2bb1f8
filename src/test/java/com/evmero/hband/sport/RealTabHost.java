package com.evmero.hband.sport;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code: Robolectric's default shadow keeps added tabs in a list and never
 * puts their indicators in the TabWidget, where MainActivity.initView looks for the first tab's text.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    /** Its tab spec, likewise (the default shadow keeps the indicator from the real spec). */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
