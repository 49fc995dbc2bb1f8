/*
 * Main tabbed screen of the wristband app. On creation it holds a wake lock, starts the Bluetooth
 * and music services, and registers local and system broadcast receivers. It then builds three
 * fragment tabs and the reusable dialogs, and downloads health, sport, GPS and ECG data on a
 * background thread unless the account is a tourist. After that, MainBleBroadCast drives most of
 * the work: a connection leads to a binding check and a data read request, and
 * "read_device_data_finish" starts weather polling, battery reads and a delayed upload. Runtime
 * permissions are requested as a chain, where each permission result triggers the next check.
 */
package com.evmero.hband.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTabHost;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.evmero.hband.R;
import com.evmero.hband.activity.account.LoginActivity;
import com.evmero.hband.activity.account.SettingPerWomenActivity;
import com.evmero.hband.activity.binderbluetooth3.BindBluetooth3;
import com.velrivia.hband.activity.connected.camera.CameraActivity;
import com.evmero.hband.activity.connected.oad.OadNoricActivity;
import com.velrivia.hband.activity.fragment.FitSportFragment;
import com.evmero.hband.activity.fragment.HomeFragment;
import com.evmero.hband.activity.fragment.SettingFragment;
import com.velrivia.hband.ble.BleProfile;
import com.evmero.hband.ble.BluetoothService;
import com.evmero.hband.ble.readmanager.BatterManagerHandler;
import com.velrivia.hband.ble.readmanager.PwdHandler;
import com.evmero.hband.ble.readmanager.SportHandler;
import com.evmero.hband.httputil.CHttpUtilCommon;
import com.evmero.hband.httputil.HttpUtil;
import com.evmero.hband.httputil.bean.HealthDataBean;
import com.evmero.hband.httputil.bean.TUserBean;
import com.velrivia.hband.httputil.ecgdata.HttpECGUtil;
import com.evmero.hband.httputil.gpsdata.HttpDownGPS;
import com.velrivia.hband.httputil.heathdata.HttpDownHealth;
import com.velrivia.hband.httputil.heathdata.HttpUploadHealth;
import com.evmero.hband.httputil.sportmodeldata.HttpDownSportModel;
import com.evmero.hband.httputil.sportmodeldata.HttpUploadSportModel;
import com.evmero.hband.modle.BatterManagerBean;
import com.evmero.hband.modle.BindDataBean;
import com.evmero.hband.modle.DateVersionDown;
import com.evmero.hband.modle.DateVersionRead;
import com.evmero.hband.modle.DateVersionReadAgain;
import com.evmero.hband.modle.DateVersionUpload;
import com.evmero.hband.modle.OriginalDailyBean;
import com.velrivia.hband.modle.SleepBean;
import com.evmero.hband.modle.SpohOriginalDailyBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.modle.WomenBean;
import com.evmero.hband.phone.PhoneStatReceiver;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.BleInfoUtil;
import com.evmero.hband.util.DateUtil;
import com.velrivia.hband.util.FragmentWomanStatusUtil;
import com.velrivia.hband.util.HomeFunctionShowUtil;
import com.evmero.hband.util.SettingUtil;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.util.WeatherUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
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

public class MainActivity extends SkinBaseFragmentActivity implements TabHost.OnTabChangeListener, View.OnClickListener {
    /**
     * Page name passed to the analytics page start and end calls in onResume and onPause, so both
     * calls must use the same value.
     */
    private static final String TAG_UMENT = "主界面";

    public static boolean isDetectBP;
    public static boolean isDetectRate;
    public static boolean isOAD;
    public static boolean isReadECGData;
    /**
     * Set to true while binding or a full device read is in progress, and cleared when
     * "read_device_data_finish" arrives. While it is true, schedReadSport skips polling current
     * sport so the two reads do not overlap.
     */
    public static boolean isReadTenMinuteData;

    private FragmentTabHost mTabHost;

    /**
     * Context used throughout the class, including inside anonymous listeners and background
     * runnables, where this would refer to the inner object.
     */
    private Context mContext = this;
    LayoutInflater mLayoutInflater;
    private EditText mEdit;

    /**
     * Request codes for the permission chain, numbered 1 to 9 in the order the checks run.
     * onRequestPermissionsResult uses the code to decide which check runs next.
     */
    static final int RC_WRITE_EXTERNAL_STORAGE_1 = 1001;
    static final int RC_CALL_PHONE_2 = 1002;
    static final int RC_PROCESS_OUTGOING_CALLS_3 = 1003;
    static final int RC_ANSWER_PHONE_CALLS_4 = 1004;
    static final int RC_CAMERA_5 = 1005;
    private static final int RC_READ_READ_PHONE_STATE_6 = 1006;
    private static final int RC_READ_CONATACT_7 = 1007;
    private static final int RC_READ_SMS_8 = 1008;
    private static final int RC_READ_CALL_LOG_9 = 1009;

    /**
     * Used when the camera check comes from the watch's photo command rather than from the chain.
     * Its result opens the camera screen or the camera settings dialog instead of moving on to
     * step 6.
     */
    static final int RC_CAMERA_5_NO_NEXT = 10005;
    /**
     * Code for the initial batch request in initPermission. Its result starts the chain at the
     * storage check.
     */
    static final int RC_WRITE_EXTERNAL_STORAGE_INIT = 1000;

    private static final int REQUEST_CODE = 0;

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * 标签标题
     */
    @BindString(R.string.main_tab_home)
    String mStrTabHome;
    @BindString(R.string.main_tab_fitness)
    String mStrTabfitness;
    @BindString(R.string.ai_tabbar_mine)
    String mStrTabSetting;

    /**
     * 图片id
     */
    private int[] mImageArray = {R.drawable.main_tab_home, R.drawable.main_tab_fitness,
            R.drawable.main_tab_setting};

    /**
     * Fragment
     */
    private Class[] mFragmentArray = {HomeFragment.class, FitSportFragment.class,
            SettingFragment.class};

    /**
     * Set to true only when the user submits a four-digit password and cleared on disconnect. A
     * password-failure broadcast shows the wrong-password toast only while it is true.
     */
    boolean isHandClickConnect = false;
    /**
     * Built once in setEditDialog and shown when the service reports a password check failure. A
     * successful connection, a disconnect or the cancel button closes it.
     */
    private Dialog mPassWordDialog;
    /**
     * Registered in registerPhoneStateReceived and unregistered in onDestroy, so both calls act on
     * this single instance.
     */
    PhoneStatReceiver phoneStatReceiver = new PhoneStatReceiver();
    /**
     * Created again in each onResume and set to null in onPause. schedReadSport uses it from the
     * scheduler thread.
     */
    SportHandler mSportHandler;
    BindBluetooth3 mBindBluetooth3;
    /**
     * mBinderDisalog is created lazily in binderDevice and reset to null after either button or on
     * disconnect. The next binding check therefore builds a fresh dialog whose listeners capture
     * the current address and user.
     */
    AlertDialog mBinderDisalog, mWomenDialog, mWomenNotifyDialog;
    AlertDialog mOadMustDisalog, mOadHaveDisalog;
    AlertDialog mSettngCameraAlertDialog, mSettngStorageAlertDialog;
    /**
     * Single-thread scheduler for current-sport polling. It is replaced on every onResume and shut
     * down in onPause.
     */
    ScheduledExecutorService scheduledSport;
    /**
     * Read once in onCreate. Tourists skip the server downloads, uploads and server-side binding,
     * and their women-function record uses the account "tourister".
     */
    boolean isTourist;

    /**
     * batterManagerHandler turns raw battery commands into beans. batteryInfoList collects beans
     * until a command with byte 3 equal to -2 triggers an upload of a copy of the list.
     */
    BatterManagerHandler batterManagerHandler = new BatterManagerHandler(this);
    List<BatterManagerBean> batteryInfoList = new ArrayList<BatterManagerBean>();

    @BindString(R.string.connected_success)
    String mConnectSucces;
    @BindString(R.string.exit_app)
    String exitApp;
    @BindString(R.string.fgm_home_binder_dialog_title)
    String mDialogTitle;
    @BindString(R.string.fgm_home_binder_dialog_content)
    String mDialogContent;
    @BindString(R.string.fgm_home_binder_dialog_no)
    String mDialogNo;
    @BindString(R.string.fgm_home_binder_dialog_ok)
    String mDialogoK;
    @BindString(R.string.fgm_home_binder_dialog_no)
    String mStringNo;
    @BindString(R.string.login_fail_wrong_pwd)
    String mPwdWrong;
    @BindString(R.string.ble_connect_pwd_illegal)
    String mStrPwdIllegal;
    @BindString(R.string.main_oad_dialog_title)
    String mStringTitle;
    @BindString(R.string.main_oad_dialog_content)
    String mStringContent;
    @BindString(R.string.main_oad_dialog_ok)
    String mStringOk;
    @BindString(R.string.main_token_unuse)
    String mStrTokenUnuser;
    @BindString(R.string.main_binder_success)
    String mStrBinderSuccess;
    @BindString(R.string.main_binder_fail)
    String mStrBinderFail;
    @BindString(R.string.main_token_unuse)
    String mStrTokenUnuse;
    @BindString(R.string.main_dialog_remandwoman)
    String mWomanContent;
    @BindString(R.string.women_first_connect)
    String mWomanOpenNotify;

    /**
     * Weather scheduler, replaced by each gettingWeather call and shut down in onDestroy.
     */
    ScheduledExecutorService mWeatherScheduled;

    /**
     * ButterKnife.bind must run before initView and the dialog builders, because they read the
     * bound strings. initView must come before showWomenFunction, which shows dialogs built there.
     * isTourist must be set before downloadThread and showWomenFunction read it. initSettngCamera
     * must run before initPermission, because the permission chain may show the camera or storage
     * dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        lockBattery();
        SqlHelperUtil.updateBleConnect(mContext);
        isTourist = SpUtil.getBoolean(mContext, "account_is_tourist", false);
        Logger.t(TAG).d("onCreate");
        startBleService();
        startMusicService();
        registerBroadCast();
        initView();
        setEditDialog();
        downloadThread();
        showWomenFunction();
        copyDateVersionRead();
        // When the profile is incomplete this starts the login screen and finishes the activity.
        // The remaining setup calls in onCreate still run during this pass.
        isPersonInfoIsNull();
        registerPhoneStateReceived();
        initSettngCamera();
        initPermission();
    }

    /**
     * Asks for four permissions in one batch. Whatever the user answers, the result arrives under
     * RC_WRITE_EXTERNAL_STORAGE_INIT, and that starts the one-by-one chain at the storage check.
     */
    private void initPermission() {
        ActivityCompat.requestPermissions(this, new String[]
                {Manifest.permission.CALL_PHONE, Manifest.permission.PROCESS_OUTGOING_CALLS,
                        Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.CAMERA}, RC_WRITE_EXTERNAL_STORAGE_INIT);
    }


    private void startMusicService() {
        Intent intent = new Intent(this, MusicOpraterService.class);
        startService(intent);
    }

    /**
     * Registers the receiver on this activity rather than on the application, which is why
     * onDestroy must unregister it. The maximum priority only affects ordered broadcasts, such as
     * incoming SMS, where higher-priority receivers run first.
     */
    private void registerPhoneStateReceived() {
        Logger.t(TAG).i("IncomingReceiver registerPhoneStateReceived:");
        IntentFilter filter = new IntentFilter();
        filter.setPriority(Integer.MAX_VALUE);
        filter.addAction("android.intent.action.PHONE_STATE");
        filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        filter.addAction("android.provider.Telephony.SMS_DELIVER");
        filter.addAction("pnone_message");
        registerReceiver(phoneStatReceiver, filter);
    }

