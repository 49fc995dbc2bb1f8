/*
 * Callback fired with no arguments when a popup's cancel is clicked.
 */
package com.evmero.hband.activity.callback;

public interface OnPopClickCancleCallback {
    void OnPopCancleCallback();
}
