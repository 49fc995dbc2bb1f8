/*
 * Each code is given explicitly, from 1 to 8, so reordering the constants keeps every value
 * unchanged.
 */
package com.evmero.hband.modle;

/**
 * 分析页面的名词解释，value 作为 "type" 传给名词解释界面。0 不对应任何条目。
 */
public enum EnumGloossary {
    OSHAHS(1), BREATHBREAK(2), OXGEN(3), BREATH(4), LOWOXGEN(5), HEART(6), SLEEP(7), SLEEPBREATHBREAKTIP(8);

    private final int value;

    EnumGloossary(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
