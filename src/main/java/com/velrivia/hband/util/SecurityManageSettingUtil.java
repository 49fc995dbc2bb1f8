/*
 * Opens a phone maker's own security or permission screen from the given activity.
 * toSecurityManageUI uses ManuFacturerUtil checks to pick one maker-specific method. That method
 * hands one or more package and activity class names to settingSecurity, which builds an explicit
 * intent and starts it. Where a maker has several candidate screens, they are tried in turn,
 * moving on only when the previous launch throws.
 */
package com.velrivia.hband.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

public class SecurityManageSettingUtil {
    /**
     * Used both to read this app's package name and to start the target screen, so it must be set
     * before any launch.
     */
    Activity activity;

    public SecurityManageSettingUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Checks makers in a fixed order and runs only the first match; on a device no check
     * recognizes, nothing happens.
     */
    public void toSecurityManageUI(){
        if (ManuFacturerUtil.isHuawei()){
            settingSecurityHuawei();
        }else if (ManuFacturerUtil.isXiaomi()){
            settingSecurityXiaomi();
        }else if (ManuFacturerUtil.isOppo()){
            settingSecurityOppo();
        }else if (ManuFacturerUtil.isSamsung()){
            settingSecuritySamsung();
        }else if (ManuFacturerUtil.isLetv()){
            settingSecurityLesi();
        }else if (ManuFacturerUtil.isVivo()){
            settingSecurityVivo();
        }else if (ManuFacturerUtil.isMeizu()){
            settingSecurityMeizu();
        }
    }
    /**
     * Tries four screens in order, each attempted only if the one before threw; only the last
     * failure is printed.
     */
    private void settingSecurityOppo() {
            try {
                settingSecurity("com.coloros.phonemanager","com.coloros.phonemanager.newrequest.SecurityScanActivity");
            } catch (Exception e) {
                try {
                    settingSecurity("com.coloros.safecenter","com.coloros.safecenter.permission.startup.StartupAppListActivity");
                } catch (Exception e1) {
                    try {
                        settingSecurity("com.coloros.safecenter","com.coloros.safecenter.SecureSafeMainActivity");
                    } catch (Exception e2) {
                        try {
                            settingSecurity("com.coloros.safecenter","com.coloros.privacypermissionsentry.PermissionTopActivity");
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                }
            }

    }
    private void settingSecurityLesi() {
        try {
            settingSecurity("com.letv.android.letvsafe","com.letv.android.supermanager.activity.PermissionManagerActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
        /**
         * Tries one package, then a second with the same activity class; if both fail, both
         * exceptions are printed.
         */
        private void settingSecuritySamsung() {
            try {
                settingSecurity("com.samsung.android.sm_cn","com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity");
            } catch (Exception e) {
                try {
                    settingSecurity("com.samsung.android.sm","com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
            }
        }

    private void settingSecurityHuawei() {
        try {
            settingSecurity("com.huawei.systemmanager","com.huawei.systemmanager.mainscreen.MainScreenActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 小米的权限管理页面
     */
    private void settingSecurityXiaomi() {
        try {
            // Any failure here is dropped without output.
            settingSecurity("com.miui.securitycenter","com.miui.permcenter.MainAcitivty");
        } catch (Exception e) {
        }
    }

    /**
     * 魅族的权限管理系统跳转
     */
    private void settingSecurityMeizu() {
        try {
            settingSecurity("com.meizu.safe","com.meizu.safe.SecurityCenterActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * vivo的权限管理系统跳转
     */

    private void settingSecurityVivo() {
            try {
                settingSecurity("com.iqoo.secure","com.iqoo.secure.MainGuideActivity");
            } catch (Exception e) {
                e.printStackTrace();
            }

    }
    /**
     * Throws if the component cannot be started, such as ActivityNotFoundException when the
     * package or class is absent; callers catch this to try the next candidate or give up.
     */
    private void settingSecurity(String pkg,String cls) throws Exception {
        Intent intent = new Intent();
        // Starts the target in a new task rather than in this activity's task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Passes this app's package name under the key packageName.
        intent.putExtra("packageName", activity.getPackageName());
        ComponentName comp = new ComponentName(pkg, cls);
        intent.setComponent(comp);
        activity.startActivity(intent);
    }
}
