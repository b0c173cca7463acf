/*
 * Turns a Play services Status into an exception carrying the status message, for use wherever a
 * StatusExceptionMapper is expected.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;
import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.FirebaseException;
import androidx.annotation.NonNull;

@KeepForSdk
public class StatusExceptionConverter implements StatusExceptionMapper {
    @NonNull
    @Override
    public final Exception getException(@NonNull Status status) {
        // Only code 8 gives a plain FirebaseException; every other code, success included, gives
        // FirebaseApiNotAvailableException.
        if (status.getStatusCode() == 8) {
            return new FirebaseException(status.getStatusMessage());
        } else {
            return new FirebaseApiNotAvailableException(status.getStatusMessage());
        }
    }
}
