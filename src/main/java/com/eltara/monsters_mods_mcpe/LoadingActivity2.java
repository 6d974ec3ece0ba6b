/*
 * Shows an item's title and an image read from the app's assets, chosen by intent extras. The
 * start button runs two timed progress phases on a worker thread, which posts each step to the UI
 * through a handler. When both phases end, the continue button appears; pressing it resets the
 * screen and opens LoadingActivity3 with the same four extras. A banner ad is requested on every
 * resume and hidden before the activity moves on. The options menu opens a link or the privacy
 * options form, and a stored preference flag can hide the privacy item.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.ump.UserMessagingPlatform;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class LoadingActivity2 extends AppCompatActivity {

    /**
     * Counts 0 to 100 in the first phase. The worker thread writes it and posted runnables read
     * it; the last post of the phase and the continue button set it back to 0.
     */
    private int firstPhaseProgress = 0;
    String itemName;
    /**
     * Created while the activity is built on the main thread, so runnables posted from the worker
     * thread run on the UI thread.
     */
    private Handler uiHandler = new Handler();
    private Button startButton;
    private TextView percentText;
    private TextView titleText;
    private TextView secondPhaseText;
    String imageIndex;
    String imageType;
    String imageGroup;
    private ProgressBar secondProgressBar;
    private int secondPhaseProgress = 0;
    private ProgressBar progressBar;
    /**
     * Built only by the continue button; shouldLaunchNext decides whether launchNextOrFinish
     * starts it or finishes instead.
     */
    private Intent nextIntent;
    private boolean shouldLaunchNext;
    private Button continueButton;
    /**
     * Preference key read in onPrepareOptionsMenu; when it is absent the default false keeps the
     * item visible.
     */
    private static final String hideItemKey = "zpvg2xubrkl";
    public static final String prefsFileName = "Gnuwvaqk71nabnrcj";
    private AdManagerAdView adView;

    private void hideAdAndProceed() {
        adView.setVisibility(View.GONE);
        launchNextOrFinish();
    }
    private void showPrivacyOptions() {
        // The callback is empty, so any form error is ignored.
        UserMessagingPlatform.showPrivacyOptionsForm(this, formError -> {
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Requests a new ad on each resume, including when the user comes back from the next
        // screen.
        loadBannerAd();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gnrqjialv, menu);
        return true;
    }
    /**
     * Its one caller is reached only from the continue button, which sets the flag to true first.
     * This activity is not finished after startActivity, so it stays in the back stack.
     */
    private void launchNextOrFinish() {
        if (shouldLaunchNext) {
            startActivity(nextIntent);
        } else {
            finish();
        }
    }
    private void loadBannerAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The listener shows the view once an ad loads; a failed load leaves its visibility as it
        // was.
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
        // Hides the ad and clears the flag, so later code cannot launch the next screen from an
        // activity that is finishing.
        adView.setVisibility(View.GONE);
        shouldLaunchNext = false;
        super.finish();
    }
    /**
     * Returns null when the asset cannot be opened; the IOException is only printed.
     */
    public static Bitmap loadAssetBitmap(Context context, String assetName) {
        AssetManager assetManager = context.getResources().getAssets();
        Bitmap bitmap = null;

        try {
            InputStream inputStream = assetManager.open(assetName);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.t9v6odmqgl);
        SharedPreferences prefs = getSharedPreferences(prefsFileName, MODE_PRIVATE);
        boolean shouldHideItem = prefs.getBoolean(hideItemKey, false);
        if (shouldHideItem) {
            item.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z7ux3rzvy8be9);
        adView = findViewById(R.id.bannerAdView);
        secondPhaseText = findViewById(R.id.Jwezdf2sv8z10vima);
        titleText = findViewById(R.id.Tj3bcg5heiyz0fh);
        // Missing extras are concatenated as the text "null", so no asset matches, the bitmap is
        // null and the image view is cleared.
        imageIndex = getIntent().getStringExtra("Zc5z2s6ts5");
        startButton = findViewById(R.id.wpxcpp22keg6yhpki);
        percentText = findViewById(R.id.gj42dlz);
        imageGroup = getIntent().getStringExtra("Optfuk57qxv");
        continueButton = findViewById(R.id.B2teeo1d);
        ImageView imageView = findViewById(R.id.Vr1twn9jqoc3ao6s);
        secondProgressBar = findViewById(R.id.e1vu48fvphkqw);
        itemName = getIntent().getStringExtra("ujpxzivs8dp");
        progressBar = findViewById(R.id.msxnzawow);
        titleText.setText(getString(R.string.wiyailoeh8pm)+" "+itemName);
        imageType = getIntent().getStringExtra("Plgf50cljqxk2");
        // The path is a fixed prefix followed by group, type and index, so group "1", type "2" and
        // index "3" give the prefix followed by "123.jpg".
        String imagePath = "img/ygrrks4onlcvdvwm"+imageGroup+imageType+imageIndex+".jpg";
        Bitmap bitmap = loadAssetBitmap(this, imagePath);
        imageView.setImageBitmap(bitmap);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Stays hidden until the second phase finishes.
        continueButton.setVisibility(View.INVISIBLE);

        // Runs two simulated progress phases on a background thread, updating the UI via the handler.
        // The loops stop early once this activity is destroyed.
        Runnable progressRunnable = new Runnable() {
            @Override
            public void run() {
                // Waits 830 ms before the first step.
                SystemClock.sleep(830);
                while (firstPhaseProgress<100 && !isDestroyed()) {
                    Random random = new Random();
                    SystemClock.sleep(7);
                    // Each step sleeps 7 ms plus 1 to 360 ms, so 8 to 367 ms per step, and the 100
                    // steps take about 0.8 to 36.7 seconds.
                    int randomValue = random.nextInt(360) + 1;
                    SystemClock.sleep(randomValue);
                    firstPhaseProgress++;
                    // The posted runnable reads the field when it runs, not when it is posted, so
                    // it may show a later value than this step.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(firstPhaseProgress);
                            percentText.setText(firstPhaseProgress + getString(R.string.Yyktvqfuc6jaw62s)+" "+itemName);
                        }
                    });
                }
                // Still posted when the loop stopped because the activity was destroyed.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        percentText.setText("100% OK");
                        firstPhaseProgress = 0;
                    }
                });
                SystemClock.sleep(1740);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        secondProgressBar.setVisibility(View.VISIBLE);
                        secondPhaseText.setVisibility(View.VISIBLE);
                    }
                });
                while (secondPhaseProgress<100 && !isDestroyed()) {
                    Random random = new Random();
                    SystemClock.sleep(4);
                    // Each step takes 4 plus 1 to 202 ms, so 5 to 206 ms, and the second phase
                    // takes about 0.5 to 20.6 seconds.
                    int randomValue = random.nextInt(202) + 1;
                    SystemClock.sleep(randomValue);
                    secondPhaseProgress++;
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            secondProgressBar.setProgress(secondPhaseProgress);
                            secondPhaseText.setText(secondPhaseProgress + getString(R.string.Yhbdbgbxtjn9d9w)+" "+itemName);
                        }
                    });
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the continue button only after both phases have run.
                        continueButton.setVisibility(View.VISIBLE);
                        secondPhaseText.setText("100% OK");
                        secondPhaseProgress = 0;
                    }
                });
            }
        };

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setProgress(0);
                secondProgressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                percentText.setVisibility(View.VISIBLE);
                startButton.setBackgroundResource(R.drawable.a7qfbdkskbsvw);
                // Disabling start stops a second worker thread from running on the same counters;
                // only the continue button enables it again.
                startButton.setEnabled(false);
                continueButton.setVisibility(View.INVISIBLE);
                new Thread(progressRunnable).start();

            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the counters and views, so the screen is back in its first state when the
                // user returns to this activity.
                firstPhaseProgress = 0;
                secondPhaseProgress = 0;
                percentText.setText("");
                secondPhaseText.setText("");
                startButton.setBackgroundResource(R.drawable.vjctl1uvlgo7gic);
                startButton.setEnabled(true);
                continueButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                secondProgressBar.setVisibility(View.INVISIBLE);
                percentText.setVisibility(View.INVISIBLE);
                secondPhaseText.setVisibility(View.INVISIBLE);
                shouldLaunchNext = true;
                // Passes the same four extras under the keys onCreate read, so the next screen can
                // build the same image path.
                nextIntent = new Intent(LoadingActivity2.this, LoadingActivity3.class);
                nextIntent.putExtra("ujpxzivs8dp", itemName);
                nextIntent.putExtra("Plgf50cljqxk2", imageType);
                nextIntent.putExtra("Zc5z2s6ts5", imageIndex);
                nextIntent.putExtra("Optfuk57qxv", imageGroup);
                hideAdAndProceed();
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.s1kxwqb) {
            // Opens the link from a string resource with ACTION_VIEW; any exception, such as no
            // app being able to handle it, is swallowed.
            String link = getString(R.string.erupueymsq74bygjl);
            Uri uri = Uri.parse(link);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (Exception e) {
            }
        } else if (itemId == R.id.t9v6odmqgl) {
            try {
                showPrivacyOptions();
            } catch (Exception e) {
            }
        }
        // Reports every item as handled, including ids not matched above.
        return true;
    }

}
