// Stand-in for the ads SDK (not served here): only the members this app calls.
package com.google.android.gms.ads.initialization;

/** Handed to the listener once the SDK has started. */
public class InitializationStatus {
}
