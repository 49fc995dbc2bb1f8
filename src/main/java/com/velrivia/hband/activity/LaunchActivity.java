/*
 * Runs the launch screen that decides where the app goes next. onCreate picks the layout by
 * package name and, only when this activity is the task root, resets stored connection and update
 * flags and reads the first-use and logged-out flags. Each onResume either asks the server for the
 * current app version or goes straight to selectNext, which posts a SelectNext navigation 2000 ms
 * later on mHandler. A newer server version shows an update dialog instead of navigating.
 * SelectNext opens the login or main screen and finishes this one; onDestroy drops any navigation
 * still pending.
 */
package com.velrivia.hband.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.velrivia.hband.MyApplication;
import com.velrivia.hband.R;
import com.velrivia.hband.activity.account.LoginActivity;
import com.velrivia.hband.activity.setting.AboutUsActivity;
import com.velrivia.hband.config.SputilVari;
import com.velrivia.hband.httputil.CHttpUtilCommon;
import com.velrivia.hband.httputil.HttpUtil;
import com.velrivia.hband.modle.AppVersion;
import com.velrivia.hband.modle.UserBean;
import com.velrivia.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.util.BleInfoUtil;
import com.velrivia.hband.util.FileUtil;
import com.velrivia.hband.util.SpUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

import retrofit2.Response;

import rx.Subscriber;

public class LaunchActivity extends Activity {

    private final String TAG = LaunchActivity.class.getSimpleName(); //测试用tag
    private static final String TAG_UMENT = "第一张显示界面";               //友盟统计
    Bitmap bitmap;
    /**
     * Holds the latest update dialog so needUpdateApp can dismiss it before building another.
     */
    AlertDialog mDisalog;
    /**
     * Both flags are read in onCreate and checked later by SelectNext.run.
     */
    private boolean isFirstimeUse;  //是否第一次使用
    private boolean isLoginOut;     //是否退出登录
    private Context mContext;
    private final Handler mHandler = new Handler();


    @BindView(R.id.launch_bg)
    RelativeLayout mRelative;
    @BindString(R.string.launch_appupdate_title)
    String mStrTitle;
    @BindString(R.string.launch_appupdate_content)
    String mStrContent;
    @BindString(R.string.launch_appupdate_yes)
    String mStryes;
    @BindString(R.string.launch_appupdate_no)
    String mStrno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        // Any other package name sets no content view at all.
        if (mContext.getPackageName().equals(MyApplication.PACKEAGE_NAME_CHINA_BAND)) {
            setContentView(R.layout.activity_launch);
        } else if (mContext.getPackageName().equals(MyApplication.PACKEAGE_NAME_GOOGLE_HBAND2)) {
            setContentView(R.layout.activity_launch_google);
        }


        //顶层Aty
        if (!isTaskRoot()) {
            finish();

        } else {
            ButterKnife.bind(this);

            //初始化
            SpUtil.saveBoolean(mContext, "version_is_new_app", false);  //手机端需要更新app是为true
            SpUtil.saveBoolean(LaunchActivity.this, "ble_is_connect_device_success", false);
            SqlHelperUtil.updateBleConnect(mContext);
            SpUtil.saveInt(mContext, "phone_laster_state", 0);
            // Defaults apply when a key was never stored, so a fresh install counts as first use
            // and as not logged out.
            isFirstimeUse = SpUtil.getBoolean(LaunchActivity.this, "is_firstime_use", true);
            isLoginOut = SpUtil.getBoolean(LaunchActivity.this, "is_logginout", false);


        }


    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs again each time the screen returns to the foreground, for example after
        // the update dialog opened AboutUsActivity, so the version check repeats.
        if (BaseUtil.isNetworkConnected(getApplicationContext())) {
            //获取app版本信息

            String deviceNumber = BleInfoUtil.getDeviceNumber(mContext);
            Logger.t(TAG).e("deviceNumber=" + deviceNumber);
            // An empty device number or "0" skips the server check and navigates directly.
            if (TextUtils.isEmpty(deviceNumber) || deviceNumber.equals("0")) {
                selectNext();
            } else {
                getAppNetVersion();

            }

        } else {

            selectNext();
        }
        MobclickAgent.onPageStart(TAG_UMENT);
        MobclickAgent.onResume(this);


