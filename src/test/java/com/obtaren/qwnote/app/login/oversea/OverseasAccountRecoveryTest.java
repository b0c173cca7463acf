/*
 * Drives the overseas e-mail screens against the test backend, which records each e-mailed code in
 * emailCodes. setUp and tearDown reset the backend session, the bootstrap statics and the release
 * channel, and tearDown also restores the demo account's password. emailLogin agrees to privacy,
 * opens the overseas login from the intent the agreement starts and switches to e-mail sign-in;
 * mailedCode waits for the code sent to an address. The tests cover sign-up with the mailed code
 * leading home, a password reset stored on the backend account, the overseas agreement dialog when
 * the box is unticked, and the reset screen's link back to e-mail login.
 */
package com.obtaren.qwnote.app.login.oversea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.app.ResourceIds;
import com.obtaren.qwnote.app.privacy.QNLauncherPrivacyActivity;
import com.obtaren.qwnote.saas.home.MinutesHomeActivity;
import com.obtaren.qwnote.ui.widget.QNCheckBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppBootstrap;
import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.BackendTestSession;

/**
 * The overseas hub's e-mail sign-up (code sent by e-mail) and forgot/reset password, against
 * the backend stand-in, which keeps the codes it "mails".
 */
@RunWith(RobolectricTestRunner.class)
public class OverseasAccountRecoveryTest {
    /**
     * Used for both the new sign-up and the reset, so the reset test can compare the stored
     * password with it.
     */
    private static final String NEW_PASSWORD = "Fresh2pass";

    @Before
    public void setUp() {
        BackendTestSession.reset();
        AppBootstrap.initialized = false;
        AppBootstrap.loginNavigator = null;
        // Set before any activity is built so the privacy agreement leads into the overseas login
        // flow.
        AppConfig.channel = AppConfig.ReleaseChannel.OVERSEAS_RELEASE;
    }

    @After
    public void tearDown() {
        // The stand-in is shared by the whole run: the demo account gets its password back.
        BackendTestSession.server().accounts.values().stream().filter(a -> BackendTestSession.EMAIL.equals(a.email))
                .forEach(a -> a.password = BackendTestSession.PASSWORD);
        // Back to RELEASE so later test classes in the same run do not start in the overseas
        // channel.
        AppConfig.channel = AppConfig.ReleaseChannel.RELEASE;
        BackendTestSession.reset();
        AppBootstrap.initialized = false;
        AppBootstrap.loginNavigator = null;
    }

    /** The way in: privacy consent, then the login navigator's overseas hub, then its e-mail sign-in. */
    private static QNOverseasLoginActivity emailLogin(Application app) {
        QNLauncherPrivacyActivity privacy = Robolectric.buildActivity(QNLauncherPrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.privacy_agree_button).performClick();
        // The agree click's login intent is only recorded, so the overseas login activity is built
        // from it.
        QNOverseasLoginActivity login = Robolectric.buildActivity(QNOverseasLoginActivity.class, shadowOf(privacy).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.gbsdk_overseas_welcome_email_login_btn).performClick();
        // Runs the work the click posted, so the e-mail sign-in views exist before the caller
        // looks up their fields.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    private static String mailedCode(String email) {
        // The code exists only once the backend has handled the send request, which may come
        // later, so the lookup waits for it.
        BackendTestSession.waitFor(() -> BackendTestSession.server().emailCodes.get(email) != null);
        return BackendTestSession.server().emailCodes.get(email);
    }

