package unnamed;

import android.content.Context;
import android.content.Intent;

/** Changes a launch intent before it is started; null cancels the launch (ActivityLauncher). */
public interface IntentInterceptor {
    Intent intercept(Context context, Intent intent);
}
