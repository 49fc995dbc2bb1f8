/*
 * Maps a finished task's result onto the resource update's listener: code -2 calls onDruCanceled,
 * code 0 calls onDruComplete, and any attached error is reported separately.
 */
package app.dfu.notify;

import app.event.TwoArgListener;
import app.task.TaskOwner;
import app.task.TaskResult;
import com.goodix.ble.gr.libdfu.task.DeviceResourceUpdate;

public class DruResultNotifier implements TwoArgListener<TaskOwner, TaskResult> {

    public final DeviceResourceUpdate update;

    public DruResultNotifier(DeviceResourceUpdate update) {
        this.update = update;
    }

    @Override
    public void accept(TaskOwner sender, TaskResult result) {
        if (result.getCode() == -2) {
            if (update.mListener != null) {
                update.mListener.onDruCanceled();
            }
        } else if (result.getCode() == 0) {
            if (update.mListener != null) {
                update.mListener.onDruComplete();
            }
        }

        // This check is independent of the code checks, so a canceled or complete result that also
        // carries an error fires two callbacks.
        if (result.getError() != null && update.mListener != null) {
            update.mListener.onDruError(result.getError().getMessage(), result.getError());
        }
    }
}
