/*
 * Covers the rating prompt that opening LoadingActivity must show. rate sets the stars on its
 * RatingBar and confirms. Four or five stars must open the store page, or a web page when only a
 * browser resolves it, and fewer stars must show the thanks toast and start nothing.
 */
package com.eltara.monsters_mods_mcpe;

import static com.eltara.monsters_mods_mcpe.Screens.idle;
import static com.eltara.monsters_mods_mcpe.Screens.latestDialog;
import static com.eltara.monsters_mods_mcpe.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void rate(float stars) {
        Screens.open(LoadingActivity.class);
        // Cast to the androidx AlertDialog, so the test fails if the prompt is built with the
        // framework class.
        AlertDialog prompt = (AlertDialog) latestDialog();
        ((RatingBar) prompt.findViewById(R.id.f7dzpcgjijx2)).setRating(stars);
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void fourStarsOpenTheStorePageAndThePromptShowsOnlyOnce() {
        rate(4);
        assertEquals("market://details?id=com.eltara.monsters_mods_mcpe", nextStarted().getDataString());

        Screens.open(LoadingActivity.class);
        // Robolectric clears its shown-dialog list between tests, so a size of one means the
        // second opening showed no prompt.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void withoutAStoreAppFourStarsOpenTheWebPage() {
        String page = "http://play.google.com/store/apps/details?id=com.eltara.monsters_mods_mcpe";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        // With checkActivities on, starting an intent that no activity resolves throws, so only
        // the page registered for the browser can open.
        shadowOf(app).checkActivities(true);

        rate(5);
        assertEquals(page, nextStarted().getDataString());
    }

    @Test
    public void fewerStarsShowTheThanksToast() {
        rate(3);
        assertNull(nextStarted());
        assertEquals(app.getString(R.string.whn5alfkt), ShadowToast.getTextOfLatestToast());
    }
}
