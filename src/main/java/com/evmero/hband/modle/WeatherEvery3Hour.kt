/*
 * Holds one three-hour forecast slot: its time, temperatures in both scales, level codes, and wind
 * and visibility text. The full constructor keys the slot by its date and clock, and compareTo
 * sorts slots by date alone.
 */
package com.evmero.hband.modle

class WeatherEvery3Hour : Comparable<Any?> {


    var weatherEvery3HourFlag: String? = null
    var timeBean: TimeBeanJson? = null
    var temperatureF: Int? = 0
    var temperatureC: Int? = null
    var yellowLevel: Int? = null
    var weatherState: Int? = null
    var windLevel: String? = null
    var canSeeWay: String? = null

    constructor()

    constructor(
        timeBean: TimeBeanJson?,
        temperatureF: Int?,
        temperatureC: Int?,
        yellowLevel: Int?,
        weatherState: Int?,
        windLevel: String?,
        canSeeWay: String?,
    ) {
        // Unlike the report flag, this key has no crc suffix, and it is null when timeBean is
        // null.
        this.weatherEvery3HourFlag = timeBean?.dateAndClockForDb
        this.temperatureF = temperatureF
        this.temperatureC = temperatureC
        this.yellowLevel = yellowLevel
        this.weatherState = weatherState
        this.windLevel = windLevel
        this.canSeeWay = canSeeWay
        this.timeBean = timeBean
    }


    // Orders by date, earliest first.
    override fun compareTo(other: Any?): Int {
        val otherDate = (other as WeatherEvery3Hour?)?.timeBean?.dateForDb
        var compareValue = 0
        // Kotlin's nullable equals treats two null dates as equal and returns 0. A null date on
        // only one side reaches !! and throws NullPointerException.
        if (!otherDate.equals(this.timeBean?.dateForDb)) {
            compareValue = otherDate!!.compareTo(this.timeBean!!.dateForDb)
        }
        return -compareValue
    }

    override fun toString(): String {
        return "WeatherEvery3Hour(weatherEvery3HourFlag=$weatherEvery3HourFlag, timeBean=$timeBean, temperatureF=$temperatureF, temperatureC=$temperatureC, yellowLevel=$yellowLevel, weatherState=$weatherState, windLevel=$windLevel, canSeeWay=$canSeeWay)\n"
    }


}
