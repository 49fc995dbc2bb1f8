/*
 * Owns one GATT connection at a time and takes it through connect, service discovery, notification
 * setup, the password check and data sync. Each stage is started by the callback that ends the
 * previous one. Every GATT callback, handler write and reader finish is posted to one main-thread
 * Handler, so the write queue, sync step and link flags are changed only there. Callbacks from a
 * GATT object that is no longer mBluetoothGatt are dropped. After a password-verified link drops
 * without a user disconnect, the service reconnects to the same address with autoConnect.
 */
package com.evmero.hband.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.activity.callback.OnBleWriteCallback;
import com.evmero.hband.activity.callback.OnReadFinishCallBack;
import com.evmero.hband.ble.readmanager.BatteryHandler;
import com.evmero.hband.ble.readmanager.DeviceFucitonHandler;
import com.evmero.hband.ble.readmanager.EcgDeviceManager;
import com.evmero.hband.ble.readmanager.OriginalDFHander;
import com.evmero.hband.ble.readmanager.OriginalHander;
import com.evmero.hband.ble.readmanager.Spo2hOriginalHander;
import com.evmero.hband.ble.readmanager.SportModelHander;
import com.evmero.hband.ble.readmanager.UIUpdateHandler;
import com.evmero.hband.modle.BindDataBean;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.ble.BleProfile;
import com.velrivia.hband.ble.BleProfileUtil;
import com.velrivia.hband.ble.readmanager.DeviceHandler;
import com.velrivia.hband.ble.readmanager.DrinkHandler;
import com.velrivia.hband.ble.readmanager.HRVHandler;
import com.velrivia.hband.ble.readmanager.PwdHandler;
import com.velrivia.hband.ble.readmanager.SleepHandler;
import com.velrivia.hband.util.BaseUtil;

import java.util.LinkedList;
import java.util.UUID;

/**
 * The app's link to the watch. Screens talk to it with local broadcasts: command frames arrive as
 * bbc_batter_server (frame in ble_cmd) and are written to the watch one at a time; every
 * notification from the watch goes out again as the action BleProfileUtil.getAction gives for its
 * head byte, with the raw bytes in ble_cmd; the watch's music keys (head 0x01) also go out as
 * music_oprate. It also owns the password step, the stored-data sync (device number, battery,
 * sleep, original data, SpO2H, HRV, sport model, drink, ECG), which ends with
 * read_device_data_finish, and the block transfer of a watch-face file (update_ui_content).
 * All GATT callbacks and handler writes are moved onto the main thread before they touch state.
 */
public class BluetoothService extends Service implements OnBleWriteCallback, OnReadFinishCallBack {
    private static final String TAG = BluetoothService.class.getSimpleName();

    /**
     * Mode byte of the 0xA1 frame for a password check; the time goes along with it.
     */
    private static final byte PWD_CHECK = 0x00;

    // 同步步骤
    private static final int STEP_NONE = 0;
    /**
     * Sync steps run in this numeric order, and nextSyncStep moves to the next number. A new step
     * needs its place in this sequence and a branch in both startSyncStep and readFinish.
     * STEP_NONE means no sync is running.
     */
    private static final int STEP_BATTERY = 1;
    private static final int STEP_SLEEP = 2;
    private static final int STEP_ORIGINAL = 3;
    private static final int STEP_SPO2H = 4;
    private static final int STEP_HRV = 5;
    private static final int STEP_SPORT_MODEL = 6;
    private static final int STEP_DRINK = 7;
    private static final int STEP_ECG = 8;
    /**
     * nextSyncStep stops after this step, so it must stay the highest step number.
     */
    private static final int STEP_LAST = STEP_ECG;

