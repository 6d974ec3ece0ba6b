// Stand-in for the ads SDK (not served here): only the members this app calls.
package com.google.android.gms.ads;

/** Why a load failed. */
public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
