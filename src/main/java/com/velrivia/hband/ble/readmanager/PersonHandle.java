/*
 * Sends the user's personal profile to the device and decodes the device's answer. setPerson loads
 * the stored UserBean, packs height, weight, age, sex and step goal into a 7-byte command, and
 * broadcasts it on action "bbc_batter_server". getReturnData maps the reply's second byte to a
 * personInfoSetting value.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evmero.hband.modle.UserBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.ConvertHelper;

public class PersonHandle {

    Context mContext;

    public enum personInfoSetting {
        SETTING_PERSONINF_SUCCESS,SETTING_PERSONINF_FAIL,SETTING_PERSONINF_UNKONW
    }

    public  PersonHandle(Context context){
        mContext = context;
    }



    public void setPerson() {
        Intent personSetting = new Intent("bbc_batter_server");
        personSetting.putExtra("ble_cmd", getPersonCmd());
        personSetting.putExtra("ble_optinon", "设置个人信息");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(personSetting);
    }

    /**
     * If no UserBean is stored, the seven bytes stay at Java's default zero, so the 0xA3 leading
     * byte is missing too. Each single-byte field is element 3 of ConvertHelper.intToBytes.
     */
    private byte[] getPersonCmd() {
        byte[] cmd = new byte[7];
        UserBean user = SqlHelperUtil.getUserbean(mContext);
        if (user != null) {
            byte sex = 0x01;
            // Any sex value other than "F" is sent as 1.
            if (user.getSex().equals("F")) {
                sex = 0x00;
            }
            String heightStr = user.getStature();
            String weightStr = user.getWeight();
            String stepaimStr = user.getTargetStep();
            int height = BaseUtil.getInterValue(heightStr);
            int weight = BaseUtil.getInterValue(weightStr);
            int age = user.getAge();
            int stepAim = BaseUtil.getInterValue(stepaimStr);
            cmd[0] = (byte) 0xA3;
            //高
            cmd[1] = ConvertHelper.intToBytes(height)[3];
            //体重
            cmd[2] = ConvertHelper.intToBytes(weight)[3];
            //年龄
            cmd[3] = ConvertHelper.intToBytes(age)[3];
            //性别，1是男生
            cmd[4] = sex;
            //目标步数
            cmd[5] = ConvertHelper.hiUint16((short) stepAim);
            // The cast to short keeps only the low 16 bits of the step goal before it is split
            // into two bytes; for example, 70000 becomes 4464.
            cmd[6] = ConvertHelper.loUint16((short) stepAim);
        }
        return cmd;
    }

    /**
     * A reply shorter than two bytes is UNKONW. Otherwise byte 1 decides the result: 1 means
     * success, 0 means failure, and any other value means unknown.
     */
    public personInfoSetting  getReturnData(byte[] value){
        personInfoSetting setting;
        if (value.length < 2) {
            setting = personInfoSetting.SETTING_PERSONINF_UNKONW;
            return setting;
        }
        byte state = value[1];
        if (state == 1) {
            setting = personInfoSetting.SETTING_PERSONINF_SUCCESS;
        } else if (state == 0) {
            setting = personInfoSetting.SETTING_PERSONINF_FAIL;
        } else {
            setting = personInfoSetting.SETTING_PERSONINF_UNKONW;
        }
        return setting;
    }


}
