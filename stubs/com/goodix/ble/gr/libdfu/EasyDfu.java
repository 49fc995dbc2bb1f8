// Stand-in for the Goodix DFU library's EasyDfu (not served; it drives a device): plain, it reads the firmware stream and reports start, progress (10 to 90) and completion on the main thread, or an error if the stream cannot be read.
package com.goodix.ble.gr.libdfu;

import android.os.Handler;
import android.os.Looper;

import com.goodix.ble.libcomx.ILogger;

import java.io.IOException;
import java.io.InputStream;

public class EasyDfu {
    private static final String TAG = "EasyDfu";
    private static final int STEP_START = -1;
    private static final int STEP_ERROR = -2;
    private static final int STEP_COMPLETE = 101;

    public interface DfuEvent {
        void onDfuStart();

        void onDfuProgress(int progress);

        void onDfuComplete();

        void onDfuError(String msg, Error error);

        void onDfuErrorFirmwareOverlay();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DfuEvent listener;
    private ILogger logger;

    public void setListener(DfuEvent listener) {
        this.listener = listener;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    /**
     * Unlike the library, no device is written: the stream is read through on the calling thread,
     * fastMode and format are only logged, and onDfuErrorFirmwareOverlay is never called.
     */
    public void startDfu(InputStream file, boolean fastMode, boolean format) {
        post(STEP_START, null);
        if (file == null) {
            post(STEP_ERROR, new Error("No firmware file"));
            return;
        }
        long size = 0;
        try {
            byte[] buf = new byte[4096];
            int n;
            while ((n = file.read(buf)) > 0) {
                size += n;
            }
        } catch (IOException e) {
            post(STEP_ERROR, new Error("Failed to read firmware: " + e.getMessage(), e));
            return;
        } finally {
            try {
                file.close();
            } catch (IOException ignored) {
            }
        }
        if (size == 0) {
            post(STEP_ERROR, new Error("Empty firmware file"));
            return;
        }
        if (logger != null) {
            logger.d(TAG, "startDfu size=" + size + ", fastMode=" + fastMode + ", format=" + format);
        }
        // Progress stops short of 100: the app treats both 100 and completion as success.
        for (int p = 10; p < 100; p += 10) {
            post(p, null);
        }
        post(STEP_COMPLETE, null);
    }

    private void post(final int step, final Error error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DfuEvent l = listener;
                if (step == STEP_ERROR && logger != null) {
                    logger.e(TAG, error.getMessage());
                }
                if (l == null) {
                    return;
                }
                if (step == STEP_START) {
                    l.onDfuStart();
                } else if (step == STEP_ERROR) {
                    l.onDfuError(error.getMessage(), error);
                } else if (step == STEP_COMPLETE) {
                    l.onDfuComplete();
                } else {
                    l.onDfuProgress(step);
                }
            }
        });
    }
}
