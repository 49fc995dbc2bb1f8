package com.evmero.hband.main;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps tabs in a list and never adds their indicator views to the
 * TabWidget, which the main screen reads back; these shadows let the framework's TabHost and its
 * TabSpec run as they are. Use both: {@code @Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})}.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
