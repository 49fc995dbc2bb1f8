/*
 * Holds one per-second status packet that the watch sends while an app-started ECG measurement
 * runs, keeping each field as the raw int passed in. The constructor only assigns fields in packet
 * order and does no scaling or joining of two-byte pairs. Callers therefore read hr1, rr1 and br1
 * directly, while hr2, rr2 and br2 appear only in toString.
 */
package com.evmero.hband.modle;

/**
 * APP 发起 ECG 测量时手表每秒上报的中间包（0x93 0x01 0x01 0x01）。
 * 构造参数依次取自包的字节 1..13、字节 14-15（小端，HRV）和字节 19：
 * 1-3 命令头，4 设备状态（非 0 表示手表忙），5 佩戴（1 已佩戴），6-7 心率，8-9 RR 间期，
 * 10-11 呼吸率，12 QTc，13 保留，14-15 HRV，19 进度（百分比）。
 */
public class EcgAppDetect {
    private int head1;
    private int head2;
    private int head3;
    private int deviceState;
    private int wear;
    private int hr1;
    private int hr2;
    private int rr1;
    private int rr2;
    private int br1;
    private int br2;
    private int qtc;
    private int reserve;
    private int hrv;
    private int progress;

    /**
     * Arguments must come in packet byte order. Swapping two of these same-typed ints still
     * compiles but puts the values in the wrong fields. Getters exist only for the state, wear,
     * first bytes, QTc, HRV and progress.
     */
    public EcgAppDetect(int head1, int head2, int head3, int deviceState, int wear, int hr1, int hr2,
                        int rr1, int rr2, int br1, int br2, int qtc, int reserve, int hrv, int progress) {
        this.head1 = head1;
        this.head2 = head2;
        this.head3 = head3;
        this.deviceState = deviceState;
        this.wear = wear;
        this.hr1 = hr1;
        this.hr2 = hr2;
        this.rr1 = rr1;
        this.rr2 = rr2;
        this.br1 = br1;
        this.br2 = br2;
        this.qtc = qtc;
        this.reserve = reserve;
        this.hrv = hrv;
        this.progress = progress;
    }

    public int getDeviceState() {
        return deviceState;
    }

    public int getWear() {
        return wear;
    }

    public int getHr1() {
        return hr1;
    }

    public int getRr1() {
        return rr1;
    }

    public int getBr1() {
        return br1;
    }

    public int getQtc() {
        return qtc;
    }

    public int getHrv() {
        return hrv;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public String toString() {
        // Each two-byte pair is printed as "first/second", so hr1 72 with hr2 0 shows as
        // "hr=72/0".
        return "EcgAppDetect{" +
                "deviceState=" + deviceState +
                ", wear=" + wear +
                ", hr=" + hr1 + "/" + hr2 +
                ", rr=" + rr1 + "/" + rr2 +
                ", br=" + br1 + "/" + br2 +
                ", qtc=" + qtc +
                ", hrv=" + hrv +
                ", progress=" + progress +
                '}';
    }
}
