/*
 * Shows one image from the app's assets under a banner ad, picking the asset file from three
 * string extras of the launching intent. While the image is shown, a background thread counts a
 * progress bar from 0 to 100 in random steps, and only then do the title and back button appear.
 * onCreate reads the extras, decodes the asset and starts that thread; the thread posts each value
 * through a Handler made on the main thread. The back button hides the progress views and calls
 * finish, which also hides the banner. The options menu opens a link from resources or the consent
 * privacy form, and a stored preference can hide the privacy item.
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

public class ImageLoadingActivity extends AppCompatActivity {



    /**
     * Opens the named asset and decodes it; the result is null when the asset cannot be opened
     * (the IOException is printed) or when BitmapFactory cannot decode the data.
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
    /**
     * imageGroup and imageIndex are joined with imageType into the asset file name in onCreate.
     */
    String imageGroup;
    String imageIndex;
    private ProgressBar progressBar;
    /**
     * Incremented by the worker thread and read by the runnables it posts to the main thread; set
     * back to 0 once the count reaches its end.
     */
    private int progress = 0;
    private TextView progressTextView,titleTextView;
    /**
     * Created with the activity on the main thread, so posted runnables run there and may touch
     * views.
     */
    private Handler handler = new Handler();
    private void showPrivacyOptions() {
        // Errors from the privacy form are ignored.
        UserMessagingPlatform.showPrivacyOptionsForm(this, formError -> {
        });
    }
    /**
     * These two constants hold the same values as in MainMenuActivity, so both screens read one
     * flag from one preferences file.
     */
    private static final String KEY_HIDE_PRIVACY_OPTION = "zpvg2xubrkl";
    public static final String PREFS_NAME = "Gnuwvaqk71nabnrcj";
    @Override
    public void onResume() {
        super.onResume();
        // A banner is requested again on every resume, not just on the first start.
        loadBannerAd();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.gnrqjialv, menu);
        return true;
    }

    private AdManagerAdView adView;

    /**
     * Needs adView from onCreate; the banner is made visible only once an ad arrives, and a failed
     * load leaves it as it was.
     */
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
        super.finish(); // Finalizar la actividad
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem privacyMenuItem = menu.findItem(R.id.t9v6odmqgl);
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // A missing key reads as false, which keeps the privacy item visible.
        boolean hidePrivacyOption = prefs.getBoolean(KEY_HIDE_PRIVACY_OPTION, false);

        if (hidePrivacyOption) {

            privacyMenuItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hxlr5drnfm6);

        adView = findViewById(R.id.bannerAdView);
        titleTextView=findViewById(R.id.B0w9zab);
        // getStringExtra gives null for an absent extra, and string concatenation then puts the
        // text "null" into the asset path, so the load finds nothing and the bitmap is null.
        imageIndex = getIntent().getStringExtra("Zc5z2s6ts5");
        progressTextView =findViewById(R.id.gj42dlz);
        imageGroup = getIntent().getStringExtra("Optfuk57qxv");
        ImageView imageView=findViewById(R.id.Vr1twn9jqoc3ao6s);
        String itemName = getIntent().getStringExtra("ujpxzivs8dp");
        progressBar=findViewById(R.id.msxnzawow);

        // The title is two resource strings with the item name between them, each part separated
        // by a space.
        titleTextView.setText(getString(R.string.Syq5g0wtqodusfejl)+" "+itemName+" "+getString(R.string.G8jqx31rst5fo));

        imageType = getIntent().getStringExtra("Plgf50cljqxk2");
        // The file name is the fixed prefix, then group, type and index with no separators, then
        // ".jpg".
        Bitmap templateBitmap = loadAssetBitmap(ImageLoadingActivity.this, "img/ygrrks4onlcvdvwm"+ imageGroup +imageType+imageIndex+".jpg");

        imageView.setImageBitmap(templateBitmap);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);


        Button backbtn=findViewById(R.id.Zgdq7z0);

        // Title and back button stay hidden until the worker thread's final post reveals them.
        titleTextView.setVisibility(View.INVISIBLE);
        backbtn.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressTextView.setVisibility(View.VISIBLE);

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The count starts after a pause of 838 ms. Each step then sleeps 6 ms plus
                // nextInt(182)+1, which is 1 to 182 ms, so a step takes 7 to 188 ms. The 100 steps
                // therefore take about 0.7 to 18.8 s.
                SystemClock.sleep(838);
                // The loop also stops early once the activity is destroyed; the final post below
                // is still queued in that case.
                while (progress < 100 && !isDestroyed()) {
                    Random random = new Random();
                    SystemClock.sleep(6);
                    SystemClock.sleep(random.nextInt(182) + 1);
                    progress++;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(progress);
                            // The label is the number followed by a resource suffix, a space and
                            // the item name.
                            progressTextView.setText(String.valueOf(progress)+getString(R.string.Tv6jpwg)+" "+itemName);

                        }
                    });
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressTextView.setText("100% OK");
                        // Resetting progress means a second run of the loop would count again from
                        // 0.
                        progress=0;
                        titleTextView.setVisibility(View.VISIBLE);
                        backbtn.setVisibility(View.VISIBLE);
                    }
                });
            }
        };
        new Thread(runnable).start();

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing the progress views before finish leaves nothing behind while the
                // activity closes.
                progressBar.setVisibility(View.INVISIBLE);
                progressTextView.setVisibility(View.INVISIBLE);
                progressTextView.setText("");
                finish();
            }
        });
    }

    private String imageType;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // This item opens the link stored in resources; any exception, such as having no app for
        // the link, is swallowed.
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
        // true is returned for every item, including ids neither branch handles.
        return true;
    }
}
