/*
 * Only passes the context and list to RecleViewBaseAdapter. Layout choice, binding and click
 * handling all come from the base class.
 */
package com.evmero.hband.adapter;

import android.content.Context;

import com.evmero.hband.modle.SettingItemContent;

import java.util.List;

/**
 * 设置页（SettingFragment）的列表：标题、设备电量行、目标和更多功能行，最后是退出按钮。
 * 行的布局和点击同 RecleViewBaseAdapter。
 */
public class RecleViewBaseAdapterSetting extends RecleViewBaseAdapter {

    public RecleViewBaseAdapterSetting(Context context, List<SettingItemContent> itemData) {
        super(context, itemData);
    }
}
