package bratenor.patsatech.com.bratenor;

import com.google.android.gms.ads.a;

/**
 * When the check fails, it calls the empty c() and then shows the connection alert on the
 * activity.
 */
class InterstitialAdListener extends a {
    final MainActivity activity;

    InterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        if (activity.interstitialAd.a())
            activity.interstitialAd.b();
        else {
            c();

            activity.showAlert("Information", "Please check your internet connection.");
        }
    }

    @Override
    public void c() {
    }
}
