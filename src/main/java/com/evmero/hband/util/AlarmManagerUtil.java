/*
 * Schedules and cancels a broadcast to a given receiver class two minutes ahead, using a
 * PendingIntent that getPendingIntent builds the same way for both calls.
 */
package com.evmero.hband.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public class AlarmManagerUtil {


    /**
     * 60 * 1000 * 2 = 120000 ms, which is two minutes.
     */
    static final int time = 60 * 1000 * 2;

    public static AlarmManager getAlarmManagerUtil(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }


    public static void sendAlarmBroadcaset(Context context, int requestCode, Class clazz, String action ) {

        AlarmManager alarmManagerUtil = getAlarmManagerUtil(context);
        PendingIntent pi = getPendingIntent(context ,clazz, requestCode ,action);
        // Only on API 23 and up is an alarm set; below that, the call schedules nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            // The elapsed-realtime clock counts time since boot, including sleep, and this alarm
            // can wake the device and fire even while it is idle.
            alarmManagerUtil.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + time, pi);
        }


    }

    private static PendingIntent getPendingIntent(Context context ,Class clazz, int requestCode ,String action ) {

        Intent i = new Intent(context, clazz);
        i.setAction(action);
        // The PendingIntent is matched on the request code, target class and action, so cancel
        // must pass the same three values.
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, i, 0);
        return pi;

    }

    /**
     * The action must be the one given to sendAlarmBroadcaset, or the intent does not match.
     */
    public static void cancelAlarmBroadcast(Context context, int requestCode, Class clazz, String action) {
        AlarmManager alarmManagerUtil = getAlarmManagerUtil(context);
        PendingIntent pi = getPendingIntent(context ,clazz, requestCode ,action);
        alarmManagerUtil.cancel(pi);//取消这个广播的触发
    }


}
