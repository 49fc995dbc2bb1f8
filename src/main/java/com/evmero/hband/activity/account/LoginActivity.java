/*
 * Runs the app's entry screen, where a user logs in, signs up or enters as a guest. onCreate binds
 * the views and resources, sets up the inputs, may point the shared API client at a stored custom
 * host, starts a chain of overlay, battery and runtime permission prompts, and fills in any saved
 * credentials. Each entry path first shows a privacy dialog. Its accept button starts the guest
 * path, login or sign-up, chosen by whether the fields are empty and by MODE_VIEW. A login saves
 * the tokens, fetches the profile and opens either the main screen or the profile-registration
 * screen. A sign-up that returns 204 goes straight on to login.
 */
package com.evmero.hband.activity.account;

import com.velrivia.hband.activity.account.RegisterPerSkinColorActivity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.core.app.ActivityCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.activeandroid.query.Select;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.evmero.hband.R;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.httputil.CHttpUtilCommon;
import com.evmero.hband.httputil.HttpUtil;
import com.evmero.hband.httputil.bean.TLoginBean;
import com.evmero.hband.httputil.bean.TUserBean;
import com.evmero.hband.modle.LoginBean;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.Base64CoderUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.BleInfoUtil;
import com.evmero.hband.util.ImageUtils;
import com.evmero.hband.util.MailBoxAssociateTokenizer;
import com.evmero.hband.util.PhoneUtil;
import com.evmero.hband.util.RegexUtil;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.view.MailBoxAssociateView;

import java.util.Map;

import retrofit2.Response;

import rx.Subscriber;

import solid.ren.skinlibrary.base.SkinBaseActivity;
import solid.ren.skinlibrary.utils.SkinResourcesUtils;

/**
 * Extends the skin library's base activity, which supplies dynamicAddView used in setIcon to
 * register the logo with the active skin.
 */
public class LoginActivity extends SkinBaseActivity {
    private static final String TAG_UMENT = "注册登录界面";
    private final Context mContext = this;
    /**
     * Current form mode, flipped by clickSignUp. The privacy dialog's accept button reads it at
     * click time to choose between login and sign-up. It can refer to MODE_LOGIN declared below
     * because that is a static compile-time constant.
     */
    private int MODE_VIEW = MODE_LOGIN;
    private static final int MODE_LOGIN = 0;
    private static final int MODE_SIGNUP = 1;
    //权限
    private static final int RC_FINE_LOCATION = 2;
    /**
     * Logger tag for every log line in this activity.
     */
    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Authorization value built in login's onNext as "token " plus the encoded access token, then
     * passed to getPersonInfo.
     */
    private String auth;
    @BindView(R.id.login_et_username)
    MailBoxAssociateView loginEtUsername;
    @BindView(R.id.login_et_pwd)
    EditText loginEtPwd;
    @BindView(R.id.login_but_login)
    Button loginButLogin;
    @BindView(R.id.login_tv_forgetpwd)
    TextView loginTvForgetpwd;
    @BindView(R.id.login_tv_signup)
    TextView loginTvSignup;
    @BindView(R.id.login_applogo)
    ImageView mImageLogo;
    /**
     * Binds the same string as mNetworkErr. This copy is used by the connectivity check in
     * clickLogin and the other by the request callbacks.
     */
    @BindString(R.string.command_network_err)
    String networkErr;
    @BindString(R.string.login_log_in)
    String mStrLogin;
    @BindString(R.string.login_fail_wrong_pwd)
    String mStrLoginFail;
    @BindString(R.string.login_sign_up)
    String mStrSignup;
    @BindString(R.string.login_sign_up_or)
    String mStrSignupOr;
    @BindString(R.string.command_network_err)
    String mNetworkErr;
    @BindString(R.string.login_err_account_invailt)
    String mStrAccountInvailt;
    @BindString(R.string.login_err_account_notnull)
    String mStrAccountNotNull;
    @BindString(R.string.login_err_pwd_invailt)
    String mStringPwdInVailt;
    @BindString(R.string.login_err_pwd_notnull)
    String mStringPwdNotNull;
    @BindString(R.string.login_success)
    String mStrLoginSucess;
    @BindString(R.string.command_network_err_conectoutime)
    String mStrErrConnectTimeout;
    @BindString(R.string.login_err_user_unexit)
    String mStrUserUnExit;
    @BindString(R.string.login_err_user_exit)
    String mStrUserExit;
    @BindString(R.string.http_app_type)
    String mStrHttpAppType;
    @BindString(R.string.fgm_home_binder_dialog_title)
    String mDialogTitle;
    @BindString(R.string.fgm_home_binder_dialog_ok)
    String mDialogoK;
    @BindString(R.string.fgm_home_binder_dialog_no)
    String mDialogNo;
    @BindString(R.string.ai_privacy_prompt_content)
    String mDialogContent;

