/*
 * Starts and stops the band's ECG measurement and parses its ECG packets. Commands are 20-byte
 * arrays from getEcgApp, broadcast locally. Start goes to the "ecg_server" action and stop goes to
 * "bbc_batter_server". Replies are handled by stage: handlerTypeStart reads the opening packet,
 * handlerTypeMiddle decodes and buffers each progress packet in data, and handlerTypeEnd builds
 * the final EcgResult. clearCount empties the buffer between measurements.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evmero.hband.modle.EcgAppDetect;
import com.evmero.hband.modle.EcgResult;
import com.evmero.hband.util.ConvertHelper;

public class EcgAppHandler {
    Context mContext;
    public static final String START_ECG_NOTIFY = "start_ecg_notify";
    public static final String START_ECG_UNNOTIFY = "start_ecg_unnotify";
    public EcgAppHandler(Context mContext) {
        this.mContext = mContext;
    }

    public void startEcgApp(boolean openNotify) {
        Intent personSetting = new Intent("ecg_server");
        String oprate = START_ECG_UNNOTIFY;
        if (openNotify) {
            oprate = START_ECG_NOTIFY;
        }
        personSetting.putExtra("ble_cmd", getEcgApp(true, openNotify));
        personSetting.putExtra("ble_optinon", oprate);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(personSetting);
    }

    public void stopEcgApp(boolean openNotify) {
        Intent personSetting = new Intent("bbc_batter_server");
        personSetting.putExtra("ble_cmd", getEcgApp(false, openNotify));
        personSetting.putExtra("ble_optinon", "关闭ECG");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(personSetting);
    }

    /**
     * Byte 0 is 0x93 and byte 1 is 0x01. Byte 2 is 0x01 to start or 0x02 to stop, and byte 3 is
     * 0x01 when notification is wanted. All other bytes stay zero.
     */
    private byte[] getEcgApp(boolean isStart, boolean openNotify) {
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 0x93;
        cmd[1] = 0x01;
        cmd[2] = isStart ? (byte) 0x01 : (byte) 0x02;
        cmd[3] = !openNotify ? (byte) 0x00 : (byte) 0x01;
        return cmd;
    }

    /**
     * Returns {-1, -1} for packets under 20 bytes. Otherwise both values are 16-bit with the
     * higher index leading: bytes 5 and 4 give secInt, and bytes 7 and 6 give num1Int. For
     * example, hex 2C in byte 4 and 01 in byte 5 give 012C, which is 300.
     */
    public int[] handlerTypeStart(byte[] value) {
        int[] temp = {-1, -1};
        if (value.length >= 20) {
            String[] strType2 = ConvertHelper.byte2HexToStrArr(value);
            String secStr = strType2[5] + strType2[4];
            int secInt = Integer.valueOf(secStr, 16);
            String num1Str = strType2[7] + strType2[6];
            int num1Int = Integer.valueOf(num1Str, 16);
            temp = new int[]{secInt, num1Int};
        }
        return temp;
    }

    /**
     * Holds one row per middle packet, filled in order by count. With 1000 rows, at most 1000
     * packets fit between clearCount calls.
     */
    int[][] data = new int[1000][20];
    int count = 0;

    public void clearCount(){
        count=0;
        this.data = new int[1000][20];
    }
    public EcgAppDetect handlerTypeMiddle(byte[] value) {
        int[] infoInt = ConvertHelper.byte2HexToIntArr(value);
        String[] infoStr = ConvertHelper.byte2HexToStrArr(value);
        int hrvTime = Integer.valueOf(infoStr[15] + infoStr[14], 16);
        data[count] = infoInt;
        count++;
        EcgAppDetect ecgAppDetect = new EcgAppDetect(infoInt[1], infoInt[2], infoInt[3], infoInt[4],
                infoInt[5], infoInt[6], infoInt[7], infoInt[8], infoInt[9], infoInt[10], infoInt[11],
                infoInt[12], infoInt[13], hrvTime, infoInt[19]);
        return ecgAppDetect;
    }

    /**
     * The type is always 4. Bytes 4 to 15 and byte 19 map one-to-one to the lead sign, the eight
     * results, the averages and the progress. The QT value joins bytes 17 and 16, with byte 17
     * leading.
     */
    public EcgResult handlerTypeEnd(byte[] value) {
        int[] infoInt = ConvertHelper.byte2HexToIntArr(value);
        String[] infoStr = ConvertHelper.byte2HexToStrArr(value);
        EcgResult ecgAppBean =new EcgResult();
        ecgAppBean.setType(4);
        ecgAppBean.setLeadSign(infoInt[4]);
        int[] arr8 = new int[]{infoInt[5], infoInt[6], infoInt[7], infoInt[8], infoInt[9], infoInt[10], infoInt[11], infoInt[12]};
        ecgAppBean.setResult8(arr8);
        ecgAppBean.setAveHeart(infoInt[13]);
        ecgAppBean.setAveResRate(infoInt[14]);
        ecgAppBean.setAveHrv(infoInt[15]);
        ecgAppBean.setProgress(infoInt[19]);
        int qtInt = Integer.valueOf(infoStr[17] + infoStr[16], 16);
        ecgAppBean.setAveQT(qtInt);

        return ecgAppBean;
    }
}
