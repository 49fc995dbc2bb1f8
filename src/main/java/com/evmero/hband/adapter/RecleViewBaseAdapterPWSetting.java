/*
 * Adds nothing to RecleViewBaseAdapter except a constructor that passes the context and list
 * through. Rows, layouts and callbacks all come from the base class.
 */
package com.evmero.hband.adapter;

import android.content.Context;

import com.evmero.hband.modle.SettingItemContent;

import java.util.List;

/**
 * 个人化设置列表：行和开关与 RecleViewBaseAdapter 相同，PersonWatchSettingActivity 用
 * setUnShowToggleArrow(true) 隐藏开关行的箭头。
 */
public class RecleViewBaseAdapterPWSetting extends RecleViewBaseAdapter {

    public RecleViewBaseAdapterPWSetting(Context context, List<SettingItemContent> itemData) {
        super(context, itemData);
    }
}
