// Stand-in for the consent SDK (not served here): only the members this app calls.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/** Its forms are plain dialogs with one button. */
public class UserMessagingPlatform {
    /** The consent information of this launch, which the consent form reads and records into. */
    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        consentInformation = new ConsentInformation(context.getApplicationContext());
        return consentInformation;
    }

    /** Asks for consent when it is required and not yet given; else reports dismissal at once. */
    public static void loadAndShowConsentFormIfRequired(
            Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation information = consentInformation;
        if (information == null || !information.isConsentFormRequired()) {
            listener.onConsentFormDismissed(null);
            return;
        }
        // Fixed local text, unlike the SDK, which loads the app's configured form over the
        // network.
        showForm(activity, "This app shows ads. Your data is used to personalise them.",
                "Consent", () -> {
                    information.recordConsent();
                    listener.onConsentFormDismissed(null);
                });
    }

    public static void showPrivacyOptionsForm(
            Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        // The SDK's privacy form lets the user change consent; this one only closes.
        showForm(activity, "Privacy options: the consent you gave lets this app show ads.",
                "Close", () -> listener.onConsentFormDismissed(null));
    }

    private static void showForm(Activity activity, String message, String button, Runnable answer) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(button, (dialog, which) -> answer.run())
                .show();
    }
}
