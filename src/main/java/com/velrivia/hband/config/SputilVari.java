/*
 * Declares only constants and no methods, so it has no state or call order of its own. Most fields
 * are plain string literals used as keys, with names covering app, account, Bluetooth,
 * band-feature, message, alarm and screen-light settings. Any code keyed on them matches their
 * exact text, case included. Five fields are built from FileUtil.PATH: the path of a shared image
 * and of four log files. The literal keys are compile-time constants, so code reading them gets
 * the text inlined and does not load this interface; unless FileUtil.PATH is itself a constant,
 * the path fields are computed only when the interface is initialized.
 */
package com.velrivia.hband.config;

import com.velrivia.hband.util.FileUtil;

/**
 * Every field is implicitly public static final; implementing the interface only brings these
 * names into scope and adds no behavior.
 */
public interface SputilVari {
    /**
     * The value is camelCase, unlike most keys below; matching is case-sensitive, so lookups
     * should use this constant rather than a retyped lowercase string.
     */
    String PREVIOUS_MUTE_MODE = "previousMuteMode";

    //app版本
    String VERSION_APP = "version_app";
    //app是否需要更新
    String VERSION_IS_NEW_APP = "version_is_new_app";
    //手环oad是否需要更新
    String VERSION_IS_NEW_OAD = "version_is_new_oad";


    //自定义服务器号码
    String  CUSTOM_SERVICE_HOST="custom_service_host";
    //自定义service连接手机号码
    String CUSTOM_DEVICE_NUMBER="custom_device_number";
    /**
     * The two device-number keys are distinct strings, so whatever is kept under one is not found
     * under the other.
     */
    String INFO_DEVICENUMBER="info_devicenumber";
    String INFO_DEVICENUMBER_FORM_CONNECT="info_devicenumber_form_connect";
    /**
     * The three OAD version keys differ only by suffix (none, _fortest, _forshow), and each names
     * its own entry; the value text is info_oadverison, and only that spelling matches.
     */
    String INFO_OADVERISON="info_oadverison";
    String INFO_BATTERY_LEVEL="info_battery_level";
    String INFO_OADVERISON_FORTEST="info_oadverison_fortest";
    String INFO_OADVERISON_FORSHOW="info_oadverison_forshow";

    //是否为自定义服务器，而在软件中连接手机号码
    String IS_CUSTOM_SERVICE="is_custom_service";

    //账户相关
    //邮箱注册信息
    String INFO_REGISTER_EMAIL="register_email";
    //用户昵称
    String INFO_ACCOUNT_NAME="info_account_name";
    //注册时间
    String INFO_REGISTER_TIME="register_time";
    //注册验证码
    String INFO_REGISTER_CODE="register_code";
    //是否为游客用户注册
    String REGISTER_BY_TOURIST="register_by_tourist";

    /**
     * Low, high and model keys for one BP setting; the high key's text is bp_setting_hight, and
     * only that exact spelling matches.
     */
    String BP_SETTING_LOW="bp_setting_low";
    String BP_SETTING_HIGHT="bp_setting_hight";
    String BP_SETTING_MODEL="bp_setting_model";

    //个函数标志参数
    String functionflag="functionflag";

    //蓝牙相关参数
    //蓝牙连接是否成功
    String BLE_IS_CONNECT_DEVICE_SUCCESS="ble_is_connect_device_success";
    //蓝牙手环最后连接成功的设备信息
    String BLE_LAST_CONNECT_SUCCESS_ADDRESS="ble_last_connect_success_address";
    //蓝牙手环最后连接(不论成功与否)的设备信息
    String BLE_LAST_CONNECT_ADDRESS="ble_last_connect_address";
    //手环更新是否为升级
    String BLE_IS_DFULANG="ble_is_dfulang";
    //特殊版本（体检版有的功能）
    String ECG_FUNCTION="ecg_function";
    /**
     * ECG_FUNCTION_CONNECT is a different key from ECG_FUNCTION, so the two flags are held apart.
     */
    String ECG_FUNCTION_CONNECT="ecg_function_connect";
    String PRECISION_SLEEP_FUNCTION="precision_sleep_function";
    String CLEARDATA_FUNCTION="cleardata_function";
    String MULTSPORTMODE_FUNCTION="multsportmode_function";


