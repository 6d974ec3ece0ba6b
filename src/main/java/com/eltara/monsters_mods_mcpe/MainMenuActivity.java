/*
 * Shows a menu of six buttons under a banner ad. Each button stores an intent for LoadingActivity
 * that carries the same group, type and item-name extras and an index from "1" to "6". If an
 * interstitial is cached it is shown first; without one the intent starts at once. On each resume
 * without a cached interstitial, a loading layout replaces the menu until the interstitial request
 * finishes, and either outcome brings the menu back and requests a banner. The pendingLaunch flag
 * decides what the interstitial's dismiss or failure callback does: start the stored intent or
 * close the activity. finish is overridden so that leaving also shows a cached interstitial first.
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

import androidx.annotation.NonNull;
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

public class MainMenuActivity extends AppCompatActivity {


    /**
     * The ad unit id comes from a string resource. The full-screen callbacks are attached as soon
     * as the ad arrives, before the menu becomes usable, so any later show has them.
     */
    private void loadInterstitialAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(this, getString(R.string.jpdqvc2ew9sj),
                adRequest, new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Clearing the reference makes the next onResume request a new
                                // interstitial.
                                interstitialAd = null;
                                continueAfterAd();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Marca el anuncio como descartado y procede
                                interstitialAd = null;
                                continueAfterAd();
                            }
                        });
                        // The menu appears only after the request completes, so no button can be
                        // pressed while the outcome is unknown.
                        menuLayout.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                        loadBannerAd();



                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        // A failed load still reveals the menu; with interstitialAd null, buttons
                        // and finish proceed without an ad.
                        menuLayout.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                        interstitialAd = null;
                        loadBannerAd();
                    }
                });
    }

    private void showAdThenProceed() {
        // The banner is hidden before leaving the menu; it is requested again only when onResume
        // reloads the interstitial.
        adView.setVisibility(View.GONE);
        // A cached interstitial is shown first and its callbacks continue; without one the target
        // opens at once.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            continueAfterAd();
        }
    }
    private void showPrivacyOptions() {
        UserMessagingPlatform.showPrivacyOptionsForm(this, formError -> {
        });
    }
    private static final String KEY_HIDE_PRIVACY_OPTION = "zpvg2xubrkl";
    public static final String PREFS_NAME = "Gnuwvaqk71nabnrcj";
    @Override
    public void onResume() {
        super.onResume();
        // interstitialAd is null on first start and after any shown or failed ad. For example, a
        // tap shows the ad, dismissal clears it and starts LoadingActivity, and coming back lands
        // here and reloads. If an ad is still cached, the menu stays as it is.
        if (interstitialAd == null) {
            loadingLayout.setVisibility(View.VISIBLE);
            menuLayout.setVisibility(View.GONE);
            loadInterstitialAd();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.gnrqjialv, menu);
        return true;
    }
    /**
     * Set to true by every mod button and cleared by finish; it tells continueAfterAd whether to
     * launch or to close.
     */
    private boolean pendingLaunch = false;
    private Intent pictureIntent;
    /**
     * Every caller reaches this point with interstitialAd already null. The finish call below
     * therefore goes straight to super.finish instead of showing an ad again.
     */
    private void continueAfterAd() {
        if (pendingLaunch) {

            startActivity(pictureIntent);

        } else {
            // Si no es un lanzamiento pendiente, simplemente cierra la actividad
            finish();
        }
    }
    private AdManagerAdView adView;
    private AdManagerInterstitialAd interstitialAd;
    private LinearLayout loadingLayout;
    private LinearLayout menuLayout;
    private void loadBannerAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }
        });
    }
    @Override
    public void finish() {
        adView.setVisibility(View.GONE);
        // Clearing the flag makes the interstitial's dismiss or failure callback close this
        // activity rather than start pictureIntent. For example, the back button with an ad cached
        // shows the ad; dismissal clears it and calls continueAfterAd, which calls finish again,
        // and this time super.finish runs.
        pendingLaunch = false;
        if (interstitialAd != null) {

            interstitialAd.show(this);

        } else {
            super.finish();
        }
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem privacyMenuItem = menu.findItem(R.id.t9v6odmqgl);
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        boolean hidePrivacyOption = prefs.getBoolean(KEY_HIDE_PRIVACY_OPTION, false);

        if (hidePrivacyOption) {

            privacyMenuItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a3e08tlxi81hqszh);
        // loadingLayout and menuLayout swap visibility while the interstitial loads, as onResume
        // and the load callbacks set.
        loadingLayout = findViewById(R.id.ajjougwcyxfmdl);
        adView = findViewById(R.id.bannerAdView);
        menuLayout=findViewById(R.id.Dyjldeul);
        Button backbtn=findViewById(R.id.Zgdq7z0);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button firstModButton=findViewById(R.id.Taxdnhxikgu6m4p);
        Button secondModButton=findViewById(R.id.J7pxaey);
        Button thirdModButton=findViewById(R.id.Znb4bcwtlvjx);
        Button fourthModButton=findViewById(R.id.yepred2xmpqcuo);
        Button fifthModButton=findViewById(R.id.S90lcd9r);
        Button sixthModButton=findViewById(R.id.Ochlrofj5jxeyt);

        // The extra keys are the same ones ImageLoadingActivity reads for its asset path. Here the
        // group is "2", the type is "for" and the index is "1", and the item name is a resource
        // string shared by all six buttons.
        firstModButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingLaunch = true;
                pictureIntent = new Intent(MainMenuActivity.this, LoadingActivity.class);
                pictureIntent.putExtra("Optfuk57qxv", "2");
                pictureIntent.putExtra("Plgf50cljqxk2", "for");
                pictureIntent.putExtra("Zc5z2s6ts5", "1");
                pictureIntent.putExtra("ujpxzivs8dp", getString(R.string.sfx3uifx9kymod));

                showAdThenProceed();

            }
        });
        // Same as the first button, with index "2".
        secondModButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingLaunch = true;
                pictureIntent = new Intent(MainMenuActivity.this, LoadingActivity.class);
                pictureIntent.putExtra("Optfuk57qxv", "2");
                pictureIntent.putExtra("Plgf50cljqxk2", "for");
                pictureIntent.putExtra("Zc5z2s6ts5", "2");
                pictureIntent.putExtra("ujpxzivs8dp", getString(R.string.sfx3uifx9kymod));

                showAdThenProceed();

            }
        });
        // Same as the first button, with index "3".
        thirdModButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingLaunch = true;
                pictureIntent = new Intent(MainMenuActivity.this, LoadingActivity.class);
                pictureIntent.putExtra("Optfuk57qxv", "2");
                pictureIntent.putExtra("Plgf50cljqxk2", "for");
                pictureIntent.putExtra("Zc5z2s6ts5", "3");
                pictureIntent.putExtra("ujpxzivs8dp", getString(R.string.sfx3uifx9kymod));

                showAdThenProceed();
            }
        });
        // Same as the first button, with index "4".
        fourthModButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingLaunch = true;
                pictureIntent = new Intent(MainMenuActivity.this, LoadingActivity.class);
                pictureIntent.putExtra("Optfuk57qxv", "2");
                pictureIntent.putExtra("Plgf50cljqxk2", "for");
                pictureIntent.putExtra("Zc5z2s6ts5", "4");
                pictureIntent.putExtra("ujpxzivs8dp", getString(R.string.sfx3uifx9kymod));

                showAdThenProceed();
            }
        });
        // Same as the first button, with index "5".
        fifthModButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingLaunch = true;
                pictureIntent = new Intent(MainMenuActivity.this, LoadingActivity.class);
                pictureIntent.putExtra("Optfuk57qxv", "2");
                pictureIntent.putExtra("Plgf50cljqxk2", "for");
                pictureIntent.putExtra("Zc5z2s6ts5", "5");
                pictureIntent.putExtra("ujpxzivs8dp", getString(R.string.sfx3uifx9kymod));


                showAdThenProceed();
            }
        });
        // Same as the first button, with index "6"; like the others, it overwrites whatever intent
        // an earlier tap stored.
        sixthModButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingLaunch = true;
                pictureIntent = new Intent(MainMenuActivity.this, LoadingActivity.class);
                pictureIntent.putExtra("Optfuk57qxv", "2");
                pictureIntent.putExtra("Plgf50cljqxk2", "for");
                pictureIntent.putExtra("Zc5z2s6ts5", "6");
                pictureIntent.putExtra("ujpxzivs8dp", getString(R.string.sfx3uifx9kymod));

                showAdThenProceed();
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The link and privacy items behave as in ImageLoadingActivity, with every exception
        // swallowed.
        if (i == R.id.s1kxwqb) {
            String url = getString(R.string.erupueymsq74bygjl);
            Uri webpage = Uri.parse(url);
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, webpage));

            } catch (Exception e) {

            }

        } else if (i == R.id.t9v6odmqgl) {
            try {
                showPrivacyOptions();
            } catch (Exception e) {
            }
        }
        // true is returned for every item, handled or not.
        return true;
    }
}
