/*
 * Callback that receives a selected text value through onSelect.
 */
package com.velrivia.hband.view.wheelview;

public interface OnItemSelectedListener {
    public abstract void onSelect(String text);
}
