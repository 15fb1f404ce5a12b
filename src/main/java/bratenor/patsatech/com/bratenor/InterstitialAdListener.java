package bratenor.patsatech.com.bratenor;

import com.google.android.gms.ads.AdListener;

/**
 * When the check fails, it calls the empty onAdClosed() and then shows the connection alert on the
 * activity.
 */
class InterstitialAdListener extends AdListener {
    final MainActivity activity;

    InterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        if (activity.interstitialAd.isLoaded())
            activity.interstitialAd.show();
        else {
            onAdClosed();

            activity.showAlert("Information", "Please check your internet connection.");
        }
    }

    @Override
    public void onAdClosed() {
    }
}
