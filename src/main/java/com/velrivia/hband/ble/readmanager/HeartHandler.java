/*
 * Turns the band's live heart-rate stream on or off by posting a BleProfile command and a text
 * label in an Intent with action "bbc_batter_server" through LocalBroadcastManager. Whichever
 * receiver handles that action does the actual write.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.ble.BleProfile;

public class HeartHandler {
    private static final String TAG = HeartHandler.class.getSimpleName();

    public HeartHandler(Context context) {
        mContext = context;
    }

    private Context mContext;

    public enum HeartOperate{
        WEARWRONG,NORMAL,UNKONW
    }

    /**
     * Only posts the command; no reply is read or parsed here. The extras use the keys "ble_cmd"
     * and "ble_optinon" exactly as spelled.
     */
    public void readCurrentHeart() {
        Logger.t(TAG).w("读取实时心率!!!!");
        Intent longSeat = new Intent("bbc_batter_server");
        longSeat.putExtra("ble_cmd", BleProfile.RATE_CURRENT_READ);
        longSeat.putExtra("ble_optinon", "读取实时心率");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(longSeat);
    }

    public void closeCurrentHeart() {
        Logger.t(TAG).w("关闭实时心率!!!!");
        Intent longSeat = new Intent("bbc_batter_server");
        longSeat.putExtra("ble_cmd", BleProfile.RATE_CURRENT_CLOSE);
        longSeat.putExtra("ble_optinon", "关闭实时心率");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(longSeat);
    }
}
