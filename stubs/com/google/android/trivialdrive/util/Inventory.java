// Stand-in for the TrivialDrive in-app billing helper's Inventory (not served): always empty, no purchase and no product details.
package com.google.android.trivialdrive.util;

import java.util.ArrayList;
import java.util.List;

public class Inventory {

    Inventory() {
    }

    public Purchase getPurchase(String sku) {
        return null;
    }

    public SkuDetails getSkuDetails(String sku) {
        return null;
    }

    public List<Purchase> getAllPurchases() {
        return new ArrayList<>();
    }
}
