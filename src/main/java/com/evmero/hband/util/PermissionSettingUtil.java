package com.evmero.hband.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.util.ManuFacturerUtil;

/**
 * Opens the screen where the user grants this app its permissions: the maker's own permission
 * manager where the phone has one, else the app's page in the system settings.
 */
public class PermissionSettingUtil {

    private static final String TAG = PermissionSettingUtil.class.getSimpleName();

    Activity activity;

    public PermissionSettingUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * The maker's screen is tried first; when it is missing (startActivity throws), the app's
     * details page in the system settings opens instead.
     */
    public void toPerssionUI() {
        String packageName = activity.getPackageName();
        try {
            if (ManuFacturerUtil.isXiaomi()) {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.putExtra("extra_pkgname", packageName);
                start(intent);
                return;
            } else if (ManuFacturerUtil.isMeizu()) {
                Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("packageName", packageName);
                start(intent);
                return;
            } else if (ManuFacturerUtil.isHuawei()) {
                Intent intent = new Intent();
                intent.putExtra("packageName", packageName);
                intent.setComponent(new ComponentName("com.huawei.systemmanager",
                        "com.huawei.permissionmanager.ui.MainActivity"));
                start(intent);
                return;
            }
        } catch (Exception e) {
            Logger.t(TAG).i("toPerssionUI: maker screen not found, " + e.getMessage());
        }
        toAppDetail(packageName);
    }

    private void toAppDetail(String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", packageName, null));
        try {
            start(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void start(Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
