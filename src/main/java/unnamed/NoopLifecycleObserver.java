/*
 * Implements AppLifecycleObserver with an empty name and ALL process scope; every lifecycle
 * callback, from app creation through configuration changes, foreground and background moves, and
 * logout, does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

public class NoopLifecycleObserver implements AppLifecycleObserver {
    public NoopLifecycleObserver() {
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public ProcessScope getScope() {
        return ProcessScope.ALL;
    }

    @Override
    public void onAppCreate(Context context) {
    }

    @Override
    public void onAppInit() {
    }

    @Override
    public void onConfigurationChanged(Context context, Configuration configuration) {
    }

    @Override
    public void onAppStart(Context context) {
    }

    @Override
    public void onAppStop(Context context) {
    }

    @Override
    public void onEnterBackground() {
    }

    @Override
    public void onEnterForeground() {
    }

    @Override
    public void onLogout() {
    }
}
