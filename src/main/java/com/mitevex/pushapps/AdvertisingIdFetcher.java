/*
 * Reads the device's advertising ID and limit-ad-tracking flag through Google Play services and
 * saves them in PreferenceStore, where DeviceIdentity.getStoredAdvertisingId reads them back. It
 * is a Runnable because the ID lookup blocks and must run off the main thread.
 */
package com.mitevex.pushapps;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesUtil;

class AdvertisingIdFetcher implements Runnable {
    private final Context appContext;

    AdvertisingIdFetcher(Context inAppContext) {
        this.appContext = inAppContext;
    }

    @Override
    public void run() {
        // Returns quietly when the Play services library is not on the classpath, before any of
        // its classes are touched.
        try {
             Class.forName("com.google.android.gms.common.GooglePlayServicesUtil");
         } catch (Throwable e) {
             return;
         }

        try {
            if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(appContext) == 0) {
                AdvertisingIdClient.Info adInfo =
                        AdvertisingIdClient.getAdvertisingIdInfo(appContext);
                String advertisingId = adInfo.getId();
                boolean isLAT = adInfo.isLimitAdTrackingEnabled();
                PreferenceStore pref = PreferenceStore.getInstance(appContext);
                pref.putString("advertisingId", advertisingId);
                pref.putBoolean("isLAT", isLAT);
            }
        } catch (Exception e) {
            // do nothing
        }
    }
}
