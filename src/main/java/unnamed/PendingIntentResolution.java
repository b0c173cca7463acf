/*
 * Resolution handler backed by an optional PendingIntent: hasResolution reports whether one is
 * present, and startResolution launches it for a result.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import androidx.annotation.Nullable;

@Deprecated
public final class PendingIntentResolution implements ResolutionHandler {

    @Nullable
    public final PendingIntent pendingIntent;

    public PendingIntentResolution(@Nullable PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void startResolution(Activity activity, int i) throws IntentSender.SendIntentException {
        // Callers should check hasResolution first, since a null intent throws
        // IllegalStateException here.
        if (this.pendingIntent == null) {
            throw new IllegalStateException("No PendingIntent available");
        }
        // Uses i as the request code, with no fill-in intent and zero for the flag mask, flag
        // values and extra flags.
        activity.startIntentSenderForResult(this.pendingIntent.getIntentSender(), i, null, 0, 0, 0);
    }

    @Override
    public final boolean hasResolution() {
        return this.pendingIntent != null;
    }

}
