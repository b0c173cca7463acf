package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

import com.google.android.gms.common.api.Status;
import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.FirebaseException;
import androidx.annotation.NonNull;

@KeepForSdk
public class StatusExceptionConverter implements tob {
    /**
     * Status code 8 becomes FirebaseException and every other code
     * FirebaseApiNotAvailableException, both carrying the t0() text.
     */
    @NonNull
    @Override
    public final Exception a(@NonNull Status status) {
        if (status.a == 8) {
            return new FirebaseException(status.t0());
        } else {
            return new FirebaseApiNotAvailableException(status.t0());
        }
    }
}
