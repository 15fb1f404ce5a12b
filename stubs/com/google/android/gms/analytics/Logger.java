// Stand-in for the analytics logger that GoogleAnalytics.getLogger() returns: the trackers log
// every hit whatever the level, so the level is not used.
package com.google.android.gms.analytics;

public class Logger {
    public void setLogLevel(int logLevel) {
    }
}
