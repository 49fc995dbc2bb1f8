/*
 * Turns a packet from the band into an action key. getAction checks which characteristic the
 * packet came from and, for the accepted ones, hands the first byte to getBatteryService. That
 * method compares the byte against each HEAD_* constant of BleProfile and returns the matching
 * action string. There are two ways to miss: an unaccepted UUID gives the empty string, while an
 * accepted UUID with an unknown head gives the fallback text "没有添加Action". The class keeps no
 * changing state, so calls need no particular order.
 */
package com.velrivia.hband.ble;

import java.util.UUID;

public class BleProfileUtil implements BleProfile {

    private static final String TAG = BleProfileUtil.class.getSimpleName();

    /**
     * Only BATTERY_READ_UUID, BATTERY_CONFIG_UUID and BP_READ_UUID go on to the head lookup; any
     * other UUID, including BP_CONFIG_UUID and the OAD ones, returns "". uuid must be non-null,
     * and for accepted UUIDs data must hold at least one byte or data[0] throws. Example:
     * BATTERY_READ_UUID with data {(byte)0xA0, 0x5A} returns READ_BATTERY_OPRATE.
     */
    public static String getAction(UUID uuid, byte[] data) {
        String action = "";
        if (uuid.equals(BATTERY_READ_UUID) ||
                uuid.equals(BATTERY_CONFIG_UUID) ||
                uuid.equals(BP_READ_UUID)
        ) {
            action = getBatteryService(data[0]);
        }
        return action;
    }

