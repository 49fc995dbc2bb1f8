/*
 * Passes each progress value from a task to the listener of the wrapped DeviceResourceUpdate.
 */
package app.dfu.notify;

import app.event.TwoArgListener;
import app.task.TaskOwner;
import com.goodix.ble.gr.libdfu.task.DeviceResourceUpdate;

public class DruProgressNotifier implements TwoArgListener<TaskOwner, Integer> {

    public final DeviceResourceUpdate update;

    public DruProgressNotifier(DeviceResourceUpdate update) {
        this.update = update;
    }

    @Override
    public void accept(TaskOwner sender, Integer progress) {
        // Progress is dropped while no listener is set.
        if (update.mListener != null) {
            update.mListener.onDruProgressUpdate(progress);
        }
    }
}
