/*
 * Sends blood-oxygen start and stop requests as in-process broadcasts and parses the band's
 * blood-oxygen reply frames. Each request wraps a command byte array from BleProfile and a text
 * label in an Intent and hands it to LocalBroadcastManager. getSPObject reads the reply by byte
 * position into an SPObject, whose accessors then map the raw state codes onto the SPRATE and
 * WATCHSTATE enums.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrivia.hband.ble.BleProfile;
import com.evmero.hband.util.ConvertHelper;

public class SPHandler {

    private Context mContext;

    public SPHandler(Context context) {
        mContext = context;
    }

    /**
     * 读取当前血氧
     */
    public void readCurrentSp() {
        String optionStr = "读取当前血氧";
        byte[] ble_cmd = BleProfile.SP_READ_START;
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", ble_cmd);
        intent.putExtra("ble_optinon", optionStr);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * 关闭手环当前血氧
     */
    public void closeCurrentSp() {
        String optionStr = "关闭当前血氧";
        byte[] ble_cmd = BleProfile.SP_READ_STOP;
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", ble_cmd);
        intent.putExtra("ble_optinon", optionStr);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Returns null when byte 2 is 0xFF, which is -1 as a signed Java byte. A frame under 4 bytes
     * is not rejected: it yields an SPObject with every field left at 0 or false.
     */
    public SPObject getSPObject(byte[] value) {

        SPObject spo = new SPObject();
        int[] dataToInt = ConvertHelper.byte2HexToIntArr(value);
        if (value.length >= 4) {
            if (value[2] == -1) {
                return null;
            }
            spo.setSpState(dataToInt[1]);
            spo.setWatchState(dataToInt[2]);
            spo.setValue(dataToInt[3]);
            // A value of 1 or 2 at position 4 marks a measurement in progress; progress comes from
            // position 5 when present, else 0. Example: positions 4 and 5 holding 2 and 35 give
            // checking true with progress 35.
            if (dataToInt.length >= 5 && (dataToInt[4] == 1 || dataToInt[4] == 2)) {
                spo.setChecking(true);
                spo.setCheckingProgress(dataToInt.length >= 6 ? dataToInt[5] : 0);
            } else {
                spo.setChecking(false);
            }
        }
        // Only a 20-byte frame carries the wave and validity flags at positions 7 and 8; other
        // lengths leave them at 0.
        if (value.length == 20) {
            spo.setWaveState(dataToInt[7]);
            spo.setSpo2hValueIsValit(dataToInt[8]);
        }
        return spo;
    }

    /**
     * 血氧控制对象
     */
    public class SPObject {
        private int spState;//血氧开启状态
        private int watchState;//手表状态
        private int value;//返回的血氧值
        private boolean isChecking;//是否在测量,进度是否有效
        private int checkingProgress;//血氧进度
        private int waveState;//波形是否有效
        private int spo2hValueIsValit;//血氧值是否有效

        public SPObject() {
        }

        public SPObject(int spState, int watchState, int value) {
            this.spState = spState;
            this.watchState = watchState;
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

        public boolean isChecking() {
            return isChecking;
        }

        public void setChecking(boolean checking) {
            isChecking = checking;
        }

        public int getCheckingProgress() {
            return checkingProgress;
        }

        public void setCheckingProgress(int checkingProgress) {
            this.checkingProgress = checkingProgress;
        }

        public int getWaveState() {
            return waveState;
        }

        public void setWaveState(int waveState) {
            this.waveState = waveState;
        }

        public int getSpo2hValueIsValit() {
            return spo2hValueIsValit;
        }

        public void setSpo2hValueIsValit(int spo2hValueIsValit) {
            this.spo2hValueIsValit = spo2hValueIsValit;
        }

        /**
         * Decoded by explicit comparison: 0 NOT_SUPPORT, 1 OPEN, 2 CLOSE, anything else UNKONW.
         * SPRATE declares CLOSE before OPEN, so ordinals do not match these codes.
         */
        public SPRATE getSpstateEnum() {
            return (spState == 0) ? SPRATE.NOT_SUPPORT : (spState == 1) ? SPRATE.OPEN : (spState == 2) ? SPRATE.CLOSE : SPRATE.UNKONW;
        }

        /**
         * Codes 0 to 5 follow declaration order from FREE to DETECT_FTG; any other value gives
         * UNKONW.
         */
        public WATCHSTATE getWatchstateEnum() {
            return (watchState == 0) ? WATCHSTATE.FREE : (watchState == 1) ? WATCHSTATE.DETECT_BP : (watchState == 2) ? WATCHSTATE.DETECT_HEART : (watchState == 3) ? WATCHSTATE.DETECT_AUTO_FIVE : (watchState == 4) ? WATCHSTATE.DETECT_SP : (watchState == 5) ? WATCHSTATE.DETECT_FTG : WATCHSTATE.UNKONW;
        }

    }

    public static enum SPRATE {
        NOT_SUPPORT,
        CLOSE,
        OPEN,
        UNKONW,
    }

    public static enum WATCHSTATE {
        FREE,
        DETECT_BP,
        DETECT_HEART,
        DETECT_AUTO_FIVE,
        DETECT_SP,
        DETECT_FTG,
        UNKONW,

    }
}
