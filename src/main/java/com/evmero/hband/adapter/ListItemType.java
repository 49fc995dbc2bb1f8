package com.evmero.hband.adapter;

/**
 * Each constant names one kind of list row. The trailing comments give what each kind shows.
 */
public enum ListItemType {
    ITEM_BATTERY,//电量
    ITEM_2CONTENT,//双显
    ITEM_1CONTENT,//单显
    ITEM_TITLE,//标题
    ITEM_BUTTON,//button
    ITEM_TOGGLE //开关
}
