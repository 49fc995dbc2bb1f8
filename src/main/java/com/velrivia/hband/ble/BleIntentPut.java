/*
 * String key names for a device's address, name, option, password and command.
 */
package com.velrivia.hband.ble;

public interface BleIntentPut {
    /**
     * 连接设备的地址
     */
    String BLE_DEVICE_ADDRESS = "ble_device_address";
    String BLE_DEVICE_NAME = "ble_device_name";
    String BLE_OPTION = "ble_optinon";
    String BLE_PWD = "ble_pwd";
    String BLE_CMD = "ble_cmd";

}
