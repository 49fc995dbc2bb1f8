/*
 * Carries one five-minute HRV result as a plain container of a type value and three int arrays.
 * The constructor and setters store the caller's arrays by reference, so later changes to those
 * arrays show through the getters.
 */
package com.evmero.hband.modle;

import java.util.Arrays;

public class HRVFiveMinuteBean {

    int hrvType; // 进行5分钟HRV的时候为 int hrvType=1; 其他时为 int hrvType=0;
    int[] hrvTypeBit; //占第一个字节的 bit0-bit7;
    int[] rr50; //HRV 连续50次的心跳间期
    int[] hrv5; // HRV 连续五次的离散幅度

    public HRVFiveMinuteBean() {
    }

    /**
     * No array length is checked, so rr50 and hrv5 hold whatever sizes the caller passes.
     */
    public HRVFiveMinuteBean(int hrvType, int[] hrvTypeBit, int[] rr50, int[] hrv5) {
        this.hrvType = hrvType;
        this.hrvTypeBit = hrvTypeBit;
        this.rr50 = rr50;
        this.hrv5 = hrv5;
    }

    public int getHrvType() {
        return hrvType;
    }

    public void setHrvType(int hrvType) {
        this.hrvType = hrvType;
    }

    public int[] getHrvTypeBit() {
        return hrvTypeBit;
    }

    public void setHrvTypeBit(int[] hrvTypeBit) {
        this.hrvTypeBit = hrvTypeBit;
    }

    public int[] getRr50() {
        return rr50;
    }

    public void setRr50(int[] rr50) {
        this.rr50 = rr50;
    }

    public int[] getHrv5() {
        return hrv5;
    }

    public void setHrv5(int[] hrv5) {
        this.hrv5 = hrv5;
    }

    @Override
    public String toString() {
        // Arrays.toString lists each array's elements, and prints null for an array that was never
        // set.
        return "HRVFiveMinuteBean{" +
                "hrvType=" + hrvType +
                ", hrvTypeBit=" + Arrays.toString(hrvTypeBit) +
                ", rr50=" + Arrays.toString(rr50) +
                ", hrv5=" + Arrays.toString(hrv5) +
                '}';
    }
}
