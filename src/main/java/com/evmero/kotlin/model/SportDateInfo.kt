/*
 * Pairs a session's summary with its per-minute records; either of them may be null.
 */
package com.evmero.kotlin.model

class SportDateInfo(var sportSumData:SportSumData?,var oneMinuteList:List<OneMinuteData>?) {
    override fun toString(): String {
        return "SportDateInfo(\nsportSumData=$sportSumData, \noneMinuteList=$oneMinuteList)"
    }
}
