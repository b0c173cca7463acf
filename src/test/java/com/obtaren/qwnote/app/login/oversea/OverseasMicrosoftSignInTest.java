/*
 * Runs the overseas Microsoft sign-in end to end. The login base URL points at the test backend,
 * the privacy agreement leads to the overseas login, and the Microsoft button starts
 * QNWebOAuthActivity. The test reads the authorize URL that activity opens, fetches it with OkHttp
 * without following redirects, and delivers the 302 Location back as a new VIEW intent. The
 * finished OAuth activity's result goes to the login activity, after which the test waits for
 * sign-in and checks the SNS account key and the home screen.
 */
package com.obtaren.qwnote.app.login.oversea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.app.privacy.QNLauncherPrivacyActivity;
import com.obtaren.qwnote.saas.home.MinutesHomeActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.backend.MicrosoftIdentityRoutes;
import unnamed.AppBootstrap;
import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.BackendTestSession;
import unnamed.TrustedCertificates;

/**
 * The overseas welcome screen's Microsoft button runs the PKCE round trip through
 * QNWebOAuthActivity against the Microsoft sign-in stand-in (the test plays the browser), exchanges
 * the code for an ID token and signs in with it against the backend stand-in, which leads home.
 */
@RunWith(RobolectricTestRunner.class)
public class OverseasMicrosoftSignInTest {
    @Before
    public void setUp() {
        BackendTestSession.reset();
        AppBootstrap.initialized = false;
        AppBootstrap.loginNavigator = null;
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
    public void microsoftButtonSignsInTheStandInIdentityAndOpensHome() throws Exception {
        Application app = BackendTestSession.configure();
        // Pointing this key at the test backend makes the authorize page fetched below come from
        // its Microsoft identity routes.
        app.getSharedPreferences(TrustedCertificates.PREFS, Context.MODE_PRIVATE).edit()
                .putString(MicrosoftSignIn.KEY_LOGIN_BASE_URL, BackendTestSession.server().baseUrl()).commit();
        QNLauncherPrivacyActivity privacy = Robolectric.buildActivity(QNLauncherPrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.privacy_agree_button).performClick();
        QNOverseasLoginActivity login = Robolectric.buildActivity(QNOverseasLoginActivity.class,
                shadowOf(privacy).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.gbsdk_overseas_welcome_microsoft_login_btn).performClick();

        Intent toOAuth = shadowOf(login).getNextStartedActivity();
        ActivityController<QNWebOAuthActivity> oauth = Robolectric.buildActivity(QNWebOAuthActivity.class, toOAuth).setup();
        // The browser: opens the authorize page and follows its redirect back into the app.
        String authorizeUrl = shadowOf(oauth.get()).getNextStartedActivity().getDataString();
        String redirect;
        // Redirects are off so the 302 and its Location header stay visible instead of being
        // followed.
        OkHttpClient browser = TrustedCertificates.apply(new OkHttpClient.Builder()).followRedirects(false).build();
        try (Response page = browser.newCall(new Request.Builder().url(authorizeUrl).build()).execute()) {
            assertEquals(302, page.code());
            redirect = page.header("Location");
        }
        // newIntent delivers the redirect the way the app would get it back from a browser; the
        // activity then finishes with its result.
        oauth.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(redirect)));
        assertTrue(oauth.get().isFinishing());
        // Robolectric does not pass results between activities, so the test hands the OAuth result
        // to the login activity itself.
        shadowOf(login).receiveResult(toOAuth, Activity.RESULT_OK, shadowOf(oauth.get()).getResultIntent());

        BackendTestSession.waitFor(() -> AppState.INSTANCE.isLoggedIn());
        // The backend keys SNS accounts as provider, a colon and the e-mail.
        assertTrue(BackendTestSession.server().snsAccounts.containsKey("microsoft:" + MicrosoftIdentityRoutes.EMAIL));
        BackendTestSession.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MinutesHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
