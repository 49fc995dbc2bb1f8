/*
 * Checks the band's firmware version and, unless a custom host is already set, asks the server
 * which deployment server this device number belongs to. isChangeHost's callback either stores
 * that server for a tourist account or calls loginCustomHost, which logs in on the new server with
 * the stored credentials. On success, loginCustomHost saves the token, host and device number and
 * repoints CHttpUtilCommon at the new base URL. customAppaVailable separately asks whether the app
 * may run and ends the process on a 0 answer. Every request reports through an rx Subscriber,
 * results are shared through SpUtil keys, and errors are only logged.
 */
package com.evmero.hband.util;

import com.velrivia.hband.util.BaseUtil;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.httputil.CHttpUtilCommon;
import com.evmero.hband.httputil.HttpUtil;
import com.evmero.hband.httputil.bean.TAppAvailable;
import com.evmero.hband.httputil.bean.TClientNumber;
import com.evmero.hband.httputil.bean.TLoginBean;
import com.evmero.hband.modle.LoginBean;
import com.evmero.hband.modle.OadBean;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.sql.SqlHelperUtil;

import java.util.Locale;
import java.util.Map;

import retrofit2.Response;

import rx.Subscriber;

public class AfterGetDeviceNumber {

    private final String TAG = "AfterGetDeviceNumber";
    private Context mContext;
    /**
     * Read once from resources in the constructor and sent later as SysType in loginCustomHost.
     */
    private String mStrHttpType;


    public AfterGetDeviceNumber(Context context) {
        mContext = context;
        mStrHttpType = mContext.getString(R.string.http_app_type);
    }

    /**
     * Both requests are started without waiting for each other, so their callbacks may arrive in
     * either order.
     */
    public void doIt() {
        //请求后台oad版本信息
        compareTheOad();
        if (!BleInfoUtil.isCustomHost(mContext)) {
            //请求设备所对应的服务器信息
            isChangeHost();
        }

    }

