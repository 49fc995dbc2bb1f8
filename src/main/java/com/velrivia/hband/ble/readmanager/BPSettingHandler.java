/*
 * Builds the band's blood-pressure mode commands (read, normal, private, cancel dynamic
 * calibration) and parses its replies. Each send method passes the stored high and low values to
 * getBpCmp with its own mode byte. It then broadcasts the 20-byte result locally on the
 * "bbc_batter_server" action, with the bytes under "ble_cmd" and a text label under "ble_optinon".
 * getReturnData classifies a reply by its result and type bytes and shows a Toast for normal and
 * private outcomes. On success it hands the reply to saveSp, which stores bytes 2 to 4 in SpUtil
 * preferences.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;

import java.util.Arrays;

/**
 * 功能：发送血压模式的读取、设置命令，并解析设备返回结果<br>
 * 全局变量 高压、低压<br>
 */


public class BPSettingHandler {
    private static final String TAG = BPSettingHandler.class.getSimpleName();
    /**
     * Used for the broadcasts, string resources, Toasts and preferences.
     */
    private Context mContext;
    private int model;
    //私有属性
    private int highvalue, lowvalue;
public enum BPOprate {
    NORMAL_SUCCESS,
    NORMAL_FAIL,
    PRIVATE_SUCCESS,
    PRIVATE_FAIL,
    READ_SUCCESS,
    READ_FAIL,
    UNKONW
}


    /**
     * The two values are kept for the life of the object and copied into every command built here.
     */
    public BPSettingHandler(Context context, int highvalue, int lowValue) {
        mContext = context;
        this.highvalue = highvalue;
        this.lowvalue = lowValue;
    }


    /**
     * Mode byte 0x02 with the flag byte cleared; the reply comes back through getReturnData as
     * READ_SUCCESS or READ_FAIL.
     */
    public void readSetting() {
        byte[] cmd = getBpCmp(highvalue, lowvalue, (byte) 0x02, false);
        Intent bpmodel = new Intent("bbc_batter_server");
        bpmodel.putExtra("ble_cmd", cmd);
        bpmodel.putExtra("ble_optinon", "读取血压模式");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(bpmodel);
    }


    //设置正常模式
    public void settingNormal(Boolean isAdjustBp) {
        // Sends mode byte 0x00. isAdjustBp is a boxed Boolean, so it must not be null: it is
        // unboxed into getBpCmp's boolean parameter.
        model = 0;
        byte[] cmd = getBpCmp(highvalue, lowvalue, (byte) 0x00, isAdjustBp);
        Intent bpmodel = new Intent("bbc_batter_server");
        bpmodel.putExtra("ble_cmd", cmd);
        bpmodel.putExtra("ble_optinon", "设置通用模式");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(bpmodel);
        Logger.t(TAG).i("设置通用模式");
    }


    //参数2 ：是否对私人模式自动标定
    public void settingPrivate(final boolean isAdjustBp) {
        // Sends mode byte 0x01; when isAdjustBp is true, byte 4 of the command is set to 1.
        model = 1;
        byte[] cmd = getBpCmp(highvalue, lowvalue, (byte) 0x01, isAdjustBp);
        Intent bpmodel = new Intent("bbc_batter_server");
        bpmodel.putExtra("ble_cmd", cmd);
        bpmodel.putExtra("ble_optinon", "设置私人模式");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(bpmodel);
        Logger.t(TAG).i("设置私人模式");
    }

    //取消动态血压校准
    public void cancelAdjuste() {

        Logger.t(TAG).i("取消动态校准");
        // Mode byte 0x03, always sent with the flag byte set.
        byte[] cmd = getBpCmp(highvalue, lowvalue, (byte) 0x03, true);
        Intent bpmodel = new Intent("bbc_batter_server");
        bpmodel.putExtra("ble_cmd", cmd);
        bpmodel.putExtra("ble_optinon", "取消动态校准");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(bpmodel);
    }

