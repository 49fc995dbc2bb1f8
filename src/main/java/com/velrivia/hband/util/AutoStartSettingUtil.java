/*
 * Opens a device vendor's auto-start or permission settings screen for this app. toAutoStartUI
 * picks a vendor branch from ManuFacturerUtil checks. Each branch tries a fixed list of settings
 * activities by explicit component name, moving to the next candidate whenever a launch throws.
 * All branches launch through settingAutoStart, which uses the Activity passed to the constructor,
 * and a device matching no check gets no screen.
 */
package com.velrivia.hband.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

public class AutoStartSettingUtil {
    /**
     * Used both to launch the settings screen and to supply this app's package name to it.
     */
    Activity activity;

    public AutoStartSettingUtil(Activity activity){
        this.activity = activity;
    }

    /**
     * Checks run in this order and the first match wins; a device matching none of them returns
     * without starting anything and without any signal to the caller.
     */
    public void toAutoStartUI(){
        if(ManuFacturerUtil.isHuawei()){
            settingAutoStartHuawei();
        }else if(ManuFacturerUtil.isXiaomi()){
            settingAutoStartXiaomi();
        }else if(ManuFacturerUtil.isOppo()){
            settingAutoStartOppo();
        }else if(ManuFacturerUtil.isSamsung()){
            settingAutoStartSamsung();
        }else if(ManuFacturerUtil.isLetv()){
            settingAutoStartLesi();
        }else if(ManuFacturerUtil.isVivo()){
            settingAutoStartVivo();
        }else if(ManuFacturerUtil.isMeizu()){
            settingAutoStartMeizu();
        }
    }

    /**
     * Each catch tries the next candidate in the same package; when all three fail, a stack trace
     * is printed and nothing is reported back.
     */
    private void settingAutoStartOppo() {
        try {
            settingAutoStart("com.coloros.safecenter",
                    "com.coloros.privacypermissionsentry.PermissionTopActivity");
        } catch (Exception e) {
            try{
                settingAutoStart("com.coloros.safecenter",
                        "com.coloros.safecenter.permission.startup.StartupAppListActivity");
            }catch (Exception e1){
                try{
                    settingAutoStart("com.coloros.safecenter",
                            "com.coloros.safecenter.SecureSafeMainActivity");
                }catch (Exception e2){
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Two candidates; the second runs only if launching the first throws.
     */
    private void settingAutoStartLesi() {
        try {
            settingAutoStart("com.letv.android.letvsafe",
                    "com.letv.android.letvsafe.AutobootManageActivity");
        } catch (Exception e) {
            try{
                settingAutoStart("com.letv.android.letvsafe",
                        "com.letv.android.supermanager.activity.PermissionManagerActivity");
            }catch (Exception e1){
                e1.printStackTrace();
            }
        }
    }

    /**
     * The last attempt drops the "_cn" suffix from the package name but keeps the same dashboard
     * class, giving a second package to fall back to.
     */
    private void settingAutoStartSamsung() {
        try {
            settingAutoStart("com.samsung.android.sm_cn",
                    "com.samsung.android.sm.ui.appmanagement.AppManagementActivity");
        } catch (Exception e) {
            try {
                settingAutoStart("com.samsung.android.sm_cn",
                        "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity");
            } catch (Exception e1) {
                try {
                    settingAutoStart("com.samsung.android.sm",
                            "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Three candidates inside the same system package, tried in order; only the final failure is
     * printed.
     */
    private void settingAutoStartHuawei() {
        try {
            //华为
            settingAutoStart("com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } catch (Exception e) {
            try{
                settingAutoStart("com.huawei.systemmanager",
                        "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity");
            }catch (Exception e1){
                try{
                    settingAutoStart("com.huawei.systemmanager",
                            "com.huawei.systemmanager.optimize.bootstart.BootStartActivit");
                }catch (Exception e2){
                    e2.printStackTrace();
                }

            }
        }
    }

    /**
     * Two candidates in one package; the second is tried only after the first throws.
     */
    private void settingAutoStartXiaomi() {
        try {
            //小米
            settingAutoStart("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity");
        } catch (Exception e) {
            try{
                settingAutoStart("com.miui.securitycenter",
                        "com.miui.permcenter.MainAcitivty");
            }catch (Exception e1){
                e1.printStackTrace();
            }
        }
    }

    /**
     * Three candidates in one package, tried in order; the last failure is printed.
     */
    private void settingAutoStartMeizu() {
        try {
            settingAutoStart("com.meizu.safe",
                    "com.meizu.safe.permission.AutoRunActivity");
        } catch (Exception e) {
            try{
                settingAutoStart("com.meizu.safe",
                        "com.meizu.safe.permission.SmartBGActivity");
            }catch (Exception e1){
                try{
                    settingAutoStart("com.meizu.safe",
                            "com.meizu.safe.SecurityCenterActivity");
                }catch (Exception e2){
                    e2.printStackTrace();
                }

            }
        }
    }
    /**
     * Unlike the other branches, the candidates span three different packages, so a device lacking
     * one settings app can still reach another.
     */
    private void settingAutoStartVivo(){
        try{
            settingAutoStart("com.iqoo.secure",
                    "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
        }catch (Exception e){
            try {
                settingAutoStart("com.iqoo.secure",
                        "com.iqoo.secure.MainGuideActivity");
            } catch (Exception e1) {
                try {
                    settingAutoStart("com.vivo.abe",
                            "com.vivo.upslide.recent.RecentTaskActivity");
                } catch (Exception e2) {
                    try {
                        settingAutoStart("com.vivo.permissionmanager",
                                "com.vivo.permissionmanager.activity.PurviewTabActivity");
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Builds an explicit intent, so only the named component can receive it; if that component is
     * missing, startActivity throws ActivityNotFoundException, which is what sends the callers to
     * their next candidate.
     */
    private void settingAutoStart(String Packagename, String classname) throws Exception {
        Intent intent = new Intent();
        // NEW_TASK starts the settings screen in its own task instead of on this app's back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Passes this app's package name under the "packageName" key for screens that read it.
        intent.putExtra("packageName", activity.getPackageName());
        ComponentName comp = new ComponentName(Packagename, classname);
        intent.setComponent(comp);
        activity.startActivity(intent);
    }
}