    /**
     * Asks the server whether the app is allowed for this process name and device number, and
     * shuts the app down when it is not.
     */
    public void customAppaVailable() {


        Subscriber<Response<TAppAvailable>> subscriber = new Subscriber<retrofit2.Response<TAppAvailable>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Response<TAppAvailable> response) {

                if (response.isSuccessful()) {
                    int availblebody = response.body().getAvailable();
                    Logger.t("AfterGetDeviceNumber").i("Available:" + availblebody);
                    // Only an explicit 0 exits; a failed response or a network error leaves the
                    // app running.
                    if (availblebody == 0) {
                        exitApp();
                    }

                }
            }
        };

        String applicationName = PhoneUtil.getAppProcessName(mContext);
        String deviceNumber = BleInfoUtil.getDeviceNumber(mContext);
        HttpUtil.getInstance().customAppaVailable(subscriber, applicationName, deviceNumber, "Android");
    }

    /**
     * System.exit ends the whole process, not just the current screen, so nothing after it runs.
     */
    public int exitApp() {
        Logger.t("AfterGetDeviceNumber").i("exitApp" );
        System.exit(0);
        return 0;
    }


    /**
     * Compares the stored firmware version with the newest one from the server and records the
     * result under "version_is_new_oad".
     */
    public void compareTheOad() {
        // Falls back to "00.01.01" when no version has been stored yet.
        final String localOadversion = SpUtil.getString(mContext, "info_oadverison", "00.01.01");
        Subscriber<Response<OadBean>> oadbeanSubscriber = new Subscriber<Response<OadBean>>() {
            @Override
            public void onCompleted() {

                Logger.t("AfterGetDeviceNumber").i("onCompleted" );
            }

            @Override
            public void onError(Throwable e) {
                Logger.t("AfterGetDeviceNumber").i("compareTheOad onError" );
            }

            @Override
            public void onNext(Response<OadBean> response) {

                if (response.isSuccessful()) {
                    OadBean oadbean = response.body();
                    Logger.t("AfterGetDeviceNumber").i("oadbean=" + response.body().toString() );

                    OadBean.Version3Bean oadbeanBean = oadbean.getVersion3();
                    // Both version strings become ints through BaseUtil.VerisonStrTranInt, so the
                    // check below is a plain integer comparison.
                    int localVerson = BaseUtil.VerisonStrTranInt(localOadversion);
                    int newestVersion = BaseUtil.VerisonStrTranInt(oadbeanBean.getNewVersion());
                    // Both branches write the flag. The other branch also sends "must_update_oad".
                    if (localVerson >= newestVersion) {
                        SpUtil.saveBoolean(mContext, "version_is_new_oad", true);//标记是否是最新版本
                        Logger.t("AfterGetDeviceNumber").e("compareTheOad 当前是最新版本");
                    } else {
                        SpUtil.saveBoolean(mContext, "version_is_new_oad", false);
                        //通知OAD页面 设备必须更新
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("must_update_oad"));
                    }

                }
            }
        };


        String lang = Locale.getDefault().getLanguage();
        String type = "android";
        // The test version has its own key and default and is sent alongside the language and
        // device number.
        String testVersion = SpUtil.getString(mContext, "info_oadverison_fortest", "00.00.00.00");
        Map<String, String> map = new ArrayMap<>();
        map.put("type", type);
        map.put("devicetype", BleInfoUtil.getDeviceNumber(mContext));
        map.put("testVersion", testVersion);
        map.put("lang", lang);
        HttpUtil.getInstance().getOadVersion(map, oadbeanSubscriber);
    }


    /**
     * Asks which server the device number maps to; the reply decides whether the app switches
     * hosts.
     */
    public void isChangeHost() {
        Logger.t(TAG).i("isChangeHost");

        Subscriber<Response<TClientNumber>> subscriber = new Subscriber<Response<TClientNumber>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).i("onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("onError");
            }

            @Override
            public void onNext(Response<TClientNumber> tClientNumberResponse) {
                Logger.t(TAG).i("onNext");
                if (tClientNumberResponse.isSuccessful()) {
                    TClientNumber tClientNumber = tClientNumberResponse.body();
                    Logger.t(TAG).i("isChangeHost tClientNumberResponse=" + tClientNumber.toString());
                    //是否是自定义部署服务器，如果是那么 不用切换，因为要访问自定义部署服务器
                    boolean isCustomService = BleInfoUtil.isCustomHost(mContext);
                    if (!isCustomService) {

                        Logger.t(TAG).i("isChangeHost is NOT CustomHost =" + tClientNumber.toString());

                        //目前用户的用户类型  是否是游客
                        boolean isTourist = SpUtil.getBoolean(mContext, "account_is_tourist", false);
                        //用户所在设备的编号，为 0 时不切换
                        String deviceNumber = tClientNumber.getClientNumber();//是设备编号
                        // TextUtils.equals is null-safe, so only the exact string "0" stops here;
                        // a null number goes on to the branches below.
                        if (TextUtils.equals(deviceNumber, "0")) {
                            return;
                        }

                        // The tourist branch only writes the three preferences; unlike
                        // loginCustomHost, it makes no login call and does not change
                        // CHttpUtilCommon's base URL.
                        if (isTourist) {//游客登录
                            Logger.t(TAG).i("isChangeHost is isTourist =" + tClientNumber.toString());
                            //-------游客--------//
                            SpUtil.saveBoolean(mContext, "is_custom_service", true);
                            SpUtil.saveString(mContext, "custom_service_host", tClientNumber.getClientUrl());
                            SpUtil.saveString(mContext, "custom_device_number", deviceNumber);

                        } else {

                            Logger.t(TAG).i("isChangeHost is NOT isTourist =" + tClientNumber.toString());
                            //----- 注册用户 --------//
                            //用户切换到对应 deviccenumber的服务器
                            loginCustomHost(tClientNumber.getClientNumber(), tClientNumber.getClientUrl());
                        }
                    }
                }


            }
        };

        String deviceNumber = BleInfoUtil.getDeviceNumber(mContext);
        HttpUtil.getInstance().getDeviceNumber(deviceNumber, subscriber);
    }

    /*切换服务器，普通用户*/
    public void loginCustomHost(final String devicenumber, final String url) {

        Logger.t(TAG).i("loginCustomHost is NOT isTourist");

        // With no saved user the UUID stays "", and with no saved login the account and password
        // stay "". The request below is still sent with those empty values.
        UserBean userbean = SqlHelperUtil.getUserbean(mContext);
        String UUID = "";
        if (null != userbean) {//已经有一份数据
            UUID = userbean.getUUID();
        }

        LoginBean loginBean = SqlHelperUtil.getLogin();
        String accoutName = "";
        String login_pwd = "";
        if (null != loginBean) {
            accoutName = loginBean.getAccount();
            login_pwd = loginBean.getPwd();
        }


        Logger.t(TAG).i("loginCustomHost is NOT isTourist getInfo");

        // Captured for the callback. onNext writes the new token into this record and saves it,
        // when there is one.
        final LoginBean finalLoginBean = loginBean;

        Subscriber<Response<TLoginBean>> subscriber = new Subscriber<Response<TLoginBean>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).i("onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("onError");

                // Each stack frame goes into its own log line, so the whole trace shows in Logger
                // output.
                StackTraceElement[] stackArray = e.getStackTrace();
                for (int i = 0; i < stackArray.length; i++) {
                    StackTraceElement element = stackArray[i];
                    Logger.t(TAG).i(element.toString());
                }
            }

            @Override
            public void onNext(Response<TLoginBean> loginBeanResponse) {
                if (loginBeanResponse.isSuccessful()) {
                    Logger.t(TAG).i("loginCustomHost onNext");
                    //更新成功
                    TLoginBean loginbean = loginBeanResponse.body();
                    String token = loginbean.getAccessToken();
                    // The raw token passes through Base64CoderUtil.encode and then gets a "token "
                    // prefix, so an encoded value "abc" is stored as "token abc".
                    String afterDecrypt = Base64CoderUtil.encode(token);

                    String pToken = "token " + afterDecrypt;
                    if (finalLoginBean != null) {
                        finalLoginBean.setAccessToken(pToken);
                        finalLoginBean.save();
                    }

                    // These three keys are the same ones the tourist branch in isChangeHost
                    // writes, so either path leaves the same host state behind.
                    SpUtil.saveBoolean(mContext, "is_custom_service", true);
                    SpUtil.saveString(mContext, "custom_service_host", url);
                    SpUtil.saveString(mContext, "custom_device_number", devicenumber);
                    // Later API calls through CHttpUtilCommon use the new server from here on.
                    CHttpUtilCommon.getInstance().changeApiBaseUrl(url);

                }
            }
        };

        Logger.t(TAG).i("loginCustomHost is NOT getInfo");
        Map<String, String> map = new ArrayMap<>();
        map.put("UserName", accoutName);
        map.put("Password", login_pwd);
        map.put("ClientServerNumber", devicenumber);
        map.put("UUID", UUID);
        map.put("ImeiCode", "need permission");
        map.put("SysType", mStrHttpType);
        map.put("SysVersion", PhoneUtil.getSysversion());
        map.put("PhoneBand", PhoneUtil.getBand());
        HttpUtil.getInstance().convertDevice(map, subscriber);
    }





}
