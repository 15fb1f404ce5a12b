// Stand-in for the advertising id info (obfuscated name b): the id and the limit-ad-tracking flag.
package com.google.android.gms.ads.b;

public class b {
    private final String id;
    private final boolean limitAdTracking;

    b(String id, boolean limitAdTracking) {
        this.id = id;
        this.limitAdTracking = limitAdTracking;
    }

    public String a() {
        return id;
    }

    public boolean b() {
        return limitAdTracking;
    }
}
