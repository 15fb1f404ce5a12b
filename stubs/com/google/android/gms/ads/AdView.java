// Stand-in for the ads library's banner view: ad services are not rebuilt here. The layout gives
// it a plain placeholder look; a request is only logged under the tag "Ads".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only logs; the library's view fetches a banner.
     */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner ad loaded");
    }
}
