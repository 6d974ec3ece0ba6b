/*
 * Expects the exit screen to open with Dyjldeul shown and ajjougwcyxfmdl gone. After a click on
 * Zgdq7z0 it must stay open until the main looper is idled, which runs the interstitial's shown
 * and dismissed callbacks that show posts there.
 */
package com.eltara.monsters_mods_mcpe;

import static com.eltara.monsters_mods_mcpe.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {

    @Test
    public void exitShowsTheInterstitialThenCloses() {
        InterstitialExitActivity exit = Screens.open(InterstitialExitActivity.class);
        assertEquals(View.VISIBLE, exit.findViewById(R.id.Dyjldeul).getVisibility());
        assertEquals(View.GONE, exit.findViewById(R.id.ajjougwcyxfmdl).getVisibility());

        exit.findViewById(R.id.Zgdq7z0).performClick();
        assertFalse("closed before the interstitial was dismissed", exit.isFinishing());
        idle();
        assertTrue(exit.isFinishing());
    }
}
