/*
 * Turns a WeatherBeanKt into the byte frames of the watch weather protocol and hands them to
 * SendUtil. getByteArrFormWeather builds a tag-length-value body from the CRC, city, source and
 * time items, then a daily list and a 3-hour list. The per-entry methods build each list item by
 * item and leave out expired entries. The body gets the F0 header and a two-byte length in front.
 * getWeatherSendList then cuts it into 16-byte slices, each wrapped in a 20-byte frame that
 * carries the frame count and the frame's index.
 */
package com.evmero.hband.handler

import android.content.Context

import com.orhanobut.logger.Logger
import com.evmero.hband.modle.WeatherBeanKt
import com.evmero.hband.modle.WeatherEvery3Hour
import com.evmero.hband.modle.WeatherEveryDay
import com.velrivia.hband.util.BaseUtil.getDoubleValue
import com.evmero.hband.util.ConVertyUtil.Companion.getIntAndType1
import com.evmero.hband.util.ConVertyUtil.Companion.getIntAndType2
import com.evmero.hband.util.ConVertyUtil.Companion.getStringAndType
import com.evmero.hband.util.ConVertyUtil.Companion.getTemperature
import com.evmero.hband.util.ConVertyUtil.Companion.getTemperatureMaxMinType
import com.evmero.hband.util.ConVertyUtil.Companion.getTimeBeanAndType3
import com.evmero.hband.util.ConVertyUtil.Companion.getTimeBeanAndType5
import com.evmero.hband.util.ConVertyUtil.Companion.getWindlevel
import com.evmero.hband.util.ConvertHelper.byte2HexForShow
import com.evmero.hband.util.ConvertHelper.hiUint16
import com.evmero.hband.util.ConvertHelper.loUint16
import com.evmero.hband.util.DateUtil.getDiffDaybetweenDate
import com.evmero.hband.util.DateUtil.getDiffDaybetweenMinute
import com.evmero.hband.util.DateUtil.getSystemTime
import com.evmero.hband.util.DateUtil.getToday

import java.util.LinkedList
import java.util.Timer

/**
 * 发送天气数据
 */

class WeatherHandlerPackage {
    /**
     * Tag passed to Logger.t for every hex dump this class logs, so each stage (F0, A1 to A6, each
     * entry) can be matched against the bytes sent.
     */
    private val TAG = javaClass.simpleName
    //充当标识符，在天气协议中，此值固定
    private var packetHeader: Byte = 0xf0.toByte()

    //crc16的标识符
    private var crcType = 0xA1.toByte()

    //城市的标识符
    private var cityNameType = 0xA2.toByte()

    /**
     * Tag of the weather source item (A3), which is encoded with getIntAndType1.
     */
    private var sourceType = 0xA3.toByte()
    //时间对象的标识符
    private var timeBeanType = 0xa4.toByte()
    //3小时天气的集合标识符
    private var every3HourListType = 0xA5.toByte()
    //每天天气的集合标识符
    private var everyDayListType = 0xA6.toByte()


    //这是3小时天气的具体参数集合的标识符
    private var every3HourHeader = 0xB0.toByte()
    //这是3小时天气里面时间对象的大类标识符
    private var every3HourTimeBeanType = 0xB1.toByte()
    //这是3小时天气里面华氏度温度的大类标识符
    private var every3HourTemperatureFType = 0xB2.toByte()
    //这是3小时天气里面摄氏度温度的大类标识符
    private var every3HourTemperatureCType = 0xB3.toByte()
    //这是3小时天气里面黄历数字标识符
    private var every3HourYellowLevelType = 0xB4.toByte()
    //这是3小时天气里面天气类型的标识符
    private var every3HourWeatherStateType = 0xB5.toByte()
    //这是3小时天气里面风力级数的标识符
    private var every3HourWindLevelType = 0xB6.toByte()
    //这是3小时天气里面能见度的标识符
    private var every3HourCanSeeWayType = 0xB7.toByte()
    //一天天气的某一天的具体参数集合的标识符
    private var everyDayHeader = 0xc0.toByte()
    //一天天气的某一天的具体 时间对象的标识符
    private var everyDayTimeBeanType = 0xc1.toByte()
    //一天天气的某一天的具体 华氏度温度的最大值和最小值的标识符
    private var everyDayTemperatureMaxMinFType = 0xc2.toByte()

