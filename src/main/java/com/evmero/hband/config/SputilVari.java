/*
 * Defines a set of string constants in one interface. The first six are a share image path and
 * five log file paths, each built by appending a fixed name to FileUtil.PATH. The rest are literal
 * values grouped by naming prefix. There are no methods and no mutable state. Interface fields are
 * implicitly public, static and final, so the path fields are fixed when this interface is
 * initialised and the literal fields are fixed at compile time. Callers reach them as
 * SputilVari.NAME or by implementing the interface.
 */
package com.evmero.hband.config;

import com.velrivia.hband.util.FileUtil;

/**
 * Declares constants only. A class that implements it to use the names without qualification also
 * gets every one of these fields in its own namespace, where they can clash with or hide names it
 * declares.
 */
public interface SputilVari {
    /**
     * SHARE_PNG_PATH reuses this base name, so changing this value changes that path's file name
     * too.
     */
    String SHARE_PNG_NAME = "share";

    /**
     * The concatenation adds no separator. With a base path P the result is P followed directly by
     * "share.jpeg", so any directory separator must already be part of FileUtil.PATH.
     */
    String SHARE_PNG_PATH   =   FileUtil.PATH+SHARE_PNG_NAME+".jpeg";

     /**
      * These log paths read FileUtil.PATH, which is a field reference, not a literal. They count
      * as compile-time constants, and get copied into callers, only if FileUtil.PATH is itself a
      * constant expression.
      */
     String FILE_NAME_WRITE = FileUtil.PATH + "write.log";
     /**
      * The field name is spelled CONNENT, but the file name it builds ends in "bleconnect.log".
      */
     String FILE_NAME_BLE_CONNENT=FileUtil.PATH + "bleconnect.log";
     String FILE_NAME_CRASH = FileUtil.PATH + "crash.log";
     String FILE_NAME_CHANGE = FileUtil.PATH + "change.log";
     String FILE_NAME_GPS = FileUtil.PATH + "gps.log";

     /**
      * From here to the end of the interface every value is a plain string literal, so each is a
      * compile-time constant. javac copies the string into every class that reads it, and classes
      * compiled earlier keep the old text until they are recompiled.
      */
     String IS_FISRTIME_USR = "is_firstime_use";

     //用户信息注册
     String INFO_REGISTER_TIME = "register_time";
     String INFO_REGISTER_CODE = "register_code";
     String INFO_REGISTER_EMAIL = "register_email";

     String VERSION_APP = "version_app";
     String VERSION_IS_NEW_APP = "version_is_new_app";
     String VERSION_IS_NEW_OAD = "version_is_new_oad";
     String FUCTION_FIND_PHONE = "fuction_find_phone";
     String FUCTION_FIND_PHONE_UI = "fuction_find_phone_ui";
     String IS_OPEN_FIND_PHONE = "is_open_find_phone";
     String IS_OPEN_FIND_PHONE_UI = "is_open_find_phone_ui";
     String FUCTION_PPG = "fuction_ppg";
     String ECG_FUNCTION = "ecg_function";

     /**
      * The numbered alarm fields come in TIME/OPEN pairs for 1, 2 and 3. Pair 1 is separated from
      * pairs 2 and 3 by the three WEATHER_ fields.
      */
     String ALARM_TIME_1 = "alarm_time_1";
     String ALARM_OPEN_1 = "alarm_open_1";
     String WEATHER_TYPE = "weather_type";
     /**
      * This value "weather_crc" and SEND_WEATHER_CRC_INT's "send_weather_crc_int" are different
      * strings, so the two fields are never interchangeable.
      */
     String WEATHER_CRC = "weather_crc";
     String WEATHER_JSON = "weather_json";
     String ALARM_TIME_2 = "alarm_time_2";
     String ALARM_OPEN_2 = "alarm_open_2";
     String ALARM_TIME_3 = "alarm_time_3";
     String ALARM_OPEN_3 = "alarm_open_3";
     String SEND_WEATHER_CRC_INT = "send_weather_crc_int";
     String SEND_WEATHER_DATA_STR = "send_weather_data_str";

