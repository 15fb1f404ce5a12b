// Stand-in for the advertising id client: ad services are not rebuilt here. It gives one random id
// for the life of the process, with ad tracking not limited.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.util.UUID;

public class AdvertisingIdClient {
    private static final Info info = new Info(UUID.randomUUID().toString(), false);

    /**
     * Answers on any thread, unlike the library, which throws when called on the main thread.
     */
    public static Info getAdvertisingIdInfo(Context context) {
        return info;
    }

    /**
     * The advertising id and the limit-ad-tracking flag.
     */
    public static class Info {
        private final String id;
        private final boolean limitAdTracking;

        Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
