// Stand-in for the Goodix DFU library's ExtFlashId (not served): the external flash id a device reports.
package com.goodix.ble.gr.libdfu.task.param;

public class ExtFlashId {
    private int id;

    public int getId() {
        return id;
    }
}
