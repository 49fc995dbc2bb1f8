/*
 * Builds type-length-value byte lists: each result starts with the caller's type byte, then a
 * length byte giving how many value bytes follow, then the value itself. Helpers cover a CRC
 * field, a wind range, signed temperatures, dates, UTF-8 strings and one- or two-byte integers.
 * The string and date builders return an empty list for null input, while the wind, temperature
 * and integer builders use !! and throw on null. Byte splitting is delegated to
 * ConvertHelper.loUint16 and hiUint16, and the checksum to AlarmCrcUtil.getAlarmCrc16.
 */
package com.evmero.hband.util

import com.evmero.hband.modle.TimeBeanJson
import com.velrivia.hband.util.BaseUtil

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class ConVertyUtil {
    companion object {

        /**
         * Produces type, 2, then the CRC16 of content with its low byte placed before its high
         * byte. Empty content skips the checksum and leaves both value bytes at 0.
         */
        fun getCRC(content: List<Byte>, type: Byte): List<Byte> {
            val cmdIntToByteArray = ByteArray(4)
            cmdIntToByteArray[0] = type
            cmdIntToByteArray[1] = 2
            cmdIntToByteArray[2] = ((0 and 0xFF).toByte())
            cmdIntToByteArray[3] = ((0 shr 8 and 0xFF).toByte())

            if (content.isEmpty()) return cmdIntToByteArray.toList()

            val floutcol = AlarmCrcUtil.getAlarmCrc16(content.toByteArray()).toShort()
            cmdIntToByteArray[2] = ConvertHelper.loUint16(floutcol)
            cmdIntToByteArray[3] = ConvertHelper.hiUint16(floutcol)

            return cmdIntToByteArray.toList()
        }

        /**
         * Expects a range such as "3-5". Each side goes through BaseUtil.getInterValue and lands
         * in one byte, giving type, 2, then the value for 3 and the value for 5. Fewer than two
         * parts returns an empty list, and any part after the second is ignored.
         */
        fun getWindlevel(windLevel: String?, type: Byte): List<Byte> {
            val split = windLevel?.split("-")
            if (split!!.size < 2)
                return emptyList()
            val map = BaseUtil.getInterValue(split[0])
            val map1 = BaseUtil.getInterValue(split[1])

            return byteArrayOf(
                type,
                2,
                ConvertHelper.loUint16(map.toShort()),
                ConvertHelper.loUint16(map1.toShort())
            ).toList()

        }


        fun getTemperature(temperature: Int?, type: Byte): List<Byte> {
            val cmdIntToByteArray = ByteArray(4)
            cmdIntToByteArray[0] = type
            cmdIntToByteArray[1] = 2
            // The sign flag is 1 only for values above zero, so 0 and negative values share flag 0
            // and only the magnitude byte tells them apart. For example, -5 becomes type, 2, 0, 5.
            cmdIntToByteArray[2] = if (temperature!! > 0) 1 else 0
            cmdIntToByteArray[3] = ConvertHelper.loUint16(Math.abs(temperature).toShort())
            return cmdIntToByteArray.toList()
        }

        /**
         * Uses the same sign-and-magnitude layout as getTemperature, written for the maximum and
         * then for the minimum, which is why the length byte is 4.
         */
        fun getTemperatureMaxMinType(temperatureMax: Int?, temperatureMin: Int?, type: Byte): List<Byte> {
            val cmdIntToByteArray = ByteArray(6)
            cmdIntToByteArray[0] = type
            cmdIntToByteArray[1] = 4
            cmdIntToByteArray[2] = if (temperatureMax!! > 0) 1 else 0
            cmdIntToByteArray[3] = ConvertHelper.loUint16(Math.abs(temperatureMax).toShort())
            cmdIntToByteArray[4] = if (temperatureMin!! > 0) 1 else 0
            cmdIntToByteArray[5] = ConvertHelper.loUint16(Math.abs(temperatureMin).toShort())

            return cmdIntToByteArray.toList()
        }

        /**
         * Encodes year minus 2000, then month, day, hour and minute; seconds are not sent.
         */
        fun getTimeBeanAndType5(time: TimeBeanJson?, type: Byte): List<Byte> {
            return time?.run {
                byteArrayOf(
                    type,
                    5,
                    ConvertHelper.loUint16((year - 2000).toShort()),
                    ConvertHelper.loUint16(month.toShort()),
                    ConvertHelper.loUint16(day.toShort()),
                    ConvertHelper.loUint16(hour.toShort()),
                    ConvertHelper.loUint16(minute.toShort())
                ).toList()
            } ?: emptyList()
        }

        /**
         * 返回所设置时间型的"byte型"格式
         * 类型 1 字节，长度 3，
         * 之后依次为 年(减2000)、月、日
         */
        fun getTimeBeanAndType3(time: TimeBeanJson?, type: Byte): List<Byte> {
            return time?.run {
                byteArrayOf(
                    type,
                    3,
                    ConvertHelper.loUint16((year - 2000).toShort()),
                    ConvertHelper.loUint16(month.toShort()),
                    ConvertHelper.loUint16(day.toShort())
                ).toList()
            } ?: emptyList()
        }

        /**
         * 返回所设置的string型的"string型"格式
         * type 类型 1 字节，
         * 长度 1,
         * 最后 所需内容
         */
        fun getStringAndType(content: String?, type: Byte): List<Byte> {
            if (content == null || content.isEmpty()) return emptyList()
            try {
                // The length byte counts UTF-8 bytes, not characters. A two-character Chinese
                // string therefore gives length 6 and a list of 8 bytes.
                val gbks = content.toByteArray(Charset.forName("UTF-8"))
                val length = gbks.size
                val bytes = ByteArray(length + 2)
                bytes[0] = type
                bytes[1] = ConvertHelper.loUint16(length.toShort())
                for (i in 0 until length) {
                    bytes[i + 2] = gbks[i]
                }
                return bytes.toList()
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            return emptyList()
        }

        /**
         * 返回所设置int型的"byte型"格式
         * 类型 1 字节，长度 1，值为该值的低字节
         */
        fun getIntAndType1(value: Int?, type: Byte): List<Byte> {
            val bArray = ByteArray(3)
            bArray[0] = type
            bArray[1] = 1
            bArray[2] = ConvertHelper.loUint16((value!!).toShort())
            return bArray.toList()
        }

        /**
         * Writes the value as two bytes, low byte first, in the same order that getCRC uses.
         */
        fun getIntAndType2(value: Int?, type: Byte): List<Byte> {
            val bArray = ByteArray(4)
            bArray[0] = type
            bArray[1] = 2
            bArray[2] = ConvertHelper.loUint16((value!!).toShort())
            bArray[3] = ConvertHelper.hiUint16((value).toShort())
            return bArray.toList()

        }

    }
}
