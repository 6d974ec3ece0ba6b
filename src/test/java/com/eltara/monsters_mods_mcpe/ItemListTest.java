/*
 * Checks the three item lists. Each must show Dyjldeul once set up and open nothing on an item
 * click until the interstitial has run on the main looper. It must then start LoadingActivity with
 * the given group, the fixed "for" value, the given index and the text of the name resource.
 * Zgdq7z0 must likewise wait for the interstitial before the list finishes.
 */
package com.eltara.monsters_mods_mcpe;

import static com.eltara.monsters_mods_mcpe.Screens.idle;
import static com.eltara.monsters_mods_mcpe.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ItemListTest {

    private static void assertOpensItem(Class<? extends Activity> list, int button, String group,
                                        String index, int name) {
        // A controller is kept, rather than only the activity, so the same activity can be paused
        // and resumed later.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(list).setup();
        Activity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.Dyjldeul).getVisibility());
        activity.findViewById(button).performClick();
        // Each call pops its own item intent below, so the queue is empty again when the next list
        // in the same test reaches this null check.
        assertNull("opened before the interstitial was dismissed", nextStarted());
        idle();

        Intent item = nextStarted();
        assertEquals(LoadingActivity.class.getName(), item.getComponent().getClassName());
        assertEquals(group, item.getStringExtra("Optfuk57qxv"));
        assertEquals("for", item.getStringExtra("Plgf50cljqxk2"));
        assertEquals(index, item.getStringExtra("Zc5z2s6ts5"));
        assertEquals(activity.getString(name), item.getStringExtra("ujpxzivs8dp"));
        // Back from the item: the used interstitial is reloaded, and the banner with it.
        controller.pause().resume();
        // Runs the posted ad callbacks before the banner's visibility is read; read without this,
        // the result would depend on timing.
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bannerAdView).getVisibility());
    }

    @Test
    public void eachListOpensItsItemsWithGroupIndexAndName() {
        assertOpensItem(MainMenuActivity2.class, R.id.Taxdnhxikgu6m4p, "1", "1", R.string.sfx3uifx9kymap);
        assertOpensItem(MainMenuActivity.class, R.id.yepred2xmpqcuo, "2", "4", R.string.sfx3uifx9kymod);
        assertOpensItem(MainActivity2.class, R.id.Ochlrofj5jxeyt, "3", "6", R.string.sfx3uifx9kyaddon);
    }

    @Test
    public void closeShowsTheLoadedInterstitialFirst() {
        for (Class<? extends Activity> list :
                new Class[] {MainMenuActivity2.class, MainMenuActivity.class, MainActivity2.class}) {
            Activity activity = Screens.open(list);
            activity.findViewById(R.id.Zgdq7z0).performClick();
            assertFalse(activity.isFinishing());
            idle();
            assertTrue(activity.isFinishing());
        }
    }
}
