/*
 * Wraps one int field named available, which stays 0 until it is set.
 */
package com.evmero.hband.httputil.bean;

public class TAppAvailable {

    /**
     * available : 0
     */

    int available;

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }
}
