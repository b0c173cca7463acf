/*
 * Runs the app-update check as a one-argument callback: given an Activity, it passes the stored
 * Application to AppUpdater.init2, then calls checkUpdate2, and returns true.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class ActivityFilter extends Lambda implements Function1 {

    public final Application application;

    @NotNull
    public final Boolean handleActivityStart(@NotNull Activity activity) {
        AppUpdater.INSTANCE.init2(this.application);
        AppUpdater.INSTANCE.checkUpdate2();
        return Boolean.TRUE;
    }

    @Override
    public Object invoke(Object o) {
        // The cast throws ClassCastException for any non-Activity argument, and the result of
        // handleActivityStart is dropped.
        handleActivityStart((Activity) o);
        return Boolean.TRUE;
    }

    public ActivityFilter(Application application) {
        super(1);
        this.application = application;
    }
}