    @Test
    public void signUpWithTheMailedCodeSignsInAndOpensHome() {
        Application app = BackendTestSession.configure();
        QNOverseasLoginActivity login = emailLogin(app);
        login.findViewById(R.id.overseas_login_sign_up).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String email = "new.user@example.com";
        ((EditText) login.findViewById(R.id.overseas_signup_email)).setText(email);
        ((EditText) login.findViewById(R.id.overseas_signup_password)).setText(NEW_PASSWORD);
        ((QNCheckBox) login.findViewById(R.id.overseas_signup_agreement_check)).setChecked(true);
        // The first submit, with no code yet, has the backend e-mail one; the same button pressed
        // again once the code section shows completes the sign-up.
        login.findViewById(R.id.overseas_signup_submit).performClick();
        String code = mailedCode(email);
        BackendTestSession.waitFor(() -> login.findViewById(R.id.overseas_signup_code_section).getVisibility() == android.view.View.VISIBLE);
        ((EditText) login.findViewById(R.id.overseas_signup_code)).setText(code);
        login.findViewById(R.id.overseas_signup_submit).performClick();

        // Sign-in finishes in the background; the home intent is then looked for on the
        // application's shadow, where the start is recorded.
        BackendTestSession.waitFor(() -> AppState.INSTANCE.isLoggedIn());
        BackendTestSession.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MinutesHomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void forgotPasswordSetsTheNewPasswordWithTheMailedCode() {
        Application app = BackendTestSession.configure();
        QNOverseasLoginActivity login = emailLogin(app);
        ((EditText) login.findViewById(R.id.overseas_login_email)).setText(BackendTestSession.EMAIL);
        login.findViewById(R.id.overseas_login_forgot_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.overseas_forgot_next).performClick();
        String code = mailedCode(BackendTestSession.EMAIL);
        // The reset form's views use ids from ResourceIds rather than R and appear only after the
        // code request returns, so the test waits for them.
        BackendTestSession.waitFor(() -> login.findViewById(ResourceIds.DrawableIds2.overseasResetCode) != null);

        ((EditText) login.findViewById(ResourceIds.DrawableIds2.overseasResetCode)).setText(code);
        ((EditText) login.findViewById(ResourceIds.DrawableIds2.overseasResetPassword)).setText(NEW_PASSWORD);
        login.findViewById(ResourceIds.DrawableIds2.overseasResetSubmit).performClick();

        // The reset-success fragment, found by its tag, shows the backend accepted the code before
        // the stored password is compared.
        BackendTestSession.waitFor(() -> login.getSupportFragmentManager().findFragmentByTag(QNOverseasLoginActivity.RESET_SUCCESS_TAG) != null);
        assertEquals(NEW_PASSWORD, BackendTestSession.server().accounts.values().stream()
                .filter(a -> BackendTestSession.EMAIL.equals(a.email)).findFirst().get().password);
    }

    @Test
    public void signUpWithoutTheAgreementTickedAsksForTheOverseasAgreement() {
        QNOverseasLoginActivity login = emailLogin(BackendTestSession.configure());
        login.findViewById(R.id.overseas_login_sign_up).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.overseas_signup_email)).setText("unticked@example.com");
        ((EditText) login.findViewById(R.id.overseas_signup_password)).setText(NEW_PASSWORD);
        login.findViewById(R.id.overseas_signup_submit).performClick();

        // No code is requested; the dialog's agree text must be the overseas variant of the
        // agreement.
        TextView agree = ShadowDialog.getLatestDialog().findViewById(R.id.privacy_agreement_agree);
        assertEquals(login.getString(R.string.privacy_agreement_overseas_agree_text), agree.getText().toString());
    }

    @Test
    public void theResetScreensLoginLinkReturnsToTheEmailLogin() {
        QNOverseasLoginActivity login = emailLogin(BackendTestSession.configure());
        ((EditText) login.findViewById(R.id.overseas_login_email)).setText(BackendTestSession.EMAIL);
        login.findViewById(R.id.overseas_login_forgot_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.overseas_forgot_next).performClick();
        BackendTestSession.waitFor(() -> login.findViewById(ResourceIds.DrawableIds2.overseasResetLogin) != null);

        login.findViewById(ResourceIds.DrawableIds2.overseasResetLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Finding the e-mail field again shows the e-mail login view is back in place.
        assertNotNull(login.findViewById(R.id.overseas_login_email));
    }
}
