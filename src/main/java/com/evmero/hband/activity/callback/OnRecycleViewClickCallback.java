/*
 * Callback that reports a click on a RecyclerView item by its position.
 */
package com.evmero.hband.activity.callback;

public interface OnRecycleViewClickCallback {

    public void OnRecycleViewClick(int position);
}