     String FUCTION_DATA_DAY = "fuction_data_day";
     /**
      * Unlike most neighbours, this value is camelCase and is not derived from the field name. Any
      * code matching the string must use "heartWaringFuction" exactly, because Java string
      * equality is case-sensitive.
      */
     String FUCTION_HEARTWARING = "heartWaringFuction";
     /**
      * The value is camelCase with a lower-case "setting", so "nightTurnSettingFuction" would be a
      * different string.
      */
     String FUCTION_NIGHTTURN_SETTING = "nightTurnsettingFuction";
     String IS_LOGGINOUT = "is_logginout";
     String ACCOUNT_GSON_TOURIST = "account_gson_tourist";
     String ACCOUNT_GSON_SOMEONE = "account_gson_someone";
     String ACCOUNT_IS_TOURIST = "account_is_tourist";
     String NEVER_LOGIN_IN = "never_login_in";
     String REGISTER_BY_TOURIST = "register_by_tourist";
     String INFO_ACCOUNT_NAME = "info_account_name";
     String NICKNAME_POST_NUMBER = "nickname_post_number";
     String INFO_BATTERY_LEVEL = "info_battery_level";
     String INFO_DEVICENUMBER = "info_devicenumber";
     String INFO_DEVICENUMBER_FORM_CONNECT = "info_devicenumber_form_connect";
     String INFO_OADVERISON_FORSHOW = "info_oadverison_forshow";
     String INFO_OADVERISON_FORTEST = "info_oadverison_fortest";
     String INFO_OADVERISON = "info_oadverison";
     String PHONE_LASTER_STATE = "phone_laster_state";
     String IS_SLEEP_UPDATE = "is_sleep_update";
     String BLE_IS_BINDER = "ble_is_binder";
     String BLE_IS_DFULANG = "ble_is_dfulang";
     String BLE_DFULANG_TYPE = "ble_dfulang_type";
     String BLE_LAST_CONNECT_ADDRESS = "ble_last_connect_address";
     String BLE_LAST_CONNECT_ADDRESS_WONMENDETAIL = "ble_last_connect_address_wonmendetail";
     String BLE_LAST_BINDER_WECHATSPORT = "ble_last_binder_wechatsport";
     String BLE_LAST_CONNECT_SUCCESS_ADDRESS = "ble_last_connect_success_address";
     /**
      * The value abbreviates the field name's last word to "pwd", so searching for
      * "ble_last_connect_password" will not find it.
      */
     String BLE_LAST_CONNECT_PASSWORD = "ble_last_connect_pwd";
     String BLE_LAST_CONNECT_NAME = "ble_last_connect_name";
     /**
      * The string "ble_is_connect_device_success" shares almost no wording with the field name.
      * Search by the field, not by a guessed value.
      */
     String BLE_FIND_SERVICE_AND_CONNECT_SUCCESS = "ble_is_connect_device_success";
     String IS_OPEN_PPG = "is_open_ppg";
     String IS_OPEN_WEATHER = "is_open_weather";
     String IS_OPEN_AUTO_HRV = "is_open_auto_hrv";
     String IS_OPEN_HEART_WARING = "is_open_heart_waring";
     String IS_OPEN_DISCONNECT_REMIND = "is_open_disconnect_remind";
     String FUCTION_DISCONNECT_REMIND = "fuction_disconnect_remind";
     String IS_OPEN_AUTO_INCALLING = "is_open_auto_incalling";
     String FUCTION_AUTO_HRV = "fuction_auto_hrv";
     String FUCTION_AUTO_INCALLING = "fuction_auto_incalling";
     String FUCTION_WEATHER = "fuction_weather";
     String HEART_WARING_HIGHRATE = "heart_waring_highrate";
     String HEART_WARING_LOWRATE = "heart_waring_lowrate";
     String UDPATE_HEART_WARNNING_TOGGLE = "udpate_heart_warnning_toggle";
     String FUCTION_HRV = "fuction_hrv";
     String FUCTION_HRV_TYPE = "fuction_hrv_type";
     String FUCTION_HRV_HAVE_CONNECT = "fuction_hrv_have_connect";
     String IS_HAVE_FUCTION_HEART_DETECT = "is_have_fuction_heart_detect";
     String IS_HAVE_CONNECT_HEART_DETECT = "is_have_connect_heart_detect";
     String FUCTION_CHECK_WEAR = "fuction_check_wear";
     String IS_OPEN_CHECK_WEAR = "is_open_check_wear";
     String IS_OPEN_TRUN_HANDLER = "is_open_trun_handler";
     String FUCTION_TRUN_HANDLER = "fuction_trun_handler";
     String IS_OPEN_LONG_CLICK_LOCK = "is_open_long_click_lock";
     String FUCTION_LONG_CLICK_LOCK = "fuction_long_click_lock";
     String FUCTION_HID = "fuction_hid";
     String UPDATE_DEVICE_INFO = "update_device_info";
     String FUCTION_FTG_SHOW = "fuction_ftg_show";
     String FUCTION_FTG = "fuction_ftg";
     String FUCTION_SPO2H_SHOW = "fuction_spo2h_show";
     String FUCTION_SPO2H = "fuction_spo2h";
     String FUCTION_SPO2H_BREATHBREAK_ZERO = "fuction_spo2h_breathbreak_zero";
     String FUCTION_SPO2H_BREATHBREAK = "fuction_spo2h_breathbreak";
     String FUCTION_SPO2H_SUPPORT_DETECT = "fuction_spo2h_support_detect";
     String FUCTION_SPORT_MODEL = "fuction_sport_model";
     String FUCTION_SPORT_MODEL_SHOW = "fuction_sport_model_show";
     /**
      * The FUCTION_ value here spells "fivemiute" while its IS_OPEN_ partner below spells
      * "fiveminute". The two strings differ in more than their prefix, and the same holds for the
      * BP pair.
      */
     String FUCTION_FIVEMIUTE_HEART = "fuction_fivemiute_heart";
     String IS_OPEN_FUCTION_FIVEMINUTE_HEART = "is_open_fuction_fiveminute_heart";
     String FUCTION_FIVEMIUTE_BP = "fuction_fivemiute_bp";
     String IS_OPEN_FUCTION_FIVEMINUTE_BP = "is_open_fuction_fiveminute_bp";
     String FUCTION_BREATH = "fuction_breath";
     String FUCTION_BREATH_TYPE = "fuction_breath_type";
     String CACHE_HTTP_UPDATEUI = "cache_http_updateui";

