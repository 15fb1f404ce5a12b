// Stand-in for Google Analytics (obfuscated name c, the analytics instance): analytics services
// are not rebuilt here. It hands out trackers that log each hit instead of sending it.
package com.google.android.gms.a;

import android.content.Context;

public class c {
    private static c instance;
    private final Context context;
    private final Logger logger = new Logger();

    private c(Context context) {
        this.context = context;
    }

    public static synchronized c a(Context context) {
        if (instance == null) {
            instance = new c(context.getApplicationContext());
        }
        return instance;
    }

    public Logger d() {
        return logger;
    }

    /**
     * Tracker for a tracking id.
     */
    public l a(String trackingId) {
        return new l(trackingId);
    }

    /**
     * Tracker for an xml config; the stand-in names it after the config.
     */
    public l a(int configResId) {
        return new l(context.getResources().getResourceEntryName(configResId));
    }
}
