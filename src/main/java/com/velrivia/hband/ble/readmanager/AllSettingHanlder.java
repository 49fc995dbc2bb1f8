/*
 * Builds the band's unified setting command, whose first byte is 0xB3, and decodes its 20-byte
 * replies for the single type SPO2H_NIGHT_MONITOR. setting encodes an AllSettingBean via
 * getAllSettingCmd and sends it as a local broadcast with action bbc_batter_server. handler
 * decodes a reply with getAllsettingData, and saveSpvarity then stores the monitor's on/off flag
 * through SpUtil. The reply layout is shifted one byte from the command: byte 1 is the result,
 * followed by type, operation, start hour and minute, end hour and minute, and the open state at
 * byte 8.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.modle.AllSettingBean;
import com.evmero.hband.modle.AllSettingData;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;

public class AllSettingHanlder {
    private static final String TAG = AllSettingHanlder.class.getSimpleName();

    public enum ALLSETTINGTYPE{
        //设置0xB3  0x00
        SPO2H_NIGHT_MONITOR  ,
    }

    public enum ALLSETTIN_OPRATE{
        OPEN_SUCCESS,OPEN_FAIL,

        CLOSE_SUCCESS,CLOSE_FAIL,

        SETTING_SUCCESS,SETTING_FAIL,

        READ_SUCCESS,READ_FAIL,

        UNKONW
    }

    private Context mContext;
    private int startTime;
    private int endTime;
    private int howLong;

    public AllSettingHanlder(Context context) {
        mContext = context;
    }


    /**
     * 统一设置的命令
     */
    public void setting(AllSettingBean allSettingBean) {
        byte[] cmd = getAllSettingCmd(allSettingBean);

        Intent longSeat = new Intent("bbc_batter_server");
        longSeat.putExtra("ble_cmd", cmd);
        longSeat.putExtra("ble_optinon", "设置功能-" + allSettingBean.getType().toString());

        LocalBroadcastManager.getInstance(mContext).sendBroadcast(longSeat);

        Logger.e(TAG,ConvertHelper.byte2HexToIntForShow(cmd));
    }

    /**
     * 获取统一设置的命令
     * @param allSettingBean
     * @return
     */
    private byte[] getAllSettingCmd(AllSettingBean allSettingBean) {
        // Only bytes 0 to 7 carry data; bytes 8 to 19 stay 0.
        byte[] AllSetting = new byte[20];
        AllSetting[0] = (byte) 0xB3;
        AllSetting[1] = ConvertHelper.intToBytes(getTypeCmd(allSettingBean.getType()))[3];//type名称
        AllSetting[2] = ConvertHelper.intToBytes(allSettingBean.getOprate())[3];//oprate   1-read，0-setting
        AllSetting[3] = ConvertHelper.intToBytes(allSettingBean.getStartHour())[3];//起始时
        AllSetting[4] = ConvertHelper.intToBytes(allSettingBean.getStartMinute())[3];//起始分
        AllSetting[5] = ConvertHelper.intToBytes(allSettingBean.getEndHour())[3];//结束时
        AllSetting[6] = ConvertHelper.intToBytes(allSettingBean.getEndMinute())[3];//结束分
        AllSetting[7] = ConvertHelper.intToBytes(allSettingBean.getOpenState())[3];//开启状态

        return AllSetting;
    }

    public AllSettingData handler(byte[] value) {
        Logger.t(TAG).i("处理所有设置的命令");
        AllSettingData allsettingData = getAllsettingData(value);
        saveSpvarity(allsettingData);
        return allsettingData;
    }

    private void saveSpvarity(AllSettingData allSettingData) {
        // A reply shorter than 20 bytes decodes to null, so nothing is stored.
        if (allSettingData == null) {
            return;
        }
        ALLSETTINGTYPE type = allSettingData.getType();
        ALLSETTIN_OPRATE oprate = allSettingData.getOprateResult();

        // Failed or unknown results store nothing. The flag is written only for success results
        // and only when isOpen is 0 or 1, so any other value leaves the stored setting unchanged.
        if (oprate==ALLSETTIN_OPRATE.READ_FAIL||oprate==ALLSETTIN_OPRATE.SETTING_FAIL||oprate==ALLSETTIN_OPRATE.UNKONW) {

        }else{
            if (type.equals(ALLSETTINGTYPE.SPO2H_NIGHT_MONITOR)) {
                int isopen = allSettingData.getIsOpen();
                if (isopen==0) {
                    SpUtil.saveBoolean(mContext, "is_open_spoh2_night_monitor",false);
                }else if (isopen==1) {
                    SpUtil.saveBoolean(mContext, "is_open_spoh2_night_monitor",true);
                }
            }
        }
    }

    /**
     * 解析手环应答的所有设置命令
     * @param value
     * @return
     */
    public static AllSettingData getAllsettingData(byte[] value) {
        // Replies under 20 bytes return null, and handler passes that null on to its caller.
        // Status and type are read from the raw bytes; the remaining fields come from the int
        // array made by ConvertHelper.
        if (value.length < 20){
            return null;
        }

        int[] Arr = ConvertHelper.byte2HexToIntArr(value);
        ALLSETTIN_OPRATE status = getAllSettingStatus(value);
        ALLSETTINGTYPE type = getType(value[2]);
        int oprate = Arr[3];
        int startHour = Arr[4];
        int startMinute = Arr[5];
        int endHour = Arr[6];
        int endMinute = Arr[7];
        int isOpen = Arr[8];

        AllSettingData allSettingData = new AllSettingData(type,startHour,startMinute,endHour,endMinute,oprate,status,isOpen);
        return allSettingData;
    }



    /**
     * 解析当前状态
     * @param value
     * @return
     */
    public static ALLSETTIN_OPRATE getAllSettingStatus(byte[] value) {

        // value[3] picks the kind (0 for setting, 1 for read, anything else UNKONW), and value[1]
        // equal to 1 means success. For example, value[1]=0 with value[3]=1 gives READ_FAIL.
        if (value.length < 9){
            return ALLSETTIN_OPRATE.UNKONW;
        }

        byte operateResult = value[1];
        byte operateType = value[3];

        if (operateType==0) {
            if (operateResult==1) {
                return ALLSETTIN_OPRATE.SETTING_SUCCESS;
            }else{
                return ALLSETTIN_OPRATE.SETTING_FAIL;
            }
        }else if (operateType==1) {
            if (operateResult==1) {
                return ALLSETTIN_OPRATE.READ_SUCCESS;
            }else{
                return ALLSETTIN_OPRATE.READ_FAIL;
            }
        }else{
            return ALLSETTIN_OPRATE.UNKONW;
        }

    }

    /**
     * 获取统一命令指令
     * @param type
     * @return
     */
    private byte getTypeCmd(ALLSETTINGTYPE type) {
        // Every type maps to byte 0x00, including through the default branch.
        switch (type) {
            case SPO2H_NIGHT_MONITOR:
                return 0x00;

            default:
                break;
        }
        return 0x00;
    }

    /**
     * 根据命令指令获取类型
     * @param cmdType
     * @return
     */
    private static ALLSETTINGTYPE getType(byte cmdType) {
        // Every byte maps to SPO2H_NIGHT_MONITOR, so any reply is treated as that type.
        if (cmdType==0x00) {
            return ALLSETTINGTYPE.SPO2H_NIGHT_MONITOR;
        }
        return ALLSETTINGTYPE.SPO2H_NIGHT_MONITOR;
    }
}
