// Stand-in for the TrivialDrive in-app billing helper's SkuDetails (not served): no product details are ever fetched, so no instance is ever made.
package com.google.android.trivialdrive.util;

public final class SkuDetails {

    private SkuDetails() {
    }
}
