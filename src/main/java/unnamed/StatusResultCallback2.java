package unnamed;

import android.util.Log;

import com.google.android.gms.common.api.Status;
import androidx.annotation.NonNull;

public abstract class StatusResultCallback2<R extends ApiRequest2> implements ResultCallback24<R> {

    @Override
    @ProtectedApi
    public final void onResult(@NonNull R r) {
        Status status = r.getStatus();
        if (status.l0()) {
            onSuccess(r);
            return;
        }
        onFailure(status);
        // Only the failure path releases the result, and only after onFailure has run; a release
        // error is logged, not rethrown.
        if (r instanceof hba) {
            try {
                ((hba) r).release();
            } catch (RuntimeException e) {
                Log.w("ResultCallbacks", "Unable to release ".concat(String.valueOf(r)), e);
            }
        }
    }

    public abstract void onFailure(@NonNull Status status);

    public abstract void onSuccess(@NonNull R r);
}
