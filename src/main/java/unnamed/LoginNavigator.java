package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.obtaren.qwnote.saas.home.MinutesHomeActivity;

/** Sends the user on from the start screens: to the home screen when signed in, else to sign-in. */
public final class LoginNavigator {
    static final String LOGIN_ACTIVITY = "com.obtaren.qwnote.app.login.standard.QNLoginActivity";

    public final Application application;
    public boolean started;

    public LoginNavigator(Application application) {
        this.application = application;
    }

    public final void start() {
        this.started = true;
    }

    public final void launch(Activity activity, int flags) {
        Intent intent = AppState.INSTANCE.isLoggedIn() ? new Intent(activity, MinutesHomeActivity.class)
                : new Intent().setClassName(activity, LOGIN_ACTIVITY);
        if (flags != 0) {
            intent.addFlags(flags);
        }
        activity.startActivity(intent);
    }
}
