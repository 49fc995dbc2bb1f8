/*
 * Lists why a data collection ended, each reason paired with a fixed integer code.
 */
package com.velrivia.hband.modle;

/**
 * 此枚举为信息采集的结束原因枚举
 */

public enum EndStatus {
    NORMAL(1), HANDER(2),DISCONNECTBLUETOOTH(3),BUSY(4),WEAR_ERR(5);

    EndStatus(int i) {
        this.value=i;
    }

    private int value;
    public int getValue(){
        return  value;
    }
}
