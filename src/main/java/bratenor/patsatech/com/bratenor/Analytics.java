/*
 * Application subclass that hands out Google Analytics trackers, creating each kind on its first
 * request and reusing it afterwards; MainActivity reaches it by casting getApplication().
 */
package bratenor.patsatech.com.bratenor;

import android.app.Application;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class Analytics extends Application {
    public static int trackerCount = 0;

    HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();

    /**
     * Synchronized so that two threads asking for the same missing type cannot both create a
     * tracker; the map holds one tracker per TrackerType.
     */
    synchronized Tracker getTracker(TrackerType trackerId) {
        if (!trackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analytics.getLogger().setLogLevel(0);
            Tracker t;
            // The app tracker is built from a property id string and the global one from its XML
            // resource; any other type gets the ecommerce XML.
            if (trackerId == TrackerType.APP_TRACKER) {
                t = analytics.newTracker("UA-XXXXXXXX-X");
            } else if (trackerId == TrackerType.GLOBAL_TRACKER) {
                t = analytics.newTracker(R.xml.global_tracker);
            } else {
                t = analytics.newTracker(R.xml.ecommerce_tracker);
            }
            t.enableAdvertisingIdCollection(true);
            trackers.put(trackerId, t);

        }

        return trackers.get(trackerId);
    }
}