     String LONG_SEAT_START_TIME = "long_seat_start_time";
     String LONG_SEAT_END_TIME = "long_seat_end_time";
     String LONG_SEAT_HOWLONG_TIME = "long_seat_howlong_time";
     /**
      * The value joins "longseat" with no underscore, while the field name writes LONG_SEAT.
      */
     String IS_OPEN_LONG_SEAT = "is_open_longseat";
     String FUCTION_LONGSEAT = "fuction_longseat";

     String BP_SETTING_HIGHT = "bp_setting_hight";
     String BP_SETTING_LOW = "bp_setting_low";
     String BP_SETTING_MODEL = "bp_setting_model";

     String MUSIC_JSON_LAST = "music_json_last";
     String FUCTION_MUSIC_CONTROL = "fuction_musiccontrol";
     String IS_OPEN_MUSIC_CONTROL = "is_open_music_control";

     String IS_HAVE_SHOW_BOTTOM_VIEW = "is_have_show_bottom_view";
     /**
      * The value has a capital A, so "angio_adjuster" is a distinct string.
      */
     String ANGIO_ADJUSTER = "angio_Adjuster";

     String SSBR_MINSPO2H_VALUE = "ssbr_minspo2h_value";
     String SSBR_TIME_VALUE = "ssbr_time_value";

     String IS_REMIND_AFTER_SP_DETECT = "is_remind_after_sp_detect";

