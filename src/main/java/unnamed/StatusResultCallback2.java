/*
 * Splits a Play services result into onSuccess or onFailure according to its Status, and on
 * failure releases the result's resources if it is Releasable.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

import android.util.Log;

import com.google.android.gms.common.api.Status;
import androidx.annotation.NonNull;

public abstract class StatusResultCallback2<R extends Result> implements ResultCallback<R> {

    @Override
    @ProtectedApi
    public final void onResult(@NonNull R r) {
        Status status = r.getStatus();
        // On success the result goes to onSuccess unreleased, so freeing it is up to that method.
        if (status.isSuccess()) {
            onSuccess(r);
            return;
        }
        onFailure(status);
        // Release runs only after onFailure returns, so onFailure may still read the result.
        if (r instanceof com.google.android.gms.common.api.Releasable) {
            try {
                ((com.google.android.gms.common.api.Releasable) r).release();
            } catch (RuntimeException e) {
                // A failed release is logged and swallowed, so it never reaches the caller of
                // onResult.
                Log.w("ResultCallbacks", "Unable to release ".concat(String.valueOf(r)), e);
            }
        }
    }

    public abstract void onFailure(@NonNull Status status);

    public abstract void onSuccess(@NonNull R r);
}
