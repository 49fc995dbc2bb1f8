/*
 * Start-up screen that shows a launch image, resets stored state and decides where the user goes
 * next. Each onResume either asks the server for the latest app version or goes straight to
 * selectNext. selectNext opens the login or main screen after two seconds and then finishes. A
 * newer server version instead shows a blocking update dialog whose buttons lead to the about
 * screen or to the same delayed navigation. All routing goes through mHandler, which is cleared
 * before each post, so only one navigation is ever pending.
 */
package com.evmero.hband.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.evmero.hband.R;
import com.evmero.hband.activity.account.LoginActivity;
import com.evmero.hband.activity.setting.AboutUsActivity;
import com.evmero.hband.config.SputilVari;
import com.evmero.hband.httputil.CHttpUtilCommon;
import com.evmero.hband.httputil.HttpUtil;
import com.evmero.hband.modle.AppVersion;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.BitUtils;
import com.evmero.hband.util.BleInfoUtil;
import com.velrivia.hband.util.FileUtil;
import com.evmero.hband.util.SpUtil;

import java.io.File;
import java.io.IOException;

import retrofit2.Response;

import rx.Subscriber;

public class LaunchActivity extends Activity {

    private final String TAG = LaunchActivity.class.getSimpleName();

    private Context mContext;

    @BindView(R.id.launch_bg)
    RelativeLayout mRelative;

    //请求最新版本时使用的app类型参数
    @BindString(R.string.http_app_type)
    String mStrHttpAppType;


    //升级对话框文案
    @BindString(R.string.launch_appupdate_title)
    String mStrTitle;
    @BindString(R.string.launch_appupdate_content)
    String mStrContent;
    @BindString(R.string.launch_appupdate_yes)
    String mStryes;
    @BindString(R.string.launch_appupdate_no)
    String mStrno;
    /**
     * Both flags are read once in reStoreSp and checked later by SelectNext.
     */
    private boolean isFirstimeUse;
    private boolean isLoginOut;
    /**
     * Created with the activity on the main thread, so posted SelectNext tasks run there.
     */
    private final Handler mHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        setContentView(R.layout.activity_launch);


