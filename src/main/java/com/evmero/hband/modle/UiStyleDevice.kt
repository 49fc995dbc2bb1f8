package com.evmero.hband.modle

/**
 * 设备的 id status
 * UNKONW 是默认值
 */
data class UiStyleDevice(
    var oprate: EUiStyleStatus = EUiStyleStatus.UNKONW
) {
    var styleId: Int = 0
    var styleType: Int = 0
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var watchUiId: IntArray //表盘id
}
