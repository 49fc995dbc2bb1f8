/*
 * Immutable holder for a five-level address, from country code down to sub-locality. Each part may
 * be null and is set once through the constructor.
 */
package com.evmero.hband.modle

class CityAddress {
    val CountryCode: String?
    val CountryName: String?
    val AdminArea: String?
    val Locality: String?
    val subLocality: String?

    constructor(
        CountryCode: String?,
        CountryName: String?,
        AdminArea: String?,
        Locality: String?,
        subLocality: String?
    ) {
        this.CountryCode = CountryCode
        this.CountryName = CountryName
        this.AdminArea = AdminArea
        this.Locality = Locality
        this.subLocality = subLocality
    }

    override fun toString(): String {
        // Each value is wrapped in single quotes, so a null field prints as 'null'.
        return "CityAddress(CountryCode='$CountryCode', CountryName='$CountryName', AdminArea='$AdminArea', Locality='$Locality', subLocality='$subLocality')"
    }
}
