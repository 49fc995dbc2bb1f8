/*
 * Builds password commands for the device and decodes its status replies. pwdTrans packs a decimal
 * password, an operation code and, unless the code is 1, the current system time and a 24-hour
 * flag into a 13-byte command. changWatchPassWord broadcasts that command with code 1, and
 * comfirmPassWord sends the raw password string on a separate action. getReturnData reads a
 * 20-byte reply, stores which optional functions exist and are enabled in SpUtil preferences, and
 * maps byte 3 to a Pwd result.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.SpUtil;

/**
 * Description：设置密码，更改密码都在这里
 */
public class PwdHandler {
    private static final String TAG = PwdHandler.class.getSimpleName();
    private Context mContext;
    public PwdHandler(Context context) {
        mContext = context;
    }
    /**
     * Results of getReturnData; every code outside 0 to 6 becomes UNKNOW.
     */
    public enum  Pwd {
        CHECK_FAIL,CHECK_SUCCESS,
        SETTING_FAIL,SETTING_SUCCESS,
        READ_FAIL,READ_SUCCESS,
        CHECK_AND_TIME_SUCCESS,
        UNKNOW;
    }

    /**
     * Static, so the caller supplies the context for SpUtil writes. Any reply shorter than 20
     * bytes returns UNKNOW and writes nothing.
     */
    public static Pwd  getReturnData(Context mContext,byte[]value) {
        Pwd result;
        if (value.length < 20) {
            Logger.t(TAG).e("睡眠数据长度有误");
            result = Pwd.UNKNOW;
        }
        else {
            byte state = value[3];
            byte openA = value[11];
            byte openB = value[18];
            byte openC = value[19];
            // At byte 11, 0 and 1 mark the function as available and set it off or on, 2 marks it
            // unavailable without touching its on flag, and other values change nothing.
            if (openA == 0) {
                SpUtil.saveBoolean(mContext, "fuction_trun_handler", true);
                SpUtil.saveBoolean(mContext, "is_open_trun_handler", false);
            } else if (openA == 1) {
                SpUtil.saveBoolean(mContext, "fuction_trun_handler", true);
                SpUtil.saveBoolean(mContext, "is_open_trun_handler", true);
            } else if (openA == 2) {
                SpUtil.saveBoolean(mContext, "fuction_trun_handler", false);
            }
            // At bytes 18 and 19, 0 marks the function unavailable. Any other value marks it
            // available, where 1 means on and every other value means off.
            if (openB == 0) {
                SpUtil.saveBoolean(mContext, "fuction_find_phone", false);
            } else {
                SpUtil.saveBoolean(mContext, "fuction_find_phone", true);
                if (openB == 1) {
                    SpUtil.saveBoolean(mContext, "is_open_find_phone", true);
                } else {
                    SpUtil.saveBoolean(mContext, "is_open_find_phone", false);
                }
            }
            if (openC == 0) {
                SpUtil.saveBoolean(mContext, "fuction_check_wear", false);
            } else {
                SpUtil.saveBoolean(mContext, "fuction_check_wear", true);
                if (openC == 1) {
                    SpUtil.saveBoolean(mContext, "is_open_check_wear", true);
                } else {
                    SpUtil.saveBoolean(mContext, "is_open_check_wear", false);
                }
            }
            // For codes 0 to 5, even values are failures and odd values are successes of check,
            // set and read in turn; 6 reports that both password and time checks passed.
            if (state == 1) {
                Logger.t(TAG).i("密码检验成功");
                result = Pwd.CHECK_SUCCESS;

            } else if (state == 0) {
                Logger.t(TAG).i("密码检验失败");
                result = Pwd.CHECK_FAIL;
            } else if (state == 3) {
                Logger.t(TAG).i("密码设置成功");
                result = Pwd.SETTING_SUCCESS;
            } else if (state == 2) {
                Logger.t(TAG).i("密码设置失败");
                result = Pwd.SETTING_FAIL;
            } else if (state == 5) {
                Logger.t(TAG).i("密码查看成功");
                result = Pwd.READ_SUCCESS;
            } else if (state == 4) {
                Logger.t(TAG).i("密码查看失败");
                result = Pwd.READ_FAIL;
            } else if (state == 6) {
                Logger.t(TAG).i("密码和时间都校验成功");
                result = Pwd.CHECK_AND_TIME_SUCCESS;

            } else {
                Logger.t(TAG).i("未知情况");
                result = Pwd.UNKNOW;
            }
        }
   return result;
    }

    /**
     * If input does not parse as a decimal integer, pwd stays 0 and that is sent as the password.
     * Bytes 1 and 2 take elements 3 and 2 of ConvertHelper.intToBytes.
     */
    public  static byte[] pwdTrans(String input, byte checkOrSetting,boolean is24HourState){
        int pwd = 0;
        try {
            pwd = Integer.parseInt(input, 10);
        } catch (Exception e) {

        }
        // 处理过后的，密码。
        byte[]pwdbyte = ConvertHelper.intToBytes(pwd);

        // The system time is always read and logged, even when checkOrSetting is 1 and the time is
        // not used.
        byte[]  timebyte = getSysBytetime();

        Logger.t(TAG).e("原，设置时间byte=" + ConvertHelper.byte2HexForShow(timebyte));

        int is24Hour= 0;
        if(is24HourState == true){
            is24Hour =1;
        }
        byte[] finalcmd = new byte[13];
        finalcmd[0] = (byte) 0xA1;
        finalcmd[1] = pwdbyte[3];
        finalcmd[2] = pwdbyte[2];
        finalcmd[3] = checkOrSetting;

        // 修改密码时不附带时间
        if(checkOrSetting != 1){
            finalcmd[4] = timebyte[0];
            finalcmd[5] = timebyte[1];
            finalcmd[6] = timebyte[2];
            finalcmd[7] = timebyte[3];
            finalcmd[8] = timebyte[4];
            finalcmd[9] = timebyte[5];
            finalcmd[10] = timebyte[6];
            finalcmd[11] = (byte) is24Hour;
            finalcmd[12] = 0x01;
        }

        return finalcmd;
    }

