package com.evmero.hband.activity.glossary;

import android.content.Context;

/**
 * 一个名词解释：groupString 为各组标题，itemString[i] 为第 i 组的内容。
 * Built from string arrays: one array of group titles and one array per group. Titles without a
 * content array are dropped, so every group has its row of items.
 */
public class AGlossary {
    private final String[] groupString;
    private final String[][] itemString;

    public AGlossary(Context context, int groupArrayId, int... itemArrayIds) {
        String[] groups = context.getResources().getStringArray(groupArrayId);
        int count = Math.min(groups.length, itemArrayIds.length);
        groupString = new String[count];
        itemString = new String[count][];
        for (int i = 0; i < count; i++) {
            groupString[i] = groups[i];
            itemString[i] = context.getResources().getStringArray(itemArrayIds[i]);
        }
    }

    public String[] getGroupString() {
        return groupString;
    }

    public String[][] getItemString() {
        return itemString;
    }
}
