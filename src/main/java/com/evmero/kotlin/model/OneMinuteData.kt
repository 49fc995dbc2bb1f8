/*
 * Holds the recorded values for one minute of a sport session. These are IntArrays for exercise
 * count, steps, calories, distance, heart rate and effectiveness flags, plus optional GPS points.
 * Every array is lateinit, so each one must be assigned before it is read. toString reads all of
 * them and throws UninitializedPropertyAccessException if any is still unset.
 */
package com.evmero.kotlin.model

class OneMinuteData {

    var positionMinute: Int = 0

    lateinit var exerciseCount: IntArray

    lateinit var step: IntArray

    lateinit var kcal: IntArray

    lateinit var distance: IntArray

    /**
     * 是否停止运动
     */
    var stopFlag: Int = 0

    /**
     * 心率
     */
    lateinit var sportHeart: IntArray

    lateinit var sportOrSwolfEffective: IntArray

    lateinit var swimWaterEffective: IntArray

    /**
     * 超速警告
     */
    var overShootWarning: Int = 0

    var gpsDataList: List<GpsData>? = null

    override fun toString(): String {
        return "\nOneMinuteData(positionMinute=$positionMinute, " +
                "exerciseCount=$exerciseCount, " +
                "step=$step, " +
                "kcal=$kcal, " +
                "distance=$distance, " +
                "stopFlag=$stopFlag, " +
                "sportHeart=$sportHeart, " +
                "sportOrSwolfEffective=$sportOrSwolfEffective, " +
                "swimWaterEffective=$swimWaterEffective, " +
                "overShootWarning=$overShootWarning," +
                "\ngpsDataList=$gpsDataList)\n"
    }

}
