/*
 * Represents one scanned Bluetooth device with its signal strength, name and address. Its natural
 * order sorts devices from the strongest signal to the weakest.
 */
package com.evmero.hband.modle;

/**
 * 扫描到的一个蓝牙设备。rssi 为 0 表示信号未知（例如系统已配对的设备）。
 */
public class BLEDevice implements Comparable<BLEDevice> {
    private int rssi;
    private String name;
    private String address;

    public BLEDevice(int rssi, String name, String address) {
        this.rssi = rssi;
        this.name = name;
        this.address = address;
    }

    public int getRssi() {
        return rssi;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /**
     * 信号强的排在前面：-40 在 -80 之前，rssi 为 0 的排在最前。
     */
    @Override
    public int compareTo(BLEDevice other) {
        // The arguments are swapped to give descending order. Integer.compare avoids the overflow
        // that subtracting the two values could cause. With this device at -40 and the other at
        // -80, the call is compare(-80, -40), which returns -1, so this device comes first.
        return Integer.compare(other.rssi, rssi);
    }

    @Override
    public String toString() {
        return "BLEDevice{" + "rssi=" + rssi + ", name='" + name + '\'' + ", address='" + address + '\'' + '}';
    }
}
