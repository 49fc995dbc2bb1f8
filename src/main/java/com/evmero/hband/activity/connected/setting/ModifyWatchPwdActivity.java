/*
 * Changes the watch password in two phases. onClick checks the three fields against the format
 * rule and the stored current password, then sends the change through PwdHandler and records the
 * pending value in mNewPwd. The receiver registered in initData handles the reply broadcast and
 * saves or discards that pending value. initData must run before any click or reply, and onDestroy
 * unregisters the receiver.
 */
package com.evmero.hband.activity.connected.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.ble.readmanager.PwdHandler;

/**
 * Description: 修改手表密码（0xA1，模式 1）：旧密码要和连接时用的一致，新密码 4 位数字且两次相同。
 * 成功后保存为下次连接用的密码。
 */
public class ModifyWatchPwdActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag for the Logger output in the receiver.
     */
    private final String TAG = ModifyWatchPwdActivity.class.getSimpleName();
    /**
     * Page name passed to the base onResume and onPause helpers.
     */
    private static final String TAG_UMENT = "修改手表密码界面";

    /**
     * Set in a field initializer, so it is the activity itself from construction on.
     */
    private Context mContext = this;
    private EditText mOldPwdEt;
    private EditText mNewPwdEt;
    private EditText mConfirmPwdEt;
    /**
     * Set when the command goes out; saved only after the watch confirms.
     */
    private String mNewPwd;

    @Override
    public View initVew() {
        // Inflated with no parent, so the base class decides how the returned view is attached.
        return LayoutInflater.from(mContext).inflate(R.layout.activity_modifypwd, null);
    }

    @Override
    public void initData() {
        initHeadView(getString(R.string.bleconnected_item_resetpwd));
        mOldPwdEt = (EditText) findViewById(R.id.modifypwd_old);
        mNewPwdEt = (EditText) findViewById(R.id.modifypwd_new);
        mConfirmPwdEt = (EditText) findViewById(R.id.modifypwd_confirm);
        mOldPwdEt.setHint(R.string.modifypwd_old_hint);
        mNewPwdEt.setHint(R.string.modifypwd_new_hint);
        mConfirmPwdEt.setHint(R.string.modifypwd_confirm_hint);
        findViewById(R.id.modifypwd_but).setOnClickListener(this);
        // Registered only with LocalBroadcastManager, so only broadcasts sent in this process with
        // the action bbc_battery_password_check reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mPwdReceiver,
                new IntentFilter("bbc_battery_password_check"));
    }

    @Override
    public void onClick(View v) {
        // Trimming means leading or trailing spaces are dropped before the checks, so " 1234 "
        // counts as "1234".
        String oldPwd = mOldPwdEt.getText().toString().trim();
        String newPwd = mNewPwdEt.getText().toString().trim();
        String confirmPwd = mConfirmPwdEt.getText().toString().trim();
        // 没有保存过密码时，手表用的是初始密码 0000
        String curPwd = SpUtil.getString(mContext, "ble_last_connect_pwd", "");
        if (TextUtils.isEmpty(curPwd)) {
            curPwd = "0000";
        }
        // The checks run in a fixed order and only the first failure is shown. For example, new
        // "12a4" reports the length error even when the old password is also wrong.
        if (!isPwdVailt(newPwd)) {
            toast(R.string.modifypwd_length_error);
        } else if (!newPwd.equals(confirmPwd)) {
            toast(R.string.modifypwd_notsame);
        } else if (!oldPwd.equals(curPwd)) {
            toast(R.string.modifypwd_old_error);
        } else if (!SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false)) {
            toast(R.string.command_ble_disconnect_toast);
        } else {
            // Set before sending, so a reply that arrives quickly finds the pending value; replies
            // seen while it is null are ignored.
            mNewPwd = newPwd;
            // The device's 24-hour setting goes along with the new password in the same call.
            new PwdHandler(mContext).changWatchPassWord(newPwd, DateFormat.is24HourFormat(mContext));
        }
    }

    /**
     * 4 位数字
     */
    private boolean isPwdVailt(String pwd) {
        // "0123" passes. "123" fails on length, and the empty string fails on length even though
        // isDigitsOnly accepts it.
        return pwd.length() == 4 && TextUtils.isDigitsOnly(pwd);
    }

    private void toast(int resId) {
        Toast.makeText(mContext, getString(resId), Toast.LENGTH_SHORT).show();
    }

    private final BroadcastReceiver mPwdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Null when the broadcast carries no ble_cmd extra; the hex log line runs before the
            // null check.
            byte[] data = intent.getByteArrayExtra("ble_cmd");
            Logger.t(TAG).i("DATA=" + ConvertHelper.byte2HexForShow(data));
            // Drops replies that arrive before any send or after a failed one.
            if (data == null || mNewPwd == null) {
                return;
            }
            PwdHandler.Pwd result = PwdHandler.getReturnData(mContext, data);
            // Results other than SETTING_SUCCESS and SETTING_FAIL change nothing, so mNewPwd stays
            // pending for a later reply.
            if (result == PwdHandler.Pwd.SETTING_SUCCESS) {
                SpUtil.saveString(mContext, "ble_last_connect_pwd", mNewPwd);
                toast(R.string.command_setting_success);
                finish();
            } else if (result == PwdHandler.Pwd.SETTING_FAIL) {
                // Cleared so stray replies are ignored until the next send.
                mNewPwd = null;
                toast(R.string.command_setting_fail);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initData, so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mPwdReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls the base helper with the page name after the platform call.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls the base helper with the page name after the platform call.
        onPause(this, TAG_UMENT);
    }
}