     String HAVE_CONNECT_SCREENLIGHT = "have_connect_screenlight";
     String FUCTION_SCREENLIGNT_TIME = "fuction_screenlignt_time";
     String FUCTION_SCREEN_STYLE = "fuction_screen_style";
     String FUCTION_SCREEN_STYLE_COUNT = "fuction_screen_style_count";
     String FUCTION_MESSAGE_SCREENLIGHT = "fuction_message_screenlight";
     String SCREENLIGHT_LEVEL = "screenlight_level";
     String IS_OPEN_MESSAGE_LIGHTSCREEN = "is_open_message_lightscreen";

     String NIGHT_TURN_LEVEL_DEFAULT = "night_turn_level_default";
     String NIGHT_TURN_LEVEL_CUSTOM = "night_turn_level_custom";
     String NIGHT_TURN_START_TIME = "night_turn_start_time";
     String NIGHT_TURN_END_TIME = "night_turn_end_time";
     String LAST_SCREEN_STYLE = "last_screen_style";

     /**
      * The value repeats the upper-case field name verbatim instead of the lower-case form most
      * fields use.
      */
     String IS_SHOW_FRAMGMENT_WOMAN_STATUE = "IS_SHOW_FRAMGMENT_WOMAN_STATUE";
     /**
      * The value leaves out "open": the field is IS_OPEN_NIGHT_TRUN_WRIST but the string is
      * "is_night_trun_wrist".
      */
     String IS_OPEN_NIGHT_TRUN_WRIST = "is_night_trun_wrist";
     String CUSTOM_DEVICE_NUMBER = "custom_device_number";
     String THEME_VALUE = "theme_value";
     String CHAMGE_THEME = "chamge_theme";
     /**
      * The field name ends in a lower-case l, and the value is the fully lower-case
      * "sport_model_day".
      */
     String SPORT_MODEl_DAY = "sport_model_day";
     String IS_SHOW_REMIND_OPEN_BLUETOOTH3 = "is_show_remind_open_bluetooth3";
     String IS_HAVE_CONNECT_BP_DEVICE = "is_have_connect_bp_device";
     String LASTER_BP_DETECT_MODEL = "laster_bp_detect_model";
     String IS_OPEN_WEAR_DETECT_SKIN = "is_open_wear_detect_skin";
     /**
      * The value is camelCase "msgPostNumber", unlike NICKNAME_POST_NUMBER's snake_case value.
      */
     String MSGPOSTNUMBER = "msgPostNumber";

     String ECG_FUNCTION_CONNECT = "ecg_function_connect";
     /**
      * The MSG_IS_SUPPORT_ fields list 18 suffixes. MSG_IS_OPEN_ below repeats the same 18 in the
      * same order and adds PHONECALL and PHONENOTE in front, so a support entry can be paired with
      * its open entry by swapping the prefix.
      */
     String MSG_IS_SUPPORT_WECHAT = "msg_is_support_wechat";
     String MSG_IS_SUPPORT_WXWORK = "msg_is_support_wxwork";
     String MSG_IS_SUPPORT_TWITTER = "msg_is_support_twitter";
     String MSG_IS_SUPPORT_FACEBOOK = "msg_is_support_facebook";
     String MSG_IS_SUPPORT_WHATSAPP = "msg_is_support_whatsapp";
     String MSG_IS_SUPPORT_FLICKR = "msg_is_support_flickr";
     String MSG_IS_SUPPORT_LINE = "msg_is_support_line";
     String MSG_IS_SUPPORT_LINKEDIN = "msg_is_support_linkedin";
     String MSG_IS_SUPPORT_INSTAGRAM = "msg_is_support_instagram";
     String MSG_IS_SUPPORT_QQ = "msg_is_support_qq";
     String MSG_IS_SUPPORT_COMPANY_QQ = "msg_is_support_company_qq";
     String MSG_IS_SUPPORT_SINA = "msg_is_support_sina";
     String MSG_IS_SUPPORT_SKYPE = "msg_is_support_skype";
     String MSG_IS_SUPPORT_SNAPCHAT = "msg_is_support_snapchat";
     String MSG_IS_SUPPORT_ALIWAWA = "msg_is_support_aliwawa";
     String MSG_IS_SUPPORT_GMAIL = "msg_is_support_gmail";
     String MSG_IS_SUPPORT_OTHER = "msg_is_support_other";
     String MSG_IS_SUPPORT_DINGDING = "msg_is_support_dingding";

