/*
 * Runs the app's main screen: it hosts three tab fragments, binds the Bluetooth service and reacts
 * to the local broadcasts that service sends. On creation it resets the connection flag, moves
 * DateVersionRead rows into DateVersionReadAgain, starts the health, sport, GPS and ECG downloads
 * for non-tourist accounts, and sends the user to login if the stored profile is incomplete. When
 * a device connects, binderDevice compares its address with the user's stored UUID and ends in a
 * device read. When that read finishes, the day-version tables DateVersionReadAgain,
 * DateVersionDown and DateVersionUpload decide which days are uploaded. Any 401 reply clears the
 * stored connection and returns to login. The static isReadTenMinuteData flag is shared with the
 * sport poll that onResume starts and onPause stops.
 */
package com.velrivia.hband.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTabHost;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.android.internal.telephony.ITelephony;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.velrivia.hband.MyApplication;
import com.velrivia.hband.R;
import com.velrivia.hband.activity.account.LoginActivity;
import com.velrivia.hband.activity.account.SettingPerWomenActivity;
import com.velrivia.hband.activity.callback.OnGpsCallback;
import com.velrivia.hband.activity.connected.oad.OadActivity;
import com.velrivia.hband.activity.fragment.FitSportFragment;
import com.velrivia.hband.activity.fragment.HomeFragment;
import com.velrivia.hband.activity.fragment.SettingFragment;
import com.velrivia.hband.ble.BleProfile;
import com.velrivia.hband.ble.BluetoothService;
import com.velrivia.hband.ble.readmanager.BatterManagerHandler;
import com.velrivia.hband.ble.readmanager.PwdHandler;
import com.velrivia.hband.ble.readmanager.SportHandler;
import com.velrivia.hband.httputil.CHttpUtilCommon;
import com.velrivia.hband.httputil.HttpService;
import com.velrivia.hband.httputil.HttpUtil;
import com.velrivia.hband.httputil.bean.HealthDataBean;
import com.velrivia.hband.httputil.bean.TUserBean;
import com.velrivia.hband.httputil.ecgdata.HttpECGUtil;
import com.velrivia.hband.httputil.gpsdata.HttpDownGPS;
import com.velrivia.hband.httputil.heathdata.HttpDownHealth;
import com.velrivia.hband.httputil.heathdata.HttpUploadHealth;
import com.velrivia.hband.httputil.sportmodeldata.HttpDownSportModel;
import com.velrivia.hband.httputil.sportmodeldata.HttpUploadSportModel;
import com.velrivia.hband.modle.BatterManagerBean;
import com.velrivia.hband.modle.BindDataBean;
import com.velrivia.hband.modle.DateVersionDown;
import com.velrivia.hband.modle.DateVersionRead;
import com.velrivia.hband.modle.DateVersionReadAgain;
import com.velrivia.hband.modle.DateVersionUpload;
import com.velrivia.hband.modle.GpsXData;
import com.velrivia.hband.modle.OriginalDailyBean;
import com.velrivia.hband.modle.SleepBean;
import com.velrivia.hband.modle.SpohOriginalDailyBean;
import com.velrivia.hband.modle.UserBean;
import com.velrivia.hband.modle.WeatherBean;
import com.velrivia.hband.modle.WomenBean;
import com.velrivia.hband.phone.MessageNotifiCollectService;
import com.velrivia.hband.phone.PhoneStatReceiver;
import com.velrivia.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.util.BleInfoUtil;
import com.velrivia.hband.util.DateUtil;
import com.velrivia.hband.util.FragmentWomanStatusUtil;
import com.velrivia.hband.util.GpsDataUtil;
import com.velrivia.hband.util.SettingUtil;
import com.velrivia.hband.util.SpUtil;
import com.velrivia.hband.util.WeatherUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Subscriber;

import solid.ren.skinlibrary.base.SkinBaseFragmentActivity;

/**
 * Also listens for tab changes, to recolor the tab labels, and for clicks on the two buttons of
 * the password dialog built in setEditDialog.
 */
public class MainActivity extends SkinBaseFragmentActivity implements TabHost.OnTabChangeListener, View.OnClickListener {
    private static final String TAG = MainActivity.class.getSimpleName();
    //umeng统计
    private static final String TAG_UMENT = "主界面";

    private static final int REQUEST_CODE = 0;
    //正在读取设备数据时为true，此时不轮询读取运动数据
    public static boolean isReadTenMinuteData = false;


    public static boolean isOAD = false;
    public static boolean isDetectRate = false;
    public static boolean isDetectBP = false;
    public static boolean isReadECGData = false;

    /**
     * Compared for exact equality with the flags of an ACTION_TIME_CHANGED intent in
     * BluetoothOpen; the time command is resent to the watch only on a match.
     */
    private static final int CHANGE_TIME_FLAG_FORMAT = 0x00000010;
    /**
     * Period in seconds of the sport poll that scheduledReadSport schedules; the first run comes
     * after a fixed 3-second delay.
     */
    private static volatile int SPORT_LOOP_TIME = 3;
    /**
     * Period in seconds of the task started by scheduedReadAuth; its first run comes after 2
     * seconds.
     */
    private static volatile int AUTH_LOOP_TIME = 5;
    /**
     * These strings are injected by ButterKnife.bind in onCreate, so they are null until that
     * call; initView and the dialog builders depend on them being set first.
     */
    @BindString(R.string.exit_app)
    String exitApp;
    @BindString(R.string.connected_success)
    String mConnectSucces;

    @BindString(R.string.main_oad_dialog_content)
    String mStringContent;
    @BindString(R.string.main_oad_dialog_title)
    String mStringTitle;
    @BindString(R.string.main_oad_dialog_ok)
    String mStringOk;
    /**
     * Binds the same resource as mDialogNo; the optional OAD and women dialogs use this one for
     * their negative button.
     */
    @BindString(R.string.fgm_home_binder_dialog_no)
    String mStringNo;

    @BindString(R.string.fgm_home_binder_dialog_content)
    String mDialogContent;
    @BindString(R.string.fgm_home_binder_dialog_title)
    String mDialogTitle;
    @BindString(R.string.fgm_home_binder_dialog_ok)
    String mDialogoK;
    @BindString(R.string.fgm_home_binder_dialog_no)
    String mDialogNo;
    @BindString(R.string.main_dialog_remandwoman)
    String mWomanContent;
    @BindString(R.string.women_first_connect)
    String mWomanOpenNotify;

    @BindString(R.string.main_binder_fail)
    String mStrBinderFail;
    @BindString(R.string.main_binder_success)
    String mStrBinderSuccess;
    @BindString(R.string.main_token_unuse)
    String mStrTokenUnuse;
    /**
     * Always this activity; addPersonInfo and bakcTologin rely on this when they cast it to
     * Activity to finish it.
     */
    private Context mContext = this;
    private FragmentTabHost mTabHost;
    //蓝牙管理
    private BluetoothService mBleService = null;
    /**
     * Holds the result of bindService; onDestroy unbinds only when it is true and then clears it,
     * so the service is never unbound twice.
     */
    private boolean bindstateble = false;


    /**
     * Index i of this array, of mTextArray in initView and of mImageArray together describe tab i,
     * so all three must keep the same order and length.
     */
    private Class mFragmentArray[] = {HomeFragment.class, FitSportFragment.class, SettingFragment.class};
    /**
     * Password prompt shown when the service reports a failed password check; built once in
     * setEditDialog and reused.
     */
    private Dialog mPassWordDialog;
    private EditText mEdit;
    @BindString(R.string.ble_connect_pwd_illegal)
    String mStrPwdIllegal;
    @BindString(R.string.login_fail_wrong_pwd)
    String mPwdWrong;

    @BindString(R.string.main_tab_home)
    String mStrTabHome;
    @BindString(R.string.main_tab_fitness)
    String mStrTabfitness;
    @BindString(R.string.ai_tabbar_mine)
    String mStrTabSetting;
    /**
     * Same resource as mStrTokenUnuse; the 401 handlers on background callbacks use this one.
     */
    @BindString(R.string.main_token_unuse)
    String mStrTokenUnuser;

    AlertDialog mWomenDialog;
    AlertDialog mWomenNotifyDialog;
    LayoutInflater mLayoutInflater;
    boolean isTourist;
    /**
     * Created anew in scheduledReadSport on each resume and set to null in onPause; the poll task
     * calls it on the executor thread.
     */
    SportHandler mSportHandler;
    /**
     * Built lazily in binderDevice and set back to null after either button or on disconnect, so
     * the next address mismatch builds a new dialog whose listeners capture the current address
     * and user.
     */
    AlertDialog mBinderDisalog;
    AlertDialog mOadHaveDisalog;
    AlertDialog mOadMustDisalog;
    /**
     * Single-thread executor for the sport poll; it exists only between onResume and onPause.
     */
    ScheduledExecutorService scheduledSport;
    /**
     * Only shut down in onDestroy.
     */
    ScheduledExecutorService scheduledAuth;


    HttpService mHttpServer;

    /**
     * Set when the user submits a four-digit password; the wrong-password toast shows only while
     * it is true, and a disconnect clears it.
     */
    boolean isHandClickConnect = false;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
     * activity.
     */
    PhoneStatReceiver phoneStatReceiver = new PhoneStatReceiver();

