// Stand-in for the consent SDK (not served here): only the members this app calls.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Consent state. An update succeeds when the device is online and then marks the user as one who
 * must be asked; consent once given is kept across launches in this stand-in's own preferences.
 */
public class ConsentInformation {
    /**
     * Lacks NOT_REQUIRED, which the UMP SDK's enum has.
     */
    public enum PrivacyOptionsRequirementStatus { UNKNOWN, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private static final String consentKey = "consent_given";
    private final Context context;
    private PrivacyOptionsRequirementStatus privacyOptionsRequirementStatus =
            PrivacyOptionsRequirementStatus.UNKNOWN;

    ConsentInformation(Context context) {
        this.context = context;
    }

    /** Calls one of the listeners later on the main looper. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                // Always REQUIRED when online; the SDK takes the status from its server's answer.
                privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.REQUIRED;
                successListener.onConsentInfoUpdateSuccess();
            } else {
                failureListener.onConsentInfoUpdateFailure(new FormError(FormError.INTERNET_ERROR,
                        "Consent information could not be updated: no network connection"));
            }
        });
    }

    public boolean canRequestAds() {
        // True only once consent is recorded here; the SDK is also true when consent is not
        // required.
        return preferences().getBoolean(consentKey, false);
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return privacyOptionsRequirementStatus;
    }

    boolean isConsentFormRequired() {
        return privacyOptionsRequirementStatus == PrivacyOptionsRequirementStatus.REQUIRED
                && !canRequestAds();
    }

    void recordConsent() {
        preferences().edit().putBoolean(consentKey, true).apply();
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }
}
