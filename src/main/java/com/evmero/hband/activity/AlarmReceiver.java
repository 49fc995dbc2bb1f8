/*
 * Logs alarm broadcasts together with the stored BLE connection flag. onReceive matches the intent
 * action against two fixed action strings and reads the saved "ble_is_connect_device_success"
 * value, which is false when never stored. It logs the message and passes it to writeFile, which
 * appends it with a timestamp on a background thread. Any other action is ignored.
 */
package com.evmero.hband.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.orhanobut.logger.Logger;
import com.evmero.hband.config.SputilVari;
import com.velrivia.hband.util.FileUtil;
import com.evmero.hband.util.SpUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AlarmReceiver extends BroadcastReceiver {

    private final String TAG = AlarmReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String str;
        // Both branches read the same preference and write to the same file; only the message
        // prefix tells the two alarm sources apart.
        if (action.equals("com.evmero.hband.activity.MainActivity")) {
            str = "alarm recevice  MainActivity is connect:" + SpUtil.getBoolean(context, "ble_is_connect_device_success", false);
            Logger.t(TAG).i(str);
            writeFile(SputilVari.FILE_NAME_BLE_CONNENT, str);
        } else if (action.equals("com.evmero.hband.ble.BluetoothService")) {
            str = "alarm recevice is BluetoothService connect:" + SpUtil.getBoolean(context, "ble_is_connect_device_success", false);
            Logger.t(TAG).i(str);
            writeFile(SputilVari.FILE_NAME_BLE_CONNENT, str);
        }
    }

    private void writeFile(final String filePath, final String str) {
        // Returns before starting a thread when external storage is not mounted, so no write is
        // attempted then.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        // A new thread per message keeps the file I/O off the main thread that delivers
        // broadcasts.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(FileUtil.PATH);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File pathFile = new File(filePath);
                try {
                    long nowTime = System.currentTimeMillis();
                    // The two bars are not pattern letters, so they are copied literally and the
                    // milliseconds follow them, e.g. a time of 08:05:03 plus 42 ms prints as
                    // "08:05:03||042" after the date.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss||SSS");
                    String extString = dateFormat.format(new Date(nowTime));
                    // Opening the FileWriter with append set to true adds a line to the existing
                    // file instead of replacing it.
                    PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(pathFile, true)));
                    writer.println(extString + ":-->" + str);
                    writer.close();
                } catch (Exception e) {
                }
            }
        }).start();
    }
}
