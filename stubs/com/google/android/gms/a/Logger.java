// Stand-in for the analytics logger that c.d() returns: the trackers log every hit whatever the
// level, so the level is not used.
package com.google.android.gms.a;

public class Logger {
    public void a(int logLevel) {
    }
}
