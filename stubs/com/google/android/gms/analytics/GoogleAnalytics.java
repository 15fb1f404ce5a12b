// Stand-in for Google Analytics: analytics services are not rebuilt here. It hands out trackers
// that log each hit instead of sending it.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Context context;
    private final Logger logger = new Logger();

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    public Logger getLogger() {
        return logger;
    }

    /**
     * Tracker for a tracking id.
     */
    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    /**
     * Tracker for an xml config; the stand-in names it after the config.
     */
    public Tracker newTracker(int configResId) {
        // The xml is never read; the library takes the tracking id and settings from it.
        return new Tracker(context.getResources().getResourceEntryName(configResId));
    }
}
