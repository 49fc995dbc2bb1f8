/*
 * Requests the device number from the band and stores the reply. readDevicenumber broadcasts the
 * fixed BleProfile command on "bbc_batter_server" and resets "version_is_new_oad" to false.
 * getReturnData takes the reply, saves byte 1 as a string under "info_devicenumber" and then runs
 * AfterGetDeviceNumber.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrivia.hband.ble.BleProfile;
import com.evmero.hband.util.AfterGetDeviceNumber;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;

public class DeviceHandler {
    private static final String TAG = DeviceHandler.class.getSimpleName();


    Context mContext;
    public DeviceHandler(Context context) {
        this.mContext = context;
    }

    /**
     * 读取设备号
     */
    public void readDevicenumber(){
        byte[] cmd=BleProfile.DEVICENUMBER_CMD;
        sendCmd(cmd,"读取设备号");
        SpUtil.saveBoolean(mContext, "version_is_new_oad",false);
    }

    public void sendCmd(byte[] value,String oprate){
        Intent personSetting = new Intent("bbc_batter_server");
        personSetting.putExtra("ble_cmd", value);
        personSetting.putExtra("ble_optinon", oprate);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(personSetting);
    }


    /**
     * 设备号返回
     */
    public void getReturnData(byte[] value) {
        // A reply under two bytes has no byte 1, so it is ignored and AfterGetDeviceNumber does
        // not run.
        if (value.length>=2){
            int[] dataInt = ConvertHelper.byte2HexToIntArr(value);
            SpUtil.saveString(mContext,"info_devicenumber",dataInt[1]+"");
            AfterGetDeviceNumber afterGetDeviceNumber=new AfterGetDeviceNumber(mContext);
            afterGetDeviceNumber.doIt();
        }

    }
}
