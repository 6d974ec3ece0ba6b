// Stand-in for the ads SDK (not served here): only the members this app calls.
package com.google.android.gms.ads;

/** Told by a banner how its load ended. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
