/*
 * Opens the device maker's own security or app-manager screen for the running app.
 * toSecurityManageUI picks a branch through ManuFacturerUtil, and each branch names one or more
 * explicit components. settingSecurity starts those components through the stored activity and
 * throws on failure, so a branch can fall back to its next component. A device that matches no
 * check gets no action.
 */
package com.evmero.hband.util;

import com.velrivia.hband.util.ManuFacturerUtil;

import android.content.ComponentName;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class SecurityManageSettingUtil {

    /**
     * Used both to start the target screen and to supply the package name sent as an extra.
     */
    AppCompatActivity activity;

    public SecurityManageSettingUtil(AppCompatActivity activity) {
        this.activity = activity;
    }


    /**
     * Checks run in order and the first match wins, so a device that matches two checks only gets
     * the earlier branch.
     */
    public void toSecurityManageUI()
    {
        if(ManuFacturerUtil.isHuawei())
        {
            settingSecurityHuawei();
        }
        else if(ManuFacturerUtil.isXiaomi())
        {
            settingSecurityXiaomi();
        }
        else if(ManuFacturerUtil.isOppo())
        {
            settingSecurityOppo();
        }
        else if(ManuFacturerUtil.isSamsung())
        {
            settingSecuritySamsung();
        }
        else if (ManuFacturerUtil.isLetv()){
            settingSecurityLesi();
        }
        else if(ManuFacturerUtil.isVivo()){
            settingSecurityVivo();
        }
        else if(ManuFacturerUtil.isMeizu()){
            settingSecurityMeizu();
        }
    }

    /**
     * Tries four components in order, each only when the one before throws; only the last
     * failure's stack trace is printed, and the earlier exceptions are dropped.
     */
    private void settingSecurityOppo() {

        try {
            settingSecurity("com.coloros.phonemanager",
                    "com.coloros.phonemanager.newrequest.SecurityScanActivity"
            );
        }catch (Exception e){
            try {
                settingSecurity("com.coloros.safecenter",
                        "com.coloros.safecenter.permission.startup.StartupAppListActivity");

            }catch (Exception ee){
                try {
                    settingSecurity("com.coloros.safecenter",
                            "com.coloros.safecenter.SecureSafeMainActivity");
                }catch (Exception eee){
                    try {
                        settingSecurity("com.coloros.safecenter"
                                ,"com.coloros.privacypermissionsentry.PermissionTopActivity");
                    }catch (Exception eeee){
                        eeee.printStackTrace();
                    }
                }
            }

        }


    }
    /**
     * One component with no fallback; a failure is printed and nothing opens.
     */
    private void settingSecurityLesi() {

        try {
            settingSecurity("com.letv.android.letvsafe",
                    "com.letv.android.supermanager.activity.PermissionManagerActivity");
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Tries a second package with the same activity class when the first throws; the first
     * failure's stack trace is printed after that attempt, whether or not the second component
     * opened.
     */
    private void settingSecuritySamsung() {

        try {
            settingSecurity("com.samsung.android.sm_cn",
                    "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity");
        }catch (Exception e){
            try {
                settingSecurity("com.samsung.android.sm",
                        "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity");
            }catch (Exception ee){
               ee.printStackTrace();
            }
            e.printStackTrace();
        }

    }
    private void settingSecurityHuawei() {

        try {
            settingSecurity("com.huawei.systemmanager",
                    "com.huawei.systemmanager.mainscreen.MainScreenActivity");
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * A failure here is caught and discarded without any output.
     */
    private void settingSecurityXiaomi() {

        try {
            settingSecurity("com.miui.securitycenter",
                    "com.miui.permcenter.MainAcitivty");
        }catch (Exception e){


        }

    }
    private void settingSecurityMeizu() {
        try {
            settingSecurity("com.meizu.safe",
                    "com.meizu.safe.SecurityCenterActivity");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void settingSecurityVivo() {
        try {
            settingSecurity("com.iqoo.secure",
                    "com.iqoo.secure.MainGuideActivity");
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    /**
     * Lets whatever startActivity throws reach the caller, so the caller can try another
     * component. NEW_TASK starts the target in its own task. The "packageName" extra names the
     * running app.
     */
    private void settingSecurity(final String packageName, final String activityName) throws Exception{

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("packageName",activity.getPackageName());
        ComponentName cp = new ComponentName(packageName,activityName);
        intent.setComponent(cp);
        // Throws ActivityNotFoundException when the component does not exist, which the branch
        // methods catch as Exception so they can try the next one.
        activity.startActivity(intent);


    }



}
