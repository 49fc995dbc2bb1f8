/*
 * Runs two follow-up server checks once a device number is known. compareTheOad sends the device
 * number, language and a stored test version to fetch the newest firmware version. It then either
 * marks the local firmware as current in shared preferences or sends a local "must_update_oad"
 * broadcast. isChangeHost asks whether the device number maps to a client server: tourists get
 * that host saved directly, while other users go through loginCustomHost, which logs in against
 * the client and switches the API base URL. All results arrive through RxJava subscribers, and
 * failures are only logged.
 */
package com.velrivia.hband.util;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.httputil.CHttpUtilCommon;
import com.velrivia.hband.httputil.HttpUtil;
import com.velrivia.hband.httputil.bean.TClientNumber;
import com.velrivia.hband.httputil.bean.TLoginBean;
import com.velrivia.hband.modle.LoginBean;
import com.velrivia.hband.modle.OadBean;
import com.velrivia.hband.modle.UserBean;
import com.velrivia.hband.sql.SqlHelperUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Response;

import rx.Subscriber;

public class AfterGetDeviceNumber {
    /**
     * Context used for preferences, the database helpers and the local broadcast; it is held for
     * the object's lifetime, so responses that arrive later still use it.
     */
    private Context mContext;
    private final String TAG = "AfterGetDeviceNumber";

    public AfterGetDeviceNumber(Context context) {
        mContext = context;
    }

    /**
     * Issues the firmware check unconditionally but skips the host lookup once a custom host is
     * recorded, so a device already moved to a client server is not looked up again.
     */
    public void doIt() {
        compareTheOad();

    boolean isCustomService = BleInfoUtil.isCustomHost(mContext);
        if (!isCustomService) {
            isChangeHost();
        }
    }

    public void compareTheOad() {
        // Falls back to "00.01.01" when no firmware version has been stored, so a fresh install
        // compares that value against the server's version.
        final String oadLocalVerison = SpUtil.getString(mContext, "info_oadverison", "00.01.01");
        Subscriber<Response<OadBean>> subscriber = new Subscriber<Response<OadBean>>() {
            @Override
            public void onCompleted() {
                Logger.t("AfterGetDeviceNumber").i("onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.t("AfterGetDeviceNumber").i("compareTheOad onError");
            }

            @Override
            public void onNext(Response<OadBean> oadBeanResponse) {
                // Non-2xx responses are dropped silently: nothing is written and nothing is
                // broadcast.
                if (oadBeanResponse.isSuccessful()) {
                    OadBean oad = oadBeanResponse.body();
                    Logger.t("AfterGetDeviceNumber").i("oadbean=" + oadBeanResponse.body().toString());
                    OadBean.Version3Bean zipBean = oad.getVersion3();
                    // Both version strings go through the same BaseUtil conversion so they compare
                    // as integers; equal values count as up to date.
                    int localVersionNumber = BaseUtil.VerisonStrTranInt(oadLocalVerison);
                    int netVersionNumber = BaseUtil.VerisonStrTranInt(zipBean.getNewVersion());
                    if (localVersionNumber >= netVersionNumber) {
                        // Only the up-to-date case writes this flag; the other branch leaves any
                        // earlier value in place and relies on the receiver of "must_update_oad"
                        // instead.
                        SpUtil.saveBoolean(mContext, "version_is_new_oad", true);
                        Logger.t("AfterGetDeviceNumber").e("compareTheOad 当前是最新版本");
                    } else {
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("must_update_oad"));
                    }
                }
            }
        };
        String language = Locale.getDefault().getLanguage();
        String testVersion = SpUtil.getString(mContext, "info_oadverison_fortest", "00.00.00.00");
        Map<String, String> map = new HashMap<>();
        map.put("type", "android");
        map.put("devicetype", BleInfoUtil.getDeviceNumber(mContext));
        map.put("testVersion", testVersion);
        map.put("lang", language);
        HttpUtil.getInstance().getOadVersion(map, subscriber);
    }

