/*
 * Turns night-screen settings into byte commands and decodes the device's replies. open, close,
 * read and setting each put a command byte array in an intent with action "bbc_batter_server" and
 * send it through LocalBroadcastManager, with a label under "ble_optinon". getReturnData reads a
 * reply of three bytes or more, writes the resulting on/off flags and schedule into SpUtil
 * preferences, can show a toast, and returns a NightTurnWristOprate value. setting passes times in
 * minutes, and save writes the reply's hour and minute back as minutes, so both sides use the same
 * unit.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.velrivia.hband.ble.BleProfile;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;

public class NightTurnWristHandler {
    private static final String TAG = NightTurnWristHandler.class.getSimpleName();

    /**
     * Used to send broadcasts, load string resources, show toasts and write SpUtil preferences, so
     * every public method needs a valid context.
     */
    private Context mContext;

    public NightTurnWristHandler(Context context) {
        mContext = context;
    }
    /**
     * Outcome values returned by getReturnData; UNKONW covers replies that are too short or carry
     * an operation code other than 0, 1 or 2.
     */
    public enum NightTurnWristOprate{
        OPEN_SUCCESS,OPEN_FAIL,
        CLOSE_SUCCESS,CLOSE_FAIL,
        READ_SUCCESS,READ_FAIL,
        UNKONW
    }

    /**
     * 发送广播给蓝牙服务 打开夜间亮屏
     */
    public void open() {
        // The command bytes come straight from a BleProfile constant; close and read differ only
        // in the constant and the label text.
        Intent nightTurn = new Intent("bbc_batter_server");
        nightTurn.putExtra("ble_cmd", BleProfile.NIGHT_TURN_OPEN);
        nightTurn.putExtra("ble_optinon", "打开夜间亮屏");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(nightTurn);
    }

    /*
     * 发送广播给蓝牙服务 关闭夜间亮屏
     */
    public  void close() {
        Intent nightTurn = new Intent("bbc_batter_server");
        nightTurn.putExtra("ble_cmd", BleProfile.NIGHT_TURN_CLOSE);
        nightTurn.putExtra("ble_optinon", "关闭夜间亮屏");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(nightTurn);
    }

    /*
     * 发送广播给蓝牙服务 读取夜间亮屏
     */
    public  void read() {
        Intent nightTurn = new Intent("bbc_batter_server");
        nightTurn.putExtra("ble_cmd", BleProfile.NIGHT_TURN_READ);
        nightTurn.putExtra("ble_optinon", "读取夜间亮屏");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(nightTurn);
    }

    /*
     * 发送广播给蓝牙服务 设置夜间亮屏
     *
     * @param starttime 开始时间 单位/分钟
     * @param endtime   结束时间 单位/分钟
     * @param isopen    是否开启
     * @param level     等级
     */
    public  void setting(int starttime, int endtime, boolean isopen, int level) {
        Intent nightTurn = new Intent("bbc_batter_server");
        // The command is built fresh from the arguments on each call, and the label under
        // "ble_optinon" is the same open label whatever isopen is.
        nightTurn.putExtra("ble_cmd", getCmd(starttime, endtime, isopen, level));
        nightTurn.putExtra("ble_optinon", "打开夜间亮屏");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(nightTurn);
    }

    /**
     * Fills a 20-byte buffer and leaves bytes 7 to 19 at zero. Byte 0 is fixed at 0xAA, byte 1 is
     * 1 or 0 for isopen, bytes 2 to 5 hold start hour, start minute, end hour and end minute, and
     * byte 6 holds level, each taken as element 3 of ConvertHelper.intToBytes. For example,
     * starttime 1350 gives hour 22 and minute 30.
     */
    private byte[] getCmd(int starttime, int endtime, boolean isopen, int level) {
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 0xAA;
        if (isopen) {
            cmd[1] = 0x01;
        } else {
            cmd[1] = 0x00;
        }
        cmd[2] = ConvertHelper.intToBytes(starttime / 60)[3];
        cmd[3] = ConvertHelper.intToBytes(starttime % 60)[3];
        cmd[4] = ConvertHelper.intToBytes(endtime / 60)[3];
        cmd[5] = ConvertHelper.intToBytes(endtime % 60)[3];
        cmd[6] = ConvertHelper.intToBytes(level)[3];
        return cmd;
    }

    public NightTurnWristOprate getReturnData(byte[] data, boolean isShow) {
        NightTurnWristOprate result;
        // Any reply under three bytes returns UNKONW before a preference is written or a toast is
        // shown.
        if (data.length < 3) {
            result = NightTurnWristOprate.UNKONW;
            return result;
        }
        String night_succe = mContext.getString(R.string.setting_nightturn_open_success);
        String night_fail = mContext.getString(R.string.setting_nightturn_open_fail);
        String language_close_sucess = mContext.getString(R.string.setting_nightturn_close_success);
        String language_close_error = mContext.getString(R.string.setting_nightturn_close_fail);
        // Because shorter replies have already returned, this branch handles replies of exactly
        // three bytes. It writes "is_open_trun_handler", not the "is_night_trun_wrist" key used by
        // longer replies, and a state other than 0 or 1 leaves that key unchanged.
        if (data.length <= 3) {
            byte opera = data[1];
            byte state = data[2];
            if (state == 1) {
                SpUtil.saveBoolean(mContext,"is_open_trun_handler",true);
            }else if (state == 0) {
                SpUtil.saveBoolean(mContext,"is_open_trun_handler",false);
            }
            if (opera == 1) {
                if (isShow) {
                    Toast.makeText(mContext, night_succe, Toast.LENGTH_SHORT).show();
                }
                result = NightTurnWristOprate.OPEN_SUCCESS;
            } else if (opera == 0) {
                if (isShow) {
                    Toast.makeText(mContext, night_fail, Toast.LENGTH_SHORT).show();
                }
                result = NightTurnWristOprate.OPEN_FAIL;
            } else {
                result = NightTurnWristOprate.OPEN_FAIL;
            }
            return result;
        }
        // A longer reply is read as an int array, with schedule fields at indexes 3 to 9, so it
        // must hold at least ten entries.
        int[] backdata = ConvertHelper.byte2HexToIntArr(data);
        int startHour = backdata[3];
        int startMinute = backdata[4];
        int endHour = backdata[5];
        int endMinute = backdata[6];
        int isopen = backdata[7];
        int levelischoose = backdata[8];
        int levelvalues = backdata[9];
        // Here 1 means on and 2 means off; any other value leaves the key alone. The operation
        // branches below can overwrite the same key again.
        if (isopen == 1) {
            SpUtil.saveBoolean(mContext, "is_night_trun_wrist", true);
        } else if (isopen == 2) {
            SpUtil.saveBoolean(mContext, "is_night_trun_wrist", false);
        }
        byte num = data[1];
        byte operation = data[2];
        // When the status byte is 1, the schedule is saved no matter which operation the reply is
        // for, including reads.
        if (num == 1) {
            save(startHour, startMinute, endHour, endMinute, levelvalues, levelischoose);
        }
        // Operation 1 is open, 0 is close and 2 is read. Any other code returns UNKONW, but the
        // preference writes above have already run.
        if (operation != 0 && operation != 1 && operation != 2) {
            result = NightTurnWristOprate.UNKONW;
        } else {
            if (num == 1 || num == 0) {
                if (operation == 1) {
                    if (num == 1) {
                        SpUtil.saveBoolean(mContext, "is_night_trun_wrist", true);
                        if (isShow) {
                            Toast.makeText(mContext, night_succe, Toast.LENGTH_SHORT).show();
                        }
                        result = NightTurnWristOprate.OPEN_SUCCESS;
                    } else {
                        SpUtil.saveBoolean(mContext, "is_night_trun_wrist", false);
                        if (isShow){
                            Toast.makeText(mContext, night_fail, Toast.LENGTH_SHORT).show();
                        }
                        Logger.t(TAG).e("设置失败- 打开夜间亮屏：" + ConvertHelper.byte2HexForShow(data));
                        result = NightTurnWristOprate.OPEN_FAIL;
                    }
                } else if (operation == 0) {
                    if (num == 1) {
                        if (isShow){
                            Toast.makeText(mContext, language_close_sucess, Toast.LENGTH_SHORT).show();
                        }
                        SpUtil.saveBoolean(mContext, "is_night_trun_wrist", false);
                        result = NightTurnWristOprate.CLOSE_SUCCESS;
                    } else {
                        if (isShow) {
                            Toast.makeText(mContext, language_close_error, Toast.LENGTH_SHORT).show();
                        }
                        Logger.t(TAG).e("设置失败-关闭夜间夜间亮屏：" + ConvertHelper.byte2HexForShow(data));
                        SpUtil.saveBoolean(mContext, "is_night_trun_wrist", true);
                        result = NightTurnWristOprate.CLOSE_FAIL;
                    }
                } else {
                    // A read reply only logs and returns; the schedule has already been stored
                    // through save when the status is 1.
                    if (num == 1) {
                        Logger.t(TAG).e("读取成功：" + ConvertHelper.byte2HexForShow(data));
                        result = NightTurnWristOprate.READ_SUCCESS;
                    } else {
                        Logger.t(TAG).e("读取失败：" + ConvertHelper.byte2HexForShow(data));
                        result = NightTurnWristOprate.READ_FAIL;
                    }
                }
            } else {
                result = NightTurnWristOprate.UNKONW;
            }
        }
        return result;
    }

    /**
     * Stores start and end as minutes since midnight: for example, hour 22 and minute 30 become
     * 22*60+30 = 1350, the same unit setting takes. The caller passes levelvalues as level_default
     * and levelischoose as level_custom.
     */
    private void save(int startHour, int startMinute, int endHour, int endMinute, int level_default, int level_custom) {
        SpUtil.saveInt(mContext, "night_turn_start_time", (startHour * 60 + startMinute));
        SpUtil.saveInt(mContext, "night_turn_end_time", (endHour * 60 + endMinute));
        SpUtil.saveInt(mContext, "night_turn_level_default", level_default);
        SpUtil.saveInt(mContext, "night_turn_level_custom", level_custom);
        Logger.t(TAG).i("起始时间：" + startHour + ":" + startMinute);
        Logger.t(TAG).i("结束时间：" + endHour + ":" + endMinute);

    }
}
