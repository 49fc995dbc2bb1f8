/*
 * Turns a task's start signal into onDruStart on the resource update's listener, ignoring the
 * signal object.
 */
package app.dfu.notify;

import app.event.TwoArgListener;
import app.task.TaskOwner;
import app.task.TaskStartSignal;
import com.goodix.ble.gr.libdfu.task.DeviceResourceUpdate;

public class DruStartNotifier implements TwoArgListener<TaskOwner, TaskStartSignal> {

    public final DeviceResourceUpdate update;

    public DruStartNotifier(DeviceResourceUpdate update) {
        this.update = update;
    }

    @Override
    public void accept(TaskOwner sender, TaskStartSignal param) {
        // Nothing happens if no listener is set at that moment.
        if (update.mListener != null) {
            update.mListener.onDruStart();
        }
    }
}
