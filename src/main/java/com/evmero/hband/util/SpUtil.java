package com.evmero.hband.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类。
 * <p>
 * The whole app (both trees) keeps its settings in one preference file, SP_NAME. Keys are the
 * literals of the callers (see config.SputilVari). Values are written with apply(): the in-memory
 * copy changes at once, so a read right after a save sees the new value on any thread, and the
 * file is written in the background.
 */
public class SpUtil {

    /**
     * 应用唯一的配置文件名
     */
    public static final String SP_NAME = "hband_config";

    private static SharedPreferences getSp(Context context) {
        // The application context is used, so an Activity passed in is never held by the
        // preferences. A context without an application (a bare test context) is used as it is.
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        return appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    /**
     * An int default, as in getFloat(ctx, key, 0), widens to float.
     */
    public static float getFloat(Context context, String key, float defValue) {
        return getSp(context).getFloat(key, defValue);
    }

    public static void saveFloat(Context context, String key, float value) {
        getSp(context).edit().putFloat(key, value).apply();
    }
}
