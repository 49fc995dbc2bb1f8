/*
 * Orders strings descending by running compareTo with the operands swapped, so "b" sorts before
 * "a".
 */
package com.evmero.hband.activity.connected.camera;

import java.util.Comparator;

/**
 * 照片路径倒序排列：照片名带拍摄时间（IMG_yyyyMMdd_HHmmss.jpg），新拍的在前。
 */
public class CompareString implements Comparator<String> {

    @Override
    public int compare(String lhs, String rhs) {
        return rhs.compareTo(lhs);
    }
}
