/*
 * Checks the rules of the helper classes: date offsets and differences, time ordering and
 * validation, unsigned byte and hex conversion with bit fields, CRC-16, and the step, energy, BMI
 * and unit formulas. Each test uses fixed inputs whose expected results can be worked out by hand.
 * The CRC test compares the app's routine against crcCcittFalse, a bit-by-bit reference kept in
 * this class.
 */
package com.evmero.hband.rules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evmero.hband.AppTestRunner;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.util.AlarmCrcUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.SportUtil;
import com.velrivia.hband.util.LButil;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The rules the helper classes hold, as the history screens, BLE handlers and profile use them.
 */
@RunWith(AppTestRunner.class)
public class UtilRulesTest {

    @Test
    public void dayArithmeticCrossesMonthAndYearAndCountsFromFirstToSecond() {
        // the history screens step one day back/forward from the day shown
        assertEquals("2025-01-01", DateUtil.getOffsetDate("2024-12-31", 1));
        assertEquals("2024-02-29", DateUtil.getOffsetDate("2024-03-01", -1));
        assertEquals("2023-02-28", DateUtil.getOffsetDate("2023-03-01", -1));
        // Counting from 2023-05-05, the days up to 2024-02-09 add up to 280: 26 in May, then June
        // through January, then 9 in February.
        assertEquals("2023-05-05", DateUtil.getOffsetDate("2024-02-09", -280));
        // the register screens reject a birthday when getDiffDaybetweenDate(today, born) >= 0
        assertEquals(1, DateUtil.getDiffDaybetweenDate("2024-12-31", "2025-01-01"));
        assertEquals(-2, DateUtil.getDiffDaybetweenDate("2024-03-01", "2024-02-28"));
        assertEquals(0, DateUtil.getDiffDaybetweenDate("2024-03-31", "2024-03-31"));
        // 23:59:00 to 00:01:30 is two and a half minutes, so the result is expected to count whole
        // minutes only.
        assertEquals(2, DateUtil.getDiffDaybetweenMinute("2024-12-31 23:59:00", "2025-01-01 00:01:30"));
    }

    @Test
    public void timeComparisonSortsNewestFirstAndOnlyRealTimesAreValid() {
        TimeBean older = new TimeBean(2024, 12, 31, 23, 59, 59);
        TimeBean newer = new TimeBean(2025, 1, 1, 0, 0, 0);
        // comparteTime returns 1 when the first time is older, which is why sorting puts the
        // newest first.
        assertEquals(1, DateUtil.comparteTime(older, newer));
        assertEquals(-1, DateUtil.comparteTime(newer, older));
        assertEquals(0, DateUtil.comparteTime(newer, new TimeBean(2025, 1, 1, 0, 0, 0)));
        List<TimeBean> list = new ArrayList<>(Arrays.asList(older, newer));
        Collections.sort(list);
        assertEquals(newer, list.get(0)); // the ECG lists take index 0 as the latest

        assertTrue(DateUtil.isDateVailt("2024-02-29-23:59"));
        // Day 29 is only valid in leap February, and an hour must stay below 24 and a minute below
        // 60.
        assertFalse(DateUtil.isDateVailt("2023-02-29-10:00"));
        assertFalse(DateUtil.isDateVailt("2024-13-01-10:00"));
        assertFalse(DateUtil.isDateVailt("2024-01-01-24:00"));
        assertFalse(DateUtil.isDateVailt("2024-01-01-10:60"));
        assertTrue(DateUtil.isDateVailtSportModel("2024-01-01 10:00:00"));
        // The sport-model format needs a space and seconds, so the dashed form fails.
        assertFalse(DateUtil.isDateVailtSportModel("2024-01-01-10:00"));
    }