    //一天天气的某一天的具体 摄氏度温度的最大值和最小值的标识符
    private var everyDayTemperatureMaxMinCType = 0xc3.toByte()

    //一天天气的某一天的具体 黄历数字的标识符
    private var everyDayYellowLevelType = 0xc4.toByte()

    //一天天气中，白天的天气状态
    private var everyDayWeatherStateWhiteDayType = 0xc5.toByte()

    //一天天气中，晚上的天气状态
    private var everyDayWeatherStateNightDayType = 0xc6.toByte()

    //一天中，风力的级数
    private var everyDayWindLevelType = 0xc7.toByte()

    //一天中，能见度的级数
    private var everyDayCanSeeWayType = 0xc8.toByte()

    /**
     * Assigned only in tellTheWatch; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    var mTimer: Timer? = null
    /**
     * 组装天气对象
     * @param weatherBeanKt WeatherBeanKt
     */
    fun tellTheWatch(weatherBeanKt: WeatherBeanKt, context: Context) {
        mContext = context
        // The whole frame list is built before anything is sent. Only InterruptedException is
        // caught, and it is just printed; any other exception from building or sending reaches the
        // caller.
        val byteSendList = getWeatherSendList(weatherBeanKt)
        try {
            val sendUtil = SendUtil()
            sendUtil.send(byteSendList, mContext)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    fun getWeatherSendList(weatherBeanKt: WeatherBeanKt): List<ByteArray> {
        val byteSendList = mutableListOf<ByteArray>()
        val weatherBytesList = getByteArrFormWeather(weatherBeanKt)
        Logger.t(TAG).i("F0:byte=" + byte2HexForShow(weatherBytesList.toByteArray()))
        val weatherBytesListSize = weatherBytesList.size
        var sumPackage = 0
        // Ceiling division by the 16 payload bytes each frame holds. For 40 bytes, 40 / 16 = 2
        // with remainder 8, so 3 frames; 32 bytes gives exactly 2.
        if (weatherBytesListSize % 16 == 0) {
            sumPackage = weatherBytesListSize / 16
        } else {
            sumPackage = weatherBytesListSize / 16 + 1
        }
        // Frame numbers start at 1, matching the (currentPackage - 1) offset in getByteArr.
        for (i in 1..sumPackage) {
            val tmpByteSendList = getByteArr(i, sumPackage, weatherBytesList)
            if (tmpByteSendList != null) {
                byteSendList.add(tmpByteSendList)
            }
        }
        return byteSendList
    }

    /**
     * Builds one 20-byte frame. Bytes 0 and 1 are the fixed C8 04 marker, byte 2 is the loUint16
     * byte of the frame count, byte 3 is that of this frame's number, and bytes 4 to 19 hold the
     * payload slice starting at (currentPackage - 1) * 16. For frame 3 of a 40-byte payload the
     * slice is indices 32 to 39, which fill bytes 4 to 11. The loop then stops at the payload end,
     * and bytes 12 to 19 stay 0 from the ByteArray initializer.
     */
    private fun getByteArr(currentPackage: Int, sumPackage: Int, musicContentByte: List<Byte>): ByteArray {
        val fixedValue = 0xC8.toByte()
        val fixedValue1 = 4.toByte()
        val byte20 = ByteArray(20).apply {
            this[0] = fixedValue
            this[1] = fixedValue1
            this[2] = loUint16(sumPackage.toShort())
            this[3] = loUint16(currentPackage.toShort())
        }
        for (index in 0..15) {
            val index1 = (currentPackage - 1) * 16 + index
            if (index1 < musicContentByte.size) {
                byte20[index + 4] = musicContentByte[index1]
            } else {
                break
            }
        }
        return byte20
    }

    /**
     * 纯数据的字节数组集合
     * 【0】F0
     * 【1】【2】整条数据的长度
     * A1:CRC值
     * A2：城市名字
     * A3：天气来源
     * A4：时间对象
     * 集合A6：每天预报集合
     * 集合A5：3小时预报集合
     * 内存中，用链表
     * @param weatherBeanKt WeatherBeanKt
     */
    fun getByteArrFormWeather(weatherBeanKt: WeatherBeanKt): List<Byte> {

        // Items are built here in A1 to A6 order, but they are appended below with the daily list
        // (A6) before the 3-hour list (A5).
        val crc = getIntAndType2(weatherBeanKt.crc, crcType)                            //A1
        val cityName = getStringAndType(weatherBeanKt.cityName, cityNameType)           //A2
        val mSelectDayRemindTime = getIntAndType1(weatherBeanKt.source, sourceType)     //A3

        // The top-level time uses the Type5 encoding, as 3-hour entries do; daily entries use
        // Type3.
        val timeBean = getTimeBeanAndType5(weatherBeanKt.timeBean, timeBeanType)//A4

        val every3HourList = getByteArrFormEvery3HourList(weatherBeanKt.weatherEvery3HourList, every3HourListType)//A5

        val everyDayList = getByteArrFormEveryDayList(weatherBeanKt.weatherEverdayList, everyDayListType)//A6
        Logger.t(TAG).i("A1:byte=" + byte2HexForShow(crc.toByteArray()))
        Logger.t(TAG).i("A2:byte=" + byte2HexForShow(cityName.toByteArray()))
        Logger.t(TAG).i("A3:byte=" + byte2HexForShow(mSelectDayRemindTime.toByteArray()))

        Logger.t(TAG).i("A4:byte=" + byte2HexForShow(timeBean.toByteArray()))

        Logger.t(TAG).i("A5:byte=" + byte2HexForShow(every3HourList.toByteArray()))
        Logger.t(TAG).i("A6:byte=" + byte2HexForShow(everyDayList.toByteArray()))
        // A LinkedList lets the header be pushed to the front with addFirst once the body length
        // is known.
        val fullByteList = LinkedList<Byte>()
        fullByteList.addAll(crc)
        fullByteList.addAll(cityName)
        fullByteList.addAll(mSelectDayRemindTime)
        fullByteList.addAll(timeBean)
        fullByteList.addAll(everyDayList)
        fullByteList.addAll(every3HourList)
        // The length is taken before the header is added, so it counts only the A1 to A6 body, not
        // the F0 byte or the two length bytes. toShort keeps the low 16 bits.
        val fullLenth = fullByteList.size.toShort()
        // Each addFirst goes in front of the previous one, so the final order is F0, then the
        // loUint16 byte, then the hiUint16 byte, then the body.
        fullByteList.addFirst(hiUint16(fullLenth))
        fullByteList.addFirst(loUint16(fullLenth))
        fullByteList.addFirst(packetHeader)
        return fullByteList
    }

    /**
     * 3小时天气的集合
     * type + 【0-1】剩余长度 + 每个3小时天气对象
     * 每个对象：0xB0 + 长度 + 【B1】【B2】【B3】【B4】【B5】【B6】【B7】
     * 0xB1 ==> "日期"
     * 0xB2 ==> "华氏度温度"
     * 0xB3 ==> "摄氏度温度"
     * 0xB4 ==> "黄历数字"
     * 0xB5 ==> "天气状态描述"
     * 0xB6 ==> "风力级数"
     * 0xB7 ==> "能见度"
     * @param every3HourList List<WeatherEvery3Hour>
     * @param type Byte
     * @return List<Byte>
     */
    fun getByteArrFormEvery3HourList(every3HourList: List<WeatherEvery3Hour>?, type: Byte): List<Byte> {
        // A null or empty list yields no bytes at all, so the A5 section is left out of the body,
        // tag and length included. A non-empty list whose entries have all expired still yields
        // the tag plus a length of 0.
        if (every3HourList == null || every3HourList.isEmpty()) {
            return emptyList()
        }
        val result = LinkedList<Byte>()
        every3HourList.forEach {
            val every3HourByteList = getByteArrFormEvery3Hour(it)
            Logger.t(TAG).i("every3Hour all:" + it.toString() + ",byte=" + byte2HexForShow(every3HourByteList.toByteArray()))
            result.addAll(every3HourByteList)
        }
        // The two-byte length covers only the joined entries. It lands after the tag with the
        // loUint16 byte first, through the same reverse addFirst order as the top-level header.
        val rsLength = result.size.toShort()
        val rsLengthByteLo = loUint16(rsLength)
        val rsLengthByteHi = hiUint16(rsLength)
        result.addFirst(rsLengthByteHi)
        result.addFirst(rsLengthByteLo)
        result.addFirst(type)
        return result
    }

    //WeatherEvery3Hour
    fun getByteArrFormEvery3Hour(every3Hour: WeatherEvery3Hour?): List<Byte> {
        if (every3Hour == null) {
            return emptyList()
        }
        // A 3-hour entry must have a timeBean; otherwise the !! throws NullPointerException and
        // the whole build stops.
        val dateAndClock = every3Hour.timeBean!!.dateAndClockForSleepSecond
        // An expired entry gives an empty list, so it is quietly dropped from the enclosing list.
        if (!is3HourWeatherValit(dateAndClock)) {
            return emptyList()
        }
        Logger.t(TAG).i("every3Hour valit:" + every3Hour.toString())
        val timeByte = getTimeBeanAndType5(every3Hour.timeBean, every3HourTimeBeanType)
        val tempFByte = getTemperature(every3Hour.temperatureF, every3HourTemperatureFType)
        val tempCByte = getTemperature(every3Hour.temperatureC, every3HourTemperatureCType)
        val huangliByte = getIntAndType1(every3Hour.yellowLevel, every3HourYellowLevelType)
        val weatherByte = getIntAndType1(every3Hour.weatherState, every3HourWeatherStateType)
        val windLeveByte = getWindlevel(every3Hour.windLevel, every3HourWindLevelType)
        // Visibility is sent as an integer in thousandths. The value from getDoubleValue is
        // multiplied by 1000 and truncated by toInt, so 2.5 becomes 2500 and 0.0015 becomes 1.
        val canSeeWayByte = getIntAndType2(((getDoubleValue(every3Hour.canSeeWay)) * 1000).toInt(), every3HourCanSeeWayType)

        val everyHour3ByteList = LinkedList<Byte>()
        everyHour3ByteList.addAll(timeByte)
        everyHour3ByteList.addAll(tempFByte)
        everyHour3ByteList.addAll(tempCByte)
        everyHour3ByteList.addAll(huangliByte)
        everyHour3ByteList.addAll(weatherByte)
        everyHour3ByteList.addAll(windLeveByte)
        everyHour3ByteList.addAll(canSeeWayByte)
        // The entry length is one byte, the loUint16 byte of the field count. It excludes the B0
        // header and the length byte itself, and B0 ends up first.
        val everyHour3ByteListSize = everyHour3ByteList.size.toShort()
        everyHour3ByteList.addFirst(loUint16(everyHour3ByteListSize))
        everyHour3ByteList.addFirst(every3HourHeader)
        return everyHour3ByteList
    }

    /**
     * Same framing as the 3-hour list. A null or empty input drops the A6 section entirely;
     * otherwise the result is the tag, a two-byte length of the entries, then the entries.
     */
    fun getByteArrFormEveryDayList(everyDayList: List<WeatherEveryDay>?, type: Byte): List<Byte> {
        if (everyDayList == null || everyDayList.isEmpty()) {
            return emptyList()
        }
        val result = LinkedList<Byte>()
        everyDayList.forEach {
            val everyDayByteList = getByteArrFormEveryDay(it)
            Logger.t(TAG).i("everyDay:" + it.toString() + ",byte=" + byte2HexForShow(everyDayByteList.toByteArray()))
            result.addAll(everyDayByteList)
        }
        val rsLength = result.size.toShort()
        val rsLengthByteLo = loUint16(rsLength)
        val rsLengthByteHi = hiUint16(rsLength)
        result.addFirst(rsLengthByteHi)
        result.addFirst(rsLengthByteLo)
        result.addFirst(type)
        return result
    }

    /**
     * 发送一天的天气之前，先判断一下，这天的天气是不是过期的
     * @param everyDay WeatherEveryDay
     * @return List<Byte>
     */
    fun getByteArrFormEveryDay(everyDay: WeatherEveryDay): List<Byte> {
        // Validity is judged on dateForDb, unlike the 3-hour check, which uses
        // dateAndClockForSleepSecond. A null timeBean throws NullPointerException here too.
        val date = everyDay.timeBean!!.dateForDb
        if (!isDayWeatherValit(date)) {
            return emptyList()
        }
        Logger.t(TAG).i("everyDay valit:" + everyDay.toString())
        val timeBeanByte = getTimeBeanAndType3(everyDay.timeBean, everyDayTimeBeanType)
        val temFByte = getTemperatureMaxMinType(everyDay.temperatureMaxF, everyDay.temperatureMinF, everyDayTemperatureMaxMinFType)
        val temCByte = getTemperatureMaxMinType(everyDay.temperatureMaxC, everyDay.temperatureMinC, everyDayTemperatureMaxMinCType)
        val huangLiByte = getIntAndType1(everyDay.yellowLevel, everyDayYellowLevelType)
        val weatherStateWhiteDayByte = getIntAndType1(everyDay.weatherStateWhiteDay, everyDayWeatherStateWhiteDayType)
        val weatherStateNightDayByte = getIntAndType1(everyDay.weatherStateNightDay, everyDayWeatherStateNightDayType)
        val windlevelByte = getWindlevel(everyDay.windLevel, everyDayWindLevelType)
        // Same thousandths scaling as the 3-hour visibility, so 10.0 gives 10000.
        val canSeeWayByte = getIntAndType2(((getDoubleValue(everyDay.canSeeWay)) * 1000).toInt(), everyDayCanSeeWayType)

        val everyDayByteList = LinkedList<Byte>()
        everyDayByteList.addAll(timeBeanByte)
        everyDayByteList.addAll(temFByte)
        everyDayByteList.addAll(temCByte)
        everyDayByteList.addAll(huangLiByte)
        everyDayByteList.addAll(weatherStateWhiteDayByte)
        everyDayByteList.addAll(weatherStateNightDayByte)
        everyDayByteList.addAll(windlevelByte)
        everyDayByteList.addAll(canSeeWayByte)
        // Framed like a 3-hour entry but with the C0 header and a one-byte length. Two weather
        // states, day and night, take the place of the single one.
        val everyDayByteListSize = everyDayByteList.size.toShort()
        everyDayByteList.addFirst(loUint16(everyDayByteListSize))
        everyDayByteList.addFirst(everyDayHeader)
        return everyDayByteList
    }

    /**
     * Keeps an entry when getDiffDaybetweenMinute(weather time, now) is at most 3 * 60 = 180.
     * There is no lower bound, so any result up to 180 passes, negative ones included.
     */
    fun is3HourWeatherValit(weartherTime: String): Boolean {
        val nowTime = getSystemTime()
        val diffMinute = getDiffDaybetweenMinute(weartherTime, nowTime)
        return diffMinute <= (3 * 60)
    }

    /**
     * Keeps a day when getDiffDaybetweenDate(today, weather date) is 0 or more; any negative
     * result drops the day from the daily list.
     */
    fun isDayWeatherValit(weartherTime: String): Boolean {
        val today = getToday()
        val interval = getDiffDaybetweenDate(today, weartherTime)
        return interval >= 0
    }


}
