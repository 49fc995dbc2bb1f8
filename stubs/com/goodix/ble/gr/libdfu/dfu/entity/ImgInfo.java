// Stand-in for the Goodix DFU library's ImgInfo (not served): one firmware image entry of a device; the app only passes it on.
package com.goodix.ble.gr.libdfu.dfu.entity;

public class ImgInfo {
}