    @Test
    public void watchFrameBytesConvertUnsigned() {
        byte[] frame = {(byte) 0xB2, 0x01, 0x1D, (byte) 0xFB, 0x7F, (byte) 0x80};
        // Bytes are read unsigned, so 0xFB gives 251 and 0x80 gives 128.
        assertArrayEquals(new int[]{178, 1, 29, 251, 127, 128}, ConvertHelper.byte2HexToIntArr(frame));
        assertEquals("B2011DFB7F80", ConvertHelper.byte2Hex(frame));
        assertArrayEquals(frame, ConvertHelper.HexStringToBinary(ConvertHelper.byte2Hex(frame)));
        assertEquals(65535, ConvertHelper.hexStrToInt("FFFF"));
        // a 16-bit time field: type(5) hour(5) minute(6), read as OriginalHander does
        String[] hex = ConvertHelper.byte2HexToStrArr(frame);
        // "1D" and "FB" give 0x1DFB, binary 00011 10111 111011, which splits into 3, 23 and 59.
        int field = Integer.valueOf(hex[2] + hex[3], 16);
        assertEquals(3, ConvertHelper.getFirstBit16(field, 5));
        assertEquals(23, ConvertHelper.getMiddleBit16(field, 6, 5));
        assertEquals(59, ConvertHelper.getLastBit16(field, 6));
        // ints into frames and back
        byte[] b = ConvertHelper.intToBytes(40000);
        assertEquals(40000, ConvertHelper.twoByteToUnsignedInt(b[2], b[3]));
        assertEquals((byte) 0x9C, ConvertHelper.hiUint16((short) 40000));
        assertEquals((byte) 0x40, ConvertHelper.loUint16((short) 40000));
        // blood-pressure ADC samples are signed, high byte first, after the head byte
        assertArrayEquals(new int[]{-2, 16},
                ConvertHelper.byte2HexForAdcTranslateShortArr(new byte[]{1, (byte) 0xFF, (byte) 0xFE, 0x00, 0x10}));
    }

    @Test
    public void crcIsCcittFalse() {
        byte[] check = "123456789".getBytes(StandardCharsets.US_ASCII);
        // 0x29B1 is the published check value of CRC-16/CCITT-FALSE for "123456789".
        assertEquals(0x29B1, crcCcittFalse(check));
        assertEquals(0x29B1, AlarmCrcUtil.getAlarmCrc16(check));
        byte[] frame = {(byte) 0xCC, 0x06, 0x01, 0x00, (byte) 0x80, (byte) 0xFF, 0x14, 0x00, 0x7E};
        assertEquals(crcCcittFalse(frame), AlarmCrcUtil.getAlarmCrc16(frame));
        // Empty input leaves the initial value 0xFFFF unchanged.
        assertEquals(0xFFFF, AlarmCrcUtil.getAlarmCrc16(new byte[0]));
    }

    /** Bit-serial from the definition: poly 0x1021, init 0xFFFF, no reflection, no final xor. */
    private static int crcCcittFalse(byte[] data) {
        int crc = 0xFFFF;
        for (byte d : data) {
            for (int bit = 7; bit >= 0; bit--) {
                // The feedback bit is the CRC's top bit compared with the current data bit, most
                // significant bit first.
                boolean top = ((crc >> 15) & 1) != ((d >> bit) & 1);
                // Masking after the shift keeps the register at 16 bits.
                crc = (crc << 1) & 0xFFFF;
                if (top) {
                    crc ^= 0x1021;
                }
            }
        }
        return crc;
    }

    @Test
    public void stepsGiveDistanceKcalAndUnitsConvert() {
        // step length 0.415 of the height: 10000 steps at 176 cm
        assertEquals(7.304, SportUtil.getDistance3(10000, 176), 1e-9);
        // A height of 0 gives the same distance as 176 cm.
        assertEquals(SportUtil.getDistance3(10000, 176), SportUtil.getDistance3(10000, 0), 1e-9);
        // new algorithm: distance * weight at BMI 22 * 1.036 = 7.304 * 68.1472 * 1.036
        assertEquals(515.7, SportUtil.getKcal1(10000, 176, true), 1e-9);
        assertEquals(400.0, SportUtil.getKcal1(10000, 176, false), 1e-9);
        // 65 over 1.76 squared is 20.98, expected as 21.0; a height of 0 gives 0 rather than a
        // division by zero.
        assertEquals(21.0, SportUtil.getBMI(176f, 65f), 1e-9);
        assertEquals(0.0, SportUtil.getBMI(0f, 65f), 1e-9);
        // imperial units of the profile and history screens; a profile value survives a round trip
        assertEquals(154.3f, LButil.kgToLBKG(70), 1e-4f);
        assertEquals(70.0f, LButil.lbkgToKG(LButil.kgToLBKG(70)), 1e-4f);
        assertEquals(67, LButil.cmToLBCM(170));
        assertEquals(170, LButil.lbcmToCM(LButil.cmToLBCM(170)));
        // 10 km is expected as 6.21 miles.
        assertEquals(6.21, LButil.kmToLBKM2(10), 1e-9);
    }
}
