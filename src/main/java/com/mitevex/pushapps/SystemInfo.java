package com.mitevex.pushapps;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Date;
import java.util.TimeZone;

/**
 * Utility class for gathering system information and checking permissions.
 * Provides methods for timezone offset calculation and location permission checks.
 */
class SystemInfo {

    /**
     * Calculates the timezone offset in minutes from GMT.
     * The offset accounts for daylight saving time if applicable.
     *
     * @return Timezone offset in minutes as a string (can be negative)
     */
    static String getTimezoneOffsetMinutes() {
        TimeZone tz = TimeZone.getDefault();
        // The offset is taken for the current instant, so daylight saving in effect now is
        // included.
        int offset = tz.getOffset(new Date().getTime());
        long offsetSeconds = offset / 1000;
        // Integer division truncates toward zero. For example, UTC+5:30 gives 19800000 ms → 19800
        // s → "330", and UTC-3:30 gives "-210".
        long offsetMinutes = offsetSeconds / 60;
        return "" + offsetMinutes;
    }

    /**
     * Checks if the app has fine or coarse location permissions.
     *
     * @param context The application context
     * @return true if either fine or coarse location permission is granted
     */
    static boolean hasLocationPermission(Context context) {
        int fineLocationEnabled = context.checkCallingOrSelfPermission( "android.permission.ACCESS_FINE_LOCATION");
        int coarseLocationEnabled = context.checkCallingOrSelfPermission( "android.permission.ACCESS_COARSE_LOCATION");
        return ( fineLocationEnabled == PackageManager.PERMISSION_GRANTED || coarseLocationEnabled == PackageManager.PERMISSION_GRANTED);
    }
}
