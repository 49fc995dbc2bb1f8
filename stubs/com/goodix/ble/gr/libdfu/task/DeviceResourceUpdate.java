// Stand-in for the Goodix DFU library's DeviceResourceUpdate task (not served; it drives a device): plain, only the listener that the app's notifiers call.
package com.goodix.ble.gr.libdfu.task;

public class DeviceResourceUpdate {

    public interface Listener {
        void onDruStart();

        void onDruProgressUpdate(int progress);

        void onDruComplete();

        void onDruCanceled();

        void onDruError(String msg, Error error);
    }

    public Listener mListener;
}
