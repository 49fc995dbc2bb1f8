package com.evmero.hband.tools;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/** The phone's geocoding service: every Geocoder answers with the addresses a test sets. */
@Implements(Geocoder.class)
public class PhoneGeocoder {
    static List<Address> addresses;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return addresses;
    }
}
