/*
 * Converts GPS state to a 20-byte frame starting 0x70 and decodes coordinates back. Byte 1 holds
 * the sport type, byte 2 the location service state, bytes 3 and 4 the distance times 10, byte 5 a
 * flag byte, and bytes 6 to 10 and 11 to 15 the absolute longitude and latitude times 10^9. Signs
 * travel only as flag bits 4 and 3. parseGpsData reads the same flags and coordinates from a slice
 * that starts at the flag byte.
 */
package com.evmero.hband.handler

import com.evmero.hband.modle.GpsInfo
import com.evmero.hband.util.CUtil
import com.evmero.hband.util.ConvertHelper
import com.evmero.kotlin.model.GpsData

import kotlin.math.abs
import kotlin.math.pow

class GpsConvertUtil {
    //gps信息
    fun getGpsInfoByteArr(gpsData: GpsInfo): ByteArray {
        var smgCmd = ByteArray(20)
        smgCmd[0] = 0x70
        smgCmd[1] = gpsData.gpsSportState.byte   // 运动类型
        smgCmd[2] = gpsData.gpsState.byte        // 定位服务状态

        //获取距离
        var step: Short=  Math.round(gpsData.distance * 10).toShort()
        smgCmd[3] = ConvertHelper.loUint16(step)
        smgCmd[4] = ConvertHelper.hiUint16(step)

        smgCmd[5] = getGpsInfoHeadByte(gpsData) //状态合并
        //获取 lon
        val lon = abs(gpsData.lon * 10.0.pow(9.0)).toLong()
        var getGpsDataByteArrLon = getGpsDataByteArr(lon)
        for (i in 0 until getGpsDataByteArrLon.size) {
            smgCmd[i + 6] = getGpsDataByteArrLon[i]
        }
        //获取 lat
        val lat = abs(gpsData.lat * 10.0.pow(9.0)).toLong()
        var getGpsDataByteArrLat = getGpsDataByteArr(lat)
        for (i in 0 until getGpsDataByteArrLat.size) {
            smgCmd[i + 11] = getGpsDataByteArrLat[i]
        }
        return smgCmd
    }

    fun getGpsDataByteArr(data: Long): ByteArray {
        // Five bytes, most significant first, taken from bits 39 down to 0; higher bits are
        // dropped.
        val byteArray = byteArrayOf((data and 0xff00000000 shr 32).toByte(),
                (data and 0x0000ff000000 shr 24).toByte(),
                (data and 0x000000ff0000 shr 16).toByte(),
                (data and 0x00000000ff00 shr 8).toByte(),
                (data and 0x0000000000ff shr 0).toByte())
        return byteArray
    }

    /**
     * bit5起：数据头类型；bit4：经度不大于0时为1；bit3：纬度不大于0时为1
     */
    fun getGpsInfoHeadByte(gpsInfo: GpsInfo): Byte {
        val type = gpsInfo.gpsDataHeadState.data
        // Header type 2 with positive longitude and negative latitude gives 0x40 | 0x08 = 0x48. A
        // coordinate of exactly 0 also sets its flag.
        return (type shl 5 and 0xff or
                ((if ((gpsInfo.lon > 0)) {
                    0
                } else {
                    1
                }) shl 4 and 0xff) or
                ((if ((gpsInfo.lat > 0)) {
                    0
                } else {
                    1
                }) shl 3 and 0xff)).toByte()
    }



    /**
     * Indexes 0 to 10 are read, so a slice shorter than 11 bytes throws.
     */
    @Throws(ArrayIndexOutOfBoundsException::class)
    fun parseGpsData(sliceGpsData: ByteArray): GpsData {
        // A set bit 4 makes the longitude negative, and bit 3 does the same for the latitude, as
        // written by getGpsInfoHeadByte.
        val b0 = (sliceGpsData[0].toInt() shr 4) and 0x01
        val c0 = if (b0 == 0) 1 else -1
        val b1 = (sliceGpsData[0].toInt() shr 3) and 0x01
        val c1 = if (b1 == 0) 1 else -1

        val gpsLon = c0 * CUtil.getFiveByteToInt(
                sliceGpsData[1],
                sliceGpsData[2],
                sliceGpsData[3],
                sliceGpsData[4],
                sliceGpsData[5]
        )
        // Scaling by 10^9 undoes the encoding; 116400000000 gives 116.4.
        val realLon = gpsLon * 1.0 / (10.0.pow(9.0))

        val gpsLat = c1 * CUtil.getFiveByteToInt(
                sliceGpsData[6],
                sliceGpsData[7],
                sliceGpsData[8],
                sliceGpsData[9],
                sliceGpsData[10]
        )
        val realLat = gpsLat * 1.0 / (10.0.pow(9.0))

        return GpsData(realLon, realLat)
    }

}
