/*
 * Serves a debugging screen that routes each button tap to a tool. Most buttons open
 * ShowDataActivity with a "view" extra naming which stored dataset to show. Others open demo or
 * settings screens, clear the local database, delete or share log files, upload Bluetooth logs, or
 * try to end the current phone call. onClick is the single dispatcher, bound by ButterKnife to
 * every listed view id. The log-sharing and upload paths read the same crash and Bluetooth log
 * paths kept in SputilVari.
 */
package com.evmero.hband.activity.connected;

import com.velrivia.hband.activity.connected.LowPowerSettingActivity;
import com.velrivia.hband.activity.connected.SendMessageActivity;
import com.velrivia.hband.activity.connected.ShowDataActivity;
import com.velrivia.hband.activity.connected.TranslateActivity;

import android.Manifest;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.OnClick;

import com.evmero.hband.activity.ITelephony;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.music.MusicActivityDemo;
import com.evmero.hband.activity.music.WeatherActivityDemo;
import com.evmero.hband.config.SputilVari;
import com.evmero.hband.httputil.CHttpUtilCommon;
import com.evmero.hband.httputil.HttpUtil;
import com.evmero.hband.httputil.bean.TUserBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.DateUtil;
import com.velrivia.hband.util.FileUtil;
import com.evmero.hband.util.PhoneUtil;
import com.evmero.hband.util.SpUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import retrofit2.Response;

import rx.Subscriber;

