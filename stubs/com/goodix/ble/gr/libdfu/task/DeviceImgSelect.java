// Stand-in for the Goodix DFU library's DeviceImgSelect task (not served; it drives a device): plain, the listener and an image list read that finds none.
package com.goodix.ble.gr.libdfu.task;

import com.goodix.ble.gr.libdfu.dfu.entity.ImgInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceImgSelect {

    public interface Listener {
        void onError(String msg, Error error);

        void onUpdateImgList(List<ImgInfo> list);

        void onResetComplete();
    }

    public static class ImgInfoList {
        private final List<ImgInfo> list = new ArrayList<>();

        public List<ImgInfo> getList() {
            return list;
        }
    }

    public static class GetImgListTask {
        private final ImgInfoList imgInfoList = new ImgInfoList();

        public ImgInfoList getImgInfoList() {
            return imgInfoList;
        }
    }

    public Listener listener;
    public final GetImgListTask getImgListTask = new GetImgListTask();
}
