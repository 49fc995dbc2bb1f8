/*
 * Builds 20-byte packets for the watch's women's-health setting and its read request, and sends
 * each through the same local broadcast the weather handler uses. A setting packet carries a
 * status byte, then, depending on that status, a date (the last period or the expected date) and
 * cycle lengths. For one status it also carries a baby birthday and sex. Empty string fields are
 * encoded as zero bytes. Replies are only logged here.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.evmero.hband.modle.WomenBean;
import com.evmero.hband.modle.WomenStatus;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class WomenHandler {
    private static final String TAG = WomenHandler.class.getSimpleName();

    private Context mContext;

    public WomenHandler(Context context) {
        this.mContext = context;
    }


    /**
     * The bean must not be null, since building the packet reads its status first. The
     * isReadSetting=false flag makes the packet carry the full setting data.
     */
    public void settingWomenStatus(WomenBean womenBean) {
        byte[] cmd = getSettingWomenByte(womenBean, false);
        Intent sms = new Intent("bbc_batter_server");
        sms.putExtra("ble_cmd", cmd);
        sms.putExtra("ble_optinon", "设置女性状态");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(sms);
        Logger.t(TAG).e("设置女性状态：" + ConvertHelper.byte2HexForShow(cmd));
    }

    public void readWomenStatus() {
        byte[] cmd = readSettingWomenByte();
        Intent sms = new Intent("bbc_batter_server");
        sms.putExtra("ble_cmd", cmd);
        sms.putExtra("ble_optinon", "读取女性状态");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(sms);
        Logger.t(TAG).e("读取女性状态：" + ConvertHelper.byte2HexForShow(cmd));
    }

    /**
     * Function byte 0x05 matches the status code getWomenStatus yields when asked for a read.
     */
    private byte[] readSettingWomenByte() {
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 0x85;//命令字
        cmd[1] = (byte) 0x05;//功能字

        return cmd;
    }


    /**
     * 封装一个设置女性功能的命令
     *
     * @param womenBean    女性设置数据
     * @param isReadSetting true 表示读取设置情况返回的数据不是全的  不需要设置另外的数据
     * @return 命令数组
     */
    private byte[] getSettingWomenByte(WomenBean womenBean, boolean isReadSetting) {
        byte[] cmd = new byte[20];
        int statusValue = womenBean.getWomenstatus();
       String meneslasterday = womenBean.getMeneslasterday();
        String menseIntervalStr = womenBean.getMenesInterval();
        String menselenghtStr = womenBean.getMenseLength();
        String mamamiBabyBirthday = womenBean.getBabybirthday();
        String mamamiBabySex = womenBean.getBabygender();
        String preingExceptionDayStr = womenBean.getExpecteday();
        cmd[0] = (byte) 0x85;//命令字
        // With isReadSetting false, the status is 0x00 to 0x04; 0x00 leaves bytes 2 onward all
        // zero.
        cmd[1] = getWomenStatus(statusValue, isReadSetting);
        if (!isReadSetting && cmd[1] != 0) {
            String temp = meneslasterday;
            // Status 0x03 puts the expected date where other statuses put the last period date,
            // and skips the interval, length and baby fields.
            if(cmd[1] == 0x03){ //怀孕状态使用预产期
                temp = preingExceptionDayStr;
            }
            byte[] menseLastCmd = getWomentLasterMense(temp);
            cmd[2] = menseLastCmd[0];
            cmd[3] = menseLastCmd[1];
            cmd[4] = menseLastCmd[2];
            cmd[5] = menseLastCmd[3];
            if(cmd[1] != 0x03){
                cmd[6] = ConvertHelper.loUint16((short) getInterValueCmd(menseIntervalStr));
                int menselenght = getInterValueCmd(menselenghtStr);
                cmd[7] = ConvertHelper.loUint16((short) menselenght);
                cmd[13] = ConvertHelper.loUint16((short) menselenght); //女性中的另外一个属性，是女性例假的长度
                //经期和备孕状态之外才设置宝宝生日和性别
                if(!(cmd[1] == 0x01 || cmd[1] == 0x02)){
                    byte[] mamamiBabyBirthdayCmd = getBabyBirthday(mamamiBabyBirthday);
                    cmd[8] = mamamiBabyBirthdayCmd[0];
                    cmd[9] = mamamiBabyBirthdayCmd[1];
                    cmd[10] = mamamiBabyBirthdayCmd[2];
                    cmd[11] = mamamiBabyBirthdayCmd[3];
                    cmd[12] = getSexByte(mamamiBabySex);
                }
            }

        }

        return cmd;
    }

    /**
     * Empty or null gives 0, exactly "F" gives 2, and any other non-empty text gives 1.
     */
    private byte getSexByte(String mamamiBabySex) {
        int sexCmd = 0;
        if(TextUtils.isEmpty(mamamiBabySex)){
            sexCmd = 0;
        }else{
            sexCmd = mamamiBabySex.equals("F") ? 2:1;
        }
        return (byte) sexCmd;
    }

    private byte getWomenStatus(int statuValue, boolean isReadSetting) {
        WomenStatus mWomenStatus = WomenStatus.getStatusByValue(statuValue);
        byte statusCmd = 0;
        // A status outside the listed cases falls to default and stays 0x00, the same as NONE.
        switch (mWomenStatus) {
            case NONE:
                statusCmd = 0x00;
                break;
            case MENES:
                statusCmd = 0x01;
                break;
            case PREREADY:
                statusCmd = 0x02;
                break;
            case PREING:
                statusCmd = 0x03;
                break;
            case MAMAMI:
                statusCmd = 0x04;
                break;
            default:
                break;
        }
        if (isReadSetting) {//isReadSetting == true 就返回读取状态命令 0x05
            statusCmd = 0x05;
        }
        return statusCmd;
    }

    private int getInterValueCmd(String menseStr) {
        // Empty text becomes 0, so a missing interval or length is sent as a zero byte.
        return TextUtils.isEmpty(menseStr) ? 0 : BaseUtil.getInterValue(menseStr);
    }

    /**
     * Empty text yields four zero bytes instead of being parsed as a date.
     */
    private byte[] getWomentLasterMense(String lasterMense) {
        byte[] lasterMenseCmd = new byte[4];
        if (!TextUtils.isEmpty(lasterMense)) {
            lasterMenseCmd = getDateCmd(lasterMense);
        }
        return lasterMenseCmd;
    }

    private byte[] getBabyBirthday(String babyBirthday) {
        byte[] babyBirthDayCmd = new byte[4];
        if (!TextUtils.isEmpty(babyBirthday)) {
            babyBirthDayCmd = getDateCmd(babyBirthday);
        }
        return babyBirthDayCmd;
    }


    private byte[] getDateCmd(String date) {
        byte[] timesByte = new byte[4];
        Date dateTime = DateUtil.str2Date(date);
        Calendar calenda = Calendar.getInstance();
        calenda.setTime(dateTime);
        int year = calenda.get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added to send January as 1.
        int month = calenda.get(Calendar.MONTH) + 1;
        int day = calenda.get(Calendar.DAY_OF_MONTH);
        // Year goes high-first, the reverse of the weather packet. For 2024, "07e8" puts "07" in
        // byte 0 and "e8" in byte 1. The padding assumes a three-digit hex year.
        String hexString = "0"+Integer.toHexString(year);

        timesByte[0] = ConvertHelper.HexStringToBinary(hexString.substring(0,2))[0];
        timesByte[1] = ConvertHelper.HexStringToBinary(hexString.substring(2,4))[0];
        timesByte[2] = ConvertHelper.loUint16((short) month);
        timesByte[3] = ConvertHelper.loUint16((short) day);
        return timesByte;
    }


    /**
     * Only logs the reply bytes; nothing is parsed or stored.
     */
    public static void getReturnData(byte[] value) {
        Logger.t(TAG).i("处理女性返回的数据[读取状态下的]->" + ConvertHelper.byte2HexForShow(value));
    }


}
