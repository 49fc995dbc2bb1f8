/*
 * Starts and stops breath-rate measurement on the band and reads its status replies. Both commands
 * are 20 bytes, with header 0x82 and a sub-command in byte 1, broadcast locally on
 * "bbc_batter_server". getBreathObject copies bytes 1 to 4 of a reply into a BreathObject. That
 * object's enum getters map the raw support-state and watch-state codes onto SPRATE and
 * WATCHSTATE.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrivia.hband.util.ConvertHelper;

public class BreathHandler {

    private Context mContext;


    public enum WATCHSTATE{
        FREE,
        DETECT_BP,
        DETECT_HEART,
        DETECT_AUTO_FIVE,
        DETECT_SP,
        DETECT_FTG,
        UNKONW
    }

    public enum SPRATE{
        NOT_SUPPORT,
        CLOSE,
        OPEN,
        UNKONW
    }

    public BreathHandler(Context context) {
        mContext = context;
    }

    public void readCurrentBreath(){
        String optinon = "读取当前呼吸率";
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 0x82;
        // Sub-command 0x01 starts reading; closeCurrentBreath sends 0x02 instead.
        cmd[1] = 0x01;
        sendCmd(optinon,cmd);


    }

    public void closeCurrentBreath() {
        String optinon = "关闭当前呼吸率";
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 0x82;
        cmd[1] = 0x02;
        sendCmd(optinon,cmd);
    }

    private void sendCmd(String optinon, byte[] cmd) {
        Intent readBreath = new Intent("bbc_batter_server");
        readBreath.putExtra("ble_cmd", cmd);
        readBreath.putExtra("ble_optinon", optinon);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(readBreath);
    }

    public BreathObject getBreathObject(byte[] value) {

        // A new object is always returned. For replies shorter than 5 bytes all fields stay 0,
        // which the enum getters read as NOT_SUPPORT and FREE.
        BreathObject spo = new BreathObject();

        if (value.length >= 5) {
            // Byte 1 is the support state, byte 2 the watch state, byte 3 the progress and byte 4
            // the value.
            int[] result = ConvertHelper.byte2HexToIntArr(value);

            spo.setSpState(result[1]);
            spo.setWatchState(result[2]);
            spo.setProgressValue(result[3]);
            spo.setValue(result[4]);
        }


        return spo;

    }




    /**
     * Inner, non-static class, so creating one outside this handler needs a BreathHandler
     * instance.
     */
    public  class BreathObject {
        private int spState;
        private int watchState;
        private int progressValue;
        private int value;

        public BreathObject() {
        }

        public BreathObject(int spState, int watchState, int progressValue, int value) {

            this.spState = spState;
            this.watchState = watchState;
            this.progressValue = progressValue;
            this.value = value;
        }



        public int getProgressValue() {
            return progressValue;
        }

        public void setProgressValue(int progressValue) {
            this.progressValue = progressValue;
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

        public SPRATE getSpstateEnum() {

            // Code 1 maps to OPEN and 2 to CLOSE, the reverse of the enum's declaration order, so
            // ordinal() does not equal the raw code. Any other value, e.g. 3, gives UNKONW.
            return spState == 0 ? SPRATE.NOT_SUPPORT : spState == 1 ? SPRATE.OPEN : spState == 2 ? SPRATE.CLOSE : SPRATE.UNKONW;

        }

        public WATCHSTATE getWatchstateEnum() {
            // Codes 0 to 5 follow the enum's declaration order; any other code gives UNKONW.
            return watchState == 0 ? WATCHSTATE.FREE :
                    watchState == 1 ? WATCHSTATE.DETECT_BP :
                            watchState == 2 ? WATCHSTATE.DETECT_HEART :
                                    watchState == 3 ? WATCHSTATE.DETECT_AUTO_FIVE :
                                            watchState == 4 ? WATCHSTATE.DETECT_SP :
                                                    watchState == 5 ? WATCHSTATE.DETECT_FTG :
                                                            WATCHSTATE.UNKONW;
        }


    }
}