    /**
     * The heads are pairwise distinct, so at most one branch matches and the order of tests only
     * changes how many comparisons run. The byte arrives signed: 0xE0 is -32 and HEAD_SLEEP also
     * holds -32, so they match. Likewise 0xDF selects HEAD_ORIGAL_DF_OPRATE.
     */
    private static String getBatteryService(byte action) {
        if (action == HEAD_READ_BATTERY) {
            return READ_BATTERY_OPRATE;
        } else if (action == HEAD_SLEEP) {
            return READ_BATTERY_SLEEP;
        } else if (action == HEAD_ORIGAL) {
            return READ_BATTERY_ORIGINAL;
        } else if (action == HEAD_SPO2H_ORIGAL) {
            return READ_BATTERY_SPO2H_ORIGINAL;
        } else if (action == HEAD_LONG_SEAT) {
            return LONG_SERAT_OPRATE;
        } else if (action == HEAD_ALARM) {
            return ALARM_OPRATE;
        } else if (action == HEAD_NIGHT_TURN) {
            return NIGHT_TURN_OPEATE;
        } else if (action == HEAD_BP_MODEL) {
            return BP_MODEL_OPRATE;
        } else if (action == HEAD_FIND_PHONE_BY_WATCH) {
            return FIND_PHONE_BY_WATCH_OPERATE;
        } else if (action == HEAD_PHONE_MESSAGE) {
            return PHONE_MESSAGE;
        } else if (action == HEAD_DEVICE_FUNCTION) {
            return DEVICE_FUNCTION;
        } else if (action == HEAD_DEVICE_NUMBER) {
            return DEVICE_NUMBER;
        } else if (action == HEAD_RATE_CURRENT_READ) {
            return RATE_CURRENT_READ_OPRATE;
        } else if (action == HEAD_SPORT_CURRENT_READ) {
            return READ_CURRENT_SPORT_OPRATE;
        } else if (action == HEAD_BP) {
            return BP_OPRATE;
        } else if (action == HEAD_PERSON_INFO) {
            return PERSON_INFO_OPRATE;
        } else if (action == HEAD_DRINK) {
            return DRINK_OPRATE;
        } else if (action == HEAD_SEND_CONTENT_TO_WATCH) {
            return HEAD_SEND_CONTENT_TO_WATCH_OPRATE;
        } else if (action == HEAD_SCREEN_LIGTH) {
            return SCREEN_LIGTH_OPRATE;
        } else if (action == HEAD_DEVICE_MSG_FUNCTION) {
            return DEVICE_MSG_OPRATE;
        } else if (action == HEAD_FIND_WATCH_BY_PHON) {
            return FIND_WATCH_BY_PHON_OPRATE;
        } else if (action == HEAD_DISCONNECT_WATCH) {
            return DISCONNECT_WATCH_OPRATE;
        } else if (action == HEAD_CHECK_WEAR) {
            return CHECK_WEAR_OPRATE;
        } else if (action == OAD_CMD_HEAD) {
            return OAD_CMD_OPRATE;
        } else if (action == HEAD_PERSON_WATCH_SETTING) {
            return PERSON_WATCH_SETTING_OPRATE;
        } else if (action == HEAD_TAKE_PHOTO) {
            return TAKE_PHOTO_OPRATE;
        } else if (action == HEAD_CHANGE_WATCH_LANGUAGE) {
            return CHANGE_WATCH_LANGUAGE_OPRATE;
        } else if (action == HEAD_SP_READ) {
            return SP_READ_OPRATE;
        } else if (action == HEAD_FTG_READ) {
            return FTG_READ_OPRATE;
        } else if (action == HEAD_WOMEN_MENSE_SETTING) {
            return WOMEN_MENSE_SETTING_OPRATE;
        } else if (action == HEAD_HEART_WARING) {
            return HEART_WARING_OPRATE;
        } else if (action == HEAD_SCREEN_LIGTH_TIME) {
            return SCREEN_LIGTH_TIME_OPRATE;
        } else if (action == HEAD_ALARM_MULTI) {
            return MULTI_ALARM_OPRATE;
        } else if (action == HEAD_HID_BIND) {
            return HID_BIND_OPRATE;
        } else if (action == HEAD_COUNT_DOWN) {
            return COUNT_DOWN_OPRATE;
        } else if (action == HEAD_ALL_SETTING) {
            return ALL_SETTING_OPRATE;
        } else if (action == HEAD_SPORT_MODEL_CRC) {
            return SPORT_MODEL_CRC_OPRATE;
        } else if (action == HEAD_SPORT_MODEL_ORIGIN) {
            return SPORT_MODEL_OPRATE_ORIGIN;
        } else if (action == HEAD_SPORT_MODEL_OPENCLOSE) {
            return SPORT_MODEL_OPENCLOSE_OPRATE;
        } else if (action == HEAD_READ_SCREEN_STYLE) {
            return READ_SCREEN_STYLE_OPRATE;
        } else if (action == HEAD_BREATH_READ) {
            return BREATH_READ_OPRATE;
        } else if (action == HEAD_WEATHER) {
            return WEATHER_OPRATE;
        } else if (action == HEAD_HRV) {
            return HRV_OPRATE;
        } else if (action == HEAD_READ_CURRENT_SPORT_SPORT_MODEL) {
            return READ_CURRENT_SPORT_SPORTMODEL_OPRATE;
        } else if (action == HEAD_BATTERY_LOWPOWER) {
            return BATTERY_LOWPOWER;
        } else if (action == HEAD_BATTERY_MANAGER) {
            return BATTERY_MANAGER_OPRATE;
        } else if (action == HEAD_BATTERY_AUTO_CALLBACK) {
            return BATTERY_AUTO_CALLBACK;
        } else if (action == HEAD_PWD) {
            return BATTERY_PASSWROD_CHECK;
        } else if (action == HEAD_SPO2H_BREATH_BREAK_REMIND) {
            return SPO2H_BREATH_BREAK_REMIND_OPRATE;
        } else if (action == HEAD_ECG_DATA_APP) {
            return ECG_DATA_APP_OPRATE;
        } else if (action == HEAD_ECG_DATA_GET_ID) {
            return ECG_DATA_GET_ID_OPRATE;
        } else if (action == HEAD_ECG_DATA_USE_ID) {
            return ECG_DATA_USE_ID_OPRATE;
        } else if (action == HEAD_DEVICE_DEBUG) {
            return DEVICE_DEBUG_OPRATE;
        } else if (action == HEAD_ORIGAL_DF) {
            return HEAD_ORIGAL_DF_OPRATE;
        } else if (action == HEAD_BIG_DATA_TRAN) {
            return BIG_DATA_TRAN_OPRATE;
        } else if (action == HEAD_BIG_DATA_CONTENT) {
            return BIG_DATA_CONTENT_OPRATE;
        } else if (action == HEAD_BLUETOOTH3) {
            return BLUETOOTH3_OPRATE;
        } else if (action == HEAD_BP_ADC) {
            return BP_ADC_OPRATE;
        }
        // Returned when no head matches. Because it is non-empty, callers can tell it apart from
        // the "" that getAction returns for an unaccepted UUID. A new head needs both a BleProfile
        // constant and a branch above, or its replies end up here.
        return "没有添加Action";
    }

}
