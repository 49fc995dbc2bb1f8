/*
 * Holds a countdown request that is fixed in the constructor and read only through getters.
 */
package com.evmero.hband.modle;

/**
 * 发给手表的倒计时设置：编号、秒数，是否由手表计时，以及手表计时时是否打开手表界面。
 */
public class CountDownBean {
    private int countDownID;
    private int countDownSecond;
    private boolean testByWatch;
    private boolean openWatchUI;

    /**
     * Performs no validation, so the ID and the seconds are stored exactly as passed.
     */
    public CountDownBean(int countDownID, int countDownSecond, boolean testByWatch, boolean openWatchUI) {
        this.countDownID = countDownID;
        this.countDownSecond = countDownSecond;
        this.testByWatch = testByWatch;
        this.openWatchUI = openWatchUI;
    }

    public int getCountDownID() {
        return countDownID;
    }

    public int getCountDownSecond() {
        return countDownSecond;
    }

    public boolean isTestByWatch() {
        return testByWatch;
    }

    public boolean isOpenWatchUI() {
        return openWatchUI;
    }
}
