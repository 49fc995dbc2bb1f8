/*
 * Runs the Nordic DFU service; tapping its progress notification opens OadNoricActivity.
 */
package com.evmero.hband.activity.connected.oad;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Nordic 固件升级服务，由 OadNoricActivity 通过 DfuServiceInitiator 启动；点击升级通知回到升级界面。
 */
public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return OadNoricActivity.class;
    }
}
