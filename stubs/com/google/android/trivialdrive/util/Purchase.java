// Stand-in for the TrivialDrive in-app billing helper's Purchase (not served): nothing is ever bought here, so no instance is ever made.
package com.google.android.trivialdrive.util;

public final class Purchase {
    private String itemType;
    private String sku;

    private Purchase() {
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }
}
