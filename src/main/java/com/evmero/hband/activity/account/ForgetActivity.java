/*
 * Runs the forgotten-password screen as two requests through HttpUtil. sendVerifyCode asks the
 * server to send a code to a phone or email account, and resetPassword submits the account, the
 * code and the new password. Both requests must first pass isAccountVailt. Each reply goes to an
 * anonymous Subscriber that shows a toast, matching an unsuccessful response by the Message text
 * that getServerMessage pulls from the error body. A successful send locks the code button behind
 * mCodeTimer for CODE_WAIT_SECOND seconds. A successful reset rewrites the saved LoginBean
 * password for the same account and closes the screen.
 */
package com.evmero.hband.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.activeandroid.query.Select;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.evmero.hband.R;
import com.evmero.hband.httputil.HttpUtil;
import com.evmero.hband.modle.LoginBean;
import com.evmero.hband.util.MailBoxAssociateTokenizer;
import com.evmero.hband.util.RegexUtil;
import com.evmero.hband.view.MailBoxAssociateView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velrivia.hband.util.BaseUtil;

import retrofit2.Response;
import rx.Subscriber;

import solid.ren.skinlibrary.base.SkinBaseActivity;

/**
 * 忘记密码：向账户发送验证码，再用验证码设置新密码，成功后回到登录界面。
 */
public class ForgetActivity extends SkinBaseActivity {
    private static final String TAG = ForgetActivity.class.getSimpleName();
    /**
     * Page name given to MobclickAgent in both onResume and onPause, so the page start and page
     * end calls must use this same string.
     */
    private static final String TAG_UMENT = "忘记密码界面";
    /** 重新获取验证码的等待秒数 */
    private static final int CODE_WAIT_SECOND = 60;

    /**
     * Used as the toast context inside the anonymous Subscribers and listeners, where "this" would
     * refer to the inner object rather than the activity.
     */
    private final Context mContext = this;

    @BindView(R.id.forget_et_username)
    MailBoxAssociateView forgetEtUsername;
    @BindView(R.id.forget_et_seucritycode)
    EditText forgetEtSeucritycode;
    @BindView(R.id.forget_tv_securitycode)
    TextView forgetTvSecuritycode;
    @BindView(R.id.forget_et_pwd)
    EditText forgetEtPwd;
    @BindView(R.id.forget_et_username_clear)
    ImageView mImageViewForgetClear;
    @BindView(R.id.forget_et_pwd_clear)
    ImageView mImageViewForgetPwdClear;

    @BindString(R.string.command_network_err)
    String mStrNetworkErr;
    @BindString(R.string.forget_security_code)
    String mStrSecutrity;
    @BindString(R.string.command_time_second)
    String mStrTimeSecond;
    @BindString(R.string.login_err_user_unexit)
    String mStrUserUnExit;
    @BindString(R.string.forget_reset_fail)
    String mStrResetfail;
    @BindString(R.string.login_err_account_notnull)
    String mStrAccountNotNull;
    @BindString(R.string.login_err_account_invailt)
    String mStrAccountInvailt;
    @BindString(R.string.login_err_pwd_notnull)
    String mStringPwdNotNull;
    @BindString(R.string.login_err_pwd_invailt)
    String mStringPwdInVailt;
    @BindString(R.string.forget_verifcode_notnull)
    String mStringCodeNotNull;
    @BindString(R.string.forget_verifcode_invalit)
    String mStringCodeInvailt;
    @BindString(R.string.forget_verifcode_expired)
    String mStrVerifcodeExpired;
    @BindString(R.string.forget_verif_verifcode_fail)
    String mStrVeriFail;
    @BindString(R.string.forget_send_verifcode_success)
    String mStrSendVerifCodeSuccess;
    @BindString(R.string.forget_send_verifcode_fail)
    String mStrSendVerifCodefail;
    @BindString(R.string.app_name)
    String appName;
    @BindString(R.string.http_app_type)
    String mStrHttpAppType;
    @BindString(R.string.forget_reset_success)
    String mStrResetSuccess;