    /**
     * Apart from RC_CAMERA_5_NO_NEXT, every case ignores grantResults and starts the next check,
     * so the chain advances whether the user granted or denied. For example, any answer to the
     * CALL_PHONE request leads to checkPermissionProcessOutCall_3. RC_READ_CALL_LOG_9 ends the
     * chain with the storage prompt.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        Logger.t(TAG).i("requestCode:" + requestCode);
        switch (requestCode) {
            case RC_WRITE_EXTERNAL_STORAGE_INIT:
                checkPermissionStoage_1();
                break;
            case RC_WRITE_EXTERNAL_STORAGE_1:
                checkPermissionCallPhone_2(true);
                break;
            case RC_CALL_PHONE_2:
                checkPermissionProcessOutCall_3();
                break;
            case RC_PROCESS_OUTGOING_CALLS_3:
                checkPermissionAnswerPhoneCall_4(true);
                break;
            case RC_ANSWER_PHONE_CALLS_4:
                checkPermissionCamera_5(true);
                break;
            case RC_CAMERA_5_NO_NEXT:
                // grantResults can be empty when the request is interrupted, so the length test
                // comes before reading index 0. An empty result falls through to the settings
                // dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(MainActivity.this, CameraActivity.class);
                    intent.putExtra("from", "main");
                    startActivity(intent);
                } else {
                    settngCamera();
                }
                break;
            case RC_CAMERA_5:
                checkPermissionPhoneState_6();
                break;
            case RC_READ_READ_PHONE_STATE_6:
                checkPermissionContact_7();
                break;
            case RC_READ_CONATACT_7:
                checkPermissionSMS_8();
                break;
            case RC_READ_SMS_8:
                checkPermissionCallLog_9();
                break;
            case RC_READ_CALL_LOG_9:
                showStorageDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Last step of the chain. It re-checks only write storage and shows the settings dialog when
     * that permission is still denied, whatever happened to the other permissions.
     */
    private void showStorageDialog() {
        int storage = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (storage == PackageManager.PERMISSION_DENIED) {
            settngStorage();
        }
    }