    /**
     * 判断用户是否已经是大客户
     */
    public void isChangeHost() {
        Logger.t("AfterGetDeviceNumber").i("isChangeHost");
        Subscriber<Response<TClientNumber>> subscriber = new Subscriber<Response<TClientNumber>>() {
            @Override
            public void onCompleted() {         //1.onCompleted()
                Logger.t("AfterGetDeviceNumber").i("onCompleted");
            }

            @Override
            public void onError(Throwable e) {          //2.onError()
                Logger.t("AfterGetDeviceNumber").i("onError");
            }

            @Override
            public void onNext(Response<TClientNumber> tClientNumberResponse) {    //3.OnNext()
                Logger.t("AfterGetDeviceNumber").i("onNext");

                // Checked again at response time because the custom-host setting can be written
                // between the request and its reply, for example by an earlier lookup.
                if (tClientNumberResponse.isSuccessful()) {
                    TClientNumber body = tClientNumberResponse.body();
                    Logger.t("AfterGetDeviceNumber").i("isChangeHost tClientNumberResponse=" + body.toString());
                    boolean isCustomService = BleInfoUtil.isCustomHost(mContext);
                    if (!isCustomService) {
                        Logger.t("AfterGetDeviceNumber").i("isChangeHost is NOT CustomHost =" + body.toString());
                        boolean isTourist = SpUtil.getBoolean(mContext, "account_is_tourist", false);
                        // A client number of "0" leaves everything unchanged; TextUtils.equals
                        // treats a null number as different from "0", so null also continues into
                        // the tourist or login branch.
                        if (!TextUtils.equals(body.getClientNumber(), "0")) {
                            // Tourists have no account to log in with, so the client host and
                            // number are stored directly and no base URL switch happens on this
                            // path.
                            if (isTourist) {
                                Logger.t("AfterGetDeviceNumber").i("isChangeHost is isTourist =" + body.toString());
                                SpUtil.saveBoolean(mContext, "is_custom_service", true);
                                SpUtil.saveString(mContext, "custom_service_host", body.getClientUrl());
                                SpUtil.saveString(mContext, "custom_device_number", body.getClientNumber());
                            } else {
                                Logger.t("AfterGetDeviceNumber").i("isChangeHost is NOT isTourist =" + body.toString());
                                loginCustomHost(body.getClientNumber(), body.getClientUrl());
                            }
                        }
                    }
                }
            }
        };
        HttpUtil.getInstance().getDeviceNumber(BleInfoUtil.getDeviceNumber(mContext), subscriber);
    }


    /**
     * 登录,自动转到大客户
     */
    public void loginCustomHost(final String devicenumber, final String url) {
        Logger.t("AfterGetDeviceNumber").i("loginCustomHost is NOT isTourist");

        String UUID = "";
        String username = "";
        String pwd = "";

        // Missing user or login records leave UUID, user name and password as empty strings, which
        // are still sent in the request below.
        UserBean user = SqlHelperUtil.getUserbean(mContext);
        if (user != null)
            UUID = user.getUUID();

        // Declared final so the subscriber below can write the new token back into this same
        // record.
        final LoginBean login = SqlHelperUtil.getLogin();

        if (login != null) {
            username = login.getAccount();
            pwd = login.getPwd();
        }

        Logger.t("AfterGetDeviceNumber").i("loginCustomHost is NOT isTourist getInfo");

        Subscriber<Response<TLoginBean>> subscriber = new Subscriber<Response<TLoginBean>>() {
            @Override         //1.onCompleted()
            public void onCompleted() {
                Logger.t("AfterGetDeviceNumber").i("onCompleted");
            }

            @Override          //2.onError()
            public void onError(Throwable e) {
                Logger.t("AfterGetDeviceNumber").i("onError");

                // Each stack frame is logged as a separate entry so the whole trace appears under
                // the log tag.
                StackTraceElement[] stackTrace = e.getStackTrace();
                for (int i = 0; i<stackTrace.length; i++){
                    Logger.t("AfterGetDeviceNumber").i(stackTrace[i].toString());
                }
            }

            @Override          //3.OnNext()
            public void onNext(Response<TLoginBean> tLoginBean) {

                if (tLoginBean.isSuccessful()) {
                    Logger.t("AfterGetDeviceNumber").i("loginCustomHost onNext");
                    // The stored value is "token " followed by the Base64-encoded access token
                    // from the response body; without a login record the token is not kept.
                    String auth = "token " + Base64CoderUtil.encode(tLoginBean.body().getAccessToken());
                    if (login != null) {
                        login.setAccessToken(auth);
                        login.save();
                    }
                    // These are the same three preference keys the tourist path in isChangeHost
                    // writes, so either path leaves the same custom-host state.
                    SpUtil.saveBoolean(mContext, "is_custom_service", true);

                    SpUtil.saveString(mContext, "custom_service_host", url);
                    SpUtil.saveString(mContext, "custom_device_number", devicenumber);

                    // Only a successful login reaches this switch to the client URL; an error or
                    // non-2xx reply keeps the current host and writes no custom-host settings.
                    CHttpUtilCommon.getInstance().changeApiBaseUrl(url);
                }
            }
        };

        Logger.t("AfterGetDeviceNumber").i("loginCustomHost is NOT getInfo");

        Map<String, String> object = new HashMap<>();
        object.put("UserName", username);
        object.put("Password", pwd);
        // Carries the client number that isChangeHost received, alongside the account credentials
        // and phone details.
        object.put("ClientServerNumber", devicenumber);
        object.put("UUID", UUID);
        object.put("ImeiCode", "need permission");
        object.put("SysType", HttpUtil.ANDROIDSPROT);
        object.put("SysVersion", PhoneUtil.getSysversion());
        object.put("PhoneBand", PhoneUtil.getBand());

        HttpUtil.getInstance().convertDevice(object, subscriber);

    }


}
