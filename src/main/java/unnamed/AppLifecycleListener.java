package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Application-level lifecycle callbacks. No method has a default body, so every implementation
 * must define all of them.
 */
public interface AppLifecycleListener extends AppComponent {

    /**
     * On attach
     *
     * @param context Context
     */
    void onAttach(Context context);

    /**
     * On detach
     */
	void onDetach();

    /**
     * On configuration changed
     *
     * @param context Context
     * @param configuration new configuration
     */
    void onConfigurationChanged(Context context, Configuration configuration);

    /**
     * On create
     *
     * @param context Context
     */
	void onCreate(Context context);

    /**
     * On terminate
     *
     * @param context Context
     */
	void onTerminate(Context context);

    /**
     * On enter background
     */
    void onEnterBackground();

    /**
     * On enter foreground
     */
	void onEnterForeground();

    /**
     * On logout
     */
    void onLogout();
}
