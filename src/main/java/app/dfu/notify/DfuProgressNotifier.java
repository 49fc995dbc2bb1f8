/*
 * Forwards each progress value from a task to the listener of the wrapped DeviceFirmwareUpdate.
 */
package app.dfu.notify;

import app.event.TwoArgListener;
import app.task.TaskOwner;
import com.goodix.ble.gr.libdfu.task.DeviceFirmwareUpdate;

public class DfuProgressNotifier implements TwoArgListener<TaskOwner, Integer> {

    public final DeviceFirmwareUpdate update;

    public DfuProgressNotifier(DeviceFirmwareUpdate update) {
        this.update = update;
    }

    @Override
    public void accept(TaskOwner sender, Integer progress) {
        // Progress is dropped while no listener is set.
        if (update.mListener != null) {
            update.mListener.onDfuProgressUpdate(progress);
        }
    }
}
