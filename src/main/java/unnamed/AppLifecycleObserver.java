package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The app lifecycle callbacks that NoopLifecycleObserver leaves empty. It shared the name
 * AppLifecycleListener with the attach/create/terminate member set, so it has its own name.
 */
public interface AppLifecycleObserver extends AppComponent {
    void onAppCreate(Context context);

    void onAppInit();

    void onConfigurationChanged(Context context, Configuration configuration);

    void onAppStart(Context context);

    void onAppStop(Context context);

    void onEnterBackground();

    void onEnterForeground();

    void onLogout();
}