    private final IBinder mBinder = new LocalBinder();
    /**
     * All queue and flag changes are posted to this Handler, which runs them one at a time on the
     * main thread whatever thread the call came from.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Frames waiting to be written. Only one frame is in flight at a time, taken from the head of
     * the queue.
     */
    private final LinkedList<WriteFrame> mWriteQueue = new LinkedList<>();
    /**
     * Characteristics still waiting for notifications to be enabled. Their descriptors are written
     * one at a time, and each onDescriptorWrite starts the next.
     */
    private final LinkedList<BluetoothGattCharacteristic> mNotifyQueue = new LinkedList<>();

    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    /**
     * The address being linked. It is saved after the password passes and used for the automatic
     * reconnect.
     */
    private String mAddress;
    private String mName;
    /**
     * The password sent in the last check. It is saved only if the watch accepts it.
     */
    private String mPwd;
    // 服务发现并打开通知后才写命令
    private boolean isLinkReady;
    /**
     * True from a write request until its onCharacteristicWrite. writeNext does nothing while it
     * is set, which keeps a single write in flight.
     */
    private boolean isWriting;
    // 密码校验通过
    private boolean isConnected;
    // 连接由服务自己发起（重连），密码由服务发送
    private boolean isAutoConnect;
    /**
     * Set by disconnect and bleClose, and cleared by connect. While it is set, an emptied write
     * queue ends the link and a drop does not trigger a reconnect.
     */
    private boolean isUserDisconnect;

    /**
     * Besides tracking progress, this gates readData and decides which finish reports readFinish
     * accepts.
     */
    private int mSyncStep = STEP_NONE;
    /**
     * Readers stay referenced after their step ends. handlerReply routes a reply head to a reader
     * only once that reader exists.
     */
    private SleepHandler mSleepHandler;
    private OriginalHander mOriginalHander;
    private OriginalDFHander mOriginalDFHander;
    private Spo2hOriginalHander mSpo2hOriginalHander;
    private SportModelHander mSportModelHander;
    private HRVHandler mHRVHandler;
    private DrinkHandler mDrinkHandler;
    // 表盘传输：文件分块，当前块号
    private UIUpdateHandler mUIUpdateHandler;
    /**
     * The number of the block in flight, counting from 1. A confirmation for any other number is
     * ignored.
     */
    private int mUiBlock;

    public class LocalBinder extends Binder {
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.t(TAG).i("onCreate");
        initialize();
        LocalBroadcastManager.getInstance(this).registerReceiver(mCommandReceiver, getFilter());
        // 重连上次的手表
        String lastAddress = SpUtil.getString(this, "ble_last_connect_address", "");
        if (!TextUtils.isEmpty(lastAddress) && !lastAddress.equals("none")) {
            autoConnect(lastAddress);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_STICKY, if the process is killed the system recreates the service, and
        // onCreate then reconnects to the last watch.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        Logger.t(TAG).i("onDestroy");
        // Unregistering first stops new commands from queuing writes on a link that is about to
        // close.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mCommandReceiver);
        bleClose();
        super.onDestroy();
    }

    /**
     * False means there is no adapter or Bluetooth is off, so the caller should ask to enable it.
     */
    public boolean initialize() {
        // The adapter is fetched once and kept. The enabled check is repeated on every call, so
        // connect fails while Bluetooth is off.
        if (mBluetoothAdapter == null) {
            BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                mBluetoothAdapter = manager.getAdapter();
            }
        }
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    /**
     * Built from preferences on every call, with "no mac" and false when nothing is stored. Each
     * sync step gets a fresh one.
     */
    public BindDataBean getUseDataBean() {
        BindDataBean bindDataBean = new BindDataBean();
        bindDataBean.setAccount(SpUtil.getString(this, "info_account_name", ""));
        bindDataBean.setBluetoothAddress(SpUtil.getString(this, "ble_last_connect_address", "no mac"));
        bindDataBean.setBind(SpUtil.getBoolean(this, "ble_is_binder", false));
        return bindDataBean;
    }

    /**
     * Starts the stored-data sync: read_device_data_start, then the device number, battery and
     * each stored-data reader in turn, then read_device_data_finish. Ignored while not connected
     * or already syncing.
     */
    public void readData() {
        // The password must have passed and no step may be running, so a second request during a
        // sync does not restart it.
        if (!isConnected || mSyncStep != STEP_NONE) {
            Logger.t(TAG).i("readData ignored, connected=" + isConnected + ",step=" + mSyncStep);
            return;
        }
        Logger.t(TAG).i("数据读取处理，开始");
        sendLocal(new Intent("read_device_data_start"));
        // 设备号：回复交给 DeviceHandler（AfterGetDeviceNumber）
        new DeviceHandler(this).readDevicenumber();
        // Battery is the first step. Its reply in handlerReply moves the sync on to sleep.
        mSyncStep = STEP_BATTERY;
        bleWritecallback(BleProfile.BATTERY_SERVICE_UUID, BleProfile.BATTERY_CONFIG_UUID, BleProfile.READ_BATTERY);
    }

