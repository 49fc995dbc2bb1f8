/*
 * Handles the result of the image-list task for a DeviceImgSelect. On success it hands the image
 * list to the select's listener; otherwise it reports an error, and at most one callback fires per
 * result.
 */
package app.dfu.notify;

import app.event.TwoArgListener;
import app.task.TaskOwner;
import app.task.TaskResult;
import com.goodix.ble.gr.libdfu.dfu.entity.ImgInfo;
import com.goodix.ble.gr.libdfu.task.DeviceImgSelect;
import com.goodix.ble.gr.libdfu.util.ImgInfoUtil;

import java.util.List;

public class ImgSelectListNotifier implements TwoArgListener<TaskOwner, TaskResult> {
    public final DeviceImgSelect select;

    public ImgSelectListNotifier(DeviceImgSelect select) {
        this.select = select;
    }

    @Override
    public void accept(TaskOwner sender, TaskResult result) {
        Error error = result.getError();
        int status = result.getCode();
        // An attached error takes precedence over the code, even when the code is 0.
        if (error != null) {
            if (select.listener != null) {
                select.listener.onError(error.getMessage(), error);
            }
        } else if (status == 0) {
            if (select.listener != null) {
                // The task's raw list passes through ImgInfoUtil.getAvalid before the listener
                // sees it.
                List<ImgInfo> imgInfos = ImgInfoUtil.getAvalid(select.getImgListTask.getImgInfoList().getList());
                select.listener.onUpdateImgList(imgInfos);
            }
        } else if (select.listener != null) {
            // A nonzero code with no error object becomes a message carrying that code, with a
            // null cause.
            select.listener.onError("Failed to get img info: " + status, null);
        }
    }
}
