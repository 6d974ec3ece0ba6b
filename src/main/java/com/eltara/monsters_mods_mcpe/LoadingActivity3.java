/*
 * Shows a preview image from assets and an item name passed in as intent extras, runs a simulated
 * two-stage progress sequence when the start button is pressed, and then lets the user continue to
 * ImageLoadingActivity with the same four extras. A background thread drives both progress
 * counters with random sleeps and posts every view change through uiHandler, so views are only
 * touched on the main thread. An interstitial ad is loaded on resume, and a banner is requested
 * once that load succeeds or fails. Continuing or calling finish() shows the interstitial first if
 * one is ready, and the ad's dismiss or show-failure callback then performs the pending
 * navigation. The options menu opens a URL from a string resource or the privacy options form, and
 * hides the privacy item when a stored preference flag is set.
 */
package com.eltara.monsters_mods_mcpe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class LoadingActivity3 extends AppCompatActivity {
    /**
     * Name of the SharedPreferences file read in onPrepareOptionsMenu; public, so other classes
     * can reach it.
     */
    public static final String PREFS_NAME = "Gnuwvaqk71nabnrcj";
    /**
     * Boolean key in that preferences file; when it is true the privacy options menu item is
     * hidden, and a missing key counts as false.
     */
    private static final String PRIVACY_FLAG_KEY = "zpvg2xubrkl";
    /**
     * First-stage progress, 0 to 100, incremented on the worker thread and read inside posted
     * runnables; reset to 0 when the stage completes and again by the continue button.
     */
    private int progressCount = 0;
    /**
     * Created with the activity on the main thread, so runnables posted here from the worker
     * thread update views safely.
     */
    private Handler uiHandler = new Handler();
    private int stageCount = 0;
    private ProgressBar downloadProgress;
    private TextView progressText;
    private ProgressBar stageProgress;
    private TextView stageText;
    private Button startButton;
    private Button continueButton;
    private AdManagerAdView bannerAd;
    /**
     * Holds a loaded interstitial, or null when none is ready; cleared after it is dismissed or
     * fails to show, so the next onResume loads a fresh one.
     */
    private AdManagerInterstitialAd interstitialAd;
    /**
     * Chooses what openNextOrFinish does once the ad is gone: true starts nextIntent, false
     * finishes; set by the continue button and forced false by finish().
     */
    private boolean launchNextOnClose;
    private Intent nextIntent;
    private TextView titleText;
    /**
     * The group, type and index extras are joined to build the preview asset path, and all four
     * extras are forwarded unchanged to the next activity.
     */
    String imageGroup;
    String imageIndex;
    String itemName;
    String imageType;

    /**
     * Requests an interstitial only when none is held, so an unused loaded ad is kept across
     * resumes while a consumed one is replaced.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }

    /**
     * On success the ad is stored with callbacks that clear it and navigate; on success or failure
     * loadBannerAd is called, so the banner is only requested after the interstitial attempt
     * settles.
     */
    private void loadInterstitialAd() {
        AdManagerAdRequest req = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(
                this, getString(R.string.jpdqvc2ew9sj), req,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Clearing before navigating makes a later finish() go straight to
                                // super.finish instead of trying to show this ad again.
                                interstitialAd = null;
                                openNextOrFinish();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                openNextOrFinish();
                            }
                        });
                        loadBannerAd();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        interstitialAd = null;
                        loadBannerAd();
                    }
                });
    }

    /**
     * With no ad ready, navigation happens at once; otherwise it happens later in the ad's dismiss
     * or failure callback.
     */
    private void showInterstitialAd() {
        bannerAd.setVisibility( View.GONE );
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            openNextOrFinish();
        }
    }

    /**
     * Trace after finish(): the flag is false, so finish() runs again, finds interstitialAd null
     * and really closes the activity.
     */
    private void openNextOrFinish() {
        if (launchNextOnClose) startActivity(nextIntent); else finish();
    }

    /**
     * Every finish() first shows a ready interstitial; its callback clears the ad and calls
     * finish() again through openNextOrFinish, which then reaches super.finish.
     */
    @Override
    public void finish() {
        bannerAd.setVisibility( View.GONE );
        // Cancels any pending continue navigation so closing never launches the next screen.
        launchNextOnClose = false;
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            super.finish();
        }
    }

    /**
     * Shows the banner only when a load succeeds and leaves its visibility unchanged on failure;
     * this runs after every interstitial load attempt.
     */
    private void loadBannerAd() {
        AdManagerAdRequest req = new AdManagerAdRequest.Builder().build();
        bannerAd.loadAd(req);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerAd.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }
        });
    }

    /**
     * Errors reported to the form callback are ignored.
     */
    private void showPrivacyOptions() {
        UserMessagingPlatform.showPrivacyOptionsForm(this, formError -> {
        });
    }

    /**
     * Returns null if the asset cannot be opened, because the IOException is caught and printed,
     * or if BitmapFactory cannot decode the data.
     */
    public static Bitmap loadAssetBitmap(Context c, String fileName) {
        AssetManager am = c.getResources().getAssets();
        InputStream is = null;
        Bitmap bm = null;
        try {
            is = am.open(fileName);
            bm = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) { e.printStackTrace(); }
        return bm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sfwbsyzukalwa);
        bannerAd = findViewById(R.id.bannerAdView);

        stageText = findViewById(R.id.Jwezdf2sv8z10vima);
        titleText = findViewById(R.id.Tj3bcg5heiyz0fh);
        imageIndex = getIntent().getStringExtra( "Zc5z2s6ts5" );
        startButton = findViewById(R.id.oyjhbwtp1n);
        progressText = findViewById( R.id.gj42dlz );
        imageGroup = getIntent().getStringExtra( "Optfuk57qxv" );
        continueButton = findViewById(R.id.B2teeo1d);
        ImageView previewImage = findViewById( R.id.Vr1twn9jqoc3ao6s );
        stageProgress = findViewById(R.id.e1vu48fvphkqw);
        itemName = getIntent().getStringExtra( "ujpxzivs8dp" );
        downloadProgress = findViewById(R.id.msxnzawow);
        // If the extra is missing, string concatenation appends the text "null".
        titleText.setText(getString(R.string.nhgpoi9ln1) + " " + itemName);
        imageType = getIntent().getStringExtra( "Plgf50cljqxk2" );
        // Path is a fixed prefix plus group, type and index plus ".jpg"; group "a", type "b",
        // index "3" give img/ygrrks4onlcvdvwmab3.jpg, and a null bitmap from a missing file leaves
        // the image empty.
        previewImage.setImageBitmap( loadAssetBitmap( this, "img/ygrrks4onlcvdvwm" + imageGroup + imageType + imageIndex + ".jpg") );
        previewImage.setAdjustViewBounds( true );
        previewImage.setScaleType( ImageView.ScaleType.FIT_CENTER );

        // Stays hidden until the second stage has finished.
        continueButton.setVisibility(View.INVISIBLE);
        // Fills both progress bars step by step with random delays, then shows the continue button
        Runnable runnable = new Runnable() {
            @Override
            public void run()
            {
                // Runs on a separate thread, so these sleeps never block the UI.
                SystemClock.sleep(812);
                // Each step sleeps 6 ms plus 1 to 237 ms, so 100 steps take about 0.7 s to 24.3 s,
                // about 12.5 s on average; the loop stops early if the activity is destroyed.
                while (progressCount < 100 && !isDestroyed()) {
                    Random random = new Random();
                    SystemClock.sleep(6);
                    final int randomDelay = random.nextInt(237) + 1;
                    SystemClock.sleep( randomDelay );
                    progressCount++;
                    // The posted runnable reads progressCount when it runs, so the bar may show a
                    // value a step or two ahead of this iteration.
                    uiHandler.post(new Runnable() {
                        public void run() {
                            downloadProgress.setProgress(progressCount);
                            progressText.setText(progressCount + getString( R.string.Ccq4l8exujnqn ) + " " + itemName);
                        }
                    });
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressText.setText( 100 + "% OK" );
                        // Resetting here, on the main thread after the loop has ended, lets the
                        // next start press count from zero.
                        progressCount = 0;
                    }
                });
                // Pauses before revealing the second stage.
                SystemClock.sleep(1730);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        stageProgress.setVisibility(View.VISIBLE);
                        stageText.setVisibility(View.VISIBLE);
                    }
                });
                // Each step sleeps 3 ms plus 1 to 195 ms, so 100 steps take about 0.4 s to 19.8 s.
                while (stageCount < 100 && !isDestroyed()) {
                    Random random = new Random();
                    SystemClock.sleep(3);
                    final int randomDelay = random.nextInt(195) + 1;
                    SystemClock.sleep( randomDelay );
                    stageCount++;
                    uiHandler.post(new Runnable() {
                        public void run() {
                            stageProgress.setProgress(stageCount);
                            stageText.setText(stageCount + getString(R.string.ehnepkd8fg755) + " " + itemName);
                        }
                    });
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        continueButton.setVisibility(View.VISIBLE);
                        stageText.setText(100 + "% OK");
                        stageCount = 0;
                    }
                });

            }
        };
        // Disables itself until continue re-enables it, and continue only appears after the worker
        // finishes, so this button never starts a second worker while one is running.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadProgress.setProgress(0);
                stageProgress.setProgress(0);
                downloadProgress.setVisibility(View.VISIBLE);
                progressText.setVisibility( View.VISIBLE );
                startButton.setBackgroundResource(R.drawable.a7qfbdkskbsvw);
                startButton.setEnabled(false);
                continueButton.setVisibility(View.INVISIBLE);
                new Thread(runnable).start();
            }
        });

        // Restores the initial view state, re-enables start, builds nextIntent and leaves the
        // actual navigation to showInterstitialAd.
        continueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                progressCount = 0;
                stageCount = 0;
                progressText.setText( "" );
                stageText.setText("");
                startButton.setBackgroundResource(R.drawable.vjctl1uvlgo7gic);
                startButton.setEnabled(true);
                continueButton.setVisibility(View.INVISIBLE);
                downloadProgress.setVisibility(View.INVISIBLE);
                stageProgress.setVisibility(View.INVISIBLE);
                progressText.setVisibility(View.INVISIBLE);
                stageText.setVisibility(View.INVISIBLE);
                launchNextOnClose = true;
                // Forwards the four extras under the same keys this activity read them from.
                nextIntent = new Intent(LoadingActivity3.this, ImageLoadingActivity.class);
                nextIntent.putExtra("ujpxzivs8dp", itemName);
                nextIntent.putExtra("Plgf50cljqxk2", imageType);
                nextIntent.putExtra("Zc5z2s6ts5", imageIndex);
                nextIntent.putExtra("Optfuk57qxv", imageGroup);
                showInterstitialAd();
            }
        });
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gnrqjialv, menu);
        return true;
    }

    /**
     * Runs each time the menu is prepared, so a change to the stored flag takes effect the next
     * time the menu is shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.t9v6odmqgl);
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        boolean hidePrivacyOption = settings.getBoolean(PRIVACY_FLAG_KEY, false);

        if (hidePrivacyOption) {
            item.setVisible(false);
        }


        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Exceptions from starting the browser intent or the privacy form are swallowed, and every
     * branch, including unknown ids, returns true without calling super.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.s1kxwqb:
                String url = getString(R.string.erupueymsq74bygjl);
                Uri webpage = Uri.parse(url);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, webpage));
                } catch (Exception e) {

                }
                return true;
            case R.id.t9v6odmqgl:
                try {
                    showPrivacyOptions();
                } catch (Exception e) {

                }
                return true;
            default:
                return true;
        }
    }
}
