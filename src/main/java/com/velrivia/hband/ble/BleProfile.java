/*
 * Holds the shared vocabulary of the band protocol: GATT service and characteristic UUIDs, the
 * one-byte heads that start each command and each reply, the action keys that replies are sorted
 * into, and ready-made command frames. Outgoing frames put a head byte at index 0 followed by
 * parameter bytes. Replies are recognized by the same byte at index 0, which
 * BleProfileUtil.getAction maps to one of the action strings here. As interface fields, all of
 * them are implicitly public static final.
 */
package com.velrivia.hband.ble;

import java.util.UUID;

/**
 * Constants only, with no methods; implementing it, as BleProfileUtil does, lets a class use these
 * names without the BleProfile prefix.
 */
public interface BleProfile {
    UUID DEC_1 = UUID.fromString("00002901-0000-1000-8000-00805f9b34fb");
    UUID DEC_2 = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * 电池信息
     */
    UUID BATTERY_SERVICE_UUID = UUID.fromString("F0080001-0451-4000-B000-000000000000");
    /**
     * Read and config characteristics follow the service UUID and differ only in the end of the
     * first group: 0001 for the service, 0002 for read and 0003 for config. getAction accepts
     * packets from both BATTERY_READ_UUID and BATTERY_CONFIG_UUID.
     */
    UUID BATTERY_READ_UUID = UUID.fromString("F0080002-0451-4000-B000-000000000000");
    UUID BATTERY_CONFIG_UUID = UUID.fromString("F0080003-0451-4000-B000-000000000000");

    /**
     * 血压
     */
    UUID BP_SERVICE_UUID = UUID.fromString("F0020001-0451-4000-B000-000000000000");
    /**
     * Same 0001/0002/0003 layout as the battery group, but getAction checks only BP_READ_UUID, so
     * a packet arriving on BP_CONFIG_UUID yields the empty string there.
     */
    UUID BP_READ_UUID = UUID.fromString("F0020002-0451-4000-B000-000000000000");
    UUID BP_CONFIG_UUID = UUID.fromString("F0020003-0451-4000-B000-000000000000");

    /**
     * OAD data transfer UUID
     */
    UUID OAD_UUID = UUID.fromString("00001530-1212-EFDE-1523-785FEABCD123");
    /**
     * OAD service UUID
     */
    UUID OAD_UUID_EP02_SERVICE = UUID.fromString("0000FE59-0000-1000-8000-00805F9B34FB");
    /**
     * OAD read UUID
     */
    UUID OAD_UUID_EP02_READ = UUID.fromString("8EC90001-F315-4F60-9FB8-838830DAEA50");
    /**
     * OAD configuration UUID
     */
    UUID OAD_UUID_EP02_CONFIG = UUID.fromString("8EC90002-F315-4F60-9FB8-838830DAEA50");

