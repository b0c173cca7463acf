/*
 * Drives the overseas sign-in end to end under Robolectric. Agreeing on the privacy screen must
 * start QNOverseasLoginActivity, and that intent is used to build the login screen. Its e-mail
 * form, filled with the test session's credentials, must sign the user in and start
 * MinutesHomeActivity as a new task. setUp switches the channel to OVERSEAS_RELEASE before any
 * activity is built, and tearDown puts it back to RELEASE. Both methods clear the static bootstrap
 * state, so each run bootstraps afresh.
 */
package com.obtaren.qwnote.app.login.oversea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.app.privacy.QNLauncherPrivacyActivity;
import com.obtaren.qwnote.saas.home.MinutesHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppBootstrap;
import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.BackendTestSession;

/**
 * On an overseas channel the login navigator opens the overseas sign-in hub after the
 * privacy consent; e-mail sign-in there against the backend stand-in leads to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class QNOverseasLoginActivityTest {
    @Before
    public void setUp() {
        BackendTestSession.reset();
        // Clearing both bootstrap fields makes the next privacy agree bootstrap again instead of
        // reusing a navigator chosen under an earlier test's channel.
        AppBootstrap.initialized = false;
        AppBootstrap.loginNavigator = null;
        AppConfig.channel = AppConfig.ReleaseChannel.OVERSEAS_RELEASE;
    }

    @After
    public void tearDown() {
        // The channel is static, so it is put back to RELEASE here; otherwise later test classes
        // would also see the overseas channel.
        AppConfig.channel = AppConfig.ReleaseChannel.RELEASE;
        BackendTestSession.reset();
        AppBootstrap.initialized = false;
        AppBootstrap.loginNavigator = null;
    }

    @Test
    public void emailSignInOnTheOverseasScreenLeadsToTheHomeScreen() {
        // The returned Application is kept because the home screen is started from the application
        // context, not from the login activity.
        Application app = BackendTestSession.configure();
        QNLauncherPrivacyActivity privacy = Robolectric.buildActivity(QNLauncherPrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.privacy_agree_button).performClick();
        Intent toLogin = shadowOf(privacy).getNextStartedActivity();
        assertEquals(QNOverseasLoginActivity.class.getName(), toLogin.getComponent().getClassName());

        // Building from the started intent, not a bare one, passes on whatever extras the
        // navigator put on it.
        QNOverseasLoginActivity login = Robolectric.buildActivity(QNOverseasLoginActivity.class, toLogin).setup().get();
        login.findViewById(R.id.gbsdk_overseas_welcome_email_login_btn).performClick();
        // Running the pending main-looper work lets the welcome screen's e-mail button show the
        // form before its fields are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.overseas_login_email)).setText(BackendTestSession.EMAIL);
        ((EditText) login.findViewById(R.id.overseas_login_password)).setText(BackendTestSession.PASSWORD);
        login.findViewById(R.id.overseas_login_submit).performClick();

        // Sign-in finishes off the test thread, so the test waits for the logged-in state and then
        // polls until the application records a started activity.
        BackendTestSession.waitFor(() -> AppState.INSTANCE.isLoggedIn());
        BackendTestSession.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MinutesHomeActivity.class.getName(), home.getComponent().getClassName());
        // The home intent must carry FLAG_ACTIVITY_CLEAR_TASK, so the login screens do not stay
        // behind home on the back stack.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
