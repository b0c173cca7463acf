/*
 * Adapts a status-and-PendingIntent result into a Task completion.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskUtil;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import androidx.annotation.Nullable;

public final class PendingIntentResultCallback extends PendingIntentStatusCallback {
    public final TaskCompletionSource callback;

    public PendingIntentResultCallback(GoogleApi client, TaskCompletionSource completionSource) {
        super();
        this.callback = completionSource;
    }

    @Override
    public final void onResult(Status status, @Nullable PendingIntent pendingIntent) {
        // TaskUtil completes the source with a PendingIntentResolution that wraps pendingIntent,
        // or with an ApiException when the status is not successful; pendingIntent may be null.
        TaskUtil.setResultOrApiException(status, new PendingIntentResolution(pendingIntent), this.callback);
    }
}
