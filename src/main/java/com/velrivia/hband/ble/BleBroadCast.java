/*
 * Declares the action strings for the app's Bluetooth device broadcasts: connection and
 * disconnection, password checks and changes, battery, blood pressure and ECG data, history sync,
 * firmware update requests and phone-call events. As interface fields they are implicitly public
 * static final, so senders and receivers share one spelling for each action. A receiver only gets
 * a broadcast whose action string exactly equals the one it filters on.
 */
package com.velrivia.hband.ble;

public interface BleBroadCast {

    /**
     * The value is Android's BluetoothAdapter.ACTION_STATE_CHANGED string, so this action comes
     * from the system when the adapter is turned on or off, not from the app.
     */
    String BLUETOOTH_OPEN_CLOSE = "android.bluetooth.adapter.action.STATE_CHANGED";
    /**
     * 开始连接设备的广播
     */
    String CONNECTING_DEVICE = "bbc_connecting_device";

    /**
     * 正在寻找设备，寻找设备状态改变广播
     */
    String CONNECTING_DEVICE_AND_FINDER_SERVER = "bbc_connecting_device";

    /**
     * 连接设备成功广播
     */
    String CONNECTED_DEVICE_SUCCESS = "bbc_connecting_device_success";


    /**
     * 断开设备成功广播
     */
    String DISCONNECTED_DEVICE_SUCCESS = "bbc_disconnected_device_success";

    /**
     * 存在服务接口回调波动情况
     */
    String SERVER_PROBLEM = "bbc_server_problem";

    /**
     * 需要连接设备的广播
     */
    String WANT_CONNECT_DEVICE = "bbc_want_connect_device";

    /**
     * 密码校验的广播
     */
    String WANT_PASSWORD_CHECK = "bbc_want_password_check";

    /**
     * 密码校验成功的广播
     */
    String PASSWORD_CHECK_SUCCESS = "bbc_check_pasword_success";

    /**
     * 密码校验失败的广播
     */
    String PASSWORD_CHECK_FAIL = "bbc_check_pasword_fail";

    /**
     * 请求断开设备的广播
     */
    String WANT_DISCONNECTING_DEVICE = "bbc_want_disconnecting_device";

    /**
     * 修改密码成功广播
     */
    String PASSWORD_MODIFY_SUCCESS = "bbc_password_modify_success";

    /**
     * 修改密码失败广播
     */
    String PASSWORD_MODIFY_FAIL = "bbc_password_modify_fail";


    /**
     * 电量值
     */
    String BATTERY_SERVER = "bbc_batter_server";
    /**
     * 电量 原始数据
     */
    String BATTERY_SERVER_ORIGINAL = "bbc_battery_server_original";

    /**
     * 常规服务 BP 参数
     */
    String BP_SERVER = "bp_server";
    /**
     * 常规服务 BP_ADC 参数
     */
    String BP_ADC = "bp_adc";
    /**
     * 电量更新广播
     */
    String BATTERY_UPDATE_LEVEL ="battery_update_level";
    /**
     * 心电服务数据
     */
    String ECG_SERVER = "ecg_server";

    /**
     *自动连接设备的广播
     */
    String AUTO_CONNECT_DEVICE = "auto_connect_device";

    /**
     * 连接成功后首次读取时间成功的队段
     */
    String ORIGINAL_DATE_UPDATE = "original_date_update";

    /**
     * 首次连接前,同步历史数据显示发送的广播
     */
    String READ_DEVICE_DATA_START = "read_device_data_start";

    /**
     * 同步历史数据完成
     */
    String READ_DEVICE_DATA_FINISH = "read_device_data_finish";

    /**
     * 绑定成功之后发送的APP内部广播
     */
    String READ_DEVICE_DATA_AFTER_BINDER = "read_device_data_after_binder";

    /**
     * 要求更新设备广播
     */
    String MUST_UPDATE_OAD = "must_update_oad";

    /**
     * 如果成功，原始模式下自动打开心电功能，失败请忽略
     */
    String ORIGINAL_ECG_AUTO ="original_ecg_auto";

 //test notify
    String TEST_NOTIFY = "test_notify";

    //切换Fragment布局的广播
    String CHANGE_FRAGMENT_LAYOUT = "CHANGE_FRAGMENT_LAYOUT";

    //是否已绑定了手表
    String HAVE_CONNECT_WATCH = "have_connect_watch";

    /**
     * 用戶接電話時，需要告知原始心電，發送廣播
     */
    String PHONE_INFO = "phone_info";
    /**
     * 挂掉电话
     */
    String PHONE_OFF = "phone_off";
}
