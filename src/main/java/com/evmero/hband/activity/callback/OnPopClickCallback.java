/*
 * Popup click callback that passes back an array of time strings.
 */
package com.evmero.hband.activity.callback;

public interface OnPopClickCallback {

    public void OnPopClickC(String[] timeContent);
}