    /**
     * ButterKnife.bind must come before initView and setEditDialog, which read the bound strings,
     * and initView must come before showWomenFunction, which shows dialogs initView builds. Local
     * broadcasts are delivered on the main thread, so none reach the receivers registered here
     * before onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // schedReadSport reads this flag and does nothing while it is false, so the poll stays
        // idle until a connection is reported again.
        SpUtil.saveBoolean(this, "ble_is_connect_device_success", false);
        SqlHelperUtil.updateBleConnect(mContext);
        isTourist = SpUtil.getBoolean(mContext, "account_is_tourist", false);
        bleServiceInit();
        registerBroadCast();
        initView();
        setEditDialog();
        // Downloads run on a worker thread so the network and database work stays off the main
        // thread.
        downloadThread();
        showWomenFunction();
        // Runs before any upload reads DateVersionReadAgain, so old rows are already in the new
        // table.
        copyDateVersionRead();
        // May finish this activity and open the login screen; onDestroy then unregisters the
        // receivers registered above.
        addPersonInfo();
        registerPhoneStateReceived();
    }

    /**
     * Listens for call and SMS actions plus the app-defined "pnone_message" action, all delivered
     * to PhoneStatReceiver.
     */
    private void registerPhoneStateReceived() {
        Logger.t(TAG).i("IncomingReceiver registerPhoneStateReceived:");
        IntentFilter intentFilter = new IntentFilter();
        // The highest priority makes this receiver run first among receivers of ordered broadcasts
        // such as incoming SMS.
        intentFilter.setPriority(Integer.MAX_VALUE);
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        intentFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        intentFilter.addAction("android.provider.Telephony.SMS_DELIVER");
        intentFilter.addAction("pnone_message");
        registerReceiver(phoneStatReceiver, intentFilter);
    }

    /**
     * Runtime permissions exist only from API 23, so on API 22 and lower the check is skipped
     * because the permission is granted at install time.
     */
    private void checkStoragePermiss() {
        if (Build.VERSION.SDK_INT > 22) {
            int result = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (result == PackageManager.PERMISSION_DENIED) {
                Logger.t(TAG).i("requestPermissionStorage,存储权限没有被开启");
                requestPermissionStorage();
            }
        }
    }

    /**
     * Called at the end of the storage grant flow and again before rejectCall ends a call on the
     * watch's request.
     */
    private void checkPhoneCall() {
        if (Build.VERSION.SDK_INT > 22) {
            int result = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
            if (result == PackageManager.PERMISSION_DENIED) {
                Logger.t(TAG).i("requestPermissionStorage,来电权限没有被开启");
                requestPermissionPhoneCall();
            }
        }
    }

    /**
     * Only this code is handled in onRequestPermissionsResult; the call-phone result falls to the
     * default branch.
     */
    static final int RC_WRITE_EXTERNAL_STORAGE = 102;
    static final int RC_WRITE_EXTERNAL_CALL_PHONE = 1002;

