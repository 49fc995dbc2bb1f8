/*
 * A developer screen that inflates a settings layout, shows and toggles the process-wide debug
 * flag, and sends each of its many buttons to one action through a single click handler. Most
 * buttons open ShowDataActivity with a "view" extra naming the dataset to display. Other buttons
 * launch other activities, clear stored data, delete or share crash and Bluetooth log files
 * through a system chooser, or upload the two log files as JSON through HttpUtil. The rest send a
 * fixed text message or try to end a phone call through hidden telephony interfaces reached by
 * reflection. Two of the call-ending buttons check CALL_PHONE first; when it is denied, they
 * request it and return without acting.
 */
package com.velrivia.hband.activity.connected;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.internal.telephony.ITelephony;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.velrivia.hband.MyApplication;
import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity;
import com.velrivia.hband.config.SputilVari;
import com.velrivia.hband.httputil.CHttpUtilCommon;
import com.velrivia.hband.httputil.HttpUtil;
import com.velrivia.hband.httputil.bean.TUserBean;
import com.velrivia.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.util.DateUtil;
import com.velrivia.hband.util.FileUtil;
import com.velrivia.hband.util.PhoneUtil;
import com.velrivia.hband.util.SpUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import retrofit2.Response;

import rx.Subscriber;

public class ShowBackActivity extends BaseActivity {
     /**
      * Holds this activity as a Context, so the anonymous subscribers and helpers below can reach
      * it without qualifying the outer instance.
      */
     private Context mContext = this;
     private static final String TAG = ShowBackActivity.class.getSimpleName();
    @Override
    public View initVew() {
        // Inflated with no parent, so layout parameters on the layout's root are not resolved
        // here; the caller that receives this view decides where it is attached.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_setting_app, null);

        return view;
    }

    /**
     * Butter Knife fills this field from R.id.app_mode; initData and the app_mode click
     * dereference it, so both need binding to have happened first.
     */
    @BindView(R.id.app_mode) Button but;

    @Override
    public void initData() {
        initHeadView("back door");
        // The label mirrors MyApplication.IS_DEBUG: 调试模式 (debug mode) when true, 用户模式 (user mode)
        // when false.
        but.setText(MyApplication.IS_DEBUG ?  "调试模式" :  "用户模式");
    }

