package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.functions.Function1;

/**
 * Hands each activity that starts to a filter until the filter answers true (it has done its
 * work), then stops listening. The app's start hooks the update check (ActivityFilter) on here.
 */
public final class ActivityStartHook implements Application.ActivityLifecycleCallbacks {
    private final Application application;
    private final Function1<Activity, ?> filter;

    private ActivityStartHook(Application application, Function1<Activity, ?> filter) {
        this.application = application;
        this.filter = filter;
    }

    public static void install(Application application, Function1<Activity, ?> filter) {
        application.registerActivityLifecycleCallbacks(new ActivityStartHook(application, filter));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (Boolean.TRUE.equals(filter.invoke(activity))) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
