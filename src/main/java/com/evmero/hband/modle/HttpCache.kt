/*
 * Cached theme list, kept with the request parameters and request time that produced it.
 */
package com.evmero.hband.modle

import com.evmero.hband.httputil.bean.TUiTheme

data class HttpCache(val pamarmMap: Map<String, String>, val requestTime: Long, val response: List<TUiTheme>)