    /**
     * Builds both settings dialogs once. They cannot be cancelled, so the positive button is the
     * only way out, and it opens the app's system settings through SettingUtil. settngCamera and
     * settngStorage use these fields without null checks, so this must run before any permission
     * callback.
     */
    private void initSettngCamera() {
        String content = getResources().getString(R.string.camera_no_permission);
        mSettngCameraAlertDialog =
                new AlertDialog.Builder(mContext)
                        .setTitle(mStringTitle).setIconAttribute(android.R.attr.alertDialogIcon)
                        .setCancelable(false).setMessage(content)
                        .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SettingUtil settingUtil = new SettingUtil(MainActivity.this);
                                settingUtil.toSettingUI();
                            }
                        }).create();

        String storage = getResources().getString(R.string.please_storagte);
        mSettngStorageAlertDialog =
                new AlertDialog.Builder(mContext).setTitle(mStringTitle)
                        .setIconAttribute(android.R.attr.alertDialogIcon).setCancelable(false)
                        .setMessage(storage).setPositiveButton(mStringOk,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SettingUtil settingUtil = new SettingUtil(MainActivity.this);
                                settingUtil.toSettingUI();
                            }
                        }).create();
    }

    /**
     * When the dialog is already visible it is dismissed and shown again, so a second request does
     * not stack a second copy.
     */
    private void settngCamera() {
        if (mSettngCameraAlertDialog.isShowing()) {
            mSettngCameraAlertDialog.dismiss();
        }
        mSettngCameraAlertDialog.show();
    }

    private void settngStorage() {
        if (mSettngStorageAlertDialog.isShowing()) {
            mSettngStorageAlertDialog.dismiss();
        }
        mSettngStorageAlertDialog.show();
    }

    /**
     * Runs the four downloads one after another on a plain thread, keeping their database queries
     * off the UI thread. Callbacks inside them that touch views switch back with runOnUiThread.
     * Tourists skip all four.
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
     * Sends the user to login when there is no user row, or when birth date is empty, skin colour
     * is 0, or stature parsed by BaseUtil.getInterValue is below 1. For example, a user with
     * stature "0" is redirected. The flags clear the task, so Back cannot return to this screen.
     */
    private void isPersonInfoIsNull() {
        UserBean userbean = SqlHelperUtil.getUserbean(mContext);
        if (userbean == null || TextUtils.isEmpty(userbean.getBirthDate()) || userbean.getSkinColor() == 0
                || BaseUtil.getInterValue(userbean.getStature()) < 1) {
            Intent intent = new Intent();
            intent.setClass(mContext, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Moves every DateVersionRead row into DateVersionReadAgain and deletes the original, so a
     * later start finds nothing to copy. If reading the version throws, the copy keeps account,
     * address, bind flag, date and finish flags but stores version 0. Each row is saved before the
     * original is deleted, so a failure between the two leaves the data in both tables rather than
     * in neither.
     */
    private void copyDateVersionRead() {
        List<DateVersionRead> execute =
                new Select().from(DateVersionRead.class).execute();//sql耗时
        if (execute == null) {
            return;
        }
        for (int i = 0; i < execute.size(); i++) {
            DateVersionRead dateVersionRead = execute.get(i);
            DateVersionReadAgain dateVersionReadAgain = null;
            try {
                int dateVersion = dateVersionRead.getDateVersion();
                dateVersionReadAgain =
                        new DateVersionReadAgain(dateVersionRead.getAccount(), dateVersionRead.getBluetoothAddress(),
                                dateVersionRead.isBind(), dateVersionRead.getDate(), dateVersion);
                dateVersionReadAgain.setDateVersion(dateVersion);
                dateVersionReadAgain.setFinishOriginal(dateVersionRead.isFinishOriginal());
                dateVersionReadAgain.setFinishSleep(dateVersionRead.isFinishSleep());
            } catch (Exception e) {
                e.printStackTrace();
                dateVersionReadAgain =
                        new DateVersionReadAgain(dateVersionRead.getAccount(), dateVersionRead.getBluetoothAddress(),
                                dateVersionRead.isBind(), dateVersionRead.getDate(), 0);
                dateVersionReadAgain.setDateVersion(0);
                dateVersionReadAgain.setFinishOriginal(dateVersionRead.isFinishOriginal());
                dateVersionReadAgain.setFinishSleep(dateVersionRead.isFinishSleep());
            }
            dateVersionReadAgain.save();
            dateVersionRead.delete();
        }
    }

    /**
     * 判断是否需要更新固件（OAD）
     */
    private void needUpdateOAD() {
        // Closes any firmware dialog that is already showing before choosing one. This lets the
        // must-update result replace an optional prompt that is still on screen.
        if (mOadMustDisalog != null && mOadMustDisalog.isShowing()) {
            mOadMustDisalog.dismiss();
        }
        if (mOadHaveDisalog != null && mOadHaveDisalog.isShowing()) {
            mOadHaveDisalog.dismiss();
        }
        String devNum = BleInfoUtil.getDeviceNumber(mContext);
        String oadversion =
                SpUtil.getString(mContext, "info_oadverison", "00.01.01");
        Logger.t(TAG).e("deviceNumber=" + devNum + ",oadversion=" + oadversion);
        //device number =14必须升级,并且oad version=00.06.22
        boolean isMustUpdate = TextUtils.equals(devNum, "14") && TextUtils.equals(oadversion, "00.06.22");
        // Both dialogs are built in initView and are assumed to be non-null here. The mandatory
        // dialog has no negative button, while the optional one can be dismissed.
        if (isMustUpdate) {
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
     * The field accepts digits only and is capped at four characters. onClick then requires
     * exactly four, so "12" is rejected with the illegal-password toast. The dialog cannot be
     * cancelled by Back or an outside touch, so only its two buttons close it.
     */
    private void setEditDialog() {
        mPassWordDialog = new Dialog(mContext, R.style.loading_dialog);
        View loginView = LayoutInflater.from(mContext).inflate(R.layout.dialog_connect_pop, null);
        mEdit = (EditText) loginView.findViewById(R.id.conect_dialog_edit);
        mEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputFilter[] filters = {new InputFilter.LengthFilter(4)};
        mEdit.setFilters(filters);

        TextView yes = (TextView) loginView.findViewById(R.id.connect_dialog_yes);
        TextView no = (TextView) loginView.findViewById(R.id.connect_dialog_no);

        mPassWordDialog.setContentView(loginView);
        mPassWordDialog.setCancelable(false);
        mPassWordDialog.setCanceledOnTouchOutside(false);

        yes.setOnClickListener(this);
        no.setOnClickListener(this);
    }

    /**
     * Returns the day versions recorded for this account, as stored by saveUploadDay or by the
     * download code. uploadHeathData uses them to decide which past days still need uploading.
     */
    private List<DateVersionDown> getDownVersionList(String accountName) {
        List<DateVersionDown> downListList =
                new Select().from(DateVersionDown.class).where("Accounts=?", accountName).execute();//sql耗时
        return downListList;
    }

    /**
     * Deletes only the database row for today. Lists already loaded into memory still contain
     * today's entry.
     */
    private void deleteDownloadToday(String account) {
        new Delete().from(DateVersionDown.class).where("Accounts=?", account)
                .where("Dates=?", DateUtil.getToday()).execute();//sql耗时
    }

    /**
     * Returns the day versions read from the watch for this account, filtered by the current bind
     * flag, so data read while unbound is kept apart from bound data.
     */
    private List<DateVersionReadAgain> getReadVersionList(BindDataBean bindDataBean) {
        //查看手表上有什么数据
        List<DateVersionReadAgain> uploadList = new Select().from(DateVersionReadAgain.class)
                .where("Accounts=?", bindDataBean.getAccount())
                .where("isBinds=?", bindDataBean.isBind()).execute();//sql耗时
        return uploadList;
    }

    /**
     * 下载健康数据并保存到数据库
     */
    private void download() {
        // Requests the last 30 days of health data, passing the stored day versions along so the
        // utility can compare against them. A 401 response shows the token toast on the UI thread
        // and returns to login without saving. Any other response body is written to the database
        // by HttpDownHealth. onCompleted sends the local "original_date_update" broadcast so
        // listening screens can reload.
        String accountName = SpUtil.getString(mContext, "info_account_name", "");
        String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        List<DateVersionDown> dowmloadList = getDownVersionList(accountName);
        Logger.t(TAG).d("name=" + accountName);
        Map<String, String> map = new ArrayMap<>();
        map.put("UserName", accountName);
        map.put("Days", "30");

        Subscriber<Response<HealthDataBean>> onSubscribe =
                new Subscriber<Response<HealthDataBean>>() {
                    @Override
                    public void onCompleted() {
                        Logger.t(TAG).i("healthData,onCompleted");
                        Intent intent = new Intent("original_date_update");
                        LocalBroadcastManager.getInstance(mContext.getApplicationContext()).sendBroadcast(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.t(TAG).i("healthData,err=" + e.getMessage());
                    }

                    @Override
                    public void onNext(Response<HealthDataBean> healthDataBean) {
                        if (healthDataBean.code() == 401) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, mStrTokenUnuser, Toast.LENGTH_SHORT).show();
                                }
                            });
                            bakcTologin();
                            return;
                        }

                        HealthDataBean dataBean = healthDataBean.body();
                        HttpDownHealth downHealth =
                                new HttpDownHealth(mContext, dataBean, accountName, mac);
                        downHealth.saveToSQL();
                    }
                };

        CHttpUtilCommon.getInstance().downloadHealthData(accountName, map, dowmloadList, onSubscribe);
    }

    private void downloadSportModel() {
        String accountName = SpUtil.getString(mContext, "info_account_name", "");
        String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");

        HttpDownSportModel downSportModel = new HttpDownSportModel(accountName, mac);
    }

    /**
     * Takes a snapshot of account, bind flag and last connected address for one upload pass. The
     * address defaults to "no mac" here, while other reads of the same key default to an empty
     * string.
     */
    private BindDataBean getBindDataBean() {
        String account = SpUtil.getString(mContext, "info_account_name", "");
        boolean isBinder = SpUtil.getBoolean(mContext, "ble_is_binder", false);
        String mac = SpUtil.getString(mContext, "ble_last_connect_address", "no mac");
        BindDataBean bindDataBean = new BindDataBean();
        bindDataBean.setAccount(account);
        bindDataBean.setBluetoothAddress(mac);
        bindDataBean.setBind(isBinder);
        return bindDataBean;
    }

    /**
     * Upload pass, run on the timer thread scheduled after a device read. It first computes
     * today's latest positions, then loads read versions and day versions. It then builds one JSON
     * entry for each day that passes the filters and sends them all in one request. Today's
     * positions and the day versions are recorded only after the server answers with success, so a
     * failed request leaves them untouched and the days are retried on the next pass.
     */
    private void uploadHeathData() {
        final BindDataBean bindDataBean = getBindDataBean();
        //获取手表中today最大时间position数
        final int savePositionTime = getTodayMaxPositionFormWatch(bindDataBean);
        final int savePositionTimeSpo2h = getTodayMaxPositionFormWatchSpo2h(bindDataBean);

        //查看手表上有什么数据
        final List<DateVersionReadAgain> uploadList = getReadVersionList(bindDataBean);
        for (DateVersionReadAgain data : uploadList) {
            Logger.t(TAG).d(" 读取上传 uploadList,date=" + data.getDate());
        }

        //手表已经上传了哪些day了
        final List<DateVersionDown> downListList = getDownVersionList(bindDataBean.getAccount());
        for (DateVersionDown data : downListList) {
            // Removes today's stored version from the database so today is never filtered.
            // downListList and downLoadDateList may still hold today, but the isToday test in the
            // filter short-circuits before they are consulted.
            if (data.getDate().equals(DateUtil.getToday())) {
                deleteDownloadToday(bindDataBean.getAccount());
            }
            Logger.t(TAG).d(" 读取上传 downListList,date=" + data.getDate());
        }

        Logger.t(TAG).i("读取上传读取上传当天最后一包时间：" + savePositionTime);
        Subscriber<Response<String>> downhealthsubscribe = new Subscriber<Response<String>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i(" 读取上传,fail=" + e.getLocalizedMessage());

            }

            @Override
            public void onNext(Response<String> responseHealth) {
                Logger.t(TAG).i(" 读取上传,success=" + responseHealth.code() + ",当天最后一包时间：" + savePositionTime);
                //记录已上传的位置和版本
                if (bindDataBean != null && responseHealth.isSuccessful()) {

                    saveUploadMaxPosition(bindDataBean, savePositionTime, savePositionTimeSpo2h);
                    if (uploadList != null) {
                        saveUploadDay(uploadList, downListList, bindDataBean);
                    }
                }

                // A 401 response is handled separately from the success branch: it shows the token
                // toast on the UI thread and returns to login.
                if (responseHealth.code() == 401) {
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

        String devNum = BleInfoUtil.getDeviceNumber(mContext);
        String oadversionfortest =
                SpUtil.getString(mContext, "info_oadverison_fortest", "00.01.01.00");
        String dataversion = oadversionfortest + "-" + devNum;
        boolean isKmNew = SpUtil.getBoolean(mContext, "km_is_new", false);

        List<String> downLoadDateList = new ArrayList<>();
        for (int i = 0; i < downListList.size(); i++) {
            String downDate = downListList.get(i).getDate();
            downLoadDateList.add(downDate);
        }


        JsonArray gsonData = new JsonArray();
        for (int i = 0; i < uploadList.size(); i++) {
            DateVersionReadAgain data = uploadList.get(i);
            int readDateVersion = data.getDateVersion();
            String readDate = data.getDate();
            boolean isToday = readDate.equals(DateUtil.getToday());


            // Days with neither original daily rows nor sleep rows are skipped, so no empty day is
            // sent.
            if (isDataNull(readDate)) {
                Logger.t(TAG).i(" 读取上传,数据为空，remove=" + readDate);
                continue;
            }
            //今天的数据直接上传
            //从来没上传过(读取了，但没有下载)，直接上传
            //从来上传过(读取了，也下载了),读取版本和下载版本比较，不需过滤时上传
            if (isToday || !downLoadDateList.contains(readDate) || !compareDownAndReadVersion(downListList, data)) {
                DateVersionUpload versionUpload = null;
                // Today is sent with version 0 and the positions saved by an earlier successful
                // upload, which may be null on the first upload of the day. A past day read as
                // version 0 is sent as 1, matching the 1 that saveUploadDay stores for it.
                if (isToday) {
                    versionUpload = getTodayMaxPositionFromDb(bindDataBean);
                    readDateVersion = 0;
                } else if (readDateVersion == 0) {
                    readDateVersion = 1;
                }
                Logger.t(TAG).i(" 读取上传,add=" + readDate);
                gsonData.add(new HttpUploadHealth(mContext, bindDataBean, readDate, dataversion,
                        readDateVersion + "", versionUpload, isToday, isKmNew).getUploadString());
            }
        }

        // When no day qualifies, no request is made, so neither positions nor versions are saved
        // in that pass.
        if (gsonData.size() != 0){
            CHttpUtilCommon.getInstance().uploadMultHealthData(gsonData, downhealthsubscribe);
        }
    }

    private void uploadSportmodelData() {
        Logger.t(TAG).i("uploadSportmodelData");
        String account = SpUtil.getString(mContext, "info_account_name", "");
        String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        String plan = SpUtil.getString(mContext, "info_oadverison_fortest", "00.00.00.01");
        String deviceNumber = SpUtil.getString(mContext, "info_devicenumber", "0");
        HttpUploadSportModel uploadSportModel = new HttpUploadSportModel(account, mac, plan, deviceNumber);
    }

    private void downGpsData() {
        String account = SpUtil.getString(mContext, "info_account_name", "");
        HttpDownGPS downGPS = new HttpDownGPS(account);
        downGPS.getDataVersion();
    }

    private void downECG() {
        Logger.t(TAG).i("downECG");
        String account = SpUtil.getString(mContext, "info_account_name", "");
        HttpECGUtil httpECGUtil = new HttpECGUtil(account);
        httpECGUtil.downLoadEcg();
    }

    /**
     * 返回true表示这天需要过滤，不上传
     */
    private boolean compareDownAndReadVersion(List<DateVersionDown> downListList, DateVersionReadAgain data) {
        // Only the first stored row with the same date decides the result, because the loop breaks
        // after it. Stored 3 and read 2 gives true, so the day is skipped. Both 0 gives false, so
        // it is sent. Both 2 gives true. Stored 1 and read 2 gives false. With no stored row for
        // the date, the result is false and the day is sent.
        boolean result = false;
        String readDate = data.getDate();
        int readDateVersion = data.getDateVersion();

        for (DateVersionDown down : downListList) {
            String downDate = down.getDate();
            int downDateVersion = down.getVersionInt();
            if (downDate.equals(readDate)) {
                if (downDateVersion > readDateVersion) {
                    Logger.t(TAG).e("读取上传 compareDownAndReadVersion 因下载>读取 ，要进行过滤,不要进行上传=" + readDate);
                    result = true;
                } else if (downDateVersion == readDateVersion) {
                    if (downDateVersion == 0) {
                        Logger.t(TAG).e("读取上传 compareDownAndReadVersion 因下载和读取版本都是0，要进行上传=" + readDate);
                        result = false;
                    } else {
                        Logger.t(TAG).e("读取上传 compareDownAndReadVersion 因下载和读取版本相等，不是0，不要进行上传=" + readDate);
                        result = true;
                    }
                } else {//下载小于读取，上传
                    Logger.t(TAG).e("读取上传 compareDownAndReadVersion 因读取>下载 ，要进行上传=" + readDate);
                    result = false;
                }
                break;
            }
        }
        return result;
    }

    /**
     * 读取的数据为空，进行过滤
     */
    private boolean isDataNull(String date) {
        // Returns true only when there are no bound original daily rows for the current account,
        // address and date, and the sleep list for that date is also empty. A day with sleep data
        // but no daily rows is still uploaded.
        String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        String accountName = SpUtil.getString(mContext, "info_account_name", "");
        boolean result = false;
        List<OriginalDailyBean> list2 =
                new Select().from(OriginalDailyBean.class).where("Accounts=?", accountName)
                        .where("BluetoothAddresss=?", mac).where("Dates=?", date)
                        .where("isBinds=?", true).execute();//sql耗时
        List<SleepBean> list3 = SqlHelperUtil.getInstance(mContext).getSleepList(date);
        if (list2 == null || list2.isEmpty()) {
            Logger.t(TAG).e("isDataNull 因这天没有数据，过滤=" + date);
            if (list3 == null || list3.isEmpty()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Called after a successful upload to record which day versions the server now holds, so the
     * next pass filters them. Today is skipped and version 0 is stored as 1. The method walks the
     * whole read list, so days that were filtered out or skipped as empty in the upload pass are
     * also recorded.
     */
    private void saveUploadDay(List<DateVersionReadAgain> list, List<DateVersionDown> downListList, BindDataBean bindDataBean) {
        List<String> list2 = new ArrayList<String>();
        for (int i = 0; i < downListList.size(); i++) {
            String downDate = downListList.get(i).getDate();
            list2.add(downDate);
        }

        for (int i = 0; i < list.size(); i++) {
            DateVersionReadAgain data = list.get(i);
            String readDate = data.getDate();
            if (readDate.equals(DateUtil.getToday())) {
                continue;
            }
            int readDateVersion = data.getDateVersion();

            if (readDateVersion == 0) {
                Logger.t(TAG).e("读取上传 save ReadVersion 因存在下载版本，要进行保存版本=readDate=0，强制变成1" + readDate + "," + readDateVersion);
                readDateVersion = 1;
            }

            // With no stored row for the date, a new row is saved with the read version. Otherwise
            // a row is saved only when the stored version is lower: stored 1 and read 2 saves "2",
            // while stored 2 and read 2 saves nothing.
            if (!list2.contains(readDate)) {//没有下载版本，直接保存
                Logger.t(TAG).e("读取上传 save ReadVersion 因存在下载版本，要进行保存版本=readDate=" + readDate + "," + readDateVersion);
                DateVersionDown downData = new DateVersionDown(readDate,
                        readDateVersion + "", bindDataBean.getAccount(), true);
                downData.save();

            } else {
                for (DateVersionDown downDateVersionRead : downListList) {
                    String downDate = downDateVersionRead.getDate();
                    int downDateVersion = downDateVersionRead.getVersionInt();
                    //下载版本小于读取版本时保存
                    if (downDate.equals(readDate)) {
                        if (downDateVersion < readDateVersion) {
                            Logger.t(TAG).e("读取上传 save ReadVersion 因存在下载版本，要进行保存版本=readDate=" + readDate + "," + readDateVersion);
                            DateVersionDown downData = new DateVersionDown(readDate,
                                    readDateVersion + "", bindDataBean.getAccount(), true);
                            downData.save();

                        }
                    }
                }
            }
        }
    }

    /**
     * Records today's latest watch positions after a successful upload. getTodayMaxPositionFromDb
     * finds this record by account, address and today's date on the next upload of today. The flag
     * combines the account and today's date with a hyphen.
     */
    private void saveUploadMaxPosition(BindDataBean bindDataBean, int savePositionTime, int savePositionTimeSpo2h) {
        DateVersionUpload dateVersionRead = new DateVersionUpload();
        dateVersionRead.setDataVersionUploadFlag(bindDataBean.getAccount() + "-"
                + DateUtil.getToday());
        dateVersionRead.setAccount(bindDataBean.getAccount());
        dateVersionRead.setBluetoothAddress(bindDataBean.getBluetoothAddress());
        dateVersionRead.setDate(DateUtil.getToday());
        dateVersionRead.setPositionTime(savePositionTime);
        dateVersionRead.setPositionTimeSpo2h(savePositionTimeSpo2h);
        dateVersionRead.save();
    }

    /**
     * 获取今天手表记载当天最晚一包数据的时间
     */
    private int getTodayMaxPositionFormWatch(BindDataBean bindDataBean) {
        // Scans today's bound original records for the current account and address and keeps the
        // largest HM value. Rows without a time are skipped, and the result is 0 when there are
        // none. For example, HM values 480, 615 and 600 give 615.
        int savePositionTime = 0;
        List<OriginalDailyBean> list2 =
                new Select().from(OriginalDailyBean.class)
                        .where("Accounts=?", bindDataBean.getAccount())
                        .where("BluetoothAddresss=?", bindDataBean.getBluetoothAddress())
                        .where("isBinds=?", true).where("Dates=?", DateUtil.getToday()).execute();//sql耗时

        for (OriginalDailyBean dailyBean : list2) {
            TimeBean timeBean = dailyBean.getmTime();
            if (timeBean == null) {
                continue;
            }
            int positionHMIndex = timeBean.getHMValue();
            if (positionHMIndex > savePositionTime) {
                savePositionTime = positionHMIndex;
            }
        }
        return savePositionTime;
    }

    /**
     * Same scan as getTodayMaxPositionFormWatch, but over today's SpO2 records, so the two
     * position series are tracked separately.
     */
    private int getTodayMaxPositionFormWatchSpo2h(BindDataBean bindDataBean) {
        int savePositionTime = 0;
        List<SpohOriginalDailyBean> list2 =
                new Select().from(SpohOriginalDailyBean.class)
                        .where("Accounts=?", bindDataBean.getAccount())
                        .where("BluetoothAddresss=?", bindDataBean.getBluetoothAddress())
                        .where("isBinds=?", true).where("Dates=?", DateUtil.getToday()).execute();//sql耗时

        for (SpohOriginalDailyBean dailyBean : list2) {
            TimeBean timeBean = dailyBean.getmTime();
            if (timeBean == null) {
                continue;
            }
            int positionHMIndex = timeBean.getHMValue();
            if (positionHMIndex > savePositionTime) {
                savePositionTime = positionHMIndex;
            }
        }
        return savePositionTime;
    }

    /**
     * Returns null when no upload of today has succeeded yet. uploadHeathData passes the result
     * straight to HttpUploadHealth either way.
     */
    private DateVersionUpload getTodayMaxPositionFromDb(BindDataBean bindDataBean) {
        DateVersionUpload read =
                new Select().from(DateVersionUpload.class)
                        .where("Accounts=?", bindDataBean.getAccount())
                        .where("BluetoothAddresss=?", bindDataBean.getBluetoothAddress())
                        .where("Dates=?", DateUtil.getToday()).executeSingle();//sql耗时
        return read;
    }


    /**
     * 初始化所有能操作的View
     */
    private void initView() {
        // Index i must line up across mFragmentArray, mImageArray and the title array, so all
        // three must have the same length and order.
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        int count = mFragmentArray.length;
        String[] title = {mStrTabHome, mStrTabfitness, mStrTabSetting};
        for (int i = 0; i < count; i++) {

            // 给每个Tab按钮设置标签、图标、和文字
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(title[i]).setIndicator(getTabItemView(i, title));

            // 将Tab按钮添加进Tab选项卡中
            mTabHost.addTab(tabSpec, mFragmentArray[i], null);
            mTabHost.setTag(i);
        }

        mTabHost.setOnTabChangedListener(this);
        // Tab 0 is already current after the first addTab, so selecting it again does not run
        // onTabChanged. That is why the first label is coloured by hand here. dynamicAddView
        // registers the colour with the skin base class so that a theme switch re-applies it.
        mTabHost.setCurrentTab(0);
        TextView textView = (TextView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.textview);
        textView.setTextColor(getResources().getColor(R.color.main_tab_tv_check));
        dynamicAddView(textView, "textColor", R.color.main_tab_tv_check);

        // The firmware and women dialogs are built here, before showWomenFunction and the
        // broadcast handlers use them without null checks. BindBluetooth3 is created here and its
        // receiver is unregistered in onDestroy.
        initDialogMustOAD();
        initDialogHaveOAD();
        initWomanSettingDialog();
        initWomanNotifyDialog();
        mBindBluetooth3 = new BindBluetooth3(this);
    }

    /**
     * The dialog cannot be cancelled, ignores outside touches and has only a positive button, so
     * the only way out is to open the firmware update screen.
     */
    private void initDialogMustOAD() {
        mOadMustDisalog =
                new AlertDialog.Builder(mContext).setTitle(mStringTitle)
                        .setIconAttribute(android.R.attr.alertDialogIcon).setCancelable(false)
                        .setMessage(mStringContent)
                        .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(mContext, OadNoricActivity.class));
                            }
                        }).create();
        mOadMustDisalog.setCanceledOnTouchOutside(false);
    }

    /**
     * Same message and positive action as the mandatory dialog, plus a negative button that only
     * closes the dialog.
     */
    private void initDialogHaveOAD() {
        mOadHaveDisalog =
                new AlertDialog.Builder(mContext).setTitle(mStringTitle)
                        .setIconAttribute(android.R.attr.alertDialogIcon).setCancelable(false)
                        .setMessage(mStringContent)
                        .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(mContext, OadNoricActivity.class));
                            }
                        }).setNegativeButton(mStringNo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mOadHaveDisalog.dismiss();
                    }
                }).create();
        mOadHaveDisalog.setCanceledOnTouchOutside(false);
    }


    /**
     * Decision flow: without the women feature flag, a user row or a sex value it returns. For "F"
     * it continues to remainWomenFuction, using "tourister" as the account for tourists. Any other
     * sex updates the home functions through HomeFunctionShowUtil.changeSex. It also runs after
     * each device read, so its checks repeat.
     */
    private void showWomenFunction() {
        if (mWomenDialog != null && mWomenDialog.isShowing()) {
            mWomenDialog.dismiss();
        }
        boolean isWomen = SpUtil.getBoolean(mContext, "fuction_have_women", false);
        if (!isWomen) {
            Logger.t(TAG).e("没有女性功能的表");
            return;
        }

        UserBean myUser = SqlHelperUtil.getUserbean(mContext);
        if (myUser == null) {
            Logger.t(TAG).e("用户有空");
            return;
        }
        String sex = myUser.getSex();
        if (TextUtils.isEmpty(sex)) {
            Logger.t(TAG).e("没有性别");
            return;
        }
        if (TextUtils.equals(sex, "F")) {
            Logger.t(TAG).e("显示dialog");
            if (isTourist) {
                remainWomenFuction("tourister", myUser);
            } else {
                remainWomenFuction(myUser.getAccount(), myUser);
            }

        } else {
            Logger.t(TAG).e("性别不为女");
            HomeFunctionShowUtil functionUtil = new HomeFunctionShowUtil();
            functionUtil.changeSex(myUser, mContext);
        }
    }

    /**
     * The first call, when no WomenBean exists, saves a new record and shows the setup dialog.
     * Later calls read the choice stored under the per-address key. The default -1 means no choice
     * has been made, and in that case the notification question appears only while a device is
     * connected. Any stored choice applies the home function changes instead.
     */
    private void remainWomenFuction(String account, UserBean myUser) {
        WomenBean womenBean = SqlHelperUtil.getInstance(mContext).getWomen();
        if (womenBean == null) {
            womenBean = new WomenBean();
            womenBean.setAccount(account);
            womenBean.save();

            if (mWomenDialog != null) {
                Logger.t(TAG).e("mWomenDialog不为空，" + account);
                mWomenDialog.show();
            }
        } else {
            int value = SpUtil.getInt(mContext, getNotifyMacString(), -1);
            if (value == -1) {
                boolean isConnect = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
                if (isConnect) {
                    mWomenNotifyDialog.show();
                }
            } else {
                HomeFunctionShowUtil functionUtil = new HomeFunctionShowUtil();
                functionUtil.changeSex(myUser, mContext);
            }
        }
    }

    /**
     * Both buttons store 1 under the per-address key, so the notification question is not asked
     * again for that watch. The positive button also opens the women settings screen. Both paths
     * call closeWomenStatus.
     */
    private void initWomanSettingDialog() {
        mWomenDialog =
                new AlertDialog.Builder(mContext).setTitle(mStringTitle)
                        .setIconAttribute(android.R.attr.alertDialogIcon).setCancelable(false)
                        .setMessage(mWomanContent)
                        .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SpUtil.saveInt(mContext, getNotifyMacString(), 1);
                                startActivity(new Intent(mContext, SettingPerWomenActivity.class));
                                FragmentWomanStatusUtil openStatus = new FragmentWomanStatusUtil(mContext);
                                openStatus.closeWomenStatus();
                            }
                        }).setNegativeButton(mStringNo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SpUtil.saveInt(mContext, getNotifyMacString(), 1);
                        FragmentWomanStatusUtil openStatus = new FragmentWomanStatusUtil(mContext);
                        openStatus.closeWomenStatus();
                        mWomenDialog.dismiss();
                    }
                }).create();

        mWomenDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Accepting stores 1 and opens the women status, while declining stores 0 and closes it.
     * Either value differs from -1, so remainWomenFuction does not ask again for that watch.
     */
    private void initWomanNotifyDialog() {
        mWomenNotifyDialog =
                new AlertDialog.Builder(mContext).setTitle(mStringTitle)
                        .setIconAttribute(android.R.attr.alertDialogIcon).setCancelable(false)
                        .setMessage(mWomanOpenNotify)
                        .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SpUtil.saveInt(mContext, getNotifyMacString(), 1);
                                FragmentWomanStatusUtil openStatus = new FragmentWomanStatusUtil(mContext);
                                openStatus.openWomenStatus();
                            }
                        }).setNegativeButton(mStringNo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SpUtil.saveInt(mContext, getNotifyMacString(), 0);
                        FragmentWomanStatusUtil openStatus = new FragmentWomanStatusUtil(mContext);
                        openStatus.closeWomenStatus();
                    }
                }).create();

        mWomenNotifyDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Resets every tab label to the unchecked colour, then gives the current tab the checked
     * colour. Each colour is also registered through dynamicAddView, so skin changes keep the
     * selection visible.
     */
    @Override
    public void onTabChanged(String tabId) {
        Logger.t(TAG).i("mTabHost.getTabWidget().getTabCount()=" + mTabHost.getTabWidget().getTabCount());
        Logger.t(TAG).i("mTabHost.getTabCount()=" + mTabHost.getCurrentTab());
        int tabCount = mTabHost.getTabWidget().getTabCount();
        int currentTab = mTabHost.getCurrentTab();
        for (int i = 0; i < tabCount; i++) {
            TextView textView = (TextView) mTabHost.getTabWidget().getChildAt(i).findViewById(R.id.textview);
            textView.setTextColor(getResources().getColor(R.color.main_tab_tv_uncheck));
            dynamicAddView(textView, "textColor", R.color.main_tab_tv_uncheck);
            if (i == currentTab) {
                textView.setTextColor(getResources().getColor(R.color.main_tab_tv_check));
                dynamicAddView(textView, "textColor", R.color.main_tab_tv_check);
            }
        }
    }

    /**
     * index must be valid for both mImageArray and title. The icon is registered with the skin
     * base class under "src", so it changes with the theme.
     */
    private View getTabItemView(int index, String[] title) {
        mLayoutInflater = LayoutInflater.from(this);
        View tabView = mLayoutInflater.inflate(R.layout.item_table_view, null);
        ImageView imageView = (ImageView) tabView.findViewById(R.id.imageview);
        imageView.setImageResource(mImageArray[index]);

        dynamicAddView(imageView, "src", mImageArray[index]);
        TextView textView = (TextView) tabView.findViewById(R.id.textview);
        textView.setText(title[index]);
        return tabView;
    }

    /**
     * 启动蓝牙服务
     */
    private void startBleService() {
        // The connect flag is cleared only when the service is not running, because a new service
        // starts with no connection. A service that is already running keeps its state. askOpenBle
        // runs in both cases.
        if (!isServiceRunning(mContext, "com.evmero.hband.ble.BluetoothService")) {
            SpUtil.saveBoolean(mContext, "ble_is_connect_device_success", false);
            Intent intent = new Intent(this, BluetoothService.class);
            startService(intent);
            Logger.t(TAG).i("startBleService");
        } else {
            Logger.t(TAG).i("don't need startBleService");
        }
        askOpenBle();
    }

    /**
     * Compares the fully qualified class name with each of up to 100 running services. For
     * example, "com.evmero.hband.ble.BluetoothService" matches only that exact class name. An
     * empty list returns false straight away.
     */
    public static boolean isServiceRunning(Context context, String serviceClass) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = am.getRunningServices(100);
        boolean isRunning = false;
        if (runningService.size() <= 0) {
            return false;
        }
        for (int i = 0; i < runningService.size(); i++) {

            if (runningService.get(i).service.getClassName().equals(serviceClass)) {
                Logger.t(TAG).i("find service:" + serviceClass);
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Stops sport polling while the screen is not visible. shutdown stops new runs, but a run
     * already in progress is allowed to finish.
     */
    @Override
    protected void onPause() {
        Logger.t(TAG).i("onPause");
        super.onPause();
        MobclickAgent.onPageEnd(TAG_UMENT);
        MobclickAgent.onPause(this);

        if (mSportHandler != null) {
            mSportHandler = null;
        }
        if (scheduledSport != null) {
            scheduledSport.shutdown();
            scheduledSport = null;
        }
    }

    /**
     * 注册广播
     */
    private void registerBroadCast() {
        // Local receiver for service events and system receiver for Bluetooth state and time
        // changes. unRegisterBroadCast in onDestroy must undo both.
        registerLocalBroadCaster();
        registerSysBroadCaster();
    }

    private void unRegisterBroadCast() {
        unRegisterLocalBroadCaster();
        unRegisterSysBroadCaster();
    }

    private void registerLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContext.getApplicationContext())
                .registerReceiver(MainBleBroadCast, getFilter());
    }

    private void unRegisterLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContext.getApplicationContext())
                .unregisterReceiver(MainBleBroadCast);
    }

    private void registerSysBroadCaster() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        registerReceiver(BluetoothOpen, intentFilter);
    }

    private void unRegisterSysBroadCaster() {
        unregisterReceiver(BluetoothOpen);
    }

    /**
     * Turns Bluetooth on without asking the user when an adapter exists and is off. Nothing
     * happens on devices without an adapter.
     */
    private void askOpenBle() {
        BluetoothManager manager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = null;
        if (manager != null) {
            adapter = manager.getAdapter();
        }
        if (adapter != null && !adapter.isEnabled()) {
            adapter = BluetoothAdapter.getDefaultAdapter();
            adapter.enable();
        }
    }

    /**
     * An action must be listed here for MainBleBroadCast to receive it, because the local manager
     * delivers only matching actions.
     */
    private IntentFilter getFilter() {
        IntentFilter mIntentFilter = new IntentFilter();
        // 监听接收服务发过来的广播
        mIntentFilter.addAction("bbc_connecting_device_success");
        mIntentFilter.addAction("bbc_disconnected_device_success");
        mIntentFilter.addAction("chamge_theme");
        mIntentFilter.addAction("read_device_data_finish");
        mIntentFilter.addAction("bbc_check_pasword_fail");
        mIntentFilter.addAction("read_device_data_after_binder");
        mIntentFilter.addAction("find_phone_by_watch_operate");
        mIntentFilter.addAction("must_update_oad");
        mIntentFilter.addAction("have_connect_watch");
        mIntentFilter.addAction("battery_manager_oprate");
        mIntentFilter.addAction("phone_off");
        mIntentFilter.addAction("take_photo_oprate");
        mIntentFilter.addAction("bluetooth3_oprate");
        mIntentFilter.addAction("MessageNotifiCollectService");
        return mIntentFilter;
    }

    /**
     * Returns true when a stored battery record has the same flag. The battery handler uses this
     * to ignore a record that was already saved after an earlier upload.
     */
    private boolean isContainBattery(BatterManagerBean managerBean) {
        List<BatterManagerBean> dbBatteryInfoList = new Select()
                .from(BatterManagerBean.class).where(
                        "batterManagerBeanFlags=?",
                        managerBean.getBatterManagerBeanFlag()).execute();//sql耗时
        if (dbBatteryInfoList.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * managerBeanList is a copy of batteryInfoList taken when the upload starts. Records are saved
     * only after a successful upload, inside one transaction, and then removed from batteryInfoList.
     * A failed upload keeps the list so the next trigger sends it again.
     */
    private void updateLoadBatteryManager(final List<BatterManagerBean> managerBeanList) {
        Logger.t(TAG).i("电池信息:上传");

        // Builds one JSON object per bean with the field names the upload call sends. For example,
        // two collected beans produce an array of two objects.
        JsonArray jsonarray = new JsonArray();

        for (int i = 0; i < managerBeanList.size(); i++) {
            BatterManagerBean managerBean = managerBeanList.get(i);
            JsonObject jsonObject = new JsonObject();

            jsonObject.addProperty("appType", managerBean.getAppType());
            jsonObject.addProperty("mac", managerBean.getMac());
            jsonObject.addProperty("deviceVersion", managerBean.getDeviceVersion());
            jsonObject.addProperty("deviceNumber", managerBean.getDeviceNumber());
            jsonObject.addProperty("appVersion", managerBean.getAppVersion());
            jsonObject.addProperty("phoneName", managerBean.getPhoneName());
            jsonObject.addProperty("phoneVersion", managerBean.getPhoneVersion());
            jsonObject.addProperty("date", managerBean.getDate());
            jsonObject.addProperty("brightTimes", managerBean.getBrightTimes());
            jsonObject.addProperty("brightDuration", managerBean.getBrightDuration());
            jsonObject.addProperty("motorTimes", managerBean.getMotorTimes());
            jsonObject.addProperty("motorDuration", managerBean.getMotorDuration());
            jsonObject.addProperty("bleConnectDuration", managerBean.getBleConnectDuration());
            jsonObject.addProperty("charge", managerBean.getCharge());
            jsonObject.addProperty("resetTimes", managerBean.getResetTimes());
            jsonObject.addProperty("content", managerBean.getContent());

            jsonarray.add(jsonObject);
        }

        HttpUtil.getInstance().addPowerInfo(jsonarray, new Subscriber<Response<String>>() {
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

                if (stringResponse.isSuccessful()) {
                    Logger.t(TAG).i("电池信息:上传成功");
                    Logger.t(TAG).i("addPowerInfo success:" + stringResponse.code());

                    // The saves are committed together, so a failure part way through stores none
                    // of them. removeAll runs in the finally block and takes the uploaded beans
                    // out of batteryInfoList, while beans added during the upload stay queued.
                    ActiveAndroid.beginTransaction();
                    try {
                        for (int i = 0; i < managerBeanList.size(); i++) {
                            managerBeanList.get(i).save();
                        }
                        ActiveAndroid.setTransactionSuccessful();
                    } finally {
                        ActiveAndroid.endTransaction();
                        batteryInfoList.removeAll(managerBeanList);
                    }
                }
            }
        });
    }

    /**
     * 版本号第四段不为00时强制关闭蓝牙
     */
    private void closeBluetootha() {
        String oadVersion = SpUtil.getString(mContext, "info_oadverison_fortest",
                "00.01.01.00");
        String[] split = oadVersion.split("\\.");
        if (split.length >= 4 && !split[3].equals("00")) {
            showDialogCloseBluetooth();
        }
    }

    /**
     * True while the find-phone sound is playing, so repeated find-phone commands do not start
     * overlapping players.
     */
    boolean isRing = false;

    /**
     * Plays the sound once at 80% volume. A handler on the main thread stops and releases the
     * player after 3000 ms and clears isRing, so the next command can ring again.
     */
    private void phoneRing() {
        isRing = true;
        final MediaPlayer mp = MediaPlayer.create(this, R.raw.findphone);
        mp.setLooping(false);
        mp.setVolume(0.8f, 0.8f);
        mp.start();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isRing = false;
                mp.stop();
                mp.release();
            }
        }, 3000);
    }

    /**
     * The pattern alternates wait and vibrate times: wait 100 ms, vibrate 10 ms, wait 100 ms,
     * vibrate 1000 ms. A repeat index of -1 plays it once.
     */
    private void shackPhone() {
        Vibrator vibrator =
                (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = {100, 10, 100, 1000}; // 停止 开启 停止 开启
        vibrator.vibrate(pattern, -1);
    }

    /**
     * Sport polling restarts on every resume because onPause shut it down.
     */
    @Override
    protected void onResume() {
        super.onResume();
        scheduledReadSport();
        Logger.t(TAG).i("onResume");
        BaseUtil.setWindowStatusColor(this);
        SqlHelperUtil.clearPttCache();
        MobclickAgent.onPageStart(TAG_UMENT);
        MobclickAgent.onResume(this);
    }

    private static volatile int AUTH_LOOP_TIME = 5;
    /**
     * Period in seconds between current-sport polls.
     */
    private static volatile int SPORT_LOOP_TIME = 3;

    /**
     * Creates a new handler and a new executor on each call, shutting down any executor still
     * present. The first poll runs after 3 seconds and the next ones follow every SPORT_LOOP_TIME
     * seconds.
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
            Runnable readSport = new schedReadSport();
            scheduledSport.scheduleAtFixedRate(readSport, 3, SPORT_LOOP_TIME, TimeUnit.SECONDS);
        }
    }

    /**
     * Polls only while a device is connected and no full read is in progress. Watches with the
     * sport model flag, or protocol type 4, use the sport-model read; all other watches use the
     * plain current-sport read.
     */
    private class schedReadSport implements Runnable {
        @Override
        public void run() {
            boolean isConnectSuccess =
                    SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
            if (isConnectSuccess) {
                if (!isReadTenMinuteData) {
                    boolean hasSportModel = SpUtil.getBoolean(mContext, "fuction_sport_model", false);
                    int mDataUnit = SpUtil.getInt(mContext, "int_proticl_type", 0);
                    if (hasSportModel || mDataUnit == 4) {
                        mSportHandler.readSportmodelCurrentSport();
                    } else {
                        mSportHandler.readCurrentSport();
                    }
                }
            }
        }
    }

    /**
     * 绑定操作
     */
    private void binderDevice(Context context) {
        // Compares the connected address with the address stored in the user's UUID after
        // trimming. If they match, the watch is marked bound and a data read is requested.
        // Otherwise the user is asked whether to bind. In every path isReadTenMinuteData is set
        // before readBleData, so sport polling waits until the read finishes.
        final String connectAddress =
                SpUtil.getString(mContext, "ble_last_connect_address", "none");//当前连接的表

        final UserBean usebean = SqlHelperUtil.getUserbean(mContext);
        String bindAddress = "";
        if (usebean != null && !TextUtils.isEmpty(usebean.getUUID())) {
            bindAddress = usebean.getUUID();//已绑定的表
            bindAddress = bindAddress.trim();
        }

        Logger.t(TAG).d("connectAddress=" + connectAddress);
        Logger.t(TAG).d("bindAddress=" + bindAddress);

        // The defaults "none" and "" never match, so a missing connected address or a missing
        // bound address always leads to the binding dialog.
        if (connectAddress.equals(bindAddress)) {
            SpUtil.saveBoolean(context, "ble_is_binder", true);
            SqlHelperUtil.updateBleBinder(mContext);
            isReadTenMinuteData = true;
            readBleData();
            return;
        }


        // The listeners capture connectAddress and usebean from the call that created the dialog.
        // Resetting the field to null after a button press, or on disconnect, makes the next check
        // build a dialog with current values.
        if (mBinderDisalog == null) {
            mBinderDisalog =
                    new AlertDialog.Builder(this).setTitle(mDialogTitle)
                            .setIconAttribute(android.R.attr.alertDialogIcon).setCancelable(false)
                            .setMessage(mDialogContent)
                            .setPositiveButton(mDialogoK, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //先删除当天数据
                                    SqlHelperUtil.clearTodaydata();
                                    // Today's data is cleared before rebinding. Non-tourists bind
                                    // through the server first; tourists store the address in the
                                    // local user record and start reading at once.
                                    if (!isTourist) {
                                        updateMAC(connectAddress, usebean);
                                    } else {
                                        usebean.setUUID(connectAddress);
                                        usebean.save();
                                        SqlHelperUtil.saveUserBean(mContext, usebean);

                                        isReadTenMinuteData = true;
                                        readBleData();
                                        SpUtil.saveBoolean(mContext, "ble_is_binder", true);
                                        SqlHelperUtil.updateBleBinder(mContext);
                                    }
                                    mBinderDisalog = null;
                                }
                            }).setNegativeButton(mDialogNo, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Declining still reads the watch data, but marks the watch
                                    // unbound, so the read-finish handler skips the upload.
                                    SpUtil.saveBoolean(context, "ble_is_binder", false);
                                    SqlHelperUtil.updateBleBinder(mContext);
                                    isReadTenMinuteData = true;
                                    readBleData();
                                    mBinderDisalog = null;
                                }
                            }).create();
        }
        if (!mBinderDisalog.isShowing()) {
            mBinderDisalog.show();
        }
    }

    /**
     * Sends the connected address as UUID to the server. The local user record and bind flag
     * change only on a successful response. A network error shows the bind-failure toast, marks
     * the watch unbound and still requests a data read. A 401 returns to login.
     */
    private void updateMAC(final String connectAddress, final UserBean usebean) {
        Subscriber<Response<TUserBean>> updatesuscriber =
                new Subscriber<Response<TUserBean>>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.t(TAG).d("update info onError");
                        Toast.makeText(mContext, mStrBinderFail, Toast.LENGTH_SHORT).show();//绑定失败
                        SpUtil.saveBoolean(mContext, "ble_is_binder", false);
                        SqlHelperUtil.updateBleBinder(mContext);
                        isReadTenMinuteData = true;
                        readBleData();
                    }

                    @Override
                    public void onNext(Response<TUserBean> tUserBeanResponse) {
                        if (tUserBeanResponse.isSuccessful()) {
                            Logger.t(TAG).d("update info success");
                            Toast.makeText(mContext, mStrBinderSuccess, Toast.LENGTH_SHORT).show();//绑定成功
                            usebean.setUUID(connectAddress);
                            usebean.save();
                            SqlHelperUtil.saveUserBean(mContext, usebean);
                            SpUtil.saveBoolean(mContext, "ble_is_binder", true);
                            SqlHelperUtil.updateBleBinder(mContext);
                            isReadTenMinuteData = true;
                            readBleData();
                        } else {
                            if (tUserBeanResponse.code() == 401) {
                                Toast.makeText(mContext, mStrTokenUnuse, Toast.LENGTH_SHORT).show();//认证过期token
                                bakcTologin();
                            }
                        }
                    }
                };
        Map<String, String> map = new ArrayMap<>();
        map.put("UUID", connectAddress);
        CHttpUtilCommon.getInstance().updatePersonInfo(map, updatesuscriber);
    }

    /**
     * Sends the device number as DevType and the stored firmware version as DevVersion. Only a 401
     * response leads to any action, which is a return to login.
     */
    private void updateOADVersionAfterBinder() {
        String oadverison = SpUtil.getString(mContext, "info_oadverison", "00.01.01");
        Subscriber<Response<TUserBean>> updatesuscriber =
                new Subscriber<Response<TUserBean>>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.t(TAG).d("update oad version onError");
                    }

                    @Override
                    public void onNext(Response<TUserBean> tUserBeanResponse) {
                        if (tUserBeanResponse.isSuccessful()) {
                            Logger.t(TAG).d("update oad version success");
                        } else {
                            if (tUserBeanResponse.code() == 401) {
                                Toast.makeText(mContext, mStrTokenUnuse, Toast.LENGTH_SHORT).show();//认证过期token
                                bakcTologin();
                            }
                        }
                    }
                };
        String deviceNumber = BleInfoUtil.getDeviceNumber(mContext);
        Map<String, String> map = new ArrayMap<>();
        map.put("DevType", deviceNumber);
        map.put("DevVersion", oadverison);
        CHttpUtilCommon.getInstance().updatePersonInfo(map, updatesuscriber);
    }

    private void updateVersionAfterConnect() {
        Logger.t(TAG).d("updateVersionAfterConnect");
        String version = SpUtil.getString(mContext, "info_oadverison_fortest",
                "00.01.01");
        String deviceNumber = BleInfoUtil.getDeviceNumber(mContext);
        final String mac = SpUtil.getString(mContext, "ble_last_connect_address", "address");
        final String updateDeviceInfo = deviceNumber + "_" + mac + "_" + version;
        String oldUpdateInfo = SpUtil.getString(mContext, "update_device_info", "");
        boolean isDfulang = SpUtil.getBoolean(mContext, "ble_is_dfulang", false);
        if (updateDeviceInfo.equals(oldUpdateInfo) || isDfulang) {
            //不上传
            return;
        }


        Subscriber<Response<String>> updatesuscriber =
                new Subscriber<Response<String>>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.t(TAG).d("update oad version onError");
                    }

                    @Override
                    public void onNext(Response<String> tUserBeanResponse) {
                        if (tUserBeanResponse.isSuccessful()) {
                            SpUtil.saveString(mContext, "update_device_info", updateDeviceInfo);
                        }
                    }
                };

        JsonObject json = new JsonObject();
        json.addProperty("Mac", mac);
        json.addProperty("DeviceNumber", deviceNumber);
        json.addProperty("VersionNumber", version);
        json.addProperty("AppVersion", BaseUtil.getAppVersion(mContext));
        StringBuilder phoneInfo = new StringBuilder();
        // The phone description joins the model, release name and SDK level into a single string.
        phoneInfo.append("Android_")
                .append("手机型号=").append(Build.MODEL)
                .append("_手机版本=")
                .append(Build.VERSION.RELEASE)
                .append("_安卓版本=")
                .append(Build.VERSION.SDK_INT);
        json.addProperty("PhoneSystem", phoneInfo.toString());

        HttpUtil.getInstance().updateVersionAfterConnect(json, updatesuscriber);
    }

    /**
     * Clears the stored password, last address and connect flag, and sets the logged-out flag,
     * before starting login with a cleared task. It can run from network callbacks, so everything
     * it relies on must work off the UI thread.
     */
    private void bakcTologin() {
        SpUtil.saveString(mContext, "ble_last_connect_pwd", "");//清空密码
        SpUtil.saveString(mContext, "ble_last_connect_address", "");//清除历史
        SqlHelperUtil.updateMac(mContext);
        SpUtil.saveBoolean(mContext, "ble_is_connect_device_success", false);
        SqlHelperUtil.updateBleConnect(mContext);
        SpUtil.saveBoolean(this, "is_logginout", true);//退出

        Intent intent = new Intent();
        intent.setClass(mContext, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    long lastOnclickTime = 0;

    /**
     * Two presses within 2000 ms move the task to the background instead of finishing, so the
     * activity and its services stay alive. For example, a second press after 1500 ms backgrounds
     * the app, while one after 2500 ms shows the toast again and restarts the window.
     */
    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        if ((now - lastOnclickTime) < 2000) {
            moveTaskToBack(true);
        } else {
            lastOnclickTime = System.currentTimeMillis();
            Toast.makeText(this, exitApp, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Releases the wake lock, closes dialogs, stops weather polling and unregisters the three
     * receivers. Each unregister call depends on the matching registration made during onCreate.
     * Sport polling was already stopped in onPause.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.t(TAG).e("destrotry");
        unLock();
        if (mBinderDisalog != null) {
            mBinderDisalog.dismiss();
        }
        if (mOadMustDisalog != null) {
            mOadMustDisalog.dismiss();
        }
        if (mOadHaveDisalog != null) {
            mOadHaveDisalog.dismiss();
        }
        if (mWomenDialog != null) {
            mWomenDialog.dismiss();
        }
        if (mWeatherScheduled != null) {
            mWeatherScheduled.shutdown();
            mWeatherScheduled = null;
        }
        unregisterReceiver(phoneStatReceiver);
        unRegisterBroadCast();
        mBindBluetooth3.unRegisterBindBluetooth3Receiver();
        finish();
    }

    /**
     * Local receiver for events from the Bluetooth service. Each action string listed in getFilter
     * is handled by one branch below.
     */
    private BroadcastReceiver MainBleBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("MessageNotifiCollectService")) {

            }
            // Order on connection: close the password dialog, report the firmware version for
            // non-tourists, run the binding check that leads to a data read, then report device
            // and phone details if they changed.
            if (action.equals("bbc_connecting_device_success")) {
                Logger.t(TAG).i("连接上了");
                Toast.makeText(mContext, mConnectSucces, Toast.LENGTH_SHORT).show();

                if (mPassWordDialog.isShowing()) {
                    mPassWordDialog.dismiss();
                }

                //绑定前上传OAD
                if (!isTourist) {
                    updateOADVersionAfterBinder();
                }

                binderDevice(context);

                updateVersionAfterConnect();
            } else if (action.equals("chamge_theme")) {
                Logger.t(TAG).i("CHAMGE_THEME");
                Handler handler = new Handler();
                // Re-applies the status bar colour 100 ms after the theme-change event, on the
                // main thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BaseUtil.setWindowStatusColor(MainActivity.this);
                    }
                }, 100);
            } else if (action.equals("bbc_disconnected_device_success")) {
                // The binder dialog is dropped so that the next connection builds one for the new
                // address.
                isHandClickConnect = false;
                Logger.t(TAG).i("断开了");
                if (mPassWordDialog != null && mPassWordDialog.isShowing()) {
                    mPassWordDialog.dismiss();
                }
                if (mOadHaveDisalog != null && mOadHaveDisalog.isShowing()) {
                    mOadHaveDisalog.dismiss();
                }
                if (mOadMustDisalog != null && mOadMustDisalog.isShowing()) {
                    mOadMustDisalog.dismiss();
                }
                if (mBinderDisalog != null && mBinderDisalog.isShowing()) {
                    mBinderDisalog.dismiss();
                }
                mBinderDisalog = null;
            } else if (action.equals("bbc_check_pasword_fail")) {
                // The dialog is shown on every failure. The wrong-password toast appears only
                // after the user has submitted a password since the last disconnect.
                if (!mPassWordDialog.isShowing()) {
                    mPassWordDialog.show();
                }
                if (mPassWordDialog.isShowing() && isHandClickConnect) {
                    Toast.makeText(mContext, mPwdWrong, Toast.LENGTH_SHORT).show();//密码错误
                }
            } else if (action.equals(
                    "read_device_data_finish")) {
                // Runs once a device read finishes. It rechecks the women function and clears the
                // read flag so sport polling resumes. It also starts weather polling and reads
                // battery data for all days.
                showWomenFunction();
                isReadTenMinuteData = false;
                boolean isBinder =
                        SpUtil.getBoolean(mContext, "ble_is_binder", false);
                gettingWeather();
                batterManagerHandler.readAllDay();
                // The upload runs 5 seconds later on a new Timer thread, and only for a bound
                // watch of a logged-in account. Data from an unbound watch is never sent.
                if (isBinder && !isTourist) {//防止上传未绑定的表数据
                    Logger.t(TAG).i("读取上传 数据读取结束");
                    Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            Logger.t(TAG).i("读取上传 上传吧");
                            uploadHeathData();
                            uploadSportmodelData();
                            String account = SpUtil.getString(mContext, "info_account_name", "");
                            HttpECGUtil httpECGUtil = new HttpECGUtil(account);
                            httpECGUtil.uploadEcg();
                        }
                    };
                    timer.schedule(task, 5 * 1000);
                } else {
                    Logger.t(TAG).i("读取上传 数据读取结束，非绑定，不用上传");
                }
            } else if (action.equals(
                    "read_device_data_after_binder")) {
                isReadTenMinuteData = true;
                readBleData();
            } else if (action.equals("take_photo_oprate")) {
                byte[] cmd = intent.getByteArrayExtra("ble_cmd");
                // Commands whose bytes 1 and 2 are 1 and 0 are ignored. Any other photo command
                // runs the camera check in its single-shot form, which opens the camera screen or
                // the settings dialog.
                if (cmd != null && cmd.length >= 3 && (cmd[1] == 1 && cmd[2] == 0)) {//判断命令是否为退出拍照
                    Logger.t(TAG).e("忽略充电退出拍照！");
                    return;
                }

                checkPermissionCamera_5(false);

            } else if (action.equals("must_update_oad")) {
                needUpdateOAD();
            } else if (action.equals("phone_info")) {
                String result = intent.getStringExtra("ble_optinon");
                Logger.t(TAG).i("onReceive: PHONE_INFO=" + result + "," + Build.MANUFACTURER);
                AlertDialog.Builder dialog =
                        new AlertDialog.Builder(MainActivity.this).setTitle(mDialogTitle)
                                .setIconAttribute(android.R.attr.alertDialogIcon)
                                .setCancelable(false).setMessage(result)
                                .setPositiveButton(mDialogoK, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setNegativeButton(mDialogNo, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                dialog.create();
            } else if (action.equals("find_phone_by_watch_operate")) {
                // While the sound is still playing, further find-phone commands are ignored.
                if (isRing) {
                    return;
                }
                phoneRing();
                shackPhone();
            } else if (action.equals("bluetooth3_oprate")) {
                Logger.t(TAG).i("BLUETOOTH3_OPRATE:处理");
                byte[] ble_cmd = intent.getByteArrayExtra("ble_cmd");
                // Raw command bytes are passed unchanged to BindBluetooth3.
                mBindBluetooth3.handler(ble_cmd);
            } else if (action.equals("phone_off")) {// 挂电话

                rejectCall0();
            } else if (action.equals("battery_manager_oprate")) {
                byte[] ble_cmd = intent.getByteArrayExtra("ble_cmd");
                // A null bean, or one already stored, is ignored. A command with byte 3 equal to
                // -2 uploads a copy of the collected list; that triggering bean is not added. A
                // value of 0 does nothing, and any other value adds the bean to the list for a
                // later upload. The copy lets new beans be added while the upload is in flight.
                BatterManagerBean managerBean = batterManagerHandler.handerBattery(ble_cmd);
                if (managerBean == null) {
                    return;
                }
                if (isContainBattery(managerBean)) {
                    return;
                }
                Logger.t(TAG).i("电池信息:处理");
                if (ble_cmd[3] == -2) {//-2 代表今天收到命令
                    Logger.t(TAG).i("电池信息:今天上传");
                    updateLoadBatteryManager(new ArrayList<>(batteryInfoList));
                } else if (ble_cmd[3] == 0) {//表示今天已经存储上传
                    Logger.t(TAG).i("电池信息:今天不上传");
                } else {
                    batteryInfoList.add(managerBean);
                }
            }
        }
    };

    /**
     * 监听蓝牙开启和时间变化
     */
    private BroadcastReceiver BluetoothOpen = new BroadcastReceiver() {

        // Only the time-change action is acted on. It sends the command from BleInfoUtil.getB8Cmd
        // to the watch. The Bluetooth state action is registered but has no branch here.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_TIME_CHANGED)) {//时间改变
                byte[] cmd = BleInfoUtil.getB8Cmd(mContext);
                sendCmdToWatch(cmd);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // The yes button requires exactly four characters, which the input filter caps at four.
        // The input is then passed to PwdHandler, and isHandClickConnect is set so a failure shows
        // the toast. The no button asks the service to disconnect and closes the dialog.
        switch (v.getId()) {
            case R.id.connect_dialog_yes:
                String str = mEdit.getText().toString();
                if (str.length() == 4) {
                    isHandClickConnect = true;
                    PwdHandler mPwdHandler = new PwdHandler(mContext);
                    mPwdHandler.comfirmPassWord(str);
                } else {
                    Toast.makeText(mContext, mStrPwdIllegal, Toast.LENGTH_SHORT).show();//密码不合法
                }
                break;
            case R.id.connect_dialog_no:
                sendBroadCastToUSForDisConnect();
                mPassWordDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 发送广播让服务读取数据
     */
    private void readBleData() {
        // Asks the Bluetooth service through a local broadcast to read the watch data. The
        // service's "read_device_data_finish" event later clears isReadTenMinuteData.
        Logger.t(TAG).d("WANT_DISCONNECTING_DEVICE");
        Intent intent = new Intent("battery_server_read_data");
        intent.putExtra("ble_optinon", "我想要读取数据");
        LocalBroadcastManager.getInstance(mContext.getApplicationContext()).sendBroadcast(intent);

    }

    /**
     * 发送广播让服务断开连接
     */
    private void sendBroadCastToUSForDisConnect() {
        // Asks the Bluetooth service through a local broadcast to disconnect from the watch.
        Logger.t(TAG).d("WANT_DISCONNECTING_DEVICE");
        Intent intent = new Intent("bbc_want_disconnecting_device");
        intent.putExtra("ble_optinon", "我想要断开设备");
        LocalBroadcastManager.getInstance(mContext.getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Bluetooth is turned off before the dialog appears. The dialog's only button just closes it.
     */
    private void showDialogCloseBluetooth() {
        closeBluetooth();
        AlertDialog.Builder alert =
                new AlertDialog.Builder(mContext).setTitle("提示").setIconAttribute(android.R.attr.alertDialogIcon)
                        .setCancelable(false).setMessage("蓝牙被强制关闭")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
        AlertDialog mDialog = alert.create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    private void closeBluetooth() {
        BluetoothManager manager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = null;
        if (manager != null) {
            adapter = manager.getAdapter();
        }
        if (adapter != null && adapter.isEnabled()) {
            adapter.disable();
        }
    }

    /**
     * Sends the disconnect command, then blocks the calling thread for 500 ms before asking the
     * service to drop the connection.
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
     * Every command to the watch goes through the "bbc_batter_server" local broadcast in the
     * "ble_cmd" extra. The logged text stays the same whatever the command is.
     */
    public void sendCmdToWatch(byte[] cmd) {
        Logger.t(TAG).e("发断开给手表");
        Intent BATTER_intent = new Intent("bbc_batter_server");
        BATTER_intent.putExtra("ble_cmd", cmd);
        BATTER_intent.putExtra("ble_optinon", "发断开给手表");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(BATTER_intent);
    }

    @NonNull
    private String getNotifyMacString() {
        String mac = SpUtil.getString(mContext, "ble_last_connect_address_wonmendetail", "");
        return "notify_" + mac;
    }

    /**
     * On API 28 and later, it requests ANSWER_PHONE_CALLS without continuing the chain and ends
     * the call only if that permission is already granted. A request made here does not wait for
     * the user's answer. Earlier versions call the hidden endCall through reflection and fall back
     * to rejectCall1 on any exception.
     */
    public void rejectCall0() {
        if (Build.VERSION.SDK_INT >= 28) {
            checkPermissionAnswerPhoneCall_4(false);
            TelecomManager tm = (TelecomManager) mContext.getSystemService(Context.TELECOM_SERVICE);
            if (tm != null) {
                if (checkSelfPermission(Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                tm.endCall();
            }
        } else {
            checkPermissionCallPhone_2(false);
            if (mContext != null) {
                TelephonyManager telMag =
                        (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                Method mtd = null;
                try {
                    mtd = Class.forName(telMag.getClass().getName()).getDeclaredMethod("getITelephony");
                    mtd.setAccessible(true);
                    ITelephony it = (ITelephony) mtd.invoke(telMag);
                    it.endCall();
                } catch (Exception e) {
                    e.printStackTrace();
                    rejectCall1();
                }
            }
        }
    }

    /**
     * Gets the "phone" service binder from ServiceManager through reflection and ends the call
     * through its interface. Any failure is caught, so this never throws to the caller.
     */
    public void rejectCall1() {
        Logger.t(TAG).d("rejectCallUseHBand");
        try {
            Class<?> forName = Class.forName("android.os.ServiceManager");
            Method method = forName.getMethod("getService", new Class[]{String.class});
            IBinder binder = (IBinder) method.invoke(null, new Object[]{"phone"});
            ITelephony iTelephony = (ITelephony) com.android.internal.telephony.ITelephony.Stub.asInterface(binder);
            iTelephony.endCall();
        } catch (NoSuchMethodException e) {
            Logger.t(TAG).d(e);
        } catch (ClassNotFoundException e) {
            Logger.t(TAG).d(e);
        } catch (Exception e) {
        }
    }

    /**
     * Replaces any earlier weather schedule, so repeated device reads keep only one running. The
     * first run is immediate and later runs follow every 10 minutes.
     */
    private void gettingWeather() {
        Logger.t(TAG).i("gettingWeather");
        if (mWeatherScheduled == null) {
            mWeatherScheduled = Executors.newSingleThreadScheduledExecutor();
        } else {
            mWeatherScheduled.shutdown();
            mWeatherScheduled = null;
            mWeatherScheduled = Executors.newSingleThreadScheduledExecutor();
        }
        if (mWeatherScheduled != null) {
            Runnable readWeather = new SchedWeather();
            mWeatherScheduled.scheduleAtFixedRate(readWeather, 0, 10, TimeUnit.MINUTES);
        }
    }

    private class SchedWeather implements Runnable {
        @Override
        public void run() {
            // Location, and with it the weather update, starts only when the weather function is
            // on and the weather type is not 2.
            WeatherUtil weatherUtil = new WeatherUtil(mContext.getApplicationContext());
            boolean isWeatherOpen = SpUtil.getBoolean(mContext, "fuction_weather", false);
            int weatherType = SpUtil.getInt(mContext, "int_weather_type", 0);
            if (isWeatherOpen && weatherType != 2) {
                weatherUtil.startLocation();
            }
        }
    }

    private class schedReadAuth implements Runnable {
        @Override
        public void run() {
            Subscriber<Response<ResponseBody>> hubscriber =
                    new Subscriber<Response<ResponseBody>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.t(TAG).e("schedRead err");
                        }

                        @Override
                        public void onNext(Response<ResponseBody> bodyResponse) {
                            Logger.t(TAG).i("schedRead code=" + bodyResponse.code());
                            if (bodyResponse.isSuccessful()) {
                                Logger.t(TAG).i("schedRead code success");
                            } else {
                                if (bodyResponse.code() == 401) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(mContext, mStrTokenUnuser, Toast.LENGTH_SHORT).show();//认证过期token
                                        }
                                    });
                                    bakcTologin();
                                }
                            }
                        }
                    };
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    private void lockBattery() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PowerManager powerManager =
                (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CpuWakeLock");
        wakeLock.acquire();
    }

    /**
     * The null check and reset make a second call harmless, since release runs at most once per
     * acquire.
     */
    private void unLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    private PowerManager.WakeLock wakeLock = null;

    // 6.0权限：依次检查各项权限
    private void checkPermissionStoage_1() {
        // Every step follows the same pattern. If the permission is denied and a rationale may be
        // shown, it requests the permission and lets onRequestPermissionsResult call the next
        // step. Otherwise it calls the next step directly. shouldShowRequestPermissionRationale
        // returns true only after an earlier denial without "don't ask again", so a permission
        // never asked before, or permanently denied, is skipped without a request.
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteContactsPermission == PackageManager.PERMISSION_DENIED) {
            //验证是否许可权限
            boolean canRequest = ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Logger.t(TAG).i("验证是否可以申请开启-》读取存储权限:" + canRequest);
            if (canRequest) {
                Logger.t(TAG).i("申请读取存储权限");
                ActivityCompat.requestPermissions(this, new String[]
                        {Manifest.permission.WRITE_EXTERNAL_STORAGE}, RC_WRITE_EXTERNAL_STORAGE_1);
            } else {
                Logger.t(TAG).i("不可申请读取存储权限");
                checkPermissionCallPhone_2(true);
            }
        } else {
            Logger.t(TAG).i("已同意读取存储权限");
            checkPermissionCallPhone_2(true);
        }
    }

    /**
     * With needNextNext false, used when rejecting a call, it only checks or requests. A request
     * made here still reports under RC_CALL_PHONE_2, whose handler continues with step 3
     * regardless of this flag.
     */
    private void checkPermissionCallPhone_2(boolean needNextNext) {
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
        if (hasWriteContactsPermission == PackageManager.PERMISSION_DENIED) {
            //验证是否许可权限
            boolean canRequest = ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CALL_PHONE);
            Logger.t(TAG).i("验证是否可以申请开启-》读取播打电话权限:" + canRequest);
            if (canRequest) {
                Logger.t(TAG).i("申请读取播打电话权限");
                ActivityCompat.requestPermissions(this, new String[]
                        {Manifest.permission.CALL_PHONE}, RC_CALL_PHONE_2);
            } else {
                Logger.t(TAG).i("不可申请读取播打电话权限");
                if (needNextNext)
                    checkPermissionProcessOutCall_3();
            }
        } else {
            Logger.t(TAG).i("已同意读取播打电话权限");
            if (needNextNext)
                checkPermissionProcessOutCall_3();
        }
    }

    /**
     * Step 3 always continues to the answer-call check with needNextNext true, so the chain goes
     * on past step 4.
     */
    private void checkPermissionProcessOutCall_3() {
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.PROCESS_OUTGOING_CALLS);
        if (hasWriteContactsPermission == PackageManager.PERMISSION_DENIED) {
            //验证是否许可权限
            boolean canRequest = ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.PROCESS_OUTGOING_CALLS);
            Logger.t(TAG).i("验证是否可以申请开启-》读取PROCESS_OUTGOING_CALLS权限:" + canRequest);
            if (canRequest) {
                Logger.t(TAG).i("申请读取PROCESS_OUTGOING_CALLS权限");
                ActivityCompat.requestPermissions(this, new String[]
                        {Manifest.permission.PROCESS_OUTGOING_CALLS}, RC_PROCESS_OUTGOING_CALLS_3);
            } else {
                Logger.t(TAG).i("不可申请读取PROCESS_OUTGOING_CALLS权限");
                checkPermissionAnswerPhoneCall_4(true);
            }
        } else {
            Logger.t(TAG).i("已同意读取PROCESS_OUTGOING_CALLS权限");
            checkPermissionAnswerPhoneCall_4(true);

        }
    }

    /**
     * Same pattern as step 2. rejectCall0 passes false on API 28 and later, while a request made
     * here still reports under RC_ANSWER_PHONE_CALLS_4, which moves on to the camera step.
     */
    private void checkPermissionAnswerPhoneCall_4(boolean needNextNext) {

        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ANSWER_PHONE_CALLS);
        if (hasWriteContactsPermission == PackageManager.PERMISSION_DENIED) {
            //验证是否许可权限
            boolean canRequest = ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ANSWER_PHONE_CALLS);
            Logger.t(TAG).i("验证是否可以申请开启-》读取接电话权限:" + canRequest);
            if (canRequest) {
                Logger.t(TAG).i("申请接电话权限");
                ActivityCompat.requestPermissions(this, new String[]
                        {Manifest.permission.ANSWER_PHONE_CALLS}, RC_ANSWER_PHONE_CALLS_4);
            } else {
                Logger.t(TAG).i("不可申请接电话权限");
                if (needNextNext)
                    checkPermissionCamera_5(true);
            }
        } else {
            Logger.t(TAG).i("已同意接电话权限");
            if (needNextNext)
                checkPermissionCamera_5(true);
        }
    }

    /**
     * choiceNext picks the request code. RC_CAMERA_5 continues the chain at step 6, while
     * RC_CAMERA_5_NO_NEXT makes the result open the camera screen or the settings dialog. When no
     * request can be made, the chain continues, or for the photo command the camera settings
     * dialog is shown.
     */
    private void checkPermissionCamera_5(boolean choiceNext) {
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.CAMERA);
        if (hasWriteContactsPermission == PackageManager.PERMISSION_DENIED) {
            //验证是否许可权限
            boolean canRequest = ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA);
            Logger.t(TAG).i("验证是否可以申请开启-》相机权限:" + canRequest);
            if (canRequest) {
                Logger.t(TAG).i("申请相机权限");
                int requestCode;
                if (choiceNext) {
                    requestCode = RC_CAMERA_5;
                } else {
                    requestCode = RC_CAMERA_5_NO_NEXT;
                }

                ActivityCompat.requestPermissions(this,
                        new String[]
                                {Manifest.permission.CAMERA},
                        requestCode);
            } else {
                Logger.t(TAG).i("不可申请相机权限");
                if (choiceNext) {
                    checkPermissionPhoneState_6();
                } else {
                    settngCamera();
                }

            }
        } else {
            Logger.t(TAG).i("已同意相机权限");
            if (choiceNext) {
                checkPermissionPhoneState_6();
            }

        }
    }

    /**
     * Step 6 checks phone state and then continues to contacts.
     */
    private void checkPermissionPhoneState_6() {
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_PHONE_STATE);
        if (hasWriteContactsPermission == PackageManager.PERMISSION_DENIED) {
            //验证是否许可权限
            boolean canRequest = ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_PHONE_STATE);
            Logger.t(TAG).i("验证是否可以申请开启-》读取电话状态权限:" + canRequest);
            if (canRequest) {
                Logger.t(TAG).i("申请读取电话状态权限");
                ActivityCompat.requestPermissions(this, new String[]
                        {Manifest.permission.READ_PHONE_STATE}, RC_READ_READ_PHONE_STATE_6);
            } else {
                Logger.t(TAG).i("不可申请读取电话状态权限");
                checkPermissionContact_7();
            }
        } else {
            Logger.t(TAG).i("已同意读取电话状态权限");
            checkPermissionContact_7();
        }
    }

    /**
     * Step 7 checks contacts and then continues to SMS.
     */
    private void checkPermissionContact_7() {
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_CONTACTS);
        if (hasWriteContactsPermission == PackageManager.PERMISSION_DENIED) {
            //验证是否许可权限
            boolean canRequest = ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_CONTACTS);
            Logger.t(TAG).i("验证是否可以申请开启-》读取联系人权限:" + canRequest);
            if (canRequest) {
                Logger.t(TAG).i("申请读取联系人权限");
                ActivityCompat.requestPermissions(this, new String[]
                        {Manifest.permission.READ_CONTACTS}, RC_READ_CONATACT_7);
            } else {
                Logger.t(TAG).i("不可申请读取联系人权限");
                checkPermissionSMS_8();
            }
        } else {
            Logger.t(TAG).i("已同意读取联系人权限");
            checkPermissionSMS_8();
        }
    }

    /**
     * Step 8 checks SMS and then continues to the call log.
     */
    private void checkPermissionSMS_8() {
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_SMS);
        if (hasWriteContactsPermission == PackageManager.PERMISSION_DENIED) {
            //验证是否许可权限
            boolean canRequest = ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_SMS);
            Logger.t(TAG).i("验证是否可以申请开启-》读取短信权限:" + canRequest);
            if (canRequest) {
                Logger.t(TAG).i("申请读取短信权限");
                ActivityCompat.requestPermissions(this, new String[]
                        {Manifest.permission.READ_SMS}, RC_READ_SMS_8);
            } else {
                Logger.t(TAG).i("不可申请读取短信权限");
                checkPermissionCallLog_9();
            }
        } else {
            checkPermissionCallLog_9();
            Logger.t(TAG).i("已同意读取短信权限");
        }
    }

    /**
     * Step 9 ends the chain. Whatever the call-log outcome, showStorageDialog makes a final check
     * of write storage.
     */
    private void checkPermissionCallLog_9() {
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALL_LOG);
        if (hasWriteContactsPermission == PackageManager.PERMISSION_DENIED) {
            //验证是否许可权限
            boolean canRequest = ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_CALL_LOG);
            Logger.t(TAG).i("验证是否可以申请开启-》来电记录权限:" + canRequest);
            if (canRequest) {
                Logger.t(TAG).i("申请读取来电记录权限");
                ActivityCompat.requestPermissions(this, new String[]
                        {Manifest.permission.READ_CALL_LOG}, RC_READ_CALL_LOG_9);
            } else {
                Logger.t(TAG).i("不可申请读取来电记录权限");
                showStorageDialog();
            }
        } else {
            Logger.t(TAG).i("已同意读取来电记录权限");
            showStorageDialog();
        }
    }


}
