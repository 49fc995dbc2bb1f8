// Stand-in for the Goodix DFU library's DeviceExtFlashCfg task (not served; it drives a device): plain, the listener and a flash id read that finds none.
package com.goodix.ble.gr.libdfu.task;

import com.goodix.ble.gr.libdfu.task.param.ExtFlashId;

public class DeviceExtFlashCfg {

    public interface Listener {
        void onExtFlashCfgStart();

        void onExtFlashCfgComplete(int flashId);

        void onExtFlashCfgCanceled();

        void onExtFlashCfgError(String msg, Error error);
    }

    public static class GetExtFlashIdTask {
        // No device is read, so there is no flash id.
        public ExtFlashId getExtFlashId() {
            return null;
        }
    }

    public Listener mListener;
    public final GetExtFlashIdTask getExtFlashIdTask = new GetExtFlashIdTask();
}
