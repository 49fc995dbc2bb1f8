/*
 * Parses fixed-layout feature packets from a connected device and stores each capability and
 * on/off state in SpUtil preferences under string keys. getDeviceReturnData picks one of three
 * layouts by byte 19; getDeviceMsgSupportData handles notification support through saveMsgInfo and
 * savePhoneMsgInfo; getDevicePersonWatchSetting handles personal settings and sends byte-19 value
 * 1 packets to handleB8Package2. Everything is static, so the only shared state is the preference
 * store. Many branches only ever write true, so the saveDeviceAll_* and
 * savePersonWatchSettingFalse_* methods, which write false or zero to those keys, decide what
 * stays when a later packet leaves a flag unset.
 */
package com.evmero.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;

import java.util.Locale;

/**
 * 解析设备端返回的功能支持数据并保存
 */
public class DeviceFucitonHandler {
    /**
     * Tag passed to Logger.t so this class's log lines can be filtered together.
     */
    private static final String TAG = "DeviceFucitonHandler";

    /**
     * 解析功能数据包，data[19]为包标识
     */
    public static void getDeviceReturnData(Context context,byte[] data) {
        // Every branch reads up to index 19, so shorter packets are dropped without touching any
        // stored value.
        if(data.length<20){
                return;
            }
        // dataArr is indexed in step with data, so dataArr[i] gives the int form of the same byte.
        // It is used wherever a count or type is stored, while the signed bytes serve only for
        // flag checks.
        int[] dataArr= ConvertHelper.byte2HexToIntArr(data);
        // Byte 19 selects the layout: 0x03 is a short extension packet, 0x02 a second feature
        // table, and any other value falls to the final else, which parses the first feature
        // table.
        if(data[19]==0x03){
            SpUtil.saveInt(context, "fuction_big_data_tran_type", dataArr[1]);
            // Only a value of exactly 1 writes true, and nothing here writes false.
            // saveDeviceAll_3 is the place that clears this key.
            if (dataArr[4] == 1) {
                SpUtil.saveBoolean(context, "fuction_contact", true);
            }
        }
        else if(data[19]==0x02) {
            byte bData1 = data[1];//倒计时
            byte bData2 = data[2];//数据显示天数
            byte bData3 = data[3];//昵称显示个数
            byte bData4 = data[4];//hid
            byte bData5 = data[5];//运动模式
            byte bData7 = data[6];
            byte bData8 = data[7];//呼吸训练
            byte bData9 = data[8];//HRV
            byte bData10 = data[9];//天气
            byte bData12 = data[12];//手动亮屏
            byte bData13 = data[13];//睡眠精准
            byte bData15 = data[15];//心电
            byte bData16 = data[16];//运动
            byte bData17 = data[17];//电量提示
            int bData10Num = dataArr[9];//天气类型
            // Index 14 is read from dataArr and stored unconditionally, so a zero byte stores 0
            // rather than leaving the old value.
            int bData14Num = dataArr[14];
            int bData21Num = dataArr[10];//功能类型
            SpUtil.saveInt(context, "int_proticl_type", bData21Num);//功能类型
            SpUtil.saveInt(context, "cleardata_function", bData14Num);
            // The countdown, HID, data-day and nickname keys are written only when the byte is
            // set. saveDeviceAll_2 writes their false or 0 values.
            if (bData1 == 1) {
                SpUtil.saveBoolean(context, "fuction_countdown", true);//是否有倒计时功能
            }
            if (bData2 != 0) {
                SpUtil.saveInt(context, "fuction_data_day", dataArr[2]);//存储最大显示数据天数
            }
            if (bData3 != 0) {
                SpUtil.saveInt(context, "nickname_post_number", dataArr[3]);//显示的的昵称个数
            }
            if (bData4 == 1) {
                SpUtil.saveBoolean(context, "fuction_hid", true);//是否有HID功能
            }
            // A zero byte clears both the flag and the day count. Any other value stores the full
            // dataArr[5] as the day count, for example byte 7 stores 7.
            if (bData5 == 0) {
                SpUtil.saveBoolean(context, "fuction_sport_model", false);//是否有运动模式功能;不带运动模式
                SpUtil.saveInt(context, "sport_model_day", 0);//是否有运动模式功能;不带运动模式
            } else {
                int bData5Num = dataArr[5];
                SpUtil.saveBoolean(context, "fuction_sport_model", true);//是否有运动模式功能;
                SpUtil.saveBoolean(context, "fuction_sport_model_show", true);//是否有运动模式功能;
                SpUtil.saveInt(context, "sport_model_day", bData5Num);
            }
            // The raw count is always saved, and the flag is true only for two or more. For
            // example, 1 gives false and 3 gives true.
            int bData6Num = dataArr[6];
            SpUtil.saveInt(context, "fuction_screen_style_count", bData6Num);
            if (bData6Num < 2) {
                SpUtil.saveBoolean(context, "fuction_screen_style", false);//是否有分屏功能;
            } else {
                SpUtil.saveBoolean(context, "fuction_screen_style", true);//是否有分屏功能
            }
            //呼吸训练
            if (bData8 == 0) {
                SpUtil.saveBoolean(context, "fuction_breath", false);//是否有呼吸训练功能
            } else if (bData8 == 1) {
                SpUtil.saveBoolean(context, "fuction_breath", true);//是否有呼吸训练功能
                SpUtil.saveInt(context, "fuction_breath_type", 1);//呼吸训练类型1
            } else if (bData8 == 2) {
                SpUtil.saveBoolean(context, "fuction_breath", true);//是否有呼吸训练功能
                SpUtil.saveInt(context, "fuction_breath_type", 1);//呼吸训练类型1
            } else {
                SpUtil.saveInt(context, "fuction_breath_type", 1);//呼吸训练类型1
                SpUtil.saveBoolean(context, "fuction_breath", true);//是否有呼吸训练功能
            }

            //HRV
            if (bData9 == 0) {
                SpUtil.saveBoolean(context, "fuction_hrv", false);//是否有HRV功能;不带HRV
            } else if (bData9 == 1) {
                SpUtil.saveBoolean(context, "fuction_hrv", true);//是否有HRV功能
                SpUtil.saveBoolean(context, "fuction_hrv_have_connect", true);//表示已经连接过带HRV的设备
                SpUtil.saveInt(context, "fuction_hrv_type", 1);
            } else {
                SpUtil.saveInt(context, "fuction_hrv_type", 1);
                SpUtil.saveBoolean(context, "fuction_hrv", true);//是否有HRV功能
                SpUtil.saveBoolean(context, "fuction_hrv_have_connect", true);//表示已经连接过带HRV的设备
            }


            //天气
            SpUtil.saveInt(context, "int_weather_type", bData10Num);//天气类型
            // Only 0 gives false. Every other value, whichever branch matches, stores true.
            if (bData10 == 0) {
                SpUtil.saveBoolean(context, "fuction_weather", false);//是否有天气功能;不带天气
            } else if (bData10 == 1 || bData10 == 3) {
                SpUtil.saveBoolean(context, "fuction_weather", true);//有天气功能
            } else if (bData10 == 2 || bData10 == 4 || bData10 == 5) {
                SpUtil.saveBoolean(context, "fuction_weather", true);//有天气功能
            } else {
                SpUtil.saveBoolean(context, "fuction_weather", true);//有天气功能
            }


            //手动亮屏
            if (bData12 == 0) {
                SpUtil.saveBoolean(context, "fuction_screenlignt_time", false);//手动亮屏
            } else if (bData12 == 1) {
                SpUtil.saveBoolean(context, "fuction_screenlignt_time", true);//手动亮屏
            } else {
                SpUtil.saveBoolean(context, "fuction_screenlignt_time", true);//手动亮屏
            }


            //睡眠精准
            if (bData13 == 0) {
                SpUtil.saveBoolean(context, "precision_sleep_function", false);//睡眠精准
            } else if (bData13 == 1) {
                SpUtil.saveBoolean(context, "precision_sleep_function", true);//睡眠精准
            } else {
                SpUtil.saveBoolean(context, "precision_sleep_function", true);//睡眠精准
            }
            /**
             * 心电功能
             */
            if (bData15 == 0) {
                SpUtil.saveBoolean(context, "ecg_function", false);//心电功能
            } else if (bData15 == 1) {
                SpUtil.saveBoolean(context, "ecg_function", true);//心电功能
                SpUtil.saveBoolean(context, "ecg_function_connect", true);
            } else {
                SpUtil.saveBoolean(context, "ecg_function", true);
                SpUtil.saveBoolean(context, "ecg_function_connect", true);
            }

            /**
             *
             * 多运动模式功能
             */
            if (bData16 == 0) {
                SpUtil.saveBoolean(context, "multsportmode_function", false);//多运动模式功能
            } else if (bData16 == 1 || bData16 == 1 || bData16 == (byte) 0xe0 || bData16 == (byte) 0xe1 || bData16 == (byte) 0xe2 || bData16 == (byte) 0xe3) {
                SpUtil.saveBoolean(context, "multsportmode_function", true);//多运动模式功能
            } else {
                SpUtil.saveBoolean(context, "multsportmode_function", false);
            }
            // The type is saved for every value, including those that stored false above.
            SpUtil.saveInt(context, "multsportmode_function_type", dataArr[16]);

            /**
             *
             * 低电提醒
             */
            if (bData17 == 0) {
                SpUtil.saveBoolean(context, "low_batter_function", false);//低电提醒
            } else {
                SpUtil.saveBoolean(context, "low_batter_function", true);//低电提醒
            }

        }
        else {
            // Each local reads the index shown on its right, not the number in its name. For
            // example, bData2 is data[1], bData8 is data[8] and bData9 is data[7].
            byte bData2 = data[1];//血压
            byte bData3 = data[2];//喝水提醒
            byte bData4 = data[3];//长时间久坐
            byte bData5 = data[4];
            byte bData6 = data[5];//微信运动
            byte bData7 = data[6];//相机
            byte bData8 = data[8];//血氧
            byte bData9 = data[7];//防脱
            byte bData10 = data[9];//消息推送个数
            byte bData11 = data[10];//心率告警
            byte bData12 = data[11];//防打扰
            byte bData13 = data[12];//女性
            byte bData14 = data[13];//亮屏
            byte bData16 = data[15];
            byte bData17 = data[16];
            byte bData18 = data[17];//多闹钟开关
            byte bData19 = data[18];//心率检测
            int bData18Num = dataArr[17];//多闹钟类型
            // Most flags in this branch are written only as true. saveDeviceAll_1 writes the
            // matching false values, and msgPostNumber defaults to 4 there.
            if (bData2 == 1) {
                SpUtil.saveBoolean(context, "fuction_bp", true);
                SpUtil.saveBoolean(context, "is_have_connect_bp_device", true);
            }
            if (bData3 == 1) {
                SpUtil.saveBoolean(context, "fuction_drink", true);//喝水提醒
            }
            if (bData4 == 1) {
                SpUtil.saveBoolean(context, "fuction_longseat", true);//久坐
            }
            if (bData5 == 1) {
                SpUtil.saveBoolean(context, "fuction_heatwaring", true);
            }
            if (bData6 == 1) {
                SpUtil.saveBoolean(context, "fuction_wechat_sport", true);//微信运动
            }
            if (bData7 == 1||bData7 == 2) {
                SpUtil.saveBoolean(context, "fuction_camera", true);//相机
            }

            // Bytes are signed, so -3 and -2 are the raw bytes 0xFD and 0xFE. Seven values enable
            // SpO2, and any other leaves every SpO2 key as it was.
            if (bData8 == 1||bData8 == 2||bData8 ==0x05||bData8 ==0x03||bData8 ==0x04||bData8 ==-3||bData8==-2) {
                SpUtil.saveBoolean(context, "fuction_spo2h", true);//血氧
                if(-3==bData8){
                    SpUtil.saveBoolean(context, "fuction_spo2h_show", false);//-3 :不显示
                }else{
                    SpUtil.saveBoolean(context, "fuction_spo2h_show", true);
                }

                if(4==bData8){
                    SpUtil.saveBoolean(context, "fuction_spo2h_breathbreak", true);
                }
                if(-2==bData8){
                    SpUtil.saveBoolean(context, "fuction_spo2h_breathbreak_zero", true);
                }
                // Detection support is set for 2, -2, 5 and -3, but not for 1, 3 or 4.
                if(bData8 == 0x02||bData8 == -2||bData8 ==0x05||bData8 ==-3){
                    SpUtil.saveBoolean(context, "fuction_spo2h_support_detect", true);
                }
                // Writing true first and then overwriting it leaves night monitoring true for 1 to
                // 5 and false for -2 and -3. Moving the overwrite above would flip the outcome.
                SpUtil.saveBoolean(context, "fuction_spoh2_night_monitor", true);//是否有夜间血氧监测
                if(-2==bData8){
                    SpUtil.saveBoolean(context, "fuction_spoh2_night_monitor", false);
                }else if(-3==bData8){
                    SpUtil.saveBoolean(context, "fuction_spoh2_night_monitor", false);
                }
            }
            if (bData9 == 1) {
                SpUtil.saveBoolean(context, "fuction_ftg", true);//防脱
            }
            // A zero byte leaves the previous count stored, for example the 4 written by
            // saveDeviceAll_1.
            if (bData10 != 0) {
                Logger.t(TAG).e("msgPostNumber："+dataArr[9]);
                SpUtil.saveInt(context, "msgPostNumber", dataArr[9]);//消息推送个数
            }
            // Unlike most flags in this branch, heart warning is written both ways, and the
            // broadcast after it is sent for every packet that reaches this branch, whatever the
            // byte is.
            if (bData11 == 1) {
                SpUtil.saveBoolean(context, "heartWaringFuction", true);//心率告警
            } else {
                SpUtil.saveBoolean(context, "heartWaringFuction", false);
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("udpate_heart_warnning_toggle"));
            if (bData12 == 1) {
                SpUtil.saveBoolean(context, "nightTurnsettingFuction", true);//防打扰
            }
            // Values 1 and 3 enable the women's function and send have_connect_watch. Value 2 does
            // so only under a zh or en default locale, so with fr it writes nothing and sends no
            // broadcast.
            if (bData13 == 1||bData13 == 3) {
                SpUtil.saveBoolean(context, "fuction_have_connect_watch_women", true);//女性功能
                SpUtil.saveBoolean(context, "fuction_have_women", true);//女性功能
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("have_connect_watch"));
            } else if (bData13 == 2) {
                //只在中文和英文下开启女性功能
                String language = Locale.getDefault().getLanguage();//获取语言
                if (language.equals("zh")) {
                    SpUtil.saveBoolean(context, "fuction_have_connect_watch_women", true);//女性功能
                    SpUtil.saveBoolean(context, "fuction_have_women", true);//女性功能
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("have_connect_watch"));
                } else if (language.equals("en")) {//en
                    SpUtil.saveBoolean(context, "fuction_have_connect_watch_women", true);//女性功能
                    SpUtil.saveBoolean(context, "fuction_have_women", true);//女性功能
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("have_connect_watch"));
                }
            }
            if (bData14 == 1) {
                SpUtil.saveBoolean(context, "have_connect_screenlight", true);
            }
            if (bData16 == 1) {
                SpUtil.saveBoolean(context, "km_is_new", true);
            }
            if (bData17 == 1) {
                SpUtil.saveBoolean(context, "angio_Adjuster", true);
            }
            // The type comes from dataArr[17] and is saved only when the alarm byte is nonzero, so
            // a zero byte keeps the last stored type.
            if (bData18 == 0) {
                SpUtil.saveBoolean(context, "multi_alarm", false);//不支持多闹钟
            } else {
                SpUtil.saveBoolean(context, "multi_alarm", true);//支持多闹钟
                SpUtil.saveInt(context, "multi_alarm_type", bData18Num);
            }

            // Here 0 means the function is present and 1 means it is absent. Any other value
            // changes neither key, and the have-connected key is never cleared.
            if (bData19 == 0) {
                //有心率功能
                SpUtil.saveBoolean(context, "is_have_fuction_heart_detect", true);//有心率检测功能
                SpUtil.saveBoolean(context, "is_have_connect_heart_detect", true);//连接过有心率检测的设备
                Logger.t(TAG).i("连接过有心率的表,true,,心率功能,true");
            } else if (bData19 == 1) {
                //没有心率功能
                Logger.t(TAG).i("心率功能,false");
                SpUtil.saveBoolean(context, "is_have_fuction_heart_detect", false);//有心率检测功能
            }

        }
    }


    /**
     * 解析设备端返回的消息提醒支持
     */
    public static void getDeviceMsgSupportData(Context context,byte[] data) {
        // The same 20-byte minimum applies, since index 19 is read.
        if(data.length<20){
            return;
        }

        //高四位为0时解析
        if(((int)data[19])>>4==0){
            Logger.t(TAG).i("getDeviceMsgSupportData="+ConvertHelper.byte2HexForShow(data));
            byte bData2 = data[2];//来电
            byte bData3 = data[3];
            byte bData19 = data[19];
            byte bData4 = data[4];//微信
            byte bData5 = data[5];//qq
            byte bData6 = data[6];//新浪
            byte bData7 = data[7];//facebook
            byte bData8 = data[8];//twitter
            byte bData9 = data[9];//flickr
            byte bData10 = data[10];//linkedin
            byte bData11 = data[11];//whatsapp
            byte bData12 = data[12];//line
            byte bData13 = data[13];//instagram
            byte bData14 = data[14];//snapchat
            byte bData15 = data[15];//skype
            byte bData16 = data[16];//gmail
            byte bData17 = data[17];//钉钉
            byte bData18 = data[18];//WeChat Work


            // Phone call and SMS use savePhoneMsgInfo, which stores only an open flag and no
            // support flag. Byte 1 is not read in this packet.
            savePhoneMsgInfo(context,bData2,"msg_is_open_phonecall");
            savePhoneMsgInfo(context,bData3,"msg_is_open_phonenote");
            saveMsgInfo(context,bData19,"msg_is_support_other","msg_is_open_other");
            saveMsgInfo(context,bData4,"msg_is_support_wechat","msg_is_open_wechat");
            saveMsgInfo(context,bData5,"msg_is_support_qq","msg_is_open_qq");
            saveMsgInfo(context,bData6,"msg_is_support_sina","msg_is_open_sina");
            saveMsgInfo(context,bData7,"msg_is_support_facebook","msg_is_open_facebook");
            saveMsgInfo(context,bData8,"msg_is_support_twitter","msg_is_open_twitter");
            saveMsgInfo(context,bData9,"msg_is_support_flickr","msg_is_open_flickr");
            saveMsgInfo(context,bData10,"msg_is_support_linkedin","msg_is_open_linkedin");
            saveMsgInfo(context,bData11,"msg_is_support_whatsapp","msg_is_open_whatsapp");
            saveMsgInfo(context,bData12,"msg_is_support_line","msg_is_open_line");
            saveMsgInfo(context,bData13,"msg_is_support_instagram","msg_is_open_instagram");
            saveMsgInfo(context,bData14,"msg_is_support_snapchat","msg_is_open_snapchat");
            saveMsgInfo(context,bData15,"msg_is_support_skype","msg_is_open_skype");
            saveMsgInfo(context,bData16,"msg_is_support_gmail","msg_is_open_gmail");
            saveMsgInfo(context,bData17,"msg_is_support_dingding","msg_is_open_dingding");
            saveMsgInfo(context,bData18,"msg_is_support_wxwork","msg_is_open_wxwork");
        }
    }

    /**
     * Only 0x01 stores true. 0x02, 0x00 and any other value all store false, so the key is written
     * on every call.
     */
    public static void savePhoneMsgInfo(Context context, byte bData, String msgIsOpen) {
        if(bData==0x01){
            SpUtil.saveBoolean(context, msgIsOpen,true);
        }else if(bData==0x02){
            SpUtil.saveBoolean(context, msgIsOpen,false);
        }else {
            SpUtil.saveBoolean(context, msgIsOpen,false);
        }
    }

    /**
     * 0x00 means unsupported and clears both keys. Any other value marks support, and the open key
     * is true only for 0x01. For example, 0x02 gives supported but closed, and 0x07 gives the
     * same.
     */
    public static void saveMsgInfo(Context context, byte bData, String msgIsSupport, String msgIsOpen) {
        if(bData==0x00){
            SpUtil.saveBoolean(context, msgIsSupport,false);
            SpUtil.saveBoolean(context, msgIsOpen,false);
        }else{
            SpUtil.saveBoolean(context, msgIsSupport,true);
            if(bData==0x01){
                SpUtil.saveBoolean(context, msgIsOpen,true);
            }else if(bData==0x02){
                SpUtil.saveBoolean(context, msgIsOpen,false);
            }else {
                SpUtil.saveBoolean(context, msgIsOpen,false);
            }
        }
    }

    /**
     * 解析设备端返回的个性化设置
     */
    public static void getDevicePersonWatchSetting(Context context,byte[] data) {
        // Six bytes cover the always-read indices 1 to 5. Bytes 6 to 18 and the all-zero check
        // over them need the full 20-byte form.
        if(data.length<6){
            return;
        }
        int vailLength=20;
        if(data.length>=vailLength){
            // A 20-byte packet with byte 19 equal to 1 is a second page. It returns early, so
            // is_b8_all_zreo is not rewritten for it.
            if(data[19]==0x01){
                handleB8Package2(context,data);
                return;
            }
        }
        //默认包
        byte bData1 = data[1];
        byte bData2 = data[2];//英制显示
        byte bData3 = data[3];//时间制显示
        byte bData4 = data[4];//五分钟心率
        byte bData5 = data[5];//五分钟血压
        boolean allDataIsZero=true;
        if(data.length>=vailLength){
            byte bData6_1 = data[6];//运动提前结束是否提醒

            byte bData7_1 = data[7];//语音测量心率血压
            byte bData9_1 = data[8];//手机找手表UI
            byte bData10_1 = data[9];//秒表
            byte bData11_1 = data[10];//血氧提醒
            byte bData12_1 = data[11];//佩戴检测开关
            byte bData13_1 = data[12];
            byte bData14_1 = data[13];
            byte bData15_1 = data[14];

            byte bData17_1 = data[16];
            byte bData19_1 = data[18];


            // Each setting below uses the same code: 1 is supported and on, 2 is supported and
            // off, and any other value leaves both keys unchanged.
            if(bData6_1==1){
                SpUtil.saveBoolean(context, "fuction_sport_over_remain",true);
                SpUtil.saveBoolean(context, "is_open_sport_over_remain",true);
            }else if(bData6_1==2){
                SpUtil.saveBoolean(context, "fuction_sport_over_remain",true);
                SpUtil.saveBoolean(context, "is_open_sport_over_remain",false);
            }

            if(bData7_1==1){
                SpUtil.saveBoolean(context, "fuction_voice_bp_heart",true);
                SpUtil.saveBoolean(context, "is_open_voice_bp_heart",true);
            }else if(bData7_1==2){
                SpUtil.saveBoolean(context, "fuction_voice_bp_heart",true);
                SpUtil.saveBoolean(context, "is_open_voice_bp_heart",false);
            }

            if(bData9_1==1){
                SpUtil.saveBoolean(context, "fuction_find_phone_ui",true);
                SpUtil.saveBoolean(context, "is_open_find_phone_ui",true);
            }else if(bData9_1==2){
                SpUtil.saveBoolean(context, "fuction_find_phone_ui",true);
                SpUtil.saveBoolean(context, "is_open_find_phone_ui",false);
            }
            if(bData10_1==1){
                SpUtil.saveBoolean(context, "fuction_stop_watch",true);
                SpUtil.saveBoolean(context, "is_open_stop_watch",true);
            }else if(bData10_1==2){
                SpUtil.saveBoolean(context, "fuction_stop_watch",true);
                SpUtil.saveBoolean(context, "is_open_stop_watch",false);
            }
            if(bData11_1==1){
                SpUtil.saveBoolean(context, "fuction_spoh2_low_remain",true);
                SpUtil.saveBoolean(context, "is_open_spoh2_low_remain",true);
            }else if(bData11_1==2){
                SpUtil.saveBoolean(context, "fuction_spoh2_low_remain",true);
                SpUtil.saveBoolean(context, "is_open_spoh2_low_remain",false);
            }
            // The 2 case is tested before 1 here, which gives the same result as the other blocks
            // because the values are exclusive.
            if(bData12_1==2){
                SpUtil.saveBoolean(context, "fuction_skin",true);
                SpUtil.saveBoolean(context, "is_open_wear_detect_skin",false);
            }else if(bData12_1==1){
                SpUtil.saveBoolean(context, "fuction_skin",true);
                SpUtil.saveBoolean(context, "is_open_wear_detect_skin",true);
            }

            if(bData13_1==2){
                SpUtil.saveBoolean(context, "fuction_auto_hrv",true);
                SpUtil.saveBoolean(context, "is_open_auto_hrv",false);
            }else if(bData13_1==1){
                SpUtil.saveBoolean(context, "fuction_auto_hrv",true);
                SpUtil.saveBoolean(context, "is_open_auto_hrv",true);
            }

            if(bData14_1==2){
                SpUtil.saveBoolean(context, "fuction_auto_incalling",true);
                SpUtil.saveBoolean(context, "is_open_auto_incalling",false);
            }else if(bData14_1==1){
                SpUtil.saveBoolean(context, "fuction_auto_incalling",true);
                SpUtil.saveBoolean(context, "is_open_auto_incalling",true);
            }

            if(bData15_1==2){
                SpUtil.saveBoolean(context, "fuction_disconnect_remind",true);
                SpUtil.saveBoolean(context, "is_open_disconnect_remind",false);
            }else if(bData15_1==1){
                SpUtil.saveBoolean(context, "fuction_disconnect_remind",true);
                SpUtil.saveBoolean(context, "is_open_disconnect_remind",true);
            }


            if(bData17_1==2){
                SpUtil.saveBoolean(context, "fuction_ppg",true);
                SpUtil.saveBoolean(context, "is_open_ppg",false);
            }else if(bData17_1==1){
                SpUtil.saveBoolean(context, "fuction_ppg",true);
                SpUtil.saveBoolean(context, "is_open_ppg",true);
            }

            if(bData19_1==2){
                SpUtil.saveBoolean(context, "fuction_musiccontrol",true);
                SpUtil.saveBoolean(context, "is_open_music_control",false);
            }else if(bData19_1==1){
                SpUtil.saveBoolean(context, "fuction_musiccontrol",true);
                SpUtil.saveBoolean(context, "is_open_music_control",true);
            }

        }


        // Both 1 and 2 only mark the unit and time-format options as supported. Which option the
        // byte picks is not stored.
        if(bData2==1){
            SpUtil.saveBoolean(context, "fuction_inch",true);
        }else if(bData2==2){
            SpUtil.saveBoolean(context, "fuction_inch",true);
        }

        if(bData3==1){
            SpUtil.saveBoolean(context, "fuction_hour_format",true);
        }else if(bData3==2){
            SpUtil.saveBoolean(context, "fuction_hour_format",true);
        }

                // The five-minute heart and blood pressure bytes are read in every packet of six
                // or more bytes, using the same 1/2 on/off code as the extended settings.
                if(bData4==1){
                    SpUtil.saveBoolean(context, "fuction_fivemiute_heart",true);
                    SpUtil.saveBoolean(context, "is_open_fuction_fiveminute_heart",true);
                }else if(bData4==2){
                    SpUtil.saveBoolean(context, "fuction_fivemiute_heart",true);
                    SpUtil.saveBoolean(context, "is_open_fuction_fiveminute_heart",false);
                }


                if(bData5==1){
                    SpUtil.saveBoolean(context, "fuction_fivemiute_bp",true);
                    SpUtil.saveBoolean(context, "is_open_fuction_fiveminute_bp",true);
                }else if(bData5==2){
                    SpUtil.saveBoolean(context, "fuction_fivemiute_bp",true);
                    SpUtil.saveBoolean(context, "is_open_fuction_fiveminute_bp",false);
                }

        if(data.length<6){
            return;
        }
        //从第4个字节起是否全为0
        for (int i = 4; i <data.length ; i++) {
            if(data[i]!=0){
                allDataIsZero=false;
            }
        }
        SpUtil.saveBoolean(context, "is_b8_all_zreo",allDataIsZero);
        Logger.t(TAG).i("IS_B8_ALL_ZREO="+allDataIsZero);
    }

    /**
     * This runs only after its caller has checked for at least 20 bytes, so indexes 2 and 3 are in
     * range. It uses the same 1/2 code as the other settings.
     */
    private static void handleB8Package2(Context context, byte[] data) {
        byte bData1 = data[2];
        if(bData1==1){
            SpUtil.saveBoolean(context, "fuction_long_click_lock",true);
            SpUtil.saveBoolean(context, "is_open_long_click_lock",true);
        }else if(bData1==2){
            SpUtil.saveBoolean(context, "fuction_long_click_lock",true);
            SpUtil.saveBoolean(context, "is_open_long_click_lock",false);
        }

        byte bData2 = data[3];
        if(bData2==1){
            SpUtil.saveBoolean(context, "fuction_message_screenlight",true);
            SpUtil.saveBoolean(context, "is_open_message_lightscreen",true);
        }else if(bData2==2){
            SpUtil.saveBoolean(context, "fuction_message_screenlight",true);
            SpUtil.saveBoolean(context, "is_open_message_lightscreen",false);
        }
    }

    /**
     * Writes false to the support keys that handleB8Package2 sets. The matching is_open keys are
     * left as they are.
     */
    public static void savePersonWatchSettingFalse_2(Context context) {
        SpUtil.saveBoolean(context, "fuction_long_click_lock",false);
        SpUtil.saveBoolean(context, "fuction_message_screenlight",false);

    }

    /**
     * Clears the support keys set by the default settings packet, plus km_is_new and
     * angio_Adjuster, which getDeviceReturnData sets. Of the open flags, only the five-minute
     * blood pressure one is written here.
     */
    public static void savePersonWatchSettingFalse_1(Context context) {
        SpUtil.saveBoolean(context, "fuction_skin",false);
        SpUtil.saveBoolean(context, "fuction_inch",false);
        SpUtil.saveBoolean(context, "fuction_hour_format",false);
        SpUtil.saveBoolean(context, "fuction_fivemiute_heart",false);
        SpUtil.saveBoolean(context, "fuction_fivemiute_bp",false);
        SpUtil.saveBoolean(context, "km_is_new",false);
        SpUtil.saveBoolean(context, "angio_Adjuster",false);
        SpUtil.saveBoolean(context, "is_open_fuction_fiveminute_bp",false);
        SpUtil.saveBoolean(context, "fuction_sport_over_remain",false);
        SpUtil.saveBoolean(context, "fuction_voice_bp_heart",false);
        SpUtil.saveBoolean(context, "fuction_ppg",false);
        SpUtil.saveBoolean(context, "fuction_musiccontrol",false);
        SpUtil.saveBoolean(context, "fuction_find_phone_ui",false);
        SpUtil.saveBoolean(context, "fuction_stop_watch",false);
        SpUtil.saveBoolean(context, "fuction_spoh2_low_remain",false);
        SpUtil.saveBoolean(context, "fuction_auto_hrv",false);
        SpUtil.saveBoolean(context, "fuction_auto_incalling",false);
        SpUtil.saveBoolean(context, "fuction_disconnect_remind",false);

    }

    /**
     * Clears the contact flag, which the byte-19 0x03 packet only ever sets to true.
     */
    public static void saveDeviceAll_3(Context context) {
        SpUtil.saveBoolean(context, "fuction_contact", false);
    }

    /**
     * Writes the absent values for the 0x02 packet's set-only keys: false for the flags and 0 for
     * the day and nickname counts. Keys such as ECG and sleep are written both ways by the parser
     * and are not touched here.
     */
    public static void saveDeviceAll_2(Context context) {
        SpUtil.saveBoolean(context, "fuction_countdown", false);
        SpUtil.saveInt(context, "fuction_data_day", 0);
        SpUtil.saveInt(context, "nickname_post_number", 0);
        SpUtil.saveBoolean(context, "fuction_hid", false);
        SpUtil.saveBoolean(context, "fuction_sport_model", false);
        SpUtil.saveBoolean(context, "fuction_screen_style", false);
        SpUtil.saveBoolean(context, "fuction_breath", false);
        SpUtil.saveBoolean(context, "fuction_hrv", false);
        SpUtil.saveBoolean(context, "fuction_weather", false);
        SpUtil.saveBoolean(context, "fuction_screenlignt_time", false);

    }

    /**
     * Resets the keys that the first feature table writes only as true. msgPostNumber gets 4, and
     * this stays when a later packet's count byte is 0.
     */
    public static void saveDeviceAll_1(Context context) {
        SpUtil.saveBoolean(context, "fuction_bp", false);
        SpUtil.saveBoolean(context, "fuction_drink", false);
        SpUtil.saveBoolean(context, "fuction_longseat", false);
        SpUtil.saveBoolean(context, "fuction_heatwaring", false);
        SpUtil.saveBoolean(context, "fuction_wechat_sport", false);
        SpUtil.saveBoolean(context, "fuction_camera", false);
        SpUtil.saveBoolean(context, "fuction_spo2h", false);
        SpUtil.saveBoolean(context, "fuction_spo2h_support_detect", false);
        SpUtil.saveBoolean(context, "fuction_spo2h_breathbreak", false);
        SpUtil.saveBoolean(context, "fuction_spo2h_breathbreak_zero", false);
        SpUtil.saveBoolean(context, "fuction_spoh2_night_monitor", false);
        SpUtil.saveBoolean(context, "fuction_ftg", false);
        SpUtil.saveInt(context, "msgPostNumber", 4);
        SpUtil.saveBoolean(context, "heartWaringFuction", false);
        SpUtil.saveBoolean(context, "nightTurnsettingFuction", false);
        SpUtil.saveBoolean(context, "have_connect_screenlight", false);
        SpUtil.saveBoolean(context, "multi_alarm", false);
        Logger.t(TAG).i("连接过有心率的表,true,,心率功能,先置为false");
        // Only the has-function key is cleared. is_have_connect_heart_detect keeps true once any
        // packet has set it.
        SpUtil.saveBoolean(context, "is_have_fuction_heart_detect", false);//有心率检测功能
        SpUtil.saveBoolean(context, "fuction_have_women", false);
    }
}