    /**
     * Either explains through a settings dialog or prompts the user, never both; nothing happens
     * if the permission is already granted.
     */
    private void requestPermissionStorage() {
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {


            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // shouldShowRequestPermissionRationale returns true after an earlier denial that
                // did not turn off further prompts; in that case the user is sent toward system
                // settings instead of being prompted again.
                settngStorage();
                Logger.t(TAG).i("requestPermissionStorage,权限被永久拒绝过");
            } else {

                // No explanation needed, we can request the permission.
                Logger.t(TAG).i("requestPermissionStorage,请求权限");

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        RC_WRITE_EXTERNAL_STORAGE);
            }
        } else {
            // Permission has already been granted
            Logger.t(TAG).i("requestPermissionStorage,权限被允许");
        }
    }

    /**
     * Unlike the storage flow, the rationale case only logs here, so no prompt and no dialog
     * appear.
     */
    private void requestPermissionPhoneCall() {
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {


            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CALL_PHONE)) {
                Logger.t(TAG).i("requestPermissionStorage,权限被永久拒绝过");
            } else {

                // No explanation needed, we can request the permission.
                Logger.t(TAG).i("requestPermissionStorage,请求权限");

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        RC_WRITE_EXTERNAL_CALL_PHONE);
            }
        } else {
            // Permission has already been granted
            Logger.t(TAG).i("requestPermissionStorage,权限被允许");
        }
    }


    /**
     * A storage grant chains to the call-phone check, so the two prompts appear one after the
     * other. A denial, or an empty result from an interrupted request, opens the settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case RC_WRITE_EXTERNAL_STORAGE: {
                Logger.t(TAG).i("onRequestPermissionsResult,MY_PERMISSIONS_REQUEST_READ_CONTACTS ");

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPhoneCall();
                } else {
                    settngStorage();
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * The dialog cannot be cancelled, so its only button, which opens the app's system settings
     * through SettingUtil, is the only way to close it.
     */
    private void settngStorage() {
        String strSetting = getResources().getString(R.string.please_storagte);
        new AlertDialog.Builder(mContext)
                .setTitle(mStringTitle)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(strSetting)
                .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new SettingUtil(MainActivity.this).toSettingUI();
                    }
                })
                .create().show();
    }

    /**
     * Tourist sessions have no server account, so nothing is downloaded for them. The four calls
     * run one after another on a single new thread.
     */
    private void downloadThread() {
        if (!isTourist) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    download();
                    downloadSportModel();
                    downGpsData();
                    downECG();
                }
            }).start();
        }
    }

    /**
     * The profile counts as complete only with a user row, a birth date, a non-zero skin color and
     * a stature that parses to at least 1. For example a stature of "0" sends the user to login.
     */
    private void addPersonInfo() {
        UserBean user = SqlHelperUtil.getUserbean(mContext);
        if (user == null || TextUtils.isEmpty(user.getBirthDate()) || user.getSkinColor() == 0
                || BaseUtil.getInterValue(user.getStature()) < 1) {
            Intent mIntent = new Intent();
            mIntent.setClass(mContext, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK makes LoginActivity the only activity in a fresh task;
            // finish also ends this one.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
            ((Activity) mContext).finish();
        }

    }

    /**
     * Copies each DateVersionRead row into DateVersionReadAgain and deletes the original, so on
     * later launches the old table is empty and the loop does nothing.
     */
    private void copyDateVersionRead() {
        List<DateVersionRead> dateVersionReadList = new Select()
                .from(DateVersionRead.class)
                .execute();

        if (dateVersionReadList != null) {
            for (int i = 0; i < dateVersionReadList.size(); i++) {
                int version = 0;
                DateVersionRead dateVersionRead = dateVersionReadList.get(i);
                DateVersionReadAgain dvr = null;
                // If reading the version throws, version stays 0 and the row is still copied,
                // because dvr is built in finally.
                try {
                    version = dateVersionRead.getDateVersion();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dvr = new DateVersionReadAgain(dateVersionRead.getAccount(),
                            dateVersionRead.getBluetoothAddress(),
                            dateVersionRead.isBind(),
                            dateVersionRead.getDate(),
                            version
                    );
                    dvr.setDateVersion(version);
                    dvr.setFinishOriginal(dateVersionRead.isFinishOriginal());
                    dvr.setFinishSleep(dateVersionRead.isFinishSleep());
                }
                // Saving before deleting means an interruption between the two leaves the old row
                // to be copied again next launch rather than losing it.
                dvr.save();
                dateVersionRead.delete();
            }
        }

    }

    /**
     * Both OAD dialogs are built in initView, which has run before any broadcast can call this.
     * Either dialog is first dismissed so that only one of them shows afterward.
     */
    private void needUpdateOAD() {

        if (mOadMustDisalog != null && mOadMustDisalog.isShowing()) {
            mOadMustDisalog.dismiss();
        }
        if (mOadHaveDisalog != null && mOadHaveDisalog.isShowing()) {
            mOadHaveDisalog.dismiss();
        }
        boolean isSpecialDevice = false;
        String deviceNumber = BleInfoUtil.getDeviceNumber(mContext);
        // "00.01.01" is used when no firmware version has been stored yet.
        String oadversion = SpUtil.getString(mContext, "info_oadverison", "00.01.01");
        Logger.t(TAG).e("deviceNumber=" + deviceNumber + ",oadversion=" + oadversion);
        // Only device number "14" together with firmware "00.06.22" selects the mandatory dialog;
        // every other pair gets the optional one.
        if (TextUtils.equals(deviceNumber, "14") && TextUtils.equals(oadversion, "00.06.22")) {
            isSpecialDevice = true;
        }
        if (isSpecialDevice) {
            if (!mOadMustDisalog.isShowing()) {
                mOadMustDisalog.show();
            }
        } else {
            if (!mOadHaveDisalog.isShowing()) {
                mOadHaveDisalog.show();
            }
        }
    }


    /**
     * The input takes digits only and at most 4 characters, matching the exact-length check in
     * onClick. The dialog cannot be cancelled, so only its two buttons close it.
     */
    private void setEditDialog() {
        mPassWordDialog = new Dialog(mContext, R.style.loading_dialog);
        View dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_connect_pop, null);//获取自定义布局
        mEdit = (EditText) dialog.findViewById(R.id.conect_dialog_edit);
        mEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputFilter[] filters = new InputFilter[]{
                new InputFilter.LengthFilter(4)
        };
        mEdit.setFilters(filters);
        TextView yes = (TextView) dialog.findViewById(R.id.connect_dialog_yes);
        TextView no = (TextView) dialog.findViewById(R.id.connect_dialog_no);
        //设置dialog的布局
        mPassWordDialog.setContentView(dialog);
        mPassWordDialog.setCancelable(false);
        mPassWordDialog.setCanceledOnTouchOutside(false);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
    }

    /**
     * Returns every download-version row of the account, for all dates.
     */
    private List<DateVersionDown> getDownVersionList(String accountName) {
        List<DateVersionDown> dateVersionDownList = new Select()
                .from(DateVersionDown.class)
                .where("Accounts=?", accountName)
                .execute();

        return dateVersionDownList;
    }

    /**
     * Deletes only today's download-version row of the account; rows for other dates stay.
     */
    private void deleteDownloadToday(String accountName) {
        new Delete().from(DateVersionDown.class)
                .where("Accounts=?", accountName)
                .where("Dates=?", DateUtil.getToday())
                .execute();
    }

    /**
     * Rows are matched on both account and bind state, so versions read while unbound are not
     * mixed with bound ones.
     */
    private List<DateVersionReadAgain> getReadVersionList(BindDataBean bindDataBean) {
        List<DateVersionReadAgain> dateVersionReadList = new Select()
                .from(DateVersionReadAgain.class)
                .where("Accounts=?", bindDataBean.getAccount())
                .where("isBinds=?", bindDataBean.isBind())
                .execute();

        return dateVersionReadList;
    }

    /**
     * Requests the last 30 days. The account and address are read once here and captured by the
     * subscriber, so a later change does not affect the save.
     */
    private void download() {
        final String accountName = SpUtil.getString(mContext, "info_account_name", "");
        final String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        List<DateVersionDown> havaDownloadList = getDownVersionList(accountName);
        Logger.t(TAG).d("name=" + accountName);
        //获取一个月的数据

        Map<String, String> monthMap = new HashMap<>();
        monthMap.put("UserName", accountName);
        monthMap.put("Days", "30");
        Subscriber<Response<HealthDataBean>> monthScribe = new Subscriber<Response<HealthDataBean>>() {
            @Override
            public void onCompleted() {
                // The local "original_date_update" broadcast lets other screens reload once the
                // download stream completes.
                Logger.t(TAG).i("healthData,onCompleted");
                LocalBroadcastManager.getInstance(mContext.getApplicationContext())
                        .sendBroadcast(new Intent("original_date_update"));
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("healthData,err=" + e.getMessage());
            }

            @Override
            public void onNext(final Response<HealthDataBean> healthDataBeanResponse) {
                // A 401 reply means the token is no longer accepted: the toast is posted to the UI
                // thread because this callback may run elsewhere, then the user is logged out.
                if (healthDataBeanResponse.code() == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, mStrTokenUnuser, Toast.LENGTH_SHORT).show();
                        }
                    });

                    bakcTologin();
                } else {
                    HealthDataBean healthDataBean = healthDataBeanResponse.body();
                    HttpDownHealth httpDownHealth = new HttpDownHealth(mContext, healthDataBean, accountName, mac);
                    httpDownHealth.saveToSQL();
                }
            }
        };
        CHttpUtilCommon.getInstance().downloadHealthData(accountName, monthMap, havaDownloadList, monthScribe);

    }

    /**
     * The HttpDownSportModel constructor starts the download itself; no further call is needed.
     */
    private void downloadSportModel() {
        final String accountName = SpUtil.getString(mContext, "info_account_name", "");
        final String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        new HttpDownSportModel(accountName, mac);
    }

    /**
     * Gathers today's highest time positions, the per-day read and download versions, builds one
     * JSON array with an upload string per qualifying day and sends it in a single request. Only a
     * successful reply records today's positions and the uploaded day versions.
     */
    private void uploadHeathData() {
        int savePositionTime = 0;//需要保存到带上的index
        int savePositionTimeSpo2h = 0;//需要保存到带上的index

        final BindDataBean bindDataBean = mBleService.getUseDataBean();

        // Positions are computed before sending and captured as finals, so the saved position
        // reflects the data present at send time, not rows added while the request is in flight.
        savePositionTime = getTodayMaxPositionFormWatch(bindDataBean);
        savePositionTimeSpo2h = getTodayMaxPositionFormWatchSpo2h(bindDataBean);
        final int savePositionTimeFinal = savePositionTime;
        final int savePositionTimeSpo2hFinal = savePositionTimeSpo2h;
        final List<DateVersionReadAgain> readVersionList = getReadVersionList(bindDataBean);

        for (DateVersionReadAgain dateVersionReadAgain : readVersionList) {
            Logger.t(TAG).d(" 读取上传 uploadList,date=" + dateVersionReadAgain.getDate());
        }

        final List<DateVersionDown> downListList = getDownVersionList(bindDataBean.getAccount());
        for (DateVersionDown dateVersionDown : downListList) {

            // Today's download row is removed from the table; the list already loaded keeps it,
            // and today is handled separately in the loop below anyway.
            if (dateVersionDown.getDate().equals(DateUtil.getToday())) {
                deleteDownloadToday(bindDataBean.getAccount());
            }
            Logger.t(TAG).d(" 读取上传 downListList,date=" + dateVersionDown.getDate());
        }


        Logger.t(TAG).i("读取上传读取上传当天最后一包时间：" + savePositionTime);
        Subscriber<Response<String>> uploadSub = new Subscriber<Response<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                Logger.t(TAG).i(" 读取上传,fail=" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(Response<String> response) {
                Logger.t(TAG).i(" 读取上传,success=" + response.code() + ",当天最后一包时间：" + savePositionTimeFinal);
                //自动上传成功后才需要保存上传最后位置
                if (bindDataBean != null && response.isSuccessful()) {
                    saveUploadMaxPosition(bindDataBean, savePositionTimeFinal, savePositionTimeSpo2hFinal);
                    if (readVersionList != null) saveUploadDay(readVersionList, downListList, bindDataBean);
                }

                // A 401 is not isSuccessful, so nothing was saved above before the logout.
                if (response.code() == 401) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, mStrTokenUnuser, Toast.LENGTH_SHORT).show();
                        }
                    });
                    bakcTologin();
                }
            }
        };
        String deviceNumber = BleInfoUtil.getDeviceNumber(mContext);
        String deviceVersion = SpUtil.getString(mContext, "info_oadverison_fortest", "00.01.01.00");
        String deviceVerisonForUpdate = deviceVersion + "-" + deviceNumber;
        boolean kmisnew = SpUtil.getBoolean(mContext, "km_is_new", false);

        List<String> downList = new ArrayList<>();
        for (int i = 0; i < downListList.size(); i++) {
            downList.add(downListList.get(i).getDate());
        }
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < readVersionList.size(); i++) {
            int dataVersion = 0;
            DateVersionReadAgain dateVersionRead = readVersionList.get(i);
            dataVersion = dateVersionRead.getDateVersion();
            String mDay = dateVersionRead.getDate();
            boolean isTody = mDay.equals(DateUtil.getToday());
            // Days with neither daily rows nor sleep rows are skipped.
            if (isDataNull(mDay)) {
                Logger.t(TAG).i(" 读取上传,数据为空，remove=" + mDay);
            } else if (!(!isTody && downList.contains(mDay) && compareDownAndReadVersion(downListList, dateVersionRead))) {//过滤,,dateVersionRead没有被过滤掉。
                DateVersionUpload deVersion = null;
                // Today is always sent as version 0 together with the positions saved at the last
                // successful upload, which is null before the first successful upload of the day.
                if (isTody) {
                    deVersion = getTodayMaxPositionFromDb(bindDataBean);
                    dataVersion = 0;
                } else {//历史数据
                    // Past days never go out as version 0; saveUploadDay stores the same forced 1
                    // afterward, so the two stay in step.
                    if (dataVersion == 0) {
                        dataVersion = 1;//强制变成版本为1
                    }
                }

                Logger.t(TAG).i(" 读取上传,add=" + mDay);

                HttpUploadHealth httpUploadData = new HttpUploadHealth(
                        mContext,
                        bindDataBean,
                        mDay,
                        deviceVerisonForUpdate,
                        dataVersion + "",
                        deVersion,
                        isTody,
                        kmisnew
                );
                jsonArray.add(httpUploadData.getUploadString());
            }
        }

        // With an empty array no request is made, so the subscriber never runs and nothing is
        // saved.
        if (jsonArray.size() != 0) CHttpUtilCommon.getInstance().uploadMultHealthData(jsonArray, uploadSub);
    }

    /**
     * The HttpUploadSportModel constructor performs the upload; the defaults apply when nothing
     * has been stored yet.
     */
    private void uploadSportmodelData() {
        Logger.t(TAG).i("uploadSportmodelData");
        final String accountName = SpUtil.getString(mContext, "info_account_name", "");
        final String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        final String testVersion = SpUtil.getString(mContext, "info_oadverison_fortest", "00.00.00.01");
        final String deviceNumber = SpUtil.getString(mContext, "info_devicenumber", "0");

        new HttpUploadSportModel(
                accountName,
                mac,
                testVersion,
                deviceNumber);

    }

    /**
     * Only the version check is started here; HttpDownGPS handles the rest.
     */
    private void downGpsData() {
        final String accountName = SpUtil.getString(mContext, "info_account_name", "");
        HttpDownGPS httpDownGPS = new HttpDownGPS(accountName);
        httpDownGPS.getDataVersion();
    }

    /**
     * Downloads ECG records for the stored account, which is an empty string when none is stored.
     */
    private void downECG() {
        Logger.t(TAG).i("downECG");
        final String account = SpUtil.getString(mContext, "info_account_name", "");
        HttpECGUtil httpEcgUtil = new HttpECGUtil(account);
        httpEcgUtil.downLoadEcg();
    }

    /**
     * Returns true when the day should not be uploaded. Only the first download row with the same
     * date counts, and no matching row gives false. For example download 3 with read 2 gives true,
     * 2 with 2 gives true, 0 with 0 gives false and 2 with 3 gives false.
     */
    private boolean compareDownAndReadVersion(List<DateVersionDown> downListList, DateVersionReadAgain dateVersionRead) {
        boolean flag = false;
        String readDay = dateVersionRead.getDate();
        int readVersion = dateVersionRead.getDateVersion();
        for (DateVersionDown dateVersionDown : downListList) {
            String downDay = dateVersionDown.getDate();
            int downVersion = dateVersionDown.getVersionInt();
            if (downDay.equals(readDay)) {
                if (downVersion > readVersion) {
                    flag = true;
                    Logger.t(TAG).e("读取上传 compareDownAndReadVersion 因下载>读取 ，要进行过滤,不要进行上传=" + readDay);
                } else if (downVersion == readVersion) {
                    if (downVersion == 0) {
                        flag = false;
                        Logger.t(TAG).e("读取上传 compareDownAndReadVersion 因下载和读取版本都是0，要进行上传=" + readDay);
                    } else {
                        Logger.t(TAG).e("读取上传 compareDownAndReadVersion 因下载和读取版本相等，不是0，不要进行上传=" + readDay);
                        flag = true;
                    }
                } else {
                    flag = false;
                    Logger.t(TAG).e("读取上传 compareDownAndReadVersion 因读取>下载 ，要进行上传=" + readDay);
                }
                break;
            }
        }

        return flag;
    }

    /**
     * Returns true only when the day has no bound daily rows for the current account and address
     * and also no sleep rows, so sleep data alone is enough to keep a day.
     */
    private boolean isDataNull(final String readDay) {
        boolean flag = false;
        String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        final String accountName = SpUtil.getString(mContext, "info_account_name", "");

        List<OriginalDailyBean> originalDailyBeen = new Select()
                .from(OriginalDailyBean.class)
                .where("Accounts=?", accountName)
                .where("BluetoothAddresss=?", mac)
                .where("Dates=?", readDay)
                .where("isBinds=?", true)
                .execute();

        List<SleepBean> sleepList = SqlHelperUtil.getInstance(mContext).getSleepList(readDay);


        if (originalDailyBeen == null || originalDailyBeen.isEmpty()) {
            Logger.t(TAG).e("isDataNull 因这天没有数据，过滤=" + readDay);
            if (sleepList == null || sleepList.isEmpty()) {
                flag = true;
            } else {
                flag = false;
            }
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * Runs after a successful upload and records each uploaded past day's read version as a
     * download version, so the next upload filter skips the day. For example a day with read
     * version 0 and no download row gets a row with version "1", and next time download 1 against
     * read 0 makes compareDownAndReadVersion return true.
     */
    private void saveUploadDay(List<DateVersionReadAgain> dateVersionReadList, List<DateVersionDown> downListList, BindDataBean bindDataBean) {
        List<String> downList = new ArrayList<>();
        for (int i = 0; i < downListList.size(); i++) {
            downList.add(downListList.get(i).getDate());
        }
        for (int i = 0; i < dateVersionReadList.size(); i++) {
            DateVersionReadAgain dateVersionRead = dateVersionReadList.get(i);
            String readDate = dateVersionRead.getDate();
            if (!readDate.equals(DateUtil.getToday())) {
                int readVersion = dateVersionRead.getDateVersion();
                if (readVersion == 0) {//强制保存版本为：1,
                    Logger.t(TAG).e("读取上传 save ReadVersion 因存在下载版本，要进行保存版本=readDate=0，强制变成1" + readDate + "," + readVersion);
                    readVersion = 1;
                }
                // When a download row already exists, a row is saved only if the read version is
                // higher; an equal or higher download version saves nothing.
                if (downList.contains(readDate)) {
                    for (DateVersionDown downVer : downListList) {
                        String downDay = downVer.getDate();
                        int downVersion = downVer.getVersionInt();
                        if (downDay.equals(readDate) && downVersion < readVersion) {
                            Logger.t(TAG).e("读取上传 save ReadVersion 因存在下载版本，要进行保存版本=readDate=" + readDate + "," + readVersion);

                            DateVersionDown dateVersionDown = new DateVersionDown(readDate, readVersion + "", bindDataBean.getAccount(), true);
                            dateVersionDown.save();
                        }
                    }
                } else {//本地没有这天的下载版本
                    Logger.t(TAG).e("读取上传 save ReadVersion 因存在下载版本，要进行保存版本=readDate=" + readDate + "," + readVersion);

                    DateVersionDown dateVersionDown = new DateVersionDown(readDate, readVersion + "", bindDataBean.getAccount(), true);
                    dateVersionDown.save();
                }

            }

        }
    }

    /**
     * Keyed by a flag of the form account-today; it stores the two positions that the next upload
     * of today sends through getTodayMaxPositionFromDb.
     */
    private void saveUploadMaxPosition(BindDataBean bindDataBean, int savePositionTime, int savePositionTimeSpo2h) {
        DateVersionUpload dateVersionUpload = new DateVersionUpload();
        dateVersionUpload.setDataVersionUploadFlag(bindDataBean.getAccount() + "-" + DateUtil.getToday());
        dateVersionUpload.setAccount(bindDataBean.getAccount());
        dateVersionUpload.setBluetoothAddress(bindDataBean.getBluetoothAddress());
        dateVersionUpload.setDate(DateUtil.getToday());
        dateVersionUpload.setPositionTime(savePositionTime);
        dateVersionUpload.setPositionTimeSpo2h(savePositionTimeSpo2h);
        dateVersionUpload.save();
    }

    /**
     * Returns the largest HM value among today's bound daily rows for this account and address, or
     * 0 when there are none. For example rows with 610, 620 and 615 give 620.
     */
    private int getTodayMaxPositionFormWatch(BindDataBean bindDataBean) {
        List<OriginalDailyBean> OriginalDailyList = new Select()
                .from(OriginalDailyBean.class)
                .where("Accounts=?", bindDataBean.getAccount())
                .where("BluetoothAddresss=?", bindDataBean.getBluetoothAddress())
                .where("isBinds=?", true)
                .where("Dates=?", DateUtil.getToday())
                .execute();
        int positionTime = 0;
        for (OriginalDailyBean originalDailyBean : OriginalDailyList) {
            int p = originalDailyBean.getmTime().getHMValue();
            if (p > positionTime) {
                positionTime = p;
            }
        }
        return positionTime;
    }

    /**
     * Same maximum as getTodayMaxPositionFormWatch, over today's SpO2 rows.
     */
    private int getTodayMaxPositionFormWatchSpo2h(BindDataBean bindDataBean) {
        List<SpohOriginalDailyBean> spohOriginaList = new Select()
                .from(SpohOriginalDailyBean.class)
                .where("Accounts=?", bindDataBean.getAccount())
                .where("BluetoothAddresss=?", bindDataBean.getBluetoothAddress())
                .where("isBinds=?", true)
                .where("Dates=?", DateUtil.getToday())
                .execute();
        int positionTime = 0;
        for (SpohOriginalDailyBean originalDailyBean : spohOriginaList) {
            int p = originalDailyBean.getmTime().getHMValue();
            if (p > positionTime) {
                positionTime = p;
            }
        }
        return positionTime;
    }

    /**
     * executeSingle yields one row, or null when no successful upload has been recorded today.
     */
    private DateVersionUpload getTodayMaxPositionFromDb(BindDataBean mBindDataBean) {
        DateVersionUpload dateVersionUpload = new Select()
                .from(DateVersionUpload.class)
                .where("Accounts=?", mBindDataBean.getAccount())
                .where("BluetoothAddresss=?", mBindDataBean.getBluetoothAddress())
                .where("Dates=?", DateUtil.getToday())
                .executeSingle();

        return dateVersionUpload;
    }


    /**
     * setup must run before any addTab so the tab host knows its fragment manager and container.
     * Each tab i takes fragment i, label i and icon i.
     */
    private void initView() {
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        /**
         * 要使fragmentTabHost必须与fragment相关联
         * 这里这里是和fragment绑定在一起
         */
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        int count = mFragmentArray.length;
        String mTextArray[] = {mStrTabHome, mStrTabfitness, mStrTabSetting};
        for (int i = 0; i < count; i++) {

            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextArray[i]).setIndicator(getTabItemView(i, mTextArray));

            mTabHost.addTab(tabSpec, mFragmentArray[i], null);
            mTabHost.setTag(i);
        }
        mTabHost.setOnTabChangedListener(this);
        mTabHost.setCurrentTab(0);

            // The first tab's label is colored here directly rather than left to onTabChanged.
            TextView tv = (TextView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.textview);
            tv.setTextColor(getResources().getColor(R.color.main_tab_tv_check));
            // Registering the color with the skin base class makes a later skin change reapply it
            // to this label.
            dynamicAddView(tv, "textColor", R.color.main_tab_tv_check);


        // The dialogs are created once here and later only shown or dismissed by needUpdateOAD,
        // remainWomenFuction and the broadcast handlers.
        initDialogMustOAD();
        initDialogHaveOAD();
        initWomanSettingDialog();
        initWomanNotifyDialog();
    }

    /**
     * The dialog has only a positive button and cannot be cancelled or closed by an outside touch,
     * so the user can only go on to OadActivity.
     */
    private void initDialogMustOAD() {
        mOadMustDisalog = new AlertDialog.Builder(mContext)
                .setTitle(mStringTitle)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(mStringContent)
                .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(mContext, OadActivity.class));
                    }
                })
                .create();
        mOadMustDisalog.setCanceledOnTouchOutside(false);

    }

    /**
     * Same text as the mandatory dialog, with a negative button that lets the user decline the
     * update.
     */
    private void initDialogHaveOAD() {
        mOadHaveDisalog = new AlertDialog.Builder(mContext)
                .setTitle(mStringTitle)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(mStringContent)
                .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(mContext, OadActivity.class));
                    }
                })
                .setNegativeButton(mStringNo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mOadHaveDisalog.dismiss();
                    }
                })
                .create();
        mOadHaveDisalog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shown only when the device supports the feature and the stored user's sex is "F". Runs at
     * startup and again after each finished device read, so an open dialog is dismissed first to
     * avoid stacking.
     */
    private void showWomenFunction() {
        if (mWomenDialog != null && mWomenDialog.isShowing()) {
            mWomenDialog.dismiss();
        }
        boolean isHaveWomen = SpUtil.getBoolean(mContext, "fuction_have_women", false);
        if (!isHaveWomen) {
            Logger.t(TAG).e("没有女性功能的表");
            return;
        }
            UserBean user = SqlHelperUtil.getUserbean(mContext);
            if (user == null) {
                Logger.t(TAG).e("用户有空");
            } else {
                String sex = user.getSex();
                if (TextUtils.isEmpty(sex)) {
                    Logger.t(TAG).e("没有性别");
                } else if (TextUtils.equals(sex, "F")) {
                    Logger.t(TAG).e("显示dialog");
                    String account = "";
                    // Tourists share the fixed account name "tourister".
                    if (isTourist) {
                        account = "tourister";
                    } else {
                        account = user.getAccount();
                    }
                    remainWomenFuction(account);
                } else {
                    Logger.t(TAG).e("性别不为女");
                }
            }
    }


    /**
     * The first time, with no women row saved yet, a row is created and the setup dialog shown.
     * Later, the notify dialog appears only while no choice is stored under the key from
     * getNotifyMacString, where -1 is the default.
     */
    private void remainWomenFuction(String account) {
        WomenBean wonmenBean = SqlHelperUtil.getInstance(mContext).getWomen();
        if (wonmenBean == null) {
            WomenBean wonmenBean1 = new WomenBean();
            wonmenBean1.setAccount(account);
            wonmenBean1.save();
            if (mWomenDialog != null) {
                Logger.t(TAG).e("mWomenDialog不为空，" + account);
                mWomenDialog.show();
            }
            Logger.t(TAG).e("mWomenDialog为空，" + account);
        } else {
            int isOpen = SpUtil.getInt(mContext, getNotifyMacString(), -1);
            if (isOpen == -1) {
                mWomenNotifyDialog.show();
            }
        }

    }

    /**
     * Both buttons store 1 under the notify key, so the notify dialog is not offered again, and
     * close the women status; only the positive one opens the women settings screen.
     */
    private void initWomanSettingDialog() {
        mWomenDialog = new AlertDialog.Builder(mContext)
                .setTitle(mStringTitle)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(mWomanContent)
                .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //转去设置界面，并记下key
                        SpUtil.saveInt(mContext, getNotifyMacString(), 1);
                        startActivity(new Intent(mContext, SettingPerWomenActivity.class));
                        new FragmentWomanStatusUtil(mContext).closeWomenStatus();
                    }
                })
                .setNegativeButton(mStringNo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SpUtil.saveInt(mContext, getNotifyMacString(), 1);
                        new FragmentWomanStatusUtil(mContext).closeWomenStatus();
                        mWomenDialog.dismiss();

                    }
                })
                .create();
        mWomenDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * OK stores 1 and opens the women status, No stores 0 and closes it; either value differs from
     * -1, so the dialog is not shown again for the same key.
     */
    private void initWomanNotifyDialog() {
        mWomenNotifyDialog = new AlertDialog.Builder(mContext)
                .setTitle(mStringTitle)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(mWomanOpenNotify)
                .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        //不再弹出
                        SpUtil.saveInt(mContext, getNotifyMacString(), 1);
                        new FragmentWomanStatusUtil(mContext).openWomenStatus();
                    }
                })
                .setNegativeButton(mStringNo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SpUtil.saveInt(mContext, getNotifyMacString(), 0);
                        new FragmentWomanStatusUtil(mContext).closeWomenStatus();

                    }
                })
                .create();
        mWomenNotifyDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Every label is reset to the unchecked color and then only the current tab is set to checked,
     * each color also registered with the skin library so a skin switch keeps it.
     */
    @Override
    public void onTabChanged(String tabId) {
        Logger.t(TAG).i("mTabHost.getTabWidget().getTabCount()=" + mTabHost.getTabWidget().getTabCount());
        Logger.t(TAG).i("mTabHost.getTabCount()=" + mTabHost.getCurrentTab());
        int tabCount = mTabHost.getTabWidget().getTabCount();
        int selectCount = mTabHost.getCurrentTab();
        for (int i = 0; i < tabCount; i++) {
            TextView tv = (TextView) mTabHost.getTabWidget().getChildAt(i).findViewById(R.id.textview);
            tv.setTextColor(getResources().getColor(R.color.main_tab_tv_uncheck));
            dynamicAddView(tv, "textColor", R.color.main_tab_tv_uncheck);
            if (i == selectCount){
                tv.setTextColor(getResources().getColor(R.color.main_tab_tv_check));
                dynamicAddView(tv, "textColor", R.color.main_tab_tv_check);
            }
        }

    }

    /**
     * 每个Tab按钮的图标
     */
    private int mImageArray[] = {R.drawable.main_tab_home, R.drawable.main_tab_fitness, R.drawable.main_tab_setting};

    /**
     * 给每个Tab按钮设置图标和文字
     */
    private View getTabItemView(int index, String mTextArray[]) {
        // Inflated without a parent; index must lie within mImageArray and mTextArray, which both
        // hold three entries.
        mLayoutInflater = LayoutInflater.from(this);
        View view = mLayoutInflater.inflate(R.layout.item_table_view, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        imageView.setImageResource(mImageArray[index]);
        dynamicAddView(imageView, "src", mImageArray[index]);

        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(mTextArray[index]);



        return view;
    }

    /**
     * 绑定蓝牙服务
     */
    private void bleServiceInit() {
        // The service is bound through the application context, and onDestroy unbinds through the
        // same context, as unbindService requires.
        Logger.t(TAG).d("bleServiceInit");
        Intent bindIntent = new Intent(this, BluetoothService.class);
        bindstateble = getApplicationContext().bindService(bindIntent, mServiceBLEConnection, Context.BIND_AUTO_CREATE);
        //开启通知收集服务
        Intent notifIntent = new Intent(this, MessageNotifiCollectService.class);
        // The notification service is started, not bound, so it does not depend on this binding.
        startService(notifIntent);
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn,
                               int flags) {
        return super.bindService(service, conn, flags);
    }

    /**
     * mBleService is null until onServiceConnected and after a disconnect, which is why the
     * broadcast handlers check it before use.
     */
    private ServiceConnection mServiceBLEConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName classname, IBinder service) {
            mBleService = ((BluetoothService.LocalBinder) service).getService();

            boolean registerBleClient = mBleService.initialize();
            // A failed initialize asks to turn Bluetooth on; the resulting adapter state change
            // reaches BluetoothOpen, which calls initialize again.
            if (!registerBleClient) {
                Logger.t(TAG).e("Unable to initialize Bluetooth");
                askOpenBle();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName classname) {
            mBleService = null;
        }
    };

    /**
     * Stopping the poll here and recreating it in onResume keeps sport polling to the time the
     * screen is in front.
     */
    @Override
    protected void onPause() {
        Logger.t(TAG).i("onPause");
        super.onPause();
        MobclickAgent.onPageEnd(TAG_UMENT);
        MobclickAgent.onPause(this);

        if (mSportHandler != null) mSportHandler = null;
        if (scheduledSport != null) {
            // shutdown cancels the pending periodic task of a scheduled executor, so no further
            // polls run.
            scheduledSport.shutdown();
            scheduledSport = null;
        }

    }

    /**
     * Service events arrive through the local receiver; Bluetooth on/off and time changes arrive
     * through the system receiver. unRegisterBroadCast removes both in onDestroy.
     */
    private void registerBroadCast() {
        registerLocalBroadCaster();
        registerSysBroadCaster();
    }

    private void unRegisterBroadCast() {
        unRegisterLocalBroadCaster();
        unRegisterSysBroadCaster();
    }

    private void registerLocalBroadCaster() {
        /**
         * 注册本地广播，接收来自Service的广播，如果你的应用不需要接收其他应用的广播，可以采用这个，更加安全，高效
         */
        LocalBroadcastManager.getInstance(mContext.getApplicationContext()).registerReceiver(MainBleBroadCast, getFilter());
    }

    private void unRegisterLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContext.getApplicationContext()).unregisterReceiver(MainBleBroadCast);
    }

    private void registerSysBroadCaster() {
        IntentFilter bluetooth = new IntentFilter();
        bluetooth.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        bluetooth.addAction(Intent.ACTION_TIME_CHANGED);
        registerReceiver(BluetoothOpen, bluetooth);
    }

    private void unRegisterSysBroadCaster() {
        unregisterReceiver(BluetoothOpen);
    }

    /**
     * Dispatches on the action string; each branch runs on the main thread.
     */
    private final BroadcastReceiver MainBleBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // The notification-service content is shown as a toast only in debug builds.
            if (action.equals("MessageNotifiCollectService") && MyApplication.IS_DEBUG) {
                String content = intent.getStringExtra("content");

                Toast.makeText(MainActivity.this, content, Toast.LENGTH_SHORT).show();
            } else if (action.equals("bbc_connecting_device")) {
                Logger.t(TAG).i("发现服务了");
            } else if (action.equals("bbc_connecting_device_success")) {
                Logger.t(TAG).i("连接上了");
                Toast.makeText(mContext, mConnectSucces, Toast.LENGTH_SHORT).show();

                if (mPassWordDialog.isShowing()) {
                    mPassWordDialog.dismiss();
                }
                if (!isTourist) updateOADVersionAfterBinder();
                binderDevice(context);
                updateVersionAfterConnect();


            } else if (action.equals("bbc_disconnected_device_success")) {
                isHandClickConnect = false;
                Logger.t(TAG).i("断开了");
                if (mPassWordDialog != null && mPassWordDialog.isShowing()) {
                    mPassWordDialog.dismiss();
                }
                if (mOadHaveDisalog != null && mOadHaveDisalog.isShowing()) mOadHaveDisalog.dismiss();
                if (mOadMustDisalog != null && mOadMustDisalog.isShowing()) mOadMustDisalog.dismiss();
                if (mBinderDisalog != null && mBinderDisalog.isShowing()) mBinderDisalog.dismiss();
                mBinderDisalog = null;

            } else if (action.equals("bbc_check_pasword_fail")) {
                // The prompt is shown on every failure, but the wrong-password toast only after
                // the user has typed and submitted a password.
                if (!mPassWordDialog.isShowing()) {
                    mPassWordDialog.show();
                }
                if (mPassWordDialog.isShowing() && isHandClickConnect) {
                    Toast.makeText(mContext, mPwdWrong, Toast.LENGTH_SHORT).show();
                }
            } else if (action.equals("read_device_data_finish")) {
                showWomenFunction();


                // Clearing the flag lets the sport poll run again now that the full read is over.
                isReadTenMinuteData = false;
                BindDataBean useDataBean = null;
                if (mBleService != null) {
                    useDataBean = mBleService.getUseDataBean();
                }
                // Only a bound device of a non-tourist account uploads.
                if (useDataBean != null && useDataBean.isBind() && !isTourist) {
                    Logger.t(TAG).i("读取上传 数据读取结束");
                    // The TimerTask runs on the Timer's own thread after 5000 ms, so the database
                    // queries and request building in the uploads stay off the main thread.
                    Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            Logger.t(TAG).i("读取上传 上传吧");
                            uploadHeathData();
                            uploadSportmodelData();

                            final String account = SpUtil.getString(mContext, "info_account_name", "");
                            HttpECGUtil httpECGUtil = new HttpECGUtil(account);
                            httpECGUtil.uploadEcg();
                        }
                    };
                    timer.schedule(task, 5000);
                } else {
                    Logger.t(TAG).i("读取上传 数据读取结束，非绑定，不用上传");
                }

            } else if (action.equals("read_device_data_after_binder")) {

                // Setting the flag first keeps the sport poll quiet while the full read runs.
                isReadTenMinuteData = true;
                if (mBleService != null) mBleService.readData();
            } else if (action.equals("must_update_oad")) {
                needUpdateOAD();
            }else if (action.equals("phone_info")) {
                if (!MyApplication.IS_DEBUG) {
                    String bleOption = intent.getStringExtra("ble_optinon");
                    Logger.t(TAG).i("onReceive: PHONE_INFO=" + bleOption + "," + Build.MANUFACTURER);
                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle(mDialogTitle)
                            .setIconAttribute(android.R.attr.alertDialogIcon)
                            .setCancelable(false)
                            .setMessage(bleOption)
                            .setPositiveButton(mDialogoK, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setNegativeButton(mDialogNo, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .create();
                }
            } else if (action.equals("find_phone_by_watch_operate")) {
                // Plays the find-phone sound for 3 seconds and vibrates once.
                PhoneRing();
                shackPhone();
            }else if (action.equals("phone_off")) {
                // The call permission check comes before rejectCall so a missing permission is
                // requested.
                checkPhoneCall();
                rejectCall();
            }else if (action.equals("battery_manager_oprate")) {
                // Records already saved are ignored, as isContainBattery finds their flag. Byte 3
                // of -2 uploads the buffer, 0 means no upload today, and any other value is added
                // to the buffer.
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                BatterManagerBean batterManagerBean = batterManagerHandler.handerBattery(data);
                if (batterManagerBean != null) {
                    if (!isContainBattery(batterManagerBean)) {
                        Logger.t(TAG).i("电池信息:处理");
                        if (data[3] == -2) {
                            Logger.t(TAG).i("电池信息:今天上传");
                            // A copy is uploaded so packets arriving during the request can still
                            // be added to batteryInfoList; the callback later removes only the
                            // copied records.
                            updateLoadBatteryManager(new ArrayList<>(batteryInfoList));
                        } else if (data[3] == 0) {
                            Logger.t(TAG).i("电池信息:今天不上传");
                        } else {
                            batteryInfoList.add(batterManagerBean);
                        }
                    }
                }
            }
        }
    };



    /**
     * Any adapter state change calls initBleService, which reinitializes only if Bluetooth is now
     * on; a time change with the exact flag value resends the command built by
     * BleInfoUtil.getB8Cmd.
     */
    private final BroadcastReceiver BluetoothOpen = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                initBleService();
            }
            if (action.equals(Intent.ACTION_TIME_CHANGED)) {
                if (intent.getFlags() == CHANGE_TIME_FLAG_FORMAT){
                    byte[] cmd = BleInfoUtil.getB8Cmd(mContext);
                    sendCmdToWatch(cmd);
                }
            }
        }
    };

    /**
     * Parses battery packets from the watch.
     */
    BatterManagerHandler batterManagerHandler = new BatterManagerHandler(MainActivity.this);

    /**
     * Parsed battery records waiting for the next upload; records leave it only after a successful
     * addPowerInfo reply.
     */
    List<BatterManagerBean> batteryInfoList = new ArrayList<>();

    /**
     * True when a record with the same flag is already stored; since records are stored only after
     * a successful upload, this keeps already sent records out of the buffer.
     */
    private boolean isContainBattery(BatterManagerBean batterManagerBean) {
        boolean contain = false;
        List<Model> battery = new Select()
                .from(BatterManagerBean.class)
                .where("batterManagerBeanFlags=?", batterManagerBean.getBatterManagerBeanFlag())
                .execute();
        if (!battery.isEmpty()) {
            contain = true;
        }
        return contain;
    }

    /**
     * Lists the service actions the local receiver handles; MainBleBroadCast sees only these.
     */
    private IntentFilter getFilter() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("bbc_connecting_device");
        mIntentFilter.addAction("bbc_connecting_device_success");
        mIntentFilter.addAction("bbc_disconnected_device_success");
        mIntentFilter.addAction("read_device_data_finish");
        mIntentFilter.addAction("bbc_check_pasword_fail");
        mIntentFilter.addAction("read_device_data_after_binder");
        mIntentFilter.addAction("find_phone_by_watch_operate");
        mIntentFilter.addAction("must_update_oad");
        mIntentFilter.addAction("have_connect_watch");
        mIntentFilter.addAction("battery_manager_oprate");
        mIntentFilter.addAction("phone_off");
        mIntentFilter.addAction("MessageNotifiCollectService");
        return mIntentFilter;
    }

    /**
     * The JSON field names must match what addPowerInfo expects on the server. The list passed in
     * is a copy of the shared buffer taken when the upload starts.
     */
    private void updateLoadBatteryManager(final List<BatterManagerBean> managerBeanList) {
        Logger.t(TAG).i("电池信息:上传");
        // Builds one JSON object with sixteen fields per record; an empty list sends an empty
        // array.
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < managerBeanList.size(); i++) {
            JsonObject mJsonObject = new JsonObject();
            BatterManagerBean batterManagerBean = managerBeanList.get(i);
            mJsonObject.addProperty("appType",batterManagerBean.getAppType());
            mJsonObject.addProperty("mac",batterManagerBean.getMac());
            mJsonObject.addProperty("deviceVersion",batterManagerBean.getDeviceVersion());
            mJsonObject.addProperty("deviceNumber",batterManagerBean.getDeviceNumber());
            mJsonObject.addProperty("appVersion",batterManagerBean.getAppVersion());
            mJsonObject.addProperty("phoneName",batterManagerBean.getPhoneName());
            mJsonObject.addProperty("phoneVersion",batterManagerBean.getPhoneVersion());
            mJsonObject.addProperty("date",batterManagerBean.getDate());
            mJsonObject.addProperty("brightTimes",batterManagerBean.getBrightTimes());
            mJsonObject.addProperty("brightDuration",batterManagerBean.getBrightDuration());
            mJsonObject.addProperty("motorTimes",batterManagerBean.getMotorTimes());
            mJsonObject.addProperty("motorDuration",batterManagerBean.getMotorDuration());
            mJsonObject.addProperty("bleConnectDuration",batterManagerBean.getBleConnectDuration());
            mJsonObject.addProperty("charge",batterManagerBean.getCharge());
            mJsonObject.addProperty("resetTimes",batterManagerBean.getResetTimes());
            mJsonObject.addProperty("content",batterManagerBean.getContent());
            jsonArray.add(mJsonObject);
        }
        HttpUtil.getInstance().addPowerInfo(jsonArray, new Subscriber<Response<String>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).i("updateLoadBatteryManager onCompleted ");
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("updateLoadBatteryManager Throwable ");
            }

            @Override
            public void onNext(Response<String> stringResponse) {
                Logger.t(TAG).i("updateLoadBatteryManager addPowerInfo :" + stringResponse.code());
                // Records are saved in one transaction, and only when the server reports success.
                // The uploaded records are removed from the buffer in finally, even if saving throws. On
                // failure nothing is saved or cleared, and the records are sent again with the
                // next -2 packet.
                if (stringResponse.isSuccessful()) {
                    Logger.t(TAG).i("电池信息:上传成功");
                    Logger.t(TAG).i("addPowerInfo success:" + stringResponse.code());
                    ActiveAndroid.beginTransaction();
                    try {
                        for (int i = 0; i < managerBeanList.size(); i++) {
                            BatterManagerBean batterManagerBean = managerBeanList.get(i);
                            batterManagerBean.save();
                        }
                        ActiveAndroid.setTransactionSuccessful();
                    } finally {
                        // If any save throws, setTransactionSuccessful is skipped and
                        // endTransaction rolls back the whole batch.
                        ActiveAndroid.endTransaction();
                        batteryInfoList.removeAll(managerBeanList);
                    }
                }
            }
        });

    }

    /**
     * Checks through the system Bluetooth manager and turns Bluetooth on through the default
     * adapter without asking the user.
     */
    private void askOpenBle() {
        BluetoothManager mBManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBAdapter = null;
        if (mBManager != null) {
            mBAdapter = mBManager.getAdapter();
        }
        if (mBAdapter == null || !mBAdapter.isEnabled()) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            bluetoothAdapter.enable();
        }
    }

    private void closeBluetootha() {
        String oadVersionTest = SpUtil.getString(mContext, "info_oadverison_fortest", "00.01.01.00");
        String[] split = oadVersionTest.split("\\.");
        if (split.length >= 4) {
            if (!split[3].equals("00")) {
                showDialogCloseBluetooth();
            }
        }
    }

    /**
     * A new player is created on each request and released after 3 seconds by a Handler on the
     * calling thread's looper, so repeated requests each free their own player.
     */
    private void PhoneRing() {
        Logger.t(TAG).i("PhoneRing");
        final MediaPlayer mp = MediaPlayer.create(this, R.raw.findphone);
        mp.setLooping(false);
        mp.setVolume(0.8f, 0.8f);
        mp.start();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mp.stop();
                mp.release();
            }
        }, 3000);
    }

    private void shackPhone() {
        Vibrator vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
        // The first value is the delay before vibrating, then on and off times alternate: wait 100
        // ms, vibrate 10 ms, wait 100 ms, vibrate 1000 ms; -1 plays the pattern once.
        long[] pattern = {100, 10, 100, 1000};
        vibrator.vibrate(pattern, -1);
    }


    /**
     * The storage permission is checked on every resume, so a permission revoked in settings is
     * requested again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Logger.t(TAG).i("onResume");
        checkStoragePermiss();
        scheduledReadSport();
        MobclickAgent.onPageStart(TAG_UMENT);
        MobclickAgent.onResume(this);

    }

    /**
     * Always ends with a fresh single-thread executor running one poll task, shutting down any
     * earlier executor first so two polls never run side by side.
     */
    private void scheduledReadSport() {
        mSportHandler = new SportHandler(mContext);

        if (scheduledSport == null) {
            scheduledSport = Executors.newSingleThreadScheduledExecutor();
        } else {
            scheduledSport.shutdown();
            scheduledSport = null;

            scheduledSport = Executors.newSingleThreadScheduledExecutor();
        }

        if (scheduledSport != null) {
            schedReadSport runnable = new schedReadSport();
            scheduledSport.scheduleAtFixedRate(runnable, 3, SPORT_LOOP_TIME, TimeUnit.SECONDS);
        }
    }

    /**
     * Starts a periodic task on its own executor, first after 2 seconds and then every
     * AUTH_LOOP_TIME seconds, and keeps the HTTP service from HttpUtil in mHttpServer.
     */
    private void scheduedReadAuth() {
        scheduledAuth = Executors.newSingleThreadScheduledExecutor();
        scheduledAuth.scheduleAtFixedRate(new schedReadAuth(), 2, AUTH_LOOP_TIME, TimeUnit.SECONDS);
        mHttpServer = HttpUtil.getInstance().getSetServer();
    }

    /**
     * Reinitializes the service only when Bluetooth is on and the service is bound; otherwise it
     * only logs.
     */
    private void initBleService() {
        BluetoothManager bmanger = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adpter = bmanger.getAdapter();
        if (MyApplication.IS_DEBUG) {
            Toast.makeText(mContext, adpter.isEnabled() ? "蓝牙打开" : "蓝牙关闭", Toast.LENGTH_SHORT).show();
        }
        if (adpter.isEnabled() && mBleService != null) {
            Logger.t(TAG).i("蓝牙打开");
            mBleService.initialize();
        } else {
            Logger.t(TAG).i("蓝牙关闭");
        }
    }

    /**
     * Compares the last connected address, "none" if unset, with the user's trimmed UUID. A match
     * marks the device bound and reads it. A mismatch asks the user: yes rebinds, no reads without
     * binding. Every answer ends with isReadTenMinuteData true and a device read.
     */
    private void binderDevice(Context context) {
        final String connectAddress = SpUtil.getString(mContext, "ble_last_connect_address", "none");
        final UserBean usebean = SqlHelperUtil.getUserbean(mContext);
        String bindAddress = "";
        if (usebean == null || TextUtils.isEmpty(usebean.getUUID())) {
            bindAddress = "";
        } else {
            bindAddress = usebean.getUUID().trim();
        }
        Logger.t(TAG).d("connectAddress=" + connectAddress);
        Logger.t(TAG).d("bindAddress=" + bindAddress);

        if (connectAddress.equals(bindAddress)) {
            SpUtil.saveBoolean(context, "ble_is_binder", true);
            SqlHelperUtil.updateBleBinder(mContext);
            isReadTenMinuteData = true;
            if (mBleService != null) mBleService.readData();
        } else {

            if (mBinderDisalog == null) {
                mBinderDisalog = new AlertDialog.Builder(this)
                        .setTitle(mDialogTitle)
                        .setIconAttribute(android.R.attr.alertDialogIcon)
                        .setCancelable(false)
                        .setMessage(mDialogContent)
                        .setPositiveButton(mDialogoK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Today's stored data is cleared before the new address is
                                // adopted.
                                SqlHelperUtil.clearTodaydata();
                                // Account users rebind through the server in updateMAC; tourists
                                // have no server account, so the UUID is saved locally and the
                                // read starts at once.
                                if (!isTourist) {
                                    updateMAC(connectAddress, usebean);
                                } else {
                                    usebean.setUUID(connectAddress);
                                    usebean.save();
                                    SqlHelperUtil.saveUserBean(mContext, usebean);
                                    isReadTenMinuteData = true;
                                    if (mBleService != null) mBleService.readData();

                                    SpUtil.saveBoolean(mContext, "ble_is_binder", true);
                                    SqlHelperUtil.updateBleBinder(mContext);
                                }
                                mBinderDisalog = null;
                            }
                        })
                        .setNegativeButton(mDialogNo, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SpUtil.saveBoolean(context, "ble_is_binder", false);
                                SqlHelperUtil.updateBleBinder(mContext);

                                isReadTenMinuteData = true;
                                if (mBleService != null) mBleService.readData();
                                mBinderDisalog = null;
                            }
                        })
                        .create();
            }
            if (!mBinderDisalog.isShowing()) {
                mBinderDisalog.show();
            }

        }

    }

    /**
     * Sends the new address to the server as the UUID. Only a successful reply stores it locally
     * and marks the device bound; an error marks it unbound. Both paths then start the device
     * read.
     */
    private void updateMAC(final String mac, final UserBean usebean) {
        Subscriber<Response<TUserBean>> subscriber = new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {
                this.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                //提交服务器绑定数据失败
                Logger.t(TAG).d("update info onError");
                Toast.makeText(mContext, mStrBinderFail, Toast.LENGTH_SHORT).show();
                SpUtil.saveBoolean(mContext, "ble_is_binder", false);
                SqlHelperUtil.updateBleBinder(mContext);

                isReadTenMinuteData = true;
                if (mBleService != null) mBleService.readData();
            }

            @Override
            public void onNext(Response<TUserBean> response) {
                if (response.isSuccessful()) {
                    //提交服务器绑定数据成功
                    Logger.t(TAG).d("update info success");
                    Toast.makeText(mContext, mStrBinderSuccess, Toast.LENGTH_SHORT).show();
                    usebean.setUUID(mac);
                    usebean.save();//保存到sqlite
                    SqlHelperUtil.saveUserBean(mContext, usebean);
                    SpUtil.saveBoolean(mContext, "ble_is_binder", true);
                    SqlHelperUtil.updateBleBinder(mContext);

                    isReadTenMinuteData = true;
                    if (mBleService != null) mBleService.readData();


                } else {
                    if (response.code()==401) {
                        Toast.makeText(mContext, mStrTokenUnuse, Toast.LENGTH_SHORT).show();
                        bakcTologin();
                    }
                }

            }
        };
        Map<String, String> macMap = new HashMap<>();
        macMap.put("UUID", mac);

        CHttpUtilCommon.getInstance().updatePersonInfo(macMap, subscriber);

    }

    /**
     * Reports device number and firmware version as profile fields; the caller skips it for
     * tourists.
     */
    private void updateOADVersionAfterBinder() {
        String oadversion = SpUtil.getString(mContext, "info_oadverison", "00.01.01");
        Subscriber<Response<TUserBean>> subscriber = new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {
                this.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                //提交服务器版本数据失败
                Logger.t(TAG).d("update oad version onError");
            }

            @Override
            public void onNext(Response<TUserBean> response) {
                if (response.isSuccessful()) {

                    //提交服务器版本数据成功
                    Logger.t(TAG).d("update oad version success");

                } else if (response.code() == 401) {
                    Toast.makeText(mContext, mStrTokenUnuse, Toast.LENGTH_SHORT).show();
                    bakcTologin();
                }

            }
        };
        String deviceNumber = BleInfoUtil.getDeviceNumber(mContext);
        Map<String, String> macMap = new HashMap<>();
        macMap.put("DevType", deviceNumber);
        macMap.put("DevVersion", oadversion);
        CHttpUtilCommon.getInstance().updatePersonInfo(macMap, subscriber);

    }

    /**
     * The key joins device number, address and test firmware, for example "7_addr_00.01.01". A
     * report is sent only when the key differs from the last successful one and the device is not
     * in DFU mode. The key is stored only on success, so a failed report is retried at the next
     * connection.
     */
    private void updateVersionAfterConnect() {
        Logger.t(TAG).d("updateVersionAfterConnect");
        String oadversionTest = SpUtil.getString(mContext, "info_oadverison_fortest", "00.01.01");
        String deviceNumber = BleInfoUtil.getDeviceNumber(mContext);
        String address = SpUtil.getString(mContext, "ble_last_connect_address", "address");
        final String updateDeviceInfo = deviceNumber + "_" + address + "_" + oadversionTest;
        String lastDeviceInfo = SpUtil.getString(mContext, "update_device_info", "");
        final boolean isDfuModle = SpUtil.getBoolean(mContext, "ble_is_dfulang",false);

        if (!updateDeviceInfo.equals(lastDeviceInfo)&&!isDfuModle) {
            Subscriber<Response<String>> subscriber = new Subscriber<Response<String>>() {
                @Override
                public void onCompleted() {
                    this.unsubscribe();
                }

                @Override
                public void onError(Throwable e) {
                    //提交服务器版本数据失败
                    Logger.t(TAG).d("update oad version onError");
                }

                @Override
                public void onNext(Response<String> response) {
                    if (response.isSuccessful()) {

                        //提交服务器版本数据成功
                        SpUtil.saveString(mContext, "update_device_info", updateDeviceInfo);
                    }
                }
            };
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Mac", address);
            jsonObject.addProperty("DeviceNumber", deviceNumber);
            jsonObject.addProperty("VersionNumber", oadversionTest);
            jsonObject.addProperty("AppVersion",BaseUtil.getAppVersion(mContext));
            // Combines phone model, release name and SDK level into one descriptive string.
            jsonObject.addProperty("PhoneSystem","Android_手机型号="+ Build.MODEL+"_手机版本="+Build.VERSION.RELEASE+"_安卓版本="+Build.VERSION.SDK_INT);
            HttpUtil.getInstance().updateVersionAfterConnect(jsonObject, subscriber);
        }
    }


    /**
     * Clears the stored password, address and connection flag, marks the session as logged out and
     * opens login in a fresh task, so reconnecting requires the user to log in again.
     */
    private void bakcTologin() {
        SpUtil.saveString(mContext, "ble_last_connect_pwd", "");
        SpUtil.saveString(mContext, "ble_last_connect_address", "");
        SqlHelperUtil.updateMac(mContext);
        SpUtil.saveBoolean(mContext, "ble_is_connect_device_success", false);
        SqlHelperUtil.updateBleConnect(mContext);

        SpUtil.saveBoolean(this, "is_logginout", true);
        Intent mIntent = new Intent();
        mIntent.setClass(mContext, LoginActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mIntent);
        ((Activity) mContext).finish();
    }

    long lastOnclickTime = 0;

    /**
     * A second press within 2000 ms of the last one sends the task to the background without
     * finishing it. For example presses at 0 ms and 1500 ms move to the back, while a press at
     * 2500 ms only shows the toast again and restarts the window.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastOnclickTime < 2000) {//双击了返回键
            moveTaskToBack(true);
        } else {
            lastOnclickTime = System.currentTimeMillis();
            Toast.makeText(this, exitApp, Toast.LENGTH_SHORT).show();//提示用户检验双击返回操作
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.t(TAG).e("destrotry");

        // The Bluetooth link is closed and the service stopped before unbinding, so nothing keeps
        // it running after the screen is gone.
        if (mBleService != null) {
            mBleService.bleClose();
            mBleService.stopSelf();
        }

        if (bindstateble) {
            getApplicationContext().unbindService(mServiceBLEConnection);
            bindstateble = false;
        }
        if (scheduledAuth != null) {
            scheduledAuth.shutdown();
            scheduledAuth = null;
        }
        // Dismissing dialogs here keeps a dialog from outliving its activity window.
        if (mBinderDisalog != null) mBinderDisalog.dismiss();
        if (mOadMustDisalog != null) mOadMustDisalog.dismiss();
        if (mOadHaveDisalog != null) mOadHaveDisalog.dismiss();
        if (mWomenDialog != null) {
            mWomenDialog.dismiss();
        }
        unregisterReceiver(phoneStatReceiver);
        unRegisterBroadCast();
        finish();
    }

    /**
     * No asks the service to disconnect and closes the prompt. Yes submits the password only when
     * exactly four digits were typed; anything shorter shows the illegal-password toast.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.connect_dialog_no:
                sendBroadCastToUSForDisConnect();
                mPassWordDialog.dismiss();
                break;
            case R.id.connect_dialog_yes:
                String passpwd = mEdit.getText().toString();
                if (passpwd.length() == 4) {
                    isHandClickConnect =true;
                    new PwdHandler(mContext).comfirmPassWord(passpwd);
                } else {
                    Toast.makeText(mContext, mStrPwdIllegal, Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Local broadcast handled by the Bluetooth service, asking it to drop the current device.
     */
    private void sendBroadCastToUSForDisConnect() {
        Logger.t(TAG).d("WANT_DISCONNECTING_DEVICE");
        Intent pIntent = new Intent("bbc_want_disconnecting_device");
        pIntent.putExtra("ble_optinon", "我想要断开设备");
        LocalBroadcastManager.getInstance(mContext.getApplicationContext()).sendBroadcast(pIntent);
    }


    /**
     * Bluetooth is turned off before the dialog appears; the dialog only informs, and its button
     * does nothing beyond closing it.
     */
    private void showDialogCloseBluetooth() {
        closeBluetooth();
        AlertDialog oadFailDialog = new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage("蓝牙被强制关闭")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        oadFailDialog.setCanceledOnTouchOutside(false);
        oadFailDialog.show();
    }

    /**
     * Disables the adapter only if it exists and is on.
     */
    private void closeBluetooth() {
        BluetoothManager mBManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (mBManager != null) {
            BluetoothAdapter mBAdapter = mBManager.getAdapter();
            if (mBAdapter != null && mBAdapter.isEnabled()) {
                mBAdapter.disable();
            }
        }
    }

    /**
     * The 500 ms sleep blocks the calling thread between the command and the disconnect request;
     * on the main thread the UI stalls for that time.
     */
    private void closeDevice() {
        sendCmdToWatch(BleProfile.DISCONNECT_WATCH);
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        sendBroadCastToUSForDisConnect();
    }

    /**
     * Hands any command bytes to the Bluetooth service through a local broadcast; it also carries
     * the time command from BluetoothOpen.
     */
    public void sendCmdToWatch(byte[] cmd) {
        Logger.t(TAG).e("发断开给手表");
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", "发断开给手表");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Builds the key for the women notify choice from the stored address, so each watch address
     * keeps its own choice; with no stored address the key is just "notify_".
     */
    @NonNull
    private String getNotifyMacString() {
        String mac = SpUtil.getString(mContext, "ble_last_connect_address_wonmendetail", "");
        return "notify_" + mac;
    }

    /**
     * Reports GPS data once: after the server answers 204 the flag is set and later calls do
     * nothing. Any other reply leaves the flag unset, so the report is sent again next time.
     */
    private void addBuryingpoint() {
        final boolean aBoolean = SpUtil.getBoolean(mContext, "is_push_gps", false);
        if (!aBoolean) {
            GpsDataUtil gpsDataUtil = new GpsDataUtil(mContext);
            gpsDataUtil.setCallback(new OnGpsCallback() {
                @Override
                public void OnGpsCallback(GpsXData data) {
                    Logger.t(TAG).e("addBuryingpoint");
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("type", "gpsdata");
                    jsonObject.addProperty("temp1", data.getBand());
                    jsonObject.addProperty("temp2", data.getLang());
                    jsonObject.addProperty("temp3", data.getTemp3());
                    jsonObject.addProperty("temp4", data.getTemp4());
                    jsonObject.addProperty("temp5", data.getTemp5());
                    jsonObject.addProperty("temp6", data.getTemp6());
                    jsonObject.addProperty("temp7", data.getTemp7());
                    jsonObject.addProperty("temp8", data.getTemp8());
                    HttpUtil.getInstance().addBuryingpoint(jsonObject, new Subscriber<Response<String>>() {
                        @Override
                        public void onCompleted() {
                            Logger.t(TAG).e("addBuryingpoint onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.t(TAG).e("addBuryingpoint onError");

                        }

                        @Override
                        public void onNext(Response<String> stringResponse) {
                            Logger.t(TAG).e("addBuryingpoint=" + stringResponse.code());
                            if (stringResponse.code() == 204) {
                                SpUtil.saveBoolean(mContext, "is_push_gps", true);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Runs only when the weather feature flag is set; the two stored lists are only logged, and
     * WeatherUtil then starts a location lookup.
     */
    private void gettingWeather() {
        boolean aBoolean = SpUtil.getBoolean(mContext, "fuction_weather", false);
        if (aBoolean) {
            List<WeatherBean> weatherList = SqlHelperUtil.getInstance(mContext).getWeatherList();
            List<WeatherBean> weatherList0 = SqlHelperUtil.getInstance(mContext).getWeatherListByGps("中国广东省深圳市南山区");
            Logger.t(TAG).e("天气：weatherList=" + weatherList.size());
            Logger.t(TAG).e("天气：weatherList0=" + weatherList0.size());

            WeatherUtil weatherUtil = new WeatherUtil(mContext.getApplicationContext());
            weatherUtil.getGaodeGps();
        }
    }

    /**
     * Obtains the telephony binder through the hidden ServiceManager by reflection and ends the
     * current call through ITelephony; any failure is caught, and the call simply continues.
     */
    public void rejectCall() {
        Logger.t(TAG).d("rejectCallUseHBand");
        try {
            Class serviceManagerClass = Class.forName("android.os.ServiceManager");
            Method getServiceMethod = serviceManagerClass.getMethod("getService", String.class);
            IBinder binder = (IBinder) getServiceMethod.invoke(null, Context.TELEPHONY_SERVICE);
            ITelephony iTelephony = ITelephony.Stub.asInterface(binder);
            iTelephony.endCall();
        } catch (NoSuchMethodException e) {
            Logger.t(TAG).d(e);
        } catch (ClassNotFoundException e) {
            Logger.t(TAG).d(e);
        } catch (Exception e) {
        }
    }

    private class schedReadAuth implements Runnable {
        @Override
        public void run() {
            Subscriber<Response<ResponseBody>> subscriber = new Subscriber<Response<ResponseBody>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Logger.t(TAG).e("schedRead err");
                }

                @Override
                public void onNext(Response<ResponseBody> objectResponse) {
                    Logger.t(TAG).i("schedRead code=" + objectResponse.code());
                    if (objectResponse.isSuccessful()) {
                        Logger.t(TAG).i("schedRead code success");
                    } else if (objectResponse.code() == 401) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, mStrTokenUnuser, Toast.LENGTH_SHORT).show();
                            }
                        });
                        bakcTologin();
                    }
                }
            };

        }
    }

    /**
     * Runs on the sport executor. It reads only while a device is connected and no full read is
     * running, choosing the sport-model read when the device supports that feature and the plain
     * current-sport read otherwise.
     */
    private class schedReadSport implements Runnable {
        @Override
        public void run() {
            boolean connect = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
            boolean isSupportFuctionSportModel = SpUtil.getBoolean(mContext,"fuction_sport_model",false);
            if (connect && !isReadTenMinuteData) {
                if (isSupportFuctionSportModel) mSportHandler.readSportmodelCurrentSport();
                else mSportHandler.readCurrentSport();
            }
        }
    }


}