    /**
     * Every id listed here has a matching case below; a new case only fires if its id is also
     * added to this annotation.
     */
    @OnClick({R.id.back_rejectCall_demo2, R.id.sport_model_origin, R.id.back_cleardb, R.id.back_downloaddb, R.id.back_readdbagain, R.id.back_alarmlist, R.id.back_spo2hdb, R.id.back_spo2hdb_all, R.id.back_uploadtime, R.id.send_message, R.id.send_setting, R.id.back_drinkdb, R.id.back_origindb, R.id.back_bpdb, R.id.back_sleepdb, R.id.back_sportdb, R.id.back_ratedb, R.id.cute_sleepdb, R.id.back_spu, R.id.back_readdb, R.id.app_mode, R.id.back_rejectCall, R.id.sport_model_head, R.id.inner_app, R.id.back_binder, R.id.sport_model_vcs, R.id.delete_crash, R.id.share_log_crash, R.id.weather, R.id.sendmsg, R.id.back_rejectCall_demo1, R.id.hrv_str, R.id.hrv, R.id.ecg_app, R.id.ecg_version, R.id.ecg_handler, R.id.ecg_auto, R.id.gps_head, R.id.gps_vcs, R.id.regps, R.id.low_power, R.id.translate_watch, R.id.share_logble_login, R.id.share_logble_unlogin })
    public void onClick(View view) {
        int id = view.getId();
        // Built on every click, but only the ShowDataActivity cases start it, each after setting a
        // "view" string that selects what that screen shows.
        Intent intent = new Intent(mContext, ShowDataActivity.class);
        switch (id) {
            case R.id.app_mode:
                // Flipping the static flag changes it for the whole process at once; nothing here
                // saves it, so it lasts only while the process lives.
                MyApplication.IS_DEBUG = !MyApplication.IS_DEBUG;
                but.setText(MyApplication.IS_DEBUG ? "调试模式" : "用户模式");
                break;
            case R.id.share_logble_unlogin:
                 // Shares the Bluetooth change and write logs from local storage through a
                 // chooser, with no network request.
                 shareMuLTFile();
                break;
            case R.id.share_logble_login:
                // Uploads the same two log files' contents to the server, not the files
                // themselves.
                updateBleLog();
                break;
            case R.id.translate_watch:
                startActivity(new Intent(this,TranslateActivity.class));
                break;
            case R.id.low_power:
                 startActivity(new Intent(this,LowPowerSettingActivity.class));
                break;
            case R.id.regps:
                startActivity(new Intent(mContext,ReGpsActivity.class));
                break;
            case R.id.share_log_crash:
                shareCrashFile();
                break;
            case R.id.delete_crash:
                // Deletes only the crash file, and ignores the boolean that delete returns, so a
                // failed deletion is silent.
                File file = new File(SputilVari.FILE_NAME_CRASH);
                if (file.exists()) {
                    file.delete();
                }
                break;
            case R.id.send_message:

                startActivity(new Intent(mContext,SendMessageActivity.class));
                break;

            case R.id.send_setting:
                startToNotifiyActivity();
                break;

            case R.id.inner_app:
                Intent inneractivity = new Intent(mContext, ShowInnerActivity.class);
                startActivity(inneractivity);
                break;

            case R.id.back_spu:
                Intent intent1 = new Intent(mContext, ShowSPUActivity.class);
                startActivity(intent1);
                break;

            case R.id.back_cleardb:
                // Shows the 清除 (cleared) toast right after the call, without checking what
                // clearAllData did.
                SqlHelperUtil.clearAllData();
                Toast.makeText(mContext, "清除", Toast.LENGTH_SHORT).show();
                break;

            case R.id.back_sleepdb:
                // The "view" strings in these cases must match the values ShowDataActivity checks
                // for, exactly as spelled here (for example "readagin" below).
                intent.putExtra("view", "sleep");
                startActivity(intent);
                break;
            case R.id.back_sportdb:
                intent.putExtra("view", "sport");
                startActivity(intent);

                break;

            case R.id.back_ratedb:
                intent.putExtra("view", "rate");
                startActivity(intent);
                break;


            case R.id.cute_sleepdb:
                intent.putExtra("view", "cute_sleep");
                startActivity(intent);
                break;


            case R.id.back_bpdb:
                intent.putExtra("view", "bp");
                startActivity(intent);
                break;

            case R.id.back_origindb:
                intent.putExtra("view", "origin");
                startActivity(intent);

                break;

            case R.id.back_drinkdb:
                intent.putExtra("view", "drink");
                startActivity(intent);

                break;

            case R.id.back_readdb:
                intent.putExtra("view", "read");
                startActivity(intent);
                break;
            case R.id.back_rejectCall:
                // The app must hold CALL_PHONE to reach rejectCallUseHBand; when it is denied, the
                // permission is requested under code 17 and the method returns.
                int state = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
                if (state == PackageManager.PERMISSION_DENIED) {
                    Logger.t(TAG).d("PERMISSION_DENIED");
                    int callPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
                    if (callPermission != PackageManager.PERMISSION_GRANTED) {
                        // Both branches make the same request with code 17; they differ only in
                        // the log text.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                            Logger.t(TAG).i("永久拒绝-联系人");
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 17);


                        } else {
                            Logger.t(TAG).i("请求-联系人");
                            int REQUEST_CONTACT = 17;
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CONTACT);
                        }
                    }
                    // Returning here means the call is not retried after the dialog; tapping the
                    // button again once the permission is granted reaches rejectCallUseHBand.
                    return;
                }

                rejectCallUseHBand();
                break;
            case R.id.sendmsg:
                // Sends a fixed body to a fixed number through sendSMS.
                sendSMS("15000000000","帅哥");
                break;
            case R.id.back_rejectCall_demo1:
                // Follows the same check-and-request flow as back_rejectCall, but under request
                // code 18, and goes on to rejectCallDemo1 only when the permission is already
                // held.
                int state1 = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
                if (state1 == PackageManager.PERMISSION_DENIED) {
                    Logger.t(TAG).d("rejectCallUseHBand");

                    int callPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
                    if (callPermission != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                            Logger.t(TAG).i("永久拒绝-联系人");
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 18);


                        } else {
                            Logger.t(TAG).i("请求-联系人");
                            int REQUEST_CONTACTs = 18;

                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CONTACTs);
                        }
                    }
                    return;
                }
                rejectCallDemo1(mContext, intent);
                break;
            case R.id.back_rejectCall_demo2:
                // Unlike the two cases above, this path runs with no permission check.
                rejectCallDemo2(mContext);

                break;
            case R.id.ecg_version:
                intent.putExtra("view", "ecg_version");
                startActivity(intent);
                break;

            case R.id.back_downloaddb:
                intent.putExtra("view", "download");
                startActivity(intent);
                break;
            case R.id.back_uploadtime:
                intent.putExtra("view", "uploadtime");
                startActivity(intent);
                break;
            case R.id.back_spo2hdb_all:
                intent.putExtra("view", "spo2hdball");
                startActivity(intent);
                break;

            case R.id.back_readdbagain:
                // Passes the key spelled "readagin", which is what ShowDataActivity receives.
                intent.putExtra("view", "readagin");
                startActivity(intent);
                break;

            case R.id.back_alarmlist:
                intent.putExtra("view", "alarm");
                startActivity(intent);
                break;

            case R.id.back_spo2hdb:
                intent.putExtra("view", "spo2hdb");
                startActivity(intent);
                break;

            case R.id.sport_model_head:
                intent.putExtra("view", "model_head");
                startActivity(intent);
                break;
            case R.id.sport_model_vcs:
                intent.putExtra("view", "sport_model_vcs");
                startActivity(intent);
                break;
            case R.id.sport_model_origin:
                intent.putExtra("view", "model_origin");
                startActivity(intent);
                break;
            case R.id.back_binder:
                intent.putExtra("view", "binder");
                startActivity(intent);
                break;

            case R.id.gps_head:
                intent.putExtra("view", "gps_head");
                startActivity(intent);
                break;
            case R.id.gps_vcs:
                intent.putExtra("view", "gps_vcs");
                startActivity(intent);
                break;
            case R.id.weather:
                intent.putExtra("view", "weather");
                startActivity(intent);
                break;

            case R.id.hrv_str:
                intent.putExtra("view", "hrvstr");
                startActivity(intent);
                break;
            case R.id.hrv:
                intent.putExtra("view", "hrv");
                startActivity(intent);
                break;


            case R.id.ecg_app:
                intent.putExtra("view", "ecg_app");
                startActivity(intent);
                break;
            case R.id.ecg_handler:
                intent.putExtra("view", "ecg_handler");
                startActivity(intent);
                break;
            case R.id.ecg_auto:
                intent.putExtra("view", "ecg_auto");
                startActivity(intent);
                break;

            default:
                break;
        }
    }
    /**
     * Posts a one-element JSON array through addPowerInfo, with every power field set to the
     * literal text "string". The callbacks only log: onNext logs the HTTP status code and logs a
     * second success line only for a 2xx response.
     */
    private void testPowerInfo(){
        Logger.t(TAG).i("testPowerInfo addPowerInfo ");
        JsonArray mJsonArray = new JsonArray();
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("mac","string");
        mJsonObject.addProperty("date","string");
        mJsonObject.addProperty("deviceVersion","string");
        mJsonObject.addProperty("deviceNumber","string");
        mJsonObject.addProperty("appType","string");
        mJsonObject.addProperty("appVersion","string");
        mJsonObject.addProperty("phoneName","string");
        mJsonObject.addProperty("phoneVersion","string");
        mJsonObject.addProperty("brightTimes","string");
        mJsonObject.addProperty("brightDuration","string");
        mJsonObject.addProperty("motorTimes","string");
        mJsonObject.addProperty("motorDuration","string");
        mJsonObject.addProperty("bleConnectDuration","string");
        mJsonObject.addProperty("charge","string");
        mJsonObject.addProperty("resetTimes","string");
        mJsonObject.addProperty("content","string");
        mJsonArray.add(mJsonObject);
        HttpUtil.getInstance().addPowerInfo(mJsonArray, new Subscriber<Response<String>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).i("testPowerInfo onCompleted ");
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("testPowerInfo Throwable ");
            }

            @Override
            public void onNext(Response<String> stringResponse) {
                Logger.t(TAG).i("addPowerInfo :"+stringResponse.code());
                if (stringResponse.isSuccessful()){
                    Logger.t(TAG).i("addPowerInfo success:"+stringResponse.code());
                }
            }
        });
    }

    /**
     * Returns true when CALL_PHONE is not granted, in which case no call is placed. Otherwise it
     * starts ACTION_CALL on a "tel:" URI built from linzhemei and returns false.
     */
    private boolean callPhone() {
        Intent callIntent;
        boolean isReject = false;
        String linzhemei = "";
        callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                + linzhemei));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            Logger.t(TAG).i("onClick: reject");
            isReject = true;

        } else {
            startActivity(callIntent);
        }
        return isReject;
    }

    /**
     * 发送短信
     * @param toPhone 发给
     * @param smsBody
     */
    public void sendSMS(String toPhone, String smsBody) {
        // Uses the default SmsManager. Sending requires the SEND_SMS permission, and nothing here
        // checks for it.
        SmsManager smsManager = SmsManager.getDefault();
        // divideMessage splits the body into parts that each fit one SMS, so a long body becomes
        // several messages sent in order by the loop.
        List<String> divideContents = smsManager.divideMessage(smsBody);
        Intent i = new Intent("com.android.TinySMS.RESULT");
        // The sent-status report is a broadcast with the custom action
        // "com.android.TinySMS.RESULT". No delivery report is requested, because the last argument
        // below is null.
        PendingIntent sentIntent = PendingIntent.getBroadcast(this, 0, i, PendingIntent.FLAG_ONE_SHOT);
        for (String text : divideContents) {
            smsManager.sendTextMessage(toPhone, null, text, sentIntent, null);
        }
    }

    private void startToNotifiyActivity() {
        // Opens the system screen for notification-listener access, where the user turns on this
        // app's access to notifications.
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        startActivity(intent);
    }

    /**
     * Attaches the crash file only if it exists. With nothing to attach, it shows 分享文件不存在 (file to
     * share does not exist) and returns. Otherwise it sends a SEND_MULTIPLE intent of any MIME
     * type through a chooser titled 分享crash日志.
     */
    public void shareCrashFile() {
        ArrayList<Uri> listFileUri = new ArrayList<>();
        File fileCrash = new File(SputilVari.FILE_NAME_CRASH);
        if (fileCrash.exists()) {
            listFileUri.add(Uri.fromFile(fileCrash));
        }
        if (listFileUri.isEmpty() || listFileUri.size() == 0) {
            Toast.makeText(this, "分享文件不存在", Toast.LENGTH_LONG).show();
            return;
        }
        Intent share_intent = new Intent();
        share_intent.setAction("android.intent.action.SEND_MULTIPLE");//设置分享行为
        share_intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, listFileUri);  //设置分享内容
        share_intent.setType("*/*");//设置分享内容的类型
        // NEW_TASK plus the read-URI grant let the receiving app open the attached file URIs.
        share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        //创建分享的Dialog
        startActivity(Intent.createChooser(share_intent, "分享crash日志"));

    }

    /**
     * Attaches the change log before the write log, and only those that exist, so the chooser can
     * receive one or two files. With neither present, it shows the same 分享文件不存在 toast and returns.
     */
    public void shareMuLTFile() {
        ArrayList<Uri> listFileUri = new ArrayList<>();
        File fileWrite = new File(SputilVari.FILE_NAME_WRITE);
        File fileChange = new File(SputilVari.FILE_NAME_CHANGE);
        if (fileChange.exists()) {
            listFileUri.add(Uri.fromFile(fileChange));
        }
        if (fileWrite.exists()) {
            listFileUri.add(Uri.fromFile(fileWrite));
        }
        if (listFileUri.isEmpty() || listFileUri.size() == 0) {
            Toast.makeText(this, "分享文件不存在", Toast.LENGTH_LONG).show();
            return;
        }
        Intent share_intent = new Intent();
        share_intent.setAction("android.intent.action.SEND_MULTIPLE");//设置分享行为
        share_intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, listFileUri);  //设置分享内容
        share_intent.setType("*/*");//设置分享内容的类型
        share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        //创建分享的Dialog
        startActivity(Intent.createChooser(share_intent, "分享提醒日志"));

    }


    Timer timerCall = null;
    Timer timerReject = null;

    /**
     * Starts 1000 plain threads at once. Each thread sends a getPerson request and then an
     * udapterPerson request, tagged with its loop index so that log lines can be matched to a
     * thread.
     */
    private void httpTest() {
        {
            for (int i = 0; i < 1000; i++) {
                // The loop variable changes on each pass, so it is copied into a final local that
                // the anonymous Runnable can capture.
                final int finalI = i;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getPerson(finalI);
                        udapterPerson(finalI);
                    }
                }).start();
            }
        }

    }

    private void getPerson(final int i) {

        // The authorization value is read once per call and passed to getPersonInfo along with the
        // subscriber.
        String auth = CHttpUtilCommon.getInstance().getAuthorization();
        CHttpUtilCommon.getInstance().getPersonInfo(new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).i("httpTest onCompleted=" + i);
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).e("httpTest onError=" + i);
            }

            @Override
            public void onNext(Response<TUserBean> args) {
                Logger.t(TAG).e("httpTest onNext=" + i);
            }
        }, auth);

    }

    private void udapterPerson(final int i) {
        // The update body is a single map entry, key "UUID" with a fixed address-style value; the
        // callbacks only log the index.
        Map<String, String> macMap = new HashMap<>();
        macMap.put("UUID", "00:11:22:33:44:55");
        CHttpUtilCommon.getInstance().updatePersonInfo(macMap, new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).e("udapterPerson onCompleted=" + i);

            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).e("udapterPerson onError=" + i);

            }

            @Override
            public void onNext(Response<TUserBean> tUserBeanResponse) {
                Logger.t(TAG).e("udapterPerson onNext=" + i);

            }
        });
    }

    //挂断电话：发送耳机按键广播
    public void rejectCall3() {
        // Fakes a headset-hook key press: it sends only an ACTION_DOWN event, and sends it as an
        // ordered MEDIA_BUTTON broadcast. Only receivers holding CALL_PRIVILEGED receive it.
        Intent localIntent2 = new Intent("android.intent.action.MEDIA_BUTTON");
        KeyEvent localKeyEvent2 = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
        localIntent2.putExtra("android.intent.extra.KEY_EVENT", localKeyEvent2);
        mContext.sendOrderedBroadcast(localIntent2, "android.permission.CALL_PRIVILEGED");
    }

    //通过ServiceManager获取ITelephony挂电话
    public void rejectCallUseHBand() {
        // Reaches the hidden ServiceManager by reflection and asks it for the binder registered as
        // Context.TELEPHONY_SERVICE. It wraps that binder as ITelephony through the AIDL stub and
        // calls endCall. Nothing is returned, so the caller cannot tell whether a call ended.
        Logger.t(TAG).d("rejectCallUseHBand");
        try {
            //获取ServiceManager类
            Class<?> c = Class.forName("android.os.ServiceManager");
            //获取ServiceManager的getService方法
            Method getService = c.getMethod("getService", String.class);
            //调用getService获取RemoteService
            IBinder binder = (IBinder) getService.invoke(null, Context.TELEPHONY_SERVICE);
            getService.setAccessible(true);

            ITelephony telephony = ITelephony.Stub.asInterface(binder);

            //调用Telephony的endCall进行挂电话
            telephony.endCall();
        } catch (NoSuchMethodException e1) {
            // The three catch blocks all log the same way. The last one also covers failures from
            // invoke, a null binder reaching endCall, and a RemoteException thrown by endCall.
            Logger.t(TAG).d(e1);

        } catch (ClassNotFoundException e) {
            Logger.t(TAG).d(e);
        } catch (Exception e) {
            Logger.t(TAG).d(e);
        }


    }

    //第一种挂断电话的方法
    private void rejectCallDemo1(Context context, Intent intent) {
        // Looks up the private getITelephony method on the runtime class of the system
        // TelephonyManager, makes it callable, and casts its result to ITelephony to call endCall.
        Logger.t(TAG).i("rejectCallUseHBand 1");
        TelephonyManager tm = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        try {
            // getDeclaredMethod searches only the class named here, not its superclasses. If the
            // returned manager is a subclass that does not declare getITelephony, this throws, and
            // the catch prints the trace.
            Class<?> c = Class.forName(tm.getClass().getName());
            Method m = c.getDeclaredMethod("getITelephony");
            m.setAccessible(true);

            ITelephony telephonyService = (ITelephony) m.invoke(tm);
            telephonyService.endCall();    //执行挂断通话

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //第二种挂断电话的方法
    private void rejectCallDemo2(Context context) {
        // Gets the telephony object the same way as rejectCallDemo1, but calls endCall
        // reflectively on that object's concrete class, so it does not depend on the ITelephony
        // type.
        Logger.t(TAG).i("rejectCallUseHBand 2");
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            Class<?> classTelephony = Class.forName(telephonyManager.getClass()
                    .getName());
            Method method = classTelephony.getDeclaredMethod("getITelephony");
            method.setAccessible(true); // 获取私有方法的使用权
            Object telephonyInterface = method.invoke(telephonyManager);
            Class<?> telephonyInterfaceClass = Class
                    .forName(telephonyInterface.getClass().getName());
            // As above, getDeclaredMethod finds endCall only if the concrete class itself declares
            // it; otherwise the exception is printed and also logged through Log.i.
            Method methodEndCall = telephonyInterfaceClass
                    .getDeclaredMethod("endCall");
            methodEndCall.setAccessible(true);
            methodEndCall.invoke(telephonyInterface);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "rejectCallUseHBand: " + e.toString());
        }
    }




    public void updateBleLog(){
        // The success toast 上传成功 (upload succeeded) appears only for a 2xx response; errors are
        // only logged.
        rx.Subscriber<Response<String>> subscriber = new rx.Subscriber<Response<String>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).i("onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("onError");
            }

            @Override
            public void onNext(Response<String> response) {
                Logger.t(TAG).i("onNext");
                if (response.isSuccessful()) {
                    Toast.makeText(mContext, "上传成功 ", Toast.LENGTH_SHORT).show();
                }
            }
        };
        String today = DateUtil.getSystemTimeSimple();
        String phoneband = PhoneUtil.getBand();
        String sysversion = PhoneUtil.getSysversion();
        String appVersion = BaseUtil.getAppVersion(mContext);
        String accountName = SpUtil.getString(mContext, "info_account_name", "");
        // The flag joins six values with underscores, in this order: date, saved account name,
        // phone brand, app type, app version and system version. The account name defaults to
        // empty, which leaves two underscores next to each other.
        String flag = today + "_" + accountName + "_" + phoneband + "_" + HttpUtil.ANDROIDSPROT + "_" + appVersion + "_" + sysversion;

        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("DataType", "蓝牙日志-Android");
        // The "Mac" field carries today's date string, not a device address.
        mJsonObject.addProperty("Mac", today);
        mJsonObject.addProperty("ErrorNote", flag);
        JsonArray jsonArray = new JsonArray();
        JsonObject dataJsonObj = new JsonObject();
        dataJsonObj.addProperty("appType", HttpUtil.ANDROIDSPROT);
        dataJsonObj.addProperty("phoneBand", phoneband);
        dataJsonObj.addProperty("sysVersion", sysversion);
        dataJsonObj.addProperty("appVersion", appVersion);
        // Both log files are read fully into memory on the calling thread before the request is
        // built.
        dataJsonObj.addProperty("readLog", getFileString(SputilVari.FILE_NAME_CHANGE));
        dataJsonObj.addProperty("writeLog", getFileString(SputilVari.FILE_NAME_WRITE));
        // The inner object is added as its serialized string, so "Data" is an array holding one
        // JSON string rather than a nested object.
        jsonArray.add(dataJsonObj.toString());
        mJsonObject.add("Data", jsonArray);
        HttpUtil.getInstance().updateErrorSleep(mJsonObject, subscriber);

    }
    /**
     * Returns the file's text, or one of three messages when it cannot be read: 没有内部储存 when
     * external storage is not mounted, 没有对应文件夹 when the FileUtil.PATH folder is missing, and
     * 没有对应文件 when the file is missing. These messages are uploaded in place of log text.
     */
    private String getFileString(String filename) {

        //判断外部存储是否已挂载
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return "没有内部储存";
        }
        File sdcardfile = new File(FileUtil.PATH);
        if (!sdcardfile.exists()) {
            return "没有对应文件夹";
        }
        File sdfile = new File(filename);
        if (!sdfile.exists()) {
            return "没有对应文件";
        }
        StringBuffer stringBuffer = new StringBuffer();
        try {
            InputStream inputStream = new FileInputStream(filename);
            // InputStreamReader without a charset decodes with the platform default.
            BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream));
            String line = bf.readLine();
            while (line != null) {

                stringBuffer.append(line);
                // readLine strips line endings, so each line is rejoined with "\n". For example,
                // "a\r\nb" comes back as "a\nb\n".
                stringBuffer.append("\n");
                line = bf.readLine();
            }
            bf.close();
            inputStream.close();
        } catch (IOException e) {
            // On an IOException, the text read up to that point is still returned.
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

}
