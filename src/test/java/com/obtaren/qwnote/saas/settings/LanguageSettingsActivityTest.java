/*
 * Drives the language flow end to end under Robolectric. It signs in, opens the settings screen,
 * and follows its language row to the language screen. There it picks French, confirms in the
 * dialog, and reads the app-wide locale. Robolectric records started activities instead of
 * launching them, so each next screen is built by hand from the captured intent. The two static
 * helpers find a row by its visible label: findText locates the label view and rowOf climbs from
 * it to the view that takes the click.
 */
package com.obtaren.qwnote.saas.settings;

import unnamed.QNAlertDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.obtaren.qwnote.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BackendTestSession;

/**
 * The settings' language row opens the language screen; a language picked there and
 * confirmed becomes the app's language, and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageSettingsActivityTest {

    @After
    public void tearDown() {
        // Clears the app-wide locale list so a later test does not start with French already
        // applied.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
        BackendTestSession.reset();
    }

    @Test
    public void aConfirmedLanguageBecomesTheAppsLanguage() {
        // A session is needed before the settings screen is built.
        BackendTestSession.signIn();
        Context app = RuntimeEnvironment.getApplication();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.INTENT_FACTORY.createIntent(app)).setup().get();

        settings.findViewById(R.id.minutes_setting_language).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        // The row click only records the intent; the next line builds the screen from it.
        assertEquals(LanguageSettingsActivity.class.getName(), opened.getComponent().getClassName());

        LanguageSettingsActivity screen = Robolectric.buildActivity(LanguageSettingsActivity.class, opened).setup().get();
        // Runs the work that setup queued on the main looper before the options are searched.
        ShadowLooper.idleMainLooper();
        View options = screen.findViewById(R.id.language_settings_options);
        // The label is matched against the app's own French title string, so the lookup holds in
        // any test locale.
        View french = rowOf(findText(options, app.getString(R.string.language_french_title)));
        french.performClick();
        // The check mark moves at the click, before anything is applied; the locale is still
        // unchanged at this point.
        assertEquals(View.VISIBLE, french.findViewById(R.id.language_option_check).getVisibility());

        screen.findViewById(R.id.language_settings_confirm).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((QNAlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work queued by the positive button run, so the locale and finish are in place
        // for the asserts.
        ShadowLooper.idleMainLooper();

        assertEquals("fr-FR", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        assertTrue(screen.isFinishing());
    }

    private static View rowOf(View label) {
        View row = label;
        // Walks up the parents until one has a click listener; a label inside a row layout yields
        // the row, and a label with its own listener is returned as is.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares characters, so a spanned or styled CharSequence with the same
        // text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // Depth-first in child order, so the first matching view wins; null comes back when no
        // descendant matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
