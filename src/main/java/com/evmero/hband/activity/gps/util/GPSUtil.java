package com.evmero.hband.activity.gps.util;

import android.content.Context;
import android.location.LocationManager;

import com.evmero.hband.modle.TimeDisBean;

import java.util.Locale;

/**
 * Location switch and pace of a GPS run.
 */
public class GPSUtil {

    /**
     * True when location is switched on, by satellite or by network.
     */
    public static boolean isOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    /**
     * 配速: time per km as minutes'seconds''. For example, 2 km in 11 min gives "05'30''".
     * No distance or no time gives "00'00''".
     */
    public static String getPeiSu(double distanceKm, TimeDisBean timeDis) {
        long second = timeDis.getHour() * 3600L + timeDis.getMin() * 60L + timeDis.getS();
        if (distanceKm <= 0 || second <= 0) {
            return "00'00''";
        }
        long perKm = Math.round(second / distanceKm);
        return String.format(Locale.ENGLISH, "%02d'%02d''", perKm / 60, perKm % 60);
    }
}
