/*
 * Holds one mutable longitude and latitude pair.
 */
package com.evmero.kotlin.model

class GpsData(var longitude:Double,var Latitude:Double) {
    override fun toString(): String {
        return "GpsData(longitude=$longitude, Latitude=$Latitude)"
    }
}
