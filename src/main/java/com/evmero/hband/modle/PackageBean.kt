/*
 * App list entry whose imageId holds an optional icon Drawable, while isSelect marks selection.
 */
package com.evmero.hband.modle

import android.graphics.drawable.Drawable

data class PackageBean(
    var appName: String,
    var packageName: String,
    var imageId: Drawable? = null,
    var isSelect: Boolean
)