    //组装血压设置命令
    public byte[] getBpCmp(int highHR, int lowHR, byte set_mode, boolean bp_comp) {
        // Layout: byte 0 is 0x91, byte 1 the mode, bytes 2 and 3 one byte each for the high and
        // low values, byte 4 the flag, and bytes 5 to 19 left zero. Each value is narrowed to a
        // short and then to a single byte, so a value above 255 cannot be carried whole.
        byte[] cmd = new byte[20];
        byte highValue = ConvertHelper.loUint16((short) highHR);
        byte lowValue = ConvertHelper.loUint16((short) lowHR);
        cmd[0] = (byte) 0x91;
        cmd[1] = set_mode;
        cmd[2] = highValue;
        cmd[3] = lowValue;
        // Without the flag, byte 4 stays 0; e.g. getBpCmp(h, l, (byte) 0x01, false) sends mode 1
        // with byte 4 = 0.
        if (bp_comp) {
            cmd[4] = 0x01;
        }
        return cmd;
    }

    //解析返回数据：value[1] 结果，value[5] 操作类型（0 通用，1 私人，2 读取）
    public BPOprate getReturnData(byte[] value) {
        BPOprate oprate;
        // Bytes 1 and 5 are read below, so any reply shorter than 6 bytes is reported as UNKONW
        // without a Toast.
        if (value.length < 6) {
            oprate = BPOprate.UNKONW;
        } else {
            String bp_setting_normal_success = mContext.getString(R.string.bp_setting_normal_success);
            String bp_setting_normal_fail = mContext.getString(R.string.bp_setting_normal_fail);
            String bp_setting_private_success = mContext.getString(R.string.bp_setting_private_success);
            String bp_setting_private_fail = mContext.getString(R.string.bp_setting_private_fail);
            mContext.getString(R.string.bp_setting_read_success);
            mContext.getString(R.string.bp_setting_read_fail);
            byte result = value[1];
            byte MessageType = value[5];
            // Only type 0 (normal), 1 (private) and 2 (read) with result 0 (fail) or 1 (success)
            // are recognised. E.g. value[1] = 1 and value[5] = 1 yields PRIVATE_SUCCESS, while
            // value[1] = 2 yields UNKONW for any type.
            if (MessageType == 1 || MessageType == 0 || MessageType == 2) {
                if (result == 1 || result == 0) {
                    if (MessageType == 0) {
                        if (result == 1) {
                            saveSp(value);
                            // Toast.makeText needs a thread with a Looper, so replies must be
                            // parsed on such a thread, such as the main thread.
                            Toast.makeText(mContext, bp_setting_normal_success, Toast.LENGTH_SHORT).show();
                            oprate = BPOprate.NORMAL_SUCCESS;
                        } else {
                            Toast.makeText(mContext, bp_setting_normal_fail, Toast.LENGTH_SHORT).show();
                            Logger.t(TAG).e("设置失败-设置正常模式：" + ConvertHelper.byte2HexForShow(value));
                            oprate = BPOprate.NORMAL_FAIL;
                        }
                    } else if (MessageType == 1) {
                        if (result == 1) {
                            saveSp(value);
                            Toast.makeText(mContext, bp_setting_private_success, Toast.LENGTH_SHORT).show();
                            oprate = BPOprate.PRIVATE_SUCCESS;
                        } else {
                            Logger.t(TAG).e("设置失败-设置私人模式：" + ConvertHelper.byte2HexForShow(value));
                            Toast.makeText(mContext, bp_setting_private_fail, Toast.LENGTH_SHORT).show();
                            oprate = BPOprate.PRIVATE_FAIL;
                        }
                    } else if (MessageType == 2) {
                        // A read reply shows no Toast; on success it refreshes the stored values
                        // just as the set replies do.
                        if (result == 1) {
                            Logger.t(TAG).i("读取血压值成功");
                            saveSp(value);

                            oprate = BPOprate.READ_SUCCESS;
                        } else {
                            oprate = BPOprate.READ_FAIL;
                        }
                    } else {
                        oprate = BPOprate.UNKONW;
                    }


                } else {
                    oprate = BPOprate.UNKONW;
                }
            } else {
                oprate = BPOprate.UNKONW;
            }
        }
        return oprate;
    }


    private void saveSp(byte[] value) {
        // The reply is at least 6 bytes here, so indices 2 to 4 exist. They are stored as decimal
        // strings under the high, low and mode keys.
        int result[] = ConvertHelper.byte2HexToIntArr(value);
        Logger.t(TAG).i(Arrays.toString(result));
        SpUtil.saveString(mContext, "bp_setting_hight", result[2] + "");
        SpUtil.saveString(mContext, "bp_setting_low", result[3] + "");
        SpUtil.saveString(mContext, "bp_setting_model", result[4] + "");
    }


}
