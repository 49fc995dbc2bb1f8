/*
 * Decodes raw byte payloads into numbers, text, bit strings and TimeBean timestamps. Multi-byte
 * integers are little-endian: the first argument is the lowest byte, and each byte is masked
 * before shifting so sign bits do not spread into higher positions. getByteValue picks a
 * fixed-width decoder by array length, and getByteArrayValue cuts a buffer into equal chunks and
 * runs each chunk through getByteValue. getBitStrs relies on getBitLength to know how many bits to
 * print. No state is kept between calls.
 */
package com.evmero.hband.util

import com.evmero.hband.modle.TimeBean

class CUtil {

    companion object {

        fun getStrValue(byteArray: ByteArray): String {
            return String(byteArray, Charsets.UTF_8)
        }

        /**
         * Chooses a decoder by size: 0 bytes give 0, 2 to 4 bytes are read little-endian, and more
         * than 4 bytes give Integer.MAX_VALUE. A single byte is not masked, so 0xFF returns -1,
         * while the same byte inside a longer array counts as 255.
         */
        fun getByteValue(byteArray: ByteArray): Int {
            return when (byteArray.size) {
                0 -> 0
                1 -> byteArray[0].toInt()
                2 -> getTwoByteToInt(byteArray.get(0), byteArray.get(1))
                3 -> getThreeByteToInt(byteArray.get(0), byteArray.get(1), byteArray.get(2))
                4 -> getFourByteToInt(
                    byteArray.get(0),
                    byteArray.get(1),
                    byteArray.get(2),
                    byteArray.get(3)
                )
                else -> Integer.MAX_VALUE
            }
        }

        /**
         * Splits the buffer into size / splitLength chunks and drops any leftover bytes, so 7
         * bytes with splitLength 2 give 3 values and the last byte is ignored. A splitLength of
         * zero or less returns an empty array.
         */
        fun getByteArrayValue(byteArray: ByteArray, splitLength: Int): IntArray {
            if (splitLength <= 0) return IntArray(0)

            val size = byteArray.size / splitLength
            val result = IntArray(size)

            (0 until size).forEach {
                val byte = ByteArray(splitLength)
                (0 until splitLength).forEach { j ->
                    byte[j] = byteArray[j + it * splitLength]
                }
                result[it] = getByteValue(byte)
            }

            return result
        }

        /**
         * Returns null unless the array holds exactly six bytes, in the order year offset from
         * 2000, month, day, hour, minute, second. The bytes are signed, so any value above 127
         * comes out negative.
         */
        fun getByteTimeValue(byteArray: ByteArray): TimeBean? {
            var timeBean: TimeBean? = null
            if (byteArray.size == 6) {
                val year = (2000 + byteArray[0])
                val month = byteArray[1]
                val day = byteArray[2]
                val hour = byteArray[3]
                val minute = byteArray[4]
                val second = byteArray[5]
                timeBean = TimeBean(year, month.toInt(), day.toInt(), hour.toInt(), minute.toInt(), second.toInt())
            }
            return timeBean
        }

        /**
         * Bits are appended lowest first and the buffer is then reversed, so 5 with a bit length
         * of 3 gives "101".
         */
        fun getBitStrs(value: Long): String {
            val bitLength = CUtil.getBitLength(value)
            val sb = StringBuffer()
            (0 until bitLength).forEach {
                sb.append((value shr it) and 1)
            }
            return sb.reverse().toString()
        }

        /**
         * Finds the smallest i for which 2^i is greater than value, so 5 gives 3 because 8 > 5.
         * The values 0, 1 and any negative number all give 1.
         */
        fun getBitLength(value: Long): Int {
            var i = 0
            while (i <= 63) {
                if (Math.pow(2.toDouble(), i.toDouble()).toLong() > value) {
                    return if (i == 0) 1 else i
                }
                i++
            }
            return 1
        }

        fun getFiveByteToInt(
            low4: Byte,
            low3: Byte,
            low2: Byte,
            low1: Byte,
            high: Byte
        ): Long {
            return ((low3.toLong() shl 8) and 0xFF00L) or ((low1.toLong() shl 24) and 0xFF000000L) or ((high.toLong() shl 32) and 0xFF00000000L) or ((low2.toLong() shl 16) and 0xFF0000L) or (low4.toLong() and 0xFFL)

        }

        /**
         * The high byte is shifted as a Long and then cut to Int, so a high byte of 0x80 or more
         * yields a negative result.
         */
        fun getFourByteToInt(low3: Byte, low2: Byte, low1: Byte, high: Byte): Int {
            return ((low3.toInt() and 0xFF) or (low2.toInt() shl 8 and 0x0000FF00)
                    or (low1.toInt() shl 16 and 0x00FF0000) or (high.toLong() shl 24 and 0xFF000000L).toInt())
        }

        fun getLongitude(byteArray: ByteArray): Double {
            return 0.0
        }

        fun getSixByteToInt(
            low5: Byte,
            low4: Byte,
            low3: Byte,
            low2: Byte,
            low1: Byte,
            high: Byte
        ): Long {
            return ((low5.toLong() and 0xFFL) or ((low3.toLong() shl 16) and 0xFF0000) or ((low1.toLong() shl 32) and 0xFF00000000L) or ((high.toLong() shl 40) and 0xFF0000000000L) or ((low2.toLong() shl 24) and 0xFF000000L) or ((low4.toLong() shl 8) and 0xFF00L))

        }

        fun getThreeByteToInt(low2: Byte, low1: Byte, high: Byte): Int {
            return (low2.toInt() and 0xFF) or (low1.toInt() shl 8 and 0x0000FF00) or (high.toInt() shl 16 and 0x00FF0000)
        }

        /**
         * Example: low 0x34 and high 0x12 give 0x1234.
         */
        fun getTwoByteToInt(low: Byte, high: Byte): Int {
            return ((low.toInt() and 0xFF) or (high.toInt() shl 8 and 0x0000FF00))
        }


    }


}
