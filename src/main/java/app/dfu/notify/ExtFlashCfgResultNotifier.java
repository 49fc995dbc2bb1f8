/*
 * Reports a finished external-flash configuration task to the cfg's listener. Code -2 calls the
 * canceled callback, and code 0 calls the complete callback with the id read from the cfg's
 * id-reading task; any error goes to the error callback.
 */
package app.dfu.notify;

import app.event.TwoArgListener;
import app.task.TaskOwner;
import app.task.TaskResult;
import com.goodix.ble.gr.libdfu.task.DeviceExtFlashCfg;
import com.goodix.ble.gr.libdfu.task.param.ExtFlashId;

public class ExtFlashCfgResultNotifier implements TwoArgListener<TaskOwner, TaskResult> {
    public final DeviceExtFlashCfg cfg;

    public ExtFlashCfgResultNotifier(DeviceExtFlashCfg cfg) {
        this.cfg = cfg;
    }

    @Override
    public void accept(TaskOwner sender, TaskResult result) {
        if (result.getCode() == -2) {
            if (cfg.mListener != null) {
                cfg.mListener.onExtFlashCfgCanceled();
            }
        } else if (result.getCode() == 0) {
            if (cfg.mListener != null) {
                ExtFlashId id = cfg.getExtFlashIdTask.getExtFlashId();
                // A missing id is reported as 0, so completion is still signalled.
                if (id != null) {
                    cfg.mListener.onExtFlashCfgComplete(id.getId());
                } else {
                    cfg.mListener.onExtFlashCfgComplete(0);
                }
            }
        }
        // Checked regardless of the code, so this can follow a canceled or complete callback.
        if (result.getError() != null && cfg.mListener != null) {
            cfg.mListener.onExtFlashCfgError(result.getError().getMessage(), result.getError());
        }

    }
}
