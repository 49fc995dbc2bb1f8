/*
 * Starts and stops the device's breath-rate measurement with 0x82 command frames sent as local
 * broadcasts. It turns each reply into a BreathObject holding the function state, watch state,
 * progress and measured value, and the two enums translate the raw state codes.
 */
package com.evmero.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evmero.hband.util.ConvertHelper;

public class BreathHandler {
    private Context mContext;

    public BreathHandler(Context context) {
        this.mContext = context;
    }

    //读取当前呼吸率
    public void readCurrentBreath() {
        byte[] cmd = new byte[20];
        // The second byte selects the action, 0x01 to start and 0x02 to close; the other 18 bytes
        // are zero.
        cmd[0] = (byte) 0x82;
        cmd[1] = (byte) 0x01;
        sendCmd("读取当前呼吸率", cmd);
    }

    //关闭当前呼吸率
    public void closeCurrentBreath() {
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 0x82;
        cmd[1] = (byte) 0x02;
        sendCmd("关闭当前呼吸率", cmd);
    }


    private void sendCmd(String option, byte[] cmd) {
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", option);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }


    public BreathObject getBreathObject(final byte[] value) {
        BreathObject breathObject = new BreathObject();
        // A reply shorter than 5 bytes returns an object with every field 0. The enum getters read
        // that as NOT_SUPPORT and FREE, the same as a real all-zero reply.
        if (value.length < 5) return breathObject;
        int[] data = ConvertHelper.byte2HexToIntArr(value);
        // Bytes 1 to 4 of the reply map in order to function state, watch state, progress and
        // measured value; byte 0 is not read.
        int current_status = data[1];//功能状态
        int app_status = data[2];        //手表状态
        int testing_percent = data[3];        //测量进度
        int testing_value = data[4];        //测量值
        breathObject.setSpState(current_status);
        breathObject.setWatchState(app_status);
        breathObject.setProgressValue(testing_percent);
        breathObject.setValue(testing_value);

        return breathObject;
    }


    public enum WATCHSTATE {
        FREE, DETECT_BP, DETECT_HEART, DETECT_AUTO_FIVE, DETECT_SP, DETECT_FTG, UNKONW
    }

    public enum SPRATE {
        NOT_SUPPORT, CLOSE, OPEN, UNKONW
    }

    /**
     * An inner, non-static class, so it can only be created through a BreathHandler instance.
     */
    public class BreathObject {

        private int spState;
        private int watchState;
        private int progressValue;
        private int value;

        public BreathObject() {
        }

        public BreathObject(final int spState, final int watchState, final int progressValue, final int value) {
            this.spState = spState;
            this.watchState = watchState;
            this.progressValue = progressValue;
            this.value = value;
        }

        public int getProgressValue() {
            return progressValue;
        }

        public void setProgressValue(final int progressValue) {
            this.progressValue = progressValue;
        }

        public int getSpState() {
            return spState;
        }

        public void setSpState(final int spState) {
            this.spState = spState;
        }

        public int getValue() {
            return value;
        }

        public void setValue(final int value) {
            this.value = value;
        }

        public int getWatchState() {
            return watchState;
        }

        public void setWatchState(final int watchState) {
            this.watchState = watchState;
        }




        public SPRATE getSpstateEnum() {
            SPRATE _s = SPRATE.UNKONW;
            // Code 1 maps to OPEN and 2 maps to CLOSE, which is the reverse of the declaration
            // order, so ordinal() must not be used in place of this mapping. Any code other than 0
            // to 2 gives UNKONW.
            if (spState == 0) {
                _s = SPRATE.NOT_SUPPORT;
            } else if (spState == 1) {
                _s = SPRATE.OPEN;
            } else if (spState == 2) {
                _s = SPRATE.CLOSE;
            }
            return _s;
        }

        public WATCHSTATE getWatchstateEnum() {
            WATCHSTATE _w = WATCHSTATE.UNKONW;
            // Codes 0 to 5 follow the declaration order, and any other value gives UNKONW.
            if (watchState == 0) {
                _w = WATCHSTATE.FREE;
            } else if (watchState == 1) {
                _w = WATCHSTATE.DETECT_BP;
            } else if (watchState == 2) {
                _w = WATCHSTATE.DETECT_HEART;
            } else if (watchState == 3) {
                _w = WATCHSTATE.DETECT_AUTO_FIVE;
            } else if (watchState == 4) {
                _w = WATCHSTATE.DETECT_SP;
            } else if (watchState == 5) {
                _w = WATCHSTATE.DETECT_FTG;
            }
            return _w;
        }
    }
}
