package unnamed;

import android.app.Activity;
import android.content.Context;

/** Starts a screen (ActivityLauncher), letting an interceptor change or cancel its intent. */
public interface Launcher {
    void launch(Context context, IntentInterceptor interceptor);

    void launchForResult(Activity activity, int requestCode, IntentInterceptor interceptor);
}
