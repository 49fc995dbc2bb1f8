/*
 * Lists the ways a measurement can end, each holding an int code from 0x01 to 0x05 that getValue
 * returns.
 */
package com.evmero.hband.modle;

public enum EndStatus {
    //正常结束
    NORMAL(0x01),
    //手动结束
    HANDER(0x02),
    //蓝牙连接断开导致
    DISCONNECTBLUETOOTH(0x03),
    //正在进行其他测量
    BUSY(0x04),
    //没佩戴手环
    WEAR_ERR(0x05),
    ;

    private int value;

    EndStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }


}
