/*
 * One GPS sample holding position, distance, signal strength, sport phase and where the sample
 * falls in the data sequence. Each state enum carries its own numeric code.
 */
package com.evmero.hband.modle

class GpsInfo(val lon: Double, val lat: Double, val distance: Double, //距离
              val gpsState: GPS_STATE,//此时GPS 强度
              val gpsSportState: GPS_SPORT_STATE,
              val gpsDataHeadState: GPS_DATA_HEAD_STATE
) {

    enum class GPS_STATE(val byte: Byte) {
        NULL(0x00.toByte()),
        LOW(0x01.toByte()),
        HIGH(0x02.toByte())
    }

    /**
     * Sport-phase codes run consecutively from 0x0A to 0x0F.
     */
    enum class GPS_SPORT_STATE(val byte: Byte) {
        START(0x0A.toByte()),
        RUNING(0x0B.toByte()),
        PAUSE(0x0C.toByte()),
        RESTART_HANDLE(0x0D.toByte()),
        RESTART_PHONE(0x0E.toByte()),
        STOP(0x0F.toByte())
    }

    /**
     * Unlike the other two enums, this code is held as an Int rather than a Byte.
     */
    enum class GPS_DATA_HEAD_STATE(val data: Int) {
        NULL(0x00),
        FISRT(0x01),
        FIRST_AFTER_DIS(0x02),
        MIDDLE_NORMAL(0x03)
    }

    override fun toString(): String {
        return "GpsInfo(lon=$lon, lat=$lat, distance=$distance, gpsState=$gpsState, gpsSportState=$gpsSportState, gpsDataHeadState=$gpsDataHeadState)"
    }

}
