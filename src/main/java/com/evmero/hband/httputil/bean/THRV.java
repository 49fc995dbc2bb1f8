/*
 * Gson target for one HRV record, with no setters, so every value comes from deserialization.
 */
package com.evmero.hband.httputil.bean;

import java.util.List;

/**
 * 一条 HRV 数据，键名与上传时 HttpUploadHealth.getHrvsonObj 的一致。
 */
public class THRV {
    /**
     * "HH:mm"
     */
    private String time;
    /**
     * The value and type fields are strings, so callers parse them before doing any arithmetic.
     */
    private String hrvValue;
    private String temp1;
    private String testType;
    private String protocolType;
    /**
     * This is a List<Integer> rather than an int array, so a JSON null element stays null in the
     * list, and unboxing it throws.
     */
    private List<Integer> hearts;

    public String getTime() {
        return time;
    }

    public String getHrvValue() {
        return hrvValue;
    }

    public String getTemp1() {
        return temp1;
    }

    public String getTestType() {
        return testType;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public List<Integer> getHearts() {
        return hearts;
    }

    @Override
    public String toString() {
        return "THRV{" +
                "time='" + time + '\'' +
                ", hrvValue='" + hrvValue + '\'' +
                ", temp1='" + temp1 + '\'' +
                ", testType='" + testType + '\'' +
                ", protocolType='" + protocolType + '\'' +
                ", hearts=" + hearts +
                '}';
    }
}
