/*
 * Shows a menu screen that loads a full-screen interstitial on each resume when none is held, and
 * reveals its content and a banner once that load settles. Each of six launch buttons stores an
 * intent for LoadingActivity in pendingIntent and sets launchPending. The close button calls
 * finish, which clears launchPending. On both paths a held interstitial is shown first, and its
 * dismiss or show-failure callback clears it and calls launchOrFinish, which either starts
 * pendingIntent or ends the activity. The options menu opens a link from resources or the consent
 * privacy form.
 */
package com.eltara.monsters_mods_mcpe;

import android.content.Context;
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

public class MainMenuActivity2 extends AppCompatActivity  {

    /**
     * Public and static, so it can be reached outside this class; onPrepareOptionsMenu reads
     * hidePrivacyOptionKey from this preferences file.
     */
    public static final String prefsFileName = "Gnuwvaqk71nabnrcj";
    private static final String hidePrivacyOptionKey = "zpvg2xubrkl";

    /**
     * Null means no interstitial is ready. It is set in onAdLoaded and cleared on dismiss, on show
     * failure and on load failure, and onResume reloads only while it is null.
     */
    private AdManagerInterstitialAd interstitialAd;
    private LinearLayout loadingLayout;
    private AdManagerAdView bannerAdView;
    private LinearLayout contentLayout;

