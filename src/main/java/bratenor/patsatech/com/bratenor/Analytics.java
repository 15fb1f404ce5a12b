package bratenor.patsatech.com.bratenor;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;

/**
 * trackers caches one tracker per TrackerType for the whole process.
 */
public class Analytics extends Application {
    public static int trackerCount = 0;

    HashMap<TrackerType, com.google.android.gms.a.l> trackers = new HashMap<TrackerType, com.google.android.gms.a.l>();

    /**
     * Synchronized so that concurrent first calls cannot create two trackers for the same type.
     */
    synchronized com.google.android.gms.a.l getTracker(TrackerType trackerId) {
        if (!trackers.containsKey(trackerId)) {

            com.google.android.gms.a.c analytics = com.google.android.gms.a.c.a((Context) this);
            analytics.d().a(0);
            com.google.android.gms.a.l t;
            // APP_TRACKER is built from an id string; the other types come from XML configs, and
            // any type not listed falls through to the ecommerce config.
            if (trackerId == TrackerType.APP_TRACKER) {
                t = analytics.a("UA-XXXXXXXX-X");
            } else if (trackerId == TrackerType.GLOBAL_TRACKER) {
                t = analytics.a(R.xml.global_tracker);
            } else {
                t = analytics.a(R.xml.ecommerce_tracker);
            }
            t.c(true);
            trackers.put(trackerId, t);

        }

        return trackers.get(trackerId);
    }
}
