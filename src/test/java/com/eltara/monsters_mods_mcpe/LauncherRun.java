/*
 * Each pass opens the activity named by the current intent and runs the main looper. It then
 * prints the buttons and answers a dialog if one is showing. The next started intent becomes the
 * following screen, and the run ends as soon as a screen starts nothing.
 */
package com.eltara.monsters_mods_mcpe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): Robolectric plays the launcher. It starts the activity of the
 * manifest's launcher intent, answers each dialog with its button, follows each screen the app
 * opens, and prints every screen with the words of its visible buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherRun {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Application: " + app.getClass().getSimpleName());
        while (intent != null) {
            // The class is found by name through reflection, so whatever activity the intent names
            // is opened through Robolectric's controller.
            Activity activity = Screens.open(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                    intent);
            Screens.idle();
            System.out.println("Screen: " + activity.getClass().getSimpleName()
                    + " " + buttonWords(activity.getWindow().getDecorView()));
            Dialog dialog = Screens.latestDialog();
            // latestDialog covers the whole run, so isShowing skips one already answered on an
            // earlier screen; an androidx AlertDialog is not an android.app.AlertDialog and is
            // left unanswered.
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                Button answer = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                System.out.println("Dialog answered: " + answer.getText());
                answer.performClick();
                Screens.idle();
            }
            // Takes only the first queued intent; any others that the same screen started stay
            // unread, and null ends the loop.
            intent = Screens.nextStarted();
        }
    }

    private static List<CharSequence> buttonWords(View view) {
        List<CharSequence> words = new ArrayList<>();
        // isShown needs the button and every ancestor to be visible and attached, so buttons
        // inside hidden containers are not printed.
        if (view instanceof Button && view.isShown()) {
            words.add(((Button) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                words.addAll(buttonWords(((ViewGroup) view).getChildAt(i)));
            }
        }
        return words;
    }
}
