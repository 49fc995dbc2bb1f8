/*
 * Shows the message-push help screen and keeps its permission rows in step with the device.
 * initData sets the header, picks the band name from the package name and rewrites the help texts
 * once. onResume re-reads the notification-listener setting and four runtime permissions every
 * time the screen comes back. Tapping a row opens the matching system or permission screen, and on
 * return onResume refreshes the labels and colours.
 */
package com.velrivia.hband.activity.setting;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.PermissionSettingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息推送帮助界面
 */


public class MessageSettingHelpActivity extends BaseActivity {

    //日志标志
    private static final String TAG = MessageSettingHelpActivity.class.getSimpleName();

    @BindString(R.string.head_title_messagesetting_helper)
    String mStrHeadTitle;

    private Context mContext = this;
    /**
     * Page label handed with this activity to the base class's onResume and onPause overloads on
     * every resume and pause.
     */
    private static final String TAG_UMENT = "消息推送帮助界面";

    //app主题色和背景色
    @BindColor(R.color.app_color_helper_one)
    int colorApp;
    /**
     * Rows whose permission is off get this colour; colorApp above marks rows that are on.
     */
    @BindColor(R.color.app_background)
    int colorBackground;


    //权限设置按钮
    @BindView(R.id.autoboot_help_text_2_2)
    TextView mPermissionSMS;//短信
    /**
     * This row and mPermissionContactPhone both show the single READ_CONTACTS result.
     */
    @BindView(R.id.autoboot_help_text_2_1)
    TextView mPermissionContactSMS;//联系人（短信与关联）
    @BindView(R.id.autoboot_help_text_1_3)
    TextView mPermissionCallLog;//通话记录
    @BindView(R.id.autoboot_help_text_1_2)
    TextView mPermissionPhone;//电话
    @BindView(R.id.autoboot_help_text_1_1)
    TextView mPermissionContactPhone;//联系人（电话与关联）
    @BindView(R.id.autoboot_help_text_0_2)
    TextView mPermissionNotifition;//通知

    @BindView(R.id.notification_xx_title)
    TextView mNotifitionTitleXX;
    @BindView(R.id.notification_xx)
    TextView mNotifitionXX;

    @BindView(R.id.message_q1_1)
    TextView mMq11;
    @BindView(R.id.message_q1_2)
    TextView mMq12;
    @BindView(R.id.message_q1_3)
    TextView mMq13;

    @BindView(R.id.message_q2_2)
    TextView mMq22;

    @BindView(R.id.message_q3_1)
    TextView mMq31;
    @BindView(R.id.message_q3_2)
    TextView mMq32;
    @BindView(R.id.message_q3_3)
    TextView mMq33;

    @BindView(R.id.message_q4_1)
    TextView mMq41;
    @BindView(R.id.message_q4_2)
    TextView mMq42;

    //替换成手环的名称
    String mAppName = "H Band";


    @Override
    public View initVew() {
        // Inflated with no parent view, so the root is not attached to anything here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_messagesetting_help, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        // The name stays "H Band" unless the package is exactly com.velrivia.hband. This must run
        // before changeTextContent, which reads mAppName.
        String package_name = mContext.getPackageName();
        if (package_name.equals("com.velrivia.hband")) {
            mAppName = "H Band 2.0";
        }
        changeTextContent();

    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
        // Runs on every resume, not only at start, so the labels catch up after the user returns
        // from a screen opened by onPermissionSelect.
        checkPermission();
    }

    private void changeTextContent() {
        // Only mMq11, mMq12, mMq13 and mMq22 receive mAppName; both notification views go through
        // replaceXX instead, and the mMq3x and mMq4x views are handled only in add_T.
        BaseUtil.replaceHBand(mMq11, mAppName);
        BaseUtil.replaceHBand(mMq12, mAppName);
        BaseUtil.replaceHBand(mMq13, mAppName);
        BaseUtil.replaceHBand(mMq22, mAppName);
        BaseUtil.replaceXX(mNotifitionTitleXX);
        BaseUtil.replaceXX(mNotifitionXX);
        add_T();
    }

    /**
     * Filled only by add_T, which appends and never clears, so a second call would list each view
     * twice and refresh it twice.
     */
    List<TextView> arrayListA = new ArrayList<>();

