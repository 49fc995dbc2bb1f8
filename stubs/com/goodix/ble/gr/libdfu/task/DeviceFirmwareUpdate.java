// Stand-in for the Goodix DFU library's DeviceFirmwareUpdate task (not served; it drives a device): plain, only the listener that the app's notifiers call.
package com.goodix.ble.gr.libdfu.task;

public class DeviceFirmwareUpdate {

    public interface Listener {
        void onDfuStart();

        void onDfuProgressUpdate(int progress);

        void onDfuComplete();

        void onDfuCanceled();

        void onDfuError(String msg, Error error);

        void onDfuErrorFirmwareOverlay();
    }

    public Listener mListener;
}