     /**
      * These two have no MSG_IS_SUPPORT_ counterpart. Code that derives a support value from an
      * open value by prefix swapping has no match for them.
      */
     String MSG_IS_OPEN_PHONECALL = "msg_is_open_phonecall";
     String MSG_IS_OPEN_PHONENOTE = "msg_is_open_phonenote";
     String MSG_IS_OPEN_WECHAT = "msg_is_open_wechat";
     String MSG_IS_OPEN_WXWORK = "msg_is_open_wxwork";
     String MSG_IS_OPEN_TWITTER = "msg_is_open_twitter";
     String MSG_IS_OPEN_FACEBOOK = "msg_is_open_facebook";
     String MSG_IS_OPEN_WHATSAPP = "msg_is_open_whatsapp";
     String MSG_IS_OPEN_FLICKR = "msg_is_open_flickr";
     String MSG_IS_OPEN_LINE = "msg_is_open_line";
     String MSG_IS_OPEN_LINKEDIN = "msg_is_open_linkedin";
     String MSG_IS_OPEN_INSTAGRAM = "msg_is_open_instagram";
     String MSG_IS_OPEN_QQ = "msg_is_open_qq";
     String MSG_IS_OPEN_COMPANY_QQ = "msg_is_open_company_qq";
     String MSG_IS_OPEN_SINA = "msg_is_open_sina";
     String MSG_IS_OPEN_SKYPE = "msg_is_open_skype";
     String MSG_IS_OPEN_SNAPCHAT = "msg_is_open_snapchat";
     String MSG_IS_OPEN_ALIWAWA = "msg_is_open_aliwawa";
     String MSG_IS_OPEN_GMAIL = "msg_is_open_gmail";
     String MSG_IS_OPEN_OTHER = "msg_is_open_other";
     String MSG_IS_OPEN_DINGDING = "msg_is_open_dingding";
     String LOW_BATTER_FUNCTION = "low_batter_function";
     String CLEARDATA_FUNCTION = "cleardata_function";
     String CUSTOM_SERVICE_HOST = "custom_service_host";
     String IS_CUSTOM_SERVICE = "is_custom_service";
     String FUCTION_BP = "fuction_bp";
     /**
      * The value keeps the field's spelling "zreo", so the literal "is_b8_all_zero" would be a
      * different string.
      */
     String IS_B8_ALL_ZREO = "is_b8_all_zreo";
     String INT_PROTICL_TYPE = "int_proticl_type";
     String IS_PUSH_GPS = "is_push_gps";
     String CONTACT_CRC_FORM_DEVICE = "contact_crc_form_device";
     String CONTACT_CRC_FORM_APP = "contact_crc_form_app";
     String REGISTER_PERSON_SEX = "register_person_sex";
     String FORMAT_WEIGHT_INCH = "format_weight_inch";
     String FORMAT_LENGTH_INCH = "format_length_inch";
     String FORMAT_FISTT_TIME = "format_fistt_time";
    String PRECISION_SLEEP_FUNCTION = "precision_sleep_function";
    String MULTSPORTMODE_FUNCTION = "multsportmode_function";
    String MULTSPORTMODE_FUNCTION_TYPE = "multsportmode_function_type";
    String IS_HAVE_DRINK_DATA = "is_have_drink_data";

    /**
     * "int_weather_type" is distinct from WEATHER_TYPE's "weather_type", so the two fields do not
     * share one value.
     */
    String INT_WEATHER_TYPE = "int_weather_type";
    String OAD_HUIDING = "oad_huiding";
    String OAD_NORIC = "oad_noric";
    /**
     * Unlike the FUCTION_ fields, whose values start with "fuction_", this value spells "function"
     * in full and has no underscore.
     */
    String FUNCTION_FLAG = "functionflag";
    String FUCTION_BIG_DATA_TRAN_TYPE = "fuction_big_data_tran_type";

    String KM_IS_NEW = "km_is_new";

