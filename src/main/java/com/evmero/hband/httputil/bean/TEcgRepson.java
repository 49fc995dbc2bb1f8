/*
 * Holds the server's reply to an ECG upload as two strings filled by Gson, with toString for logs.
 */
package com.evmero.hband.httputil.bean;

/**
 * ECG 上传的应答：服务器时间 "yyyy-MM-dd HH:mm:ss" 和数据类型（1 为 ECG）。
 */
public class TEcgRepson {
    private String time;
    private String type;

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "TEcgRepson{" +
                "time='" + time + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