    //版本升级相关参数
    String INT_PROTICL_TYPE="int_proticl_type";

    /**
     * The weather CRC and the weather data string are two keys; nothing here recomputes the CRC or
     * checks it against the data.
     */
    String SEND_WEATHER_CRC_INT="send_weather_crc_int";
    String SEND_WEATHER_DATA_STR="send_weather_data_str";


    //睡眠数据版本更新
    String IS_SLEEP_UPDATE="is_sleep_update";

    //APP是否第一次启动
    String IS_FISRTIME_USR="is_firstime_use";

    //第三方账户登录相关参数
    String ACCOUNT_GSON_TOURIST="account_gson_tourist";
    /**
     * Tourist and someone account keys hold separate entries, and ACCOUNT_IS_TOURIST is a third
     * key; nothing in this interface keeps it in step with the other two.
     */
    String ACCOUNT_GSON_SOMEONE="account_gson_someone";
    String ACCOUNT_IS_TOURIST="account_is_tourist";

    String NEVER_LOGIN_IN= "never_login_in";

    String IS_LOGGINOUT= "is_logginout";
    /*服务器短信发送号码*/
    String MSGPOSTNUMBER="msgPostNumber";
    /*用户昵称邮编*/
    String NICKNAME_POST_NUMBER="nickname_post_number";

    //记录最后一次连接的设备名称
    String BLE_LAST_CONNECT_NAME="ble_last_connect_name";
    //记录最后一次连接的设备地址
    String BLE_LAST_CONNECT_ADDRESS_WONMENDETAIL="ble_last_connect_address_wonmendetail";
    //记录最后一次连接的设备密码
    String BLE_LAST_CONNECT_PASSWORD= "ble_last_connect_pwd";
    //记录这一次蓝牙连接有没有绑定设备
    String BLE_IS_BINDER="ble_is_binder";
    //记录蓝牙绑定设备返回的ID字符串
    String BLE_LAST_BINDER_WECHATSPORT="ble_last_binder_wechatsport";

    String UPDATE_DEVICE_INFO="update_device_info";

    String LAST_SCREEN_STYLE="last_screen_style";

    String IS_PUSH_GPS= "is_push_gps";

    /**
     * The qualified name SputilVari.SHARE_PNG_NAME makes this forward reference legal, since a
     * simple name before the declaration would not compile. SHARE_PNG_NAME is a constant variable,
     * so its text share is already fixed here: a PATH of /a/ gives /a/share.jpeg.
     */
    String SHARE_PNG_PATH=FileUtil.PATH+ SputilVari.SHARE_PNG_NAME +".jpeg";
    /**
     * Changing this text also changes SHARE_PNG_PATH, which inlines it.
     */
    String SHARE_PNG_NAME="share";
    //日志相关文字
    String FILE_NAME_WRITE=FileUtil.PATH+"write.log";
    /**
     * The log paths append the file name directly to FileUtil.PATH with no separator added, so
     * they land inside that directory only if PATH ends with one.
     */
    String FILE_NAME_CRASH=FileUtil.PATH+"crash.log";
    String FILE_NAME_CHANGE=FileUtil.PATH+"change.log";
    String FILE_NAME_GPS=FileUtil.PATH+"gps.log";

    String KM_IS_NEW="km_is_new";




