/*
 * Runs a firmware update for the last connected band. It asks the server for the newest firmware
 * description and downloads the package when the local copy is missing or its MD5 differs. It then
 * hands the file to one of two flashing paths, chosen by the stored "ble_dfulang_type" value:
 * "oad_noric" starts DfuService through the Nordic DfuServiceInitiator and follows it through
 * mDfuProgressListener and mDfuLogListener, while "oad_huiding" opens a DfuConnection and drives
 * EasyDfu through the DfuEvent and ILogger callbacks. State is shared through fields: zipBean and
 * oad_path must be set by the version request before the update button can proceed, isDfuing
 * blocks back navigation and triggers reconnection in onDestroy, and mOadUpdateLog collects events
 * that are uploaded after repeated failures. Linking to the band itself goes through local
 * broadcasts and SpUtil keys handled elsewhere.
 */
package com.evmero.hband.activity.connected.oad;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.goodix.ble.gr.libdfu.EasyDfu;
import com.goodix.ble.libcomx.ILogger;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnDownLoadProgressListener;
import com.evmero.hband.activity.connected.hitopoad.DfuConnection;
import com.evmero.hband.ble.readmanager.BatteryHandler;
import com.evmero.hband.httputil.HttpUtil;
import com.evmero.hband.modle.OadBean;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.BleInfoUtil;
import com.velrivia.hband.util.FileUtil;
import com.evmero.hband.util.MD5;
import com.evmero.hband.util.SpUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import no.nordicsemi.android.dfu.DfuLogListener;
import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Subscriber;

/**
 * LeScanCallback lets the activity find the band after it restarts for the update, DfuEvent
 * receives EasyDfu progress and errors, and ILogger sends EasyDfu log lines into Logger.
 */
public class OadNoricActivity extends BaseActivity implements BluetoothAdapter.LeScanCallback, EasyDfu.DfuEvent, ILogger {
    private static final String TAG = OadNoricActivity.class.getSimpleName();
    private static final String TAG_UMENT = "固件升级界面";
    private static final String PREFS_DEVICE_NAME = "no.nordicsemi.android.nrftoolbox.dfu.PREFS_DEVICE_NAME";

    public static final int REQUEST_ENABLE_BT = 2;
    private static final String DATA_DEVICE = "device";
    private static final String DATA_FILE_PATH = "file_path";
    private static final String DATA_FILE_STREAM = "file_stream";
    /**
     * Starts as the bare download directory and is replaced by FileUtil.PATH plus the last URL
     * segment when a version response arrives. Because it is static, the value outlives one
     * activity instance within the process.
     */
    public static String oad_path=FileUtil.PATH;

    /**
     * Target address for the whole update: scanDfuService sets it, onLeScan matches advertisements
     * against it, and every retry in showErrorMessage reuses it.
     */
    private String mScanAddress;
    BluetoothManager mBluetoothManager;
    BluetoothAdapter mBluetoothAdapter;
    private String mFilePath;
    private Uri mFileStreamUri;
    /**
     * mAddress comes from "ble_last_connect_address"; the other two are the results of
     * BaseUtil.TranslateBlueAddressAdd and TranslateBlueAddressDelete on it. The AddOne value is
     * what the scan looks for when the band is not yet in update mode.
     */
    private String mAddress, mAddressAddOne, mAddressDelOne;
    private String mName;
    private Context mContext = this;

    @BindView(R.id.oad_localversion)
    TextView oadVersionLocalTv;
    @BindView(R.id.oad_netversion)
    TextView oadVersionNetTv;
    @BindView(R.id.oad_Uploading)
    TextView mTextUploading;
    @BindView(R.id.oad_update)
    Button mUploadButton;
    @BindView(R.id.oad_upload_progress_gv)
    TextView mTextPercentage;
    @BindView(R.id.oad_upload_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.oad_descripe)
    TextView oadDescripe;


    @BindString(R.string.command_ble_disconnect_toast)
    String isNotConnected;
    @BindString(R.string.oad_new_version)
    String mOadNewVersion;
    @BindString(R.string.oad_button)
    String startOAD;
    @BindString(R.string.oad_progress)
    String proress;
    @BindString(R.string.oad_tip_descripe)
    String mDescripe;
    @BindString(R.string.aboutus_isnew)
    String isNews;
    @BindView(R.id.head_img_backlayout)
    RelativeLayout mBack;
    @BindString(R.string.main_oad_dialog_ok)
    String mStringOk;
    @BindString(R.string.main_oad_dialog_title)
    String mStringTitle;
    @BindString(R.string.oad_dfu_update_fail)
    String mStringContent;
    @BindString(R.string.ble_connect_cannot_find_server)
    String mUnFindServiceStr;
    @BindString(R.string.command_ble_disconnect_toast)
    String mDisconnectStr;
    @BindString(R.string.dfuing)
    String mStrdfuing;
    @BindString(R.string.oad_down_progress)
    String mStrupdateInfo;
    @BindString(R.string.oad_download_success)
    String mDownSuccess;
    @BindString(R.string.oad_download_fail)
    String mStrDownloadFail;
    @BindString(R.string.head_title_oad)
    String mStrHeadTitle;
    @BindString(R.string.oad_isnew)
    String mStrIsNews;
    @BindString(R.string.oad_isdowning)
    String mIsDowning;
    @BindString(R.string.command_network_err)
    String mSettingFail;

