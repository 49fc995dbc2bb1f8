/*
 * Holds one weather report for a place: its city, coordinates, a crc value, a time, and lists of
 * three-hour and daily forecasts. The full constructor derives weatherBeanKtFlag from the time and
 * crc. The empty constructor leaves the flag null.
 */
package com.evmero.hband.modle

class WeatherBeanKt : Comparable<Any?> {
    var weatherBeanKtFlag: String? = null
    var cityName: String? = null
    var source: Int? = null
    /**
     * Stays 0 only with the empty constructor; the full constructor overwrites it, even with null.
     */
    var crc: Int? = 0
    var timeBean: TimeBeanJson? = null
    var weatherEvery3HourList: MutableList<WeatherEvery3Hour>? = null
    var weatherEverdayList: MutableList<WeatherEveryDay>? = null

    var lon: String? = null
    var lat: String? = null
    var location: String? = null
    var location4: String? = null


    constructor()

    constructor(
        crc: Int?,
        cityName: String?,
        source: Int?,
        timeBean: TimeBeanJson?,
        weatherEvery3HourList: MutableList<WeatherEvery3Hour>?,
        weatherEveryDayList: MutableList<WeatherEveryDay>?,
        lon: String?,
        lat: String?,
        location: String?,
        location4: String?
    ) {
        // With crc 5 and a null timeBean, the interpolation yields "null-5".
        weatherBeanKtFlag = "${timeBean?.dateAndClockForDb}-$crc"
        this.crc = crc
        this.cityName = cityName
        this.source = source
        this.timeBean = timeBean
        this.weatherEvery3HourList = weatherEvery3HourList
        this.weatherEverdayList = weatherEveryDayList
        this.lon = lon
        this.lat = lat
        this.location = location
        this.location4 = location4
    }


    override fun toString(): String {
        return "WeatherBeanKt(crc=$crc, cityName='$cityName', source=$source, \ntimeBean=$timeBean, \nweatherEvery3HourList=$weatherEvery3HourList, \nweatherEverdayList=$weatherEverdayList)"
    }


    override fun compareTo(other: Any?): Int {
        val otherDate = (other as WeatherBeanKt?)?.timeBean?.dateForDb
        var compareValue = 0
        // A null other, a missing date on either side, or equal dates all leave the result 0
        // instead of throwing.
        if (otherDate != null && this.timeBean != null && !otherDate.equals(this.timeBean?.dateForDb)) {
            compareValue = otherDate!!.compareTo(this.timeBean!!.dateForDb)
        }
        // Negating other-versus-this puts the earlier date first.
        return -compareValue
    }

}
