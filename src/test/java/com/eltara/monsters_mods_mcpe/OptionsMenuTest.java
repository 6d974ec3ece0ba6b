/*
 * Every screen must show a visible t9v6odmqgl item, open the policy link for s1kxwqb and show a
 * new, showing dialog for t9v6odmqgl. The second test first stores true under zpvg2xubrkl in the
 * Gnuwvaqk71nabnrcj preferences. It then expects that item hidden on every screen.
 */
package com.eltara.monsters_mods_mcpe;

import static com.eltara.monsters_mods_mcpe.Screens.latestDialog;
import static com.eltara.monsters_mods_mcpe.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's onCreateOptionsMenu doesn't call super, so Robolectric's shadow holds no options menu:
 * the menu is driven through each screen's own methods.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {
    @SuppressWarnings("unchecked")
    private static final Class<? extends Activity>[] screens = new Class[] {MainActivity.class,
            MainMenuActivity2.class, MainMenuActivity.class, MainActivity2.class,
            LoadingActivity.class, LoadingActivity2.class, LoadingActivity3.class,
            ImageLoadingActivity.class, InterstitialExitActivity.class};

    private static Menu menuOf(Activity activity) {
        // PopupMenu serves only to supply a real, empty Menu that the screen can inflate into.
        Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));
        // Visibility is read after onPrepareOptionsMenu, so a screen may set the item's visibility
        // in either method.
        activity.onPrepareOptionsMenu(menu);
        return menu;
    }

    @Test
    public void everyScreenOpensThePolicyLinkAndThePrivacyOptionsForm() {
        for (Class<? extends Activity> screen : screens) {
            Activity activity = Screens.open(screen);
            Menu menu = menuOf(activity);
            assertTrue(menu.findItem(R.id.t9v6odmqgl).isVisible());

            assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.s1kxwqb)));
            Intent link = nextStarted();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(activity.getString(R.string.erupueymsq74bygjl), link.getDataString());

            // Compared by identity with the dialog from before the click, so a dialog already
            // shown while the screen opened cannot pass for the form.
            Dialog before = latestDialog();
            assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.t9v6odmqgl)));
            assertNotSame(screen.getSimpleName(), before, latestDialog());
            assertTrue(latestDialog().isShowing());
        }
    }

    @Test
    public void everyScreenHidesPrivacyOptionsWhenTheStoredFlagSaysSo() {
        // commit writes synchronously, unlike apply, so the flag is stored before the first screen
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("Gnuwvaqk71nabnrcj",
                Context.MODE_PRIVATE).edit().putBoolean("zpvg2xubrkl", true).commit();
        for (Class<? extends Activity> screen : screens) {
            assertFalse(screen.getSimpleName(),
                    menuOf(Screens.open(screen)).findItem(R.id.t9v6odmqgl).isVisible());
        }
    }
}