    /**
     * Used only by the "oad_huiding" path; connectDevice replaces it on each attempt, and
     * showOadFailDialog disconnects it.
     */
    private DfuConnection dfuConnection;
    private String oadLocalVerison;
    private String oadNetVerison;
    /**
     * Stays null until a successful version response carries a non-null version3 entry;
     * downloadAndupdate refetches instead of proceeding while it is null.
     */
    OadBean.Version3Bean zipBean;
    Intent service;
    /**
     * Set in scanDfuService and cleared only in onDestroy. While true, back presses are refused,
     * Bluetooth turning off shows the failure dialog, and onDestroy restores auto-connect.
     */
    boolean isDfuing = false;
    private Handler mHandler = new Handler();
    /**
     * Read from "ble_is_dfulang". When true, the band is treated as already in update mode, so no
     * enter command is sent and no scan runs.
     */
    private boolean isDfuModle = false;
    /**
     * Set by enterOAD so that later scan results for the same address are ignored once the Nordic
     * upload has been started.
     */
    boolean isupload = false;
    /**
     * Counts failures across retries. Because it is incremented before the check against 5,
     * failures one to four retry and the fifth shows the failure dialog.
     */
    private int failCount=0;
    /**
     * Kept so onDestroy can cancel the scan that is still waiting on its six-second delay.
     */
    private Timer mScanTimer;
    /**
     * Makes dfuSuccess act once, since onDfuProgress(100), onDfuComplete and the Nordic
     * onDfuCompleted can all report the same finish.
     */
    private boolean isDfuSuccess = false;

    /**
     * Collects progress, log and retry lines for the current attempt; updateOadLog uploads it
     * after the final failure, and clearStringBuffer empties it at each start and after success.
     */
    StringBuffer mOadUpdateLog=new StringBuffer();