    /**
     * Started by launchOrFinish only while launchPending is true. A launch button sets both
     * fields, while finish sets launchPending false, so the same ad callbacks then end the
     * activity instead.
     */
    private Intent pendingIntent;
    private boolean launchPending;
    private void loadInterstitial() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        // The load is asynchronous and both callbacks reveal the content and request the banner,
        // so the loading view is replaced whether or not an ad arrives.
        AdManagerInterstitialAd.load(this, getString(R.string.jpdqvc2ew9sj), adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd interstitial) {
                        interstitialAd = interstitial;
                        // Dismissal and show failure are handled alike. The ad is dropped before
                        // launchOrFinish because finish shows the ad again whenever interstitialAd
                        // is non-null; clearing it first lets that path reach super.finish.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                launchOrFinish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                launchOrFinish();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {}
                        });
                        contentLayout.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                        loadBannerAd();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        contentLayout.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                        interstitialAd = null;
                        loadBannerAd();
                    }
                });
    }
    /**
     * Shows a held interstitial, whose callbacks then start pendingIntent; without one it starts
     * pendingIntent at once.
     */
    private void showAdThenProceed() {
        // Hidden on every exit path; loadBannerAd makes it visible again only when a new banner
        // loads.
        bannerAdView.setVisibility(View.GONE);
        if (interstitialAd != null) interstitialAd.show(this);
        else launchOrFinish();
    }
    @Override public void onResume() {
        super.onResume();
        // Runs on first start and on every return, such as coming back from LoadingActivity. The
        // ad shown on the way out was cleared, so the loading layout covers the screen until a
        // fresh load settles.
        if (interstitialAd == null) {
            loadingLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            loadInterstitial();
        }
    }
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gnrqjialv, menu);
        return true;
    }
    private void showPrivacyOptions() {
        // Any form error passed to this callback is ignored; the try around the call in
        // onOptionsItemSelected only catches exceptions thrown synchronously.
        UserMessagingPlatform.showPrivacyOptionsForm(this, formError -> { });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        
        // Opens the resource link in whatever app handles ACTION_VIEW. A failure such as
        // ActivityNotFoundException is swallowed, and the item still counts as handled.
        if(id == R.id.s1kxwqb){
            String link = getString(R.string.erupueymsq74bygjl);
            Uri uri = Uri.parse(link);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
            }
        
            return true;
        }
        
        if(id == R.id.t9v6odmqgl){
            try {
                showPrivacyOptions();
            } catch (Exception e) {
            }
        
            return true;
        }
        
        
        // Every item returns true, matched or not, so no other handler receives the selection.
        return true;
    }
    /**
     * The privacy-options item is hidden when hidePrivacyOptionKey is true in prefsFileName. A
     * missing key counts as false, so the item shows by default.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem privacyMenuItem = menu.findItem(R.id.t9v6odmqgl);
        SharedPreferences sharedPref = getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        if (sharedPref.getBoolean(hidePrivacyOptionKey, false)) {
            privacyMenuItem.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }
    /**
     * launchPending chooses between starting the chosen intent and ending the activity.
     * startActivity does not finish this activity and launchPending stays true, so the menu
     * remains underneath and its onResume runs when the user comes back.
     */
    private void launchOrFinish() {
        if (launchPending) startActivity(pendingIntent);
        else finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i0imfosnn7tx);
        loadingLayout = findViewById(R.id.ajjougwcyxfmdl);
        bannerAdView = findViewById(R.id.bannerAdView);
        contentLayout = findViewById(R.id.Dyjldeul);
        Button closeButton = findViewById(R.id.Zgdq7z0);
        Button launchButton1 = findViewById(R.id.Taxdnhxikgu6m4p);
        Button launchButton2 = findViewById(R.id.J7pxaey);
        Button launchButton3 = findViewById(R.id.Znb4bcwtlvjx);
        Button launchButton4 = findViewById(R.id.yepred2xmpqcuo);
        Button launchButton5 = findViewById(R.id.S90lcd9r);
        Button launchButton6 = findViewById(R.id.Ochlrofj5jxeyt);
        // Ends the activity through the overridden finish, so a held interstitial is shown before
        // the screen closes.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The six launch buttons differ only in the Zc5z2s6ts5 extra, which is "1" through "6" by
        // button; the other three extras are the same for each. For example, the third button
        // sends "3".
        launchButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchPending = true;
                pendingIntent = new Intent(MainMenuActivity2.this, LoadingActivity.class);
                pendingIntent.putExtra("Optfuk57qxv", "1");
                pendingIntent.putExtra("Plgf50cljqxk2", "for" );
                pendingIntent.putExtra("Zc5z2s6ts5", "1" );
                pendingIntent.putExtra("ujpxzivs8dp", getString(R.string.sfx3uifx9kymap) );
                showAdThenProceed();
            }
        });
        launchButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchPending = true;
                pendingIntent = new Intent(MainMenuActivity2.this, LoadingActivity.class);
                pendingIntent.putExtra("Optfuk57qxv", "1");
                pendingIntent.putExtra("Plgf50cljqxk2", "for" );
                pendingIntent.putExtra("Zc5z2s6ts5", "2" );
                pendingIntent.putExtra("ujpxzivs8dp", getString(R.string.sfx3uifx9kymap) );
                showAdThenProceed();
            }
        });
        launchButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchPending = true;
                pendingIntent = new Intent(MainMenuActivity2.this, LoadingActivity.class);
                pendingIntent.putExtra("Optfuk57qxv", "1");
                pendingIntent.putExtra("Plgf50cljqxk2", "for" );
                pendingIntent.putExtra("Zc5z2s6ts5", "3" );
                pendingIntent.putExtra("ujpxzivs8dp", getString(R.string.sfx3uifx9kymap) );
                showAdThenProceed();
            }
        });
        launchButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchPending = true;
                pendingIntent = new Intent(MainMenuActivity2.this, LoadingActivity.class);
                pendingIntent.putExtra("Optfuk57qxv", "1");
                pendingIntent.putExtra("Plgf50cljqxk2", "for" );
                pendingIntent.putExtra("Zc5z2s6ts5", "4" );
                pendingIntent.putExtra("ujpxzivs8dp", getString(R.string.sfx3uifx9kymap) );
                showAdThenProceed();
            }
        });
        launchButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchPending = true;
                pendingIntent = new Intent(MainMenuActivity2.this, LoadingActivity.class);
                pendingIntent.putExtra("Optfuk57qxv", "1");
                pendingIntent.putExtra("Plgf50cljqxk2", "for" );
                pendingIntent.putExtra("Zc5z2s6ts5", "5" );
                pendingIntent.putExtra("ujpxzivs8dp", getString(R.string.sfx3uifx9kymap) );
                showAdThenProceed();
            }
        });
        launchButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchPending = true;
                pendingIntent = new Intent(MainMenuActivity2.this, LoadingActivity.class);
                pendingIntent.putExtra("Optfuk57qxv", "1");
                pendingIntent.putExtra("Plgf50cljqxk2", "for" );
                pendingIntent.putExtra("Zc5z2s6ts5", "6" );
                pendingIntent.putExtra("ujpxzivs8dp", getString(R.string.sfx3uifx9kymap) );
                showAdThenProceed();
            }
        });
    }

    /**
     * Routes closing through the interstitial. With an ad held, it is shown, and its dismiss
     * callback calls launchOrFinish; launchPending is now false, so that calls finish again with
     * interstitialAd null and reaches super.finish. Clearing launchPending here means a launch
     * chosen earlier is not started on close.
     */
    @Override
    public void finish(){
        bannerAdView.setVisibility(View.GONE);
        launchPending = false;
        // Without a held ad this ends the activity at once, the same as a plain finish.
        if (interstitialAd != null) interstitialAd.show(this);
        else super.finish();
    }

    /**
     * Called from both interstitial load callbacks, so each load attempt made on resume also
     * reloads the banner.
     */
    private void loadBannerAd(){
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder()
                .build();
        bannerAdView.loadAd(adRequest);
        // The listener is attached after loadAd is called. On success it shows the view; a failed
        // load leaves the view as it was, hidden if an exit path hid it.
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

        });
    }

}
