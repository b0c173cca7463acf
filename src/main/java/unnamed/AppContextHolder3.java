/*
 * Keeps one process-wide application Context: init stores the context's application context, a
 * null argument leaves any earlier value in place, and getAppContext returns it or null before
 * init.
 */
package unnamed;

import android.content.Context;

public class AppContextHolder3 {
    public static volatile Context appContext;

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
