package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/** Sends the user on from the start screens: to the home screen when signed in, else to sign-in. */
public final class LoginNavigator {
    static final String LOGIN_ACTIVITY = "com.obtaren.qwnote.app.login.standard.QNLoginActivity";
    static final String HOME_ACTIVITY = "com.obtaren.qwnote.saas.home.MinutesHomeActivity";

    public final Application application;
    public boolean started;

    public LoginNavigator(Application application) {
        this.application = application;
    }

    public final void start() {
        this.started = true;
    }

    public final void launch(Activity activity, int flags) {
        Intent intent = new Intent().setClassName(activity, AppState.INSTANCE.isLoggedIn() ? HOME_ACTIVITY : LOGIN_ACTIVITY);
        if (flags != 0) {
            intent.addFlags(flags);
        }
        activity.startActivity(intent);
    }
}