        if (BleInfoUtil.isCustomHost(mContext)) {//使用自定义域名

            Logger.t(TAG).e("使用客户服务器");
            // Falls back to HttpUtil.BASE_URL when no custom host was stored.
            String url = SpUtil.getString(mContext, "custom_service_host", HttpUtil.BASE_URL);
            CHttpUtilCommon.getInstance().changeApiBaseUrl(url);
        }
    }

    private void selectNext() {
        //选择下一步
        UserBean user = SqlHelperUtil.getUserbean(mContext);
        // Navigation runs 2000 ms later on the main thread; the user is read now, not
        // when the Runnable runs. A pending navigation is replaced by the new one.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new SelectNext(user), 2000);
    }


    /**
     * 跳转选择器
     */
    class SelectNext implements Runnable {
        UserBean user;

        public SelectNext(UserBean user) {
            this.user = user;
        }

        @Override
        public void run() {
            // Any one of these sends the user to login: first use, logged out, no stored user,
            // empty birth date, skin color 0, or stature below 1 as read by
            // BaseUtil.getInterValue; only a complete profile reaches MainActivity.
            if (isFirstimeUse || isLoginOut || (user == null)
                    || (TextUtils.isEmpty(user.getBirthDate()))
                    || user.getSkinColor() == 0
                    || (BaseUtil.getInterValue(user.getStature()) < 1)) {
                startActivity(new Intent(mContext, LoginActivity.class));

            } else {
                SqlHelperUtil.updateAccount(mContext);//启动升级账户
                startActivity(new Intent(mContext, MainActivity.class));
            }
            // Finishing in both branches removes the launch screen from the back stack.
            finish();
        }
    }


    public void getAppNetVersion() {

        // Each failure path, an error, an unsuccessful response, a null body or a null version,
        // falls back to selectNext, so a failed check still leads to navigation.
        Subscriber<Response<AppVersion>> subscriber = new Subscriber<Response<AppVersion>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).e("response,completed");

            }

            @Override
            public void onError(Throwable e) {
                selectNext();
                Logger.t(TAG).e("response,err=" + e.getMessage());
            }

            @Override
            public void onNext(Response<AppVersion> response) {
                if (!response.isSuccessful()) {

                    selectNext();
                } else {
                    AppVersion appVersion = response.body();
                    if (appVersion == null) {
                        selectNext();
                    } else {
                        Logger.t(TAG).i("response=" + appVersion.toString());
                        String appVersionVersion = appVersion.getVersion();
                        if (appVersionVersion == null) {
                            selectNext();
                        } else {
                            // The server version is stored even when it turns out not to be newer.
                            SpUtil.saveString(mContext, "version_app", appVersionVersion);
                            //获取本地版本
                            String mAppVersionLocal = BaseUtil.getAppVersion(mContext);
                            String mAppVersionIntent = appVersionVersion;
                            // Components are compared as numbers, for example "2.10" against "2.9"
                            // gives a positive value, which means update; equal versions give 0.
                            // "compare < 1" means compare <= 0.
                            int compare = compareVersion(mAppVersionIntent, mAppVersionLocal);
                            if (compare < 1) { //服务器的版本小于等于本地
                                selectNext();
                            } else {

                                // No navigation is scheduled here; the dialog buttons decide what
                                // happens next.
                                needUpdateApp();
                                SpUtil.saveBoolean(mContext, "version_is_new_app", true);  //手机端需要更新app是为ture
                            }
                        }


                    }


                }
            }
        };
        String devicenumber = BleInfoUtil.getDeviceNumber(mContext);
        String appVersion = BaseUtil.getAppVersion(mContext);
        // For any other package name no request is made, so this call schedules neither navigation
        // nor the dialog.
        if (mContext.getPackageName().equals(MyApplication.PACKEAGE_NAME_CHINA_BAND)) {
            HttpUtil.getInstance().getAppChinaVersion(subscriber, devicenumber, appVersion);
        } else if (mContext.getPackageName().equals(MyApplication.PACKEAGE_NAME_GOOGLE_HBAND2)) {
            HttpUtil.getInstance().getAppGoogleVersion(subscriber, devicenumber, appVersion);
        }


    }

    /**
     * Compares dot-separated parts left to right, padding the shorter version with "0" parts, so
     * "1.2" and "1.2.0" are equal. Parts that are not valid longs, including ones too large for a
     * long, fall back to string order: "2b" against "10" gives a positive value because '2' sorts
     * after '1'. Only the sign of the result matters, since a string comparison can return values
     * other than -1 and 1.
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i].trim() : "0";
            String y = i < pb.length ? pb[i].trim() : "0";
            int c;
            try {
                c = Long.valueOf(x).compareTo(Long.valueOf(y));
            } catch (NumberFormatException e) {
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private void needUpdateApp() {
        // Dismissing first keeps a repeated onResume from stacking two update dialogs.
        if (mDisalog != null && mDisalog.isShowing()) {
            mDisalog.dismiss();
        }
        // Back and outside taps cannot close it, so only a button does: yes opens AboutUsActivity
        // without finishing this screen, and no falls through to normal navigation.
        mDisalog = new AlertDialog.Builder(this).setTitle(mStrTitle)
                .setCancelable(false)
                .setMessage(mStrContent)
                .setPositiveButton(mStryes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(mContext, AboutUsActivity.class));
                    }
                })
                .setNegativeButton(mStrno, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        selectNext();
                    }
                }).create();
        mDisalog.setCanceledOnTouchOutside(false);
        mDisalog.show();
    }


    //============================================================崩溃日志相关
    //上传崩溃日志
    private void uploadCrashLog() {
        // An empty string from getCrashString, whether the file is empty or unreadable, means
        // nothing is sent.
        String crashString = getCrashString(SputilVari.FILE_NAME_CRASH);
        if (TextUtils.isEmpty(crashString)) {
            return;
        }
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(crashString);
        JsonObject uploadJson = new JsonObject();
        uploadJson.addProperty("DataType", "Android,系统崩溃");
        uploadJson.addProperty("ErrorNote", "运动类APP");
        uploadJson.add("Data", jsonArray);
        uploadJson.addProperty("Mac", "无");

        Subscriber<Response<String>> subscriber = new Subscriber<Response<String>>() {
            @Override
            public void onCompleted() {
                unsubscribe();
                Logger.t(TAG).d("uploadCrashLog onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).d("uploadCrashLog onError");
            }

            @Override
            public void onNext(Response<String> response) {
                Logger.t(TAG).d("uploadCrashLog 成功," + response.body().toString());
                //上传成功后要清除已经上传的文件
                File file = new File(SputilVari.FILE_NAME_CRASH);
                if (file.exists()) {
                    file.delete();
                }
            }
        };
        HttpUtil.getInstance().uploadCrashLog(uploadJson, subscriber);
    }

    public String getCrashString(String mFilePath) {
        // Stays "" when reading fails with IOException, so callers get an empty string rather than
        // an exception.
        String crashLog = "";
        try {
            crashLog = FileUtil.readFile(mFilePath);
        } catch (IOException e) {
            Logger.t(TAG).e("文件不存在 ");
            e.printStackTrace();
        }
        return crashLog;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page opened in onResume under the same TAG_UMENT name.
        MobclickAgent.onPageEnd(TAG_UMENT);
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending SelectNext so it cannot start another screen after this one is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }


}
