// Stand-in for the consent SDK (not served here): only the members this app calls.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** The error is null when the form closed normally. */
        void onConsentFormDismissed(FormError formError);
    }
}
