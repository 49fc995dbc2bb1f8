package com.evmero.hband.sport;

import static org.junit.Assert.assertEquals;

import com.evmero.hband.AppTestRunner;
import com.evmero.hband.handler.GpsConvertUtil;
import com.evmero.hband.modle.GpsInfo;
import com.evmero.kotlin.model.GpsData;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The GPS frames for the watch (GpsConvertUtil has no caller in the app yet). */
@RunWith(AppTestRunner.class)
public class GpsFrameTest {

    /** The 0x70 frame: states, distance in 0.1 km, head byte with sign bits, |lon| and |lat| times 1e9 as 5 bytes, high first. */
    @Test
    public void buildsGpsFrame() {
        GpsInfo info = new GpsInfo(113.93, -22.54, 1.5, GpsInfo.GPS_STATE.HIGH, GpsInfo.GPS_SPORT_STATE.RUNING,
                GpsInfo.GPS_DATA_HEAD_STATE.MIDDLE_NORMAL);
        byte[] frame = new GpsConvertUtil().getGpsInfoByteArr(info);
        long lon = (long) (113.93 * Math.pow(10, 9));
        long lat = (long) (22.54 * Math.pow(10, 9));
        byte[] expected = {0x70, 0x0B, 0x02, 15, 0, (byte) (3 << 5 | 1 << 3),
                (byte) (lon >> 32), (byte) (lon >> 24), (byte) (lon >> 16), (byte) (lon >> 8), (byte) lon,
                (byte) (lat >> 32), (byte) (lat >> 24), (byte) (lat >> 16), (byte) (lat >> 8), (byte) lat, 0, 0, 0, 0};
        org.junit.Assert.assertArrayEquals(expected, frame);
    }

    /** A watch slice: head byte (bit 4 = west, bit 3 = south), then longitude and latitude, 5 bytes each, low byte first. */
    @Test
    public void parsesGpsSlice() {
        long lon = 113930000000L; // lowest byte 0x80
        long lat = 22540000000L;
        byte[] slice = new byte[11];
        slice[0] = 1 << 3;
        for (int i = 0; i < 5; i++) {
            slice[1 + i] = (byte) (lon >> (8 * i));
            slice[6 + i] = (byte) (lat >> (8 * i));
        }
        GpsData data = new GpsConvertUtil().parseGpsData(slice);
        assertEquals(113.93, data.getLongitude(), 1e-9);
        assertEquals(-22.54, data.getLatitude(), 1e-9);
    }
}
