/*
 * Holds the summed totals and flags of one sport session between a start and stop TimeBean, with
 * every counter starting at zero until a caller sets it.
 */
package com.evmero.kotlin.model

import com.evmero.hband.modle.TimeBean

class SportSumData {
    /**
     * Both time bounds stay null until assigned, and toString then prints them as "null".
     */
    var startTime: TimeBean? = null
    var stopTime: TimeBean? = null
    var sumStep = 0  //总步数
    var sumDistance = 0
    var sumKcal = 0  //热量 大卡
    var sumExerciseCount = 0 //运动时间
    var sumRecordCount = 0  //条数
    var sumStopCount = 0 //停止条数
    var sumStopMinute = 0 //停止时间
    var sportOrSwolfEffective = 0  //游泳有效数据
    var aveSwolfEffective = 0  //游泳有效性
    var sumSwimCount = 0 //游泳趟数
    var swingArmCount = 0 //游泳挥手数
    var overShootWarningCount = 0 //超界数
    var exitFlag = 0 //退出
    var sportModelType = 0 //类型
    var swimPoolLenght = 0 //长度
    var gpsFlag = 0
    var sumSprotDataTime = 0
    override fun toString(): String {
        // The embedded newline splits the output into two lines, the second starting at
        // sportOrSwolfEffective.
        return "SportSumData(startTime=$startTime, stopTime=$stopTime, sumStep=$sumStep, sumDistance=$sumDistance, sumKcal=$sumKcal, sumExerciseCount=$sumExerciseCount, sumRecordCount=$sumRecordCount, sumStopCount=$sumStopCount, sumStopMinute=$sumStopMinute" +
                "\n, sportOrSwolfEffective=$sportOrSwolfEffective, aveSwolfEffective=$aveSwolfEffective, sumSwimCount=$sumSwimCount, swingArmCount=$swingArmCount, overShootWarningCount=$overShootWarningCount, exitFlag=$exitFlag, sportModelType=$sportModelType, swimPoolLenght=$swimPoolLenght, gpsFlag=$gpsFlag, sumSprotDataTime=$sumSprotDataTime)"
    }


}
