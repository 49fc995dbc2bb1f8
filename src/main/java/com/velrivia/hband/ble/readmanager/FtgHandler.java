/*
 * Starts and stops the band's live fatigue reading and decodes its reply. readCurrentFtp and
 * closeCurrentFtp each put a BleProfile command and a text label into an Intent with action
 * "bbc_batter_server" and post it through LocalBroadcastManager, so the write happens in whichever
 * receiver handles that action. getFtpObject copies bytes 1 to 4 of a reply into an FtgObject,
 * whose enum getters turn the raw codes into FTGRATE and WATCHSTATE.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrivia.hband.ble.BleProfile;
import com.evmero.hband.util.ConvertHelper;

public class FtgHandler {
    private Context mContext;

    public FtgHandler(Context context) {
        mContext = context;
    }

    /**
     * Both methods use the extra keys "ble_cmd" and "ble_optinon" exactly as spelled, so any
     * receiver must read those same keys.
     */
    public void readCurrentFtp() {
        String option = "读取当前疲劳度";
        byte[] cmd = BleProfile.FTG_READ_START;
        Intent readBp = new Intent("bbc_batter_server");
        readBp.putExtra("ble_cmd", cmd);
        readBp.putExtra("ble_optinon", option);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(readBp);
    }

    public void closeCurrentFtp() {
        String option = "关闭当前疲劳度";
        byte[] cmd = BleProfile.FTG_READ_STOP;
        Intent closeBp = new Intent("bbc_batter_server");
        closeBp.putExtra("ble_cmd", cmd);
        closeBp.putExtra("ble_optinon", option);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(closeBp);
    }


    /**
     * A non-static inner class, so each instance is tied to an FtgHandler; getFtpObject is the
     * code here that creates them.
     */
    public class FtgObject {
        private int spState;//SP状态功能开启--关闭
        private int watchState;//手环状态，见WATCHSTATE
        private int progress;//进度值
        private int value;//数值

        public FtgObject() {
        }

        public FtgObject(int spState, int watchState, int progress, int value) {
            this.spState = spState;
            this.watchState = watchState;
            this.progress = progress;
            this.value = value;
        }

        public int getSpState() {
            return spState;
        }

        public void setSpState(int spState) {
            this.spState = spState;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getWatchState() {
            return watchState;
        }

        public void setWatchState(int watchState) {
            this.watchState = watchState;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        /**
         * The mapping does not follow the enum order (CLOSE is declared before OPEN), so code must
         * not rely on ordinal(); for example 1 gives OPEN and 7 gives UNKONW.
         */
        public FTGRATE getSpstateEnum() {
            return spState == 0 ? FTGRATE.NOT_SUPPORT : spState == 1 ?
                    FTGRATE.OPEN : spState == 2 ? FTGRATE.CLOSE : FTGRATE.UNKONW;
        }

        /**
         * Codes 0 to 5 follow the declaration order of WATCHSTATE, for example 3 gives
         * DETECT_AUTO_FIVE; 6 or a negative code gives UNKONW.
         */
        public WATCHSTATE getWatchstateEnum() {
            return watchState == 0 ? WATCHSTATE.FREE : watchState == 1 ?
                    WATCHSTATE.DETECT_BP : watchState == 2 ? WATCHSTATE.DETECT_HEART : watchState == 3 ?
                    WATCHSTATE.DETECT_AUTO_FIVE : watchState == 4 ?
                    WATCHSTATE.DETECT_SP : watchState == 5 ? WATCHSTATE.DETECT_FTG : WATCHSTATE.UNKONW;
        }
    }

    ;

    /**
     * A reply shorter than 5 bytes is not rejected: the object keeps all fields at 0, which reads
     * as NOT_SUPPORT and FREE. Byte 0 is skipped, and a null array throws NullPointerException on
     * value.length.
     */
    public FtgObject getFtpObject(byte[] value) {
        FtgObject spo = new FtgObject();
        if (value.length >= 5) {
            int[] arr = ConvertHelper.byte2HexToIntArr(value);
            spo.setSpState(arr[1]);
            spo.setWatchState(arr[2]);
            spo.setProgress(arr[3]);
            spo.setValue(arr[4]);
        }
        return spo;
    }

    public enum WATCHSTATE {
        //手环状态，按顺序对应0-5，其他为未知
        FREE, DETECT_BP, DETECT_HEART, DETECT_AUTO_FIVE, DETECT_SP, DETECT_FTG, UNKONW
    }

    public enum FTGRATE {
        NOT_SUPPORT, CLOSE, OPEN, UNKONW
    }

}
