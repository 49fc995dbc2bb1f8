/*
 * Result states for setting or reading a UI style, with UNKONW as the default.
 */
package com.evmero.hband.modle

enum class EUiStyleStatus {
    SETTING_SUCCESS, SETTING_FAIL, READ_SUCCESS, READ_FAIL, UNKONW
}
