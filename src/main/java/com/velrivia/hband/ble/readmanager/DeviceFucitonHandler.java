/*
 * Turns byte packets reported by a connected band into stored feature flags and settings. Each
 * public get method checks a minimum length (20 bytes, or 6 for the watch-setting packet), picks a
 * layout from a marker byte, reads fixed byte positions, and writes booleans and ints through
 * SpUtil under string keys; the women-function case also sends a local broadcast. Many branches
 * only ever write true, so a flag stays true from an earlier packet unless the matching save…False
 * or saveDeviceAll method has written false or a default first. The private and helper save
 * methods map the shared 0/1/2 byte convention onto a "supported" key and an "open" key.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.util.ConvertHelper;
import com.velrivia.hband.util.SpUtil;

import java.util.Locale;

/**
 * Holds only static methods and one constant, so all state lives in SpUtil storage; the reset
 * methods at the bottom name the same key strings as the parsers, so renaming a key means renaming
 * it in both places.
 */
public class DeviceFucitonHandler {
    private static final String TAG = DeviceFucitonHandler.class.getSimpleName();

    /**
     * Parses the feature packet; byte 19 decides which of two layouts bytes 1 to 18 follow, and
     * each field is written straight to storage with no return value.
     */
    public static void getDeviceReturnData(Context context, byte[] value) {
        // Shorter packets are dropped with nothing written, which also keeps the value[19] read
        // below in range.
        if (value.length < 20) {
            return;
        }
        // arrInt is indexed in parallel with value and is used wherever a count or type number is
        // stored rather than just compared.
        int[] arrInt = ConvertHelper.byte2HexToIntArr(value);

        // Only a marker of exactly 2 selects this layout; any other marker, 0 included, falls to
        // the else layout.
        if (value[19] == (byte) 0x02) {
            byte countDownFuction = value[1]; //countdown function
            byte originDataDay = value[2];
            byte nickNamePackageNumber = value[3];
            byte hidFuction = value[4];
            byte sportModelFuction = value[5];
            byte screenStyleFuctionCount = value[6];
            byte beathFuction = value[7];
            byte hrvFuction = value[8];
            byte weatherFuction = value[9];

            byte screenLightTime = value[12];

            byte sleepFuction = value[13]; //精准睡眠
            byte electrocardiogram = value[15];

            byte sportModelFuction2 = value[16]; //多运动模式
            // These two ints are written on every packet of this layout, even when the byte is 0,
            // unlike the guarded fields below.
            SpUtil.saveInt(context, "int_proticl_type", arrInt[10]);
            SpUtil.saveInt(context, "cleardata_function", arrInt[14]);

            // Only ever written true here; any other byte leaves the earlier stored value, which
            // saveDeviceAll_2 clears.
            if (countDownFuction == 1) {    //check countdown function
                SpUtil.saveBoolean(context, "fuction_countdown", true);
            }

            // A zero byte leaves the previous day count in place; saveDeviceAll_2 is what puts it
            // back to 0.
            if (originDataDay != 0) {   //store raw data
                int dataDay = arrInt[2];
                SpUtil.saveInt(context, "fuction_data_day", dataDay);
            }

            if (nickNamePackageNumber != 0) {   //nickName number
                int nickNumber = arrInt[3];
                SpUtil.saveInt(context, "nickname_post_number", nickNumber);
            }

            if (hidFuction == 1) {  //HID function
                SpUtil.saveBoolean(context, "fuction_hid", true);
            }
            // Both outcomes are written explicitly; for example a byte of 7 stores true, the show
            // flag true and sport_model_day 7, while 0 stores false and day 0 but never clears the
            // show flag.
            if (sportModelFuction == 0) {  //多运动及天数
                SpUtil.saveBoolean(context, "fuction_sport_model", false);
                SpUtil.saveInt(context, "sport_model_day", 0);
            } else {
                int sportmodelday = arrInt[5];
                SpUtil.saveBoolean(context, "fuction_sport_model", true);
                SpUtil.saveBoolean(context, "fuction_sport_model_show", true);
                SpUtil.saveInt(context, "sport_model_day", sportmodelday);


            }
            // The count is always stored and the boolean follows from it: a count of 3 stores
            // true, while 0 or 1 stores false.
            int screenStyle = arrInt[6];

            SpUtil.saveInt(context, "fuction_screen_style_count", screenStyle);
            if (screenStyle < 2) {
                SpUtil.saveBoolean(context, "fuction_screen_style", false);
            } else {
                SpUtil.saveBoolean(context, "fuction_screen_style", true);
            }

            // Every non-zero byte ends the same way, breath true with type 1; only 0 writes false
            // and leaves the type untouched.
            if (beathFuction == 0x00) {
                SpUtil.saveBoolean(context, "fuction_breath", false);
            } else if (beathFuction == 0x01) {
                SpUtil.saveBoolean(context, "fuction_breath", true);
                SpUtil.saveInt(context, "fuction_breath_type", 1);
            } else if (beathFuction == 0x02) {
                SpUtil.saveBoolean(context, "fuction_breath", true);
                SpUtil.saveInt(context, "fuction_breath_type", 1);
            } else {
                SpUtil.saveInt(context, "fuction_breath_type", 1);
                SpUtil.saveBoolean(context, "fuction_breath", true);
            }

            // As with breath, any non-zero byte stores true, the connect flag and type 1, and only
            // 0 writes false.
            if (hrvFuction == 0) {
                SpUtil.saveBoolean(context, "fuction_hrv", false);
            } else if (hrvFuction == 1) {
                SpUtil.saveBoolean(context, "fuction_hrv", true);
                SpUtil.saveBoolean(context, "fuction_hrv_have_connect", true);
                SpUtil.saveInt(context, "fuction_hrv_type", 1);
            } else {
                SpUtil.saveInt(context, "fuction_hrv_type", 1);
                SpUtil.saveBoolean(context, "fuction_hrv", true);
                SpUtil.saveBoolean(context, "fuction_hrv_have_connect", true);
            }
            // The raw weather type is stored first for every packet; the boolean below depends
            // only on whether weatherFuction is zero, since both non-zero branches write true.
            SpUtil.saveInt(context, "int_weather_type", arrInt[9]);
            if (weatherFuction == 0) {
                SpUtil.saveBoolean(context, "fuction_weather", false);
            } else if (hrvFuction == 1) {
                SpUtil.saveBoolean(context, "fuction_weather", true);
            } else {
                SpUtil.saveBoolean(context, "fuction_weather", true);
            }
            // Zero stores false and every other value stores true; the same holds for the sleep
            // and ECG fields below.
            if (screenLightTime == 0) {
                SpUtil.saveBoolean(context, "fuction_screenlignt_time", false);
            } else if (screenLightTime == 1) {
                SpUtil.saveBoolean(context, "fuction_screenlignt_time", true);
            } else {
                SpUtil.saveBoolean(context, "fuction_screenlignt_time", true);
            }
            if (sleepFuction == 0) {
                SpUtil.saveBoolean(context, "precision_sleep_function", false);
            } else if (sleepFuction == 1) {
                SpUtil.saveBoolean(context, "precision_sleep_function", true);
            } else {
                SpUtil.saveBoolean(context, "precision_sleep_function", true);
            }

            // The connect flag is only ever set true here and nothing in this class resets it.
            if (electrocardiogram == 0) { //ECG
                SpUtil.saveBoolean(context, "ecg_function", false);
            } else if (electrocardiogram == 1) {
                SpUtil.saveBoolean(context, "ecg_function", true);

                SpUtil.saveBoolean(context, "ecg_function_connect", true);
            } else {
                SpUtil.saveBoolean(context, "ecg_function", true);
                SpUtil.saveBoolean(context, "ecg_function_connect", true);
            }

            // Unlike the fields above, only exactly 1 enables multi-sport; 2 or any other non-zero
            // value writes false.
            if (sportModelFuction2 == 0) {
                SpUtil.saveBoolean(context, "multsportmode_function", false);
            } else if (sportModelFuction2 == 1) {
                SpUtil.saveBoolean(context, "multsportmode_function", true);

            } else {
                SpUtil.saveBoolean(context, "multsportmode_function", false);

            }


        } else {
            // Second layout reads bytes 1 to 18 and skips byte 14; most fields here are only ever
            // set true, relying on saveDeviceAll_1 to clear them beforehand.
            byte bpFuction = value[1];
            byte drinkFuction = value[2];
            byte longseatFuction = value[3];
            byte heatwaringFuction = value[4];
            byte wechatSportFuction = value[5];
            byte cameraFuction = value[6];
            byte ftgFuction = value[7];
            byte spo2Fuction = value[8];
            byte msgPostNumber = value[9];
            byte heartWaringFuction = value[10];
            byte nightTurnsettingFuction = value[11];
            byte womenFuction = value[12];
            byte screenlightFuction = value[13];

            byte kmIsNewFuction = value[15];
            byte angioAdjusterFuction = value[16];
            byte multiAlarm = value[17];
            byte heartDetect = value[18];
            // fuction_bp is cleared by saveDeviceAll_1, but is_have_connect_bp_device is never
            // written false in this class.
            if (bpFuction == 0x01) {
                SpUtil.saveBoolean(context, "fuction_bp", true);

                SpUtil.saveBoolean(context, "is_have_connect_bp_device", true);
            }
            if (drinkFuction == 0x01) {
                SpUtil.saveBoolean(context, "fuction_drink", true);
            }
            if (longseatFuction == 0x01) {
                SpUtil.saveBoolean(context, "fuction_longseat", true);
            }
            if (heatwaringFuction == 0x01) {
                SpUtil.saveBoolean(context, "fuction_heatwaring", true);
            }
            if (wechatSportFuction == 0x01) {
                SpUtil.saveBoolean(context, "fuction_wechat_sport", true);
            }
            if (cameraFuction == 0x01) {
                SpUtil.saveBoolean(context, "fuction_camera", true);
            }
            // Bytes are signed, so 0xFE compares equal to -2; for -2 the trace is spo2h and show
            // true, breathbreak_zero true, support_detect true, and night monitor written true
            // then false.
            if (spo2Fuction == 1 || spo2Fuction == 2 || spo2Fuction == 3 || spo2Fuction == 4 || spo2Fuction == -2) {
                SpUtil.saveBoolean(context, "fuction_spo2h", true);
                SpUtil.saveBoolean(context, "fuction_spo2h_show", true);
                if (spo2Fuction == 4) {
                    SpUtil.saveBoolean(context, "fuction_spo2h_breathbreak", true);

                }
                if (spo2Fuction == -2) {
                    SpUtil.saveBoolean(context, "fuction_spo2h_breathbreak_zero", true);

                }
                if (spo2Fuction == 2 || spo2Fuction == -2) {

                    SpUtil.saveBoolean(context, "fuction_spo2h_support_detect", true);

                }

                // Night monitor is written true for every accepted value, then overwritten to
                // false for -2, so these two writes must stay in this order.
                SpUtil.saveBoolean(context, "fuction_spoh2_night_monitor", true);
                if (spo2Fuction == -2) {
                    SpUtil.saveBoolean(context, "fuction_spoh2_night_monitor", false);
                }
            }
            if (ftgFuction == 0x01) {
                SpUtil.saveBoolean(context, "fuction_ftg", true);
            }
            // The count comes from arrInt; a zero byte keeps the stored count, which
            // saveDeviceAll_1 resets to 4.
            if (msgPostNumber != 0) {
                Logger.t(TAG).e("msgPostNumber：" + arrInt[9]);
                SpUtil.saveInt(context, "msgPostNumber", arrInt[9]);
            }
            if (heartWaringFuction == 0x01) {
                SpUtil.saveBoolean(context, "heartWaringFuction", true);
            }
            if (nightTurnsettingFuction == 0x01) {
                SpUtil.saveBoolean(context, "nightTurnsettingFuction", true);
            }
            //女性功能
            if (womenFuction == 1 || womenFuction == 3) {
                // Values 1 and 3 always enable the women function and send the have_connect_watch
                // broadcast; other values except 2 write nothing.
                SpUtil.saveBoolean(context, "fuction_have_connect_watch_women", true);
                SpUtil.saveBoolean(context, "fuction_have_women", true);
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("have_connect_watch"));
            } else if (womenFuction == 2) {
                // For value 2 the result depends on the default locale: only language codes "zh"
                // and "en" enable and broadcast, any other language writes nothing.
                String language = Locale.getDefault().getLanguage();
                if (language.equals("zh")) {
                    SpUtil.saveBoolean(context, "fuction_have_connect_watch_women", true);
                    SpUtil.saveBoolean(context, "fuction_have_women", true);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("have_connect_watch"));
                } else if (language.equals("en")) {
                    SpUtil.saveBoolean(context, "fuction_have_connect_watch_women", true);
                    SpUtil.saveBoolean(context, "fuction_have_women", true);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("have_connect_watch"));
                }
            }
            if (screenlightFuction == 0x01) {
                SpUtil.saveBoolean(context, "have_connect_screenlight", true);
            }

            if (kmIsNewFuction == 0x01) {
                SpUtil.saveBoolean(context, "km_is_new", true);
            }
            if (angioAdjusterFuction == 0x01) {
                SpUtil.saveBoolean(context, "angio_Adjuster", true);
            }
            // Any non-zero byte enables multiple alarms and stores the byte as the alarm type, for
            // example 3 stores true and type 3.
            if (multiAlarm == 0) {
                SpUtil.saveBoolean(context, "multi_alarm", false);
            } else {
                SpUtil.saveBoolean(context, "multi_alarm", true);
                SpUtil.saveInt(context, "multi_alarm_type", arrInt[17]);
            }
            // Here 0 sets both heart-detect keys true and 1 sets only the feature key false; any
            // other value writes nothing.
            if (heartDetect == 0x00) {
                SpUtil.saveBoolean(context, "is_have_fuction_heart_detect", true);
                SpUtil.saveBoolean(context, "is_have_connect_heart_detect", true);
                Logger.t(TAG).i("连接过有心率的表,true,,心率功能,true");

            } else if (heartDetect == 0x01) {
                Logger.t(TAG).i("心率功能,false");
                SpUtil.saveBoolean(context, "is_have_fuction_heart_detect", false);
            }
        }

    }

    /**
     * Parses which notification sources the band supports and whether each is switched on, using
     * one byte per source at fixed positions.
     */
    public static void getDeviceMsgSupportData(Context context, byte[] value) {
        // Same 20-byte floor as the feature packet; nothing is logged or written for shorter
        // input.
        if (value.length < 20) {
            return;
        }
        Logger.t(TAG).i("getDeviceMsgSupportData=" + ConvertHelper.byte2HexForShow(value));
        byte phoneSupport = value[2];
        byte msgSupport = value[3];
        // The "other" source is read from the last byte, not from the contiguous run at 4 to 16;
        // bytes 0, 1, 17 and 18 are not read.
        byte otherSupport = value[19];


        byte wechatSupport = value[4];
        byte qqSupport = value[5];
        byte sinaSupport = value[6];
        byte facebookSupport = value[7];
        byte twitterSupport = value[8];
        byte flickrSupport = value[9];
        byte LinkinSupport = value[10];
        byte whatsSupport = value[11];
        byte lineSupport = value[12];
        byte instagramSupport = value[13];
        byte snapchatSupport = value[14];
        byte skypeSupport = value[15];
        byte gmailSupport = value[16];


        // Phone call and text message get only an open key, never a supported key, through
        // savePhoneMsgInfo.
        savePhoneMsgInfo(context, phoneSupport, "msg_is_open_phonecall");
        savePhoneMsgInfo(context, msgSupport, "msg_is_open_phonenote");

        saveMsgInfo(context, otherSupport, "msg_is_support_other", "msg_is_open_other");
        saveMsgInfo(context, wechatSupport, "msg_is_support_wechat", "msg_is_open_wechat");
        saveMsgInfo(context, qqSupport, "msg_is_support_qq", "msg_is_open_qq");
        saveMsgInfo(context, sinaSupport, "msg_is_support_sina", "msg_is_open_sina");
        saveMsgInfo(context, facebookSupport, "msg_is_support_facebook", "msg_is_open_facebook");
        saveMsgInfo(context, twitterSupport, "msg_is_support_twitter", "msg_is_open_twitter");
        saveMsgInfo(context, flickrSupport, "msg_is_support_flickr", "msg_is_open_flickr");
        saveMsgInfo(context, LinkinSupport, "msg_is_support_linkedin", "msg_is_open_linkedin");
        saveMsgInfo(context, whatsSupport, "msg_is_support_whatsapp", "msg_is_open_whatsapp");
        saveMsgInfo(context, lineSupport, "msg_is_support_line", "msg_is_open_line");
        saveMsgInfo(context, instagramSupport, "msg_is_support_instagram", "msg_is_open_instagram");
        saveMsgInfo(context, snapchatSupport, "msg_is_support_snapchat", "msg_is_open_snapchat");
        saveMsgInfo(context, skypeSupport, "msg_is_support_skype", "msg_is_open_skype");
        saveMsgInfo(context, gmailSupport, "msg_is_support_gmail", "msg_is_open_gmail");

    }

    /**
     * @action 电话和短信的支持及选中
     */
    public static void savePhoneMsgInfo(Context context, byte msgInfoByte, String openStr) {
        // Only 1 stores true; 2 and every other value store false, so a missing phone source looks
        // the same as one switched off.
        if (msgInfoByte == 1) {   //支持并选中
            SpUtil.saveBoolean(context, openStr, true);
        } else if (msgInfoByte == 2) {   //支持并未选中
            SpUtil.saveBoolean(context, openStr, false);
        } else {
            SpUtil.saveBoolean(context, openStr, false);
        }
    }

    /**
     * @action 其他消息的支持及选中
     */
    public static void saveMsgInfo(Context context, byte msgInfoByte, String supportStr, String openStr) {
        // Zero writes both keys false; any non-zero byte marks the source supported and opens it
        // only for 1, so a byte of 3 gives supported true and open false.
        if (msgInfoByte == 0) {   //不支持
            SpUtil.saveBoolean(context, supportStr, false);
            SpUtil.saveBoolean(context, openStr, false);
        } else {
            SpUtil.saveBoolean(context, supportStr, true);
            if (msgInfoByte == 1) {   //支持并选中
                SpUtil.saveBoolean(context, openStr, true);
            } else if (msgInfoByte == 2) {   //支持并未选中
                SpUtil.saveBoolean(context, openStr, false);
            } else {
                SpUtil.saveBoolean(context, openStr, false);
            }
        }
    }


    /**
     * Parses the personal watch-setting reply; a 20-byte packet marked 1 in byte 19 goes to the
     * second-page handler, otherwise bytes 2 to 5 are always read and bytes 6 to 18 only when 20
     * bytes are present.
     */
    public static void getDevicePersonWatchSetting(Context context, byte[] value) {
        if (value.length < 6) {
            return;
        }
        // The length check comes before reading value[19] so 6 to 19 byte packets never index past
        // their end.
        if (value.length >= 20 && value[19] == 1) {
            handleB8Package2(context, value);
            return;
        }
        byte milekm_open = value[2];
        byte hour_12_open = value[3];
        byte five_heart_open = value[4];
        byte five_bp_open = value[5];

        // Left unassigned here and only assigned and read inside the 20-byte block, which
        // satisfies definite assignment.
        byte sport_over_remain;
        byte voice_bp_heart;
        byte find_phone_ui;
        byte stop_watch;
        byte spoh2LowRemain;
        byte skin_value;
        byte hrv_value;
        byte auto_incalling;
        byte disconnect_remind;
        byte ppg_value;
        byte music_control;

        // Bytes 15 and 17 are not read in this block.
        if (value.length >= 20) {
            sport_over_remain = value[6];
            voice_bp_heart = value[7];
            find_phone_ui = value[8];
            stop_watch = value[9];
            spoh2LowRemain = value[10];
            skin_value = value[11];
            hrv_value = value[12];
            auto_incalling = value[13];
            disconnect_remind = value[14];

            ppg_value = value[16];

            music_control = value[18];

            // Each field follows the same rule: 1 marks the feature present and on, 2 present and
            // off, any other value leaves both keys as they were; for example 2 stores true then
            // false.
            if (sport_over_remain == 1) {
                SpUtil.saveBoolean(context, "fuction_sport_over_remain", true);
                SpUtil.saveBoolean(context, "is_open_sport_over_remain", true);
            } else if (sport_over_remain == 2) {
                SpUtil.saveBoolean(context, "fuction_sport_over_remain", true);
                SpUtil.saveBoolean(context, "is_open_sport_over_remain", false);
            }

            if (voice_bp_heart == 1) {
                SpUtil.saveBoolean(context, "fuction_voice_bp_heart", true);
                SpUtil.saveBoolean(context, "is_open_voice_bp_heart", true);
            } else if (voice_bp_heart == 2) {
                SpUtil.saveBoolean(context, "fuction_voice_bp_heart", true);
                SpUtil.saveBoolean(context, "is_open_voice_bp_heart", false);
            }

            if (find_phone_ui == 1) {
                SpUtil.saveBoolean(context, "fuction_find_phone_ui", true);
                SpUtil.saveBoolean(context, "is_open_find_phone_ui", true);
            } else if (find_phone_ui == 2) {
                SpUtil.saveBoolean(context, "fuction_find_phone_ui", true);
                SpUtil.saveBoolean(context, "is_open_find_phone_ui", false);
            }
            if (stop_watch == 1) {
                SpUtil.saveBoolean(context, "fuction_stop_watch", true);
                SpUtil.saveBoolean(context, "is_open_stop_watch", true);
            } else if (stop_watch == 2) {
                SpUtil.saveBoolean(context, "fuction_stop_watch", true);
                SpUtil.saveBoolean(context, "is_open_stop_watch", false);
            }
            if (spoh2LowRemain == 1) {
                SpUtil.saveBoolean(context, "fuction_spoh2_low_remain", true);
                SpUtil.saveBoolean(context, "is_open_spoh2_low_remain", true);
            } else if (spoh2LowRemain == 2) {
                SpUtil.saveBoolean(context, "fuction_spoh2_low_remain", true);
                SpUtil.saveBoolean(context, "is_open_spoh2_low_remain", false);
            }

            // The checks test 2 before 1, but the outcome is the same as in the fields above.
            if (skin_value == 2) {
                SpUtil.saveBoolean(context, "fuction_skin", true);
                SpUtil.saveBoolean(context, "is_open_wear_detect_skin", false);
            } else if (skin_value == 1) {
                SpUtil.saveBoolean(context, "fuction_skin", true);
                SpUtil.saveBoolean(context, "is_open_wear_detect_skin", true);
            }

            if (hrv_value == 2) {
                SpUtil.saveBoolean(context, "fuction_auto_hrv", true);
                SpUtil.saveBoolean(context, "is_open_auto_hrv", false);
            } else if (hrv_value == 1) {
                SpUtil.saveBoolean(context, "fuction_auto_hrv", true);
                SpUtil.saveBoolean(context, "is_open_auto_hrv", true);
            }
            if (auto_incalling == 2) {
                SpUtil.saveBoolean(context, "fuction_auto_incalling", true);
                SpUtil.saveBoolean(context, "is_open_auto_incalling", false);
            } else if (auto_incalling == 1) {
                SpUtil.saveBoolean(context, "fuction_auto_incalling", true);
                SpUtil.saveBoolean(context, "is_open_auto_incalling", true);
            }
            if (disconnect_remind == 2) {
                SpUtil.saveBoolean(context, "fuction_disconnect_remind", true);
                SpUtil.saveBoolean(context, "is_open_disconnect_remind", false);
            } else if (disconnect_remind == 1) {
                SpUtil.saveBoolean(context, "fuction_disconnect_remind", true);
                SpUtil.saveBoolean(context, "is_open_disconnect_remind", true);
            }
            if (ppg_value == 2) {
                SpUtil.saveBoolean(context, "fuction_ppg", true);
                SpUtil.saveBoolean(context, "is_open_ppg", false);
            } else if (ppg_value == 1) {
                SpUtil.saveBoolean(context, "fuction_ppg", true);
                SpUtil.saveBoolean(context, "is_open_ppg", true);
            }
            if (music_control == 2) {
                SpUtil.saveBoolean(context, "fuction_musiccontrol", true);
                SpUtil.saveBoolean(context, "is_open_music_control", false);
            } else if (music_control == 1) {
                SpUtil.saveBoolean(context, "fuction_musiccontrol", true);
                SpUtil.saveBoolean(context, "is_open_music_control", true);
            }
        }
        // Either 1 or 2 sets the inch feature and its show flag; no open or closed state is kept
        // for it.
        if (milekm_open == 1 //
                || milekm_open == 2
                ) {
            SpUtil.saveBoolean(context, "fuction_inch", true);
            SpUtil.saveBoolean(context, "is_show_fuction_inch", true);

        }
        // Either 1 or 2 marks 12-hour format as supported; the choice between them is not stored.
        if (hour_12_open == 1
                || hour_12_open == 2
                ) {
            SpUtil.saveBoolean(context, "fuction_hour_format", true);
        }
        // Same 1/2 convention as the extended fields, but applied to packets of any length from 6
        // bytes up.
        if (five_heart_open == 1) {
            SpUtil.saveBoolean(context, "fuction_fivemiute_heart", true);
            SpUtil.saveBoolean(context, "is_open_fuction_fiveminute_heart", true);
        } else if (five_heart_open == 2) {
            SpUtil.saveBoolean(context, "fuction_fivemiute_heart", true);
            SpUtil.saveBoolean(context, "is_open_fuction_fiveminute_heart", false);
        }
        if (five_bp_open == 1) {
            SpUtil.saveBoolean(context, "fuction_fivemiute_bp", true);
            SpUtil.saveBoolean(context, "is_open_fuction_fiveminute_bp", true);

        } else if (five_bp_open == 2) {
            SpUtil.saveBoolean(context, "fuction_fivemiute_bp", true);
            SpUtil.saveBoolean(context, "is_open_fuction_fiveminute_bp", false);
        }
        //保存B8指令的回复是否都是0,用于判断
        if (value.length >= 6) {
            // Scans from byte 4 to the end, so bytes 2 and 3 do not count; a 6-byte packet with
            // zeros at 4 and 5 stores true even if bytes 2 and 3 are 1.
            boolean all_zero = true;
            for (int i = 4; i < value.length; i++) {
                if (value[i] != 0) {
                    all_zero = false;
                }
            }
            SpUtil.saveBoolean(context, "is_b8_all_zreo", all_zero);
            Logger.t(TAG).i("IS_B8_ALL_ZREO=" + all_zero);
        }
    }

    /**
     * Second page currently reads only byte 2, the long-click setting, through the shared 1/2
     * rule.
     */
    private static void handleB8Package2(Context context, byte[] value) {
        byte longClickFlag = value[2];
        saveState(context, longClickFlag,
                "fuction_long_click",
                "is_open_long_click"
        );
    }

    // 封装保存状态的方法
    private static void saveState(Context context, byte value, String funcFlag, String openFlag) {
        // Value 1 stores present and on, 2 present and off; any other value writes nothing, so
        // savePersonWatchSettingFalse_2 is what clears the feature key.
        if (value == 1) {
            SpUtil.saveBoolean(context, funcFlag, true);
            SpUtil.saveBoolean(context, openFlag, true);
        } else if (value == 2) {
            SpUtil.saveBoolean(context, funcFlag, true);
            SpUtil.saveBoolean(context, openFlag, false);
        }
    }

    /**
     * Clears the long-click feature key; the open key is left as stored.
     */
    public static void savePersonWatchSettingFalse_2(Context context) {
        SpUtil.saveBoolean(context, "fuction_long_click", false);
    }

    /**
     * Writes false for the feature keys that the watch-setting parser only ever sets true, plus
     * km_is_new and angio_Adjuster from the feature packet's second layout, so stale values don't
     * survive a new device.
     */
    public static void savePersonWatchSettingFalse_1(Context context) {

        SpUtil.saveBoolean(context, "fuction_skin", false);

        SpUtil.saveBoolean(context, "fuction_inch", false);
        SpUtil.saveBoolean(context, "fuction_hour_format", false);

        SpUtil.saveBoolean(context, "fuction_fivemiute_heart", false);
        SpUtil.saveBoolean(context, "fuction_fivemiute_bp", false);
        SpUtil.saveBoolean(context, "km_is_new", false);
        SpUtil.saveBoolean(context, "angio_Adjuster", false);
        // The five-minute blood-pressure open key is the only open key cleared here.
        SpUtil.saveBoolean(context, "is_open_fuction_fiveminute_bp", false);

        SpUtil.saveBoolean(context, "fuction_sport_over_remain", false);
        SpUtil.saveBoolean(context, "fuction_voice_bp_heart", false);
        SpUtil.saveBoolean(context, "fuction_ppg", false);
        SpUtil.saveBoolean(context, "fuction_musiccontrol", false);

        SpUtil.saveBoolean(context, "fuction_find_phone_ui", false);
        SpUtil.saveBoolean(context, "fuction_stop_watch", false);
        SpUtil.saveBoolean(context, "fuction_spoh2_low_remain", false);
        SpUtil.saveBoolean(context, "fuction_auto_hrv", false);
        SpUtil.saveBoolean(context, "fuction_auto_incalling", false);
        SpUtil.saveBoolean(context, "fuction_disconnect_remind", false);
    }

    /**
     * Resets the keys of the marker-2 feature layout, with zero for the two day and count ints.
     */
    public static void saveDeviceAll_2(Context mContext) {
        SpUtil.saveBoolean(mContext, "fuction_countdown", false);
        SpUtil.saveInt(mContext, "fuction_data_day", 0);
        SpUtil.saveInt(mContext, "nickname_post_number", 0);
        SpUtil.saveBoolean(mContext, "fuction_hid", false);
        SpUtil.saveBoolean(mContext, "fuction_sport_model", false);
        SpUtil.saveBoolean(mContext, "fuction_screen_style", false);
        SpUtil.saveBoolean(mContext, "fuction_breath", false);
        SpUtil.saveBoolean(mContext, "fuction_hrv", false);
        SpUtil.saveBoolean(mContext, "fuction_weather", false);
        SpUtil.saveBoolean(mContext, "fuction_screenlignt_time", false);
    }

    /**
     * Resets the keys of the other feature layout; msgPostNumber goes back to 4 instead of 0.
     */
    public static void saveDeviceAll_1(Context mContext) {
        SpUtil.saveBoolean(mContext, "fuction_bp", false);
        SpUtil.saveBoolean(mContext, "fuction_drink", false);
        SpUtil.saveBoolean(mContext, "fuction_longseat", false);
        SpUtil.saveBoolean(mContext, "fuction_heatwaring", false);
        SpUtil.saveBoolean(mContext, "fuction_wechat_sport", false);
        SpUtil.saveBoolean(mContext, "fuction_camera", false);
        SpUtil.saveBoolean(mContext, "fuction_spo2h", false);
        SpUtil.saveBoolean(mContext, "fuction_spo2h_support_detect", false);
        SpUtil.saveBoolean(mContext, "fuction_spo2h_breathbreak", false);
        SpUtil.saveBoolean(mContext, "fuction_spo2h_breathbreak_zero", false);
        SpUtil.saveBoolean(mContext, "fuction_spoh2_night_monitor", false);
        SpUtil.saveBoolean(mContext, "fuction_ftg", false);
        SpUtil.saveInt(mContext, "msgPostNumber", 4);
        SpUtil.saveBoolean(mContext, "heartWaringFuction", false);
        SpUtil.saveBoolean(mContext, "nightTurnsettingFuction", false);
        SpUtil.saveBoolean(mContext, "have_connect_screenlight", false);
        SpUtil.saveBoolean(mContext, "multi_alarm", false);

        Logger.t(TAG).i("连接过有心率的表,true,,心率功能,先置为false");
        // Heart detect is cleared here and is set true again only when a later packet carries 0 in
        // byte 18.
        SpUtil.saveBoolean(mContext, "is_have_fuction_heart_detect", false);
        SpUtil.saveBoolean(mContext, "fuction_have_women", false);
    }
}
