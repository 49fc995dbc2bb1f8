package com.evmero.hband.ble;

import java.nio.charset.Charset;

/**
 * Reads what the scan screen needs from a BLE advertisement record.
 */
public class BleUtil {

    private static final int AD_TYPE_SHORT_NAME = 0x08;
    private static final int AD_TYPE_COMPLETE_NAME = 0x09;

    /**
     * Walks the record as AD structures (length byte, type byte, data). A zero length or a
     * structure that runs past the end stops the walk. The name stays null when the record has
     * none.
     */
    public static BleAdvertisedData parseAdertisedData(byte[] advertisedData) {
        String name = null;
        int index = 0;
        while (advertisedData != null && index + 1 < advertisedData.length) {
            int length = advertisedData[index] & 0xff;
            if (length == 0 || index + length >= advertisedData.length) {
                break;
            }
            int type = advertisedData[index + 1] & 0xff;
            if (type == AD_TYPE_COMPLETE_NAME || (type == AD_TYPE_SHORT_NAME && name == null)) {
                name = new String(advertisedData, index + 2, length - 1, Charset.forName("UTF-8")).trim();
            }
            index = index + length + 1;
        }
        return new BleAdvertisedData(name);
    }

    public static class BleAdvertisedData {
        private final String mName;

        public BleAdvertisedData(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }
    }
}
