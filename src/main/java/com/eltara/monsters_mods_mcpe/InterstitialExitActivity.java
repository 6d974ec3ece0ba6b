/*
 * Exit screen that shows a full-screen interstitial ad on the way out. Each onResume without a
 * loaded ad shows a loading panel and requests one; whether the load succeeds or fails, the button
 * panel replaces the loading panel and a banner is requested. Pressing exit calls the overridden
 * finish, which shows the interstitial if one is ready. The ad's dismiss or show-failure callback
 * clears it and calls finish again, which then closes the activity. An options menu opens a link
 * from a string resource or the consent privacy-options form, and the privacy entry is hidden
 * according to the flag saved by ConsentSplashActivity.
 */
package com.eltara.monsters_mods_mcpe;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.ump.UserMessagingPlatform;

public class InterstitialExitActivity extends AppCompatActivity {
    /**
     * The same file name and key that ConsentSplashActivity writes to.
     */
    public static final String prefsFileName = "Gnuwvaqk71nabnrcj";
    private static final String hidePrivacyOptionKey = "zpvg2xubrkl";
    private AdManagerInterstitialAd interstitialAd;
    private AdManagerAdView bannerAdView;
    private LinearLayout loadingLayout;
    private LinearLayout buttonLayout;
    /**
     * Read by finishUnlessAdPending; finish sets it to false.
     */
    private boolean adPending;

    // DATA ============================================================================

    private void loadInterstitialAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(this, getString(R.string.jpdqvc2ew9sj), adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd ad) {
                        // Holding the ad here is what makes finish show it instead of closing.
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // The ad is cleared before finish is called, so the next finish
                                // goes to super.finish instead of trying to show the ad again.
                                interstitialAd = null;
                                finishUnlessAdPending();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                finishUnlessAdPending();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });
                        // The buttons are revealed on success and on failure alike, so the screen
                        // never stays stuck on the loading panel.
                        buttonLayout.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                        loadBannerAd();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        buttonLayout.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                        // With no ad stored, pressing exit closes the activity directly.
                        interstitialAd = null;
                        loadBannerAd();
                    }
                });
    }

    private void loadBannerAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner stays hidden until an ad actually loads; a failed load changes
                // nothing.
                bannerAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        });
    }

    // LIFECYCLE =========================================================================================

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hide the PrivacyOptions menu item when the stored preference says it is not needed
        MenuItem privacyOptionsMenuItem = menu.findItem(R.id.t9v6odmqgl);
        SharedPreferences prefs = getSharedPreferences(prefsFileName, MODE_PRIVATE);
        // A missing key reads as false, so the privacy entry stays visible unless the splash
        // screen saved true.
        boolean hidePrivacyOption = prefs.getBoolean(hidePrivacyOptionKey, false);
        if (hidePrivacyOption) {
            privacyOptionsMenuItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qvsor2rnnj9uot);

        loadingLayout = findViewById(R.id.ajjougwcyxfmdl);
        bannerAdView = findViewById(R.id.bannerAdView);
        buttonLayout = findViewById(R.id.Dyjldeul);

        Button exit_button = findViewById(R.id.Zgdq7z0);

        // Routes through the overridden finish below, so a loaded interstitial is shown before the
        // screen closes.
        exit_button.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // After an ad is dismissed the field is null, so coming back here requests a fresh ad; a
        // loaded but unshown ad is kept.
        if (interstitialAd == null) {
            loadingLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
            loadInterstitialAd();
        }
    }

    @Override
    public void finish() {
        // Trace: exit is pressed with a loaded ad, so the ad shows; on dismissal interstitialAd
        // becomes null, finishUnlessAdPending calls finish again, and that call reaches
        // super.finish. Without a loaded ad, the first call closes the activity at once.
        bannerAdView.setVisibility(View.GONE);
        adPending = false;
        if (interstitialAd != null) {
            interstitialAd.show(InterstitialExitActivity.this);
        } else {
            super.finish();
        }
    }

    // MENU ============================================================================
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gnrqjialv, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.s1kxwqb) {
            // Failures to open the link, such as no app being able to view it, are caught and
            // ignored.
            Uri uri = Uri.parse(getString(R.string.erupueymsq74bygjl));
            try{
                Intent lIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(lIntent);
            }
            catch(Exception e){}
        }
        else if (id == R.id.t9v6odmqgl) {
            try {
                // Form errors are ignored, and any exception thrown here is swallowed.
                showPrivacyOptionsForm();
            } catch (Exception ignored) {}
        }
        // Returns true for every item, including items that neither branch handles.
        return true;
    }

    private void showPrivacyOptionsForm() {
        UserMessagingPlatform.showPrivacyOptionsForm(this, formError -> {
        });
    }


    // HELPER ============================================================================

    private void finishUnlessAdPending() {
        // When adPending is false, this call goes through finish, which closes the activity
        // because the ad field was cleared beforehand.
        if(!adPending) {
            finish();
        }
    }

}
