/*
 * Holds one wheel column of a picker popup: the text to preselect and the list of choices, both
 * fixed at construction. The list reference is stored as given, so later changes to the caller's
 * list show here.
 */
package com.evmero.hband.modle;

import java.util.List;

/**
 * 选择弹窗一列滚轮的数据：默认选中的文字和可选的文字列表
 */
public class PopDataBean {
    private String defaultvalueStr;
    private List<String> pickData;

    public PopDataBean(String defaultvalueStr, List<String> pickData) {
        this.defaultvalueStr = defaultvalueStr;
        this.pickData = pickData;
    }

    public String getDefaultvalueStr() {
        return defaultvalueStr;
    }

    public List<String> getPickData() {
        return pickData;
    }
}