    /**
     * The value mixes case (angio_Adjuster) and matches only with that exact capitalization.
     */
    String ANGIO_ADJUSTER ="angio_Adjuster";
//下面参数未规范，后面需要验证这些是否需要保留。
    //手环功能缓存信息
    String FUCTION_NIGHTTURN_SETTING = "nightTurnsettingFuction";
    /**
     * Each FUCTION_ key is a different string from its IS_OPEN_ counterpart further down, for
     * example fuction_find_phone against is_open_find_phone, so the two never share an entry.
     */
    String FUCTION_AUTO_HRV = "fuction_auto_hrv";
    String FUCTION_FIVEMIUTE_HEART = "fuction_fivemiute_heart";
    String FUCTION_SPOH2_NIGHT_MONITOR = "fuction_spoh2_night_monitor";
    String FUCTION_SPOH2_LOW_REMAIN = "fuction_spoh2_low_remain";
    String FUCTION_BP = "fuction_bp";
    String FUCTION_FTG = "fuction_ftg";
    String FUCTION_FTG_SHOW = "fuction_ftg_show";
    String FUCTION_FIVEMIUTE_BP = "fuction_fivemiute_bp";
    String FUCTION_SPO2H_SUPPORT_DETECT = "fuction_spo2h_support_detect";
    String FUCTION_SPO2H = "fuction_spo2h";
    String FUCTION_SPO2H_SHOW = "fuction_spo2h_show";
    String FUCTION_SPO2H_BREATHBREAK = "fuction_spo2h_breathbreak";
    String FUCTION_SPO2H_BREATHBREAK_ZERO = "fuction_spo2h_breathbreak_zero";
    String FUCTION_WEATHER = "fuction_weather";
    String FUCTION_PPG = "fuction_ppg";
    String FUCTION_MUSIC_CONTROL = "fuction_musiccontrol";
    String FUCTION_COUNTDOWN = "fuction_countdown";
    String FUCTION_CAMERA = "fuction_camera";
    String FUCTION_TRUN_HANDLER = "fuction_trun_handler";
    String FUCTION_SKIN = "fuction_skin";
    String FUCTION_SPORT_MODEL = "fuction_sport_model";
    /**
     * The _SHOW variants (SPORT_MODEL_SHOW, SPO2H_SHOW, FTG_SHOW) are separate keys from their
     * base feature keys.
     */
    String FUCTION_SPORT_MODEL_SHOW = "fuction_sport_model_show";
    //**********请注意针对不同的模式有不同的抬手方式，都在一个变量中表示**********
    String FUCTION_LONGSEAT = "fuction_longseat";
    String FUCTION_LONG_CLICK = "fuction_long_click";
    String FUCTION_HID = "fuction_hid";
    //**********请注意针对不同的模式有不同的抬手方式，都在一个变量中表示**********
    String FUCTION_HRV = "fuction_hrv";
    String FUCTION_DATA_DAY = "fuction_data_day";
    String FUCTION_WECHAT_SPORT = "fuction_wechat_sport";
    String FUCTION_SCREEN_STYLE = "fuction_screen_style";
    String FUCTION_SCREEN_STYLE_COUNT = "fuction_screen_style_count";
    String FUCTION_CHECK_WEAR = "fuction_check_wear";
    String FUCTION_DISCONNECT_REMIND = "fuction_disconnect_remind";
    String FUCTION_FIND_PHONE = "fuction_find_phone";
    String FUCTION_FIND_PHONE_UI = "fuction_find_phone_ui";
    String FUCTION_DRINK = "fuction_drink";
    String FUCTION_BREATH = "fuction_breath";
    String FUCTION_BREATH_TYPE = "fuction_breath_type";
    /**
     * The value keeps the spelling screenlignt; the SCREENLIGHT_ keys below are different strings
     * and do not overlap with it.
     */
    String FUCTION_SCREENLIGNT_TIME = "fuction_screenlignt_time";
    String FUCTION_AUTO_INCALLING = "fuction_auto_incalling";
    String FUCTION_INCH = "fuction_inch";
    String FUCTION_VOICE_BP_HEART = "fuction_voice_bp_heart";
    String FUCTION_HRV_TYPE = "fuction_hrv_type";
    String FUCTION_HOUR_FORMAT = "fuction_hour_format";
    String FUCTION_STOP_WATCH = "fuction_stop_watch";
    String FUCTION_SPORT_OVER_REMAIN = "fuction_sport_over_remain";
    String FUCTION_HAVE_CONNECT_WATCH_WOMEN = "fuction_have_connect_watch_women";
    String FUCTION_HAVE_WOMEN = "fuction_have_women";
    String FUCTION_HRV_HAVE_CONNECT = "fuction_hrv_have_connect";
    String FUCTION_HEATWARING="fuction_heatwaring";
    /**
     * Unlike the fuction_ prefix used above, this value is heartWaringFuction, camelCase like
     * nightTurnsettingFuction; both match only with that exact case.
     */
    String FUCTION_HEARTWARING="heartWaringFuction";
    String SSBR_TIME_VALUE = "ssbr_time_value";
    String SSBR_MINSPO2H_VALUE = "ssbr_minspo2h_value";
    String INT_WEATHER_TYPE = "int_weather_type";
    /**
     * 提醒类型
     */
    String MULTI_ALARM_TYPE = "multi_alarm_type";
    /**
     * 多条闹钟
     */
    String MULTI_ALARM = "multi_alarm";
    String SPORT_MODEl_DAY = "sport_model_day";
    /**
     * Long-seat and night-turn start and end times are separate keys; nothing here checks that a
     * start and end kept under them form a valid range.
     */
    String LONG_SEAT_START_TIME = "long_seat_start_time";
    String LONG_SEAT_END_TIME = "long_seat_end_time";
    String LONG_SEAT_HOWLONG_TIME = "long_seat_howlong_time";
    String NIGHT_TURN_START_TIME = "night_turn_start_time";
    String NIGHT_TURN_END_TIME = "night_turn_end_time";
    /**
     * Default and custom night-turn levels are separate keys, so setting one does not overwrite
     * the other.
     */
    String NIGHT_TURN_LEVEL_DEFAULT = "night_turn_level_default";
    String NIGHT_TURN_LEVEL_CUSTOM = "night_turn_level_custom";
    /**
     * Message keys mostly come in open and support pairs per app; MSG_IS_OPEN_PHONECALL and
     * MSG_IS_OPEN_PHONENOTE have no support partner.
     */
    String MSG_IS_OPEN_QQ = "msg_is_open_qq";
    String MSG_IS_SUPPORT_QQ = "msg_is_support_qq";
    String MSG_IS_OPEN_WECHAT = "msg_is_open_wechat";
    String MSG_IS_SUPPORT_WECHAT = "msg_is_support_wechat";
    String MSG_IS_OPEN_PHONECALL = "msg_is_open_phonecall";
    String MSG_IS_OPEN_PHONENOTE = "msg_is_open_phonenote";
    String MSG_IS_OPEN_FACEBOOK = "msg_is_open_facebook";
    String MSG_IS_SUPPORT_FACEBOOK = "msg_is_support_facebook";
    String MSG_IS_OPEN_TWITTER = "msg_is_open_twitter";
    String MSG_IS_SUPPORT_TWITTER = "msg_is_support_twitter";
    String MSG_IS_OPEN_LINKEDIN = "msg_is_open_linkedin";
    String MSG_IS_SUPPORT_LINKEDIN = "msg_is_support_linkedin";
    String MSG_IS_OPEN_FLICKR = "msg_is_open_flickr";
    String MSG_IS_SUPPORT_FLICKR = "msg_is_support_flickr";
    String MSG_IS_OPEN_GMAIL = "msg_is_open_gmail";
    String MSG_IS_SUPPORT_GMAIL = "msg_is_support_gmail";
    String MSG_IS_OPEN_LINE = "msg_is_open_line";
    String MSG_IS_SUPPORT_LINE = "msg_is_support_line";
    String MSG_IS_OPEN_INSTAGRAM = "msg_is_open_instagram";
    String MSG_IS_SUPPORT_INSTAGRAM = "msg_is_support_instagram";
    String MSG_IS_OPEN_WHATSAPP = "msg_is_open_whatsapp";
    String MSG_IS_SUPPORT_WHATSAPP = "msg_is_support_whatsapp";
    String MSG_IS_OPEN_SKYPE = "msg_is_open_skype";
    String MSG_IS_SUPPORT_SKYPE = "msg_is_support_skype";
    String MSG_IS_OPEN_SNAPCHAT = "msg_is_open_snapchat";
    String MSG_IS_SUPPORT_SNAPCHAT = "msg_is_support_snapchat";
    String MSG_IS_OPEN_SINA = "msg_is_open_sina";
    String MSG_IS_SUPPORT_SINA = "msg_is_support_sina";
    /**
     * PHONE_LASTER_STATE sits among the message keys but has no open or support prefix.
     */
    String PHONE_LASTER_STATE = "phone_laster_state";
    String MSG_IS_OPEN_COMPANY_QQ = "msg_is_open_company_qq";
    String MSG_IS_SUPPORT_COMPANY_QQ = "msg_is_support_company_qq";
    String MSG_IS_OPEN_COMPANY_WECHAT = "msg_is_open_company_wechat";
    String MSG_IS_SUPPORT_COMPANY_WECHAT = "msg_is_support_company_wechat";
    String MSG_IS_OPEN_ALIWAWA = "msg_is_open_aliwawa";
    String MSG_IS_SUPPORT_ALIWAWA = "msg_is_support_aliwawa";
    String MSG_IS_OPEN_DINDIN = "msg_is_open_dindin";
    String MSG_IS_SUPPORT_DINDIN = "msg_is_support_dindin";
    String MSG_IS_OPEN_OTHER = "msg_is_open_other";
    String MSG_IS_SUPPORT_OTHER = "msg_is_support_other";
    /**
     * High and low heart alarm rates are two keys; nothing here keeps low below high.
     */
    String HEART_WARING_HIGHRATE = "heart_waring_highrate";
    String HEART_WARING_LOWRATE = "heart_waring_lowrate";
    String LASTER_FITNESS_SELECTPAGE="laster_fitness_selectpage";
     /**
      * Three inch-weight keys, a base one plus _one and _two variants, each naming its own entry.
      */
     String LASTER_INCH_WEIGHT="laster_inch_weight";
     String LASTER_INCH_WEIGHT_ONE="laster_inch_weight_one";
     String LASTER_INCH_WEIGHT_TWO="laster_inch_weight_two";

