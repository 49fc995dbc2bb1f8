package app.dfu.notify;

import app.event.TwoArgListener;
import app.task.TaskOwner;
import app.task.TaskStartSignal;
import com.goodix.ble.gr.libdfu.task.DeviceExtFlashCfg;

/**
 * Turns a task's start signal into onExtFlashCfgStart on the cfg's listener, if one is set.
 */
public class ExtFlashCfgStartNotifier implements TwoArgListener<TaskOwner, TaskStartSignal> {
    public final DeviceExtFlashCfg cfg;

    public ExtFlashCfgStartNotifier(DeviceExtFlashCfg cfg) {
        this.cfg = cfg;
    }

    @Override
    public void accept(TaskOwner sender, TaskStartSignal signal) {
        if (cfg.mListener != null) {
            cfg.mListener.onExtFlashCfgStart();
        }
    }
}
