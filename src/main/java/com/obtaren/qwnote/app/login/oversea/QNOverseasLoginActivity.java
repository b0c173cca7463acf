/*
 * Hosts the overseas account screens in one fragment container and switches between them. onCreate
 * first forwards an already signed-in user through the login navigator and closes. Otherwise it
 * sets the layout, installs a back handler and, on a fresh start only, shows the welcome fragment
 * without a back-stack entry. The show methods replace the container's content and push a
 * back-stack entry named by the fragment's tag, doing nothing when a fragment with that tag is
 * already present, so back pops one screen at a time. The account view model is created lazily and
 * scoped to this activity.
 */
package com.obtaren.qwnote.app.login.oversea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.base.ui.QNBaseActivity;

import unnamed.AccountViewModel;
import unnamed.AppBootstrap;
import unnamed.AppState;
import androidx.activity.OnBackPressedCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import unnamed.LambdaBase;
import unnamed.LanguageSettingsFragment;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import unnamed.LoginFragment;
import unnamed.MinutesLanguageHost;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.OverseasLoginSuccessFragment;
import unnamed.OverseasWelcomeFragment;
import kotlin.Lazy;
import unnamed.WindowInsetsKt;

public final class QNOverseasLoginActivity extends QNBaseActivity implements MinutesLanguageHost {
    /**
     * Each tag is used both as the fragment tag and as the back-stack entry name, which lets
     * returnToEmailLogin pop back to a screen by name.
     */
    @NotNull
    public static final String ENTRY_TAG = "minutes_account_overseas_entry";
    @NotNull
    public static final String LANGUAGE_SETTINGS_TAG = "minutes_account_language_settings";
    @NotNull
    public static final String EMAIL_LOGIN_TAG = "minutes_account_overseas_email_login";
    @NotNull
    public static final String EMAIL_SIGNUP_TAG = "minutes_account_overseas_email_signup";
    @NotNull
    public static final String FORGOT_PASSWORD_TAG = "minutes_account_overseas_forgot_password";
    @NotNull
    public static final String RESET_PASSWORD_TAG = "minutes_account_overseas_reset_password";
    @NotNull
    public static final String RESET_SUCCESS_TAG = "minutes_account_overseas_reset_success";

    @NotNull
    public static final OverseasLoginIntents companion = new OverseasLoginIntents(null);

    @NotNull
    public final Lazy viewModelLazy;