    /**
     * Null until the first successful send. It is kept so that startCodeTimer can replace a
     * countdown that is still running and onDestroy can stop it.
     */
    CountDownTimer mCodeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        getSupportActionBar().hide();
        // Binding has to happen before setEditProperty and setClearIcon, because both work on the
        // @BindView fields, which stay null until this call.
        ButterKnife.bind(this);
        setEditProperty();
        setClearIcon(forgetEtUsername, mImageViewForgetClear);
        setClearIcon(forgetEtPwd, mImageViewForgetPwdClear);
        // 登录界面输入的账户
        String account = getIntent().getStringExtra("account");
        // TextUtils.isEmpty also covers a null extra, so opening the screen without an "account"
        // extra leaves the field empty.
        if (!TextUtils.isEmpty(account)) {
            forgetEtUsername.setText(account);
        }
        // Sets the resting label of the code button; onFinish of the countdown restores this same
        // text.
        forgetTvSecuritycode.setText(mStrSecutrity);
    }

    private void setEditProperty() {
        // The list from BaseUtil.getEmailRegex() becomes the dropdown suggestions, and
        // MailBoxAssociateTokenizer decides which part of the typed text they complete.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, BaseUtil.getEmailRegex());
        forgetEtUsername.setAdapter(adapter);
        forgetEtUsername.setTokenizer(new MailBoxAssociateTokenizer());
    }

    /**
     * 输入框有焦点时才显示清除按钮
     */
    private void setClearIcon(EditText editText, final ImageView clearView) {
        // Starts hidden, so the clear button shows only after the field gains focus.
        clearView.setVisibility(View.GONE);
        // setOnFocusChangeListener keeps a single listener, so this replaces any focus listener
        // set on the field earlier.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                clearView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * One handler serves five views and dispatches on the view id; clicks on ids not listed here
     * never reach it.
     */
    @OnClick({R.id.forget_tv_securitycode, R.id.forget_et_username_clear, R.id.forget_et_pwd_clear,
            R.id.forget_but_reset, R.id.forget_tv_backtologin})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.forget_tv_securitycode:
                sendVerifyCode();
                break;
            case R.id.forget_et_username_clear:
                forgetEtUsername.setText("");
                break;
            case R.id.forget_et_pwd_clear:
                forgetEtPwd.setText("");
                break;
            case R.id.forget_but_reset:
                resetPassword();
                break;
            case R.id.forget_tv_backtologin:
                // Only closes this screen, which returns to the activity below it; no new login
                // screen is started.
                finish();
                break;
        }
    }

    @OnClick(R.id.root_view_forget)
    public void onDissmiss(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Tapping the root view hides the soft keyboard through the window token of the view that
        // was tapped.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private String getAccount() {
        return forgetEtUsername.getText().toString().trim();
    }

    /**
     * Runs its checks in order: empty, then neither a mobile number nor an email, then no network.
     * The first check that fails shows its toast and returns false, so at most one message
     * appears.
     */
    private boolean isAccountVailt(String account) {
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(mContext, mStrAccountNotNull, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!(RegexUtil.isMobile(account) || RegexUtil.isEmail(account))) {
            Toast.makeText(mContext, mStrAccountInvailt, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!BaseUtil.isNetworkConnected(getApplicationContext())) {
            Toast.makeText(mContext, mStrNetworkErr, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 发送验证码，成功后 60 秒内不能再次发送
     */
    private void sendVerifyCode() {
        final String account = getAccount();
        if (!isAccountVailt(account)) {
            return;
        }
        // The button is disabled before the request goes out, so repeated taps cannot send several
        // codes while the first request is still pending.
        forgetTvSecuritycode.setEnabled(false);
        Subscriber<Response<String>> subscriber = new Subscriber<Response<String>>() {
            @Override
            public void onCompleted() {
                // Unsubscribes once the stream completes, so the subscriber does not stay attached
                // to the request.
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).e("sendVerifyCode err=" + e.getMessage());
                // On a network failure the button is enabled again so the user can retry straight
                // away; no countdown runs.
                forgetTvSecuritycode.setEnabled(true);
                Toast.makeText(mContext, mStrNetworkErr, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Response<String> response) {
                Logger.t(TAG).i("sendVerifyCode code=" + response.code());
                if (response.isSuccessful()) {
                    Toast.makeText(mContext, mStrSendVerifCodeSuccess, Toast.LENGTH_SHORT).show();
                    // On success the button stays disabled, and only the countdown's onFinish
                    // enables it again.
                    startCodeTimer();
                } else {
                    forgetTvSecuritycode.setEnabled(true);
                    String message = getServerMessage(response);
                    // The server message must equal the user-not-found text exactly; any other
                    // message falls through to the generic send-failure toast.
                    if (TextUtils.equals(message, "用户不存在")) {
                        Toast.makeText(mContext, mStrUserUnExit, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, mStrSendVerifCodefail, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        HttpUtil.getInstance().sendVerifyCode(account, subscriber);
    }

    private void startCodeTimer() {
        // Cancels any countdown still running, so two timers never write to the same label.
        if (mCodeTimer != null) {
            mCodeTimer.cancel();
        }
        // CODE_WAIT_SECOND * 1000L gives 60000 ms, with a tick every 1000 ms. The long literal
        // keeps the product in long arithmetic.
        mCodeTimer = new CountDownTimer(CODE_WAIT_SECOND * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder: 42500 ms left shows "42" followed by the
                // unit string.
                forgetTvSecuritycode.setText((millisUntilFinished / 1000) + mStrTimeSecond);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the original label comes back and the button is enabled
                // again.
                forgetTvSecuritycode.setText(mStrSecutrity);
                forgetTvSecuritycode.setEnabled(true);
            }
        };
        mCodeTimer.start();
    }

    /**
     * 用验证码重置密码
     */
    private void resetPassword() {
        final String account = getAccount();
        String code = forgetEtSeucritycode.getText().toString().trim();
        // The password is not trimmed, so leading and trailing spaces reach RegexUtil.isPwdVailt
        // and the server exactly as typed.
        final String pwd = forgetEtPwd.getText().toString();
        if (!isAccountVailt(account)) {
            return;
        }
        // The checks stop at the first failure in this order: account, empty code, code format,
        // empty password, password rule. A code of "123" fails the \d{4,8} match, while "123456"
        // passes.
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(mContext, mStringCodeNotNull, Toast.LENGTH_SHORT).show();
            return;
        }
        // 验证码为 4 到 8 位数字
        if (!code.matches("\\d{4,8}")) {
            Toast.makeText(mContext, mStringCodeInvailt, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(mContext, mStringPwdNotNull, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!RegexUtil.isPwdVailt(pwd)) {
            Toast.makeText(mContext, mStringPwdInVailt, Toast.LENGTH_SHORT).show();
            return;
        }
        Subscriber<Response<String>> subscriber = new Subscriber<Response<String>>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).e("resetPassword err=" + e.getMessage());
                Toast.makeText(mContext, mStrNetworkErr, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Response<String> response) {
                Logger.t(TAG).i("resetPassword code=" + response.code());
                if (response.isSuccessful()) {
                    // Saves the new password locally before finish(), so the login screen can pick
                    // up the updated LoginBean.
                    savePassword(account, pwd);
                    Toast.makeText(mContext, mStrResetSuccess, Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                // The message checks run in order. Because "过期" is tested before "验证码", a message
                // that contains both words shows the expired-code toast.
                String message = getServerMessage(response);
                if (TextUtils.equals(message, "用户不存在")) {
                    Toast.makeText(mContext, mStrUserUnExit, Toast.LENGTH_SHORT).show();
                } else if (message.contains("过期")) {
                    Toast.makeText(mContext, mStrVerifcodeExpired, Toast.LENGTH_SHORT).show();
                } else if (message.contains("验证码")) {
                    Toast.makeText(mContext, mStrVeriFail, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, mStrResetfail, Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Unlike sendVerifyCode, no view is disabled while this request is pending.
        HttpUtil.getInstance().resetPassword(account, code, pwd, subscriber);
    }

    /**
     * 登录界面会填入保存的账户和密码，同一账户时换成新密码
     */
    private void savePassword(String account, String pwd) {
        // executeSingle returns the first LoginBean row, or null when the table is empty; in that
        // case nothing is written.
        LoginBean loginBean = new Select().from(LoginBean.class).executeSingle();
        // Only a row for the same account gets the new password; a saved login for a different
        // account is left as it is.
        if (loginBean != null && TextUtils.equals(loginBean.getAccount(), account)) {
            loginBean.setPwd(pwd);
            loginBean.save();
        }
    }

    /**
     * 服务器错误信息 {"Message":"..."}，没有时为 ""
     */
    private String getServerMessage(Response<?> response) {
        try {
            // A response with no error body yields "", which matches none of the checks in
            // resetPassword or sendVerifyCode, so the generic failure toast is shown.
            if (response.errorBody() == null) {
                return "";
            }
            // ResponseBody.string() reads the whole body and consumes it. Each onNext therefore
            // calls this method at most once per response.
            String text = response.errorBody().string();
            JsonElement element = JsonParser.parseString(text);
            // For {"Message":"x"} this returns "x". Text that parses but is not an object with a
            // Message field is returned whole.
            if (element.isJsonObject() && element.getAsJsonObject().has("Message")) {
                return element.getAsJsonObject().get("Message").getAsString();
            }
            return text;
        } catch (Exception e) {
            // Any failure, whether reading or parsing the body, falls back to "". Callers can
            // therefore call contains on the result without a null check.
            return "";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG_UMENT);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG_UMENT);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its onTick and onFinish callbacks no longer touch views after the
        // activity is destroyed.
        if (mCodeTimer != null) {
            mCodeTimer.cancel();
        }
    }
}
