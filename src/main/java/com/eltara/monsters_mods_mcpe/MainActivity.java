/*
 * Main menu screen that places an interstitial ad between itself and the screen a button leads to.
 * Each onResume without a loaded ad hides the buttons behind a loading panel and requests an
 * interstitial; success or failure then reveals the buttons and requests a banner. Four buttons
 * each store their target in nextIntent and call showInterstitialAd, which shows the ad if it is
 * ready or else opens the target at once. The ad's dismiss or show-failure callback opens the same
 * stored target. Other buttons open a link or exit, and the options menu offers the link and the
 * consent privacy-options form.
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

public class MainActivity extends AppCompatActivity {
    public static final String prefsFileName = "Gnuwvaqk71nabnrcj";
    private static final String hidePrivacyOptionKey = "zpvg2xubrkl";
    /**
     * Null until a load succeeds, and null again after the ad is dismissed or fails to show;
     * onResume uses null to decide whether to request a new ad.
     */
    private AdManagerInterstitialAd interstitialAd;
    private AdManagerAdView bannerAdView;
    private LinearLayout loadingLayout;
    private LinearLayout buttonLayout;
    /**
     * Set by each navigation button just before showInterstitialAd and read by openNextActivity
     * once the ad is done, so the ad callbacks need not know which button was pressed.
     */
    private Intent nextIntent;

    // DATA ============================================================================

    private void loadInterstitialAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(this, getString(R.string.jpdqvc2ew9sj), adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd ad) {
                        interstitialAd = ad;
                        // These callbacks run after show, so both ways the ad can end lead to the
                        // target stored in nextIntent.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Cleared so that the next onResume loads a fresh ad; each loaded
                                // interstitial is shown only once.
                                interstitialAd = null;
                                openNextActivity();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                openNextActivity();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });
                        // Buttons appear whether or not the ad loaded, since showInterstitialAd
                        // can fall back to opening the target directly.
                        buttonLayout.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                        loadBannerAd();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        buttonLayout.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                        interstitialAd = null;
                        loadBannerAd();
                    }
                });
    }

    private void showInterstitialAd() {
        // The banner is hidden before either branch, whether an ad will show or the target opens
        // right away.
        bannerAdView.setVisibility(View.GONE);
        if (interstitialAd != null) {
            interstitialAd.show(MainActivity.this);
        } else {
            // If no ad is loaded, because loading failed or has not finished, the user goes
            // straight to the chosen screen.
            openNextActivity();
        }
    }

    private void loadBannerAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner stays hidden until an ad arrives; a failed load leaves it hidden.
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
        setContentView(R.layout.activity_main);
        setTheme(R.style.yn1qmshl9ccfaev);

        loadingLayout = findViewById(R.id.ajjougwcyxfmdl);
        bannerAdView = findViewById(R.id.bannerAdView);
        buttonLayout = findViewById(R.id.Dyjldeul);

        Button policy_button = findViewById(R.id.kszo0thaqqyx16vr4);
        Button exit_button = findViewById(R.id.W5r5unvwlxnj);

        policy_button.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {

                // Uses the same string resource as the menu's link item; a failure to open it is
                // caught and ignored.
                Uri uri = Uri.parse(getString(R.string.erupueymsq74bygjl));

                try{
                    Intent lIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(lIntent);
                }
                catch(Exception e){
                }
            }
        });

        exit_button.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        Button mod_button_2 = findViewById(R.id.Sfjlziy3g1dnphzws);
        Button mod_button_3 = findViewById(R.id.Dtrq6mpm1x8);
        Button mod_button_4 = findViewById(R.id.vnp6psp);
        Button ad_button = findViewById(R.id.aap9yxyvghm8ekm);

        // Trace: tapping this button with a loaded ad stores the intent and shows the ad, and
        // MainMenuActivity2 opens on dismissal; with no ad loaded, it opens at once.
        mod_button_2.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                nextIntent = new Intent(MainActivity.this, MainMenuActivity2.class);
                showInterstitialAd();
            }
        });
        mod_button_3.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                nextIntent = new Intent(MainActivity.this, MainMenuActivity.class);
                showInterstitialAd();
            }
        });
        mod_button_4.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                nextIntent = new Intent(MainActivity.this, MainActivity2.class);
                showInterstitialAd();
            }
        });
        // Leads to InterstitialExitActivity through the same ad step as the other navigation
        // buttons.
        ad_button.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                nextIntent = new Intent(MainActivity.this, InterstitialExitActivity.class);
                showInterstitialAd();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // After a shown ad, interstitialAd is null on return from the target screen, so a new ad
        // is requested and the buttons wait behind the loading panel.
        if (interstitialAd == null) {
            loadingLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
            loadInterstitialAd();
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
        // Opens the same link as the policy button; any failure to start the viewer is swallowed.
        if (id == R.id.s1kxwqb) {
            Uri uri = Uri.parse(getString(R.string.erupueymsq74bygjl));
            try{
                Intent lIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(lIntent);
            }
            catch(Exception e){}
        }
        else if (id == R.id.t9v6odmqgl) {
            try {
                // Form errors are ignored, and any exception thrown while showing the form is
                // swallowed.
                showPrivacyOptionsForm();
            } catch (Exception ignored) {}
        }
        return true;
    }

    private void showPrivacyOptionsForm() {
        UserMessagingPlatform.showPrivacyOptionsForm(this, formError -> {
        });
    }


    // HELPER ============================================================================

    private void openNextActivity() {
        // Starts whatever nextIntent the last navigation button stored; this activity is not
        // finished here, so it stays behind the opened screen.
        startActivity(nextIntent);
    }

}
