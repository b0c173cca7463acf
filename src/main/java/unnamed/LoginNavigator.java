package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.obtaren.qwnote.app.login.oversea.QNOverseasLoginActivity;
import com.obtaren.qwnote.app.login.standard.QNLoginActivity;
import com.obtaren.qwnote.saas.home.MinutesHomeActivity;

/** Sends the user on from the start screens: to the home screen when signed in, else to sign-in. */
public final class LoginNavigator {
    public final Application application;
    public boolean started;
    /** Whether the account service was signed in when it last told us; a sign-in is the change to true. */
    public boolean signedIn;

    /** Takes the user to the home screen when a sign-in (phone code, email, third party) completes. */
    public final AccountListener signInListener = (loggedIn, result) -> onLoginStateChanged(loggedIn);

    public LoginNavigator(Application application) {
        this.application = application;
    }

    public final void start() {
        this.started = true;
        AccountService service = AppState.accountService;
        if (service instanceof AccountService2) {
            this.signedIn = service.isLogin();
            ((AccountService2) service).removeListener(signInListener);
            ((AccountService2) service).addListener(signInListener);
        }
    }

    final void onLoginStateChanged(boolean loggedIn) {
        boolean wasSignedIn = this.signedIn;
        this.signedIn = loggedIn;
        if (loggedIn && !wasSignedIn) {
            // The sign-in screens are left behind: the home screen starts a fresh task.
            application.startActivity(new Intent(application, MinutesHomeActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    public final void launch(Activity activity, int flags) {
        Intent intent = AppState.INSTANCE.isLoggedIn() ? new Intent(activity, MinutesHomeActivity.class)
                : new Intent(activity, AppConfig.channel.isOverseas() ? QNOverseasLoginActivity.class : QNLoginActivity.class);
        if (flags != 0) {
            intent.addFlags(flags);
        }
        activity.startActivity(intent);
    }
}
