/*
 * Read-only holder of errcode and errmsg; nothing in this class assigns them, so they stay 0 and
 * null unless set from outside.
 */
package com.evmero.hband.modle;

/**
 * 绑定微信运动的服务器应答。errcode 0 成功，10005 表示已绑定过。
 */
public class WechatSportBean {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
