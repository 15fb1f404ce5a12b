// Stand-in for an analytics tracker: each hit sent is written to the log under the tag "Analytics"
// rather than to the analytics service.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /**
     * The stand-in collects no advertising id.
     */
    public void enableAdvertisingIdCollection(boolean enable) {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i("Analytics", trackingId + " " + screenName + " " + hit);
    }
}
