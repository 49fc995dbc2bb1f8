package com.evmero.hband.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.orhanobut.logger.Logger;

/**
 * 打开本应用的系统设置页（应用详情），让用户手动开启被拒绝的权限（相机、存储、定位等）。
 */
public class SettingUtil {
    private static final String TAG = SettingUtil.class.getSimpleName();

    Activity activity;

    public SettingUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens this package's details page. If the device has no such screen, the general settings
     * screen is opened instead.
     */
    public void toSettingUI() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.t(TAG).e("toSettingUI:" + e.getMessage());
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
