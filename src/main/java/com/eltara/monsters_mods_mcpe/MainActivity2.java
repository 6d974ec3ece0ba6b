/*
 * Shows six option buttons that each open LoadingActivity, and puts an Ad Manager interstitial in
 * front of both moving on and leaving. onResume shows a loading view and starts loading an
 * interstitial; when the load succeeds or fails, the content container appears and the banner is
 * requested. An option click stores a pending intent and sets launchNextOnClose, then
 * showInterstitialAd either shows the ad or calls proceedAfterAd directly. The ad's dismiss and
 * failed-show callbacks also end in proceedAfterAd. The overridden finish takes the same path with
 * the flag cleared, so closing also passes through a loaded ad first.
 */
package com.eltara.monsters_mods_mcpe;

import android.content.Context;
import android.content.Intent;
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

public class MainActivity2 extends AppCompatActivity {

    /**
     * Null means no ad is ready; it is cleared after each dismissal or failed show, so the same ad
     * is never shown twice.
     */
    private AdManagerInterstitialAd interstitialAd;
    private LinearLayout adContainer;
    private LinearLayout loadingLayout;
    /**
     * Set by an option click and read only by proceedAfterAd while launchNextOnClose is true.
     */
    private Intent nextIntent;
    /**
     * finish resets this to false, so a close that comes after an option click ends the activity
     * instead of launching the stored intent.
     */
    private boolean launchNextOnClose = false;
    private AdManagerAdView bannerView;
    public static final String prefsName = "Gnuwvaqk71nabnrcj";
    // Preference flag that hides the privacy options menu item when set
    private static final String privacyFlagKey = "zpvg2xubrkl";