    @Override
    public View initVew() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.activity_oad_custom, null);
        return contentView;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        initView();
        setOnClick();
        // Fills the server-version label with an empty version until the response supplies the
        // real one.
        oadVersionNetTv.setText(String.format(mOadNewVersion, ""));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getNetOadVersion();
        // These listeners receive DfuService events for the "oad_noric" path; onDestroy
        // unregisters both.
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener);
        DfuServiceListenerHelper.registerLogListener(this, mDfuLogListener);
        registerSysBroadCaster();
        // Receives the broadcasts listed in getFilter, including the one that says the band was
        // found and the update can start.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(BleConnectBroadcast, getFilter());
    }

    private void registerSysBroadCaster() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(BluetoothOpen, filter);
    }

    /**
     * Empties the shared log so each update attempt starts with a fresh record.
     */
    private void clearStringBuffer() {
        if(mOadUpdateLog.length()!=0){
            mOadUpdateLog.setLength(0);
        }
    }

    @Override
    public void save(Bundle outState) {
        if (outState != null) {
            mFilePath = outState.getString(DATA_FILE_PATH);
            mFileStreamUri = outState.getParcelable(DATA_FILE_STREAM);
        }
    }

    /**
     * finish() only schedules the activity to close; the calling method keeps running after this
     * returns.
     */
    private void isBLESupported() {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            finish();
        }
    }

    /**
     * Also caches mBluetoothManager and mBluetoothAdapter, which the scan and getRemoteDevice
     * calls later rely on. downloadAndupdate calls it before any update can start. It returns
     * false when the device has no adapter or the adapter is off.
     */
    private boolean isBLEEnabled() {
        mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            return false;
        } else {
            if (mBluetoothAdapter.isEnabled()) {
                return true;
            } else {
                return false;
            }
        }
    }

    private void showBLEDialog() {
        // After the user enables Bluetooth, the update button has to be pressed again to continue.
        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Makes sure the download directory exists before any file is written there.
        creatFile();
        mAddress = SpUtil.getString(mContext, "ble_last_connect_address", "");
        isDfuModle = SpUtil.getBoolean(mContext, "ble_is_dfulang", false);
        Logger.t(TAG).e("isDfuModle=" + isDfuModle);
        // With no saved address, this returns early and leaves oadLocalVerison null and the local
        // version label unset.
        if (TextUtils.isEmpty(mAddress)) {
            return;
        }
        mAddressAddOne = BaseUtil.TranslateBlueAddressAdd(mAddress);
        mAddressDelOne = BaseUtil.TranslateBlueAddressDelete(mAddress);

        // The comparison version and the displayed version are stored under separate keys. The
        // defaults apply when nothing has been saved yet.
        oadLocalVerison = SpUtil.getString(mContext, "info_oadverison", "00.01.01");
        String forShowVersion = SpUtil.getString(mContext, "info_oadverison_forshow", "00.01.01.00");
        oadVersionLocalTv.setText(forShowVersion);
    }

    private void creatFile() {
        // mkdir creates only the last directory level, so the parent of FileUtil.PATH must already
        // exist.
        File file = new File(FileUtil.PATH);
        if (!file.exists()) {
            file.mkdir();
        }
    }


    /**
     * Asynchronous: the result arrives in the subscriber below, which sets zipBean and oad_path
     * and updates the labels.
     */
    private void getNetOadVersion() {
        Subscriber subscriber = new Subscriber<Response<OadBean>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).e("onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).e("onError");
                Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Response<OadBean> response) {
                Logger.t(TAG).e("onNext");
                if (response.isSuccessful()) {
                    OadBean oadBean = response.body();
                    // An empty body or a missing version3 entry is reported as "already the latest
                    // version" rather than as an error.
                    if (oadBean == null) {
                        oadDescripe.setText(mDescripe + isNews);
                        Toast.makeText(mContext, isNews, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (oadBean.getVersion3() == null) {
                            oadDescripe.setText(mDescripe + isNews);
                            Toast.makeText(mContext, isNews, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        zipBean = oadBean.getVersion3();
                        String url = zipBean.getNewUrl();
                        // The last URL segment becomes the local file name. For example,
                        // "files/fw_1.zip" splits into ["files", "fw_1.zip"], so length 2 gives
                        // index 1 and oad_path becomes FileUtil.PATH + "fw_1.zip".
                        String[] urlSplit = url.split("/");
                        if (urlSplit != null) {
                            int length = urlSplit.length;
                            oad_path = FileUtil.PATH+urlSplit[length - 1];
                            Logger.t(TAG).e("oad_path:"+oad_path);
                        }

                        oadVersionNetTv.setText(String.format(mOadNewVersion, zipBean.getNewVersion()));
                        oadDescripe.setText(mDescripe + "\n" + zipBean.getDes());
                        // Here netVersion holds the converted stored version and localVersion
                        // holds the server version. The toast appears only when the server version
                        // is not greater.
                        int netVersion = BaseUtil.VerisonStrTranInt(oadLocalVerison);
                        int localVersion = BaseUtil.VerisonStrTranInt(zipBean.getNewVersion());
                        if (netVersion >= localVersion) {
                            Logger.t(TAG).e("当前是最新版本");
                            Toast.makeText(mContext, isNews, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                } else {
                    Logger.t(TAG).e("onNext else");
                    Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
                }
            }
        };

        // The request identifies the platform, the band's device number, the stored test version
        // and the phone's language, so the server can choose the matching package.
        String currentLanguage = Locale.getDefault().getLanguage();
        String number = BleInfoUtil.getDeviceNumber(mContext);
        String forTestVersion = SpUtil.getString(mContext, "info_oadverison_fortest", "00.00.00.00");
        Map params = new ArrayMap();
        params.put("type", "android");
        params.put("devicetype", number);
        params.put("testVersion", forTestVersion);//测试版本号 默认是00.00.00.00
        params.put("lang", currentLanguage);
        HttpUtil.getInstance().getOadVersion(params, subscriber);
    }

    @OnClick(R.id.oad_update)
    public void downloadAndupdate() {
        isBLESupported();
        if (!isBLEEnabled()) {
            showBLEDialog();
            return;
        }

        // This flag is written by the connection code elsewhere; without a live connection the
        // enter-update command could not reach the band.
        boolean isConnect = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        if (!isConnect) {
            Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
            return;
        }


        if (zipBean == null) {
            Logger.t(TAG).e("拿不到网络版本");
            getNetOadVersion();
            return;
        }

        oadNetVerison = zipBean.getNewVersion();
        if (TextUtils.isEmpty(oadNetVerison)) {
            Logger.t(TAG).e("zipBean.getVersion() is null");
            getNetOadVersion();
            return;
        }

        int netVersion = BaseUtil.VerisonStrTranInt(oadLocalVerison);
        int localVersion = BaseUtil.VerisonStrTranInt(oadNetVerison);
        // Same comparison as in the version response: nothing happens unless the server version
        // converts to a larger number than the stored one.
        if (netVersion >= localVersion) {
            Logger.t(TAG).e("当前是最新版本");
            Toast.makeText(mContext, mStrIsNews, Toast.LENGTH_SHORT).show();
            return;
        }


        File file = new File(oad_path);
        String newUrl = zipBean.getNewUrl();

        // A missing file triggers a download; downloadOad starts the update itself once the file
        // is written and verified.
        if (!file.exists()) {
            Logger.t(TAG).e("文件不存在");
            downloadOad(newUrl);
            return;
        }


        String appmd5 = zipBean.getNewMD5();
        // A file is never flashed without a server MD5 to check it against; the version is
        // requested again instead.
        if (TextUtils.isEmpty(appmd5)) {
            getNetOadVersion();
            return;
        }
        // Both digests are lowercased so that a difference in hex letter case does not cause a
        // mismatch.
        appmd5 = appmd5.toLowerCase();
        String md5 = MD5.md5sum(oad_path).toLowerCase();
        // A stale or partial file is downloaded again over the same path.
        if (!appmd5.equals(md5)) {
            Logger.t(TAG).e("md5不一致，appmd5=" + appmd5 + ",md5=" + md5);
            downloadOad(newUrl);
            return;
        }

        scanDfuService();

    }

    /**
     * 下载OAD固件文件
     */
    public void downloadOad(String url) {
        Logger.t(TAG).e("downloadApp");
        Toast.makeText(mContext, mIsDowning, Toast.LENGTH_SHORT).show();

        creatFile();
        // Progress
        OnDownLoadProgressListener listener = new OnDownLoadProgressListener() {
            @Override
            public void update(final long bytesRead, final long contentLength, boolean done) {
                // Integer percentage: 524288 bytes read of 2097152 gives 100 * 524288 / 2097152 =
                // 25.
                Logger.t(TAG).d("update, %d%% done\n", (100 * bytesRead) / contentLength);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Converts bytes to megabytes, for example 1572864 / 1024 / 1024 = 1.5.
                        double bytes = BaseUtil.getPositionDouble(bytesRead / 1024.0 / 1024.0, 2);
                        double total = BaseUtil.getPositionDouble(contentLength / 1024.0 / 1024.0, 2);
                        String progress = (100 * bytesRead) / contentLength + "%(" + bytes + "M/" + total + "M)";
                    }
                });
            }
        };

        //开始下载
        final File file = new File(oad_path);

        Subscriber downloadSubscriber = new Subscriber<Response<ResponseBody>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).e("downloadApp,completed...");
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).e("downloadApp,err...");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, mStrDownloadFail, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onNext(Response<ResponseBody> response) {
                Logger.t(TAG).e("downloadApp,writer...");
                // The whole body is written before any UI work; the toast and the MD5 check are
                // then posted with runOnUiThread.
                boolean ret = writeResponseBodyToDisk(response.body(), file);
                if (ret) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, mDownSuccess, Toast.LENGTH_SHORT).show();
                            String appmd5 = zipBean.getNewMD5();
                            String md5 = MD5.md5sum(oad_path).toLowerCase();
                            // An empty server MD5 or a digest mismatch stops here without starting
                            // the update.
                            if (!TextUtils.isEmpty(appmd5) && appmd5.toLowerCase().equals(md5)) {
                                scanDfuService();
                            }
                        }
                    });
                    Logger.t(TAG).e("downloadApp,下载成功");
                }
            }
        };

        HttpUtil.getInstance().downloadFile(url, listener, downloadSubscriber);
    }

    /**
     * Copies the response body into the file in 4 KB chunks, replacing any previous content.
     * Returns true after flushing, and false if reading, writing or closing throws an IOException.
     * The outer catch handles exceptions raised by close() in the finally block.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, File file) {
        try {
            byte[] fileReader = new byte[4096];

            // OkHttp reports -1 when the length is unknown; the value is used only in the log
            // line.
            long fileSize = body.contentLength();
            long fileSizeDownloaded = 0;

            InputStream inputStream = body.byteStream();
            OutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(fileReader);

                    // read returns -1 at the end of the stream, which is the only normal way out
                    // of the loop.
                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    Logger.t(TAG).d("file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();
                return true;
            } catch (IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                Logger.t(TAG).e("file download,err: " + e.getMessage());
                return false;
            } finally {
                // Both streams are closed whether the copy succeeded or failed.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
            Logger.t(TAG).e("file download,IOException,err: " + e.getMessage());
            return false;
        }
    }

    /**
     * Starts the update once a verified file exists: it resets the log, marks isDfuing, shows
     * indeterminate progress, clears the saved last-connect address and calls
     * SqlHelperUtil.updateMac. needAutoConnect writes an address back in onDestroy.
     */
    private void scanDfuService() {
        Logger.t(TAG).e("可以uploadOad");
        clearStringBuffer();
        isDfuing = true;
        showProgressBar();

        SpUtil.saveString(mContext, "ble_last_connect_address", "");

        SqlHelperUtil.updateMac(mContext);

        // Band in normal mode: send the enter-update command, wait six seconds, then scan for
        // mAddressAddOne. onLeScan asks for a connection, and the "scan_and_finder_server_for_oad"
        // broadcast then calls selectOad. Band already in update mode: ask for a disconnect, wait
        // three seconds and call selectOad on mAddress directly.
        if (!isDfuModle) {
            mScanAddress = mAddressAddOne;
            Logger.t(TAG).e("固件升级广播,进入固件升级");
            BatteryHandler.enterOadCmd(mContext);

            final Timer timer = new Timer();
            mScanTimer = timer;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Cancelling its own Timer after this single run ends the timer thread; the
                    // scan is started from that thread.
                    timer.cancel();
                    mBluetoothAdapter.startLeScan(OadNoricActivity.this);
                }
            }, 6 * 1000);

        } else {
            Logger.t(TAG).e("直接固件升级");
            mScanAddress = mAddress;
            // Asks the connection component to drop the current link so the update path can
            // connect to the band itself.
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("bbc_want_disconnecting_device"));
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    selectOad(mScanAddress);
                }
            }, 3 * 1000);
        }

    }

    /**
     * Chooses the flashing path from the stored type. Any value other than "oad_huiding" or
     * "oad_noric" does nothing. This may run on a Timer thread or from a broadcast, and it runs
     * again for each retry.
     */
    private void selectOad(String address) {
        String dfuType = SpUtil.getString(mContext, "ble_dfulang_type", "");
        if (dfuType.equals("oad_huiding")) {
            BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
            connectDevice(device);
            Logger.t(TAG).e("固件升级-汇顶");
            // mHandler was created with the activity, so the start of EasyDfu runs on that thread
            // two seconds after connectDevice began connecting.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    enoadHuiDing(false);
                }
            }, 2000);

        } else if (dfuType.equals("oad_noric")) {
            Logger.t(TAG).e("固件升级-NORIC");
            enterOAD(address);
        }
    }

    /**
     * Starts the Nordic DfuService on the band at the given address. The UI changes are posted
     * with runOnUiThread because this can be reached from a Timer thread.
     */
    private void enterOAD(String address) {
        // Set first so that scan results arriving during the upload cannot trigger another
        // connection request.
        isupload = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mUploadButton.setBackground(getResources().getDrawable(R.drawable.login_button_press1));
                Toast.makeText(mContext, startOAD, Toast.LENGTH_SHORT).show();
            }
        });
        mName = SpUtil.getString(mContext, "ble_last_connect_name", "None");
        mFilePath = oad_path;

        Boolean keepBond = false;

        final DfuServiceInitiator starter = new DfuServiceInitiator(address)
                .setDeviceName(mName)
                .setKeepBond(keepBond);
        // On Android O and later, the DFU service needs its notification channel before it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(this);
        }

        mFilePath = oad_path;
        // Both the saved stream URI and the path are passed; the URI is null unless save()
        // restored one.
        starter.setZip(mFileStreamUri, mFilePath);

        starter.start(this, DfuService.class);
    }

    /**
     * Streams the package file into EasyDfu over the connection made by connectDevice. The format
     * flag is false on the first attempt and true when onDfuErrorFirmwareOverlay retries. Without
     * a connection it only shows the disconnect toast.
     */
    private void enoadHuiDing(boolean format) {

        mFilePath = oad_path;
        Logger.t(TAG).e("enoadHuiDing:" + mFilePath + ",startDfu");
        if (dfuConnection != null) {
            InputStream stream = null;
            try {
                stream = new FileInputStream(mFilePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            dfuConnection.getDfu().startDfu(stream, true, format);
        } else {
            Toast.makeText(this, mDisconnectStr, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDfuStart() {
        Logger.t(TAG).e("onDfuStart");
        startdfuprogress();
    }

    @Override
    public void onDfuProgress(int i) {
        Logger.t(TAG).e("onDfuProgress-" + i);
        dfuprogress(i);
        // A report of 100 percent counts as success as well; isDfuSuccess prevents a second
        // completion when onDfuComplete follows.
        if (i == 100) {
            dfuSuccess();
        }
    }

    @Override
    public void onDfuComplete() {
        Logger.t(TAG).e("onDfuComplete");
        dfuSuccess();
    }

    @Override
    public void onDfuError(String s, Error error) {
        // EasyDfu errors go through the same retry counter as Nordic errors.
        showErrorMessage(0);
    }

    /**
     * Records one failure, resets the UI and pauses 300 ms (100 * 3) on the calling thread. It
     * then retries selectOad with the same address, without scanning again, until failCount
     * reaches 5; after that it uploads the log and shows the dialog.
     */
    private void showErrorMessage(final int code) {
        failCount++;
        clearUI();
        Logger.t(TAG).e("showErrorMessage");
        try {
            Thread.currentThread();
            Thread.sleep(100 * 3);
        } catch (Exception e) {

        }
        if(failCount<5){
            Logger.t(TAG).e("再试一次="+failCount);
            mOadUpdateLog.append("\n再试一次="+failCount);
            showProgressBar();
            selectOad(mScanAddress);
        }else {
            updateOadLog();
            showOadFailDialog();
        }
    }

    /**
     * Ends an update for good. It drops any EasyDfu connection and shows a dialog that cannot be
     * dismissed except by OK. OK finishes the activity, and since isDfuing is still true,
     * onDestroy restores auto-connect.
     */
    private void showOadFailDialog() {
        if (dfuConnection != null) {
            dfuConnection.getConnection().disconnect();
        }
        mUploadButton.setBackground(getResources().getDrawable(R.drawable.login_button_normal));

        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(mStringTitle)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(mStringContent)
                .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OadNoricActivity.this.finish();
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Success path: it records the new version state through SqlHelperUtil, clears the log and
     * finishes. onDestroy then restores the address and requests reconnection.
     */
    private void showFileTransferSuccessMessage() {
        mUploadButton.setBackground(getResources().getDrawable(R.drawable.login_button_normal));
        Logger.t(TAG).e("保存固件升级后的版本");
        clearUI();
        SqlHelperUtil.updateSuccessClearReadVersion(mAddress);
        Toast.makeText(this, R.string.oad_dfu_update_success, Toast.LENGTH_SHORT).show();
        if (service != null) {
            stopService(service);
        }
        clearStringBuffer();
        finish();
    }


    /**
     * Disables the button so a second update cannot start while one is in progress.
     */
    private void showProgressBar() {
        mUploadButton.setEnabled(false);
        mProgressBar.setIndeterminate(true);
        mProgressBar.setVisibility(View.VISIBLE);
        mTextPercentage.setVisibility(View.VISIBLE);
        mTextUploading.setVisibility(View.GONE);
    }

    /**
     * Re-enables the button; showErrorMessage calls this before each retry and before the final
     * dialog.
     */
    private void clearUI() {
        mProgressBar.setVisibility(View.INVISIBLE);
        mTextPercentage.setVisibility(View.INVISIBLE);
        mTextUploading.setVisibility(View.GONE);
        mUploadButton.setEnabled(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(BleConnectBroadcast);
        clearStringBuffer();
        if (service != null) {
            stopService(service);
        }

        if (mScanTimer != null) {
            mScanTimer.cancel();
        }
        if ((mBluetoothAdapter != null) && (mBluetoothAdapter.isEnabled())) {
            mBluetoothAdapter.stopLeScan(this);
        }
        if (isDfuing) {
            needAutoConnect();
        }
        isDfuing = false;
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener);
        DfuServiceListenerHelper.unregisterLogListener(this, mDfuLogListener);
        unRegisterSysBroadCaster();
        finish();
    }

    /**
     * Writes a reconnect address back after an update attempt. In normal mode it is mAddress as
     * saved; in update mode it is BaseUtil.TranslateBlueAddressDelete(mAddress). It then
     * broadcasts a request to scan and connect.
     */
    private void needAutoConnect() {
        String address = "";
        if (!isDfuModle) {
            address = mAddress;
        } else {
            address = BaseUtil.TranslateBlueAddressDelete(mAddress);
        }

        SpUtil.saveString(mContext, "ble_last_connect_address", address);
        SqlHelperUtil.updateMac(mContext);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("auto_connect_device_by_scan_after_oad_success"));
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);

    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        String address = device.getAddress();
        Logger.t(TAG).e("address=" + address);
        if (address.equals(mScanAddress)) {
            if (isupload) return;
            mScanAddress = address;
            mBluetoothAdapter.stopLeScan(this);
            sendBroadCastToUSForConnect(mScanAddress, "dfulang");
        }
    }

    /**
     * Sends the connect request with connect_type 1 to the component that owns the BLE link; the
     * extras' keys must match what that receiver reads.
     */
    private void sendBroadCastToUSForConnect(String address, String name) {
        Logger.i("sendBroadCastToUSForConnect..");

        Intent intent = new Intent("bbc_want_connect_device");
        intent.putExtra("ble_device_address", address);
        intent.putExtra("ble_device_name", name);
        intent.putExtra("ble_optinon", "我想要连接设备");
        intent.putExtra("connect_type", 1);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Uploads a failure report: user account, phone model and OS, app version, device number,
     * versions, MAC and the collected log. The server response is ignored.
     */
    private void updateOadLog() {
        JsonObject jsonObject = new JsonObject();
        //固件升级的log
        String forTestVersion = SpUtil.getString(mContext, "info_oadverison_fortest", "00.00.00.00");
        UserBean userbean = SqlHelperUtil.getUserbean(mContext);
        jsonObject.addProperty("UserInfo", userbean != null ? userbean.getAccount() : "");
        jsonObject.addProperty("PhoneInfo", "手机型号=" + Build.MODEL + "_手机版本=" + Build.VERSION.RELEASE + "_安卓版本=" + Build.VERSION.SDK_INT);
        jsonObject.addProperty("AppInfo", BaseUtil.getAppVersion(mContext));
        jsonObject.addProperty("DeviceInfo", "设备号=" + BleInfoUtil.getDeviceNumber(mContext) + "_正式版本号=" + oadLocalVerison + "_测试版本号=" + forTestVersion + "_Mac=" + mAddress);
        jsonObject.addProperty("OadInfo", mOadUpdateLog.toString());
        HttpUtil.getInstance().updateErrorOad(jsonObject, new Subscriber<Response<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Response<String> response) {

            }
        });
    }

    /**
     * Turning Bluetooth off during an update goes straight to the failure dialog, with no retries.
     */
    private final BroadcastReceiver BluetoothOpen = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
                BluetoothAdapter blueadapter = bluetoothManager.getAdapter();
                boolean on = blueadapter.isEnabled();
                if (on) {
                    Logger.t(TAG).i("蓝牙打开");
                } else {
                    Logger.t(TAG).i("蓝牙关闭");
                    if (isDfuing) {
                        showOadFailDialog();
                    }
                }
            }
        }
    };

    /**
     * Must be paired with registerSysBroadCaster; unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    private void unRegisterSysBroadCaster() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        unregisterReceiver(BluetoothOpen);
    }

    @OnClick(R.id.head_img_backlayout)
    @Override
    public void back() {
        finish();
    }

    private void setOnClick() {
        mBack.setEnabled(false);
        baseImgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDfuing) {
                    Toast.makeText(mContext, mStrdfuing, Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isDfuing) {
                Toast.makeText(mContext, mStrdfuing, Toast.LENGTH_SHORT).show();
                return true;
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens a new EasyDfu connection for each attempt. Before replacing the old one, it detaches
     * this activity as listener and logger so the stale connection's callbacks no longer arrive
     * here. requestConnect returns before the link is up, which is why selectOad waits before
     * starting.
     */
    private void connectDevice(BluetoothDevice device) {
        Logger.t(TAG).v("connectDevice");
        if (device != null) {
            if (dfuConnection != null) {
                dfuConnection.getDfu().setListener(null);
                dfuConnection.getDfu().setLogger(null);
            }
            dfuConnection = new DfuConnection(this, device);
            EasyDfu dfu = dfuConnection.getDfu();
            dfu.setListener(this);
            dfu.setLogger(this);
            dfuConnection.requestConnect();

            Log.d(TAG, "dfuConnection=" + dfuConnection);
        }
    }

    @Override
    public void onDfuErrorFirmwareOverlay() {
        Logger.t(TAG).v("onDfuErrorFirmwareOverlay");
        enoadHuiDing(true);
    }

    @Override
    public void v(String tag, String log) {
        Logger.t(TAG).v(tag + "-" + log);
    }

    @Override
    public void d(String tag, String log) {
        Logger.t(TAG).d(tag + "-" + log);
    }

    @Override
    public void w(String tag, String log) {
        Logger.t(TAG).w(tag + "-" + log);
    }

    @Override
    public void e(String tag, String log) {
        Logger.t(TAG).e(tag + "-" + log);
    }

    @Override
    public void e(String tag, String log, Throwable throwable) {
        Logger.t(TAG).e(tag + "-" + log);
    }

    /**
     * Shows indeterminate progress with the "starting" text until real percentages arrive.
     */
    private void startdfuprogress() {
        mProgressBar.setIndeterminate(true);
        mTextPercentage.setText(R.string.dfu_status_starting);
    }

    /**
     * Shared by both paths; each percentage is also appended to the log for the failure report.
     */
    private void dfuprogress(int progress) {
        mProgressBar.setIndeterminate(false);
        mProgressBar.setProgress(progress);
        mTextPercentage.setText(progress + "%");
        mProgressBar.setIndeterminate(false);
        mOadUpdateLog.append("\nmDfuProgressListener onProgressChanged="+progress);
    }

    /**
     * Shows the completed text, then after 200 ms runs the success path and cancels the update
     * notification. The guard makes repeated completion callbacks harmless.
     */
    private void dfuSuccess() {
        if (isDfuSuccess) {
            return;
        }
        isDfuSuccess = true;
        mTextPercentage.setText(R.string.dfu_status_completed);
        Log.e(TAG, "固件升级结束");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showFileTransferSuccessMessage();
                final NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                nm.cancel(283);
            }
        }, 200);

    }

    /**
     * Every DfuService log line goes into mOadUpdateLog so a failure report carries the library's
     * own messages.
     */
    private DfuLogListener mDfuLogListener = new DfuLogListener() {
        @Override
        public void onLogEvent(String deviceAddress, int level, String message) {
            mOadUpdateLog.append("\n"+message);
            Logger.t(TAG).e("deviceAddress=" + deviceAddress + ",message=" + message);
        }
    };

    /**
     * Maps DfuService stages onto the progress bar and the log. Completion goes to dfuSuccess and
     * errors go to the retry logic; an abort is only logged.
     */
    private DfuProgressListener mDfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnecting(final String deviceAddress) {
            mOadUpdateLog.append("\nmDfuProgressListener onDeviceConnecting");
            mProgressBar.setIndeterminate(true);
            mTextPercentage.setText(R.string.dfu_status_connecting);
            Logger.t(TAG).e("onDeviceConnecting");
        }

        @Override
        public void onDfuProcessStarting(final String deviceAddress) {
            mOadUpdateLog.append("\nmDfuProgressListener onDfuProcessStarting");
            startdfuprogress();
            Logger.t(TAG).e("onDfuProcessStarting");
        }

        @Override
        public void onDfuProcessStarted(final String deviceAddress) {
            mOadUpdateLog.append("\nmDfuProgressListener onDfuProcessStarted");
            Logger.t(TAG).e("onDfuProcessStarted");
            super.onDfuProcessStarted(deviceAddress);
        }

        @Override
        public void onProgressChanged(final String deviceAddress, final int percent, final float speed, final float avgSpeed, final int currentPart, final int partsTotal) {
            Logger.t(TAG).e("onProgressChanged-" + percent);
            super.onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal);
            dfuprogress(percent);
        }

        @Override
        public void onDeviceConnected(final String deviceAddress) {
            super.onDeviceConnected(deviceAddress);
            mOadUpdateLog.append("\nmDfuProgressListener onDeviceConnected");
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            super.onEnablingDfuMode(deviceAddress);
            mOadUpdateLog.append("\nmDfuProgressListener onEnablingDfuMode");
        }

        @Override
        public void onFirmwareValidating(final String deviceAddress) {
            mProgressBar.setIndeterminate(true);
            mOadUpdateLog.append("\nmDfuProgressListener onFirmwareValidating");
            mTextPercentage.setText(R.string.dfu_status_validating);
            super.onFirmwareValidating(deviceAddress);
            Logger.t(TAG).e("onFirmwareValidating");
        }

        @Override
        public void onDeviceDisconnecting(final String deviceAddress) {
            mOadUpdateLog.append("\nmDfuProgressListener onDeviceDisconnecting");
            mProgressBar.setIndeterminate(true);
            mTextPercentage.setText(R.string.dfu_status_disconnecting);
            super.onDeviceDisconnecting(deviceAddress);
            Logger.t(TAG).e("onDeviceDisconnecting");
        }

        @Override
        public void onDeviceDisconnected(final String deviceAddress) {
            mOadUpdateLog.append("\nmDfuProgressListener onDeviceDisconnected");
            super.onDeviceDisconnected(deviceAddress);
            Logger.t(TAG).e("onDeviceDisconnected");
        }

        @Override
        public void onDfuCompleted(final String deviceAddress) {
            super.onDfuCompleted(deviceAddress);
            mOadUpdateLog.append("\nmDfuProgressListener onDfuCompleted");
            Logger.t(TAG).e("onDfuCompleted");
            dfuSuccess();
        }

        @Override
        public void onDfuAborted(final String deviceAddress) {
            mOadUpdateLog.append("\nmDfuProgressListener onDfuAborted");
            Logger.t(TAG).e("onDfuAborted");
            super.onDfuAborted(deviceAddress);
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            mOadUpdateLog.append("\nmDfuProgressListener onError");
            Logger.t(TAG).e("onError=" + error + ",errorType=" + errorType + ",message=" + message);
            super.onError(deviceAddress, error, errorType, message);
            // A Nordic error counts toward the same limit of five attempts as EasyDfu errors.
            showErrorMessage(0);
        }

    };

    /**
     * Listens for the connection component's replies. Finding the update service starts selectOad,
     * a failed connection only shows a toast, and a service problem closes the activity.
     */
    private BroadcastReceiver BleConnectBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("scan_and_finder_server_for_oad")) {
                Logger.t(TAG).i("找到了服务");
                selectOad(mScanAddress);
            } else if (action.equals("bbc_connecting_device_success")) {
                // 连接成功时无需处理
            } else if (action.equals("connected_device_fail")) {
                Toast.makeText(mContext, mDisconnectStr, Toast.LENGTH_SHORT).show();
            } else if (action.equals("bbc_server_problem")) {
                Toast.makeText(mContext, mUnFindServiceStr, Toast.LENGTH_SHORT).show();
                OadNoricActivity.this.finish();
            }
        }
    };

    /**
     * Must list every action BleConnectBroadcast handles, or that reply is never delivered to it.
     */
    private IntentFilter getFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("scan_and_finder_server_for_oad");
        intentFilter.addAction("bbc_connecting_device_success");
        intentFilter.addAction("connected_device_fail");
        intentFilter.addAction("bbc_server_problem");
        return intentFilter;
    }
}
