package com.evmero.hband.modle;

/**
 * 女性状态，数据库 WomenBean.womenstatus 保存的是 value。
 * 0 无，1 经期，2 备孕，3 怀孕，4 宝妈。
 */
public enum WomenStatus {
    NONE(0), MENES(1), PREREADY(2), PREING(3), MAMAMI(4);

    private final int value;

    WomenStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown value gives NONE.
     */
    public static WomenStatus getStatusByValue(int value) {
        for (WomenStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return NONE;
    }
}
