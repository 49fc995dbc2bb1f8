/*
 * Sends the camera open and close commands defined in BleProfile as local broadcasts, and
 * classifies the device's reply into a CarmerEnum from its command byte and status byte.
 */
package com.evmero.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrivia.hband.ble.BleProfile;

public class CarmeraHandler {
    private Context mContext;

    public CarmeraHandler(Context context) {
        this.mContext = context;
    }


    public void openTakePhoto() {
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", BleProfile.TAKE_PHOTO_OPEN);
        intent.putExtra("ble_optinon", "打开照相");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public void closeTakePhoto() {
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", BleProfile.TAKE_PHOTO_CLOSE);
        intent.putExtra("ble_optinon", "关闭照相");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public enum CarmerEnum {
        OPEN_SUCCESS, OPEN_FALI, TAKEPHOTO_SUCCESS, TAKEPHOTO_FAIL, CLOSE_SUCCESS, CLOSE_FAIL, UNKONW
    }


    /**
     * 解析照相指令的返回结果
     * @param value value[1] 0x00 执行失败  0x01 执行成功
     *              value[2] 0x00 关闭指令  0x01 打开指令  0x02 拍照指令
     */
    public CarmerEnum getReturnValue(final byte[] value) {
        // A reply shorter than 3 bytes gives UNKONW, and a null reply throws.
        if (value.length < 3) {
            return CarmerEnum.UNKONW;
        }
        int FALSE = 0X00;
        int SUCCESS = 0X01;
        // Bytes are widened with their sign. Any status other than 0 or 1, or any command outside
        // 0 to 2, falls through to UNKONW. For example, command 0x02 with status 0x01 gives
        // TAKEPHOTO_SUCCESS.
        int orderStatus = value[1];
        int cmd = value[2];
        CarmerEnum mCarmerEnum = null;
        if(cmd == 0x01 && orderStatus == FALSE){
            mCarmerEnum = CarmerEnum.OPEN_FALI;
        }else if(cmd == 0x01 && orderStatus == SUCCESS){
            mCarmerEnum = CarmerEnum.OPEN_SUCCESS;
        }else if(cmd == 0x02 && orderStatus == FALSE){
            mCarmerEnum = CarmerEnum.TAKEPHOTO_FAIL;
        }else if(cmd == 0x02 && orderStatus == SUCCESS){
            mCarmerEnum = CarmerEnum.TAKEPHOTO_SUCCESS;
        }else if(cmd == 0x00 && orderStatus == FALSE){
            mCarmerEnum = CarmerEnum.CLOSE_FAIL;
        }else if(cmd == 0x00 && orderStatus == SUCCESS){
            mCarmerEnum = CarmerEnum.CLOSE_SUCCESS;
        }else{
            mCarmerEnum = CarmerEnum.UNKONW;
        }

        return mCarmerEnum;
    }
}
