package unnamed;

import android.app.Activity;
import android.content.IntentSender;

/**
 * A way to resolve a failed result by starting a screen for the user (PendingIntentResolution).
 */
public interface ResolutionHandler {

    void startResolution(Activity activity, int requestCode) throws IntentSender.SendIntentException;

    boolean hasResolution();
}
