/*
 * Builds a 4-byte heart-rate warning frame from a HeartWaringSetting and broadcasts it locally on
 * "bbc_batter_server" for another component to send to the device. Replies go through getStatus,
 * which checks only the head, the length and bytes 1-2, and then through handler, which reads
 * bytes 3-5. On a successful reply, handler stores the limits and the on/off state in SpUtil
 * preferences. When isShow is set, it also shows a toast for open and close results.
 */
package com.evmero.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.modle.HeartWaringData;
import com.evmero.hband.modle.HeartWaringSetting;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.ble.BleProfile;

/**
 * 心率报警：发送心率上下限和开关（操作码 AC），解析设备返回并保存。
 */
public class HeartWarningHandler {
    private static final String TAG = HeartWarningHandler.class.getSimpleName();

    private Context mContext;

    /**
     * UNKONW covers replies that are null, shorter than 6 bytes or carry another head, and replies
     * whose echoed operation is not 0, 1 or 2.
     */
    public enum HWStatus {
        OPEN_SUCCESS, OPEN_FAIL,
        CLOSE_SUCCESS, CLOSE_FAIL,
        READ_SUCCESS, READ_FAIL,
        UNKONW
    }

    public HeartWarningHandler(Context context) {
        mContext = context;
    }

    /**
     * 设置心率报警
     */
    public void settingHeartWarning(HeartWaringSetting setting) {
        byte[] cmd = getCmd(setting);
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", "设置心率报警");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        Logger.t(TAG).i("settingHeartWarning:" + setting + "," + ConvertHelper.byte2HexForShow(cmd));
    }

    /**
     * Same layout as BleProfile.HEART_WARING_READ: AC, high rate, low rate, operation (01 open,
     * 00 close, 02 read).
     */
    private byte[] getCmd(HeartWaringSetting setting) {
        byte[] cmd = new byte[4];
        cmd[0] = BleProfile.HEAD_HEART_WARING;
        cmd[1] = ConvertHelper.loUint16((short) setting.getHeartHigh());
        cmd[2] = ConvertHelper.loUint16((short) setting.getHeartLow());
        // getCmd only ever builds 01 (open) or 00 (close) here, so this class never sends a read
        // request (02).
        cmd[3] = setting.isOpen() ? (byte) 0x01 : (byte) 0x00;
        return cmd;
    }

    /**
     * The reply is AC, result (1 success), operation echoed back (1 open, 0 close, 2 read), high
     * rate, low rate, on/off state (1 on). A reply shorter than 6 bytes or with another head is
     * UNKONW and changes nothing.
     */
    public static HWStatus getStatus(byte[] value) {
        if (value == null || value.length < 6 || value[0] != BleProfile.HEAD_HEART_WARING) {
            return HWStatus.UNKONW;
        }
        // Any result byte other than 0x01 is a failure, so 0x00 and 0x02 both give the *_FAIL
        // status for that operation.
        boolean success = value[1] == 0x01;
        byte oprate = value[2];
        if (oprate == 0x01) {
            return success ? HWStatus.OPEN_SUCCESS : HWStatus.OPEN_FAIL;
        } else if (oprate == 0x00) {
            return success ? HWStatus.CLOSE_SUCCESS : HWStatus.CLOSE_FAIL;
        } else if (oprate == 0x02) {
            return success ? HWStatus.READ_SUCCESS : HWStatus.READ_FAIL;
        }
        return HWStatus.UNKONW;
    }

    /**
     * 处理设备返回：成功时保存上下限和开关状态，isShow 时提示打开、关闭的结果。
     */
    public HeartWaringData handler(byte[] value, boolean isShow) {
        HeartWaringData data = new HeartWaringData();
        HWStatus status = getStatus(value);
        data.setStatus(status);
        Logger.t(TAG).i("handler:" + status + "," + ConvertHelper.byte2HexForShow(value));
        if (status == HWStatus.UNKONW) {
            return data;
        }
        // getStatus has already guaranteed at least 6 bytes, so indexes 3-5 exist. Bytes 3, 4 and
        // 5 are taken as the high rate, the low rate and the on/off flag.
        int[] values = ConvertHelper.byte2HexToIntArr(value);
        data.setHeartHigh(values[3]);
        data.setHeartLow(values[4]);
        // This reported flag is overridden below for a successful open or close, which use the
        // echoed operation instead. Reads and failures keep the flag the device reported.
        data.setOpen(values[5] == 1);
        switch (status) {
            case OPEN_SUCCESS:
                data.setOpen(true);
                save(data);
                showToast(isShow, R.string.command_setting_success);
                break;
            case CLOSE_SUCCESS:
                data.setOpen(false);
                save(data);
                showToast(isShow, R.string.command_setting_success);
                break;
            // A successful read is saved without a toast, even when isShow is true.
            case READ_SUCCESS:
                save(data);
                break;
            // Failures save nothing, so the stored values stay at the last successful reply.
            case OPEN_FAIL:
            case CLOSE_FAIL:
                Logger.t(TAG).e("设置失败-心率报警：" + ConvertHelper.byte2HexForShow(value));
                showToast(isShow, R.string.command_setting_fail);
                break;
            default:
                break;
        }
        return data;
    }

    private void save(HeartWaringData data) {
        // The keys "heart_waring_highrate", "heart_waring_lowrate" and "is_open_heart_waring" are
        // the only record of what this method stores. Any reader of these values must use the same
        // strings.
        SpUtil.saveInt(mContext, "heart_waring_highrate", data.getHeartHigh());
        SpUtil.saveInt(mContext, "heart_waring_lowrate", data.getHeartLow());
        SpUtil.saveBoolean(mContext, "is_open_heart_waring", data.isOpen());
    }

    private void showToast(boolean isShow, int resId) {
        if (isShow) {
            Toast.makeText(mContext, mContext.getString(resId), Toast.LENGTH_SHORT).show();
        }
    }
}
