package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.FirebaseException;

@tw5
public class StatusExceptionConverter implements tob {
    /**
     * Status code 8 becomes FirebaseException and every other code
     * FirebaseApiNotAvailableException, both carrying the t0() text.
     */
    @ke8
    @Override
    public final Exception a(@ke8 Status status) {
        if (status.a == 8) {
            return new FirebaseException(status.t0());
        } else {
            return new FirebaseApiNotAvailableException(status.t0());
        }
    }
}
