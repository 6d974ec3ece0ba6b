/*
 * Runs a two-stage simulated progress screen for one item, then moves to LoadingActivity2 or
 * closes, with Google Mobile Ads interstitial and banner ads around it. The item name and three
 * image-path parts arrive as intent extras; they are used for the title and an asset image, and
 * passed on unchanged. onResume loads an interstitial and then a banner. The retry button and
 * finish() both route through the interstitial, and proceedAfterAd picks the next step from
 * launchNextOnFinish. On first launch after a resource-defined time, a one-time rating dialog is
 * shown and a flag is stored so it does not return.
 */
package com.eltara.monsters_mods_mcpe;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class LoadingActivity extends AppCompatActivity {

    /**
     * Boolean key in the SETTINGS_PREFS_NAME file; it defaults to false, so the privacy item stays
     * visible until another component sets it.
     */
    private static final String KEY_HIDE_PRIVACY_OPTION = "zpvg2xubrkl";
    public static final  String SETTINGS_PREFS_NAME   = "Gnuwvaqk71nabnrcj";
    private TextView statusText;
    private TextView titleText;
    private TextView secondTitleText;
    private Button startButton;
    private Button retryButton;
    private ProgressBar progressBar;
    private ProgressBar secondProgressBar;
    /**
     * Goes from 0 to 100. The worker thread increments it, and the UI thread resets it to 0 when
     * the first stage ends or the retry button is pressed.
     */
    private int progressCounter = 0;
    /**
     * Created in a field initializer while the activity is constructed on the main thread, so
     * every posted Runnable runs on the UI thread.
     */
    private Handler uiHandler = new Handler();
    private int secondProgressCounter = 0;
    private static final String KEY_RATED             = "Nlyokq43blwab";
    public static final  String PREFS_NAME   = "I9cgckuw0yrdzqy6";
    private AdManagerAdView bannerAdView;
    /**
     * Non-null only while a loaded ad has not yet been shown. It is set back to null on dismissal,
     * on show failure and on load failure, so the next onResume fetches a new one.
     */
    private AdManagerInterstitialAd interstitialAd;
    /**
     * Tells proceedAfterAd what to do: true starts nextIntent, false closes the activity. Only the
     * retry handler sets it true, and finish() always clears it.
     */
    private boolean launchNextOnFinish;
    private Intent nextIntent;
    /**
     * These four values come from the launching intent and are forwarded with the same keys. A
     * missing extra is null and shows up as the text "null" in concatenated strings.
     */
    String itemName;
    String imageType;
    String imageIndex;
    String imageGroup;

    /**
     * Loads asynchronously using the ad unit id from a string resource. Both the success and
     * failure callbacks go on to load the banner, so the banner request always follows the
     * interstitial attempt.
     */
    private void loadInterstitialAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(
                this,
                getString(R.string.jpdqvc2ew9sj),
                adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
                        interstitialAd = ad;
                        // The callback is attached before any show call. Dismissal and show
                        // failure both clear the field first, so when proceedAfterAd reaches the
                        // overridden finish() it sees no ad and really closes instead of trying to
                        // show it again.
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        interstitialAd = null;
                                        proceedAfterAd();
                                    }
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                        interstitialAd = null;
                                        proceedAfterAd();
                                    }
                                    @Override
                                    public void onAdShowedFullScreenContent() { }
                                }
                        );
                        loadBannerAd();
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        interstitialAd = null;
                        loadBannerAd();
                    }
                }
        );
    }

    /**
     * If no ad is ready, it proceeds at once, so navigation never waits on an ad that failed to
     * load.
     */
    private void showInterstitialAd() {
        bannerAdView.setVisibility(View.GONE);
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            proceedAfterAd();
        }
    }

    private void showPrivacyOptions() {
        // The form's dismissal result and any FormError are ignored; the menu handler also catches
        // exceptions thrown here.
        UserMessagingPlatform.showPrivacyOptionsForm(
                this,
                new ConsentForm.OnConsentFormDismissedListener() {
                    @Override
                    public void onConsentFormDismissed(@Nullable FormError formError) { }
                }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading only when nothing is held avoids replacing an unshown ad. After returning from
        // LoadingActivity2, an ad that was already used is null here, so a fresh one is fetched
        // and the banner is requested again.
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.gnrqjialv, menu);
        return true;
    }

    /**
     * Called by the ad callbacks, or directly when no ad is loaded. Back-press trace: finish()
     * clears the flag and shows the ad, dismissal nulls the ad, this calls finish() again, and
     * finish() now reaches super.finish().
     */
    private void proceedAfterAd() {
        if (launchNextOnFinish) {
            startActivity(nextIntent);
        } else {
            finish();
        }
    }

    private void loadBannerAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        // The banner keeps its layout visibility until onAdLoaded makes it visible. A failed load
        // leaves it as it was.
        bannerAdView.loadAd(adRequest);
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerAdView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            }
        });
    }

    // Перед закрытием показать интер-рекламу, если она загружена
    @Override
    public void finish() {
        // Clearing the flag here stops an earlier retry press from making a later close start
        // LoadingActivity2 once the ad is dismissed.
        bannerAdView.setVisibility(View.GONE);
        launchNextOnFinish = false;
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            super.finish();
        }
    }

    /**
     * Returns null if the asset cannot be opened, because the IOException is caught and only
     * logged. It also returns null if BitmapFactory cannot decode the stream, and
     * setImageBitmap(null) then leaves the view without an image.
     */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        AssetManager assetManager = context.getResources().getAssets();
        Bitmap bitmap = null;
        try {
            InputStream inputStream = assetManager.open(path);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The privacy options item is hidden once the hide flag is set in the settings prefs.
        // ConsentSplashActivity writes that flag.
        MenuItem gdprItem = menu.findItem(R.id.t9v6odmqgl);
        SharedPreferences prefs = getSharedPreferences(SETTINGS_PREFS_NAME, MODE_PRIVATE);
        boolean hidePrivacyOption = prefs.getBoolean(KEY_HIDE_PRIVACY_OPTION, false);
        if (hidePrivacyOption) {
            gdprItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jdlslhw);

        bannerAdView = findViewById(R.id.bannerAdView);
        secondTitleText = findViewById(R.id.Jwezdf2sv8z10vima);
        titleText = findViewById(R.id.Tj3bcg5heiyz0fh);
        imageIndex = getIntent().getStringExtra("Zc5z2s6ts5");
        startButton = findViewById(R.id.d62ir3l7cxaon);
        statusText = findViewById(R.id.gj42dlz);
        imageGroup = getIntent().getStringExtra("Optfuk57qxv");
        retryButton = findViewById(R.id.B2teeo1d);
        ImageView imageView = findViewById(R.id.Vr1twn9jqoc3ao6s);
        secondProgressBar = findViewById(R.id.e1vu48fvphkqw);
        itemName = getIntent().getStringExtra("ujpxzivs8dp");
        progressBar = findViewById(R.id.msxnzawow);
        titleText.setText(getString(R.string.Ifwfaikw2) + " " + itemName);
        imageType = getIntent().getStringExtra("Plgf50cljqxk2");
        // The path is a fixed prefix followed by group, type and index. For example, group "a",
        // type "b" and index "3" give "img/ygrrks4onlcvdvwmab3.jpg".
        Bitmap assetBitmap = loadAssetBitmap(
                LoadingActivity.this,
                "img/ygrrks4onlcvdvwm" + imageGroup + imageType + imageIndex + ".jpg"
        );
        imageView.setImageBitmap(assetBitmap);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The retry button stays hidden until the second stage posts its completion.
        retryButton.setVisibility(View.INVISIBLE);

        // Имитация двухэтапной загрузки со случайными задержками
        Runnable progressTask = new Runnable() {
            @Override
            public void run() {
                // SystemClock.sleep blocks, which is why this Runnable must run on its own thread
                // and not the UI thread.
                SystemClock.sleep(707L);
                int randomDelay;
                // The loop stops early if the activity is destroyed, so a closed screen does not
                // keep the thread running for the full count.
                while (progressCounter < 100 && !isDestroyed()) {
                    // nextInt(385) gives 0..384, so with the extra 7 ms each step takes 8..392 ms.
                    // That is about 20 s on average for 100 steps.
                    randomDelay = new Random().nextInt(385) + 1;
                    SystemClock.sleep(7);
                    SystemClock.sleep(randomDelay);
                    progressCounter++;
                    // The posted Runnable reads progressCounter when it runs, not when it was
                    // posted, so the bar shows the latest count and may skip values.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(progressCounter);
                            statusText.setText(
                                    progressCounter
                                            + getString(R.string.qxrklkpev9ntq)
                                            + " "
                                            + itemName
                            );
                        }
                    });
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        statusText.setText("100% OK");
                        // The count is reset here so a later run starts its loop from zero again.
                        progressCounter = 0;
                    }
                });
                // Pauses about 1.7 s between the first stage finishing and the second bar
                // appearing.
                SystemClock.sleep(1688L);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        secondProgressBar.setVisibility(View.VISIBLE);
                        secondTitleText.setVisibility(View.VISIBLE);
                    }
                });
                while (secondProgressCounter < 100 && !isDestroyed()) {
                    // Each step takes 5..208 ms (4 ms plus 1..204), about 10.9 s on average over
                    // 100 steps.
                    randomDelay = new Random().nextInt(204) + 1;
                    SystemClock.sleep(4);
                    SystemClock.sleep(randomDelay);
                    secondProgressCounter++;
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            secondProgressBar.setProgress(secondProgressCounter);
                            secondTitleText.setText(
                                    secondProgressCounter
                                            + getString(R.string.Cp8vuid5)
                                            + " "
                                            + itemName
                            );
                        }
                    });
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only after both stages finish can the user move on through the retry
                        // button.
                        retryButton.setVisibility(View.VISIBLE);
                        secondTitleText.setText("100% OK");
                        secondProgressCounter = 0;
                    }
                });
            }
        };

        // Captured once in onCreate in epoch seconds, to compare with the resource timestamp
        // below.
        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.setProgress(0);
                secondProgressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                startButton.setBackgroundResource(R.drawable.a7qfbdkskbsvw);
                // Disabling the button prevents a second thread from running on the same shared
                // counters at the same time.
                startButton.setEnabled(false);
                retryButton.setVisibility(View.INVISIBLE);
                new Thread(progressTask).start();
            }
        });

        // The string resource must hold a decimal number of epoch seconds. Long.parseLong throws
        // NumberFormatException otherwise, and that would abort onCreate.
        long ratingTimestamp = Long.parseLong(getString(R.string.w9gzh69h9d7q0));
        boolean isRated = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
                .getBoolean(KEY_RATED, false);
        if (currentTimeSeconds > ratingTimestamp && !isRated) {
            try {
                final AlertDialog.Builder builder = new AlertDialog.Builder(LoadingActivity.this);
                LayoutInflater inflater = (LayoutInflater) LoadingActivity.this
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View ratingView = inflater.inflate(R.layout.pdhlvfrglhccm, null);
                final RatingBar ratingBar = ratingView.findViewById(R.id.f7dzpcgjijx2);
                // The dialog cannot be cancelled, so only its positive button closes it.
                builder.setCancelable(false);
                builder.setPositiveButton(
                        getString(R.string.a6ab4tkna),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A rating of 4 or more opens the store listing, trying the
                                // market: scheme first. If no app handles it,
                                // ActivityNotFoundException switches to the web URL. Lower ratings
                                // only show a toast.
                                if (ratingBar.getRating() >= 4.0F) {
                                    try {
                                        startActivity(new Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("market://details?id="
                                                        + getApplicationContext().getPackageName())
                                        ));
                                    } catch (ActivityNotFoundException e) {
                                        startActivity(new Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id="
                                                        + getApplicationContext().getPackageName())
                                        ));
                                    }
                                } else {
                                    Toast.makeText(
                                            LoadingActivity.this,
                                            getString(R.string.whn5alfkt),
                                            Toast.LENGTH_LONG
                                    ).show();
                                }
                            }
                        }
                );
                builder.setMessage(getString(R.string.pjkzeqc1pu8lb8ap));
                builder.setTitle(getString(R.string.lyfpmtv6vkghqwz));
                builder.setView(ratingView);
                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The flag is written right after show(), which does not block, so it is stored
            // whatever rating is chosen and even if building the dialog threw. commit() writes it
            // synchronously. The dialog therefore appears at most once while the prefs data
            // exists.
            getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
                    .edit()
                    .putBoolean(KEY_RATED, true)
                    .commit();
        }

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both stages' views and counters go back to their initial state before
                // navigating, so coming back to this screen shows a fresh start button.
                progressCounter = 0;
                secondProgressCounter = 0;
                statusText.setText("");
                secondTitleText.setText("");
                startButton.setBackgroundResource(R.drawable.vjctl1uvlgo7gic);
                startButton.setEnabled(true);
                retryButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                secondProgressBar.setVisibility(View.INVISIBLE);
                statusText.setVisibility(View.INVISIBLE);
                secondTitleText.setVisibility(View.INVISIBLE);
                // The flag must be set before showInterstitialAd. Ad dismissal, or the path taken
                // when no ad is loaded, then starts LoadingActivity2 instead of closing.
                launchNextOnFinish = true;
                nextIntent = new Intent(LoadingActivity.this, LoadingActivity2.class);
                nextIntent.putExtra("ujpxzivs8dp", itemName);
                nextIntent.putExtra("Plgf50cljqxk2", imageType);
                nextIntent.putExtra("Zc5z2s6ts5", imageIndex);
                nextIntent.putExtra("Optfuk57qxv", imageGroup);
                showInterstitialAd();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, including ids not matched below, so no selection is passed
        // on to the superclass.
        int id = item.getItemId();
        if (id == R.id.s1kxwqb) {
            // The URL comes from a string resource. Any exception from startActivity, for example
            // when no app can open the link, is swallowed and the tap does nothing.
            String url = getString(R.string.erupueymsq74bygjl);
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (Exception ignored) {
            }
            return true;
        }
        if (id == R.id.t9v6odmqgl) {
            try {
                showPrivacyOptions();
            } catch (Exception ignored) {
            }
            return true;
        }
        return true;
    }
}
