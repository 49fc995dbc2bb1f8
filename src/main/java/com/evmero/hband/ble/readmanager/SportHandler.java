/*
 * Asks for the band's step count indirectly, by sending a local broadcast with action
 * "bbc_batter_server" and a BleProfile command, and decodes step, distance and calorie values from
 * reply packets. Each decoder joins four bytes as hex strings and parses them base 16, turning
 * "FFFFFFFF" into 0.
 */
package com.evmero.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrivia.hband.ble.BleProfile;
import com.evmero.hband.util.ConvertHelper;

public class SportHandler {

    /**
     * Only the Context constructor sets this; both read methods pass it to LocalBroadcastManager.
     */
    private Context mContext;

    public SportHandler() {

    }

    public SportHandler(Context c) {
        mContext = c;
    }



    public void readCurrentSport() {
        Intent mIntent = new Intent("bbc_batter_server");
        mIntent.putExtra("ble_cmd", BleProfile.RATE_CURRENT_SPORT);
        mIntent.putExtra("ble_optinon", "读当天的步数");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);
    }

    public void readSportmodelCurrentSport() {
        Intent mIntent = new Intent("bbc_batter_server");
        mIntent.putExtra("ble_cmd", BleProfile.RATE_CURRENT_SPORT_MODEL);
        mIntent.putExtra("ble_optinon", "读当天的步数-彩屏");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);
    }

    public int getReturnStep(byte[] content) {
        String[] data = ConvertHelper.byte2HexToStrArr(content);
        // Returns the step value only when the packet has more than six bytes and byte 5 reads
        // "00"; otherwise 0.
        if (data.length > 6 && data[5].equals("00")) {
            int realReadCount = SportHandler.getSportByValue(content);
            return realReadCount;
        }
        return 0;
    }

    public static int getSportByValue(byte[] content) {
        if (content.length <= 4) {
            return 0;
        }
        String value = "";
        int workingValue = 0;
        String[] data = ConvertHelper.byte2HexToStrArr(content);
        // Bytes 1 to 4 are joined in order, so byte 1 is the most significant. Values above
        // 0x7FFFFFFF make Integer.valueOf throw, and the empty catch leaves 0.
        value = data[1] + data[2] + data[3] + data[4];
        if (value.equals("FFFFFFFF")) {
            value = "0";
        }
        try {
            workingValue = Integer.valueOf(value, 16);
        } catch (Exception ex) {

        }
        return workingValue;
    }

    public static int getSportModeStepByValue(byte[] content) {
        if (content.length <= 4) {
            return 0;
        }
        String value = "";
        int workingValue = 0;
        String[] data = ConvertHelper.byte2HexToStrArr(content);
        // Unlike getSportByValue, the bytes are joined from 5 down to 2, so byte 2 is the least
        // significant; overflow and "FFFFFFFF" give 0 as there.
        value = data[5] + data[4] + data[3] + data[2];
        if (value.equals("FFFFFFFF")) {
            value = "0";
        }
        try {
            workingValue = Integer.valueOf(value, 16);
        } catch (Exception ex) {

        }
        return workingValue;
    }

    public static int getSportModeDisByValue(byte[] content) {
        if (content.length <= 4) {
            return 0;
        }
        String kmvalue = "";
        int kmworkingValue = 0;
        String[] data = ConvertHelper.byte2HexToStrArr(content);
        // Distance uses bytes 9 down to 6, with the same byte order and overflow handling as the
        // step field.
        kmvalue = data[9] + data[8] + data[7] + data[6];
        if (kmvalue.equals("FFFFFFFF")) {
            kmvalue = "0";
        }
        try {
            kmworkingValue = Integer.valueOf(kmvalue, 16);
        } catch (Exception ex) {

        }

        return kmworkingValue;
    }

    public static int getSportModeCalByValue(byte[] content) {
        if (content.length <= 4) {
            return 0;
        }
        String kcalvalue = "";

        int kcalworkingValue = 0;
        String[] data = ConvertHelper.byte2HexToStrArr(content);
        // Calories use bytes 13 down to 10, again least significant first.
        kcalvalue = data[13] + data[12] + data[11] + data[10];
        if (kcalvalue.equals("FFFFFFFF")) {
            kcalvalue = "0";
        }
        try {
            kcalworkingValue = Integer.valueOf(kcalvalue, 16);
        } catch (Exception ex) {

        }

        return kcalworkingValue;
    }


}
