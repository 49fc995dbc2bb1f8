/*
 * Holds one device alarm: the device and alarm number it belongs to, its hour and minute, a binary
 * repeat string, a scene value, a one-off date string and an on/off flag. The key MAFlag joins the
 * Bluetooth address and the alarm id, and getRepeatIntStatus turns the repeat string into an int.
 */
package com.velrivia.hband.util;

import android.text.TextUtils;

public class MultiAlarmSetting {


    /**
     * Built only by the full constructor; setBluetoothAddress and setAlarmId leave it unchanged,
     * so it has to be reset with setMAFlag after either of them.
     */
    public String MAFlag;//主键 = 地址 -ID
    public String BluetoothAddress;//设备地址
    public int alarmId;//值为对应序号
    public int alarmHour;
    public int alarmMinute;
    public String repeatStatus;//重复状态，二进制字符串
    public int scene;//在响铃页面按关闭闹钟后跳转的界面
    public String unRepeatDate;//不重复时的时间戳
    public boolean isOpen;

    /**
     * Leaves every field at null, 0 or false, MAFlag included.
     */
    public MultiAlarmSetting() {
    }

    public MultiAlarmSetting(String BluetoothAddress, int alarmId, int alarmHour, int alarmMinute, String repeatStatus, int scene, String unRepeatDate, boolean isOpen) {
        // For alarm id 2 the key is the address followed by "-2".
        this.MAFlag = BluetoothAddress + "-" + alarmId;
        this.BluetoothAddress = BluetoothAddress;
        this.alarmId = alarmId;
        this.alarmHour = alarmHour;
        this.alarmMinute = alarmMinute;
        this.repeatStatus = repeatStatus;
        this.scene = scene;
        this.unRepeatDate = unRepeatDate;
        this.isOpen = isOpen;
    }

    public String getMAFlag() {
        return MAFlag;
    }

    public void setMAFlag(String MAFlag) {
        this.MAFlag = MAFlag;
    }

    public String getBluetoothAddress() {
        return BluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        BluetoothAddress = bluetoothAddress;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public int getAlarmHour() {
        return alarmHour;
    }

    public void setAlarmHour(int alarmHour) {
        this.alarmHour = alarmHour;
    }

    public int getAlarmMinute() {
        return alarmMinute;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }

    public String getRepeatStatus() {
        return repeatStatus;
    }

    /**
     * 将二进制的 repeatStatus 转为整数，为空或无法转换时返回 -1
     */
    public int getRepeatIntStatus() {
        int repeatInt = -1;
        if (!TextUtils.isEmpty(repeatStatus)) {
            try {
                try {
                    // Parses the string as base 2, so "0000101" gives 5; a string that is not
                    // binary, or is too large for an int, throws.
                    repeatInt = Integer.valueOf(repeatStatus, 2);
                } catch (Exception e) {
                    // The rethrown NumberFormatException is caught by the outer Throwable catch,
                    // so the caller gets -1 instead of an exception.
                    throw new NumberFormatException("闹钟的repeat转化不了整型=" + repeatStatus);
                }
            } catch (Throwable e) {
            }
        }
        return repeatInt;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setRepeatStatus(String repeatStatus) {
        this.repeatStatus = repeatStatus;
    }

    public String getUnRepeatDate() {
        return unRepeatDate;
    }

    public void setUnRepeatDate(String unRepeatDate) {
        this.unRepeatDate = unRepeatDate;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    @Override
    public String toString() {
        // Prints only the key, address and alarm id, under the name MultiAlarmData.
        return "MultiAlarmData{" + "MAFlag='" + MAFlag + '\'' + ", BluetoothAddress='" + BluetoothAddress + '\'' + ", alarmId=" + alarmId + '}';
    }
}
