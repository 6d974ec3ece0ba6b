// Stand-in for the ads SDK (not served here): only the members this app calls.
package com.google.android.gms.ads.admanager;

/** An ad request; the app sets nothing on it. */
public class AdManagerAdRequest {
    private AdManagerAdRequest() {
    }

    public static class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