    public void bleClose() {
        // This is marked as a user disconnect before closing, so onDisconnected does not start a
        // reconnect.
        isUserDisconnect = true;
        // closeGatt sets mBluetoothGatt to null, so late callbacks from the closed link fail the
        // gatt check and are dropped.
        closeGatt();
        onDisconnected();
    }

    /*************************** 连接 ***************************/

    private void connect(String address, String name, boolean auto) {
        // Fails when the adapter is missing or off, or when the address is malformed, for example
        // when the preferences hold no stored address for a reconnect.
        if (!initialize() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            Logger.t(TAG).e("connect fail, address=" + address);
            sendLocal(new Intent("connected_device_fail"));
            return;
        }
        // Any earlier link is closed first and the per-link state is reset, so frames queued for
        // the old watch are discarded.
        closeGatt();
        isConnected = false;
        mSyncStep = STEP_NONE;
        mAddress = address;
        mName = name;
        isAutoConnect = auto;
        isUserDisconnect = false;
        Logger.t(TAG).i("connect " + address + ",auto=" + auto);
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        // auto is passed as connectGatt's autoConnect flag: true lets Android wait for the watch
        // to come in range, false tries to connect directly.
        mBluetoothGatt = device.connectGatt(this, auto, mGattCallback);
        if (mBluetoothGatt == null) {
            sendLocal(new Intent("connected_device_fail"));
        }
    }

    private void autoConnect(String address) {
        Intent intent = new Intent("auto_connect_ing");
        intent.putExtra("auto_scan_address", address);
        sendLocal(intent);
        // Reconnects use the stored name and auto=true, so onLinkReady sends the stored password
        // itself.
        connect(address, SpUtil.getString(this, "ble_last_connect_name", ""), true);
    }