    /**
     * Action keys returned by BleProfileUtil.getAction; listeners compare against these string
     * values, so editing a value changes what every comparison matches.
     */
    String ECG_DATA_APP_OPRATE = "ecg_data_app_oprate";
    String ECG_DATA_GET_ID_OPRATE = "ecg_data_get_id_oprate";
    String ECG_DATA_USE_ID_OPRATE = "ecg_data_use_id_oprate";
    /**
     * Keys named READ_BATTERY_* or BATTERY_* are also reached from heads that are not about the
     * battery: a reply starting with HEAD_SLEEP (0xE0) yields READ_BATTERY_SLEEP.
     */
    String BATTERY_PASSWROD_CHECK = "bbc_battery_password_check";
    String READ_BATTERY_SLEEP = "read_battery_sleep";//睡眠
    String READ_BATTERY_ORIGINAL = "read_battery_original";//心率
    String HEAD_ORIGAL_DF_OPRATE = "head_origal_df_oprate";
    String LONG_SERAT_OPRATE = "long_seat_oprate";//久坐
    String ALARM_OPRATE = "alarm_oprate";                        //闹钟
    String NIGHT_TURN_OPEATE = "night_turn_opeate";              //夜间勿扰
    String READ_BATTERY_OPRATE = "read_battery_oprate";          //电池电量
    String BP_MODEL_OPRATE = "bp_model_oprate";                  //血压测量模式（标准or私人）
    String PHONE_MESSAGE = "pnone_message";                      //来电提醒相关功能
    String DEVICE_FUNCTION = "device_function";                  //设备当前功能
    String DEVICE_NUMBER = "device_number";                      //设备名称
    String RATE_CURRENT_READ_OPRATE = "rate_current_read_oprate";  //实时心率
    String READ_CURRENT_SPORT_OPRATE = "read_current_sport_oprate";//实时运动
    String BP_OPRATE = "bp_oprate";                                //血压状态
    String PERSON_INFO_OPRATE = "person_info_oprate";              //个人信息
    String DRINK_OPRATE = "drink_oprate";                          //饮水提醒
    String HEAD_SEND_CONTENT_TO_WATCH_OPRATE = "head_send_content_to_watch_oprate";//推送消息
    String DEVICE_MSG_OPRATE = "device_msg_oprate";//设备消息推送
    String FIND_WATCH_BY_PHON_OPRATE = "find_watch_by_phon_oprate"; //寻找手表
    String DISCONNECT_WATCH_OPRATE = "disconnect_watch_oprate";     //断开连接
    String CHECK_WEAR_OPRATE = "check_wear_oprate";                 //佩戴检测
    String OAD_CMD_OPRATE = "oad_cmd_oprate";
    String PERSON_WATCH_SETTING_OPRATE = "person_watch_setting_oprate"; //个人化表盘设置
    String TAKE_PHOTO_OPRATE = "take_photo_oprate";                 //拍照功能
    String FIND_PHONE_BY_WATCH_OPERATE = "find_phone_by_watch_operate";//寻找手机
    String COUNT_DOWN_OPRATE = "count_down_oprate";
    String HID_BIND_OPRATE = "hid_bind_oprate";
    String HRV_OPRATE = "hrv_oprate";
    String MULTI_ALARM_OPRATE = "multi_alarm_oprate";
    String CHANGE_WATCH_LANGUAGE_OPRATE = "change_watch_language_oprate";
    String ALL_SETTING_OPRATE = "all_setting_oprate";
    String SPORT_MODEL_CRC_OPRATE = "sport_model_crc_oprate";
    String SPORT_MODEL_OPRATE_ORIGIN = "sport_model_oprate_origin";
    String READ_CURRENT_SPORT_SPORTMODEL_OPRATE = "read_current_sport_sportmodel_oprate";
    String READ_BATTERY_SPO2H_ORIGINAL = "read_battery_spo2h_original"; //SpO2H
    String WOMEN_MENSE_SETTING_OPRATE = "women_mense_setting_oprate";   //女性生理期
    String SPORT_MODEL_OPENCLOSE_OPRATE = "sport_model_openclose_oprate";//运动模式开关
    String SP_READ_OPRATE = "sp_read_oprate";//SpO2H读取
    String BREATH_READ_OPRATE = "breath_read_oprate"; //读取呼吸率
    String SCREEN_LIGTH_OPRATE = "screen_ligth_oprate";
    String SCREEN_LIGTH_TIME_OPRATE = "screen_ligth_time_oprate";
    String READ_SCREEN_STYLE_OPRATE = "read_screen_style_oprate";
    String WEATHER_OPRATE = "weather_oprateweather_oprate";//天气数据传输
    String FTG_READ_OPRATE = "ftg_read_oprate";
    String HEART_WARING_OPRATE = "heart_waring_oprate";
    String BATTERY_MANAGER_OPRATE = "battery_manager_oprate";
    String DEVICE_DEBUG_OPRATE = "device_debug_oprate";                            //智能设备调试
    String SPO2H_BREATH_BREAK_REMIND_OPRATE = "spo2h_breath_break_remind_oprate";
    String BATTERY_LOWPOWER = "battery_lowpower";
    String BATTERY_AUTO_CALLBACK = "battery_auto_callback";
    String GET_IN_CALL = "get_in_call";
    String BIG_DATA_TRAN_OPRATE = "battery_big_data_tarn";//大数据传输信息
    String BIG_DATA_CONTENT_OPRATE = "battery_big_data_content";//大数据传输内容
    String BLUETOOTH3_OPRATE = "bluetooth3_oprate";//3.0蓝牙
    String BP_ADC_OPRATE = "bp_adc";//ADC采样

