package com.evmero.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.ble.BleProfile;

/**
 * 久坐提醒：发送打开、关闭命令（操作码 E1），解析设备返回并保存状态。
 * Times are minutes after midnight, the way the setting screens store them.
 */
public class LongseatHanlder {
    private static final String TAG = LongseatHanlder.class.getSimpleName();

    private Context mContext;
    private int startTime;
    private int endTime;
    private int howLong;

    public enum LongSeat {
        OPEN_SUCCESS, OPEN_FAIL,
        CLOSE_SUCCESS, CLOSE_FAIL,
        READ_SUCCESS, READ_FAIL,
        UNKONW
    }

    /**
     * @param startTime 开始时间 单位/分钟
     * @param endTime   结束时间 单位/分钟
     * @param howLong   久坐时长 单位/分钟
     */
    public LongseatHanlder(Context context, int startTime, int endTime, int howLong) {
        mContext = context;
        this.startTime = startTime;
        this.endTime = endTime;
        this.howLong = howLong;
    }

    public void openLongSeat() {
        sendCmd(getCmd((byte) 0x01), "打开久坐提醒");
    }

    public void closeLongSeat() {
        sendCmd(getCmd((byte) 0x00), "关闭久坐提醒");
    }

    private void sendCmd(byte[] cmd, String option) {
        Intent longSeat = new Intent("bbc_batter_server");
        longSeat.putExtra("ble_cmd", cmd);
        longSeat.putExtra("ble_optinon", option);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(longSeat);
        Logger.t(TAG).i(option + ":" + ConvertHelper.byte2HexForShow(cmd));
    }

    /**
     * The frame has the layout of BleProfile.LONG_SEAT_OPEN: E1, start hour, start minute, end
     * hour, end minute, duration in minutes, operation (00 close, 01 open, 02 read).
     */
    private byte[] getCmd(byte oprate) {
        byte[] cmd = new byte[7];
        cmd[0] = BleProfile.HEAD_LONG_SEAT;
        cmd[1] = ConvertHelper.loUint16((short) (startTime / 60));
        cmd[2] = ConvertHelper.loUint16((short) (startTime % 60));
        cmd[3] = ConvertHelper.loUint16((short) (endTime / 60));
        cmd[4] = ConvertHelper.loUint16((short) (endTime % 60));
        cmd[5] = ConvertHelper.loUint16((short) howLong);
        cmd[6] = oprate;
        return cmd;
    }

    /**
     * Byte 1 is the result (1 success) and byte 2 the operation echoed back (1 open, 0 close, 2
     * read), as in the other setting replies. Replies shorter than 3 bytes, or with another head or
     * operation, give UNKONW.
     */
    public static LongSeat getReturnData(byte[] value) {
        if (value == null || value.length < 3 || value[0] != BleProfile.HEAD_LONG_SEAT) {
            return LongSeat.UNKONW;
        }
        boolean success = value[1] == 0x01;
        byte oprate = value[2];
        if (oprate == 0x01) {
            return success ? LongSeat.OPEN_SUCCESS : LongSeat.OPEN_FAIL;
        } else if (oprate == 0x00) {
            return success ? LongSeat.CLOSE_SUCCESS : LongSeat.CLOSE_FAIL;
        } else if (oprate == 0x02) {
            return success ? LongSeat.READ_SUCCESS : LongSeat.READ_FAIL;
        }
        return LongSeat.UNKONW;
    }

    /**
     * 处理设备返回：保存开关状态，isShow 时提示设置结果。
     * An open success also stores this handler's times, which the setting screens read back. A
     * failed open or close leaves the stored state as it was.
     */
    public LongSeat handlerLongseat(byte[] value, boolean isShow) {
        LongSeat longSeat = getReturnData(value);
        Logger.t(TAG).i("handlerLongseat:" + longSeat);
        switch (longSeat) {
            case OPEN_SUCCESS:
                SpUtil.saveBoolean(mContext, "is_open_longseat", true);
                saveTime(startTime, endTime, howLong);
                showToast(isShow, R.string.setting_longseat_open_success);
                break;
            case OPEN_FAIL:
                Logger.t(TAG).e("设置失败-打开久坐：" + ConvertHelper.byte2HexForShow(value));
                showToast(isShow, R.string.setting_longseat_open_fail);
                break;
            case CLOSE_SUCCESS:
                SpUtil.saveBoolean(mContext, "is_open_longseat", false);
                showToast(isShow, R.string.setting_longseat_close_success);
                break;
            case CLOSE_FAIL:
                Logger.t(TAG).e("设置失败-关闭久坐：" + ConvertHelper.byte2HexForShow(value));
                showToast(isShow, R.string.setting_longseat_close_fail);
                break;
            default:
                break;
        }
        return longSeat;
    }

    private void saveTime(int start, int end, int howlong) {
        SpUtil.saveInt(mContext, "long_seat_start_time", start);
        SpUtil.saveInt(mContext, "long_seat_end_time", end);
        SpUtil.saveInt(mContext, "long_seat_howlong_time", howlong);
    }

    private void showToast(boolean isShow, int resId) {
        if (isShow) {
            Toast.makeText(mContext, mContext.getString(resId), Toast.LENGTH_SHORT).show();
        }
    }
}
