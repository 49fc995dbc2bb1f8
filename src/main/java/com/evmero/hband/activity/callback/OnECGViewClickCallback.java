/*
 * Callback for ECG view clicks and long clicks, each tagged with an integer type.
 */
package com.evmero.hband.activity.callback;

/**
 * 心电
 */
public interface OnECGViewClickCallback {

    void OnEcgClick(int type);

    void onLongClick(int type);
}
