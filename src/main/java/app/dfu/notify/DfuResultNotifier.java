/*
 * Turns a finished task's result into callbacks on the firmware update's listener. Codes -2, 0 and
 * 800 go to the canceled, complete and firmware-overlay callbacks, and any attached error is then
 * reported through onDfuError.
 */
package app.dfu.notify;

import app.event.TwoArgListener;
import app.task.TaskOwner;
import app.task.TaskResult;
import com.goodix.ble.gr.libdfu.task.DeviceFirmwareUpdate;

public class DfuResultNotifier implements TwoArgListener<TaskOwner, TaskResult> {

    public final DeviceFirmwareUpdate update;

    public DfuResultNotifier(DeviceFirmwareUpdate update) {
        this.update = update;
    }

    @Override
    public void accept(TaskOwner sender, TaskResult result) {
        if (result.getCode() == -2) {
            if (update.mListener != null) {
                update.mListener.onDfuCanceled();
            }
        } else if (result.getCode() == 0) {
            if (update.mListener != null) {
                update.mListener.onDfuComplete();
            }
        } else if (result.getCode() == 800) {
            // Code 800 returns after its callback, so the error callback below is skipped; with no
            // listener set it falls through.
            if (update.mListener != null) {
                update.mListener.onDfuErrorFirmwareOverlay();
                return;
            }
        }
        // This check is independent of the code checks, so a -2 or 0 result that also carries an
        // error fires two callbacks.
        if (result.getError() != null && update.mListener != null) {
            update.mListener.onDfuError(result.getError().getMessage(), result.getError());
        }
    }
}
