/*
 * Listener notified when a dialog is dismissed, with an integer argument.
 */
package com.evmero.hband.activity.callback;

public interface OnDialogDismissListener {

    public void onDialogdismiss(int num);

}
