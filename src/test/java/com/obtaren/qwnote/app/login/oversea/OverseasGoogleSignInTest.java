/*
 * Runs the overseas Google sign-in end to end. After the privacy agreement the test opens the
 * overseas login from the intent the agreement started, clicks the Google button and waits until
 * the app state is signed in. It then checks that the backend registered an SNS account keyed
 * "google:" plus GoogleSignInStandIn.EMAIL, and that the application's next started activity is
 * the home screen. setUp and tearDown reset the backend session, the bootstrap statics and the
 * release channel around the test.
 */
package com.obtaren.qwnote.app.login.oversea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.app.privacy.QNLauncherPrivacyActivity;
import com.obtaren.qwnote.saas.home.MinutesHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import standin.GoogleSignInStandIn;
import unnamed.AppBootstrap;
import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.BackendTestSession;

/**
 * The overseas welcome screen's Google button asks Credential Manager for an ID token (the
 * Google sign-in stand-in answers for its test identity) and signs in with it through the app's
 * SNS sign-in against the backend stand-in, which leads to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OverseasGoogleSignInTest {
    @Before
    public void setUp() {
        BackendTestSession.reset();
        AppBootstrap.initialized = false;
        AppBootstrap.loginNavigator = null;
        // Set before the privacy screen is built so its agree button leads to the overseas login.
        AppConfig.channel = AppConfig.ReleaseChannel.OVERSEAS_RELEASE;
    }

    @After
    public void tearDown() {
        AppConfig.channel = AppConfig.ReleaseChannel.RELEASE;
        BackendTestSession.reset();
        AppBootstrap.initialized = false;
        AppBootstrap.loginNavigator = null;
    }

    @Test
    public void googleButtonSignsInTheStandInIdentityAndOpensHome() {
        Application app = BackendTestSession.configure();
        // No system credential service: Credential Manager uses the provider the manifest registers.
        ShadowContextImpl context = Shadow.extract(app.getBaseContext());
        context.removeSystemService(Context.CREDENTIAL_SERVICE);
        QNLauncherPrivacyActivity privacy = Robolectric.buildActivity(QNLauncherPrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.privacy_agree_button).performClick();
        Intent toLogin = shadowOf(privacy).getNextStartedActivity();
        QNOverseasLoginActivity login = Robolectric.buildActivity(QNOverseasLoginActivity.class, toLogin).setup().get();
        login.findViewById(R.id.gbsdk_overseas_welcome_google_login_btn).performClick();

        // Sign-in completes asynchronously, so the test waits for the logged-in state before
        // reading the backend's SNS accounts.
        BackendTestSession.waitFor(() -> AppState.INSTANCE.isLoggedIn());
        assertEquals("google:" + GoogleSignInStandIn.EMAIL,
                BackendTestSession.server().snsAccounts.keySet().stream().filter(k -> k.startsWith("google:")).findFirst().orElse(null));
        // The home screen is started through the application, so its intent is read from the
        // application's shadow once one has been recorded.
        BackendTestSession.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MinutesHomeActivity.class.getName(), home.getComponent().getClassName());
    }
}
