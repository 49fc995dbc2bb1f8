package com.evmero.hband.util;

/**
 * CRC16 used for the blocks the watch and the app exchange (alarm, weather, contact and watch-face
 * packages, and the five-minute data blocks).
 * CRC-16/CCITT-FALSE: polynomial 0x1021, initial value 0xFFFF, no reflection, no final xor.
 * The check value of "123456789" is 0x29B1.
 */
public class AlarmCrcUtil {

    /**
     * Returns the CRC as an unsigned 16-bit value (0..0xFFFF). The senders put the low byte
     * first, then the high byte.
     */
    public static int getAlarmCrc16(byte[] bytes) {
        int crc = 0xFFFF;
        if (bytes == null) {
            return crc;
        }
        for (byte b : bytes) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                if ((crc & 0x8000) != 0) {
                    crc = (crc << 1) ^ 0x1021;
                } else {
                    crc = crc << 1;
                }
            }
            crc &= 0xFFFF;
        }
        return crc;
    }
}
