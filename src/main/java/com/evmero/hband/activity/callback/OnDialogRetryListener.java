/*
 * Listener with a single no-argument retry hook for dialogs.
 */
package com.evmero.hband.activity.callback;

public interface OnDialogRetryListener {

    public void onDialogRetry();
}
