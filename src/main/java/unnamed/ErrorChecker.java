package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.internal.auth.zzby;

import java.io.IOException;

/**
 * The checks that the auth binder readers (TokenRequest, GoogleAccountAccessTask,
 * AccountChangeEventsOperation) make of the account service's answer; the served
 * play-services-auth-base keeps its own as private members of GoogleAuthUtil.
 */
public final class ErrorChecker {
    private ErrorChecker() {
    }

    /** A null answer means the service is not there. */
    public static <T> T checkNotNull(T result) throws IOException {
        if (result == null) {
            throw new IOException("Service unavailable.");
        }
        return result;
    }

    /**
     * Throws for an error status: a user-recoverable one with the recovery intent, a network or
     * service one as IOException, any other as GoogleAuthException.
     */
    public static void throwRecoveryError(Context context, String method, String error, Intent intent,
            PendingIntent pendingIntent) throws IOException, GoogleAuthException {
        zzby status = zzby.zza(error);
        if (zzby.zzb(status)) {
            throw new UserRecoverableAuthException(error, intent);
        }
        // NETWORK_ERROR, SERVICE_UNAVAILABLE, INTERNAL_ERROR and the auth-security one, as the
        // served library reads them
        if (zzby.zze.equals(status) || zzby.zzf.equals(status) || zzby.zzg.equals(status) || zzby.zzaf.equals(status)) {
            throw new IOException(error);
        }
        throw new GoogleAuthException(error);
    }
}
