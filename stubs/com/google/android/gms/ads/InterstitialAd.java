// Stand-in for the ads library's interstitial ad: ad services are not rebuilt here. A load makes
// the ad ready and tells the listener later on the main thread, as a network load would; showing
// it is only logged under the tag "Ads".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    /**
     * The context is not used: callers pass an activity that is not attached yet.
     */
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Every load succeeds, unlike the library, which can report a failed load instead.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * True once a load has finished.
     */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Only logs; the library shows a full-screen ad.
     */
    public void show() {
        Log.i("Ads", "interstitial " + adUnitId + " shown");
    }
}
