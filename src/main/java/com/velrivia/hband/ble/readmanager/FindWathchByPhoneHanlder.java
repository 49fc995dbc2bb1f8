/*
 * Drives the band's find-watch-by-phone switch: open and close commands go out as local
 * broadcasts, and the band's reply is classified by getReturnData and applied by handler. handler
 * records the resulting on/off state under the "is_open_find_phone" preference and shows a toast
 * with the outcome.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.velrivia.hband.ble.BleProfile;
import com.velrivia.hband.util.ConvertHelper;
import com.velrivia.hband.util.SpUtil;

public class FindWathchByPhoneHanlder {
    private static final String TAG = FindWathchByPhoneHanlder.class.getSimpleName();
    private Context mContext;
    public FindWathchByPhoneHanlder(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 发送打开指令 /bbc_batter_server
     */
    public void openFindphone(){
        // The command bytes are fixed constants from BleProfile; delivery is left to whichever
        // in-process receiver listens for this action.
        Intent openIntent  =new Intent("bbc_batter_server");
        openIntent.putExtra("ble_cmd",BleProfile.FIND_WATCH_BY_PHONE_OPEN);
        openIntent.putExtra("ble_optinon","打开设备防丢");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(openIntent);
    }
    /**
     * 发送关闭指令/bbc_batter_server
     */
    public void closeFindphone(){
        Intent openIntent  =new Intent("bbc_batter_server");
        openIntent.putExtra("ble_cmd",BleProfile.FIND_WATCH_BY_PHONE_CLOSE);
        openIntent.putExtra("ble_optinon","关闭设备防丢");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(openIntent);
    }
    /**
     * 指令返回的结果
     */
    enum FindPhone {OPEN_SUCCESS,OPEN_FAIL,CLOSE_SUCCESS,CLOSE_FAIL,READ_SUCCESS,READ_FAIL,UNKONW}
    /**
     * 处理蓝牙指令返回值
     * @param value
     */
    public static FindPhone getReturnData(byte[] value){
        // Frames shorter than 3 bytes cannot hold both state and operation and yield UNKONW.
        if(value.length<3){
            return FindPhone.UNKONW;
        }
        byte state = value[1];//应答的状态
        byte operation = value[2];//里面包含了上位机操作的命令
        boolean isSuccess = (state == 1);//是否成功
        // Only state 1 counts as success. Operation 1 means open, 0 means close and any other
        // value means read; for example a reply {x, 1, 0} gives CLOSE_SUCCESS and {x, 0, 5} gives
        // READ_FAIL.
        if(operation == 1){
            return isSuccess?FindPhone.OPEN_SUCCESS:FindPhone.OPEN_FAIL;
        }
        if(operation == 0){
            return isSuccess?FindPhone.CLOSE_SUCCESS:FindPhone.CLOSE_FAIL;
        }
        return isSuccess?FindPhone.READ_SUCCESS:FindPhone.READ_FAIL;
    }

    /**
     * Toast texts are loaded on every call from the setting_longseat string resources.
     */
    public void handler(byte[] value){
        String openSuccess = mContext.getString(R.string.setting_longseat_open_success);
        String openFail = mContext.getString(R.string.setting_longseat_open_fail);
        String closeSuccess = mContext.getString(R.string.setting_longseat_close_success);
        String closeFail = mContext.getString(R.string.setting_longseat_close_fail);
        switch (getReturnData(value)){
            case OPEN_SUCCESS:
                Logger.t(TAG).i("open_success");
                SpUtil.saveBoolean(mContext, "is_open_find_phone",true);
                Toast.makeText(mContext, openSuccess, Toast.LENGTH_SHORT).show();
                break;
            case OPEN_FAIL:
                Logger.t(TAG).i("open_fail");
                // On failure the stored flag records the state the band stayed in: a failed open
                // stores false, and a failed close below stores true.
                SpUtil.saveBoolean(mContext, "is_open_find_phone",false);
                Logger.t(TAG).e("设置失败-打开找到手表：" + ConvertHelper.byte2HexForShow(value));
                Toast.makeText(mContext, openFail, Toast.LENGTH_SHORT).show();
                break;
            case CLOSE_SUCCESS:
                Logger.t(TAG).i("close_success");
                SpUtil.saveBoolean(mContext, "is_open_find_phone",false);
                Toast.makeText(mContext, closeSuccess, Toast.LENGTH_SHORT).show();
                break;
            case CLOSE_FAIL:
                Logger.t(TAG).i("close_fail");
                SpUtil.saveBoolean(mContext, "is_open_find_phone",true);
                Logger.t(TAG).e("设置失败-关闭找到手表：" + ConvertHelper.byte2HexForShow(value));
                Toast.makeText(mContext, closeFail, Toast.LENGTH_SHORT).show();
                break;
            case UNKONW:
                // Literal text, not a localized resource like the other outcomes.
                Toast.makeText(mContext, "seat unkonw", Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
