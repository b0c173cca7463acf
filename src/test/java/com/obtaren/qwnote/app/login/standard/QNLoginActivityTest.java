/*
 * Covers the standard phone sign-in and the language picker on the sign-in screen. codeScreenFor
 * goes from the privacy agree to QNLoginActivity, enters a number and waits until the verification
 * fragment has a view. The tests then read the code the server recorded for that number from
 * server.phoneCodes. A right code must sign the user in and start home as a new task. A wrong code
 * must be cleared from the field and leave the user signed out. setUp and tearDown clear the
 * static bootstrap state so every test starts a fresh navigator.
 */
package com.obtaren.qwnote.app.login.standard;

import unnamed.QNAlertDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.app.privacy.QNLauncherPrivacyActivity;
import com.obtaren.qwnote.saas.home.MinutesHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;
import unnamed.AppBootstrap;
import unnamed.AppState;
import unnamed.BackendTestSession;

/**
 * After the privacy consent the login navigator opens the phone sign-in; the SMS code
 * the backend stand-in sends signs the user in, and the navigator takes them to the home screen.
 * The sign-in screen's language entry sets the app locale.
 */
@RunWith(RobolectricTestRunner.class)
public class QNLoginActivityTest {
    /**
     * The server is the one behind the shared test session; the tests read its phoneCodes map to
     * learn which code was sent to each number.
     */
    private final BackendServer server = BackendTestSession.server();

    @Before
    public void setUp() {
        BackendTestSession.reset();
        AppBootstrap.initialized = false;
        AppBootstrap.loginNavigator = null;
    }

    @After
    public void tearDown() {
        BackendTestSession.reset();
        AppBootstrap.initialized = false;
        AppBootstrap.loginNavigator = null;
    }

    /** From the privacy consent to the code screen for the given number (the stand-in has sent its code). */
    private static QNLoginActivity codeScreenFor(String number) {
        QNLauncherPrivacyActivity privacy = Robolectric.buildActivity(QNLauncherPrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.privacy_agree_button).performClick();
        Intent toLogin = shadowOf(privacy).getNextStartedActivity();
        // On the default channel the navigator must route to the phone sign-in, not the overseas
        // screen.
        assertEquals(QNLoginActivity.class.getName(), toLogin.getComponent().getClassName());

        QNLoginActivity login = Robolectric.buildActivity(QNLoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.q_note_minutes_phone_entry_number)).setText(number);
        login.findViewById(R.id.q_note_minutes_phone_entry_send).performClick();
        // The code fields are inside the verification fragment's view, so the helper waits until
        // that fragment exists and has inflated its view before returning.
        BackendTestSession.waitFor(() -> login.getVerificationFragment() != null && login.getVerificationFragment().getView() != null);
        return login;
    }

    @Test
    public void phoneAndSmsCodeSignInLeadsToTheHomeScreen() {
        Application app = BackendTestSession.configure();
        QNLoginActivity login = codeScreenFor("13900000001");

        // The code is read from the server's record for the same number passed to codeScreenFor.
        String code = server.phoneCodes.get("13900000001");
        ((EditText) login.findViewById(R.id.q_note_minutes_verification_code_1)).setText(code);
        // Putting the whole code into the first field is enough to start sign-in, since no submit
        // button is pressed. The test then waits for the logged-in state and for a started
        // activity on the application.
        BackendTestSession.waitFor(() -> AppState.INSTANCE.isLoggedIn());
        BackendTestSession.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MinutesHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void aWrongCodeIsClearedAndLeavesTheUserSignedOut() {
        Application app = BackendTestSession.configure();
        QNLoginActivity login = codeScreenFor("13900000002");
        // The wrong code is chosen so it never equals the real one: "111111" if the real code is
        // "000000", otherwise "000000".
        String wrong = "000000".equals(server.phoneCodes.get("13900000002")) ? "111111" : "000000";

        EditText first = login.findViewById(R.id.q_note_minutes_verification_code_1);
        first.setText(wrong);
        // The cleared field shows the server's answer has been handled, so only after it empties
        // are the signed-out state and the absence of any started activity checked.
        BackendTestSession.waitFor(() -> first.getText().length() == 0);
        assertFalse(AppState.INSTANCE.isLoggedIn());
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void languageChosenOnTheSignInScreenBecomesTheAppLocale() {
        // Built without the privacy flow, because the language picker needs no sign-in state.
        QNLoginActivity login = Robolectric.buildActivity(QNLoginActivity.class).setup().get();
        login.findViewById(R.id.q_note_minutes_phone_entry_language).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup options = login.findViewById(R.id.language_settings_options);
        // Each option row is matched by its title text; rows without a language_option_title view
        // are skipped.
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView title = options.getChildAt(i).findViewById(R.id.language_option_title);
            if (title != null && "English".contentEquals(title.getText())) {
                options.getChildAt(i).performClick();
            }
        }
        login.findViewById(R.id.language_settings_confirm).performClick();
        // Confirm opens a QNAlertDialog; only its positive button applies the choice.
        QNAlertDialog dialog = (QNAlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Choosing "English" must set the app locales to exactly "en-US".
        assertEquals("en-US", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        // After applying, the language settings fragment must be gone from the fragment manager.
        assertEquals(null, login.getSupportFragmentManager().findFragmentByTag(QNLoginActivity.LANGUAGE_SETTINGS_TAG));
        // AppCompat app locales are process-wide, so they are cleared back to an empty list for
        // the tests that follow.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
    }
}