public class ShowBackActivity extends BaseActivity {
    private static final String TAG= ShowBackActivity.class.getSimpleName();
    /**
     * Injected string resource, filled in only after view binding; updateBleLog sends it as
     * appType and also embeds it in the ErrorNote text.
     */
    @BindString(R.string.http_app_type)
    String mStrHttpAppType;
  /**
   * Holds the activity itself so the anonymous subscribers and helper methods can reach a Context
   * without qualifying this.
   */
  private Context mContext=this;
    Timer timerCall = null;
    Timer timerReject = null;
    @Override
    public View initVew() {
        // Inflates the layout with no parent view, so the root's layout parameters are not
        // resolved against any container here.
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_setting_app,null);
    }

    @Override
    public void initData() {
        // Passes a fixed title to the header set up through BaseActivity.
        initHeadView("back door");
    }

    @OnClick({ R.id.back_rate_five_thirty,R.id.send_message, R.id.low_power, R.id.music_demo, R.id.weather_demo, R.id.translate_watch, R.id.back_readdbagain,R.id.back_readdb,R.id.back_binder, R.id.back_spu,R.id.back_origindb, R.id.back_sportdb, R.id.back_drinkdb, R.id.back_bpdb, R.id.back_ratedb, R.id.back_sleepdb,R.id.back_uploadtime, R.id.cute_sleepdb,
            R.id.back_spo2hdb,R.id.back_spo2hdb_all, R.id.back_alarmlist,R.id.back_rejectCall,R.id.back_cleardb,  R.id.back_schcall,
            R.id.back_downloaddb,R.id.sendmsg,R.id.send_setting,R.id.share_logble_unlogin,R.id.share_logble_login,R.id.mult_sport_download_data,
            R.id.mult_sport_read_version,R.id.mult_sport_update_data,
            R.id.share_log_crash,R.id.hrv,R.id.hrv_str,R.id.back_rejectCall_demo1,R.id.back_rejectCall_demo2,
            R.id.pttdata,R.id.http,R.id.inner_app,R.id.weather,R.id.gps_vcs,R.id.gps_head,R.id.sport_model_head,R.id.sport_model_vcs,R.id.sport_model_origin,
            R.id.ecg_auto,R.id.ecg_app,R.id.ecg_handler,R.id.ecg_version,R.id.delete_crash})
    public void onClick(View view) {
        // Each id listed in the OnClick annotation has a case below; cases with an empty body make
        // that button do nothing.
        int id = view.getId();
        // Built on every tap, but started only by the cases that put a "view" extra. The extra
        // value tells ShowDataActivity what to show; for example, back_bpdb sends "bp".
        Intent intent = new Intent(mContext, ShowDataActivity.class);
        switch (id) {
            case R.id.sport_model_origin:
                intent.putExtra("view","model_origin");
                startActivity(intent);
                break;
            case R.id.sport_model_head:
                intent.putExtra("view","model_head");
                startActivity(intent);
                break;
            case R.id.sport_model_vcs:
                intent.putExtra("view","sport_model_vcs");
                startActivity(intent);
                break;
            case R.id.back_schcall:

                break;
            // When CALL_PHONE is denied, the permission is requested under request code 17 and the
            // method returns without ending any call. The user has to tap again once the
            // permission is granted.
            case R.id.back_rejectCall:
                //检查后台是否有该权限
                if( ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED){
                    Logger.t(TAG).d("PERMISSION_DENIED");

                    if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Both branches of the rationale check send the same request; only the
                        // logged message differs.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.CALL_PHONE)) {
                            Logger.t(TAG).i("永久拒绝-联系人");
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.CALL_PHONE}, 17);
                        } else {
                            Logger.t(TAG).i("请求-联系人");
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.CALL_PHONE}, 17);

                        }
                    }
                    return;
                }else {
                    // Reached only when CALL_PHONE is already granted.
                    rejectCallUseHBand();
                }
                break;
            case R.id.back_rejectCall_demo2:
                rejectCallDemo2(mContext);
                break;
            case R.id.back_rejectCall_demo1:
                // The demo1 button runs rejectCallDemo5, not rejectCallDemo1.
                rejectCallDemo5();
                break;

            case R.id.sendmsg:
                // Sends a fixed text to a fixed number through sendSMS; SmsManager needs the
                // SEND_SMS permission for this to go out.
                sendSMS("15500000000","帅哥");

                break;
            case R.id.send_setting:
                startToNotifiyActivity();
                break;
            case R.id.back_bpdb:
                intent.putExtra("view","bp");
                startActivity(intent);
                break;
            case R.id.back_binder:
                intent.putExtra("view","binder");
                startActivity(intent);
                break;
            case R.id.back_sleepdb:
                intent.putExtra("view","sleep");
                startActivity(intent);
                break;
            case R.id.back_downloaddb:
                intent.putExtra("view","download");
                startActivity(intent);
                break;

            case R.id.back_origindb:
                intent.putExtra("view","origin");
                startActivity(intent);
                break;
            case R.id.back_sportdb:
                intent.putExtra("view","sport");
                startActivity(intent);
                break;
            case R.id.back_drinkdb:
                intent.putExtra("view","drink");
                startActivity(intent);
                break;

            case R.id.back_ratedb:
                intent.putExtra("view","rate");
                startActivity(intent);
                break;

            case R.id.back_alarmlist:
                intent.putExtra("view","alarm");
                startActivity(intent);
                break;

            case R.id.back_spo2hdb:
                intent.putExtra("view","spo2hdb");
                startActivity(intent);
                break;

            case R.id.back_spo2hdb_all:
                intent.putExtra("view","spo2hdball");
                startActivity(intent);
                break;

            case R.id.back_spu:
                // Opens its own screen instead of reusing the ShowDataActivity intent.
                startActivity(new Intent(mContext, ShowSPUActivity.class));
                break;

            case R.id.back_cleardb:
                // The toast is shown whatever clearAllData does; no result is checked.
                SqlHelperUtil.clearAllData();
                Toast.makeText(mContext, "清除", Toast.LENGTH_SHORT).show();
                break;
            case R.id.back_readdb:
                intent.putExtra("view","read");
                startActivity(intent);
                break;
            case R.id.back_readdbagain:
                // The extra value is matched exactly as spelled here, so it must stay identical to
                // what ShowDataActivity compares against.
                intent.putExtra("view","readagin");
                startActivity(intent);
                break;
            case R.id.back_uploadtime:
                intent.putExtra("view","uploadtime");
                startActivity(intent);
                break;
            case R.id.cute_sleepdb:
                intent.putExtra("view","cute_sleep");
                startActivity(intent);
                break;
            case R.id.share_log_crash:
                // Shares only the crash file from local storage.
                shareCrashFile();
                break;
            case R.id.share_logble_unlogin:
                // Shares the Bluetooth log files locally, with no network use.
                shareMuLTFile();
                break;
            case R.id.share_logble_login:
                // Uploads the Bluetooth read and write logs to the server instead of sharing them.
                updateBleLog();
                break;
            case R.id.weather:
                intent.putExtra("view","weather");
                startActivity(intent);
                break;
            case R.id.gps_vcs:
                intent.putExtra("view","gps_vcs");
                startActivity(intent);
                break;
            case R.id.gps_head:
                intent.putExtra("view","gps_head");
                startActivity(intent);
                break;
            case R.id.hrv:
                intent.putExtra("view","hrv");
                startActivity(intent);
                break;
            case R.id.hrv_str:
                intent.putExtra("view","hrvstr");
                startActivity(intent);
                break;

            case R.id.ecg_app:
                intent.putExtra("view","ecg_app");
                startActivity(intent);
                break;
            case R.id.ecg_handler:
                intent.putExtra("view","ecg_handler");
                startActivity(intent);
                break;
            case R.id.ecg_auto:
                intent.putExtra("view","ecg_auto");
                startActivity(intent);
                break;
            case R.id.ecg_version:
                intent.putExtra("view","ecg_version");
                startActivity(intent);
                break;
            case R.id.delete_crash:
                // Removes the crash log if present; the delete result is kept in d but never read,
                // and no message is shown either way.
                File file = new File(SputilVari.FILE_NAME_CRASH);
                if(file.exists()){
                    boolean d = file.delete();
                }
                break;
            case R.id.send_message:
                 startActivity(new Intent(mContext, SendMessageActivity.class ));
                break;
            case R.id.low_power:
                startActivity(new Intent(this, LowPowerSettingActivity.class ));
                break;
            case R.id.inner_app:
                break;
            case R.id.http:
                break;
            case R.id.translate_watch:
                startActivity(new Intent(this, TranslateActivity.class ));
                break;
            case R.id.music_demo:
                // The music demo needs notification listener access. Without it, the system
                // settings page opens and a toast asks the user to enable access, and the demo
                // screen is not started.
                if(isEnabled()){
                    startActivity(new Intent(this, MusicActivityDemo.class ));
                }else {
                    startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                    Toast.makeText(this, "请先开启通知使用权",Toast.LENGTH_SHORT).show();
                }
                break;
            case  R.id.weather_demo:
                startActivity(new Intent(this, WeatherActivityDemo.class ));
                break;

            case  R.id.pttdata:
                intent.putExtra("view", "ptt");
                startActivity(intent);
                break;
            // The three multi-sport ids share one empty branch.
            case R.id.mult_sport_download_data:
            case R.id.mult_sport_read_version:
            case R.id.mult_sport_update_data:

                break;

            // Last case, so the missing break cannot fall into another branch.
            case  R.id.back_rate_five_thirty:
                intent.putExtra("view", "rate_five_thirty");
                startActivity(intent);
        }

    }

    /**
     * Follows the same permission flow as the back_rejectCall button, but requests under code 18.
     * When the permission is granted, it ends the call through rejectCallDemo1, passing the intent
     * along.
     */
    private void rejectDemo0(Intent intent) {
        if( ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED){
            Logger.t(TAG).d("rejectCallUseHBand");
            if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CALL_PHONE)) {
                    Logger.t(TAG).i("永久拒绝-联系人");
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CALL_PHONE}, 18);
                } else {
                    Logger.t(TAG).i("请求-联系人");
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CALL_PHONE}, 18);

                }
            }
        }else {
            rejectCallDemo1(mContext,intent);
        }
    }

    private boolean isEnabled() {
        // Checks whether any enabled notification listener belongs to this app. The secure setting
        // holds flattened component names joined by colons.
        String pkgName = getPackageName();
        final String flat = Settings.Secure.getString(getContentResolver(),
                "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            // For example, "a.b/.Svc:c.d/.X" splits into two entries, and it returns true if
            // either package equals this app's package.
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                // Entries that cannot be parsed come back null from unflattenFromString and are
                // skipped. A null or empty setting skips the loop entirely and returns false.
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void testPowerInfo() {
        Logger.t(TAG).i("testPowerInfo addPowerInfo ");
        // Posts a one-element array to addPowerInfo in which every property holds the literal text
        // "string". The result is only logged.
        JsonArray jsonArray = new JsonArray();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mac","string");
        jsonObject.addProperty("date","string");
        jsonObject.addProperty("deviceVersion","string");
        jsonObject.addProperty("deviceNumber","string");
        jsonObject.addProperty("appType","string");
        jsonObject.addProperty("appVersion","string");
        jsonObject.addProperty("phoneName","string");
        jsonObject.addProperty("phoneVersion","string");
        jsonObject.addProperty("brightTimes","string");
        jsonObject.addProperty("brightDuration","string");
        jsonObject.addProperty("motorTimes","string");
        jsonObject.addProperty("motorDuration","string");
        jsonObject.addProperty("bleConnectDuration","string");
        jsonObject.addProperty("charge","string");
        jsonObject.addProperty("resetTimes","string");
        jsonObject.addProperty("content","string");
        jsonArray.add(jsonObject);
        HttpUtil.getInstance().addPowerInfo(jsonArray, new Subscriber<Response<String>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).i("testPowerInfo onCompleted ");
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("testPowerInfo Throwable ");
            }

            @Override
            public void onNext(Response<String> tUserBeanResponse) {
                // Logs the HTTP status code for every response and adds a second log line only for
                // 2xx codes.
                Logger.t(TAG).i("addPowerInfo :" + tUserBeanResponse.code());
                if (tUserBeanResponse.isSuccessful()) {
                    Logger.t(TAG).i("addPowerInfo success:" + tUserBeanResponse.code());
                }
            }
        });
    }

    private boolean callPhone() {
        // Calls a tel: URI with an empty number.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+""));
        // Returns true when CALL_PHONE is missing, without dialing. Returns false after the call
        // intent has been started.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            Logger.t(TAG).i("onClick: reject");
            return true;
        }
        startActivity(intent);
        return false;
    }

    public void sendSMS(String phonenumber,String message)
    {
        //获取短信管理器
        android.telephony.SmsManager smsManager = android.telephony.SmsManager.getDefault();
        //拆分短信内容（手机短信限制长度）
        List<String> divideContents = smsManager.divideMessage(message);
        // A single PendingIntent created with FLAG_ONE_SHOT is shared by every message part. No
        // delivery-report intent is given, because the last argument of sendTextMessage is null.
        PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, new Intent(
                "com.android.TinySMS.RESULT"), PendingIntent.FLAG_ONE_SHOT);
        // divideMessage splits text that is too long for one SMS into parts, and each part is sent
        // as its own message.
        for (String  text  : divideContents) {
            smsManager.sendTextMessage(phonenumber, null, text, sentPI, null);
        }

    }

    private void startToNotifiyActivity() {
        // Opens the system page where notification listener access is granted, the same page the
        // music demo falls back to.
        startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }
    public void shareCrashFile(){
        // Collects the crash file's URI only if the file exists. With nothing collected, a toast
        // is shown and no chooser opens.
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        File file = new File(SputilVari.FILE_NAME_CRASH);
        if (file.exists()){
            imageUris.add(Uri.fromFile(file));
        }
        if(imageUris.isEmpty() || imageUris.size() == 0){
            Toast.makeText(this, "分享文件不存在", Toast.LENGTH_LONG).show();
            return;
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        shareIntent.setType("*/*");
        // setFlags replaces all flags, so it must run before addFlags. In the reverse order, the
        // read-URI grant would be wiped.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION/*temp permission for receiving app to read this file*/);
        startActivity(Intent.createChooser(shareIntent, "分享crash日志"));
    }

    public void shareMuLTFile(){
        // Gathers up to three log files in a fixed order: change, write, then BLE-connect. Only
        // the files that exist are added, so the shared list may hold one, two or three URIs.
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        File fileWrite = new File(SputilVari.FILE_NAME_WRITE);
        File fileRead = new File(SputilVari.FILE_NAME_CHANGE);
        File fileRid = new File(SputilVari.FILE_NAME_BLE_CONNENT);
        if (fileRead.exists()){
            imageUris.add(Uri.fromFile(fileRead));
        }
        if (fileWrite.exists()){
            imageUris.add(Uri.fromFile(fileWrite));
        }
        if (fileRid.exists()){
            imageUris.add(Uri.fromFile(fileRid));
        }
        if(imageUris.isEmpty() || imageUris.size() == 0 || imageUris.size() == 0){
            Toast.makeText(this, "分享文件不存在", Toast.LENGTH_LONG).show();
            return;
        }

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        shareIntent.setType("*/*");
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION/*temp permission for receiving app to read this file*/);
        startActivity(Intent.createChooser(shareIntent, "分享提醒日志"));
    }

    /**
     * Starts 1000 threads at once. Each one fetches and then updates the person record, tagging
     * its log lines with its loop index.
     */
    private void httpTest() {
        for(int i =0;i<1000;i++){
            // The loop counter is copied into a final local so the anonymous Runnable can capture
            // it.
            final  int finalI = i;
            new Thread(new Runnable() {
               @Override
               public void run() {
                   getPerson(finalI);
                   udapterPerson(finalI);

               }
           }).start();
        }
    }


    private void getPerson(final int i){

        // The authorization value is read once per call and passed along with the subscriber to
        // getPersonInfo.
        String authorization = CHttpUtilCommon.getInstance().getAuthorization();
        CHttpUtilCommon.getInstance().getPersonInfo(new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).i("httpTest onCompleted="+i );
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).e("httpTest onError="+i );
            }

            @Override
            public void onNext(Response<TUserBean> tUserBeanResponse) {
                Logger.t(TAG).e("httpTest onNext="+i );
            }
        },authorization);
    }

    private void udapterPerson(final int i){
        // Sends a map with a single UUID entry to updatePersonInfo; each callback only logs,
        // tagged with the caller's index.
        Map<String ,String> map = new ArrayMap<>();
        map.put("UUID","00:11:22:33:44:55");
        CHttpUtilCommon.getInstance().updatePersonInfo(map, new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).e("udapterPerson onCompleted="+i );
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).e("udapterPerson onError="+i );
            }

            @Override
            public void onNext(Response<TUserBean> tUserBeanResponse) {
                Logger.t(TAG).e("udapterPerson onNext="+i );
            }
        });
    }

    public void rejectCall3() {
        // Sends an ordered media-button broadcast carrying a headset-hook key-down event. Only
        // receivers holding CALL_PRIVILEGED get it, and no matching key-up event is sent.
        Intent localIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        KeyEvent localKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
        localIntent.putExtra(Intent.EXTRA_KEY_EVENT, localKeyEvent);
        mContext.sendOrderedBroadcast(localIntent, "android.permission.CALL_PRIVILEGED");
    }
    //ITelephony android/os/ServiceManager getService
    public void rejectCallUseHBand() {
        // Fetches the "phone" binder through the hidden ServiceManager.getService and wraps it as
        // ITelephony to call endCall. Reflection lookup failures and any other exception,
        // including one from endCall, are logged.
        Logger.t(TAG).d("rejectCallUseHBand");
        try {
            Method getITelephonyMethod = Class.forName("android.os.ServiceManager")
                    .getMethod("getService", String.class);
            // 获取ITelephony（隐藏类）对象，
            IBinder ibinder = (IBinder) getITelephonyMethod.invoke(null,"phone" );

            getITelephonyMethod.setAccessible(true);
            ITelephony mITelephony = (ITelephony) com.android.internal.telephony.ITelephony.Stub.asInterface(ibinder);
            mITelephony.endCall();
        }catch (NoSuchMethodException e){
            Logger.t(TAG).d(e);
        } catch (ClassNotFoundException e) {
            Logger.t(TAG).d(e);
        } catch (Exception e){
            Logger.t(TAG).d(e);
        }
    }

    private void rejectCallDemo1(Context context, Intent intent) {
        Logger.t(TAG).i("rejectCallUseHBand 1");
        // getDeclaredMethod looks only at methods declared on the runtime TelephonyManager class
        // itself, not inherited ones. setAccessible lets a non-public getITelephony be invoked.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try
        {

            Method mthEndCall = Class.forName(tm.getClass().getName()).getDeclaredMethod("getITelephony");

            mthEndCall.setAccessible(true);

            ((ITelephony) mthEndCall.invoke(tm)).endCall();
        }
        catch (Exception e)
        {
            // Any failure, including a missing method or a failed cast, is printed and the call is
            // left alone.
            e.printStackTrace();
        }
    }


    private void rejectCallDemo2(Context context) {
        Logger.t(TAG).i("rejectCallUseHBand 2");
        // Resolves getITelephony the same way as rejectCallDemo1. It then finds endCall on the
        // returned object's own runtime class and invokes it by reflection, without casting to
        // ITelephony.
        try{
            //获取 TelephonyManager
            TelephonyManager systemService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            //提前获取TelephonyManager 类字节码对象
            Class<TelephonyManager> telephonyManagerClass = (Class<TelephonyManager>) Class.forName(systemService.getClass().getName());
            //获取该方法（该字节码对象的方法）
            Method declaredMethod = telephonyManagerClass.getDeclaredMethod("getITelephony");
            //设置该方法的可配置性
            declaredMethod.setAccessible(true);
            //执行该方法  获取实例
            Object invokeITelephony = declaredMethod.invoke(systemService);
            //获取ITephony 实例的字节码对象
            Class<?> iTelephonyClass = Class.forName(invokeITelephony.getClass().getName());
            //获取ITelephony 中endCall方法
            Method declaredMethod1 = iTelephonyClass.getDeclaredMethod("endCall");
            //设置 endCall 的可执行性
            declaredMethod1.setAccessible(true);
            //执行 enCall 方法
            Object invokeEndCall = declaredMethod1.invoke(invokeITelephony);

        }catch (Exception e){
            e.printStackTrace();
            // Any exception is both printed and logged; the endCall result is stored but not used.
            Log.i(TAG, "rejectCallUseHBand: " + e.toString());
        }
    }

    public void rejectCallDemo5() {
        // On API 28 and above, the public TelecomManager.endCall is used. It needs
        // ANSWER_PHONE_CALLS; when that is missing, the method returns silently without requesting
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            TelecomManager tm = (TelecomManager) this.mContext.getSystemService(Context.TELECOM_SERVICE);
            if (tm != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        && checkSelfPermission(Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                tm.endCall();
            }

        } else {
            // Below API 28, the code falls back to the reflective getITelephony path, bailing out
            // if no context is held.
            if (null == this.mContext) {
                return;
            }

            TelephonyManager tm = (TelephonyManager) this.mContext.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                Method mthEndCall = Class.forName(tm.getClass().getName()).getDeclaredMethod("getITelephony");
                mthEndCall.setAccessible(true);
                ((ITelephony) mthEndCall.invoke(tm)).endCall();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void updateBleLog() {
        // The subscriber only logs, and shows a toast when the upload response is 2xx.
        Subscriber<Response<String>> subscriber = new Subscriber<Response<String>>() {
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
                boolean successful = response.isSuccessful();
                if (successful) {
                    Toast.makeText(mContext, "上传成功 ", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // The current time string fills both the Mac field and the first part of ErrorNote.
        String phoneCode = DateUtil.getSystemTimeSimple();
        String band = PhoneUtil.getBand();
        String sysversion = PhoneUtil.getSysversion();
        String appVersion = BaseUtil.getAppVersion(mContext);
        // Joins six parts with underscores: time, account, band, app type, app version and system
        // version. With no stored account name, the default "" leaves two adjacent underscores,
        // e.g. "T__band_...".
        String errorNote = phoneCode + "_" + SpUtil.getString(mContext, "info_account_name", "") + "_" + band
                + "_" + mStrHttpAppType + "_" + appVersion + "_" + sysversion;
        JsonObject body = new JsonObject();
        body.addProperty("DataType", "蓝牙日志-Android");
        body.addProperty("Mac", phoneCode);
        body.addProperty("ErrorNote", errorNote);

        JsonArray array = new JsonArray();
        JsonObject jsonObject1 = new JsonObject();


        jsonObject1.addProperty("appType", mStrHttpAppType);
        jsonObject1.addProperty("phoneBand", band);
        jsonObject1.addProperty("sysVersion", sysversion);
        jsonObject1.addProperty("appVersion", appVersion);
        // getFileString may return a short status message instead of file content, so readLog and
        // writeLog can hold either.
        String stringBuffer = getFileString(SputilVari.FILE_NAME_CHANGE);
        String wopenfile = getFileString(SputilVari.FILE_NAME_WRITE);
        jsonObject1.addProperty("readLog", stringBuffer);
        jsonObject1.addProperty("writeLog", wopenfile);
        // The object is added as its JSON text, so Data is an array holding one string, not a
        // nested object.
        array.add(jsonObject1.toString());
        body.add("Data", array);

        HttpUtil.getInstance().updateErrorSleep(body, subscriber);

    }

    /**
     * 获取文件内容
     */
    private String getFileString(String filePath) {

        // Returns a status message instead of content when external storage is not mounted, when
        // the FileUtil.PATH folder is missing, or when the file is missing. Callers cannot tell
        // these messages apart from file text.
        String status = Environment.getExternalStorageState();
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            return "没有内部储存";
        }
        File dir = new File(FileUtil.PATH);
        if (!dir.exists()) {
            return "没有对应文件夹";
        }
        File writeFileName = new File(filePath);
        if (!writeFileName.exists()) {
            return "没有对应文件";
        }
        StringBuffer buffer = new StringBuffer();
        try {
            InputStream stream = new FileInputStream(filePath);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
            String line = bufferedReader.readLine();
            // Reads line by line and appends "\n" after every line, so a file holding "a\nb" comes
            // back as "a\nb\n".
            while (line != null) {
                buffer.append(line);
                buffer.append("\n");
                line = bufferedReader.readLine();
            }
            bufferedReader.close();
            stream.close();
        } catch (IOException e) {
            // On an IOException, whatever was read before the failure is still returned.
            e.printStackTrace();
        }
        return buffer.toString();
    }
}
