/*
 * Turns a task's start signal into onDfuStart on the firmware update's listener; the signal object
 * itself is not read.
 */
package app.dfu.notify;

import app.event.TwoArgListener;
import app.task.TaskOwner;
import app.task.TaskStartSignal;
import com.goodix.ble.gr.libdfu.task.DeviceFirmwareUpdate;

public class DfuStartNotifier implements TwoArgListener<TaskOwner, TaskStartSignal> {

    public final DeviceFirmwareUpdate update;

    public DfuStartNotifier(DeviceFirmwareUpdate update) {
        this.update = update;
    }

    @Override
    public void accept(TaskOwner sender, TaskStartSignal signal) {
        // Nothing happens if no listener is set at that moment.
        if (update.mListener != null) {
            update.mListener.onDfuStart();
        }
    }
}