    private void disconnect() {
        isUserDisconnect = true;
        // While the link is ready, the disconnect goes through the write queue. Otherwise there is
        // nothing to flush, so the GATT is closed at once.
        if (mBluetoothGatt != null && isLinkReady) {
            // Frames already queued (0xAF among them) are written first: writeNext disconnects once
            // the queue is empty, and the disconnect callback finishes the job.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    writeNext();
                }
            });
        } else {
            closeGatt();
            onDisconnected();
        }
    }

    /**
     * Also clears the link flags and throws away any queued frames and pending notification
     * setups.
     */
    private void closeGatt() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        isLinkReady = false;
        isWriting = false;
        mWriteQueue.clear();
        mNotifyQueue.clear();
    }

    /**
     * Only a link that passed the password is reconnected after a drop. A failure during connect
     * or discovery just reports the disconnect.
     */
    private void onDisconnected() {
        boolean wasConnected = isConnected;
        isConnected = false;
        mSyncStep = STEP_NONE;
        SpUtil.saveBoolean(this, "ble_is_connect_device_success", false);
        sendLocal(new Intent("bbc_disconnected_device_success"));
        // 非用户断开时重连
        if (wasConnected && !isUserDisconnect && !TextUtils.isEmpty(mAddress)) {
            autoConnect(mAddress);
        }
    }

    private void onServicesFound() {
        // Commands and replies both use the battery service, so without it the link cannot be
        // used.
        BluetoothGattService battery = mBluetoothGatt.getService(BleProfile.BATTERY_SERVICE_UUID);
        if (battery == null) {
            if (mBluetoothGatt.getService(BleProfile.OAD_UUID_EP02_SERVICE) != null) {
                // A watch in firmware-update mode only offers the OAD service.
                sendLocal(new Intent("scan_and_finder_server_for_oad"));
            } else {
                Logger.t(TAG).e("没有找到服务");
                sendLocal(new Intent("bbc_server_problem"));
                disconnect();
            }
            return;
        }
        addNotify(battery, BleProfile.BATTERY_READ_UUID);
        // The BP read characteristic is optional: addNotify skips it when its service or
        // characteristic is missing.
        addNotify(mBluetoothGatt.getService(BleProfile.BP_SERVICE_UUID), BleProfile.BP_READ_UUID);
        enableNextNotify();
    }

    private void addNotify(BluetoothGattService service, UUID uuid) {
        if (service != null && service.getCharacteristic(uuid) != null) {
            mNotifyQueue.add(service.getCharacteristic(uuid));
        }
    }

    /**
     * Turns notifications on through each read characteristic's 0x2902 descriptor, one write at a
     * time. When all are on, the link is ready for the password step.
     */
    private void enableNextNotify() {
        if (mBluetoothGatt == null) {
            return;
        }
        BluetoothGattCharacteristic characteristic = mNotifyQueue.poll();
        if (characteristic == null) {
            onLinkReady();
            return;
        }
        // Notification is turned on locally before the 0x2902 descriptor write is sent to the
        // watch.
        mBluetoothGatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BleProfile.DEC_2);
        if (descriptor == null) {
            // A missing descriptor or a refused write moves straight to the next characteristic,
            // since no onDescriptorWrite will come for it.
            enableNextNotify();
            return;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!mBluetoothGatt.writeDescriptor(descriptor)) {
            enableNextNotify();
        }
    }

    private void onLinkReady() {
        Logger.t(TAG).i("服务已找到，通知已打开");
        isLinkReady = true;
        sendLocal(new Intent("bbc_connecting_device"));
        if (isAutoConnect) {
            checkPassword(SpUtil.getString(this, "ble_last_connect_pwd", "0000"));
        }
        // Flushes frames queued while the link was being set up. The password frame from
        // checkPassword is added by a posted task, so it is written after those frames.
        writeNext();
    }

    /*************************** 密码 ***************************/

    private void checkPassword(String pwd) {
        // An empty password is sent as "0000", the same default onLinkReady uses.
        if (TextUtils.isEmpty(pwd)) {
            pwd = "0000";
        }
        mPwd = pwd;
        // PWD_CHECK selects a password check, and the 24-hour setting is passed along for the time
        // sent in the same frame.
        byte[] cmd = PwdHandler.pwdTrans(pwd, PWD_CHECK, DateFormat.is24HourFormat(this));
        bleWritecallback(BleProfile.BATTERY_SERVICE_UUID, BleProfile.BATTERY_CONFIG_UUID, cmd);
    }

    private void handlerPwd(byte[] data) {
        // Results other than the two successes and CHECK_FAIL change no state here. handlerReply
        // still broadcasts the raw reply afterwards.
        PwdHandler.Pwd result = PwdHandler.getReturnData(this, data);
        // Only after this does isConnected let readData run. The address, password and name are
        // stored for reconnects and for the next start.
        if (result == PwdHandler.Pwd.CHECK_SUCCESS || result == PwdHandler.Pwd.CHECK_AND_TIME_SUCCESS) {
            isConnected = true;
            SpUtil.saveBoolean(this, "ble_is_connect_device_success", true);
            SpUtil.saveString(this, "ble_last_connect_address", mAddress);
            SpUtil.saveString(this, "ble_last_connect_pwd", mPwd);
            if (!TextUtils.isEmpty(mName)) {
                SpUtil.saveString(this, "ble_last_connect_name", mName);
            }
            sendLocal(new Intent("bbc_check_pasword_success"));
            sendLocal(new Intent("bbc_connecting_device_success"));
        } else if (result == PwdHandler.Pwd.CHECK_FAIL) {
            sendLocal(new Intent("bbc_check_pasword_fail"));
        }
    }

    /*************************** 写 ***************************/

    /**
     * Queues a frame for the watch. Handlers call this from their own threads too, so the queue is
     * only touched on the main thread.
     */
    @Override
    public void bleWritecallback(final UUID service, final UUID character, final byte[] data) {
        // A null frame, such as one from a command broadcast without ble_cmd, is dropped before it
        // reaches the queue.
        if (data == null) {
            return;
        }
        // Frames join the queue in the order their posted tasks run on the main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mWriteQueue.add(new WriteFrame(service, character, data));
                writeNext();
            }
        });
    }

    private void writeNext() {
        // No frame is written while one is in flight or before notifications are on. Waiting
        // frames are drained from onLinkReady or from the next write callback.
        if (isWriting || !isLinkReady || mBluetoothGatt == null) {
            return;
        }
        WriteFrame frame = mWriteQueue.poll();
        if (frame == null) {
            // After a user disconnect, an emptied queue ends the link, and the disconnect callback
            // then closes the GATT.
            if (isUserDisconnect) {
                mBluetoothGatt.disconnect();
            }
            return;
        }
        BluetoothGattService service = mBluetoothGatt.getService(frame.service);
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(frame.character);
        // A frame for a service or characteristic the watch lacks is dropped and the next frame is
        // tried, so one bad frame does not stall the queue.
        if (characteristic == null) {
            Logger.t(TAG).e("no characteristic " + frame.character);
            writeNext();
            return;
        }
        Logger.t(TAG).i("write=" + ConvertHelper.byte2HexForShow(frame.data));
        characteristic.setValue(frame.data);
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        // The flag is set before the request. A refused request clears it and drops the frame,
        // moving on to the next one.
        isWriting = true;
        if (!mBluetoothGatt.writeCharacteristic(characteristic)) {
            Logger.t(TAG).e("write fail");
            isWriting = false;
            writeNext();
        }
    }

    /*************************** 读 ***************************/

    /**
     * One notification from the watch: the internal readers take what is theirs, and every reply
     * also goes out as the broadcast its head byte selects.
     */
    private void handlerReply(UUID uuid, byte[] data) {
        // An empty notification has no head byte and is ignored entirely, with no broadcast.
        if (data == null || data.length == 0) {
            return;
        }
        Logger.t(TAG).i("read=" + ConvertHelper.byte2HexForShow(data));
        byte head = data[0];
        if (head == BleProfile.HEAD_PWD) {
            handlerPwd(data);
        } else if (head == BleProfile.HEAD_READ_BATTERY) {
            new BatteryHandler(this).getReturnData(data);
            // A battery reply ends the battery step only during a sync. Battery replies at other
            // times are handled but leave the sync alone.
            if (mSyncStep == STEP_BATTERY) {
                nextSyncStep();
            }
        } else if (head == BleProfile.HEAD_DEVICE_NUMBER) {
            new DeviceHandler(this).getReturnData(data);
        } else if (head == BleProfile.HEAD_DEVICE_FUNCTION) {
            DeviceFucitonHandler.getDeviceReturnData(this, data);
        } else if (head == BleProfile.HEAD_DEVICE_MSG_FUNCTION) {
            DeviceFucitonHandler.getDeviceMsgSupportData(this, data);
        } else if (head == BleProfile.HEAD_PERSON_WATCH_SETTING) {
            DeviceFucitonHandler.getDevicePersonWatchSetting(this, data);
        } else if (head == BleProfile.HEAD_SLEEP && mSleepHandler != null) {
            // A reply whose reader has not been created yet skips these branches and only goes out
            // as a broadcast.
            mSleepHandler.handlerCmd(data);
        } else if (head == BleProfile.HEAD_ORIGAL && mOriginalHander != null) {
            mOriginalHander.handlerCmd(data);
        } else if (head == BleProfile.HEAD_ORIGAL_DF && mOriginalDFHander != null) {
            mOriginalDFHander.handlerCmd(data);
        } else if (head == BleProfile.HEAD_SPO2H_ORIGAL && mSpo2hOriginalHander != null) {
            mSpo2hOriginalHander.handlerCmd(data);
        } else if ((head == BleProfile.HEAD_SPORT_MODEL_CRC || head == BleProfile.HEAD_SPORT_MODEL_ORIGIN)
                && mSportModelHander != null) {
            mSportModelHander.handlerCmd(data);
        } else if (head == BleProfile.HEAD_HRV && mHRVHandler != null) {
            mHRVHandler.handlerCmd(data);
        } else if (head == BleProfile.HEAD_DRINK && mDrinkHandler != null) {
            mDrinkHandler.handlerCmd(data);
        } else if (head == BleProfile.HEAD_ECG_DATA_GET_ID) {
            EcgDeviceManager.getInstance(this).handlerGetId(data);
        } else if (head == BleProfile.HEAD_ECG_DATA_USE_ID) {
            EcgDeviceManager.getInstance(this).handlerUseId(data);
        } else if (head == BleProfile.HEAD_BATTERY_AUTO_CALLBACK) {
            // 手表的音乐按键交给 MusicOpraterService
            Intent music = new Intent("music_oprate");
            music.putExtra("ble_cmd", data);
            sendLocal(music);
        } else if (head == BleProfile.HEAD_BIG_DATA_CONTENT) {
            handlerUiContent(data);
        }
        // This runs for every reply, including those handled above, so screens also get the raw
        // bytes.
        String action = BleProfileUtil.getAction(uuid, data);
        if (!TextUtils.isEmpty(action)) {
            Intent intent = new Intent(action);
            intent.putExtra("ble_cmd", data);
            if (head == BleProfile.HEAD_PHONE_MESSAGE) {
                // PhoneStatReceiver takes pnone_message from the system (MainActivity registers it there)
                sendBroadcast(intent);
            } else {
                sendLocal(intent);
            }
        }
    }

    /*************************** 表盘 ***************************/

    /**
     * Sends a watch-face file (update_ui_content, path in filepath) block by block: each block
     * goes as 20-byte packets, and the next one follows when the watch confirms this one with
     * CC 06 block(2 bytes, low first) state (1 = received). Each confirmation goes out as
     * big_data_content_progress (current_block, all_block); a refusal ends the transfer.
     */
    private void startUpdateUi(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // A new transfer replaces any unfinished one, and block numbering restarts.
        mUIUpdateHandler = new UIUpdateHandler(this, null, filePath);
        mUiBlock = 0;
        sendNextUiBlock();
    }

    private void sendNextUiBlock() {
        // The number is incremented before the lookup, so the first block asked for is 1 and
        // mUiBlock always names the block in flight.
        mUiBlock++;
        byte[][] block = mUIUpdateHandler.getCmdBlock(mUiBlock);
        // When getCmdBlock returns null, the transfer ends without a progress broadcast.
        if (block == null) {
            mUIUpdateHandler = null;
            return;
        }
        for (byte[] packet : block) {
            // The packets go through the normal write queue, so they are written in order, after
            // any frames already queued.
            bleWritecallback(BleProfile.BATTERY_SERVICE_UUID, BleProfile.BATTERY_CONFIG_UUID, packet);
        }
    }

    private void handlerUiContent(byte[] data) {
        // Only a confirmation (second byte 0x06, at least five bytes) received during a transfer
        // is used here. Other big-data replies are left to the broadcast.
        if (mUIUpdateHandler == null || data.length < 5 || data[1] != 0x06) {
            return;
        }
        // The block number comes low byte first: bytes 03 01 give 3 | 1 << 8 = 259.
        int block = (data[2] & 0xff) | (data[3] & 0xff) << 8;
        // A confirmation for another block, such as a repeat for the previous one, is ignored, so
        // no block is sent twice.
        if (block != mUiBlock) {
            return;
        }
        if (data[4] != 0x01) {
            Logger.t(TAG).e("表盘第" + block + "块写入失败");
            mUIUpdateHandler = null;
            return;
        }
        int allBlock = mUIUpdateHandler.getSumBlockCount();
        Intent intent = new Intent("big_data_content_progress");
        intent.putExtra("current_block", block);
        intent.putExtra("all_block", allBlock);
        sendLocal(intent);
        // With 3 blocks, confirming blocks 1 and 2 each starts the next block, and confirming
        // block 3 ends the transfer.
        if (block < allBlock) {
            sendNextUiBlock();
        } else {
            mUIUpdateHandler = null;
        }
    }

    /*************************** 同步 ***************************/

    private void nextSyncStep() {
        // Skips steps the watch cannot do. From step 3 with SpO2H and HRV off, startSyncStep
        // returns false for 4 and 5, and the loop starts step 6. Past STEP_LAST, or with no sync
        // running, the loop ends and the sync finishes.
        while (mSyncStep != STEP_NONE && mSyncStep < STEP_LAST) {
            mSyncStep++;
            if (startSyncStep(mSyncStep)) {
                return;
            }
        }
        Logger.t(TAG).i("数据读取处理，结束");
        // The step is reset before the finish broadcast, so a readData triggered by that broadcast
        // is accepted.
        mSyncStep = STEP_NONE;
        sendLocal(new Intent("read_device_data_finish"));
    }

    /**
     * Starts one reader; false when the watch lacks that function and the step is skipped.
     */
    private boolean startSyncStep(int step) {
        // Preferences are read again for each step, so a flag changed during a sync applies to the
        // steps that follow.
        BindDataBean bindDataBean = getUseDataBean();
        // Sleep and original data always start a reader. The later steps depend on function flags
        // stored in preferences.
        if (step == STEP_SLEEP) {
            mSleepHandler = new SleepHandler(this);
            mSleepHandler.setContent(this, this, bindDataBean);
            mSleepHandler.readSleepFirst();
            return true;
        }
        if (step == STEP_ORIGINAL) {
            // Watches with the five-minute heart flag use the DF reader. Otherwise the plain
            // reader also gets the user's height and the km_is_new flag.
            if (SpUtil.getBoolean(this, "fuction_fivemiute_heart", false)) {
                mOriginalDFHander = new OriginalDFHander(this);
                mOriginalDFHander.setContent(this, this, bindDataBean);
                mOriginalDFHander.readOriginalDfFirst();
            } else {
                UserBean userBean = SqlHelperUtil.getUserbean(this);
                // The height is 0 when no user is stored.
                double height = userBean == null ? 0 : BaseUtil.getFloatValue(userBean.getStature());
                mOriginalHander = new OriginalHander(this);
                mOriginalHander.setContent(this, this, bindDataBean);
                mOriginalHander.setSupportSportModel(height, SpUtil.getBoolean(this, "km_is_new", false));
                mOriginalHander.readOriginalFirst();
            }
            return true;
        }
        if (step == STEP_SPO2H && SpUtil.getBoolean(this, "fuction_spo2h", false)) {
            mSpo2hOriginalHander = new Spo2hOriginalHander(this);
            mSpo2hOriginalHander.setContent(this, this, bindDataBean);
            mSpo2hOriginalHander.readSpo2hOriginalFirst();
            return true;
        }
        if (step == STEP_HRV && SpUtil.getBoolean(this, "fuction_hrv", false)) {
            mHRVHandler = new HRVHandler(this);
            mHRVHandler.setContent(this, this, bindDataBean);
            mHRVHandler.readOriginalFirst();
            return true;
        }
        if (step == STEP_SPORT_MODEL && SpUtil.getBoolean(this, "fuction_sport_model", false)) {
            mSportModelHander = new SportModelHander(this);
            mSportModelHander.setContent(this, this, bindDataBean);
            mSportModelHander.readSportModelCrc();
            return true;
        }
        if (step == STEP_DRINK && SpUtil.getBoolean(this, "fuction_drink", false)) {
            mDrinkHandler = new DrinkHandler();
            mDrinkHandler.setContent(this, this, bindDataBean);
            mDrinkHandler.readDrink();
            return true;
        }
        if (step == STEP_ECG && SpUtil.getBoolean(this, "ecg_function", false)) {
            // setFinishCallBack(this) routes the manager's finish to readFinish.
            EcgDeviceManager ecgDeviceManager = EcgDeviceManager.getInstance(this);
            ecgDeviceManager.setFinishCallBack(this);
            ecgDeviceManager.setBindDataBean(bindDataBean);
            ecgDeviceManager.setAfterTen(true);
            ecgDeviceManager.setHavaDataECGHandler(true);
            ecgDeviceManager.setHavaDataECGAuto(true);
            ecgDeviceManager.readECGManuallyData(null);
            return true;
        }
        // Reached for any step with no reader to start, so nextSyncStep moves on.
        return false;
    }

    /**
     * Readers call this when done, possibly from their timer threads. A finish that does not
     * belong to the running step (a late timeout, say) is ignored.
     */
    @Override
    public void readFinish(final Oprate oprate) {
        // Posted so the step check runs on the main thread alongside the other sync state.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Logger.t(TAG).i("readFinish " + oprate + ",step=" + mSyncStep);
                boolean isCurrent;
                switch (mSyncStep) {
                    case STEP_SLEEP:
                        isCurrent = oprate == Oprate.SLEEP;
                        break;
                    case STEP_ORIGINAL:
                        isCurrent = oprate == Oprate.ORIGINAL;
                        break;
                    case STEP_SPO2H:
                        isCurrent = oprate == Oprate.SPO2H_ORIGINAL;
                        break;
                    case STEP_HRV:
                        isCurrent = oprate == Oprate.HRV;
                        break;
                    case STEP_SPORT_MODEL:
                        isCurrent = oprate == Oprate.SPORT_MODEL;
                        break;
                    case STEP_DRINK:
                        isCurrent = oprate == Oprate.DRINK;
                        break;
                    case STEP_ECG:
                        // Either ECG read mode completes this step.
                        isCurrent = oprate == Oprate.ECG_AUTO || oprate == Oprate.ECG_HANDLE;
                        break;
                    // With no sync running, every finish report is ignored.
                    default:
                        isCurrent = false;
                }
                if (isCurrent) {
                    nextSyncStep();
                }
            }
        });
    }

    /*************************** GATT 回调 ***************************/

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A callback from a GATT that has been closed or replaced is dropped.
                    if (gatt != mBluetoothGatt) {
                        return;
                    }
                    Logger.t(TAG).i("onConnectionStateChange status=" + status + ",newState=" + newState);
                    // Discovery starts only after a successful connect, and its result arrives in
                    // onServicesDiscovered.
                    if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                        gatt.discoverServices();
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        // These two statuses get their own broadcasts before the common teardown.
                        if (status == 133) {
                            sendLocal(new Intent("disconnected_device_code_133"));
                        } else if (status == 257) {
                            sendLocal(new Intent("disconnected_device_code_257"));
                        }
                        // Every disconnect, whatever its status, tears the link down and may
                        // reconnect through onDisconnected.
                        closeGatt();
                        onDisconnected();
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (gatt != mBluetoothGatt) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        onServicesFound();
                    } else {
                        // A failed discovery is only reported; the link stays open.
                        sendLocal(new Intent("bbc_server_problem"));
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (gatt == mBluetoothGatt) {
                        // Each finished descriptor write starts the next one, whatever its status.
                        enableNextNotify();
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (gatt == mBluetoothGatt) {
                        // This frees the single write slot. A failed status does not cause a
                        // retry.
                        isWriting = false;
                        writeNext();
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            final UUID uuid = characteristic.getUuid();
            // The value is copied here on the callback thread, because the posted task runs later
            // and the characteristic's value may by then hold a newer notification.
            final byte[] value = characteristic.getValue() == null ? null : characteristic.getValue().clone();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (gatt == mBluetoothGatt) {
                        handlerReply(uuid, value);
                    }
                }
            });
        }
    };

    /*************************** 广播 ***************************/

    private IntentFilter getFilter() {
        // Only these actions reach mCommandReceiver. LocalBroadcastManager delivers them on the
        // main thread, so the receiver can change state directly.
        IntentFilter filter = new IntentFilter();
        filter.addAction("bbc_want_connect_device");
        filter.addAction("bbc_want_disconnecting_device");
        filter.addAction("bbc_want_password_check");
        filter.addAction("bbc_batter_server");
        filter.addAction("bp_server");
        filter.addAction("ecg_server");
        filter.addAction("battery_server_read_data");
        filter.addAction("auto_connect_device_by_scan_after_oad_success");
        filter.addAction("update_ui_content");
        return filter;
    }

    private final BroadcastReceiver mCommandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.t(TAG).i(action + ":" + intent.getStringExtra("ble_optinon"));
            if (action.equals("bbc_want_connect_device")) {
                connect(intent.getStringExtra("ble_device_address"), intent.getStringExtra("ble_device_name"), false);
            } else if (action.equals("bbc_want_disconnecting_device")) {
                disconnect();
            } else if (action.equals("bbc_want_password_check")) {
                checkPassword(intent.getStringExtra("ble_pwd"));
            } else if (action.equals("bbc_batter_server") || action.equals("ecg_server")) {
                // Both actions write to the battery service's config characteristic, while
                // bp_server writes to the BP service.
                bleWritecallback(BleProfile.BATTERY_SERVICE_UUID, BleProfile.BATTERY_CONFIG_UUID, intent.getByteArrayExtra("ble_cmd"));
            } else if (action.equals("bp_server")) {
                bleWritecallback(BleProfile.BP_SERVICE_UUID, BleProfile.BP_CONFIG_UUID, intent.getByteArrayExtra("ble_cmd"));
            } else if (action.equals("battery_server_read_data")) {
                readData();
            } else if (action.equals("auto_connect_device_by_scan_after_oad_success")) {
                // Reconnects to the stored watch. With no stored address, connect reports
                // connected_device_fail after auto_connect_ing has already gone out.
                autoConnect(SpUtil.getString(context, "ble_last_connect_address", ""));
            } else if (action.equals("update_ui_content")) {
                startUpdateUi(intent.getStringExtra("filepath"));
            }
        }
    };

    /**
     * Local broadcasts stay inside the app. Only the phone-message reply uses sendBroadcast.
     */
    private void sendLocal(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * One queued write. Its UUIDs are resolved against the GATT only when the frame reaches the
     * head of the queue.
     */
    private static class WriteFrame {
        final UUID service;
        final UUID character;
        final byte[] data;

        WriteFrame(UUID service, UUID character, byte[] data) {
            this.service = service;
            this.character = character;
            this.data = data;
        }
    }
}
