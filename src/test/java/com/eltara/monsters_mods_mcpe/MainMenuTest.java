/*
 * Checks the main menu. Four buttons, paired by index with the screens they must open, are each
 * expected to open their screen only after the interstitial has run. A policy button must open the
 * link held in R.string.erupueymsq74bygjl, and W5r5unvwlxnj must finish the activity. Offline, the
 * buttons must still show and open at once while the banner stays gone.
 */
package com.eltara.monsters_mods_mcpe;

import static com.eltara.monsters_mods_mcpe.Screens.goOffline;
import static com.eltara.monsters_mods_mcpe.Screens.idle;
import static com.eltara.monsters_mods_mcpe.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * Index i here belongs to index i in screens, so both arrays must change together and keep the
     * same length.
     */
    private static final int[] screenButtons =
            {R.id.Sfjlziy3g1dnphzws, R.id.Dtrq6mpm1x8, R.id.vnp6psp, R.id.aap9yxyvghm8ekm};
    private static final Class<?>[] screens = {MainMenuActivity2.class, MainMenuActivity.class,
            MainActivity2.class, InterstitialExitActivity.class};

    @Test
    public void buttonsAppearOnceAdsLoadAndOpenTheirScreensAfterTheInterstitial() {
        // One activity serves all four rounds, so each round starts in the state that the previous
        // pause, resume and idle left behind.
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        for (int i = 0; i < screenButtons.length; i++) {
            assertEquals(View.VISIBLE, main.findViewById(R.id.Dyjldeul).getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.ajjougwcyxfmdl).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.bannerAdView).getVisibility());

            main.findViewById(screenButtons[i]).performClick();
            assertNull("opened before the interstitial was dismissed", nextStarted());
            idle();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
            // Back from that screen: the buttons wait for a fresh interstitial to load.
            controller.pause().resume();
            // Read before idling: ad load results arrive only through the main looper, so the
            // waiting layout is still up at this point.
            assertEquals(View.GONE, main.findViewById(R.id.Dyjldeul).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.ajjougwcyxfmdl).getVisibility());
            // Running those results here is what lets the next round find Dyjldeul shown again.
            idle();
        }
    }

    @Test
    public void policyButtonOpensTheLinkAndExitCloses() {
        MainActivity main = Screens.open(MainActivity.class);
        main.findViewById(R.id.kszo0thaqqyx16vr4).performClick();
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(main.getString(R.string.erupueymsq74bygjl), link.getDataString());

        main.findViewById(R.id.W5r5unvwlxnj).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void offlineButtonsStillAppearAndOpenAtOnceWhileTheBannerStaysHidden() {
        // Must come before the screen opens, since an ad load decides its outcome from
        // connectivity at the moment it is requested.
        goOffline();
        MainActivity main = Screens.open(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.Dyjldeul).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bannerAdView).getVisibility());

        main.findViewById(R.id.Dtrq6mpm1x8).performClick();
        // No idle here: with no interstitial loaded, the click must start the screen at once.
        assertEquals(MainMenuActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
