/*
 * Sends the band's camera open and close commands and classifies its replies. Both commands are
 * predefined BleProfile byte arrays broadcast locally on "bbc_batter_server". getReturnValue reads
 * the operation from byte 2 and the result from byte 1.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrivia.hband.ble.BleProfile;

/**
 * 功能：发送拍照命令 <br>
 */

public class CarmeraHandler {

    private Context mContext;

    public enum CarmerEnum {
        OPEN_SUCCESS,
        OPEN_FALI,
        TAKEPHOTO_SUCCESS,
        TAKEPHOTO_FAIL,
        CLOSE_SUCCESS,
        CLOSE_FAIL,
        UNKONW
    }


    public CarmeraHandler(Context context) {
        mContext = context;
        
    }

    public void openTakePhoto() {
          Intent openCamera = new Intent("bbc_batter_server");
        openCamera.putExtra("ble_cmd", BleProfile.TAKE_PHOTO_OPEN);
        openCamera.putExtra("ble_optinon", "打开照相");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(openCamera);
    }

    public void closeTakePhoto() {
        Intent closeCamera = new Intent("bbc_batter_server");
        closeCamera.putExtra("ble_cmd", BleProfile.TAKE_PHOTO_CLOSE);
        closeCamera.putExtra("ble_optinon", "关闭照相");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(closeCamera);
    }
    
    public CarmerEnum getReturnValue(byte[] value) {
        CarmerEnum ce = CarmerEnum.UNKONW;

        // A shorter reply cannot hold byte 2, so it is reported as UNKONW.
        if (value.length < 3) {
            ce = CarmerEnum.UNKONW;
        } else {
            byte opearte = value[2];
            byte result = value[1];

            // Operation 1 is open, 2 is take photo and 0 is close; result 1 is success and 0 is
            // failure. E.g. value[1] = 1 with value[2] = 2 gives TAKEPHOTO_SUCCESS, while a result
            // of 2 or an operation of 3 gives UNKONW.
            ce = opearte == 1 && result == 0 ? CarmerEnum.OPEN_FALI : opearte == 1 && result == 1 ?
                    CarmerEnum.OPEN_SUCCESS : opearte == 2 && result == 0?CarmerEnum.TAKEPHOTO_FAIL:
                        opearte == 2 && result == 1 ? CarmerEnum.TAKEPHOTO_SUCCESS: opearte == 0 && result == 0 ? CarmerEnum.CLOSE_FAIL : opearte == 0 &&result ==1?
                    CarmerEnum.CLOSE_SUCCESS : CarmerEnum.UNKONW;

        }
        return ce;

    }



    

    
    
    
}