    /**
     * 发送命令所加的头部或是返回命令的头部
     * *******************************************
     */
    byte HEAD_SLEEP = (byte) 0xE0;           //睡眠
    /**
     * Each head is an int literal cast to byte, so values above 0x7F are stored negative (0xA1
     * becomes -95); getBatteryService still matches them because both sides of its comparisons are
     * bytes widened the same way. The head values are pairwise distinct, which keeps that lookup
     * unambiguous.
     */
    byte HEAD_PWD = (byte) 0xA1;          //电池密码
    byte HEAD_ORIGAL = (byte) 0xD1;          //心率
    byte HEAD_LONG_SEAT = (byte) 0xE1;          //久坐
    byte HEAD_ALARM = (byte) 0xAB;          //闹钟
    byte HEAD_ALARM_MULTI = (byte) 0xB9;
    byte HEAD_NIGHT_TURN = (byte) 0xAA;          //夜间勿扰
    byte HEAD_READ_BATTERY = (byte) 0xA0;          //电池电量
    byte HEAD_BP_MODEL = (byte) 0x91;          //血压测量模式，标准版，私人定制
    byte HEAD_PHONE_MESSAGE = (byte) 0xC1;          //来电提醒
    byte HEAD_DEVICE_FUNCTION = (byte) 0xA7;          //设备当前功能
    byte HEAD_DEVICE_NUMBER = (byte) 0xA4;          //设备序列号
    byte HEAD_RATE_CURRENT_READ = (byte) 0xD0;          //实时心率，当前心率数值
    byte HEAD_READ_CURRENT_SPORT_SPORT_MODEL = (byte) 0xD8; //运动模式实时读取
    byte HEAD_SPORT_MODEL_CRC = (byte) 0xD3;
    byte HEAD_SPORT_MODEL_ORIGIN = (byte) 0xD4;
    byte HEAD_SPORT_MODEL_OPENCLOSE = (byte) 0xD5; //运动模式打开关闭
    byte HEAD_SPORT_CURRENT_READ = (byte) 0xA8;          //实时运动
    byte HEAD_BP = (byte) 0x90;          //血压
    byte HEAD_PERSON_INFO = (byte) 0xA3;          //个人信息
    byte HEAD_DRINK = (byte) 0xD7;          //喝水
    byte HEAD_SEND_CONTENT_TO_WATCH = (byte) 0xC2;//消息提示
    byte HEAD_DEVICE_MSG_FUNCTION = (byte) 0xAD; //设备消息推送类型
    byte HEAD_FIND_WATCH_BY_PHON = (byte) 0xAE;//找手表
    byte HEAD_DISCONNECT_WATCH = (byte) 0xAF;          //断开连接
    byte HEAD_CHECK_WEAR = (byte) 0xE2;//佩戴方式检测
    /**
     * A head value as low as this must still not collide with any other head, since the first byte
     * alone selects the action; HEAD_BATTERY_AUTO_CALLBACK_MUSIC begins with this byte.
     */
    byte HEAD_BATTERY_AUTO_CALLBACK = (byte) 0x01;
    byte HEAD_BATTERY_LOWPOWER = (byte) 0x03;
    byte HEAD_BATTERY_MANAGER = (byte) 0xEF;
    byte HEAD_TAKE_PHOTO = (byte) 0xB6;          //拍照
    byte HEAD_FIND_PHONE_BY_WATCH = (byte) 0xB5; //找手机
    byte HEAD_CHANGE_WATCH_LANGUAGE = (byte) 0xF4; //修改手表语言
    byte HEAD_HRV = (byte) 0xD9;//心率变异性
    byte HEAD_SPO2H_ORIGAL = (byte) 0xD2;
    byte HEAD_DEVICE_DEBUG = (byte) 0xF1;
    byte HEAD_PERSON_WATCH_SETTING = (byte) 0xB8;//个人表盘设置
    byte HEAD_ALL_SETTING = (byte) 0xB3;//全部设置读取
    byte HEAD_SCREEN_LIGTH = (byte) 0xB1; //亮屏设置
    byte HEAD_SCREEN_LIGTH_TIME = (byte) 0xB4; //亮屏设置时间
    byte HEAD_HEART_WARING = (byte) 0xAC;//心率报警
    byte HEAD_HID_BIND = (byte) 0xBC;
    byte HEAD_COUNT_DOWN = (byte) 0xB2;
    byte HEAD_WOMEN_MENSE_SETTING = (byte) 0x85;//女性生理期
    byte HEAD_SPO2H_BREATH_BREAK_REMIND = (byte) 0x86;//智能呼吸中断提醒
    byte HEAD_READ_SCREEN_STYLE = (byte) 0xC7;//查询当前表盘
    byte HEAD_BREATH_READ = (byte) 0x82; //呼吸率读取
    byte HEAD_SP_READ = (byte) 0x80;        //SpO2H读取
    byte HEAD_FTG_READ = (byte) 0x81; //FTG 特征值读取
    byte HEAD_ECG_DATA_USE_ID = (byte) 0x97;
    byte HEAD_ECG_DATA_GET_ID = (byte) 0x96;
    byte HEAD_ECG_DATA_APP = (byte) 0x93;
    byte HEAD_WEATHER = (byte) 0xC8; //天气数据传输
    byte HEAD_BIG_DATA_TRAN = (byte) 0x50; //大数据传输信息
    byte HEAD_BIG_DATA_CONTENT = (byte) 0xCC; //大数据传输内容
    byte HEAD_BLUETOOTH3 = (byte) 0x71; //3.0蓝牙
    byte HEAD_BP_ADC = (byte) 0x88; //ADC采样
    byte OAD_CMD_HEAD = (byte) 0xA2; //OAD cmd head
    /**
     * 0xDf is the same value as 0xDF, because hex digits in Java literals ignore case.
     */
    byte HEAD_ORIGAL_DF = (byte) 0xDf;