     String HAVE_CONNECT_SCREENLIGHT="have_connect_screenlight";

    String  IS_HAVE_CONNECT_BP_DEVICE="is_have_connect_bp_device";
    String  IS_HAVE_CONNECT_HEART_DETECT="is_have_connect_heart_detect";
    String  IS_HAVE_FUCTION_HEART_DETECT="is_have_fuction_heart_detect";
    /**
     * The value is upper case and equal to the constant's name, unlike the lowercase keys around
     * it; lookups are case-sensitive.
     */
    String IS_SHOW_FRAMGMENT_WOMAN_STATUE ="IS_SHOW_FRAMGMENT_WOMAN_STATUE";
    String IS_REMIND_AFTER_SP_DETECT ="is_remind_after_sp_detect";
    String LASTER_BP_DETECT_MODEL ="laster_bp_detect_model";
    /**
     * IS_SHOW_FUCTION_INCH, FUCTION_INCH and IS_OPEN_FUCTION_INCH are three distinct keys.
     */
    String IS_SHOW_FUCTION_INCH ="is_show_fuction_inch";
    String IS_B8_ALL_ZREO = "is_b8_all_zreo";

    String THEME_VALUE="theme_value" ;
    String TEST_NOTIFY_FLAG = "test_notify_flag";

    /**
     * 通知多条提醒
     */
   String ALARM_TIME_1 = "alarm_time_1";
   /**
    * Alarm time and open keys pair by the same numeric suffix; only slots 1 to 3 exist, so a
    * fourth alarm has no key here.
    */
   String ALARM_OPEN_1 = "alarm_open_1";
   String ALARM_TIME_2 = "alarm_time_2";
   String ALARM_OPEN_2 = "alarm_open_2";
   String ALARM_TIME_3 = "alarm_time_3";
   String ALARM_OPEN_3 = "alarm_open_3";