    /**
     * The year is turned into hex with one '0' added at the front, and the first four characters
     * become two bytes. For example, hex 7d0 becomes 07d0, giving 0x07 and 0xD0. This split is
     * only correct when the hex form has three digits.
     */
    public static byte[] getSysBytetime() {
        byte[] timesByte = new byte[7];
        int year =TimeBean.getSysYear();
        int month = TimeBean.getSysMonth();
        int day =TimeBean.getSysDay();
        int hour = TimeBean.getSysHour();
        int minute = TimeBean.getSysMiute();
        int second =TimeBean.getSysSecond();

        String yearHex = "0"+Integer.toHexString(year);
        timesByte[0] = ConvertHelper.HexStringToBinary(yearHex.substring(0,2))[0];
        timesByte[1] =ConvertHelper.HexStringToBinary(yearHex.substring(2, 4))[0];
        // Month, day, hour, minute and second each take one byte through ConvertHelper.loUint16.
        timesByte[2] = ConvertHelper.loUint16((short) month);
        timesByte[3]= ConvertHelper.loUint16((short) day);
        timesByte[4] = ConvertHelper.loUint16((short) hour);
        timesByte[5] = ConvertHelper.loUint16((short) minute);
        timesByte[6] = ConvertHelper.loUint16((short) second);

        Logger.t(TAG).e("设置时间="+year+","+month+","+day+","+hour+","+minute+","+second);
        Logger.t(TAG).e("现，设置时间byte=" + ConvertHelper.byte2HexForShow(timesByte));
        return timesByte;
    }

    /**
     * The string from DateUtil.getSystemTimeSimple must have at least 14 digits in
     * year-month-day-hour-minute-second order, or the substrings in convertTimeToBytes throw.
     */
    public static byte[] getTime() {
        String time = DateUtil.getSystemTimeSimple();
        Logger.t(TAG).i("本地时间为：" + time);
        byte[] byteTime = convertTimeToBytes(time);
        return byteTime;
    }

    //传入一个时间的数据
    private static byte[] convertTimeToBytes(String time) {
        String[] times = new String[6];
        String year, mouth, day,hour,minute,second;
        year = time.substring(0, 4);
        mouth = time.substring(4, 6);
        day = time.substring(6, 8);
        hour = time.substring(8, 10);
        minute = time.substring(10, 12);
        second = time.substring(12, 14);
        times[0] = year;
        times[1] = mouth;
        times[2] = day;
        times[3] = hour;
        times[4] = minute;
        times[5] = second;

        int[] itmesInt = new int[6];
        for (int i = 0; i < itmesInt.length; i++) {
            itmesInt[i] = Integer.parseInt(times[i]);
        }
        for (int j = 0; j < itmesInt.length; j++) {
            times[j] = Integer.toHexString(itmesInt[j]);//10进制转换为16进制
            if (times[j].length() == 1) {
                times[j] = "0" + times[j];//如果十六进制的某位不够2位，在前面添加0，保证格式
            } else if (times[j].length() == 3) {
                times[j] = "0" + times[j];
            }
        }

        String[] timesHex = new String[7];
        timesHex[0] = times[0].substring(0, 2);//年的前两位
        timesHex[1] = times[0].substring(2, 4);//年的后两位
        for (int i = 2; i < timesHex.length; i++) {
            timesHex[i] = times[i - 1];
        }
        byte[] timesByte = new byte[7];
        for (int i = 0; i < timesByte.length; i++) {
            timesByte[i] = ConvertHelper.HexStringToBinary(timesHex[i])[0];
        }
        return timesByte;
    }

    public void changWatchPassWord( String newStr,boolean is24HourState) {
        byte[] pwdLastCMD;
        // Code 1 makes pwdTrans leave the time out of the command.
        pwdLastCMD = pwdTrans(newStr,(byte)1,is24HourState);
        Intent changeDeviceBattery = new Intent("bbc_batter_server");
        changeDeviceBattery.putExtra("ble_cmd",pwdLastCMD);
        changeDeviceBattery.putExtra("ble_optinon", "修改密码");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(changeDeviceBattery);

    }

    /**
     * Builds no bytes here; the plain password string is broadcast on action
     * "bbc_want_password_check" under "ble_pwd".
     */
    public void comfirmPassWord(String passpwd) {
        Logger.t(TAG).i("sendBroadCastToUSForComfirPwd..");
        Intent mIntent = new Intent("bbc_want_password_check");
        mIntent.putExtra("ble_pwd", passpwd);
        mIntent.putExtra("ble_optinon", "我想要发送密码");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);
    }
}
