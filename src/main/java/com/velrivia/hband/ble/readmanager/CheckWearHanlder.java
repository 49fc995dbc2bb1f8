/*
 * Sends wear-detection on and off commands to the BLE layer as local broadcasts and turns the
 * band's reply into an outcome. openCheckOpen and closeCheckOpen each broadcast a
 * "bbc_batter_server" intent carrying a fixed BleProfile command and a label, and whatever
 * receives that action does the write. When a reply packet arrives, handlerCheckWear classifies it
 * through getReturnData. It then stores the resulting on/off state under "is_open_check_wear",
 * logs the outcome and shows a toast.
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

public class CheckWearHanlder {
    private Context mContext;
    private static final String TAG = CheckWearHanlder.class.getSimpleName();

    public CheckWearHanlder(Context mContext) {
        this.mContext = mContext;
    }

    public void openCheckOpen() {
        Intent longSeat = new Intent("bbc_batter_server");
        longSeat.putExtra("ble_cmd", BleProfile.CHECK_WEAR_OPEN);
        longSeat.putExtra("ble_optinon", "打开佩戴检测");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(longSeat);
    }

    public void closeCheckOpen() {
        Intent longSeat = new Intent("bbc_batter_server");
        longSeat.putExtra("ble_cmd", BleProfile.CHECK_WEAR_CLOSE);
        longSeat.putExtra("ble_optinon", "关闭佩戴检测");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(longSeat);
    }

    /**
     * Outcomes of a reply: an open, close or read operation, each paired with success or failure,
     * plus UNKONW for packets too short to classify.
     */
    enum CheckWear {
        OPEN_SUCCESS, OPEN_FAIL, CLOSE_SUCCESS, CLOSE_FAIL,READ_SUCCESS,READ_FAIL, UNKONW
    }

    /**
     * Byte 2 picks the operation: 0x01 is open, 0x00 is close, and any other value is read. Byte 1
     * gives the result, and only 0x01 counts as success. For example {any, 0x01, 0x00} gives
     * CLOSE_SUCCESS and {any, 0x05, 0x01} gives OPEN_FAIL. Byte 0 is not read.
     */
    public static CheckWear getReturnData(byte[] value){
        CheckWear checkWear;
        // With fewer than three bytes there is no operation byte, so the reply is UNKONW.
        if (value.length<3){
            checkWear = CheckWear.UNKONW;
        }else {
            byte welMode = value[1];//设置结果
            byte welOprate = value[2];//这是设置的操作
            if (welOprate==0x01){
                if (welMode==0x01){
                    checkWear = CheckWear.OPEN_SUCCESS;
                }else {
                    checkWear = CheckWear.OPEN_FAIL;
                }
            }else if (welOprate==0x00){
                if (welMode==0x01){
                    checkWear = CheckWear.CLOSE_SUCCESS;
                }else {
                    checkWear = CheckWear.CLOSE_FAIL;
                }
            }else {
                if (welMode==0x01){
                    checkWear = CheckWear.READ_SUCCESS;
                }else {
                    checkWear = CheckWear.READ_FAIL;
                }
            }
        }
        return checkWear;
    }
    /**
     * The stored flag follows the state the band is left in, so a failed open stores false and a
     * failed close stores true. READ_SUCCESS and READ_FAIL reach the default branch and change
     * nothing. Both failure cases also log the raw packet in hex.
     */
    public void handlerCheckWear(byte[] value){

        String openS =  mContext.getString(R.string.setting_longseat_open_success);
        String openF = mContext.getString(R.string.setting_longseat_open_fail);
        String closeS =  mContext.getString(R.string.setting_longseat_close_success);
        String closeF = mContext.getString(R.string.setting_longseat_close_fail);

        CheckWear longSeat = getReturnData(value);
        switch (longSeat){
            case UNKONW:
                Toast.makeText(mContext,"seat unkonw",Toast.LENGTH_SHORT).show();
                break;
            case OPEN_FAIL:
                Logger.t(TAG).i("open_fail");
                SpUtil.saveBoolean(mContext,"is_open_check_wear",false);
                Toast.makeText(mContext,openF,Toast.LENGTH_SHORT).show();
                Logger.t(TAG).e("设置失败-打开配带检测："+ConvertHelper.byte2HexForShow(value));
                break;
            case OPEN_SUCCESS:
                Logger.t(TAG).i("open_success");
                SpUtil.saveBoolean(mContext,"is_open_check_wear",true);
                Toast.makeText(mContext,openS,Toast.LENGTH_SHORT).show();
                break;
            case CLOSE_FAIL:
                Logger.t(TAG).i("close_fail");
                SpUtil.saveBoolean(mContext,"is_open_check_wear",true);
                Logger.t(TAG).e("设置失败-关闭配带检测："+ConvertHelper.byte2HexForShow(value));
                Toast.makeText(mContext,closeF,Toast.LENGTH_SHORT).show();
                break;
            case CLOSE_SUCCESS:
                Logger.t(TAG).i("close_success");
                SpUtil.saveBoolean(mContext,"is_open_check_wear",false);
                Toast.makeText(mContext,closeS,Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