    /**
     * Both callbacks swap the loading view for the content and only then request the banner, so
     * the banner waits until the interstitial attempt has settled.
     */
    private void loadInterstitialAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(this, getString(R.string.jpdqvc2ew9sj), adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // Clearing the reference before proceedAfterAd matters: if
                                // proceedAfterAd calls finish, finish sees null and calls
                                // super.finish instead of showing this ad again.
                                interstitialAd = null;
                                proceedAfterAd();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                proceedAfterAd();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });
                        adContainer.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                        loadBannerAd();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        // A failed load still reveals the content, so the screen is usable without
                        // ads.
                        adContainer.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                        interstitialAd = null;
                        loadBannerAd();
                    }
                });
    }

    /**
     * The banner is hidden before navigating; with no ad loaded, the pending action runs at once,
     * so a click never waits on the network.
     */
    private void showInterstitialAd() {
        bannerView.setVisibility(View.GONE);
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            proceedAfterAd();
        }
    }

    private void showPrivacyOptions() {
        UserMessagingPlatform.showPrivacyOptionsForm(this, e -> {});
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when nothing is ready: after an ad has been used, returning here shows the
        // loading view and fetches a new one, while an unused ad is kept.
        if (interstitialAd == null) {
            loadingLayout.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.GONE);
            loadInterstitialAd();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gnrqjialv, menu);
        return true;
    }

    /**
     * With the flag true, the activity stays open under the launched screen, and its onResume
     * later loads a fresh ad; with the flag false, it goes through the overridden finish.
     */
    private void proceedAfterAd() {
        if (launchNextOnClose) {
            startActivity(nextIntent);
        } else {
            finish();
        }
    }

    /**
     * The banner becomes visible only on a successful load; a failure leaves it hidden, since
     * every caller of showInterstitialAd and finish has already hidden it.
     */
    private void loadBannerAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        bannerView.loadAd(adRequest);
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            }
        });
    }

    /**
     * Trace for a close with an ad loaded: this hides the banner, clears the flag and shows the
     * ad; on dismissal the callback nulls interstitialAd, proceedAfterAd calls finish again, and
     * this time super.finish runs. Without an ad, the activity closes at once.
     */
    @Override
    public void finish() {
        bannerView.setVisibility(View.GONE);
        launchNextOnClose = false;
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            super.finish();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The item is hidden only when the stored flag is true; a missing key reads as false, so
        // by default the item stays visible.
        MenuItem item = menu.findItem(R.id.t9v6odmqgl);
        boolean flagSet = getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(privacyFlagKey, false);
        if (flagSet) {
            item.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acx3z8ysvoconn9);

        loadingLayout = findViewById(R.id.ajjougwcyxfmdl);
        bannerView = findViewById(R.id.bannerAdView);
        adContainer = findViewById(R.id.Dyjldeul);

        // Routes through the overridden finish, so this button also shows a pending interstitial
        // before closing.
        findViewById(R.id.Zgdq7z0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Button option1 = findViewById(R.id.Taxdnhxikgu6m4p);
        Button option2 = findViewById(R.id.J7pxaey);
        Button option3 = findViewById(R.id.Znb4bcwtlvjx);
        Button option4 = findViewById(R.id.yepred2xmpqcuo);
        Button option5 = findViewById(R.id.S90lcd9r);
        Button option6 = findViewById(R.id.Ochlrofj5jxeyt);

        // All six handlers build the same intent and differ only in the "Zc5z2s6ts5" extra, from
        // "1" to "6"; a new option follows the same pattern with the next value.
        option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchNextOnClose = true;
                nextIntent = new Intent(MainActivity2.this, LoadingActivity.class);
                nextIntent.putExtra("Optfuk57qxv", "3");
                nextIntent.putExtra("Plgf50cljqxk2", "for");
                nextIntent.putExtra("Zc5z2s6ts5", "1");
                nextIntent.putExtra("ujpxzivs8dp", getString(R.string.sfx3uifx9kyaddon));
                showInterstitialAd();
            }
        });
        option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchNextOnClose = true;
                nextIntent = new Intent(MainActivity2.this, LoadingActivity.class);
                nextIntent.putExtra("Optfuk57qxv", "3");
                nextIntent.putExtra("Plgf50cljqxk2", "for");
                nextIntent.putExtra("Zc5z2s6ts5", "2");
                nextIntent.putExtra("ujpxzivs8dp", getString(R.string.sfx3uifx9kyaddon));
                showInterstitialAd();
            }
        });
        option3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchNextOnClose = true;
                nextIntent = new Intent(MainActivity2.this, LoadingActivity.class);
                nextIntent.putExtra("Optfuk57qxv", "3");
                nextIntent.putExtra("Plgf50cljqxk2", "for");
                nextIntent.putExtra("Zc5z2s6ts5", "3");
                nextIntent.putExtra("ujpxzivs8dp", getString(R.string.sfx3uifx9kyaddon));
                showInterstitialAd();
            }
        });
        option4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchNextOnClose = true;
                nextIntent = new Intent(MainActivity2.this, LoadingActivity.class);
                nextIntent.putExtra("Optfuk57qxv", "3");
                nextIntent.putExtra("Plgf50cljqxk2", "for");
                nextIntent.putExtra("Zc5z2s6ts5", "4");
                nextIntent.putExtra("ujpxzivs8dp", getString(R.string.sfx3uifx9kyaddon));
                showInterstitialAd();
            }
        });
        option5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchNextOnClose = true;
                nextIntent = new Intent(MainActivity2.this, LoadingActivity.class);
                nextIntent.putExtra("Optfuk57qxv", "3");
                nextIntent.putExtra("Plgf50cljqxk2", "for");
                nextIntent.putExtra("Zc5z2s6ts5", "5");
                nextIntent.putExtra("ujpxzivs8dp", getString(R.string.sfx3uifx9kyaddon));
                showInterstitialAd();
            }
        });
        option6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchNextOnClose = true;
                nextIntent = new Intent(MainActivity2.this, LoadingActivity.class);
                nextIntent.putExtra("Optfuk57qxv", "3");
                nextIntent.putExtra("Plgf50cljqxk2", "for");
                nextIntent.putExtra("Zc5z2s6ts5", "6");
                nextIntent.putExtra("ujpxzivs8dp", getString(R.string.sfx3uifx9kyaddon));
                showInterstitialAd();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.s1kxwqb) {
            // Opens the URL from the string resource in whatever app handles ACTION_VIEW; the
            // exception is swallowed, so with no handler the screen just stays as it is.
            Uri uri = Uri.parse(getString(R.string.erupueymsq74bygjl));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (Exception ignored) {
            }
        } else if (id == R.id.t9v6odmqgl) {
            // Errors from opening the privacy form are ignored, and the empty callback discards
            // its result.
            try {
                showPrivacyOptions();
            } catch (Exception ignored) {
            }
        }
        // Returns true for every item, including ones that neither branch handles, so the
        // superclass never sees a selection.
        return true;
    }
}
