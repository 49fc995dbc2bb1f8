package com.evmero.hband.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * 手机信息: model, system version, screen size and the name of the running process.
 */
public class PhoneUtil {

    /**
     * The phone model, for example "SM-G9500". Callers that want the maker put
     * Build.MANUFACTURER in front themselves.
     */
    public static String getBand() {
        return Build.MODEL;
    }

    /**
     * The Android version name, for example "9".
     */
    public static String getSysversion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Screen width in pixels.
     */
    public static int getPhoneWid(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Screen height in pixels.
     */
    public static int getPhoneHei(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Name of the process this code runs in; the package name when the process list does not
     * hold it.
     */
    public static String getAppProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid && info.processName != null) {
                        return info.processName;
                    }
                }
            }
        }
        return context.getPackageName();
    }
}