    /**
     * Screen-light level has a max key, and the duration has current, min and max keys; nothing
     * here keeps current within min and max.
     */
    String SCREENLIGHT_LEVEL = "screenlight_level" ;
    String SCREENLIGHT_LEVEL_MAX = "screenlight_level_max" ;
    String SCREENLIGHT_AUTOSETTING = "screenlight_autosetting" ;
    String SCREENLIGHT_TIME_RECOMMEND = "screenlight_time_recommend" ;
    String SCREENLIGHT_TIME_CURRENTDURATION = "screenlight_time_currentduration" ;
    String SCREENLIGHT_TIME_MAXDURATION = "screenlight_time_maxduration" ;
    String SCREENLIGHT_TIME_MINDURATION = "screenlight_time_minduration" ;

      /**
     * 是否开启拿起手机响应
     */
    String IS_OPEN_FIND_PHONE = "is_open_find_phone";
    /**
     * 是否开启拿起手机判断通过才响应UI显示
     */
    String IS_OPEN_FIND_PHONE_UI = "is_open_find_phone_ui";
     /**
     * 是否开启佩戴检测
     */
    String IS_OPEN_CHECK_WEAR = "is_open_check_wear";
    /**
     * 是否开启断连提醒
     */
    String IS_OPEN_DISCONNECT_REMIND = "is_open_disconnect_remind";
    /**
     * 是否开启音乐控制
     */
    String IS_OPEN_MUSIC_CONTROL = "is_open_music_control";
    /**
     * 是否开启天气提醒
     */
    String IS_OPEN_WEATHER = "is_open_weather";
    /**
     * 是否开启PPG
     */
    String IS_OPEN_PPG = "is_open_ppg";
    /**
     * 是否开启翻转
     */
    String IS_OPEN_TRUN_HANDLER = "is_open_trun_handler";
    /**
     * 是否开启停滞
     */
    String IS_OPEN_LONG_SEAT = "is_open_longseat";
    /**
     * 是否开启长按
     */
    String IS_OPEN_LONG_CLICK = "is_open_long_click";
    /**
     * 是否开启皮肤监测
     */
    String IS_OPEN_WEAR_DETECT_SKIN = "is_open_wear_detect_skin";
    /**
     * 是否开启体动报警
     */
    String IS_OPEN_SPORT_OVER_REMAIN = "is_open_sport_over_remain";
    /**
     * 是否开启夜间血氧提醒
     */
    String IS_OPEN_SPOH2_LOW_REMAIN = "is_open_spoh2_low_remain";
    /**
     * 是否开启秒表提醒
     */
    String IS_OPEN_STOP_WATCH = "is_open_stop_watch";
    /**
     * 是否开启心率报警
     */
    String IS_OPEN_HEART_WARING = "is_open_heart_waring";
    /**
     * 是否开启是否开启夜间血氧检测
     */
    String IS_OPEN_SPOH2_NIGHT_MONITOR = "is_open_spoh2_night_monitor";
    /**
     * 是否开启是否开启翻腕夜戴开关
     */
    String IS_OPEN_NIGHT_TRUN_WRIST = "is_night_trun_wrist";
    /**
     * Most IS_OPEN_ values repeat the constant name in lowercase; IS_OPEN_LONG_SEAT
     * (is_open_longseat) and IS_OPEN_NIGHT_TRUN_WRIST (is_night_trun_wrist) are the exceptions.
     */
    String IS_OPEN_FUCTION_INCH = "is_open_fuction_inch";
    /**
     * The five-minute heart and BP switches differ from FUCTION_FIVEMIUTE_HEART and
     * FUCTION_FIVEMIUTE_BP in both prefix and the spelling of minute.
     */
    String IS_OPEN_FUCTION_FIVEMINUTE_HEART = "is_open_fuction_fiveminute_heart";
    String IS_OPEN_FUCTION_FIVEMINUTE_BP = "is_open_fuction_fiveminute_bp";
    String IS_OPEN_VOICE_BP_HEART = "is_open_voice_bp_heart";
    String IS_OPEN_AUTO_INCALLING = "is_open_auto_incalling";
    /**
     * IS_OPEN_AUTO_HRV is separate from FUCTION_AUTO_HRV, and nothing here makes one flag imply
     * the other.
     */
    String IS_OPEN_AUTO_HRV = "is_open_auto_hrv";
    String IS_HAVE_DRINK_DATA = "is_have_drink_data";
    String IS_HAVE_SHOW_BOTTOM_VIEW = "is_have_show_bottom_view";

    /**
     * WEATHER_TYPE and WEATHER_CRC are different strings from INT_WEATHER_TYPE and
     * SEND_WEATHER_CRC_INT above, so each names a separate entry.
     */
    String WEATHER_TYPE = "weather_type";
    String WEATHER_CRC = "weather_crc";
}