    /**************************************************
     ****读取今天，昨天和前天的睡眠信息
     **************************************************/
    byte[] SLEEP_READ_TODAY = new byte[]{HEAD_SLEEP, (byte) 0x00};
    /**
     * Sleep reads are two bytes, the head and a day offset: 0x00 today, 0x01 yesterday, 0x02 the
     * day before. Each array here is a single shared instance, so writing into its bytes changes
     * it for every later sender.
     */
    byte[] SLEEP_READ_YESTERDAY = new byte[]{HEAD_SLEEP, (byte) 0x01};
    byte[] SLEEP_READ_BEFORYESTDAY = new byte[]{HEAD_SLEEP, (byte) 0x02};
    /**************************************************
     ****读取今天，昨天和前天的心率信息
     **************************************************/
    byte ORIGA_READ_TODAY[] = new byte[]{HEAD_ORIGAL, (byte) 0x01, 0x00, 0x00};
    /**
     * Four-byte history read made of head, 0x01, 0x00, and then the same day offset as the sleep
     * reads in the last byte.
     */
    byte ORIGA_READ_YESTERDAY[] = new byte[]{HEAD_ORIGAL, (byte) 0x01, 0x00, 0x01};
    byte ORIGA_READ_BEFORYESTDAY[] = new byte[]{HEAD_ORIGAL, (byte) 0x01, 0x00, 0x02};

    /**
     * Identical to the ORIGA frames except for head 0xDF, whose replies map to
     * HEAD_ORIGAL_DF_OPRATE instead of READ_BATTERY_ORIGINAL.
     */
    byte ORIGA_DF_READ_TODAY[] = new byte[]{HEAD_ORIGAL_DF, (byte) 0x01, 0x00, 0x00};
    byte ORIGA_DF_READ_YESTERDAY[] = new byte[]{HEAD_ORIGAL_DF, (byte) 0x01, 0x00, 0x01};
    byte ORIGA_DF_READ_BEFORYESTDAY[] = new byte[]{HEAD_ORIGAL_DF, (byte) 0x01, 0x00, 0x02};

