// Stand-in for the ads library's interstitial ad (obfuscated name f): ad services are not rebuilt
// here. A load makes the ad ready and tells the listener later on the main thread, as a network
// load would; showing it is only logged under the tag "Ads".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class f {
    private String adUnitId;
    private a listener;
    private boolean loaded;

    /**
     * The context is not used: callers pass an activity that is not attached yet.
     */
    public f(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(b_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }

    public void a(a listener) {
        this.listener = listener;
    }

    /**
     * True once a load has finished.
     */
    public boolean a() {
        return loaded;
    }

    public void b() {
        Log.i("Ads", "interstitial " + adUnitId + " shown");
    }
}
