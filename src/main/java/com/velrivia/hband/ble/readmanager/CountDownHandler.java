/*
 * Builds 20-byte countdown commands for the band and decodes its 20-byte replies.
 * settingCountDown, readCountDown and cancleCountDown differ only in the operation byte they pass
 * to getBytes and in their label. Each broadcasts its bytes on the "bbc_batter_server" action for
 * the BLE service to write. handler parses a reply into a CountDownBackBean holding a status, an
 * ID, two durations and two watch flags.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evmero.hband.modle.CountDownBackBean;
import com.evmero.hband.modle.CountDownBean;
import com.evmero.hband.util.ConvertHelper;

public class CountDownHandler {
    private Context mContext;
    /**
     * Operation codes written into byte 1 of each command.
     */
    byte setting = 0x01;
    byte read = 0x02;
    byte cancel = 0x00;

    public CountDownHandler(Context mContext) {
        this.mContext = mContext;
    }

    public void cancleCountDown(CountDownBean countDownBean){
        byte[] cmd = getBytes(countDownBean, cancel);
        Intent readBp = new Intent("bbc_batter_server");
        readBp.putExtra("ble_cmd", cmd);
        readBp.putExtra("ble_optinon", "取消倒计时");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(readBp);
    }
    public void readCountDown(CountDownBean countDownBean){
        byte[] cmd = getBytes(countDownBean, read);
        Intent readBp = new Intent("bbc_batter_server");
        readBp.putExtra("ble_cmd", cmd);
        readBp.putExtra("ble_optinon", "读取倒计时");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(readBp);
    }
    public void settingCountDown(CountDownBean countDownBean){
        byte[] cmd = getBytes(countDownBean, setting);
        Intent readBp = new Intent("bbc_batter_server");
        readBp.putExtra("ble_cmd", cmd);
        readBp.putExtra("ble_optinon", "设置倒计时");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(readBp);
    }

    /**
     * Byte 0 is always 0xB2 and byte 1 is the operation. Only a setting command with a non-null
     * bean fills bytes 2 to 6. Read and cancel commands leave those bytes at the zero Java gives a
     * new array, so a null bean is accepted for them. Bytes 7 to 19 stay zero in every command.
     */
    private byte[] getBytes(CountDownBean countDownBean, byte oprate) {
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 0xb2;
        cmd[1] = oprate;//操作
        if (oprate != read && oprate != cancel && countDownBean != null) {
            // The ID goes into byte 2 through loUint16 of its short cast. The seconds then fill
            // bytes 3 to 5 from elements 3, 2 and 1 of intToBytes, so element 0 is never sent.
            cmd[2] = ConvertHelper.loUint16((short) countDownBean.getCountDownID());//编号
            //倒计时秒数，低三字节
            cmd[3] = ConvertHelper.intToBytes(countDownBean.getCountDownSecond())[3];
            cmd[4] = ConvertHelper.intToBytes(countDownBean.getCountDownSecond())[2];
            cmd[5] = ConvertHelper.intToBytes(countDownBean.getCountDownSecond())[1];
            // Byte 6 is 0x02 when the watch does not run the test. Otherwise it is 0x01 or 0x00,
            // depending on whether the watch screen is opened.
            if (countDownBean.isTestByWatch()) {
                if (countDownBean.isOpenWatchUI()) {
                    cmd[6] = (byte) 0x01;//屏幕
                } else {
                    cmd[6] = (byte) 0x00;//屏幕
                }
            } else {
                cmd[6] = (byte) 0x02;
            }
        }
        return cmd;
    }

    /**
     * A packet shorter than 20 bytes returns the bean with its defaults untouched. A packet whose
     * byte 2 is 0x00 only sets the failure flag. Otherwise byte 1 chooses the status, and unknown
     * codes are treated as a read.
     */
    public CountDownBackBean handler(byte[] value) {
        CountDownBackBean countDownBackBean = new CountDownBackBean();
        if (value.length >= 20) {
            //返回值是否正确
            if (value[2] == 0x00) {
                countDownBackBean.setOprateSuccess(false);
            } else {
                countDownBackBean.setOprateSuccess(true);
                if (value[1] == (byte) 0x01) {
                    //保存的
                    countDownBackBean.setStatus(CountDownBackBean.CountDownStatus.COUNT_SETTING);
                } else if (value[1] == (byte) 0x02) {
                    //读取的
                    countDownBackBean.setStatus(CountDownBackBean.CountDownStatus.COUNT_READ);
                } else if (value[1] == (byte) 0x03) {
                    //正在进行的
                    countDownBackBean.setStatus(CountDownBackBean.CountDownStatus.COUNT_ING);
                } else if (value[1] == (byte) 0x04) {
                    //已经结束的
                    countDownBackBean.setStatus(CountDownBackBean.CountDownStatus.COUNT_END);
                } else {
                    countDownBackBean.setStatus(CountDownBackBean.CountDownStatus.COUNT_READ);
                }
                //ID
                countDownBackBean.setCountDownID(ConvertHelper.byte2HexToIntArr(value)[3]);
                String[] valueStr = ConvertHelper.byte2HexToStrArr(value);
                // Each duration is three bytes taken highest index first. The hex strings of bytes
                // 6, 5 and 4 are joined and parsed base 16, so strings 00, 0E and 10 give 000E10,
                // which is 3600. The app duration reads bytes 10, 9 and 8 the same way.
                String timeDefaultStr = valueStr[6] + valueStr[5] + valueStr[4];
                String timeAppStr = valueStr[10] + valueStr[9] + valueStr[8];
                int timeDefault = Integer.valueOf(timeDefaultStr, 16);
                int timeApp = Integer.valueOf(timeAppStr, 16);
                //两个时间
                countDownBackBean.setCountDownSecondDefault(timeDefault);
                countDownBackBean.setCountDownSecondApp(timeApp);
                //是否打开watch-ui
                countDownBackBean.setOpenWatchUI(value[7] != 0);
                //是否在watch-测量
                countDownBackBean.setCountDownByWatch(value[11] == 0x01);
            }
        }
        return countDownBackBean;
    }
}
