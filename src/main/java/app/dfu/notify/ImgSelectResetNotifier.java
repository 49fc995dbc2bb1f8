/*
 * Handles the result of a reset task for a DeviceImgSelect, sending either onResetComplete or one
 * onError to the select's listener.
 */
package app.dfu.notify;

import app.event.TwoArgListener;
import app.task.TaskOwner;
import app.task.TaskResult;
import com.goodix.ble.gr.libdfu.task.DeviceImgSelect;

public class ImgSelectResetNotifier implements TwoArgListener<TaskOwner, TaskResult> {
    public final DeviceImgSelect select;

    public ImgSelectResetNotifier(DeviceImgSelect select) {
        this.select = select;
    }

    @Override
    public void accept(TaskOwner sender, TaskResult result) {
        Error error = result.getError();
        int status = result.getCode();
        // An error object wins over the code, even when the code is 0.
        if (error != null) {
            if (select.listener != null) {
                select.listener.onError(error.getMessage(), error);
            }
        } else if (status == 0) {
            if (select.listener != null) {
                select.listener.onResetComplete();
            }
        } else if (select.listener != null) {
            // A nonzero code with no error becomes a message carrying that code, with a null
            // cause.
            select.listener.onError("Failed to reset device: " + status, null);
        }
    }
}
