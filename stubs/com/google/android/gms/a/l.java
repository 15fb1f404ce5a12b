// Stand-in for an analytics tracker (obfuscated name l): each hit sent is written to the log
// under the tag "Analytics" rather than to the analytics service.
package com.google.android.gms.a;

import android.util.Log;

import java.util.Map;

public class l {
    final String trackingId;
    private String screenName;

    l(String trackingId) {
        this.trackingId = trackingId;
    }

    /**
     * Exception reporting; the stand-in reports nothing.
     */
    public void c(boolean enable) {
    }

    public void a(String screenName) {
        this.screenName = screenName;
    }

    public void a(Map<String, String> hit) {
        Log.i("Analytics", trackingId + " " + screenName + " " + hit);
    }
}
