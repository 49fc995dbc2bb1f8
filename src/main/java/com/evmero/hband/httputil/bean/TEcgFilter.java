/*
 * Carries one int array of filtered signals; the getter returns the stored array itself, not a
 * copy.
 */
package com.evmero.hband.httputil.bean;

public class TEcgFilter {

    private int[] filterSignals;

    public int[] getFilterSignals() {
        return filterSignals;
    }

    public void setFilterSignals(int[] filterSignals) {
        this.filterSignals = filterSignals;
    }
}
