/*
 * Keeps the notification listener alive. Each time this service is created, it looks for the
 * listener among the running services in this process. If the listener is missing, it disables and
 * re-enables the listener component and, on API 24 and later, asks the system to rebind it.
 * START_STICKY makes the system recreate this service after it is killed, which repeats the check;
 * the service offers no binding.
 */
package com.velrivia.hband.phone;

import com.evmero.hband.phone.MessageNotifiCollectService;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;

import com.orhanobut.logger.Logger;

import java.util.List;

public class NotificationCollectorMonitorService extends Service {
    private static final String TAG = "NotifiCollectorMonitor";

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.t(TAG).d("onCreate() called");
        ensureCollectorRunning();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void ensureCollectorRunning() {
        ComponentName collectorComponent = new ComponentName(this, MessageNotifiCollectService.class);
        Logger.t(TAG).d("ensureCollectorRunning collectorComponent: " + collectorComponent);
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        boolean collectorRunning = false;
        // Integer.MAX_VALUE asks for every running service; a null list ends the check without any
        // revival.
        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
        if (runningServices == null) {
            Logger.t(TAG).d("ensureCollectorRunning() runningServices is NULL");
            return;
        }
        for (ActivityManager.RunningServiceInfo service : runningServices) {
            if (service.service.equals(collectorComponent)) {
                Logger.t(TAG).d("ensureCollectorRunning service - pid: " + service.pid + ", currentPID: " +
                        android.os.Process.myPid() + ", clientPackage: " + service.clientPackage + ", clientCount: "
                        + service.clientCount + ", clientLabel: " +
                        ((service.clientLabel == 0) ? "0" : "(" + getResources().getString(service.clientLabel) + ")"));
                // A matching listener under another pid does not count; only one in this process
                // marks the collector as running.
                if (service.pid == android.os.Process.myPid()) {
                    collectorRunning = true;
                }
            }
        }
        if (collectorRunning) {
            Logger.t(TAG).d("ensureCollectorRunning: collector is running");
            return;
        }
        Logger.t(TAG).d("ensureCollectorRunning: collector not running, reviving...");
        // Toggling the component makes the system drop and then bind the listener again;
        // requestRebind exists only from API 24.
        toggleNotificationListenerService();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationListenerService.requestRebind(collectorComponent);
        }
    }

    private void toggleNotificationListenerService() {
        Logger.t(TAG).d("toggleNotificationListenerService() called");
        ComponentName thisComponent = new ComponentName(this, MessageNotifiCollectService.class);

        PackageManager pm = getPackageManager();
        // DONT_KILL_APP keeps this process alive while the component state flips from disabled
        // back to enabled.
        pm.setComponentEnabledSetting(thisComponent, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(thisComponent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

}
