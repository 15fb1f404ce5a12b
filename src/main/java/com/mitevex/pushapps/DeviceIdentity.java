package com.mitevex.pushapps;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

/**
 * Utility class for retrieving device identification information.
 * Provides methods for getting device IDs, advertising IDs, and determining plugin type.
 */
class DeviceIdentity {

    /**
     * Gets the plugin type code.
     * Detects the Cordova framework and checks the build configuration flag.
     *
     * @return 1 when Cordova is absent, otherwise 9 or 3 depending on the stored build flag
     */
    static int getPluginType() {
        int type = 1;
        try {
            // Check for Phonegap/Cordova framework
            Class.forName( "org.apache.cordova.CordovaActivity" );
            // Uses the context-free getInstance, so PreferenceStore must already exist. If it
            // doesn't, the resulting NullPointerException is not caught here. A missing flag
            // counts as true, which gives 9.
            boolean isPhonegap = PreferenceStore.getInstance().getBoolean("PushAppsPhongegapPluginIsPhongeapBuild", true);
            type = isPhonegap ? 9 : 3 ;
        } catch (ClassNotFoundException e) {
        }
        return type;
    }

    /**
     * Retrieves a unique device identifier from the Android system.
     * Unless the "idtype" preference is 2, the phone device ID is tried first;
     * otherwise, or if it is unavailable, the Android ID is used.
     *
     * The retrieved ID is cached in preferences.
     *
     * @param context The application context
     * @return The device ID or empty string if unavailable
     */
    static String getDeviceId(Context context) {
        // A missing "idtype" is treated as 1, so the phone ID is tried unless 2 is stored
        // explicitly.
        int idType = PreferenceStore.getInstance(context).getInt("idtype", 1);
        String id;
        if (idType != 2) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                id = telephonyManager.getDeviceId();
                // An empty phone ID is rejected and falls through to ANDROID_ID. Whichever ID is
                // accepted is cached under "DEVICE_ID".
                if (id != null && id.length() != 0) {
                    PreferenceStore.getInstance(context).putString("DEVICE_ID", id);
                    return id;
                }
            } catch (Exception e) {
                // continue with ANDROID_ID
            }
        }
        try {
            id = android.provider.Settings.Secure.getString(context
                    .getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            // Unlike the phone ID, an empty ANDROID_ID is accepted and cached here; only null is
            // rejected.
            if (id != null) {
                PreferenceStore.getInstance(context).putString("DEVICE_ID", id);
                return id;
            }
        } catch (Exception e) {
            // no info
        }
        // Reached only when both sources fail. Nothing is cached in that case.
        return "";
    }

    /**
     * Gets the stored advertising ID from preferences.
     * Returns null if Limit Ad Tracking is enabled (isLAT = true).
     *
     * @return The advertising ID or null if unavailable/disabled
     */
    static String getStoredAdvertisingId() {
        String advertisingId = null;
        try {
            // When PreferenceStore has not been created yet, the exception is caught and null is
            // returned. A true "isLAT" hides any stored ID.
            advertisingId = PreferenceStore.getInstance().getBoolean("isLAT", false) ? null : PreferenceStore.getInstance().getString("advertisingId", null);
        } catch (Exception e) {
            // no info
        }
        return advertisingId;
    }

    /**
     * Gets the phone device ID using TelephonyManager.
     * Requires READ_PHONE_STATE permission.
     *
     * @param context The application context
     * @return Phone device ID or null if unavailable
     */
    static String getPhoneDeviceId(Context context) {
        try {
            // The permission is checked before TelephonyManager is queried.
            if (!hasPhoneStatePermission(context)) {
            	return null;
            }
            else {
	            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
	            String _id = telephonyManager.getDeviceId();
	            // An empty ID is normalised to null, so callers only need to test for null.
	            return _id != null && _id.length() != 0 ? _id : null;
            }
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * Gets the Android ID from system settings.
     *
     * @param context The application context
     * @return Android ID or null if unavailable
     */
    static String getAndroidId(Context context) {
        try {
            return android.provider.Settings.Secure.getString(
                    context.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID
                );
        }
        catch (Exception e) {
            return null;
        }
    }
	
    /**
     * Checks if the app has READ_PHONE_STATE permission.
     *
     * @param context The application context
     * @return true if permission is granted, false otherwise
     */
    static boolean hasPhoneStatePermission(Context context) {
        return context.checkCallingOrSelfPermission( "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED;
    }
        
	/**
	 * Gets the custom ID from preferences.
	 *
	 * @param context The application context
	 * @return Custom ID or null if not set
	 */
	static String getCustomId(Context context) {
        try {
            return PreferenceStore.getInstance(context).getString("customId", null);
        }
        catch (Exception e) {
            return null;
        }
	}
}
