// Stand-in for the ads SDK (not served here): only the members this app calls.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/** A full-screen ad. Showing it reports that it was shown, then that the user closed it. */
public class AdManagerInterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    private AdManagerInterstitialAd() {
    }

    /** Hands a loaded ad to the callback, or the load error, later on the main looper. */
    public static void load(Context context, String adUnitId, AdManagerAdRequest adRequest,
                            AdManagerInterstitialAdLoadCallback loadCallback) {
        // Only connectivity decides here; the SDK requests an ad and can fail otherwise.
        LoadAdError error = loadError(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                loadCallback.onAdLoaded(new AdManagerInterstitialAd());
            } else {
                loadCallback.onAdFailedToLoad(error);
            }
        });
    }

    /**
     * There is no ad server here: a load fails, with a network error, exactly when the device has
     * no connection. Null when it has one.
     */
    static LoadAdError loadError(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            return null;
        }
        return new LoadAdError(LoadAdError.ERROR_CODE_NETWORK_ERROR, "Network error: no connection");
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /**
     * Draws nothing and ignores activity; dismissal follows showing on the same idle, whereas the
     * SDK waits for the user to close the ad.
     */
    public void show(Activity activity) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
            }
        });
        mainHandler.post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
