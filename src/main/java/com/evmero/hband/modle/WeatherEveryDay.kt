/*
 * Holds one day's forecast: its time, highs and lows in both scales, a level code, separate day
 * and night state codes, and wind and visibility text. The full constructor keys the day by its
 * timeBean's date and clock, and compareTo sorts days by dateForDb.
 */
package com.evmero.hband.modle

class WeatherEveryDay : Comparable<Any?> {


    var weatherEveryDayFlag: String? = null
    var timeBean: TimeBeanJson? = null
    /**
     * Only this maximum starts at 0 in the empty constructor; the other temperatures start null.
     */
    var temperatureMaxF: Int? = 0
    var temperatureMinF: Int? = null
    var temperatureMaxC: Int? = null
    var temperatureMinC: Int? = null
    var yellowLevel: Int? = null
    var weatherStateWhiteDay: Int? = null
    var weatherStateNightDay: Int? = null
    var windLevel: String? = null
    var canSeeWay: String? = null

    constructor()


    constructor(
        timeBean: TimeBeanJson?,
        temperatureMaxF: Int?,
        temperatureMinF: Int?,
        temperatureMaxC: Int?,
        temperatureMinC: Int?,
        yellowLevel: Int?,
        weatherStateWhiteDay: Int?,
        weatherStateNightDay: Int?,
        windLevel: String?,
        canSeeWay: String?,
    ) {
        // The key is null when timeBean is null, so empty-constructed or timeless days share that
        // key.
        this.weatherEveryDayFlag = timeBean?.dateAndClockForDb
        this.timeBean = timeBean
        this.temperatureMaxF = temperatureMaxF
        this.temperatureMinF = temperatureMinF
        this.temperatureMaxC = temperatureMaxC
        this.temperatureMinC = temperatureMinC
        this.yellowLevel = yellowLevel
        this.weatherStateWhiteDay = weatherStateWhiteDay
        this.weatherStateNightDay = weatherStateNightDay
        this.windLevel = windLevel
        this.canSeeWay = canSeeWay
    }


    // Orders by date, earliest first.
    override fun compareTo(other: Any?): Int {
        val otherDate = (other as WeatherEveryDay?)?.timeBean?.dateForDb
        var compareValue = 0
        // Two null dates count as equal. A null on one side throws at !!, and a
        // non-WeatherEveryDay argument fails the cast.
        if (!otherDate.equals(this.timeBean?.dateForDb)) {
            compareValue = otherDate!!.compareTo(this.timeBean!!.dateForDb)
        }
        // If other's date compares greater, compareValue is positive and the result negative, so
        // this day sorts first.
        return -compareValue
    }

    override fun toString(): String {
        return "\nWeatherEveryDay(weatherEveryDayFlag=$weatherEveryDayFlag, timeBean=$timeBean, temperatureMaxF=$temperatureMaxF, temperatureMinF=$temperatureMinF, temperatureMaxC=$temperatureMaxC, temperatureMinC=$temperatureMinC, yellowLevel=$yellowLevel, weatherStateWhiteDay=$weatherStateWhiteDay, weatherStateNightDay=$weatherStateNightDay, windLevel=$windLevel, canSeeWay=$canSeeWay)\n"
    }


}
