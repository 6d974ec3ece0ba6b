/*
 * Every helper acts on Robolectric's single main looper and application shadow. The intents and
 * dialogs read here therefore belong to the whole test, not to one activity.
 */
package com.eltara.monsters_mods_mcpe;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** What the tests do as the host and the user: start screens, wait for them, read what opened. */
final class Screens {
    private Screens() {
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the screen through create, start, resume and visible, so every screen
        // returned is already resumed.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Runs what the main looper has now: ad and consent callbacks arrive this way. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the progress threads have brought about the condition. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Waits at most 2000 passes of 10 ms, about 20 seconds, sleeping before each idle so that
        // work on other threads can post its results.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Checked once more after the loop, so a condition first met on the final pass still
        // passes.
        assertTrue("the screen did not get there", condition.getAsBoolean());
    }

    static Intent nextStarted() {
        // Removes and returns the oldest started intent, or null when none is queued.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, both the ad loads and the consent update take their offline
        // paths.
        shadowOf(manager).setActiveNetworkInfo(null);
    }
}
