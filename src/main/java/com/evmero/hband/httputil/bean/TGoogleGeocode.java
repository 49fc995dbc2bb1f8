/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package com.evmero.hband.httputil.bean;

public class TGoogleGeocode {
}