    /**
     * Same layout with head 0xD2; replies map to READ_BATTERY_SPO2H_ORIGINAL.
     */
    byte SPO2H_ORIGA_READ_TODAY[] = new byte[]{HEAD_SPO2H_ORIGAL, (byte) 0x01, 0x00, 0x00};
    byte SPO2H_ORIGA_READ_YESTERDAY[] = new byte[]{HEAD_SPO2H_ORIGAL, (byte) 0x01, 0x00, 0x01};
    byte SPO2H_ORIGA_READ_BEFORYESTDAY[] = new byte[]{HEAD_SPO2H_ORIGAL, (byte) 0x01, 0x00, 0x02};
    /*********************************************************
     ****手表久坐相关设置
     *** 操作码：E1
     * 末位 00 关闭 01 打开 02 读取
     ***********************************************************/
    byte[] LONG_SEAT_CLOSE = new byte[]{HEAD_LONG_SEAT, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    /**
     * Seven bytes, of which only the last changes between the three frames; the five middle bytes
     * are always sent as zeros.
     */
    byte[] LONG_SEAT_OPEN = new byte[]{HEAD_LONG_SEAT, 0x00, 0x00, 0x00, 0x00, 0x00, 0x01};
    byte[] LONG_SEAT_READ = new byte[]{HEAD_LONG_SEAT, 0x00, 0x00, 0x00, 0x00, 0x00, 0x02};

    /**
     * Eleven-byte frames that differ only in their final byte, 0x01 in ALARM_DEFAULT and 0x06 in
     * ALARM_READ.
     */
    byte[] ALARM_DEFAULT = new byte[]{HEAD_ALARM, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x01};
    byte[] ALARM_READ = new byte[]{HEAD_ALARM, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x06};
    /**************************************************
     ***夜间勿扰
     * 操作码：AA
     * 01 打开 00 关闭 02 读取
     **************************************************/
    byte[] NIGHT_TURN_OPEN = new byte[]{HEAD_NIGHT_TURN, (byte) 0x01};
    byte[] NIGHT_TURN_CLOSE = new byte[]{HEAD_NIGHT_TURN, (byte) 0x00};
    /**
     * Unlike open and close, the read frame is six bytes long, and its trailing bytes are fixed as
     * written.
     */
    byte[] NIGHT_TURN_READ = new byte[]{HEAD_NIGHT_TURN, (byte) 0x02, (byte) 0x00, (byte) 0x00, (byte) 0x01, (byte) 0x01};

    /**
     * 获取电池电量
     */
    byte[] READ_BATTERY = new byte[]{HEAD_READ_BATTERY, (byte) 0x00};
    /**
     * The second byte picks the mode, 0x00 standard, 0x01 private and 0x02 read back, and the last
     * two bytes stay zero.
     */
    byte[] BP_MODEL_NORMAL = new byte[]{HEAD_BP_MODEL, (byte) 0x00, 0x00, 0x00};
    byte[] BP_MODEL_PRIVATE = new byte[]{HEAD_BP_MODEL, (byte) 0x01, 0x00, 0x00};
    byte[] BP_MODEL_READ = new byte[]{HEAD_BP_MODEL, (byte) 0x02, 0x00, 0x00};
    /**
     * 开启消息提示
     */
    byte[] MSG_CMD = new byte[]{HEAD_PHONE_MESSAGE, 0x01, 0x01, 0x01};
    /**
     * 开启来电提示
     */
    byte[] PHONE_CMD = new byte[]{HEAD_PHONE_MESSAGE, 0x01, 0x06, 0x00};
    /**
     * 关闭消息提示
     */
    byte[] MSG_PHONE_CLOSE_CMD = new byte[]{HEAD_PHONE_MESSAGE, 0x00, 0x00, 0x00};
    /**
     * 打开OAD
     */
    byte[] OAD_CMD = new byte[]{OAD_CMD_HEAD, 0x00, 0x00, 0x01};

    /**
     * 获取设备名称
     */
    byte[] DEVICENUMBER_CMD = new byte[]{HEAD_DEVICE_NUMBER, 0x01};
    /**
     * Live heart-rate reading toggles with the second byte, 0x01 on and 0x00 off;
     * RATE_CURRENT_SPORT reuses the 0xA8 sport head with 0x00.
     */
    byte[] RATE_CURRENT_READ = new byte[]{HEAD_RATE_CURRENT_READ, 0x01};
    byte[] RATE_CURRENT_CLOSE = new byte[]{HEAD_RATE_CURRENT_READ, 0x00};
    byte[] RATE_CURRENT_SPORT = new byte[]{HEAD_SPORT_CURRENT_READ, 0x00};
    /**
     * In the blood-pressure frames, byte 1 is 0x01 in the READ pair and 0x00 in the CLOSE pair,
     * and byte 2 is 0x00 for normal and 0x01 for private, the same mode order as BP_MODEL.
     */
    byte[] READ_BP_NORMAL = new byte[]{HEAD_BP, (byte) 0x01, 0x00};
    byte[] READ_BP_PRIVATE = new byte[]{HEAD_BP, (byte) 0x01, 0x01};
    byte[] CLOSE_BP_NORMAL = new byte[]{HEAD_BP, (byte) 0x00, 0x00};
    byte[] CLOSE_BP_PRIVATE = new byte[]{HEAD_BP, (byte) 0x00, 0x01};
    byte[] PERSON_INFO_SETTING = new byte[]{HEAD_PERSON_INFO, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01};
    /**
     * The bare head byte with no parameter bytes.
     */
    byte[] DRINK_READ = new byte[]{HEAD_DRINK};
    byte[] FIND_WATCH_BY_PHONE_OPEN = new byte[]{HEAD_FIND_WATCH_BY_PHON, 0x01};
    byte[] FIND_WATCH_BY_PHONE_CLOSE = new byte[]{HEAD_FIND_WATCH_BY_PHON, 0x00};
    byte[] DISCONNECT_WATCH = new byte[]{HEAD_DISCONNECT_WATCH, 0x00};
    /*********************************************************
     ****佩戴检测
     *** 操作码：E2
     * 02 读取 01 打开 00 关闭
     **************************************************/
    byte[] CHECK_WEAR_READ = new byte[]{HEAD_CHECK_WEAR, 0x02};
    byte[] CHECK_WEAR_OPEN = new byte[]{HEAD_CHECK_WEAR, 0x01};
    byte[] CHECK_WEAR_CLOSE = new byte[]{HEAD_CHECK_WEAR, 0x00};

    /**
     * 0x01 opens and 0x00 closes, the same switch byte as the wear-check frames.
     */
    byte[] TAKE_PHOTO_OPEN = new byte[]{HEAD_TAKE_PHOTO, 0x01};
    byte[] TAKE_PHOTO_CLOSE = new byte[]{HEAD_TAKE_PHOTO, 0x00};

    /**
     * Twenty bytes made of head 0xB8, then 0x02, then eighteen zeros; 0x02 is also the read
     * selector in the long-seat, night-turn and wear-check frames.
     */
    byte[] READ_B8 = new byte[]{HEAD_PERSON_WATCH_SETTING, 0x02, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    /**
     * The language is chosen by the last byte, 0x00 for ZH and 0x01 for EN.
     */
    byte[] CHANGE_WATCH_LANGUAGE_ZH = new byte[]{HEAD_CHANGE_WATCH_LANGUAGE, 0x00, 0x00, 0x00, 0x00};
    byte[] CHANGE_WATCH_LANGUAGE_EN = new byte[]{HEAD_CHANGE_WATCH_LANGUAGE, 0x00, 0x00, 0x00, 0x01};
    /**
     * Start and stop use 0x01 and 0x02, not the 0x01/0x00 pair of the toggles above; the BREATH
     * and FTG frames follow the same pair.
     */
    byte[] SP_READ_START = new byte[]{HEAD_SP_READ, 0x01};
    byte[] SP_READ_STOP = new byte[]{HEAD_SP_READ, 0x02};

    byte[] BREATH_READ_START = new byte[]{HEAD_BREATH_READ, 0x01};
    byte[] BREATH_READ_STOP = new byte[]{HEAD_BREATH_READ, 0x02};

    byte[] FTG_READ_START = new byte[]{HEAD_FTG_READ, 0x01};
    byte[] FTG_READ_STOP = new byte[]{HEAD_FTG_READ, 0x02};

    /**
     * Last byte 0x02, with two zero bytes between it and the head.
     */
    byte[] HEART_WARING_READ = new byte[]{HEAD_HEART_WARING, 0x00, 0x00, 0x02};
    byte[] HID_BIND = new byte[]{HEAD_HID_BIND, (byte) 0x01};
    /**
     * Live sport-mode read made of head 0xD8 and 0x00; replies map to
     * READ_CURRENT_SPORT_SPORTMODEL_OPRATE.
     */
    byte[] RATE_CURRENT_SPORT_MODEL = new byte[]{HEAD_READ_CURRENT_SPORT_SPORT_MODEL, 0x00};

    /**
     * Twenty-byte ECG frames; NOTIFY and UNNOTIFY differ only at index 3 (0x01 versus 0x00), and
     * every byte after it is zero.
     */
    byte[] READ_ECG_NOTIFY = new byte[]{HEAD_ECG_DATA_APP, 0x01, 0x01, 0x01,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    byte[] READ_ECG_UNNOTIFY = new byte[]{HEAD_ECG_DATA_APP, 0x01, 0x01, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    /**
     * Starts with HEAD_BATTERY_AUTO_CALLBACK (0x01), so a reply with this first byte resolves to
     * BATTERY_AUTO_CALLBACK in getAction.
     */
    byte[] HEAD_BATTERY_AUTO_CALLBACK_MUSIC = new byte[]{(byte) 0x01, (byte) 0x01};

}
