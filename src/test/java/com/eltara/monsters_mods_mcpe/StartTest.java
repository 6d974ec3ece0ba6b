/*
 * Covers launch. The application must be AnalyticsApplication, and its first AppMetrica log line
 * must end with the X0jpnzvvgado string. Online, the launcher screen shows Fm5ymtmjodyeyrnwt and
 * waits for the consent dialog's positive button, then opens MainActivity and finishes. Offline,
 * no dialog may appear. The zpvg2xubrkl flag must be stored as false on the online path and as
 * true on the offline path.
 */
package com.eltara.monsters_mods_mcpe;

import static com.eltara.monsters_mods_mcpe.Screens.goOffline;
import static com.eltara.monsters_mods_mcpe.Screens.idle;
import static com.eltara.monsters_mods_mcpe.Screens.latestDialog;
import static com.eltara.monsters_mods_mcpe.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Activity launch() throws Exception {
        // The launcher activity is taken from the manifest's launch intent, not named here, so
        // renaming it needs no change.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Screens.open(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        idle();
        return splash;
    }

    private boolean privacyOptionsHidden() {
        return app.getSharedPreferences("Gnuwvaqk71nabnrcj", Context.MODE_PRIVATE)
                .getBoolean("zpvg2xubrkl", false);
    }

    @Test
    public void launcherActivatesAnalyticsAsksConsentAndOpensMainMenu() throws Exception {
        assertTrue(app instanceof AnalyticsApplication);
        // The entry was logged while the application started, before the test body ran, and
        // Robolectric kept it.
        assertTrue(ShadowLog.getLogsForTag("AppMetrica").get(0).msg
                .endsWith(app.getString(R.string.X0jpnzvvgado)));

        Activity splash = launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.Fm5ymtmjodyeyrnwt).getVisibility());
        assertNull("main menu opened before consent was answered", nextStarted());
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(privacyOptionsHidden());
        // contains is checked because getBoolean with a false default cannot tell a stored false
        // from a missing key.
        assertTrue(app.getSharedPreferences("Gnuwvaqk71nabnrcj", Context.MODE_PRIVATE)
                .contains("zpvg2xubrkl"));
    }

    @Test
    public void offlineStartOpensMainMenuWithoutFormAndHidesPrivacyOptions() throws Exception {
        goOffline();
        Activity splash = launch();

        // Null means no dialog was shown at all in this test, since Robolectric clears its latest
        // dialog between tests.
        assertNull(latestDialog());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(privacyOptionsHidden());
    }
}
