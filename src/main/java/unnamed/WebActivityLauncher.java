package unnamed;

import android.content.Intent;

/** The web view's host that starts an activity for a plugin and hands its result back. */
public interface WebActivityLauncher {
    void launchForResult(Intent intent, ActivityResultCallback callback);
}
