/*
 * Tests the three step screens and the result screen. Every screen is opened with the same four
 * string extras that item builds. assertStep opens a step, checks its image and title, and presses
 * start. It then runs the main looper until the next button appears, presses next, and expects the
 * forwarded intent to carry exactly item's extras for the following screen. The last test expects
 * no image when a screen is opened without those extras.
 */
package com.eltara.monsters_mods_mcpe;

import static com.eltara.monsters_mods_mcpe.Screens.idle;
import static com.eltara.monsters_mods_mcpe.Screens.idleUntil;
import static com.eltara.monsters_mods_mcpe.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * Builds both the intent a screen is opened with and the extras that the forwarded intent must
     * match, so a key added to or dropped from what the screens pass on must change here too.
     */
    private static Intent item(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("Optfuk57qxv", "2")
                .putExtra("Plgf50cljqxk2", "for")
                .putExtra("Zc5z2s6ts5", "5")
                .putExtra("ujpxzivs8dp", "Monsters Mod");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Bitmap image(Activity activity) {
        ImageView image = activity.findViewById(R.id.Vr1twn9jqoc3ao6s);
        // The no-extras test can pass only if the view then holds a BitmapDrawable with no bitmap:
        // a null drawable would throw NullPointerException here, and another drawable type would
        // throw ClassCastException.
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /** Start runs both stages to "100% OK"; next opens the next screen with the same item. */
    private static void assertStep(Class<? extends Activity> screen, int start, String title,
                                   Class<? extends Activity> next) throws Exception {
        Activity activity = Screens.open(screen, item(screen));
        assertNotNull(image(activity));
        assertEquals(title + " Monsters Mod", text(activity, R.id.Tj3bcg5heiyz0fh));
        View nextButton = activity.findViewById(R.id.B2teeo1d);
        // The next button must start hidden, because its turning visible is the only signal
        // idleUntil waits on below.
        assertEquals(View.INVISIBLE, nextButton.getVisibility());

        activity.findViewById(start).performClick();
        // Checked right after the click with no idle in between, so the click handler itself must
        // disable the button.
        assertFalse(activity.findViewById(start).isEnabled());
        idleUntil(() -> nextButton.getVisibility() == View.VISIBLE);
        assertEquals("100% OK", text(activity, R.id.gj42dlz));
        assertEquals("100% OK", text(activity, R.id.Jwezdf2sv8z10vima));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.e1vu48fvphkqw).getVisibility());

        // Pops one earlier started intent, if there is one, so the read after the click gets the
        // intent that next opened.
        nextStarted();
        nextButton.performClick();
        idle();
        Intent opened = nextStarted();
        assertEquals(next.getName(), opened.getComponent().getClassName());
        // Compared as text because Bundle does not override equals; no extra may be added, dropped
        // or changed on the way.
        assertEquals(item(next).getExtras().toString(), opened.getExtras().toString());
        // By the time next has run, the start button must be enabled again.
        assertTrue(activity.findViewById(start).isEnabled());
    }

    @Test
    public void stepOneRunsBothStagesThenOpensStepTwo() throws Exception {
        assertStep(LoadingActivity.class, R.id.d62ir3l7cxaon, "Download", LoadingActivity2.class);
    }

    @Test
    public void stepTwoRunsBothStagesThenOpensStepThree() throws Exception {
        assertStep(LoadingActivity2.class, R.id.wpxcpp22keg6yhpki, "Unpack", LoadingActivity3.class);
    }

    @Test
    public void stepThreeRunsBothStagesThenOpensTheResult() throws Exception {
        assertStep(LoadingActivity3.class, R.id.oyjhbwtp1n, "Install", ImageLoadingActivity.class);
    }

    @Test
    public void resultCountsToHundredThenShowsTitleAndBackWhichCloses() throws Exception {
        Activity result = Screens.open(ImageLoadingActivity.class, item(ImageLoadingActivity.class));
        assertNotNull(image(result));
        View back = result.findViewById(R.id.Zgdq7z0);
        // Nothing is clicked first: the result screen must count up by itself from opening until
        // back shows.
        idleUntil(() -> back.getVisibility() == View.VISIBLE);
        assertEquals("100% OK", text(result, R.id.gj42dlz));
        assertEquals("Your Monsters Mod is ready!", text(result, R.id.B0w9zab));
        assertEquals(View.VISIBLE, result.findViewById(R.id.B0w9zab).getVisibility());

        back.performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void screensOpenedWithoutExtrasShowNoImage() {
        for (Class<? extends Activity> screen : new Class[] {LoadingActivity.class,
                LoadingActivity2.class, LoadingActivity3.class, ImageLoadingActivity.class}) {
            // This open overload builds a bare intent, so these screens get none of item's extras.
            assertNull(image(Screens.open(screen)));
        }
    }
}
