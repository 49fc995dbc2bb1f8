/*
 * Heart-rate history record that sorts in descending order of timeBean.hmValue.
 */
package com.evmero.hband.modle

class RateHistoryData(var dataType: Int, var timeBean: TimeBean, var rate30: Int, var rateArr5: Array<Int>, var sportValue: Int, var wear: Int) : Comparable<RateHistoryData> {

    override fun compareTo(another: RateHistoryData): Int {
        // The reversed subtraction gives descending order: this at 600 against another at 900
        // yields 1, so 900 sorts first.
        val i = another.timeBean.hmValue - timeBean.hmValue
        return if (i == 0) {
            0
        } else if (i > 0) {
            1
        } else {
            -1
        }
    }
}