    private void add_T() {
        arrayListA.add(mMq11);
        arrayListA.add(mMq12);
        arrayListA.add(mMq13);
        arrayListA.add(mNotifitionXX);
        arrayListA.add(mMq22);
        arrayListA.add(mMq31);
        arrayListA.add(mMq32);
        arrayListA.add(mMq33);
        arrayListA.add(mMq41);
        arrayListA.add(mMq42);

        // Ten views each get BaseUtil.refreshTextView with two tab characters; mNotifitionTitleXX
        // is left out while mNotifitionXX is included.
        for (TextView textView :
                arrayListA) {
            BaseUtil.refreshTextView(textView, "\t\t");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }


    public void onPermissionSelect(View view) {
        // Chooses the destination by the tapped view's id: the notification row opens the
        // notification-listener settings, the five contact, phone, call-log and SMS rows share the
        // permission screen, and any other id does nothing.
        switch (view.getId()) {
            case R.id.autoboot_help_text_0_2:
                startToNotifiyActivity();
                break;

            case R.id.autoboot_help_text_1_1:
            case R.id.autoboot_help_text_1_2:
            case R.id.autoboot_help_text_1_3:
            case R.id.autoboot_help_text_2_1:
            case R.id.autoboot_help_text_2_2:
                // A new PermissionSettingUtil is built on each tap and not kept.
                new PermissionSettingUtil(MessageSettingHelpActivity.this).toPerssionUI();
                break;

        }
    }

    /**
     * 检查权限
     * 告知用户当前权限情况
     */
    private void checkPermission() {
        // The notification row shows reboot when on and setting when off; the four permission
        // checks below show open when on and setting when off.
        String setting = getResources().getString(R.string.autoreboot_setting);
        String open = getResources().getString(R.string.autoreboot_open);
        String reboot = getResources().getString(R.string.autoreboot_reboot);


        // Notification-listener access is not a runtime permission, so it is read from secure
        // settings by isNotifitionEnable rather than through checkSelfPermission.
        if (isNotifitionEnable()) {
            mPermissionNotifition.setTextColor(colorApp);
            mPermissionNotifition.setText(reboot);
        } else {
            mPermissionNotifition.setTextColor(colorBackground);
            mPermissionNotifition.setText(setting);
        }

        //联系人
        int permissionCheckContact = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_CONTACTS);
        //电话状态
        int permissionCheckPhone = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_PHONE_STATE);

        //通话列表
        int permissionCheckCallLog = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_CALL_LOG);
        //读短信
        int permissionCheckSMS = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_SMS);

        //读短信
        if (permissionCheckSMS == PackageManager.PERMISSION_DENIED) {//未开启
            // checkSelfPermission returns only GRANTED or DENIED, so every result other than
            // DENIED takes the on branch here and in the checks below.
            mPermissionSMS.setText(setting);
            mPermissionSMS.setTextColor(colorBackground);
        } else {//已开启
            mPermissionSMS.setText(open);
            mPermissionSMS.setTextColor(colorApp);
        }

        //电话
        if (permissionCheckPhone == PackageManager.PERMISSION_DENIED) {//未开启
            mPermissionPhone.setText(setting);
            mPermissionPhone.setTextColor(colorBackground);
        } else {//已开启
            mPermissionPhone.setText(open);
            mPermissionPhone.setTextColor(colorApp);
        }

        //通话记录
        if (permissionCheckCallLog == PackageManager.PERMISSION_DENIED) {//未开启
            mPermissionCallLog.setText(setting);
            mPermissionCallLog.setTextColor(colorBackground);
        } else {//已开启
            mPermissionCallLog.setText(open);
            mPermissionCallLog.setTextColor(colorApp);
        }

        //联系人（电话与短信两处）
        if (permissionCheckContact == PackageManager.PERMISSION_DENIED) {//未开启
            // One READ_CONTACTS result drives both contact rows, so they always show the same text
            // and colour.
            mPermissionContactPhone.setText(setting);
            mPermissionContactSMS.setText(setting);
            mPermissionContactPhone.setTextColor(colorBackground);
            mPermissionContactSMS.setTextColor(colorBackground);
        } else {//已开启
            mPermissionContactPhone.setText(open);
            mPermissionContactSMS.setText(open);
            mPermissionContactPhone.setTextColor(colorApp);
            mPermissionContactSMS.setTextColor(colorApp);
        }


    }

    /**
     * 跳转到通知界面
     */
    private void startToNotifiyActivity() {
        // This action string is the value of Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS.
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        startActivity(intent);
    }

    /**
     * 判断通知权限是否开启
     *
     * @return true 表示开启
     */
    private boolean isNotifitionEnable() {
        String pkgName = this.getPackageName();
        // The setting holds flattened component names joined by colons, e.g.
        // "com.other/.L:com.velrivia.hband/.S"; the second entry's package equals this app's
        // package, so the loop returns true.
        final String flat = Settings.Secure.getString(this.getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                // unflattenFromString returns null for an entry without a slash, and such entries
                // are skipped.
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    // Only the package is compared, so any listener component belonging to this
                    // app counts as enabled.
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        // A null or empty setting, or no entry matching this package, means the listener is off.
        return false;
    }
}
