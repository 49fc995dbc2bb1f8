// Stand-in for the Goodix DFU library's ImgInfoUtil (not served): keeps the present entries of an image list.
package com.goodix.ble.gr.libdfu.util;

import com.goodix.ble.gr.libdfu.dfu.entity.ImgInfo;

import java.util.ArrayList;
import java.util.List;

public class ImgInfoUtil {

    public static List<ImgInfo> getAvalid(List<ImgInfo> list) {
        List<ImgInfo> valid = new ArrayList<>();
        if (list != null) {
            for (ImgInfo info : list) {
                if (info != null) {
                    valid.add(info);
                }
            }
        }
        return valid;
    }
}
