/*
 * Captures the inputs for an activity PendingIntent and builds it once, in the constructor,
 * through PendingIntentCompat, choosing the overload with an options Bundle only when extras are
 * given. All fields are final, so each getter returns what was fixed at construction.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.PendingIntentCompat;
import androidx.annotation.Nullable;

public class PendingIntentHolder {
    public final Context context;
    public final int flags;
    @NonNull
    public final Intent intent;
    @Nullable
    public final Bundle extras;
    public final boolean delayed;
    @Nullable
    public final PendingIntent pendingIntent;
    public final int requestCode;

    public PendingIntentHolder(@NonNull Context context, int requestCode, @NonNull Intent intent, int flags, boolean delayed) {
        this(context, requestCode, intent, flags, null, delayed);
    }

    public PendingIntentHolder(@NonNull Context context, int requestCode, @NonNull Intent intent, int flags, @Nullable Bundle extras, boolean delayed) {
        this.context = context;
        this.requestCode = requestCode;
        this.intent = intent;
        this.flags = flags;
        this.extras = extras;
        this.delayed = delayed;
        // Must stay last, because buildPendingIntent reads every other field.
        this.pendingIntent = buildPendingIntent();
    }

    @Nullable
    public final PendingIntent buildPendingIntent() {
        if (this.extras == null) {
            // delayed is passed as PendingIntentCompat's mutability argument.
            return PendingIntentCompat.getActivity(this.context, this.requestCode, this.intent, this.flags, this.delayed);
        }
        return PendingIntentCompat.getActivity(this.context, this.requestCode, this.intent, this.flags, this.extras, this.delayed);
    }

    @NonNull
    public Context getContext() {
        return this.context;
    }

    public int getFlags() {
        return this.flags;
    }

    @NonNull
    public Intent getIntent() {
        return this.intent;
    }

    @NonNull
    public Bundle getExtras() {
        // Returns null when the holder was built without a Bundle.
        return this.extras;
    }

    @Nullable
    public PendingIntent getPendingIntent() {
        // Can be null; for example, PendingIntent lookups return null when flags include
        // FLAG_NO_CREATE and no match exists.
        return this.pendingIntent;
    }

    public int getRequestCode() {
        return this.requestCode;
    }

    public boolean isDelayed() {
        return this.delayed;
    }
}
