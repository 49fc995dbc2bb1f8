/*
 * Reacts to 20-byte packets from the band about its classic (3.0) Bluetooth side and steers the
 * phone to match. handler reads the state bytes and a six-byte address. If the band reports 3.0 on
 * but unlinked, a bonded phone device with that address is joined over A2DP; otherwise a discovery
 * scan looks for it. The receiver registered by the constructor catches ACTION_FOUND for the
 * wanted address, stops the scan and offers a bond dialog, and a 12 s timer shows a rescan dialog
 * if nothing matched. If the band reports 3.0 off, a reminder dialog can send a command packet
 * over a local broadcast.
 */
package com.evmero.hband.activity.binderbluetooth3;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BindBluetooth3 {
    private final String TAG = BindBluetooth3.class.getSimpleName();
    /**
     * Context for both dialogs, the system receiver, the SpUtil preference and the local
     * broadcast.
     */
    MainActivity mMainActivity;

    /**
     * Created once in the constructor and reused for the found and not-found prompts; its text,
     * image and click listener are rewritten each time it is shown.
     */
    BindDialog mAlertDialogFindDevice;
    RemindOpen3Dialog mRemindOpen3Dialog;


    /**
     * Filled lazily by getBinderDevice and replaced by initBluetoothAdapter on every scan start or
     * cancel; stays null on hardware without Bluetooth.
     */
    BluetoothAdapter mBluetoothAdapter;
    /**
     * The scan result whose address matched mWantSearchDevice; read when the find dialog's button
     * is pressed and passed to createBond.
     */
    private BluetoothDevice mBluetoothDevice;
    /**
     * Address from the most recent 20-byte packet; each ACTION_FOUND address is compared to it, so
     * a newer packet changes what a running scan is waiting for.
     */
    private String mWantSearchDevice;
    /**
     * Cleared when a scan starts and set when the wanted address turns up; the 12 s timer in
     * startDiscovery reads it to decide whether to show the rescan prompt.
     */
    boolean isFindDevice = false;


    /**
     * The receiver is registered here, and that registration lasts until
     * unRegisterBindBluetooth3Receiver is called on the same activity.
     */
    public BindBluetooth3(MainActivity mainActivity) {
        this.mMainActivity = mainActivity;

        mAlertDialogFindDevice = new BindDialog(mMainActivity);
        mRemindOpen3Dialog = new RemindOpen3Dialog(mMainActivity);

        registerReceiver();
    }

    /**
     * Packets of any other length are dropped. Bytes 1 and 2 pick the message kind: (3,1) is a
     * report from the band, (1,1) a reply to a setting the app sent, and anything else only stores
     * the address. Example: bytes 1..4 = 3,1,0,0 with an address missing from the bonded list
     * leads to startDiscovery.
     */
    public void handler(byte[] rawData) {
        if (rawData.length != 20) {
            return;
        }
        // Boxed values; comparing them with int literals unboxes them, so the checks compare
        // numbers, not references.
        Byte b1 = rawData[1];
        Byte b2 = rawData[2];

        //获取该包中的地址
        String address = getMacAddress(new byte[]{rawData[5], rawData[6], rawData[7], rawData[8], rawData[9], rawData[10]});

        // Stored before any branch, so a scan started later, even by the rescan button, looks for
        // the address from the latest packet.
        mWantSearchDevice = address;
        Logger.t(TAG).i("address:" + address);
        // Runs for every packet and also sets mBluetoothAdapter when it is null; a non-null result
        // therefore means the adapter exists, which connectA2dp relies on.
        BluetoothDevice binderDevice = getBinderDevice(address);

        //查看蓝牙返回
        if (b1 == 3 && b2 == 1) {
            // Byte 3 is 0 when the band's 3.0 side is on and 1 when off; other values do nothing
            // further.
            if (rawData[3] == 0) {
                Logger.t(TAG).i("主动上报,3.0开启状态,未连接状态");
                // Byte 4 is the link state, where 0 means not connected. An address already in the
                // bonded list is connected directly with no dialog; otherwise a scan is started.
                if (rawData[4] == 0) {
                    //未连接
                    if (binderDevice == null) {
                        Logger.t(TAG).i("主动上报,3.0开启状态,不在绑定列表,开户扫描");
                        startDiscovery();
                    } else {
                        Logger.t(TAG).i("主动上报,3.0开启状态,在绑定列表,直接连接，不弹窗");
                        //并未弹窗
                        connectA2dp(binderDevice);
                    }
                } else {
                    //已连接
                    Logger.t(TAG).i("主动上报,3.0开启状态,连接状态");

                }
            } else if (rawData[3] == 1) {

                Logger.t(TAG).i("主动上报,3.0关闭状态");
                // A scan still running for this address is stopped. The reminder shows unless the
                // user ticked its checkbox; the key defaults to true when it was never saved.
                cancleDiscovery();
                if (SpUtil.getBoolean(mMainActivity, "is_show_remind_open_bluetooth3", true)) {
                    showUnConnectDialog(address);
                }
            }
        } else if (b1 == 1 && b2 == 1) {
            // Replies only log the state the band now reports.
            if (rawData[3] == 1) {
                Logger.t(TAG).i("app设置成功,3.0开启状态:关");
            } else {
                Logger.t(TAG).i("app设置成功,3.0开启状态:开");
            }
        }
    }


    /**
     * The six bytes go through ConvertHelper.byte2HexForMac and the last character of its result
     * is dropped. The result is matched with String.equals against BluetoothDevice.getAddress() in
     * getBinderDevice and in the ACTION_FOUND case, so its format, letter case included, must
     * match exactly.
     */
    private String getMacAddress(byte[] rawData) {
        // 一个字节8位，一个十六进制表示4位，所有一个字节最多用2个十六进制来表示
        String strValue = ConvertHelper.byte2HexForMac(rawData);//数字+字母
        String macAddress = strValue.subSequence(0, strValue.length() - 1).toString();
        return macAddress;
    }

    /**
     * Does nothing while the reminder is already up and closes the find dialog first, so the two
     * prompts do not show together. Both listeners are set again on every call, replacing the
     * previous ones.
     */
    public void showUnConnectDialog(String address) {
        if (mRemindOpen3Dialog != null && mRemindOpen3Dialog.isShowing()) {
            return;
        }

        if (mAlertDialogFindDevice != null && mAlertDialogFindDevice.isShowing()) {
            mAlertDialogFindDevice.disMissDialog();
        }
        // Ticking stores false, so handler skips this dialog on later 3.0-off reports; unticking
        // stores true again.
        mRemindOpen3Dialog.setOncheckBox(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    SpUtil.saveBoolean(mMainActivity, "is_show_remind_open_bluetooth3", false);
                } else {
                    SpUtil.saveBoolean(mMainActivity, "is_show_remind_open_bluetooth3", true);
                }
            }
        });
        // One listener serves both buttons: only the open button sends the command, and either
        // button closes the dialog.
        mRemindOpen3Dialog.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.remind_bluetooth3_open) {
                    openBlueTooth3();
                }

                mRemindOpen3Dialog.disMissDialog();
            }
        });
        mRemindOpen3Dialog.showDialog();
    }

    /**
     * Builds a 20-byte packet with bytes 0 to 2 set and the rest left zero. It is sent as a local
     * broadcast with action "bbc_batter_server" and the bytes in the ble_cmd extra, so only
     * receivers registered through LocalBroadcastManager in this process get it.
     */
    private void openBlueTooth3() {
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 0x71;
        cmd[1] = (byte) 0x01;
        cmd[2] = (byte) 0x00;
        Intent intentBleData = new Intent("bbc_batter_server");
        intentBleData.putExtra("ble_cmd", cmd);
        intentBleData.putExtra("ble_optinon", "读取血压模式");

        LocalBroadcastManager.getInstance(mMainActivity.getApplicationContext())
                .sendBroadcast(intentBleData);
    }

    /**
     * Called from the receiver once the wanted address is found. It returns if the find dialog is
     * already up and closes the reminder first.
     */
    public void showFindedDevice() {
        if (mAlertDialogFindDevice != null && mAlertDialogFindDevice.isShowing()) {
            return;
        }
        if (mRemindOpen3Dialog != null && mRemindOpen3Dialog.isShowing()) {
            mRemindOpen3Dialog.disMissDialog();
        }
        mAlertDialogFindDevice.setExpectedTimeTv("找到了设备，请进行连接!");
        mAlertDialogFindDevice.setImageView(R.drawable.find_bluetooth);
        mAlertDialogFindDevice.setButText("开始绑定");

        mAlertDialogFindDevice.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertDialogFindDevice.disMissDialog();
                // mBluetoothDevice is read at click time, so the bond goes to the device stored by
                // the latest match.
                binderDevice(mBluetoothDevice);

            }
        });
        mAlertDialogFindDevice.show();
    }

    /**
     * Called by the scan timer. It returns if the find dialog is already showing, for example with
     * a found prompt that is still open.
     */
    public void showUnFindDevice() {
        if (mAlertDialogFindDevice != null && mAlertDialogFindDevice.isShowing()) {
            return;
        }
        mAlertDialogFindDevice.setExpectedTimeTv("未找到设备，请重新扫描!");
        mAlertDialogFindDevice.setImageView(R.drawable.refresh_bluetooth);
        mAlertDialogFindDevice.setButText("重新扫描");
        mAlertDialogFindDevice.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new scan with its own 12 s timer before closing this prompt.
                startDiscovery();
                mAlertDialogFindDevice.disMissDialog();
            }
        });
        mAlertDialogFindDevice.show();
    }

    /**
     * 搜索设备
     */
    public void startDiscovery() {
        // Reset first, so a match from an earlier scan cannot suppress this scan's timeout.
        isFindDevice = false;
        //Discovery herer
        initBluetoothAdapter();
        mBluetoothAdapter.startDiscovery();
        //12s后若未发现设备，提示重新搜索
        Handler mHander = new Handler();
        mHander.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFindDevice) {
                    showUnFindDevice();
                }
            }
        }, 12000);

    }

    /**
     * 进行绑定,从搜索的列表中绑定
     *
     * @param device
     */
    private void binderDevice(BluetoothDevice device) {
        // Returns at once; progress arrives as ACTION_BOND_STATE_CHANGED, which the receiver only
        // logs.
        device.createBond();
    }

    /**
     * A bonded device is not bonded again (createBond does nothing for it); its classic link is
     * joined through the A2DP profile. connect is not public BluetoothA2dp API, so it is called
     * through reflection. Failures are only printed and never reach the caller.
     */
    private void connectA2dp(final BluetoothDevice device) {
        // The proxy arrives asynchronously in onServiceConnected. It is closed right after the
        // connect attempt, because all three reflection exceptions are caught before
        // closeProfileProxy.
        mBluetoothAdapter.getProfileProxy(mMainActivity, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                try {
                    Method m = proxy.getClass()
                            .getDeclaredMethod("connect", BluetoothDevice.class);
                    m.invoke(proxy, device);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                mBluetoothAdapter.closeProfileProxy(profile, proxy);
            }

            @Override
            public void onServiceDisconnected(int profile) {
            }
        }, BluetoothProfile.A2DP);
    }

    /**
     * 取消搜索
     */
    public void cancleDiscovery() {
        //cancel discovery here
        initBluetoothAdapter();
        mBluetoothAdapter.cancelDiscovery();
    }


    /**
     * If mBluetoothAdapter is not set yet, the default adapter is fetched here without enabling
     * it. Without an adapter this returns null and handler takes the scan path.
     */
    public BluetoothDevice getBinderDevice(String address) {
        List<BluetoothDevice> list = new ArrayList<BluetoothDevice>();
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (mBluetoothAdapter != null) {

            Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();
            // Returns the first bonded device whose address equals the given string exactly.
            if (devices != null && devices.size() > 0) {

                for (BluetoothDevice bluetoothDevice : devices) {
                    if (bluetoothDevice.getAddress().equals(address)) {
                        return bluetoothDevice;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Removes the bond of mBluetoothDevice, the last matched scan result, by calling
     * BluetoothDevice.removeBond through reflection; failures are only printed.
     */
    private void removeBond() {
        //Remove a given device
        Logger.t(TAG).i("removeBond");
        try {
            Method m = mBluetoothDevice.getClass()
                    .getDeclaredMethod("removeBond");
            m.invoke(mBluetoothDevice);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * Always fetches the default adapter again. enable() only starts switching the radio on, and
     * the later state changes arrive as ACTION_STATE_CHANGED, which the receiver logs.
     */
    private void initBluetoothAdapter() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }
    }


    private BroadcastReceiver mBluetoothReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.t(TAG).i("=========蓝牙接收处理广播========" + intent.getAction());

            // @formatter:off
            int action = -1;
            // Maps each action string to a small code for the second switch; an action not listed
            // keeps -1 and matches no case.
            switch (intent.getAction()) {
                case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED:
                    action = 0;
                    break;
                case BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED:
                    action = 1;
                    break;
                case BluetoothDevice.ACTION_FOUND:
                    action = 2;
                    break;
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    action = 3;
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    action = 4;
                    break;
            }

            switch (action) {
                case 0:
                    //连接状态改变
                    int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                    BluetoothDevice device;
                    switch (state) {
                        case BluetoothProfile.STATE_CONNECTING:
                            device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            Logger.t(TAG).i("device: " + device.getName() + " connecting");
                            // Connection progress is written into the find dialog's message line
                            // whether or not that dialog is showing.
                            mAlertDialogFindDevice.setExpectedTimeTv("连接中");

                            break;
                        case BluetoothProfile.STATE_CONNECTED:
                            device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            mAlertDialogFindDevice.setExpectedTimeTv("连接成功");
                            Logger.t(TAG).i("device: " + device.getName() + " connected");

                            break;
                        case BluetoothProfile.STATE_DISCONNECTING:
                            device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            Logger.t(TAG).i("device: " + device.getName() + " disconnecting");

                            break;
                        case BluetoothProfile.STATE_DISCONNECTED:
                            device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            Logger.t(TAG).i("device: " + device.getName() + " disconnected");

                            break;
                    }
                    break;
                case 1:
                    int playState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                    switch (playState) {
                        case BluetoothA2dp.STATE_PLAYING:
                            Logger.t(TAG).i("state: playing.");

                            break;
                        case BluetoothA2dp.STATE_NOT_PLAYING:

                            Logger.t(TAG).i("state: not playing");
                            break;
                        default:
                            Logger.t(TAG).i("state: unkown");
                            break;
                    }
                    break;
                case 2:
                    //Discover Device here
                    BluetoothDevice de = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    BluetoothClass bc = de.getBluetoothClass();
                    int deviceClass = bc.getDeviceClass();
                    Logger.t(TAG).i("Found device:" + de.getName() + "   address:" + de.getAddress());

                    if (de.getAddress().equals(mWantSearchDevice)) {
                        isFindDevice = true;
                        mBluetoothDevice = de;
                        cancleDiscovery();
                        showFindedDevice();
                    }
                    break;
                case 3:
                    //Binding Device here
                    int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                    BluetoothDevice bondDev = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    switch (bondState) {
                        case BluetoothDevice.BOND_BONDING:
                            Logger.t(TAG).i("Device:" + bondDev.getName() + " bonding.");

                            break;
                        case BluetoothDevice.BOND_BONDED:
                            Logger.t(TAG).i("Device:" + bondDev.getName() + " bonded.");

                            break;
                        case BluetoothDevice.BOND_NONE:
                            Logger.t(TAG).i("Device:" + bondDev.getName() + " not bonded.");

                            break;
                    }
                    break;
                case 4:

                    //BlueTooth
                    int blutoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    switch (blutoothState) {
                        case BluetoothAdapter.STATE_OFF:
                            Logger.t(TAG).i("BluetoothAdapter is off.");
                            break;
                        case BluetoothAdapter.STATE_ON:
                            Logger.t(TAG).i("BluetoothAdapter is on.");
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            Logger.t(TAG).i("BluetoothAdapter is turning off.");
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            Logger.t(TAG).i("BluetoothAdapter is turning on.");
                            break;
                    }
                    break;
            }

        }
    };

    /**
     * Registered on the activity with four actions, so the receiver runs on its main thread.
     */
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        mMainActivity.registerReceiver(mBluetoothReceiver, filter);
    }

    /**
     * Releases the registration made in the constructor.
     */
    public void unRegisterBindBluetooth3Receiver() {
        if (mBluetoothReceiver != null) {
            mMainActivity.unregisterReceiver(mBluetoothReceiver);
        }
    }
}
