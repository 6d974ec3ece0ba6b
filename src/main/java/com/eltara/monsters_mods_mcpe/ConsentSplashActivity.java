/*
 * Splash screen that collects ad consent before the main screen opens. onCreate shows a progress
 * bar and calls requestConsentInfo, which asks the User Messaging Platform for an update and shows
 * a consent form if one is needed. Both the success path and the error path then either initialise
 * the Mobile Ads SDK, when consent allows ads, or go straight on. proceedToMain saves whether the
 * privacy-options menu entry should be hidden, opens MainActivity and closes this screen.
 */
package com.eltara.monsters_mods_mcpe;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

public class ConsentSplashActivity extends AppCompatActivity {
    /**
     * Starts true, set in the constructor, and is cleared only when the consent SDK reports
     * privacy options as required; proceedToMain stores it for the menus of later screens.
     */
    boolean privacyOptionsHidden;
    private ConsentInformation consentInformation;
    private ProgressBar progressBar;
    /**
     * Guards initializeMobileAds so the SDK is initialised, and proceedToMain is reached through
     * it, at most once per activity instance.
     */
    private final AtomicBoolean initStarted = new AtomicBoolean(false);
    /**
     * The file name and key must match those used by MainActivity and InterstitialExitActivity,
     * which read the stored flag.
     */
    public static final String prefsFileName = "Gnuwvaqk71nabnrcj";
    private static final String hidePrivacyOptionKey = "zpvg2xubrkl";

    public ConsentSplashActivity() {
        this.privacyOptionsHidden = true;
    }

    // DATA ============================================================================

    private void initializeMobileAds() {
        // getAndSet returns the old value, so only the first call gets past this check.
        if (initStarted.getAndSet(true)) { return; }
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Runs once initialisation finishes, so MainActivity opens only after the SDK is
                // ready.
                proceedToMain();
            }
        });
    }

    private void requestConsentInfo() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false).build();
        // Assigned before the update request so that the callbacks below and
        // isPrivacyOptionsRequired can read it.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, loadAndShowError -> {
                    if (isPrivacyOptionsRequired()) {
                        privacyOptionsHidden = false;
                    }
                    if (loadAndShowError != null) {
                        Log.w("FadeMove", String.format("%s - %s",
                                loadAndShowError.getErrorCode(),
                                loadAndShowError.getMessage()));
                    }
                    // Ads are initialised only when consent allows them; otherwise the app still
                    // moves on, just without ad setup.
                    if (consentInformation.canRequestAds()) {
                        initializeMobileAds();
                    } else {
                        proceedToMain();
                    }
                }),
                requestConsentError -> {
                    // The error path mirrors the success path, so a failed consent request never
                    // leaves the user on the splash screen.
                    if (isPrivacyOptionsRequired()) {
                        privacyOptionsHidden = false;
                    }
                    Log.w("FadeMove", String.format("%s - %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                    if (consentInformation.canRequestAds()) {
                        initializeMobileAds();
                    } else {
                        proceedToMain();
                    }
                });
    }

    private void proceedToMain() {
        // Set the preference to whether the PrivacyOptions button must be hidden
        SharedPreferences prefs = getSharedPreferences(prefsFileName, MODE_PRIVATE);
        // commit writes synchronously, so the flag is stored before MainActivity builds its
        // options menu.
        prefs.edit()
                .putBoolean(hidePrivacyOptionKey, privacyOptionsHidden)
                .commit();
        
        progressBar.setVisibility(View.INVISIBLE);
        startActivity(new Intent(ConsentSplashActivity.this, MainActivity.class));
        finish();
    }

    // LIFECYCLE ============================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.covdfsbsyggvhqkrf);
        progressBar = findViewById(R.id.Fm5ymtmjodyeyrnwt);
        progressBar.setVisibility(View.VISIBLE);
        requestConsentInfo();
    }

    // HELPERS ============================================================================
    public boolean isPrivacyOptionsRequired() {
        // Only REQUIRED counts; any other status leaves privacyOptionsHidden true.
        // consentInformation must already be assigned by requestConsentInfo before this is called.
        return consentInformation.getPrivacyOptionsRequirementStatus() ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

}
