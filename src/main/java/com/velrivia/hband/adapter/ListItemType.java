/*
 * Enumerates six kinds of list rows, from battery to toggle.
 */
package com.velrivia.hband.adapter;

public enum ListItemType {
    ITEM_BATTERY,
    ITEM_2CONTENT,
    ITEM_1CONTENT,
    ITEM_TITLE,
    ITEM_BUTTON,
    ITEM_TOGGLE;
}
