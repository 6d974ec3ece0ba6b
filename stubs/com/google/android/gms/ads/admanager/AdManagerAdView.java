// Stand-in for the ads SDK (not served here): only the members this app calls.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** A banner that layouts hold. A loaded ad is blank: nothing is drawn. */
public class AdManagerAdView extends View {
    private AdListener adListener;

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports to the listener set by the time the result arrives, later on the main looper. */
    public void loadAd(AdManagerAdRequest adRequest) {
        // Only connectivity decides the outcome; the SDK asks its server and can also fail for no
        // fill.
        LoadAdError error = AdManagerInterstitialAd.loadError(getContext());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) {
                return;
            }
            if (error == null) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(error);
            }
        });
    }
}
