// Stand-in for the Play services availability check: the services are not rebuilt here, so it
// always answers 0, available.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {
    public static int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }
}