    public QNOverseasLoginActivity() {
        // LazyThreadSafetyMode.NONE uses no locking, so getViewModel must only be called from one
        // thread.
        this.viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer());
    }

    private final class ViewModelInitializer extends LambdaBase<AccountViewModel> implements Function0<AccountViewModel> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        @NotNull
        public final AccountViewModel invoke() {
            // A provider bound to the activity returns the same instance across configuration
            // changes and to fragments that request the activity scope.
            return new ViewModelProvider(QNOverseasLoginActivity.this).get(AccountViewModel.class);
        }
    }

    // Default-argument bridge: bit 0 of the mask means no email was passed.
    public static void showEmailSignupDefault(QNOverseasLoginActivity activity, String prefillEmail, int mask, Object marker) {
        // For example, mask 1 opens the screen with an empty email, while mask 0 passes
        // prefillEmail through.
        if ((mask & 1) != 0) {
            prefillEmail = "";
        }
        activity.showEmailSignup(prefillEmail);
    }

    // Default-argument bridge: bit 0 of the mask means no email was passed.
    public static void showForgotPasswordDefault(QNOverseasLoginActivity activity, String prefillEmail, int mask, Object marker) {
        if ((mask & 1) != 0) {
            prefillEmail = "";
        }
        activity.showForgotPassword(prefillEmail);
    }

    @Override
    public void closeLanguageSettings() {
        // Pops synchronously, so the previous screen is back before this returns.
        getSupportFragmentManager().popBackStackImmediate();
    }

    public final void returnToEmailLogin() {
        // If the login screen is on the stack, flag 0 pops every entry above it and keeps the
        // login screen itself.
        if (getSupportFragmentManager().findFragmentByTag(EMAIL_LOGIN_TAG) != null) {
            getSupportFragmentManager().popBackStack(EMAIL_LOGIN_TAG, 0);
            return;
        }
        // Otherwise a null name with flag 1 (POP_BACK_STACK_INCLUSIVE) clears the whole stack, and
        // a fresh login screen is pushed on top of the welcome screen.
        getSupportFragmentManager().popBackStack(null, 1);
        showEmailLogin();
    }

    public final void registerBackHandler() {
        // Registered with this activity as lifecycle owner, so it only receives back presses while
        // the activity is started.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                    return;
                }
                // With no entries left, the welcome screen is showing, so back moves the task to
                // the background instead of finishing the activity.
                moveTaskToBack(true);
            }
        });
    }

    public final AccountViewModel getViewModel() {
        return (AccountViewModel) this.viewModelLazy.getValue();
    }

    public final void showFragment(Fragment fragment, String tag) {
        // Ignores a repeated request for the screen already shown. The check sees only fragments
        // whose transaction has run, because commit is asynchronous.
        if (getSupportFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    public final void showResetPassword(@NotNull String email) {
        showFragment(OverseasResetPasswordFragment.Companion.newInstance(email), RESET_PASSWORD_TAG);
    }

    public final void showEmailLogin() {
        showFragment(new LoginFragment(), EMAIL_LOGIN_TAG);
    }

    public final void showEmailSignup(@NotNull String prefillEmail) {
        showFragment(OverseasEmailSignUpFragment.Companion.newInstance(prefillEmail), EMAIL_SIGNUP_TAG);
    }

    public final void showForgotPassword(@NotNull String prefillEmail) {
        showFragment(OverseasForgotPasswordFragment.Companion.newInstance(prefillEmail), FORGOT_PASSWORD_TAG);
    }

    public final boolean finishIfSignedIn() {
        // Returns false and changes nothing when no one is signed in.
        if (!AppState.INSTANCE.isLoggedIn()) {
            return false;
        }
        // Opens the signed-in destination and then finishes, so this activity does not stay
        // beneath it.
        AppBootstrap.INSTANCE.getLoginNavigator().launch(this, 0);
        finish();
        return true;
    }

    public final void showResetSuccess() {
        showFragment(new OverseasLoginSuccessFragment(), RESET_SUCCESS_TAG);
    }

    public final void showLanguageSettings() {
        // Uses the same duplicate check and named back-stack entry as showFragment.
        if (getSupportFragmentManager().findFragmentByTag(LANGUAGE_SETTINGS_TAG) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, new LanguageSettingsFragment(), LANGUAGE_SETTINGS_TAG);
        transaction.addToBackStack(LANGUAGE_SETTINGS_TAG);
        transaction.commit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, so a signed-in user never sees this layout.
        if (finishIfSignedIn()) {
            return;
        }
        WindowInsetsKt.setupComponentEdgeToEdge(this);
        setContentView(R.layout.activity_qn_overseas_login);
        registerBackHandler();
        // On recreation the fragment manager restores the current screen and back stack itself, so
        // adding the welcome fragment again would duplicate it.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // No back-stack entry: the welcome screen is the base, and an entry count of zero in
            // the back handler means it is showing.
            transaction.replace(R.id.fragment_container, new OverseasWelcomeFragment(), ENTRY_TAG);
            transaction.commit();
        }
    }

    public static final class OverseasLoginIntents {
        public OverseasLoginIntents() {
        }

        public OverseasLoginIntents(DefaultConstructorMarker marker) {
        }

        @NotNull
        public final Intent createIntent(@NotNull Context context) {
            return new Intent(context, QNOverseasLoginActivity.class);
        }
    }
}
