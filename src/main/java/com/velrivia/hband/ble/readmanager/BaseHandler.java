/*
 * Contract for a reply handler: setContent supplies the write and read-finished callbacks and the
 * binding data, and handlerCmd processes a raw reply; BleProfile members are inherited.
 */
package com.velrivia.hband.ble.readmanager;

import com.evmero.hband.activity.callback.OnBleWriteCallback;
import com.evmero.hband.activity.callback.OnReadFinishCallBack;
import com.velrivia.hband.ble.BleProfile;
import com.evmero.hband.modle.BindDataBean;

public interface BaseHandler extends BleProfile {

    /**
     * 初始化写入回调、读取完成回调和绑定数据
     */
    void setContent(OnBleWriteCallback mWriteCallback, OnReadFinishCallBack mReadCallback, BindDataBean mSchedule);

    void handlerCmd(byte[] value);
}
