/*
 * Callback that reports an item toggle with its position and its checked state.
 */
package com.evmero.hband.activity.callback;

public interface OnRecycleViewToggleCallback {

    public void OnRecycleViewToggleClick(int position, boolean isChecked);
}
