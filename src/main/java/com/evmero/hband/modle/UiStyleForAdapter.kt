/*
 * Watch UI entry for an adapter, with layoutType defaulting to 1 and selectType to 0.
 */
package com.evmero.hband.modle

data class UiStyleForAdapter(
    var watchUiName:String="",
    var layoutType: Int = 1,
    var selectType: Int = 0
)