   /**
    * The CURRENTDURATION, MAXDURATION and MINDURATION fields and the RECOMMEND and AUTOSETTING
    * fields below are separate strings. Nothing here ties their values together.
    */
   String SCREENLIGHT_TIME_CURRENTDURATION = "screenlight_time_currentduration";

   String SCREENLIGHT_TIME_MAXDURATION = "screenlight_time_maxduration";

   String SCREENLIGHT_TIME_MINDURATION = "screenlight_time_minduration";

   String SCREENLIGHT_LEVEL_MAX = "screenlight_level_max";

   String SCREENLIGHT_TIME_RECOMMEND = "screenlight_time_recommend";
   String SCREENLIGHT_AUTOSETTING = "screenlight_autosetting";

   String FUCTION_COUNTDOWN = "fuction_countdown";
   String FUCTION_STOP_WATCH = "fuction_stop_watch";
   String IS_OPEN_STOP_WATCH = "is_open_stop_watch";

   String FUCTION_SKIN = "fuction_skin";
   String FUCTION_DRINK = "fuction_drink";

   /**
    * MULTI_ALARM and MULTI_ALARM_TYPE are separate strings from the numbered ALARM_TIME_ and
    * ALARM_OPEN_ fields.
    */
   String MULTI_ALARM_TYPE = "multi_alarm_type";
   String MULTI_ALARM = "multi_alarm";

   String FUCTION_CAMERA = "fuction_camera";
   String IS_IN_CARMER_ACTIVITY = "is_in_carmer_activity";

   String FUCTION_CONTACT = "fuction_contact";
   String CONTACT_LIST = "contact_list";//通讯录用这个key

   /**
    * Another camelCase value. Write "previousMuteMode" exactly when matching it by string.
    */
   String PREVIOUS_MUTE_MODE = "previousMuteMode";
   String FUCTION_HOUR_FORMAT = "fuction_hour_format";
   String FUCTION_INCH = "fuction_inch";
   String IS_OPEN_FUCTION_INCH = "is_open_fuction_inch";
   String IS_IN_PTT = "is_in_ptt";

   String NOTIFY_OTHER_APP = "notify_other_app";
   String TEST_NOTIFY_FLAG = "test_notify_flag";

   String FUCTION_WECHAT_SPORT = "fuction_wechat_sport";
   String FUCTION_HAVE_WOMEN = "fuction_have_women";
   String FUCTION_HAVE_CONNECT_WATCH_WOMEN = "fuction_have_connect_watch_women";

    /**
     * The three fields share the stem "laster_inch_weight", and the second and third add "_one"
     * and "_two". The unsuffixed one is a separate string, not an alias for either.
     */
    String LASTER_INCH_WEIGHT = "laster_inch_weight";
    String LASTER_INCH_WEIGHT_ONE = "laster_inch_weight_one";
    String LASTER_INCH_WEIGHT_TWO = "laster_inch_weight_two";
    String FUCTION_HEATWARING = "fuction_heatwaring";

    String LASTER_FITNESS_SELECTPAGE = "laster_fitness_selectpage";

    String IS_OPEN_SPORT_OVER_REMAIN = "is_open_sport_over_remain";
    String FUCTION_SPORT_OVER_REMAIN = "fuction_sport_over_remain";

    /**
     * This pair spells "spoh2", while the FUCTION_SPO2H fields above spell "spo2h". A prefix
     * search for one family does not match the other.
     */
    String IS_OPEN_SPOH2_LOW_REMAIN = "is_open_spoh2_low_remain";
    String FUCTION_SPOH2_LOW_REMAIN = "fuction_spoh2_low_remain";

    String IS_OPEN_SPOH2_NIGHT_MONITOR = "is_open_spoh2_night_monitor";
    String FUCTION_SPOH2_NIGHT_MONITOR = "fuction_spoh2_night_monitor";

    String FUCTION_VOICE_BP_HEART = "fuction_voice_bp_heart";
    /**
     * As with the other IS_OPEN_/FUCTION_ pairs, both values share the suffix "voice_bp_heart" and
     * differ only in the leading word.
     */
    String IS_OPEN_VOICE_BP_HEART = "is_open_voice_bp_heart";
}
