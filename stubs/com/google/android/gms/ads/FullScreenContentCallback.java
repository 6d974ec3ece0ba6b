// Stand-in for the ads SDK (not served here): only the members this app calls.
package com.google.android.gms.ads;

/** Told what a shown interstitial did. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