    /**
     * Replaced on every creatPricacy call, so the dialog's button always holds the credentials
     * from the latest click.
     */
    AlertDialog mPrivacyDisalog;
    @BindView(R.id.login_et_username_clear)
    ImageView mImageUserClear;
    @BindView(R.id.login_et_pwd_clear)
    ImageView mImageViewPwdClear;
    @BindView(R.id.login_privacy_img)
    ImageView privacyImg;

    boolean flagSignView = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getSupportActionBar().hide();
        ButterKnife.bind(this);
        setEditProperty();
        isUserCostomHost();
        changeIcon();
        setIcon();
        showAlertPerssion();
        setEmailEditChange();
        setUseEditChange();
        setLoginEdit();
    }

    /**
     * Shows the password clear icon only while the password field has focus, and hides it when
     * focus leaves.
     */
    private void setEmailEditChange() {
        loginEtPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            //获取焦点
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mImageViewPwdClear.setVisibility(View.VISIBLE);
                } else {
                    mImageViewPwdClear.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setUseEditChange() {
        // Same focus-driven show and hide as the password field, here for the username clear icon.
        loginEtUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mImageUserClear.setVisibility(View.VISIBLE);
                } else {
                    mImageUserClear.setVisibility(View.GONE);
                }
            }
        });
    }


    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 系统设置页面返回结果
            case 0x11:
                requestPermission();
                break;
            case OVERLAY_PERMISSION_REQ_CODE:
                isIgnoreBatteryOption(this);
                break;
        }
    }


    /**
     * Request code for the overlay settings screen. It is an instance field declared after use,
     * which is legal because it is only read at run time.
     */
    private final int OVERLAY_PERMISSION_REQ_CODE = 1000;

    /**
     * Starts the chain on API 23+ when overlay permission is missing. It opens the system settings
     * page, and onActivityResult picks up from there. Otherwise it requests runtime permissions
     * directly, so the battery-optimization step runs only after the overlay screen has been
     * shown. Any exception is caught and ignored.
     */
    public void showAlertPerssion() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (!Settings.canDrawOverlays(LoginActivity.this)) {      //先判断是否有权限, 没有则直接申请
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
                } else {
                    //处理6.0以上权限
                    requestPermission();
                }
            } else {
                requestPermission();
            }

        } catch (Exception e) {

        }
    }

    private void requestPermission() {
        // Runtime permissions exist from API 23, so older versions skip the request. All seven
        // permissions are asked for in one call under the single code RC_FINE_LOCATION.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            //获取位置信息权限
            ActivityCompat.requestPermissions(LoginActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ANSWER_PHONE_CALLS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.READ_CALL_LOG,
                            Manifest.permission.READ_SMS
                    },
                    RC_FINE_LOCATION);
        }
    }

    /**
     * 根据背景色改变图标和颜色
     */
    private void changeIcon() {
        // Starts from the app resource color and overrides it with the skin's color when the skin
        // lookup succeeds. The privacy icon is tinted only when BaseUtil.isChangeBg returns true.
        boolean isChangeIcon = BaseUtil.isChangeBg(mContext);
        int color = mContext.getResources().getColor(R.color.app_background);
        try {
            color = SkinResourcesUtils.getColor(R.color.app_background);
        } catch (Exception e) {

        }
        if (isChangeIcon) {
            ImageUtils.setTintColor(mContext, privacyImg, R.drawable.login_privacy_btn, color);
        }
    }

    /**
     * Builds a dialog the user cannot cancel by tapping outside, so a button must be pressed.
     * Accept with both arguments empty takes the guest path. Otherwise it logs in or signs up
     * according to MODE_VIEW at that moment. Decline only dismisses the dialog. The caller shows
     * the dialog after this returns.
     */
    private void creatPricacy(String username, String pwd) {
        mPrivacyDisalog = null;
        if (mPrivacyDisalog == null) {
            mPrivacyDisalog = new AlertDialog.Builder(LoginActivity.this)
                    .setTitle(mDialogTitle)
                    .setIconAttribute(android.R.attr.alertDialogIcon)
                    .setCancelable(false)
                    .setMessage(mDialogContent)
                    .setPositiveButton(mDialogoK,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    //游客登入
                                    if (TextUtils.isEmpty(pwd) && TextUtils.isEmpty(username)) {
                                        httpLoginTourister();
                                    } else {
                                        if (MODE_VIEW == MODE_LOGIN) {
                                            httpLogin(username, pwd);
                                        } else if (MODE_VIEW == MODE_SIGNUP) {
                                            httpSignUp(username, pwd);
                                        }
                                    }
                                }
                            }
                    )
                    .setNegativeButton(mDialogNo,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }
                    )
                    .create();
        }
    }

    private void setIcon() {
        // Same link text that setModelView sets for login mode, so the first screen matches the
        // login state.
        loginTvSignup.setText(mStrSignupOr + " " + mStrSignup);
        mImageLogo.setImageResource(R.drawable.app_logo);
        // Registers the logo's src attribute with the skin base so the image can follow skin
        // changes.
        dynamicAddView(mImageLogo,
                "src", R.drawable.app_logo);
    }

    /**
     * When the device is set to use a custom host, the shared client is switched to the stored
     * host. If none is stored, it falls back to HttpUtil.BASE_URL.
     */
    private void isUserCostomHost() {
        //是否为定制服务器
        boolean isCustomHost = BleInfoUtil.isCustomHost(mContext);
        if (isCustomHost) {
            Logger.t(TAG).e("使用客户服务器");
            String baseUrl = SpUtil.getString(mContext, "custom_service_host", HttpUtil.BASE_URL);
            CHttpUtilCommon.getInstance().changeApiBaseUrl(baseUrl);
        }
    }

    private void setLoginEdit() {
        // Reads the first stored LoginBean, the row that a successful login writes. If one exists,
        // both the account and the saved password are filled in. If none exists, the fields stay
        // empty.
        LoginBean first = new Select()
                .from(LoginBean.class)
                .executeSingle();
        if (first != null) {
            String account = first.getAccount();
            loginEtUsername.setText(account);
            loginEtPwd.setText(first.getPwd());
        }
    }

    /**
     * Tokenizer used by the username field to split text for its dropdown suggestions.
     */
    MailBoxAssociateTokenizer tokenizer = new MailBoxAssociateTokenizer();

    private void setEditProperty() {
        // The suggestion list comes from BaseUtil.getEmailRegex and is shown in the username
        // field's dropdown.
        String[] loginNames = BaseUtil.getEmailRegex();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, loginNames);
        loginEtUsername.setAdapter(adapter);
        loginEtUsername.setTokenizer(tokenizer);
    }

    /**
     * Fixed account name written to preferences and to the UserBean on the guest path.
     */
    String touristerAccount = "tourister";

    @OnClick({R.id.login_but_login, R.id.login_tv_signup, R.id.login_tv_forgetpwd, R.id.login_et_username_clear, R.id.login_et_pwd_clear, R.id.login_tv_signup_otherway})
    public void OnClick(View view) {
        // Central click handler bound by ButterKnife. The login button goes through clickLogin in
        // both modes, and the sign-up link only toggles the mode.
        switch (view.getId()) {
            case R.id.login_but_login://登录
                clickLogin();
                break;
            case R.id.login_tv_signup://注册
                clickSignUp();
                break;
            case R.id.login_tv_forgetpwd:
                Intent intent = new Intent(this, ForgetActivity.class);
                // Passes the current username text so the forgot-password screen can start with
                // it.
                intent.putExtra("account", loginEtUsername.getText().toString());
                startActivity(intent);
                break;
            case R.id.login_et_username_clear:
                loginEtUsername.setText("");
                break;
            case R.id.login_et_pwd_clear:
                loginEtPwd.setText("");
                break;
            case R.id.login_tv_signup_otherway:
                // Empty credentials make the dialog's accept button take the guest path in either
                // mode.
                creatPricacy("", "");
                mPrivacyDisalog.show();

                break;
        }
    }

    private void httpLoginTourister() {
        // The guest path makes no network call. It only writes preference flags, marking first use
        // done, not logged out and tourist account, with the guest name as the account.
        SpUtil.saveBoolean(mContext, "is_firstime_use", false);
        SpUtil.saveBoolean(mContext, "is_logginout", false);
        SpUtil.saveString(mContext, "info_account_name", touristerAccount);
        SpUtil.saveBoolean(mContext, "account_is_tourist", true);
        UserBean userbean = SqlHelperUtil.getUserbean(mContext);//如果游客已经保存用户信息，则不再跳转注册界面
        // A stored profile counts as complete only with a non-empty birth date and a nonzero skin
        // color. For example, a profile with a birth date but skin color 0 still goes to
        // registration.
        if (userbean != null && !TextUtils.isEmpty(userbean.getBirthDate()) && userbean.getSkinColor() != 0) {
            SqlHelperUtil.updateAccount(mContext);
            Intent intent2 = new Intent(mContext, MainActivity.class);
            startActivity(intent2);
        } else {
            // Tells the registration screen this run came from the guest path. The network path in
            // getPersonInfo writes false for the same key.
            SpUtil.saveBoolean(mContext, "register_by_tourist", true);
            defaultTourister();
            Intent intent = new Intent(mContext, RegisterPerSkinColorActivity.class);
            startActivity(intent);
        }
    }

    private void defaultTourister() {
        // Builds a fresh guest UserBean. If a stored profile has a birth date, its identity, body
        // and goal fields are copied. Otherwise fixed defaults are used: sex F, weight 60.0,
        // stature 175, goal of 8000 steps and 8.0 hours of sleep. The default branch leaves the
        // birth date unset, so the next guest entry again goes to registration until the profile
        // is completed there.
        UserBean userbean = SqlHelperUtil.getUserbean(mContext);
        UserBean userBean = new UserBean();
        userBean.setOnlyOne(false);
        userBean.setAccount(touristerAccount);
        userBean.setNickname("Android");
        if (userbean != null && !TextUtils.isEmpty(userbean.getBirthDate())) {
            userBean.setUUID(userbean.getUUID());
            userBean.setSex(userbean.getSex());
            userBean.setWeight(userbean.getWeight());
            userBean.setStature(userbean.getStature());
            userBean.setTargetStep(userbean.getTargetStep());
            userBean.setTargetSleepTime(userbean.getTargetSleepTime());
            userBean.setBirthDate(userbean.getBirthDate());
        } else {
            userBean.setUUID("");
            userBean.setSex("F");
            userBean.setWeight("60.0");
            userBean.setStature("175");
            userBean.setTargetStep("8000");
            userBean.setTargetSleepTime("8.0");
        }
        userBean.save();
        SpUtil.saveBoolean(mContext, "never_login_in", false);//游客没有注册，
        SqlHelperUtil.saveUserBean(mContext, userBean);
    }

    /**
     * 登录
     *
     * @param username
     * @param pwd
     */
    private void httpLogin(final String username, final String pwd) {
        // Parameters passed to HttpUtil.login with the username. ArrayMap suits a map this small.
        Map<String, String> mapHeadPara = new ArrayMap<>();
        mapHeadPara.put("username", username);
        mapHeadPara.put("password", pwd);
        try {
            // A fixed literal, not a value read from the device.
            mapHeadPara.put("ImeiCode", "no permission");
        } catch (Exception e) {
        }

        mapHeadPara.put("SysType", mStrHttpAppType);
        mapHeadPara.put("phoneband", PhoneUtil.getBand());
        mapHeadPara.put("SysVersion", PhoneUtil.getSysversion());
        //是否定制解析
        Boolean aBoolean = BleInfoUtil.isCustomHost(mContext);
        // Custom-host builds also send the stored device serial. It defaults to an empty string
        // when nothing is saved.
        if (aBoolean) {
            //添加定制设备服务器序列号
            String clientServerNumber = SpUtil.getString(mContext, "custom_device_number", "");
            mapHeadPara.put("ClientServerNumber", clientServerNumber);
        }
        Subscriber subscriber = new Subscriber<Response<TLoginBean>>() {
            @Override
            public void onCompleted() {
                unsubscribe();
                Logger.t(TAG).d("login-->onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // Logs the message and each stack frame's line and method, then shows a toast on
                // the UI thread, because the callback thread is not guaranteed to be the main one.
                Logger.t(TAG).e("login err->" + e.getMessage());
                for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                    Logger.t(TAG).e("login stackTraceElement->" + stackTraceElement.getLineNumber() + ":" + stackTraceElement.getMethodName());
                }
                final String str = e.getMessage();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //登录失败
                        if (TextUtils.isEmpty(str)) {
                            Toast.makeText(LoginActivity.this, mNetworkErr, Toast.LENGTH_LONG).show();
                        } else if (TextUtils.equals(str, "用户不存在")) {
                            Toast.makeText(LoginActivity.this, mStrUserUnExit, Toast.LENGTH_LONG).show();
                        } else if (TextUtils.equals(str, "网络请求错误")) {
                            Toast.makeText(LoginActivity.this, mNetworkErr, Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(LoginActivity.this, mNetworkErr + "," + str, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            @Override
            public void onNext(Response<TLoginBean> tokenInfo) {
                // Success, 401 and every other status are handled separately below. Only success
                // saves anything or goes on to the profile request.
                Logger.t(TAG).e("login-->onNext,tokenInfo=" + tokenInfo.code());
                if (tokenInfo.isSuccessful()) {

                    TLoginBean tLoginBean = tokenInfo.body();
                    Logger.t(TAG).d("login-->onNext,tokenInfo=" + tokenInfo.body().toString());
                    Logger.t(TAG).d("login-->onNext,tokenInfo=" + tLoginBean.toString());

                    // The stored token is "token " plus Base64CoderUtil's encoding of the access
                    // token. The same string is kept in auth and in LoginBean.
                    String token = "token " + Base64CoderUtil.encode(tLoginBean.getAccessToken());
                    auth = token;//token 用于个人信息

                    //save login data
                    LoginBean loginBean = new LoginBean();
                    // Saves account, password, user id, tokens and expiry in one row. setLoginEdit
                    // reads it back to fill in the form on a later launch.
                    loginBean.setOnlyOne(true);
                    loginBean.setAccessToken(token);
                    loginBean.setAccount(username);
                    loginBean.setUserId(tLoginBean.getUserId());
                    loginBean.setExpiresIn(tLoginBean.getExpiresIn());
                    loginBean.setRefreshToken(tLoginBean.getRefreshToken());
                    loginBean.setPwd(pwd);
                    loginBean.save();
                    //登录成功
                    Toast.makeText(LoginActivity.this, mStrLoginSucess, Toast.LENGTH_LONG).show();
                    //获取个人信息
                    saveHttpAccountInfo(username);
                    getPersonInfo(username, auth);


                } else if (tokenInfo.code() == 401) {
                    // 401 means the credentials were rejected, so the plain wrong-password message
                    // is shown.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //登录失败
                            Toast.makeText(LoginActivity.this, mStrLoginFail, Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    // Any other status adds its code to the failure text, for example ",err
                    // code=500" for a 500.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //登录失败
                            Toast.makeText(LoginActivity.this, mStrLoginFail + ",err code=" + tokenInfo.code(), Toast.LENGTH_LONG).show();
                        }
                    });

                }
            }
        };
        HttpUtil.getInstance().login(username, mapHeadPara, subscriber);
    }

    private void getPersonInfo(String username, String auth) {
        // Fetches the profile with the auth string from login. On success it saves the profile and
        // opens the next screen. A non-success response is only logged, so the user sees nothing.
        Subscriber<Response<TUserBean>> subscriber1 = new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {
                unsubscribe();
                Logger.t(TAG).d("getPersonInfo-->onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // Every stack frame is logged before the generic network error toast is posted to
                // the UI thread.
                for (int i = 0; i < e.getStackTrace().length; i++) {
                    Logger.t(TAG).e("getPersonInfo-->" + e.getStackTrace()[i].toString());
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LoginActivity.this, mNetworkErr, Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onNext(Response<TUserBean> userResponse) {
                Logger.t(TAG).e("Response<UserBean>=" + userResponse.code());
                if (userResponse.isSuccessful()) {
                    TUserBean userReturn = userResponse.body();
                    Logger.t(TAG).d("getPersonInfo-->onNext," + userReturn.toString());
                    // The profile is saved before the routing check, so the registration screen
                    // can read any fields the server already returned.
                    savePersonInfo(userReturn, username);
                    // Stature arrives as text and is parsed here. A value below 1, such as "0",
                    // counts as missing.
                    float staturef = BaseUtil.getFloatValue(userReturn.getStature());
                    //个人信息完整则进入主界面，否则跳转注册信息界面
                    if (TextUtils.isEmpty(userReturn.getBirthDate()) || staturef < 1 || userReturn.getSkinColorInt() == 0) {
                        //生日为空，肤色为0，，，有可能是第一次登录,或者注册，但是并没有保存个人信息
                        Logger.t(TAG).i("获取个人信息成功,BirthDay is null,跳注册信息");
                        Logger.t(TAG).i("user.getBirthDate()=" + userReturn.getBirthDate());
                        Logger.t(TAG).i("user.status()=" + userReturn.getStature());
                        Logger.t(TAG).i("user.getSkinColorInt()=" + userReturn.getSkinColorInt());
                        // Marks this registration as coming from a network account. Unlike the
                        // success branch, this activity is not finished, so it stays on the back
                        // stack.
                        SpUtil.saveBoolean(mContext, "register_by_tourist", false);
                        Intent intent = new Intent(mContext, RegisterPerSkinColorActivity.class);
                        startActivity(intent);
                    } else {
                        // A complete profile opens the main screen, clears the first-use and
                        // logged-out flags, and finishes this activity so Back does not return to
                        // login.
                        SqlHelperUtil.updateAccount(mContext);
                        Intent intent2 = new Intent(mContext, MainActivity.class);
                        startActivity(intent2);
                        SpUtil.saveBoolean(mContext, "is_firstime_use", false);
                        SpUtil.saveBoolean(mContext, "is_logginout", false);
                        finish();
                    }

                } else {
                    Logger.t(TAG).e("获取个人信息=" + userResponse.code());
                }
            }
        };

        CHttpUtilCommon.getInstance().getPersonInfo(subscriber1, auth);

    }

    private void savePersonInfo(TUserBean userReturn, String username) {
        // Copies the server fields into a new local UserBean, stores the login account name and
        // saves it both as a row and through SqlHelperUtil. "never_login_in" is cleared just as on
        // the guest path.
        UserBean userBean = new UserBean();
        userBean.setUserBean(userReturn);
        if (userReturn.getBirthDate() != null && !TextUtils.isEmpty(userReturn.getBirthDate())) {
             String birthday = userReturn.getBirthDate();
             // Keeps only the first 10 characters, so a 19-character timestamp string is cut down
             // to its 10-character date part.
             if (birthday.length() > 10) {
                birthday = birthday.substring(0, 10);
             }
            Logger.t(TAG).d("birthday=" + birthday);
            userBean.setBirthDate(birthday);
        }
        userBean.setAccount(username);
        userBean.save();
        SpUtil.saveBoolean(mContext, "never_login_in", false);
        SqlHelperUtil.saveUserBean(mContext, userBean);
        Logger.t(TAG).d("savePersonInfo," + userBean.toString());
    }

    /**
     * Network counterpart to the guest flags: it stores the real account name and clears the
     * tourist flag.
     */
    private void saveHttpAccountInfo(String username) {
        //网络用户
        SpUtil.saveString(mContext, "info_account_name", username);
        //游客
        SpUtil.saveBoolean(mContext, "account_is_tourist", false);
    }


    /**
     * 注冊
     *
     * @param username
     * @param pwd
     */
    private void httpSignUp(final String username, final String pwd) {
        // Builds the same kind of parameter map as login but without device details. It adds the
        // custom-host serial the same way.
        Map<String, String> mapHeadPara = new ArrayMap<>();
        mapHeadPara.put("username", username);
        mapHeadPara.put("password", pwd);
        //是否定制解析
        Boolean aBoolean = BleInfoUtil.isCustomHost(mContext);
        if (aBoolean) {
            //添加定制设备服务器序列号
            String clientServerNumber = SpUtil.getString(mContext, "custom_device_number", "");
            mapHeadPara.put("ClientServerNumber", clientServerNumber);
        }
        Logger.t(TAG).i("isVailtUserNameAndPWD username:" + username);
        // Checked again here because this method is reached from the dialog. If validation fails,
        // it returns before any subscriber or request is created.
        boolean userNameAndPWdVailt = isUserNameAndPWdVailt(username, pwd);
        Logger.t(TAG).i("isVailtUserNameAndPWD :" + userNameAndPWdVailt);
        if (!userNameAndPWdVailt) {
            return;
        }
        Subscriber<Response<String>> subscriber = new Subscriber<Response<String>>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                //注册失败
                Logger.t(TAG).i("注册失败=" + e.getMessage());
                final String str = e.getMessage();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only an empty message and two exact server messages produce a toast. Any
                        // other error text is only logged.
                        if (TextUtils.isEmpty(str)) {
                            Toast.makeText(LoginActivity.this, mNetworkErr, Toast.LENGTH_LONG).show();
                        } else if (str.equals("用户已经存在")) {
                            Toast.makeText(LoginActivity.this, mStrUserExit, Toast.LENGTH_LONG).show();
                        } else if (str.equals("网络请求错误")) {
                            Toast.makeText(LoginActivity.this, mNetworkErr, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            @Override
            public void onNext(Response<String> resp) {
                //注册成功
                Logger.t(TAG).i("注册成功=" + resp.code());
                Logger.t(TAG).i("注册成功=" + resp.message());
                // 204 means the account was created. It then logs in with the same credentials, so
                // a new user goes through the normal login flow. Other status codes are only
                // logged.
                if (resp.code() == 204) {
                    httpLogin(username, pwd);
                }
            }
        };
        HttpUtil.getInstance().register(username, mapHeadPara, subscriber);
    }

    /**
     * 点击登录
     */
    private void clickLogin() {
        // Stops early with a short toast when there is no connection, before any validation or
        // dialog.
        if (!BaseUtil.isNetworkConnected(getApplicationContext())) {
            Toast.makeText(this, networkErr, Toast.LENGTH_SHORT).show();
            return;
        }
        // The username is trimmed but the password is not, so spaces in a password are kept and
        // validated as typed.
        String username = loginEtUsername.getText().toString().trim();
        String pwd = loginEtPwd.getText().toString();

        boolean userNameAndPWdVailt = isUserNameAndPWdVailt(username, pwd);
        if (!userNameAndPWdVailt) {//用户名密码不合法，返回
            return;
        }
        // Every login or sign-up attempt needs the privacy dialog to be accepted. The request is
        // sent from its accept button, not from here.
        creatPricacy(username, pwd);
        mPrivacyDisalog.show();
    }

    /**
     * 点击注册
     */
    private void clickSignUp() {
        // Only switches between the two modes and relabels the form. No request is sent until the
        // login button is pressed.
        if (MODE_VIEW == MODE_LOGIN) {
            MODE_VIEW = MODE_SIGNUP;
        } else if (MODE_VIEW == MODE_SIGNUP) {
            MODE_VIEW = MODE_LOGIN;
        }
        setModelView(MODE_VIEW);
    }

    private void setModelView(int viewMode) {
        // Login mode labels the button "log in", offers sign-up in the link and shows
        // forgot-password. Sign-up mode swaps both labels and hides forgot-password.
        if (viewMode == MODE_LOGIN) {
            // show Sign up
            loginButLogin.setText(mStrLogin);
            loginTvSignup.setText(mStrSignupOr + " " + mStrSignup);
            loginTvForgetpwd.setVisibility(View.VISIBLE);
        } else if (viewMode == MODE_SIGNUP) {
            // show Login
            loginButLogin.setText(mStrSignup);
            loginTvSignup.setText(mStrSignupOr + " " + mStrLogin);
            loginTvForgetpwd.setVisibility(View.GONE);
        }
    }

    /**
     * 检测账号密码是否合法
     *
     * @param username
     * @param pwd
     * @return
     */
    private boolean isUserNameAndPWdVailt(String username, String pwd) {
        //账号为空
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(mContext, mStrAccountNotNull, Toast.LENGTH_SHORT).show();
            return false;
        }
        //账号不符合规则
        if (!(RegexUtil.isMobile(username) || RegexUtil.isEmail(username))) {
            Toast.makeText(mContext, mStrAccountInvailt, Toast.LENGTH_SHORT).show();
            return false;
        }
        //密码不能为空
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(mContext, mStringPwdNotNull, Toast.LENGTH_SHORT).show();
            return false;
        }
        //密码不合法
        if (!RegexUtil.isPwdVailt(pwd)) {
            Toast.makeText(mContext, mStringPwdInVailt, Toast.LENGTH_SHORT).show();
            return false;
        }
        //账号密码合法
        return true;
    }

    @Override
    public void onResume() {
        // Starts page and session tracking under TAG_UMENT. onPause ends them under the same name,
        // so the two must stay paired.
        super.onResume();
        MobclickAgent.onPageStart(TAG_UMENT); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        // Closes the page and session tracking opened in onResume.
        super.onPause();
        MobclickAgent.onPageEnd(TAG_UMENT); //统计页面
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.ll_root_login})
    public void onDissmiss(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Opens the privacy screen.
     */
    public void onPrivacy(View view) {
        Intent intent = new Intent(this, PrivacyActivity.class);
        startActivity(intent);
    }


    /**
     * Runs only on API 23+. If the app is already exempt from battery optimization, it moves
     * straight on to the runtime permission request, but only when the activity is a
     * LoginActivity. Otherwise it opens the system exemption request with code 0x11, and
     * onActivityResult continues the chain. Exceptions are printed and the chain stops.
     */
    public static void isIgnoreBatteryOption(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Intent intent = new Intent();
                String packageName = activity.getPackageName();
                PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
                if (pm.isIgnoringBatteryOptimizations(packageName)) {
                    //已经是白名单了
                    if (activity instanceof LoginActivity) {
                        ((LoginActivity) activity).requestPermission();
                    }
                    return;
                }
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                activity.startActivityForResult(intent, 0x11);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
