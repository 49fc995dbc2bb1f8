/*
 * Switches the band's find-watch feature on or off and handles the band's reply. The open and
 * close methods broadcast fixed BleProfile commands on the local action also used for other BLE
 * commands. A reply is decoded by getReturnData into a FindPhone outcome. handler then stores the
 * resulting switch state under "is_open_find_phone" in SpUtil and shows a toast.
 */
package com.evmero.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.velrivia.hband.ble.BleProfile;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;

public class FindWathchByPhoneHanlder {
    private static final String TAG = "FindWathchByPhoneHanlder";
    private Context mContext;

    public FindWathchByPhoneHanlder(Context context) {
        this.mContext = context;
    }

    public void openFindphone() {
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", BleProfile.FIND_WATCH_BY_PHONE_OPEN);  //命令
        intent.putExtra("ble_optinon", "打开设备防丢");  //描述
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public void closeFindphone() {
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", BleProfile.FIND_WATCH_BY_PHONE_CLOSE);  //命令
        intent.putExtra("ble_optinon", "关闭设备防丢");  //描述
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Byte 2 picks the operation (1 open, 0 close, anything else read) and byte 1 says whether it
     * worked; {x,1,1} gives OPEN_SUCCESS, {x,0,0} gives CLOSE_FAIL, {x,1,7} gives READ_SUCCESS.
     */
    public static FindPhone getReturnData(byte[] values) {
        // Replies shorter than 3 bytes cannot hold both flags, so they map to UNKONW before any
        // index is read.
        if (values.length < 3) {
            return FindPhone.UNKONW;
        }
        byte is_on = values[1];
        byte re = values[2];
        if (re == 1) {
            if (is_on == 1) {
                return FindPhone.OPEN_SUCCESS;
            } else {
                return FindPhone.OPEN_FAIL;
            }
        } else if (re == 0) {
            if (is_on == 1) {
                return FindPhone.CLOSE_SUCCESS;
            } else {
                return FindPhone.CLOSE_FAIL;
            }
        } else {
            if (is_on == 1) {
                return FindPhone.READ_SUCCESS;
            } else {
                return FindPhone.READ_FAIL;
            }

        }

    }

    enum FindPhone {
        OPEN_SUCCESS,
        OPEN_FAIL,
        CLOSE_SUCCESS,
        CLOSE_FAIL,
        READ_SUCCESS,
        READ_FAIL,
        UNKONW;

    }

    public void handler(byte[] values) {
        String open_success = mContext.getString(R.string.setting_longseat_open_success);
        String open_fail = mContext.getString(R.string.setting_longseat_open_fail);
        String close_success = mContext.getString(R.string.setting_longseat_close_success);
        String close_fail = mContext.getString(R.string.setting_longseat_close_fail);

        // READ_SUCCESS and READ_FAIL have no case below, so a read reply stores nothing and shows
        // no toast.
        FindPhone findPhone = getReturnData(values);
        switch (findPhone) {
        case CLOSE_FAIL:
            Logger.t(TAG).i("close_fail");
            // A failed close stores true and a failed open stores false, so the saved value keeps
            // the state that was meant to be changed.
            SpUtil.saveBoolean(mContext, "is_open_find_phone", true);
            Logger.t(TAG).e("设置失败-关闭找到手表：" + ConvertHelper.byte2HexForShow(values));
            Toast.makeText(mContext, close_fail, Toast.LENGTH_SHORT).show();
            break;
        case CLOSE_SUCCESS:
            Logger.t(TAG).i("close_success");
            SpUtil.saveBoolean(mContext, "is_open_find_phone", false);
            Toast.makeText(mContext, close_success, Toast.LENGTH_SHORT).show();
            break;
        case OPEN_FAIL:
            Logger.t(TAG).i("open_fail");
            SpUtil.saveBoolean(mContext, "is_open_find_phone", false);
            Logger.t(TAG).e("设置失败-打开找到手表：" + ConvertHelper.byte2HexForShow(values));
            Toast.makeText(mContext, open_fail, Toast.LENGTH_SHORT).show();
            break;
        case OPEN_SUCCESS:
            Logger.t(TAG).i("open_success");
            SpUtil.saveBoolean(mContext, "is_open_find_phone", true);
            Toast.makeText(mContext, open_success, Toast.LENGTH_SHORT).show();
            break;
        case UNKONW:
            // The unknown case only shows a toast; the saved switch state is left as it was.
            Toast.makeText(mContext, "seat unkonw", Toast.LENGTH_SHORT).show();
            break;

        }
    }
}
