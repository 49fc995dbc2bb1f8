// Stand-in for the Goodix BLE library's ILogger (not served): the log sink that the DFU stand-in writes to.
package com.goodix.ble.libcomx;

public interface ILogger {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable throwable);
}
