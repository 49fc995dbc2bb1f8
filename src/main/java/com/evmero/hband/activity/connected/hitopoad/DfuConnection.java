/*
 * Holds one GATT client connection to a Bluetooth device, plus an EasyDfu instance that callers
 * get through getDfu. requestConnect closes any earlier client and opens a new one through the
 * shared callback. That callback starts service discovery once the device is connected and closes
 * the client on disconnect. getConnection returns the current client, which is null until
 * requestConnect runs.
 */
package com.evmero.hband.activity.connected.hitopoad;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.goodix.ble.gr.libdfu.EasyDfu;
import com.orhanobut.logger.Logger;

/**
 * 汇顶固件升级的连接：用 BluetoothGatt 连接处于升级模式的手表，升级由 getDfu() 的 EasyDfu 完成。
 */
public class DfuConnection {
    private static final String TAG = DfuConnection.class.getSimpleName();

    private final Context mContext;
    private final BluetoothDevice mDevice;
    private final EasyDfu mDfu = new EasyDfu();
    private BluetoothGatt mGatt;

    public DfuConnection(Context context, BluetoothDevice device) {
        // The application context is kept so that the connection does not hold on to an Activity.
        mContext = context.getApplicationContext();
        mDevice = device;
    }

    public EasyDfu getDfu() {
        return mDfu;
    }

    /**
     * 当前的连接，requestConnect 之前为 null。
     */
    public BluetoothGatt getConnection() {
        return mGatt;
    }

    public void requestConnect() {
        Logger.t(TAG).i("requestConnect " + mDevice.getAddress());
        // Closing the earlier client first means each DfuConnection has at most one GATT client
        // open when requestConnect is called again.
        if (mGatt != null) {
            mGatt.close();
        }
        // autoConnect is false, so this is a direct connection attempt; every state change is
        // reported to mGattCallback.
        mGatt = mDevice.connectGatt(mContext, false, mGattCallback);
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Logger.t(TAG).i("onConnectionStateChange status=" + status + ",newState=" + newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Service discovery starts only after the link is up; its result is only logged.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Closing on disconnect releases the client that connectGatt opened.
                gatt.close();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Logger.t(TAG).i("onServicesDiscovered status=" + status);
        }
    };
}