        // An activity that is not the root of its task finishes before binding or reading state;
        // finishing inside onCreate skips the later onStart and onResume calls.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        ButterKnife.bind(this);
        setBackgroud();
        reStoreSp();
    }

    private void setBackgroud() {
        // Decodes the launch image downsampled toward 700 by 1200 pixels to keep the bitmap small;
        // its byte count is logged below.
        Bitmap bt = BitUtils.decodeSampledBitmapFromResource(getResources(),
                R.drawable.app_launch, 700, 1200);
        Logger.t(TAG).i("getImageBitmap setBackgroud=" + bt.getByteCount());
        Drawable drawable = new BitmapDrawable(getResources(), bt);
        mRelative.setBackground(drawable);
    }

    private void reStoreSp() {
        //重置设备连接状态
        SpUtil.saveBoolean(mContext, "version_is_new_app", false);
        SqlHelperUtil.updateBleConnect(mContext);
        SpUtil.saveInt(mContext, "phone_laster_state", 0);

        isFirstimeUse = SpUtil.getBoolean(this, "is_firstime_use", true);
        isLoginOut = SpUtil.getBoolean(this, "is_logginout", false);

        boolean formatFistTime = SpUtil.getBoolean(this, "format_fistt_time", true);
        //格式化单位显示   只有第一次的时候，才需要把格式化单位，跟距离单位做统一处理
        if (formatFistTime) {
            //拿到open状态
            boolean isOpenInch = SpUtil.getBoolean(this, "is_open_fuction_inch", true);
            // Weight and length formats both copy the inch switch, which defaults to true when it
            // was never stored.
            SpUtil.saveBoolean(mContext, "format_weight_inch", isOpenInch);
            SpUtil.saveBoolean(mContext, "format_length_inch", isOpenInch);
        }
        SpUtil.saveBoolean(mContext, "format_fistt_time", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseUtil.setWindowStatusColor(this);
        // Runs on every resume, including a return from the about screen, so the version check and
        // navigation can repeat. Offline devices, and devices whose number is empty or "0", skip
        // the server and navigate directly.
        if (BaseUtil.isNetworkConnected(getApplicationContext())) {
            String deviceNumber = BleInfoUtil.getDeviceNumber(mContext);
            Logger.t(TAG).e("deviceNumber=" + deviceNumber);
            if (TextUtils.isEmpty(deviceNumber) || (deviceNumber.equals("0"))) {
                //当id为空，或者为0的，不去联网获取最新app
                selectNext();
            } else {
                getAppNetVersion();
            }
        } else {
            selectNext();
        }
        MobclickAgent.onPageStart(TAG_UMENT);
        MobclickAgent.onResume(this);

        // A flagged custom host replaces the API base URL with the stored host, or with
        // HttpUtil.BASE_URL when none is saved.
        if(BleInfoUtil.isCustomHost(mContext)){
            Logger.t(TAG).e("使用客户服务器");
            String customHost = SpUtil.getString(mContext, "custom_service_host", HttpUtil.BASE_URL);
            CHttpUtilCommon.getInstance().changeApiBaseUrl(customHost);
        }
    }

    private void selectNext() {
        UserBean ub = SqlHelperUtil.getUserbean(mContext);
        // Clearing pending tasks first means that repeated calls leave a single navigation, due
        // two seconds after the latest call.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new SelectNext(ub), 2000);
    }

    /**
     * Compares dotted versions segment by segment and pads the shorter one with "0", so "1.2"
     * equals "1.2.0". Numeric segments compare as numbers: "1.2.10" against "1.2.9" gives 1. A
     * segment that is not a number makes that pair compare as strings, so the result can be any
     * int, e.g. "a" against "c" gives -2.
     */
    public static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i].trim() : "0";
            String y = i < pb.length ? pb[i].trim() : "0";
            int c;
            try {
                // parseLong also throws for a segment outside the long range, and that segment
                // then falls back to string comparison.
                c = Long.compare(Long.parseLong(x), Long.parseLong(y));
            } catch (NumberFormatException e) {
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * Captures the user that was read when the task was posted, and finishes this activity after
     * starting the next screen, so Back does not return here.
     */
    class SelectNext implements Runnable {

        UserBean user;

        public SelectNext(UserBean user) {
            this.user = user;
        }

        @Override
        public void run() {
            //假如app是第一次用，就直接去登录界面
            if (isFirstimeUse || isLoginOut || (user == null) || TextUtils.isEmpty(user.getBirthDate()) || (user.getSkinColor() == 0)
                    || (BaseUtil.getInterValue(user.getStature()) < 1))
            {
                startActivity(new Intent(mContext, LoginActivity.class));

            } else {
                //更新账户信息
                SqlHelperUtil.updateAccount(mContext);
                startActivity(new Intent(mContext, MainActivity.class));
            }

            finish();
        }
    }


    /**
     * Any outcome except a newer server version falls through to selectNext: a network error, an
     * unsuccessful response, an empty body or a missing version string. onCompleted only logs.
     */
    public void getAppNetVersion() {
        Subscriber appNetSubscriber = new Subscriber<Response<AppVersion>>() {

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

                if (response.isSuccessful()) {
                    AppVersion appVersion = response.body();
                    if (appVersion == null) {
                        selectNext();
                        return;
                    }
                    Logger.t(TAG).i("response=" + appVersion.toString());
                    String appLastVersion = appVersion.getVersion();
                    if (appLastVersion == null) {
                        selectNext();
                        return;
                    } else {
                        // The server version is stored before the comparison, so it is saved even
                        // when no update follows.
                        SpUtil.saveString(mContext, "version_app", appLastVersion);
                        //然后拿到本机上apk的版本，根据版本判断
                        String localVer = BaseUtil.getAppVersion(mContext);
                        int net = compareVersion(appLastVersion, localVer);
                        //假如返回的版本 是大于当前手机apk的，就要进入到升级apk的环节
                        if (net < 1) {
                            selectNext();
                        } else {
                            // No navigation is scheduled here; the user can leave this screen only
                            // through the dialog buttons.
                            needUpdateApp();
                            SpUtil.saveBoolean(mContext, "version_is_new_app", true);
                        }
                    }
                }else{
                    selectNext();
                }
            }
        };

        String deviceNumber = BleInfoUtil.getDeviceNumber(mContext);
        String localVer = BaseUtil.getAppVersion(mContext);

        HttpUtil.getInstance().getAppChinaVersion(appNetSubscriber, mStrHttpAppType, deviceNumber, localVer);

    }


    AlertDialog mDisalog;

    private void needUpdateApp() {
        // A dialog can still be showing when onResume checks again after a return from the about
        // screen, so it is dismissed before a new one is built.
        if (mDisalog != null && mDisalog.isShowing()) {
            mDisalog.dismiss();
        }
        // Neither Back nor an outside tap can close the dialog, so one of its two buttons must be
        // pressed.
        mDisalog = new AlertDialog.Builder(this)
                .setTitle(mStrTitle)
                .setCancelable(false)
                .setMessage(mStrContent)
                .setPositiveButton(
                        mStryes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // This activity is not finished here, so returning from the about
                                // screen resumes it and runs the version check again.
                                startActivity(new Intent(mContext, AboutUsActivity.class));
                            }
                        })
                .setNegativeButton(
                        mStrno,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                selectNext();
                            }
                        }).create();

        mDisalog.setCanceledOnTouchOutside(false);
        mDisalog.show();

    };

    private static final String TAG_UMENT = "第一张显示界面";

    private void uploadCrashLog() {
        String crashStr = getCrashString(SputilVari.FILE_NAME_CRASH);

        if (TextUtils.isEmpty(crashStr)) {
            return;
        }

        JsonArray ja = new JsonArray();
        ja.add(crashStr);
        JsonObject jo = new JsonObject();
        jo.addProperty("DataType", "Android,系统崩溃");
        jo.addProperty("ErrorNote", "运动类APP");
        jo.add("Data", ja);
        jo.addProperty("Mac", "无");//转为成无
        Subscriber subscriber = new Subscriber<Response<String>>() {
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
                //上传成功后，且返回成功后，删除源文件
                File file = new File(SputilVari.FILE_NAME_CRASH);
                if (file.exists()) {
                    file.delete();
                }
            }
        };
        HttpUtil.getInstance().uploadCrashLog(jo, subscriber);
    }


    /**
     * Returns the file contents, or an empty string when the read throws IOException.
     */
    public String getCrashString(String filePath) {
        String result = "";
        String readFile = null;
        try {
            readFile = FileUtil.readFile(filePath);
            result = readFile;
        } catch (IOException e) {
            Logger.t(TAG).e("文件不存在 ");
            e.printStackTrace();
        }
        return result;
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
        // Removes a pending SelectNext so it cannot start a screen or call finish after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
