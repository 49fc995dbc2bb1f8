/*
 * Sets up process-wide services when the app process starts. onCreate first creates the ECG device
 * manager, then on Android N and later installs a VM policy built with no checks, then initializes
 * skinning, the ActiveAndroid database, logging, crash handling, analytics, the SMS SDK and the
 * notification monitor service in that fixed order. The package name chooses the SMS credentials,
 * and IS_DEBUG chooses the log level and the analytics debug mode. onTerminate closes the
 * database.
 */
package com.velrivia.hband;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.StrictMode;

import cn.smssdk.SMSSDK;

import com.activeandroid.ActiveAndroid;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.evmero.hband.adapter.CustomLogAdapter;
import com.evmero.hband.ble.readmanager.EcgDeviceManager;
import com.evmero.hband.phone.CrashHandler;
import com.velrivia.hband.phone.NotificationCollectorMonitorService;
import com.umeng.analytics.MobclickAgent;

import solid.ren.skinlibrary.SkinConfig;
import solid.ren.skinlibrary.attr.BackgroundAttr;
import solid.ren.skinlibrary.attr.ImageViewSrcAttr;
import solid.ren.skinlibrary.attr.TextColorAttr;
import solid.ren.skinlibrary.base.SkinBaseApplication;

public class MyApplication extends SkinBaseApplication {
    public static final String PACKEAGE_NAME_CHINA_BAND = "com.evmero.hband";
    public static final String PACKEAGE_NAME_GOOGLE_HBAND2 = "com.velrivia.hband";
    /**
     * Read only inside onCreate, by initLog and initEum, so setting it later leaves the logger and
     * analytics as they were first configured.
     */
    public static boolean IS_DEBUG = false;
    public static final boolean IS_SHOW_SHARE=true;

    /**
     * Field initializers run at construction, so this holds the application object itself before
     * onCreate starts.
     */
    private Context mContext=this;


    EcgDeviceManager ecgManager;


    /**
     * Returns null if called before onCreate has assigned the manager.
     */
    public EcgDeviceManager getEcgManager() {
        return ecgManager;
    }


    @Override
    public void onCreate() {
        super.onCreate();
    ecgManager=EcgDeviceManager.getInstance(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A builder with nothing enabled yields a policy that detects nothing, and it replaces
            // whatever VM policy was active.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        initSkin();
        initDB();
        initLog();
        initCrash();
        initEum();
        initSMSSDK();
        callNotificationService();

    }

    /**
     * ini数据库
     */
    private void initDB() {
        // Any exception is printed and swallowed, so startup continues even when the database
        // could not be initialized.
        try {
            ActiveAndroid.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 1.初始化换肤
     */
    private void initSkin() {
        // Registers the layout attribute names whose values the skin library may swap when a skin
        // is applied.
        SkinConfig.addSupportAttr("textColor", new TextColorAttr());
        SkinConfig.addSupportAttr("background", new BackgroundAttr());
        SkinConfig.addSupportAttr("src", new ImageViewSrcAttr());
        SkinConfig.enableGlobalSkinApply();
    }

    private void initEum() {
        try {
            MobclickAgent.setScenarioType(this,
                    MobclickAgent.EScenarioType.E_UM_NORMAL);
            if (IS_DEBUG) {
                MobclickAgent.setDebugMode(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initLog() {


        // Both branches build the same tag and adapter; only the level differs, FULL in debug and
        // NONE otherwise, which silences Logger output.
        if (IS_DEBUG) {
            Logger.init("hband")
                    .methodCount(0)
                    .methodOffset(0)
                    .hideThreadInfo()
                    .logLevel(LogLevel.FULL)
                    .logAdapter(new CustomLogAdapter());
        } else {
            Logger.init("hband")
                    .methodCount(0)
                    .methodOffset(0)
                    .hideThreadInfo()
                    .logLevel(LogLevel.NONE)
                    .logAdapter(new CustomLogAdapter());
        }
    }

    private void initCrash() {
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated process environments, so on devices the
        // database is not disposed here.
        ActiveAndroid.dispose();
    }

    private void initSMSSDK() {
        try {
            // Each package name gets its own key pair; for any other package name nothing is
            // initialized and no error is raised.
            if (mContext.getPackageName().equals(PACKEAGE_NAME_CHINA_BAND)) {
                SMSSDK.initSDK(mContext, "YOUR_CHINA_SMSSDK_APP_KEY", "YOUR_CHINA_SMSSDK_APP_SECRET");
            } else if (mContext.getPackageName().equals(PACKEAGE_NAME_GOOGLE_HBAND2)) {
                SMSSDK.initSDK(mContext, "YOUR_GOOGLE_SMSSDK_APP_KEY", "YOUR_GOOGLE_SMSSDK_APP_SECRET");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 启动监听service
     */
    private void callNotificationService() {
        // Below API 26 only; on Android 8.0 and later the monitor service is not started from
        // here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) { //* 只管8.0以下
            this.startService(new Intent(this, NotificationCollectorMonitorService.class));
        }
    }
}
