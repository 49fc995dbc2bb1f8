/*
 * Opens a phone maker's autostart or app-management settings screen for this app. toAutoStartUI
 * picks one vendor branch from ManuFacturerUtil, and that branch tries known settings activities
 * in a fixed order. settingAutoStart throws when an activity cannot be started, and that exception
 * is what moves a branch on to its next candidate. When every candidate fails, the stack trace is
 * printed and no screen is opened.
 */
package com.evmero.hband.util;

import com.velrivia.hband.util.ManuFacturerUtil;

import android.content.ComponentName;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class AutoStartSettingUtil {


    /**
     * Supplies the package name sent as an extra and starts each settings activity.
     */
    AppCompatActivity activity;

    public AutoStartSettingUtil(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * The first matching check wins, so their order matters. One named vendor and the final else
     * both lead to the stock Android settings screen.
     */
    public void toAutoStartUI(){
        if (ManuFacturerUtil.isHuawei()) {
            settingAutoStartHuawei();
        } else if (ManuFacturerUtil.isXiaomi()) {
            settingAutoStartXiaomi();
        } else if (ManuFacturerUtil.isOppo()) {
            settingAutoStartOppo();
        } else if (ManuFacturerUtil.isSamsung()) {
            settingAutoStartSamsung();
        } else if (ManuFacturerUtil.isLetv()) {
            settingAutoStartLesi();
        }  else if (ManuFacturerUtil.isVivo()) {
            settingAutoStartVivo();
        } else if (ManuFacturerUtil.isMeizu()) {
            settingAutoStartMeizu();
        } else if (ManuFacturerUtil.isBlackview()) {
            settingAutoStartAndroid();
        } else if (ManuFacturerUtil.isBiojuet()) {
            settingAutoStartBiojuet();
        } else {
            settingAutoStartAndroid();
        }
    }

    /**
     * The generic fallback has a single target, so a failure here only prints the stack trace.
     */
    private void settingAutoStartAndroid() {
        try {
            settingAutoStart("com.android.settings", "com.android.settings.Settings$AppAndNotificationDashboardActivity");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the self-start list first, then the general permission manager in the same package.
     */
    private void settingAutoStartBiojuet() {
        try {
            settingAutoStart("cn.nubia.security2","cn.nubia.security.appmanage.selfstart.ui.SelfStartActivity");

        } catch (Exception e) {
            e.printStackTrace();
            try {
                settingAutoStart("cn.nubia.security2","cn.nubia.security.permissionmanage.PermissionManageActivity");

            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Three activities in the same security package are tried in turn.
     */
    private void settingAutoStartOppo() {

        try {
            settingAutoStart("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
        } catch (Exception e) {
            try {
                settingAutoStart("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity");
            } catch (Exception e1) {
                try {
                    settingAutoStart("com.coloros.safecenter", "com.coloros.safecenter.SecureSafeMainActivity");
                } catch (Exception e2) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Falls back from the autoboot screen to the permission manager in the same package.
     */
    private void settingAutoStartLesi() {

        try {
            settingAutoStart("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
        } catch (Exception e) {
            try {
                settingAutoStart("com.letv.android.letvsafe", "com.letv.android.supermanager.activity.PermissionManagerActivity");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Tries four targets across three packages. The fourth is only reached after the third fails
     * and its stack trace has been printed.
     */
    private void settingAutoStartSamsung() {

        try {
            settingAutoStart("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.appmanagement.AppManagementActivity");
        } catch (Exception e) {
            try {
                settingAutoStart("com.samsung.android.sm_cn", "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity");
            } catch (Exception e1) {
                try {
                    settingAutoStart("com.samsung.android.sm", "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity");
                } catch (Exception e2) {
                    e2.printStackTrace();

                    try {
                        settingAutoStart("com.samsung.android.lool", "com.samsung.android.sm.battery.ui.usage.CheckableAppListActivity");
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Three system-manager activities are tried in order, each older screen only after the
     * previous one fails.
     */
    private void settingAutoStartHuawei() {

        try {
            settingAutoStart("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } catch (Exception e) {
            try {
                settingAutoStart("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity");
            } catch (Exception e1) {
                try {
                    settingAutoStart("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivit");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }


    /**
     * Goes to the autostart list, and if that fails, to the permission center main screen.
     */
    private void settingAutoStartXiaomi() {

        try {
            settingAutoStart("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");

        } catch (Exception e) {
            try {
                settingAutoStart("com.miui.securitycenter", "com.miui.permcenter.MainAcitivty");

            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Tries the auto-run screen, then background management, then the security center home.
     */
    private void settingAutoStartMeizu() {

        try {
            settingAutoStart("com.meizu.safe", "com.meizu.safe.permission.AutoRunActivity");
        } catch (Exception e) {
            try {
                settingAutoStart("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
            } catch (Exception e2) {
                try {
                    settingAutoStart("com.meizu.safe", "com.meizu.safe.SecurityCenterActivity");
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    /**
     * Tries four targets across three packages, ending with the permission manager.
     */
    private void settingAutoStartVivo() {

        try {
            settingAutoStart("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");

        } catch (Exception e) {
            try {
                settingAutoStart("com.iqoo.secure", "com.iqoo.secure.MainGuideActivity");

            } catch (Exception e2) {
                try {
                    settingAutoStart("com.vivo.abe", "com.vivo.upslide.recent.RecentTaskActivity");
                } catch (Exception e3) {
                    try {
                        settingAutoStart("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity");
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Declared to throw so that callers can catch a failed start and try their next candidate.
     */
    private void settingAutoStart(String packagename, String activityname) throws Exception {


        Intent intent = new Intent();
        // NEW_TASK launches each settings screen in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The packageName extra names the running app.
        intent.putExtra("packageName", activity.getPackageName());
        // An explicit component points the intent at that exact activity, so startActivity throws
        // when the activity does not exist on the device.
        ComponentName comp = new ComponentName(packagename, activityname);
        intent.setComponent(comp);
        activity.startActivity(intent);
    }

}
