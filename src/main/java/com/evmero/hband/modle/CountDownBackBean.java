/*
 * Holds the watch's countdown reply, which is filled in one field at a time through setters and
 * then read back. Only success, status, the app's seconds and the UI flag have getters; the ID,
 * the default seconds and the watch-timing flag appear only in toString.
 */
package com.evmero.hband.modle;

/**
 * 手表对倒计时命令（0xB2）的应答
 */
public class CountDownBackBean {

    /**
     * Tells whether the reply answers a setting, a read, a running countdown or a finished one.
     */
    public enum CountDownStatus {
        COUNT_SETTING,//设置
        COUNT_READ,//读取
        COUNT_ING,//正在倒计时
        COUNT_END//倒计时结束
    }

    /**
     * Each field keeps its Java default, false, 0 or null, until its setter is called, so status
     * is null if it is never set.
     */
    private boolean oprateSuccess;
    private CountDownStatus status;
    private int countDownID;
    private int countDownSecondDefault;
    private int countDownSecondApp;
    private boolean openWatchUI;
    private boolean countDownByWatch;

    public boolean isOprateSuccess() {
        return oprateSuccess;
    }

    public CountDownStatus getStatus() {
        return status;
    }

    public int getCountDownSecondApp() {
        return countDownSecondApp;
    }

    public boolean isOpenWatchUI() {
        return openWatchUI;
    }

    public void setOprateSuccess(boolean oprateSuccess) {
        this.oprateSuccess = oprateSuccess;
    }

    public void setStatus(CountDownStatus status) {
        this.status = status;
    }

    public void setCountDownID(int countDownID) {
        this.countDownID = countDownID;
    }

    public void setCountDownSecondDefault(int countDownSecondDefault) {
        this.countDownSecondDefault = countDownSecondDefault;
    }

    public void setCountDownSecondApp(int countDownSecondApp) {
        this.countDownSecondApp = countDownSecondApp;
    }

    public void setOpenWatchUI(boolean openWatchUI) {
        this.openWatchUI = openWatchUI;
    }

    public void setCountDownByWatch(boolean countDownByWatch) {
        this.countDownByWatch = countDownByWatch;
    }

    @Override
    public String toString() {
        // Prints every field, including the ones that have no getter.
        return "CountDownBackBean{" +
                "oprateSuccess=" + oprateSuccess +
                ", status=" + status +
                ", countDownID=" + countDownID +
                ", countDownSecondDefault=" + countDownSecondDefault +
                ", countDownSecondApp=" + countDownSecondApp +
                ", openWatchUI=" + openWatchUI +
                ", countDownByWatch=" + countDownByWatch +
                '}';
    }
}
