/*
 * Walks the app's start screens under Robolectric. Before each test it resets the bootstrap and
 * app-state statics and the backend test session, since those outlive a single test. A fresh
 * launch shows WelcomeFragment in the launcher container without initialising the bootstrap. The
 * welcome button leads to the privacy screen, whose agree button stores consent, initialises the
 * bootstrap and opens the standard login. A consented, signed-in start shows the splash, which
 * finishes the launcher and opens the home screen.
 */
package com.obtaren.qwnote.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.obtaren.qwnote.app.privacy.QNLauncherPrivacyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppBootstrap;
import unnamed.AppState;
import unnamed.PrivacyConsentStore;
import unnamed.WelcomeFragment;

/** The start: the application, the launcher and the welcome and privacy screens. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void resetStaticState() {
        // The bootstrap keeps its state in statics, which live on from one test to the next.
        AppBootstrap.initialized = false;
        // Cleared together with initialized so a navigator made in an earlier test is not reused.
        AppBootstrap.loginNavigator = null;
        AppState.accountService = null;
        unnamed.BackendTestSession.reset();
    }

    @After
    public void release() {
        // Resets again after the test so a session signed in here is not seen by later test
        // classes.
        unnamed.BackendTestSession.reset();
    }

    /**
     * The fragment currently attached to the launcher container, used to tell the welcome screen
     * from the splash.
     */
    private static Fragment shown(QwenNoteLauncherActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.launcher_container);
    }

    @Test
    public void freshStartShowsWelcomeAndBackKeepsTheLauncher() {
        ActivityController<QwenNoteLauncherActivity> controller = Robolectric.buildActivity(QwenNoteLauncherActivity.class).setup();
        QwenNoteLauncherActivity activity = controller.get();
        assertTrue(shown(activity) instanceof WelcomeFragment);
        // With no consent stored, the launch alone leaves the bootstrap uninitialised.
        assertFalse(AppBootstrap.INSTANCE.isInitialized());

        activity.getOnBackPressedDispatcher().onBackPressed();
        // Back is handled without finishing the launcher, so the welcome screen stays.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void welcomeStartWithoutConsentOpensPrivacyAndAgreeStoresConsent() {
        QwenNoteLauncherActivity launcher = Robolectric.buildActivity(QwenNoteLauncherActivity.class).setup().get();
        launcher.findViewById(R.id.welcome_start_button).performClick();
        // Robolectric records started activities instead of launching them, so the next screen is
        // built from the recorded intent.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(QNLauncherPrivacyActivity.class.getName(), next.getComponent().getClassName());

        QNLauncherPrivacyActivity privacy = Robolectric.buildActivity(QNLauncherPrivacyActivity.class, next).setup().get();
        privacy.findViewById(R.id.privacy_agree_button).performClick();
        assertTrue(PrivacyConsentStore.INSTANCE.isAgreed(RuntimeEnvironment.getApplication()));
        assertTrue(AppBootstrap.INSTANCE.isInitialized());
        assertEquals("com.obtaren.qwnote.app.login.standard.QNLoginActivity",
                shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void consentAndSignInShowTheSplashWhichHandsOnToTheHomeScreen() {
        PrivacyConsentStore.INSTANCE.setAgreed(RuntimeEnvironment.getApplication());
        unnamed.BackendTestSession.signIn();
        // A zero duration scale makes animators end at once, so the splash can hand on without
        // waiting for its animation; the finally block restores the normal scale for the other
        // tests.
        android.animation.ValueAnimator.setDurationScale(0f);
        try {
            QwenNoteLauncherActivity activity = Robolectric.buildActivity(QwenNoteLauncherActivity.class).setup().get();
            assertTrue(shown(activity) instanceof LauncherSplashFragment);
            // The hand-off to home happens after the splash, not during setup, so the test waits
            // until the launcher is finishing before checking the started intent.
            unnamed.BackendTestSession.waitFor(activity::isFinishing);
            assertTrue(AppBootstrap.INSTANCE.isInitialized());
            assertTrue(activity.isFinishing());
            assertEquals("com.obtaren.qwnote.saas.home.MinutesHomeActivity",
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            android.animation.ValueAnimator.setDurationScale(1f);
        }
    }
}
